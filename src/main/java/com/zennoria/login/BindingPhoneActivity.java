/*
 * Binds a phone number and password to the account identified by the "type" and "openid" values in
 * baseBundle. The user first requests an SMS code; the code from a successful response is kept in
 * message_code, and submitting checks the typed code against it before calling registOpenidUser.
 * On success the returned token, user id, user code and phone go to preferences, a push alias is
 * set, a home refresh is posted on RxBus, and a chat token is fetched and used to connect RongIM.
 * Only a successful RongIM connect closes the screen. Leaving through the return button or the
 * back key blanks the four saved login values.
 */
package com.zennoria.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zennoria.login.data.model.bean.GetTokenBean;
import com.zennoria.login.data.model.bean.MessageBean;
import com.zennoria.login.data.model.bean.RegistOpenidUserBean;
import com.zennoria.login.data.process.login_register_process.LoginRegisterListener;
import com.zennoria.login.data.process.login_register_process.LoginRegisterPresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import ui.zennoria.com.App;
import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.RegularUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.util.Validation;

public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener{

    TextView textReturn, textTitle, textRight, textGetCode;
    EditText editPhone, editCode, editPwd;
    Button btnSure;

    private TimeCount timeCount;
    LoginRegisterPresenter loginRegisterPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void initData() {
        textReturn = findViewById(R.id.text_return);
        textTitle = findViewById(R.id.text_title);
        textRight = findViewById(R.id.text_right);
        editPhone = findViewById(R.id.edit_phone);
        textGetCode = findViewById(R.id.text_get_code);
        editCode = findViewById(R.id.edit_code);
        editPwd = findViewById(R.id.edit_pwd);
        btnSure = findViewById(R.id.btn_sure);

        textTitle.setText("绑定手机");
        // 60000 ms total with a tick every 1000 ms gives a 60-second countdown on the get-code
        // link.
        timeCount = new TimeCount(60000, 1000);

        textReturn.setOnClickListener(this);
        textGetCode.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        loginRegisterPresenter = new LoginRegisterPresenter();
        // loginRegisterListener is a field initializer further down, so it already holds its
        // anonymous instance when initData runs.
        loginRegisterPresenter.setLoginRegisterListener(loginRegisterListener);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_return) {

            // Blanking these keys means that leaving this screen drops any login values that
            // registOpenidUser saved, even if the chat connection never completed.
            PreferenceUtils.commit("token", "");
            PreferenceUtils.commit("userId", "");
            PreferenceUtils.commit("userCode", "");
            PreferenceUtils.commit("phone", "");

            activityFinish();

        } else if (v.getId() == R.id.text_get_code) {
            if (TextUtils.isEmpty(editPhone.getText().toString())) {
                ToastUtils.show("手机号码不能为空");
            } else if (!Validation.MatchMobile(editPhone.getText().toString())) {
                ToastUtils.show("手机号码格式不正确");
            } else {
                startLoadingDialog();
                // The link is disabled before the request to block repeat sends. It becomes
                // clickable again on a "getMessageData" error, on a non-200 code response, or when
                // the countdown finishes.
                textGetCode.setClickable(false);
                loginRegisterPresenter.getMessageData(editPhone.getText().toString(), "1");
            }
        } else if (v.getId() == R.id.btn_sure) {

            // Checks run in order and stop at the first failure: phone empty, phone format,
            // password empty, password rule, code empty, code match.
            if (TextUtils.isEmpty(editPhone.getText().toString())) {
                ToastUtils.show("手机号码不能为空");
            } else if (!Validation.MatchMobile(editPhone.getText().toString())) {
                ToastUtils.show("手机号码格式不正确");
            } else if (TextUtils.isEmpty(editPwd.getText().toString())) {
                ToastUtils.show("新密码不能为空");
            } else if (!RegularUtils.isPassword(editPwd.getText().toString())) {
                ToastUtils.show("密码格式必须6-15位数字和字母组合");
            } else if (TextUtils.isEmpty(editCode.getText().toString())) {
                ToastUtils.show("验证码不能为空");
            } else if (!editCode.getText().toString().equals(message_code)) {
                ToastUtils.show("验证码不正确");
            } else {

                startLoadingDialog();
                // type and openid come from baseBundle, the extras this screen was opened with.
                // The typed code is sent along as well.
                loginRegisterPresenter.registOpenidUser(editPhone.getText().toString(),
                        editPwd.getText().toString(),
                        baseBundle.getString("type"),
                        baseBundle.getString("openid"),
                        editCode.getText().toString());
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The values are blanked only for the back key. The event still goes to super, so the
        // default back handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PreferenceUtils.commit("token", "");
            PreferenceUtils.commit("userId", "");
            PreferenceUtils.commit("userCode", "");
            PreferenceUtils.commit("phone", "");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from updating textGetCode after the
        // activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
    /**
     * Starts empty and is replaced each time a code response returns 200.
     */
    String message_code = "";
    LoginRegisterListener loginRegisterListener = new LoginRegisterListener() {

        @Override
        public void returnErrorResult(String flag, int id) {
            super.returnErrorResult(flag, id);
            stopLoadingDialog();
            // Only a failed code request makes the link clickable again; other failed calls just
            // close the loading dialog.
            if (flag.equals("getMessageData")) {
                textGetCode.setClickable(true);
            }
        }

        @Override
        public void returnMessageBeanBeanResult(MessageBean messageBean, int id) {
            super.returnMessageBeanBeanResult(messageBean, id);
            stopLoadingDialog();
            if (messageBean.getCode() == 200) {

                ToastUtils.show(messageBean.getMessage());
                message_code = messageBean.getData().getCode();
                // The timer starts only after a 200 response, so the link stays disabled from the
                // click through the whole 60 seconds.
                timeCount.start();
            } else {
                textGetCode.setClickable(true);
                ToastUtils.show(messageBean.getMessage());
            }
        }

        @Override
        public void bindingPhone(MessageBean messageBean, int id) {
            super.bindingPhone(messageBean, id);
            if (id==200){
                // The push alias is "yhd" followed by the userId currently stored in preferences.
                JPushInterface.setAlias(BindingPhoneActivity.this, "yhd"+ PreferenceUtils.getValue("userId", ""), null);
                RxBus.getInstance().post(new RxBusMessageBean("refreshHomeData2", "refreshHomeData2"));
                loginRegisterPresenter.getToken();
            } else {
                stopLoadingDialog();
                ToastUtils.show(messageBean.getMessage());
            }
        }

        @Override
        public void getToken(GetTokenBean getToken, int id) {
            super.getToken(getToken, id);
            // On 200 the chat token and user id are saved before connecting, and the dialog stays
            // up until a connect callback. Any other id closes the dialog without a message.
            if (id == 200) {
                PreferenceUtils.commit("rongyun_token", getToken.getToken());
                PreferenceUtils.commit("rongyun_userId", getToken.getUserId());
                connect(getToken.getToken());
            } else {
                stopLoadingDialog();
            }
        }

        @Override
        public void registOpenidUser(RegistOpenidUserBean registOpenidUserBean, int id) {
            super.registOpenidUser(registOpenidUserBean, id);
            if (registOpenidUserBean.getCode() == 200) {

                // userId must be committed here before the setAlias call below reads it back from
                // preferences.
                PreferenceUtils.commit("token", registOpenidUserBean.getData().getToken());
                PreferenceUtils.commit("userId", registOpenidUserBean.getData().getUser_id() + "");
                PreferenceUtils.commit("userCode", registOpenidUserBean.getData().getUser_code());
                PreferenceUtils.commit("phone", registOpenidUserBean.getData().getPhone());
                JPushInterface.setAlias(BindingPhoneActivity.this, "yhd"+ PreferenceUtils.getValue("userId", ""), null);
                RxBus.getInstance().post(new RxBusMessageBean("refreshHomeData2", "refreshHomeData2"));

                // No dialog is closed on this path; getToken and then connect's callbacks end the
                // loading state.
                loginRegisterPresenter.getToken();


            } else {
                stopLoadingDialog();
                ToastUtils.show(registOpenidUserBean.getMessage());
            }
        }

    };

    /**
     * Inner, non-static class, so it can update textGetCode directly.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            textGetCode.setText("重新获取");
            textGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            // Keeps the link disabled on every tick until onFinish enables it again.
            textGetCode.setClickable(false);
            // Seconds come from integer division and get a leading zero below ten: 9500 ms gives
            // 9, shown as "(09s)"; 59000 ms gives "(59s)".
            if (millisUntilFinished / 1000 < 10) {
                textGetCode.setText("重新获取 (0" + millisUntilFinished / 1000 + "s)");
            } else {
                textGetCode.setText("重新获取 (" + millisUntilFinished / 1000 + "s)");
            }
        }
    }

    private  void  connect(String token) {

        // Connects only when the current process name equals the package name, that is, in the
        // main process. In any other process nothing is called and the loading dialog stays open.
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
                    // The screen closes only on a successful connect, and "finishLoginRegister" is
                    // then posted so other subscribers can react.
                    activityFinish();
                    RxBus.getInstance().post(new RxBusMessageBean("finishLoginRegister","finishLoginRegister"));

                }

                /**
                 * 连接融云失败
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
        return STATUSBARLIGHTMODE;
    }
}
