/*
 * Binds orders awaiting evaluation. Each row hosts only a nested goods list; no shop header,
 * totals or footer buttons are bound here. A new OrderItemAdapter and LinearLayoutManager are
 * created on each bind. A tap on any goods row is forwarded to OnItemOrderListener with the
 * order's position at tap time.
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

public class OrderWaitEvaluateAdapter extends BaseQuickAdapter<GetMyOrderBean.DataBean, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it refers only to the last bound row's goods adapter.
     */
    private OrderItemAdapter orderItemAdapter;
    private Context context;

    public interface OnItemOrderListener {
        void onItemClick(View view, int Potion);
    }

    /**
     * The goods-row callback calls this without a null check, so it must be set before rows are
     * tapped.
     */
    public OnItemOrderListener onItemOrderListener;

    public void setOnItemOrderListener(OnItemOrderListener onItemOrderListener) {
        this.onItemOrderListener = onItemOrderListener;
    }

    public OrderWaitEvaluateAdapter(Context context, @Nullable List<GetMyOrderBean.DataBean> data) {
        super(R.layout.adapter_order_wait_evaluate, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetMyOrderBean.DataBean item) {
        final List<GetMyOrderBean.DataBean.GoodsBean> goods_list = item.getGoods();
        // The anonymous listener captures helper rather than a position, so the reported index
        // follows the row if it moves.
        orderItemAdapter = new OrderItemAdapter(context, goods_list, new OrderItemAdapter.OnItemChildClick2Listener() {
            @Override
            public void onItemChildClick(View view) {
                onItemOrderListener.onItemClick(view, helper.getAdapterPosition());
            }
        });
        // Each nested RecyclerView needs its own layout manager, because one instance cannot be
        // shared across rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(orderItemAdapter);
    }
}
