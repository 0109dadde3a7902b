/*
 * Binds each string to the tv_car_type text of an adapter_car_type row through BaseQuickAdapter.
 */
package com.eb.xinganxian.controler.insure.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;

import java.util.List;

/**
 * Lists "code,name" entries of AppDataConfig by their name.
 */
public class InsureDivideAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InsureDivideAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_car_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Shows the second comma-separated field, e.g. "3,Sedan" shows "Sedan"; each item needs
        // text after a comma, or the index is out of range.
        helper.setText(R.id.tv_car_type, item.split(",")[1]);
    }
}
