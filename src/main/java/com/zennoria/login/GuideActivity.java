/*
 * Shows a fixed set of guide images in a ViewPager through GuidePagerAdapter. The enter view is
 * visible only while the last page is selected. Tapping it or the skip view opens the home route
 * through ARouter and finishes this activity.
 */
package com.zennoria.login;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import ui.zennoria.com.base.activity.BaseActivity;

public class GuideActivity extends BaseActivity{

    private ViewPager viewpager;
    private GuidePagerAdapter guideadapter;
    /**
     * The page count comes from this array, and onPageSelected compares against imgs.length-1, so
     * adding an image moves the last-page check along with it.
     */
    private  int[] imgs = {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3,R.mipmap.guide4};
    private  View view, viewSkip;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {

        initView();
    }

    private void initView(){
        view = findViewById(R.id.view);
        viewSkip = findViewById(R.id.view_skip);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gotoMainActivity();

            }
        });
        viewSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gotoMainActivity();

            }
        });

        viewpager = ((ViewPager)findViewById(R.id.viewpager));

        guideadapter = new GuidePagerAdapter(imgs,this);
        viewpager.setAdapter(guideadapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                // With four images, only position 3 shows the view, and swiping back hides it
                // again. No code here sets its visibility before the first page change, so that
                // depends on the layout.
                if(position==imgs.length-1){
                    showGotoMainBtn(true);
                }else{
                    showGotoMainBtn(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    private void gotoMainActivity(){
        // Navigation to the home route is started before this activity finishes.
        ARouter.getInstance().build("/app/HomeActivity").navigation();
        activityFinish();

    }
    private void showGotoMainBtn(boolean isVisiable){
        if(isVisiable){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setUi() {
        return TRANSPARENCYBAR;
    }
}
