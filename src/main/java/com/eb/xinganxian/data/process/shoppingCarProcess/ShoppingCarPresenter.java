/*
 * Posts the cart list, add and delete requests under new_line_server/ShoppingCar/ and passes each
 * parsed bean, with the code read from it, to the ShoppingCarListener set by
 * setShoppingCarListener. Every request uses a ShoppingCarCallback, whose shared onError forwards
 * the message and code to returnErrorResult, so failures from all three requests reach the same
 * method with nothing marking which one failed. The listener must be set before the first
 * response, because the callbacks read the field when they fire.
 */
package com.eb.xinganxian.data.process.shoppingCarProcess;

import com.eb.xinganxian.data.model.bean.AddShoppingCarBean;
import com.eb.xinganxian.data.model.bean.DeleteShoppingCarBean;
import com.eb.xinganxian.data.model.bean.ShoppingCarBean;

import java.util.HashMap;
import java.util.Map;

import ui.zennoria.com.network.HttpUtil;

/**
 * 购物车：列表、加入、删除
 */
public class ShoppingCarPresenter {

    /**
     * Path prefix shared by the three requests; the method name is appended to it.
     */
    private static final String HEAD = "new_line_server/ShoppingCar/";
    /**
     * Null until setShoppingCarListener runs.
     */
    private ShoppingCarListener shoppingCarListener;

    public void setShoppingCarListener(ShoppingCarListener shoppingCarListener) {
        this.shoppingCarListener = shoppingCarListener;
    }

    /**
     * Provides onError only; each request's anonymous subclass adds onSuccess.
     */
    private abstract class ShoppingCarCallback<T> implements HttpUtil.HttpCallback<T> {
        @Override
        public void onError(String message, int code) {
            shoppingCarListener.returnErrorResult(message, code);
        }
    }

    public void getShoppingCarData(String userId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        // userId and page are sent as given, and page chooses which page of the cart comes back.
        HttpUtil.post(HEAD + "getShoppingCarData", params, ShoppingCarBean.class, new ShoppingCarCallback<ShoppingCarBean>() {
            @Override
            public void onSuccess(ShoppingCarBean bean, int code) {
                shoppingCarListener.returnGetShoppingcarData(bean, bean.getCode());
            }
        });
    }

    /**
     * @param specId 规格id，商品没有规格时为""
     */
    public void getAddShoppingCarData(String goodId, String num, String specId, String shopId) {
        Map<String, String> params = new HashMap<>();
        params.put("goodId", goodId);
        params.put("num", num);
        params.put("specId", specId);
        params.put("shopId", shopId);
        // num is a count held as a string, such as "2" for two items; all four keys are always
        // sent, with an empty specId for goods that have no spec.
        HttpUtil.post(HEAD + "getAddShoppingCarData", params, AddShoppingCarBean.class, new ShoppingCarCallback<AddShoppingCarBean>() {
            @Override
            public void onSuccess(AddShoppingCarBean bean, int code) {
                shoppingCarListener.returnGetAddShoppingcarData(bean, bean.getCode());
            }
        });
    }

    /**
     * @param goodIds 商品id，多个用英文','隔开
     */
    public void getDeleteShoppingCarData(String goodIds) {
        Map<String, String> params = new HashMap<>();
        params.put("goodIds", goodIds);
        // Several goods go in one request: the ids 12 and 15, for example, are sent as "12,15".
        HttpUtil.post(HEAD + "getDeleteShoppingCarData", params, DeleteShoppingCarBean.class, new ShoppingCarCallback<DeleteShoppingCarBean>() {
            @Override
            public void onSuccess(DeleteShoppingCarBean bean, int code) {
                shoppingCarListener.returnGetDeleteShoppingcarData(bean, bean.getCode());
            }
        });
    }
}
