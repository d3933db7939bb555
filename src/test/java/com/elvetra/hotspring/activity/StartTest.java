/*
 * Checks the app's start. The splash finishes into MainActivity's four-tab bar, and tapping the
 * cart tab while logged out opens login without switching tabs. A second case logs in, posts a
 * cart event on the default EventBus and expects the cart tab to be selected. It then recreates
 * the activity and expects the first tab and a single BaseFragment.
 */
package com.elvetra.hotspring.activity;

import android.os.Looper;
import android.view.ViewGroup;

import com.elvetra.hotspring.AppTest;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.login.QuickLoginActivity;
import com.elvetra.hotspring.base.BaseFragment;
import com.elvetra.hotspring.bean.JxmJavaBean.PostMessage;
import com.elvetra.hotspring.utils.EventBusUtil;
import com.elvetra.hotspring.utils.Tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashOpensMainTabsAndCartNeedsLogin() {
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // 1300 ms of main-looper time lets the splash's delayed work run before its finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(flash.isFinishing());
        MainActivity main = follow(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tl_main1);
        assertEquals(4, tabs.getTabCount());
        assertEquals("精选", tabs.getTitleView(0).getText().toString());
        assertEquals("我的", tabs.getTitleView(3).getText().toString());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // Tapping the strip's third tab view while logged out must start login and leave tab 0
        // selected.
        follow(QuickLoginActivity.class);
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void cartEventHighlightsCartAndRecreationStartsOnHome() {
        logIn();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        EventBusUtil.sendEvent(new PostMessage("tocart"));
        // 200 ms of looper time for the event's handling to switch the tab before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, ((CommonTabLayout) c.get().findViewById(R.id.tl_main1)).getCurrentTab());
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((CommonTabLayout) c.get().findViewById(R.id.tl_main1)).getCurrentTab());
        // Exactly one BaseFragment after recreation, so the restored fragments did not end up
        // alongside newly added ones.
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).count());
    }
}
