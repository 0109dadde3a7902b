/*
 * Binds each collected article to a row. The article image is loaded with Picasso by appending the
 * item's image name to a fixed server image path, resized to 300 by 300 pixels. The title, time
 * and daily text go into the row's three text views.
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

public class CollectionArticleAdapter extends BaseQuickAdapter<MyCollectsBean.DataBean.ArticleListBean, BaseViewHolder> {
    Context context;

    public CollectionArticleAdapter(Context context, @Nullable List<MyCollectsBean.DataBean.ArticleListBean> data) {
        // The single row layout is passed to the base adapter, which inflates it and calls convert
        // for each item.
        super(R.layout.adapter_collection_article, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectsBean.DataBean.ArticleListBean item) {
        ImageView image_article = helper.getView(R.id.image_article);
        TextView text_article_name = helper.getView(R.id.text_article_name);
        TextView text_article_time = helper.getView(R.id.text_article_time);
        TextView text_article_author = helper.getView(R.id.text_article_author);

        String dateTime = item.getDateTime();
        String ticleName = item.getTicleName();
        item.getTicleId();
        String daily = item.getDaily();
        String ticleimages = item.getTicleimages();

        // The image name is appended as is, so it must be a bare file name relative to the server
        // image path.
        Picasso.with(context).load("http://app.shop.example/new_line_server/images/" + ticleimages).resize(300, 300).into(image_article);
        text_article_name.setText(ticleName);
        text_article_time.setText(dateTime);
        text_article_author.setText(daily);
    }
}
