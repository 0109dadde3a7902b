/*
 * Inflates one commodity row of the order-details layout for each string in its list. The strings
 * themselves are not bound into the row. The right-hand text of every row is routed to the
 * adapter's child-click listener.
 */
package com.eb.xinganxian.controler.order.adpater;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;

import java.util.List;

public class OrderDetailsCommodityItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderDetailsCommodityItemAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_order_details_commodity_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The click goes to BaseQuickAdapter's item-child click listener with this row's position.
        // That listener is the only way the caller learns which entry was tapped.
        helper.addOnClickListener(R.id.text_commodity_right);
    }
}
