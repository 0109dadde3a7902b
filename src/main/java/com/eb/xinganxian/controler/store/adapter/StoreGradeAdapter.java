/*
 * Binds each store comment into a row with the commenter's avatar, name, score as text and as
 * stars, formatted time and body. It also fills a nested horizontal RecyclerView with the
 * comment's images through StoreCommentImageAdapter. The inner layout manager and adapter are
 * built anew on every bind, so a recycled row's inner list shows the current comment's images.
 */
package com.eb.xinganxian.controler.store.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.StoresDetailDataBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.zennoria.com.util.DateUtils;

public class StoreGradeAdapter extends BaseQuickAdapter<StoresDetailDataBean.DataBean.CommentsListBean, BaseViewHolder> {
    Context context;

    public StoreGradeAdapter(Context context, @Nullable List<StoresDetailDataBean.DataBean.CommentsListBean> data) {
        super(R.layout.adapter_pingfen_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresDetailDataBean.DataBean.CommentsListBean item) {
        String thumb = item.getThumb();
        String commentsContent = item.getCommentsContent();
        String commentsName = item.getCommentsName();
        String commentsScore = item.getCommentsScore();
        String commentsTime = item.getCommentsTime();
        ImageView img_picture = helper.getView(R.id.img_picture);
        TextView tv_content = helper.getView(R.id.tv_content);
        RatingBar rating_content = helper.getView(R.id.rating_content);
        TextView text_content_score = helper.getView(R.id.text_content_score);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_wenzhang = helper.getView(R.id.tv_wenzhang);


        // The thumb is a file name appended to the server image path.
        Picasso.with(context).load("http://app.storefront.example/new_line_server/images/" + thumb).resize(300, 300).into(img_picture);
        // An empty or null name falls back to the anonymous-user label.
        if (TextUtils.isEmpty(commentsName)) {
            tv_content.setText("匿名用户");
        } else {
            tv_content.setText(commentsName);
        }

        text_content_score.setText(commentsScore + "分");
        // The same score string feeds the text and the stars, so it has to parse as a float; e.g.
        // "4.5" shows 4.5分 and calls setRating(4.5f).
        rating_content.setRating(Float.valueOf(commentsScore));
        // Appending three zeros multiplies the stamp by 1000, e.g. 1500000000 becomes
        // 1500000000000, before it is formatted as year-month-day hours:minutes:seconds.
        tv_time.setText(DateUtils.stampToDate(commentsTime + "000", "yyyy-MM-dd HH:mm:ss"));
        tv_wenzhang.setText(commentsContent);

        // 评论图片横向列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Image names come comma-separated, e.g. "a.jpg,b.jpg" gives two images; an empty or null
        // field gives an empty list, so the strip shows nothing.
        StoreCommentImageAdapter storeCommentImageAdapter = new StoreCommentImageAdapter(context, TextUtils.isEmpty(item.getCommentsImg()) ? new ArrayList<>() : Arrays.asList(item.getCommentsImg().split(",")));
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // With nested scrolling off, the inner strip leaves scroll gestures to the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(storeCommentImageAdapter);
    }
}
