/*
 * Binds each string in the refund commodity list to its item layout; convert sets no views, so
 * each row shows the layout as inflated.
 */
package com.eb.xinganxian.controler.order.adpater;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;

import java.util.List;

public class RefundAfterCommodityItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RefundAfterCommodityItemAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_refund_after_commodity_item, data);
    }

    /**
     * The item string is not read here.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
