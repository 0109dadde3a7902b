/*
 * Connects AfterSalesWaitConfirmedDetailsActivity to its layout with ButterKnife. The constructor
 * looks up each view by id inside the source view and stores it in the matching field of the
 * target. It also routes clicks on the return image to target.onViewClicked. unbind reverses all
 * of this: it nulls every field, removes the click listener and drops the target. It may run only
 * once, and only after the constructor, and the target's view fields stay null until the
 * constructor has run.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets this binding serve subclasses of the activity; target is held until unbind
 * clears it, and a null target marks the binding as spent.
 */
public class AfterSalesWaitConfirmedDetailsActivity_ViewBinding<T extends AfterSalesWaitConfirmedDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was attached to.
   */
  private View imageReturnView;

  /**
   * Must run on the UI thread. Lookups proceed in order, and an id missing from source or bound to
   * a view of the wrong type throws with the quoted description, leaving the later fields unset.
   */
  @UiThread
  public AfterSalesWaitConfirmedDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because the same view is needed both as the field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    imageReturnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.textOrderStatue = Utils.findRequiredViewAsType(source, R.id.text_order_statue, "field 'textOrderStatue'", TextView.class);
    target.textOrderNumber = Utils.findRequiredViewAsType(source, R.id.text_order_number, "field 'textOrderNumber'", TextView.class);
    target.textExpressNumber = Utils.findRequiredViewAsType(source, R.id.text_express_number, "field 'textExpressNumber'", TextView.class);
    target.textRecipients = Utils.findRequiredViewAsType(source, R.id.text_recipients, "field 'textRecipients'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.imageShop = Utils.findRequiredViewAsType(source, R.id.image_shop, "field 'imageShop'", CircleImageView.class);
    target.textShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'textShopName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'textRemark'", TextView.class);
    target.textCommodityNumber = Utils.findRequiredViewAsType(source, R.id.text_commodity_number, "field 'textCommodityNumber'", TextView.class);
    target.textRefundState = Utils.findRequiredViewAsType(source, R.id.text_refund_state, "field 'textRefundState'", TextView.class);
    target.textRefundPrice = Utils.findRequiredViewAsType(source, R.id.text_refund_price, "field 'textRefundPrice'", TextView.class);
    target.textRefundCause = Utils.findRequiredViewAsType(source, R.id.text_refund_cause, "field 'textRefundCause'", TextView.class);
    target.textRefundExplain = Utils.findRequiredViewAsType(source, R.id.text_refund_explain, "field 'textRefundExplain'", TextView.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerView_image, "field 'recyclerViewImage'", RecyclerView.class);
    target.textXiadan = Utils.findRequiredViewAsType(source, R.id.text_xiadan, "field 'textXiadan'", TextView.class);
    target.textZhifu = Utils.findRequiredViewAsType(source, R.id.text_zhifu, "field 'textZhifu'", TextView.class);
    target.textQuxiao = Utils.findRequiredViewAsType(source, R.id.text_quxiao, "field 'textQuxiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views, so the activity no longer references a layout it has
    // left.
    target.imageReturn = null;
    target.textTitle = null;
    target.imageRight = null;
    target.textOrderStatue = null;
    target.textOrderNumber = null;
    target.textExpressNumber = null;
    target.textRecipients = null;
    target.textAddress = null;
    target.imageShop = null;
    target.textShopName = null;
    target.recyclerView = null;
    target.textRemark = null;
    target.textCommodityNumber = null;
    target.textRefundState = null;
    target.textRefundPrice = null;
    target.textRefundCause = null;
    target.textRefundExplain = null;
    target.recyclerViewImage = null;
    target.textXiadan = null;
    target.textZhifu = null;
    target.textQuxiao = null;

    // Clearing the listener breaks the path from the view back to target through the anonymous
    // listener.
    imageReturnView.setOnClickListener(null);
    imageReturnView = null;

    // Cleared last; a null target is the flag that makes a repeat unbind throw.
    this.target = null;
  }
}
