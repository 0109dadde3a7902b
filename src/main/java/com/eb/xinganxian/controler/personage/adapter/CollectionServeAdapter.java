/*
 * Binds each collected service to a row. Two images are loaded with Picasso, each resized to 300
 * by 300 pixels: beautyImage into the small icon and beautyimages into the main service picture.
 * Both use the same fixed server image path. The name is shown, and the sales count is wrapped in
 * the sold-orders label.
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

public class CollectionServeAdapter extends BaseQuickAdapter<MyCollectsBean.DataBean.ServiceListBean,BaseViewHolder> {
    Context context;

    public CollectionServeAdapter(Context context, @Nullable List<MyCollectsBean.DataBean.ServiceListBean> data) {
        // The base adapter inflates this layout per row and calls convert with the matching item.
        super(R.layout.adapter_collection_serve,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectsBean.DataBean.ServiceListBean item) {
        ImageView image_serve=helper.getView(R.id.image_serve);
        ImageView image_icon=helper.getView(R.id.image_icon);
        TextView text_serve_name=helper.getView(R.id.text_serve_name);
        TextView text_serve_number=helper.getView(R.id.text_serve_number);

        item.getDirectStore();
        item.getBeautyId();
        item.getDistance();
        item.getScoringIndex();
        int beautySales = item.getBeautySales();
        String beautyImage  = item.getBeautyImage();
        String beautyimages = item.getBeautyimages();
        String beautyName = item.getBeautyName();

        // Two different fields feed the two image views, so swapping them would swap the icon and
        // the main picture.
        Picasso.with(context).load("http://app.shop.example/new_line_server/images/"+beautyImage).resize(300, 300).into(image_icon);
        Picasso.with(context).load("http://app.shop.example/new_line_server/images/"+beautyimages).resize(300, 300).into(image_serve);
        text_serve_name.setText(beautyName);
        // The int count goes between the two label parts, for example 12 becomes 已售12单.
        text_serve_number.setText("已售"+beautySales+"单");
    }
}
