/*
 * Lets the user rate a completed service with a star score, a text review and optional photos, and
 * submits it as a comment for the order. initData reads the service, shop and order values from
 * baseBundle, shows the service picture and name, and wires up the rating bar, the photo grid and
 * two presenters. Photos gather in mPicList through the picker and viewer screens opened from the
 * grid. On confirm, a review without photos is sent straight through homePresenter; otherwise
 * personalPresenter uploads the files and its callback sends the comment with the returned image
 * name.
 */
package com.eb.xinganxian.controler.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardarix.wxcircleaddpic.MainConstant;
import com.gardarix.wxcircleaddpic.GridViewAdapter;
import com.gardarix.wxcircleaddpic.PictureSelectorConfig;
import com.gardarix.wxcircleaddpic.PlusImageActivity;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.data.model.bean.MakeCommentBean;
import com.eb.xinganxian.data.model.bean.UploadImgBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.hedgehog.ratingbar.RatingBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.ToastUtils;

/**
 * 服务评价
 */

public class MakeImmediateEvaluationActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.img_picture)
    ImageView imgPicture;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @BindView(R.id.et_word)
    EditText etWord;
    @BindView(R.id.grid_first_image)
    GridView gridFirstImage;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private GridViewAdapter mGridViewAddImgAdapter;
    /**
     * Local file paths of the chosen photos. The grid adapter shares this list, so it is changed
     * in place and followed by notifyDataSetChanged.
     */
    private ArrayList<String> mPicList = new ArrayList<String>();
    @BindView(R.id.rat_test)
    RatingBar ratTest;
    /**
     * Star score, starting at 3 to match setStar in initData. It is sent as text, so 5 stars
     * becomes "5.0".
     */
    float rat = 3;
    private String serviceId;
    private String ordersn;
    private String shopId;
    private String serverName;
    private String serverImg;
    private HomePresenter homePresenter;
    private PersonalPresenter personalPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_make_immediate_evaluation;
    }

    @Override
    protected void initData() {
        textTitle.setText("立即评价");
        // Missing bundle values become empty strings rather than null.
        serviceId=baseBundle.getString("serviceId","");
        shopId=baseBundle.getString("shopId","");
        ordersn=baseBundle.getString("ordersn","");
        serverName=baseBundle.getString("serverName","");
        serverImg=baseBundle.getString("serverImg","");
        // The service picture is loaded from a fixed image path plus serverImg and scaled to 300
        // by 300 pixels.
        Picasso.with(this).load("http://app.shop.example/new_line_server/images/"+serverImg).resize(300,300).into(imgPicture);

        tvShopName.setText(serverName);


        initGridView();
        personalPresenter=new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);
        homePresenter=new HomePresenter(homeListener);
        ratTest.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                rat = RatingCount;
            }
        });
        ratTest.setStar(3.0f);

    }

    @OnClick({R.id.btn_confirm, R.id.image_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_confirm:
                // The text is checked before the stars, and each failure shows a toast and returns
                // without a request.
                if(TextUtils.isEmpty(etWord.getText().toString())){
                    ToastUtils.show("请输入评价");
                    return;
                }

                if (rat==0.0f){
                    ToastUtils.show("至少选择一颗星");
                    return;
                }
                // No photos means no upload, so makeComment is called directly. Here the image
                // name is the sixth argument, after ordersn, and is empty.
                if (mPicList.size()==0){
                    homePresenter.makeComment(serviceId,etWord.getText().toString(),rat+"",shopId,ordersn,"");

                    return;
                }

                // Each stored path becomes a File. The comment itself is sent later from
                // personalListener, which reads the text and rat values again at that time.
                ArrayList<File> files=new ArrayList<>();
                for (int i = 0; i <mPicList.size(); i++) {
                    File file=new File(mPicList.get(i));
                    files.add(file);
                }
                startLoadingDialog();
                personalPresenter.getUploadMoreImgData(files);

                break;
            case R.id.image_return:
                activityFinish();

                break;
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList, AppDataConfig.SELECT_PIC_NUM_3);
        gridFirstImage.setAdapter(mGridViewAddImgAdapter);
        gridFirstImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last visible child acts as the add-photo cell unless SELECT_PIC_NUM_3 paths
                // are already held, in which case it opens the viewer. For example, with a limit
                // of 3 and two photos, the picker allows 1 more.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == AppDataConfig.SELECT_PIC_NUM_3) {
                        viewPluImg(position);
                    } else {
                        selectPic(AppDataConfig.SELECT_PIC_NUM_3 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }


    /**
     * Opens the viewer on the current paths at the tapped index; its edited list returns under
     * REQUEST_CODE_MAIN.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra(MainConstant.IMG_LIST, mPicList);
        intent.putExtra(MainConstant.POSITION, position);
        startActivityForResult(intent, MainConstant.REQUEST_CODE_MAIN);
    }

    private void selectPic(int maxTotal) {
        PictureSelectorConfig.initMultiConfig(this, maxTotal);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 with RESULT_OK carries picker selections, which are appended. The
        // viewer's result is matched on its own result code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(images);
            }
        }
        if (requestCode == MainConstant.REQUEST_CODE_MAIN && resultCode == MainConstant.RESULT_CODE_VIEW_IMG) {
            // The viewer sends back the whole remaining list, so it replaces the local one.
            ArrayList<String> toDeletePicList = data.getStringArrayListExtra(MainConstant.IMG_LIST);
            mPicList.clear();
            mPicList.addAll(toDeletePicList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    private void refreshAdapter(List<LocalMedia> picList) {

        // Only compressed entries are kept, via their compressed path; the rest are skipped.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Receives the comment result: the loading dialog is closed, the server message is shown, and
     * code 200 closes the screen through activityFinish.
     */
    HomeListener homeListener=new HomeListener(){
        @Override
        public void returnErrorResult(String errorMessage, int type, int cmd) {
            super.returnErrorResult(errorMessage, type, cmd);
            stopLoadingDialog();
        }

        @Override
        public void makeComment(MakeCommentBean makeCommentBean, int cmd) {
            super.makeComment(makeCommentBean, cmd);
            stopLoadingDialog();

            ToastUtils.show(makeCommentBean.getMessage());
            if(makeCommentBean.getCode()==200){
                activityFinish();

            }
        }
    };
    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void returnErrorResult(String errorMessage, int cmd) {
            super.returnErrorResult(errorMessage, cmd);
            stopLoadingDialog();
        }



        @Override
        public void returnUpDataPictureBeanResult(UploadImgBean uploadImgBean, int cmd) {
            super.returnUpDataPictureBeanResult(uploadImgBean, cmd);
            stopLoadingDialog();
            // On code 200 the loading dialog, just closed above, is reopened for the comment
            // request, and the name from the response data is sent with it; otherwise the server
            // message is shown and nothing is submitted.
            if (uploadImgBean.getCode() == 200) {
                startLoadingDialog();
                String img_name = uploadImgBean.getData().getName();

                homePresenter.makeComment(serviceId,etWord.getText().toString(),rat+"",shopId,ordersn,img_name);
            } else {

                ToastUtils.show(uploadImgBean.getMessage());
            }

        }


    };

}
