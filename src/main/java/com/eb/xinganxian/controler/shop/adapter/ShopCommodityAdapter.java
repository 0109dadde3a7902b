/*
 * Binds one shop product per row: its image, loaded from the image base path and scaled to 300 by
 * 300 pixels, its name, and its price with a yuan sign in front.
 */
package com.eb.xinganxian.controler.shop.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.ShopDetailsBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShopCommodityAdapter extends BaseQuickAdapter<ShopDetailsBean.DataBean,BaseViewHolder> {
    Context context;
    /**
     * The list comes before the context here, the reverse order of the other adapters in this
     * package.
     */
    public ShopCommodityAdapter(@Nullable List<ShopDetailsBean.DataBean> goodList, Context context) {
        super(R.layout.adapter_shop_commodity,goodList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsBean.DataBean item) {
        item.getProductsId();
        String url = item.getImages();
        String text_name = item.getProductName();
        String text_price = item.getProductPrice();
        ImageView image_commodity = (ImageView) helper.getView(R.id.image_commodity);
        TextView tv_name = (TextView) helper.getView(R.id.text_name);
        TextView tv_price = (TextView) helper.getView(R.id.text_price);

        // The image field is used as a file name and appended to the base path as it is.
        Picasso.with(context)
                .load("http://media.example/new_line_server/images/"+url)
                .resize(300,300)
                .into(image_commodity);
        tv_name.setText(text_name);
        // The price string is shown as returned with only the sign added, e.g. "25.00" becomes
        // "￥25.00"; no number formatting takes place.
        tv_price.setText("￥"+text_price);
    }
}
