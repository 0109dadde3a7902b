/*
 * Binds the serve confirm-order screen's views to fields of the target activity and routes four of
 * them to its click handler. The constructor looks up each id in the source view and casts it to
 * the field's type. For the return image, plan-to-shop-time layout, coupon layout and buy text, it
 * also attaches a debouncing listener that passes the clicked view to target.onViewClicked. It
 * keeps those four views in private fields so unbind can detach their listeners later. unbind must
 * come after construction and only once, because a second call throws.
 */
package com.eb.xinganxian.controler.serve;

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

/**
 * The generic bound lets a subclass of the activity reuse this binder, since only the fields and
 * onViewClicked declared on ServeConfirmOrderActivity are touched.
 */
public class ServeConfirmOrderActivity_ViewBinding<T extends ServeConfirmOrderActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the other views need no such handle because
   * they get no listener.
   */
  private View imageReturnView;

  private View layoutPlanToShopTimeView;

  private View layoutCouponView;

  private View textBuyView;

  /**
   * Must run on the main thread, since it calls setOnClickListener on live views; a missing or
   * wrongly typed view makes ButterKnife throw here, naming the field from the description string.
   */
  @UiThread
  public ServeConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error message shows everything
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    imageReturnView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so the activity has to
        // tell the sources apart from p0.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept here.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.textServeStore = Utils.findRequiredViewAsType(source, R.id.text_serve_store, "field 'textServeStore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textServeAddress = Utils.findRequiredViewAsType(source, R.id.text_serve_address, "field 'textServeAddress'", TextView.class);
    target.textServeType = Utils.findRequiredViewAsType(source, R.id.text_serve_type, "field 'textServeType'", TextView.class);
    target.textPlanToShopTime = Utils.findRequiredViewAsType(source, R.id.text_plan_to_shop_time, "field 'textPlanToShopTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_plan_to_shop_time, "field 'layoutPlanToShopTime' and method 'onViewClicked'");
    target.layoutPlanToShopTime = Utils.castView(view, R.id.layout_plan_to_shop_time, "field 'layoutPlanToShopTime'", LinearLayout.class);
    layoutPlanToShopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textSelectCoupon = Utils.findRequiredViewAsType(source, R.id.text_select_coupon, "field 'textSelectCoupon'", TextView.class);
    target.textReduceAmount = Utils.findRequiredViewAsType(source, R.id.text_reduce_amount, "field 'textReduceAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon' and method 'onViewClicked'");
    target.layoutCoupon = Utils.castView(view, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    layoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textAllServePrice = Utils.findRequiredViewAsType(source, R.id.text_all_serve_price, "field 'textAllServePrice'", TextView.class);
    target.textShop = Utils.findRequiredViewAsType(source, R.id.text_shop, "field 'textShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_buy, "field 'textBuy' and method 'onViewClicked'");
    target.textBuy = Utils.castView(view, R.id.text_buy, "field 'textBuy'", TextView.class);
    textBuyView = view;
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
    // Guards against a second unbind, which would otherwise fail on the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageReturn = null;
    target.textTitle = null;
    target.imageRight = null;
    target.textServeStore = null;
    target.recyclerView = null;
    target.textServeAddress = null;
    target.textServeType = null;
    target.textPlanToShopTime = null;
    target.layoutPlanToShopTime = null;
    target.textSelectCoupon = null;
    target.textReduceAmount = null;
    target.layoutCoupon = null;
    target.textAllServePrice = null;
    target.textShop = null;
    target.textBuy = null;

    // Removing the listeners drops the anonymous classes that still reference target, so the
    // activity is not held through its views.
    imageReturnView.setOnClickListener(null);
    imageReturnView = null;
    layoutPlanToShopTimeView.setOnClickListener(null);
    layoutPlanToShopTimeView = null;
    layoutCouponView.setOnClickListener(null);
    layoutCouponView = null;
    textBuyView.setOnClickListener(null);
    textBuyView = null;

    // Cleared last; from here on, any further unbind call hits the guard above.
    this.target = null;
  }
}
