/*
 * Calls LoginRegisterPresenter directly for the seed user with a wrong password. It checks that
 * the listener receives the server's refusal as a LoginBean with code 201 and the server's
 * message.
 */
package com.zennoria.login.data.process.login_register_process;

import com.eb.xinganxian.BackendTest;
import com.zennoria.login.data.model.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterPresenterTest extends BackendTest {

    @Test
    public void wrongPasswordAnswersTheServerMessage() throws Exception {
        // The one-element array lets the anonymous listener store the answer; the request
        // completes later, so the test polls for it.
        final LoginBean[] answer = new LoginBean[1];
        LoginRegisterPresenter presenter = new LoginRegisterPresenter();
        presenter.setLoginRegisterListener(new LoginRegisterListener() {
            @Override
            public void returnLoginBeanBeanResult(LoginBean loginBean, int code) {
                answer[0] = loginBean;
            }
        });

        presenter.getLoginData("13800000000", "654321");
        waitUntil(() -> answer[0] != null);

        assertNotNull(answer[0]);
        assertEquals(201, answer[0].getCode());
        assertEquals("密码错误", answer[0].getMessage());
    }
}
