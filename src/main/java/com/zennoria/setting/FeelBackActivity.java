/*
 * Collects free-text feedback and sends it through a SettingPresenter, which reports the result to
 * the listener registered on it. initData binds the views, creates the presenter and attaches the
 * listener before any click handler is set, so the listener is already in place when
 * getFeedBackData first runs. Each submit opens a loading dialog that both listener callbacks
 * close, and only a reply with code 200 closes the page.
 */
package com.zennoria.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.setting.data.model.bean.FeedBackBean;
import com.zennoria.setting.data.process.setting_process.SettingListener;
import com.zennoria.setting.data.process.setting_process.SettingPresenter;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.ToastUtils;

/**
 * 名称：意见反馈页面 <br>
 * 类名：FeelBackActivity.java <br>
 */
public class FeelBackActivity extends BaseActivity implements View.OnClickListener {

    //模块化：返回键
    private TextView mTextReturn;
    //模块化：页面标题
    private TextView mTextTitle;
    //模块化：右边按钮的文字
    private TextView mTextRight;
    //系统控件：发表文案的编辑框
    private EditText mEtWord;
    //系统控件：确定
    private Button mBtnConfirm;
    //SettingPresenter
    private SettingPresenter settingPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feel_back;
    }

    @Override
    protected void initData() {
        mTextReturn = findViewById(R.id.text_return);
        mTextTitle = findViewById(R.id.text_title);
        mTextRight = findViewById(R.id.text_right);
        mEtWord = findViewById(R.id.et_word);
        mBtnConfirm = findViewById(R.id.btn_confirm);

        mTextTitle.setText("意见反馈");

        //实例化设置SettingPresenter
        settingPresenter = new SettingPresenter();
        //设置SettingPresenter数据监听的接口
        settingPresenter.setSettingListener(settingListener);

        mTextReturn.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_return) {
            activityFinish();
        } else if (v.getId() == R.id.btn_confirm) {
            // Length is checked before emptiness. A 201-character entry gets the limit message,
            // while exactly 200 characters move on to the empty check and are sent.
            if (mEtWord.getText().toString().length() > 200) {
                ToastUtils.show("反馈的意见字数不得超过200");
            } else if (!TextUtils.isEmpty(mEtWord.getText().toString())) {
                // The dialog opened here is closed by whichever callback answers, the result or
                // the error.
                startLoadingDialog();
                settingPresenter.getFeedBackData(mEtWord.getText().toString());
            } else {
                ToastUtils.show("请输入反馈的意见");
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
        public void returnFeedBackBeanBeanResult(FeedBackBean feedBackBean, int type) {
            super.returnFeedBackBeanBeanResult(feedBackBean, type);

            stopLoadingDialog();
            // The server's message is shown for every reply. Only a code of 200 also closes the
            // page.
            ToastUtils.show(feedBackBean.getMessage());

            if (feedBackBean.getCode() == 200) {
                activityFinish();
            }
        }

        @Override
        public void returnErrorResult(String message, int type) {
            super.returnErrorResult(message, type);

            // On error only the dialog is closed. The page and its typed text stay, so the user
            // can press confirm again.
            stopLoadingDialog();
        }
    };
}
