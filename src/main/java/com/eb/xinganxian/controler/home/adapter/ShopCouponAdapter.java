/*
 * Binds coupons with a collapsible rule description, with at most one row expanded at a time.
 * desIndex records the expanded row, and each row's click listener toggles it and redraws the
 * list. The text_get button is left to the owner as a child click.
 */
package com.eb.xinganxian.controler.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyCouponListBean;

import java.util.List;

public class ShopCouponAdapter extends BaseQuickAdapter<GetMyCouponListBean.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * -1 means no row is expanded.
     */
    private int desIndex = -1;

    public ShopCouponAdapter(Context context, @Nullable List<GetMyCouponListBean.DataBean> data) {
        super(R.layout.adapter_shop_coupon, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyCouponListBean.DataBean item) {
        // Visibility is set in both branches on every bind, so a recycled row never keeps another
        // row's expanded state.
        if (desIndex == helper.getAdapterPosition()) {
            helper.getView(R.id.ll_des).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_des).setVisibility(View.GONE);
        }
        helper.setText(R.id.text_des, item.getRuleContent());
        helper.setText(R.id.text_des, item.getRuleContent());

        // 优惠券类型(1折扣,2现金,4满减,其他兑换券)
        if (item.getType().equals("1")) {
            // The left text is the value plus a unit suffix, and the right text names the coupon
            // kind.
            helper.setText(R.id.text_coupon_left, item.getDiscount() + "折")
                    .setText(R.id.text_coupon_right, "折扣券");
        } else if (item.getType().equals("2")) {
            helper.setText(R.id.text_coupon_left, item.getCashMoney() + "元")
                    .setText(R.id.text_coupon_right, "现金券");
        } else if(item.getType().equals("4")){
            // Joins a fixed character, fullMoney, another fixed character and minusMoney, so 100
            // and 20 show the threshold 100 followed by the reduction 20.
            helper.setText(R.id.text_coupon_left, "满" + item.getFullMoney() + "减" + item.getMinusMoney() + "")
                    .setText(R.id.text_coupon_right, "满减卷");
        }else {
            // Any type other than "1", "2" or "4" shows the coupon's own name.
            helper.setText(R.id.text_coupon_left, item.getCouponName())
                    .setText(R.id.text_coupon_right, "兑换券");
        }

        // The position is read when the click happens, not at bind time, so the toggle targets the
        // row as it is placed now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the expanded row collapses it, and clicking another row expands that
                // one while the redraw collapses the old one. For example, with row 2 open,
                // tapping row 5 sets desIndex to 5.
                if (desIndex == helper.getAdapterPosition()) {
                    desIndex = -1;
                } else {
                    desIndex = helper.getAdapterPosition();
                }
                notifyDataSetChanged();
            }
        });

        helper.addOnClickListener(R.id.text_get);
    }
}
