/*
 * Connects an ApplyReturnsRefundActivity to the views of an already inflated layout and later
 * disconnects it. The constructor looks up each required view under the source view, casts it to
 * the type of the matching field and stores it on the target. Three of these views also get a
 * click listener that forwards to the target's onViewClicked. unbind reverses all of this: it
 * clears every field, removes those three listeners and drops the target, so it can succeed only
 * once after construction.
 */
package com.eb.xinganxian.controler.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound T lets the same binding serve subclasses of the activity, because every field is
 * assigned through target.
 */
public class ApplyReturnsRefundActivity_ViewBinding<T extends ApplyReturnsRefundActivity> implements Unbinder {
  protected T target;

  /**
   * Holds a clickable view so that unbind can remove its listener after the target's field has
   * been cleared; the other two view fields serve the same purpose for the other clickable views.
   */
  private View view2131756037;

  private View view2131755311;

  private View view2131755314;

  @UiThread
  public ApplyReturnsRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the quoted field and method if the id is missing
    // under source, so a layout that drops a bound id fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    view2131756037 = view;
    // DebouncingOnClickListener calls doClick from onClick. All three listeners go to the same
    // target method, which must tell the clicks apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding are looked up and cast in a single step.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.imageShop = Utils.findRequiredViewAsType(source, R.id.image_shop, "field 'imageShop'", CircleImageView.class);
    target.textShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'textShopName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textCommodityNumber = Utils.findRequiredViewAsType(source, R.id.text_commodity_number, "field 'textCommodityNumber'", TextView.class);
    target.textRefundState = Utils.findRequiredViewAsType(source, R.id.text_refund_state, "field 'textRefundState'", TextView.class);
    target.textRefundPrice = Utils.findRequiredViewAsType(source, R.id.text_refund_price, "field 'textRefundPrice'", TextView.class);
    target.textRefundCause = Utils.findRequiredViewAsType(source, R.id.text_refund_cause, "field 'textRefundCause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_refund_cause, "field 'llRefundCause' and method 'onViewClicked'");
    target.llRefundCause = Utils.castView(view, R.id.ll_refund_cause, "field 'llRefundCause'", LinearLayout.class);
    view2131755311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editRefundExplain = Utils.findRequiredViewAsType(source, R.id.edit_refund_explain, "field 'editRefundExplain'", EditText.class);
    target.gridFirstImage = Utils.findRequiredViewAsType(source, R.id.grid_first_image, "field 'gridFirstImage'", GridView.class);
    view = Utils.findRequiredView(source, R.id.text_confirm_refund, "field 'textConfirmRefund' and method 'onViewClicked'");
    target.textConfirmRefund = Utils.castView(view, R.id.text_confirm_refund, "field 'textConfirmRefund'", TextView.class);
    view2131755314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is null, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageReturn = null;
    target.textTitle = null;
    target.textRight = null;
    target.imageShop = null;
    target.textShopName = null;
    target.recyclerView = null;
    target.textCommodityNumber = null;
    target.textRefundState = null;
    target.textRefundPrice = null;
    target.textRefundCause = null;
    target.llRefundCause = null;
    target.editRefundExplain = null;
    target.gridFirstImage = null;
    target.textConfirmRefund = null;

    // Listeners are detached explicitly because clearing the target's fields alone would leave the
    // views holding listeners that reference the target.
    view2131756037.setOnClickListener(null);
    view2131756037 = null;
    view2131755311.setOnClickListener(null);
    view2131755311 = null;
    view2131755314.setOnClickListener(null);
    view2131755314 = null;

    this.target = null;
  }
}
