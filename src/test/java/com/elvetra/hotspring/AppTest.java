package com.elvetra.hotspring;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elvetra.hotspring.base.MMKVUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs on this machine, the app starts logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800000000";
    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start();
        server.reset();
        MMKVUtils.saveUserToken("");
    }

    /** Logs the test user in the way the app stores a session. */
    protected void logIn() {
        MMKVUtils.saveUserToken(server.login(PHONE, "123456"));
    }

    /** Lets requests to the backend finish and their results reach the main thread. */
    protected void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the last startActivity asked for, as the system would. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent intent;
        do { // a permission request has no component: the system answers it, not a screen
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Click guards outlive a test while the clock and the looper start anew: BaseUtils.fastClick's
     * last click, and ButterKnife's debounce, whose re-enabling post a test's end drops.
     */
    @Before
    public void forgetLastClick() throws Exception {
        java.lang.reflect.Field last = com.elvetra.hotspring.utils.BaseUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
        last = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        last.setAccessible(true);
        last.setBoolean(null, true);
    }
}
