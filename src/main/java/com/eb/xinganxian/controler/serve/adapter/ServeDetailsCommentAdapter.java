/*
 * Binds one comment row on the service detail screen: the reviewer name or an anonymous label, the
 * score as stars and text, the comment body, a formatted time, and a horizontal strip of attached
 * images. The strip is a nested RecyclerView that gets a fresh CommodityDetailsImageAdapter on
 * every bind. The nested view's tag remembers the spacing decoration added last time, so rebinding
 * a recycled row swaps that decoration instead of stacking another one.
 */
package com.eb.xinganxian.controler.serve.adapter;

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
import com.eb.xinganxian.controler.shop.adapter.CommodityDetailsImageAdapter;
import com.eb.xinganxian.data.model.bean.ServerDetailsBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.zennoria.com.util.DateUtils;
import ui.zennoria.com.util.DisplayUtil;

//服务详情的评论adapter
public class ServeDetailsCommentAdapter extends BaseQuickAdapter<ServerDetailsBean.DataBean.CommentsBean, BaseViewHolder> {
    Context context;

    public ServeDetailsCommentAdapter(Context context, @Nullable List<ServerDetailsBean.DataBean.CommentsBean> data) {
        super(R.layout.adapter_serve_details_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerDetailsBean.DataBean.CommentsBean item) {
        ImageView img_picture = helper.getView(R.id.img_picture);
        TextView tv_content = helper.getView(R.id.tv_content);
        RatingBar rating_content = helper.getView(R.id.rating_content);
        TextView text_content_score = helper.getView(R.id.text_content_score);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_wenzhang = helper.getView(R.id.tv_wenzhang);


        String commName = item.getCommName();
        String commindex = item.getCommindex();
        String comment = item.getComment();
        String commethumb = item.getCommThumb();
        String commdate = item.getCommdate();

        String imagePicturePath = "http://app.carshop.example/new_line_server/images/" + commethumb;
        Picasso.with(context)
                .load(imagePicturePath)
                .resize(300, 300)
                .into(img_picture);
        // An empty or null name falls back to the anonymous-user label.
        if (TextUtils.isEmpty(commName)) {
            tv_content.setText("匿名用户");
        } else {
            tv_content.setText(commName);
        }
        // The score string is parsed as a float for the rating bar and also shown unchanged as
        // text, so "4.5" sets a rating of 4.5 and the text "4.5分".
        rating_content.setRating(Float.parseFloat(commindex));
        text_content_score.setText(commindex + "分");

        tv_wenzhang.setText(comment);
        // Appending three zeros as text multiplies the stamp by 1000; for example, 1600000000
        // becomes 1600000000000 before formatting with the given pattern.
        tv_time.setText(DateUtils.stampToDate(commdate + "000", "yyyy-MM-dd HH:mm:ss"));


        List<String> valCommTime;
        // An empty image string gives an empty list, so the strip shows nothing. Otherwise each
        // comma-separated entry becomes one item of the strip.
        if (TextUtils.isEmpty(item.getCommeimages())) {
            valCommTime = new ArrayList<>();
        } else {
            valCommTime = Arrays.asList(item.getCommeimages().split(","));
        }
        CommodityDetailsImageAdapter commodityDetailsImageAdapter = new CommodityDetailsImageAdapter(context, valCommTime);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Rows are recycled, so this nested RecyclerView may still carry the decoration from an
        // earlier bind. Removing it first keeps the offsets from piling up each time the row is
        // reused.
        Object oldDecoration = recyclerView.getTag();
        if (oldDecoration instanceof RecyclerView.ItemDecoration) {
            recyclerView.removeItemDecoration((RecyclerView.ItemDecoration) oldDecoration);
        }
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spacing is in dp: the first image gets 13 left and 5 right, the last gets 5 left
                // and 13 right, and any other gets 5 on each side. With three images, positions 0,
                // 1 and 2 get 13/5, 5/5 and 5/13. A single image takes the first branch and gets
                // 13/5.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DisplayUtil.dip2px(context, 13);
                    outRect.right = DisplayUtil.dip2px(context, 5);
                } else if (parent.getChildAdapterPosition(view) == Arrays.asList(item.getCommeimages().split(",")).size() - 1) {
                    outRect.left = DisplayUtil.dip2px(context, 5);
                    outRect.right = DisplayUtil.dip2px(context, 13);
                } else {
                    outRect.left = DisplayUtil.dip2px(context, 5);
                    outRect.right = DisplayUtil.dip2px(context, 5);
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setTag(itemDecoration);
        recyclerView.setAdapter(commodityDetailsImageAdapter);
    }
}
