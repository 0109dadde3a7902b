/*
 * Connects the views of a ViolationDetailActivity layout to the activity's fields and sends clicks
 * on the return text and on the two buttons to target.onClick. The constructor finds each view in
 * source by id, casts it to the field's type and assigns it. The three clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners. unbind undoes this:
 * it nulls every target field, removes the three listeners and drops target, so a second call
 * fails. The constructor must run on the UI thread before the activity reads any bound field.
 */
package com.eb.xinganxian.controler.violation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

/**
 * T lets a subclass of ViolationDetailActivity be bound by the same code. target is non-null from
 * construction until unbind, and unbind uses that null to detect a repeated call.
 */
public class ViolationDetailActivity_ViewBinding<T extends ViolationDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the return view so that unbind can clear its click listener.
   */
  private View view2131756035;

  /**
   * Keeps btnMyself so that unbind can clear its click listener.
   */
  private View view2131755726;

  /**
   * Keeps btnItself so that unbind can clear its click listener.
   */
  private View view2131755727;

  @UiThread
  public ViolationDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not a TextView. Both messages use the description string, so a layout mismatch shows up here
    // rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.text_return, "field 'textReturn' and method 'onClick'");
    target.textReturn = Utils.castView(view, R.id.text_return, "field 'textReturn'", TextView.class);
    view2131756035 = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap reaches onClick
    // once. All three clickable views call the same target.onClick, which tells them apart by the
    // view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.tvDocNumberEx = Utils.findRequiredViewAsType(source, R.id.tv_doc_number_ex, "field 'tvDocNumberEx'", TextView.class);
    target.tvDocNumber = Utils.findRequiredViewAsType(source, R.id.tv_doc_number, "field 'tvDocNumber'", TextView.class);
    target.tvViolationStateEx = Utils.findRequiredViewAsType(source, R.id.tv_violation_state_ex, "field 'tvViolationStateEx'", TextView.class);
    target.tvViolationState = Utils.findRequiredViewAsType(source, R.id.tv_violation_state, "field 'tvViolationState'", TextView.class);
    target.tvViolationTimeEx = Utils.findRequiredViewAsType(source, R.id.tv_violation_time_ex, "field 'tvViolationTimeEx'", TextView.class);
    target.tvViolationTime = Utils.findRequiredViewAsType(source, R.id.tv_violation_time, "field 'tvViolationTime'", TextView.class);
    target.tvAddressEx = Utils.findRequiredViewAsType(source, R.id.tv_address_ex, "field 'tvAddressEx'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvViolationAreaEx = Utils.findRequiredViewAsType(source, R.id.tv_violation_area_ex, "field 'tvViolationAreaEx'", TextView.class);
    target.tvViolationArea = Utils.findRequiredViewAsType(source, R.id.tv_violation_area, "field 'tvViolationArea'", TextView.class);
    target.tvViolationBehaviorEx = Utils.findRequiredViewAsType(source, R.id.tv_violation_behavior_ex, "field 'tvViolationBehaviorEx'", TextView.class);
    target.tvViolationBehavior = Utils.findRequiredViewAsType(source, R.id.tv_violation_behavior, "field 'tvViolationBehavior'", TextView.class);
    target.tvViolationCodeEx = Utils.findRequiredViewAsType(source, R.id.tv_violation_code_ex, "field 'tvViolationCodeEx'", TextView.class);
    target.tvViolationCode = Utils.findRequiredViewAsType(source, R.id.tv_violation_code, "field 'tvViolationCode'", TextView.class);
    // view and view22 are bound as plain View, and neither gets a listener.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvDeductionEx = Utils.findRequiredViewAsType(source, R.id.tv_deduction_ex, "field 'tvDeductionEx'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tvDeduction'", TextView.class);
    target.tvFineEx = Utils.findRequiredViewAsType(source, R.id.tv_fine_ex, "field 'tvFineEx'", TextView.class);
    target.tvFine = Utils.findRequiredViewAsType(source, R.id.tv_fine, "field 'tvFine'", TextView.class);
    target.tvLateFeeEx = Utils.findRequiredViewAsType(source, R.id.tv_late_fee_ex, "field 'tvLateFeeEx'", TextView.class);
    target.tvLateFee = Utils.findRequiredViewAsType(source, R.id.tv_late_fee, "field 'tvLateFee'", TextView.class);
    target.tvMyselfEx = Utils.findRequiredViewAsType(source, R.id.tv_myself_ex, "field 'tvMyselfEx'", TextView.class);
    target.tvMyself = Utils.findRequiredViewAsType(source, R.id.tv_myself, "field 'tvMyself'", TextView.class);
    target.tvItselfEx = Utils.findRequiredViewAsType(source, R.id.tv_itself_ex, "field 'tvItselfEx'", TextView.class);
    target.tvItself = Utils.findRequiredViewAsType(source, R.id.tv_itself, "field 'tvItself'", TextView.class);
    // The button is both a field and a click source, so it follows the same steps as the return
    // view and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_myself, "field 'btnMyself' and method 'onClick'");
    target.btnMyself = Utils.castView(view, R.id.btn_myself, "field 'btnMyself'", Button.class);
    view2131755726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_itself, "field 'btnItself' and method 'onClick'");
    target.btnItself = Utils.castView(view, R.id.btn_itself, "field 'btnItself'", Button.class);
    view2131755727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view22 = Utils.findRequiredView(source, R.id.view22, "field 'view22'");
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and checking it for null makes a second unbind throw instead of
    // working on fields that are already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the 32 fields set in the constructor lets the views, and the layout behind them, be
    // released even while the activity object is still referenced.
    target.textReturn = null;
    target.textTitle = null;
    target.textRight = null;
    target.tvDocNumberEx = null;
    target.tvDocNumber = null;
    target.tvViolationStateEx = null;
    target.tvViolationState = null;
    target.tvViolationTimeEx = null;
    target.tvViolationTime = null;
    target.tvAddressEx = null;
    target.tvAddress = null;
    target.tvViolationAreaEx = null;
    target.tvViolationArea = null;
    target.tvViolationBehaviorEx = null;
    target.tvViolationBehavior = null;
    target.tvViolationCodeEx = null;
    target.tvViolationCode = null;
    target.view = null;
    target.tvDeductionEx = null;
    target.tvDeduction = null;
    target.tvFineEx = null;
    target.tvFine = null;
    target.tvLateFeeEx = null;
    target.tvLateFee = null;
    target.tvMyselfEx = null;
    target.tvMyself = null;
    target.tvItselfEx = null;
    target.tvItself = null;
    target.btnMyself = null;
    target.btnItself = null;
    target.view22 = null;
    target.llBtn = null;

    // Each anonymous listener holds target, so removing the listeners keeps a view that outlives
    // unbinding from calling back into the activity.
    view2131756035.setOnClickListener(null);
    view2131756035 = null;
    view2131755726.setOnClickListener(null);
    view2131755726 = null;
    view2131755727.setOnClickListener(null);
    view2131755727 = null;

    // Nulling target last is what makes the null check at the top reject a later unbind.
    this.target = null;
  }
}
