/*
 * Binds each store entry to a row showing its thumbnail, name, type label, address, distance,
 * sales count and a fixed score text. The type code is turned into a label and the distance string
 * into an "m" or "km" text.
 */
package com.eb.xinganxian.controler.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.StoresDataBean;
import com.squareup.picasso.Picasso;

import java.util.List;

import ui.zennoria.com.util.Util;

public class StoreAdapter extends BaseQuickAdapter<StoresDataBean.DataBean, BaseViewHolder> {
    Context context;

    public StoreAdapter(Context context, @Nullable List<StoresDataBean.DataBean> data) {
        super(R.layout.adapter_store, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresDataBean.DataBean item) {
        //图片、门店等级、门店名称、门店地址、距离、计分、销量

        String storename = item.getName();
        String distance = item.getDistance();
        String address = item.getAddress();
        String thumb = item.getThumb();
        item.getStoreId();
        String storestype = item.getStoresType();


        ImageView image_store = (ImageView) helper.getView(R.id.image_store);
        TextView text_store_name = (TextView) helper.getView(R.id.text_store_name);
        TextView text_store_type = (TextView) helper.getView(R.id.text_store_type);
        TextView text_store_address = (TextView) helper.getView(R.id.text_store_address);
        TextView text_store_distance = (TextView) helper.getView(R.id.text_store_distance);

        Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + thumb).into(image_store);
        text_store_name.setText(storename);
        // Codes "1", "2" and "3" pick three fixed labels and any other value the fourth; a null
        // storesType throws NullPointerException here.
        text_store_type.setText(storestype.equals("1") ? "快修" : storestype.equals("2") ? "美容" : storestype.equals("3") ? "改装" : "综合");
        // The label stays visible only for codes "1" to "4", so an unknown code is hidden rather
        // than shown with the fourth label; INVISIBLE keeps its space in the row.
        if (!storestype.equals("1")&&!storestype.equals("2")&&!storestype.equals("3")&&!storestype.equals("4")){
            text_store_type.setVisibility(View.INVISIBLE);
        } else {
            text_store_type.setVisibility(View.VISIBLE);
        }
        text_store_address.setText(address);
        // The distance string is parsed with Double.valueOf, which throws on null or non-numeric
        // text. "850" shows "850m", and "2500" is divided to 2.5 and passed through Util.tran0_00
        // before "km" is appended; 1000000 or more shows "> 1000km".
        if (Double.valueOf(distance) < 1000) {
            text_store_distance.setText(distance + "m");
        } else if (Double.valueOf(distance) < 1000000){
            text_store_distance.setText(Util.tran0_00( Double.valueOf(distance)/1000+"")  + "km");
        }else {
            text_store_distance.setText("> 1000km");
        }

        // Sales appear as the raw getSalesNum value between two fixed texts, and the score view
        // always gets the same fixed text.
        helper.setText(R.id.text_store_sales, "共售"+item.getSalesNum() +"单");
        helper.setText(R.id.text_score,"分");

    }
}
