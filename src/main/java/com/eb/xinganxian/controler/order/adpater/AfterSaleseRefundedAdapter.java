/*
 * Inflates the refunded after-sales layout once for each string in its list. It binds no data from
 * the strings, so each row shows the layout exactly as inflated and the list size alone decides
 * how many rows appear.
 */
package com.eb.xinganxian.controler.order.adpater;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;

import java.util.List;

public class AfterSaleseRefundedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    private AfterSalesItemAdapter afterSalesItemAdapter;

    public AfterSaleseRefundedAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.adapter_after_sales_refunded, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
