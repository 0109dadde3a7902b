/*
 * Shows car-info entries from a car type query, one adapter_car_type row per entry, with the
 * vehicle name followed by its alias in parentheses.
 */
package com.eb.xinganxian.controler.insure.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.InsureCarTypeQueryBean;

import java.util.List;

public class InsureCarTypeNameAdapter extends BaseQuickAdapter<InsureCarTypeQueryBean.BodyBean.CarInfosBean.CarInfoBean, BaseViewHolder> {

	public InsureCarTypeNameAdapter(@Nullable List<InsureCarTypeQueryBean.BodyBean.CarInfosBean.CarInfoBean> data) {
		super(R.layout.adapter_car_type, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, InsureCarTypeQueryBean.BodyBean.CarInfosBean.CarInfoBean item) {
		// For name Sedan and alias LX the row reads Sedan(LX), with no space before the
		// parenthesis.
		helper.setText(R.id.tv_car_type, item.getVEHICLENAME() + "(" + item.getVEHICLEALIAS() + ")");
	}
}
