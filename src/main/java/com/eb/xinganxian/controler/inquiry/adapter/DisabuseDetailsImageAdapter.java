/*
 * Shows each string as an image cell. The string is a file name appended to the server's image
 * directory, and Picasso loads it into image_disabuse_details.
 */
package com.eb.xinganxian.controler.inquiry.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DisabuseDetailsImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public DisabuseDetailsImageAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.adapter_disabuse_details_image, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final ImageView imageView = helper.getView(R.id.image_disabuse_details);
        // Decoding at 300x300 limits the bitmap memory of each cell, whatever the source
        // dimensions are.
        Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + item).resize(300, 300).into(imageView);
    }
}
