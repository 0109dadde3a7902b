/*
 * Changes the payment password in two steps: first a request for an SMS code for a phone number,
 * then a submit of the new password with that code. onClick validates the input and calls the
 * presenter, and the listener handles each reply. A successful code reply starts the one-minute
 * TimeCount, which locks the code button, and stores the returned code in message_code. The
 * confirm branch checks that stored value. onDestroy cancels the timer.
 */
package com.zennoria.setting;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.setting.data.model.bean.MessageBean;
import com.zennoria.setting.data.model.bean.ModificationPayPasswordBean;
import com.zennoria.setting.data.process.setting_process.SettingListener;
import com.zennoria.setting.data.process.setting_process.SettingPresenter;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.util.Validation;

/**
 * 名称：修改支付密码的页面 <br>
 * 类名：ModificationPayPasswordActivity.java <br>
 */
public class ModificationPayPasswordActivity extends BaseActivity implements View.OnClickListener {
    //模块化：返回键
    private TextView mTextReturn;
    //模块化：页面标题
    private TextView mTextTitle;
    //模块化：右边按钮的文字
    private TextView mTextRight;
    //系统控件：手机
    private EditText mEditPhone;
    //系统控件：验证码框
    private EditText mEditCode;
    //系统控件：获取验证码
    private TextView mTextCode;
    //系统控件：新密码
    private EditText mEditNewPassword;
    //系统控件：再次输入密码
    private EditText mEditNewPasswordVerify;
    //系统控件：确定修改
    private Button mBtnConfirm;
    //倒计时实体
    ModificationPayPasswordActivity.TimeCount timeCount;
    //服务器返回的验证码
    String message_code = "";
    //SettingPresenter
    private SettingPresenter settingPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_modification_pay_password;
    }

    @Override
    protected void initData() {
        mTextReturn = this.findViewById(R.id.text_return);
        mTextTitle = this.findViewById(R.id.text_title);
        mTextRight = this.findViewById(R.id.text_right);
        mEditPhone = this.findViewById(R.id.edit_phone);
        mEditCode = this.findViewById(R.id.edit_code);
        mTextCode = this.findViewById(R.id.text_code);
        mEditNewPassword = this.findViewById(R.id.edit_new_password);
        mEditNewPasswordVerify = this.findViewById(R.id.edit_new_password_verify);
        mBtnConfirm = this.findViewById(R.id.btn_confirm);

        mTextReturn.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mTextCode.setOnClickListener(this);

        mTextTitle.setText("修改支付密码");

        //实例化内置类 倒计时实体
        timeCount = new ModificationPayPasswordActivity.TimeCount(60000, 1000);

        //实例化设置SettingPresenter
        settingPresenter = new SettingPresenter();
        //设置SettingPresenter数据监听的接口
        settingPresenter.setSettingListener(settingListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_return) {
            activityFinish();
        } else if (v.getId() == R.id.btn_confirm) {
            // The checks run in a fixed order and stop at the first failure, so each press shows
            // one toast. For example, an empty phone field is reported before any code or password
            // check runs.
            if (TextUtils.isEmpty(mEditPhone.getText().toString().trim())) {
                ToastUtils.show("手机号码不能为空");
            } else if (!Validation.MatchMobile(mEditPhone.getText().toString())) {
                ToastUtils.show("手机号码格式不正确");
            } else if (TextUtils.isEmpty(mEditCode.getText().toString().trim())) {
                ToastUtils.show("验证码不能为空");
            } else if (!mEditCode.getText().toString().trim().equals(message_code)) {
                ToastUtils.show("输入的验证码有误");
            } else if (TextUtils.isEmpty(mEditNewPassword.getText().toString().trim())) {
                ToastUtils.show("密码不能为空");
            } else if (mEditNewPassword.getText().toString().trim().length() < 6) {
                ToastUtils.show("密码长度不能少于6位");
            } else if (TextUtils.isEmpty(mEditNewPasswordVerify.getText().toString().trim())) {
                ToastUtils.show("请再次输入密码");
            } else if (!mEditNewPassword.getText().toString().trim().equals(mEditNewPasswordVerify.getText().toString().trim())) {
                ToastUtils.show("两次输入的密码不符");
            } else {
                /**
                 * 修改支付密码的方法，调用这个方法需要先获取验证码
                 */
                startLoadingDialog();
                // The second password field is sent as typed, without trimming, together with the
                // trimmed code.
                settingPresenter.getModifyPayPasswordData(mEditNewPasswordVerify.getText().toString(), mEditCode.getText().toString().trim());
            }
        } else if (v.getId() == R.id.text_code) {
            if (mEditPhone.getText().toString().equals("") || mEditPhone.getText().toString() == null) {
                ToastUtils.show("手机号码不能为空");
            } else if (Validation.MatchMobile(mEditPhone.getText().toString())) {
                //获取短信验证码，参数为手机号和验证码类型
                startLoadingDialog();
                // The second argument is passed unchanged as the code type. The code reply or the
                // error callback closes the loading dialog.
                settingPresenter.getMessageData(mEditPhone.getText().toString(), "4");
            } else {
                ToastUtils.show("手机号码格式不正确");
            }
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the code button after the page is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    //设置SettingPresenter数据监听的接口
    SettingListener settingListener = new SettingListener() {
        @Override
        public void returnModificationPayPasswordBeanResult(ModificationPayPasswordBean modificationPayPasswordBean, int type) {
            super.returnModificationPayPasswordBeanResult(modificationPayPasswordBean, type);

            stopLoadingDialog();
            // Only code 200 counts as success and finishes the page. Any other code shows a
            // failure toast and leaves the inputs filled for another try.
            if (modificationPayPasswordBean.getCode() == 200) {
                ToastUtils.show("支付密码修改成功");
                finish();
            } else {
                ToastUtils.show("支付密码修改失败");
            }
        }

        @Override
        public void returnMessageBeanBeanResult(MessageBean messageBean, int type) {
            super.returnMessageBeanBeanResult(messageBean, type);

            stopLoadingDialog();
            // The countdown starts and the code is stored only on code 200. On any other code the
            // button stays usable, so the user can ask again.
            if (messageBean.getCode() == 200) {
                //开启倒计时
                timeCount.start();
                message_code = messageBean.getData().getCode();
            }
        }

        @Override
        public void returnErrorResult(String message, int type) {
            super.returnErrorResult(message, type);

            stopLoadingDialog();
        }
    };

    //创建倒计时内部类
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时完毕时触发
        @Override
        public void onFinish() {
            // Re-enables the code button once the minute is over and changes its text to prompt a
            // new request.
            mTextCode.setText("重新获取");
            mTextCode.setClickable(true);
        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays unclickable for the whole countdown, which blocks a second request
            // until onFinish runs.
            mTextCode.setClickable(false);

            // Values under 10 get a leading zero so the label always shows two digits. For
            // example, 9500 ms left gives 9500 / 1000 = 9 and shows "09秒重新获取".
            if (millisUntilFinished / 1000 < 10) {
                mTextCode.setText("0" + millisUntilFinished / 1000 + "秒重新获取");
            } else {
                mTextCode.setText(millisUntilFinished / 1000 + "秒重新获取");
            }
        }
    }

}
