/*
 * Drives PersonalPresenter against the backend as the logged-in seed user to check a withdrawal. A
 * wrong pay password is refused with code 201 and the server's message. The right one succeeds
 * with 200, and the balance read afterwards has dropped by the amount. The listener puts every
 * answer of either kind into one list in arrival order. next() waits for the oldest answer and
 * removes it, so each request needs exactly one next() for the answers to line up with the
 * requests.
 */
package com.eb.xinganxian.data.process.personal_info_process;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.data.model.bean.TiXianBean;
import com.eb.xinganxian.data.model.bean.UserBalanceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PersonalPresenterTest extends BackendTest {

    private final List<Object> answers = new ArrayList<>();
    private final PersonalPresenter presenter = new PersonalPresenter();

    @Before
    public void setUp() {
        // the seed user (13800000000, balance 500, pay password 123456) is logged in
        login();
        presenter.setPersonalListener(new PersonalListener() {
            @Override
            public void returnTiXianBeanResult(TiXianBean tiXianBean, int code) {
                answers.add(tiXianBean);
            }

            @Override
            public void returnUserBalanceBeanResult(UserBalanceBean userBalanceBean, int code) {
                answers.add(userBalanceBean);
            }
        });
    }

    @Test
    public void withdrawalNeedsThePayPasswordAndReducesTheBalance() throws Exception {
        presenter.getTiXianData("1", "2", "13800000000", "100", "000000");
        TiXianBean refused = (TiXianBean) next();
        assertEquals(201, refused.getCode());
        assertEquals("支付密码错误", refused.getMessage());

        presenter.getTiXianData("1", "2", "13800000000", "100", "123456");
        assertEquals(200, ((TiXianBean) next()).getCode());

        presenter.getUserBalanceData("1");
        // The 500 seed balance minus the 100 withdrawn gives "400.00", returned as a two-decimal
        // string; the refused attempt took nothing.
        assertEquals("400.00", ((UserBalanceBean) next()).getData().getBalance());
    }

    private Object next() throws Exception {
        waitUntil(() -> !answers.isEmpty());
        return answers.remove(0);
    }
}
