/*
 * Shows a fixed array of drawable ids as pages of a ViewPager, one center-cropped ImageView per
 * page. Each view is built when the pager asks for a position and removed when the pager drops
 * that page.
 */
package com.zennoria.login;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 引导页图片适配器
 */
public class GuidePagerAdapter extends PagerAdapter {
    private int[] imgs;
    private Context context;

    public GuidePagerAdapter(int[] imgs, Context context) {
        this.imgs = imgs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imgs.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check pairs each
        // page with its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(imgs[position]);
        // The pager expects instantiateItem to add the view to the container; destroyItem removes
        // it again.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
