/*
 * Shows motor sort categories as selectable chips. The row at sortIndex is drawn filled and
 * highlighted, and all others are outlined. The owner changes the selection with setSortIndex and
 * reads it back with getSortIndex.
 */
package com.eb.xinganxian.controler.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.InquiryMotorSortBean;

import java.util.List;

public class InquirySortAdapter extends BaseQuickAdapter<InquiryMotorSortBean.DataBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first chip starts selected; a value with no matching row leaves every
     * chip outlined.
     */
    private int sortIndex = 0;
    private Context context;

    public InquirySortAdapter(Context context, @Nullable List<InquiryMotorSortBean.DataBean> data) {
        super(R.layout.flow_server_details, data);
        this.context = context;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
        // Rebinds every row, so the old chip loses the highlight and the new chip gains it in one
        // pass.
        notifyDataSetChanged();
    }

    public int getSortIndex() {
        return sortIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryMotorSortBean.DataBean item) {
        helper.setText(R.id.text_spec, item.getName());
        // Compared against the holder's position in the RecyclerView, which is read on each bind.
        if (helper.getAdapterPosition() == sortIndex) {
            helper.setTextColor(R.id.text_spec, context.getResources().getColor(R.color.color_ff));
            helper.setBackgroundRes(R.id.text_spec, R.drawable.text_radius30);
        } else {
            helper.setTextColor(R.id.text_spec, context.getResources().getColor(R.color.color_66));
            helper.setBackgroundRes(R.id.text_spec, R.drawable.text_radius30_666666_stroke);
        }
    }
}
