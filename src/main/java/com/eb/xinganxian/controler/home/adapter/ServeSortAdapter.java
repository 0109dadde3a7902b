/*
 * Binds service type entries into cells that show the type name and an image loaded by Picasso
 * from the server's image folder.
 */
package com.eb.xinganxian.controler.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.SeverListBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ServeSortAdapter extends BaseQuickAdapter<SeverListBean.DataBean, BaseViewHolder> {
    private Context context;

    public ServeSortAdapter(Context context, @Nullable List<SeverListBean.DataBean> data) {
        super(R.layout.adapter_serve_sort, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeverListBean.DataBean item) {
        helper.setText(R.id.text_name, item.getSerType());
        // The images value is appended to the folder path as is, and the image loads at its
        // original size.
        Picasso.with(context).load("http://app.shop.example/new_line_server/images/" + item.getImages()).into((ImageView) helper.getView(R.id.image_serve_sort));
    }
}
