/*
 * Shows province, city or district records as a one-text list using the adapter_city_list row.
 * BaseQuickAdapter supplies the view holders and calls convert for each row it binds.
 */
package com.zennoria.address.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.address.R;

import java.util.List;

import ui.zennoria.com.base.bean.CityBean;

//省市区选择列表Adapter
public class CityListAdapter extends BaseQuickAdapter<CityBean.RECORDSBean, BaseViewHolder> {
    Context context;

    public CityListAdapter(Context context, @Nullable List<CityBean.RECORDSBean> data) {
        super(R.layout.adapter_city_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.RECORDSBean item) {
        // Only the record's name is shown; other fields stay on the item for the click handler.
        helper.setText(R.id.text_city, item.getName());
    }
}
