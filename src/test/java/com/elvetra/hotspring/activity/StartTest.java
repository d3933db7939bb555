package com.elvetra.hotspring.activity;

import android.os.Looper;
import android.view.ViewGroup;

import com.elvetra.hotspring.AppTest;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.login.QuickLoginActivity;
import com.elvetra.hotspring.utils.Tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashOpensMainTabsAndCartNeedsLogin() {
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(flash.isFinishing());
        MainActivity main = follow(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tl_main1);
        assertEquals(4, tabs.getTabCount());
        assertEquals("精选", tabs.getTitleView(0).getText().toString());
        assertEquals("我的", tabs.getTitleView(3).getText().toString());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        follow(QuickLoginActivity.class);
        assertEquals(0, tabs.getCurrentTab());
    }
}
