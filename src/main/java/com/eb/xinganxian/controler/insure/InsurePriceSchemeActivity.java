/*
 * Shows the insurance quotes passed in through the bundle as a list in which at most one is
 * selected. On purchase it asks for a payment method, sends the order through HomePresenter and
 * hands the reply to Alipay or WeChat. initData preselects the first quote, builds the list and
 * creates the presenter that insureBuy later calls. The presenter answers through homeListener,
 * which closes the loading dialog and, on code 200, starts the matching payment SDK. Alipay runs
 * on a worker thread and posts its result to mHandler, which shows a toast on the main thread.
 */
package com.eb.xinganxian.controler.insure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.insure.adapter.InsurePriceSchemeAdapter;
import com.eb.xinganxian.data.PayResult;
import com.eb.xinganxian.data.model.bean.AliPayBean;
import com.eb.xinganxian.data.model.bean.InsureQuotationDeviceBean;
import com.eb.xinganxian.data.model.bean.WatchPayBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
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

public class InsurePriceSchemeActivity extends BaseActivity {
    @BindView(R.id.text_return)
    TextView textReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_buy)
    Button btnBuy;

    /**
     * Quotes read from the bundle; the check flag on each item records which quote is selected.
     */
    private List<InsureQuotationDeviceBean.BodyBean.CarQuoteGenRspListBean.CarQuoteGenRspBean> carQuoteGenRspBeanList;
    private InsurePriceSchemeAdapter insurePriceSchemeAdapter;

    /**
     * Kept as a field so the click handlers, which are built before the dialog exists, can dismiss
     * it once it is shown.
     */
    private CustomDialog customDialog;
    /**
     * what code that marks Alipay results posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Order number from the latest aliPay or wechatPay reply; each new order overwrites it.
     */
    private String orderSn;

    @Override
    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {
        super.rxBusOnNext(rxBusMessageBean);
        if (rxBusMessageBean.getCode().equals("wechatPay") && rxBusMessageBean.getMessage().equals("wechatPay")) {

        }
        if (rxBusMessageBean.getCode().equals("wechatPayCancel") && rxBusMessageBean.getMessage().equals("wechatPayCancel")) {

        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_insure_price_scheme;
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void initData() {
        textTitle.setText("比价方案");
        // Expects a non-null list under CarQuoteGenRsp; if the entry is missing, size() below
        // throws.
        carQuoteGenRspBeanList = (List<InsureQuotationDeviceBean.BodyBean.CarQuoteGenRspListBean.CarQuoteGenRspBean>) baseBundle.getSerializable("CarQuoteGenRsp");
        // Only index 0 starts checked, so Buy works without a tap. For example, three quotes get
        // flags true, false, false and the remark shows the first quote's total. An empty list
        // leaves the remark as the layout set it.
        for (int i = 0; i < carQuoteGenRspBeanList.size(); i++) {
            if (i == 0) {
                carQuoteGenRspBeanList.get(i).setCheck(true);
                tvRemark.setText("已选择人保，合计¥" + carQuoteGenRspBeanList.get(i).getSUMPREMIUM());
            } else {
                carQuoteGenRspBeanList.get(i).setCheck(false);
            }
        }
        recyclerView();
        // insureBuy relies on this presenter and on homeListener, both of which exist once
        // initData returns.
        homePresenter = new HomePresenter(homeListener);
    }

    /**
     * 选择支付方式
     *
     * @param position
     */
    private void openPayDialog(final int position) {
        // position is final so that both handlers can pass the chosen quote index to insureBuy.
        // Each handler calls insureBuy before dismiss, so the loading dialog starts while this one
        // closes.
        CustomDialog.Builder builder = new CustomDialog.Builder(InsurePriceSchemeActivity.this);
        builder.style(R.style.Dialog)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(200)
                .cancel(true).cancelTouchout(true)
                .view(R.layout.dialog_violation_pay_type)
                .gravity(Gravity.CENTER)
                .addViewOnclick(R.id.tv_alipay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //支付宝支付
                        insureBuy(position, "2");
                        customDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_wechat, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //微信支付
                        insureBuy(position, "1");
                        customDialog.dismiss();

                    }
                });
        customDialog = builder.build();
        customDialog.show();
    }


    /**
     * 初始化 数据
     */
    private void recyclerView() {
        insurePriceSchemeAdapter = new InsurePriceSchemeAdapter(carQuoteGenRspBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(insurePriceSchemeAdapter);
        // Rows are separated by 2dp strips. getItemOffsets reserves space below every row except
        // the last, and onDraw paints that same space in color_99.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Comparing with size - 1 skips the last row. With 3 quotes, rows 0 and 1 get a
                // 2dp bottom offset and row 2 gets none.
                if (parent.getChildAdapterPosition(view) != insurePriceSchemeAdapter.getData().size() - 1) {
                    outRect.bottom = DisplayUtil.dip2px(InsurePriceSchemeActivity.this, 2);
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.color_99));
                int childCount = parent.getChildCount();
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Only attached children are walked, so strips are drawn for visible rows alone.
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    if (parent.getChildAdapterPosition(view) == insurePriceSchemeAdapter.getData().size() - 1) {
                        continue;
                    }
                    // The strip runs from the child's bottom down 2dp and across the padded width,
                    // matching the offset reserved above so it fills the gap exactly.
                    int top = view.getBottom();
                    int bootom = view.getBottom() + DisplayUtil.dip2px(InsurePriceSchemeActivity.this, 2);
                    c.drawRect(left, top, right, bootom, paint);
                }
            }
        });
        // A tap toggles the selection. All flags are cleared first, then the tapped row is set
        // only if it was unchecked before. Tapping the selected row therefore leaves nothing
        // selected, and the remark asks for a choice.
        insurePriceSchemeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean check = insurePriceSchemeAdapter.getData().get(position).getCheck();
                for (InsureQuotationDeviceBean.BodyBean.CarQuoteGenRspListBean.CarQuoteGenRspBean carQuoteGenRspBean : insurePriceSchemeAdapter.getData()) {
                    carQuoteGenRspBean.setCheck(false);
                }
                if (check)//已选中
                {
                    insurePriceSchemeAdapter.getData().get(position).setCheck(false);
                    tvRemark.setText("请选择比价方案");
                } else {
                    insurePriceSchemeAdapter.getData().get(position).setCheck(true);
                    tvRemark.setText("已选择人保，合计¥" + carQuoteGenRspBeanList.get(position).getSUMPREMIUM());
                }
                // A full refresh is used because up to two rows change: the old selection and the
                // new one.
                insurePriceSchemeAdapter.notifyDataSetChanged();

            }
        });
        insurePriceSchemeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tv_detail is handled. It opens the detail screen with this quote and passes
                // firstBundle on unchanged.
                switch (view.getId()) {
                    case R.id.tv_detail:
                        //详情
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CarQuoteGenRsp", insurePriceSchemeAdapter.getData().get(position));
                        bundle.putBundle("firstBundle", baseBundle.getBundle("firstBundle"));
                        IntentUtil.startActivity(InsurePriceSchemeActivity.this, InsurePriceSchemeDetailActivity.class, bundle);
                        break;
                }
            }
        });

    }

    @OnClick({R.id.text_return, R.id.btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_return:
                activityFinish();
                break;

            case R.id.btn_buy:
                //购买
                int position = -1;
                for (int i = 0; i < insurePriceSchemeAdapter.getData().size(); i++) {
                    if (insurePriceSchemeAdapter.getData().get(i).getCheck()) {
                        position = i;
                        break;
                    }
                }
                if (position == -1) {
                    ToastUtils.show("请选择一个商业险投保");
                } else {
                    openPayDialog(position);

                }
                break;
        }
    }

    private HomePresenter homePresenter;

    /**
     * @param payType 支付类型：1:微信支付，2:支付宝
     */
    private void insureBuy(int position, String payType) {
        // firstBundle must exist, or the getString calls throw. A missing key only yields null,
        // which is passed to the presenter as is.
        Bundle bundle = baseBundle.getBundle("firstBundle");
        String registrationDate = bundle.getString("registrationDate");
        String carNumber = bundle.getString("carNumber");
        String carTypeName = bundle.getString("carTypeName");
        String seatCount = bundle.getString("seatCount");
        String insurance = insurePriceSchemeAdapter.getData().get(position).getQUOTATIONNO();
        String shangGuaranteeTime = bundle.getString("shangGuaranteeTime");
        String jiaoGuaranteeTime = bundle.getString("jiaoGuaranteeTime");
        String total = insurePriceSchemeAdapter.getData().get(position).getSUMPREMIUM();
        JSONArray jsonArray = new JSONArray();
        try {
            // Each coverage item of the chosen quote becomes one JSON object holding its four fee
            // fields, and the whole array is sent as one string. A JSONException ends the loop,
            // but the items already added are still sent.
            for (InsureQuotationDeviceBean.BodyBean.CarQuoteGenRspListBean.CarQuoteGenRspBean.CarQuoteGenItemKindFeeListBean.CarQuoteGenItemKindFeeBean carQuoteGenItemKindFeeBean : insurePriceSchemeAdapter.getData().get(position).getCarQuoteGenItemKindFeeList().getCarQuoteGenItemKindFee()) {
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
        String data = jsonArray.toString();
        // The loading dialog shown here is closed by whichever homeListener callback answers.
        startLoadingDialog();
        homePresenter.insureBuy(registrationDate, carNumber, carTypeName, seatCount, insurance, shangGuaranteeTime, jiaoGuaranteeTime, total, data, payType);
    }


    /**
     * 买车险返回
     */

    private HomeListener homeListener = new HomeListener() {
        // Each callback here closes the loading dialog first. Payment starts only when code is
        // 200; otherwise nothing further happens.
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            stopLoadingDialog();
        }

        @Override
        public void aliPay(AliPayBean aliPayBean, int code) {
            super.aliPay(aliPayBean, code);
            stopLoadingDialog();
            if (code == 200) {
                orderSn = aliPayBean.getOrderSn();
                //启动支付宝
                goAliPay(aliPayBean.getData());

            }
        }

        @Override
        public void wechatPay(WatchPayBean weCharPayBean, int code) {
            super.wechatPay(weCharPayBean, code);
            stopLoadingDialog();
            if (code == 200) {
                //启动微信支付
                orderSn = weCharPayBean.getOrderSn();
                goWeChatPay(weCharPayBean);
            }

        }
    };

    /**
     * 阿里支付
     */
    public void goAliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map goes
        // to mHandler instead of being used here, because the toasts need the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(InsurePriceSchemeActivity.this);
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

    /**
     * Built with no looper argument, so it binds to the thread that creates the activity, which is
     * the main thread, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map put there by the pay thread, hence the unchecked cast.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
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
     * 微信支付
     *
     * @param weCharPayBean
     */
    private void goWeChatPay(WatchPayBean weCharPayBean) {
        WatchPayBean.DataBean dataBean = weCharPayBean.getData();
        PayReq req = new PayReq();
        // The app id from the server reply is stored in AppDataConfig, so code that reads
        // WECHAR_APP_ID afterwards sees this id.
        AppDataConfig.WECHAR_APP_ID = dataBean.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(this, dataBean.getAppid());
        api.registerApp(dataBean.getAppid());
        // When WeChat is not installed, no request is sent and only a toast is shown.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信");
        } else {

            req.appId = dataBean.getAppid();
            req.partnerId = dataBean.getPartnerid();
            req.prepayId = dataBean.getPrepayid();
            req.nonceStr = dataBean.getNoncestr();
            // Appending an empty string turns the timestamp into the String that PayReq's field
            // holds.
            req.timeStamp = dataBean.getTimestamp() + "";
            req.packageValue = dataBean.getPackageX();
            req.sign = dataBean.getSign();
            api.sendReq(req);
        }
    }

}
