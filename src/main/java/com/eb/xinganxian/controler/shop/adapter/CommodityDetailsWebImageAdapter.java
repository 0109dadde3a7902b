/*
 * Lists the product's detail images, one image view per row, each file name appended to the fixed
 * image base path. Unlike the review strip, no resize is requested, so each bitmap is not scaled
 * down to a fixed size before it is shown.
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

public class CommodityDetailsWebImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public CommodityDetailsWebImageAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.adapter_commodity_details_web_image, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Picasso.with(context)
                .load("http://media.example/new_line_server/images/" + item)
                .into((ImageView)helper.getView(R.id.image_web));
    }
}
