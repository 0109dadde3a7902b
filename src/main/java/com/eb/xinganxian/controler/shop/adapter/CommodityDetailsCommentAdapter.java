/*
 * Binds one product review per row: the reviewer's picture, the name with a fallback, the score as
 * text and as stars, the formatted time and text, and a horizontal nested list of the review's
 * attached images. Each bind builds a fresh CommodityDetailsImageAdapter from the comma-separated
 * image names. It also swaps the spacing decoration, keeping the current one in the RecyclerView's
 * tag so that recycled rows do not pile up decorations.
 */
package com.eb.xinganxian.controler.shop.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.CommodityDetailsBean;
import com.hedgehog.ratingbar.RatingBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.zennoria.com.util.DateUtils;
import ui.zennoria.com.util.DisplayUtil;

public class CommodityDetailsCommentAdapter extends BaseQuickAdapter<CommodityDetailsBean.DataBean.ContentBean, BaseViewHolder> {
    private Context context;

    /**
     * The context is kept for Picasso loads, dp conversion and the nested adapter and layout
     * manager created on every bind.
     */
    public CommodityDetailsCommentAdapter(Context context,@Nullable List<CommodityDetailsBean.DataBean.ContentBean> data) {
        super(R.layout.adapter_commodity_details_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailsBean.DataBean.ContentBean item) {
        // The picture is loaded only when a file name is present, and cleared otherwise; the name
        // is appended to the image base path.
        if (!TextUtils.isEmpty(item.getImp())){
            Picasso.with(context)
                    .load("http://media.example/new_line_server/images/" + item.getImp())
                    .resize(300, 300)
                    .into((ImageView) helper.getView(R.id.img_picture));
        } else {
            // Cancelling matters for recycled rows: otherwise a load started for an earlier review
            // could finish later and put that picture back into this row.
            Picasso.with(context).cancelRequest((ImageView) helper.getView(R.id.img_picture));
            helper.setImageDrawable(R.id.img_picture, null);
        }
        // An empty user name falls back to a fixed anonymous label, and three zeros are appended
        // to the time to turn seconds into milliseconds before formatting, e.g. 1500000000 becomes
        // 1500000000000.
        helper.setText(R.id.tv_content, !TextUtils.isEmpty(item.getUserName()) ? item.getUserName() : "匿名用户")//昵称
                .setText(R.id.text_content_score, item.getScale() + "分")
                .setText(R.id.tv_time, DateUtils.stampToDate(item.getTime() + "000", "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_wenzhang, item.getContent());
        RatingBar ratingBar_simple = helper.getView(R.id.rating_content);
        // The same score that is shown as text also sets the number of stars.
        ratingBar_simple.setStar(Float.valueOf(item.getScale()));
        // An empty image field gives an empty list, while "a.jpg,b.jpg" splits into two entries
        // for the nested adapter.
        CommodityDetailsImageAdapter commodityDetailsImageAdapter = new CommodityDetailsImageAdapter(context,
                TextUtils.isEmpty(item.getContentImages()) ? new ArrayList<>() : Arrays.asList(item.getContentImages().split(",")));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The decoration added on an earlier bind of this recycled view is stored under the view's
        // own id as tag key; removing it first keeps the spacing from adding up across binds.
        Object oldDecoration = recyclerView.getTag(R.id.recyclerView);
        if (oldDecoration instanceof RecyclerView.ItemDecoration) {
            recyclerView.removeItemDecoration((RecyclerView.ItemDecoration) oldDecoration);
        }
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first image gets 13 dp on the outer left, the last image gets 13 dp on the
                // outer right, and every other image gets 5 dp on each side; with three images,
                // position 0 gets 13/5, position 1 gets 5/5 and position 2 gets 5/13.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DisplayUtil.dip2px(context, 13);
                    outRect.right = DisplayUtil.dip2px(context, 5);
                } else if (parent.getChildAdapterPosition(view) == Arrays.asList(item.getContentImages().split(",")).size() - 1) {
                    outRect.left = DisplayUtil.dip2px(context, 5);
                    outRect.right = DisplayUtil.dip2px(context, 13);
                } else {
                    outRect.left = DisplayUtil.dip2px(context, 5);
                    outRect.right = DisplayUtil.dip2px(context, 5);
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        // Storing the decoration in the tag is what lets the next bind find and remove it.
        recyclerView.setTag(R.id.recyclerView, itemDecoration);
        recyclerView.setAdapter(commodityDetailsImageAdapter);
    }
}
