/*
 * Connects AfterSalesRefundedDetailsActivity's annotated fields to views, and its return button to
 * its handler, under ButterKnife's Unbinder contract. The constructor looks up each view by id
 * inside source and casts it to its field type, failing at once if a view is absent or of the
 * wrong type. It also routes clicks on the return view through a debouncing listener to
 * onViewClicked(). unbind nulls every field, removes that listener and clears target, so the
 * binding can be undone only once.
 */
package com.eb.xinganxian.controler.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by the activity, so fields are assigned straight onto the activity instance or a
 * subclass of it.
 */
public class AfterSalesRefundedDetailsActivity_ViewBinding<T extends AfterSalesRefundedDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View imageReturnView;

  @UiThread
  public AfterSalesRefundedDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description string names the field and the
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    imageReturnView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Lookup and cast in one call; a view of another class under this id throws
    // IllegalStateException naming the field.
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
    target.textDistributionType = Utils.findRequiredViewAsType(source, R.id.text_distribution_type, "field 'textDistributionType'", TextView.class);
    // The layout's ll_distribution_type must be a LinearLayout, or binding fails here.
    target.llDistributionType = Utils.findRequiredViewAsType(source, R.id.ll_distribution_type, "field 'llDistributionType'", LinearLayout.class);
    target.textCommodityNumber = Utils.findRequiredViewAsType(source, R.id.text_commodity_number, "field 'textCommodityNumber'", TextView.class);
    target.textRefundState = Utils.findRequiredViewAsType(source, R.id.text_refund_state, "field 'textRefundState'", TextView.class);
    target.textRefundPrice = Utils.findRequiredViewAsType(source, R.id.text_refund_price, "field 'textRefundPrice'", TextView.class);
    target.textRefundCause = Utils.findRequiredViewAsType(source, R.id.text_refund_cause, "field 'textRefundCause'", TextView.class);
    target.textRefundExplain = Utils.findRequiredViewAsType(source, R.id.text_refund_explain, "field 'textRefundExplain'", TextView.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerView_image, "field 'recyclerViewImage'", RecyclerView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textXiadan = Utils.findRequiredViewAsType(source, R.id.text_xiadan, "field 'textXiadan'", TextView.class);
    target.textZhifu = Utils.findRequiredViewAsType(source, R.id.text_zhifu, "field 'textZhifu'", TextView.class);
    target.textQuxiao = Utils.findRequiredViewAsType(source, R.id.text_quxiao, "field 'textQuxiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the old view hierarchy.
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
    target.textDistributionType = null;
    target.llDistributionType = null;
    target.textCommodityNumber = null;
    target.textRefundState = null;
    target.textRefundPrice = null;
    target.textRefundCause = null;
    target.textRefundExplain = null;
    target.recyclerViewImage = null;
    target.textPhone = null;
    target.textXiadan = null;
    target.textZhifu = null;
    target.textQuxiao = null;

    // The listener is removed before the saved reference is dropped; after that the view can no
    // longer be reached from here.
    imageReturnView.setOnClickListener(null);
    imageReturnView = null;

    // Cleared last, which is what the check at the start of unbind detects on a repeated call.
    this.target = null;
  }
}
