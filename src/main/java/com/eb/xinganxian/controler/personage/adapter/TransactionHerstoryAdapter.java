/*
 * Lists transaction history rows. It turns a numeric status into a payment or transaction label
 * and shows the price text and a formatted time. It needs no Context because it loads no images.
 */
package com.eb.xinganxian.controler.personage.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.TransactionHistoryBean;

import java.util.List;

import ui.zennoria.com.util.DateUtils;

public class TransactionHerstoryAdapter extends BaseQuickAdapter<TransactionHistoryBean.DataBean, BaseViewHolder> {

    public TransactionHerstoryAdapter(@Nullable List<TransactionHistoryBean.DataBean> data) {
        super(R.layout.adapter_withdraw_deposit_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionHistoryBean.DataBean item) {
        TextView tv_detail = helper.getView(R.id.tv_detail);
        // Codes 1 to 5 map to WeChat Pay, Alipay, balance payment, refund and withdrawal. Zero,
        // negative values and anything above 5 show 未知 ("unknown").
        int status = item.getStatus();
        if (status == 1){
            tv_detail.setText("微信支付");
        }else if (status == 2){
            tv_detail.setText("支付宝支付");
        }else if (status == 3){
            tv_detail.setText("余额支付");
        }else if (status == 4){
            tv_detail.setText("退款");
        }else if (status == 5){
            tv_detail.setText("提现");
        }else{
            tv_detail.setText("未知");
        }

        String price = item.getPrice();
        TextView tv_money = helper.getView(R.id.tv_money);
        // The price string is shown as received, with no currency symbol or formatting added.
        tv_money.setText(price);

        // Appending "000" to the decimal text multiplies the value by 1000, e.g. 1234 becomes
        // "1234000", before DateUtils.stampToDate applies the yyyy-MM-dd HH:mm:ss pattern.
        String time = DateUtils.stampToDate(item.getTime()+"000", "yyyy-MM-dd HH:mm:ss");
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setText(time);

    }
}
