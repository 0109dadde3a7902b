/*
 * Shows every after-sales request in one list and picks a row layout from the request's state
 * code. The delegate built in the constructor maps the states to six registered layouts. convert
 * fills the order number and a summary line, then nests an AfterSalesItemAdapter for the request's
 * goods. A tap on any goods row is forwarded to OnItemOrderListener with the outer row position.
 * Only the action button that matches the state is routed to the adapter's child-click listener.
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
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesBean;

import java.util.List;

/**
 * The goods adapter field is overwritten on every bind, so it only ever holds the nested adapter
 * of the most recently bound row.
 */
public class AfterSalesAllAdapter extends BaseQuickAdapter<GetMyAfterSalesBean.DataBean, BaseViewHolder> {

    private Context context;

    private AfterSalesItemAdapter afterSalesItemAdapter;

    public OnItemOrderListener onItemOrderListener;

    public void setOnItemOrderListener(OnItemOrderListener onItemOrderListener) {
        this.onItemOrderListener = onItemOrderListener;
    }

    /**
     * The data list goes to BaseQuickAdapter without a layout id, because the multi-type delegate
     * set below supplies one layout per view type.
     */
    public AfterSalesAllAdapter(Context context, @Nullable List<GetMyAfterSalesBean.DataBean> data) {
        super(data);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<GetMyAfterSalesBean.DataBean>() {
            @Override
            protected int getItemType(GetMyAfterSalesBean.DataBean bean) {
                // States 7 to 11 are used directly as the view type. Any other state falls back to
                // 12; for example, state 3 or state 15 is shown with the refuse-refund layout.
                if (bean.getState() == 7) {
                    return 7;
                } else if (bean.getState() == 8) {
                    return 8;
                } else if (bean.getState() == 9) {
                    return 9;
                } else if (bean.getState() == 10) {
                    return 10;
                } else if (bean.getState() == 11) {
                    return 11;
                } else {
                    return 12;
                }
            }
        });

        // Each view type returned by the delegate needs a registered layout here, and a new state
        // code has to be added in both places.
        getMultiTypeDelegate()
                .registerItemType(7, R.layout.adapter_after_sales_wait_confirmed)
                .registerItemType(8, R.layout.adapter_after_sales_wait_returns)
                .registerItemType(9, R.layout.adapter_after_sales_wait_receiving)
                .registerItemType(10, R.layout.adapter_after_sales_wait_refund)
                .registerItemType(11, R.layout.adapter_after_sales_refunded)
                .registerItemType(12, R.layout.adapter_after_sales_refuse_refund);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyAfterSalesBean.DataBean item) {
        TextView text_order_number = helper.getView(R.id.text_order_number);
        text_order_number.setText(item.getOrdersn());

        TextView text_commodity_number = helper.getView(R.id.text_commodity_number);
        // For totalnumber 3, total 59.9 and freight 10 this gives "共3件商品 小计￥59.9（含邮费￥10）".
        String s = "共" + item.getTotalnumber() + "件商品 小计￥" + item.getTotal() + "（含邮费￥" + item.getFreight() + "）";
        text_commodity_number.setText(s);

        // A fresh nested adapter is built on every bind, so a recycled row always shows the
        // current request's goods and not those of the row it replaced.
        afterSalesItemAdapter = new AfterSalesItemAdapter(context, item.getGoods(), new AfterSalesItemAdapter.OnItemChildClick2Listener() {
            @Override
            public void onItemChildClick(View view) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it follows later moves of the row. setOnItemOrderListener must be called before
                // any goods row is tapped, because this call has no null check.
                onItemOrderListener.onItemClick(view, helper.getAdapterPosition());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(afterSalesItemAdapter);
        // The four checks are separate ifs, and at most one of them matches a given state. States
        // 10 and 11 register no button.
        if (item.getState() == 7) {
            helper.addOnClickListener(R.id.text_cancel_refund);
        }
        if (item.getState() == 8) {
            helper.addOnClickListener(R.id.text_immediately_return);
        }
        if (item.getState() == 9) {
            helper.addOnClickListener(R.id.text_check_logistics);
        }
        if (item.getState() == 12) {
            helper.addOnClickListener(R.id.text_again_refund);
        }

    }

    public interface OnItemOrderListener {
        void onItemClick(View view, int position);
    }
}
