/*
 * Lets the user send back the goods of an after-sales order: they pick a shipping company from a
 * list, type a tracking number, and the state change is sent through ASOrderPresenter. initData
 * only reads the order keys and creates the presenter, so submit works at once without loading any
 * details first. A 200 reply closes the screen; errors only close the loading dialog.
 */
package com.eb.xinganxian.controler.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.data.model.bean.AfterSalesOrderChangeStateBean;
import com.eb.xinganxian.data.process.asorder.ASOrderListener;
import com.eb.xinganxian.data.process.asorder.ASOrderPresenter;

import java.util.Arrays;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.ToastUtils;

public class AfterSalesWaitReturnsReturnsActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.text_dhl)
    TextView textDhl;
    @BindView(R.id.ll_dhl)
    LinearLayout llDhl;
    @BindView(R.id.edit_new_express_number)
    EditText editNewExpressNumber;
    @BindView(R.id.text_confirmed_returns)
    TextView textConfirmedReturns;

    private ASOrderPresenter asOrderPresenter;
    private String orderSn;
    private String state;

    /**
     * Built on the first tap of ll_dhl and reused on later taps.
     */
    private OptionsPickerView distributionTypeOptions;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_after_sales_wait_returns_returns;
    }

    @Override
    protected void initData() {
        orderSn = baseBundle.getString("ordersn");
        state = baseBundle.getString("state");
        textTitle.setText("立即退货");

        // No request is made here; the presenter is used only by the submit button.
        asOrderPresenter = new ASOrderPresenter(asOrderListener, this);
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @OnClick({R.id.image_return, R.id.ll_dhl, R.id.text_confirmed_returns})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.ll_dhl:
                if (distributionTypeOptions == null) {
                    distributionTypeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 indexes the same DISTRIBUTIONTYPE array given to setPicker,
                            // so textDhl shows the row the user chose.
                            String tx = AppDataConfig.DISTRIBUTIONTYPE[options1];
                            textDhl.setText(tx);
                        }
                    })
                            .build();
                    distributionTypeOptions.setPicker(Arrays.asList(AppDataConfig.DISTRIBUTIONTYPE), null, null);   //添加数据源
                }
                distributionTypeOptions.show();
                break;
            case R.id.text_confirmed_returns:
                // The checks stop at the first failure, in this order: a company is chosen, a
                // number is entered, and the number is at most 30 characters.
                if (TextUtils.isEmpty(textDhl.getText().toString())) {
                    ToastUtils.show("请选择快递公司");
                    return;
                }

                if (TextUtils.isEmpty(editNewExpressNumber.getText().toString())) {
                    ToastUtils.show("请输入快递单号");
                    return;
                }

                if (editNewExpressNumber.getText().toString().length() > 30) {
                    ToastUtils.show("快递单号不得超过30位");
                    return;
                }
                startLoadingDialog();
                // Sends orderSn, the fixed state value "9", the tracking number and the company
                // text from textDhl.
                asOrderPresenter.afterSalesOrderChangeState(orderSn, "9", editNewExpressNumber.getText().toString(), textDhl.getText().toString());
                break;

        }
    }

    /**
     * Handles only the state-change reply and errors; both callbacks close the loading dialog
     * started on submit.
     */
    ASOrderListener asOrderListener = new ASOrderListener() {
        @Override
        public void afterSalesOrderChangeState(AfterSalesOrderChangeStateBean afterSalesOrderChangeStateBean, int code) {
            super.afterSalesOrderChangeState(afterSalesOrderChangeStateBean, code);
            stopLoadingDialog();
            // Only code 200 closes the screen; other codes leave the form filled so the user can
            // retry.
            if (code == 200) {
                activityFinish();
            }
        }

        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            stopLoadingDialog();
        }
    };
}
