/*
 * Resets a password by phone number. The user requests an SMS code, the code from a successful
 * response is kept in message_code, and submitting checks the phone, the code and both password
 * fields locally before calling forgetPassword. On success the screen shows a toast and hands off
 * to LoginActivity through IntentUtil.startActivityAfterFinish; on failure it shows a retry toast.
 * A 60-second TimeCount decides when the get-code link can be clicked again. Both password fields
 * have their text-selection menu and long press disabled.
 */
package com.zennoria.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.login.data.model.bean.ForgetPasswordBean;
import com.zennoria.login.data.model.bean.MessageBean;
import com.zennoria.login.data.process.login_register_process.LoginRegisterListener;
import com.zennoria.login.data.process.login_register_process.LoginRegisterPresenter;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.RegularUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.util.Validation;
import ui.zennoria.com.widget.CustomDialog;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener{
    private TextView mTextReturn,mTextTitle,mTextRight;//标题
    private EditText mEditPhone,mEditCode,mEditNewPassword,mEditAgainPassword;
    private TextView mTextGetCode;
    private Button mBtnSure;

    private  TimeCount timeCount;
    private  CustomDialog dialog;

    private LoginRegisterPresenter loginRegisterPresenter;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initData() {
        mTextReturn = findViewById(R.id.text_return);
        mTextTitle = findViewById(R.id.text_title);
        mTextRight = findViewById(R.id.text_right);
        mEditPhone = findViewById(R.id.edit_phone);
        mEditCode = findViewById(R.id.edit_code);
        mTextGetCode = findViewById(R.id.text_get_code);
        mEditNewPassword = findViewById(R.id.edit_new_password);
        mEditAgainPassword = findViewById(R.id.edit_again_password);
        mBtnSure = findViewById(R.id.btn_sure);

        mTextReturn.setOnClickListener(this);
        mTextGetCode.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        loginRegisterPresenter = new LoginRegisterPresenter();
        loginRegisterPresenter.setLoginRegisterListener(loginRegisterListener);

        mTextTitle.setText("找 回 密 码");
        // 60000 ms total with a tick every 1000 ms gives a 60-second countdown.
        timeCount = new TimeCount(60000, 1000);

        // Both dialog buttons route to this activity's onClick. mTextRight gets no listener of its
        // own, so the text_right branch there can only be reached from the dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        dialog = builder.style(R.style.Dialog)
                .height( ViewGroup.LayoutParams.WRAP_CONTENT)
                .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .view(R.layout.dialog_tb_tip)
                .setText(R.id.text_content, "两次密码不一致，请重新输入!")
                .addViewOnclick(R.id.text_left,this)
                .addViewOnclick(R.id.text_right,this).build();

        edit();
    }
     private  void edit(){
         // Returning false from onCreateActionMode stops the selection action mode, which holds
         // copy, cut and paste, from starting. Together with setLongClickable(false), this keeps
         // text from being pasted into the field.
         mEditNewPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
         mEditNewPassword.setLongClickable(false);

         mEditAgainPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
         mEditAgainPassword.setLongClickable(false);
     }

    @Override
    public void onClick(View v) {
        // The dialog buttons are checked first, and each one only dismisses the dialog.
        if (v.getId() == R.id.text_left){
            dialog.dismiss();
        } else if(v.getId() == R.id.text_right){
            dialog.dismiss();
        } else if (v.getId() == R.id.text_return) {

            activityFinish();

        } else if (v.getId() == R.id.text_get_code) {
            if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
                ToastUtils.show("手机号码不能为空");
            } else if (!Validation.MatchMobile(mEditPhone.getText().toString())) {
                ToastUtils.show("手机号码格式不正确");
            }else {
                startLoadingDialog();
                mTextGetCode.setClickable(false);
                loginRegisterPresenter.getMessageData(mEditPhone.getText().toString(),"3");

            }
        } else if (v.getId() == R.id.btn_sure) {

            // Unlike the binding screen, the code is checked here before the passwords, and the
            // two entries must match at the end.
            if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
                ToastUtils.show("手机号码不能为空");
            } else if (!Validation.MatchMobile(mEditPhone.getText().toString())) {
                ToastUtils.show("手机号码格式不正确");
            } else if (TextUtils.isEmpty(mEditCode.getText().toString())) {
                ToastUtils.show("验证码不能为空");
            } else if (!mEditCode.getText().toString().equals(message_code)) {
                ToastUtils.show("验证码不正确");
            } else if (TextUtils.isEmpty(mEditNewPassword.getText().toString())) {
                ToastUtils.show("新密码不能为空");
            } else if (!RegularUtils.isPassword(mEditNewPassword.getText().toString())) {
                ToastUtils.show("密码格式必须6-15位数字和字母组合");
            } else if (!mEditNewPassword.getText().toString().equals(mEditAgainPassword.getText().toString())) {
                ToastUtils.show("两次输入的密码不相同");
            } else {

                startLoadingDialog();
                // The arguments are passed in the order new password, phone, code.
                loginRegisterPresenter.forgetPassword(mEditNewPassword.getText().toString(),mEditPhone.getText().toString(),mEditCode.getText().toString());

            }

        }
    }
    String message_code = "";
    LoginRegisterListener loginRegisterListener = new LoginRegisterListener() {

        @Override
        public void returnErrorResult(String flag, int id) {
            super.returnErrorResult(flag, id);
            stopLoadingDialog();
            if (flag.equals("getMessageData")) {
                mTextGetCode.setClickable(true);
            }
        }

        @Override
        public void returnMessageBeanBeanResult(MessageBean messageBean, int id) {
            super.returnMessageBeanBeanResult(messageBean, id);

            stopLoadingDialog();
            // No toast is shown on success here; the code is stored and the countdown starts.
            if (messageBean.getCode() == 200){
                timeCount.start();
                message_code=messageBean.getData().getCode();
            } else {
                mTextGetCode.setClickable(true);
                ToastUtils.show(messageBean.getMessage());
            }
        }

        @Override
        public void forgetPassword(ForgetPasswordBean forgetPasswordBean, int id) {
            super.forgetPassword(forgetPasswordBean, id);

            // The dialog closes before the code is checked, so both outcomes end the loading
            // state.
            stopLoadingDialog();
            if (forgetPasswordBean.getCode() == 200){

                ToastUtils.show("找回密码成功，请重新登录");
                IntentUtil.startActivityAfterFinish(ForgetPasswordActivity.this,LoginActivity.class);

            } else {
                ToastUtils.show("找回密码失败，请重试");
            }
        }
    };
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            mTextGetCode.setText("重新获取");
            mTextGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            mTextGetCode.setClickable(false);
            // Integer seconds below ten get a leading zero, so 8200 ms shows "(08s)".
            if ((millisUntilFinished / 1000)<10) {
                mTextGetCode.setText("重新获取 (0" + millisUntilFinished / 1000 + "s)");
            } else {
                mTextGetCode.setText("重新获取 (" + millisUntilFinished / 1000 + "s)");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops callbacks from touching mTextGetCode after destroy.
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
