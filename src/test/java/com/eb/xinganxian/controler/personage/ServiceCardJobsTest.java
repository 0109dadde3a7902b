/*
 * Goes from a logged-in user's service card to one of its services, reserves that service without
 * payment, and checks the write-off QR of the new reservation. Each screen is built from the
 * intent the previous one started, so the flow moves from card list to card detail, then to
 * confirm order, reservations and reservation detail. The second test sets the service's remaining
 * uses to 0 in the backend first and checks that the booking is refused.
 */
package com.eb.xinganxian.controler.personage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.fragment.AlreadyReservationFragment;
import com.eb.xinganxian.controler.serve.ServeConfirmOrderActivity;
import com.google.gson.JsonObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My service cards → a card's services → one used for a reservation (no payment) → its write-off QR.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCardJobsTest extends BackendTest {

    @Test
    public void aServiceOfMyCardIsReservedWithoutPaymentAndShowsItsWriteOffQr() throws Exception {
        login();
        // The card list loads from the backend after login, and the seed data has one card.
        MyServiceCardActivity cards = Robolectric.buildActivity(MyServiceCardActivity.class, new Intent()).setup().get();
        final RecyclerView cardList = list(cards);
        waitUntil(() -> count(cardList) == 1);
        row(cardList, 0).performClick();
        Intent writeOffIntent = shadowOf(cards).getNextStartedActivity();
        // The row's intent carries the card's package id, which is what the card detail screen
        // loads from.
        assertEquals("C20260101000001", writeOffIntent.getStringExtra("serverPackageId"));

        final WriteOffServiceCardActivity writeOff = Robolectric.buildActivity(WriteOffServiceCardActivity.class, writeOffIntent).setup().get();
        final RecyclerView services = list(writeOff);
        waitUntil(() -> count(services) == 1);
        assertEquals("套餐名称：洗车年卡", text(writeOff, R.id.text_set_meal_name));
        row(services, 0).performClick();
        Intent confirmIntent = shadowOf(writeOff).getNextStartedActivity();
        assertEquals(ServeConfirmOrderActivity.class.getName(), confirmIntent.getComponent().getClassName());
        // The confirm screen is told that the booking comes from a package, which is why it shows
        // no coupon choice.
        assertTrue(confirmIntent.getBooleanExtra("isPackage", false));

        final ServeConfirmOrderActivity confirm = Robolectric.buildActivity(ServeConfirmOrderActivity.class, confirmIntent).setup().get();
        assertEquals("已下过单，不可选优惠券", text(confirm, R.id.text_reduce_amount));
        click(confirm.findViewById(R.id.layout_plan_to_shop_time));
        // A visit time is picked before buying, at 9 o'clock tomorrow.
        pickTomorrowAt(9);
        click(confirm.findViewById(R.id.text_buy));
        // Buying starts the reservations screen only after the backend call returns, so the test
        // waits for that intent.
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent reservationsIntent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(MyReservationActivity.class.getName(), reservationsIntent.getComponent().getClassName());
        JsonObject make = backend.list("makes").get(0).getAsJsonObject();
        // The new reservation is stored in state "1" at once, with no pay screen in between.
        assertEquals("1", make.get("state").getAsString());
        // The card's first service shows a remaining count of 9 after this booking.
        assertEquals(9, backend.list("cardOrders").get(0).getAsJsonObject().getAsJsonArray("services").get(0).getAsJsonObject().get("num").getAsInt());

        MyReservationActivity reservations = Robolectric.buildActivity(MyReservationActivity.class, reservationsIntent).setup().get();
        AlreadyReservationFragment already = null;
        // The loop finds the already-booked fragment among those the reservations screen created.
        // A missing fragment would leave already null and fail at the next line.
        for (Fragment f : reservations.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlreadyReservationFragment) {
                already = (AlreadyReservationFragment) f;
            }
        }
        final RecyclerView made = ((PullLoadMoreRecyclerView) already.getView().findViewById(R.id.recyclerView)).getRecyclerView();
        waitUntil(() -> count(made) == 1);
        row(made, 0).performClick();
        Intent detailIntent = shadowOf(reservations).getNextStartedActivity();
        // The detail intent carries the reservation's ordersn.
        assertEquals(make.get("ordersn").getAsString(), detailIntent.getStringExtra("ordersn"));
        ReservationDetailActivity detail = Robolectric.buildActivity(ReservationDetailActivity.class, detailIntent).setup().get();
        ImageView qr = detail.findViewById(R.id.image_qr);
        assertEquals(View.VISIBLE, qr.getVisibility());
        // A package reservation still shows a visible QR image with a drawable.
        assertNotNull(qr.getDrawable());
    }

    /** A card service with no use left is refused, and no reservation is made. */
    @Test
    public void aUsedUpCardServiceIsRefused() throws Exception {
        login();
        // The service's remaining count is set to 0 before the card detail screen loads it.
        backend.list("cardOrders").get(0).getAsJsonObject().getAsJsonArray("services").get(0).getAsJsonObject().addProperty("num", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteOffServiceCardActivity.class).putExtra("serverPackageId", "C20260101000001");
        WriteOffServiceCardActivity writeOff = Robolectric.buildActivity(WriteOffServiceCardActivity.class, intent).setup().get();
        final RecyclerView services = list(writeOff);
        // The wait also checks that the list shows the count of 0, so the click below acts on the
        // edited data.
        waitUntil(() -> count(services) == 1 && num(services) == 0);
        row(services, 0).performClick();
        ServeConfirmOrderActivity confirm = Robolectric.buildActivity(ServeConfirmOrderActivity.class, shadowOf(writeOff).getNextStartedActivity()).setup().get();
        click(confirm.findViewById(R.id.layout_plan_to_shop_time));
        pickTomorrowAt(9);
        click(confirm.findViewById(R.id.text_buy));
        // The refusal comes back as a toast after buying, and no reservation is stored.
        waitUntil(() -> "服务卡的次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.list("makes").size());
    }

    private static int num(RecyclerView list) {
        // Reads the remaining count of the first service in the list's adapter data.
        return ((com.eb.xinganxian.data.model.bean.GetMyServerPackageDetailsBean.DataBean.ServieBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getNum();
    }
}
