/*
 * Binds MineCarData1Fragment's views to its fields and sends clicks on linear_all to
 * onViewClicked, and unbind reverses both. Each lookup is required and fails if its id is missing
 * from `source`, so the constructor needs the fragment's inflated view. unbind may run only once.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineCarData1Fragment_ViewBinding<T extends MineCarData1Fragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131755797;

  @UiThread
  public MineCarData1Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", CircleImageView.class);
    target.textAdd = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'textAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_all, "field 'linearAll' and method 'onViewClicked'");
    target.linearAll = Utils.castView(view, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
    view2131755797 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textLogin = Utils.findRequiredViewAsType(source, R.id.text_login, "field 'textLogin'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageIcon = null;
    target.textAdd = null;
    target.linearAll = null;
    target.textLogin = null;

    view2131755797.setOnClickListener(null);
    view2131755797 = null;

    this.target = null;
  }
}
