/*
 * Builds the refund-only request screen: a title bar with a submit label, two option pickers for
 * delivery status and refund reason, and a grid of up to three attached pictures. mPicList is the
 * state behind the grid. initGridView wires the grid's clicks so that the trailing cell opens the
 * picture picker for the remaining slots, or opens the viewer once the grid is full.
 * onActivityResult handles what comes back from both: picker results append compressed paths, and
 * the viewer returns the remaining list, which replaces mPicList. Each option picker is created on
 * its first tap in onViewClicked and reused after that.
 */
package com.eb.xinganxian.controler.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.gardarix.wxcircleaddpic.MainConstant;
import com.gardarix.wxcircleaddpic.GridViewAdapter;
import com.gardarix.wxcircleaddpic.PictureSelectorConfig;
import com.gardarix.wxcircleaddpic.PlusImageActivity;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;

/**
 * 仅退款
 */
public class OnlyRefundActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView text_right;
    @BindView(R.id.image_commodity)
    ImageView imageCommodity;
    @BindView(R.id.text_commodity_name)
    TextView textCommodityName;
    @BindView(R.id.text_commodity_specification)
    TextView textCommoditySpecification;
    @BindView(R.id.text_commodity_price)
    TextView textCommodityPrice;
    @BindView(R.id.text_commodity_number)
    TextView textCommodityNumber;
    @BindView(R.id.text_refund_commodity_price)
    TextView textRefundCommodityPrice;
    @BindView(R.id.layout_refund)
    LinearLayout layoutRefund;
    @BindView(R.id.text_delivery_status)
    TextView textDeliveryStatus;
    @BindView(R.id.layout_delivery_status)
    LinearLayout layoutDeliveryStatus;
    @BindView(R.id.text_refund_cause)
    TextView textRefundCause;
    @BindView(R.id.layout_refund_cause)
    LinearLayout layoutRefundCause;
    @BindView(R.id.grid_first_image)
    GridView gridFirstImage;//退款图片
    /**
     * Built once in initGridView over mPicList with a limit of three; every change to mPicList
     * below is followed by notifyDataSetChanged on this adapter.
     */
    private GridViewAdapter mGridViewAddImgAdapter;//宫格显示适配器
    /**
     * Paths of the attached pictures, in display order. Its size decides both how many slots
     * remain and whether the grid is full.
     */
    private ArrayList<String> mPicList = new ArrayList<>();//存放的是图片的选择地址
    /**
     * Null until the first tap on its row, then kept, so later taps only show it again;
     * refundCauseOptions below follows the same rule.
     */
    private OptionsPickerView deliveryStatusOptions;//发货状态选项选择框
    private OptionsPickerView refundCauseOptions;//退款原因选项选择框

    @Override
    protected int setLayoutId() {
        return R.layout.activity_only_refund;
    }

    @Override
    protected void initData() {
        textTitle.setText("仅退款");
        text_right.setText("提交");
        text_right.setTextColor(getResources().getColor(R.color.color_ffb319));
        initGridView();//初始化宫格控件
    }

    private void initGridView() { //初始化宫格图片
        //网格适配器，最多 3 张图片
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList, AppDataConfig.SELECT_PIC_NUM_3);
        gridFirstImage.setAdapter(mGridViewAddImgAdapter);
        gridFirstImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last visible child is treated as the add cell. Example: with one picture
                // attached, a tap on the last cell asks the picker for 3 - 1 = 2 more pictures.
                // When mPicList already holds three, the same tap opens the viewer at that
                // position instead.
                if (position == parent.getChildCount() - 1) {
                    //相机图标
                    if (mPicList.size() == AppDataConfig.SELECT_PIC_NUM_3) {
                        viewPluImg(position);
                    } else {
                        //选择相片
                        selectPic(AppDataConfig.SELECT_PIC_NUM_3 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * The viewer gets the whole list and the starting index, and is started for a result so that
     * deletions come back through onActivityResult.
     */
    private void viewPluImg(int position) { //跳转到图片查看界面
        Intent intent = new Intent(OnlyRefundActivity.this, PlusImageActivity.class);
        intent.putStringArrayListExtra(MainConstant.IMG_LIST, mPicList);
        intent.putExtra(MainConstant.POSITION, position);
        startActivityForResult(intent, MainConstant.REQUEST_CODE_MAIN);
    }

    private void selectPic(int maxTotal) { //跳转到开源图库选择图片界面
        // maxTotal is the number of free slots, not the grid's total size; the selections come
        // back in onActivityResult under request code 188.
        PictureSelectorConfig.initMultiConfig(this, maxTotal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188: //选择返回的图片
                    // Selected media are appended, not substituted, so pictures chosen earlier
                    // stay in the grid.
                    refreshAdapter(PictureSelector.obtainMultipleResult(data));//每次都刷新图片
                    break;
            }
        }
        // Checked outside the RESULT_OK block because the viewer reports with its own result code.
        // The returned list is the full set left after deletions, so it replaces mPicList instead
        // of being merged into it.
        if (requestCode == MainConstant.REQUEST_CODE_MAIN && resultCode == MainConstant.RESULT_CODE_VIEW_IMG) { //删除图片
            ArrayList<String> toDeletePicList = data.getStringArrayListExtra(MainConstant.IMG_LIST);
            mPicList.clear();
            mPicList.addAll(toDeletePicList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    private void refreshAdapter(List<LocalMedia> picList) { //刷新适配器显示
        // Only compressed items are added, so any media without a compressed path is skipped; the
        // adapter is notified once for each item added.
        for (LocalMedia localMedia : picList) {
            if (localMedia.isCompressed()) { //压缩后
                String compressPath = localMedia.getCompressPath();  //压缩后的地址
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.image_return, R.id.text_right,R.id.layout_delivery_status,R.id.layout_refund_cause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.text_right://提交
                break;
            case R.id.layout_delivery_status://发货状态
                if (deliveryStatusOptions == null) {
                    deliveryStatusOptions =new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 indexes the same array that was passed to setPicker, so the
                            // chosen position maps straight back to its label; the second and
                            // third columns are not used.
                            String tx = AppDataConfig.deliveryStatus[options1];
                            textDeliveryStatus.setText(tx);
                        }
                    }).build();
                    // Passing null for the second and third lists gives a picker with a single
                    // column.
                    deliveryStatusOptions.setPicker(Arrays.asList(AppDataConfig.deliveryStatus), null,null);
                }
                deliveryStatusOptions.show();

                break;
            case R.id.layout_refund_cause://退款原因
                if (refundCauseOptions == null) {
                    refundCauseOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String tx = AppDataConfig.refundCause[options1];
                            textRefundCause.setText(tx);
                        }
                    }).build();
                    refundCauseOptions.setPicker(Arrays.asList(AppDataConfig.refundCause), null,null);
                }
                refundCauseOptions.show();
                break;
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
