/*
 * Shows the user's orders in five tabs: all, obligation, wait-shipments, wait-receiving and
 * completed. The screen can open on any of these tabs: the launching bundle's position picks the
 * first tab shown, so fragment() has to build and attach the pages before setCurrentItem runs. The
 * right-hand title text opens the after-sales screen.
 */
package com.eb.xinganxian.controler.personage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.order.AfterSalesActivity;
import com.eb.xinganxian.controler.personage.fragment.OrderAllFragment;
import com.eb.xinganxian.controler.personage.fragment.OrderCompletedFragment;
import com.eb.xinganxian.controler.personage.fragment.OrderObligationFragment;
import com.eb.xinganxian.controler.personage.fragment.OrderWaitReceivingFragment;
import com.eb.xinganxian.controler.personage.fragment.OrderWaitShipmentsFragment;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.adapter.BaseFragmentPageAdapter;
import ui.zennoria.com.util.IntentUtil;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.text_right)
    TextView textRight;
    private OrderAllFragment orderAllFragment;
    /**
     * Reused holder. Each fragment gets a newly created Bundle, so their arguments stay separate.
     */
    private Bundle bundle;
    private OrderObligationFragment orderObligationFragment;
    private OrderWaitShipmentsFragment orderWaitShipmentsFragment;
    private OrderWaitReceivingFragment orderWaitReceivingFragment;
    private OrderCompletedFragment orderCompletedFragment;
    /**
     * Index of the tab to show first, taken from the launching bundle. Bundle.getInt gives 0, the
     * all-orders tab, when the key is missing.
     */
    private int position;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData() {
        position = baseBundle.getInt("position");
        textTitle.setText("我的订单");
        textRight.setText("售后");
        fragment();
        // Must come after fragment(), because before the adapter is set the pager has no pages to
        // select.
        viewPager.setCurrentItem(position);
    }


    private void fragment() {
        orderAllFragment = new OrderAllFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.order_all));
        orderAllFragment.setArguments(bundle);

        orderObligationFragment = new OrderObligationFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.order_obligation));
        orderObligationFragment.setArguments(bundle);

        orderWaitShipmentsFragment = new OrderWaitShipmentsFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.order_wait_shipments));
        orderWaitShipmentsFragment.setArguments(bundle);

        orderWaitReceivingFragment = new OrderWaitReceivingFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.order_wait_receiving));
        orderWaitReceivingFragment.setArguments(bundle);

        orderCompletedFragment = new OrderCompletedFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.order_completed));
        orderCompletedFragment.setArguments(bundle);

        // position indexes this list, so a position of 2 opens the wait-shipments tab. titleList
        // below must keep the same order.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(orderAllFragment);
        fragmentList.add(orderObligationFragment);
        fragmentList.add(orderWaitShipmentsFragment);
        fragmentList.add(orderWaitReceivingFragment);
        fragmentList.add(orderCompletedFragment);

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.order_all));
        titleList.add(getString(R.string.order_obligation));
        titleList.add(getString(R.string.order_wait_shipments));
        titleList.add(getString(R.string.order_wait_receiving));
        titleList.add(getString(R.string.order_completed));

        BaseFragmentPageAdapter fragmentPageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(fragmentPageAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Handles both title-bar actions: the back arrow closes the screen, and the right-hand text
     * opens AfterSalesActivity.
     */
    @OnClick({R.id.image_return, R.id.text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.text_right:
                IntentUtil.startActivity(this, AfterSalesActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
