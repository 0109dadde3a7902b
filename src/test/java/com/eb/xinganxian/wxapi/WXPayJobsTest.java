/*
 * Tests the way back from WeChat pay. awaitWechatPay logs in, opens AwaitPayActivity for an order
 * with the given pay type, picks WeChat and confirms. With WeChat absent under Robolectric, that
 * stops at the install-WeChat toast and leaves the pay screen open. wechatAnswer then builds the
 * intent WeChat would send, a PayResp plus the SDK's message extras, and starts WXPayEntryActivity
 * with it. In these tests errCode -2 only toasts and closes the entry screen, and 0 also closes
 * the pay screen. -1 toasts but sends nothing on the bus and starts no activity.
 */
package com.eb.xinganxian.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.AwaitPayActivity;
import com.eb.xinganxian.controler.personage.MyOrderActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's pay answer reaches WXPayEntryActivity, which tells the waiting pay screen over the bus. */
@RunWith(RobolectricTestRunner.class)
public class WXPayJobsTest extends BackendTest {

    /** The intent WeChat sends back after a payment, as the SDK checks it. */
    private static Intent wechatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx0000000000000000000001";
        Bundle extras = new Bundle();
        // toBundle writes the response fields first; the message extras added after it sit in the
        // same bundle.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx0000000000000000";
        int sdkVersion = 0x27000D00;
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", sdkVersion);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        // The explicit component delivers the answer straight to WXPayEntryActivity, the screen
        // WeChat calls back.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras);
    }

    private AwaitPayActivity awaitWechatPay(String orderType) throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AwaitPayActivity.class);
        intent.putExtra("totalPrice", "268");
        intent.putExtra("orderId", "G20250101000001");
        intent.putExtra("selectPayOrderType", orderType);
        AwaitPayActivity pay = Robolectric.buildActivity(AwaitPayActivity.class, intent).setup().get();
        // Idling lets the screen's startup work finish before the WeChat option is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.layout_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.btn_confirm).performClick();
        // Confirming reaches the WeChat check later, so the test polls for its toast; the pay
        // screen is returned still open and waiting.
        waitUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        return pay;
    }

    @Test
    public void wechatPayAnswersReachTheWaitingPayScreen() throws Exception {
        AwaitPayActivity pay = awaitWechatPay("1");

        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer(-2)).setup().get();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        // A cancelled answer closes only the entry screen, not the waiting pay screen.
        assertFalse(pay.isFinishing());

        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer(0)).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(paid.isFinishing());
        assertTrue(pay.isFinishing());
        Intent orders = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // For order type "1" the order list opens at tab position 2; the -1 default would show the
        // extra was missing.
        assertEquals(2, orders.getIntExtra("position", -1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aServiceCardPaidThroughWechatClosesTheCashier() throws Exception {
        // Order type "3" is the service-card case; only the closing of the pay screen is checked
        // here.
        AwaitPayActivity pay = awaitWechatPay("3");
        Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer(0)).setup();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aFailedWechatPayOnlySaysSo() {
        final List<String> bus = new ArrayList<>();
        // Subscribes before the failed answer arrives and collects every bus message code, so an
        // empty list proves nothing was posted.
        Disposable d = RxBus.getInstance().toObservable(RxBusMessageBean.class).subscribe(b -> bus.add(b.getCode()));
        WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer(-1)).setup().get();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
        assertTrue(bus.isEmpty());
        // The subscription is disposed so it does not stay on the shared RxBus instance after the
        // test.
        d.dispose();
        assertNull(shadowOf(failed).getNextStartedActivity());
    }
}
