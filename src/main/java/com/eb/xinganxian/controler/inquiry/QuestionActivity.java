/*
 * Lets a signed-in user post a question with text and up to three pictures. Picked pictures are
 * kept as paths in mPicList and shown in a GridView. Tapping a cell either opens the picker for
 * the remaining slots or opens PlusImageActivity, which can return a reduced list. On submit, a
 * question without pictures is sent straight through InquiryPresenter. Otherwise the files are
 * first uploaded through PersonalPresenter, and the question is sent from the upload callback with
 * the returned name. Each request shows a loading dialog that both listeners close, and a 200
 * question response closes the screen.
 */
package com.eb.xinganxian.controler.inquiry;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardarix.wxcircleaddpic.MainConstant;
import com.gardarix.wxcircleaddpic.GridViewAdapter;
import com.gardarix.wxcircleaddpic.PictureSelectorConfig;
import com.gardarix.wxcircleaddpic.PlusImageActivity;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.data.model.bean.InquiryQuizBean;
import com.eb.xinganxian.data.model.bean.UploadImgBean;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryListener;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryPresenter;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;

/**
 * Description: 提问页面
 */

public class QuestionActivity extends BaseActivity {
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
    private InquiryPresenter inquiryPresenter;
    private PersonalPresenter personalPresenter;
    private GridViewAdapter mGridViewAddImgAdapter;
    /**
     * Paths of the chosen pictures. This list is given to GridViewAdapter and PlusImageActivity,
     * and on submit each path becomes a File to upload.
     */
    private ArrayList<String> mPicList = new ArrayList<String>();
    String images="";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected void initData() {
        textTitle.setText("提问");
        initGridView();
        // The presenters are created after the grid. They are used only once the user taps
        // confirm.
        initNetWorkData();
    }
    private void initNetWorkData() {
        inquiryPresenter=new InquiryPresenter();
        inquiryPresenter.setInquiryListenerr(inquiryListener);
        personalPresenter=new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);
    }

    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList, AppDataConfig.SELECT_PIC_NUM_3);
        gridFirstImage.setAdapter(mGridViewAddImgAdapter);
        gridFirstImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last child cell opens the picker while fewer than SELECT_PIC_NUM_3 pictures
                // are chosen. Once the list is full, it previews like any other cell.
                if (position == parent.getChildCount() - 1) {
                    //最后一个
                    if (mPicList.size() == AppDataConfig.SELECT_PIC_NUM_3) {
                        //已选满3张

                        viewPluImg(position);
                    } else {
                        // The picker is asked only for the free slots. With one picture already
                        // chosen, it allows two more.
                        selectPic(AppDataConfig.SELECT_PIC_NUM_3 - mPicList.size());
                    }
                } else {
                    //查看大图
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * Sends the whole list and the tapped position to the preview screen. Its result is handled in
     * onActivityResult under REQUEST_CODE_MAIN.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra(MainConstant.IMG_LIST, mPicList);
        intent.putExtra(MainConstant.POSITION, position);
        startActivityForResult(intent, MainConstant.REQUEST_CODE_MAIN);
    }

    private void selectPic(int maxTotal) {
        // 选择图片
        //图片选择
        PictureSelectorConfig.initMultiConfig(this, maxTotal);
    }

    @OnClick({R.id.image_return, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.btn_sure:
                // Login is checked before the question text, so a signed-out user goes to login
                // even when the text is empty.
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId",""))){
                    goLogin();
                }else {
                    // The text is trimmed, so input made only of spaces is rejected with a toast.
                    if (TextUtils.isEmpty(editQuestion.getText().toString().trim())){
                        ToastUtils.show("请输入问题描述");
                    }else {
                        // The dialog opened here is closed by whichever listener callback arrives
                        // next.
                        startLoadingDialog();
                        if (mPicList.size()==0){
                            // With no pictures, an empty string is sent as the image argument and
                            // no upload takes place.
                            inquiryPresenter.getInquiryQuizData(PreferenceUtils.getValue("userId",""),editQuestion.getText().toString().trim(),"");
                        }else {
                            // All chosen paths are wrapped as File objects and sent in a single
                            // upload call.
                            List<File> fileList=new ArrayList<>();
                            for (String s : mPicList) {
                                fileList.add(new File(s));
                            }
                            personalPresenter.getUploadMoreImgData(fileList);
                        }
                    }
                }

                break;
        }
    }

    PersonalListener personalListener=new PersonalListener(){
        @Override
        public void returnErrorResult(String msg, int code) {
            super.returnErrorResult(msg, code);
            stopLoadingDialog();
        }

        @Override
        public void returnUpDataPictureBeanResult(UploadImgBean uploadImgBean, int type) {
            super.returnUpDataPictureBeanResult(uploadImgBean, type);
            // The dialog is closed and then reopened for the second request. When the upload's
            // code is not 200, nothing is sent and the dialog stays closed.
            stopLoadingDialog();
            if (uploadImgBean.getCode()==200){
                startLoadingDialog();
                // The returned name is used as the image argument. The question text is read again
                // from the field at this point, so any edit made during the upload is included.
                inquiryPresenter.getInquiryQuizData(PreferenceUtils.getValue("userId",""),editQuestion.getText().toString().trim(),uploadImgBean.getData().getName());
            }
        }
    };

    InquiryListener inquiryListener=new InquiryListener(){
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            stopLoadingDialog();
        }

        @Override
        public void returnGetInquiryQuizData(InquiryQuizBean inquiryQuizBean, int code) {
            super.returnGetInquiryQuizData(inquiryQuizBean, code);
            stopLoadingDialog();
            // The server message is shown whatever the code, but only a code of 200 closes the
            // screen.
            ToastUtils.show(inquiryQuizBean.getMessage());
            if (inquiryQuizBean.getCode()==200){
                finish();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks are added only when the picker returns RESULT_OK. Cancelling leaves mPicList
        // unchanged.
        if (resultCode == RESULT_OK) {//是否选择，没选择就不会继续
            switch (requestCode) {
                // 图片选择结果回调
                case 188:
                    List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(picList);
                    break;
            }
        }
        // The preview screen returns its remaining list. clear and addAll replace the contents
        // while keeping mPicList the same object, and the grid is then redrawn.
        if (requestCode == MainConstant.REQUEST_CODE_MAIN
                && resultCode == MainConstant.RESULT_CODE_VIEW_IMG) {
            ArrayList<String> toDeletePicList = data
                    .getStringArrayListExtra(MainConstant.IMG_LIST);
            mPicList.clear();
            mPicList.addAll(toDeletePicList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    private void refreshAdapter(List<LocalMedia> picList) {
        for (LocalMedia localMedia : picList) {
            //被压缩后的图片路径
            if (localMedia.isCompressed()) {
                String compressPath = localMedia.getCompressPath();
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
