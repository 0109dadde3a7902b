/*
 * Checks under Robolectric that each home tab fills from the backend: the shop tab's goods,
 * function entries and city, the stores list, the sort tab's services and goods pages, and the
 * mine tab's user name. startHome logs in and grants fine location, then builds home into the
 * shared home field. Each test finds its fragment among those the fragment manager holds and waits
 * for its content, since the loads answer asynchronously. One test backs out of a first home
 * screen and builds a second one in the same process.
 */
package com.eb.xinganxian.controler.home;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.home.fragment.CommoditySortFragment;
import com.eb.xinganxian.controler.home.fragment.MinePersonalDataFragment;
import com.eb.xinganxian.controler.home.fragment.ServeSortFragment;
import com.eb.xinganxian.controler.home.fragment.ShopFragment2;
import com.eb.xinganxian.controler.home.fragment.StoreFragment;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's tabs load their content from the backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends BackendTest {

    /**
     * Set by startHome or directly by a test. A new test instance for each method keeps it from
     * carrying over between tests.
     */
    private HomeActivity home;

    private void startHome() {
        login();
        // The grant is in place before the activity is built, so it already holds while setup
        // runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void shopTabLoadsGoodsAndLocation() throws Exception {
        startHome();
        final View shop = fragment(ShopFragment2.class, home.getSupportFragmentManager().getFragments()).getView();
        final RecyclerView goods = shop.findViewById(R.id.recycler_commodity);
        // Waiting for the three goods also means the home data has answered before the function
        // list and city are read.
        waitUntil(() -> count(goods) == 3);
        // service types from the backend come before the three fixed entries
        RecyclerView functions = shop.findViewById(R.id.recycler_function);
        // The fixed entries come last, so the final one is read at index count minus one.
        assertEquals("更多", ((com.eb.xinganxian.data.model.bean.GetHomeDataBean2.DataBean.ShopTypeListBean)
                ((BaseQuickAdapter) functions.getAdapter()).getData().get(count(functions) - 1)).getShopTypeName());
        assertEquals("天河区", ((TextView) shop.findViewById(R.id.text_city)).getText().toString());
    }

    /** Backed out of and opened again in the same process, the app shows its shop tab with the city. */
    @Test
    public void homeOpensAgainAfterBackingOut() throws Exception {
        login();
        // all that the home screen asks for is granted, so each home screen posts "local" at its start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDataConfig.PERMISSION);
        // The first home is backed out of and taken through pause, stop and destroy, so whatever
        // it leaves in the process is present when the second home starts.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        first.get().onBackPressed();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final View shop = fragment(ShopFragment2.class, home.getSupportFragmentManager().getFragments()).getView();
        // The city is polled rather than read at once, because it is filled in after setup.
        waitUntil(() -> "天河区".equals(((TextView) shop.findViewById(R.id.text_city)).getText().toString()));
    }

    @Test
    public void storesTabListsStores() throws Exception {
        startHome();
        View stores = fragment(StoreFragment.class, home.getSupportFragmentManager().getFragments()).getView();
        final RecyclerView list = ((PullLoadMoreRecyclerView) stores.findViewById(R.id.recyclerView)).getRecyclerView();
        // Only a non-empty list is required here; the store count is not checked.
        waitUntil(() -> count(list) > 0);
    }

    @Test
    public void sortTabListsServicesAndGoods() throws Exception {
        startHome();
        // Clicking the classify tab brings up the sort fragment, whose child fragment manager
        // holds the services page and the goods page.
        home.findViewById(R.id.i_classify).performClick();
        final List<Fragment> pages = fragment(com.eb.xinganxian.controler.home.fragment.SortFragment.class,
                home.getSupportFragmentManager().getFragments()).getChildFragmentManager().getFragments();
        final RecyclerView services = ((PullLoadMoreRecyclerView) fragment(ServeSortFragment.class, pages).getView().findViewById(R.id.recyclerView)).getRecyclerView();
        final RecyclerView goods = ((PullLoadMoreRecyclerView) fragment(CommoditySortFragment.class, pages).getView().findViewById(R.id.recycler_sort_content)).getRecyclerView();
        waitUntil(() -> count(services) > 0 && count(goods) > 0);
    }

    @Test
    public void mineTabShowsTheUser() throws Exception {
        startHome();
        final Fragment mine = fragment(com.eb.xinganxian.controler.home.fragment.MineFragment.class, home.getSupportFragmentManager().getFragments());
        // The personal-data page may be missing or have no view on early polls, so the check
        // returns false until the page exists and its name text matches.
        waitUntil(() -> {
            for (Fragment page : mine.getChildFragmentManager().getFragments()) {
                if (page instanceof MinePersonalDataFragment && page.getView() != null) {
                    return "李明".equals(((TextView) page.getView().findViewById(R.id.text_name)).getText().toString());
                }
            }
            return false;
        });
    }
}
