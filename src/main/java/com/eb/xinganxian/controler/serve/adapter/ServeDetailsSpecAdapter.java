/*
 * Renders the spec choices of a service as chips and highlights the one whose adapter position
 * equals specIndex. Callers change the selection through setSpecIndex and read it back with
 * getSpecIndex.
 */
package com.eb.xinganxian.controler.serve.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.entity.ServerSpecEntity;

import java.util.List;

public class ServeDetailsSpecAdapter extends BaseQuickAdapter<ServerSpecEntity, BaseViewHolder> {
    /**
     * Starts at 0, so the first spec is highlighted until setSpecIndex is called. A value that
     * matches no position leaves every chip unhighlighted.
     */
    private int specIndex = 0;
    private Context context;

    public ServeDetailsSpecAdapter(Context context, @Nullable List<ServerSpecEntity> data) {
        super(R.layout.flow_server_details, data);
        this.context = context;
    }

    public void setSpecIndex(int specIndex) {
        this.specIndex = specIndex;
        // Redraws every row, so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    public int getSpecIndex() {
        return this.specIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerSpecEntity item) {
        helper.setText(R.id.text_spec, item.getSpecName());
        // The selected chip gets color_ff text on the filled rounded background; every other chip
        // gets color_66 text on the outlined background.
        if (helper.getAdapterPosition() == specIndex) {
            helper.setTextColor(R.id.text_spec, context.getResources().getColor(R.color.color_ff));
            helper.setBackgroundRes(R.id.text_spec, R.drawable.text_radius30);
        } else {
            helper.setTextColor(R.id.text_spec, context.getResources().getColor(R.color.color_66));
            helper.setBackgroundRes(R.id.text_spec, R.drawable.text_radius30_666666_stroke);
        }
    }
}
