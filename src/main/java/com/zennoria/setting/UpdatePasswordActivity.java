/*
 * Password-change screen. Confirm checks the trimmed old, new and repeated passwords in order,
 * shows a loading dialog, and sends the old and new passwords through SettingPresenter. The reply
 * comes back through settingListener, which closes the dialog, shows the server message and leaves
 * the page only on code 200.
 */
package com.zennoria.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.setting.data.model.bean.UpdatePasswordBean;
import com.zennoria.setting.data.process.setting_process.SettingListener;
import com.zennoria.setting.data.process.setting_process.SettingPresenter;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.RegularUtils;
import ui.zennoria.com.util.ToastUtils;

/**
 * 名称：修改登录密码的页面 <br>
 * 类名：UpdatePasswordActivity.java <br>
 */
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {
    //模块化：返回键
    private TextView mTextReturn;
    //模块化：页面标题
    private TextView mTextTitle;
    //模块化：右边按钮的文字
    private TextView mTextRight;
    //系统控件：原密码
    private EditText mEditOldPassword;
    //系统控件：新密码
    private EditText mEditNewPassword;
    //系统控件：再次输入新密码
    private EditText mEditAgainPassword;
    //系统控件：确定修改
    private Button mBtnConfirm;
    //SettingPresenter
    private SettingPresenter settingPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initData() {
        mTextReturn = this.findViewById(R.id.text_return);
        mTextTitle = this.findViewById(R.id.text_title);
        mTextRight = this.findViewById(R.id.text_right);
        mEditOldPassword = this.findViewById(R.id.edit_old_password);
        mEditNewPassword = this.findViewById(R.id.edit_new_password);
        mEditAgainPassword = this.findViewById(R.id.edit_again_password);
        mBtnConfirm = this.findViewById(R.id.btn_confirm);

        mTextReturn.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        mTextTitle.setText("修改登录密码");

        // A fresh presenter per screen, with settingListener registered to receive its replies.
        settingPresenter = new SettingPresenter();
        settingPresenter.setSettingListener(settingListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_return) {
            activityFinish();
        } else if (v.getId() == R.id.btn_confirm) {
            // Fields are trimmed before every check and before sending, so "  abc123 " is checked
            // and sent as "abc123".
            if (TextUtils.isEmpty(mEditOldPassword.getText().toString().trim())) {
                ToastUtils.show("原密码不能为空");
            } else if (TextUtils.isEmpty(mEditNewPassword.getText().toString().trim())) {
                ToastUtils.show("新密码不能为空");
            } else if (!RegularUtils.isPassword(mEditNewPassword.getText().toString().trim())) {
                ToastUtils.show("密码格式必须6-16位数字和字母组合");
            } else if (!mEditNewPassword.getText().toString().trim().equals(mEditAgainPassword.getText().toString().trim())) {
                ToastUtils.show("两次输入的密码不符");
            } else {
                // The dialog stays up until one of the listener's two callbacks closes it.
                startLoadingDialog();
                settingPresenter.getUpdatePasswordData(mEditOldPassword.getText().toString().trim(), mEditNewPassword.getText().toString().trim());
            }
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    //设置SettingPresenter数据监听的接口
    SettingListener settingListener = new SettingListener() {
        @Override
        public void returnUpdatePasswordBeanResult(UpdatePasswordBean updatePasswordBean, int type) {
            super.returnUpdatePasswordBeanResult(updatePasswordBean, type);

            stopLoadingDialog();
            ToastUtils.show(updatePasswordBean.getMessage());
            if (updatePasswordBean.getCode() == 200) {
                finish();
            }
        }

        @Override
        public void returnErrorResult(String message, int type) {
            super.returnErrorResult(message, type);

            stopLoadingDialog();
        }
    };
}
