/*
 * Lets the user rate a purchased item with a star score, a text review and optional photos, then
 * submits the review for the order. initData reads the goods, shop and order values from
 * baseBundle, shows the shop picture and name, and wires up the rating bar, the photo grid and two
 * presenters. Photos collect in mPicList through the picker and viewer screens opened from the
 * grid. On confirm, a review without photos goes straight to gOrderPresenter; with photos,
 * personalPresenter uploads them first and its callback sends the review with the returned image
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
import com.eb.xinganxian.data.model.bean.EvaluationOrderBean;
import com.eb.xinganxian.data.model.bean.UploadImgBean;
import com.eb.xinganxian.data.process.goodorder.GOrderListener;
import com.eb.xinganxian.data.process.goodorder.GOrderPresenter;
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
 * 商品评价
 */

public class ImmediateEvaluationActivity extends BaseActivity {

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
     * Local file paths of the chosen photos. The grid adapter is built over this same list, so the
     * list is only changed in place, followed by notifyDataSetChanged.
     */
    private ArrayList<String> mPicList = new ArrayList<String>();
    @BindView(R.id.rat_test)
    RatingBar ratTest;
    /**
     * Current star score. It starts at 3 to match the setStar call in initData and is updated by
     * the rating listener. It is sent as text, so 4 stars becomes "4.0".
     */
    float rat = 3;
    private String goodsId;
    private String ordersn;
    private String shopId;
    private String shopName;
    private String shopimages;
    private GOrderPresenter gOrderPresenter;
    private PersonalPresenter personalPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_immediate_evaluation;
    }

    @Override
    protected void initData() {
        textTitle.setText("立即评价");
        // Each bundle value falls back to an empty string when the caller did not supply it, so
        // later requests get "" rather than null.
        goodsId=baseBundle.getString("goodsId","");
        shopId=baseBundle.getString("shopId","");
        ordersn=baseBundle.getString("ordersn","");
        shopName=baseBundle.getString("shopName","");
        shopimages=baseBundle.getString("shopimages","");
        // The picture is only requested when a file name was passed. The name is appended to a
        // fixed image path and the result is scaled to 300 by 300 pixels.
        if(!TextUtils.isEmpty(shopimages)){
            Picasso.with(this).load("http://app.shop.example/new_line_server/images/"+shopimages).resize(300,300).into(imgPicture);
        }

        tvShopName.setText(shopName);


        initGridView();
        // Both presenters report back through the listener fields further down, which already
        // exist here because field initializers run when the activity is constructed.
        personalPresenter=new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);
        gOrderPresenter=new GOrderPresenter(gOrderListener,this);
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
                // The checks run in order, text first and then stars, and each failure shows a
                // toast and returns without sending anything.
                if(TextUtils.isEmpty(etWord.getText().toString())){
                    ToastUtils.show("请输入评价");
                    return;
                }

                if (rat==0.0f){
                    ToastUtils.show("至少选择一颗星");
                    return;
                }
                // With no photos there is nothing to upload, so the review is sent at once with an
                // empty image name as the fifth argument.
                if (mPicList.size()==0){
                    startLoadingDialog();
                    gOrderPresenter.evaluationOrder(goodsId,etWord.getText().toString(),rat+"",shopId,"",ordersn);

                    return;
                }

                // Each stored path becomes a File. The review is sent from the upload callback,
                // not from this click, so the text and rat values are read again in
                // personalListener.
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
                // The last visible child is treated as the add-photo cell unless the list already
                // holds SELECT_PIC_NUM_3 paths; in that case the cell is a photo and opens the
                // viewer. For example, with a limit of 3 and one photo chosen, the picker is asked
                // for at most 2 more.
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
     * Hands the viewer the current paths and the tapped index under REQUEST_CODE_MAIN; the edited
     * list comes back in onActivityResult.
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
        // Picker results arrive under request code 188 with RESULT_OK and are appended. The
        // viewer's result is checked separately because it uses its own result code,
        // RESULT_CODE_VIEW_IMG.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(images);
            }
        }
        if (requestCode == MainConstant.REQUEST_CODE_MAIN && resultCode == MainConstant.RESULT_CODE_VIEW_IMG) {
            // The viewer returns the full remaining list, so the local list is replaced rather
            // than merged, which drops any photos deleted there.
            ArrayList<String> toDeletePicList = data.getStringArrayListExtra(MainConstant.IMG_LIST);
            mPicList.clear();
            mPicList.addAll(toDeletePicList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    private void refreshAdapter(List<LocalMedia> picList) {

        // Only entries the picker marked as compressed are kept, using their compressed path;
        // other selections are skipped and never reach the upload.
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
     * Receives the review submission result. Both error and success close the loading dialog, and
     * only code 200 closes the screen; any other code leaves the form filled in for another try.
     */
    GOrderListener gOrderListener = new GOrderListener() {
        @Override
        public void returnErrorResult(String errorMessage, int type, int cmd) {
            super.returnErrorResult(errorMessage, type, cmd);
            stopLoadingDialog();
        }

        @Override
        public void evaluationOrder(EvaluationOrderBean evaluationOrderBean, int cmd) {
            super.evaluationOrder(evaluationOrderBean, cmd);
            stopLoadingDialog();
            ToastUtils.show(evaluationOrderBean.getMessage());
            if(evaluationOrderBean.getCode()==200){
                finish();
            }
        }
    };


    /**
     * Receives the photo upload result. On code 200 the review is submitted with the single name
     * found in the response data; otherwise the server message is shown and nothing is sent.
     */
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
            if (uploadImgBean.getCode() == 200) {
                String img_name = uploadImgBean.getData().getName();

                gOrderPresenter.evaluationOrder(goodsId,etWord.getText().toString(),rat+"",shopId,img_name,ordersn);
            } else {

                ToastUtils.show(uploadImgBean.getMessage());
            }

        }


    };


}
