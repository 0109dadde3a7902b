/*
 * Binds the after-sales return screen's views to the fields of an
 * AfterSalesWaitReturnsReturnsActivity, and sends clicks on three of those views to its onClick
 * method. The constructor looks up each view by id in the source view and casts it to the field's
 * type. It keeps each clickable view in a private field so that unbind can detach its listener
 * later. unbind may run only once; afterwards the target and all its bound fields are null.
 */
package com.eb.xinganxian.controler.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

public class AfterSalesWaitReturnsReturnsActivity_ViewBinding<T extends AfterSalesWaitReturnsReturnsActivity> implements Unbinder {
  protected T target;

  private View view2131756037;

  private View view2131755299;

  private View view2131755302;

  @UiThread
  public AfterSalesWaitReturnsReturnsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onClick'");
    target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
    view2131756037 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled. image_return, ll_dhl and text_confirmed_returns all share this one handler, which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.textDhl = Utils.findRequiredViewAsType(source, R.id.text_dhl, "field 'textDhl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dhl, "field 'llDhl' and method 'onClick'");
    target.llDhl = Utils.castView(view, R.id.ll_dhl, "field 'llDhl'", LinearLayout.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editNewExpressNumber = Utils.findRequiredViewAsType(source, R.id.edit_new_express_number, "field 'editNewExpressNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_confirmed_returns, "field 'textConfirmedReturns' and method 'onClick'");
    target.textConfirmedReturns = Utils.castView(view, R.id.text_confirmed_returns, "field 'textConfirmedReturns'", TextView.class);
    view2131755302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the views below were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageReturn = null;
    target.textTitle = null;
    target.imageRight = null;
    target.textDhl = null;
    target.llDhl = null;
    target.editNewExpressNumber = null;
    target.textConfirmedReturns = null;

    // Removing the listeners stops these views from still reaching the activity after unbind.
    view2131756037.setOnClickListener(null);
    view2131756037 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755302.setOnClickListener(null);
    view2131755302 = null;

    this.target = null;
  }
}
