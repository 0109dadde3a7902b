/*
 * Collects the vehicle details needed for a car-insurance quote and passes them in a Bundle to
 * InsureRiskConfigurationActivity. initData creates the presenter, the dropdown popups and the
 * date pickers, and onClick needs those objects in place before it can show them. onClick opens
 * the popups, starts the model-name search, toggles the yes/no pairs and, on Next, checks the form
 * in order before moving on. The popups share their choices through fields: the license type,
 * license color and vehicle category codes, and the chosen search result carInfoBean, all of which
 * the Next branch reads. The model search is asynchronous: HomePresenter answers through
 * homeListener, which builds and shows the result popup.
 */
package com.eb.xinganxian.controler.insure;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.insure.adapter.InsureCarTypeNameAdapter;
import com.eb.xinganxian.controler.insure.adapter.InsureDivideAdapter;
import com.eb.xinganxian.controler.violation.adapter.CarNumberAdapter;
import com.eb.xinganxian.data.model.bean.InsureCarTypeQueryBean;
import com.eb.xinganxian.data.model.entity.CarNumberEntity;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.eb.xinganxian.utils.AssetsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.DateUtils;
import ui.zennoria.com.util.DisplayUtil;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.widget.CustomDatePicker;

/**
 * 车险报价的车辆信息填写页面
 */
public class InsureCarInfoActivity extends BaseActivity {

    /**
     * Shows the plate region prefix picked in the region popup. On Next its text is joined in
     * front of the typed plate number.
     */
    @BindView(R.id.tv_select_car_number)
    TextView tvSelectCarNumber;
    /**
     * Holds the plate characters after the prefix. On Next they are upper-cased and appended to
     * the prefix.
     */
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.tv_car_number_type)
    TextView tvCarNumberType;
    @BindView(R.id.tv_car_number_color)
    TextView tvCarNumberColor;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.et_car_type_name)
    EditText etCarTypeName;
    @BindView(R.id.et_car_type_code)
    EditText etCarTypeCode;
    @BindView(R.id.et_engine_number)
    EditText etEngineNumber;
    @BindView(R.id.et_frame_number)
    EditText etFrameNumber;
    @BindView(R.id.et_purchase_price)
    EditText etPurchasePrice;
    @BindView(R.id.et_displacement)
    EditText etDisplacement;
    @BindView(R.id.tv_select_last_year_insurance_company)
    TextView tvSelectLastYearInsuranceCompany;
    /**
     * Start-date fields are filled only by the date pickers. Picking a start date also fills the
     * matching end-date field with start plus one year minus one day.
     */
    @BindView(R.id.tv_jiao_guarantee_time)
    TextView tvJiaoGuaranteeTime;
    @BindView(R.id.tv_jiao_guarante_end_time)
    TextView tvJiaoGuaranteEndTime;
    @BindView(R.id.tv_shang_guarantee_time)
    TextView tvShangGuaranteeTime;
    @BindView(R.id.tv_shang_guarantee_end_time)
    TextView tvShangGuaranteeEndTime;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.text_return)
    TextView textReturn;
    @BindView(R.id.tv_registration_date)
    TextView tvRegistrationDate;
    @BindView(R.id.et_car_owner_id_number)
    EditText etCarOwnerIdNumber;
    @BindView(R.id.et_intentional_insurance_company)
    EditText etIntentionalInsuranceCompany;
    /**
     * The two views in each yes/no pair are toggled by clickTransferCarYOrN and clickLoanCarYOrN.
     * The enabled state is the only record of the choice.
     */
    @BindView(R.id.tv_transfer_car_y)
    TextView tvTransferCarY;
    @BindView(R.id.tv_transfer_car_n)
    TextView tvTransferCarN;
    @BindView(R.id.tv_loan_car_y)
    TextView tvLoanCarY;
    @BindView(R.id.tv_loan_car_n)
    TextView tvLoanCarN;
    @BindView(R.id.et_seating)
    EditText etSeating;
    @BindView(R.id.et_quality)
    EditText etQuality;
    @BindView(R.id.et_insurance_arear)
    EditText etInsuranceArear;
    @BindView(R.id.et_repair_code)
    EditText etRepairCode;
    @BindView(R.id.et_group_code)
    EditText etGroupCode;
    @BindView(R.id.et_select_quotation_company)
    EditText etSelectQuotationCompany;
    /**
     * Tapping this icon searches for models matching the text in etCarTypeName.
     */
    @BindView(R.id.iv_search_car_type_name)
    ImageView ivSearchCarTypeName;
    @BindView(R.id.et_brand_model)
    EditText etBrandModel;

    /**
     * Adapters behind the popup lists. The item decorations and click handlers read each adapter's
     * getData() to find the last row and the tapped entry.
     */
    private CarNumberAdapter carNumberAdapter;
    /**
     * License type, license color and vehicle category popups all use InsureDivideAdapter. Each
     * item is a comma-separated "code,label" string from AppDataConfig.
     */
    private InsureDivideAdapter licenseTypeAdapter;
    private InsureDivideAdapter licenseColorAdapter;
    private InsureDivideAdapter carTypeAdapter;
    private InsureCarTypeNameAdapter insureCarTypeNameAdapter;
    /**
     * initData builds these popups and later clicks reuse them. carTypeWindow holds the plate
     * region prefixes and carTypeWindow1 the vehicle categories.
     */
    private PopupWindow carTypeWindow;
    private PopupWindow licenseTypeWindow;
    private PopupWindow licenseColorWindow;
    private PopupWindow carTypeWindow1;
    /**
     * Replaced by a new popup on every successful model search.
     */
    private PopupWindow carTypeNameWindow;
    /**
     * Each picker is assigned inside its matching init method. onClick calls show on it, so the
     * init method must have run first.
     */
    private CustomDatePicker registrationDateDatePicker;
    private CustomDatePicker jiaoGuaranteeDatePicker;
    private CustomDatePicker jiaoGuaranteeEndDatePicker;
    private CustomDatePicker shangGuaranteeDatePicker;
    private CustomDatePicker shangGuaranteeEndDatePicker;

    /**
     * Codes from the part before the comma of the chosen entry. They stay empty until a choice is
     * made and go into the Bundle unchanged on Next.
     */
    private String licenseTypeCode = "";
    private String licenseColorCode = "";
    private String carType1 = "";
    /**
     * The model row picked from the search popup. It is null until a row is tapped, and Next stops
     * with a toast while it is null. Editing etCarTypeName afterwards does not reset it.
     */
    private InsureCarTypeQueryBean.BodyBean.CarInfosBean.CarInfoBean carInfoBean;

    /**
     * Built in initData with homeListener, so search results come back through that listener.
     */
    private HomePresenter homePresenter;

    /**
     * Receives the presenter's callbacks. Both overrides close the loading dialog that the search
     * click opened, so the dialog never stays on after a reply.
     */
    private HomeListener homeListener = new HomeListener() {
        @Override
        public void returnErrorResult(String callback, int type, int error) {
            // On a failed request only the loading dialog is closed. Any message display is left
            // to the superclass method.
            super.returnErrorResult(callback, type, error);
            stopLoadingDialog();
        }

        // Result of the model-name search started from the search icon.
        @Override
        public void insureCarTypeQuery(InsureCarTypeQueryBean resultParams, String code) {
            super.insureCarTypeQuery(resultParams, code);
            stopLoadingDialog();
            // Response code "1" means success and opens the result popup. Any other code shows the
            // error message from the response head instead.
            if (code.equals("1")) {
                initCarTypeNamePopup(resultParams.getBody().getCarInfos().getCarInfo());
            } else {
                ToastUtils.show(resultParams.getResponsehead().getError_message());
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_insure_car_info;
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void initData() {
        // Must exist before the search icon is tapped, because that branch calls
        // insureCarTypeQuery on it.
        homePresenter = new HomePresenter(homeListener);
        textTitle.setText("车险比价");
        //车牌地区简称的弹窗
        initCarTypePopup();
        //车牌种类的弹窗
        initLicenseTypePopup();
        //车牌底色的弹窗
        initLicenseColorPopup();
        //车型的弹窗
        initCarTypePopup1();
        //车辆注册日期的弹窗
        initRegistrationDate();
        //交强险起保日期的弹窗
        initJiaoGuaranteeDate();
        //商业险起保日期的弹窗
        initShangGuaranteeeDate();
    }

    @OnClick({2131756035, 2131755392, 2131755399, 2131755475, 2131755451, 2131755452, 2131755455, 2131755456,
            2131755406, 2131755465, 2131755471, 2131755436, 2131755439, 2131755442, 2131755448})
    public void onClick(View view) {
        // Dispatches on the id of the clicked view. Each case either shows a prebuilt popup or
        // picker, starts the search, toggles a yes/no pair, submits the form or closes the screen.
        switch (view.getId()) {
            case R.id.tv_select_car_number:
                // Offsets are in pixels. The popup opens 50px to the left of the anchor and 10px
                // above its bottom edge. The other dropdowns use the same offsets.
                carTypeWindow.showAsDropDown(tvSelectCarNumber, -50, -10);
                break;
            case R.id.tv_registration_date:
                // The picker opens on today, which is also the latest date initRegistrationDate
                // allows.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String now = sdf.format(new Date());
                registrationDateDatePicker.show(now);
                break;
            case R.id.tv_car_number_type:
                licenseTypeWindow.showAsDropDown(tvCarNumberType, -50, -10);
                break;
            case R.id.tv_car_number_color:
                licenseColorWindow.showAsDropDown(tvCarNumberColor, -50, -10);
                break;
            case R.id.tv_car_type:
                carTypeWindow1.showAsDropDown(tvCarType, -50, -10);
                break;
            case R.id.iv_search_car_type_name:
                // The search needs a non-empty name. Without one it shows a toast and returns
                // before the loading dialog starts, so no dialog is left open.
                if (TextUtils.isEmpty(etCarTypeName.getText().toString())) {
                    ToastUtils.show("请输入车型名称");
                    return;
                }
                // Paired with stopLoadingDialog in both homeListener callbacks.
                startLoadingDialog();
                homePresenter.insureCarTypeQuery(etCarTypeName.getText().toString());
                break;
            case R.id.tv_transfer_car_y:
                // 0 selects "yes" and 1 selects "no". The helpers disable the chosen view and
                // enable the other one.
                clickTransferCarYOrN(0);
                break;
            case R.id.tv_transfer_car_n:
                clickTransferCarYOrN(1);
                break;
            case R.id.tv_loan_car_y:
                clickLoanCarYOrN(0);
                break;
            case R.id.tv_loan_car_n:
                clickLoanCarYOrN(1);
                break;
            case R.id.tv_jiao_guarantee_time:
                // Start pickers open on tomorrow, which is also the earliest date
                // initJiaoGuaranteeDate allows. add(DATE, 1) carries over month and year, so the
                // last day of a month becomes the first day of the next month.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, 1);
                String now1 = sdf1.format(c.getTime());
                jiaoGuaranteeDatePicker.show(now1);
                break;
            case R.id.tv_shang_guarantee_time:
                // Same as the compulsory start picker: it opens on tomorrow, the lower bound set
                // in initShangGuaranteeeDate.
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Calendar c1 = Calendar.getInstance();
                c1.add(Calendar.DATE, 1);
                String now2 = sdf2.format(c1.getTime());
                shangGuaranteeDatePicker.show(now2);
                break;
            case R.id.btn_next:
                // Checks run in form order and stop at the first empty field, so one toast names
                // one missing item. The chooser fields are checked by their shown text, not by the
                // stored codes, but each popup click sets the text and the code together.
                if (TextUtils.isEmpty(etCarNumber.getText().toString())) {
                    ToastUtils.show("请输入车牌");
                    return;
                }
                if (TextUtils.isEmpty(tvCarNumberType.getText().toString())) {
                    ToastUtils.show("请选择车牌种类");
                    return;
                }
                if (TextUtils.isEmpty(tvCarNumberColor.getText().toString())) {
                    ToastUtils.show("请选择车牌底色");
                    return;
                }
                if (TextUtils.isEmpty(tvCarType.getText().toString())) {
                    ToastUtils.show("请选择车辆种类");
                    return;
                }
                if (TextUtils.isEmpty(etCarTypeName.getText().toString())) {
                    ToastUtils.show("请输入车型名称");
                    return;
                }
                // A typed model name alone is not enough. A search result must have been picked,
                // because the Bundle takes its model data from carInfoBean.
                if (carInfoBean == null) {
                    ToastUtils.show("请选择对应车型");
                    return;
                }
                if (TextUtils.isEmpty(tvRegistrationDate.getText().toString())) {
                    ToastUtils.show("请选择车辆注册日期");
                    return;
                }
                if (TextUtils.isEmpty(etEngineNumber.getText().toString())) {
                    ToastUtils.show("请输入发动机号");
                    return;
                }
                if (TextUtils.isEmpty(etFrameNumber.getText().toString())) {
                    ToastUtils.show("请输入车架号");
                    return;
                }
                if (TextUtils.isEmpty(tvJiaoGuaranteeTime.getText().toString())) {
                    ToastUtils.show("请选择交强险车船险起保时间");
                    return;
                }
                if (TextUtils.isEmpty(tvJiaoGuaranteEndTime.getText().toString())) {
                    ToastUtils.show("请选择交强险车船险终保时间");
                    return;
                }
                if (TextUtils.isEmpty(tvShangGuaranteeTime.getText().toString())) {
                    ToastUtils.show("请选择商业险起保时间");
                    return;
                }
                if (TextUtils.isEmpty(tvShangGuaranteeEndTime.getText().toString())) {
                    ToastUtils.show("请选择商业险终保时间");
                    return;
                }
                // These keys are what the next screen receives. All values are strings, and the
                // dates keep the yyyy-MM-dd form shown in the fields.
                Bundle bundle = new Bundle();
                // Prefix text plus the typed plate, upper-cased with the default locale. For
                // example, prefix "X" and typed "ab12c" give "XAB12C".
                bundle.putString("carNumber", tvSelectCarNumber.getText().toString() + etCarNumber.getText().toString().toUpperCase());
                bundle.putString("licenseTypeCode", licenseTypeCode);
                bundle.putString("licenseColorCode", licenseColorCode);
                bundle.putString("carType1", carType1);
                // Model name, id, price, seats, tonnage and exhaust all come from the chosen
                // search result, not from the matching edit fields. Any null value becomes the
                // string "0", so no null is put into the Bundle.
                bundle.putString("carTypeName", carInfoBean.getVEHICLENAME() == null ? "0" : carInfoBean.getVEHICLENAME());
                bundle.putString("carTypeCode", carInfoBean.getVEHICLEID() == null ? "0" : carInfoBean.getVEHICLEID());
                bundle.putString("purchasePrice", carInfoBean.getPRICEP() == null ? "0" : carInfoBean.getPRICEP());
                bundle.putString("seatCount", carInfoBean.getVEHICLESEAT() == null ? "0" : carInfoBean.getVEHICLESEAT());
                bundle.putString("tonCount", carInfoBean.getVEHICLETONNAGE() == null ? "0" : carInfoBean.getVEHICLETONNAGE());
                bundle.putString("exhaustScale", carInfoBean.getVEHICLEEXHAUST() == null ? "0" : carInfoBean.getVEHICLEEXHAUST());
                bundle.putString("registrationDate", tvRegistrationDate.getText().toString());
                bundle.putString("engineNumber", etEngineNumber.getText().toString());
                bundle.putString("frameNumber", etFrameNumber.getText().toString());
                bundle.putString("jiaoGuaranteeTime", tvJiaoGuaranteeTime.getText().toString());
                bundle.putString("jiaoGuaranteeEndTime", tvJiaoGuaranteEndTime.getText().toString());
                bundle.putString("shangGuaranteeTime", tvShangGuaranteeTime.getText().toString());
                bundle.putString("shangGuaranteeEndTime", tvShangGuaranteeEndTime.getText().toString());
                // Only the fields listed above are passed on. The transfer and loan toggles and
                // the other edit fields are not sent.
                IntentUtil.startActivity(this, InsureRiskConfigurationActivity.class, bundle);
                break;
            case R.id.text_return:
                activityFinish();
                break;
        }
    }

    //****************    TextView的方法     *****************
    //车辆过户的方法
    private void clickTransferCarYOrN(int yOrn) {
        // After any call exactly one view of the pair is disabled, and that view marks the current
        // answer.
        if (yOrn == 0) {
            tvTransferCarY.setEnabled(false);
            tvTransferCarN.setEnabled(true);
        } else {
            tvTransferCarY.setEnabled(true);
            tvTransferCarN.setEnabled(false);
        }
    }

    //贷款车的方法
    private void clickLoanCarYOrN(int yOrn) {
        // Same toggle rule as clickTransferCarYOrN, applied to the loan pair.
        if (yOrn == 0) {
            tvLoanCarY.setEnabled(false);
            tvLoanCarN.setEnabled(true);
        } else {
            tvLoanCarY.setEnabled(true);
            tvLoanCarN.setEnabled(false);
        }
    }
    //****************    End TextView的方法     *****************

    //*******************     弹窗方法      *****************
    /**
     * 车牌地区简称
     */
    private void initCarTypePopup() {
        // Parses the carNumber.json asset into CarNumberEntity items. The anonymous TypeToken
        // subclass keeps the generic list type, so Gson can build typed elements.
        List<CarNumberEntity> carNumberList = new Gson().fromJson(AssetsUtil.getJson("carNumber.json", this),
                new TypeToken<List<CarNumberEntity>>() {
                }.getType());

        carNumberAdapter = new CarNumberAdapter(carNumberList);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_car_type, null, false);
        // Size is 80 by 260 dp converted to pixels. The last argument makes the popup focusable,
        // so it takes key and touch input while open.
        carTypeWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 80), DisplayUtil.dip2px(this, 260), true);
        // A background drawable is set so that tapping outside the popup can dismiss it, together
        // with setOutsideTouchable.
        carTypeWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        carTypeWindow.setOutsideTouchable(true);  //设置外部可触摸
        carTypeWindow.setTouchable(true); //响应窗口内部的触摸事件
        carTypeWindow.setAnimationStyle(R.style.LeftTopPopAnim);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Reserves 1px below every row except the last. With 5 items, positions 0 to 3 get
                // bottom = 1 and position 4 gets none.
                if (parent.getChildAdapterPosition(view) != carNumberAdapter.getData().size() - 1) {
                    outRect.bottom = 1;
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Draws the 1px grey line into the gap reserved by getItemOffsets. It covers the
                // width between the RecyclerView's left and right padding.
                Paint dividerPaint = new Paint();
                dividerPaint.setColor(getResources().getColor(R.color.color_99));
                int childCount = parent.getChildCount();
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    // Only rows currently attached are visited. The last adapter row is skipped so
                    // no line appears under the final item.
                    if (parent.getChildAdapterPosition(view) == carNumberAdapter.getData().size() - 1)
                        continue;
                    // The line runs from the child's bottom edge to 1px below it, which exactly
                    // fills the reserved offset.
                    int top = view.getBottom();
                    int bottom = view.getBottom() + 1;
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }
        });
        recyclerView.setAdapter(carNumberAdapter);
        carNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the display text changes. The region prefix has no separate code field and
                // is read back from this TextView on Next.
                tvSelectCarNumber.setText(((CarNumberEntity) carNumberAdapter.getData().get(position)).getCarPrefix());
                carTypeWindow.dismiss();
            }
        });
    }

    //车牌种类
    private void initLicenseTypePopup() {
        // Each AppDataConfig.licenseType entry is split at the comma when tapped, so every entry
        // must contain one or the [1] index throws.
        licenseTypeAdapter = new InsureDivideAdapter(Arrays.asList(AppDataConfig.licenseType));
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_car_type, null, false);
        // Wider than the other chooser popups (130 dp instead of 80 dp). Height, decoration and
        // behaviour are the same.
        licenseTypeWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 130), DisplayUtil.dip2px(this, 260), true);
        licenseTypeWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        licenseTypeWindow.setOutsideTouchable(true);  //设置外部可触摸
        licenseTypeWindow.setTouchable(true); //响应窗口内部的触摸事件
        licenseTypeWindow.setAnimationStyle(R.style.LeftTopPopAnim);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != licenseTypeAdapter.getData().size() - 1) {
                    outRect.bottom = 1;
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                Paint dividerPaint = new Paint();
                dividerPaint.setColor(getResources().getColor(R.color.color_99));
                int childCount = parent.getChildCount();
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    if (parent.getChildAdapterPosition(view) == licenseTypeAdapter.getData().size() - 1)
                        continue;
                    int top = view.getBottom();
                    int bottom = view.getBottom() + 1;
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }
        });
        recyclerView.setAdapter(licenseTypeAdapter);
        licenseTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For an entry "A,B" the label B is shown and the code A is stored. split is run
                // separately for the label and the code.
                tvCarNumberType.setText(((String) licenseTypeAdapter.getData().get(position)).split(",")[1]);
                licenseTypeCode = ((String) licenseTypeAdapter.getData().get(position)).split(",")[0];
                licenseTypeWindow.dismiss();
            }
        });
    }

    //车牌底色
    private void initLicenseColorPopup() {
        // Built like the license type popup, using AppDataConfig.licenseColor entries.
        licenseColorAdapter = new InsureDivideAdapter(Arrays.asList(AppDataConfig.licenseColor));
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_car_type, null, false);
        licenseColorWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 80), DisplayUtil.dip2px(this, 260), true);
        licenseColorWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        licenseColorWindow.setOutsideTouchable(true);  //设置外部可触摸
        licenseColorWindow.setTouchable(true); //响应窗口内部的触摸事件
        licenseColorWindow.setAnimationStyle(R.style.LeftTopPopAnim);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != licenseColorAdapter.getData().size() - 1) {
                    outRect.bottom = 1;
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                Paint dividerPaint = new Paint();
                dividerPaint.setColor(getResources().getColor(R.color.color_99));
                int childCount = parent.getChildCount();
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    if (parent.getChildAdapterPosition(view) == licenseColorAdapter.getData().size() - 1)
                        continue;
                    int top = view.getBottom();
                    int bottom = view.getBottom() + 1;
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }
        });
        recyclerView.setAdapter(licenseColorAdapter);
        licenseColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The label after the comma goes to the view and the code before it goes to
                // licenseColorCode, which is sent on Next.
                tvCarNumberColor.setText(((String) licenseColorAdapter.getData().get(position)).split(",")[1]);
                licenseColorCode = ((String) licenseColorAdapter.getData().get(position)).split(",")[0];
                licenseColorWindow.dismiss();
            }
        });
    }

    //车型的弹窗
    private void initCarTypePopup1() {
        // Vehicle category chooser backed by AppDataConfig.insureCarType, with the same
        // "code,label" entries.
        carTypeAdapter = new InsureDivideAdapter(Arrays.asList(AppDataConfig.insureCarType));
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_car_type, null, false);
        carTypeWindow1 = new PopupWindow(contentView, DisplayUtil.dip2px(this, 80), DisplayUtil.dip2px(this, 260), true);
        carTypeWindow1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        carTypeWindow1.setOutsideTouchable(true);  //设置外部可触摸
        carTypeWindow1.setTouchable(true); //响应窗口内部的触摸事件
        carTypeWindow1.setAnimationStyle(R.style.LeftTopPopAnim);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != carTypeAdapter.getData().size() - 1) {
                    outRect.bottom = 1;
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                Paint dividerPaint = new Paint();
                dividerPaint.setColor(getResources().getColor(R.color.color_99));
                int childCount = parent.getChildCount();
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    if (parent.getChildAdapterPosition(view) == carTypeAdapter.getData().size() - 1)
                        continue;
                    int top = view.getBottom();
                    int bottom = view.getBottom() + 1;
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }
        });
        recyclerView.setAdapter(carTypeAdapter);
        carTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets the category label. carType1 gets the code that Next sends under
                // "carType1".
                tvCarType.setText(((String) carTypeAdapter.getData().get(position)).split(",")[1]);
                carType1 = ((String) carTypeAdapter.getData().get(position)).split(",")[0];
                carTypeWindow1.dismiss();
            }
        });
    }

    //车型名称弹窗
    private void initCarTypeNamePopup(List<InsureCarTypeQueryBean.BodyBean.CarInfosBean.CarInfoBean> carInfoBeanList) {
        // Called from the search callback with the returned models. Each call builds a fresh
        // adapter and popup, replacing the previous fields.
        insureCarTypeNameAdapter = new InsureCarTypeNameAdapter(carInfoBeanList);
        // Uses its own layout and a wider 200 dp window. The divider logic matches the other
        // popups but reads this adapter's data.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_insure_car_type_name, null, false);
        carTypeNameWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 200), DisplayUtil.dip2px(this, 260), true);
        carTypeNameWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        carTypeNameWindow.setOutsideTouchable(true);  //设置外部可触摸
        carTypeNameWindow.setTouchable(true); //响应窗口内部的触摸事件
        carTypeNameWindow.setAnimationStyle(R.style.LeftTopPopAnim);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != insureCarTypeNameAdapter.getData().size() - 1) {
                    outRect.bottom = 1;
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                Paint dividerPaint = new Paint();
                dividerPaint.setColor(getResources().getColor(R.color.color_99));
                int childCount = parent.getChildCount();
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    if (parent.getChildAdapterPosition(view) == insureCarTypeNameAdapter.getData().size() - 1)
                        continue;
                    int top = view.getBottom();
                    int bottom = view.getBottom() + 1;
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }
        });
        recyclerView.setAdapter(insureCarTypeNameAdapter);
        insureCarTypeNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Writes "name(id)" into the search box. For example, name N and id 7 give "N(7)".
                // A later search sends that combined text as the query.
                etCarTypeName.setText(insureCarTypeNameAdapter.getData().get(position).getVEHICLENAME() + "(" +
                        insureCarTypeNameAdapter.getData().get(position).getVEHICLEID() + ")");
                // Stores the whole row. Next reads the name, id, price, seats, tonnage and exhaust
                // from it.
                carInfoBean = insureCarTypeNameAdapter.getData().get(position);
                carTypeNameWindow.dismiss();
            }
        });

        // Shown right after it is built, anchored under the model-name field with the same offsets
        // as the other dropdowns.
        carTypeNameWindow.showAsDropDown(etCarTypeName, -50, -10);
    }

    /**
     * Registration dates range from the formatted epoch instant, new Date(0), up to today. The
     * epoch date format uses the default locale and time zone.
     */
    private void initRegistrationDate() {
        //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        registrationDateDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns date and time separated by a space. Only the part before the
                // space is kept.
                tvRegistrationDate.setText(time.split(" ")[0]);
            }
        }, new SimpleDateFormat("yyyy-MM-dd").format(new Date(0)), now);
        registrationDateDatePicker.showSpecificTime(false); // 不显示时和分
        registrationDateDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * Compulsory start dates range from tomorrow to the date given by DateUtils.threeYearsLater.
     */
    private void initJiaoGuaranteeDate() {
        //获取当前时间
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        sdf.format(new Date());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        jiaoGuaranteeDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The date part is split on "-" into year, month and day. The month is reduced by
                // one because Calendar months start at 0.
                String timeS = time.split(" ")[0];
                tvJiaoGuaranteeTime.setText(timeS);
                // 终保日期为起保日期加一年减一天
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, Integer.valueOf(timeS.split("-")[0]));
                c.set(Calendar.MONTH, Integer.valueOf(timeS.split("-")[1]) - 1);
                c.set(Calendar.DAY_OF_MONTH, Integer.valueOf(timeS.split("-")[2]));
                // Adds one year, then subtracts one day. A start of 1 March gives 28 or 29
                // February of the next year. A start of 29 February is first clamped by Calendar
                // to 28 February, then becomes 27 February.
                c.add(Calendar.YEAR, 1);
                c.add(Calendar.DAY_OF_MONTH, -1);
                // Reuses the captured yyyy-MM-dd formatter, so the end date has the same form as
                // the start date.
                tvJiaoGuaranteEndTime.setText(sdf.format(c.getTime()));
            }
        }, sdf.format(c.getTime()), DateUtils.threeYearsLater("yyyy-MM-dd"));
        jiaoGuaranteeDatePicker.showSpecificTime(false); // 不显示时和分
        jiaoGuaranteeDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * Picker for setting the compulsory end date directly. It ranges from the epoch date to today
     * and only writes the end field.
     */
    private void initJiaoGuaranteeEndDate() {
        //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        jiaoGuaranteeEndDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvJiaoGuaranteEndTime.setText(time.split(" ")[0]);
            }
        }, new SimpleDateFormat("yyyy-MM-dd").format(new Date(0)), now);
        jiaoGuaranteeEndDatePicker.showSpecificTime(false); // 不显示时和分
        jiaoGuaranteeEndDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * Commercial start picker with the same range and end-date rule as the compulsory one. It
     * writes its own pair of fields.
     */
    private void initShangGuaranteeeDate() {
        //获取当前时间
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        sdf.format(new Date());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        shangGuaranteeDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                String timeS = time.split(" ")[0];
                tvShangGuaranteeTime.setText(timeS);
                // 终保日期为起保日期加一年减一天
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, Integer.valueOf(timeS.split("-")[0]));
                c.set(Calendar.MONTH, Integer.valueOf(timeS.split("-")[1]) - 1);
                c.set(Calendar.DAY_OF_MONTH, Integer.valueOf(timeS.split("-")[2]));
                c.add(Calendar.YEAR, 1);
                c.add(Calendar.DAY_OF_MONTH, -1);
                // The result is written to the commercial end field, using the same
                // plus-one-year-minus-one-day rule as the compulsory picker.
                tvShangGuaranteeEndTime.setText(sdf.format(c.getTime()));
            }
        }, sdf.format(c.getTime()), DateUtils.threeYearsLater("yyyy-MM-dd"));
        shangGuaranteeDatePicker.showSpecificTime(false); // 不显示时和分
        shangGuaranteeDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * Direct picker for the commercial end date. Its range is the epoch date to today, and it only
     * sets tvShangGuaranteeEndTime.
     */
    private void initShangGuaranteeeEndDate() {
        //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        shangGuaranteeEndDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvShangGuaranteeEndTime.setText(time.split(" ")[0]);
            }
        }, new SimpleDateFormat("yyyy-MM-dd").format(new Date(0)), now);
        shangGuaranteeEndDatePicker.showSpecificTime(false); // 不显示时和分
        shangGuaranteeEndDatePicker.setIsLoop(true); // 允许循环滚动
    }
    //*******************   End 弹窗方法      *****************

}
