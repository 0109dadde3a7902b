/*
 * Binds store search results into the search-shop row layout. The store picture is loaded with
 * Picasso at 300x300 from the image-server prefix plus the item's image name, and the store name
 * is set. Of the four views looked up, only the picture and the name get data.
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

public class SearchShopAdapter extends BaseQuickAdapter<SearchBean.DataBean.StoreList, BaseViewHolder> {
    Context context;

    public SearchShopAdapter(Context context, @Nullable List<SearchBean.DataBean.StoreList> data) {
        super(R.layout.adapter_search_shop, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.DataBean.StoreList item) {
        ImageView image_shop = helper.getView(R.id.image_shop);
        TextView text_shop_name = helper.getView(R.id.text_shop_name);
        TextView text_shop_address = helper.getView(R.id.text_shop_address);
        TextView text_shop_phone = helper.getView(R.id.text_shop_phone);

        String storeName = item.getStoreName();
        // The store id is read and discarded.
        item.getStoreId();
        String storeimages = item.getStoreimages();

        // There is no empty check, so a null image name becomes the text "null" in the request
        // path.
        Picasso.with(context).load("http://app.store.example/new_line_server/images/" + storeimages)
                .resize(300, 300)
                .into(image_shop);

        text_shop_name.setText(storeName);
    }
}
