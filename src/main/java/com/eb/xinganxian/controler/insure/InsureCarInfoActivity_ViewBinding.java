/*
 * Butter Knife binding for InsureCarInfoActivity. The constructor finds every required view under
 * source and stores it in the activity's fields. It also attaches a debouncing click listener to
 * fifteen of those views, each forwarding to target.onClick. The clickable views are kept in
 * private fields so unbind can detach their listeners. unbind runs once after construction: it
 * nulls the activity's view fields, removes the listeners and drops target, and a second call
 * throws IllegalStateException.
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

public class InsureCarInfoActivity_ViewBinding<T extends InsureCarInfoActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the text_return view so unbind can remove its click listener. Each view field below does
   * the same for one clickable view, assigned in the constructor right after that view is found.
   */
  private View view2131756035;

  private View view2131755392;

  /**
   * Keeps the last-year insurance company selector for listener removal in unbind.
   */
  private View view2131755399;

  private View view2131755406;

  private View view2131755436;

  private View view2131755439;

  private View view2131755442;

  /**
   * Together with the next field, keeps the transfer yes and no options, which are separate views
   * with separate listeners.
   */
  private View view2131755451;

  private View view2131755452;

  private View view2131755455;

  private View view2131755456;

  /**
   * Keeps the compulsory-insurance start time selector; the matching end time view has no listener
   * and no field here.
   */
  private View view2131755465;

  private View view2131755471;

  private View view2131755475;

  private View view2131755448;

  /**
   * Runs on the UI thread, and source is the root searched for every id. A required lookup fails
   * with IllegalStateException naming the field when its id is missing from the layout, so the
   * layout and the activity's fields must stay in step.
   */
  @UiThread
  public InsureCarInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message thrown when text_return is missing.
    view = Utils.findRequiredView(source, R.id.text_return, "field 'textReturn' and method 'onClick'");
    // castView checks that the found view is a TextView before the assignment, and fails with the
    // same field name if it is not.
    target.textReturn = Utils.castView(view, R.id.text_return, "field 'textReturn'", TextView.class);
    view2131756035 = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // step posted after the first click, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same target.onClick, which must tell the views apart by
        // id.
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and need no private field here.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_car_number, "field 'tvSelectCarNumber' and method 'onClick'");
    target.tvSelectCarNumber = Utils.castView(view, R.id.tv_select_car_number, "field 'tvSelectCarNumber'", TextView.class);
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text entry fields are only bound for reading and writing text; none of them gets a
    // listener.
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    target.etCarOwnerIdNumber = Utils.findRequiredViewAsType(source, R.id.et_car_owner_id_number, "field 'etCarOwnerIdNumber'", EditText.class);
    // The same click wiring repeats for each selector view: find it, cast it, remember it for
    // unbind, then forward debounced clicks to onClick.
    view = Utils.findRequiredView(source, R.id.tv_select_last_year_insurance_company, "field 'tvSelectLastYearInsuranceCompany' and method 'onClick'");
    target.tvSelectLastYearInsuranceCompany = Utils.castView(view, R.id.tv_select_last_year_insurance_company, "field 'tvSelectLastYearInsuranceCompany'", TextView.class);
    view2131755399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInsuranceArear = Utils.findRequiredViewAsType(source, R.id.et_insurance_arear, "field 'etInsuranceArear'", EditText.class);
    // The registration date selector is wired like the others; what the click opens is decided in
    // the activity's onClick.
    view = Utils.findRequiredView(source, R.id.tv_registration_date, "field 'tvRegistrationDate' and method 'onClick'");
    target.tvRegistrationDate = Utils.castView(view, R.id.tv_registration_date, "field 'tvRegistrationDate'", TextView.class);
    view2131755406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etEngineNumber = Utils.findRequiredViewAsType(source, R.id.et_engine_number, "field 'etEngineNumber'", EditText.class);
    target.etFrameNumber = Utils.findRequiredViewAsType(source, R.id.et_frame_number, "field 'etFrameNumber'", EditText.class);
    target.etBrandModel = Utils.findRequiredViewAsType(source, R.id.et_brand_model, "field 'etBrandModel'", EditText.class);
    target.etPurchasePrice = Utils.findRequiredViewAsType(source, R.id.et_purchase_price, "field 'etPurchasePrice'", EditText.class);
    target.etSeating = Utils.findRequiredViewAsType(source, R.id.et_seating, "field 'etSeating'", EditText.class);
    target.etQuality = Utils.findRequiredViewAsType(source, R.id.et_quality, "field 'etQuality'", EditText.class);
    target.etDisplacement = Utils.findRequiredViewAsType(source, R.id.et_displacement, "field 'etDisplacement'", EditText.class);
    target.etGroupCode = Utils.findRequiredViewAsType(source, R.id.et_group_code, "field 'etGroupCode'", EditText.class);
    target.etRepairCode = Utils.findRequiredViewAsType(source, R.id.et_repair_code, "field 'etRepairCode'", EditText.class);
    // The plate type, plate colour and car type selectors follow, each with its own listener
    // instance but the same forwarding.
    view = Utils.findRequiredView(source, R.id.tv_car_number_type, "field 'tvCarNumberType' and method 'onClick'");
    target.tvCarNumberType = Utils.castView(view, R.id.tv_car_number_type, "field 'tvCarNumberType'", TextView.class);
    view2131755436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_number_color, "field 'tvCarNumberColor' and method 'onClick'");
    target.tvCarNumberColor = Utils.castView(view, R.id.tv_car_number_color, "field 'tvCarNumberColor'", TextView.class);
    view2131755439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType' and method 'onClick'");
    target.tvCarType = Utils.castView(view, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    view2131755442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCarTypeCode = Utils.findRequiredViewAsType(source, R.id.et_car_type_code, "field 'etCarTypeCode'", EditText.class);
    target.etCarTypeName = Utils.findRequiredViewAsType(source, R.id.et_car_type_name, "field 'etCarTypeName'", EditText.class);
    // The transfer yes and no views are bound separately, so onClick receives whichever was tapped
    // and must handle both ids.
    view = Utils.findRequiredView(source, R.id.tv_transfer_car_y, "field 'tvTransferCarY' and method 'onClick'");
    target.tvTransferCarY = Utils.castView(view, R.id.tv_transfer_car_y, "field 'tvTransferCarY'", TextView.class);
    view2131755451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer_car_n, "field 'tvTransferCarN' and method 'onClick'");
    target.tvTransferCarN = Utils.castView(view, R.id.tv_transfer_car_n, "field 'tvTransferCarN'", TextView.class);
    view2131755452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The loan yes and no views follow the same pairing as the transfer options.
    view = Utils.findRequiredView(source, R.id.tv_loan_car_y, "field 'tvLoanCarY' and method 'onClick'");
    target.tvLoanCarY = Utils.castView(view, R.id.tv_loan_car_y, "field 'tvLoanCarY'", TextView.class);
    view2131755455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loan_car_n, "field 'tvLoanCarN' and method 'onClick'");
    target.tvLoanCarN = Utils.castView(view, R.id.tv_loan_car_n, "field 'tvLoanCarN'", TextView.class);
    view2131755456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSelectQuotationCompany = Utils.findRequiredViewAsType(source, R.id.et_select_quotation_company, "field 'etSelectQuotationCompany'", EditText.class);
    target.etIntentionalInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.et_intentional_insurance_company, "field 'etIntentionalInsuranceCompany'", EditText.class);
    // Only the start time views of the compulsory and commercial coverage get click handling;
    // their end time views are bound without listeners.
    view = Utils.findRequiredView(source, R.id.tv_jiao_guarantee_time, "field 'tvJiaoGuaranteeTime' and method 'onClick'");
    target.tvJiaoGuaranteeTime = Utils.castView(view, R.id.tv_jiao_guarantee_time, "field 'tvJiaoGuaranteeTime'", TextView.class);
    view2131755465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJiaoGuaranteEndTime = Utils.findRequiredViewAsType(source, R.id.tv_jiao_guarante_end_time, "field 'tvJiaoGuaranteEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shang_guarantee_time, "field 'tvShangGuaranteeTime' and method 'onClick'");
    target.tvShangGuaranteeTime = Utils.castView(view, R.id.tv_shang_guarantee_time, "field 'tvShangGuaranteeTime'", TextView.class);
    view2131755471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShangGuaranteeEndTime = Utils.findRequiredViewAsType(source, R.id.tv_shang_guarantee_end_time, "field 'tvShangGuaranteeEndTime'", TextView.class);
    // btn_next is cast to Button rather than TextView, so the layout must provide a Button for
    // that id.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131755475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The car type name search icon is cast to ImageView and wired last.
    view = Utils.findRequiredView(source, R.id.iv_search_car_type_name, "field 'ivSearchCarTypeName' and method 'onClick'");
    target.ivSearchCarTypeName = Utils.castView(view, R.id.iv_search_car_type_name, "field 'ivSearchCarTypeName'", ImageView.class);
    view2131755448 = view;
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
    // Reading target into a local lets the null check and the clearing work on the same reference.
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the activity's references to every view assigned in the constructor, in the same
    // set the constructor filled.
    target.textReturn = null;
    target.textTitle = null;
    target.textRight = null;
    target.tvSelectCarNumber = null;
    target.etCarNumber = null;
    target.etCarOwnerIdNumber = null;
    target.tvSelectLastYearInsuranceCompany = null;
    target.etInsuranceArear = null;
    target.tvRegistrationDate = null;
    target.etEngineNumber = null;
    target.etFrameNumber = null;
    target.etBrandModel = null;
    target.etPurchasePrice = null;
    target.etSeating = null;
    target.etQuality = null;
    target.etDisplacement = null;
    target.etGroupCode = null;
    target.etRepairCode = null;
    target.tvCarNumberType = null;
    target.tvCarNumberColor = null;
    target.tvCarType = null;
    target.etCarTypeCode = null;
    target.etCarTypeName = null;
    target.tvTransferCarY = null;
    target.tvTransferCarN = null;
    target.tvLoanCarY = null;
    target.tvLoanCarN = null;
    target.etSelectQuotationCompany = null;
    target.etIntentionalInsuranceCompany = null;
    target.tvJiaoGuaranteeTime = null;
    target.tvJiaoGuaranteEndTime = null;
    target.tvShangGuaranteeTime = null;
    target.tvShangGuaranteeEndTime = null;
    target.btnNext = null;
    target.ivSearchCarTypeName = null;

    // Listeners are removed so the views no longer hold the anonymous listener objects, each of
    // which captures target.
    view2131756035.setOnClickListener(null);
    view2131756035 = null;
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755399.setOnClickListener(null);
    view2131755399 = null;
    view2131755406.setOnClickListener(null);
    view2131755406 = null;
    view2131755436.setOnClickListener(null);
    view2131755436 = null;
    view2131755439.setOnClickListener(null);
    view2131755439 = null;
    view2131755442.setOnClickListener(null);
    view2131755442 = null;
    view2131755451.setOnClickListener(null);
    view2131755451 = null;
    view2131755452.setOnClickListener(null);
    view2131755452 = null;
    view2131755455.setOnClickListener(null);
    view2131755455 = null;
    view2131755456.setOnClickListener(null);
    view2131755456 = null;
    view2131755465.setOnClickListener(null);
    view2131755465 = null;
    view2131755471.setOnClickListener(null);
    view2131755471 = null;
    view2131755475.setOnClickListener(null);
    view2131755475 = null;
    view2131755448.setOnClickListener(null);
    view2131755448 = null;

    // Clearing target last marks the binding as released, so the check at the top of unbind fails
    // on a repeat call.
    this.target = null;
  }
}
