/*
 * Screen of the car insurance flow that collects owner, insured-person and policyholder details
 * through @BindView fields of the layout from setLayoutId. initData sets the title. Clicks on the
 * bound ids go to onClick: the next button opens InsureRiskConfigurationActivity and the return
 * button finishes the screen. The binding must have filled the fields before initData, because
 * initData writes to textTitle.
 */
package com.eb.xinganxian.controler.insure;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;

public class InsurePartyInfoActivity extends BaseActivity {

    /**
     * Each field is filled from the view with the matching id, so the layout must contain every id
     * listed here.
     */
    @BindView(R.id.text_return)
    TextView textReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.tv_car_owner_info)
    TextView tvCarOwnerInfo;
    @BindView(R.id.tv_car_owner_info_ex)
    TextView tvCarOwnerInfoEx;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.et_certificates_number)
    EditText etCertificatesNumber;
    @BindView(R.id.tv_insurant_info_ex)
    TextView tvInsurantInfoEx;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.tv_policyholder_info)
    TextView tvPolicyholderInfo;
    @BindView(R.id.tv_policyholder_info_ex)
    TextView tvPolicyholderInfoEx;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.tv_insurant_name_ex)
    TextView tvInsurantNameEx;
    @BindView(R.id.et_insurant_phone)
    EditText etInsurantPhone;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.tv_insurant_phone_ex)
    TextView tvInsurantPhoneEx;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.et_insurant_email)
    EditText etInsurantEmail;
    @BindView(R.id.view7)
    View view7;
    @BindView(R.id.tv_insurant_email_ex)
    TextView tvInsurantEmailEx;
    @BindView(R.id.view8)
    View view8;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_certificates_type)
    TextView tvCertificatesType;
    @BindView(R.id.iv_certificates_type)
    ImageView ivCertificatesType;
    @BindView(R.id.tv_certificates_type_ex)
    TextView tvCertificatesTypeEx;
    @BindView(R.id.tv_certificates_number_ex)
    TextView tvCertificatesNumberEx;
    @BindView(R.id.et_engine_number)
    EditText etEngineNumber;
    @BindView(R.id.tv_engine_number_ex)
    TextView tvEngineNumberEx;
    @BindView(R.id.et_insurant_name)
    EditText etInsurantName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_insure_party_info;
    }

    @Override
    protected void initData() {
        // This relies on textTitle already being bound when initData runs.
        textTitle.setText("车险比价");
    }

    /**
     * Only these three ids send their clicks to this method.
     */
    @OnClick({R.id.text_return, R.id.tv_certificates_type, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            // Moves to the next step of the flow, the risk configuration screen.
            case R.id.btn_next:
                IntentUtil.startActivity(InsurePartyInfoActivity.this, InsureRiskConfigurationActivity.class);
                break;
            case R.id.text_return:
                activityFinish();
                break;
            // tv_certificates_type is routed here but falls into default, so a click on it does
            // nothing in this method.
            default:
                break;
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
