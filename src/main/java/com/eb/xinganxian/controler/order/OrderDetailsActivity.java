/*
 * Shows an order's detail screen. It sets the title and fills a vertical list through
 * OrderDetailsShopItemAdapter with ten empty-string entries. Tapping the back image finishes the
 * screen.
 */
package com.eb.xinganxian.controler.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.order.adpater.OrderDetailsShopItemAdapter;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;

public class OrderDetailsActivity extends BaseActivity {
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
    订单状态文字
     */
    @BindView(R.id.text_order_statue)
    TextView textOrderStatue;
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
    列表
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /*
    合计金额
     */
    @BindView(R.id.text_commodity_total)
    TextView textCommodityTotal;
    /*
    底部右侧按钮
     */
    @BindView(R.id.text_bottom_right)
    TextView textBottomRight;
    /**
     * 适配器
     */
    private OrderDetailsShopItemAdapter orderDetailsShopItemAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData() {
        textTitle.setText("订单详情");
        // The list must be built after the title view is available, since both rely on the bound
        // views.
        recyclerView();

    }

    /**
     * Builds the list from ten empty strings, so the adapter gets ten entries, and nothing in this
     * class changes them later. LinearLayoutManager(this) stacks the rows vertically.
     */
    private void recyclerView() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("");
        }
        orderDetailsShopItemAdapter = new OrderDetailsShopItemAdapter(OrderDetailsActivity.this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderDetailsShopItemAdapter);
    }

    @OnClick({R.id.image_return, R.id.image_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.image_right:
                break;
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
