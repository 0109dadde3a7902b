/*
 * Sends a text reply to the question whose problemId arrives in the launch bundle. On confirm it
 * checks the text before the login state, shows a loading dialog and calls InquiryPresenter.reply.
 * inquiryListener closes the dialog, and on a 200 response it finishes the screen and shows the
 * server's message.
 */
package com.eb.xinganxian.controler.inquiry;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.ReplyBean;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryListener;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryPresenter;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;

/**
 * Description: 回复内容
 */

public class ReplyActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.edit_question)
    EditText editQuestion;
    @BindView(R.id.grid_first_image)
    GridView gridFirstImage;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * initData overwrites this with the bundle value, which Bundle.getString returns as null when
     * the key is absent.
     */
    private String problemId="";
    private InquiryPresenter inquiryPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    protected void initData() {
        problemId=baseBundle.getString("problemId");
        textTitle.setText("回复");
        inquiryPresenter=new InquiryPresenter();
        inquiryPresenter.setInquiryListenerr(inquiryListener);
    }

    InquiryListener inquiryListener=new InquiryListener(){
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            stopLoadingDialog();
        }

        @Override
        public void returnReply(ReplyBean replyBean, int code) {
            super.returnReply(replyBean, code);
            stopLoadingDialog();
            // When the code is not 200, the dialog closes, the screen stays open and no message is
            // shown.
            if (replyBean.getCode()==200){
                finish();
                ToastUtils.show(replyBean.getMessage());
            }
        }
    };

    @OnClick({R.id.image_return, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.btn_sure:
                // Only empty text is rejected. The text is checked and sent without trimming, and
                // this check runs before the login check.
                if (TextUtils.isEmpty(editQuestion.getText().toString())){
                    ToastUtils.show("请输入问题描述");
                }else {
                    if (TextUtils.isEmpty(PreferenceUtils.getValue("userId",""))){
                        goLogin();
                    }else {
                        startLoadingDialog();
                        // The reply is tied to the problemId read in initData.
                        inquiryPresenter.reply(problemId,editQuestion.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
