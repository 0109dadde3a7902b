/*
 * Lets the user view and edit their profile: nickname, phone, birthday and avatar, with the
 * invitation code shown in a plain TextView. initData sets up the birthday picker, registers the
 * listener and loads the current profile, which fills the fields and the avatar. Picking a photo
 * through a bottom dialog stores its compressed path in mPicList and previews it. Saving checks
 * the fields, then either uploads the photo and sends the update from the upload callback with the
 * returned file name, or sends the update at once with an empty image name. A successful update
 * closes the screen.
 */
package com.eb.xinganxian.controler.personage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardarix.wxcircleaddpic.PictureSelectorConfig;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.UpdateUserInfoBean;
import com.eb.xinganxian.data.model.bean.UploadImgBean;
import com.eb.xinganxian.data.model.bean.UserInfoBean;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.DateUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.util.Validation;
import ui.zennoria.com.widget.CustomDatePicker;
import ui.zennoria.com.widget.CustomDialog;

public class PersonagInfoActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.round_image)
    CircleImageView roundImage;
    @BindView(R.id.layout_img)
    LinearLayout layoutImg;
    @BindView(R.id.text_account)
    EditText textAccount;
    @BindView(R.id.layout_account)
    LinearLayout layoutAccount;
    @BindView(R.id.layout_sex)
    LinearLayout layoutSex;
    @BindView(R.id.text_birthday)
    TextView textBirthday;
    @BindView(R.id.layout_birthday)
    LinearLayout layoutBirthday;
    @BindView(R.id.edit_yaoqingma)
    TextView editYaoqingma;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.text_return)
    TextView textReturn;
    private CustomDatePicker customDatePicker;
    /**
     * Local paths of the chosen photos after compression. Only index 0 is previewed and uploaded,
     * and an empty list means the profile is saved without a new avatar.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * The photo source dialog, kept in a field so the cancel button and onActivityResult can
     * dismiss it.
     */
    private CustomDialog dialog;
    private PersonalPresenter personalPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personag_info;
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void initData() {
        textTitle.setText("个人资料");
        initDatePicker();
        personalPresenter = new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);
        startLoadingDialog();
        // Whichever listener callback answers closes the loading dialog.
        personalPresenter.getUserInfoData();
    }

    @OnClick({R.id.text_return, R.id.layout_img, R.id.layout_birthday, R.id.btn_save, R.id.layout_account, R.id.layout_sex})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_return:
                activityFinish();
                break;
            case R.id.layout_img:
                takePhotoAndGoAlbum();
                break;
            case R.id.layout_birthday:
                // The picker opens on today's date in yyyy-MM-dd form, the same format it was
                // built with.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String now = sdf.format(new Date());
                customDatePicker.show(now);
                break;
            case R.id.btn_save:
                // The checks run in this order and stop at the first failure: nickname present,
                // phone present, phone format, birthday chosen.
                if (TextUtils.isEmpty(textAccount.getText().toString())) {
                    ToastUtils.show("昵称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    ToastUtils.show("手机号不能为空");
                    return;
                }
                if (!Validation.MatchMobile(editPhone.getText().toString())) {
                    ToastUtils.show("手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(textBirthday.getText().toString())) {
                    ToastUtils.show("请选择生日日期");
                    return;
                }
                startLoadingDialog();
                // With a new photo, the upload goes first and returnUpDataPictureBeanResult sends
                // the profile update; without one, the update is sent directly with an empty image
                // name.
                if (mPicList.size() != 0) {
                    personalPresenter.getUploadImgData(new File(mPicList.get(0)));
                } else {
                    // The birthday text is converted by DateUtils.getTimeDD before it is sent.
                    personalPresenter.getUpdateUserInfoData("", textAccount.getText().toString(), DateUtils.getTimeDD(textBirthday.getText().toString()), editPhone.getText().toString());
                }

                break;
        }
    }

    private void takePhotoAndGoAlbum() {
        dialog = new CustomDialog.Builder(this)
                .style(R.style.Dialog)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .view(R.layout.dialog_get_picture)
                .cancelTouchout(true)
                .gravity(Gravity.BOTTOM)
                .addViewOnclick(R.id.text_take_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 开始拍照
                         */
                        PictureSelectorConfig.openCamera(PersonagInfoActivity.this);
                    }
                })
                .addViewOnclick(R.id.text_go_album, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 打开相册
                         */
                        PictureSelectorConfig.openGallery(PersonagInfoActivity.this);
                    }
                })
                .addViewOnclick(R.id.text_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo dialog is closed whatever the result.
        dialog.dismiss();
        // Only request code 188 with RESULT_OK is handled, and the selected media are read from
        // the returned intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://选择相册
                    //选择的图片集合
                    refreshAdapter(PictureSelector.obtainMultipleResult(data));
                    break;
            }
        }
    }

    private void refreshAdapter(List<LocalMedia> picList) {
        // Replaces the previous selection; media without a compressed copy are skipped.
        mPicList.clear();
        for (LocalMedia localMedia : picList) {
            if (localMedia.isCompressed()) {
                String compressPath = localMedia.getCompressPath();
                mPicList.add(compressPath);
            }
        }
        showAndUpLoadImage();
    }

    //显示到View
    private void showAndUpLoadImage() {
        Picasso.with(this)
                .load("file://" + mPicList.get(0))
                .resize(300, 300)
                .into(roundImage);
        dialog.dismiss();

    }

    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        // The range runs from 1900-01-01 to today, so a future birthday can't be picked.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Drops anything after the first space, so only the date part is shown in the
                // field.
                textBirthday.setText(time.split(" ")[0]);
            }
        }, "1900-01-01", now);

        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }

    PersonalListener personalListener = new PersonalListener() {
        // Copies of the fields from the last profile load, reused to fill the form.
        private String user_birthday;
        private int user_id;
        private String user_phone;
        private String user_nickname;
        private UserInfoBean.DataBean data;
        private String user_code;
        //获取用户信息
        @Override
        public void returnUserInfoBeanResult(UserInfoBean userInfoBean, int type) {
            super.returnUserInfoBeanResult(userInfoBean, type);
            stopLoadingDialog();
            if (userInfoBean.getCode() == 200) {
                data = userInfoBean.getData();

                if (!TextUtils.isEmpty(data.getUser_birthday())) {
                    // The server birthday is read as seconds and multiplied by 1000 before
                    // formatting, so 631152000 becomes 631152000000; an empty value leaves
                    // user_birthday as it was.
                    user_birthday = DateUtils.stampToDate(Long.valueOf(data.getUser_birthday()) * 1000 + "");
                }

                user_id = data.getUser_id();
                user_phone = data.getUser_phone();
                user_nickname = data.getUser_nickname();
                user_code = data.getUser_code();

                textAccount.setText(user_nickname);
                if (!TextUtils.isEmpty(user_nickname)) {
                    // Puts the cursor after the loaded nickname, at index 4 for a four-character
                    // name.
                    textAccount.setSelection(user_nickname.length());
                }
                editPhone.setText(user_phone);
                textBirthday.setText(user_birthday);
                editYaoqingma.setText(user_code);
                // The avatar URL is the server's image folder plus the thumb file name from the
                // profile.
                Picasso.with(PersonagInfoActivity.this)
                        .load("http://app.example-store.example/new_line_server/images/" + data.getThumb())
                        .resize(300, 300)
                        .into(roundImage);
            } else {
                ToastUtils.show("获取个人资料失败");
            }
        }

        //修改用户资料
        @Override
        public void returnUpdateUserInfoBeanResult(UpdateUserInfoBean updateUserInfoBean, int type) {
            super.returnUpdateUserInfoBeanResult(updateUserInfoBean, type);
            stopLoadingDialog();
            // On success the screen closes after the toast; on failure the form stays open with
            // the entered values.
            if (updateUserInfoBean.getCode() == 200) {
                updateUserInfoBean.getMessage();
                ToastUtils.show("用户资料修改成功");
                activityFinish();
            } else {
                ToastUtils.show("用户资料修改失败");
            }
        }

        @Override
        public void returnUpDataPictureBeanResult(UploadImgBean uploadImgBean, int type) {
            super.returnUpDataPictureBeanResult(uploadImgBean, type);
            stopLoadingDialog();
            // Only a 200 upload goes on to the profile update. It reopens the loading dialog and
            // sends the uploaded file name with the current field values; any other code just
            // leaves the dialog closed.
            if (uploadImgBean.getCode() == 200) {
                startLoadingDialog();
                personalPresenter.getUpdateUserInfoData(uploadImgBean.getData().getName(), textAccount.getText().toString(), DateUtils.getTimeDD(textBirthday.getText().toString()), editPhone.getText().toString());
            }
        }

        @Override
        public void returnErrorResult(String errorMessage, int type) {
            super.returnErrorResult(errorMessage, type);
            // A failed request only closes the loading dialog; the form keeps its values, so the
            // user can press save again.
            stopLoadingDialog();
        }
    };

}
