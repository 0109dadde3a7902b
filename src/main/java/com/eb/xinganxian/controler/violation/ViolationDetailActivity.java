/*
 * Shows one traffic violation passed in by the caller and runs its paid handling, either self-pay
 * (type 1) or agency pay (type 2). initData reads the order and fee values from the bundle. The
 * buttons open dialogs: self-pay first asks for owner name, phone and number, then both paths
 * choose Alipay or WeChat. The choice sends the order JSON and total to
 * homePresenter.regulationsOrder. homeListener keeps orderSn from the payment callbacks and starts
 * the matching SDK. A successful Alipay result, or a "wechatPay" RxBus message, calls
 * violationOrder with id, owner fields and isUsPrice. A regulationsOrder callback with code 1
 * posts "updateViolationList" and closes; any other code deletes the unpaid order by orderSn.
 */
package com.eb.xinganxian.controler.violation;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.data.PayResult;
import com.eb.xinganxian.data.model.bean.AliPayBean;
import com.eb.xinganxian.data.model.bean.RegulationsOrderBean;
import com.eb.xinganxian.data.model.bean.RegulationsOrderFailBean;
import com.eb.xinganxian.data.model.bean.RxBusMessageBean1;
import com.eb.xinganxian.data.model.bean.ViolationQueryBean;
import com.eb.xinganxian.data.model.bean.WatchPayBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.util.LogUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.widget.CustomDialog;

public class ViolationDetailActivity extends BaseActivity {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.text_return)
    TextView textReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.view22)
    View view22;
    @BindView(R.id.tv_doc_number)
    TextView tvDocNumber;
    @BindView(R.id.tv_doc_number_ex)
    TextView tvDocNumberEx;
    @BindView(R.id.tv_violation_state)
    TextView tvViolationState;
    @BindView(R.id.tv_violation_state_ex)
    TextView tvViolationStateEx;
    @BindView(R.id.tv_violation_time)
    TextView tvViolationTime;
    @BindView(R.id.tv_violation_time_ex)
    TextView tvViolationTimeEx;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_ex)
    TextView tvAddressEx;
    @BindView(R.id.tv_violation_area)
    TextView tvViolationArea;
    @BindView(R.id.tv_violation_area_ex)
    TextView tvViolationAreaEx;
    @BindView(R.id.tv_violation_code)
    TextView tvViolationCode;
    @BindView(R.id.tv_violation_code_ex)
    TextView tvViolationCodeEx;
    @BindView(R.id.tv_violation_behavior)
    TextView tvViolationBehavior;
    @BindView(R.id.tv_violation_behavior_ex)
    TextView tvViolationBehaviorEx;
    @BindView(R.id.tv_deduction)
    TextView tvDeduction;
    @BindView(R.id.tv_deduction_ex)
    TextView tvDeductionEx;
    @BindView(R.id.tv_fine)
    TextView tvFine;
    @BindView(R.id.tv_fine_ex)
    TextView tvFineEx;
    @BindView(R.id.tv_late_fee)
    TextView tvLateFee;
    @BindView(R.id.tv_late_fee_ex)
    TextView tvLateFeeEx;
    @BindView(R.id.tv_myself)
    TextView tvMyself;
    @BindView(R.id.tv_myself_ex)
    TextView tvMyselfEx;
    @BindView(R.id.tv_itself)
    TextView tvItself;
    @BindView(R.id.tv_itself_ex)
    TextView tvItselfEx;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.btn_myself)
    Button btnMyself;
    @BindView(R.id.btn_itself)
    Button btnItself;

    /**
     * Read from the "violationDetail" extra. Its degree string is parsed with Integer.valueOf for
     * every fee amount, so a non-numeric degree throws there.
     */
    private ViolationQueryBean.DataBean.OrderBean orderBean;
    private double myPoundage;//自助缴费手续费
    private double itPoundage;//代缴手续费
    private double price;//基础价格
    private double myPrice;//自助缴费基础价格
    private double itPrice;//代缴基础价格

    private CustomDialog customDialog;
    private CustomDialog editCarcustomDialog;
    private HomePresenter homePresenter;
    /**
     * Taken from the "id" extra and sent as the first argument of violationOrder.
     */
    private String id;
    /**
     * Cleared before each payment attempt and filled by the aliPay or wechatPay callback.
     * regulationsOrderFail uses it to delete the unpaid order.
     */
    private String orderSn;//支付接口返回的订单号
    /**
     * Set only inside dataToJson, so a payment has to go through openPayDialog before
     * violationOrder sends it.
     */
    private String isUsPrice;//1:自助缴费，0:代缴费

    /**
     * name, phone and number stay empty on the agency path. They are reset only when the self-pay
     * button is clicked and filled from the owner dialog.
     */
    private String name = "";
    private String phone = "";
    private String number = "";


    @Override
    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {
        super.rxBusOnNext(rxBusMessageBean);
        // Code and message must both be "wechatPay". This is the only place a WeChat payment leads
        // on to violationOrder.
        if (rxBusMessageBean.getCode().equals("wechatPay") && rxBusMessageBean.getMessage().equals("wechatPay")) {//接收到微信支付成功消息，提交违章办理
            violationOrder();
        }

        if (rxBusMessageBean.getCode().equals("wechatPayCancel") && rxBusMessageBean.getMessage().equals("wechatPayCancel")) {//订单取消

        }
    }


    /**
     * Submits the violation for handling after payment. It uses the stored owner fields and the
     * isUsPrice left by the last dataToJson call. The catch is there because the presenter method
     * declares JSONException.
     */
    private void violationOrder() {
        try {
            // The loading dialog is closed by whichever homeListener callback answers, since each
            // one calls stopLoadingDialog.
            startLoadingDialog();
            homePresenter.violationOrder(id, orderBean.getUniqueCode(), "0", name, phone, number,isUsPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_violation_detail;
    }

    @Override
    protected void initData() {
        // Created first because every later request and callback goes through this presenter and
        // homeListener.
        homePresenter = new HomePresenter(homeListener);
        orderBean = (ViolationQueryBean.DataBean.OrderBean) baseBundle.getSerializable("violationDetail");
        // Bundle.getDouble returns 0.0 for a missing key, so a missing fee value counts as zero in
        // every amount.
        myPoundage = baseBundle.getDouble("myPoundage");
        itPoundage = baseBundle.getDouble("itPoundage");
        price = baseBundle.getDouble("price");
        myPrice = baseBundle.getDouble("myPrice");
        itPrice = baseBundle.getDouble("itPrice");
        id = baseBundle.getString("id");

        // Only status "0" shows the two pay buttons. Any other value hides them.
        if (orderBean.getStatus().equals("0")) {//未办理
            llBtn.setVisibility(View.VISIBLE);
        } else {//已办理
            llBtn.setVisibility(View.GONE);
        }
        setData();
    }

    private void setData() {
        tvDocNumber.setText(orderBean.getArchive()); //档案编码
        tvViolationState.setText(orderBean.getStatus().equals("0") ? "未办理" : "已办理");//办理状态
        tvViolationTime.setText(orderBean.getTime()); //违章时间
        tvAddress.setText(orderBean.getLocationName());//违章地点名字
        tvViolationArea.setText(orderBean.getLocation());//违章地点
        tvViolationBehavior.setText(orderBean.getReason());//违章行为
        tvViolationCode.setText(orderBean.getCode());   //违章代码
        tvDeduction.setText(orderBean.getDegree() + "分");//扣分分数
        tvFine.setText("¥" + orderBean.getCount());     //罚款
        // TextUtils.isEmpty treats null and "" alike, so a missing late fee shows "¥0".
        tvLateFee.setText(TextUtils.isEmpty(orderBean.getLatefine()) ? "¥0" : "¥" + orderBean.getLatefine());   //滞纳金
        // Shown self-pay amount is myPrice + degree × myPoundage. For example, myPrice 10, degree
        // "3" and myPoundage 5 give 10 + 3×5 = 25.0, shown as "¥25.0". It leaves out price, which
        // dataToJson and the payment amount add.
        tvMyself.setText("¥" + (myPrice + Integer.valueOf(orderBean.getDegree()) * myPoundage));  // 自助缴费
        // Same formula with the agency values itPrice and itPoundage.
        tvItself.setText("¥" + (itPrice + Integer.valueOf(orderBean.getDegree()) * itPoundage));    // 代缴

    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @OnClick({R.id.text_return, R.id.btn_myself, R.id.btn_itself})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_return://返回
                activityFinish();
                break;
            case R.id.btn_myself://自助缴费
                // A canProcess of "0" stops here and shows the server's canprocessMsg. Any other
                // value goes on.
                if(orderBean.getCanProcess().equals("0")){//   状态，1:可以办理，0:不能办理
                    ToastUtils.show(orderBean.getCanprocessMsg());
                    return;
                }
                //弹框--添加车主信息
                name = "";
                phone = "";
                number = "";
                openEditCarOwnerInfo();
                break;
            case R.id.btn_itself://代缴
                if(orderBean.getCanProcess().equals("0")){//   状态，1:可以办理，0:不能办理
                    ToastUtils.show(orderBean.getCanprocessMsg());
                    return;
                }
                //弹框--选择支付方式
                openPayDialog(2);
                break;
        }
    }

    /**
     * The confirm button checks name, phone and number in that order and toasts the first empty
     * one. Only when all three are filled does it store them and open the type 1 payment dialog.
     */
    private void openEditCarOwnerInfo() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.style(R.style.Dialog)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .cancel(true)
                .cancelTouchout(false)
                .view(R.layout.dialog_violation_car_owner_info)
                .gravity(Gravity.CENTER)
                .addViewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // editCarcustomDialog is assigned by build() below before any click can
                        // reach this listener.
                        editCarcustomDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.btn_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(((TextView) builder.getView(R.id.et_name)).getText().toString())) {
                            ToastUtils.show("请输入驾驶证名字");
                        } else if (TextUtils.isEmpty(((TextView) builder.getView(R.id.et_phone)).getText().toString())) {
                            ToastUtils.show("请输入电话");
                        } else if (TextUtils.isEmpty(((TextView) builder.getView(R.id.et_number)).getText().toString())) {
                            ToastUtils.show("请输入编号");
                        } else {
                            name = ((TextView) builder.getView(R.id.et_name)).getText().toString();
                            phone = ((TextView) builder.getView(R.id.et_phone)).getText().toString();
                            number = ((TextView) builder.getView(R.id.et_number)).getText().toString();
                            // The payment dialog opens before this one is dismissed. The values
                            // just stored in name, phone and number are what violationOrder later
                            // sends.
                            openPayDialog(1);
                            editCarcustomDialog.dismiss();
                        }
                    }
                });
        editCarcustomDialog = builder.build();
        editCarcustomDialog.show();
    }


    /**
     * 违章列表json字符串
     * 
     *
     */
    private JSONArray dataToJson(int type) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        try {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("documentNumber", orderBean.getArchive());//档案编码
                jsonObject.put("type", type);//缴费类型，1:自助缴费，2:代缴费
                jsonObject.put("peccancyDate", orderBean.getTime());//违章时间
                jsonObject.put("peccancyAdress", orderBean.getLocation());//违章地点
                jsonObject.put("peccancyAtion", orderBean.getReason());//违章行为
                jsonObject.put("fraction", orderBean.getDegree());//扣分
                jsonObject.put("peccancyState", orderBean.getStatus());//处理状态,处理状态1:已结案0:未结案
                jsonObject.put("money", orderBean.getCount());//罚款金额
                jsonObject.put("latefee", orderBean.getLatefine());//滞纳金
                // Same total as the payment amount. For type 1 with price 20, myPrice 10, degree 3
                // and myPoundage 5 it is 20 + 10 + 15 = 45.0. For type 2 the it* values replace
                // the my* ones.
                jsonObject.put("totalPrice",type==1?price + myPrice + Integer.valueOf(orderBean.getDegree()) * myPoundage:price + itPrice + Integer.valueOf(orderBean.getDegree()) * itPoundage);//总费用
                jsonObject.put("peccancyCode", orderBean.getCode());//违章代码
                jsonObject.put("region", orderBean.getExcutelocation());//管辖地
                // Only the fee field for the chosen type holds a number (degree × poundage). The
                // other field is an empty string.
                jsonObject.put("oneselfMoney", type==1?Double.valueOf(Integer.valueOf(orderBean.getDegree()) * myPoundage):"");//自助缴费手续费
                jsonObject.put("withholdMoney", type==1?"":Double.valueOf(Integer.valueOf(orderBean.getDegree()) * itPoundage));//代扣手续费
                jsonArray.put(jsonObject);
                // "1" marks self-pay and "0" marks agency pay, matching type 1 and 2.
                isUsPrice = "0";
                if(type == 1){//1:自助缴费
                    isUsPrice = "1";
                }else{//2:代缴费
                    isUsPrice = "0";
                }
                if(jsonArray.length() == 0){
                    jsonArray = new JSONArray();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        // If anything throws before the put into the array, for example a non-numeric degree, the
        // array stays empty. Callers then show a toast instead of ordering.
        return jsonArray;
    }

    /**
     * 选择支付方式
     * type  1自助缴费   2代缴费
     * 
     *
     */
    private void openPayDialog(int type) {
        // Both buttons run the same steps. The only difference is the channel code sent: "2" for
        // Alipay and "1" for WeChat.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.style(R.style.Dialog)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(200)
                .cancel(true)
                .cancelTouchout(true)
                .view(R.layout.dialog_violation_pay_type)
                .gravity(Gravity.CENTER)
                .addViewOnclick(R.id.tv_alipay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//支付宝
                        // Clears any order number left from an earlier attempt, so a failure can
                        // only delete the order this attempt creates.
                        orderSn = "";
                        JSONArray jsonArray = dataToJson(type);
                        // "[]" is what an empty array from dataToJson prints, meaning the JSON
                        // could not be built.
                        if (!jsonArray.toString().equals("[]")){
                            startLoadingDialog();
                            homePresenter.regulationsOrder(jsonArray.toString(),"2",type==1?price + myPrice + Integer.valueOf(orderBean.getDegree()) * myPoundage:price + itPrice + Integer.valueOf(orderBean.getDegree()) * itPoundage);
                        }else{
                            ToastUtils.show("请选择违章数据");
                        }
                        // The dialog closes whether or not a request was sent.
                        customDialog.dismiss();

                    }
                })
                .addViewOnclick(R.id.tv_wechat, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//微信
                        orderSn = "";
                        JSONArray jsonArray = dataToJson(type);
                        if (!jsonArray.toString().equals("[]")){
                            startLoadingDialog();
                            homePresenter.regulationsOrder(jsonArray.toString(),"1",type==1?price + myPrice + Integer.valueOf(orderBean.getDegree()) * myPoundage:price + itPrice + Integer.valueOf(orderBean.getDegree()) * itPoundage);
                        }else{
                            ToastUtils.show("请选择违章数据");
                        }
                        customDialog.dismiss();
                    }
                });
        customDialog = builder.build();
        customDialog.show();
    }


    //阿里支付
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The handler belongs to the thread that created the activity, so the Alipay result posted
     * from the worker thread is handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Only "9000" counts as success and leads to violationOrder. Any other status
                    // just toasts a failure.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.show("支付成功");
                        violationOrder();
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
     * payV2 runs on a new thread. The result map it returns goes to mHandler as an SDK_PAY_FLAG
     * message.
     */
    public void goAliPay(String orderInfo) {
        final String orderInfo1 = orderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ViolationDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo1, true);
                LogUtils.s("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Stores the response's app id in the static AppDataConfig.WECHAR_APP_ID and registers it
     * before sending. If WeChat is not installed it only shows a toast. The payment outcome is not
     * read here. rxBusOnNext reacts to the "wechatPay" message instead.
     */
    private void goWeChatPay(WatchPayBean weCharPayBean) { //调起微信支付
        WatchPayBean.DataBean dataBean=weCharPayBean.getData();
        PayReq request = new PayReq();
        AppDataConfig.WECHAR_APP_ID = dataBean.getAppid();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, dataBean.getAppid());
        wxapi.registerApp(dataBean.getAppid());

        boolean wxaAppInstalled = wxapi.isWXAppInstalled();
        if (!wxaAppInstalled) {
            ToastUtils.show("请先安装微信");
        } else {
            request.appId = dataBean.getAppid();
            request.partnerId = dataBean.getPartnerid();
            request.prepayId = dataBean.getPrepayid();
            request.nonceStr = dataBean.getNoncestr();
            // PayReq wants the timestamp as a String, so the number is joined onto "".
            request.timeStamp = "" + dataBean.getTimestamp();
            request.packageValue = dataBean.getPackageX();
            request.sign = dataBean.getSign();
            wxapi.sendReq(request);
        }
    }

    /**
     * Each callback stops the loading dialog first, whatever the result code.
     */
    private HomeListener homeListener = new HomeListener() {
        @Override
        public void returnErrorResult(String message, int Method_NUM, int socketCode) {
            super.returnErrorResult(message, Method_NUM, socketCode);
            stopLoadingDialog();
        }

        @Override
        public void aliPay(AliPayBean aliPayBean, int code) {//阿里支付
            super.aliPay(aliPayBean, code);
            stopLoadingDialog();
            // Alipay only starts on code 200. Other codes just drop the loading dialog.
            if (code == 200) {
                // Saved before the SDK starts so a later failure can delete this unpaid order.
                orderSn = aliPayBean.getOrderSn();
                goAliPay(aliPayBean.getData());
            }
        }

        @Override
        public void wechatPay(WatchPayBean weCharPayBean, int code) {//微信支付
            super.wechatPay(weCharPayBean, code);
            stopLoadingDialog();
            if (code == 200) {
                orderSn = weCharPayBean.getOrderSn();
                goWeChatPay(weCharPayBean);
            }
        }

        @Override
        public void regulationsOrder(RegulationsOrderBean regulationsOrderBean, int code) {//生成违章未支付订单
            super.regulationsOrder(regulationsOrderBean, code);
            stopLoadingDialog();
            // Code 1 sends a one-item list with the current order as "updateViolationList", then
            // closes the screen.
            if (code == 1) {//违章办理成功，返回列表刷新状态
                List<ViolationQueryBean.DataBean.OrderBean> updateStateOrderBean = new ArrayList<>();
                updateStateOrderBean.add(orderBean);
                RxBus.getInstance().post(new RxBusMessageBean1("updateViolationList",updateStateOrderBean));
                activityFinish();
            } else {//违章办理失败
                // Any other code shows the loading dialog again and asks the server to delete the
                // unpaid order under orderSn. The next callback hides the dialog.
                startLoadingDialog();
                homePresenter.regulationsOrderFail(orderSn);//删除已经生成的未支付的订单
            }
        }

        @Override
        public void regulationsOrderFail(RegulationsOrderFailBean regulationsOrderFailBean, int code) {//删除已经生成的未支付的订单
            super.regulationsOrderFail(regulationsOrderFailBean, code);
            stopLoadingDialog();
        }
    };
}
