/*
 * Shows the refund evidence images of an after-sales request. Each list entry is an image name
 * that is appended to the fixed image path and loaded with Picasso.
 */
package com.eb.xinganxian.controler.order.adpater;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AfterSalesRefundImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public AfterSalesRefundImageAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.adapter_after_sales_refund_image, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image_good = helper.getView(R.id.image_good);
        // The entry is appended as is, with no split on commas and no empty check. Each entry is
        // therefore expected to be a single image name.
        String bitmapUrl = "http://app.shop.example/new_line_server/images/" + item;
        // Picasso decodes the image at 300x300 pixels.
        Picasso.with(context)
                .load(bitmapUrl)
                .resize(300, 300)
                .into(image_good);
    }
}
