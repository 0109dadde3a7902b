/*
 * Sends goods-order requests and reports each parsed bean, with bean.getCode() as its code, to the
 * GOrderListener method named like the request. Each public method builds a fresh map of string
 * parameters and posts it to HEAD plus the method's name, handing HttpUtil the bean class to parse
 * into. Failures go through GOrderCallback, which reports the request's number, 0 to 6 in file
 * order, to returnErrorResult. The listener is fixed by the constructor; nothing here replaces it.
 */
package com.eb.xinganxian.data.process.goodorder;

import android.content.Context;

import com.eb.xinganxian.data.model.bean.AffirmGoodOrderBean;
import com.eb.xinganxian.data.model.bean.ApplyReturnsRefundBean;
import com.eb.xinganxian.data.model.bean.CancelGoodOrderBean;
import com.eb.xinganxian.data.model.bean.EvaluationOrderBean;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;
import com.eb.xinganxian.data.model.bean.GoodConfirmOrderBean;
import com.eb.xinganxian.data.model.bean.OrderDetailBean;

import java.util.HashMap;
import java.util.Map;

import ui.zennoria.com.network.HttpUtil;

/**
 * 商品订单：列表、下单、取消、确认收货、评价、详情、申请售后
 */
public class GOrderPresenter {

    /**
     * Joined with a method name to form the path, e.g. HEAD + "cancelOrder" gives
     * new_line_server/GOrder/cancelOrder.
     */
    private static final String HEAD = "new_line_server/GOrder/";
    private GOrderListener gOrderListener;

    /**
     * The listener given here receives every success and error callback of this presenter.
     */
    public GOrderPresenter(GOrderListener gOrderListener, Context context) {
        this.gOrderListener = gOrderListener;
    }

    /**
     * 失败时按请求编号回调 returnErrorResult
     */
    private abstract class GOrderCallback<T> implements HttpUtil.HttpCallback<T> {
        /**
         * Set once by the constructor; it is the number returnErrorResult reports for this
         * request.
         */
        private int funtionNum;

        GOrderCallback(int funtionNum) {
            this.funtionNum = funtionNum;
        }

        @Override
        public void onError(String message, int code) {
            gOrderListener.returnErrorResult(message, funtionNum, code);
        }
    }

    /**
     * @param state 0:全部，1:待付款，2:待发货，3:待收货，4:已完成
     */
    public void getMyOrder(String state, String page) {
        // state is sent as the given string, so a value outside 0 to 4 reaches the server
        // unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("state", state);
        params.put("page", page);
        HttpUtil.post(HEAD + "getMyOrder", params, GetMyOrderBean.class, new GOrderCallback<GetMyOrderBean>(0) {
            @Override
            public void onSuccess(GetMyOrderBean bean, int code) {
                gOrderListener.getMyOrder(bean, bean.getCode());
            }
        });
    }

    /**
     * 提交订单，商品和店铺的各项用英文','隔开，不用优惠券时为"0"
     */
    public void goodConfirmOrder(String goodNums, String totalPrice, String shopIds, String couponMoneys, String goodIds,
                                 String addressId, String couponIds, String specIds, String remarks) {
        // The nine fields are posted as given; the comma-separated lists are not split or matched
        // up here, so any agreement in length or order between them is up to the caller.
        Map<String, String> params = new HashMap<>();
        params.put("goodNums", goodNums);
        params.put("totalPrice", totalPrice);
        params.put("shopIds", shopIds);
        params.put("couponMoneys", couponMoneys);
        params.put("goodIds", goodIds);
        params.put("addressId", addressId);
        params.put("couponIds", couponIds);
        params.put("specIds", specIds);
        params.put("remarks", remarks);
        HttpUtil.post(HEAD + "goodConfirmOrder", params, GoodConfirmOrderBean.class, new GOrderCallback<GoodConfirmOrderBean>(1) {
            @Override
            public void onSuccess(GoodConfirmOrderBean bean, int code) {
                gOrderListener.goodConfirmOrder(bean, bean.getCode());
            }
        });
    }

    /**
     * Cancels the order named by ordersn; a failure is reported with number 2.
     */
    public void cancelOrder(String ordersn) {
        Map<String, String> params = new HashMap<>();
        params.put("ordersn", ordersn);
        HttpUtil.post(HEAD + "cancelOrder", params, CancelGoodOrderBean.class, new GOrderCallback<CancelGoodOrderBean>(2) {
            @Override
            public void onSuccess(CancelGoodOrderBean bean, int code) {
                gOrderListener.cancelOrder(bean, bean.getCode());
            }
        });
    }

    /**
     * 确认收货
     */
    public void affirmOrder(String ordersn) {
        // Same single-field shape as cancelOrder, differing only in path, bean type, listener
        // method and error number 3.
        Map<String, String> params = new HashMap<>();
        params.put("ordersn", ordersn);
        HttpUtil.post(HEAD + "affirmOrder", params, AffirmGoodOrderBean.class, new GOrderCallback<AffirmGoodOrderBean>(3) {
            @Override
            public void onSuccess(AffirmGoodOrderBean bean, int code) {
                gOrderListener.affirmOrder(bean, bean.getCode());
            }
        });
    }

    /**
     * @param goodsIds 商品id，多个用英文','隔开
     * @param images   上传后的图片名，没有图片时为""
     */
    public void evaluationOrder(String goodsIds, String content, String score, String shopId, String images, String ordersn) {
        // The six fields are posted as given; score and the image names are not validated here, so
        // an empty images value is sent as an empty field.
        Map<String, String> params = new HashMap<>();
        params.put("goodsIds", goodsIds);
        params.put("content", content);
        params.put("score", score);
        params.put("shopId", shopId);
        params.put("images", images);
        params.put("ordersn", ordersn);
        HttpUtil.post(HEAD + "evaluationOrder", params, EvaluationOrderBean.class, new GOrderCallback<EvaluationOrderBean>(4) {
            @Override
            public void onSuccess(EvaluationOrderBean bean, int code) {
                gOrderListener.evaluationOrder(bean, bean.getCode());
            }
        });
    }

    /**
     * state goes along with the order number, so the same ordersn can be requested with different
     * state values.
     */
    public void orderDetail(String ordersn, String state) {
        Map<String, String> params = new HashMap<>();
        params.put("ordersn", ordersn);
        params.put("state", state);
        HttpUtil.post(HEAD + "orderDetail", params, OrderDetailBean.class, new GOrderCallback<OrderDetailBean>(5) {
            @Override
            public void onSuccess(OrderDetailBean bean, int code) {
                gOrderListener.orderDetail(bean, bean.getCode());
            }
        });
    }

    /**
     * 申请售后
     *
     * @param refundtype 退款类型
     * @param refundwhy  退款原因
     * @param refundtion 退款说明
     * @param images     上传后的图片名，没有图片时为""
     */
    public void applyAfterSales(String ordersn, String refundtype, String refundprice, String refundwhy, String refundtion, String images) {
        // refundprice travels as the caller's string, with no parsing or range check here; a
        // failure is reported with number 6.
        Map<String, String> params = new HashMap<>();
        params.put("ordersn", ordersn);
        params.put("refundtype", refundtype);
        params.put("refundprice", refundprice);
        params.put("refundwhy", refundwhy);
        params.put("refundtion", refundtion);
        params.put("images", images);
        HttpUtil.post(HEAD + "applyAfterSales", params, ApplyReturnsRefundBean.class, new GOrderCallback<ApplyReturnsRefundBean>(6) {
            @Override
            public void onSuccess(ApplyReturnsRefundBean bean, int code) {
                gOrderListener.applyAfterSales(bean, bean.getCode());
            }
        });
    }
}
