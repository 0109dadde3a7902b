package com.eb.xinganxian.data.process.goodorder;

import android.os.Looper;

import com.eb.xinganxian.data.model.bean.BalanceBean;
import com.eb.xinganxian.data.model.bean.CancelGoodOrderBean;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;
import com.eb.xinganxian.data.model.bean.GoodConfirmOrderBean;
import com.eb.xinganxian.data.model.bean.OrderDetailBean;
import com.eb.xinganxian.data.process.payProcess.PayListener;
import com.eb.xinganxian.data.process.payProcess.PayPresenter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import ui.zennoria.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods orders against the backend stand-in: an order is placed, paid from the wallet and cancelled;
 * a request to a stopped server reaches the error callback.
 */
@RunWith(RobolectricTestRunner.class)
public class GOrderPresenterTest {

    private Backend backend;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        user = seedUser();
        PreferenceUtils.commit("token", user.get("token").getAsString());
        PreferenceUtils.commit("userId", user.get("user_id").getAsString());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The seed user of the account module (phone 13800000000) and an address of theirs; added here when that module is absent. */
    private JsonObject seedUser() {
        JsonObject found = null;
        for (JsonElement e : backend.list("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals("13800000000")) {
                found = e.getAsJsonObject();
            }
        }
        if (found == null) {
            found = new JsonObject();
            found.addProperty("user_id", 1);
            found.addProperty("phone", "13800000000");
            found.addProperty("token", "seed-token-1");
            found.addProperty("user_nickname", "李明");
            found.addProperty("balance", 500);
            backend.list("users").add(found);
        }
        if (backend.list("addresses").size() == 0) {
            JsonObject address = new JsonObject();
            address.addProperty("addressId", 1);
            address.add("userId", found.get("user_id"));
            address.addProperty("userName", "李明");
            address.addProperty("phone", "13800000000");
            address.addProperty("province", "广东省");
            address.addProperty("city", "广州市");
            address.addProperty("area", "天河区");
            address.addProperty("address", "天河路208号");
            backend.list("addresses").add(address);
        }
        return found;
    }

    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    private String addressId() {
        for (JsonElement e : backend.list("addresses")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(user.get("user_id").getAsString())) {
                return e.getAsJsonObject().get("addressId").getAsString();
            }
        }
        return "";
    }

    private String stateOf(String ordersn) {
        for (JsonElement e : backend.list("orders")) {
            if (e.getAsJsonObject().get("ordersn").getAsString().equals(ordersn)) {
                return e.getAsJsonObject().get("state").getAsString();
            }
        }
        return null;
    }

    @Test
    public void orderIsPaidFromTheWalletThenCancelledWithRefund() throws Exception {
        final AtomicReference<GoodConfirmOrderBean> confirmed = new AtomicReference<>();
        final AtomicReference<BalanceBean> paid = new AtomicReference<>();
        final AtomicReference<GetMyOrderBean> toShip = new AtomicReference<>();
        final AtomicReference<CancelGoodOrderBean> cancelled = new AtomicReference<>();
        GOrderPresenter gOrderPresenter = new GOrderPresenter(new GOrderListener() {
            @Override
            public void goodConfirmOrder(GoodConfirmOrderBean bean, int code) {
                confirmed.set(bean);
            }

            @Override
            public void getMyOrder(GetMyOrderBean bean, int code) {
                toShip.set(bean);
            }

            @Override
            public void cancelOrder(CancelGoodOrderBean bean, int code) {
                cancelled.set(bean);
            }
        }, null);
        PayPresenter payPresenter = new PayPresenter(new PayListener() {
            @Override
            public void returnBalanceData(BalanceBean bean, int code) {
                paid.set(bean);
            }
        });
        double balance = user.get("balance").getAsDouble();

        // two bottles of car wash (39 each) from shop 2
        gOrderPresenter.goodConfirmOrder("2", "78.0", "2", "0", "6", addressId(), "0", "61", "尽快发货");
        String ordersn = await(confirmed).getData().getOrderSn();
        assertEquals(200, confirmed.get().getCode());
        assertEquals("1", stateOf(ordersn));

        payPresenter.orderPay("78.0", ordersn, "3");
        assertEquals(200, await(paid).getCode());
        assertEquals("2", stateOf(ordersn));
        assertEquals(balance - 78, user.get("balance").getAsDouble(), 0.001);

        gOrderPresenter.getMyOrder("2", "1");
        GetMyOrderBean.DataBean listed = null;
        for (GetMyOrderBean.DataBean dataBean : await(toShip).getData()) {
            if (dataBean.getOrdersn().equals(ordersn)) {
                listed = dataBean;
            }
        }
        assertNotNull(listed);
        assertEquals(2, listed.getTotalnumber());

        gOrderPresenter.cancelOrder(ordersn);
        assertEquals(200, await(cancelled).getCode());
        assertEquals("-1", stateOf(ordersn));
        assertEquals(balance, user.get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void requestToAStoppedServerReachesTheErrorCallback() throws Exception {
        backend.stop();
        final AtomicReference<String> error = new AtomicReference<>();
        new GOrderPresenter(new GOrderListener() {
            @Override
            public void returnErrorResult(String info, int funtionNum, int code) {
                error.set(info);
            }

            @Override
            public void orderDetail(OrderDetailBean bean, int code) {
                error.set("answered");
            }
        }, null).orderDetail("G20250101000003", "3");
        assertEquals("网络连接失败", await(error));
        backend = Backend.start();
    }
}
