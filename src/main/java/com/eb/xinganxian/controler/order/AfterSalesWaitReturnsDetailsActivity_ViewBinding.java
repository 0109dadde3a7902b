/*
 * Connects AfterSalesWaitReturnsDetailsActivity's @BindView fields and its onViewClicked handler
 * to the views of a layout. The constructor finds each view by id in source, checks its type and
 * stores it in the target. The back image, the ll_dhl row and the confirm button also get click
 * listeners that forward to onViewClicked. unbind may run once; it clears the target's view
 * fields, removes the three listeners and drops the stored target.
 */
package com.eb.xinganxian.controler.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a subclass of the activity use the same binding.
 */
public class AfterSalesWaitReturnsDetailsActivity_ViewBinding<T extends AfterSalesWaitReturnsDetailsActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields; null means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View view2131756037;

  private View view2131755299;

  private View view2131755302;

  /**
   * Runs on the UI thread. If a required id is missing from source or has the wrong type, the
   * lookup fails with the quoted field name in its message.
   */
  @UiThread
  public AfterSalesWaitReturnsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used where a view is both stored and given a listener;
    // plain fields use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    view2131756037 = view;
    // DebouncingOnClickListener drops further clicks that come right after one, so a fast double
    // tap calls onViewClicked only once.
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
    target.textDistributionType = Utils.findRequiredViewAsType(source, R.id.text_distribution_type, "field 'textDistributionType'", TextView.class);
    target.llDistributionType = Utils.findRequiredViewAsType(source, R.id.ll_distribution_type, "field 'llDistributionType'", LinearLayout.class);
    target.textCommodityNumber = Utils.findRequiredViewAsType(source, R.id.text_commodity_number, "field 'textCommodityNumber'", TextView.class);
    target.textDhl = Utils.findRequiredViewAsType(source, R.id.text_dhl, "field 'textDhl'", TextView.class);
    // Same pattern as image_return: the row is stored, kept for unbind and forwarded to
    // onViewClicked, where its id selects the picker branch.
    view = Utils.findRequiredView(source, R.id.ll_dhl, "field 'llDhl' and method 'onViewClicked'");
    target.llDhl = Utils.castView(view, R.id.ll_dhl, "field 'llDhl'", LinearLayout.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editNewExpressNumber = Utils.findRequiredViewAsType(source, R.id.edit_new_express_number, "field 'editNewExpressNumber'", EditText.class);
    // The confirm button is forwarded the same way, and onViewClicked sends it to the validation
    // and submit branch.
    view = Utils.findRequiredView(source, R.id.text_confirmed_returns, "field 'textConfirmedReturns' and method 'onViewClicked'");
    target.textConfirmedReturns = Utils.castView(view, R.id.text_confirmed_returns, "field 'textConfirmedReturns'", TextView.class);
    view2131755302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity let go of its views.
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
    target.textDhl = null;
    target.llDhl = null;
    target.editNewExpressNumber = null;
    target.textConfirmedReturns = null;
    target.textRefundState = null;
    target.textRefundPrice = null;
    target.textRefundCause = null;
    target.textRefundExplain = null;
    target.recyclerViewImage = null;
    target.textXiadan = null;
    target.textZhifu = null;
    target.textQuxiao = null;

    // Each listener is removed from its kept view, because every anonymous listener holds a
    // reference to target.
    view2131756037.setOnClickListener(null);
    view2131756037 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755302.setOnClickListener(null);
    view2131755302 = null;

    // Cleared last so that a repeat call hits the check above.
    this.target = null;
  }
}
