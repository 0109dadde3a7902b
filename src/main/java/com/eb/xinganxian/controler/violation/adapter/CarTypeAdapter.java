/*
 * Shows plain comma-separated strings in the same adapter_car_type row layout used for car
 * prefixes, showing one field of each string.
 */
package com.eb.xinganxian.controler.violation.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;

import java.util.List;

public class CarTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CarTypeAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_car_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Shows the second comma field, so "a,b,c" shows "b"; a string with no comma throws when
        // index 1 is read.
        helper.setText(R.id.tv_car_type, item.split(",")[1]);
    }
}
