/*
 * Shows the detail screen for a cancelled order. initData reads the shop image, shop name, order
 * number and state from the launch bundle, builds the goods list, shows a loading dialog and asks
 * GOrderPresenter for the order detail. The reply comes back through gOrderListener, which closes
 * the dialog and, on code 200, passes the bean to loadNetwork to fill the recipient, goods,
 * totals, courier and time views. Tapping a goods row opens CommodityDetailsActivity with that
 * item's goods ID, and the return image finishes the screen.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.order.adpater.OrderCompletedDetailsItemAdapter;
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

/*
*  订单已取消 详情
* */
public class OrderCancelDetailsActivity extends BaseActivity {

    /**
     * Each annotated view is assigned by ID in the binding class, so these fields stay
     * package-visible rather than private.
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
    @BindView(R.id.ll_express_number)
    LinearLayout llExpressNumber;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_xiadan)
    TextView textXiadan;
    @BindView(R.id.text_zhifu)
    TextView textZhifu;
    @BindView(R.id.text_quxiao)
    TextView textQuxiao;
    //订单列表数据
    private OrderCompletedDetailsItemAdapter orderCompletedDetailsItemAdapter;
    //网络订单参数
    private String ordersn = "";
    /**
     * Shop image file name, appended to a fixed image base path in loadNetwork; it defaults to
     * empty when the bundle lacks the key.
     */
    private String shopimages = "";
    private String shopName = "";
    /**
     * Passed unchanged to orderDetail; it is read without a default, so it is null when the bundle
     * lacks the key.
     */
    private String state;
    private GOrderPresenter gOrderPresenter;
    /**
     * Starts empty so the first adapter has a list before the reply arrives; loadNetwork replaces
     * this reference with the reply's list.
     */
    private List<OrderDetailBean.DataBean.GoodListBean> goodList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_cancel_details;
    }

    @Override
    protected void initData() {
        // The status label is fixed to 已取消 on this screen, whatever the state extra holds.
        textTitle.setText("订单详情");
        textOrderStatue.setText("已取消");
        //商家图片和名称
        shopimages = baseBundle.getString("shopimages", "");
        shopName = baseBundle.getString("shopName", "");
        //订单号
        ordersn = baseBundle.getString("ordersn", "");
        //订单状态
        state = baseBundle.getString("state");
        //列表显示
        recyclerView();
        //等待dialog
        startLoadingDialog();
        //网络请求
        gOrderPresenter = new GOrderPresenter(gOrderListener, this);
        // The request is asynchronous; its result arrives in gOrderListener, which closes the
        // dialog opened just above on both the success path and the error path.
        gOrderPresenter.orderDetail(ordersn, state);
        // This builds a fresh adapter over the same goodList and attaches it again; loadNetwork
        // fills whichever adapter the field holds when the reply arrives.
        recyclerView();
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @OnClick({R.id.image_return})
    public void onViewClicked() {
        activityFinish();
    }

    /**
     * Presenter callback. Both overrides stop the loading dialog first, so the dialog does not
     * stay up after any reply.
     */
    GOrderListener gOrderListener = new GOrderListener() {
        @Override
        public void returnErrorResult(String errorResult, int code, int state) {
            // Keeps the listener's default error handling, then closes the dialog.
            super.returnErrorResult(errorResult, code, state);
            stopLoadingDialog();
        }

        @Override
        public void orderDetail(OrderDetailBean orderDetailBean, int code) {
            super.orderDetail(orderDetailBean, code);
            stopLoadingDialog();
            // A server code other than 200 means there is no data to show: the server's message is
            // toasted and the views keep their layout text.
            if (orderDetailBean.getCode() == 200) {
                loadNetwork(orderDetailBean);
            } else {
                ToastUtils.show(orderDetailBean.getMessage());
            }
        }
    };

    /**
     * Copies one order-detail reply into the views. Goods, totals and timestamps come from
     * getData(), while the shop image and name come from the launch bundle instead.
     */
    private void loadNetwork(OrderDetailBean orderDetailBean) {
        //收货人信息
        String orderNumber = orderDetailBean.getData().getOrderNumber();
        String userName = orderDetailBean.getData().getUserName();
        String address = orderDetailBean.getData().getAddress();
        goodList = orderDetailBean.getData().getGoodList();
        String note = orderDetailBean.getData().getNote();
        String courierNumber = orderDetailBean.getData().getCourierNumber();
        String way = orderDetailBean.getData().getWay();
        textOrderNumber.setText(orderNumber);
        textRecipients.setText(userName);
        textAddress.setText(address);
        textPhone.setText(orderDetailBean.getData().getPhone());
        // Loads the bundle's file name from the fixed base path and scales it to 300 by 300 before
        // it goes into the round image view.
        Picasso.with(OrderCancelDetailsActivity.this).load("http://app.store.example/new_line_server/images/" + shopimages).resize(300, 300).into(imageShop);
        textShopName.setText(shopName);
        // setNewData swaps the adapter's list for the reply's list so the rows redraw; goodList
        // now refers to the same list.
        orderCompletedDetailsItemAdapter.setNewData(goodList);
        textExpressNumber.setText(courierNumber);
        textRemark.setText(note);
        textDistributionType.setText(way);
        //共**件商品 合计：
        int totalNum = 0;
        for (int i = 0; i < orderDetailBean.getData().getGoodList().size(); i++) {
            int number = orderDetailBean.getData().getGoodList().get(i).getNumber();
            totalNum += number;
        }
        textCommodityNumber.setText("共" + totalNum + "件商品 合计：￥" + orderDetailBean.getData().getTotal() + "（含邮费" + "￥" + orderDetailBean.getData().getFreight() + "）");
        //判断是否有快递单号
        if (!TextUtils.isEmpty(courierNumber)) {
            textExpressNumber.setText(courierNumber);
        } else {
            llExpressNumber.setVisibility(View.GONE);
        }
        //下单 支付 取消 时间
        textXiadan.setText(orderDetailBean.getData().getAddTime());
        textZhifu.setText(orderDetailBean.getData().getPayTime());
        textQuxiao.setText(orderDetailBean.getData().getCancelTime());
    }

    /**
     * Creates the adapter over the current goodList, stacks the rows vertically and turns off
     * nested scrolling, so the list scrolls with its parent.
     */
    private void recyclerView() {
        orderCompletedDetailsItemAdapter = new OrderCompletedDetailsItemAdapter(OrderCancelDetailsActivity.this, goodList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderCancelDetailsActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderCompletedDetailsItemAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        orderCompletedDetailsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so after setNewData it maps
                // into the reply's list. The goods ID is sent as a string under the key goodId.
                Bundle bundle = new Bundle();
                bundle.putString("goodId", orderCompletedDetailsItemAdapter.getData().get(position).getGoodsId() + "");
                IntentUtil.startActivity(OrderCancelDetailsActivity.this, CommodityDetailsActivity.class, bundle);
            }
        });
    }
}
