/*
 * Menu page that opens the two password-change pages: UpdatePasswordActivity for the login
 * password and ModificationPayPasswordActivity for the payment password. initData binds the views
 * and attaches this activity as the click listener, and onClick dispatches on the clicked view's
 * id.
 */
package com.zennoria.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;

/**
 * 名称：账户安全页面 <br>
 * 类名：SecurityAccountActivity.java <br>
 */
public class SecurityAccountActivity extends BaseActivity implements View.OnClickListener {

    //模块化：返回键
    private TextView mTextReturn;
    //模块化：页面标题
    private TextView mTextTitle;
    //模块化：右边按钮的文字
    private TextView mTextRight;
    //系统控件：修改登录密码
    private LinearLayout mLayoutModificationLoginPassword;
    //系统控件：修改支付密码
    private LinearLayout mLayoutModificationPayPassword;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_security_account;
    }

    @Override
    protected void initData() {
        mTextReturn = this.findViewById(R.id.text_return);
        mTextTitle = this.findViewById(R.id.text_title);
        mTextRight = this.findViewById(R.id.text_right);
        mLayoutModificationLoginPassword = this.findViewById(R.id.layout_modification_login_password);
        mLayoutModificationPayPassword = this.findViewById(R.id.layout_modification_pay_password);

        mTextReturn.setOnClickListener(this);
        mLayoutModificationLoginPassword.setOnClickListener(this);
        mLayoutModificationPayPassword.setOnClickListener(this);

        // The right-side text view is bound but given no text or listener here.
        mTextTitle.setText("账户安全");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_return) {
            activityFinish();
        } else if (v.getId() == R.id.layout_modification_login_password) {
            // Neither entry finishes this page when it opens the change page.
            IntentUtil.startActivity(this, UpdatePasswordActivity.class);
        } else if (v.getId() == R.id.layout_modification_pay_password) {
            IntentUtil.startActivity(this, ModificationPayPasswordActivity.class);
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
