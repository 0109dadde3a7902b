/*
 * Lets the user choose commercial car-insurance items for a vehicle whose details arrive in the
 * activity's bundle, then sends the choices for a quotation. On start it copies the vehicle fields
 * and asks HomePresenter for the vehicle's actual value. The homeListener callback stores that
 * value in carPrice, or closes the page if the query fails. Each item row pairs a checkbox with a
 * text view; tapping the text, or checking the box, opens a popup list whose pick updates the text
 * and, for the four priced lists, a shared amount field. Pressing next reads those texts, boxes
 * and amounts, builds the ordered item list and calls the quotation request. A successful
 * quotation opens InsurePriceSchemeActivity with the result and the original bundle.
 */
package com.eb.xinganxian.controler.insure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.insure.adapter.InsureDivideAdapter;
import com.eb.xinganxian.data.model.bean.InsureCarPracticalValueBean;
import com.eb.xinganxian.data.model.bean.InsureQuotationDeviceBean;
import com.eb.xinganxian.data.model.entity.CarQuoteItemKindBIListBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.DateUtils;
import ui.zennoria.com.util.DisplayUtil;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.ToastUtils;

/**
 * 车险比价-险种配置页面
 */

public class InsureRiskConfigurationActivity extends BaseActivity {

    /**
     * Sends the value and quotation requests; built in initData with homeListener, whose callbacks
     * receive both answers.
     */
    private HomePresenter homePresenter;
    /**
     * Popup from the most recent showInsurePupopWindow call; each call builds a new window into
     * this field, and the item click listener dismisses it.
     */
    private PopupWindow insurePupopWindow;
    /**
     * Adapter of the most recently built popup list. The divider decoration and the click listener
     * read this field rather than a local, so they always see whichever list was built last.
     */
    private InsureDivideAdapter insureDivideAdapter;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.checkbox_z_car_loss)
    CheckBox checkboxZCarLoss;
    @BindView(R.id.tv_z_car_loss)
    TextView tvZCarLoss;
    @BindView(R.id.checkbox_z_third)
    CheckBox checkboxZThird;
    @BindView(R.id.tv_z_third)
    TextView tvZThird;
    @BindView(R.id.checkbox_z_robbery)
    CheckBox checkboxZRobbery;
    @BindView(R.id.tv_z_robbery)
    TextView tvZRobbery;
    @BindView(R.id.checkbox_z_driver)
    CheckBox checkboxZDriver;
    @BindView(R.id.tv_z_driver)
    TextView tvZDriver;
    @BindView(R.id.checkbox_z_passenger)
    CheckBox checkboxZPassenger;
    @BindView(R.id.tv_z_passenger)
    TextView tvZPassenger;
    @BindView(R.id.checkbox_f_scratch)
    CheckBox checkboxFScratch;
    @BindView(R.id.tv_f_scratch)
    TextView tvFScratch;
    @BindView(R.id.checkbox_f_glass)
    CheckBox checkboxFGlass;
    @BindView(R.id.tv_f_glass)
    TextView tvFGlass;
    @BindView(R.id.checkbox_f_repair_depot)
    CheckBox checkboxFRepairDepot;
    @BindView(R.id.tv_f_repair_depot)
    TextView tvFRepairDepot;
    @BindView(R.id.checkbox_f_autoignition)
    CheckBox checkboxFAutoignition;
    @BindView(R.id.tv_f_autoignition)
    TextView tvFAutoignition;
    @BindView(R.id.checkbox_f_car_loss_not_third)
    CheckBox checkboxFCarLossNotThird;
    @BindView(R.id.tv_f_car_loss_not_third)
    TextView tvFCarLossNotThird;
    @BindView(R.id.checkbox_f_wading)
    CheckBox checkboxFWading;

    /**
     * Vehicle and policy fields from the incoming bundle, forwarded unchanged to the presenter
     * requests; seatCount is also parsed for passenger counts and registrationDate for the
     * quotation mode.
     */
    private String carNumber;
    private String licenseTypeCode;
    private String licenseColorCode;
    private String carType1;
    private String carTypeName;
    private String carTypeCode;
    private String purchasePrice;
    private String seatCount;
    private String tonCount;
    private String exhaustScale;
    private String registrationDate;
    private String engineNumber;
    private String frameNumber;
    private String jiaoGuaranteeTime;
    private String jiaoGuaranteeEndTime;
    private String shangGuaranteeTime;
    private String shangGuaranteeEndTime;
    /**
     * Actual vehicle value as text, set only by a successful value query in homeListener and null
     * until then; the first popup row of the loss and robbery items and their entries on next both
     * read it.
     */
    private String carPrice;
    @BindView(R.id.tv_f_wading)
    TextView tvFWading;
    @BindView(R.id.text_return)
    TextView textReturn;
    @BindView(R.id.text_right)
    TextView textRight;


    /**
     * Items sent to the quotation request; cleared and rebuilt on every next press so repeated
     * presses never pile up entries.
     */
    private List<CarQuoteItemKindBIListBean> biListBeen = new ArrayList<>();
    /**
     * Amounts chosen in the priced popups, stored as the part before the comma of the picked
     * entry; each stays "0" until a choice is made, and picking 不投保 stores "0" again.
     */
    private String thirdPrice = "0";
    private String driverEvery = "0";
    /**
     * Count sent with both driver entries; nothing reassigns it, so it is always "1".
     */
    private String driverCount = "1";
    private String passengerEvery = "0";
    private String glass = "0";

    /**
     * Layout that BaseActivity inflates for this page.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_insure_risk_configuration;
    }

    /**
     * Copies the vehicle fields, starts the value query, then wires the checkbox listeners; the
     * value arrives later in homeListener, so the listeners are active before carPrice is set.
     */
    @Override
    protected void initData() {

        homePresenter = new HomePresenter(homeListener);
        textTitle.setText("车险比价");
        startLoadingDialog();
        // Each key is read with an empty-string default, so a missing key yields "" rather than
        // null.
        carNumber = baseBundle.getString("carNumber", "");
        licenseTypeCode = baseBundle.getString("licenseTypeCode", "");
        licenseColorCode = baseBundle.getString("licenseColorCode", "");
        carType1 = baseBundle.getString("carType1", "");
        carTypeName = baseBundle.getString("carTypeName", "");
        carTypeCode = baseBundle.getString("carTypeCode", "");
        purchasePrice = baseBundle.getString("purchasePrice", "");
        seatCount = baseBundle.getString("seatCount", "");
        tonCount = baseBundle.getString("tonCount", "");
        exhaustScale = baseBundle.getString("exhaustScale", "");
        registrationDate = baseBundle.getString("registrationDate", "");
        engineNumber = baseBundle.getString("engineNumber", "");
        frameNumber = baseBundle.getString("frameNumber", "");
        jiaoGuaranteeTime = baseBundle.getString("jiaoGuaranteeTime", "");
        jiaoGuaranteeEndTime = baseBundle.getString("jiaoGuaranteeEndTime", "");
        shangGuaranteeTime = baseBundle.getString("shangGuaranteeTime", "");
        shangGuaranteeEndTime = baseBundle.getString("shangGuaranteeEndTime", "");
        startLoadingDialog();
        // The loading dialog stays up until one of the value-query callbacks stops it.
        homePresenter.insureCarPracticalValueQuery(carType1, seatCount, tonCount, registrationDate, shangGuaranteeTime, purchasePrice);

        checkStatuChange();

    }


    /**
     * 弹窗
     */
    private void checkStatuChange() {
        // Arguments match the text-click cases in onClick, so checking a box opens the same popup
        // as tapping its text; only the loss and robbery rows pass true.
        checkStatuChangeEx(checkboxZCarLoss, tvZCarLoss, tvZCarLoss, true, 0);
        checkStatuChangeEx(checkboxZThird, tvZThird, tvZThird, false, 1);
        checkStatuChangeEx(checkboxZRobbery, tvZRobbery, tvZRobbery, true, 0);
        checkStatuChangeEx(checkboxZDriver, tvZDriver, tvZDriver, false, 2);
        checkStatuChangeEx(checkboxZPassenger, tvZPassenger, tvZPassenger, false, 3);
        checkStatuChangeEx(checkboxFScratch, tvFScratch, tvFScratch, false, 0);
        checkStatuChangeEx(checkboxFGlass, tvFGlass, tvFGlass, false, 4);
        checkStatuChangeEx(checkboxFRepairDepot, tvFRepairDepot, tvFRepairDepot, false, 0);
        checkStatuChangeEx(checkboxFAutoignition, tvFAutoignition, tvFAutoignition, false, 0);
        checkStatuChangeEx(checkboxFCarLossNotThird, tvFCarLossNotThird, tvFCarLossNotThird, false, 0);
        checkStatuChangeEx(checkboxFWading, tvFWading, tvFWading, false, 0);

    }

    /**
     * At every call site showView and valueView are the same text view; the popup is anchored on
     * the first and the picked label is written into the second.
     */
    private void checkStatuChangeEx(CheckBox checkBox, TextView showView, TextView valueView, Boolean isInsurePrice, int isPrice) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a check opens the popup. Unchecking, including the setChecked(false) done
                // when 不投保 is picked, does nothing here, so the popup does not reopen itself.
                if (b) {
                    showInsurePupopWindow(checkBox, showView, valueView, isInsurePrice, isPrice);
                }
            }
        });
    }

    /**
     * 需要弹窗打开页面
     *
     * @param showView
     * @param valueView
     * @param isPrice   0:不需要赔付标准，1：第三者赔付，2：司机，3：乘客，4：风挡
     */
    private void showInsurePupopWindow(CheckBox checkBox, View showView, View valueView, Boolean isInsurePrice, int isPrice) {
        // One content layout serves every list; each branch only picks the entries and the popup
        // size. Every entry has the form value,label, and the click listener splits it on the
        // comma.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_car_type, null, false);
        // Third-party list; the value part of the pick is stored in thirdPrice.
        if (isPrice == 1) {
            String[] strings = new String[]{"50000,5万", "100000,10万", "200000,20万", "300000,30万", "500000,50万", "1000000,100万", "2000000,200万", "0,不投保"};
            insureDivideAdapter = new InsureDivideAdapter(Arrays.asList(strings));
            insurePupopWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 80), DisplayUtil.dip2px(this, 200), true);
        } else if (isPrice == 2) {
            // Driver list of twenty amounts plus 不投保; the value part is stored in driverEvery.
            String[] strings = new String[]{"10000,1万", "20000,2万", "30000,3万", "40000,4万", "50000,5万", "60000,6万",
                    "70000,7万", "80000,8万", "90000,9万", "100000,10万", "110000,11万", "120000,12万",
                    "130000,13万", "140000,14万", "150000,15万", "160000,16万", "170000,17万", "180000,18万", "190000,19万", "200000,20万", "0,不投保"};
            insureDivideAdapter = new InsureDivideAdapter(Arrays.asList(strings));
            insurePupopWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 80), DisplayUtil.dip2px(this, 200), true);
        } else if (isPrice == 3) {
            // Passenger labels show the amount times seatCount minus one, e.g. seatCount "5" gives
            // 1万×4座. seatCount must parse as an integer here, or Integer.valueOf throws before the
            // popup opens.
            String[] strings = new String[]{"10000,1万×" + (Integer.valueOf(seatCount) - 1) + "座", "20000,2万×" + (Integer.valueOf(seatCount) - 1) + "座", "30000,3万×" + (Integer.valueOf(seatCount) - 1) + "座"
                    , "40000,4万×" + (Integer.valueOf(seatCount) - 1) + "座", "50000,5万×" + (Integer.valueOf(seatCount) - 1) + "座", "60000,6万×" + (Integer.valueOf(seatCount) - 1) + "座",
                    "70000,7万×" + (Integer.valueOf(seatCount) - 1) + "座", "80000,8万×" + (Integer.valueOf(seatCount) - 1) + "座", "90000,9万×" + (Integer.valueOf(seatCount) - 1) + "座"
                    , "100000,10万×" + (Integer.valueOf(seatCount) - 1) + "座", "110000,11万×" + (Integer.valueOf(seatCount) - 1) + "座", "120000,12万×" + (Integer.valueOf(seatCount) - 1) + "座"
                    , "130000,13万×" + (Integer.valueOf(seatCount) - 1) + "座", "140000,14万×" + (Integer.valueOf(seatCount) - 1) + "座", "150000,15万×" + (Integer.valueOf(seatCount) - 1) + "座"
                    , "160000,16万×" + (Integer.valueOf(seatCount) - 1) + "座", "170000,17万×" + (Integer.valueOf(seatCount) - 1) + "座", "180000,18万×" + (Integer.valueOf(seatCount) - 1) + "座"
                    , "190000,19万×" + (Integer.valueOf(seatCount) - 1) + "座", "200000,20万×" + (Integer.valueOf(seatCount) - 1) + "座", "0,不投保"};
            insureDivideAdapter = new InsureDivideAdapter(Arrays.asList(strings));
            insurePupopWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 80), DisplayUtil.dip2px(this, 200), true);
        } else if (isPrice == 4) {
            // Glass entries carry a code rather than an amount before the comma; that code is
            // stored in glass and sent as the glass item's last argument.
            String[] strings = new String[]{"10,国产玻璃", "11,国产玻璃(特殊材质)",
                    "20,进口玻璃", "21,进口玻璃(特殊材质)", "0,不投保"};
            insureDivideAdapter = new InsureDivideAdapter(Arrays.asList(strings));
            insurePupopWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 80), DisplayUtil.dip2px(this, 200), true);
        } else {
            // Two-entry yes/no list used by every isPrice 0 row, hence the 100 dp height instead
            // of 200; no field stores its value part, only the label matters.
            String[] strings = new String[]{",投保", ",不投保"};
            insureDivideAdapter = new InsureDivideAdapter(Arrays.asList(strings));
            insurePupopWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 80), DisplayUtil.dip2px(this, 100), true);
        }
        // A background drawable set together with setOutsideTouchable lets a touch outside the
        // popup dismiss it.
        insurePupopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        insurePupopWindow.setOutsideTouchable(true);
        insurePupopWindow.setTouchable(true);
        insurePupopWindow.setAnimationStyle(R.style.LeftTopPopAnim);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1-pixel divider between rows: getItemOffsets reserves one pixel below every row
        // but the last, and onDraw fills exactly that gap.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            //分割线
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The last row gets no bottom offset, so no divider follows the final entry.
                if (parent.getChildAdapterPosition(view) == insureDivideAdapter.getData().size() - 1) {

                } else {
                    outRect.bottom = 1;
                }
            }

            //分割线颜色
            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(canvas, parent, state);
                // A new Paint is made on each draw pass, coloured from color_99.
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.color_99));

                // Only rows currently attached to the RecyclerView are visited; each divider spans
                // the width inside the padding, from the row's bottom edge down one pixel.
                int childCount = parent.getChildCount();
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    if (parent.getChildAdapterPosition(child) == insureDivideAdapter.getData().size() - 1)
                        continue;
                    int top = child.getBottom();
                    int bottom = child.getBottom() + 1;
                    canvas.drawRect(left, top, right, bottom, paint);

                }
            }


        });
        recyclerView.setAdapter(insureDivideAdapter);

        // Handles a pick: writes the label into valueView, stores the value in the matching amount
        // field, unchecks the box when the last entry (不投保 in every list) is picked, then closes
        // the popup.
        insureDivideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 of a row passing true is the 投保 entry, and it shows the car value instead
                // of its label; carPrice must already hold a number from the value query for
                // Double.valueOf to succeed.
                if (position == 0) {
                    if (isInsurePrice) {
                        Double carPriceD = Double.valueOf(carPrice);
                        String carPriceS;
                        // Values of 10000 or more are shown in whole 万, with the fraction dropped:
                        // "123456.78" becomes 12万. Smaller values are shown as whole numbers, also
                        // with the fraction dropped: "8500" shows as 8500.
                        if (carPriceD >= 10000) {
                            carPriceS = (int) (carPriceD / 10000) + "万";
                        } else {
                            carPriceS = String.valueOf(carPriceD.intValue());
                        }
                        ((TextView) valueView).setText(carPriceS);
                    } else {
                        ((TextView) valueView).setText(insureDivideAdapter.getData().get(position).split(",")[1]);
                    }
                } else {
                    ((TextView) valueView).setText(insureDivideAdapter.getData().get(position).split(",")[1]);
                }
                // Only the priced lists record a value; isPrice 0 rows keep their choice only in
                // the label text, which onClick reads on next.
                if (isPrice == 1) {
                    thirdPrice = insureDivideAdapter.getData().get(position).split(",")[0];
                }
                if (isPrice == 2) {
                    driverEvery = insureDivideAdapter.getData().get(position).split(",")[0];
                }
                if (isPrice == 3) {
                    passengerEvery = insureDivideAdapter.getData().get(position).split(",")[0];
                }
                if (isPrice == 4) {
                    glass = insureDivideAdapter.getData().get(position).split(",")[0];
                }
                // The last entry is 不投保 in every list, so picking it clears the box as well; the
                // label now reads 不投保 and onClick leaves the item out.
                if (position == insureDivideAdapter.getData().size() - 1) {
                    checkBox.setChecked(false);
                }
                // Dismissed after every pick; the next tap builds a fresh window and adapter.
                insurePupopWindow.dismiss();
            }
        });


        // Shown below the tapped text view, shifted 50 px left and 10 px up.
        insurePupopWindow.showAsDropDown(showView, -50, -10);
    }


    /**
     * Status bar mode constant taken from BaseActivity.
     */
    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }


    /**
     * Each item's text opens its popup with the same arguments checkStatuChange gives that item's
     * checkbox, so the text can change a choice without toggling the box.
     */
    @OnClick({R.id.text_return, R.id.btn_next, R.id.tv_z_car_loss, R.id.tv_z_third, R.id.tv_z_robbery, R.id.tv_z_driver, R.id.tv_z_passenger, R.id.tv_f_scratch, R.id.tv_f_glass, R.id.tv_f_repair_depot, R.id.tv_f_autoignition, R.id.tv_f_car_loss_not_third
            , R.id.tv_f_wading})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Items are added in a fixed order, and that order sets each item's ITEMKINDNO
                // below.
                biListBeen.clear();
                //机动车损失保险

                if (!tvZCarLoss.getText().toString().equals("不投保")) {
                    // The five main items are included whenever their label is anything but 不投保. A
                    // checked box adds a 不计免赔 entry right after the main one and changes the main
                    // entry's seventh argument; the amount here is carPrice.
                    if (checkboxZCarLoss.isChecked()) {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050202", "机动车损失保险", "1", carPrice, "0", "1", "10001000", "Y", "0"));
                        biListBeen.add(new CarQuoteItemKindBIListBean("050930", "不计免赔险（车损险）", "1", carPrice, "0", "1", "20000000", "N", "0"));
                    } else {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050202", "机动车损失保险", "1", carPrice, "0", "1", "10000000", "Y", "0"));
                    }
                }

                //第三者责任保险
                if (!tvZThird.getText().toString().equals("不投保")) {
                    // The third-party amount is thirdPrice, "0" unless a value was picked in its
                    // popup.
                    if (checkboxZThird.isChecked()) {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050602", "第三者责任保险", "1", thirdPrice, "0", "1", "10001000", "Y", "0"));
                        biListBeen.add(new CarQuoteItemKindBIListBean("050931", "不计免赔险（三者险）", "1", thirdPrice, "0", "1", "20000000", "N", "0"));
                    } else {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050602", "第三者责任保险", "1", thirdPrice, "0", "1", "10000000", "Y", "0"));
                    }
                }
                //盗抢险
                if (!tvZRobbery.getText().toString().equals("不投保")) {
                    // Robbery also uses carPrice as its amount, like vehicle loss.
                    if (checkboxZRobbery.isChecked()) {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050501", "盗抢险", "1", carPrice, "0", "1", "10001000", "Y", "0"));
                        biListBeen.add(new CarQuoteItemKindBIListBean("050932", "不计免赔险（盗抢险）", "1", carPrice, "0", "1", "20000000", "N", "0"));
                    } else {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050501", "盗抢险", "1", carPrice, "0", "1", "10000000", "Y", "0"));
                    }

                }
                //司机责任保险

                if (!tvZDriver.getText().toString().equals("不投保")) {
                    // Driver entries pass driverEvery in both amount positions, followed by
                    // driverCount.
                    if (checkboxZDriver.isChecked()) {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050711", "车上人员责任险（司机）", "1", driverEvery, driverEvery, driverCount, "10001000", "Y", "0"));
                        biListBeen.add(new CarQuoteItemKindBIListBean("050933", "不计免赔险（车上人员（司机））", "1", driverEvery, driverEvery, driverCount, "20000000", "N", "0"));
                    } else {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050711", "车上人员责任险（司机）", "1", driverEvery, driverEvery, driverCount, "10000000", "Y", "0"));
                    }

                }

                //乘客责任保险
                if (!tvZPassenger.getText().toString().equals("不投保")) {
                    // Passenger entries pass seatCount minus one as text, e.g. "5" becomes "4";
                    // seatCount must parse as an integer here too.
                    if (checkboxZPassenger.isChecked()) {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050712", "车上人员责任险（乘客）", "1", passengerEvery, passengerEvery, "" + (Integer.valueOf(seatCount) - 1), "10001000", "Y", "0"));
                        biListBeen.add(new CarQuoteItemKindBIListBean("050934", "不计免赔险（车上人员（乘客））", "1", passengerEvery, passengerEvery, "" + (Integer.valueOf(seatCount) - 1), "20000000", "N", "0"));
                    } else {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050712", "车上人员责任险（乘客）", "1", passengerEvery, passengerEvery, "" + (Integer.valueOf(seatCount) - 1), "10000000", "Y", "0"));
                    }

                }

                //车身划痕损失险
                if (tvFScratch.getText().toString().equals("投保")) {
                    // Unlike the main items, scratch and the other extras are added only when the
                    // label equals 投保 exactly, so any other text leaves them out. Scratch sends a
                    // fixed 10000 amount.
                    if (checkboxFScratch.isChecked()) {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050211", "车身划痕损失险", "1", "10000", "0", "0", "20001000", "N", "0"));
                        biListBeen.add(new CarQuoteItemKindBIListBean("050937", "不计免赔险（车身划痕损失险）", "1", "10000", "0", "0", "20000000", "N", "0"));
                    } else {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050211", "车身划痕损失险", "1", "10000", "0", "0", "20000000", "N", "0"));
                    }
                }

                //玻璃单独破碎险
                if (!tvFGlass.getText().toString().equals("不投保")) {
                    // Glass is the exception among the extras: any label but 不投保 includes it, and
                    // the picked glass code goes in the last argument.
                    biListBeen.add(new CarQuoteItemKindBIListBean("050232", "玻璃单独破碎险", "1", "0", "0", "1", "20000000", "N", glass));
                }

                //指定修理厂险
                if (tvFRepairDepot.getText().toString().equals("投保")) {
                    // The repair-depot item has no 不计免赔 entry; its checkbox only opens the popup
                    // and never changes what is sent.
                    biListBeen.add(new CarQuoteItemKindBIListBean("050253", "指定修理厂险", "1", "0", "0", "0", "20000000", "N", "0"));
                }

                //自燃损失险
                if (tvFAutoignition.getText().toString().equals("投保")) {
                    // Self-ignition follows the scratch pattern, with the same fixed 10000 amount.
                    if (checkboxFAutoignition.isChecked()) {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050311", "自燃损失险", "1", "10000", "0", "0", "20001000", "N", "0"));
                        biListBeen.add(new CarQuoteItemKindBIListBean("050935", "不计免赔险（自燃损失险）", "1", "10000", "0", "0", "20000000", "N", "0"));
                    } else {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050311", "自燃损失险", "1", "10000", "0", "0", "20000000", "N", "0"));
                    }
                }

                //机动车损失保险无法找到第三方特约险
                if (tvFCarLossNotThird.getText().toString().equals("投保")) {
                    // Sent as a single entry; its checkbox does not affect what is added.
                    biListBeen.add(new CarQuoteItemKindBIListBean("050451", "机动车损失保险无法找到第三方特约险", "1", "0", "0", "1", "20000000", "N", "0"));
                }

                //发动机涉水损失险
                if (tvFWading.getText().toString().equals("投保")) {
                    // Wading follows the scratch pattern but with a "0" amount.
                    if (checkboxFWading.isChecked()) {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050461", "发动机涉水损失险", "1", "0", "0", "0", "20001000", "N", "0"));
                        biListBeen.add(new CarQuoteItemKindBIListBean("050938", "不计免赔险（发动机涉水损失险）", "1", "0", "0", "0", "20000000", "N", "0"));
                    } else {
                        biListBeen.add(new CarQuoteItemKindBIListBean("050461", "发动机涉水损失险", "1", "0", "0", "0", "20000000", "N", "0"));
                    }
                }
                // ITEMKINDNO is each entry's position as text, from "0" to size minus one, so it
                // follows the order of the blocks above.
                for (int i = 0; i < biListBeen.size(); i++) {
                    biListBeen.get(i).setITEMKINDNO(i + "");
                }
                // An empty list means no commercial item is insured, so a toast is shown and no
                // request is sent.
                if (biListBeen.size() == 0) {
                    ToastUtils.show("至少选择一个商业险投保");
                } else {
                    startLoadingDialog();
                    String mode;
                    // Mode is C1 when DateUtils.differentDays puts the registration date more than
                    // 365 days before today, else C2; e.g. 400 days gives C1, exactly 365 gives
                    // C2. registrationDate is parsed as yyyy-MM-dd, and this ParsePosition form
                    // returns null rather than throwing on text that does not match.
                    if (DateUtils.differentDays(new SimpleDateFormat("yyyy-MM-dd").parse(registrationDate, new ParsePosition(0)), new Date()) > 365) {
                        mode = "C1";
                    } else {
                        mode = "C2";
                    }
                    // Forwards every bundle field plus the built list; the answer returns in
                    // insureQuotationDevice or insureQuotationDeviceError.
                    homePresenter.insureQuotationDevice(carNumber, licenseTypeCode, licenseColorCode, carType1, engineNumber, frameNumber, shangGuaranteeTime, shangGuaranteeEndTime, jiaoGuaranteeTime, jiaoGuaranteeEndTime, registrationDate, carTypeCode, carTypeName, purchasePrice, seatCount, tonCount, exhaustScale, "4401721000157", mode, biListBeen);

                }
                break;
            //机动车损失保险
            case R.id.tv_z_car_loss:
                showInsurePupopWindow(checkboxZCarLoss, tvZCarLoss, tvZCarLoss, true, 0);
                break;
            //第三者责任保险
            case R.id.tv_z_third:
                showInsurePupopWindow(checkboxZThird, tvZThird, tvZThird, false, 1);
                break;
            //盗抢险
            case R.id.tv_z_robbery:
                showInsurePupopWindow(checkboxZRobbery, tvZRobbery, tvZRobbery, true, 0);
                break;
            //车上人员责任险（司机）
            case R.id.tv_z_driver:
                showInsurePupopWindow(checkboxZDriver, tvZDriver, tvZDriver, false, 2);
                break;
            //	车上人员责任险（乘客）
            case R.id.tv_z_passenger:
                showInsurePupopWindow(checkboxZPassenger, tvZPassenger, tvZPassenger, false, 3);
                break;
            //车身划痕损失险
            case R.id.tv_f_scratch:
                showInsurePupopWindow(checkboxFScratch, tvFScratch, tvFScratch, false, 0);
                break;
            //玻璃单独破碎险
            case R.id.tv_f_glass:
                showInsurePupopWindow(checkboxFGlass, tvFGlass, tvFGlass, false, 4);
                break;
            //指定修理厂险
            case R.id.tv_f_repair_depot:
                showInsurePupopWindow(checkboxFRepairDepot, tvFRepairDepot, tvFRepairDepot, false, 0);
                break;
            //自燃损失险
            case R.id.tv_f_autoignition:
                showInsurePupopWindow(checkboxFAutoignition, tvFAutoignition, tvFAutoignition, false, 0);
                break;
            //机动车损失保险无法找到第三方特约险
            case R.id.tv_f_car_loss_not_third:
                showInsurePupopWindow(checkboxFCarLossNotThird, tvFCarLossNotThird, tvFCarLossNotThird, false, 0);
                break;
            //发动机涉水损失险
            case R.id.tv_f_wading:
                showInsurePupopWindow(checkboxFWading, tvFWading, tvFWading, false, 0);
                break;
            // Return closes the page without sending anything.
            case R.id.text_return:
                activityFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Receives both presenter requests for this page. Every overridden callback stops the loading
     * dialog; a failed value query closes the page, while a failed quotation keeps it open for
     * another try.
     */
    private HomeListener homeListener = new HomeListener() {
        @Override
        public void returnErrorResult(String msg, int action, int resultCode) {
            super.returnErrorResult(msg, action, resultCode);
            stopLoadingDialog();
            // Only resultCode 15 closes the page; any other error just ends the loading dialog.
            if (resultCode == 15) {
                activityFinish();
            }
        }

        @Override
        public void insureCarPracticalValue(InsureCarPracticalValueBean insureCarPracticalValueBean, String responseSuccessMsg) {
            super.insureCarPracticalValue(insureCarPracticalValueBean, responseSuccessMsg);
            stopLoadingDialog();
            // A "1" message means the body holds the actual value; any other answer shows the
            // server's error and closes the page, since later steps read carPrice.
            if (responseSuccessMsg.equals("1")) {
                carPrice = insureCarPracticalValueBean.getBody().getCarQuoteGetActualValueRsp().getACTUALVALUE();
            } else {
                ToastUtils.show(insureCarPracticalValueBean.getResponsehead().getError_message());

                activityFinish();
            }
        }

        @Override
        public void insureCarPracticalValueError() {
            super.insureCarPracticalValueError();
            stopLoadingDialog();

            // A value-query error closes the page, as a non-"1" answer does.
            activityFinish();
        }

        @Override
        public void insureQuotationDeviceError() {
            super.insureQuotationDeviceError();
            // The page stays open, so the user can press next again with the same choices.
            stopLoadingDialog();
        }

        @Override
        public void insureQuotationDevice(InsureQuotationDeviceBean insureQuotationDeviceBean, String responseSuccessMsg) {
            super.insureQuotationDevice(insureQuotationDeviceBean, responseSuccessMsg);
            stopLoadingDialog();
            // A "1" message means the body holds the quote list.
            if (responseSuccessMsg.equals("1")) {
                Bundle bundle = new Bundle();
                // Passes the quote list under CarQuoteGenRsp and the whole incoming bundle under
                // firstBundle, so the next page gets both the result and the original vehicle
                // fields.
                bundle.putSerializable("CarQuoteGenRsp", (Serializable) insureQuotationDeviceBean.getBody().getCarQuoteGenRspList().getCarQuoteGenRsp());
                bundle.putBundle("firstBundle", baseBundle);
                IntentUtil.startActivity(InsureRiskConfigurationActivity.this, InsurePriceSchemeActivity.class, bundle);
            } else {
                // On a non-"1" answer the page stays open and shows the server's message.
                ToastUtils.show(insureQuotationDeviceBean.getResponsehead().getError_message());
            }
        }
    };
}
