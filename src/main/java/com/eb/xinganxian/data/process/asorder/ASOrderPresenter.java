/*
 * Sends the three after-sales requests through HttpUtil.post and routes each result to one
 * ASOrderListener. Success goes to the matching listener method; failure goes to returnErrorResult
 * tagged with the request's number. Each call builds a fresh parameter map. Its callback is an
 * anonymous subclass of the inner ASOrderCallback, so it reaches the listener field of the
 * enclosing presenter.
 */
package com.eb.xinganxian.data.process.asorder;

import android.content.Context;

import com.eb.xinganxian.data.model.bean.AfterSalesOrderChangeStateBean;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesBean;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesDetailsBean;

import java.util.HashMap;
import java.util.Map;

import ui.zennoria.com.network.HttpUtil;

/**
 * 售后订单：列表、详情、改变状态（填写退货物流、取消退款）
 */
public class ASOrderPresenter {

    /**
     * Path prefix; for example, the list request posts to
     * new_line_server/ASOrder/getMyAfterSalesOrder.
     */
    private static final String HEAD = "new_line_server/ASOrder/";
    private ASOrderListener asOrderListener;

    public ASOrderPresenter(ASOrderListener asOrderListener, Context context) {
        this.asOrderListener = asOrderListener;
    }

    /**
     * 失败时按请求编号回调 returnErrorResult
     */
    private abstract class ASOrderCallback<T> implements HttpUtil.HttpCallback<T> {
        /**
         * Fixed per request when the callback is created, so an error can be traced back to its
         * request.
         */
        private int funtionNum;

        ASOrderCallback(int funtionNum) {
            this.funtionNum = funtionNum;
        }

        @Override
        public void onError(String message, int code) {
            asOrderListener.returnErrorResult(message, funtionNum, code);
        }
    }

    /**
     * @param state 0:全部，7:待确认，8:待退货，9:待收货，10:待退款
     */
    public void getMyAfterSalesOrder(String state, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("state", state);
        params.put("page", page);
        // Tagged 0, so a failed list request reaches returnErrorResult with funtionNum 0.
        HttpUtil.post(HEAD + "getMyAfterSalesOrder", params, GetMyAfterSalesBean.class, new ASOrderCallback<GetMyAfterSalesBean>(0) {
            @Override
            public void onSuccess(GetMyAfterSalesBean bean, int code) {
                // Passes the code read from the bean, not the code argument of onSuccess.
                asOrderListener.getMyAfterSalesOrder(bean, bean.getCode());
            }
        });
    }

    public void afterSalesOrderDetail(String ordersn, String state) {
        Map<String, String> params = new HashMap<>();
        params.put("ordersn", ordersn);
        params.put("state", state);
        // Tagged 1 for errors.
        HttpUtil.post(HEAD + "afterSalesOrderDetail", params, GetMyAfterSalesDetailsBean.class, new ASOrderCallback<GetMyAfterSalesDetailsBean>(1) {
            @Override
            public void onSuccess(GetMyAfterSalesDetailsBean bean, int code) {
                asOrderListener.getMyAfterSalesDetailsOrder(bean, bean.getCode());
            }
        });
    }

    /**
     * @param state        9:已寄回退货；4、5:取消退款（回到未评价、已评价）
     * @param expressNo    退货快递单号
     * @param expressCompany 退货快递公司
     */
    public void afterSalesOrderChangeState(String ordersn, String state, String expressNo, String expressCompany) {
        Map<String, String> params = new HashMap<>();
        params.put("ordersn", ordersn);
        params.put("state", state);
        // Express number and company are put even when null; HashMap accepts null values, so
        // cancelling with no express details still builds the map.
        params.put("expressNo", expressNo);
        params.put("expressCompany", expressCompany);
        // Tagged 2 for errors; success hands the bean to afterSalesOrderChangeState.
        HttpUtil.post(HEAD + "afterSalesOrderChangeState", params, AfterSalesOrderChangeStateBean.class, new ASOrderCallback<AfterSalesOrderChangeStateBean>(2) {
            @Override
            public void onSuccess(AfterSalesOrderChangeStateBean bean, int code) {
                asOrderListener.afterSalesOrderChangeState(bean, bean.getCode());
            }
        });
    }
}
