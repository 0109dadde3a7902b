/*
 * Binds each service in a booking's details to a row. The row shows the name, spec and price with
 * fixed prefixes. The first comma-separated image name is loaded with Picasso, resized to 300 by
 * 300 pixels.
 */
package com.eb.xinganxian.controler.personage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.MyMakeDetailBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MakeDetailsAdapter extends BaseQuickAdapter<MyMakeDetailBean.DataBean.ShopServiceListBean, BaseViewHolder> {
    private Context context;

    public MakeDetailsAdapter(Context context, @Nullable List<MyMakeDetailBean.DataBean.ShopServiceListBean> data) {
        super(R.layout.adapter_make_details, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMakeDetailBean.DataBean.ShopServiceListBean item) {
        helper.setText(R.id.text_serve_name, item.getName())
                .setText(R.id.text_serve_type, "服务规格：" + item.getSpec())
                .setText(R.id.text_serve_price, "￥" + item.getPrice());
        // Example: images a.jpg,b.jpg load only a.jpg. The length check only skips strings made of
        // nothing but commas, which split into zero parts.
        if (item.getImages().split(",").length > 0) {
            Picasso.with(context).load("http://app.shop.example/new_line_server/images/" + item.getImages().split(",")[0]).resize(300, 300).into((ImageView) helper.getView(R.id.image_serve));

        }
    }
}
