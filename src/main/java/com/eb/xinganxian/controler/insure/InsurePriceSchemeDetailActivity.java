/*
 * Shows one insurance quotation scheme and lets the user either phone for help or buy it: vehicle
 * details from a nested Bundle, the quote number, the total premium and the list of per-coverage
 * fees. initData reads everything from baseBundle and creates homePresenter, and insureBuy depends
 * on both. Buying runs openPayDialog → insureBuy, which packs the bundle fields and fee list into
 * one HomePresenter request with a pay-type code. homeListener receives the reply, stores orderSn
 * and hands off to goAliPay or goWeChatPay. goAliPay works on a worker thread and posts its result
 * back through mHandler.
 */
package com.eb.xinganxian.controler.insure;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.insure.adapter.InsurePriceSchemeDetailAdapter;
import com.eb.xinganxian.data.PayResult;
import com.eb.xinganxian.data.model.bean.AliPayBean;
import com.eb.xinganxian.data.model.bean.InsureQuotationDeviceBean;
import com.eb.xinganxian.data.model.bean.WatchPayBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.util.DisplayUtil;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.LogUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.widget.CustomDialog;

/**
 * 投保方案
 */
public class InsurePriceSchemeDetailActivity extends BaseActivity {

    @BindView(R.id.text_return)
    TextView textReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.tv_car_owner_name)
    TextView tvCarOwnerName;
    @BindView(R.id.tv_insurant)
    TextView tvInsurant;
    @BindView(R.id.tv_first_time)
    TextView tvFirstTime;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_seat_number)
    TextView tvSeatNumber;
    @BindView(R.id.tv_commercial_insurance_number)
    TextView tvCommercialInsuranceNumber;
    @BindView(R.id.tv_strong_insurance_number)
    TextView tvStrongInsuranceNumber;
    @BindView(R.id.tv_commercial_insurance_time)
    TextView tvCommercialInsuranceTime;
    @BindView(R.id.tv_strong_insurance_time)
    TextView tvStrongInsuranceTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_commercial_insurance_price)
    TextView tvCommercialInsurancePrice;
    @BindView(R.id.tv_strong_insurance_price)
    TextView tvStrongInsurancePrice;
    @BindView(R.id.tv_car_insurance_price)
    TextView tvCarInsurancePrice;
    @BindView(R.id.btn_phone)
    Button btnPhone;
    @BindView(R.id.btn_buy)
    Button btnBuy;

    /**
     * Quote passed in under "CarQuoteGenRsp". It supplies the quote number and total premium, plus
     * the fee list that is both shown in the RecyclerView and sent by insureBuy.
     */
    private InsureQuotationDeviceBean.BodyBean.CarQuoteGenRspListBean.CarQuoteGenRspBean carQuoteGenRspBean;
    private InsurePriceSchemeDetailAdapter insurePriceSchemeDetailAdapter;
    /**
     * Nested bundle of vehicle fields passed in under "firstBundle". insureBuy reads the same
     * nested bundle again from baseBundle instead of using this field.
     */
    private Bundle firstBundle;
    /**
     * Both dialogs are held in fields so the click listeners, which are created inside the builder
     * chains, can dismiss the dialog that build() returns later.
     */
    private CustomDialog goPhoneDialog;
    private CustomDialog customDialog;
    private HomePresenter homePresenter;
    /**
     * Order number from the last aliPay or wechatPay reply with code 200. Each such reply
     * overwrites it.
     */
    private String orderSn;

    @Override
    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {
        super.rxBusOnNext(rxBusMessageBean);
        // Each WeChat branch matches only when the code and the message both equal the same key.
        if (rxBusMessageBean.getCode().equals("wechatPay") && rxBusMessageBean.getMessage().equals("wechatPay")) {
            //微信支付成功回调
        }
        if (rxBusMessageBean.getCode().equals("wechatPayCancel") && rxBusMessageBean.getMessage().equals("wechatPayCancel")) {
            //微信支付取消回调
        }
    }

    /**
     * Centered, 200dp-wide dialog for choosing the payment channel. The tv_alipay option calls
     * insureBuy("2") and tv_wechat calls insureBuy("1"), and each then dismisses the dialog. Back
     * or an outside touch cancels it without sending any request.
     */
    private void openPayDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.style(R.style.Dialog)
                .height(LinearLayout.LayoutParams.WRAP_CONTENT)
                .widthdp(200)
                .cancel(true)
                .cancelTouchout(true)
                .view(R.layout.dialog_violation_pay_type)
                .gravity(Gravity.CENTER)
                .addViewOnclick(R.id.tv_alipay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        insureBuy("2");
                        customDialog.dismiss();
                    }
                }).addViewOnclick(R.id.tv_wechat, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insureBuy("1");
                customDialog.dismiss();
            }
        });
        // customDialog is assigned only here, after the listeners exist. They read the field when
        // tapped, and by then it holds this dialog.
        customDialog = builder.build();
        customDialog.show();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_insure_price_scheme_detail;
    }

    @Override
    protected void initData() {

        textTitle.setText("投保方案");

        // The extras must carry this key, because recyclerView() and the price text dereference
        // the bean right away.
        carQuoteGenRspBean = (InsureQuotationDeviceBean.BodyBean.CarQuoteGenRspListBean.CarQuoteGenRspBean) baseBundle.getSerializable("CarQuoteGenRsp");
        firstBundle = baseBundle.getBundle("firstBundle");

        // Has to come after the line above, because the adapter is built from carQuoteGenRspBean's
        // fee list.
        recyclerView();

        // A missing key shows as empty text. For seatCount, "5" becomes "5座", and an absent value
        // shows just "座".
        tvFirstTime.setText(firstBundle.getString("registrationDate", ""));
        tvCarNumber.setText(firstBundle.getString("carNumber", ""));
        tvCarType.setText(firstBundle.getString("carTypeName", ""));
        tvSeatNumber.setText(firstBundle.getString("seatCount", "") + "座");
        tvCommercialInsuranceTime.setText(firstBundle.getString("shangGuaranteeTime", ""));
        tvStrongInsuranceTime.setText(firstBundle.getString("jiaoGuaranteeTime", ""));
        tvCommercialInsuranceNumber.setText(carQuoteGenRspBean.getQUOTATIONNO());
        // SUMPREMIUM is shown unchanged behind a yuan sign, e.g. "1234.5" → "¥1234.5", with no
        // rounding or formatting.
        tvCommercialInsurancePrice.setText("¥" + carQuoteGenRspBean.getSUMPREMIUM());

        // homeListener is a field initialised at construction, so it already exists when it is
        // handed to the presenter here.
        homePresenter = new HomePresenter(homeListener);

    }

    /**
     * Lists the quote's coverage fee items vertically, using the same list that insureBuy later
     * serialises.
     */
    private void recyclerView() {
        insurePriceSchemeDetailAdapter = new InsurePriceSchemeDetailAdapter(carQuoteGenRspBean.getCarQuoteGenItemKindFeeList().getCarQuoteGenItemKindFee());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(insurePriceSchemeDetailAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // With 4 items, positions 0–2 get the gap and position 3 gets none. The size is
                // taken from the adapter's data, not from the visible children.
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 2dp gap under each item except the last one.
                if (parent.getChildAdapterPosition(view) != insurePriceSchemeDetailAdapter.getData().size() - 1)
                    outRect.bottom = DisplayUtil.dip2px(InsurePriceSchemeDetailActivity.this, 2);
            }
        });
    }

    /**
     * Bound through the ViewBinding for all three ids. Back finishes the activity, the phone
     * button opens the call prompt and the buy button opens the payment choice.
     */
    @OnClick({R.id.text_return, R.id.btn_phone, R.id.btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_return:
                activityFinish();
                break;
            case R.id.btn_phone:
                goPhone();
                break;
            case R.id.btn_buy:
                openPayDialog();
                break;
        }
    }

    /**
     * Bottom-anchored, full-width prompt. Its tip text is replaced with the question shown to the
     * user. Tapping the tip dials the fixed number through IntentUtil and closes the prompt, and
     * cancel only closes it.
     */
    private void goPhone() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        goPhoneDialog = builder.style(R.style.Dialog)
                .height(LinearLayout.LayoutParams.WRAP_CONTENT)
                .width(LinearLayout.LayoutParams.MATCH_PARENT)
                .view(R.layout.dialog_bottom_tip)
                .cancel(true)
                .cancelTouchout(true)
                .gravity(Gravity.BOTTOM)
                .addViewOnclick(R.id.text_tip, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.intentActionCall(InsurePriceSchemeDetailActivity.this, "40000000000");
                        goPhoneDialog.dismiss();
                    }
                }).addViewOnclick(R.id.text_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goPhoneDialog.dismiss();
                    }
                }).build();
        ((TextView) builder.getView(R.id.text_tip)).setText("是否拨打" + "40000000000");
        goPhoneDialog.show();
    }

    /**
     * Collects the vehicle fields from the nested bundle, with the quote number as the insurance
     * argument and SUMPREMIUM as the total. Each fee item becomes a {KINDCODE, BENCHMARKPREMIUM,
     * DISCOUNT, PREMIUM} object, so two fee items yield a two-element array string such as
     * [{...},{...}].
     */
    private void insureBuy(String payType) {
        Bundle bundle = baseBundle.getBundle("firstBundle");
        String registrationDate = bundle.getString("registrationDate");
        String carNumber = bundle.getString("carNumber");
        String carTypeName = bundle.getString("carTypeName");
        String seatCount = bundle.getString("seatCount");
        String insurance = carQuoteGenRspBean.getQUOTATIONNO();
        String shangGuaranteeTime = bundle.getString("shangGuaranteeTime");
        String jiaoGuaranteeTime = bundle.getString("jiaoGuaranteeTime");
        String total = carQuoteGenRspBean.getSUMPREMIUM();
        JSONArray jsonArray = new JSONArray();
        // A single try wraps the whole loop. A JSONException stops adding further items, and the
        // items already added are still sent.
        try {
            for (InsureQuotationDeviceBean.BodyBean.CarQuoteGenRspListBean.CarQuoteGenRspBean.CarQuoteGenItemKindFeeListBean.CarQuoteGenItemKindFeeBean carQuoteGenItemKindFeeBean : carQuoteGenRspBean.getCarQuoteGenItemKindFeeList().getCarQuoteGenItemKindFee()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("KINDCODE", carQuoteGenItemKindFeeBean.getKINDCODE());
                jsonObject.put("BENCHMARKPREMIUM", carQuoteGenItemKindFeeBean.getBENCHMARKPREMIUM());
                jsonObject.put("DISCOUNT", carQuoteGenItemKindFeeBean.getDISCOUNT());
                jsonObject.put("PREMIUM", carQuoteGenItemKindFeeBean.getPREMIUM());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String data = jsonArray.toString();

        // The loading dialog opened here is closed by whichever of homeListener's three callbacks
        // fires.
        startLoadingDialog();
        homePresenter.insureBuy(registrationDate, carNumber, carTypeName, seatCount, insurance, shangGuaranteeTime, jiaoGuaranteeTime, total, data, payType);
    }

    /**
     * Presenter outcomes arrive here. Errors and both payment replies stop the loading dialog, and
     * only code 200 goes on to launch a payment.
     */
    private HomeListener homeListener = new HomeListener() {

        @Override
        public void returnErrorResult(String errorMessage, int position, int code) {
            super.returnErrorResult(errorMessage, position, code);
            stopLoadingDialog();
        }

        @Override
        public void aliPay(AliPayBean aliPayBean, int code) {
            super.aliPay(aliPayBean, code);
            stopLoadingDialog();
            if (code == 200) {
                orderSn = aliPayBean.getOrderSn();
                goAliPay(aliPayBean.getData());
            }
        }

        @Override
        public void wechatPay(WatchPayBean weCharPayBean, int code) {
            super.wechatPay(weCharPayBean, code);
            stopLoadingDialog();
            if (code == 200) {
                orderSn = weCharPayBean.getOrderSn();
                goWeChatPay(weCharPayBean);
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * posted to mHandler with what = SDK_PAY_FLAG, so the toast is shown on the thread that
     * created mHandler.
     */
    public void goAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(InsurePriceSchemeDetailActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.s("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Tag that links goAliPay's message to the matching case in handleMessage. Other what values
     * fall through to default and are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Any resultStatus other than the success code shows the failure toast, and
                    // that includes a missing status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                    } else {
                        ToastUtils.show("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Writes the server's appid into AppDataConfig.WECHAR_APP_ID and registers it with the WeChat
     * SDK before checking anything. That global therefore changes even when WeChat is not
     * installed, in which case only a toast is shown and no request is sent.
     */
    private void goWeChatPay(WatchPayBean weCharPayBean) {
        WatchPayBean.DataBean dataBean = weCharPayBean.getData();
        PayReq req = new PayReq();
        AppDataConfig.WECHAR_APP_ID = dataBean.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(this, dataBean.getAppid());
        api.registerApp(dataBean.getAppid());
        boolean isPaySupported = api.isWXAppInstalled();
        if (!isPaySupported) {
            ToastUtils.show("请先安装微信");
        } else {
            req.appId = dataBean.getAppid();
            req.partnerId = dataBean.getPartnerid();
            req.prepayId = dataBean.getPrepayid();
            req.nonceStr = dataBean.getNoncestr();
            // PayReq.timeStamp is a String, so the numeric value is concatenated into text, e.g.
            // 12345 → "12345".
            req.timeStamp = "" + dataBean.getTimestamp();
            req.packageValue = dataBean.getPackageX();
            req.sign = dataBean.getSign();
            api.sendReq(req);
        }
    }

    /**
     * Tells BaseActivity to use its light status-bar mode for this screen.
     */
    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

}
