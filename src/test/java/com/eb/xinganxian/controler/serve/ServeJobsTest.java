/*
 * Exercises the service flow on Robolectric: finding services by category, opening a service's
 * detail, confirming an order and paying for it. The first test starts from the home screen and
 * checks the intents that the shop tab's function list and the categories tab start. The other
 * tests build ServeDetailsActivity directly with a serId and then follow each started intent to
 * the next screen. Payment and the record stored in the backend's "makes" list are checked against
 * the price of the chosen spec. Every test logs in first.
 */
package com.eb.xinganxian.controler.serve;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.AwaitPayActivity;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.ServeSortFragment;
import com.eb.xinganxian.controler.home.fragment.ShopFragment2;
import com.eb.xinganxian.controler.home.fragment.SortFragment;
import com.eb.xinganxian.controler.store.StoreDetailActivity;
import com.eb.xinganxian.data.model.bean.BeantyAllBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Services of a category (from the shop tab's functions or the categories tab), a service's detail,
 * its order and payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ServeJobsTest extends BackendTest {

    @Test
    public void shopTabFunctionAndCategoriesTabOpenTheServicesOfACategory() throws Exception {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The function grid of the shop tab loads asynchronously, so the test waits for more than
        // three entries before tapping the first one.
        final RecyclerView functions = (RecyclerView) fragment(ShopFragment2.class, home.getSupportFragmentManager().getFragments()).getView().findViewById(R.id.recycler_function);
        waitUntil(() -> count(functions) > 3);
        row(functions, 0).performClick(); // 洗车
        Intent content = shadowOf(home).getNextStartedActivity();
        assertEquals(ServeContentActivity.class.getName(), content.getComponent().getClassName());
        // A category arrives as a String extra, whereas a service row passes serId as an int (see
        // the final assertion).
        assertEquals("1", content.getStringExtra("serId"));

        // Switches the home screen to the categories tab; its category list lives in a child
        // fragment of SortFragment.
        click(home.findViewById(R.id.i_classify));
        List<Fragment> pages = fragment(SortFragment.class, home.getSupportFragmentManager().getFragments()).getChildFragmentManager().getFragments();
        final RecyclerView sorts = list(fragment(ServeSortFragment.class, pages).getView());
        // Four categories are expected; row 1 opens the upkeep category with both its id and its
        // name as extras.
        waitUntil(() -> count(sorts) == 4);
        row(sorts, 1).performClick(); // 保养
        Intent upkeep = shadowOf(home).getNextStartedActivity();
        assertEquals(ServeContentActivity.class.getName(), upkeep.getComponent().getClassName());
        assertEquals("2", upkeep.getStringExtra("serId"));
        assertEquals("保养", upkeep.getStringExtra("serName"));

        // the car washes, nearest first
        ServeContentActivity washes = Robolectric.buildActivity(ServeContentActivity.class, content).setup().get();
        assertEquals("洗车", ((TextView) washes.findViewById(R.id.text_title)).getText().toString());
        final RecyclerView services = list(washes.getWindow().getDecorView());
        waitUntil(() -> count(services) == 2);
        // The first row must be service 201, the one expected to be nearest.
        assertEquals(201, ((BeantyAllBean.DataBean) ((BaseQuickAdapter) services.getAdapter()).getData().get(0)).getBeautyId());
        row(services, 1).performClick();
        // The second row's service id is 207, read with getInt because this screen passes it as an
        // int.
        assertEquals(207, shadowOf(washes).getNextStartedActivity().getExtras().getInt("serId"));
    }

    @Test
    public void serviceDetailConfirmedThenPaymentLeftUnpaid() throws Exception {
        login();
        // serId goes in as an int, in the same form a service row passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServeDetailsActivity.class).putExtra("serId", 201).putExtra("shopImage", "ser201a.png");
        final ServeDetailsActivity detail = Robolectric.buildActivity(ServeDetailsActivity.class, intent).setup().get();
        final RecyclerView specs = detail.findViewById(R.id.recyclerView_spec);
        waitUntil(() -> count(specs) == 2);
        row(specs, 1).performClick(); // SUV/MPV
        // The second spec (SUV/MPV) is expected to cost 40, and the price shown follows the
        // selected spec.
        assertEquals("￥40", text(detail, R.id.text_price));
        click(detail.findViewById(R.id.text_store));
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // The store link passes the service's store, id 101, as a String extra.
        assertEquals("101", store.getStringExtra("storeId"));
        click(detail.findViewById(R.id.text_buy));
        Intent confirmIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ServeConfirmOrderActivity.class.getName(), confirmIntent.getComponent().getClassName());

        final ServeConfirmOrderActivity confirm = Robolectric.buildActivity(ServeConfirmOrderActivity.class, confirmIntent).setup().get();
        assertEquals("40", text(confirm, R.id.text_shop));
        click(confirm.findViewById(R.id.text_buy));
        // Ordering without a planned visit time is refused before any request is made.
        assertEquals("请选择计划到店时间", toast());
        click(confirm.findViewById(R.id.layout_plan_to_shop_time));
        // 10:00 tomorrow falls inside the opening hours, so ordering is allowed to continue.
        pickTomorrowAt(10);
        click(confirm.findViewById(R.id.text_buy));
        // The order request is asynchronous, so the test waits until a screen has actually been
        // started.
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(AwaitPayActivity.class.getName(), payIntent.getComponent().getClassName());
        // "2" is the pay-order type this flow passes for a service order.
        assertEquals("2", payIntent.getStringExtra("selectPayOrderType"));
        JsonObject make = backend.list("makes").get(0).getAsJsonObject();
        assertEquals(40, make.get("totalprice").getAsDouble(), 0.001);
        // The stored record carries the same order number that the pay screen receives.
        assertEquals(payIntent.getStringExtra("orderId"), make.get("ordersn").getAsString());

        AwaitPayActivity pay = Robolectric.buildActivity(AwaitPayActivity.class, payIntent).setup().get();
        assertEquals("40", text(pay, R.id.money));
        click(pay.findViewById(R.id.layout_alipay));
        click(pay.findViewById(R.id.btn_confirm));
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed Alipay payment leaves the stored order in state "0", unpaid.
        assertEquals("0", make.get("state").getAsString());
    }

    /** A planned time outside the shop's hours (8:00–18:00) is refused. */
    @Test
    public void planTimeOutsideOpeningHoursIsRefused() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServeDetailsActivity.class).putExtra("serId", 202);
        final ServeDetailsActivity detail = Robolectric.buildActivity(ServeDetailsActivity.class, intent).setup().get();
        waitUntil(() -> count((RecyclerView) detail.findViewById(R.id.recyclerView_spec)) == 2);
        click(detail.findViewById(R.id.text_buy));
        ServeConfirmOrderActivity confirm = Robolectric.buildActivity(ServeConfirmOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        click(confirm.findViewById(R.id.layout_plan_to_shop_time));
        // 20:00 falls after closing, so the time is refused and the field stays empty.
        pickTomorrowAt(20);
        assertEquals("店铺营业时间：8:00~18:00", toast());
        assertEquals("", text(confirm, R.id.text_plan_to_shop_time));
        click(confirm.findViewById(R.id.layout_plan_to_shop_time));
        pickTomorrowAt(18);
        // 18:00 itself is accepted, so the closing hour counts as inside the opening hours.
        assertTrue(text(confirm, R.id.text_plan_to_shop_time).endsWith(" 18:00"));
    }
}
