/*
 * Shows one comment image per row: each item is a file name appended to the server image path,
 * then loaded by Picasso and scaled to 300 by 300 pixels. StoreGradeAdapter creates one of these
 * per comment for its horizontal image strip.
 */
package com.eb.xinganxian.controler.store.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreCommentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public StoreCommentImageAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.adapter_simple_image, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Picasso.with(context).load("http://app.storefront.example/new_line_server/images/" + item).resize(300, 300).into((ImageView) helper.getView(R.id.image_simple));
    }
}
