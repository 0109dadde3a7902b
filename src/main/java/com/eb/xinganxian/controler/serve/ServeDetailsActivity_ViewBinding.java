/*
 * Binds the serve details screen's views to fields of the target activity and forwards clicks on
 * eight of them to a single handler. The constructor looks up each id in the source view and casts
 * it to the field's declared type, including the banner, rating bar, nested scroll view and the
 * two RecyclerViews. For the return, right and collection images, the store, group-booking, buy
 * and look-all-evaluation views, and the fab, it attaches a debouncing listener that passes the
 * view to target.onViewClicked. It keeps those eight views in private fields so unbind can clear
 * their listeners. unbind nulls every bound field, then clears the listeners, then drops target; a
 * second call throws.
 */
package com.eb.xinganxian.controler.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;
import com.hedgehog.ratingbar.RatingBar;
import com.youth.banner.Banner;

/**
 * Only members declared on ServeDetailsActivity are touched, so any subclass of it can be bound.
 */
public class ServeDetailsActivity_ViewBinding<T extends ServeDetailsActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * This field and the seven below it exist only so unbind can remove the matching click
   * listeners.
   */
  private View imageReturnView;

  private View imageRightView;

  private View textStoreView;

  private View textGroupBookingView;

  private View fabView;

  private View textBuyView;

  private View layoutAllEvaluateView;

  private View imageCollectionView;

  /**
   * Must run on the main thread; a missing or wrongly typed view throws from ButterKnife, with the
   * message built from the description string.
   */
  @UiThread
  public ServeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found first as a plain View, so the same reference can be cast into
    // the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    imageReturnView = view;
    // Debouncing keeps a rapid second tap from calling the handler again before the first click is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // The right image is clickable on this screen, unlike on the confirm-order screen where it is
    // only bound.
    view = Utils.findRequiredView(source, R.id.image_right, "field 'imageRight' and method 'onViewClicked'");
    target.imageRight = Utils.castView(view, R.id.image_right, "field 'imageRight'", ImageView.class);
    imageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Banner and RatingBar come from third-party libraries, and the cast fails if the layout
    // declares a different class for the id.
    target.bannerStore = Utils.findRequiredViewAsType(source, R.id.banner_store, "field 'bannerStore'", Banner.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_store, "field 'textStore' and method 'onViewClicked'");
    target.textStore = Utils.castView(view, R.id.text_store, "field 'textStore'", TextView.class);
    textStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textSeckillDescription = Utils.findRequiredViewAsType(source, R.id.text_seckill_description, "field 'textSeckillDescription'", TextView.class);
    target.textExpressFee = Utils.findRequiredViewAsType(source, R.id.text_express_fee, "field 'textExpressFee'", TextView.class);
    target.textMonthlySales = Utils.findRequiredViewAsType(source, R.id.text_monthly_sales, "field 'textMonthlySales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_group_booking, "field 'textGroupBooking' and method 'onViewClicked'");
    target.textGroupBooking = Utils.castView(view, R.id.text_group_booking, "field 'textGroupBooking'", TextView.class);
    textGroupBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textServeAddress = Utils.findRequiredViewAsType(source, R.id.text_serve_address, "field 'textServeAddress'", TextView.class);
    target.textServeType = Utils.findRequiredViewAsType(source, R.id.text_serve_type, "field 'textServeType'", TextView.class);
    target.textServeIntroduce = Utils.findRequiredViewAsType(source, R.id.text_serve_introduce, "field 'textServeIntroduce'", TextView.class);
    target.ratingbarPing = Utils.findRequiredViewAsType(source, R.id.ratingbar_ping, "field 'ratingbarPing'", RatingBar.class);
    target.tvGradePing = Utils.findRequiredViewAsType(source, R.id.tv_grade_ping, "field 'tvGradePing'", TextView.class);
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    // The nested scroll view is bound without a listener, and the activity can drive it directly
    // through the field.
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    // The fab is cast to ImageButton, so the layout must declare that class, or a subclass of it,
    // for this id.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ImageButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.layout_all_evaluate, "field 'layoutAllEvaluate' and method 'onViewClicked'");
    target.layoutAllEvaluate = Utils.castView(view, R.id.layout_all_evaluate, "field 'layoutAllEvaluate'", LinearLayout.class);
    layoutAllEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The spec list and look-all text are plain bindings, and clicks on them are not handled here.
    target.recyclerViewSpec = Utils.findRequiredViewAsType(source, R.id.recyclerView_spec, "field 'recyclerViewSpec'", RecyclerView.class);
    target.textLookAll = Utils.findRequiredViewAsType(source, R.id.text_look_all, "field 'textLookAll'", TextView.class);
    // The collection image is the last of the eight click sources; all of them share
    // onViewClicked, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.image_collection, "field 'imageCollection' and method 'onViewClicked'");
    target.imageCollection = Utils.castView(view, R.id.image_collection, "field 'imageCollection'", ImageView.class);
    imageCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overrides must call super, or the fields and listeners are left in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before it reaches the listener removal below, where the view fields
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field keeps the activity from holding its views after unbinding.
    target.imageReturn = null;
    target.textTitle = null;
    target.imageRight = null;
    target.bannerStore = null;
    target.textContent = null;
    target.textPrice = null;
    target.textStore = null;
    target.textSeckillDescription = null;
    target.textExpressFee = null;
    target.textMonthlySales = null;
    target.textGroupBooking = null;
    target.textServeAddress = null;
    target.textServeType = null;
    target.textServeIntroduce = null;
    target.ratingbarPing = null;
    target.tvGradePing = null;
    target.recyclerComment = null;
    target.nestedScroll = null;
    target.fab = null;
    target.textShop = null;
    target.textBuy = null;
    target.layoutAllEvaluate = null;
    target.recyclerViewSpec = null;
    target.textLookAll = null;
    target.imageCollection = null;

    // Removing the listeners drops the anonymous classes, which still capture target.
    imageReturnView.setOnClickListener(null);
    imageReturnView = null;
    imageRightView.setOnClickListener(null);
    imageRightView = null;
    textStoreView.setOnClickListener(null);
    textStoreView = null;
    textGroupBookingView.setOnClickListener(null);
    textGroupBookingView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    textBuyView.setOnClickListener(null);
    textBuyView = null;
    layoutAllEvaluateView.setOnClickListener(null);
    layoutAllEvaluateView = null;
    imageCollectionView.setOnClickListener(null);
    imageCollectionView = null;

    // Cleared last, so that any later unbind call fails at the guard.
    this.target = null;
  }
}
