/*
 * Drives the night-owl store list under Robolectric against the test backend, then carries one
 * store through detail, spec choice and order confirmation. The first test seeds ten extra stores
 * so a second page exists, and narrows the list with three filter tabs through pick. It then
 * checks that committing an order is refused until a plate number is typed. The second test stops
 * the backend before the screen opens, checks the retry row, then starts a new backend and taps
 * that row. openOwl must run before rows() or pick, since both read the list and activity it
 * stores.
 */
package com.eb.xinganxian.controler.owl;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ccj.poptabview.PopTabView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.AwaitPayActivity;
import com.eb.xinganxian.controler.store.StoreConfirmOrderActivity;
import com.eb.xinganxian.controler.store.StoreDetailActivity;
import com.google.gson.JsonObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ui.zennoria.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Night-owl stores: located, filtered, paged; a store opened from here asks for a plate number. */
@RunWith(RobolectricTestRunner.class)
public class OwlJobsTest extends BackendTest {

    /**
     * Set by openOwl, which each test calls once, so both fields belong to the current test.
     */
    private OwlActivity owl;
    private RecyclerView list;

    /** Ten more 24-hour stores, in Shenzhen, so the list has a second page. */
    private void addShenzhenStores() {
        // The store at index 3 is the template; deepCopy leaves the seeded entry unchanged while
        // ids 301 to 310, names, city and district are written onto each copy.
        JsonObject seed = backend.list("stores").get(3).getAsJsonObject();
        for (int i = 0; i < 10; i++) {
            JsonObject s = seed.deepCopy();
            s.addProperty("storeId", 301 + i);
            s.addProperty("name", "深夜店" + i);
            s.addProperty("city", "深圳市");
            s.addProperty("district", "南山区");
            backend.list("stores").add(s);
        }
    }

    private void openOwl() {
        login();
        // Location is granted before the activity is built; the test later reads the district the
        // screen stored under the "city" preference.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        owl = Robolectric.buildActivity(OwlActivity.class).setup().get();
        // The PullLoadMoreRecyclerView wraps the real RecyclerView, whose BaseQuickAdapter data is
        // what rows() returns.
        list = ((PullLoadMoreRecyclerView) owl.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    private List<?> rows() {
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /** Opens a filter tab and picks the row with this name. */
    private void pick(int tab, String name) {
        ((PopTabView) owl.findViewById(R.id.expandpop)).getChildAt(tab).performClick();
        // The chosen tab's choices show in the latest popup window, whose content view is cast to
        // a ListView.
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (name.equals(rows.getAdapter().getItem(i))) {
                // Clicks by position with no view passed; the position doubles as the row id.
                rows.performItemClick(null, i, i);
                return;
            }
        }
        // No row matched, so the test fails with the missing label as its message.
        throw new AssertionError(name);
    }

    @Test
    public void locatedStoresPageFilterAndAnOwlOrderNeedsAPlateNumber() throws Exception {
        addShenzhenStores();
        openOwl();
        // The first page holds 10 of the 14 stores, the 4 seeded ones plus the 10 added.
        waitUntil(() -> rows().size() == 10);
        assertEquals("天河区", PreferenceUtils.getValue("city", ""));
        list.scrollToPosition(10);
        // Scrolling to position 10 loads the next page: 10 + 4 = 14 rows.
        waitUntil(() -> rows().size() == 14);

        list.scrollToPosition(0);
        // Picking a province starts over at a first page of 10 rows. The city then leaves 4 rows,
        // the count before the ten were added. The fourth tab's choice leaves one row, store 104.
        pick(0, "广东省");
        waitUntil(() -> rows().size() == 10);
        pick(1, "广州市");
        waitUntil(() -> rows().size() == 4);
        pick(3, "综合");
        waitUntil(() -> rows().size() == 1);

        // Opening a store from this screen passes its id as a string and sets the isOwl flag.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = shadowOf(owl).peekNextStartedActivity();
        assertEquals("104", detailIntent.getStringExtra("storeId"));
        assertTrue(detailIntent.getBooleanExtra("isOwl", false));
        final StoreDetailActivity detail = follow(owl, StoreDetailActivity.class);
        final RecyclerView services = detail.findViewById(R.id.recyclerView_server_list);
        waitUntil(() -> services.findViewHolderForAdapterPosition(0) != null);
        services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_checkbox).performClick();
        // Drains the main looper so work queued by the checkbox click is done before commit is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.btn_commit).performClick();
        // Commit opens a dialog of specs; its first row is chosen and text_sure confirms it.
        final RecyclerView specs = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitUntil(() -> specs.findViewHolderForAdapterPosition(0) != null);
        specs.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_sure).performClick();

        final StoreConfirmOrderActivity confirm = follow(detail, StoreConfirmOrderActivity.class);
        // For an owl order the plate-number row is shown.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.layout_car_number).getVisibility());
        confirm.findViewById(R.id.layout_plan_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_picker_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.btn_commit).performClick();
        // With no plate typed, commit only shows this toast, and the backend's makes list stays
        // empty.
        waitUntil(() -> "请输入车牌号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.list("makes").size());

        ((EditText) confirm.findViewById(R.id.edit_car_number)).setText("粤A12345");
        confirm.findViewById(R.id.btn_commit).performClick();
        // With a plate, commit finishes the screen and opens AwaitPayActivity, and the stored make
        // carries the typed plate.
        waitUntil(() -> confirm.isFinishing());
        assertEquals(AwaitPayActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        JsonObject make = backend.list("makes").get(0).getAsJsonObject();
        assertEquals("粤A12345", make.get("plateNumber").getAsString());
        // Drains work still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndATapOnItLoadsAgain() throws Exception {
        // The address is read while the backend runs and put in the app.server system property
        // after stop(), so the screen opens with nothing answering there.
        String server = backend.base();
        backend.stop();
        System.setProperty("app.server", server);
        openOwl();
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The failed load shows as the first row; its item view's first child is a ViewGroup, and
        // that group's first child is the retry text.
        ViewGroup error = (ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        assertEquals("加载失败，点击重试", ((TextView) error.getChildAt(0)).getText().toString());
        assertTrue(rows().isEmpty());

        // A new backend replaces the field; without the ten extra stores, the reload brings back
        // only the 4 seeded ones.
        backend = Backend.start();
        error.performClick();
        waitUntil(() -> rows().size() == 4);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
