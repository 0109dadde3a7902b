/*
 * Six store requests share one listener field, which setStoresListener must fill before the first
 * request. The anonymous callbacks read that field only when the reply arrives, so a listener
 * replaced mid-request receives the late reply. Each success forwards the bean with the code
 * inside it and does not check that code. A non-200 reply therefore lands in the matching result
 * method, and only a failed request reaches returnErrorResult.
 */
package com.eb.xinganxian.data.process.storesProcess;

import com.eb.xinganxian.data.model.bean.BuyServerPackageBean;
import com.eb.xinganxian.data.model.bean.InsertUserCouponBean;
import com.eb.xinganxian.data.model.bean.ServerCardDetailsBean;
import com.eb.xinganxian.data.model.bean.StoresCommentsListBean;
import com.eb.xinganxian.data.model.bean.StoresDataBean;
import com.eb.xinganxian.data.model.bean.StoresDetailDataBean;

import java.util.HashMap;
import java.util.Map;

import ui.zennoria.com.network.HttpUtil;

/**
 * 门店：门店列表、门店详情、门店评论、领取优惠券、服务卡详情和购买服务卡。
 * Each request is one form post to new_line_server/Stores/<method>; the listener gets the bean
 * and the code the server put in it, or the error callback when the request fails.
 */
public class StoresPresenter {

    private StoresListener storesListener;

    /**
     * Must be called before any request; each callback dereferences this field at reply time, not
     * at request time.
     */
    public void setStoresListener(StoresListener storesListener) {
        this.storesListener = storesListener;
    }

    /**
     * 门店列表；storeTypeId 和 searchId 为 "0" 时不限
     */
    public void getHomeStoreData(String province, String city, String district, String storeTypeId, String searchId, String lat, String lon, String page) {
        // Values go into the map as given; coordinates and page are strings, so callers format
        // numbers themselves.
        Map<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("storeTypeId", storeTypeId);
        params.put("searchId", searchId);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("page", page);
        // The string given to StoresCallback matches the last path segment, so an error report
        // names the endpoint that failed; the other requests follow the same pattern.
        HttpUtil.post("new_line_server/Stores/getHomeStoreData", params, StoresDataBean.class, new StoresCallback<StoresDataBean>("getHomeStoreData") {
            @Override
            public void onSuccess(StoresDataBean bean, int code) {
                // The code forwarded is bean.getCode(), not the code parameter from HttpUtil.
                storesListener.returnGetStoresListData(bean, bean.getCode());
            }
        });
    }

    /**
     * 门店详情
     */
    public void getHomeStoreDetailData(String storeId, String lat, String lon) {
        // The detail request sends the store id together with the same lat and lon strings the
        // list request uses.
        Map<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("lat", lat);
        params.put("lon", lon);
        HttpUtil.post("new_line_server/Stores/getHomeStoreDetailData", params, StoresDetailDataBean.class, new StoresCallback<StoresDetailDataBean>("getHomeStoreDetailData") {
            @Override
            public void onSuccess(StoresDetailDataBean bean, int code) {
                storesListener.returnGetStoresDetailListData(bean, bean.getCode());
            }
        });
    }

    /**
     * 门店评论
     */
    public void getHomeStoreCommentListData(String page, String storeId) {
        // page and storeId are both passed through as strings.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("storeId", storeId);
        HttpUtil.post("new_line_server/Stores/getHomeStoreCommentListData", params, StoresCommentsListBean.class, new StoresCallback<StoresCommentsListBean>("getHomeStoreCommentListData") {
            @Override
            public void onSuccess(StoresCommentsListBean bean, int code) {
                storesListener.returnGetStoresCommentsListData(bean, bean.getCode());
            }
        });
    }

    /**
     * 领取优惠券；position 原样带回
     */
    public void insertUserCoupon(String couponId, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("couponId", couponId);
        // position is final so the anonymous callback can capture it; a coupon taken from row 3
        // comes back with position 3.
        HttpUtil.post("new_line_server/Stores/insertUserCoupon", params, InsertUserCouponBean.class, new StoresCallback<InsertUserCouponBean>("insertUserCoupon") {
            @Override
            public void onSuccess(InsertUserCouponBean bean, int code) {
                storesListener.returnInsertUserCoupon(bean, bean.getCode(), position);
            }
        });
    }

    /**
     * 服务卡详情
     */
    public void getServerCardDetails(String cardId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("page", page);
        // cardId and page travel as strings, as in the other requests.
        HttpUtil.post("new_line_server/Stores/getServerCardDetails", params, ServerCardDetailsBean.class, new StoresCallback<ServerCardDetailsBean>("getServerCardDetails") {
            @Override
            public void onSuccess(ServerCardDetailsBean bean, int code) {
                storesListener.returnGetServerCardDetails(bean, bean.getCode());
            }
        });
    }

    /**
     * 购买服务卡，返回待支付的订单号
     */
    public void buyServerPackage(String cardId) {
        Map<String, String> params = new HashMap<>();
        params.put("cardId", cardId);
        HttpUtil.post("new_line_server/Stores/buyServerPackage", params, BuyServerPackageBean.class, new StoresCallback<BuyServerPackageBean>("buyServerPackage") {
            @Override
            public void onSuccess(BuyServerPackageBean bean, int code) {
                // The listener method is named returnBuyStoreServerPackage although the request is
                // buyServerPackage.
                storesListener.returnBuyStoreServerPackage(bean, bean.getCode());
            }
        });
    }

    /**
     * 失败时以请求的方法名回调 returnErrorResult
     */
    private abstract class StoresCallback<T> implements HttpUtil.HttpCallback<T> {
        /**
         * Request name reported as info; the message HttpUtil passes to onError is not forwarded.
         */
        private String method;

        StoresCallback(String method) {
            this.method = method;
        }

        @Override
        public void onError(String message, int code) {
            storesListener.returnErrorResult(method, code);
        }
    }
}
