/*
 * Binds each set meal of a store into a row with its image, name and current price. The image is a
 * file name appended to the server image path and scaled to 300 by 300 pixels by Picasso, and the
 * class wires no clicks.
 */
package com.eb.xinganxian.controler.store.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.StoresDetailDataBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreServeCardAdapter extends BaseQuickAdapter<StoresDetailDataBean.DataBean.SetmealListBean, BaseViewHolder> {

    private Context context;

    public StoreServeCardAdapter(Context context, @Nullable List<StoresDetailDataBean.DataBean.SetmealListBean> data) {
        super(R.layout.adapter_store_server_card_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresDetailDataBean.DataBean.SetmealListBean item) {
        Picasso.with(context).load("http://app.storefront.example/new_line_server/images/" + item.getImg()).resize(300, 300).into((ImageView) helper.getView(R.id.img_picture));
        // The calls chain because each setText returns the same holder.
        helper.setText(R.id.tv_content, item.getMeal_name())
                .setText(R.id.tv_money, "￥" + item.getCurrent_price());
    }
}
