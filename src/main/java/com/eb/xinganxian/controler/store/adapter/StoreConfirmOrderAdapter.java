/*
 * Binds each service of an order being confirmed into a row with its thumbnail, name, spec price
 * and spec name, all read straight from the entity.
 */
package com.eb.xinganxian.controler.store.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.entity.StoreConfirmOrderEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreConfirmOrderAdapter extends BaseQuickAdapter<StoreConfirmOrderEntity.ServerList, BaseViewHolder> {

    private Context context;

    public StoreConfirmOrderAdapter(Context context, @Nullable List<StoreConfirmOrderEntity.ServerList> data) {
        super(R.layout.adapter_store_confirm_order, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreConfirmOrderEntity.ServerList item) {
        ImageView img_picture = helper.getView(R.id.img_picture);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_server_spec = helper.getView(R.id.text_server_spec);

        // The thumbnail is loaded as given, without the image path prefix that the other adapters
        // here put before file names.
        Picasso.with(context).load(item.getServerThumb()).resize(300, 300).into(img_picture);

        tv_content.setText(item.getServerName());
        // The price and the spec name get a currency sign and a spec label in front; a null value
        // prints as the text null.
        tv_money.setText("￥" + item.getServerSpecPrice());
        tv_server_spec.setText("服务规格:" + item.getServerSpecName());
    }

}
