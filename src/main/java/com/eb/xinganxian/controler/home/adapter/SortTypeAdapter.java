/*
 * Lists the sort categories as text rows and highlights the one at selectPosition with its own
 * text colour and rounded background; the other rows get the plain colours.
 */
package com.eb.xinganxian.controler.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.SortListBean;

import java.util.List;

public class SortTypeAdapter extends BaseQuickAdapter<SortListBean.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
     * selection is made.
     */
    private int selectPosition = 0;

    public SortTypeAdapter(Context context, @Nullable List<SortListBean.DataBean> data) {
        super(R.layout.adapter_sort_type, data);
        this.context = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // notifyDataSetChanged rebinds every row, so the previously highlighted row is redrawn
        // plain; rebinding only the new row would leave the old one highlighted too.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SortListBean.DataBean item) {
        // Both branches set text colour and background, so a recycled row does not keep the style
        // of the row it showed before.
        if (helper.getAdapterPosition() == selectPosition) {
            ((TextView) helper.getView(R.id.text_sort_type)).setTextColor(context.getResources().getColor(R.color.color_33));
            helper.getView(R.id.text_sort_type).setBackground(context.getResources().getDrawable(R.drawable.item_radius10_ff));
        } else {
            ((TextView) helper.getView(R.id.text_sort_type)).setTextColor(context.getResources().getColor(R.color.color_ff));
            helper.getView(R.id.text_sort_type).setBackgroundColor(context.getResources().getColor(R.color.color));
        }
        helper.setText(R.id.text_sort_type, item.getTypeNmae());
    }
}
