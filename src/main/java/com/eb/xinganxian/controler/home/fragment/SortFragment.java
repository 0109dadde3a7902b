/*
 * Shows a category screen with two pages in a ViewPager: the service category page at position 0
 * and the commodity category page at position 1. initData hides the left header icon, shows the
 * right icon as a search button and calls fragment(), which builds the two child fragments, the
 * pager adapter and a custom view for each tab. A tab's text view is disabled while the tab is
 * selected and enabled again when it loses selection. A bus message with code "goServerAll" jumps
 * to the service page. The search button opens SearchActivity with a type that depends on the
 * current page.
 */
package com.eb.xinganxian.controler.home.fragment;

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
import com.eb.xinganxian.controler.common.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.adapter.BaseFragmentPageAdapter;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

public class SortFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.image_right)
    ImageView imageRight;

    private CommoditySortFragment commoditySortFragment;//商品
    private ServeSortFragment serveSortFragment;//服务
    /**
     * Reused for each fragment's arguments, but a new Bundle is created for each one, so the two
     * fragments never share an arguments object.
     */
    private Bundle bundle;
    /**
     * Indexed by tab position in the loop in fragment(); it needs at least as many entries as the
     * adapter has pages, which is two here.
     */
    private String[] titles = {"服务分类", "商品分类"};

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sort;
    }

    @Override
    protected void initData() {
        super.initData();
        // INVISIBLE hides the left icon but keeps its layout space in the header.
        imageLeft.setVisibility(View.INVISIBLE);
        imageRight.setVisibility(View.VISIBLE);
        textTitle.setText("分类");
//        设置搜索按钮背景
        imageRight.setImageResource(R.mipmap.btn_search);

        // Called from initData, so the bound views must already be available when initData runs.
        fragment();


    }


    private void fragment() {

//        商品
        commoditySortFragment = new CommoditySortFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.commoditySort));
        commoditySortFragment.setArguments(bundle);

//        服务
        serveSortFragment = new ServeSortFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.serveSort));
        serveSortFragment.setArguments(bundle);


        // The order here fixes the page positions (0 is services, 1 is commodities), and
        // rxBusOnNext and onViewClicked both rely on it.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(serveSortFragment);//服务分类
        fragmentList.add(commoditySortFragment);//产品分类

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.serveSort));//服务分类
        titleList.add(getString(R.string.commoditySort));//产品分类


        // Uses the child fragment manager because the pages are nested inside this fragment.
        BaseFragmentPageAdapter fragmentPageAdapter = new BaseFragmentPageAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(fragmentPageAdapter);
        // Creates one tab per adapter page, so getTabAt returns a tab for every index the loop
        // below visits.
        tabLayout.setupWithViewPager(viewPager);

        // Each tab's default view is replaced with the custom layout, and its text comes from
        // titles rather than titleList.
        for (int i = 0; i < fragmentPageAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_item_sort);
            // Tab 0 starts out selected, so its text is disabled here to match the state that
            // onTabSelected would set.
            if (i == 0) {
                (tab.getCustomView().findViewById(R.id.tab_text)).setEnabled(false);
            }
            TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
            textView.setText(titles[i]);
        }


        // Keeps the disabled state on the selected tab only: selection disables the tab's text and
        // unselection enables it again.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                (tab.getCustomView().findViewById(R.id.tab_text)).setEnabled(false);
                // Moves the pager to the tapped tab's position.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                (tab.getCustomView().findViewById(R.id.tab_text)).setEnabled(true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {
        super.rxBusOnNext(rxBusMessageBean);
        // Only "goServerAll" is handled; any other code does nothing here beyond the base class
        // handling.
        if (rxBusMessageBean.getCode().equals("goServerAll")) {//跳转服务分类
            viewPager.setCurrentItem(0);
        }
    }

    @OnClick({R.id.image_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_right://搜索
                // Position 1 is the commodity page and sends type "1". Any other position, which
                // is the service page, sends type "4".
                if (viewPager.getCurrentItem() == 1) {//产品
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    IntentUtil.startActivity(getActivity(), SearchActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "4");
                    IntentUtil.startActivity(getActivity(), SearchActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

}
