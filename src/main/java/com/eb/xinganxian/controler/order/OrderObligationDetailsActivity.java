/*
 * Shows a pending-payment order's details. initData reads the shop image name, shop name, order
 * number and state from baseBundle, prepares the goods list, shows a loading dialog and asks
 * GOrderPresenter for the order. The presenter reports back through gOrderListener, which closes
 * the dialog on both error and success. A reply with code 200 goes to loadNetwork, which fills in
 * the recipient, shop, goods, note, totals and order time and keeps the order total in totalPrice.
 * The pay button then opens AwaitPayActivity with the order number and that total, and tapping a
 * goods row opens its commodity page.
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.common.AwaitPayActivity;
import com.eb.xinganxian.controler.order.adpater.OrderObligationDetailsItemAdapter;
import com.eb.xinganxian.controler.shop.CommodityDetailsActivity;
import com.eb.xinganxian.data.model.bean.OrderDetailBean;
import com.eb.xinganxian.data.process.goodorder.GOrderListener;
import com.eb.xinganxian.data.process.goodorder.GOrderPresenter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.ToastUtils;

/**
 * 待付款详情
 */
public class OrderObligationDetailsActivity extends BaseActivity {
    /*
    返回
     */
    @BindView(R.id.image_return)
    ImageView imageReturn;
    /*
    标题
     */
    @BindView(R.id.text_title)
    TextView textTitle;
    /*
    右边布局
     */
    @BindView(R.id.image_right)
    ImageView imageRight;
    /*
    待付款布局文字
     */
    @BindView(R.id.text_order_statue)
    TextView textOrderStatue;
    /*
    订单号
     */
    @BindView(R.id.text_order_number)
    TextView textOrderNumber;
    /*
    快递单号
     */
    @BindView(R.id.text_express_number)
    TextView textExpressNumber;
    /*
    收货人姓名
     */
    @BindView(R.id.text_recipients)
    TextView textRecipients;
    /*
    收货人手机号码
     */
    @BindView(R.id.text_phone)
    TextView textPhone;
    /*
    收货人地址
     */
    @BindView(R.id.text_address)
    TextView textAddress;
    /*
    店铺图片
     */
    @BindView(R.id.image_shop)
    CircleImageView imageShop;
    /*
    店铺名称
     */
    @BindView(R.id.text_shop_name)
    TextView textShopName;
    /*
    商品列表
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /*
    备注
     */
    @BindView(R.id.edit_remark)
    TextView editRemark;
    /*
    配送类型
     */
    @BindView(R.id.text_distribution_type)
    TextView textDistributionType;
    /*
    配送类型布局
     */
    @BindView(R.id.ll_distribution_type)
    LinearLayout llDistributionType;
    /*
    合计金额
     */
    @BindView(R.id.text_commodity_number)
    TextView textCommodityNumber;
    /*
    付款
     */
    @BindView(R.id.text_payment)
    TextView textPayment;
    /**
     * 适配器
     */
    private OrderObligationDetailsItemAdapter orderObligationDetailsItemAdapter;
    /**
     * 订单编号
     */
    private String ordersn = "";
    /**
     * 店铺图片
     */
    private String shopimages = "";
    /**
     * 店铺名称
     */
    private String shopName = "";
    /**
     * 金额
     */
    double totalPrice = 0;
    /**
     * 配送类型
     */
    private OptionsPickerView distributionTypeOptions;
    /**
     * 下单时间
     */
    @BindView(R.id.text_xiadan)
    TextView textXiadan;
    /**
     * 订单状态
     */
    private String state;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_obligation_details;
    }

    @Override
    protected void initData() {
        textTitle.setText("订单详情");
        // Missing keys fall back to an empty string, so ordersn is never null; state has no
        // default, is null when its key is absent, and is passed to orderDetail as it is.
        shopimages = baseBundle.getString("shopimages", "");
        shopName = baseBundle.getString("shopName", "");
        ordersn = baseBundle.getString("ordersn", "");
        state = baseBundle.getString("state");
        // Must run before the request, because the adapter has to exist when loadNetwork later
        // calls setNewData on it.
        recyclerView();
        // The dialog is closed again in both listener callbacks, whichever way the request ends.
        startLoadingDialog();//耗时开始加载订单数据
        // gOrderListener is set by a field initializer, so it already exists here; the presenter
        // reports results through it.
        gOrderPresenter = new GOrderPresenter(gOrderListener, this);
        gOrderPresenter.orderDetail(ordersn, state);
    }

    /**
     * Called only for a reply with code 200, and it reads getData() and its goods list without
     * checks. It replaces goodList with the server's list and hands that list to the adapter.
     */
    private void loadNetwork(OrderDetailBean orderDetailBean) {
        String orderNumber = orderDetailBean.getData().getOrderNumber();
        String userName = orderDetailBean.getData().getUserName();
        String address = orderDetailBean.getData().getAddress();
        goodList = orderDetailBean.getData().getGoodList();
        String note = orderDetailBean.getData().getNote();
        textOrderNumber.setText(orderNumber);
        textRecipients.setText(userName);
        textAddress.setText(address);
        textPhone.setText(orderDetailBean.getData().getPhone());
        // The shop image comes from the name passed in the bundle, not from the order reply, and
        // is resized to 300 by 300 pixels before display.
        Picasso.with(this)
                .load("http://app.shop.example/server/images/" + shopimages)
                .resize(300, 300)
                .into(imageShop);
        textShopName.setText(shopName);
        orderObligationDetailsItemAdapter.setNewData(goodList);
        editRemark.setText(note);
        // totalPrice decides whether payment can start: it stays 0 until this line runs, and a
        // returned total of 0 also keeps payment blocked.
        totalPrice = orderDetailBean.getData().getTotal();
        // Adds up each good's number field; for example, goods with numbers 2 and 3 give totalNum
        // 5, and the text then starts with 共5件商品.
        int totalNum = 0;
        for (int i = 0; i < orderDetailBean.getData().getGoodList().size(); i++) {
            totalNum += orderDetailBean.getData().getGoodList().get(i).getNumber();
        }
        // Total and freight are appended by plain string concatenation, with no formatting or
        // rounding.
        textCommodityNumber.setText("共" + totalNum + "件商品 合计：￥" + orderDetailBean.getData().getTotal() + "（含邮费￥" + orderDetailBean.getData().getFreight() + "）");
        textXiadan.setText(orderDetailBean.getData().getAddTime());
    }

    /**
     * Starts empty so recyclerView() can build the adapter before any reply arrives; loadNetwork
     * later swaps in the server's list.
     */
    private List<OrderDetailBean.DataBean.GoodListBean> goodList = new ArrayList<>();

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    private void recyclerView() {
        orderObligationDetailsItemAdapter = new OrderObligationDetailsItemAdapter(OrderObligationDetailsActivity.this, goodList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off, so the list does not take part in nested scrolling with
        // an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(orderObligationDetailsItemAdapter);
        orderObligationDetailsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the row from the adapter's current data, so after setNewData it is the
                // server's item at that position; goodsId is turned into a string for the goodId
                // key.
                bundle.putString("goodId", orderObligationDetailsItemAdapter.getData().get(position).getGoodsId() + "");
                IntentUtil.startActivity(OrderObligationDetailsActivity.this, CommodityDetailsActivity.class, bundle);
            }
        });
    }

    @OnClick({R.id.image_return, R.id.ll_distribution_type, R.id.text_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.ll_distribution_type:
                // The picker is built on the first tap and reused after that. It offers a single
                // level, the entries of AppDataConfig.DISTRIBUTIONTYPE, with the second and third
                // levels passed as null.
                if (distributionTypeOptions == null) {
                    distributionTypeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 is an index into the same array given to setPicker, so it
                            // maps back to the chosen label.
                            String tx = AppDataConfig.DISTRIBUTIONTYPE[options1];
                            textDistributionType.setText(tx);
                        }
                    }).build();
                    distributionTypeOptions.setPicker(Arrays.asList(AppDataConfig.DISTRIBUTIONTYPE), null, null);
                }
                distributionTypeOptions.show();
                break;
            case R.id.text_payment:
                // Payment starts only when an order number was passed in and a non-zero total has
                // come back. Before the reply arrives, or after a failed load, the toast is shown
                // instead.
                if (!TextUtils.isEmpty(ordersn) && totalPrice != 0) {
                    Bundle bundle = new Bundle();
                    // The total travels as a string, so a double 25 becomes "25.0";
                    // selectPayOrderType is fixed at "1" for this screen.
                    bundle.putString("totalPrice", totalPrice + "");
                    bundle.putString("orderId", ordersn);
                    bundle.putString("selectPayOrderType", "1");
                    IntentUtil.startActivity(this, AwaitPayActivity.class, bundle);
                } else {
                    ToastUtils.show("网络加载失败");
                }
                break;
        }
    }

    private GOrderPresenter gOrderPresenter;
    GOrderListener gOrderListener = new GOrderListener() {

        @Override
        public void returnErrorResult(String mes, int requestMethod, int transactionId) {
            // The base handling runs first, then the dialog is closed so a failed request does not
            // leave it on screen. totalPrice stays 0, which keeps payment blocked.
            super.returnErrorResult(mes, requestMethod, transactionId);
            stopLoadingDialog();

        }

        @Override
        public void orderDetail(OrderDetailBean orderDetailBean, int transactionId) {
            super.orderDetail(orderDetailBean, transactionId);
            stopLoadingDialog();
            // Only code 200 fills the screen. Any other code shows the server's message and leaves
            // totalPrice at 0.
            if (orderDetailBean.getCode() == 200) {
                loadNetwork(orderDetailBean);
            } else {
                ToastUtils.show(orderDetailBean.getMessage());
            }

        }

    };
}
