/*
 * Builds the form parameters for each login or register call and hands them to HttpUtil.post with
 * the bean class for the reply. The reply goes to the single listener stored by
 * setLoginRegisterListener. Success callbacks pass bean.getCode(), not the callback's own code, so
 * listeners see the server's status field. Failures go through LoginRegisterCallback, which
 * reports the method name; RegisterActivity relies on that name to re-enable its get-code link.
 */
package com.zennoria.login.data.process.login_register_process;

import com.zennoria.login.data.model.bean.ForgetPasswordBean;
import com.zennoria.login.data.model.bean.GetTokenBean;
import com.zennoria.login.data.model.bean.LoginBean;
import com.zennoria.login.data.model.bean.MessageBean;
import com.zennoria.login.data.model.bean.RegistOpenidUserBean;

import java.util.HashMap;
import java.util.Map;

import ui.zennoria.com.network.HttpUtil;

/**
 * 登录注册：密码登录、第三方登录、短信验证码、注册、绑定手机号、找回密码和融云 token。
 * Each request is one form post to new_line_server/LoginRegister/<method>; the listener gets the bean
 * and the code the server put in it, or the error callback when the request fails.
 */
public class LoginRegisterPresenter {

    /**
     * Shared by all requests; each success and error callback calls it without a null check, so it
     * must be set before any reply arrives.
     */
    private LoginRegisterListener loginRegisterListener;

    /**
     * The callbacks read this field when they fire, so replacing it also redirects replies to
     * requests already in flight.
     */
    public void setLoginRegisterListener(LoginRegisterListener loginRegisterListener) {
        this.loginRegisterListener = loginRegisterListener;
    }

    /**
     * 手机号密码登录
     */
    public void getLoginData(String phone, String password) {
        // Keys are handed to HttpUtil.post as the request parameters.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        // Both login calls report to returnLoginBeanBeanResult, so the callback alone doesn't say
        // whether a password or a third-party login answered.
        HttpUtil.post("new_line_server/LoginRegister/getLoginData", params, LoginBean.class, new LoginRegisterCallback<LoginBean>("getLoginData") {
            @Override
            public void onSuccess(LoginBean bean, int code) {
                loginRegisterListener.returnLoginBeanBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 第三方登录；code 40001 为还没绑定手机号
     */
    public void getLoginQQWechat(String wechatOpenid, String qqOpenid, String icon, String gender, String nickname) {
        // HashMap accepts null values, so whatever the caller passes for the unused openid is put
        // as given.
        Map<String, String> params = new HashMap<>();
        params.put("wechatOpenid", wechatOpenid);
        params.put("qqOpenid", qqOpenid);
        params.put("icon", icon);
        params.put("gender", gender);
        params.put("nickname", nickname);
        HttpUtil.post("new_line_server/LoginRegister/getLoginQQWechat", params, LoginBean.class, new LoginRegisterCallback<LoginBean>("getLoginQQWechat") {
            @Override
            public void onSuccess(LoginBean bean, int code) {
                loginRegisterListener.returnLoginBeanBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 短信验证码；type 1 绑定、2 注册、3 找回密码
     */
    public void getMessageData(String phone, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        // The name given to LoginRegisterCallback is what returnErrorResult receives on failure;
        // RegisterActivity compares it with "getMessageData", so the two must stay in step.
        HttpUtil.post("new_line_server/LoginRegister/getMessageData", params, MessageBean.class, new LoginRegisterCallback<MessageBean>("getMessageData") {
            @Override
            public void onSuccess(MessageBean bean, int code) {
                loginRegisterListener.returnMessageBeanBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 绑定手机号（没有账号时注册）；type 1 微信、2 QQ
     */
    public void registOpenidUser(String phone, String password, String type, String openid, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("type", type);
        params.put("openid", openid);
        // code is the SMS code; the onSuccess parameter of the same name shadows it inside the
        // callback below.
        params.put("code", code);
        HttpUtil.post("new_line_server/LoginRegister/registOpenidUser", params, RegistOpenidUserBean.class, new LoginRegisterCallback<RegistOpenidUserBean>("registOpenidUser") {
            @Override
            public void onSuccess(RegistOpenidUserBean bean, int code) {
                loginRegisterListener.registOpenidUser(bean, bean.getCode());
            }
        });
    }

    /**
     * 手机号注册，须先获取验证码（type 2），由服务器核对
     */
    public void register(String phone, String password, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        HttpUtil.post("new_line_server/LoginRegister/register", params, RegistOpenidUserBean.class, new LoginRegisterCallback<RegistOpenidUserBean>("register") {
            @Override
            public void onSuccess(RegistOpenidUserBean bean, int code) {
                // Goes to the register callback, not registOpenidUser, although both carry a
                // RegistOpenidUserBean.
                loginRegisterListener.register(bean, bean.getCode());
            }
        });
    }

    /**
     * 找回密码
     */
    public void forgetPassword(String password, String phone, String code) {
        // Unlike register, this method takes the password as its first argument.
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("phone", phone);
        params.put("code", code);
        HttpUtil.post("new_line_server/LoginRegister/forgetPassword", params, ForgetPasswordBean.class, new LoginRegisterCallback<ForgetPasswordBean>("forgetPassword") {
            @Override
            public void onSuccess(ForgetPasswordBean bean, int code) {
                loginRegisterListener.forgetPassword(bean, bean.getCode());
            }
        });
    }

    /**
     * 融云 token
     */
    public void getToken() {
        // Empty map: this request carries no parameters of its own.
        Map<String, String> params = new HashMap<>();
        HttpUtil.post("new_line_server/LoginRegister/getToken", params, GetTokenBean.class, new LoginRegisterCallback<GetTokenBean>("getToken") {
            @Override
            public void onSuccess(GetTokenBean bean, int code) {
                loginRegisterListener.getToken(bean, bean.getCode());
            }
        });
    }

    /**
     * 失败时以请求的方法名回调 returnErrorResult
     */
    private abstract class LoginRegisterCallback<T> implements HttpUtil.HttpCallback<T> {
        /**
         * Method name reported on error, fixed at construction.
         */
        private String method;

        LoginRegisterCallback(String method) {
            this.method = method;
        }

        @Override
        public void onError(String message, int code) {
            // The error text is not passed on; only the method name and code reach the listener.
            loginRegisterListener.returnErrorResult(method, code);
        }
    }
}
