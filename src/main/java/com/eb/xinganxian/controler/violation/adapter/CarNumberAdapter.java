/*
 * Binds a list of CarNumberEntity items to rows of the adapter_car_type layout, one row per item,
 * and shows each entity's car prefix in tv_car_type.
 */
package com.eb.xinganxian.controler.violation.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.entity.CarNumberEntity;

import java.util.List;

public class CarNumberAdapter extends BaseQuickAdapter<CarNumberEntity, BaseViewHolder> {

    public CarNumberAdapter(@Nullable List<CarNumberEntity> data) {
        super(R.layout.adapter_car_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarNumberEntity item) {
        // Only the prefix text is shown; no other entity field reaches the row.
        helper.setText(R.id.tv_car_type, item.getCarPrefix());
    }
}
