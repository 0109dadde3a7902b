/*
 * Shows the user's reservations in three tabs, reserved, passed and chargeback, each backed by its
 * own fragment class with a title argument. The launching bundle's position selects the opening
 * tab. It is applied only after fragment() has attached the adapter, since the pager needs its
 * pages first.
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
import com.eb.xinganxian.controler.personage.fragment.AlreadyReservationFragment;
import com.eb.xinganxian.controler.personage.fragment.BackReservationFragment;
import com.eb.xinganxian.controler.personage.fragment.PassReservationFragment;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.adapter.BaseFragmentPageAdapter;

public class MyReservationActivity extends BaseActivity {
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
    private AlreadyReservationFragment alreadyReservationFragment;
    private Bundle bundle;
    private PassReservationFragment passedFragment;
    private BackReservationFragment chargebackFragment;
    private int position;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_reservation;
    }

    @Override
    protected void initData() {
        textTitle.setText("我的预约");
        // Defaults to 0, the reserved tab, when the launcher leaves it out. It is read before
        // fragment() runs but applied only after.
        position = baseBundle.getInt("position");
        fragment();
        // Needs the adapter from fragment() to be in place first, or there is no page to select.
        viewPager.setCurrentItem(position);
    }


    private void fragment() {
        alreadyReservationFragment = new AlreadyReservationFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.reserved));
        alreadyReservationFragment.setArguments(bundle);

        passedFragment = new PassReservationFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.passed));
        passedFragment.setArguments(bundle);

        chargebackFragment = new BackReservationFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.chargeback));
        chargebackFragment.setArguments(bundle);

        // position indexes this list: 0 is reserved, 1 is passed and 2 is chargeback. titleList
        // below must keep the same order.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(alreadyReservationFragment);
        fragmentList.add(passedFragment);
        fragmentList.add(chargebackFragment);

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.reserved));
        titleList.add(getString(R.string.passed));
        titleList.add(getString(R.string.chargeback));

        BaseFragmentPageAdapter fragmentPageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(fragmentPageAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * The back arrow closes the screen through the base class's activityFinish.
     */
    @OnClick(R.id.image_return)
    public void onViewClicked() {
        activityFinish();
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
