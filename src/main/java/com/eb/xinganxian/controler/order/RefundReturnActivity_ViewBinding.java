/*
 * Connects the refund-and-return form's layout views to the annotated fields of a
 * RefundReturnActivity. Taps on the return image, the right-hand title text and the reason row go
 * to onViewClicked(View), which tells them apart by id. The constructor finds and type-checks each
 * required view and keeps the three clickable ones in private fields so unbind can detach their
 * listeners. unbind then nulls every bound field, clears those listeners and drops the target.
 * Binding must happen before the activity touches any field, and unbind may run only once.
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

public class RefundReturnActivity_ViewBinding<T extends RefundReturnActivity> implements Unbinder {
  /**
   * A null target means unbind has already run.
   */
  protected T target;

  /**
   * view2131756037, view2131755947 and view2131755561 hold the return image, right text and reason
   * row respectively, kept only for listener removal in unbind.
   */
  private View view2131756037;

  private View view2131755947;

  private View view2131755561;

  @UiThread
  public RefundReturnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For views that are both fields and click sources, one lookup serves both the cast field and
    // the listener, so the two always refer to the same object.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    view2131756037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single handler switch on its id; all three listeners
        // forward it the same way.
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onViewClicked'");
    target.textRight = Utils.castView(view, R.id.text_right, "field 'textRight'", TextView.class);
    view2131755947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageCommodity = Utils.findRequiredViewAsType(source, R.id.image_commodity, "field 'imageCommodity'", ImageView.class);
    target.textCommodityName = Utils.findRequiredViewAsType(source, R.id.text_commodity_name, "field 'textCommodityName'", TextView.class);
    target.textCommoditySpecification = Utils.findRequiredViewAsType(source, R.id.text_commodity_specification, "field 'textCommoditySpecification'", TextView.class);
    target.textCommodityPrice = Utils.findRequiredViewAsType(source, R.id.text_commodity_price, "field 'textCommodityPrice'", TextView.class);
    target.textCommodityNumber = Utils.findRequiredViewAsType(source, R.id.text_commodity_number, "field 'textCommodityNumber'", TextView.class);
    target.textRefundCommodityPrice = Utils.findRequiredViewAsType(source, R.id.text_refund_commodity_price, "field 'textRefundCommodityPrice'", TextView.class);
    target.layoutRefund = Utils.findRequiredViewAsType(source, R.id.layout_refund, "field 'layoutRefund'", LinearLayout.class);
    target.textRefundCause = Utils.findRequiredViewAsType(source, R.id.text_refund_cause, "field 'textRefundCause'", TextView.class);
    // The reason row is bound as a LinearLayout; castView reports the field name if the layout's
    // view has another type.
    view = Utils.findRequiredView(source, R.id.layout_refund_cause, "field 'layoutRefundCause' and method 'onViewClicked'");
    target.layoutRefundCause = Utils.castView(view, R.id.layout_refund_cause, "field 'layoutRefundCause'", LinearLayout.class);
    view2131755561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the grid reference is bound here; its adapter and item clicks are set up by the
    // activity in initGridView.
    target.gridFirstImage = Utils.findRequiredViewAsType(source, R.id.grid_first_image, "field 'gridFirstImage'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of working on already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageReturn = null;
    target.textTitle = null;
    target.textRight = null;
    target.imageCommodity = null;
    target.textCommodityName = null;
    target.textCommoditySpecification = null;
    target.textCommodityPrice = null;
    target.textCommodityNumber = null;
    target.textRefundCommodityPrice = null;
    target.layoutRefund = null;
    target.textRefundCause = null;
    target.layoutRefundCause = null;
    target.gridFirstImage = null;

    // Each stored view drops its listener, so the anonymous classes that capture target no longer
    // reference the activity.
    view2131756037.setOnClickListener(null);
    view2131756037 = null;
    view2131755947.setOnClickListener(null);
    view2131755947 = null;
    view2131755561.setOnClickListener(null);
    view2131755561 = null;

    // Cleared last; from here on a repeated call hits the check at the top.
    this.target = null;
  }
}
