/*
 * Lists the user's coupons for an order as a single-choice list. convert builds the name, content
 * and title text from the coupon type, shows the expiry date, and ticks the row's checkbox only
 * when its position equals selectPosition. A tap on a row changes selectPosition and redraws the
 * whole list, so at most one checkbox stays ticked. Callers read the choice through
 * getSelectPosition.
 */
package com.eb.xinganxian.controler.shoppingcart.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyCouponListBean;

import java.util.List;

import ui.zennoria.com.util.DateUtils;

public class OrderCouponAdapter extends BaseQuickAdapter<GetMyCouponListBean.DataBean,BaseViewHolder>{


    public OrderCouponAdapter(@Nullable List<GetMyCouponListBean.DataBean> data) {
        super(R.layout.adapter_order_coupon, data);
    }

    /**
     * Adapter position of the chosen coupon. It starts at 0, so the row at position 0 shows as
     * chosen on first display, and -1 means no coupon is chosen.
     */
    private int selectPosition=0;

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetMyCouponListBean.DataBean item) {
        if (selectPosition==helper.getAdapterPosition() ){
            ((CheckBox)helper.getView(R.id.checkbox)).setChecked(true);
        }else {
            ((CheckBox)helper.getView(R.id.checkbox)).setChecked(false);
        }

        // Type "1" is a discount rate, "2" a fixed cash cut, and "4" a spend-threshold cut, e.g.
        // fullMoney 100 and minusMoney 20 give "满100减20". Any other value is shown as an exchange
        // coupon with its own name. getType must not return null here.
        if(item.getType().equals("1")){
            helper.setText(R.id.text_coupon_name,item.getDiscount()+"折")
                    .setText(R.id.text_content,item.getDiscount()+"折")
                    .setText(R.id.text_title,"折扣券");
        }else if(item.getType().equals("2")){
            helper.setText(R.id.text_coupon_name,"直降"+item.getCashMoney()+"元")
                    .setText(R.id.text_content,"直降"+item.getCashMoney()+"元")
                    .setText(R.id.text_title,"现金券");
        }else if(item.getType().equals("4")){
            helper.setText(R.id.text_coupon_name,"满"+item.getFullMoney()+"减"+item.getMinusMoney())
                    .setText(R.id.text_content,"满"+item.getFullMoney()+"减"+item.getMinusMoney())
                    .setText(R.id.text_title,"满减卷");
        }else {
            helper.setText(R.id.text_coupon_name,item.getCouponName())
                    .setText(R.id.text_content,item.getCouponName())
                    .setText(R.id.text_title,"兑换券");
        }

        helper.setText(R.id.text_effective_time,"有效期至："+ DateUtils.DateFormating("yyyy-MM-dd",""+item.getEffectiveTime()));
        helper.getView(R.id.ll_pay_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the chosen row again clears the choice to -1, and tapping another row
                // moves it there. notifyDataSetChanged then rebinds every row so the old checkbox
                // is unticked.
                if (selectPosition!=helper.getAdapterPosition() ){
                    selectPosition=helper.getAdapterPosition();
                }else {
                    selectPosition=-1;
                }
                notifyDataSetChanged();
            }
        });
    }
}
