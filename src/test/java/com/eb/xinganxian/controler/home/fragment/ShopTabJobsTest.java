/*
 * Exercises the shop tab's user flows under Robolectric. These are the next appointment, the
 * banners, the function entries, new goods through to buy-now, the coupon dialog with a repeated
 * take, the logged-out prompts, the category pages, and the older ShopFragment hosted on its own.
 * Tests seed or read the backend's lists, build home with fine location granted, and read started
 * activities off the home shadow after idling the main looper. Dialogs are found through
 * ShadowDialog's record of shown dialogs: the coupon dialog is recognised by its coupon list view,
 * and loading by a LoadingDialog that is still showing.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.SearchActivity;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.insure.InsureCarInfoActivity;
import com.eb.xinganxian.controler.personage.ReservationDetailActivity;
import com.eb.xinganxian.controler.personage.WebViewActivity;
import com.eb.xinganxian.controler.serve.ServeContentActivity;
import com.eb.xinganxian.controler.serve.ServeDetailsActivity;
import com.eb.xinganxian.controler.shop.CommodityDetailsActivity;
import com.eb.xinganxian.controler.shoppingcart.ShoppingCartConfirmOrderActivity;
import com.eb.xinganxian.controler.violation.ViolationInquiryActivity;
import com.eb.xinganxian.data.model.bean.GetHomeDataBean2;
import com.eb.xinganxian.data.model.entity.CommodityConfirmOrderEntity;
import com.eb.xinganxian.data.model.bean.GetMyCouponListBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ui.zennoria.com.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTabJobsTest extends BackendTest {

    /**
     * The activity whose started intents nextStarted reads. When a test starts a second home
     * without assigning it, this still points at the first.
     */
    private HomeActivity home;

    private HomeActivity startHome() {
        // Each call builds a fresh home, so calling it twice leaves two live home screens in the
        // process.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static BaseQuickAdapter adapter(RecyclerView recycler) {
        return (BaseQuickAdapter) recycler.getAdapter();
    }

    /**
     * Idles first so that a click's posted start has happened. It then takes one started intent
     * off the shadow, consuming it, and returns its class name, or null when nothing was started.
     */
    private String nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The coupon dialogs shown so far, in the order they were shown. */
    private static List<Dialog> couponDialogs() {
        // ShadowDialog keeps every dialog that was shown, including ones dismissed later, so a
        // coupon dialog is recognised only by holding the coupon recycler. Show order is kept,
        // which lets a test tell the first home's dialog from the second's.
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.recyclerView_shop_coupon) != null) {
                list.add(d);
            }
        }
        return list;
    }

    private static RecyclerView couponList(Dialog dialog) {
        return (RecyclerView) dialog.findViewById(R.id.recyclerView_shop_coupon);
    }

    @Test
    public void shopTabShowsBannersEntriesNextAppointmentAndNewGoods() throws Exception {
        login();
        // Seeds one appointment for user 1 with a single service. The shop tab should show that
        // service and shop name, and open the reservation by its order number.
        JsonObject service = new JsonObject();
        service.addProperty("serId", 201);
        service.addProperty("serName", "精致洗车");
        JsonObject make = new JsonObject();
        make.addProperty("makeId", 1);
        make.addProperty("ordersn", "S20260301000001");
        make.addProperty("userId", 1);
        make.addProperty("shopName", "车之家快修天河店");
        make.addProperty("state", "1");
        make.addProperty("dateTime", 1893477600L);
        JsonArray services = new JsonArray();
        services.add(service);
        make.add("services", services);
        backend.list("makes").add(make);

        home = startHome();
        final View shop = fragment(ShopFragment2.class, home.getSupportFragmentManager().getFragments()).getView();
        final RecyclerView goods = shop.findViewById(R.id.recycler_commodity);
        waitUntil(() -> adapter(goods).getData().size() == 3);
        // Draining every intent home started during setup means the later reads see only what the
        // clicks started.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen started on its own
        }

        // the next appointment opens its reservation
        assertEquals("精致洗车", ((TextView) shop.findViewById(R.id.tv_service_name)).getText().toString());
        assertEquals("车之家快修天河店", ((TextView) shop.findViewById(R.id.tv_store_name)).getText().toString());
        shop.findViewById(R.id.ll_server).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reservation = shadowOf(home).getNextStartedActivity();
        assertEquals(ReservationDetailActivity.class.getName(), reservation.getComponent().getClassName());
        assertEquals("S20260301000001", reservation.getStringExtra("ordersn"));

        // banners: goods, service, web page
        ViewPager pages = (ViewPager) ((Banner) shop.findViewById(R.id.banner_shop)).getChildAt(0);
        // Moving to page 1 and idling lays out the banner's children. Each child is clicked and
        // its started class recorded, and the contains checks accept any order or extra entries.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            opened.add(nextStarted());
        }
        assertTrue(opened.contains(CommodityDetailsActivity.class.getName()));
        assertTrue(opened.contains(ServeDetailsActivity.class.getName()));
        assertTrue(opened.contains(WebViewActivity.class.getName()));

        // function entries: four service types, then insurance, violations and "more"
        RecyclerView functions = shop.findViewById(R.id.recycler_function);
        // Index 0 is the first service type, and indexes 4 to 6 are the three fixed entries.
        assertEquals(7, adapter(functions).getData().size());
        row(functions, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent serve = shadowOf(home).getNextStartedActivity();
        assertEquals(ServeContentActivity.class.getName(), serve.getComponent().getClassName());
        // This entry passes serId as a string, unlike the int serId the search results pass.
        assertEquals("1", serve.getStringExtra("serId"));
        assertEquals("洗车", serve.getStringExtra("serName"));
        row(functions, 4).performClick();
        assertEquals(InsureCarInfoActivity.class.getName(), nextStarted());
        row(functions, 5).performClick();
        // The violations screen starts after asynchronous work, so the test peeks, without
        // consuming, until an intent is pending.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ViolationInquiryActivity.class.getName(), nextStarted());
        row(functions, 6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last entry starts nothing. It switches the home pager to page 3, the page the
        // classify tab selects.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());

        // a new goods opens its page
        row(goods, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent good = shadowOf(home).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), good.getComponent().getClassName());
        // The goodId extra is the first row's numeric id turned into a string, so the expected
        // value is read from the adapter rather than fixed.
        assertEquals(((GetHomeDataBean2.DataBean.NewGoodListBean) adapter(goods).getData().get(0)).getGoodId() + "", good.getStringExtra("goodId"));
        // its page shows the price of its first spec, and buying it now takes that price on
        final CommodityDetailsActivity detail = Robolectric.buildActivity(CommodityDetailsActivity.class, good).setup().get();
        // Waiting for content text means the detail request has answered before the price is read.
        waitUntil(() -> text(detail, R.id.text_content).length() > 0);
        assertEquals("￥45.00", text(detail, R.id.text_price));
        click(detail, R.id.text_buy);
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShoppingCartConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
        // The confirm-order entity nests shops, then goods; the first good of the first shop
        // carries the price without the currency sign.
        assertEquals("45.00", ((CommodityConfirmOrderEntity) buy.getSerializableExtra("confirmOrder")).getShopBeanList().get(0).getGoodBeanList().get(0).getGoodPrice());
    }

    @Test
    public void aCouponIsTakenOnceAndASecondTakeIsRefused() throws Exception {
        login();
        // two home screens list the same platform coupon before either takes it
        home = startHome();
        // Each home shows its own coupon dialog. Waiting for a count of 1, then 2, ties dialog
        // order to home order.
        waitUntil(() -> couponDialogs().size() == 1);
        startHome();
        waitUntil(() -> couponDialogs().size() == 2);
        final Dialog first = couponDialogs().get(0);
        final Dialog other = couponDialogs().get(1);
        // user 1 already holds coupons 1 and 3: only 2 is offered
        assertEquals(1, adapter(couponList(first)).getData().size());
        assertEquals("2", ((GetMyCouponListBean.DataBean) adapter(couponList(first)).getData().get(0)).getCouponId());

        // The take from the first dialog succeeds and closes it. The second dialog still lists the
        // same coupon, because it loaded before the take.
        row(couponList(first), 0).findViewById(R.id.text_get).performClick();
        waitUntil(() -> !first.isShowing());
        row(couponList(other), 0).findViewById(R.id.text_get).performClick();
        // Once no LoadingDialog is showing, the refused request has finished.
        waitUntil(() -> !loading());
        // the server refuses: the coupon stays offered and the user holds it once
        assertTrue(other.isShowing());
        assertEquals(1, adapter(couponList(other)).getData().size());
        // Counts backend rows pairing user 1 with coupon 2; a second accepted take would make this
        // 2.
        int held = 0;
        for (JsonElement e : backend.list("userCoupons")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == 1 && e.getAsJsonObject().get("couponId").getAsInt() == 2) {
                held++;
            }
        }
        assertEquals(1, held);
    }

    @Test
    public void loggedOutTheAppointmentCartAndCouponsAskForALogin() throws Exception {
        home = startHome();
        final View shop = fragment(ShopFragment2.class, home.getSupportFragmentManager().getFragments()).getView();
        // Waiting for both the goods and the coupon dialog means the requests made at setup have
        // answered before the prompts are checked.
        waitUntil(() -> adapter((RecyclerView) shop.findViewById(R.id.recycler_commodity)).getData().size() == 3
                && couponDialogs().size() == 1);
        assertEquals("请登录查看预约详情", ((TextView) shop.findViewById(R.id.tv_service_tip)).getText().toString());
        int[] needLogin = {R.id.ll_server, R.id.fab};
        for (int id : needLogin) {
            // Each guarded click must add exactly one shown dialog, and that latest dialog carries
            // the login prompt.
            int shown = ShadowDialog.getShownDialogs().size();
            shadowOf(Looper.getMainLooper()).idle();
            shop.findViewById(id).performClick();
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
            assertEquals("您尚未登录，请先登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_content)).getText().toString());
        }
        // all three platform coupons are offered; taking one needs a login
        Dialog coupons = couponDialogs().get(0);
        // Logged out, all three platform coupons are offered, with none left out as already held.
        assertEquals(3, adapter(couponList(coupons)).getData().size());
        row(couponList(coupons), 0).findViewById(R.id.text_get).performClick();
        assertEquals("您尚未登录，请先登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_content)).getText().toString());
        // The backend's user coupon list still holds four rows, so the refused take wrote nothing.
        assertEquals(4, backend.list("userCoupons").size());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoriesListServicesAndTheChosenCategorysGoods() throws Exception {
        home = startHome();
        home.findViewById(R.id.i_classify).performClick();
        List<Fragment> pages = fragment(SortFragment.class, home.getSupportFragmentManager().getFragments()).getChildFragmentManager().getFragments();
        final RecyclerView services = ((PullLoadMoreRecyclerView) fragment(ServeSortFragment.class, pages).getView().findViewById(R.id.recyclerView)).getRecyclerView();
        View goodsPage = fragment(CommoditySortFragment.class, pages).getView();
        final RecyclerView types = goodsPage.findViewById(R.id.recycler_sort_type);
        final RecyclerView goods = ((PullLoadMoreRecyclerView) goodsPage.findViewById(R.id.recycler_sort_content)).getRecyclerView();
        // The counts the backend answers with: four services, five categories and two goods in the
        // first category.
        waitUntil(() -> adapter(services).getData().size() == 4 && adapter(types).getData().size() == 5 && adapter(goods).getData().size() == 2);
        // the first category's next page (asked for at once: the page is short) has answered
        waitUntil(() -> "没有更多数据了".equals(((TextView) row(goods, 2)).getText().toString()));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen started on its own
        }

        // Row 1 is the second service, so serId 2 is expected.
        row(services, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent serve = shadowOf(home).getNextStartedActivity();
        assertEquals(ServeContentActivity.class.getName(), serve.getComponent().getClassName());
        assertEquals("2", serve.getStringExtra("serId"));
        assertEquals("保养", serve.getStringExtra("serName"));

        // the second category (tyres) holds goods 3 only
        row(types, 1).performClick();
        // Picking the second category replaces the goods list, so a single row means the old rows
        // were cleared.
        waitUntil(() -> adapter(goods).getData().size() == 1);
        row(goods, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent good = shadowOf(home).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("3", good.getStringExtra("goodId"));
    }

    @Test
    public void oldShopTabHostedByItselfLoadsHomeDataAndOpensItsTiles() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A bare FragmentActivity hosts the old ShopFragment, so nothing else from the home screen
        // runs beside it.
        ActivityController<FragmentActivity> hosting = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = hosting.get();
        // The timer threads alive before the fragment is added, kept so that the countdown's
        // thread can be found later as the difference.
        Set<Thread> timers = timers();
        final ShopFragment shop = new ShopFragment();
        // commitNow runs the add at once, so the fragment's view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        final View view = shop.getView();
        waitUntil(() -> "洗车".equals(((TextView) view.findViewById(R.id.text_1)).getText().toString())
                && couponDialogs().size() == 1);
        // The old layout keeps separate hot and new lists, and each should hold two items.
        assertEquals(2, adapter((RecyclerView) view.findViewById(R.id.recycler_hot)).getData().size());
        assertEquals(2, adapter((RecyclerView) view.findViewById(R.id.recycler_new)).getData().size());
        assertEquals("天河区", ((TextView) view.findViewById(R.id.text_city)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        // ll_2 is the second service tile, so it opens serId 2.
        view.findViewById(R.id.ll_2).performClick();
        Intent serve = shadowOf(host).getNextStartedActivity();
        assertEquals(ServeContentActivity.class.getName(), serve.getComponent().getClassName());
        assertEquals("2", serve.getStringExtra("serId"));
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.text_search).performClick();
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1", search.getStringExtra("type"));
        shadowOf(Looper.getMainLooper()).idle();

        // the seckill countdown's timer stops with the screen
        final Set<Thread> countdown = timers();
        // Removing the threads seen earlier leaves exactly one new timer thread, the one started
        // after the fragment was added.
        countdown.removeAll(timers);
        assertEquals(1, countdown.size());
        hosting.destroy();
        // After the host is destroyed, the test polls until that thread is no longer alive.
        waitUntil(() -> !countdown.iterator().next().isAlive());
    }

    /**
     * Takes a snapshot of live threads whose names start with Timer-, the default name
     * java.util.Timer gives its thread. A new set is built on each call, so callers can change it.
     */
    private static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-")) {
                timers.add(t);
            }
        }
        return timers;
    }

    /**
     * True while any LoadingDialog that ShadowDialog has recorded is still showing.
     */
    private static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
