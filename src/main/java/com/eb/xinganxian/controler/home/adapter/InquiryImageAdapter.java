/*
 * Binds one image name per cell of the horizontal strip that InquiryAdapter builds, loading it
 * with Picasso from the server's image folder into img_iv.
 */
package com.eb.xinganxian.controler.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InquiryImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    /**
     * The context is kept for Picasso. The list may start empty and be replaced later through
     * setNewData, as InquiryAdapter does.
     */
    public InquiryImageAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.adapter_inquiry_image, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Empty names, such as those from ",," in the source string, load nothing and clear the
        // cell. Others are decoded at 300x300.
        ImageView imageView = helper.getView(R.id.img_iv);
        if (!TextUtils.isEmpty(item))
            Picasso.with(mContext).load("http://app.shop.example/new_line_server/images/" + item).resize(300, 300).into(imageView);
        else {
            Picasso.with(mContext).cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }
    }
}
