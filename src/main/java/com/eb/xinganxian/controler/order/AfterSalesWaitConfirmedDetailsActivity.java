/*
 * Shows the details of one after-sales order that is waiting for confirmation. It takes the order
 * number, state, shop name and shop avatar from the launch bundle and requests the after-sales
 * detail through ASOrderPresenter. It then fills the order, goods, refund and time views from the
 * reply. initData creates both adapters before sending the request, because loadNetwork feeds
 * them. Both listener callbacks close the loading dialog, and only a code of 200 fills the screen.
 * Goods rows open the commodity page, and the return icon closes the screen.
 */
package com.eb.xinganxian.controler.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

/*
 * 待确认详情
 */
public class AfterSalesWaitConfirmedDetailsActivity extends BaseActivity {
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
    @BindView(R.id.text_quxiao)
    TextView textQuxiao;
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
    /**
     * Goods total shown in the summary line; loadNetwork adds each row's price times quantity to
     * it, starting from the field's 0.0 on a first load.
     */
    private double totalPrice;
    /**
     * Bundle values passed unchanged to afterSalesOrderDetail; a missing key gives null.
     */
    private String orderSn;
    private String state;
    /*
                * 适配器
                */
    private AfterSalesCommodityAdapter afterSalesCommodityAdapter;
    private AfterSalesRefundImageAdapter afterSalesRefundImageAdapter;
    /**
     * Shop avatar name and shop name come only from the bundle, never from the response.
     */
    private String shopImage;
    private String shopName;
    @BindView(R.id.text_xiadan)
    TextView textXiadan;
    @BindView(R.id.text_zhifu)
    TextView textZhifu;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_after_sales_wait_confirmed_details;
    }

    @Override
    protected void initData() {
        orderSn = baseBundle.getString("ordersn");
        state = baseBundle.getString("state");
        shopImage = baseBundle.getString("shopImage");
        shopName = baseBundle.getString("shopName");
        textTitle.setText("订单详情");
        /*
        * 构造适配器
        */
        recyclerView();
        /*
        * 网络接口Presenter
        */
        asOrderPresenter = new ASOrderPresenter(asOrderListener, this);
        // The request is sent only after the adapters exist; either callback dismisses this
        // dialog.
        startLoadingDialog();
        asOrderPresenter.afterSalesOrderDetail(orderSn, state);

    }


    /*
    * 网络接口
    */
    private ASOrderPresenter asOrderPresenter;
    /**
     * Field initializer, so the listener exists before initData hands it to the presenter.
     */
    ASOrderListener asOrderListener = new ASOrderListener() {

        // Errors leave the views empty; the dialog is closed after the base class's handling.
        @Override
        public void returnErrorResult(String message, int method, int code) {
            super.returnErrorResult(message, method, code);
            stopLoadingDialog();
        }

        /*
        * 获取售后订单
        */
        @Override
        public void getMyAfterSalesDetailsOrder(GetMyAfterSalesDetailsBean getMyAfterSalesDetailsBean, int method) {
            super.getMyAfterSalesDetailsOrder(getMyAfterSalesDetailsBean, method);
            stopLoadingDialog();
            // Codes other than 200 only close the dialog and leave the lists empty.
            if (getMyAfterSalesDetailsBean.getCode() == 200) {
                /*
                * 加载网络数据
                */
                loadNetwork(getMyAfterSalesDetailsBean);
            }

        }
    };

    /*
    * 加载网络数据
    */
    private void loadNetwork(GetMyAfterSalesDetailsBean getMyAfterSalesDetailsBean) {
        // Expects data and its shop list to be present; the adapters were built in initData.
        GetMyAfterSalesDetailsBean.DataBean dataBean = getMyAfterSalesDetailsBean.getData();
        textOrderNumber.setText(dataBean.getOrderNumber());
        /*
        * 店铺头像
        */
        Picasso.with(this).load("http://app.storefront.example/new_line_server/images/" + shopImage).resize(300, 300).into(imageShop);
        textShopName.setText(shopName);
        /*
        * 订单条目
        */
        afterSalesCommodityAdapter.setNewData(dataBean.getShopData());
        // Each step converts the running sum back to double; for rows (price 0.1, qty 3) and
        // (price 2.5, qty 2), starting from 0.0, the steps give 0.3 and then 5.3, exact because
        // each product is done in BigDecimal.
        for (int i = 0; i < dataBean.getShopData().size(); i++) {
            totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(dataBean.getShopData().get(i).getPrice()).multiply(BigDecimal.valueOf(dataBean.getShopData().get(i).getGoodsNum()))).doubleValue();
        }
        // The total appears in Double.toString form, beside the item count and freight taken from
        // the response.
        textCommodityNumber.setText("共" + dataBean.getTotalnumber() + "件商品" + " 合计：￥" + totalPrice + "（含邮费￥" + dataBean.getFreight() + "）");
        textRemark.setText(getMyAfterSalesDetailsBean.getData().getNote());
        /*
        * 退款内容
        */
        textRefundState.setText(dataBean.getRefundtype());
        // Refund amount and freight text come straight from the response, with no arithmetic here.
        textRefundPrice.setText("￥" + dataBean.getRefundprice() + "(含运费 ￥" + dataBean.getFreight() + ")");
        textRefundCause.setText(dataBean.getRefundwhy());
        textRefundExplain.setText(dataBean.getRefundtion());
        /*
        *  图片列表
        */

        String refundImages = dataBean.getRefundimages();
        // Comma-separated image names: null or empty leaves the grid empty, "a.jpg,b.jpg" yields
        // two cells, and split drops trailing empty pieces.
        afterSalesRefundImageAdapter.setNewData(TextUtils.isEmpty(refundImages) ? new ArrayList<String>() : Arrays.asList(refundImages.split(",")));


        // Order, payment and cancellation times are shown exactly as the response gives them.
        textXiadan.setText(getMyAfterSalesDetailsBean.getData().getAddTime());
        textZhifu.setText(getMyAfterSalesDetailsBean.getData().getPayTime());
        textQuxiao.setText(getMyAfterSalesDetailsBean.getData().getCancelTime());


    }


    /*
           *订单条目
           */
    private void recyclerView() {
        /*
        * 订单条目适配器
        */
        afterSalesCommodityAdapter = new AfterSalesCommodityAdapter(this, new ArrayList<>());
        // Vertical goods list; nested scrolling is disabled just after, so the list does not
        // scroll separately inside a scrolling parent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(afterSalesCommodityAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        afterSalesCommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's current data; the goods id goes out as a string
                // under key "goodId".
                bundle.putString("goodId", afterSalesCommodityAdapter.getData().get(position).getGoodsId() + "");
                IntentUtil.startActivity(AfterSalesWaitConfirmedDetailsActivity.this, CommodityDetailsActivity.class, bundle);
            }
        });

        /*
        *  图片列表
        */
        afterSalesRefundImageAdapter = new AfterSalesRefundImageAdapter(this, new ArrayList<>());
        // Three image cells per row, so four images take two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerViewImage.setLayoutManager(gridLayoutManager);
        recyclerViewImage.setAdapter(afterSalesRefundImageAdapter);
        recyclerViewImage.setNestedScrollingEnabled(false);
    }


    @Override
    protected int setUi() {
        // Picks the base activity's light status-bar mode constant.
        return STATUSBARLIGHTMODE;
    }

    @OnClick({R.id.image_return})
    public void onViewClicked(View view) {
        // The return icon is the only handled id; it finishes the screen through activityFinish.
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
        }
    }
}
