/*
 * Binds one store review per row into the shared rating layout: avatar, reviewer name, score as
 * text and as stars, formatted time, review text and a horizontal strip of attached images.
 * BaseQuickAdapter calls convert on every bind of a recycled row, so each view that is filled on
 * one branch is reset on the other, which keeps data from the previous item from showing through.
 * The image strip gets a new horizontal LinearLayoutManager and StoreCommentImageAdapter on every
 * bind, plus a spacing decoration that is added only once per RecyclerView.
 */
package com.eb.xinganxian.controler.common.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.store.adapter.StoreCommentImageAdapter;
import com.eb.xinganxian.data.model.bean.StoresCommentsListBean;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import ui.zennoria.com.util.DateUtils;
import ui.zennoria.com.util.DisplayUtil;

public class AllEvaluateAdapter extends BaseQuickAdapter<StoresCommentsListBean.DataBean, BaseViewHolder> {
    /**
     * Used for Picasso loads, for the child image adapter and for dp-to-pixel conversion inside
     * the spacing decoration.
     */
    Context context;
    public AllEvaluateAdapter(Context context, @Nullable List<StoresCommentsListBean.DataBean> data) {
        super(R.layout.adapter_pingfen_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresCommentsListBean.DataBean item) {
        String thumb = item.getThumb();
        String commentsContent = item.getCommentsContent();
        String commentsName = item.getCommentsName();
        String commentsScore = item.getCommentsScore();
        String commentsTime = item.getCommentsTime();
        String commentsImg = item.getCommentsImg();

        ImageView img_picture = helper.getView(R.id.img_picture);
        TextView tv_content = helper.getView(R.id.tv_content);
        RatingBar rating_content = helper.getView(R.id.rating_content);
        TextView text_content_score = helper.getView(R.id.text_content_score);
        TextView tv_time = helper.getView(R.id.tv_time);

        TextView tv_wenzhang = helper.getView(R.id.tv_wenzhang);

        //设置头像
        if(!TextUtils.isEmpty(thumb)){
            Picasso.with(context).load("http://app.store.example/new_line_server/images/" + thumb).resize(300, 300).into(img_picture);
        }else{
            // Cancelling first stops a load started for an earlier item in this recycled row from
            // finishing later and covering the placeholder color.
            Picasso.with(context).cancelRequest(img_picture);
            img_picture.setImageResource(R.color.color_eb);
        }

        // A null or empty name falls back to the anonymous-user label.
        if(TextUtils.isEmpty(commentsName)){
            commentsName = "匿名用户";
        }
        tv_content.setText(commentsName);

        text_content_score.setText(commentsScore + "分");

        // The score must parse as a float, since Float.valueOf throws on null or non-numeric text:
        // "4.5" shows four and a half stars, while "" throws.
        rating_content.setRating(Float.valueOf(commentsScore));

        //日期格式化
        String datetime = commentsTime + "000";
        String stampToDate = DateUtils.stampToDate(datetime, "yyyy-MM-dd HH:mm:ss");
        tv_time.setText(stampToDate);

        tv_wenzhang.setText(commentsContent);

        if(!TextUtils.isEmpty(commentsImg)){
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置图片
            StoreCommentImageAdapter commentImageAdapter = new StoreCommentImageAdapter(context, Arrays.asList(commentsImg.split(",")));
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(commentImageAdapter);
            // A recycled row keeps its decorations, so without this check every rebind would add
            // another one and the offsets would stack.
            if(recyclerView.getItemDecorationCount() == 0){
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);

                        // The first image gets 13dp left and 5dp right, the last gets 5dp left and
                        // 13dp right, and the rest get 5dp on each side. Three images give 13|5,
                        // 5|5, 5|13, which leaves 10dp between neighbours. A single image matches
                        // only this first branch.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.left = DisplayUtil.dip2px(context, 13);
                            outRect.right = DisplayUtil.dip2px(context, 5);
                        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount()-1) {
                            outRect.left = DisplayUtil.dip2px(context, 5);
                            outRect.right = DisplayUtil.dip2px(context, 13);
                        } else {
                            outRect.left = DisplayUtil.dip2px(context, 5);
                            outRect.right = DisplayUtil.dip2px(context, 5);
                        }
                    }
                });
            }
        }else{
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            // Removing the adapter clears images left over from the item previously bound to this
            // row.
            recyclerView.setAdapter(null);
        }

    }
}
