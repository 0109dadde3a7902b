/*
 * Looks up each OwlActivity view by id in the source view and assigns it to the matching field.
 * Both image buttons are wired to onViewClicked through debouncing click listeners. unbind clears
 * the fields and listeners and can succeed only once.
 */
package com.eb.xinganxian.controler.owl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ccj.poptabview.PopTabView;
import com.eb.xinganxian.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class OwlActivity_ViewBinding<T extends OwlActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the click listeners from these views.
   */
  private View imageLeftView;

  private View imageRightView;

  @UiThread
  public OwlActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout lacks the id, so a layout change that
    // drops a view breaks binding at once.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_right, "field 'imageRight' and method 'onViewClicked'");
    target.imageRight = Utils.castView(view, R.id.image_right, "field 'imageRight'", ImageView.class);
    imageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expandpop = Utils.findRequiredViewAsType(source, R.id.expandpop, "field 'expandpop'", PopTabView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewStatus = null;
    target.imageLeft = null;
    target.textTitle = null;
    target.imageRight = null;
    target.expandpop = null;
    target.recyclerView = null;

    // Listeners are removed so the views no longer hold the activity through these callbacks.
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    imageRightView.setOnClickListener(null);
    imageRightView = null;

    this.target = null;
  }
}
