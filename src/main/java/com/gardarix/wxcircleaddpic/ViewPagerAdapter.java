/*
 * Feeds a ViewPager one full-size ImageView per image path. http paths load from the web with
 * Picasso and other paths load from a file. Each page's key object is its own view, which
 * isViewFromObject and destroyItem rely on.
 */
package com.gardarix.wxcircleaddpic;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * 大图浏览，每页一张图片
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<String> imgList;

    public ViewPagerAdapter(Context context, ArrayList<String> imgList) {
        this.mContext = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = imgList.get(position);
        if (path.startsWith("http")) {
            Picasso.with(mContext).load(path).into(imageView);
        } else {
            Picasso.with(mContext).load(new File(path)).into(imageView);
        }
        // The view must be added to the container before it is returned, because the pager only
        // displays children it holds.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The default, POSITION_UNCHANGED, would keep each page at its old index after a removal and
     * could still show the deleted image.
     */
    @Override
    public int getItemPosition(Object object) {
        // 删除图片后重建全部页面
        return POSITION_NONE;
    }
}
