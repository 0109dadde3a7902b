/*
 * Sends four settings requests (feedback, SMS code, pay-password change and login-password change)
 * through HttpUtil.post, and hands each parsed bean to the single SettingListener. Each public
 * method builds a new form map, and HttpUtil adds token and userId to it before posting. On
 * success the listener gets the code read from the bean, not the HTTP status. On failure
 * SettingCallback reports the request's method name to returnErrorResult. The callbacks
 * dereference the listener without a null check, so it must be set before any response arrives.
 */
package com.zennoria.setting.data.process.setting_process;

import com.zennoria.setting.data.model.bean.FeedBackBean;
import com.zennoria.setting.data.model.bean.MessageBean;
import com.zennoria.setting.data.model.bean.ModificationPayPasswordBean;
import com.zennoria.setting.data.model.bean.UpdatePasswordBean;

import java.util.HashMap;
import java.util.Map;

import ui.zennoria.com.network.HttpUtil;

/**
 * 设置：意见反馈、短信验证码、修改登录密码和修改支付密码。
 * Each request is one form post to new_line_server/Setting/<method>; the listener gets the bean
 * and the code the server put in it, or the error callback when the request fails.
 */
public class SettingPresenter {

    /**
     * All callbacks share this field and read it when the response arrives, not when the request
     * is sent, so replacing it in between redirects results that are still pending.
     */
    private SettingListener settingListener;

    public void setSettingListener(SettingListener settingListener) {
        this.settingListener = settingListener;
    }

    /**
     * 意见反馈
     */
    public void getFeedBackData(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        HttpUtil.post("new_line_server/Setting/getFeedBackData", params, FeedBackBean.class, new SettingCallback<FeedBackBean>("getFeedBackData") {
            @Override
            public void onSuccess(FeedBackBean bean, int code) {
                // HttpUtil calls onSuccess only for HTTP 200, so the int parameter is always 200
                // here; the listener gets the bean's own code instead.
                settingListener.returnFeedBackBeanBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 短信验证码；type 4 修改支付密码
     */
    public void getMessageData(String phone, String type) {
        // A new map is needed on each call because HttpUtil.post writes token and userId into it.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        HttpUtil.post("new_line_server/Setting/getMessageData", params, MessageBean.class, new SettingCallback<MessageBean>("getMessageData") {
            @Override
            public void onSuccess(MessageBean bean, int code) {
                settingListener.returnMessageBeanBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 修改支付密码，须先获取验证码，由服务器核对
     */
    public void getModifyPayPasswordData(String payPassword, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("payPassword", payPassword);
        // This code is the SMS code from an earlier getMessageData call.
        params.put("code", code);
        HttpUtil.post("new_line_server/Setting/getModifyPayPasswordData", params, ModificationPayPasswordBean.class, new SettingCallback<ModificationPayPasswordBean>("getModifyPayPasswordData") {
            @Override
            public void onSuccess(ModificationPayPasswordBean bean, int code) {
                // Inside onSuccess, the int parameter named code hides the String parameter code;
                // getCode() comes from the bean.
                settingListener.returnModificationPayPasswordBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 修改登录密码
     */
    public void getUpdatePasswordData(String oldPassword, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        HttpUtil.post("new_line_server/Setting/getUpdatePasswordData", params, UpdatePasswordBean.class, new SettingCallback<UpdatePasswordBean>("getUpdatePasswordData") {
            @Override
            public void onSuccess(UpdatePasswordBean bean, int code) {
                settingListener.returnUpdatePasswordBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 失败时以请求的方法名回调 returnErrorResult
     */
    private abstract class SettingCallback<T> implements HttpUtil.HttpCallback<T> {
        /**
         * The method name is reported instead of HttpUtil's message, which is dropped, so the
         * listener can tell which request failed.
         */
        private String method;

        SettingCallback(String method) {
            this.method = method;
        }

        @Override
        public void onError(String message, int code) {
            // The code is -1 when the connection or the body read failed, the HTTP status for a
            // non-200 reply, or 200 when the JSON could not be parsed.
            settingListener.returnErrorResult(method, code);
        }
    }
}
