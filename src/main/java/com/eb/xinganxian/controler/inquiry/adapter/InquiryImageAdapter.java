/*
 * Shows each image name as a square picture as wide as the screen. Picasso loads it from the
 * server's image directory, and the view is blanked when the name is empty.
 */
package com.eb.xinganxian.controler.inquiry.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InquiryImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public InquiryImageAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.adapter_inquiry_image, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) helper.getView(R.id.img_iv).getLayoutParams(); //取控件img_iv当前的布局参数
        // Height and width both take the screen width in pixels. On a 1080-pixel-wide screen,
        // every image cell becomes 1080x1080.
        linearParams.height = mContext.getResources().getDisplayMetrics().widthPixels;
        linearParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        helper.getView(R.id.img_iv).setLayoutParams(linearParams); //使设置好的布局参数应用到控件img_iv上
        // Rows are recycled. An empty name must therefore cancel any load still aimed at this
        // ImageView and clear its drawable, or a previous row's picture could show up here.
        if (!TextUtils.isEmpty(item)) {
            Picasso.with(mContext).load("http://app.mall.example/new_line_server/images/" + item).resize(600,600).into((ImageView) helper.getView(R.id.img_iv));
        } else {
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.img_iv));
            ((ImageView) helper.getView(R.id.img_iv)).setImageDrawable(null);
        }
    }
}
