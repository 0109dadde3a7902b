/*
 * Shows the details of an order that is waiting to be received, and lets the user track the
 * shipment or confirm receipt. initData reads the order and shop values from the launching bundle
 * and builds the goods list. It then asks GOrderPresenter for the order detail while a loading
 * dialog shows. The listener's orderDetail callback closes the dialog, and on code 200 loadNetwork
 * fills the views and stores the data in orderDretaildata. Both action buttons check that stored
 * data, so they do nothing but show a toast until a detail load has succeeded. A successful
 * affirmOrder reply closes the screen.
 */
package com.eb.xinganxian.controler.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.order.adpater.OrderWaitReceivingDetailsItemAdapter;
import com.eb.xinganxian.data.model.bean.AffirmGoodOrderBean;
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

public class OrderWaitReceivingDetailsActivity extends BaseActivity {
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
    @BindView(R.id.text_check_logistics)
    TextView textCheckLogistics;
    @BindView(R.id.text_recipients)
    TextView textRecipients;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.text_confirm_receiving)
    TextView textConfirmReceiving;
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
    private OrderWaitReceivingDetailsItemAdapter orderWaitReceivingDetailsItemAdapter;
    /**
     * Passed unchanged to orderDetail together with ordersn.
     */
    private String state;
    /**
     * Defaults to an empty string when the extra is missing, and the confirm-receipt branch
     * refuses to send an empty value.
     */
    private String ordersn="";
    private String shopimages="";
    private String shopName="";
    /**
     * Read from the bundle with no default, and used only to build the tracking page address.
     */
    private String Freightsn;
    private String FreightCompany;
    @BindView(R.id.text_xiadan)
    TextView textXiadan;
    @BindView(R.id.text_zhifu)
    TextView textZhifu;
    @BindView(R.id.text_phone)
    TextView textPhone;

    private GOrderPresenter gOrderPresenter;
    /**
     * Starts as an empty list so the adapter has data before the server replies; loadNetwork later
     * points it at the server's list.
     */
    private List<OrderDetailBean.DataBean.GoodListBean> goodList = new ArrayList<>();
    /**
     * Stays null until a code-200 detail reply arrives, and both button branches in onViewClicked
     * check it before acting.
     */
    private OrderDetailBean.DataBean orderDretaildata = null;
    private String orderId = "";
    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_wait_receiving_details;
    }

    @Override
    protected void initData() {
        textTitle.setText("订单详情");
        shopimages = baseBundle.getString("shopimages", "");
        shopName = baseBundle.getString("shopName", "");
        ordersn = baseBundle.getString("ordersn", "");
        orderId = baseBundle.getString("orderId", "");
        state = baseBundle.getString("state");
        Freightsn = baseBundle.getString("Freightsn");
        FreightCompany = baseBundle.getString("FreightCompany");
        // The adapter has to exist before the request goes out, because loadNetwork calls
        // setNewData on it.
        recyclerView();
        gOrderPresenter = new GOrderPresenter(gOrderListener,this);

        // Each listener callback that can answer this request closes the dialog again, on success
        // or error.
        startLoadingDialog();
        gOrderPresenter.orderDetail(ordersn,state);
    }

    private void recyclerView() {
        orderWaitReceivingDetailsItemAdapter = new OrderWaitReceivingDetailsItemAdapter(this, goodList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderWaitReceivingDetailsItemAdapter);
        // Stops the list from taking part in nested scrolling, so it scrolls with its parent
        // layout.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void loadNetwork(OrderDetailBean orderDetailBean) {

        // Stored first so the buttons start working as soon as this reply has been applied.
        orderDretaildata = orderDetailBean.getData();
        String orderNumber = orderDetailBean.getData().getOrderNumber();
        String userName = orderDetailBean.getData().getUserName();
        String address = orderDetailBean.getData().getAddress();
        goodList = orderDetailBean.getData().getGoodList();
        String note = orderDetailBean.getData().getNote();
        String courierNumber = orderDetailBean.getData().getCourierNumber();//物流单号
        String way = orderDetailBean.getData().getWay();

        textOrderNumber.setText(orderNumber);
        textRecipients.setText(userName);
        textAddress.setText(address);
        // Builds the shop image address from a fixed image path plus the shopimages name from the
        // bundle, and scales the image to 300x300.
        Picasso.with(this).load("http://app.store.example/new_line_server/images/" + shopimages).resize(300,300).into(imageShop);
        textShopName.setText(shopName);
        // Hands the server's goods to the adapter. The adapter still holds the list it was built
        // with until this call replaces it.
        orderWaitReceivingDetailsItemAdapter.setNewData(goodList);
        textPhone.setText(orderDetailBean.getData().getPhone());
        textExpressNumber.setText(courierNumber);
        textRemark.setText(note);
        textDistributionType.setText(way);
        // Adds up the quantity of each goods line. For example, lines with numbers 2 and 3 give
        // totalNum 5 for the summary text.
        int totalNum =0;
        for (int j = 0; j < orderDetailBean.getData().getGoodList().size(); j++) {
            int number = orderDetailBean.getData().getGoodList().get(j).getNumber();
            totalNum = totalNum+ number;
        }

        // The total and the freight are shown exactly as the server returns them, with no
        // formatting or arithmetic.
        textCommodityNumber.setText("共" + totalNum + "件商品 合计：￥" + orderDetailBean.getData().getTotal()+"（含邮费￥"+orderDetailBean.getData().getFreight()+"）");
        textXiadan.setText(orderDetailBean.getData().getAddTime());
        textZhifu.setText(orderDetailBean.getData().getPayTime());

    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    /**
     * One handler for three views, chosen by view id.
     */
    @OnClick({R.id.image_return, R.id.text_check_logistics, R.id.text_confirm_receiving})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.text_check_logistics:
                if (orderDretaildata != null) {

                    Bundle bundle = new Bundle();
                    // The tracking address combines the carrier name, converted by
                    // AppDataConfig.pinyin, with the tracking number from the bundle. It is passed
                    // to CheckLogisticsActivity under the key "url".
                    bundle.putString("url", "https://m.kuaidi100.com/index_all.html?type="+ AppDataConfig.pinyin(FreightCompany) +"&postid="+Freightsn);
                    IntentUtil.startActivity(this, CheckLogisticsActivity.class, bundle);

                } else {
                    ToastUtils.show("网络加载数据失败");
                }

                break;
            case R.id.text_confirm_receiving:
                // Needs both a loaded detail and a non-empty order number before asking the server
                // to confirm receipt.
                if (orderDretaildata != null && !TextUtils.isEmpty(ordersn)) {
                    startLoadingDialog();
                    gOrderPresenter.affirmOrder(ordersn);
                } else {
                    ToastUtils.show("网络加载数据失败");
                }

                break;
        }
    }


    GOrderListener gOrderListener = new GOrderListener() {
        @Override
        public void returnErrorResult(String msg, int method, int id) {
            // A failed request only closes the dialog and shows no message of its own.
            super.returnErrorResult(msg, method, id);
            stopLoadingDialog();
        }

        @Override
        public void orderDetail(OrderDetailBean orderDetailBean, int method) {
            super.orderDetail(orderDetailBean, method);
            stopLoadingDialog();
            // Code 200 counts as success. Any other code shows the server's message and leaves the
            // views unchanged.
            if (orderDetailBean.getCode() == 200) {
                loadNetwork(orderDetailBean);
            } else {
                ToastUtils.show(orderDetailBean.getMessage());
            }
        }

        @Override
        public void affirmOrder(AffirmGoodOrderBean affirmGoodOrderBean, int method) {
            super.affirmOrder(affirmGoodOrderBean, method);
            stopLoadingDialog();
            // Both branches show the server's message, but only success closes the screen.
            if (affirmGoodOrderBean.getCode() == 200) {
                ToastUtils.show(affirmGoodOrderBean.getMessage());
                activityFinish();

            } else {
                ToastUtils.show(affirmGoodOrderBean.getMessage());
            }
        }
    };
}
