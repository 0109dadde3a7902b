/*
 * Connects AfterSalesWaitReceivingDetailsActivity to its layout with ButterKnife. The constructor
 * finds each view by id inside source and stores it in the matching target field. It routes clicks
 * on the return image and on the logistics text to target.onViewClicked, which tells the two apart
 * by view id. unbind undoes all of this: it nulls the fields, removes both listeners and drops
 * target. It may be called only once, after construction.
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
 * Bounded by the activity type so subclasses can reuse these bindings; target stays set until
 * unbind clears it.
 */
public class AfterSalesWaitReceivingDetailsActivity_ViewBinding<T extends AfterSalesWaitReceivingDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove the listeners from the exact views they
   * were set on.
   */
  private View imageReturnView;

  private View textCheckLogisticsView;

  /**
   * Runs on the UI thread. Lookups proceed in order, and any id missing from source or bound to a
   * view of the wrong type throws with the quoted description, leaving later fields unset.
   */
  @UiThread
  public AfterSalesWaitReceivingDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first, since the view serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    imageReturnView = view;
    // Debounced, so a quick double tap produces one onViewClicked call rather than two.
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
    target.imageShop = Utils.findRequiredViewAsType(source, R.id.image_shop, "field 'imageShop'", CircleImageView.class);
    target.textShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'textShopName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'textRemark'", TextView.class);
    target.textDistributionType = Utils.findRequiredViewAsType(source, R.id.text_distribution_type, "field 'textDistributionType'", TextView.class);
    target.llDistributionType = Utils.findRequiredViewAsType(source, R.id.ll_distribution_type, "field 'llDistributionType'", LinearLayout.class);
    target.textCommodityNumber = Utils.findRequiredViewAsType(source, R.id.text_commodity_number, "field 'textCommodityNumber'", TextView.class);
    target.textRefundState = Utils.findRequiredViewAsType(source, R.id.text_refund_state, "field 'textRefundState'", TextView.class);
    target.textRefundPrice = Utils.findRequiredViewAsType(source, R.id.text_refund_price, "field 'textRefundPrice'", TextView.class);
    target.textRefundCause = Utils.findRequiredViewAsType(source, R.id.text_refund_cause, "field 'textRefundCause'", TextView.class);
    target.textRefundExplain = Utils.findRequiredViewAsType(source, R.id.text_refund_explain, "field 'textRefundExplain'", TextView.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerView_image, "field 'recyclerViewImage'", RecyclerView.class);
    // Bound the same way as the return image; onViewClicked acts on this tap only after the
    // details reply has arrived.
    view = Utils.findRequiredView(source, R.id.text_check_logistics, "field 'textCheckLogistics' and method 'onViewClicked'");
    target.textCheckLogistics = Utils.castView(view, R.id.text_check_logistics, "field 'textCheckLogistics'", TextView.class);
    textCheckLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textXiadan = Utils.findRequiredViewAsType(source, R.id.text_xiadan, "field 'textXiadan'", TextView.class);
    target.textZhifu = Utils.findRequiredViewAsType(source, R.id.text_zhifu, "field 'textZhifu'", TextView.class);
    target.textQuxiao = Utils.findRequiredViewAsType(source, R.id.text_quxiao, "field 'textQuxiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releasing the views lets the activity drop its hold on the old layout.
    target.imageReturn = null;
    target.textTitle = null;
    target.imageRight = null;
    target.textOrderStatue = null;
    target.textOrderNumber = null;
    target.textExpressNumber = null;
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
    target.textCheckLogistics = null;
    target.textXiadan = null;
    target.textZhifu = null;
    target.textQuxiao = null;

    // Removing each listener breaks the path from that view back to target through its anonymous
    // listener.
    imageReturnView.setOnClickListener(null);
    imageReturnView = null;
    textCheckLogisticsView.setOnClickListener(null);
    textCheckLogisticsView = null;

    // Cleared last; a null target is what makes a repeat unbind fail.
    this.target = null;
  }
}
