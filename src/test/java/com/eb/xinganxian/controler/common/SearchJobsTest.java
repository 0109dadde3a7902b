/*
 * Covers the search flow under Robolectric, on top of the BackendTest base: the shop tab's search
 * box, the search screen with its hot words and history, the result list, and each kind of detail
 * page. Helpers open the search screen as the shop tab does, read the tag texts out of a flow
 * layout, and submit a typed query. Each step idles the main looper, so posted clicks and
 * callbacks have run before anything is read. History outlives a screen, so the history test
 * builds fresh search activities from the same intent to see what a new screen loads.
 */
package com.eb.xinganxian.controler.common;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.ShopFragment2;
import com.eb.xinganxian.controler.personage.WebViewActivity;
import com.eb.xinganxian.controler.serve.ServeDetailsActivity;
import com.eb.xinganxian.controler.shop.CommodityDetailsActivity;
import com.eb.xinganxian.controler.store.StoreDetailActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends BackendTest {

    /** The search screen as the shop tab's search box opens it. */
    private Intent searchFromShopTab() {
        // Grants fine location before building home, then clicks the search box of the shop-tab
        // fragment found among the manager's fragments. The intent is taken from the home
        // activity's shadow, so this returns null if nothing was started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment2) {
                // Idling before the click lets the work the fragment posted during setup run
                // first.
                shadowOf(Looper.getMainLooper()).idle();
                f.getView().findViewById(R.id.edit_edit).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Gathers the tv_attr_tag text of each child of the given flow layout, in child order. The
     * result's toString reads like [a, b], which the assertions compare against, and an empty
     * layout gives an empty list.
     */
    private static List<String> tags(SearchActivity search, int flowLayout) {
        ViewGroup tags = search.findViewById(flowLayout);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            list.add(((TextView) tags.getChildAt(i).findViewById(R.id.tv_attr_tag)).getText().toString());
        }
        return list;
    }

    /**
     * The first idle lets text-change callbacks run before the right-hand action is pressed. The
     * second lets the submission's posted work finish before the caller checks it.
     */
    private void search(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.edit_search)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.text_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchGoodsKeepsHistoryAcrossScreensUntilCleared() throws Exception {
        Intent intent = searchFromShopTab();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The shop tab opens search with type 1, and the result screen later receives that same
        // type unchanged.
        assertEquals("1", intent.getStringExtra("type"));
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Hot words arrive asynchronously, so the test waits for exactly three tags before
        // checking their order.
        waitUntil(() -> tags(search, R.id.auto_flowlayout_hot_search).size() == 3);
        assertEquals("[机油, 轮胎, 行车记录仪]", tags(search, R.id.auto_flowlayout_hot_search).toString());

        // a hot word searches without entering history
        ((ViewGroup) search.findViewById(R.id.auto_flowlayout_hot_search)).getChildAt(1).performClick();
        // Child 1 is the second hot word, so the started intent must carry that word as
        // Search_content.
        Intent hot = shadowOf(search).getNextStartedActivity();
        assertEquals("轮胎", hot.getStringExtra("Search_content"));

        // A typed query opens the result screen carrying the same type and the text.
        search(search, "机油");
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("type"));
        assertEquals("机油", result.getStringExtra("Search_content"));

        // a later search screen shows the earlier search, and clearing removes it
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Only the typed query is listed: the earlier hot-word click left no history entry.
        assertEquals("[机油]", tags(again, R.id.auto_flowlayout_herstory).toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing empties the layout at once. The third screen, built afterwards, shows the clear
        // was stored and not only removed from the view.
        again.findViewById(R.id.delete_herstory).performClick();
        assertEquals(0, tags(again, R.id.auto_flowlayout_herstory).size());
        shadowOf(Looper.getMainLooper()).idle();
        SearchActivity third = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals(0, tags(third, R.id.auto_flowlayout_herstory).size());
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        // Built straight from an intent with type 1, because only the submit path matters here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", "1");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // A whitespace-only query counts as empty: it shows the empty-content toast, starts
        // nothing and adds no history.
        search(search, "   ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(0, tags(search, R.id.auto_flowlayout_herstory).size());
    }

    /** Results of one kind, as the search screen opens them; the first row is opened. */
    private Intent resultsOpenFirst(String type, String text, int expected) throws Exception {
        // Builds the result screen from an intent with the given type and query, and waits for the
        // adapter to hold exactly the expected number of rows. It checks that the summary line
        // embeds that count, then clicks row 0 and returns whatever that started. For example,
        // type 2 expects one row, so the summary must be the fixed prefix, 1, then the fixed
        // suffix.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("type", type).putExtra("Search_content", text);
        final SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        final RecyclerView list = ((PullLoadMoreRecyclerView) results.findViewById(R.id.recyclerView)).getRecyclerView();
        waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == expected);
        assertEquals("一共搜到" + expected + "个结果", ((TextView) results.findViewById(R.id.tv_rrsult)).getText().toString());
        // Idling lays out the list; findViewHolderForAdapterPosition returns null for a row that
        // is not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(results).getNextStartedActivity();
    }

    @Test
    public void resultsForGoodsShopsServicesAndArticlesOpenTheirPages() throws Exception {
        // Each type leads to its own screen and extra: 1 goods with a string goodId, 2 stores with
        // storeId, 4 services with an int serId, and 3 articles to the web view with type 0.
        Intent goods = resultsOpenFirst("1", "机油", 2);
        assertEquals(CommodityDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("goodId"));

        Intent shop = resultsOpenFirst("2", "快修", 1);
        assertEquals(StoreDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("101", shop.getStringExtra("storeId"));

        Intent service = resultsOpenFirst("4", "洗车", 2);
        assertEquals(ServeDetailsActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(201, service.getIntExtra("serId", 0));

        Intent article = resultsOpenFirst("3", "打蜡", 1);
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("0", article.getStringExtra("type"));
    }
}
