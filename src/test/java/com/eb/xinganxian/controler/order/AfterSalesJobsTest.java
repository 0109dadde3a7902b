/*
 * Exercises the after-sales flows through Robolectric against BackendTest's fake backend: applying
 * for a return and refund from a completed order, opening each after-sales state's detail, sending
 * the return parcel, cancelling an application and opening screens directly by intent. Each test
 * logs in first, acts through the screens and then checks the order objects the backend holds,
 * whose state string and refund object change with each step. The private list() helper switches
 * an activity's ViewPager to a tab and returns that tab's loaded RecyclerView, and the tests read
 * rows and counts from it.
 */
package com.eb.xinganxian.controler.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.MineFragment;
import com.eb.xinganxian.controler.order.fragment.AfterSalesAllFragment;
import com.eb.xinganxian.controler.order.fragment.AfterSalesWaitConfirmedFragment;
import com.eb.xinganxian.controler.personage.MyOrderActivity;
import com.eb.xinganxian.controler.personage.fragment.OrderCompletedFragment;
import com.eb.xinganxian.controler.shoppingcart.DiscountCouponActivity;
import com.google.gson.JsonObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After-sales: apply for a return and refund (cause, photos) → the after-sales tabs → each state's detail →
 * send the return parcel → cancel an application; and the screens that no code opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesJobsTest extends BackendTest {

    @Test
    public void applyFromTheDoneTabWithACauseAndPhotosThenSeeItInAfterSales() throws Exception {
        login();
        // The location permission is granted before HomeActivity is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.i_mine);
        // The loop looks for the MineFragment; idle() lets its view settle before layout_finish
        // opens the completed orders.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                idle();
                f.getView().findViewById(R.id.layout_finish).performClick();
            }
        }
        MyOrderActivity orders = follow(home, MyOrderActivity.class);
        // Tab 4 of my orders is the completed tab.
        RecyclerView done = list(orders, 4, OrderCompletedFragment.class);
        // the wax (G20250101000004, received) heads the done tab
        row(done, 0).findViewById(R.id.text_apply_after_sales).performClick();
        final ApplyReturnsRefundActivity apply = follow(orders, ApplyReturnsRefundActivity.class);
        assertEquals("安驰养护专营店", text(apply, R.id.text_shop_name));

        click(apply, R.id.ll_refund_cause);
        // Item 3 of the cause list is "空包裹/少货".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("空包裹/少货", text(apply, R.id.text_refund_cause));
        pickTwoPhotos(apply, (GridView) apply.findViewById(R.id.grid_first_image));
        // photos need an explanation
        click(apply, R.id.text_confirm_refund);
        // With photos attached, a refund explanation is required before the application is sent.
        assertEquals("请输入退款说明", toast());
        ((EditText) apply.findViewById(R.id.edit_refund_explain)).setText("盒子是空的");
        click(apply, R.id.text_confirm_refund);
        waitUntil(apply::isFinishing);
        JsonObject order = order("G20250101000004");
        // A sent application moves the order to state "7" and adds a refund object holding the
        // cause, text and photos.
        assertEquals("7", order.get("state").getAsString());
        JsonObject refund = order.getAsJsonObject("refund");
        assertEquals("空包裹/少货", refund.get("refundwhy").getAsString());
        assertEquals("盒子是空的", refund.get("refundtion").getAsString());
        // The photo names are stored as one comma-separated string, so two photos split into two
        // parts.
        assertEquals(2, refund.get("refundimages").getAsString().split(",").length);

        // the after-sales screen from my orders: the application heads its list
        click(orders, R.id.text_right);
        AfterSalesActivity afterSales = follow(orders, AfterSalesActivity.class);
        RecyclerView all = list(afterSales, 0, AfterSalesAllFragment.class);
        // Seven rows are the six applications seeded (see the next test) plus the new one.
        assertEquals(7, count(all));
        row(all, 0).performClick();
        // A state "7" application opens the wait-confirmed detail screen.
        final Activity detail = follow(afterSales, AfterSalesWaitConfirmedDetailsActivity.class);
        waitUntil(() -> "G20250101000004".equals(text(detail, R.id.text_order_number)));
        assertEquals("空包裹/少货", text(detail, R.id.text_refund_cause));
        idle();
    }

    @Test
    public void everyAfterSalesStateOpensItsDetailAndTheReturnParcelIsSent() throws Exception {
        login();
        AfterSalesActivity afterSales = Robolectric.buildActivity(AfterSalesActivity.class, new Intent()).setup().get();
        RecyclerView all = list(afterSales, 0, AfterSalesAllFragment.class);
        assertEquals(6, count(all));
        // Each row pairs the detail screen that a row opens with the order number that screen must
        // show; row i of the all tab is expected to be the i-th pair.
        Object[][] rows = {
                {AfterSalesRefuseRefundDetailsActivity.class, "G20241220000012"},
                {AfterSalesRefundedDetailsActivity.class, "G20241220000011"},
                {AfterSalesWaitRefundDetailsActivity.class, "G20241220000010"},
                {AfterSalesWaitReceivingDetailsActivity.class, "G20241220000009"},
                {AfterSalesWaitReturnsDetailsActivity.class, "G20241220000008"},
                {AfterSalesWaitConfirmedDetailsActivity.class, "G20241220000007"}};
        for (int i = 0; i < rows.length; i++) {
            row(all, i).performClick();
            Intent next = next(afterSales);
            assertEquals(((Class<?>) rows[i][0]).getName(), next.getComponent().getClassName());
            @SuppressWarnings("unchecked") ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) rows[i][0], next).setup();
            final Activity detail = controller.get();
            final String ordersn = (String) rows[i][1];
            waitUntil(() -> ordersn.equals(text(detail, R.id.text_order_number)));
            // Row 0 is the refused application, which shows the shop's reason.
            if (i == 0) {
                assertEquals("商品已拆封使用，影响二次销售", text(detail, R.id.text_refuse_refund_reason));
            } else if (i == 3) {
                // the returned parcel's logistics
                click(detail, R.id.text_check_logistics);
                Intent logistics = next(detail);
                // The logistics link is built from the courier code and the return parcel's
                // number.
                assertEquals("https://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF8888999900", logistics.getStringExtra("url"));
            } else if (i == 4) {
                // the return parcel: a courier and a number are needed
                click(detail, R.id.text_confirmed_returns);
                // Sending the return parcel checks the courier first, then the number.
                assertEquals("请选择快递公司", toast());
                click(detail, R.id.ll_dhl);
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
                assertEquals("申通快递", text(detail, R.id.text_dhl));
                click(detail, R.id.text_confirmed_returns);
                assertEquals("请输入快递单号", toast());
                assertFalse(detail.isFinishing());
                ((EditText) detail.findViewById(R.id.edit_new_express_number)).setText("ST0001112223");
                click(detail, R.id.text_confirmed_returns);
                waitUntil(detail::isFinishing);
                JsonObject order = order(ordersn);
                // A sent parcel moves the order to state "9" and stores the courier and number in
                // its refund object.
                assertEquals("9", order.get("state").getAsString());
                assertEquals("ST0001112223", order.getAsJsonObject("refund").get("refundFreightsn").getAsString());
                assertEquals("申通快递", order.getAsJsonObject("refund").get("refundFreightCompany").getAsString());
            }
            // Each detail screen is torn down before the next row is opened.
            controller.pause().stop().destroy();
        }
        idle();
    }

    @Test
    public void anApplicationToConfirmIsCancelled() throws Exception {
        login();
        AfterSalesActivity afterSales = Robolectric.buildActivity(AfterSalesActivity.class, new Intent()).setup().get();
        final RecyclerView toConfirm = list(afterSales, 1, AfterSalesWaitConfirmedFragment.class);
        assertEquals(1, count(toConfirm));
        row(toConfirm, 0).findViewById(R.id.text_cancel_refund).performClick();
        waitUntil(() -> count(toConfirm) == 0);
        JsonObject order = order("G20241220000007");
        // Cancelling returns the order to state "4" and removes its refund object, so the row
        // leaves the to-confirm tab.
        assertEquals("4", order.get("state").getAsString());
        assertFalse(order.has("refund"));
        idle();
    }

    /** The standalone return form refuses a number longer than 30 characters; the server refuses a return not yet agreed. */
    @Test
    public void returnFormRules() throws Exception {
        login();
        Intent intent = new Intent().putExtra("ordersn", "G20241220000007").putExtra("state", "7");
        final AfterSalesWaitReturnsReturnsActivity form = Robolectric.buildActivity(AfterSalesWaitReturnsReturnsActivity.class, intent).setup().get();
        assertEquals("立即退货", text(form, R.id.text_title));
        click(form, R.id.ll_dhl);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        ((EditText) form.findViewById(R.id.edit_new_express_number)).setText("1234567890123456789012345678901");
        click(form, R.id.text_confirmed_returns);
        assertEquals("快递单号不得超过30位", toast());
        ((EditText) form.findViewById(R.id.edit_new_express_number)).setText("SF1");
        click(form, R.id.text_confirmed_returns);
        // The 3-character number passes the form's check and is sent; the loading dialog closes on
        // the server's refusal.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
        // The server refuses a return for an order in state "7", so the form stays open and the
        // state is unchanged.
        assertEquals("7", order("G20241220000007").get("state").getAsString());
    }

    /** The screens that no code opens, opened by intent: each does what its code does. */
    @Test
    public void screensNoCodeOpens() throws Exception {
        login();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent()).setup().get();
        assertEquals("订单详情", text(details, R.id.text_title));
        RecyclerView shops = details.findViewById(R.id.recyclerView);
        // Opened with an empty intent, the order details screen lists 10 shop rows.
        assertEquals(10, shops.getAdapter().getItemCount());
        RecyclerView goods = (RecyclerView) row(shops, 0).findViewById(R.id.recyclerView);
        row(goods, 0).findViewById(R.id.text_commodity_right).performClick();
        ApplyRefundActivity apply = follow(details, ApplyRefundActivity.class);
        assertEquals("申请退款", text(apply, R.id.text_title));
        click(apply, R.id.layout_refund);
        OnlyRefundActivity only = follow(apply, OnlyRefundActivity.class);
        assertEquals("提交", text(only, R.id.text_right));
        click(only, R.id.layout_refund_cause);
        AlertDialog causes = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(causes.isShowing());
        shadowOf(causes).clickOnItem(0);
        assertEquals("快递无跟踪记录", text(only, R.id.text_refund_cause));
        // The apply screen stays alive after opening the refund-only screen, so its other option
        // can still be tapped.
        click(apply, R.id.layout_refund_sales);
        RefundReturnActivity refundReturn = follow(apply, RefundReturnActivity.class);
        assertEquals("提交", text(refundReturn, R.id.text_right));

        RefundDetailsActivity refund = Robolectric.buildActivity(RefundDetailsActivity.class, new Intent()).setup().get();
        assertEquals("退款详情", text(refund, R.id.text_title));

        // the used coupons of the user: the platform 10 yuan one
        DiscountCouponActivity coupons = Robolectric.buildActivity(DiscountCouponActivity.class, new Intent()).setup().get();
        final RecyclerView couponRows = ((PullLoadMoreRecyclerView) coupons.findViewById(R.id.recyclerView)).getRecyclerView();
        // Only one coupon row is expected, the used platform coupon.
        waitUntil(() -> count(couponRows) == 1);
        assertEquals("平台10元现金券", text(row(couponRows, 0), R.id.tv_coupon_type));
        idle();
    }

    /**
     * Shows the tab at index, idles so its fragment is created, finds the fragment whose class is
     * exactly type (subclasses don't match) and waits until its list has a row. A tab that stays
     * empty keeps waitUntil from passing; a missing fragment throws an AssertionError naming the
     * class.
     */
    private RecyclerView list(Activity host, int index, Class<? extends Fragment> type) throws Exception {
        ((ViewPager) host.findViewById(R.id.viewPager)).setCurrentItem(index);
        idle();
        for (Fragment f : ((android.support.v4.app.FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type == f.getClass()) {
                final RecyclerView list = ((PullLoadMoreRecyclerView) f.getView().findViewById(R.id.recyclerView)).getRecyclerView();
                waitUntil(() -> count(list) > 0);
                return list;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }
}
