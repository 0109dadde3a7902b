/*
 * Binds each collected store to a row. The store image is loaded with Picasso from a fixed server
 * image path plus the item's image name, resized to 300 by 300 pixels. The name, address and phone
 * are set as plain text.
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

public class CollectionShopAdapter extends BaseQuickAdapter<MyCollectsBean.DataBean.StoreListBean, BaseViewHolder> {

    Context context;

    public CollectionShopAdapter(Context context, @Nullable List<MyCollectsBean.DataBean.StoreListBean> data) {
        // The base adapter inflates this layout for every row and then calls convert.
        super(R.layout.adapter_collection_shop, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectsBean.DataBean.StoreListBean item) {
        ImageView image_shop = helper.getView(R.id.image_shop);
        TextView text_shop_name = helper.getView(R.id.text_shop_name);
        TextView text_shop_address = helper.getView(R.id.text_shop_address);
        TextView text_shop_phone = helper.getView(R.id.text_shop_phone);

        String storephone = item.getStorephone();
        String storeName  = item.getStoreName();
        item.getStoreId();
        String storeimages  = item.getStoreimages();
        String storeaddress = item.getStoreaddress();

        // The image name is appended directly to the server image path without any encoding.
        Picasso.with(context).load("http://app.shop.example/new_line_server/images/"+storeimages).resize(300,300).into(image_shop);
        text_shop_name.setText(storeName);
        text_shop_address.setText(storeaddress);
        text_shop_phone.setText(storephone);
    }
}
