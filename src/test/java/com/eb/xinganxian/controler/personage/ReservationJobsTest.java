/*
 * Books car services through the presenter's confirm-order call, then checks how the reservations
 * screen sorts, shows, cancels and lets users comment on them. reserve creates the backend records
 * and sets their states, and openFromMineTab builds the home screen and opens the reservations
 * screen from one mine-tab entry. page, count and row shorten the lookup of each state's fragment
 * and list. Comments are checked twice: once on the screen that writes them, and once on the
 * backend lists and the store's reviews screen.
 */
package com.eb.xinganxian.controler.personage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.AllEvaluateActivity;
import com.eb.xinganxian.controler.common.MakeImmediateEvaluationActivity;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.MineFragment;
import com.eb.xinganxian.controler.personage.fragment.AlreadyReservationFragment;
import com.eb.xinganxian.controler.personage.fragment.BackReservationFragment;
import com.eb.xinganxian.controler.personage.fragment.PassReservationFragment;
import com.eb.xinganxian.data.model.bean.MyMakeBean;
import com.eb.xinganxian.data.model.bean.StoresCommentsListBean;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyListener;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyPresenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test first calls reserve, which logs in, and then opens the screens it needs through the
 * helpers below.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationJobsTest extends BackendTest {

    /** Books service 201 (spec 2011, 30 yuan) at store 101 through the confirm-order request, once per state
     *  given, then puts each reservation in its state as payment, the store's write-off or a cancel would. */
    private void reserve(String... states) throws Exception {
        login();
        // The presenter is driven directly, with a plain listener, so reservations are made
        // without going through the confirm-order screen.
        CarBeautyPresenter presenter = new CarBeautyPresenter();
        presenter.setCarBeautyListener(new CarBeautyListener());
        // The time is in seconds, one day ahead. Booking i adds i hours, so three states give
        // tomorrow, tomorrow +1h and tomorrow +2h.
        long tomorrow = System.currentTimeMillis() / 1000 + 86400;
        for (int i = 0; i < states.length; i++) {
            presenter.getServerConfirmationorderBeanData("101", "201", "2011", String.valueOf(tomorrow + i * 3600),
                    "30", "30", "0", "0", "", "粤A12345");
        }
        // The requests finish asynchronously, so the test waits until the backend holds one
        // reservation per requested state.
        waitUntil(() -> backend.list("makes").size() == states.length);
        for (int i = 0; i < states.length; i++) {
            // The i-th stored reservation gets the i-th state given.
            make(i).addProperty("state", states[i]);
        }
    }

    /**
     * Returns the i-th reservation as the backend stores it. Changes made to the returned object
     * are seen by later reads.
     */
    private JsonObject make(int i) {
        return backend.list("makes").get(i).getAsJsonObject();
    }

    /** The reservations screen as the mine tab opens it from one of its entries. */
    private MyReservationActivity openFromMineTab(int entry) {
        // This helper does not log in, so it relies on reserve having done that first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MineFragment mine = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        // Looper work runs before the click, so the mine fragment's view is ready.
        shadowOf(Looper.getMainLooper()).idle();
        mine.getView().findViewById(entry).performClick();
        // The entry's intent decides which tab the reservations screen opens on.
        return Robolectric.buildActivity(MyReservationActivity.class, next(home)).setup().get();
    }

    private static <T extends Fragment> T page(MyReservationActivity screen, Class<T> type) {
        // Looks up the live fragment of the given type among those the reservations screen
        // currently holds.
        return fragment(type, screen.getSupportFragmentManager().getFragments());
    }

    private static int count(Fragment page) {
        // Counts the rows of the list inside the given fragment.
        return count(list(page));
    }

    private static View row(Fragment page, int position) {
        return row(list(page), position);
    }

    private static ReservationDetailActivity detail(Activity from) {
        // Follows the last started intent into a reservation detail screen.
        return follow(from, ReservationDetailActivity.class);
    }

    @Test
    public void reservationsByStateAndADetailWithItsWriteOffCode() throws Exception {
        // One reservation per state, so each of the three tabs should show exactly one row.
        reserve("1", "2", "3");
        final MyReservationActivity screen = openFromMineTab(R.id.layout_already_booked);
        // The already-booked entry opens the screen on tab 0.
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        final AlreadyReservationFragment already = page(screen, AlreadyReservationFragment.class);
        // Rows arrive after a backend call, so the test waits before reading the adapter.
        waitUntil(() -> count(already) == 1);
        assertEquals(make(0).get("ordersn").getAsString(),
                ((MyMakeBean.DataBean) ((BaseQuickAdapter) list(already).getAdapter()).getData().get(0)).getOrdersn());
        assertEquals("已预约", ((TextView) row(already, 0).findViewById(R.id.tv_pass_type)).getText().toString());
        row(already, 0).performClick();
        final ReservationDetailActivity detail = detail(screen);
        // A filled store name shows that the detail screen has finished loading.
        waitUntil(() -> text(detail, R.id.text_serve_store).length() > 0);
        assertEquals("车之家快修天河店", text(detail, R.id.text_serve_store));
        assertEquals("粤A12345", text(detail, R.id.text_car_number));
        assertEquals("30.0", text(detail, R.id.text_shop));
        // the write-off code names the reservation
        Bitmap qr = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.image_qr)).getDrawable()).getBitmap();
        // The QR bitmap's pixels are copied into an int array of width × height, and ZXing decodes
        // them to the code's text.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text is a request path with the reservation's makeId as orderId.
        assertEquals("new_line_server/SerGLControler/hexiaoserorder?orderId=" + make(0).get("makeId").getAsInt(), code);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the QR shows the enlarged photo view and hides the scroll content.
        detail.findViewById(R.id.image_qr).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.photoView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_scroll_1).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Tab 1 holds the reservation with state "2", and tab 2 holds the one with state "3".
        final PassReservationFragment pass = page(screen, PassReservationFragment.class);
        waitUntil(() -> count(pass) == 1);
        assertEquals("待评价", ((TextView) row(pass, 0).findViewById(R.id.tv_pass_type)).getText().toString());
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        final BackReservationFragment back = page(screen, BackReservationFragment.class);
        waitUntil(() -> count(back) == 1);
    }

    @Test
    public void cancelAPaidReservationFromItsDetail() throws Exception {
        // A single reservation in state "1" is enough for the cancel button to show on its detail
        // screen.
        reserve("1");
        MyReservationActivity screen = openFromMineTab(R.id.layout_reservation);
        final AlreadyReservationFragment already = page(screen, AlreadyReservationFragment.class);
        waitUntil(() -> count(already) == 1);
        row(already, 0).performClick();
        final ReservationDetailActivity detail = detail(screen);
        waitUntil(() -> text(detail, R.id.text_serve_store).length() > 0);
        assertEquals("取消预约", text(detail, R.id.text_buy));
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.text_buy).performClick();
        // Cancelling finishes the detail screen and stores the reservation with state "3".
        waitUntil(detail::isFinishing);
        assertEquals("3", make(0).get("state").getAsString());
        // The first user's balance after the cancel is checked here.
        assertEquals(530.0, backend.list("users").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
        // back on the list, it has moved to the cancelled tab
        already.onResume();
        // Calling onResume by hand reloads the first tab the way returning to it would. The row
        // disappears because the cancelled reservation now belongs to another tab.
        waitUntil(() -> count(already) == 0);
    }

    @Test
    public void commentOnAServedReservationWithAPhoto() throws Exception {
        reserve("2");
        MyReservationActivity screen = openFromMineTab(R.id.layout_pass);
        // The pass entry opens the screen on tab 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        final PassReservationFragment pass = page(screen, PassReservationFragment.class);
        waitUntil(() -> count(pass) == 1);
        row(pass, 0).performClick();
        final ReservationDetailActivity detail = detail(screen);
        waitUntil(() -> text(detail, R.id.text_serve_store).length() > 0);
        // A state "2" reservation's detail button offers an evaluation instead of a cancel.
        assertEquals("去评价", text(detail, R.id.text_buy));
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.text_buy).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MakeImmediateEvaluationActivity.class.getName(), intent.getComponent().getClassName());
        final MakeImmediateEvaluationActivity comment = Robolectric.buildActivity(MakeImmediateEvaluationActivity.class, intent).setup().get();
        assertEquals("精致洗车", text(comment, R.id.tv_shop_name));

        final GridView grid = comment.findViewById(R.id.grid_first_image);
        // At first the grid holds one cell, the add-photo cell. Clicking it starts a pick for a
        // result.
        waitUntil(() -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(comment).getNextStartedActivityForResult();
        // The pick is answered with a file Uri, and the grid grows to two cells once the photo is
        // added.
        shadowOf(comment).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(comment, "washed.png"))));
        waitUntil(() -> grid.getChildCount() == 2);

        ((EditText) comment.findViewById(R.id.et_word)).setText("洗得很干净");
        shadowOf(Looper.getMainLooper()).idle();
        comment.findViewById(R.id.btn_confirm).performClick();
        waitUntil(comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonArray comments = backend.list("serviceComments");
        JsonObject made = comments.get(comments.size() - 1).getAsJsonObject();
        // The stored comment keeps the name the backend gave the upload, along with the service
        // id.
        assertEquals("upload1.png", made.get("images").getAsString());
        assertEquals(201, made.get("serviceId").getAsInt());
        // No rating is touched in this flow, and the stored score is 3.0.
        assertTrue(made.get("score").getAsDouble() == 3.0);
        // the store's reviews list it first
        AllEvaluateActivity reviews = Robolectric.buildActivity(AllEvaluateActivity.class,
                new Intent().putExtra("storeId", "101")).setup().get();
        // The store's reviews screen is opened by storeId, and the new comment must be the first
        // row.
        final BaseQuickAdapter list = (BaseQuickAdapter) ((PullLoadMoreRecyclerView) reviews.findViewById(R.id.recyclerView)).getRecyclerView().getAdapter();
        waitUntil(() -> list.getData().size() > 0);
        assertEquals("洗得很干净", ((StoresCommentsListBean.DataBean) list.getData().get(0)).getCommentsContent());
    }

    @Test
    public void aCommentNeedsTextAndIsTakenOnce() throws Exception {
        reserve("2");
        // The evaluation screen is built straight from an intent with the extras it reads, without
        // going through the detail screen.
        Intent intent = new Intent().putExtra("serviceId", "201").putExtra("shopId", "101")
                .putExtra("ordersn", make(0).get("ordersn").getAsString()).putExtra("serverName", "精致洗车");
        MakeImmediateEvaluationActivity first = Robolectric.buildActivity(MakeImmediateEvaluationActivity.class, intent).setup().get();
        // Submitting an empty text is refused with a toast, and the screen stays open.
        first.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.et_word)).setText("不错");
        first.findViewById(R.id.btn_confirm).performClick();
        // The first submission with text is accepted and finishes the screen.
        waitUntil(first::isFinishing);

        // A second screen for the same ordersn is built, so the backend sees a repeat comment on
        // the same reservation.
        final MakeImmediateEvaluationActivity again = Robolectric.buildActivity(MakeImmediateEvaluationActivity.class, intent).setup().get();
        ((EditText) again.findViewById(R.id.et_word)).setText("再评一次");
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.btn_confirm).performClick();
        // The repeat is refused with a toast, and the screen stays open.
        waitUntil(() -> "已经评价过了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
