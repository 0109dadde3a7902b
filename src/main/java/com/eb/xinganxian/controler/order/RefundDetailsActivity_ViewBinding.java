/*
 * Connects the refund-details screen's layout views to the fields of a RefundDetailsActivity and
 * routes taps on the return image to its no-argument onViewClicked. The constructor looks up each
 * required view in the source hierarchy, casts it to the field's type and stores it on the target.
 * unbind reverses this by nulling every field, detaching the one click listener and dropping the
 * target. The two calls must run in that order, once each, on the same instance.
 */
package com.eb.xinganxian.controler.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

public class RefundDetailsActivity_ViewBinding<T extends RefundDetailsActivity> implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the return image.
   */
  private View view2131756037;

  @UiThread
  public RefundDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is absent from
    // the layout, so a missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    view2131756037 = view;
    // DebouncingOnClickListener guards against rapid repeated taps each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.textRefundState = Utils.findRequiredViewAsType(source, R.id.text_refund_state, "field 'textRefundState'", TextView.class);
    target.textRefundType = Utils.findRequiredViewAsType(source, R.id.text_refund_type, "field 'textRefundType'", TextView.class);
    target.textRefundGo = Utils.findRequiredViewAsType(source, R.id.text_refund_go, "field 'textRefundGo'", TextView.class);
    target.textRefundPrice = Utils.findRequiredViewAsType(source, R.id.text_refund_price, "field 'textRefundPrice'", TextView.class);
    target.textRefundCause = Utils.findRequiredViewAsType(source, R.id.text_refund_cause, "field 'textRefundCause'", TextView.class);
    target.textRefundExplain = Utils.findRequiredViewAsType(source, R.id.text_refund_explain, "field 'textRefundExplain'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageReturn = null;
    target.textTitle = null;
    target.imageRight = null;
    target.textRefundState = null;
    target.textRefundType = null;
    target.textRefundGo = null;
    target.textRefundPrice = null;
    target.textRefundCause = null;
    target.textRefundExplain = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class's captured reference to target, so the view
    // no longer keeps the activity reachable.
    view2131756037.setOnClickListener(null);
    view2131756037 = null;

    this.target = null;
  }
}
