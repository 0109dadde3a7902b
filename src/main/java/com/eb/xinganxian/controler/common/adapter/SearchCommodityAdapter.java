/*
 * Binds commodity search results into the collection-commodity row layout: a product image loaded
 * through Picasso at 300x300 from the image-server prefix plus the item's image name, the product
 * name, and the price shown behind a yuan sign.
 */
package com.eb.xinganxian.controler.common.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.SearchBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchCommodityAdapter extends BaseQuickAdapter<SearchBean.DataBean.GoodList, BaseViewHolder> {
    Context context;

    public SearchCommodityAdapter(Context context, @Nullable List<SearchBean.DataBean.GoodList> data) {
        super(R.layout.adapter_collection_commodity, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.DataBean.GoodList item) {
        item.getGoodsId();
        // Concatenating with "" turns whatever type the price getter returns into text, with no
        // rounding or decimal formatting.
        String goodsprice = item.getGoodsprice()+"";
        String goodsimages  =item.getGoodsimages();
        String goodsName = item.getGoodsName();

        ImageView image_commodity = helper.getView(R.id.image_commodity);
        TextView text_commodity_name = helper.getView(R.id.text_commodity_name);
        TextView text_commodity_price = helper.getView(R.id.text_commodity_price);
        // The image name is appended with no empty check, so null becomes the text "null" in the
        // request.
        Picasso.with(context).load("http://app.store.example/new_line_server/images/" + goodsimages)
                .resize(300, 300)
                .into(image_commodity);

    text_commodity_name.setText(goodsName);
    // The price is prefixed with the yuan sign, e.g. a price of 12.5 shows as "￥12.5".
    text_commodity_price.setText("￥"+goodsprice);
    }
}
