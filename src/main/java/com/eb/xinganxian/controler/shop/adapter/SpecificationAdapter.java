/*
 * Shows product specification choices as single-select checkboxes. The selected index lives in
 * selectPosition, which starts at the first row. A row click stores that row's position and
 * redraws every row, and each bind checks only the box whose position matches.
 */
package com.eb.xinganxian.controler.shop.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.CommodityDetailsBean;

import java.util.List;

public class SpecificationAdapter extends BaseQuickAdapter<CommodityDetailsBean.DataBean.GuigeListBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first specification counts as chosen before any click; callers read
     * the choice back through getSelectPosition.
     */
    private int selectPosition = 0;
    public SpecificationAdapter(@Nullable List<CommodityDetailsBean.DataBean.GuigeListBean> data) {
        super(R.layout.adapter_specification_type, data);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full redraw is needed so that the previously checked row is unchecked as well as the
        // new one checked.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailsBean.DataBean.GuigeListBean item) {
        // Both branches set the box explicitly because a recycled view keeps the checked state of
        // the row it last showed.
        if (selectPosition == helper.getAdapterPosition()){
            ((CheckBox)helper.getView(R.id.checkbox)).setChecked(true);
        }else{
            ((CheckBox)helper.getView(R.id.checkbox)).setChecked(false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the row that is already selected does nothing, which avoids a needless
                // redraw.
                if (selectPosition != helper.getAdapterPosition()){
                    setSelectPosition(helper.getAdapterPosition());
                }
            }
        });
        helper.setText(R.id.text_specification_name,item.getGuige());
    }
}
