/*
 * Lists quotation schemes as adapter_insure_price_scheme rows. Each row marks whether the item is
 * checked through the background colour of v_check, shows the total premium after a yen sign, and
 * exposes tv_detail as a child click target.
 */
package com.eb.xinganxian.controler.insure.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.InsureQuotationDeviceBean;

import java.util.List;

public class InsurePriceSchemeAdapter extends BaseQuickAdapter<InsureQuotationDeviceBean.BodyBean.CarQuoteGenRspListBean.CarQuoteGenRspBean, BaseViewHolder> {

	public InsurePriceSchemeAdapter(@Nullable List<InsureQuotationDeviceBean.BodyBean.CarQuoteGenRspListBean.CarQuoteGenRspBean> data) {
		super(R.layout.adapter_insure_price_scheme, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, InsureQuotationDeviceBean.BodyBean.CarQuoteGenRspListBean.CarQuoteGenRspBean item) {
		// Both branches set the colour on every bind because row views are recycled; without the
		// else branch, a reused row would keep the previous item's checked colour.
		if (item.getCheck()) {
			helper.getView(R.id.v_check).setBackgroundColor(mContext.getColor(R.color.color));
		} else {
			helper.getView(R.id.v_check).setBackgroundColor(mContext.getColor(R.color.color_ff));
		}
		// Taps on tv_detail are reported to the adapter's item child click listener together with
		// this row's position.
		helper.addOnClickListener(R.id.tv_detail);
		helper.setText(R.id.tv_price, "¥" + item.getSUMPREMIUM());
	}
}
