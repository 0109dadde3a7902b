/*
 * Base listener handed to LoginRegisterPresenter. The anonymous subclass in RegisterActivity calls
 * super first in each override, which has no effect here.
 */
package com.zennoria.login.data.process.login_register_process;

import com.zennoria.login.data.model.bean.ForgetPasswordBean;
import com.zennoria.login.data.model.bean.GetTokenBean;
import com.zennoria.login.data.model.bean.LoginBean;
import com.zennoria.login.data.model.bean.MessageBean;
import com.zennoria.login.data.model.bean.RegistOpenidUserBean;

/**
 * Every LoginRegisterInterface method has an empty body here, so a subclass overrides only the callbacks
 * it needs.
 */
public class LoginRegisterListener implements LoginRegisterInterface {

    /**
     * On failure the presenter passes the request's method name as info, e.g. "getMessageData", so
     * an override can tell which call failed.
     */
    @Override
    public void returnErrorResult(String info, int code) {

    }

    @Override
    public void returnLoginBeanBeanResult(LoginBean loginBean, int code) {

    }

    @Override
    public void returnMessageBeanBeanResult(MessageBean messageBean, int code) {

    }

    @Override
    public void registOpenidUser(RegistOpenidUserBean registOpenidUserBean, int code) {

    }

    /**
     * Receives the register reply; it uses the same bean type as registOpenidUser, and code is the
     * bean's own code field.
     */
    @Override
    public void register(RegistOpenidUserBean registerBean, int code) {

    }

    @Override
    public void forgetPassword(ForgetPasswordBean forgetPasswordBean, int code) {

    }

    @Override
    public void getToken(GetTokenBean getTokenBean, int code) {

    }

    @Override
    public void bindingPhone(MessageBean messageBean, int code) {

    }
}
