/*
 * Shows the detail page of one after-sales refund order. The order key and state arrive through
 * the launch bundle, and a presenter request fetches the details. When the reply comes back, the
 * listener fills the page. initData sets up both lists before it sends the request, so that
 * loadNetwork can push data into their adapters. loadNetwork writes the text fields, sums the
 * commodity total and fills the commodity list and the four-column refund image grid. The error
 * callback only closes the loading dialog.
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

public class AfterSalesWaitRefundDetailsActivity extends BaseActivity {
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
    @BindView(R.id.text_xiadan)
    TextView textXiadan;
    @BindView(R.id.text_zhifu)
    TextView textZhifu;
    @BindView(R.id.text_quxiao)
    TextView textQuxiao;

    /**
     * Created in initData with the listener below; it performs the detail request and reports back
     * through that listener.
     */
    private ASOrderPresenter asOrderPresenter;

    private String orderSn;
    private String state;
    private AfterSalesCommodityAdapter afterSalesCommodityAdapter;
    private AfterSalesRefundImageAdapter afterSalesRefundImageAdapter;
    private String shopName;
    private String shopImage;
    /**
     * Sum of price times quantity over the commodity list, built up in loadNetwork and shown in
     * the summary line.
     */
    private double totalPrice;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_after_sales_wait_refund_details;
    }

    /**
     * Assumes baseBundle and the bound views already exist; any of the four launch extras is null
     * when absent from the bundle.
     */
    @Override
    protected void initData() {
        orderSn = baseBundle.getString("ordersn");
        state = baseBundle.getString("state");
        shopImage = baseBundle.getString("shopImage");
        shopName = baseBundle.getString("shopName");

        textTitle.setText("订单详情");
        // Must run before the request below, since loadNetwork calls setNewData on both adapters
        // and they are only created here.
        recyclerView();
        asOrderPresenter = new ASOrderPresenter(asOrderListener, this);
        // The dialog stays up until one of the two listener callbacks closes it.
        startLoadingDialog();
        asOrderPresenter.afterSalesOrderDetail(orderSn,state);

    }

    /**
     * Receives the presenter's results; each override calls the parent first and then closes the
     * loading dialog.
     */
    ASOrderListener asOrderListener = new ASOrderListener() {
        @Override
        public void returnErrorResult(String error, int status, int what) {
            super.returnErrorResult(error, status, what);
            stopLoadingDialog();
        }

        @Override
        public void getMyAfterSalesDetailsOrder(GetMyAfterSalesDetailsBean getMyAfterSalesDetailsBean, int httpType) {
            super.getMyAfterSalesDetailsOrder(getMyAfterSalesDetailsBean, httpType);
            stopLoadingDialog();
            // Only code 200 fills the page; any other code leaves it as initialised, with both
            // lists empty.
            if (getMyAfterSalesDetailsBean.getCode() == 200) {
                loadNetwork(getMyAfterSalesDetailsBean);
            }
        }

    };

    /**
     * Copies the reply into the views; expects getData and getShopData to be non-null.
     */
    private void loadNetwork(GetMyAfterSalesDetailsBean returnData) {
        GetMyAfterSalesDetailsBean.DataBean bean = returnData.getData();
        textOrderNumber.setText(bean.getOrderNumber());
        textExpressNumber.setText(bean.getRefundFreightsn());
        // The image address is a fixed base path with the shop image name from the launch bundle
        // appended, scaled to 300 by 300 before display.
        Picasso.with(this).load("http://app.store.example/new_line_server/images/" + shopImage).resize(300, 300).into(imageShop);
        textShopName.setText(shopName);
        afterSalesCommodityAdapter.setNewData(bean.getShopData());
        // BigDecimal keeps each step exact in decimal: items priced 0.1 and 0.2, one of each, sum
        // to 0.3 rather than 0.30000000000000004, and 12.5 times 2 plus 3.0 times 1 gives 28.0.
        for (int i = 0; i < bean.getShopData().size(); i++) {
            totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(bean.getShopData().get(i).getPrice()).multiply(BigDecimal.valueOf(bean.getShopData().get(i).getGoodsNum()))).doubleValue();
        }
        // The total prints as a double, so 28 appears as 28.0; the item count and freight come
        // straight from the reply.
        textCommodityNumber.setText("共" + bean.getTotalnumber() + "件商品 合计：￥" + totalPrice + "（含邮费￥" + bean.getFreight() + "）");
        textRemark.setText(returnData.getData().getNote());
        textRefundState.setText(bean.getRefundtype());
        textRefundPrice.setText("￥" + bean.getRefundprice() + "(含运费 ￥" + bean.getFreight() + ")");
        textRefundCause.setText(bean.getRefundwhy());
        textRefundExplain.setText(bean.getRefundtion());
        String refundImages = bean.getRefundimages();
        // The refund images arrive as one comma-separated string, so "a.jpg,b.jpg" becomes two
        // grid cells; null or empty gives an empty list, since splitting an empty string would
        // yield one blank entry.
        afterSalesRefundImageAdapter.setNewData(TextUtils.isEmpty(refundImages) ? new ArrayList<String>() : Arrays.asList(refundImages.split(",")));
        textXiadan.setText(returnData.getData().getAddTime());
        textZhifu.setText(returnData.getData().getPayTime());
        textQuxiao.setText(returnData.getData().getCancelTime());
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    /**
     * Builds the commodity list and the refund image grid with empty adapters that loadNetwork
     * fills later.
     */
    private void recyclerView() {
        afterSalesCommodityAdapter = new AfterSalesCommodityAdapter(AfterSalesWaitRefundDetailsActivity.this, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(AfterSalesWaitRefundDetailsActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(afterSalesCommodityAdapter);
        // Turning nested scrolling off lets the list move with the page rather than scroll on its
        // own; the grid below does the same.
        recyclerView.setNestedScrollingEnabled(false);
        afterSalesCommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The goods id is turned into a string and passed under the key "goodId".
                bundle.putString("goodId", afterSalesCommodityAdapter.getData().get(position).getGoodsId() + "");
                IntentUtil.startActivity(AfterSalesWaitRefundDetailsActivity.this, CommodityDetailsActivity.class, bundle);
            }
        });

        afterSalesRefundImageAdapter = new AfterSalesRefundImageAdapter(AfterSalesWaitRefundDetailsActivity.this, new ArrayList<>());
        // Four columns per row, so six images lay out as one full row of four and a second row of
        // two.
        GridLayoutManager layoutManagerGrid = new GridLayoutManager(AfterSalesWaitRefundDetailsActivity.this, 4);
        recyclerViewImage.setLayoutManager(layoutManagerGrid);
        recyclerViewImage.setAdapter(afterSalesRefundImageAdapter);
        recyclerViewImage.setNestedScrollingEnabled(false);

    }

    /**
     * Bound to the return image; the click reaches here through the binding class's debounced
     * listener.
     */
    @OnClick(R.id.image_return)
    public void onViewClicked() {
        activityFinish();
    }
}
