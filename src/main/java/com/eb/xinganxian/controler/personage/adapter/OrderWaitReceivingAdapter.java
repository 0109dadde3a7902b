/*
 * Binds orders awaiting receipt: the shop name, a totals line and a nested goods list. The
 * check-logistics and confirm-receiving buttons are exposed as child clicks. Goods-row taps go to
 * OnItemOrderListener with the order position read at tap time, and a new OrderItemAdapter is
 * built on each bind.
 */
package com.eb.xinganxian.controler.personage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;

import java.util.List;

public class OrderWaitReceivingAdapter extends BaseQuickAdapter<GetMyOrderBean.DataBean, BaseViewHolder> {
    /**
     * Overwritten on each bind, so only the latest row's goods adapter is kept here.
     */
    private OrderItemAdapter orderItemAdapter;
    private Context context;

    public interface OnItemOrderListener {
        void onItemClick(View view, int Potion);
    }

    /**
     * This is called without a null check when a goods row is tapped, so it must be set first.
     */
    public OnItemOrderListener onItemOrderListener;

    public void setOnItemOrderListener(OnItemOrderListener onItemOrderListener) {
        this.onItemOrderListener = onItemOrderListener;
    }

    public OrderWaitReceivingAdapter(Context context, @Nullable List<GetMyOrderBean.DataBean> data) {
        super(R.layout.adapter_order_wait_receiving, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetMyOrderBean.DataBean item) {
        final List<GetMyOrderBean.DataBean.GoodsBean> goods_list = item.getGoods();
        // No shop image is loaded in this list, only the name and totals, e.g. 1 item, total 20
        // and freight 5 give 共1件商品 合计：￥20（含邮费￥5）.
        helper.setText(R.id.text_shop_name, item.getShopname()).setText(R.id.text_commodity_number, "共" + item.getTotalnumber()
                + "件商品 合计：￥" + item.getTotal() + "（含邮费￥" + item.getFreight() + "）");
        orderItemAdapter = new OrderItemAdapter(context, goods_list, new OrderItemAdapter.OnItemChildClick2Listener() {
            @Override
            public void onItemChildClick(View view) {
                // The position comes from the holder at tap time, not from the bind.
                onItemOrderListener.onItemClick(view, helper.getAdapterPosition());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(orderItemAdapter);
        // Both buttons are delivered to the adapter's item-child-click listener, which
        // distinguishes them by view id.
        helper.addOnClickListener(R.id.text_check_logistics).addOnClickListener(R.id.text_confirm_receiving);
    }
}
