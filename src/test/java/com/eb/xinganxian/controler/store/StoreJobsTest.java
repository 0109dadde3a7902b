/*
 * Drives the store screens end to end under Robolectric against the in-process backend from
 * BackendTest. The tests seed or edit its JSON lists, build activities, tap views, and poll with
 * waitUntil until asynchronous answers land. Each test logs in, then walks one flow: the stores
 * tab with location, filters and paging; a store's detail with coupons, collecting, calling,
 * navigation, chat and links; booking a service with a coupon and paying; buying a service card;
 * coupon thresholds; and sold-out or guest card purchases. Results are checked both on screen and
 * in the backend's lists, such as makes, cardOrders, userCoupons and collections.
 */
package com.eb.xinganxian.controler.store;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.AllEvaluateActivity;
import com.eb.xinganxian.controler.common.AwaitPayActivity;
import com.eb.xinganxian.controler.common.LocationActivity;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.StoreFragment;
import com.eb.xinganxian.controler.personage.MyReservationActivity;
import com.eb.xinganxian.controler.serve.ServeDetailsActivity;
import com.eb.xinganxian.data.model.bean.StoresDataBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stores tab, a store's detail, booking a store's service and buying a service card.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends BackendTest {

    /**
     * Runs after every test so the faked position in the amap.location system property does not
     * carry into later tests.
     */
    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    @Test
    public void storesTabLocatesFiltersPagesAndOpensAStore() throws Exception {
        // Adds eight stores, ids 900 to 907, all of type 1 in Futian. With the stores already in
        // the backend, the list is expected to show ten on the first page and twelve once the end
        // is reached.
        for (int i = 0; i < 8; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("storeId", 900 + i);
            s.addProperty("name", "深圳门店" + i);
            s.addProperty("address", "深圳市福田区");
            s.addProperty("province", "广东省");
            s.addProperty("city", "深圳市");
            s.addProperty("district", "福田区");
            s.addProperty("storesType", 1);
            s.addProperty("lat", 22.54);
            s.addProperty("lng", 114.05);
            s.addProperty("thumb", "s.png");
            s.addProperty("salesNum", 1);
            backend.list("stores").add(s);
        }
        // this device stands in Baiyun district
        System.setProperty("amap.location", "23.1570,113.2730,广州市,白云区");
        login();
        // Grants the location permission before the activity starts, so the tab can locate without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = null;
        // Picks the StoreFragment out of the home activity's fragments. If none is attached, tab
        // stays null and the lookup below throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreFragment) {
                tab = f.getView();
            }
        }
        final RecyclerView list = ((PullLoadMoreRecyclerView) tab.findViewById(R.id.recyclerView)).getRecyclerView();
        // Ten rows means the first page arrived after locating. The stored lat is 23.157, the
        // parsed form of 23.1570 without its trailing zero, and the city preference holds the
        // district name.
        waitUntil(() -> stores(list).size() == 10);
        assertEquals("23.157", PreferenceUtils.getValue("lat", ""));
        assertEquals("白云区", PreferenceUtils.getValue("city", ""));
        // Scrolling to the last row triggers the next page. Twelve rows afterwards shows the
        // remaining stores were appended rather than replacing the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> stores(list).size() == 12);

        ViewGroup filters = tab.findViewById(R.id.expandpop);
        // Child 4 of the filter bar is the ordering tab and row 3 its distance-first entry. All
        // twelve stores stay listed, but store 104 must now come first.
        pick(filters, 4, 3); // order: 距离优先
        waitUntil(() -> stores(list).size() == 12 && "104".equals(stores(list).get(0).getStoreId()));
        // Child 3 is the type tab, and its row 3 narrows the twelve stores to a single one, 102.
        pick(filters, 3, 3); // type: 美容
        waitUntil(() -> stores(list).size() == 1);
        assertEquals("102", stores(list).get(0).getStoreId());

        // Tapping the only row starts StoreDetailActivity with the store id as a string extra.
        row(list, 0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("storeId"));
        // The right-hand image in the tab's title bar opens the location picker.
        click(tab.findViewById(R.id.image_right));
        assertEquals(LocationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeDetailOpenedFromTheListShowsServicesTakesCouponsCollectsCallsAndChats() throws Exception {
        login();
        // With the comments already stored for store 101, this gives six, the count the full
        // evaluation list must reach below.
        addComments(3); // six comments: more than the five shown
        final StoreDetailActivity store = detail("101");
        assertEquals("已售128单", text(store, R.id.tv_sold_order));
        RecyclerView services = store.findViewById(R.id.recyclerView_server_list);
        RecyclerView cards = store.findViewById(R.id.recyclerView_coupon_card);
        RecyclerView coupons = store.findViewById(R.id.recyclerView_coupon);
        assertEquals(2, count(services));
        assertEquals(2, count(cards));
        assertEquals(2, count(coupons)); // coupons 4 and 5; 6 has expired

        // Row 1 of the coupon list is coupon 5. Its take button writes a userCoupons record for
        // user 1, which taken(5) polls for.
        row(coupons, 1).findViewById(R.id.text_get).performClick();
        waitUntil(() -> taken(5));

        // the user collected this store before: the star takes it out, and puts it back
        click(store.findViewById(R.id.image_collection));
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // This is a substring search over the serialized list, so it only proves that no record
        // with id 101 remains, whatever its type or user.
        assertFalse(backend.list("collections").toString().contains("\"id\":\"101\""));
        click(store.findViewById(R.id.image_collection));
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the second tap, the exact record for user 1, type 2 and id 101 must be back.
        assertTrue(backend.list("collections").toString().contains("{\"userId\":1,\"type\":\"2\",\"id\":\"101\"}"));

        assertEquals("查看更多", text(store, R.id.text_look_all));
        // With more than five comments the footer links to the full list. The started intent is
        // built into AllEvaluateActivity, which loads all six comments from the backend.
        click(store.findViewById(R.id.layout_all_evaluate));
        Intent all = shadowOf(store).getNextStartedActivity();
        assertEquals(AllEvaluateActivity.class.getName(), all.getComponent().getClassName());
        AllEvaluateActivity evaluations = Robolectric.buildActivity(AllEvaluateActivity.class, all).setup().get();
        final RecyclerView comments = ((PullLoadMoreRecyclerView) evaluations.findViewById(R.id.recyclerView)).getRecyclerView();
        waitUntil(() -> count(comments) == 6);

        click(store.findViewById(R.id.tv_phone));
        // Confirming in the call dialog starts an ACTION_CALL intent with the store's number.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_tip).performClick();
        Intent call = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020-38880001", call.getDataString());

        // navigation: no map app on this device
        click(store.findViewById(R.id.text_address));
        // Choosing this option in the navigation dialog finds no map app under Robolectric, so a
        // toast appears instead of an intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_take_photo).performClick();
        assertEquals("没有安装高德地图客户端", toast());

        // A chat token is stored before the contact tap. The intent that starts carries the
        // store's chat target as its targetId query parameter.
        PreferenceUtils.commit("rongyun_token", "1@token");
        click(store.findViewById(R.id.text_contact));
        Intent chat = shadowOf(store).getNextStartedActivity();
        assertEquals("sjd9101", chat.getData().getQueryParameter("targetId"));

        // Service rows start ServeDetailsActivity with serId as an int extra, while card rows pass
        // serverCardId as a string.
        row(services, 0).performClick();
        Intent service = shadowOf(store).getNextStartedActivity();
        assertEquals(ServeDetailsActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(201, service.getExtras().getInt("serId"));
        row(cards, 0).performClick();
        assertEquals("301", shadowOf(store).getNextStartedActivity().getStringExtra("serverCardId"));
    }

    @Test
    public void bookAStoreServiceWithACouponThenPayUnpaidByAlipayAndByBalance() throws Exception {
        login();
        StoreDetailActivity store = detail("101");
        // Submitting with no service ticked only shows a toast and starts nothing.
        click(store.findViewById(R.id.btn_commit));
        assertEquals("请选择门店服务", toast());
        RecyclerView services = store.findViewById(R.id.recyclerView_server_list);
        row(services, 1).findViewById(R.id.ll_checkbox).performClick(); // 小保养
        // Ticking a service shows its base price in the footer before any spec is chosen.
        assertEquals("￥299", text(store, R.id.text_price));
        click(store.findViewById(R.id.btn_commit));
        // Submitting with a service opens the spec dialog. Its row 1 sets the price to 459, which
        // the confirm screen then shows.
        Dialog specs = ShadowDialog.getLatestDialog();
        row((RecyclerView) specs.findViewById(R.id.recyclerView), 1).performClick(); // 全合成 459
        specs.findViewById(R.id.text_sure).performClick();
        Intent confirmIntent = shadowOf(store).getNextStartedActivity();
        assertEquals(StoreConfirmOrderActivity.class.getName(), confirmIntent.getComponent().getClassName());

        StoreConfirmOrderActivity confirm = Robolectric.buildActivity(StoreConfirmOrderActivity.class, confirmIntent).setup().get();
        assertEquals("￥459", text(confirm, R.id.text_price));
        click(confirm.findViewById(R.id.btn_commit));
        // Submitting without a planned arrival time is refused with a toast.
        assertEquals("请选择计划到店时间", toast());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the user's coupons have come
        click(confirm.findViewById(R.id.layout_coupon));
        Dialog coupons = ShadowDialog.getLatestDialog();
        row((RecyclerView) coupons.findViewById(R.id.recyclerView), 1).findViewById(R.id.ll_pay_coupon).performClick(); // 满200减30
        coupons.findViewById(R.id.text_sure).performClick();
        assertEquals("-￥30", text(confirm, R.id.text_coupon_money));
        // The price drops by the coupon, 459 - 30 = 429, and is now shown with two decimals, the
        // same form the pay intent carries.
        assertEquals("429.00", text(confirm, R.id.text_price));
        click(confirm.findViewById(R.id.layout_plan_time));
        pickTomorrowAt(10);
        assertTrue(text(confirm, R.id.text_plan_time).endsWith(" 10:00"));
        click(confirm.findViewById(R.id.btn_commit));
        // Submitting posts the booking to the backend asynchronously, so the test polls until the
        // pay screen has been started.
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        assertEquals("429.00", payIntent.getStringExtra("totalPrice"));
        // Store bookings are paid as order type 2, while the service cards below use 3.
        assertEquals("2", payIntent.getStringExtra("selectPayOrderType"));
        // The new booking is the first entry of makes. It is at state 0 until paid, and its
        // ordersn equals the pay intent's orderId.
        JsonObject make = backend.list("makes").get(0).getAsJsonObject();
        assertEquals("0", make.get("state").getAsString());
        assertEquals(payIntent.getStringExtra("orderId"), make.get("ordersn").getAsString());

        AwaitPayActivity pay = Robolectric.buildActivity(AwaitPayActivity.class, payIntent).setup().get();
        // The Alipay attempt ends in a failure toast and leaves the booking at state 0.
        click(pay.findViewById(R.id.layout_alipay));
        click(pay.findViewById(R.id.btn_confirm));
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", make.get("state").getAsString());
        // layout_pay selects the wallet. Paying from it opens MyReservationActivity, marks the
        // booking 1 and leaves 71, which is 500 - 429; the card test implies the same start of
        // 500, since 301 + 199 = 500.
        click(pay.findViewById(R.id.layout_pay));
        click(pay.findViewById(R.id.btn_confirm));
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(MyReservationActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", make.get("state").getAsString());
        assertEquals(71, user("13800000000").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void buyAServiceCardPackageAndPayByBalance() throws Exception {
        login();
        // Opens the card package screen straight from an intent carrying a card id, as a card row
        // in the store detail does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerCardPackagesActivity.class).putExtra("serverCardId", "301");
        final ServerCardPackagesActivity card = Robolectric.buildActivity(ServerCardPackagesActivity.class, intent).setup().get();
        // The name appears only once the card data has come back, and card 301 has a single
        // package.
        waitUntil(() -> "洗车年卡".equals(text(card, R.id.text_packages_name)));
        assertEquals(1, count((RecyclerView) card.findViewById(R.id.recyclerView_packages)));
        // Submitting posts a card order and starts the pay screen with 199.00 as order type 3.
        click(card.findViewById(R.id.btn_commit));
        waitUntil(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(card).getNextStartedActivity();
        assertEquals("199.00", payIntent.getStringExtra("totalPrice"));
        assertEquals("3", payIntent.getStringExtra("selectPayOrderType"));

        final AwaitPayActivity pay = Robolectric.buildActivity(AwaitPayActivity.class, payIntent).setup().get();
        // No method is tapped before confirming, and the payment still succeeds from the wallet:
        // 500 - 199 = 301.
        click(pay.findViewById(R.id.btn_confirm));
        waitUntil(pay::isFinishing);
        assertEquals("支付成功", toast());
        JsonObject order = null;
        // Finds the new card order by the pay intent's orderId. If none matches, order stays null
        // and the state check below throws.
        for (JsonElement e : backend.list("cardOrders")) {
            if (e.getAsJsonObject().get("ordersn").getAsString().equals(payIntent.getStringExtra("orderId"))) {
                order = e.getAsJsonObject();
            }
        }
        assertEquals("1", order.get("state").getAsString());
        assertEquals(301, user("13800000000").get("balance").getAsDouble(), 0.001);
    }

    /** Coupon rules of the store order: a threshold above the price is refused; a service coupon pays it all. */
    @Test
    public void couponRulesOfTheStoreOrder() throws Exception {
        login();
        // Gives user 1 a coupon record for coupon 5, in state 1, before the order is built, so the
        // coupon dialog of this order can offer it.
        JsonObject exchange = new JsonObject();
        exchange.addProperty("userId", 1);
        exchange.addProperty("couponId", 5);
        exchange.addProperty("state", "1");
        backend.list("userCoupons").add(exchange);
        StoreDetailActivity store = detail("101");
        row((RecyclerView) store.findViewById(R.id.recyclerView_server_list), 0).findViewById(R.id.ll_checkbox).performClick(); // 精致洗车
        click(store.findViewById(R.id.btn_commit));
        ShadowDialog.getLatestDialog().findViewById(R.id.text_sure).performClick(); // first spec, 30
        final StoreConfirmOrderActivity confirm = Robolectric.buildActivity(StoreConfirmOrderActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        // Waits for the user's coupons to arrive before their dialog is opened.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(confirm.findViewById(R.id.layout_coupon));
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        row(list, 1).findViewById(R.id.ll_pay_coupon).performClick(); // 满200减30
        // The 200 threshold is above the 30 price, so the choice is refused with a toast and the
        // dialog stays open for another pick.
        coupons.findViewById(R.id.text_sure).performClick();
        assertEquals("该商店商品总价需要大于200元才能使用该优惠卷", toast());
        assertTrue(coupons.isShowing());
        row(list, 2).findViewById(R.id.ll_pay_coupon).performClick(); // 精致洗车兑换券
        // The exchange coupon covers the whole price, so the total shown is 0.00.
        coupons.findViewById(R.id.text_sure).performClick();
        assertEquals("0.00", text(confirm, R.id.text_price));
        click(confirm.findViewById(R.id.layout_plan_time));
        pickTomorrowAt(9);
        click(confirm.findViewById(R.id.btn_commit));
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        AwaitPayActivity pay = Robolectric.buildActivity(AwaitPayActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        // At a zero total the Alipay option is hidden, and the stored booking's totalprice is 0.
        assertEquals(View.GONE, pay.findViewById(R.id.layout_alipay).getVisibility());
        assertEquals(0, backend.list("makes").get(0).getAsJsonObject().get("totalprice").getAsDouble(), 0.001);
    }

    /** A sold-out card cannot be bought; without a user the purchase goes to login. */
    @Test
    public void soldOutCardIsRefusedAndAGuestIsSentToLogin() throws Exception {
        login();
        // Sets storage_num to 0 on every set meal of every store, so every card package is out of
        // stock.
        for (JsonElement s : backend.list("stores")) {
            for (JsonElement m : s.getAsJsonObject().getAsJsonArray("setmeals")) {
                m.getAsJsonObject().addProperty("storage_num", 0);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerCardPackagesActivity.class).putExtra("serverCardId", "302");
        final ServerCardPackagesActivity card = Robolectric.buildActivity(ServerCardPackagesActivity.class, intent).setup().get();
        waitUntil(() -> "保养无忧套餐".equals(text(card, R.id.text_packages_name)));
        assertEquals(2, count((RecyclerView) card.findViewById(R.id.recyclerView_packages)));
        // Buying a sold-out card is refused with a toast, and the screen stays open.
        click(card.findViewById(R.id.btn_commit));
        waitUntil(() -> "服务卡已售完".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(card.isFinishing());

        // Clearing userId makes the next tap show the login dialog instead of posting an order.
        // cardOrders is then expected to hold exactly one entry.
        PreferenceUtils.commit("userId", "");
        click(card.findViewById(R.id.btn_commit));
        assertEquals("您尚未登录，请先登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_content)).getText().toString());
        assertEquals(1, backend.list("cardOrders").size());
    }

    /**
     * Builds StoreDetailActivity for a store id and returns only once tv_content has text, that is
     * after the store's data has been bound.
     */
    private StoreDetailActivity detail(String storeId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("storeId", storeId);
        final StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        waitUntil(() -> text(store, R.id.tv_content).length() > 0);
        return store;
    }

    /**
     * Appends n five-star comments by user 2 on service 201 of store 101. Their ids start at 50
     * and their times increase by one, so their order is fixed.
     */
    private void addComments(int n) {
        for (int i = 0; i < n; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("commentsId", 50 + i);
            c.addProperty("storeId", 101);
            c.addProperty("serviceId", 201);
            c.addProperty("userId", 2);
            c.addProperty("userName", "王芳");
            c.addProperty("thumb", "avatar2.png");
            c.addProperty("content", "评价" + i);
            c.addProperty("score", 5);
            c.addProperty("time", 1767900000L + i);
            c.addProperty("images", "");
            backend.list("serviceComments").add(c);
        }
    }

    /**
     * Returns true once user 1 holds a userCoupons record for the coupon, whatever its state. An
     * empty list gives false.
     */
    private boolean taken(int couponId) {
        for (JsonElement e : backend.list("userCoupons")) {
            JsonObject uc = e.getAsJsonObject();
            if (uc.get("userId").getAsInt() == 1 && uc.get("couponId").getAsInt() == couponId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the adapter's backing data rather than the views on screen, so rows not yet laid out
     * still count. The raw cast needs the adapter to be a BaseQuickAdapter holding StoresDataBean
     * rows.
     */
    @SuppressWarnings("unchecked")
    private static List<StoresDataBean.DataBean> stores(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /** Opens a filter tab and taps a row of its drop-down (row 0 clears it). */
    private static void pick(ViewGroup filters, int tab, int row) {
        filters.getChildAt(tab).performClick();
        // The drop-down is taken from the latest popup window. performItemClick is given a freshly
        // built row view with position and id both set to the row.
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
    }
}
