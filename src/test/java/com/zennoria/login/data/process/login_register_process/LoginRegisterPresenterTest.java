package com.zennoria.login.data.process.login_register_process;

import android.os.Looper;

import com.zennoria.login.data.model.bean.LoginBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterPresenterTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void wrongPasswordAnswersTheServerMessage() throws InterruptedException {
        final LoginBean[] answer = new LoginBean[1];
        LoginRegisterPresenter presenter = new LoginRegisterPresenter();
        presenter.setLoginRegisterListener(new LoginRegisterListener() {
            @Override
            public void returnLoginBeanBeanResult(LoginBean loginBean, int code) {
                answer[0] = loginBean;
            }
        });

        presenter.getLoginData("13800000000", "654321");
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(answer[0]);
        assertEquals(201, answer[0].getCode());
        assertEquals("密码错误", answer[0].getMessage());
    }
}
