/*
 * Shows a list of coupons. One usage state, passed to the constructor, sets the status label and
 * color for every row. Each coupon's type string picks its left and right captions. Tapping a row
 * expands its rule description and collapses any other, because a single field tracks the expanded
 * position and the whole list is rebound.
 */
package com.eb.xinganxian.controler.personage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyCouponListBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<GetMyCouponListBean.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Holds one state for the whole list: 1 means unused, 2 means used, and any other value means
     * expired.
     */
    private String state;

    public CouponAdapter(Context context, @Nullable List<GetMyCouponListBean.DataBean> data, String state) {
        super(R.layout.adapter_coupon, data);
        this.context = context;
        this.state = state;
    }

    // Position whose rule description is expanded, -1 for none
    private int desIndex = -1;

    @Override
    protected void convert(final BaseViewHolder helper, GetMyCouponListBean.DataBean item) {
        // Compares against the holder's current adapter position, so the expanded panel follows
        // the row's position, not the coupon object.
        if (desIndex == helper.getAdapterPosition()) {
            helper.getView(R.id.ll_des).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_des).setVisibility(View.GONE);
        }
        helper.setText(R.id.text_des, item.getRuleContent());
        // Type 1 shows a discount, 2 cash, and 4 spend-and-save. 3 shows the goods exchange
        // caption, and every other type the service exchange caption. Calling equals on getType
        // throws if the type is null.
        if (item.getType().equals("1")) {
            helper.setText(R.id.text_coupon_left, item.getDiscount() + "折")
                    .setText(R.id.text_coupon_right, "折扣券");
        } else if (item.getType().equals("2")) {
            helper.setText(R.id.text_coupon_left, item.getCashMoney() + "元")
                    .setText(R.id.text_coupon_right, "现金券");
        } else if (item.getType().equals("4")) {
            // Example: full money 100 and minus money 20 give 满100减20.
            helper.setText(R.id.text_coupon_left, "满" + item.getFullMoney() + "减" + item.getMinusMoney())
                    .setText(R.id.text_coupon_right, "满减卷");
        } else {
            helper.setText(R.id.text_coupon_left, item.getCouponName())
                    .setText(R.id.text_coupon_right, item.getType().equals("3") ? "商品兑换券" : "服务兑换券");
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the expanded row sets the field to -1. Tapping any other row moves the
                // expansion to that row.
                if (desIndex == helper.getAdapterPosition()) {
                    desIndex = -1;
                } else {
                    desIndex = helper.getAdapterPosition();
                }
                // A full rebind is needed so the previously expanded row is also redrawn
                // collapsed.
                notifyDataSetChanged();
            }
        });
        if (state.equals("1")) {
            helper.setText(R.id.text_is_use, "待\n使用");
            helper.setTextColor(R.id.text_is_use, context.getResources().getColor(R.color.color_ff4a3c));
        } else if (state.equals("2")) {
            helper.setText(R.id.text_is_use, "已\n使用");
            helper.setTextColor(R.id.text_is_use, context.getResources().getColor(R.color.color_99));
        } else {
            helper.setText(R.id.text_is_use, "已\n失效");
            helper.setTextColor(R.id.text_is_use, context.getResources().getColor(R.color.color_99));
        }
    }
}
