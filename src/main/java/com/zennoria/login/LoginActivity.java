/*
 * Handles phone-and-password sign-in. The login button validates both fields and asks
 * LoginRegisterPresenter for login data, and the listener's callbacks carry the rest of the chain.
 * A success code stores the token, user id, user code and phone in preferences, sets the JPush
 * alias, broadcasts a home refresh over RxBus and requests an IM token. That token is saved and
 * passed to connect, which joins RongIM only from the main process. A successful connection closes
 * this screen and posts the event that also closes the entry screen. The loading dialog stays up
 * across these steps, and each failure branch closes it.
 */
package com.zennoria.login;

import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennoria.login.data.model.bean.GetTokenBean;
import com.zennoria.login.data.model.bean.LoginBean;
import com.zennoria.login.data.process.login_register_process.LoginRegisterListener;
import com.zennoria.login.data.process.login_register_process.LoginRegisterPresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import ui.zennoria.com.App;
import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.RegularUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.util.Validation;
import ui.zennoria.com.widget.CustomDialog;

/**
 * Registered with ARouter under this path so other modules can open the screen by its path string.
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTextReturn;
    private TextView mTextTitle;
    private TextView mTextRight;

    private EditText mEditPhone;
    private EditText mEditPassword;
    private Button mBtnLogin;
    private TextView mTextForgetPassword;
    /**
     * These three are filled from the login response and written to preferences; they are only
     * read inside the success callback.
     */
    private String userId;
    private String userToken;
    private String userCode;

    /**
     * Built in initData with a fixed password-error message; its two buttons route back to
     * onClick, where both only dismiss it.
     */
    private CustomDialog dialog;
    LoginRegisterPresenter loginRegisterPresenter;

    /**
     * 登录接口回调
     */
    LoginRegisterListener loginRegisterListener = new LoginRegisterListener() {
        @Override
        public void returnErrorResult(String errorMsg, int code) {
            // The superclass hook runs first; the only local work on a request error is closing
            // the loading dialog opened by the login button.
            super.returnErrorResult(errorMsg, code);
            stopLoadingDialog();
        }

        @Override
        public void returnLoginBeanBeanResult(LoginBean loginBean, int code) {
            super.returnLoginBeanBeanResult(loginBean, code);
            // Only code 200 in the response body counts as success; any other code shows the
            // server message as a toast.
            if (loginBean.getCode() == 200) {
                stopLoadingDialog();
                userToken = loginBean.getData().getToken();
                // Concatenating with an empty string turns the numeric user id into a string
                // before it is stored.
                userId = "" + loginBean.getData().getUser_id();
                userCode = loginBean.getData().getUser_code();
                PreferenceUtils.commit("token", userToken);
                PreferenceUtils.commit("userId", userId);
                PreferenceUtils.commit("userCode", userCode);
                // The phone comes from the input field rather than the response, so the stored
                // number is the one the user typed.
                PreferenceUtils.commit("phone", mEditPhone.getText().toString());
                //设置别名
                JPushInterface.setAlias(LoginActivity.this, "yhd" + PreferenceUtils.getValue("userId", ""), null);

                // Reopened right after being closed so the spinner covers the IM token request and
                // the connection that follows; getToken's failure branch or one of connect's
                // callbacks closes it.
                startLoadingDialog();
                // Posted as soon as the app login succeeds, whether or not the later IM connection
                // succeeds.
                RxBus.getInstance().post(new RxBusMessageBean("refreshHomeData2", "refreshHomeData2"));
                loginRegisterPresenter.getToken();
            } else {
                ToastUtils.show(loginBean.getMessage());
                stopLoadingDialog();
            }
        }

        @Override
        public void getToken(GetTokenBean getToken, int code) {
            super.getToken(getToken, code);
            // Here the callback's code argument decides success, not a code inside the bean.
            if (code == 200) {
                // Both IM values are stored before connecting, so they stay in preferences even if
                // the connection then fails.
                PreferenceUtils.commit("rongyun_token", getToken.getToken());
                PreferenceUtils.commit("rongyun_userId", getToken.getUserId());
                connect(getToken.getToken());
            } else {
                stopLoadingDialog();
            }
        }
    };


    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        mTextReturn = findViewById(R.id.text_return);
        mTextTitle = findViewById(R.id.text_title);
        mTextRight = findViewById(R.id.text_right);


        mEditPhone = findViewById(R.id.edit_phone);
        mEditPassword = findViewById(R.id.edit_password);
        mBtnLogin = findViewById(R.id.btn_login);
        mTextForgetPassword = findViewById(R.id.text_forget_password);

        mTextReturn.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTextForgetPassword.setOnClickListener(this);
        mTextTitle.setText("登 录");

        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        dialog = builder.style(R.style.Dialog)
                .height(WindowManager.LayoutParams.WRAP_CONTENT)
                .widthdp(200)
                .view(R.layout.dialog_tb_tip)
                .setText(R.id.text_content, "密码输入有误，请重新输入!")
                .addViewOnclick(R.id.text_left, this)
                .addViewOnclick(R.id.text_right, this)
                .build();

        // The presenter reports back only through this listener, so it is attached here, before
        // onClick can send any login request.
        loginRegisterPresenter = new LoginRegisterPresenter();
        loginRegisterPresenter.setLoginRegisterListener(loginRegisterListener);

        edit();
    }

    /**
     * 不弹出longclick
     */
    private void edit() {
        // Returning false from onCreateActionMode stops the text-selection action mode from
        // starting, so no copy or paste toolbar appears for the password field.
        mEditPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        // Disabling long-click as well blocks the long press that would otherwise begin a
        // selection.
        mEditPassword.setLongClickable(false);
    }

    @Override
    public void onClick(View view) {
        // text_left and text_right are the dialog's buttons registered in initData; both only
        // dismiss it.
        if (view.getId() == R.id.text_left) {
            dialog.dismiss();
        } else if (view.getId() == R.id.text_right) {
            dialog.dismiss();
        } else if (view.getId() == R.id.text_return) {
            activityFinish();
        } else if (view.getId() == R.id.btn_login) {
            // Checks run in order and stop at the first failure: empty phone, phone format, empty
            // password, password format. Only input that passes all four reaches the presenter.
            if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
                ToastUtils.show("手机号码不能为空");
            } else if (!Validation.MatchMobile(mEditPhone.getText().toString())) {
                ToastUtils.show("手机号码格式不正确");
            } else if (TextUtils.isEmpty(mEditPassword.getText().toString())) {
                ToastUtils.show("密码不能为空");
            } else if (!RegularUtils.isPassword(mEditPassword.getText().toString())) {
                ToastUtils.show("密码格式必须6-16位数字和字母组合");
            } else {
                // The dialog opened here is closed by whichever listener callback ends the chain.
                startLoadingDialog();
                loginRegisterPresenter.getLoginData(mEditPhone.getText().toString(), mEditPassword.getText().toString());
            }
        } else if (view.getId() == R.id.text_forget_password) {
            IntentUtil.startActivity(this, ForgetPasswordActivity.class);
        }


    }

    /**
     * 连接融云服务器，仅在主进程中进行。
     *
     * @param token 从服务端获取的用户身份令牌（Token）。
     */
    private void connect(String token) {

        // Compares the package name with the current process name, so the connection is attempted
        // only in the app's main process; in any other process nothing happens.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginActivity", "--onTokenIncorrect");
                    stopLoadingDialog();
                }

                /**
                 * 连接融云成功
                 */
                @Override
                public void onSuccess(String userid) {
                    stopLoadingDialog();
                    Log.d("LoginActivity", "--onSuccess" + userid);
                    // 关闭当前页面和注册页面
                    activityFinish();
                    // LoginAndRegisterActivity reacts to this code by posting finishSetting and
                    // finishing itself.
                    RxBus.getInstance().post(new RxBusMessageBean("finishLoginRegister", "finishLoginRegister"));
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError" + errorCode);
                    stopLoadingDialog();
                }
            });
        }
    }


    @Override
    protected int setUi() {
        // Returns the base class's light status-bar mode constant.
        return STATUSBARLIGHTMODE;
    }
}
