/*
 * Binds new goods into square grid cells sized from the screen width, each showing the good's
 * image and name. Sizes are set in pixels on every bind, so they follow the current display width.
 */
package com.eb.xinganxian.controler.home.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetHomeDataBean2;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Shop2CommodityAdapter extends BaseQuickAdapter<GetHomeDataBean2.DataBean.NewGoodListBean, BaseViewHolder> {

    public Shop2CommodityAdapter(@Nullable List<GetHomeDataBean2.DataBean.NewGoodListBean> data) {
        super(R.layout.adapter_shop2_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetHomeDataBean2.DataBean.NewGoodListBean item) {
        LinearLayout llCommodity = helper.getView(R.id.ll_commodity);
        ImageView imageView = helper.getView(R.id.iv_commodity);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int with = dm.widthPixels;

        // Integer division gives a third of the width. A 1080px screen makes 360px cells and 260px
        // images, and a 1000px screen rounds down to 333px cells.
        int viewWith = with * 1 / 3;

        // This cast requires the adapter to sit in a RecyclerView with a GridLayoutManager; any
        // other layout manager throws ClassCastException here.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) llCommodity.getLayoutParams();
        layoutParams.width = viewWith;
        layoutParams.height = viewWith;
        llCommodity.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams imageViewLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The image is 100px narrower and 100px shorter than its cell, so it sits inside the
        // square with room to spare.
        imageViewLayoutParams.width = viewWith - 100;
        imageViewLayoutParams.height = viewWith - 100;
        imageView.setLayoutParams(imageViewLayoutParams);
        Picasso.with(mContext).load("http://app.shop.example/new_line_server/images/" + item.getImg()).into((ImageView) helper.getView(R.id.iv_commodity));

        helper.setText(R.id.tv_commodity_name, item.getGoodName());
    }
}
