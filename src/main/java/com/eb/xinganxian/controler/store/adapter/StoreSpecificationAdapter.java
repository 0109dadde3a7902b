/*
 * Shows a service's specs as a single-choice list with a checkbox and a name in each row. The
 * adapter holds the chosen index: setSelectPosition stores it and rebinds all rows so only the
 * matching row is ticked, and getSelectPosition reads it back.
 */
package com.eb.xinganxian.controler.store.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.StoresDetailDataBean;

import java.util.List;

public class StoreSpecificationAdapter extends BaseQuickAdapter<StoresDetailDataBean.DataBean.ServiceListBean.SpecBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first spec is ticked before any choice is made.
     */
    private int selectPosition = 0;

    public StoreSpecificationAdapter(@Nullable List<StoresDetailDataBean.DataBean.ServiceListBean.SpecBean> data) {
        super(R.layout.adapter_specification_type, data);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresDetailDataBean.DataBean.ServiceListBean.SpecBean item) {
        // Both branches set the checkbox because rows are recycled and keep their old checked
        // state.
        if (selectPosition == helper.getAdapterPosition()) {
            ((CheckBox) helper.getView(R.id.checkbox)).setChecked(true);
        } else {
            ((CheckBox) helper.getView(R.id.checkbox)).setChecked(false);
        }

        helper.setText(R.id.text_specification_name, item.getSpecName());
    }
}
