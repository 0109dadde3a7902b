/*
 * Inflates one adapter_inquiry_disabuse row for each string in the list. convert writes nothing
 * into the row, so the strings only decide how many rows appear.
 */
package com.eb.xinganxian.controler.inquiry.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;

import java.util.List;

public class DisabuseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DisabuseAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_inquiry_disabuse, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
