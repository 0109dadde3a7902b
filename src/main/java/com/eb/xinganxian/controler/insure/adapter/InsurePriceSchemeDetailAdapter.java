/*
 * Lists the per-coverage fees of one quotation, one adapter_insure_price_scheme_detail row per
 * fee. Each row shows the benchmark premium, discount and premium, plus a coverage name looked up
 * in AppDataConfig.insuranceType by the fee's kind code.
 */
package com.eb.xinganxian.controler.insure.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.data.model.bean.InsureQuotationDeviceBean;

import java.util.List;

public class InsurePriceSchemeDetailAdapter extends BaseQuickAdapter<InsureQuotationDeviceBean.BodyBean.CarQuoteGenRspListBean.CarQuoteGenRspBean.CarQuoteGenItemKindFeeListBean.CarQuoteGenItemKindFeeBean, BaseViewHolder> {

	public InsurePriceSchemeDetailAdapter(@Nullable List<InsureQuotationDeviceBean.BodyBean.CarQuoteGenRspListBean.CarQuoteGenRspBean.CarQuoteGenItemKindFeeListBean.CarQuoteGenItemKindFeeBean> data) {
		super(R.layout.adapter_insure_price_scheme_detail, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, InsureQuotationDeviceBean.BodyBean.CarQuoteGenRspListBean.CarQuoteGenRspBean.CarQuoteGenItemKindFeeListBean.CarQuoteGenItemKindFeeBean item) {
		helper.setText(R.id.tv_standard_price, item.getBENCHMARKPREMIUM())
				.setText(R.id.tv_discount, item.getDISCOUNT())
				.setText(R.id.tv_stress_price, item.getPREMIUM());
		// Reset before the lookup because rows are recycled; otherwise an unmatched item would
		// keep the previous item's name.
		helper.setText(R.id.tv_insurance_type, "");
		// Each entry is read as a code and a name separated by a comma. For an entry A,Glass and
		// kind code A, the row shows Glass, and the first matching entry wins.
		for (String s : AppDataConfig.insuranceType) {
			// An entry whose code matches must contain a comma, because index 1 is read next.
			if (s.split(",")[0].equals(item.getKINDCODE())) {
				helper.setText(R.id.tv_insurance_type, s.split(",")[1]);
				// If no entry matches, tv_insurance_type stays empty.
				break;
			}
		}
	}
}
