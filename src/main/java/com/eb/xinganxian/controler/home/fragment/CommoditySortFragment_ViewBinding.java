/*
 * Wires CommoditySortFragment to its layout: the constructor looks up three views by id in source,
 * casts them into the target's fields, and routes clicks on text_refresh to onViewClicked through
 * a debouncing listener. unbind reverses this, nulling the fields and removing the click listener.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class CommoditySortFragment_ViewBinding<T extends CommoditySortFragment> implements Unbinder {
  protected T target;

  private View textRefreshView;

  @UiThread
  public CommoditySortFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_refresh, "field 'textRefresh' and method 'onViewClicked'");
    target.textRefresh = Utils.castView(view, R.id.text_refresh, "field 'textRefresh'", TextView.class);
    // The refresh view is kept so unbind can remove its click listener.
    textRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerSortType = Utils.findRequiredViewAsType(source, R.id.recycler_sort_type, "field 'recyclerSortType'", RecyclerView.class);
    target.recyclerSortContent = Utils.findRequiredViewAsType(source, R.id.recycler_sort_content, "field 'recyclerSortContent'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textRefresh = null;
    target.recyclerSortType = null;
    target.recyclerSortContent = null;

    textRefreshView.setOnClickListener(null);
    textRefreshView = null;

    this.target = null;
  }
}
