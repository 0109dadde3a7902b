/*
 * Phone registration screen. The get-code link validates the phone and asks LoginRegisterPresenter
 * for an SMS code of type 2. The confirm button validates every field before calling register.
 * Replies arrive through loginRegisterListener, which closes the loading dialog. A code reply
 * starts the resend countdown and keeps the returned code, and a successful registration opens the
 * login page. The get-code link stays disabled from the request until the countdown ends, or is
 * re-enabled at once if the code request fails.
 */
package com.zennoria.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.login.data.model.bean.MessageBean;
import com.zennoria.login.data.model.bean.RegistOpenidUserBean;
import com.zennoria.login.data.process.login_register_process.LoginRegisterListener;
import com.zennoria.login.data.process.login_register_process.LoginRegisterPresenter;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.RegularUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.util.Validation;

/**
 * 手机号注册：手机号、短信验证码（type 2）和密码；注册成功后去登录
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTextReturn, mTextTitle, mTextRight;//标题
    private EditText mEditPhone, mEditCode, mEditPassword;
    private TextView mTextGetCode;
    private Button mBtnSure;

    /**
     * Resend countdown, built once in initData and cancelled in onDestroy.
     */
    private TimeCount timeCount;
    private LoginRegisterPresenter loginRegisterPresenter;
    /**
     * Code from the last successful SMS reply; confirm compares the typed code with it.
     */
    String message_code = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        mTextReturn = findViewById(R.id.text_return);
        mTextTitle = findViewById(R.id.text_title);
        mTextRight = findViewById(R.id.text_right);
        mEditPhone = findViewById(R.id.edit_phone);
        mEditCode = findViewById(R.id.edit_code);
        mTextGetCode = findViewById(R.id.text_get_code);
        mEditPassword = findViewById(R.id.edit_password);
        mBtnSure = findViewById(R.id.btn_sure);

        mTextReturn.setOnClickListener(this);
        mTextGetCode.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        loginRegisterPresenter = new LoginRegisterPresenter();
        loginRegisterPresenter.setLoginRegisterListener(loginRegisterListener);

        mTextTitle.setText("注 册");
        // 60000 ms in total with a tick every 1000 ms, so the link counts down once per second for
        // a minute.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_return) {
            activityFinish();
        } else if (v.getId() == R.id.text_get_code) {
            if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
                ToastUtils.show("手机号码不能为空");
            } else if (!Validation.MatchMobile(mEditPhone.getText().toString())) {
                ToastUtils.show("手机号码格式不正确");
            } else {
                startLoadingDialog();
                // Blocks repeat taps while the request is in flight; the listener or the countdown
                // makes the link clickable again.
                mTextGetCode.setClickable(false);
                loginRegisterPresenter.getMessageData(mEditPhone.getText().toString(), "2");
            }
        } else if (v.getId() == R.id.btn_sure) {
            // Checks run in this order and only the first failure is shown, e.g. a valid phone
            // with an empty code box shows only the empty-code toast.
            if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
                ToastUtils.show("手机号码不能为空");
            } else if (!Validation.MatchMobile(mEditPhone.getText().toString())) {
                ToastUtils.show("手机号码格式不正确");
            } else if (TextUtils.isEmpty(mEditCode.getText().toString())) {
                ToastUtils.show("验证码不能为空");
            } else if (!mEditCode.getText().toString().equals(message_code)) {
                ToastUtils.show("验证码不正确");
            } else if (TextUtils.isEmpty(mEditPassword.getText().toString())) {
                ToastUtils.show("密码不能为空");
            } else if (!RegularUtils.isPassword(mEditPassword.getText().toString())) {
                ToastUtils.show("密码格式必须6-16位数字和字母组合");
            } else {
                startLoadingDialog();
                // The typed code is sent as well, together with the phone and password.
                loginRegisterPresenter.register(mEditPhone.getText().toString(), mEditPassword.getText().toString(), mEditCode.getText().toString());
            }
        }
    }

    LoginRegisterListener loginRegisterListener = new LoginRegisterListener() {

        @Override
        public void returnErrorResult(String flag, int id) {
            super.returnErrorResult(flag, id);
            stopLoadingDialog();
            // flag is the presenter's method name, so only a failed code request frees the link; a
            // failed register only closes the dialog.
            if (flag.equals("getMessageData")) {
                mTextGetCode.setClickable(true);
            }
        }

        @Override
        public void returnMessageBeanBeanResult(MessageBean messageBean, int id) {
            super.returnMessageBeanBeanResult(messageBean, id);
            stopLoadingDialog();
            ToastUtils.show(messageBean.getMessage());
            // On code 200 the countdown starts and the code is kept; any other code shows the
            // server text and frees the link at once.
            if (messageBean.getCode() == 200) {
                timeCount.start();
                message_code = messageBean.getData().getCode();
            } else {
                mTextGetCode.setClickable(true);
            }
        }

        @Override
        public void register(RegistOpenidUserBean registerBean, int id) {
            super.register(registerBean, id);
            stopLoadingDialog();
            // Only code 200 counts as success; any other code shows the server message and leaves
            // the form filled for another try.
            if (registerBean.getCode() == 200) {
                ToastUtils.show("注册成功，请登录");
                IntentUtil.startActivityAfterFinish(RegisterActivity.this, LoginActivity.class);
            } else {
                ToastUtils.show(registerBean.getMessage());
            }
        }
    };

    /**
     * Drives the get-code link's label and clickability during the wait before a new code can be
     * requested.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            // When the wait ends, the link shows the retry label and accepts taps again.
            mTextGetCode.setText("重新获取");
            mTextGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            // Set again on every tick so the link stays disabled for the whole wait.
            mTextGetCode.setClickable(false);
            // Seconds below 10 get a leading zero, e.g. 9400 ms shows 09s while 15000 ms shows
            // 15s.
            if ((millisUntilFinished / 1000) < 10) {
                mTextGetCode.setText("重新获取 (0" + millisUntilFinished / 1000 + "s)");
            } else {
                mTextGetCode.setText("重新获取 (" + millisUntilFinished / 1000 + "s)");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no tick touches the views after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
