/*
 * Connects `WriteOffServiceCardActivity`'s view fields to the widgets in its layout and routes
 * taps on the return image to the activity's `onClick`. The constructor looks up each view by id
 * in `source` and assigns it to the target's field. `findRequiredView` and
 * `findRequiredViewAsType` throw if a view is missing or has the wrong type. `unbind` reverses
 * this by clearing the fields and the click listener, and may be called only once per binding.
 */
package com.eb.xinganxian.controler.personage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class WriteOffServiceCardActivity_ViewBinding<T extends WriteOffServiceCardActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the return image so `unbind` can detach its click listener later.
   */
  private View view2131756037;

  @UiThread
  public WriteOffServiceCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view produces an
    // error that points to the two members that need it.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onClick'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    view2131756037 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap calls
    // `onClick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.imageSetMeal = Utils.findRequiredViewAsType(source, R.id.image_set_meal, "field 'imageSetMeal'", ImageView.class);
    target.textSetMealName = Utils.findRequiredViewAsType(source, R.id.text_set_meal_name, "field 'textSetMealName'", TextView.class);
    target.textSetMealDes = Utils.findRequiredViewAsType(source, R.id.text_set_meal_des, "field 'textSetMealDes'", TextView.class);
    target.textSetMealPrice = Utils.findRequiredViewAsType(source, R.id.text_set_meal_price, "field 'textSetMealPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means `unbind` has already run, so a second call fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageReturn = null;
    target.textTitle = null;
    target.imageRight = null;
    target.imageSetMeal = null;
    target.textSetMealName = null;
    target.textSetMealDes = null;
    target.textSetMealPrice = null;
    target.recyclerView = null;

    // Detaching the listener stops the anonymous listener, which holds the activity, from reaching
    // it through the view after unbinding.
    view2131756037.setOnClickListener(null);
    view2131756037 = null;

    this.target = null;
  }
}
