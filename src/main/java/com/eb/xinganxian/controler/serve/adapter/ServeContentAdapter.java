/*
 * Fills each row of a service list from a BeantyAllBean.DataBean. Each row gets a picture built
 * from a fixed image base path plus the bean's file name, the name, a formatted distance, a
 * store-type label, and the score shown both as stars and as text.
 */
package com.eb.xinganxian.controler.serve.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.BeantyAllBean;
import com.hedgehog.ratingbar.RatingBar;
import com.squareup.picasso.Picasso;

import java.util.List;

import ui.zennoria.com.util.Util;

//服务内容列表Adapter
public class ServeContentAdapter extends BaseQuickAdapter<BeantyAllBean.DataBean, BaseViewHolder> {
    Context context;

    public ServeContentAdapter(Context context, @Nullable List<BeantyAllBean.DataBean> data) {
        super(R.layout.adapter_serve_content, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeantyAllBean.DataBean item) {
        ImageView img_shop_head = helper.getView(R.id.circleImage);
        TextView text_store_name = helper.getView(R.id.text_store_name);
        TextView tv_distance = helper.getView(R.id.tv_distance);
        TextView tv_directStore = helper.getView(R.id.tv_directStore);
        RatingBar rb_star = helper.getView(R.id.rating_order);
        TextView text_star = helper.getView(R.id.text_grade);
        ImageView iv_serve_content = helper.getView(R.id.image_serve_content);


        item.getBeautyId();
        String image = item.getBeautyImage();
        String name = item.getBeautyName();
        item.getBeautySales();
        String store = item.getDirectStore();
        double distance = item.getDistance();
        float star = item.getScoringIndex();

        String imagePath = "http://app.carshop.example/new_line_server/images/" + image;
        Picasso.with(context).load(imagePath).into(iv_serve_content);
        //设置内容
        text_store_name.setText(name);
        // Distance is shown in metres below 1000, in kilometres below one million, and as the
        // fixed "> 1000km" text beyond that. Because distance is a double, 850 prints as "850.0m".
        // A distance of 1500 becomes 1.5, is passed through Util.tran0_00 as text, and then gets
        // "km" appended.
        if (distance < 1000) {
            tv_distance.setText(distance + "m");
        } else if (distance < 1000 * 1000) {
            tv_distance.setText(Util.tran0_00((distance / 1000) + "") + "km");
        } else {
            tv_distance.setText("> 1000km");
        }

        // Maps the store code to a label: "1" is quick repair, "2" is beauty, "3" is modification,
        // and any other value gets the general label.
        tv_directStore.setText(store.equals("1") ? "快修" : (store.equals("2") ? "美容" : (store.equals("3") ? "改装" : "综合")));
        rb_star.setStar(star);
        text_star.setText(star + "分");
    }
}
