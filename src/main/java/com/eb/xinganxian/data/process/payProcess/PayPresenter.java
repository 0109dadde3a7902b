/*
 * Posts an order payment to new_line_server/Pay/orderPay and, after a third-party payment, a
 * completion notice to orderPayCall. orderPay sends the same three parameters for every pay type,
 * but payType decides whether the response is parsed as WatchPayBean, AliPayBean or BalanceBean
 * and which listener method gets it. Both methods report failures through PayCallback to the
 * PayListener given to the constructor.
 */
package com.eb.xinganxian.data.process.payProcess;

import com.eb.xinganxian.data.BaseBean;
import com.eb.xinganxian.data.model.bean.AliPayBean;
import com.eb.xinganxian.data.model.bean.BalanceBean;
import com.eb.xinganxian.data.model.bean.WatchPayBean;

import java.util.HashMap;
import java.util.Map;

import ui.zennoria.com.network.HttpUtil;

/**
 * 订单支付：1 微信，2 支付宝，3 余额
 */
public class PayPresenter {

    /**
     * Path prefix shared by both requests; the method name is appended to it, as in
     * "new_line_server/Pay/orderPay".
     */
    private static final String HEAD = "new_line_server/Pay/";
    private PayListener payListener;

    public PayPresenter(PayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * Supplies onError only, so each request's anonymous subclass adds just onSuccess; failures
     * from either request reach returnErrorResult with the message and code alone.
     */
    private abstract class PayCallback<T> implements HttpUtil.HttpCallback<T> {
        @Override
        public void onError(String message, int code) {
            payListener.returnErrorResult(message, code);
        }
    }

    /**
     * @param orderId 订单号
     * @param payType 1:微信，2:支付宝，3:余额
     */
    public void orderPay(String amount, String orderId, String payType) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("orderId", orderId);
        params.put("payType", payType);
        // payType is compared as a string: "1" picks the WeChat bean and "2" the Alipay bean, and
        // any other value, "3" or not, falls into the balance branch. A null payType throws here
        // before anything is posted.
        if (payType.equals("1")) {
            HttpUtil.post(HEAD + "orderPay", params, WatchPayBean.class, new PayCallback<WatchPayBean>() {
                @Override
                public void onSuccess(WatchPayBean bean, int code) {
                    // The code forwarded is the bean's own code, not the onSuccess argument.
                    payListener.returnWatchBeanData(bean, bean.getCode());
                }
            });
        } else if (payType.equals("2")) {
            HttpUtil.post(HEAD + "orderPay", params, AliPayBean.class, new PayCallback<AliPayBean>() {
                @Override
                public void onSuccess(AliPayBean bean, int code) {
                    payListener.returnAliBeanData(bean, bean.getCode());
                }
            });
        } else {
            HttpUtil.post(HEAD + "orderPay", params, BalanceBean.class, new PayCallback<BalanceBean>() {
                @Override
                public void onSuccess(BalanceBean bean, int code) {
                    payListener.returnBalanceData(bean, bean.getCode());
                }
            });
        }
    }

    /**
     * 第三方支付完成后通知服务器
     */
    public void orderPayCall(String orderId, String payType) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payType", payType);
        // A successful result is ignored; only a failure reaches the listener.
        HttpUtil.post(HEAD + "orderPayCall", params, BaseBean.class, new PayCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, int code) {

            }
        });
    }
}
