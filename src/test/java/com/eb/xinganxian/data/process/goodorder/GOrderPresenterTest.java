/*
 * Runs the goods-order presenter against the in-process backend, catching each listener callback's
 * result in an AtomicReference and polling for it with await. One test runs an order's whole life:
 * confirm (state 1), wallet payment (state 2, balance down by 78), listing, then cancellation
 * (state -1, balance restored). The other stops the server and expects the network-failure message
 * through returnErrorResult, then starts a new backend.
 */
package com.eb.xinganxian.data.process.goodorder;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.data.model.bean.BalanceBean;
import com.eb.xinganxian.data.model.bean.CancelGoodOrderBean;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;
import com.eb.xinganxian.data.model.bean.GoodConfirmOrderBean;
import com.eb.xinganxian.data.model.bean.OrderDetailBean;
import com.eb.xinganxian.data.process.payProcess.PayListener;
import com.eb.xinganxian.data.process.payProcess.PayPresenter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Goods orders against the backend stand-in: an order is placed, paid from the wallet and cancelled;
 * a request to a stopped server reaches the error callback.
 */
@RunWith(RobolectricTestRunner.class)
public class GOrderPresenterTest extends BackendTest {

    @Before
    public void logIn() {
        login();
    }

    /**
     * Polls until a callback has stored a non-null value, then returns that value.
     */
    private <T> T await(AtomicReference<T> result) throws Exception {
        waitUntil(() -> result.get() != null);
        return result.get();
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
        // The balance is read again from this object after payment and cancellation, so the checks
        // rely on it being the backend's live record.
        JsonObject user = user("13800000000");
        double balance = user.get("balance").getAsDouble();

        // two bottles of car wash (39 each) from shop 2, to the seed user's default address (1)
        gOrderPresenter.goodConfirmOrder("2", "78.0", "2", "0", "6", "1", "0", "61", "尽快发货");
        // The ordersn from the answer is used to look the order up in the backend.
        String ordersn = await(confirmed).getData().getOrderSn();
        assertEquals(200, confirmed.get().getCode());
        assertEquals("1", order(ordersn).get("state").getAsString());

        payPresenter.orderPay("78.0", ordersn, "3");
        assertEquals(200, await(paid).getCode());
        assertEquals("2", order(ordersn).get("state").getAsString());
        // Paying 78 from the wallet must take exactly that sum off the starting balance.
        assertEquals(balance - 78, user.get("balance").getAsDouble(), 0.001);

        gOrderPresenter.getMyOrder("2", "1");
        GetMyOrderBean.DataBean listed = null;
        // Scans the listed orders for this ordersn. Its totalnumber of 2 is the two bottles.
        for (GetMyOrderBean.DataBean dataBean : await(toShip).getData()) {
            if (dataBean.getOrdersn().equals(ordersn)) {
                listed = dataBean;
            }
        }
        assertNotNull(listed);
        assertEquals(2, listed.getTotalnumber());

        gOrderPresenter.cancelOrder(ordersn);
        assertEquals(200, await(cancelled).getCode());
        assertEquals("-1", order(ordersn).get("state").getAsString());
        // Cancelling the paid order refunds the 78, so the balance is back where it started.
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
        // Starts a new backend and stores it in the shared field, so later code that uses backend
        // finds a running server.
        backend = Backend.start();
    }
}
