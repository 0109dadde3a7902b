/*
 * Lists the after-sales requests in the wait-receiving state. convert fills the order number and
 * the summary line. It then nests an AfterSalesItemAdapter for the goods, whose taps are reported
 * through OnItemOrderListener with the outer row position. The check-logistics button of every row
 * is routed to the adapter's child-click listener.
 */
package com.eb.xinganxian.controler.order.adpater;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesBean;

import java.util.List;

public class AfterSalesWaitReceivingAdapter extends BaseQuickAdapter<GetMyAfterSalesBean.DataBean, BaseViewHolder> {

    private Context context;

    /**
     * Replaced on every bind, so it only ever refers to the nested adapter of the last row bound.
     */
    private AfterSalesItemAdapter afterSalesItemAdapter;

    public OnItemOrderListener onItemOrderListener;

    public void setOnItemOrderListener(OnItemOrderListener onItemOrderListener) {
        this.onItemOrderListener = onItemOrderListener;
    }

    public AfterSalesWaitReceivingAdapter(Context context, @Nullable List<GetMyAfterSalesBean.DataBean> data) {
        super(R.layout.adapter_after_sales_wait_receiving, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyAfterSalesBean.DataBean item) {
        TextView text_order_number = helper.getView(R.id.text_order_number);
        text_order_number.setText(item.getOrdersn());

        TextView text_commodity_number = helper.getView(R.id.text_commodity_number);
        // For totalnumber 1, total 88 and freight 0 this gives "共1件商品 小计￥88（含邮费￥0）".
        String s = "共" + item.getTotalnumber() + "件商品 小计￥" + item.getTotal() + "（含邮费￥" + item.getFreight() + "）";
        text_commodity_number.setText(s);

        // A new nested adapter is created on every bind, so a recycled row never keeps the goods
        // of its previous request.
        afterSalesItemAdapter = new AfterSalesItemAdapter(context, item.getGoods(), new AfterSalesItemAdapter.OnItemChildClick2Listener() {
            @Override
            public void onItemChildClick(View view) {
                // The position is read at tap time, so it stays correct after the row moves. The
                // listener must be set before any goods row is tapped, because this call does not
                // check it for null.
                onItemOrderListener.onItemClick(view, helper.getAdapterPosition());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(afterSalesItemAdapter);
        // Registered for every row without a state check. The click reaches the adapter's
        // item-child click listener together with the row position.
        helper.addOnClickListener(R.id.text_check_logistics);

    }

    public interface OnItemOrderListener {
        void onItemClick(View view, int position);
    }
}
