/*
 * Drives the order screens through Robolectric against the backend that BackendTest provides, and
 * checks what each screen shows and what it writes back to the stored orders. Each test logs in,
 * opens the orders screen from the home screen's mine tab through openOrders, and then reaches a
 * tab's list through tab. From a list row it follows the started intent into a detail, pay or
 * evaluation screen. Each step waits on the main looper before reading views, and order states are
 * read back from the backend to prove each action took effect.
 */
package com.eb.xinganxian.controler.personage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.AwaitPayActivity;
import com.eb.xinganxian.controler.common.ImmediateEvaluationActivity;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.MineFragment;
import com.eb.xinganxian.controler.order.CheckLogisticsActivity;
import com.eb.xinganxian.controler.order.OrderCancelDetailsActivity;
import com.eb.xinganxian.controler.order.OrderCompletedDetailsActivity;
import com.eb.xinganxian.controler.order.OrderObligationDetailsActivity;
import com.eb.xinganxian.controler.order.OrderWaitReceivingDetailsActivity;
import com.eb.xinganxian.controler.order.OrderWaitShipmentsDetailsActivity;
import com.eb.xinganxian.controler.personage.fragment.OrderAllFragment;
import com.eb.xinganxian.controler.personage.fragment.OrderCompletedFragment;
import com.eb.xinganxian.controler.personage.fragment.OrderObligationFragment;
import com.eb.xinganxian.controler.personage.fragment.OrderWaitReceivingFragment;
import com.google.gson.JsonObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders by state (home → mine → orders): each state's detail screen, cancel, pay (unpaid or refused),
 * confirm receipt, logistics, evaluate with photos.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderJobsTest extends BackendTest {

    /**
     * Returns the orders screen opened from one of the mine fragment's entries, given by layoutId.
     * It logs in before the home screen is built, so the mine tab and the orders screen both start
     * as a signed-in user.
     */
    private MyOrderActivity openOrders(int layoutId) {
        login();
        // Location is granted before the home screen is built, so the home screen is created with
        // that permission already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Selecting the mine tab is what adds the MineFragment that the loop below searches for.
        click(home, R.id.i_mine);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                // Pending main-looper work runs first, so the fragment's view exists and is laid
                // out before the entry is clicked.
                idle();
                f.getView().findViewById(layoutId).performClick();
            }
        }
        // The click only records a started intent, so follow turns it into the running orders
        // activity.
        return follow(home, MyOrderActivity.class);
    }

    /** A tab's list; pulled down to refresh where asked, as its data may have changed since it was made. */
    private RecyclerView tab(MyOrderActivity orders, int index, Class<? extends Fragment> type, boolean pullDown) throws Exception {
        ((ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(index);
        // The pager creates the page's fragment only after looper work runs, so the search below
        // can miss it without this step.
        idle();
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // The match is on the exact class, not instanceof, so only a fragment of precisely
            // that type is taken.
            if (type == f.getClass()) {
                PullLoadMoreRecyclerView pull = f.getView().findViewById(R.id.recyclerView);
                if (pullDown) {
                    pull.refresh();
                }
                final RecyclerView list = pull.getRecyclerView();
                // The wait needs at least one row, so this helper can't be used to read a tab that
                // is expected to be empty.
                waitUntil(() -> count(list) > 0);
                return list;
            }
        }
        // The assertion names the missing fragment type, so a failure shows which tab never
        // appeared.
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void everyStateOpensItsDetailScreen() throws Exception {
        // The orders screen is opened from the general orders entry, and its first tab lists every
        // order.
        MyOrderActivity orders = openOrders(R.id.layout_order);
        RecyclerView all = tab(orders, 0, OrderAllFragment.class, false);
        // Six stored orders, one row each, match the six entries of the rows table below.
        assertEquals(6, count(all));
        // newest first: to receive (4), to ship... each row opens the screen of its state
        Object[][] rows = {
                {OrderCompletedDetailsActivity.class, "G20250101000004", "等待买家评价"},
                {OrderWaitReceivingDetailsActivity.class, "G20250101000003", null},
                {OrderWaitShipmentsDetailsActivity.class, "G20250101000002", null},
                {OrderObligationDetailsActivity.class, "G20250101000001", null},
                {OrderCompletedDetailsActivity.class, "G20250101000005", "交易成功"},
                {OrderCancelDetailsActivity.class, "G20250101000006", "已取消"}};
        // For each row of the table, the test clicks it, checks which detail class the intent
        // targets, builds that screen and waits until it shows the expected order number.
        for (int i = 0; i < rows.length; i++) {
            row(all, i).performClick();
            Intent next = next(orders);
            assertEquals(((Class<?>) rows[i][0]).getName(), next.getComponent().getClassName());
            // The class comes from the untyped table, so it is cast to build a generic Activity
            // controller.
            @SuppressWarnings("unchecked") ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) rows[i][0], next).setup();
            final Activity detail = controller.get();
            final String ordersn = (String) rows[i][1];
            // Detail screens fill in their fields after a backend call, so the order number is the
            // signal that loading has finished.
            waitUntil(() -> ordersn.equals(text(detail, R.id.text_order_number)));
            // A null third column means the status text of that row is not checked.
            if (rows[i][2] != null) {
                assertEquals(rows[i][2], text(detail, R.id.text_order_statue));
            }
            // Index 1 is the shipped order. Its screen offers logistics and confirmation of
            // receipt.
            if (i == 1) {
                // the shipped order: logistics in a web page, then receipt confirmed
                click(detail, R.id.text_check_logistics);
                ActivityController<CheckLogisticsActivity> logistics = Robolectric.buildActivity(CheckLogisticsActivity.class, next(detail)).setup();
                assertEquals("https://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1234567890",
                        shadowOf((WebView) logistics.get().findViewById(R.id.webview)).getLastLoadedUrl());
                // The logistics screen is torn down before going back to the detail screen, so
                // only one extra activity stays alive.
                logistics.pause().stop().destroy();
                click(detail, R.id.text_confirm_receiving);
                // Confirming receipt finishes the detail screen, and the test waits for that
                // before checking the toast.
                waitUntil(detail::isFinishing);
                assertEquals("确认收货成功", toast());
                // The stored order moves to state "4" once receipt is confirmed.
                assertEquals("4", order(ordersn).get("state").getAsString());
            } else if (i == 2) {
                assertEquals("李明", text(detail, R.id.text_recipients));
            } else if (i == 3) {
                // the unpaid order goes to the pay screen with its total
                click(detail, R.id.text_payment);
                Intent pay = next(detail);
                assertEquals(AwaitPayActivity.class.getName(), pay.getComponent().getClassName());
                // The pay screen receives the order total as a string extra. For this order that
                // is "268.0".
                assertEquals("268.0", pay.getStringExtra("totalPrice"));
            } else if (i == 5) {
                // The cancelled order hides the express number block.
                assertEquals(View.GONE, detail.findViewById(R.id.ll_express_number).getVisibility());
            }
            // Each detail controller is torn down before the next row is clicked, so screens don't
            // pile up across the loop.
            controller.pause().stop().destroy();
        }
        // A final idle runs any pending posted work before the test ends.
        idle();
    }

    @Test
    public void toPayTabCancelsAndPaysUnpaidOrRefused() throws Exception {
        MyOrderActivity orders = openOrders(R.id.layout_pay);
        // The to-pay tab is page 1 and holds only the one unpaid order.
        final RecyclerView toPay = tab(orders, 1, OrderObligationFragment.class, false);
        assertEquals(1, count(toPay));

        // the pay screen: a balance of 100 is short of 268; Alipay and WeChat leave it unpaid
        user("13800000000").addProperty("balance", 100);
        // The row's pay button opens the pay screen directly from the list. The detail screen is
        // not involved.
        row(toPay, 0).findViewById(R.id.text_immediate_payment).performClick();
        final AwaitPayActivity pay = follow(orders, AwaitPayActivity.class);
        // The pay screen formats the total with two decimals: 268 becomes "268.00".
        assertEquals("268.00", text(pay, R.id.money));
        // Confirming with the default method waits only for the progress dialog to close. The
        // screen must stay open and the balance of 100 must be unchanged, since it can't cover
        // 268.
        click(pay, R.id.btn_confirm);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pay.isFinishing());
        assertEquals(100, user("13800000000").get("balance").getAsDouble(), 0.001);
        // The test switches to each other method in turn and confirms. Each one ends in its own
        // failure toast.
        click(pay, R.id.layout_alipay);
        click(pay, R.id.btn_confirm);
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(pay, R.id.layout_wechat);
        click(pay, R.id.btn_confirm);
        waitUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // After the three failed attempts the order is still in state "1", unpaid.
        assertEquals("1", order("G20250101000001").get("state").getAsString());

        // cancelled after a confirmation
        row(toPay, 0).findViewById(R.id.text_cancel_order).performClick();
        // Cancelling asks first. The dialog's right button is the one that confirms.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消订单吗？", ((TextView) ask.findViewById(R.id.text_content)).getText().toString());
        ask.findViewById(R.id.text_right).performClick();
        // The cancelled order leaves the to-pay list, which is how the test knows the request came
        // back.
        waitUntil(() -> count(toPay) == 0);
        assertEquals("订单已取消", toast());
        // A cancelled order is stored with state "-1".
        assertEquals("-1", order("G20250101000001").get("state").getAsString());
        idle();
    }

    @Test
    public void toReceiveTabConfirmsReceiptThenTheOrderIsEvaluatedWithPhotos() throws Exception {
        // The orders screen is opened from the to-receive entry, and tab 3 is the to-receive list.
        MyOrderActivity orders = openOrders(R.id.layout_access);
        final RecyclerView toReceive = tab(orders, 3, OrderWaitReceivingFragment.class, false);
        row(toReceive, 0).findViewById(R.id.text_confirm_receiving).performClick();
        // Confirming receipt from the list asks in a dialog, just as cancelling does. The right
        // button accepts.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_right).performClick();
        waitUntil(() -> count(toReceive) == 0);
        assertEquals("确认收货成功", toast());

        // the done tab: the dash cam is now to evaluate
        final RecyclerView done = tab(orders, 4, OrderCompletedFragment.class, true);
        // The done tab is refreshed, because it was built before the receipt was confirmed. After
        // the refresh it must hold three orders.
        waitUntil(() -> count(done) == 3);
        // Row 1 of the done tab is the order just received, now waiting for an evaluation.
        row(done, 1).findViewById(R.id.text_immediately_evaluate).performClick();
        final ImmediateEvaluationActivity evaluate = follow(orders, ImmediateEvaluationActivity.class);
        assertEquals("行远配件商城", text(evaluate, R.id.tv_shop_name));
        // A submission with no text is refused with a toast asking for a comment.
        click(evaluate, R.id.btn_confirm);
        assertEquals("请输入评价", toast());

        // pickTwoPhotos adds two pictures through the evaluation screen's photo grid.
        pickTwoPhotos(evaluate, (GridView) evaluate.findViewById(R.id.grid_first_image));

        ((EditText) evaluate.findViewById(R.id.et_word)).setText("画面清晰，安装方便");
        click(evaluate, R.id.btn_confirm);
        // A successful evaluation finishes the screen and moves the order to state "5".
        waitUntil(evaluate::isFinishing);
        assertEquals("评价成功", toast());
        assertEquals("5", order("G20250101000003").get("state").getAsString());
        // The newest goods comment is the last item in the backend list. Its content, good id and
        // comma-joined image list are checked, and two photos give two entries.
        JsonObject comment = backend.list("goodsComments").get(backend.list("goodsComments").size() - 1).getAsJsonObject();
        assertEquals("画面清晰，安装方便", comment.get("content").getAsString());
        assertEquals(4, comment.get("goodId").getAsInt());
        assertEquals(2, comment.get("contentImages").getAsString().split(",").length);
    }
}
