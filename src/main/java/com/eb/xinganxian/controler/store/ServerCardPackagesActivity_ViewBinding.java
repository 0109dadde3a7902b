/*
 * Connects the activity's fields to views in a layout: the constructor finds each one by id in the
 * source view, stores it in the target, and wires the return image and commit button so their taps
 * reach target.onClick. unbind undoes this by clearing every field and both click listeners, and
 * it may run only once per binding.
 */
package com.eb.xinganxian.controler.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;
import com.hedgehog.ratingbar.RatingBar;

public class ServerCardPackagesActivity_ViewBinding<T extends ServerCardPackagesActivity> implements Unbinder {
  protected T target;

  private View imageReturnView;

  private View btnCommitView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than leaving
   * a field null; each message string names the field for that error.
   */
  @UiThread
  public ServerCardPackagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two clickable views are kept as plain View in fields of their own, because unbind still
    // needs them to remove their listeners after the target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onClick'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    imageReturnView = view;
    // DebouncingOnClickListener forwards the tap through doClick, so taps that arrive together are
    // not all passed on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.imagePackages = Utils.findRequiredViewAsType(source, R.id.image_packages, "field 'imagePackages'", ImageView.class);
    target.textPackagesName = Utils.findRequiredViewAsType(source, R.id.text_packages_name, "field 'textPackagesName'", TextView.class);
    target.textPackagesSalesVolume = Utils.findRequiredViewAsType(source, R.id.text_packages_sales_volume, "field 'textPackagesSalesVolume'", TextView.class);
    target.ratingStore = Utils.findRequiredViewAsType(source, R.id.rating_store, "field 'ratingStore'", RatingBar.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.textPackagesStock = Utils.findRequiredViewAsType(source, R.id.text_packages_stock, "field 'textPackagesStock'", TextView.class);
    target.recyclerViewPackages = Utils.findRequiredViewAsType(source, R.id.recyclerView_packages, "field 'recyclerViewPackages'", RecyclerView.class);
    target.textOriginalPrice = Utils.findRequiredViewAsType(source, R.id.text_original_price, "field 'textOriginalPrice'", TextView.class);
    target.textPresentPrice = Utils.findRequiredViewAsType(source, R.id.text_present_price, "field 'textPresentPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textDes = Utils.findRequiredViewAsType(source, R.id.text_des, "field 'textDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageReturn = null;
    target.textTitle = null;
    target.imageRight = null;
    target.imagePackages = null;
    target.textPackagesName = null;
    target.textPackagesSalesVolume = null;
    target.ratingStore = null;
    target.tvGrade = null;
    target.textPackagesStock = null;
    target.recyclerViewPackages = null;
    target.textOriginalPrice = null;
    target.textPresentPrice = null;
    target.btnCommit = null;
    target.textDes = null;

    // Removing the listeners stops the views from holding on to the target through their click
    // callbacks.
    imageReturnView.setOnClickListener(null);
    imageReturnView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
