/*
 * Connects ApplyRefundActivity's annotated fields to the views in its layout, and sends clicks on
 * the return icon and on both refund option rows to onViewClicked. The constructor finds every
 * view by id in source and casts it to the field type. It keeps the three clickable views in
 * private fields. unbind clears the activity's fields, removes those three listeners and drops the
 * target, so it can run only once.
 */
package com.eb.xinganxian.controler.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

public class ApplyRefundActivity_ViewBinding<T extends ApplyRefundActivity> implements Unbinder {
  protected T target;

  private View view2131756037;

  private View view2131755309;

  private View view2131755310;

  @UiThread
  public ApplyRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message when the id is missing or the
    // view cannot be cast, naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    view2131756037 = view;
    // Clicks are debounced: a tap that arrives before the previous one has been handled is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    // These goods views get a field but no listener, so they need no private reference for unbind.
    target.imageCommodity = Utils.findRequiredViewAsType(source, R.id.image_commodity, "field 'imageCommodity'", ImageView.class);
    target.textCommodityName = Utils.findRequiredViewAsType(source, R.id.text_commodity_name, "field 'textCommodityName'", TextView.class);
    target.textCommoditySpecification = Utils.findRequiredViewAsType(source, R.id.text_commodity_specification, "field 'textCommoditySpecification'", TextView.class);
    target.textCommodityPrice = Utils.findRequiredViewAsType(source, R.id.text_commodity_price, "field 'textCommodityPrice'", TextView.class);
    target.textCommodityNumber = Utils.findRequiredViewAsType(source, R.id.text_commodity_number, "field 'textCommodityNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_refund, "field 'layoutRefund' and method 'onViewClicked'");
    target.layoutRefund = Utils.castView(view, R.id.layout_refund, "field 'layoutRefund'", LinearLayout.class);
    view2131755309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_refund_sales, "field 'layoutRefundSales' and method 'onViewClicked'");
    target.layoutRefundSales = Utils.castView(view, R.id.layout_refund_sales, "field 'layoutRefundSales'", LinearLayout.class);
    view2131755310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageReturn = null;
    target.textTitle = null;
    target.imageRight = null;
    target.imageCommodity = null;
    target.textCommodityName = null;
    target.textCommoditySpecification = null;
    target.textCommodityPrice = null;
    target.textCommodityNumber = null;
    target.layoutRefund = null;
    target.layoutRefundSales = null;

    // The saved views are used here because the activity's matching fields were set to null just
    // above.
    view2131756037.setOnClickListener(null);
    view2131756037 = null;
    view2131755309.setOnClickListener(null);
    view2131755309 = null;
    view2131755310.setOnClickListener(null);
    view2131755310 = null;

    this.target = null;
  }
}
