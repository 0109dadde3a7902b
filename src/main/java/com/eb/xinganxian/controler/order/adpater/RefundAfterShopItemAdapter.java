/*
 * Binds each shop row of the after-sale list to a layout with a nested vertical list of commodity
 * rows. Each convert call builds a new RefundAfterCommodityItemAdapter over ten empty strings and
 * attaches it to the row's RecyclerView with a new linear layout manager. It also registers the
 * refund-details text as a clickable child.
 */
package com.eb.xinganxian.controler.order.adpater;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;

import java.util.ArrayList;
import java.util.List;

public class RefundAfterShopItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private Context context;
    /**
     * Overwritten on every bind, so it holds the nested adapter of the last row bound.
     */
    private RefundAfterCommodityItemAdapter refundAfterCommodityItemAdapter;

    public RefundAfterShopItemAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.adapter_refund_after_shop_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("");
        }

        refundAfterCommodityItemAdapter = new RefundAfterCommodityItemAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ((RecyclerView) helper.getView(R.id.recyclerView))
                .setLayoutManager(linearLayoutManager);
        ((RecyclerView) helper.getView(R.id.recyclerView))
                .setAdapter(refundAfterCommodityItemAdapter);

        // Clicks on this view go to whatever OnItemChildClickListener the owner sets on this
        // adapter.
        helper.addOnClickListener(R.id.text_refund_details);
    }
}
