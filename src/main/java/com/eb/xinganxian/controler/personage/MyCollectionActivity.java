/*
 * Shows the user's saved items in four swipeable tabs: commodity, shop, article and serve.
 * initData sets the title and builds the pages. fragment() gives each page its own arguments
 * bundle and hands the pages and titles to BaseFragmentPageAdapter. The TabLayout is then linked
 * to the pager.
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
import com.eb.xinganxian.controler.personage.fragment.CollectionArticleFragment;
import com.eb.xinganxian.controler.personage.fragment.CollectionCommodityFragment;
import com.eb.xinganxian.controler.personage.fragment.CollectionServeFragment;
import com.eb.xinganxian.controler.personage.fragment.CollectionShopFragment;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.adapter.BaseFragmentPageAdapter;

public class MyCollectionActivity extends BaseActivity {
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
    private CollectionCommodityFragment collectionCommodityFragment;
    /**
     * Reused holder. A fresh Bundle is assigned before each fragment, so no two fragments share an
     * arguments object.
     */
    private Bundle bundle;
    private CollectionShopFragment collectionShopFragment;
    private CollectionArticleFragment collectionArticleFragment;
    private CollectionServeFragment collectionServeFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initData() {
        textTitle.setText("我的收藏");
        fragment();
    }

    private void fragment() {
        // Each fragment gets a title argument equal to the tab title at the same index in
        // titleList.
        collectionCommodityFragment = new CollectionCommodityFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.collection_commodity));
        collectionCommodityFragment.setArguments(bundle);
        collectionShopFragment = new CollectionShopFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.collection_shop));
        collectionShopFragment.setArguments(bundle);
        collectionArticleFragment = new CollectionArticleFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.collection_article));
        collectionArticleFragment.setArguments(bundle);
        collectionServeFragment = new CollectionServeFragment();
        bundle = new Bundle();
        bundle.putString("title", getString(R.string.collection_serve));
        collectionServeFragment.setArguments(bundle);

        // The page order here must match the order of titleList, because both lists go to the
        // adapter side by side and are matched by index.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(collectionCommodityFragment);
        fragmentList.add(collectionShopFragment);
        fragmentList.add(collectionArticleFragment);
        fragmentList.add(collectionServeFragment);

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.collection_commodity));
        titleList.add(getString(R.string.collection_shop));
        titleList.add(getString(R.string.collection_article));
        titleList.add(getString(R.string.collection_serve));

        BaseFragmentPageAdapter fragmentPageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(fragmentPageAdapter);
        // Links the tabs to the pager so that picking a tab and swiping stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.image_return)
    public void onViewClicked(View view) {
        // Only the back arrow is bound, so only the first case closes the screen; the default
        // branch does nothing.
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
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
