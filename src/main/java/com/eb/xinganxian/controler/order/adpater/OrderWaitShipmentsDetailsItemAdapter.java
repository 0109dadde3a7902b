/*
 * Binds each goods entry of an order-detail response to a row in the wait-shipments layout,
 * showing image, name, parameter text, quantity and price. convert reads the bean's fields, loads
 * the first image through Picasso into the row's ImageView, then fills the four text views in one
 * chained call.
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

public class OrderWaitShipmentsDetailsItemAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.GoodListBean, BaseViewHolder> {


    /**
     * Serves only as the Picasso context for the row image load.
     */
    private Context context;

    public OrderWaitShipmentsDetailsItemAdapter(Context context, @Nullable List<OrderDetailBean.DataBean.GoodListBean> data) {
        super(R.layout.adapter_order_wait_shipments_details_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.GoodListBean item) {



        item.getGoodsId();
        int goodsNumber = item.getNumber();
        String goodsParameter = item.getGoodsParameter();
        double price = item.getPrice();
        String goodsName = item.getGoodsName();
        String goodsimages = item.getGoodsimages();

        ImageView image_commodity = helper.getView(R.id.image_commodity);
        // The first image name is appended to a fixed base path; an empty name loads no image. The
        // image is decoded at 300x300 pixels.
        Picasso.with(context).load(TextUtils.isEmpty(goodsimages) ? null : "http://app.store.example/new_line_server/images/"+goodsimages.split(",")[0]).resize(300,300).into(image_commodity);


        // Quantity becomes text by concatenation, and the price is prefixed with a yuan sign using
        // Java's default double formatting, so 20.75 shows as ￥20.75 and 20 as ￥20.0.
        helper.setText(R.id.text_commodity_name, goodsName)
                .setText(R.id.text_commodity_describe, goodsParameter)
                .setText(R.id.text_commodity_number, goodsNumber + "")
                .setText(R.id.text_commodity_price, "￥" + price);


    }
}
