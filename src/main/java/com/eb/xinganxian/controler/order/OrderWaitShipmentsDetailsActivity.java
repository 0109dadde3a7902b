/*
 * Shows the details of an order that is waiting to be shipped. The screen is read-only except for
 * opening a product. initData reads the order and shop values from the launching bundle and sets
 * up the goods list with an item-click handler. It then starts a loading dialog and asks
 * GOrderPresenter for the order detail. The listener closes the dialog, and on code 200
 * loadNetwork fills the text views, the shop image and the goods list. Tapping a goods row opens
 * CommodityDetailsActivity for that row's goods id.
 */
package com.eb.xinganxian.controler.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.order.adpater.OrderWaitShipmentsDetailsItemAdapter;
import com.eb.xinganxian.controler.shop.CommodityDetailsActivity;
import com.eb.xinganxian.data.model.bean.OrderDetailBean;
import com.eb.xinganxian.data.process.goodorder.GOrderListener;
import com.eb.xinganxian.data.process.goodorder.GOrderPresenter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.ToastUtils;

public class OrderWaitShipmentsDetailsActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.text_title)
    TextView textTitle;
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
    private OrderWaitShipmentsDetailsItemAdapter orderWaitShipmentsDetailsItemAdapter;
    private String state;
    /**
     * Defaults to an empty string when the extra is missing, and is sent to orderDetail unchanged.
     */
    private String ordersn="";
    private String shopimages="";
    private String shopName="";
    @BindView(R.id.text_xiadan)
    TextView textXiadan;
    @BindView(R.id.text_zhifu)
    TextView textZhifu;
    @BindView(R.id.text_phone)
    TextView textPhone;
    private GOrderPresenter gOrderPresenter;
    /**
     * An empty list handed to the adapter before any data arrives; loadNetwork replaces it with
     * the server's list.
     */
    private List<OrderDetailBean.DataBean.GoodListBean> goodList = new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_wait_shipments_details;
    }

    @Override
    protected void initData() {
        textTitle.setText("订单详情");
        shopimages = baseBundle.getString("shopimages", "");
        shopName = baseBundle.getString("shopName", "");
        ordersn = baseBundle.getString("ordersn", "");
        state = baseBundle.getString("state");
        // The adapter is created here first, because loadNetwork relies on it when the reply comes
        // back.
        recyclerView();
        startLoadingDialog();
        gOrderPresenter = new GOrderPresenter(gOrderListener,this);
        gOrderPresenter.orderDetail(ordersn,state);
    }

    private void loadNetwork(OrderDetailBean orderDetailBean) {
        String orderNumber = orderDetailBean.getData().getOrderNumber();
        String userName = orderDetailBean.getData().getUserName();
        String address = orderDetailBean.getData().getAddress();
        // The field is pointed at the server's list, and setNewData below hands the same list to
        // the adapter.
        goodList = orderDetailBean.getData().getGoodList();
        String note = orderDetailBean.getData().getNote();
        textOrderNumber.setText(orderNumber);
        textRecipients.setText(userName);
        textAddress.setText(address);
        textPhone.setText(orderDetailBean.getData().getPhone());
        // Builds the shop image address from a fixed image path plus the shopimages name from the
        // bundle, and scales it to 300x300.
        Picasso.with(this).load("http://app.store.example/new_line_server/images/" + shopimages).resize(300,300).into(imageShop);
        textShopName.setText(shopName);
        orderWaitShipmentsDetailsItemAdapter.setNewData(goodList);
        textRemark.setText(note);
        // Adds up each line's quantity. For example, numbers 1, 1 and 4 give a total of 6 goods in
        // the summary.
        int totalNum =0;
        for (int j = 0; j < orderDetailBean.getData().getGoodList().size(); j++) {
            int number = orderDetailBean.getData().getGoodList().get(j).getNumber();
            totalNum = totalNum+ number;
        }

        textCommodityNumber.setText("共" + totalNum + "件商品 合计：￥" + orderDetailBean.getData().getTotal()+"（含邮费￥"+orderDetailBean.getData().getFreight()+"）");
        textXiadan.setText(orderDetailBean.getData().getAddTime());
        textZhifu.setText(orderDetailBean.getData().getPayTime());
    }

    private void recyclerView() {
        orderWaitShipmentsDetailsItemAdapter = new OrderWaitShipmentsDetailsItemAdapter(this, goodList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderWaitShipmentsDetailsItemAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Reads the goods id from the adapter's current data at the tapped position, so it follows
        // the list loaded by loadNetwork.
        orderWaitShipmentsDetailsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The +"" turns the goods id into text so it can go into the bundle as a string.
                bundle.putString("goodId", orderWaitShipmentsDetailsItemAdapter.getData().get(position).getGoodsId()+"");
                IntentUtil.startActivity(OrderWaitShipmentsDetailsActivity.this, CommodityDetailsActivity.class,bundle);
            }
        });
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    /**
     * The return image is the only clickable view this class handles.
     */
    @OnClick(R.id.image_return)
    public void onViewClicked() {
        activityFinish();
    }

    //网络请求方法
    GOrderListener gOrderListener = new GOrderListener() {
        @Override
        public void returnErrorResult(String msg, int method, int id) {
            // A failed request only closes the dialog, with no message.
            super.returnErrorResult(msg, method, id);
            stopLoadingDialog();
        }

        @Override
        public void orderDetail(OrderDetailBean orderDetailBean, int method) {
            super.orderDetail(orderDetailBean, method);
            stopLoadingDialog();
            // Code 200 fills the screen. Any other code shows the server's message instead.
            if (orderDetailBean.getCode() == 200) {
                loadNetwork(orderDetailBean);
            } else {
                ToastUtils.show(orderDetailBean.getMessage());
            }
        }

    };
}
