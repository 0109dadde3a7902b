/*
 * Binds service search results into the collection-serve row layout. Two images are loaded with
 * Picasso at 300x300 from the image-server prefix: a small icon and a main picture, each from its
 * own field. The name is set directly, and the sales count is wrapped in the sold-orders wording.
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

public class SearchServeAdapter extends BaseQuickAdapter<SearchBean.DataBean.ServiceList, BaseViewHolder> {
    Context context;

    public SearchServeAdapter(Context context, @Nullable List<SearchBean.DataBean.ServiceList> data) {
        super(R.layout.adapter_collection_serve, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.DataBean.ServiceList item) {
        ImageView image_serve = helper.getView(R.id.image_serve);
        ImageView image_icon = helper.getView(R.id.image_icon);
        TextView text_serve_name = helper.getView(R.id.text_serve_name);
        TextView text_serve_number = helper.getView(R.id.text_serve_number);

        // These four getter results are discarded, so nothing here depends on them.
        item.getDirectStore();
        item.getBeautyId();
        item.getDistance();
        item.getScoringIndex();
        String beautyImage = item.getBeautyImage();
        String beautyimages = item.getBeautyimages();
        String beautyName = item.getBeautyName();

        // The two image fields differ only in letter case. getBeautyImage feeds the icon view and
        // getBeautyimages feeds the main picture, so swapping them swaps the pictures.
        Picasso.with(context).load("http://app.store.example/new_line_server/images/" + beautyImage)
                .resize(300, 300)
                .into(image_icon);
        Picasso.with(context).load("http://app.store.example/new_line_server/images/" + beautyimages)
                .resize(300,300)
                .into(image_serve);

        text_serve_name.setText(beautyName);
        // The sales count is placed between the prefix and suffix, e.g. 12 gives "已售12单".
        text_serve_number.setText("已售"+item.getBeautySales()+"单");
    }
}
