/*
 * Lets the user ask to return an order's goods for a refund, giving a reason, an explanation and
 * optional pictures. initData reads the order passed in the bundle, fills in the shop, totals and
 * goods list, and builds both presenters. The picture grid and onActivityResult keep mPicList in
 * step with the picker and preview screens. With no pictures, submitting calls applyAfterSales at
 * once. With pictures, it first uploads them through personalPresenter and calls applyAfterSales
 * with the uploaded name only in personalListener's success callback. gOrderListener closes the
 * screen on code 200.
 */
package com.eb.xinganxian.controler.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardarix.wxcircleaddpic.MainConstant;
import com.gardarix.wxcircleaddpic.GridViewAdapter;
import com.gardarix.wxcircleaddpic.PictureSelectorConfig;
import com.gardarix.wxcircleaddpic.PlusImageActivity;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.order.adpater.ApplyReturnsRefundCommodityAdapter;
import com.eb.xinganxian.controler.shop.CommodityDetailsActivity;
import com.eb.xinganxian.data.model.bean.ApplyReturnsRefundBean;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;
import com.eb.xinganxian.data.model.bean.UploadImgBean;
import com.eb.xinganxian.data.process.goodorder.GOrderListener;
import com.eb.xinganxian.data.process.goodorder.GOrderPresenter;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.ToastUtils;

//申请退货退款页面
public class ApplyReturnsRefundActivity extends BaseActivity {
    //返回键
    @BindView(R.id.image_return)
    ImageView imageReturn;
    //标题
    @BindView(R.id.text_title)
    TextView textTitle;
    //右边文字
    @BindView(R.id.text_right)
    TextView textRight;
    //店铺图片
    @BindView(R.id.image_shop)
    CircleImageView imageShop;
    //店铺名字
    @BindView(R.id.text_shop_name)
    TextView textShopName;
    //退货状态
    @BindView(R.id.text_refund_state)
    TextView textRefundState;
    /**
     * Lists the order's goods; recycler() fills it from dataBean.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //合计
    @BindView(R.id.text_commodity_number)
    TextView textCommodityNumber;
    //确认退货
    @BindView(R.id.text_confirm_refund)
    TextView textConfirmRefund;
    //退货金额
    @BindView(R.id.text_refund_price)
    TextView textRefundPrice;
    //退款说明
    @BindView(R.id.edit_refund_explain)
    EditText editRefundExplain;
    //上传图片
    @BindView(R.id.grid_first_image)
    GridView gridFirstImage;
    /**
     * Adapter for gridFirstImage, built in initGridView over mPicList and the limit
     * AppDataConfig.SELECT_PIC_NUM_3.
     */
    private GridViewAdapter mGridViewAddImgAdapter;
    private ApplyReturnsRefundCommodityAdapter applyReturnsRefundCommodityAdapter;
    //退款原因
    @BindView(R.id.text_refund_cause)
    TextView textRefundCause;
    @BindView(R.id.ll_refund_cause)
    LinearLayout llRefundCause;
    /**
     * Local paths of the chosen pictures in the order they were added. The grid, the preview and
     * the upload all read this one list object.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    //选择退货原因
    private OptionsPickerView refundCauseOptions;
    /**
     * The order being returned, set in initData. Both submit paths read its order number and total
     * from here, so it must be set before any click.
     */
    private GetMyOrderBean.DataBean dataBean;
    private GOrderPresenter gOrderPresenter;
    private PersonalPresenter personalPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_apply_returns_refund;
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void initData() {
        textTitle.setText("退款退货");
        // The caller must put a serialized GetMyOrderBean.DataBean under "GetMyOrderDataBean";
        // without it, dataBean is null and the lines below cannot read the order.
        dataBean = (GetMyOrderBean.DataBean) baseBundle.getSerializable("GetMyOrderDataBean");
        // Only the first entry of the comma-separated shop image list is shown, resized to 300 by
        // 300; for "a.jpg,b.jpg" that is a.jpg.
        Picasso.with(this)
                .load("http://app.shop.example/new_line_server/images/" + dataBean.getShopimages().split(",")[0])
                .resize(300, 300)
                .into(imageShop);
        textShopName.setText(dataBean.getShopname());
        // With 2 items, a total of 99 and freight of 10, this reads 共2件商品 合计：￥99（含邮费￥10）. The
        // refund amount below repeats the same total and freight.
        textCommodityNumber.setText("共" + dataBean.getTotalnumber() + "件商品 合计：￥" + dataBean.getTotal() + "（含邮费￥" + dataBean.getFreight() + "）");
        textRefundPrice.setText("￥" + dataBean.getTotal() + "（含邮费￥" + dataBean.getFreight() + "）");
        personalPresenter = new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);
        // Both presenters must exist before the confirm button is used, because both submit paths
        // call them.
        gOrderPresenter = new GOrderPresenter(gOrderListener, this);
        recycler();
        initGridView();
    }

    private void recycler() {
        applyReturnsRefundCommodityAdapter = new ApplyReturnsRefundCommodityAdapter(this, dataBean.getGoods());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(applyReturnsRefundCommodityAdapter);
        // With nested scrolling off, the list does not scroll on its own inside its parent.
        recyclerView.setNestedScrollingEnabled(false);
        applyReturnsRefundCommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The goods id is stored as a String under "goodId" in the bundle for the details
                // screen.
                bundle.putString("goodId", applyReturnsRefundCommodityAdapter.getData().get(position).getGoodsId() + "");
                IntentUtil.startActivity(ApplyReturnsRefundActivity.this, CommodityDetailsActivity.class, bundle);
            }
        });
    }

    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList, AppDataConfig.SELECT_PIC_NUM_3);
        gridFirstImage.setAdapter(mGridViewAddImgAdapter);
        gridFirstImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A tap on the last cell opens the picker for the remaining count while fewer than
                // SELECT_PIC_NUM_3 pictures are held; otherwise it opens the preview like any
                // other cell. With a limit of 3 and one picture held, selectPic gets 2.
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

    private void viewPluImg(int position) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        // The preview receives the whole list and the tapped index; the list it returns replaces
        // mPicList in onActivityResult under REQUEST_CODE_MAIN.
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
        // Only a successful pick is read; a cancelled picker leaves mPicList unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果
                case 188:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(localMedia);
                    break;
            }
        }
        // The preview reports with its own result code rather than RESULT_OK, so it is checked
        // outside the switch. The list is cleared and refilled rather than reassigned, so the
        // object given to the grid adapter in initGridView stays the one in use.
        if (requestCode == MainConstant.REQUEST_CODE_MAIN && resultCode == MainConstant.RESULT_CODE_VIEW_IMG) {
            ArrayList<String> toDeletePicList =
                    data.getStringArrayListExtra(MainConstant.IMG_LIST);
            mPicList.clear();
            mPicList.addAll(toDeletePicList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }

    }

    private void refreshAdapter(List<LocalMedia> picList) {
        for (LocalMedia localMedia : picList) {
            // Only compressed pictures are kept, under their compressed path; an entry without
            // compression is skipped and never uploaded.
            if (localMedia.isCompressed()) {
                String compressPath = localMedia.getCompressPath();
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.image_return, R.id.ll_refund_cause, R.id.text_confirm_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_refund_cause:

                // The picker is built once and reused. options1 indexes AppDataConfig.refundCause,
                // and the chosen text in textRefundCause is sent as the cause.
                if (refundCauseOptions == null) {
                    refundCauseOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String tx = AppDataConfig.refundCause[options1];
                            textRefundCause.setText(tx);
                        }
                    }).build();
                    refundCauseOptions.setPicker(Arrays.asList(AppDataConfig.refundCause), null, null);
                }
                refundCauseOptions.show();
                break;
            case R.id.text_confirm_refund:
                String strUrl = "";
                // Without pictures, the request goes out at once with an empty picture string and
                // no check on the explanation; with pictures, the explanation is required first.
                if (mPicList.size() == 0) {
                    gOrderPresenter.applyAfterSales(dataBean.getOrdersn(),
                            "退款退货",
                            dataBean.getTotal(),
                            textRefundCause.getText().toString(),
                            editRefundExplain.getText().toString(),
                            strUrl);
                } else {
                    if (TextUtils.isEmpty(editRefundExplain.getText().toString())) {
                        ToastUtils.show("请输入退款说明");
                    } else {
                        // Each path becomes a File. The upload's result, not this list, supplies
                        // the picture field that personalListener passes to applyAfterSales.
                        List<File> fileList = new ArrayList<>();
                        for (String str : mPicList) {
                            fileList.add(new File(str));
                        }
                        // The dialog covers the upload; both personalListener callbacks stop it.
                        startLoadingDialog();
                        personalPresenter.getUploadMoreImgData(fileList);
                    }

                }

                break;
            case R.id.image_return:
                activityFinish();
                break;
        }
    }

    GOrderListener gOrderListener = new GOrderListener() {
        @Override
        public void returnErrorResult(String result, int type, int code) {
            super.returnErrorResult(result, type, code);
            stopLoadingDialog();
        }

        @Override
        public void applyAfterSales(ApplyReturnsRefundBean applyReturnsRefundBean, int type) {
            super.applyAfterSales(applyReturnsRefundBean, type);
            stopLoadingDialog();
            // Only code 200 closes the screen; any other code leaves the form filled in so the
            // user can submit again.
            if (applyReturnsRefundBean.getCode() == 200) {
                activityFinish();
            }
        }
    };
    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void returnErrorResult(String result, int code) {
            super.returnErrorResult(result, code);
            stopLoadingDialog();
        }

        @Override
        public void returnUpDataPictureBeanResult(UploadImgBean upDataPictureBean, int code) {
            super.returnUpDataPictureBeanResult(upDataPictureBean, code);
            stopLoadingDialog();
            if (upDataPictureBean.getCode() == 200) {
                // A new loading dialog covers the submit request, and gOrderListener stops it. The
                // request sends the name returned by the upload as its picture field.
                startLoadingDialog();
                gOrderPresenter.applyAfterSales(dataBean.getOrdersn(),
                        "退款退货",
                        dataBean.getTotal(),
                        textRefundCause.getText().toString(),
                        editRefundExplain.getText().toString(),
                        upDataPictureBean.getData().getName());
            }
        }
    };

}
