/*
 * Exercises the wallet screens reached from the mine tab under Robolectric, checking texts, toasts
 * and backend records against the test backend. fromMineTab builds the home screen, taps one entry
 * of the mine tab and returns the intent that tap started. openWallet logs in first, builds the
 * wallet from that intent and waits for a balance of 500.00, which every wallet test relies on.
 * Each later screen is built from the intent the screen before it started, so the tests move
 * through the screens in the order a user would.
 */
package com.eb.xinganxian.controler.personage;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.MineFragment;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends BackendTest {

    /**
     * Set by each fromMineTab call; a test that calls it gets a new home screen.
     */
    private HomeActivity home;

    /** Taps an entry of the mine tab and follows it to the screen it starts. */
    private Intent fromMineTab(int entry) {
        // Location permission is granted before the home screen is built, so its setup does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                // Pending main-looper work runs before the tap, so the tab's views are ready to
                // receive the click.
                shadowOf(Looper.getMainLooper()).idle();
                f.getView().findViewById(entry).performClick();
            }
        }
        // Null when the tap started nothing; walletNeedsALogin depends on this to show that the
        // login dialog replaced the wallet.
        return next(home);
    }

    private ActivityController<MyWalletActivity> openWallet() throws Exception {
        login();
        final ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class, fromMineTab(R.id.layout_balance)).setup();
        // The balance is loaded asynchronously, so the test waits for the seeded 500.00 before
        // tapping anything.
        waitUntil(() -> "500.00".equals(text(wallet.get(), R.id.money)));
        return wallet;
    }

    @Test
    public void withdrawShowsTheFeeAndRefusesAWrongPayPassword() throws Exception {
        ActivityController<MyWalletActivity> wallet = openWallet();
        click(wallet.get(), R.id.layout_withdraw_deposit);
        Intent intent = next(wallet.get());
        assertEquals("500.00", intent.getStringExtra("money"));
        final TiXianActivity withdraw = Robolectric.buildActivity(TiXianActivity.class, intent).setup().get();
        // The default channel is expected to show a 0.6% fee, and choosing the bank-card channel
        // switches it to 0.1%.
        waitUntil(() -> "温馨提示：（费率0.6%）".equals(text(withdraw, R.id.text_charges_hint)));
        click(withdraw, R.id.layout_yinlian);
        assertEquals("温馨提示：（费率0.1%）", text(withdraw, R.id.text_charges_hint));
        type(withdraw, R.id.account, "6222020200000000");
        type(withdraw, R.id.edit_money, "100");
        type(withdraw, R.id.edit_new_password, "000000");
        // The first attempt uses a pay password the backend rejects, so the screen has to stay
        // open.
        click(withdraw, R.id.btn_confirm);
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());

        type(withdraw, R.id.edit_new_password, "123456");
        click(withdraw, R.id.btn_confirm);
        waitUntil(withdraw::isFinishing);
        // The fee is 100 × 0.1% = 0.10, which is the amount the toast shows.
        assertEquals("提现申请已提交，手续费￥0.10", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming is expected to make the wallet reload its balance, which falls from
        // 500.00 to 400.00 after the 100 withdrawal.
        wallet.pause().resume();
        waitUntil(() -> "400.00".equals(text(wallet.get(), R.id.money)));
    }

    @Test
    public void transactionHistoryNewestFirst() throws Exception {
        ActivityController<MyWalletActivity> wallet = openWallet();
        click(wallet.get(), R.id.layout_transaction_herstory);
        TransactionHerstoryActivity history = Robolectric.buildActivity(TransactionHerstoryActivity.class,
                next(wallet.get())).setup().get();
        final RecyclerView list = list(history.getWindow().getDecorView());
        // Two transactions are expected; the newest, a balance payment of -100.00, comes first.
        waitUntil(() -> count(list) == 2);
        View first = row(list, 0);
        assertEquals("余额支付", ((TextView) first.findViewById(R.id.tv_detail)).getText().toString());
        assertEquals("-100.00", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("支付宝支付", ((TextView) row(list, 1).findViewById(R.id.tv_detail)).getText().toString());
    }

    @Test
    public void myCouponsByState() throws Exception {
        login();
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, fromMineTab(R.id.layout_coupon)).setup().get();
        ViewPager pager = coupons.findViewById(R.id.viewPager);
        // Coupon texts for the three tabs, in pager order; badges holds the state label shown on
        // every row of the matching tab.
        String[][] expected = {{"满100减20", "满200减30"}, {"10元"}, {"5元"}};
        String[] badges = {"待\n使用", "已\n使用", "已\n失效"};
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            // instantiateItem is used here to get the page fragment that belongs to the tab, and
            // its list is the one checked.
            final RecyclerView list = list(((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView());
            // Copied into a final local, because the lambda below cannot capture the loop variable
            // tab.
            final int size = expected[tab].length;
            waitUntil(() -> count(list) == size);
            for (int i = 0; i < size; i++) {
                View row = row(list, i);
                assertEquals(expected[tab][i], ((TextView) row.findViewById(R.id.text_coupon_left)).getText().toString());
                assertEquals(badges[tab], ((TextView) row.findViewById(R.id.text_is_use)).getText().toString());
            }
            if (tab == 0) {
                // a tap opens a coupon's rule
                row(list, 1).performClick();
                // Row 1 is the 满200减30 coupon, and its rule panel becomes visible after the tap.
                assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_des).getVisibility());
                assertEquals("车之家快修天河店服务满200元可用", ((TextView) row(list, 1).findViewById(R.id.text_des)).getText().toString());
            }
        }
    }

    @Test
    public void withdrawRulesOfTheScreen() throws Exception {
        ActivityController<MyWalletActivity> wallet = openWallet();
        click(wallet.get(), R.id.layout_withdraw_deposit);
        final TiXianActivity withdraw = Robolectric.buildActivity(TiXianActivity.class, next(wallet.get())).setup().get();
        waitUntil(() -> text(withdraw, R.id.text_charges_hint).contains("0.6"));
        click(withdraw, R.id.btn_confirm);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty account is the first check, so it is refused before the amount or password is
        // looked at.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.account, "13800000000");
        // 500.01 is one cent over the 500.00 balance, so the amount is refused with the maximum
        // shown.
        type(withdraw, R.id.edit_money, "500.01");
        type(withdraw, R.id.edit_new_password, "123456");
        click(withdraw, R.id.btn_confirm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多可提￥500.00", ShadowToast.getTextOfLatestToast());
        // A lone "." is treated as no amount at all.
        type(withdraw, R.id.edit_money, ".");
        click(withdraw, R.id.btn_confirm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts may leave a withdrawal record in the backend.
        assertEquals(0, backend.list("withdrawals").size());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walletNeedsALogin() {
        // Without login(), tapping the balance starts no screen and a dialog asks the user to log
        // in instead.
        assertNull(fromMineTab(R.id.layout_balance));
        assertEquals("您尚未登录，请先登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_content)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
