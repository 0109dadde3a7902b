/*
 * Sends the car-beauty service requests and routes each parsed result to the one listener held in
 * carBeautyListener. Each public method fills a fresh parameter map and posts it with HttpUtil,
 * along with the bean class to parse into. It also supplies an anonymous CarBeautyCallback whose
 * onSuccess calls the matching listener method, while CarBeautyCallback itself turns failures into
 * returnErrorResult. setCarBeautyListener must run before the first response arrives, because the
 * callbacks call the field directly.
 */
package com.eb.xinganxian.data.process.carBeautyProcess;

import com.eb.xinganxian.data.model.bean.BeantyAllBean;
import com.eb.xinganxian.data.model.bean.CouponBean;
import com.eb.xinganxian.data.model.bean.ServerCompreScoreBean;
import com.eb.xinganxian.data.model.bean.ServerConfirmationorderBean;
import com.eb.xinganxian.data.model.bean.ServerDetailsBean;
import com.eb.xinganxian.data.model.bean.ShopDetailsBean;

import java.util.HashMap;
import java.util.Map;

import ui.zennoria.com.network.HttpUtil;

/**
 * 服务：分类下的服务、服务详情和评价、商家详情、优惠券和服务下单。
 * The error callback's funtionNum is the request's number in this file, from 0.
 * Each request is one form post to new_line_server/CarBeauty/<method>; the listener gets the bean
 * and the code the server put in it, or the error callback when the request fails.
 */
public class CarBeautyPresenter {

    /**
     * Read when a response arrives rather than when the request is sent, so calling
     * setCarBeautyListener again also redirects results of requests still in flight.
     */
    private CarBeautyListener carBeautyListener;

    public void setCarBeautyListener(CarBeautyListener carBeautyListener) {
        this.carBeautyListener = carBeautyListener;
    }

    /**
     * 分类下的服务；serId 为服务分类
     */
    public void getBeantyAllBeanData(String serId, String page, String lat, String lon) {
        // A new map per call, so requests never share parameters; every value, including page and
        // the coordinates, is sent as the string given.
        Map<String, String> params = new HashMap<>();
        params.put("serId", serId);
        params.put("page", page);
        params.put("lat", lat);
        params.put("lon", lon);
        // The 0 passed to the callback is the number returnErrorResult reports if this post fails;
        // the other methods use 1 to 5 in file order, so a new request needs a number not yet used
        // to stay distinguishable.
        HttpUtil.post("new_line_server/CarBeauty/getBeantyAllBeanData", params, BeantyAllBean.class, new CarBeautyCallback<BeantyAllBean>(0) {
            @Override
            public void onSuccess(BeantyAllBean bean, int code) {
                carBeautyListener.returnBeantyAllBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 服务详情
     */
    public void getServerDetailsBeanData(String serId) {
        Map<String, String> params = new HashMap<>();
        params.put("serId", serId);
        HttpUtil.post("new_line_server/CarBeauty/getServerDetailsBeanData", params, ServerDetailsBean.class, new CarBeautyCallback<ServerDetailsBean>(1) {
            @Override
            public void onSuccess(ServerDetailsBean bean, int code) {
                carBeautyListener.returnServerDetailsBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 服务评价
     */
    public void getServerCompreScoreData(String serId, String shopId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("serId", serId);
        params.put("shopId", shopId);
        params.put("page", page);
        HttpUtil.post("new_line_server/CarBeauty/getServerCompreScoreData", params, ServerCompreScoreBean.class, new CarBeautyCallback<ServerCompreScoreBean>(2) {
            @Override
            public void onSuccess(ServerCompreScoreBean bean, int code) {
                carBeautyListener.returnServerCompreScoreBeanResult(bean, code);
            }
        });
    }

    /**
     * 商家详情和商品
     */
    public void getShopDetailsBeanData(String shopId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("page", page);
        HttpUtil.post("new_line_server/CarBeauty/getShopDetailsBeanData", params, ShopDetailsBean.class, new CarBeautyCallback<ShopDetailsBean>(3) {
            @Override
            public void onSuccess(ShopDetailsBean bean, int code) {
                carBeautyListener.returnShopDetailsBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 我的优惠券
     */
    public void getCouponBeanData(String userId, String state, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("state", state);
        params.put("page", page);
        HttpUtil.post("new_line_server/CarBeauty/getCouponBeanData", params, CouponBean.class, new CarBeautyCallback<CouponBean>(4) {
            @Override
            public void onSuccess(CouponBean bean, int code) {
                carBeautyListener.returnCouponBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 服务下单（预约）；ids 和 prices 逗号分隔，couponId 为 "0" 时不用券，mealOrderSn 为服务卡订单号
     */
    public void getServerConfirmationorderBeanData(String shopId, String serviceIds, String specIds, String date, String prices, String totalPrice, String couponId, String couponMoney, String mealOrderSn, String plateNumber) {
        // The ten values go out unchanged; the comma-separated serviceIds, specIds and prices are
        // neither split nor compared in length here, so any agreement between them is up to the
        // caller.
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("serviceIds", serviceIds);
        params.put("specIds", specIds);
        params.put("date", date);
        params.put("prices", prices);
        params.put("totalPrice", totalPrice);
        params.put("couponId", couponId);
        params.put("couponMoney", couponMoney);
        params.put("mealOrderSn", mealOrderSn);
        params.put("plateNumber", plateNumber);
        HttpUtil.post("new_line_server/CarBeauty/getServerConfirmationorderBeanData", params, ServerConfirmationorderBean.class, new CarBeautyCallback<ServerConfirmationorderBean>(5) {
            @Override
            public void onSuccess(ServerConfirmationorderBean bean, int code) {
                carBeautyListener.returnServerConfirmationorderBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 失败时按请求编号回调 returnErrorResult
     */
    private abstract class CarBeautyCallback<T> implements HttpUtil.HttpCallback<T> {
        /**
         * Fixed for the life of one request's callback; it identifies that request in error
         * reports.
         */
        private int funtionNum;

        CarBeautyCallback(int funtionNum) {
            this.funtionNum = funtionNum;
        }

        /**
         * Only onError is supplied here; each request's anonymous subclass adds onSuccess, so
         * success and failure handling stay paired per request.
         */
        @Override
        public void onError(String message, int code) {
            // The message and code from HttpUtil pass through unchanged alongside the request
            // number.
            carBeautyListener.returnErrorResult(message, funtionNum, code);
        }
    }
}
