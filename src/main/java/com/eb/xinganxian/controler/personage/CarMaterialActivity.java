/*
 * Lets the user enter a car's brand, colour and one picture, then saves it as a new record or as
 * an edit of an existing one. The launching bundle picks the mode: when isEdit is set, the fields
 * and a server image URL are filled in up front. Saving checks the inputs and then calls
 * PersonalPresenter, whose answers arrive in personalListener. A locally picked picture is
 * uploaded first, and the name the server returns is then used for the create or update call.
 * onActivityResult feeds picked pictures, deletions made in the viewer and the chosen brand back
 * into mPicList and the brand text.
 */
package com.eb.xinganxian.controler.personage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardarix.wxcircleaddpic.MainConstant;
import com.gardarix.wxcircleaddpic.GridViewAdapter;
import com.gardarix.wxcircleaddpic.PictureSelectorConfig;
import com.gardarix.wxcircleaddpic.PlusImageActivity;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.data.model.bean.CarMaterialBean;
import com.eb.xinganxian.data.model.bean.UpDateCarInfoBean;
import com.eb.xinganxian.data.model.bean.UploadImgBean;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.ToastUtils;

public class CarMaterialActivity extends BaseActivity {
    @BindView(R.id.text_return)
    TextView textReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_pinpai)
    LinearLayout llPinPai;
    @BindView(R.id.edit_color)
    EditText editColor;
    @BindView(R.id.edit_cover)
    TextView editCover;
    @BindView(R.id.edit_xinghao)
    EditText editXinghao;
    @BindView(R.id.text_right)
    TextView textRight;
    private PersonalPresenter personalPresenter;
    @BindView(R.id.grid_first_image)
    GridView gridFirstImage;
    /**
     * Picture paths shown by the grid. The adapter is built on this same list, so every change
     * here needs notifyDataSetChanged afterwards. In edit mode the list can hold a server URL
     * instead of a local file path.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private GridViewAdapter mGridViewAddImgAdapter;
    @BindView(R.id.text_pinpai)
    TextView textPinpai;
    /**
     * Read once from the launching bundle. On save it chooses between the update call and the
     * create call.
     */
    private boolean isEdit;
    private String pinPai;
    private String color;
    private String carImage;
    private String carId;
    /**
     * Tells the save path whether the picture is still the one already on the server. It starts
     * true and becomes false only in edit mode, after the viewer returns an empty list; the next
     * save then uploads the first entry of mPicList.
     */
    private boolean isServerImage = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_car_material;
    }

    @Override
    protected void initData() {
        textTitle.setText("汽车资料");
        // The grid adapter must exist before initBundle runs, because initBundle adds the existing
        // image and notifies the adapter. Reversing these two calls would hit a null adapter in
        // edit mode.
        initGridView();
        initBundle();
        // personalListener is a field initializer, so it is already built when it is handed to the
        // presenter here.
        personalPresenter = new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);
    }

    private void initBundle() {
        isEdit = baseBundle.getBoolean("isEdit");
        if (isEdit) {
            pinPai = baseBundle.getString("pinPai");
            color = baseBundle.getString("color");
            carImage = baseBundle.getString("carImage");
            carId = baseBundle.getString("carId");
            textPinpai.setText(pinPai);
            editColor.setText(color);
            // The bundle carries only the stored file name. It is prefixed with the server image
            // path so the grid can show it, while carImage keeps the bare name for the update
            // call.
            mPicList.add("http://app.example/new_line_server/images/" + carImage);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList, AppDataConfig.SELECT_PIC_NUM_1);
        gridFirstImage.setAdapter(mGridViewAddImgAdapter);
        gridFirstImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断是否是拍照按钮
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == AppDataConfig.SELECT_PIC_NUM_1) {
                        viewPluImg(position);
                    } else {
                        //调用拍照
                        selectPic(AppDataConfig.SELECT_PIC_NUM_1 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    private void viewPluImg(int position) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra(MainConstant.IMG_LIST, mPicList);
        intent.putExtra(MainConstant.POSITION, position);
        // The viewer sends back its possibly shortened list under REQUEST_CODE_MAIN with
        // RESULT_CODE_VIEW_IMG, which onActivityResult handles.
        startActivityForResult(intent, MainConstant.REQUEST_CODE_MAIN);
    }

    private void selectPic(int maxTotal) {
        PictureSelectorConfig.initMultiConfig(this, maxTotal);
    }


    @OnClick({R.id.text_return, R.id.ll_pinpai, R.id.edit_cover, R.id.edit_xinghao, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_return:
                activityFinish();
                break;
            case R.id.ll_pinpai:
                Intent intent = new Intent(this, BrandPickerActivity.class);
                // Request code 1 is matched in onActivityResult, which reads the brand from the
                // picked_brand extra.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_save:
                // The checks run in the order brand, colour, picture. The first empty one shows a
                // toast and stops the save before the loading dialog opens.
                if (TextUtils.isEmpty(textPinpai.getText().toString())) {
                    ToastUtils.show("请输入汽车品牌");
                    return;
                }
                if (TextUtils.isEmpty(editColor.getText().toString())) {
                    ToastUtils.show("请输入汽车颜色");
                    return;
                }
                if (mPicList.size() == 0) {
                    ToastUtils.show("请选择一张图片");
                    return;
                }
                startLoadingDialog();
                if (isEdit) {
                    //先判断是否选择了图片，如果没有选择，则为服务器上的图片，直接调用car数据即可
                    if (isServerImage) {
                        // Passes the bare stored name in carImage rather than the URL held in
                        // mPicList, so no upload is done.
                        personalPresenter.getUpDateCarInfoBeanData(textPinpai.getText().toString(), editColor.getText().toString(),
                                carImage, carId);
                    } else {
                        // The new picture is uploaded first, and returnUpDataPictureBeanResult
                        // then sends the update with the returned name.
                        personalPresenter.getUploadImgData(new File(mPicList.get(0)));
                    }
                } else {
                    // New records always upload the picture first; the create call is made from
                    // the upload callback.
                    personalPresenter.getUploadImgData(new File(mPicList.get(0)));
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selector result
                case 188:
                    // Appends the selector's chosen pictures to mPicList through refreshAdapter.
                    refreshAdapter(PictureSelector.obtainMultipleResult(data));
                    break;
                default:
                    break;
            }
        }

        // Replaces the list with what the viewer kept, so deletions made there show up in the
        // grid.
        if (requestCode == MainConstant.REQUEST_CODE_MAIN && resultCode == MainConstant.RESULT_CODE_VIEW_IMG) {
            ArrayList<String> toDeletePicList = data.getStringArrayListExtra(MainConstant.IMG_LIST);
            mPicList.clear();
            mPicList.addAll(toDeletePicList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
            if (mPicList.size() == 0 && isEdit) {
                //如果图片为0张，且为编辑状态，设置路径为false
                isServerImage = false;
            }
        }

        // Result from the brand picker. The brand text stays unchanged if the picker returns
        // anything other than RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1) {
            textPinpai.setText(data.getStringExtra("picked_brand"));
        }
    }

    private void refreshAdapter(List<LocalMedia> picList) {
        // Adds only compressed entries, using their compressed path. An entry without compression
        // is skipped.
        for (LocalMedia localMedia : picList) {
            if (localMedia.isCompressed()) {
                String compressPath = localMedia.getCompressPath();
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Presenter callbacks. Each one closes the loading dialog opened by the save click. A code of
     * 200 counts as success and finishes the screen; any other code shows a failure toast and
     * leaves the screen open.
     */
    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void returnErrorResult(String msg, int code) {
            super.returnErrorResult(msg, code);
            stopLoadingDialog();
        }

        @Override
        public void returnCarMaterialBeanResult(CarMaterialBean carMaterialBean, int type) {
            super.returnCarMaterialBeanResult(carMaterialBean, type);
            stopLoadingDialog();
            if (carMaterialBean.getCode() == 200) {
                ToastUtils.show("汽车资料添加成功");
                finish();
            } else {
                ToastUtils.show("汽车资料添加失败");
            }
        }

        @Override
        public void returnUpDataPictureBeanResult(UploadImgBean uploadImgBean, int type) {
            super.returnUpDataPictureBeanResult(uploadImgBean, type);
            stopLoadingDialog();
            if (uploadImgBean.getCode() == 200) {
                if (isEdit) {
                    // Reopens the dialog for the second request, which ends in
                    // returnUpDateCarInfoBeanResult or returnCarMaterialBeanResult.
                    startLoadingDialog();
                    personalPresenter.getUpDateCarInfoBeanData(textPinpai.getText().toString(), editColor.getText
                                    ().toString(),
                            uploadImgBean.getData().getName(), carId);
                } else {
                    startLoadingDialog();
                    personalPresenter.getCarMaterialData(textPinpai.getText().toString(), editColor.getText
                                    ().toString(),
                            uploadImgBean.getData().getName());
                }
            } else {
                ToastUtils.show("图片上传失败");
            }
        }

        @Override
        public void returnUpDateCarInfoBeanResult(UpDateCarInfoBean upDateCarInfoBean, int type) {
            super.returnUpDateCarInfoBeanResult(upDateCarInfoBean, type);
            stopLoadingDialog();
            if (upDateCarInfoBean.getCode() == 200) {
                ToastUtils.show("汽车资料编辑成功");
                finish();
            } else {
                ToastUtils.show("汽车资料编辑失败");
            }
        }
    };
}
