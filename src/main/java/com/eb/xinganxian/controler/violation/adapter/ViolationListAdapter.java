/*
 * Fills each row with a record's time, address, reason, deducted points, fine and an optional late
 * fee, and shows a checkbox only when isHandled is true. Toggling a checkbox writes the new state
 * into the record with setCheck and then passes the row's adapter position to the OnCheckListener,
 * so the selections live in the records themselves.
 */
package com.eb.xinganxian.controler.violation.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.ViolationQueryBean;

import java.util.List;

public class ViolationListAdapter extends BaseQuickAdapter<ViolationQueryBean.DataBean.OrderBean, BaseViewHolder> {
    /**
     * Called without a null check whenever a checkbox changes, so it has to be set before any row
     * can be toggled.
     */
    private OnCheckListener onCheckListener;
    /**
     * Set only by the constructor, so checkbox visibility is the same for every row for the
     * adapter's whole life.
     */
    private Boolean isHandled = false;

    public OnCheckListener getOnCheckListener() {
        return onCheckListener;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public ViolationListAdapter(@Nullable List<ViolationQueryBean.DataBean.OrderBean> data, Boolean isHandled) {
        super(R.layout.adapter_violation_list, data);
        this.isHandled = isHandled;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViolationQueryBean.DataBean.OrderBean item) {
        // A recycled view still carries the previous listener; replace it before restoring the checked state
        if (helper.itemView.getTag() instanceof OnCheckedChangeListener) {
            ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                }
            });
        }
        ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.getCheck());

        if (isHandled) {
            helper.getView(R.id.checkbox).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.checkbox).setVisibility(View.GONE);
        }
        // The address is locationName alone when location is empty, and otherwise locationName,
        // "●", location: "X" and "Y" give "X●Y".
        helper.setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_address, TextUtils.isEmpty(item.getLocation()) ? item.getLocationName() : item.getLocationName() + "●" + item.getLocation())
                .setText(R.id.tv_behavior, item.getReason())
                .setText(R.id.tv_deduction, item.getDegree() + "分")
                .setText(R.id.tv_fine, "罚款¥" + item.getCount());

        // Only the exact text "0" counts as no late fee, so "0.00" is still shown. The else branch
        // clears the text so a recycled row drops the previous record's fee.
        if (!TextUtils.isEmpty(item.getLatefine()) && !item.getLatefine().equals("0")) {
            helper.getView(R.id.tv_dot3).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_late_fee, "滞纳金¥" + item.getLatefine());
        } else {
            helper.getView(R.id.tv_dot3).setVisibility(View.GONE);
            helper.setText(R.id.tv_late_fee, "");
        }

        OnCheckedChangeListener onCheckedChangeListener = new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                item.setCheck(b);
                // getAdapterPosition is read at toggle time, so it reflects any moves made after
                // the row was bound.
                onCheckListener.onCheck(helper.getAdapterPosition());
            }
        };
        ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(onCheckedChangeListener);
        // This tag is what the instanceof test at the start of convert finds the next time this
        // view is bound.
        helper.itemView.setTag(onCheckedChangeListener);
    }

    public interface OnCheckListener {
        void onCheck(int position);
    }

}
