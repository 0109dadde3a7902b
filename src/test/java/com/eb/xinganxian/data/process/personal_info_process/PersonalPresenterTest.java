package com.eb.xinganxian.data.process.personal_info_process;

import android.os.Looper;

import com.eb.xinganxian.data.model.bean.TiXianBean;
import com.eb.xinganxian.data.model.bean.UserBalanceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import ui.zennoria.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalPresenterTest {

    private Backend backend;
    private final List<Object> answers = new ArrayList<>();
    private final PersonalPresenter presenter = new PersonalPresenter();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // the seed user (13800000000, balance 500, pay password 123456) is logged in
        PreferenceUtils.commit("token", "seed-token-1");
        PreferenceUtils.commit("userId", "1");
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

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void withdrawalNeedsThePayPasswordAndReducesTheBalance() throws InterruptedException {
        presenter.getTiXianData("1", "2", "13800000000", "100", "000000");
        TiXianBean refused = (TiXianBean) next();
        assertEquals(201, refused.getCode());
        assertEquals("支付密码错误", refused.getMessage());

        presenter.getTiXianData("1", "2", "13800000000", "100", "123456");
        assertEquals(200, ((TiXianBean) next()).getCode());

        presenter.getUserBalanceData("1");
        assertEquals("400.00", ((UserBalanceBean) next()).getData().getBalance());
    }

    private Object next() throws InterruptedException {
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers.remove(0);
    }
}
