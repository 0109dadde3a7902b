/*
 * Lets the user request a withdrawal of their balance to one of three payout channels. initData
 * reads the available amount from the launch bundle, preselects channel 1 and asks
 * PersonalPresenter for the fee rate of each channel. The poundage callback stores those rates and
 * shows the rate for channel 1. Tapping a channel row updates pay_type, the three checkboxes and
 * the fee hint together. The confirm button checks the form before calling getTiXianData, and each
 * request shows a loading dialog that the matching callback in personalListener dismisses.
 */
package com.eb.xinganxian.controler.personage;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.PoundageBean;
import com.eb.xinganxian.data.model.bean.TiXianBean;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;

import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;

public class TiXianActivity extends BaseActivity {

    @BindView(R.id.text_return)
    TextView textReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.edit_new_password)
    EditText editNewPassword;
    @BindView(R.id.checkbox_wechat)
    CheckBox checkboxWechat;
    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;
    @BindView(R.id.checkbox_alipay)
    CheckBox checkboxAlipay;
    @BindView(R.id.layout_alipay)
    LinearLayout layoutAlipay;
    @BindView(R.id.checkbox_yinlian)
    CheckBox checkboxYinlian;
    @BindView(R.id.layout_yinlian)
    LinearLayout layoutYinlian;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.text_charges_hint)
    TextView textChargesHint;


    private PersonalPresenter personalPresenter;
    /**
     * Available balance as a string from the launch bundle's "money" key; it is shown in the
     * amount hint and parsed as the upper bound on confirm.
     */
    private String money;
    int pay_type = 1; //支付方式   1：微信 2：支付宝 3：银联
    /**
     * The three rate strings stay empty until the poundage callback fills them, so a channel
     * tapped before then shows a hint with no number before the percent sign.
     */
    String wechat_poundageMoney = "";//微信费率
    String alipay_poundageMoney = "";//支付宝费率
    String yinlian_poundageMoney = "";//银联费率


    @Override
    protected int setLayoutId() {
        return R.layout.activity_ti_xian;
    }

    @Override
    protected void initData() {
        textTitle.setText("提现");
        personalPresenter = new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);
        money = baseBundle.getString("money");
        editMoney.setHint("请输入提现金额，最多可提￥" + money);
        // Preselects the checkbox that matches the initial pay_type of 1; the loading dialog
        // started next is dismissed by the poundage or error callback.
        checkboxWechat.setChecked(true);
        startLoadingDialog();
        personalPresenter.Poundage();
    }


    @OnClick({R.id.layout_wechat, R.id.layout_alipay, R.id.btn_confirm, R.id.layout_yinlian, R.id.text_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_return:
                activityFinish();
                break;
            // Each channel row sets pay_type, checks only its own box and switches the hint to
            // that channel's stored rate, keeping the three in step.
            case R.id.layout_wechat:
                pay_type = 1;
                checkboxAlipay.setChecked(false);
                checkboxWechat.setChecked(true);
                checkboxYinlian.setChecked(false);
                textChargesHint.setText("温馨提示：（费率" + wechat_poundageMoney+"%）");
                break;
            case R.id.layout_alipay:
                pay_type = 2;
                checkboxAlipay.setChecked(true);
                checkboxWechat.setChecked(false);
                checkboxYinlian.setChecked(false);
                textChargesHint.setText("温馨提示：（费率" + alipay_poundageMoney+"%）");
                break;
            case R.id.layout_yinlian:
                pay_type = 3;
                checkboxAlipay.setChecked(false);
                checkboxWechat.setChecked(false);
                checkboxYinlian.setChecked(true);
                textChargesHint.setText("温馨提示：（费率" + yinlian_poundageMoney+"%）");
                break;
            case R.id.btn_confirm:
                // Checks run in order account, amount, password, and the first empty field stops
                // the request with its own toast.
                if (TextUtils.isEmpty(account.getText().toString())) {
                    ToastUtils.show("请输入账号");
                    return;
                } else if (TextUtils.isEmpty(editMoney.getText().toString())) {
                    ToastUtils.show("请输入金额");
                    return;
                } else if (TextUtils.isEmpty(editNewPassword.getText().toString())) {
                    ToastUtils.show("请输入支付密码");
                    return;
                }
                double inputMoney;
                // Text that is not a number, such as "abc", fails Double.valueOf and gets the same
                // toast as an empty amount.
                try {
                    inputMoney = Double.valueOf(editMoney.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.show("请输入金额");
                    return;
                }
                // Example: with a balance of "100.50", an input of 120 is refused here while 100.5
                // passes, since only a greater amount is rejected.
                if (inputMoney > Double.valueOf(money)) {
                    ToastUtils.show("最多可提￥" + money);
                    return;
                }
                startLoadingDialog();
                // Sends the amount as the raw field text, not the parsed double, with the stored
                // userId (empty string if none) and pay_type as a string.
                personalPresenter.getTiXianData(PreferenceUtils.getValue("userId", ""), String.valueOf(pay_type),
                        account.getText().toString(), editMoney.getText().toString(), editNewPassword.getText().toString());
                break;
        }
    }

    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void returnTiXianBeanResult(TiXianBean tiXianBean, int method) {
            super.returnTiXianBeanResult(tiXianBean, method);
            stopLoadingDialog();
            // Both outcomes show the server message, but only code 200 closes the screen;
            // otherwise the form stays filled for another try.
            if (tiXianBean.getCode() == 200) {
                ToastUtils.show(tiXianBean.getMessage());
                finish();
            } else {
                ToastUtils.show(tiXianBean.getMessage());
            }
        }

        @Override
        public void returnErrorResult(String msg, int method) {
            super.returnErrorResult(msg, method);
            stopLoadingDialog();
        }

        @Override
        public void poundage(PoundageBean poundageBean, int method) {
            super.poundage(poundageBean, method);
            stopLoadingDialog();
            if (poundageBean.getCode() == 200) {
                // Rates are read by position: entries 0, 1 and 2 feed pay_type 1, 2 and 3, so the
                // list needs at least three entries in that order. The hint is then set to the
                // channel 1 rate, whichever channel is selected at that moment.
                List<PoundageBean.DataBean> data = poundageBean.getData();
                wechat_poundageMoney = data.get(0).getPoundageMoney();
                alipay_poundageMoney = data.get(1).getPoundageMoney();
                yinlian_poundageMoney= data.get(2).getPoundageMoney();
                textChargesHint.setText("温馨提示：（费率" + wechat_poundageMoney+"%）");

            }
        }
    };
}
