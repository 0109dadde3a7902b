/*
 * Home-screen template pairing a ViewPager with a BottomNavigationViewEx from its layout. initData
 * finds both views and sets the bar's item shifting, shifting and animation through three boolean
 * hooks that all default to false. The status bar is made transparent.
 */
package ui.zennoria.com.base.activity;

import android.support.v4.view.ViewPager;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ui.zennoria.com.R;

/**
 * <pre>
 *     desc   : 项目首页背景模板
 */
public class BaseNavigationActivity extends BaseActivity {
    private ViewPager mViewpager;
    private BottomNavigationViewEx mBnve;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_base_navigation;
    }

    @Override
    protected void initData() {
        // The views are looked up directly; initData runs from onCreate after setContentView, so
        // they already exist.
        mViewpager = findViewById(R.id.viewpager);
        mBnve = findViewById(R.id.bnve);
        mBnve.enableItemShiftingMode(setItemShiftingMode());
        mBnve.enableShiftingMode(setShiftingMode());
        mBnve.enableAnimation(setAnimation());
    }

    /**
     * 大于3个item，item会跳动
     * @return
     */
    protected boolean setItemShiftingMode() {
        return false;
    }

    /**
     * 是否开启ShiftingMode
     * @return
     */
    protected boolean setShiftingMode() {
        return false;
    }

    /**
     * item点击动画
     * @return
     */
    protected boolean setAnimation() {
        return false;
    }

    @Override
    protected int setUi() {
        return TRANSPARENCYBAR;
    }
}
