/*
 * Shows the user's service packages as cards with a labelled package name, a description, the
 * price and an image. Picasso loads the image from the server image path plus the item's image
 * file name and scales it to 300x300. The Context is kept only for Picasso.
 */
package com.eb.xinganxian.controler.personage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyServerPackagesBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ServiceCardAdapter extends BaseQuickAdapter<GetMyServerPackagesBean.DataBean, BaseViewHolder> {

    private Context context;

    public ServiceCardAdapter(Context context, @Nullable List<GetMyServerPackagesBean.DataBean> dataBeanList) {
        super(R.layout.adapter_service_card, dataBeanList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyServerPackagesBean.DataBean item) {
        // Name and description get the prefixes 套餐名称 ("package name") and 套餐描述 ("description").
        // The price goes into the text_article_author view with no prefix.
        helper.setText(R.id.text_set_meal_name, "套餐名称：" + item.getMealName()).setText(R.id.text_set_meal_des, "套餐描述：" + item.getDescription()).setText(R.id.text_article_author, item.getPrice());
        Picasso.with(context).load("http://app.example/new_line_server/images/" + item.getImg()).resize(300, 300).into((ImageView) helper.getView(R.id.image_set_meal));
    }
}
