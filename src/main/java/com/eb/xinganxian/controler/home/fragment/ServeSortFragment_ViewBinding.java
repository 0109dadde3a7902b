/*
 * Binds ServeSortFragment's single pull-to-refresh list to its field and clears it again on
 * unbind. If the layout lacks that id, or holds a view of another type there, construction throws
 * IllegalStateException.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ServeSortFragment_ViewBinding<T extends ServeSortFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ServeSortFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerServeSort = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerServeSort'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerServeSort = null;

        this.target = null;
    }
}
