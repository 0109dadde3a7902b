/*
 * Shows the details of an after-sales order that is waiting to be received. initData reads the
 * order number, state, shop image and name, and the return shipment company and number from
 * baseBundle. It then sets up both lists, shows a loading dialog and asks ASOrderPresenter for the
 * order details. The reply arrives in asOrderListener, which closes the dialog and, on code 200,
 * sets isNet and fills the views through loadNetwork. The logistics link opens only once isNet is
 * set, and a tap on a goods row opens that product's details page.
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
import com.eb.xinganxian.config.AppDataConfig;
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
 * 售后待收货
 * Activity
 */

public class AfterSalesWaitReceivingDetailsActivity extends BaseActivity {
    /**
     * Fields bound by ButterKnife from the layout; they are null before binding and after
     * unbinding.
     */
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
    @BindView(R.id.text_check_logistics)
    TextView textCheckLogistics;
    @BindView(R.id.text_xiadan)
    TextView textXiadan;
    @BindView(R.id.text_zhifu)
    TextView textZhifu;
    @BindView(R.id.text_quxiao)
    TextView textQuxiao;

    /**
     * Both adapters are created in recyclerView() before the request is sent, so loadNetwork can
     * always feed them.
     */
    private AfterSalesRefundImageAdapter afterSalesRefundImageAdapter;
    private AfterSalesCommodityAdapter afterSalesCommodityAdapter;
    private ASOrderPresenter asOrderPresenter;

    /**
     * orderSn and state are sent with the details request; shopImage and shopName come only from
     * the starting bundle, not from the response.
     */
    private String orderSn;
    private String state;
    private String shopImage;
    private String shopName;
    /**
     * Used only to build the tracking link; the express number shown on screen comes from the
     * response instead.
     */
    private String refundFreightCompany;
    private String refundFreightsn;

    /**
     * Running sum of price times quantity over the listed goods; it starts at zero and loadNetwork
     * adds to it without resetting it.
     */
    private double totalPrice;
    /**
     * Set only after a reply with code 200; it gates the logistics link.
     */
    private boolean isNet;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_after_sales_wait_receiving_details;
    }

    @Override
    protected void initData() {
        // Each key must match the one used by whoever starts this activity; Bundle.getString
        // returns null for a missing key.
        orderSn = baseBundle.getString("ordersn");
        state = baseBundle.getString("state");
        shopImage = baseBundle.getString("shopImage");
        shopName = baseBundle.getString("shopName");
        refundFreightsn = baseBundle.getString("refundFreightsn");
        refundFreightCompany = baseBundle.getString("refundFreightCompany");
        textTitle.setText("订单详情");
        // Must come before the request so the adapters exist when the reply arrives.
        recyclerView();
        asOrderPresenter = new ASOrderPresenter(asOrderListener, this);
        // Closed by either listener callback, on success or on error.
        startLoadingDialog();
        asOrderPresenter.afterSalesOrderDetail(orderSn, state);
    }

    /**
     * Fills every section from the response: header, goods list, totals, refund details, refund
     * images and order times. getData() and getShopData() are used without null checks, so this
     * relies on a code-200 reply carrying both.
     */
    private void loadNetwork(GetMyAfterSalesDetailsBean getMyAfterSalesDetailsBean) {
        GetMyAfterSalesDetailsBean.DataBean dataBean = getMyAfterSalesDetailsBean.getData();
        textOrderNumber.setText(dataBean.getOrderNumber());
        // The shop image name from the bundle is appended to a fixed image base path, and the
        // picture is resized to 300 by 300 before display.
        Picasso.with(this).load("http://app.shop.example/new_line_server/images/" + shopImage).resize(300, 300).into(imageShop);
        textShopName.setText(shopName);
        //商品列表
        afterSalesCommodityAdapter.setNewData(dataBean.getShopData());
        textExpressNumber.setText(dataBean.getRefundFreightsn());
        // BigDecimal.valueOf goes through each double's decimal string, so 0.1 plus 0.2 sums to
        // 0.3 rather than 0.30000000000000004. With items at 12.5 x 2 and 3.1 x 3, the total
        // becomes 25.0 and then 34.3.
        for (int i = 0; i < dataBean.getShopData().size(); i++) {
            totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(dataBean.getShopData().get(i).getPrice()).multiply(BigDecimal.valueOf(dataBean.getShopData().get(i).getGoodsNum()))).doubleValue();
        }
        // The item count and freight come from the response, while the total is the local sum; for
        // example, three items, a total of 34.3 and freight 5 give a line showing 3, ￥34.3 and 5.
        textCommodityNumber.setText("共" + dataBean.getTotalnumber() + "件商品 合计：￥" + totalPrice + "（含邮费￥" + dataBean.getFreight() + "）");
        textRemark.setText(getMyAfterSalesDetailsBean.getData().getNote());

        textRefundState.setText(dataBean.getRefundtype());
        // The refund amount is shown as sent, with the same freight figure appended.
        textRefundPrice.setText("￥" + dataBean.getRefundprice() + "(含运费 ￥" + dataBean.getFreight() + ")");
        textRefundCause.setText(dataBean.getRefundwhy());
        textRefundExplain.setText(dataBean.getRefundtion());
        //图片
        String refundImages = dataBean.getRefundimages();
        // Refund images arrive as one comma-separated string, so "a.jpg,b.jpg" gives two grid
        // cells. A null or empty string gives an empty list rather than a single blank entry from
        // splitting "".
        afterSalesRefundImageAdapter.setNewData(TextUtils.isEmpty(refundImages) ? new ArrayList<String>() : Arrays.asList(refundImages.split(",")));
        // Order, payment and cancellation times are shown exactly as the response gives them.
        textXiadan.setText(getMyAfterSalesDetailsBean.getData().getAddTime());
        textZhifu.setText(getMyAfterSalesDetailsBean.getData().getPayTime());
        textQuxiao.setText(getMyAfterSalesDetailsBean.getData().getCancelTime());
    }


    // 初始化view调整
    private void recyclerView() {
        //商品信息
        afterSalesCommodityAdapter = new AfterSalesCommodityAdapter(this, new ArrayList<GetMyAfterSalesDetailsBean.DataBean.ShopDataBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(afterSalesCommodityAdapter);
        // Nested scrolling is switched off for both lists, so they do not run a nested scroll of
        // their own inside the page.
        recyclerView.setNestedScrollingEnabled(false);
        // position indexes the adapter's current data, so the goods id comes from whatever list
        // loadNetwork last set; it is sent as a string under "goodId".
        afterSalesCommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodId", afterSalesCommodityAdapter.getData().get(position).getGoodsId() + "");
                IntentUtil.startActivity(AfterSalesWaitReceivingDetailsActivity.this, CommodityDetailsActivity.class, bundle);
            }
        });
        //图片信息
        afterSalesRefundImageAdapter = new AfterSalesRefundImageAdapter(this, new ArrayList<String>());
        // Lays out four refund images per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerViewImage.setLayoutManager(gridLayoutManager);
        recyclerViewImage.setAdapter(afterSalesRefundImageAdapter);
        recyclerViewImage.setNestedScrollingEnabled(false);
    }


    /**
     * BaseActivity picks the status bar style from this return value.
     */
    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }


    @OnClick({R.id.image_return, R.id.text_check_logistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.text_check_logistics:
                // Before a successful reply, the tap does nothing.
                if (isNet) {
                    Bundle bundle = new Bundle();
                    // The company name is converted with AppDataConfig.pinyin and, together with
                    // the return freight number, put into a tracking page URL that
                    // CheckLogisticsActivity receives under "url".
                    bundle.putString("url", "https://m.kuaidi100.com/index_all.html?type=" + AppDataConfig.pinyin(refundFreightCompany) + "&postid=" + refundFreightsn);
                    IntentUtil.startActivity(AfterSalesWaitReceivingDetailsActivity.this, CheckLogisticsActivity.class, bundle);
                }
                break;
        }
    }


    /**
     * Each callback first runs the ASOrderListener default and then closes the loading dialog.
     */
    ASOrderListener asOrderListener = new ASOrderListener() {

        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            stopLoadingDialog();
        }

        @Override
        public void getMyAfterSalesDetailsOrder(GetMyAfterSalesDetailsBean getMyAfterSalesDetailsBean, int code) {
            super.getMyAfterSalesDetailsOrder(getMyAfterSalesDetailsBean, code);
            stopLoadingDialog();
            // A reply with any other code closes the dialog but leaves the views empty and isNet
            // false.
            if (getMyAfterSalesDetailsBean.getCode() == 200) {
                isNet = true;
                loadNetwork(getMyAfterSalesDetailsBean);
            }
        }

    };

}
