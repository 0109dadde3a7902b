/*
 * Binds article search results into the collection-article row layout. A cover image is loaded
 * with Picasso from the image-server prefix plus the item's image name and resized to 300x300. The
 * title, date and author text are set as received.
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

public class SearchArticleAdapter extends BaseQuickAdapter<SearchBean.DataBean.ArticleList, BaseViewHolder> {
    Context context;

    public SearchArticleAdapter(Context context, @Nullable List<SearchBean.DataBean.ArticleList> data) {
        super(R.layout.adapter_collection_article, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.DataBean.ArticleList item) {
        ImageView image_article = helper.getView(R.id.image_article);
        TextView text_article_name = helper.getView(R.id.text_article_name);
        TextView text_article_time = helper.getView(R.id.text_article_time);
        TextView text_article_author = helper.getView(R.id.text_article_author);
        String dateTime =item.getDateTime();
        String ticleName = item.getTicleName();
        // The id returned here is not stored or shown.
        item.getTicleId();
        String daily = item.getDaily();
        String ticleimages = item.getTicleimages();

        // There is no empty check here, unlike the review adapters, so a null image name is
        // concatenated as the text "null".
        Picasso.with(context).load("http://app.store.example/new_line_server/images/" + ticleimages)
                .resize(300,300)
                .into(image_article);

        text_article_name.setText(ticleName);
        // The date string is shown as received, with none of the timestamp formatting that the
        // review adapters apply.
        text_article_time.setText(dateTime);
        text_article_author.setText(daily);
    }
}
