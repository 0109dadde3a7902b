/*
 * Lists the user's coupons in three tabs, all built from the same CouponFragment class. Each
 * instance gets a state argument and a matching title. The pages and titles go to
 * BaseFragmentPageAdapter, and the tab strip follows the pager.
 */
package com.eb.xinganxian.controler.personage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.adapter.BaseFragmentPageAdapter;

public class MyCouponActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private CouponFragment waitUseFragment;
    private CouponFragment alreadyUseFragment;
    private CouponFragment expiredFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initData() {
        textTitle.setText("我的优惠券");
        fragment();
    }

    private void fragment() {
        waitUseFragment = new CouponFragment();
        // The state value is the only thing that differs between the three pages: 1, 2 and 3 go
        // with the wait-use, already-used and expired titles, in that order.
        Bundle bundle = new Bundle();
        bundle.putString("state", "1");
        bundle.putString("title", getString(R.string.coupon_wait_use));
        waitUseFragment.setArguments(bundle);

        alreadyUseFragment = new CouponFragment();
        bundle = new Bundle();
        bundle.putString("state", "2");
        bundle.putString("title", getString(R.string.coupon_already_used));
        alreadyUseFragment.setArguments(bundle);

        expiredFragment = new CouponFragment();
        bundle = new Bundle();
        bundle.putString("state", "3");
        bundle.putString("title", getString(R.string.coupon_expired));
        expiredFragment.setArguments(bundle);

        // Fragment order and title order must agree, because the adapter takes the two lists side
        // by side.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(waitUseFragment);
        fragmentList.add(alreadyUseFragment);
        fragmentList.add(expiredFragment);

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.coupon_wait_use));
        titleList.add(getString(R.string.coupon_already_used));
        titleList.add(getString(R.string.coupon_expired));

        BaseFragmentPageAdapter fragmentPageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(fragmentPageAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * The back arrow closes the screen through the base class.
     */
    @OnClick(R.id.image_return)
    public void onClick() {
        activityFinish();
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
