/*
 * Connects a LocationActivity instance to its layout. The constructor looks up each required view
 * in source, stores it in the matching target field, and routes clicks on image_return and
 * text_sure to target.onClick. unbind reverses this by nulling the fields and detaching the two
 * click listeners.
 */
package com.eb.xinganxian.controler.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.eb.xinganxian.R;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view2131756037;

  private View view2131755533;

  @UiThread
  public LocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onClick'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    view2131756037 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.spinnerProvince = Utils.findRequiredViewAsType(source, R.id.spinner_province, "field 'spinnerProvince'", Spinner.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinner_city, "field 'spinnerCity'", Spinner.class);
    target.spinnerDistrict = Utils.findRequiredViewAsType(source, R.id.spinner_district, "field 'spinnerDistrict'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.text_sure, "field 'textSure' and method 'onClick'");
    target.textSure = Utils.castView(view, R.id.text_sure, "field 'textSure'", TextView.class);
    view2131755533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails fast, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageReturn = null;
    target.textTitle = null;
    target.imageRight = null;
    target.spinnerProvince = null;
    target.spinnerCity = null;
    target.spinnerDistrict = null;
    target.textSure = null;
    target.mapview = null;

    // The listeners are removed before the references are dropped, so the views no longer hold the
    // target.
    view2131756037.setOnClickListener(null);
    view2131756037 = null;
    view2131755533.setOnClickListener(null);
    view2131755533 = null;

    this.target = null;
  }
}
