/*
 * Binds each collected goods item to a row. Its image is loaded with Picasso from a fixed server
 * image path plus the item's image name, resized to 300 by 300 pixels. The name and price strings
 * are shown as given, with no formatting of the price.
 */
package com.eb.xinganxian.controler.personage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.MyCollectsBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CollectionCommodityAdapter extends BaseQuickAdapter<MyCollectsBean.DataBean.GoodListBean, BaseViewHolder> {
    Context context;

    public CollectionCommodityAdapter(Context context, @Nullable List<MyCollectsBean.DataBean.GoodListBean> data) {
        // The base adapter inflates this layout for every row and calls convert to fill it.
        super(R.layout.adapter_collection_commodity, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectsBean.DataBean.GoodListBean item) {
        item.getGoodsId();
        String goodsprice = item.getGoodsprice();
        String goodsimages = item.getGoodsimages();
        String goodsName = item.getGoodsName();

        ImageView image_commodity=helper.getView(R.id.image_commodity);
        TextView text_commodity_name=helper.getView(R.id.text_commodity_name);
        TextView text_commodity_price=helper.getView(R.id.text_commodity_price);

        // The item's image name is appended as is to the server image path.
        Picasso.with(context).load("http://app.shop.example/new_line_server/images/"+goodsimages).resize(300, 300).into(image_commodity);
        text_commodity_name.setText(goodsName);
        text_commodity_price.setText(goodsprice);
    }
}
