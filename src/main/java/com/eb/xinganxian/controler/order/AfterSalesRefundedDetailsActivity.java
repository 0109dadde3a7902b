/*
 * Shows one after-sales refund order in detail. initData reads the order number, state, shop image
 * and shop name from baseBundle, prepares the two lists, creates the presenter with the listener
 * below, shows a loading dialog and requests the details by order number and state. The listener
 * closes the dialog on error and on success; only a response whose own code is 200 reaches
 * loadNetwork, which fills every view. Tapping a commodity row opens commodity details for that
 * row's goods id.
 */
package com.eb.xinganxian.controler.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.order.adpater.AfterSalesCommodityAdapter;
import com.eb.xinganxian.controler.order.adpater.AfterSalesRefundImageAdapter;
import com.eb.xinganxian.controler.shop.CommodityDetailsActivity;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesDetailsBean;
import com.eb.xinganxian.data.process.asorder.ASOrderListener;
import com.eb.xinganxian.data.process.asorder.ASOrderPresenter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;

/**
 * @Description：售后退款详情Activity
 */
public class AfterSalesRefundedDetailsActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.text_order_statue)
    TextView textOrderStatue;
    @BindView(R.id.text_order_number)
    TextView textOrderNumber;
    @BindView(R.id.text_express_number)
    TextView textExpressNumber;
    @BindView(R.id.text_recipients)
    TextView textRecipients;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.image_shop)
    CircleImageView imageShop;
    @BindView(R.id.text_shop_name)
    TextView textShopName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_remark)
    TextView textRemark;
    @BindView(R.id.text_distribution_type)
    TextView textDistributionType;
    @BindView(R.id.ll_distribution_type)
    LinearLayout llDistributionType;
    @BindView(R.id.text_commodity_number)
    TextView textCommodityNumber;
    @BindView(R.id.text_refund_state)
    TextView textRefundState;
    @BindView(R.id.text_refund_price)
    TextView textRefundPrice;
    @BindView(R.id.text_refund_cause)
    TextView textRefundCause;
    @BindView(R.id.text_refund_explain)
    TextView textRefundExplain;
    @BindView(R.id.recyclerView_image)
    RecyclerView recyclerViewImage;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_xiadan)
    TextView textXiadan;
    @BindView(R.id.text_zhifu)
    TextView textZhifu;
    @BindView(R.id.text_quxiao)
    TextView textQuxiao;
    /**
     * Together with state, the key sent to afterSalesOrderDetail.
     */
    private String orderSn;
    private String state;
    private ASOrderPresenter asOrderPresenter;
    private AfterSalesCommodityAdapter afterSalesCommodityAdapter;
    /**
     * Taken from the launching bundle, not from the detail response.
     */
    private String shopImage, shopName;
    private AfterSalesRefundImageAdapter afterSalesRefundImageAdapter;
    /**
     * Running sum of price times quantity built in loadNetwork; starts at 0.0.
     */
    private double totalPrice;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_after_sales_refunded_details;
    }

    @Override
    protected void initData() {
        orderSn = baseBundle.getString("ordersn");
        state = baseBundle.getString("state");
        shopImage = baseBundle.getString("shopImage");
        shopName = baseBundle.getString("shopName");
        textTitle.setText("订单详情");
        // Must run before the request so both adapters exist when loadNetwork calls setNewData.
        recyclerView();
        // The listener field is initialized when the activity is constructed, so it is already set
        // when passed here.
        asOrderPresenter = new ASOrderPresenter(asOrderListener, this);
        // Closed again in both listener callbacks, whichever one the request ends in.
        startLoadingDialog();
        asOrderPresenter.afterSalesOrderDetail(orderSn, state);
    }

    private void loadNetwork(GetMyAfterSalesDetailsBean getMyAfterSalesDetailsBean) {
        GetMyAfterSalesDetailsBean.DataBean dataBean = getMyAfterSalesDetailsBean.getData();
        textOrderNumber.setText(dataBean.getOrderNumber());
        // The shop image name is appended to a fixed server path and resized to 300 by 300 before
        // it goes into the circular view.
        Picasso.with(this).load("http://app.store.example/new_line_server/images/" + shopImage).resize(300, 300).into(imageShop);
        textShopName.setText(shopName);
        afterSalesCommodityAdapter.setNewData(dataBean.getShopData());
        textExpressNumber.setText(dataBean.getRefundFreightsn());
        textRecipients.setText(dataBean.getConsigneeName());
        textAddress.setText(dataBean.getDeliveryArea());
        textPhone.setText(dataBean.getPhone());
        // Each line adds price times goods count in BigDecimal before turning back to double, so
        // binary rounding does not build up, e.g. 19.9 × 2 + 0.1 × 1 gives exactly 39.9.
        for (int i = 0; i < dataBean.getShopData().size(); i++) {
            totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(dataBean.getShopData().get(i).getPrice())
                    .multiply(BigDecimal.valueOf(dataBean.getShopData().get(i).getGoodsNum()))).doubleValue();
        }
        // The item count comes from the server's total number, not from the size of the list, and
        // the freight is shown as included in the total.
        textCommodityNumber.setText("共" + dataBean.getTotalnumber() + "件商品" + " 合计：￥" + totalPrice + "（含邮费￥" + dataBean.getFreight() + "）");
        textRemark.setText(getMyAfterSalesDetailsBean.getData().getNote());
        textRefundState.setText(dataBean.getRefundtype());
        textRefundPrice.setText("￥" + dataBean.getRefundprice() + "(含运费 ￥" + dataBean.getFreight() + ")");
        textRefundCause.setText(dataBean.getRefundwhy());
        textRefundExplain.setText(dataBean.getRefundtion());
        String refundImages = dataBean.getRefundimages();
        // Refund images arrive as one comma-separated string; null or empty gives an empty list,
        // and "a.jpg,b.jpg" gives two entries, with trailing empty parts dropped by split.
        afterSalesRefundImageAdapter.setNewData(TextUtils.isEmpty(refundImages) ? new ArrayList<String>() : Arrays.asList(refundImages.split(",")));
        textXiadan.setText(getMyAfterSalesDetailsBean.getData().getAddTime());
        textZhifu.setText(getMyAfterSalesDetailsBean.getData().getPayTime());
        textQuxiao.setText(getMyAfterSalesDetailsBean.getData().getCancelTime());
    }

    private void recyclerView() {
        // 商品
        afterSalesCommodityAdapter = new AfterSalesCommodityAdapter(this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(afterSalesCommodityAdapter);
        // Nested scrolling is off so the list scrolls with the page instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        afterSalesCommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The goods id is turned into a string by concatenation and passed under "goodId"
                // to the commodity details screen.
                bundle.putString("goodId", "" + afterSalesCommodityAdapter.getData().get(position).getGoodsId());
                IntentUtil.startActivity(AfterSalesRefundedDetailsActivity.this, CommodityDetailsActivity.class, bundle);
            }
        });
        // 凭证图片
        afterSalesRefundImageAdapter = new AfterSalesRefundImageAdapter(this, new ArrayList<>());
        // Voucher images are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerViewImage.setLayoutManager(gridLayoutManager);
        recyclerViewImage.setAdapter(afterSalesRefundImageAdapter);
        recyclerViewImage.setNestedScrollingEnabled(false);
    }

    ASOrderListener asOrderListener = new ASOrderListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // On error only the dialog is closed; the views keep their layout contents.
            stopLoadingDialog();

        }

        @Override
        public void getMyAfterSalesDetailsOrder(GetMyAfterSalesDetailsBean getMyAfterSalesDetailsBean, int code) {
            super.getMyAfterSalesDetailsOrder(getMyAfterSalesDetailsBean, code);
            stopLoadingDialog();
            // Checks the code inside the response body; any other value closes the dialog and
            // leaves the views unfilled.
            if (getMyAfterSalesDetailsBean.getCode() == 200) {
                loadNetwork(getMyAfterSalesDetailsBean);
            }
        }
    };

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @OnClick(R.id.image_return)
    public void onViewClicked() {
        // The return button simply finishes the activity.
        activityFinish();
    }
}
