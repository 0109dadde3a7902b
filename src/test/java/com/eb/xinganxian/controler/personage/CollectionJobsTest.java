/*
 * Covers the collections screen for a logged-in user. One test collects a service store from its
 * detail screen and checks each tab: goods, shops, articles and services. It then opens a shop and
 * an article, and un-collects the article from the web view. The other test collects an article
 * from the web view alone and checks the record the backend keeps. Lists are reached through
 * list(pager, tab), which switches the pager, drains the main looper and reads the page fragment's
 * RecyclerView.
 */
package com.eb.xinganxian.controler.personage;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.MineFragment;
import com.eb.xinganxian.controler.home.fragment.StoreFragment;
import com.eb.xinganxian.controler.shop.ShopDetailsActivity;
import com.eb.xinganxian.controler.store.StoreDetailActivity;
import com.eb.xinganxian.data.model.bean.StoresDataBean;
import com.google.gson.JsonObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest extends BackendTest {

    private static RecyclerView list(ViewPager pager, int tab) {
        // Setting the item and idling first gives the page fragment its view; instantiateItem then
        // hands back the fragment for that position.
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
        return ((PullLoadMoreRecyclerView) page.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    private static String text(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    @Test
    public void collectionsOfEveryKindAndUncollectAnArticle() throws Exception {
        login();
        JsonObject article = new JsonObject();
        article.addProperty("userId", 1);
        // An article collection, type "3" with id "1" for user 1, is appended so the articles tab
        // has one row.
        article.addProperty("type", "3");
        article.addProperty("id", "1");
        backend.list("collections").add(article);
        backend.list("collections").remove(3); // the service store 101, collected below from its detail
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains the main looper so the home fragments are attached before they are searched.
        shadowOf(Looper.getMainLooper()).idle();

        // the stores tab's store 101 is collected with the star of its detail
        final RecyclerView stores = list(fragment(StoreFragment.class, home.getSupportFragmentManager().getFragments()));
        waitUntil(() -> count(stores) > 0);
        int position = 0;
        // Scans the store rows for id 101; if that store is not loaded the index runs past the
        // data and the test throws.
        while (!"101".equals(((StoresDataBean.DataBean) ((BaseQuickAdapter) stores.getAdapter()).getData().get(position)).getStoreId())) {
            position++;
        }
        row(stores, position).performClick();
        final StoreDetailActivity storeDetail = follow(home, StoreDetailActivity.class);
        // Waits for the detail content so the star acts on a loaded store.
        waitUntil(() -> text(storeDetail, R.id.tv_content).length() > 0);
        click(storeDetail.findViewById(R.id.image_collection));
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                f.getView().findViewById(R.id.layout_collect).performClick();
            }
        }
        // The intent that the mine fragment started builds the collections activity. Its
        // controller is kept so the screen can be paused and resumed later.
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class, next(home)).setup();
        final ViewPager pager = controller.get().findViewById(R.id.viewPager);

        final RecyclerView goods = list(pager, 0);
        waitUntil(() -> count(goods) == 2);
        assertEquals("全合成机油 5W-30 4L", text(goods, 0, R.id.text_commodity_name));
        final RecyclerView shops = list(pager, 1);
        waitUntil(() -> count(shops) == 2);
        assertEquals("安驰养护专营店", text(shops, 0, R.id.text_shop_name));
        assertEquals("车之家快修天河店", text(shops, 1, R.id.text_shop_name));
        shops.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent shop = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // A collected shop opens ShopDetailsActivity with sortId "2".
        assertEquals("2", shop.getStringExtra("sortId"));
        // the collected service store opens as a shop too
        shops.findViewHolderForAdapterPosition(1).itemView.performClick();
        final ShopDetailsActivity store = Robolectric.buildActivity(ShopDetailsActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        waitUntil(() -> "车之家快修天河店".equals(text(store, R.id.text_shop_name)));
        // Services sit on tab 3 and articles on tab 2; each list call moves the pager to that tab.
        final RecyclerView services = list(pager, 3);
        waitUntil(() -> count(services) == 1);
        assertEquals("精致洗车", text(services, 0, R.id.text_serve_name));
        final RecyclerView articles = list(pager, 2);
        waitUntil(() -> count(articles) == 1);
        assertEquals("冬季用车要注意的五件事", text(articles, 0, R.id.text_article_name));

        // the article opens in the web view, collected; its star un-collects it
        articles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        final WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The loaded URL is the backend base plus the article path carrying the collected id 1.
        assertEquals(backend.base() + "new_line_server/test/test.html?id=1",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.image_right).performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Pausing and resuming the collections screen is followed by the articles list going
        // empty.
        controller.pause().resume();
        waitUntil(() -> count(articles) == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webViewCollectsAnArticle() throws Exception {
        login();
        Bundle extras = new Bundle();
        // The extras describe an article not yet collected: collectionState "0" goes with the
        // default star, and carId "2" becomes the collected id.
        extras.putString("type", "0");
        extras.putString("carId", "2");
        extras.putString("collectionState", "0");
        extras.putString("url", "http://app.store.example/new_line_server/test/test.html?id=2");
        final WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtras(extras)).setup().get();
        ImageView star = page.findViewById(R.id.image_right);
        // Drawables are compared by the resource they were created from.
        assertEquals(R.mipmap.tab_btn_gray_bigstar_default, shadowOf(star.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idle();
        star.performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.tab_btn_gray_bigstar_selected, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The newest collection record is the one just made. Its type is "3" although the type
        // extra was "0", and its id "2" comes from carId.
        JsonObject made = backend.list("collections").get(backend.list("collections").size() - 1).getAsJsonObject();
        assertEquals("3", made.get("type").getAsString());
        assertEquals("2", made.get("id").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
