/*
 * Shows orders with a separate layout for each order state, using the base adapter's
 * MultiTypeDelegate. Each row holds a nested RecyclerView whose OrderItemAdapter lists the order's
 * goods. A child click inside that nested list is forwarded to onItemOrderListener with the outer
 * row's position. The state also decides which action buttons are registered, so they reach the
 * base adapter's child click listener.
 */
package com.eb.xinganxian.controler.personage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;

import java.util.List;

public class OrderAllAdapter extends BaseQuickAdapter<GetMyOrderBean.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Replaced on every convert call, so it only ever refers to the last bound row's nested
     * adapter.
     */
    private OrderItemAdapter orderItemAdapter;

    /**
     * Must be set before any goods row is clicked, since the nested click calls it directly.
     */
    public OnItemOrderListener onItemOrderListener;

    public void setOnItemOrderListener(OnItemOrderListener onItemOrderListener) {
        this.onItemOrderListener = onItemOrderListener;
    }

    public OrderAllAdapter(Context context, @Nullable List<GetMyOrderBean.DataBean> data) {
        // No layout id is given here. Layouts come from the item types registered below.
        super(data);
        this.context = context;
        // Item layout depends on the order state
        setMultiTypeDelegate(new MultiTypeDelegate<GetMyOrderBean.DataBean>() {
            @Override
            protected int getItemType(GetMyOrderBean.DataBean entity) {
                // Maps -1, 1, 2, 3 and 4 to themselves, and every other state, such as 5 or 7, to
                // 5. A null state throws.
                return entity.getState().equals("-1") ? -1 : entity.getState().equals("1") ? 1 : entity.getState().equals("2") ? 2 : entity.getState().equals("3") ? 3 :
                        entity.getState().equals("4") ? 4 : 5;
            }
        });

        // Every value getItemType can return needs a layout registered here.
        getMultiTypeDelegate()
                .registerItemType(-1, R.layout.adapter_order_cancel)
                .registerItemType(1, R.layout.adapter_order_obligation)
                .registerItemType(2, R.layout.adapter_order_wait_shipments)
                .registerItemType(3, R.layout.adapter_order_wait_receiving)
                .registerItemType(4, R.layout.adapter_order_completed_wait_comments)
                .registerItemType(5, R.layout.adapter_order_completed_have_comments);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetMyOrderBean.DataBean item) {
        // Example: 3 goods, total 99 and freight 10 give 共3件商品 合计：￥99（含邮费￥10）.
        helper.setText(R.id.text_shop_name, item.getShopname())
                .setText(R.id.text_commodity_number, "共" + item.getTotalnumber()
                        + "件商品" + " 合计：￥" + item.getTotal() + "（含邮费￥" + item.getFreight() + "）");
        final List<GetMyOrderBean.DataBean.GoodsBean> goods_list = item.getGoods();
        // A new nested adapter is built on each bind, so a recycled row shows the goods of the
        // order now bound to it.
        orderItemAdapter = new OrderItemAdapter(context, goods_list, new OrderItemAdapter.OnItemChildClick2Listener() {
            @Override
            public void onItemChildClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it
                // stays correct after items move.
                onItemOrderListener.onItemClick(v, helper.getAdapterPosition());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(orderItemAdapter);
        // These button ids must exist in the layout chosen for the same state. The else branch
        // covers state -1 as well as 5 and any unknown state.
        if (item.getState().equals("1")) {
            helper.addOnClickListener(R.id.text_cancel_order)
                    .addOnClickListener(R.id.text_immediate_payment);
        } else if (item.getState().equals("2")) {
            helper.addOnClickListener(R.id.text_cancel_order);
        } else if (item.getState().equals("3")) {
            helper.addOnClickListener(R.id.text_check_logistics)
                    .addOnClickListener(R.id.text_confirm_receiving);
        } else if (item.getState().equals("4")) {
            helper.addOnClickListener(R.id.text_apply_after_sales)
                    .addOnClickListener(R.id.text_immediately_evaluate);
        } else {
            helper.addOnClickListener(R.id.text_apply_after_sales);
        }
    }

    /**
     * Receives the view clicked in the nested goods list and the position of the order row that
     * contains it.
     */
    public interface OnItemOrderListener {
        void onItemClick(View view, int position);
    }
}
