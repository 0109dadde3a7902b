/*
 * Builds the after-sales screen as a tab strip over a pager of five fragments: all, waiting
 * confirmation, waiting returns, waiting receiving and waiting refund. initData sets the title and
 * then calls fragment(), which creates each fragment with its tab title as a "title" argument and
 * hands the fragments and a matching title list to one pager adapter. The same string resources
 * feed both the arguments and the tab labels, so each page and its tab carry the same text. The
 * return button finishes the activity.
 */
package com.eb.xinganxian.controler.order;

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
import com.eb.xinganxian.controler.order.fragment.AfterSalesAllFragment;
import com.eb.xinganxian.controler.order.fragment.AfterSalesWaitConfirmedFragment;
import com.eb.xinganxian.controler.order.fragment.AfterSalesWaitReceivingFragment;
import com.eb.xinganxian.controler.order.fragment.AfterSalesWaitRefundFragment;
import com.eb.xinganxian.controler.order.fragment.AfterSalesWaitReturnsFragment;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.adapter.BaseFragmentPageAdapter;

/**
 * @Description：售后Activity
 */
public class AfterSalesActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Reassigned for each fragment, so every fragment gets its own new Bundle and no two fragments
     * share argument objects.
     */
    private Bundle bundle;
    private AfterSalesAllFragment afterSalesAllFragment;
    private AfterSalesWaitConfirmedFragment afterSalesWaitConfirmedFragment;
    private AfterSalesWaitReceivingFragment afterSalesWaitReceivingFragment;
    private AfterSalesWaitRefundFragment afterSalesWaitRefundFragment;
    private AfterSalesWaitReturnsFragment afterSalesWaitReturnsFragment;

    @Override
    protected int setLayoutId() {
        // Reuses the my-order layout, which must contain every id bound above, including
        // tab_layout and viewPager.
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData() {
        textTitle.setText("售后");
        // Runs after the bound views exist, because fragment() attaches the adapter to viewPager
        // and links tabLayout to it.
        fragment();
    }

    /**
     * 加载Fragment
     */
    private void fragment() {
        afterSalesAllFragment = new AfterSalesAllFragment();
        // A fresh Bundle before each setArguments call; reusing the previous one would change the
        // first fragment's title as well.
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.afterSales_all));
        afterSalesAllFragment.setArguments(bundle);

        afterSalesWaitConfirmedFragment = new AfterSalesWaitConfirmedFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.afterSales_wait_confirmed));
        afterSalesWaitConfirmedFragment.setArguments(bundle);

        afterSalesWaitReturnsFragment = new AfterSalesWaitReturnsFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.afterSales_wait_returns));
        afterSalesWaitReturnsFragment.setArguments(bundle);

        afterSalesWaitReceivingFragment = new AfterSalesWaitReceivingFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.afterSales_wait_receiving));
        afterSalesWaitReceivingFragment.setArguments(bundle);

        afterSalesWaitRefundFragment = new AfterSalesWaitRefundFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.afterSales_wait_refund));
        afterSalesWaitRefundFragment.setArguments(bundle);

        // Fragment order and title order must match index for index: position 0 is "all", position
        // 2 is waiting returns, and so on, so reordering one list without the other mislabels the
        // tabs.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(afterSalesAllFragment);
        fragmentList.add(afterSalesWaitConfirmedFragment);
        fragmentList.add(afterSalesWaitReturnsFragment);
        fragmentList.add(afterSalesWaitReceivingFragment);
        fragmentList.add(afterSalesWaitRefundFragment);
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.afterSales_all));
        titleList.add(getString(R.string.afterSales_wait_confirmed));
        titleList.add(getString(R.string.afterSales_wait_returns));
        titleList.add(getString(R.string.afterSales_wait_receiving));
        titleList.add(getString(R.string.afterSales_wait_refund));
        // The adapter receives the support fragment manager and both lists, so the pages are held
        // as fragments of this activity.
        BaseFragmentPageAdapter fragmentPageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(fragmentPageAdapter);
        // Called after setAdapter so the tab strip is built from the adapter already attached to
        // the pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.image_return)
    public void onViewClicked(View view) {
        // Only the return button is routed here; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
        }
    }

    @Override
    protected int setUi() {
        // Asks the base activity for its light status bar mode.
        return STATUSBARLIGHTMODE;
    }
}
