/*
 * Connects an OnlyRefundActivity to the views of an inflated layout and disconnects it again. The
 * constructor finds each required view under source, casts it to the type of the matching field
 * and assigns it on the target. Four of these views also get a debounced click listener that
 * forwards to the target's onViewClicked, which switches on the view id. unbind clears every
 * field, detaches those four listeners and drops the target, so it works once per binding and
 * throws on a second call.
 */
package com.eb.xinganxian.controler.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

/**
 * The type bound T allows subclasses of the activity, since all fields are written through target.
 */
public class OnlyRefundActivity_ViewBinding<T extends OnlyRefundActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener; the three view fields below do the same for
   * the other clickable views.
   */
  private View view2131756037;

  private View view2131755947;

  private View view2131755559;

  private View view2131755561;

  @UiThread
  public OnlyRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws an error naming the quoted field if the id is absent under source, so binding fails
    // at construction instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    view2131756037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // The submit label shares onViewClicked with the return image and the two picker rows, so the
    // target tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'onViewClicked'");
    target.text_right = Utils.castView(view, R.id.text_right, "field 'text_right'", TextView.class);
    view2131755947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageCommodity = Utils.findRequiredViewAsType(source, R.id.image_commodity, "field 'imageCommodity'", ImageView.class);
    target.textCommodityName = Utils.findRequiredViewAsType(source, R.id.text_commodity_name, "field 'textCommodityName'", TextView.class);
    target.textCommoditySpecification = Utils.findRequiredViewAsType(source, R.id.text_commodity_specification, "field 'textCommoditySpecification'", TextView.class);
    target.textCommodityPrice = Utils.findRequiredViewAsType(source, R.id.text_commodity_price, "field 'textCommodityPrice'", TextView.class);
    target.textCommodityNumber = Utils.findRequiredViewAsType(source, R.id.text_commodity_number, "field 'textCommodityNumber'", TextView.class);
    target.textRefundCommodityPrice = Utils.findRequiredViewAsType(source, R.id.text_refund_commodity_price, "field 'textRefundCommodityPrice'", TextView.class);
    // layoutRefund gets no click listener; only views that have a click binding in the target do.
    target.layoutRefund = Utils.findRequiredViewAsType(source, R.id.layout_refund, "field 'layoutRefund'", LinearLayout.class);
    target.textDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.text_delivery_status, "field 'textDeliveryStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_delivery_status, "field 'layoutDeliveryStatus' and method 'onViewClicked'");
    target.layoutDeliveryStatus = Utils.castView(view, R.id.layout_delivery_status, "field 'layoutDeliveryStatus'", LinearLayout.class);
    view2131755559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textRefundCause = Utils.findRequiredViewAsType(source, R.id.text_refund_cause, "field 'textRefundCause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_refund_cause, "field 'layoutRefundCause' and method 'onViewClicked'");
    target.layoutRefundCause = Utils.castView(view, R.id.layout_refund_cause, "field 'layoutRefundCause'", LinearLayout.class);
    view2131755561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The grid has no listener here, because the activity sets its item clicks itself in
    // initGridView.
    target.gridFirstImage = Utils.findRequiredViewAsType(source, R.id.grid_first_image, "field 'gridFirstImage'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checking target makes a second unbind fail loudly instead of nulling fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageReturn = null;
    target.textTitle = null;
    target.text_right = null;
    target.imageCommodity = null;
    target.textCommodityName = null;
    target.textCommoditySpecification = null;
    target.textCommodityPrice = null;
    target.textCommodityNumber = null;
    target.textRefundCommodityPrice = null;
    target.layoutRefund = null;
    target.textDeliveryStatus = null;
    target.layoutDeliveryStatus = null;
    target.textRefundCause = null;
    target.layoutRefundCause = null;
    target.gridFirstImage = null;

    // Detaching the listeners removes the views' references to the target, which clearing the
    // target's fields alone would not do.
    view2131756037.setOnClickListener(null);
    view2131756037 = null;
    view2131755947.setOnClickListener(null);
    view2131755947 = null;
    view2131755559.setOnClickListener(null);
    view2131755559 = null;
    view2131755561.setOnClickListener(null);
    view2131755561 = null;

    this.target = null;
  }
}
