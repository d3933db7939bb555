package com.elvetra.hotspring;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetra.hotspring.apiUtils.ApiRetrofit;
import com.elvetra.hotspring.apiUtils.ApiServer;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.BaseFragment;
import com.elvetra.hotspring.base.MMKVUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.showedCustomToast;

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
     * On a list screen (a BaseActivity or BaseFragment) whose first page is shown: a load-more
     * without network stops its indicator and says why, and the next one asks for the same page.
     */
    protected void loadMoreFailsThenRetries(Object screen, SmartRefreshLayout refresh) throws Exception {
        ApiServer real = ApiRetrofit.getInstance().getApiService();
        boolean[] down = {true};
        List<Object> pages = new ArrayList<>();
        Field field = (screen instanceof Fragment ? BaseFragment.class : BaseActivity.class).getDeclaredField("apiServer");
        field.setAccessible(true);
        field.set(screen, Proxy.newProxyInstance(ApiServer.class.getClassLoader(), new Class<?>[]{ApiServer.class}, (p, m, args) -> {
            pages.add(((Map<?, ?>) args[0]).get("page"));
            return down[0] ? Observable.error(new IOException("网络连接失败")) : m.invoke(real, args);
        }));
        refresh.autoLoadMore();
        settle();
        assertEquals(RefreshState.None, refresh.getState());
        assertTrue(showedCustomToast("网络连接失败", android.R.id.message));
        down[0] = false;
        refresh.autoLoadMore();
        settle();
        assertEquals(List.of("2", "2"), pages);
    }

    /** Opens a screen of pager tabs on the tab given as "id", recreates it as the system does, and returns that tab's list. */
    protected RecyclerView recreatedTab(Class<? extends FragmentActivity> type, int tab) {
        ActivityController<? extends FragmentActivity> c = Robolectric.buildActivity(type, new Intent().putExtra("id", tab)).setup();
        settle();
        c.recreate();
        settle();
        Fragment shown = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + tab);
        return shown.getView().findViewById(R.id.rcy_data);
    }

    /** Click guards keep statics across tests while the clock restarts: each test starts unguarded. */
    @Before
    public void resetClickGuards() throws Exception {
        java.lang.reflect.Field f = com.elvetra.hotspring.utils.BaseUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, -1000);
        f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }
}
