/*
 * Binds each service item of a service card's details into a row with its picture, name, price and
 * count. Missing pictures, names and prices get fallbacks, so a recycled row never keeps the
 * earlier row's content.
 */
package com.eb.xinganxian.controler.store.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.ServerCardDetailsBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ServerCardPackagesAdapter extends BaseQuickAdapter<ServerCardDetailsBean.DataBean.ServieBean, BaseViewHolder> {

    private Context context;

    public ServerCardPackagesAdapter(Context context, @Nullable List<ServerCardDetailsBean.DataBean.ServieBean> data) {
        super(R.layout.adapter_server_card_packages, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerCardDetailsBean.DataBean.ServieBean item) {
        // A null picture cancels any pending Picasso load for this recycled ImageView and clears
        // it, so an earlier row's image can't show or arrive late.
        if (item.getPictures() != null) {
            // The picture is a file name appended to the server image path, scaled to 300 by 300
            // pixels.
            Picasso.with(context).load("http://app.storefront.example/new_line_server/images/" + item.getPictures()).resize(300, 300).into((ImageView) helper.getView(R.id.img_picture));
        } else {
            Picasso.with(context).cancelRequest((ImageView) helper.getView(R.id.img_picture));
            helper.setImageDrawable(R.id.img_picture, null);
        }
        // A null name shows empty text and a null price shows a placeholder price; the count is
        // turned into text.
        helper.setText(R.id.tv_content, item.getName() == null ? "" : item.getName())
                .setText(R.id.tv_money, item.getPrice() == null ? "￥???" : "￥" + item.getPrice())
                .setText(R.id.text_number, item.getNum() + "");

    }
}
