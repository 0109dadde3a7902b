/*
 * Binds orders awaiting payment. Each row shows the shop avatar, the shop name, a totals line and
 * a nested list of its goods, built with a new OrderItemAdapter on each bind. The cancel-order and
 * pay-now buttons are registered as child clicks for the BaseQuickAdapter item-child-click
 * listener. Taps on goods rows go to OnItemOrderListener together with the order's adapter
 * position.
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrderObligationAdapter extends BaseQuickAdapter<GetMyOrderBean.DataBean, BaseViewHolder> {
    /**
     * Replaced on each bind, so it holds only the last bound row's goods adapter.
     */
    private OrderItemAdapter orderItemAdapter;
    private Context context;

    public interface OnItemOrderListener {
        void onItemClick(View view, int Potion);
    }

    /**
     * A goods-row tap dereferences this without a check, so set it before the list is shown.
     */
    public OnItemOrderListener onItemOrderListener;

    public void setOnItemOrderListener(OnItemOrderListener onItemOrderListener) {
        this.onItemOrderListener = onItemOrderListener;
    }

    public OrderObligationAdapter(Context context, @Nullable List<GetMyOrderBean.DataBean> data) {
        super(R.layout.adapter_order_obligation, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetMyOrderBean.DataBean item) {
        final List<GetMyOrderBean.DataBean.GoodsBean> goods_list = item.getGoods();
        CircleImageView image_shop = helper.getView(R.id.image_shop);
        String shopimages = item.getShopimages();
        // The shop image file name is joined to the server image path and scaled to 300x300.
        Picasso.with(context).load("http://app.example/new_line_server/images/" + shopimages).resize(300, 300).into(image_shop);
        // Same totals line as the other order lists, e.g. 2 items, total 50 and freight 0 give
        // 共2件商品 合计：￥50（含邮费￥0）.
        helper.setText(R.id.text_shop_name, item.getShopname()).setText(R.id.text_commodity_number, "共" + item.getTotalnumber()
                + "件商品 合计：￥" + item.getTotal() + "（含邮费￥" + item.getFreight() + "）");
        orderItemAdapter = new OrderItemAdapter(context, goods_list, new OrderItemAdapter.OnItemChildClick2Listener() {
            @Override
            public void onItemChildClick(View view) {
                // getAdapterPosition is evaluated at tap time, so a shifted row reports its
                // current position.
                onItemOrderListener.onItemClick(view, helper.getAdapterPosition());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(orderItemAdapter);
        // Clicks on these two buttons reach the adapter's item-child-click listener, which can
        // tell them apart by view id.
        helper.addOnClickListener(R.id.text_cancel_order).addOnClickListener(R.id.text_immediate_payment);
    }
}
