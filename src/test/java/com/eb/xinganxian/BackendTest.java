package com.eb.xinganxian;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.Callable;

import backend.Backend;
import ui.zennoria.com.util.PreferenceUtils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the backend stand-in runs in-process; answers arrive on the main looper. */
public abstract class BackendTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Logs the seed user (user 1, phone 13800000000) in, as the login screens store it. */
    protected void login() {
        PreferenceUtils.commit("token", "seed-token-1");
        PreferenceUtils.commit("userId", "1");
        PreferenceUtils.commit("phone", "13800000000");
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
