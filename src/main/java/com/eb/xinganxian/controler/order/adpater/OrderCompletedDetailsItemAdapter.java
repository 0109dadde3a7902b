/*
 * Binds one product of an order detail into the completed-order item layout. The product fields
 * are read into locals first. The row then shows the first product image, loaded with Picasso,
 * together with the name, parameter text, quantity and yuan-prefixed price.
 */
package com.eb.xinganxian.controler.order.adpater;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.OrderDetailBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderCompletedDetailsItemAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.GoodListBean, BaseViewHolder> {

    private Context context;

    public OrderCompletedDetailsItemAdapter(Context context, @Nullable List<OrderDetailBean.DataBean.GoodListBean> data) {
        super(R.layout.adapter_order_completed_details_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.GoodListBean item) {
        item.getGoodsId();
        // The price is held as a double, so the string concatenation below prints it in Java's
        // double form. A price of 12 therefore shows as "￥12.0", and 12.5 shows as "￥12.5".
        int number = item.getNumber();
        String parameter = item.getGoodsParameter();
        double price = item.getPrice();
        String goodsName = item.getGoodsName();
        String goodsimages = item.getGoodsimages();

        ImageView image_commodity = helper.getView(R.id.image_commodity);
        // Only the first name of the image field is appended; an empty field loads no image. Picasso
        // scales the image to 300x300.
        String bitmapUrl = TextUtils.isEmpty(goodsimages) ? null : "http://app.shop.example/new_line_server/images/" + goodsimages.split(",")[0];
        Picasso.with(context)
                .load(bitmapUrl)
                .resize(300, 300)
                .into(image_commodity);

        // The quantity is turned into text by appending an empty string. For example, 3 becomes
        // "3", which avoids the setText overload that takes an int resource id.
        helper.setText(R.id.text_commodity_name, goodsName)
                .setText(R.id.text_commodity_describe, parameter)
                .setText(R.id.text_commodity_number, number + "")
                .setText(R.id.text_commodity_price, "￥" + price);

    }
}
