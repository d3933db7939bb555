/*
 * Robolectric tests that drive login and logout through the real screens: code login reached from
 * the cart tab, the local and server refusals on QuickLoginActivity, the 账号已在其他地方登陆 dialog that
 * clears a stale token, and logout from the Mine tab and from settings. All tests share state
 * through AppTest: the fake `server` that hands out codes, the token kept by MMKVUtils, and
 * Robolectric's queue of started activities that follow() consumes. The helpers open MainActivity,
 * tap bottom tabs by position, and type into or click views by id, with every click followed by
 * settle() before anything is asserted.
 */
package com.elvetra.hotspring.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elvetra.hotspring.AppTest;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.MainActivity;
import com.elvetra.hotspring.activity.login.QuickLoginActivity;
import com.elvetra.hotspring.activity.mine.MineSetActivity;
import com.elvetra.hotspring.base.MMKVUtils;
import com.elvetra.hotspring.utils.Tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * setup() runs create, start and resume, and settle() then lets startup work finish before a
     * test taps any tab.
     */
    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * The tab views live in the first child of CommonTabLayout, so i counts tabs from the left.
     * These tests use 2 for the cart tab, whose list is lv_cart_good, and 3 for the Mine tab.
     */
    private void tab(MainActivity main, int i) {
        CommonTabLayout tabs = main.findViewById(R.id.tl_main1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        settle();
    }

    /**
     * No settle() here, because the typed text only matters once a later click reads it.
     */
    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * Robolectric's showedCustomToast matches a custom toast by the text of its
     * android.R.id.message view, so the app's toasts are checked by that view's text.
     */
    private boolean toast(String text) {
        return ShadowToast.showedCustomToast(text, android.R.id.message);
    }

    @Test
    public void codeLoginFromCartTab() {
        MainActivity main = main();
        // Tapping the cart tab while logged out is expected to start QuickLoginActivity, which
        // follow() then builds.
        tab(main, 2);
        QuickLoginActivity login = follow(QuickLoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_get_code);
        // The code is read back from the fake server after tv_get_code requested it, so the test
        // never needs to know how codes are made.
        type(login, R.id.et_code, server.lastCode(PHONE));
        click(login, R.id.bt_login);

        // An empty token means nobody is logged in, as the failed logins in
        // badPhoneWrongCodeAndPasswordRules assert, so a non-empty value proves the login saved
        // one.
        assertNotEquals("", MMKVUtils.getUserToken());
        assertTrue(login.isFinishing());
        Intent next; // back to the app as it was: no new screen, only the permission request
        // getNextStartedActivity pops the queue, so the loop stops at null, and any explicit
        // screen started after login fails the assertion.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }
        // Tapping the cart tab again on the same MainActivity must now show the cart list with at
        // least one row, not send the user to login again.
        tab(main, 2);
        ListView cart = main.findViewById(R.id.lv_cart_good);
        assertTrue(cart.isShown());
        assertTrue(cart.getAdapter().getCount() > 0);
    }

    @Test
    public void badPhoneWrongCodeAndPasswordRules() {
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        type(login, R.id.et_phone, "12345");
        click(login, R.id.tv_get_code);
        assertTrue(toast("请输入正确的手机号码"));

        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_get_code);
        String code = server.lastCode(PHONE);
        // This picks a fixed code that differs from the real one, so the code is always wrong: if
        // the server sent 000000 the test types 111111, and otherwise it types 000000.
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.bt_login);
        assertTrue(toast("验证码错误"));
        assertEquals("", MMKVUtils.getUserToken());
        assertFalse(login.isFinishing());

        // tv_switch puts the screen into password mode, and the title check confirms the switch
        // before the password rules are tested.
        click(login, R.id.tv_switch);
        assertEquals("密码登录", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
        click(login, R.id.bt_login);
        assertTrue(toast("密码不能为空"));
        // With the password field filled, the request reaches the server, which refuses 654321 for
        // PHONE, and no token is stored.
        type(login, R.id.et_password, "654321");
        click(login, R.id.bt_login);
        assertTrue(toast("手机号或密码错误"));
        assertEquals("", MMKVUtils.getUserToken());

        // Alone after 888 or logout: a good password saves the token and restarts the app.
        type(login, R.id.et_password, "123456");
        click(login, R.id.bt_login);
        assertNotEquals("", MMKVUtils.getUserToken());
        assertTrue(login.isFinishing());
        // The password login restarts the app, so the next started screen must be MainActivity,
        // which differs from code login where no new screen starts.
        follow(MainActivity.class);
    }

    @Test
    public void code888ClearsTokenAndOpensLogin() {
        // The stale token makes the app act as if logged in. Opening the Mine tab is then expected
        // to show the dialog, and its positive button must clear the token, finish MainActivity
        // and open login.
        MMKVUtils.saveUserToken("stale");
        MainActivity main = main();
        tab(main, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账号已在其他地方登陆", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("", MMKVUtils.getUserToken());
        assertTrue(main.isFinishing());
        follow(QuickLoginActivity.class);
    }

    @Test
    public void logoutFromMineAndSettings() {
        logIn();
        MainActivity main = main();
        tab(main, 3);
        click(main, R.id.bt_exit);
        // Cancelling the dialog must leave the saved token untouched.
        confirm("取消");
        assertNotEquals("", MMKVUtils.getUserToken());
        // Lets 600 ms of main-looper time pass before bt_exit is tapped a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(main, R.id.bt_exit);
        confirm("确定");
        assertEquals("", MMKVUtils.getUserToken());
        assertTrue(main.isFinishing());
        follow(QuickLoginActivity.class);

        // This second half logs in again and logs out from MineSetActivity's own bt_exit, which
        // must finish the settings screen instead of MainActivity.
        logIn();
        main = main();
        tab(main, 3);
        click(main, R.id.iv_setting);
        MineSetActivity set = follow(MineSetActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(set, R.id.bt_exit);
        confirm("确定");
        assertEquals("", MMKVUtils.getUserToken());
        assertTrue(set.isFinishing());
        follow(QuickLoginActivity.class);
    }

    /** Taps the action of the latest QMUI dialog that shows the text. */
    private void confirm(String action) {
        // getLatestDialog returns only the most recently shown dialog, so confirm must follow
        // directly after the click that opened it. If no TextView has the label, find returns null
        // and performClick fails the test.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action);
        button.performClick();
        settle();
    }

    /**
     * This is a depth-first search in child order that returns the first TextView whose whole text
     * equals the argument. With duplicate labels the earliest one in the tree wins, and it returns
     * null when nothing matches.
     */
    private View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
