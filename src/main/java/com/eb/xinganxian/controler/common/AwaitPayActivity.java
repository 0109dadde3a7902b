/*
 * Checkout screen that pays an order by account balance, Alipay or WeChat Pay. initData reads
 * totalPrice, orderId and selectPayOrderType from the launch bundle, shows the price, and hides
 * the two third-party options when the price is zero or less. Confirm sends the price, order id
 * and selected payType to PayPresenter, and payListener handles the reply. A balance reply
 * finishes the payment. An Alipay reply hands the order string to the Alipay SDK on a worker
 * thread, whose result returns through mHandler. A WeChat reply opens WeChat, whose outcome
 * arrives later as an RxBus message. Afterwards the screen moves to the order or reservation list
 * chosen by selectPayOrderType, or just closes.
 */
package com.eb.xinganxian.controler.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.personage.MyOrderActivity;
import com.eb.xinganxian.controler.personage.MyReservationActivity;
import com.eb.xinganxian.data.PayResult;
import com.eb.xinganxian.data.model.bean.AliPayBean;
import com.eb.xinganxian.data.model.bean.BalanceBean;
import com.eb.xinganxian.data.model.bean.WatchPayBean;
import com.eb.xinganxian.data.process.payProcess.PayListener;
import com.eb.xinganxian.data.process.payProcess.PayPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.LogUtils;
import ui.zennoria.com.util.ToastUtils;

public class AwaitPayActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Value of Message.what that marks an Alipay result posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.layout_pay)
    LinearLayout layoutPay;
    @BindView(R.id.checkbox_pay)
    CheckBox checkboxPay;
    @BindView(R.id.layout_alipay)
    LinearLayout layoutAlipay;
    @BindView(R.id.checkbox_alipay)
    CheckBox checkboxAlipay;
    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;
    @BindView(R.id.checkbox_wechat)
    CheckBox checkboxWechat;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * toast and navigation below run there even though payV2 runs on a worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.show("支付成功");
                        // selectPayOrderType "1" opens MyOrderActivity with position 2, "2" opens
                        // MyReservationActivity with position 0, and anything else just closes.
                        // The same branching appears in returnBalanceData and rxBusOnNext, and it
                        // needs the bundle to supply selectPayOrderType.
                        if (selectPayOrderType.equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 2);
                            IntentUtil.startActivityAfterFinish(AwaitPayActivity.this, MyOrderActivity.class, bundle);
                        } else if (selectPayOrderType.equals("2")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 0);
                            IntentUtil.startActivityAfterFinish(AwaitPayActivity.this, MyReservationActivity.class, bundle);
                        } else {
                            activityFinish();
                        }
                        // Reports the result with "2", the same value payType holds when Alipay is
                        // selected.
                        payPresenter.orderPayCall(orderId, "2");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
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
     * Selected method: 3 for balance, 2 for Alipay, 1 for WeChat, as set by the checkbox handlers.
     * It is sent as a string to orderPay and starts at balance.
     */
    private int payType = 3;
    private String totalPrice;
    private String orderId;
    private PayPresenter payPresenter;
    /***
     * 订单类型
     */
    private String selectPayOrderType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_await_pay;
    }

    @Override
    protected void initData() {
        textTitle.setText("收银台");
        payPresenter = new PayPresenter(payListener);
        checkBox();
        totalPrice = baseBundle.getString("totalPrice");
        orderId = baseBundle.getString("orderId");
        selectPayOrderType = baseBundle.getString("selectPayOrderType");
        money.setText(totalPrice);
        // The price may carry a ￥ prefix, which is stripped before parsing; e.g. "￥0.00" parses to
        // 0.0, leaving only the balance option, which checkBox() has already preselected.
        // totalPrice must be present and numeric after stripping.
        if (Double.valueOf(totalPrice.replace("￥","")) <= 0){
            layoutAlipay.setVisibility(View.GONE);
            layoutWechat.setVisibility(View.GONE);
        }

    }

    /**
     * Puts the selection back to balance; initData calls it before reading the bundle values.
     */
    private void checkBox() {
        payType = 3;
        //余额
        checkboxPay.setChecked(true);
        //支付宝
        checkboxAlipay.setChecked(false);
        //微信
        checkboxWechat.setChecked(false);

    }


    @OnClick({R.id.image_return, R.id.layout_pay, R.id.layout_alipay, R.id.layout_wechat, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_pay:
                // Each option checks its own box and clears the other two, so exactly one box is
                // checked; the guard skips the work when that option is already selected.
                if (payType != 3) {
                    payType = 3;
                    //余额
                    checkboxPay.setChecked(true);
                    //支付宝
                    checkboxAlipay.setChecked(false);
                    //微信
                    checkboxWechat.setChecked(false);
                }

                break;
            case R.id.layout_alipay:
                if (payType != 2) {

                    payType = 2;
                    //余额
                    checkboxPay.setChecked(false);
                    //支付宝
                    checkboxAlipay.setChecked(true);
                    //微信
                    checkboxWechat.setChecked(false);
                }

                break;
            case R.id.layout_wechat:

                if (payType != 1) {

                    payType = 1;
                    //余额
                    checkboxPay.setChecked(false);
                    //支付宝
                    checkboxAlipay.setChecked(false);
                    //微信
                    checkboxWechat.setChecked(true);
                }

                break;
            case R.id.btn_confirm:
                // The dialog stays up until one of payListener's callbacks calls
                // stopLoadingDialog.
                startLoadingDialog();
                // The price is sent without the ￥ sign; which payListener callback answers decides
                // what happens next.
                payPresenter.orderPay(totalPrice.replace("￥",""), orderId, "" + payType);
                break;
            case R.id.image_return:
                activityFinish();
                break;
        }
    }

    PayListener payListener = new PayListener() {
        @Override
        public void returnErrorResult(String errorMsg, int errorCode) {
            super.returnErrorResult(errorMsg, errorCode);
            stopLoadingDialog();
        }

        @Override
        public void returnWatchBeanData(WatchPayBean watchPayBean, int errorCode) {
            super.returnWatchBeanData(watchPayBean, errorCode);
            stopLoadingDialog();
            // A non-200 reply only dismisses the dialog, so the user stays on this screen and can
            // confirm again.
            if (errorCode == 200) {
                weChatPay(watchPayBean);
            }
        }

        @Override
        public void returnAliBeanData(AliPayBean aliPayBean, int errorCode) {
            super.returnAliBeanData(aliPayBean, errorCode);
            stopLoadingDialog();
            if (errorCode == 200) {
                aliPay(aliPayBean.getData());
            }
        }

        @Override
        public void returnBalanceData(BalanceBean balanceBean, int errorCode) {
            super.returnBalanceData(balanceBean, errorCode);
            stopLoadingDialog();
            // A balance payment needs no SDK step, so success goes straight to the same navigation
            // used for the other methods.
            if (errorCode == 200) {
                ToastUtils.show("支付成功");
                if (selectPayOrderType.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 2);
                    IntentUtil.startActivityAfterFinish(AwaitPayActivity.this, MyOrderActivity.class, bundle);
                } else if (selectPayOrderType.equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    IntentUtil.startActivityAfterFinish(AwaitPayActivity.this, MyReservationActivity.class, bundle);
                } else {
                    activityFinish();
                }
            }
        }
    };
    @Override
    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {
        super.rxBusOnNext(rxBusMessageBean);
        // Only messages with code "wechatPay" are handled. orderPayCall with "1", the WeChat
        // payType, is sent only when the message is also "wechatPay", but the screen moves on for
        // any message with that code.
        if (rxBusMessageBean.getCode().equals("wechatPay")) {
            if(rxBusMessageBean.getMessage().equals("wechatPay")){
                payPresenter.orderPayCall(orderId, "1");
            }
            if (selectPayOrderType.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", 2);
                IntentUtil.startActivityAfterFinish(AwaitPayActivity.this, MyOrderActivity.class, bundle);
            } else if (selectPayOrderType.equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                IntentUtil.startActivityAfterFinish(AwaitPayActivity.this, MyReservationActivity.class, bundle);
            } else {
                activityFinish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance();
        // Releases the subscriptions held in compositeDisposable so rxBusOnNext is not invoked
        // after the activity is destroyed.
        RxBus.rxBusUnbund(compositeDisposable);
    }

    /***
     * @des 支付宝【支付】
     * @param orderInfo
     */
    public void aliPay(final String orderInfo) {

        // The Alipay SDK requires payV2 to be called off the main thread, so it runs on a new
        // thread and its result map is posted to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AwaitPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.s("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /***
     * @des 微信【支付】
     */
    private void weChatPay(WatchPayBean weCharPayBean) {
        WatchPayBean.DataBean dataBean = weCharPayBean.getData();
        PayReq req = new PayReq();
        // The app id comes from the server reply; it is written into the global AppDataConfig
        // field and also used to create and register the WeChat API instance.
        AppDataConfig.WECHAR_APP_ID = dataBean.getAppid();
        IWXAPI mVXPApi = WXAPIFactory.createWXAPI(this, dataBean.getAppid());
        mVXPApi.registerApp(dataBean.getAppid());
        // Without WeChat installed, only a toast is shown and no request is sent.
        if (!mVXPApi.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信");
        } else {
            req.appId = dataBean.getAppid();
            req.partnerId = dataBean.getPartnerid();
            req.prepayId = dataBean.getPrepayid();
            req.nonceStr = dataBean.getNoncestr();
            // PayReq takes the timestamp as a string, so the value is concatenated with "".
            req.timeStamp = dataBean.getTimestamp() + "";
            req.packageValue = dataBean.getPackageX();
            req.sign = dataBean.getSign();

            mVXPApi.sendReq(req);
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
