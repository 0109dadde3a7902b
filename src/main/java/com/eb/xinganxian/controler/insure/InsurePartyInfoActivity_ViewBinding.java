/*
 * Binds the views of the InsurePartyInfoActivity layout into the activity's fields and sends
 * clicks on the return text, the certificate-type icon and the next button to the activity's
 * single onClick method. The constructor looks up each id in the given source view and casts the
 * result to the field's type. unbind later clears those same fields and removes the three click
 * listeners. Between those two calls the binding holds the target and the three clickable views,
 * so unbind must follow construction exactly once.
 */
package com.eb.xinganxian.controler.insure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

/**
 * The type parameter lets a subclass of the activity use this binding. target stays non-null from
 * construction until unbind clears it.
 */
public class InsurePartyInfoActivity_ViewBinding<T extends InsurePartyInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These three saved views are the only ones given click listeners. They are kept so that unbind
   * can remove those listeners later.
   */
  private View textReturnView;

  private View ivCertificatesTypeView;

  private View btnNextView;

  /**
   * Must run on the UI thread with the layout already inflated. Each lookup fails at once, with a
   * message naming the field, if the id is missing from source or the view is not of the expected
   * class. Layout ids and field types must therefore change together.
   */
  @UiThread
  public InsurePartyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found once, cast into the field, saved for
    // unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.text_return, "field 'textReturn' and method 'onClick'");
    target.textReturn = Utils.castView(view, R.id.text_return, "field 'textReturn'", TextView.class);
    textReturnView = view;
    // The debouncing listener ignores a click that comes right after another, so a rapid double
    // tap reaches onClick once. All three listeners pass the clicked view on, so onClick has to
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.tvCarOwnerInfoEx = Utils.findRequiredViewAsType(source, R.id.tv_car_owner_info_ex, "field 'tvCarOwnerInfoEx'", TextView.class);
    target.tvCarOwnerInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_owner_info, "field 'tvCarOwnerInfo'", TextView.class);
    // view1 to view8 are bound without a cast, as plain View fields.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvInsurantInfoEx = Utils.findRequiredViewAsType(source, R.id.tv_insurant_info_ex, "field 'tvInsurantInfoEx'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tvInsurantNameEx = Utils.findRequiredViewAsType(source, R.id.tv_insurant_name_ex, "field 'tvInsurantNameEx'", TextView.class);
    target.etInsurantName = Utils.findRequiredViewAsType(source, R.id.et_insurant_name, "field 'etInsurantName'", EditText.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.tvCertificatesTypeEx = Utils.findRequiredViewAsType(source, R.id.tv_certificates_type_ex, "field 'tvCertificatesTypeEx'", TextView.class);
    target.tvCertificatesType = Utils.findRequiredViewAsType(source, R.id.tv_certificates_type, "field 'tvCertificatesType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_certificates_type, "field 'ivCertificatesType' and method 'onClick'");
    target.ivCertificatesType = Utils.castView(view, R.id.iv_certificates_type, "field 'ivCertificatesType'", ImageView.class);
    ivCertificatesTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.tvCertificatesNumberEx = Utils.findRequiredViewAsType(source, R.id.tv_certificates_number_ex, "field 'tvCertificatesNumberEx'", TextView.class);
    target.etCertificatesNumber = Utils.findRequiredViewAsType(source, R.id.et_certificates_number, "field 'etCertificatesNumber'", EditText.class);
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.tvEngineNumberEx = Utils.findRequiredViewAsType(source, R.id.tv_engine_number_ex, "field 'tvEngineNumberEx'", TextView.class);
    target.etEngineNumber = Utils.findRequiredViewAsType(source, R.id.et_engine_number, "field 'etEngineNumber'", EditText.class);
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.tvInsurantPhoneEx = Utils.findRequiredViewAsType(source, R.id.tv_insurant_phone_ex, "field 'tvInsurantPhoneEx'", TextView.class);
    target.etInsurantPhone = Utils.findRequiredViewAsType(source, R.id.et_insurant_phone, "field 'etInsurantPhone'", EditText.class);
    target.view7 = Utils.findRequiredView(source, R.id.view7, "field 'view7'");
    target.tvInsurantEmailEx = Utils.findRequiredViewAsType(source, R.id.tv_insurant_email_ex, "field 'tvInsurantEmailEx'", TextView.class);
    target.etInsurantEmail = Utils.findRequiredViewAsType(source, R.id.et_insurant_email, "field 'etInsurantEmail'", EditText.class);
    target.view8 = Utils.findRequiredView(source, R.id.view8, "field 'view8'");
    target.tvPolicyholderInfoEx = Utils.findRequiredViewAsType(source, R.id.tv_policyholder_info_ex, "field 'tvPolicyholderInfoEx'", TextView.class);
    target.tvPolicyholderInfo = Utils.findRequiredViewAsType(source, R.id.tv_policyholder_info, "field 'tvPolicyholderInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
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
    // A second unbind finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textReturn = null;
    target.textTitle = null;
    target.textRight = null;
    target.tvCarOwnerInfoEx = null;
    target.tvCarOwnerInfo = null;
    target.view1 = null;
    target.tvInsurantInfoEx = null;
    target.view2 = null;
    target.tvInsurantNameEx = null;
    target.etInsurantName = null;
    target.view3 = null;
    target.tvCertificatesTypeEx = null;
    target.tvCertificatesType = null;
    target.ivCertificatesType = null;
    target.view4 = null;
    target.tvCertificatesNumberEx = null;
    target.etCertificatesNumber = null;
    target.view5 = null;
    target.tvEngineNumberEx = null;
    target.etEngineNumber = null;
    target.view6 = null;
    target.tvInsurantPhoneEx = null;
    target.etInsurantPhone = null;
    target.view7 = null;
    target.tvInsurantEmailEx = null;
    target.etInsurantEmail = null;
    target.view8 = null;
    target.tvPolicyholderInfoEx = null;
    target.tvPolicyholderInfo = null;
    target.btnNext = null;

    // Each listener is removed before its saved reference is dropped. Nulling the reference first
    // would lose the only handle to that listener.
    textReturnView.setOnClickListener(null);
    textReturnView = null;
    ivCertificatesTypeView.setOnClickListener(null);
    ivCertificatesTypeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Clearing target last marks the binding as spent, which the null check above relies on.
    this.target = null;
  }
}
