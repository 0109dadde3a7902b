/*
 * Finds the completed-order screen's views by ID in the root view, casts each one, and stores it
 * in the target activity's fields. The return image gets a listener that calls onViewClicked,
 * dropping taps that come too fast after the previous one. unbind clears every field, detaches
 * that listener and forgets the target, so a second call throws.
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
 * Bound to the activity type or any subclass of it, so the fields and the click method are reached
 * directly.
 */
public class OrderCompletedDetailsActivity_ViewBinding<T extends OrderCompletedDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means this binding is already released.
   */
  protected T target;

  /**
   * Keeps the return image so its listener can be removed after the target's field has been
   * cleared.
   */
  private View view2131756037;

  @UiThread
  public OrderCompletedDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no view with this ID; the text names the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    view2131756037 = view;
    // Repeat taps arriving too quickly are dropped, so onViewClicked runs once per deliberate tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup also checks the view's type, so a layout mismatch fails here instead of later in
    // initData or loadNetwork.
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
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textXiadan = Utils.findRequiredViewAsType(source, R.id.text_xiadan, "field 'textXiadan'", TextView.class);
    target.textZhifu = Utils.findRequiredViewAsType(source, R.id.text_zhifu, "field 'textZhifu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind runs only once, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, the activity's view fields are null and must not be used.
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
    target.textPhone = null;
    target.textXiadan = null;
    target.textZhifu = null;

    // Detached through the kept reference, since the target's imageReturn is already null.
    view2131756037.setOnClickListener(null);
    view2131756037 = null;

    // Makes any later unbind call hit the check above.
    this.target = null;
  }
}
