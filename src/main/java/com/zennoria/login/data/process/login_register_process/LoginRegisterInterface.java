package com.zennoria.login.data.process.login_register_process;

import com.zennoria.login.data.model.bean.ForgetPasswordBean;
import com.zennoria.login.data.model.bean.GetTokenBean;
import com.zennoria.login.data.model.bean.LoginBean;
import com.zennoria.login.data.model.bean.MessageBean;
import com.zennoria.login.data.model.bean.RegistOpenidUserBean;

/**
 * Callbacks for login and register results: login, SMS code, registration, binding, forgotten password and the IM token. Each takes its bean and an int code.
 */
public interface LoginRegisterInterface {

    void returnErrorResult(String info, int code);

    void returnLoginBeanBeanResult(LoginBean loginBean, int code);

    void returnMessageBeanBeanResult(MessageBean messageBean, int code);

    void registOpenidUser(RegistOpenidUserBean registOpenidUserBean, int code);

    void register(RegistOpenidUserBean registerBean, int code);

    void forgetPassword(ForgetPasswordBean forgetPasswordBean, int code);

    void getToken(GetTokenBean getTokenBean, int code);

    void bindingPhone(MessageBean messageBean, int code);
}
