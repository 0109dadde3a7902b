/*
 * Four address requests share one listener field, which setAddressListener must fill before the
 * first request. Callbacks read the field only when the reply arrives, so a listener swapped
 * mid-request receives the late reply. A success reply reaches its result method with the bean's
 * own code and no check on it, so a non-200 reply arrives there and not as an error. The add
 * request identifies the user by token, while list, delete and edit use userId.
 */
package com.zennoria.address.data.process.address_process;

import com.zennoria.address.data.model.bean.AddAddressBean;
import com.zennoria.address.data.model.bean.DeleteAddressBean;
import com.zennoria.address.data.model.bean.EditAddressBean;
import com.zennoria.address.data.model.bean.ShoppingAddressBean;

import java.util.HashMap;
import java.util.Map;

import ui.zennoria.com.network.HttpUtil;

/**
 * 收货地址：列表、删除、添加和修改。
 * Each request is one form post to new_line_server/Address/<method>; the listener gets the bean
 * and the code the server put in it, or the error callback when the request fails.
 */
public class AddressPresenter {

    private AddressListener addressListener;

    /**
     * Must be called before any request; each callback dereferences this field at reply time.
     */
    public void setAddressListener(AddressListener addressListener) {
        this.addressListener = addressListener;
    }

    /**
     * 地址列表；page 为空时返回全部
     */
    public void getShoppingAddressData(String userId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        // The string given to AddressCallback equals the last path segment, so an error report
        // names the endpoint that failed; all four requests follow this pattern.
        HttpUtil.post("new_line_server/Address/getShoppingAddressData", params, ShoppingAddressBean.class, new AddressCallback<ShoppingAddressBean>("getShoppingAddressData") {
            @Override
            public void onSuccess(ShoppingAddressBean bean, int code) {
                // The code forwarded is bean.getCode(), not the code parameter HttpUtil supplies.
                addressListener.returnShoppingAddressBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 删除地址
     */
    public void getDeleteAddressData(String userId, String addressId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // A delete names its row by userId plus addressId.
        params.put("addressId", addressId);
        HttpUtil.post("new_line_server/Address/getDeleteAddressData", params, DeleteAddressBean.class, new AddressCallback<DeleteAddressBean>("getDeleteAddressData") {
            @Override
            public void onSuccess(DeleteAddressBean bean, int code) {
                addressListener.returnDeleteAddressBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 添加地址；isDefault 1 为默认地址
     */
    public void getAddAddressDataget(String token, String userName, String phone, String province, String provinceId, String city, String cityId, String area, String areaId, String address, String isDefault) {
        // Only this request sends token instead of userId; every id and the isDefault flag go as
        // strings.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("userName", userName);
        params.put("phone", phone);
        params.put("province", province);
        params.put("provinceId", provinceId);
        params.put("city", city);
        params.put("cityId", cityId);
        params.put("area", area);
        params.put("areaId", areaId);
        params.put("address", address);
        params.put("isDefault", isDefault);
        HttpUtil.post("new_line_server/Address/getAddAddressDataget", params, AddAddressBean.class, new AddressCallback<AddAddressBean>("getAddAddressDataget") {
            @Override
            public void onSuccess(AddAddressBean bean, int code) {
                addressListener.returnAddAddressBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 修改地址
     */
    public void getEditAddressData(String userId, String addressId, String userName, String phone, String province, String provinceId, String city, String cityId, String area, String areaId, String address, String isDefault) {
        // Same ten address fields as the add request, plus addressId to choose the row and userId
        // in place of token.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("addressId", addressId);
        params.put("userName", userName);
        params.put("phone", phone);
        params.put("province", province);
        params.put("provinceId", provinceId);
        params.put("city", city);
        params.put("cityId", cityId);
        params.put("area", area);
        params.put("areaId", areaId);
        params.put("address", address);
        params.put("isDefault", isDefault);
        HttpUtil.post("new_line_server/Address/getEditAddressData", params, EditAddressBean.class, new AddressCallback<EditAddressBean>("getEditAddressData") {
            @Override
            public void onSuccess(EditAddressBean bean, int code) {
                addressListener.returnEditAddressBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 失败时以请求的方法名回调 returnErrorResult
     */
    private abstract class AddressCallback<T> implements HttpUtil.HttpCallback<T> {
        /**
         * Request name reported as info; the message HttpUtil passes to onError is not forwarded.
         */
        private String method;

        AddressCallback(String method) {
            this.method = method;
        }

        @Override
        public void onError(String message, int code) {
            addressListener.returnErrorResult(method, code);
        }
    }
}
