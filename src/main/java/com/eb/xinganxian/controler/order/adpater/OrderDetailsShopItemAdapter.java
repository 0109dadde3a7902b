/*
 * Binds each shop row of an order's details list to a layout holding a nested vertical list of
 * commodity rows. Each time a row is bound, convert builds a new commodity adapter over ten empty
 * strings and attaches it to the row's RecyclerView with a new linear layout manager. Any child
 * click inside that nested list opens ApplyRefundActivity. The shop row's own string is not read.
 */
package com.eb.xinganxian.controler.order.adpater;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.order.ApplyRefundActivity;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.util.IntentUtil;

public class OrderDetailsShopItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private Context context;
    /**
     * Reassigned on every convert call, so it refers only to the nested adapter of the row bound
     * most recently.
     */
    private OrderDetailsCommodityItemAdapter orderDetailsCommodityItemAdapter;


    public OrderDetailsShopItemAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.adapter_order_details_shop_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("");
        }

        orderDetailsCommodityItemAdapter = new OrderDetailsCommodityItemAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ((RecyclerView) helper.getView(R.id.recyclerView))
                .setLayoutManager(linearLayoutManager);
        ((RecyclerView) helper.getView(R.id.recyclerView))
                .setAdapter(orderDetailsCommodityItemAdapter);

        orderDetailsCommodityItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The clicked view and position are not passed on, so every child click in any row
                // opens the same screen.
                IntentUtil.startActivity(context, ApplyRefundActivity.class);


            }
        });

    }
}
