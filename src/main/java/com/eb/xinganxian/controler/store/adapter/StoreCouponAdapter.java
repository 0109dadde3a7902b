/*
 * Renders a store's seller coupons, choosing the label text and size from the coupon's type code,
 * and exposes the get button as a child click. Type 1 shows a discount, 2 a cash amount, 3 and 5 a
 * prefixed coupon name, and 4 a spend-and-save threshold.
 */
package com.eb.xinganxian.controler.store.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.StoresDetailDataBean;

import java.util.List;

public class StoreCouponAdapter extends BaseQuickAdapter<StoresDetailDataBean.DataBean.SellerCouponListBean, BaseViewHolder> {

    public StoreCouponAdapter(@Nullable List<StoresDetailDataBean.DataBean.SellerCouponListBean> data) {
        super(R.layout.adapter_store_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresDetailDataBean.DataBean.SellerCouponListBean item) {
        // Every row starts from the layout's sizes, 18sp left and 12sp right; types 3, 4 and 5
        // change one of them.
        ((TextView) helper.getView(R.id.text_coupon_left)).setTextSize(18);
        ((TextView) helper.getView(R.id.text_coupon_right)).setTextSize(12);
        // Type codes are compared as strings; a code other than 1 to 5 matches no branch, so only
        // the size reset above applies.
        if (item.getType().equals("1")) {
            helper.setText(R.id.text_coupon_left, item.getDiscount() + "折")
                    .setText(R.id.text_coupon_right, "折扣卷");
        } else if (item.getType().equals("2")) {
            helper.setText(R.id.text_coupon_left, item.getCashMoney())
                    .setText(R.id.text_coupon_right, "现金券");
        } else if (item.getType().equals("3")) {
            // Types 3 and 5 empty the left label and put the name on the right at 15sp, with the
            // goods or the service label in front.
            helper.setText(R.id.text_coupon_left, "")
                    .setText(R.id.text_coupon_right, "商品" + item.getCouponName());
            ((TextView) helper.getView(R.id.text_coupon_right)).setTextSize(15);
        } else if (item.getType().equals("5")) {
            helper.setText(R.id.text_coupon_left, "")
                    .setText(R.id.text_coupon_right, "服务" + item.getCouponName());
            ((TextView) helper.getView(R.id.text_coupon_right)).setTextSize(15f);
        } else if (item.getType().equals("4")) {
            // Type 4 joins both amounts into the left label, e.g. full money 100 and minus money
            // 20 give 满100减20, and empties the right.
            helper.setText(R.id.text_coupon_left, "满" + item.getFullMoney() + "减" + item.getMinusMoney())
                    .setText(R.id.text_coupon_right, "");
            ((TextView) helper.getView(R.id.text_coupon_left)).setTextSize(15f);
        }

        // Taps on the get button reach the adapter's child click listener along with this row's
        // position.
        helper.addOnClickListener(R.id.text_get);
    }

}
