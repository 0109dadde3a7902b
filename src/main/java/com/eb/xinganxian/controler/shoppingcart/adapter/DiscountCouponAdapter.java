/*
 * Binds each coupon bean into one row of the adapter_discount_coupon_item layout. convert reads
 * the price, reduction text, role and expiry date from the bean and writes them into four
 * TextViews, with no click handling or selection state.
 */
package com.eb.xinganxian.controler.shoppingcart.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.CouponBean;

import java.util.List;

public class DiscountCouponAdapter extends BaseQuickAdapter<CouponBean.DataBean,BaseViewHolder> {

    Context context;

    public DiscountCouponAdapter(@Nullable List<CouponBean.DataBean> CouponBeanlist, Context context) {
        super(R.layout.adapter_discount_coupon_item,CouponBeanlist);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBean item) {

        item.getCouponId();
        item.getCouponNumber();
        double couponPrice=item.getCouponPrice();
        String dateTime=item.getDateTime();
        String reduction=item.getReduction();
        String role=item.getRole();

        TextView tv_coupon_money=  helper.getView(R.id.tv_coupon_money);
        TextView tv_discounts= helper.getView(R.id.tv_discounts);
        TextView tv_time= helper.getView(R.id.tv_time);
        TextView tv_coupon_type=helper.getView(R.id.tv_coupon_type);

        // The double price is turned into text by string concatenation, so a price of 5 appears as
        // "5.0", not "5".
        tv_coupon_money.setText(couponPrice+"");
        tv_coupon_type.setText(role);
        tv_discounts.setText(reduction);
        // The date string is shown exactly as the bean holds it, after a "valid until" label.
        tv_time.setText("有效期至："+dateTime);

    }
}
