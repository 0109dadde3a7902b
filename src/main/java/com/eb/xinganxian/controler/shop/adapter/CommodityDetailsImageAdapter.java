/*
 * Fills the nested horizontal strip of review images: each string is an image file name, appended
 * to the fixed image base path and loaded by Picasso at a size of 300 by 300 pixels into the row's
 * image view.
 */
package com.eb.xinganxian.controler.shop.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommodityDetailsImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public CommodityDetailsImageAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.adapter_commodity_details_image, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Picasso.with(context)
                .load("http://media.example/new_line_server/images/" + item)
                .resize(300,300)
                .into((ImageView)helper.getView(R.id.image));
    }
}
