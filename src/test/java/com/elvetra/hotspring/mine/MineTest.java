/*
 * Robolectric tests of the 我的 (Mine) tab and the screens it opens: routing of each entry, the
 * settings, account, about, feedback and help screens, invite, collections, coupons and comments.
 * mineTab() and next() are static so that AddressTest can reuse them. Most tests tap a view, read
 * the started intent from Robolectric's queue, and then follow it or build it with Robolectric.
 * The user shown on these screens is loaded once the Mine tab settles, which the invite test
 * relies on.
 */
package com.elvetra.hotspring.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetra.hotspring.AppTest;
import com.elvetra.hotspring.BuildConfig;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.MainActivity;
import com.elvetra.hotspring.activity.home.GoodsDetailActivity;
import com.elvetra.hotspring.activity.mine.*;
import com.elvetra.hotspring.utils.Tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {

    /** MainActivity with the 我的 tab tapped; the caller is logged in. */
    static MineFragment mineTab() {
        // The 我的 tab is the fourth tab, index 3. The method only idles the looper, so callers that
        // need the user's data loaded call settle() afterwards.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tl_main1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The MineFragment attached by the tab tap is looked up among the manager's fragments, and
        // the method fails if the tap did not add it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no mine tab");
    }

    /** The next screen asked for, past MainActivity's permission request. */
    static Intent next() {
        // Intents with no component are implicit, such as MainActivity's permission request, and
        // are skipped. The method returns the first explicit intent, or null once the queue is
        // empty.
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getChildAt uses the laid-out child views, not adapter positions, so i must be a row that is
     * currently attached.
     */
    private static String row(RecyclerView rv, int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsUserAndOpensEveryEntry() {
        logIn();
        MineFragment mine = mineTab();
        settle();
        View v = mine.getView();
        assertEquals("泉友小林", ((TextView) v.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("2", ((TextView) v.findViewById(R.id.tv_collectNum)).getText().toString());
        // Each entry holds the view id, the expected activity and the expected int extra "id", or
        // null when no extra is checked. For example, rl_all_reservation expects
        // ReservationHotelActivity with id 0, and ll_cancled expects OrderListActivity with id 5.
        Object[][] entries = {{R.id.ll_mine_comment, MineCommentActivity.class, null},
                {R.id.ll_mine_adress, AdressManageActivity.class, null}, {R.id.ll_mine_invite, InviteFriendActivity.class, null},
                {R.id.rl_all_reservation, ReservationHotelActivity.class, 0}, {R.id.ll_cancledOfReservation, ReservationHotelActivity.class, 4},
                {R.id.rl_lookall, OrderListActivity.class, 0}, {R.id.ll_cancled, OrderListActivity.class, 5},
                {R.id.rl_youhui, YouHuiActivity.class, null}, {R.id.rl_collection, CollectionActivity.class, null},
                {R.id.iv_head, AccountSettingActivity.class, null}, {R.id.iv_setting, MineSetActivity.class, null}};
        for (Object[] e : entries) {
            click(v.findViewById((Integer) e[0]));
            // Each tap's intent is popped before the next tap, so every check reads the screen
            // that its own entry started.
            Intent i = next();
            assertEquals(((Class<?>) e[1]).getName(), i.getComponent().getClassName());
            // getIntExtra defaults to -1, so a missing extra fails against any expected tab id.
            if (e[2] != null) assertEquals(e[2], i.getIntExtra("id", -1));
        }
    }

    @Test
    public void settingsAccountFeedbackAndAbout() {
        logIn();
        click(mineTab().getView().findViewById(R.id.iv_setting));
        MineSetActivity set = follow(MineSetActivity.class);
        // The cache size must read as digits and dots, an optional space, an optional K, M, G or
        // T, and then B, such as "0 B" or "1.5MB".
        assertTrue(text(set, R.id.tv_size).matches("[0-9.]+\\s?[KMGT]?B"));

        // The same settings activity is reused for several entries, and follow() picks up each
        // screen that it starts.
        click(set.findViewById(R.id.rl_userInfo));
        AccountSettingActivity account = follow(AccountSettingActivity.class);
        assertEquals("泉友小林", text(account, R.id.tv_nickname));
        assertEquals("用户ID:10001", text(account, R.id.tv_userid));

        click(set.findViewById(R.id.rl_aboutUs));
        AboutUsActivity about = follow(AboutUsActivity.class);
        assertEquals(about.getString(R.string.app_name), text(about, R.id.tv_app_name));
        assertEquals("版本号：" + BuildConfig.VERSION_NAME, text(about, R.id.tv_version));

        click(set.findViewById(R.id.rl_suggest));
        YiJianActivity yiJian = follow(YiJianActivity.class);
        EditText content = yiJian.findViewById(R.id.et_content);
        // Text made only of spaces counts as empty, so it is refused with a toast and the screen
        // stays open.
        content.setText("   ");
        click(yiJian.findViewById(R.id.bt_submit));
        settle();
        assertTrue(ShadowToast.showedCustomToast("请输入反馈内容", android.R.id.message));
        assertFalse(yiJian.isFinishing());
        content.setText("希望增加夜间泡汤时段");
        click(yiJian.findViewById(R.id.bt_submit));
        settle();
        assertTrue(ShadowToast.showedCustomToast("提交成功", android.R.id.message));
        assertTrue(yiJian.isFinishing());
    }

    @Test
    public void helpCenterRowsShowTitles() {
        logIn();
        click(mineTab().getView().findViewById(R.id.iv_setting));
        MineSetActivity set = follow(MineSetActivity.class);
        click(set.findViewById(R.id.rl_help));
        HelpCenterActivity help = follow(HelpCenterActivity.class);
        RecyclerView rv = help.findViewById(R.id.rcy_data);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("如何修改收货地址？", row(rv, 0, R.id.tv_title));
        assertEquals("酒店预订如何退订？", row(rv, 2, R.id.tv_title));
    }

    @Test
    public void inviteShowsUserAndClosesWithoutOne() {
        // no user loaded yet (MineFragment loads it)
        assertTrue(Robolectric.buildActivity(InviteFriendActivity.class).setup().get().isFinishing());
        // Opening the Mine tab and settling loads the user, so this time InviteFriendActivity
        // stays open and shows the same name and ID.
        logIn();
        MineFragment mine = mineTab();
        settle();
        click(mine.getView().findViewById(R.id.ll_mine_invite));
        InviteFriendActivity invite = follow(InviteFriendActivity.class);
        assertFalse(invite.isFinishing());
        assertEquals("用户ID:10001", text(invite, R.id.tv_userid));
        assertEquals("泉友小林", text(invite, R.id.tv_name));
        // left before the QR code arrives: its reply reaches no closed screen
        Robolectric.buildActivity(InviteFriendActivity.class).create().start().stop().destroy();
        // Settling after destroy() delivers the pending reply, and the test passes if nothing
        // throws.
        settle();
    }

    @Test
    public void collectionsListGoodsAndOpenDetail() {
        logIn();
        click(mineTab().getView().findViewById(R.id.rl_collection));
        CollectionActivity collection = follow(CollectionActivity.class);
        RecyclerView rv = collection.findViewById(R.id.rcy_data);
        // The fake server supplies two collected goods. Tapping row 1 must start
        // GoodsDetailActivity with the String extra "id" set to "3".
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("高山云雾绿茶", row(rv, 1, R.id.tv_title));
        rv.getChildAt(1).performClick();
        Intent i = next();
        assertEquals(GoodsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("id"));
    }

    @Test
    public void collectionsSurviveRecreationLeavingAndAFailedPage() throws Exception {
        logIn();
        ActivityController<CollectionActivity> c = Robolectric.buildActivity(CollectionActivity.class).setup();
        settle();
        // After recreate() the list must still hold both items, and exactly one CollectionFragment
        // may exist, so recreation must not add a second one.
        c.recreate();
        settle();
        assertEquals(2, ((RecyclerView) c.get().findViewById(R.id.rcy_data)).getAdapter().getItemCount());
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CollectionFragment).count());
        // The fragment in fl_container and its sr_data view go to AppTest's
        // loadMoreFailsThenRetries for the failed-page case.
        Fragment list = c.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        loadMoreFailsThenRetries(list, list.getView().findViewById(R.id.sr_data));
        // left before the first page arrives: its reply reaches no closed screen
        Robolectric.buildActivity(CollectionActivity.class).create().start().stop().destroy();
        settle();
    }

    @Test
    public void couponsAndComments() {
        logIn();
        MineFragment mine = mineTab();
        click(mine.getView().findViewById(R.id.rl_youhui));
        YouHuiActivity youHui = follow(YouHuiActivity.class);
        RecyclerView rv = youHui.findViewById(R.id.rcy_data);
        // The first coupon shows its amount with two decimals, and the second shows a discount
        // rate with a minimum spend.
        assertEquals("满100减20", row(rv, 0, R.id.tv_name));
        assertEquals("¥20.00", row(rv, 0, R.id.tv_discount));
        assertEquals("9折", row(rv, 1, R.id.tv_discount));
        assertEquals("满50可用", row(rv, 1, R.id.tv_reach));

        // The same Mine fragment is tapped again after YouHuiActivity started, so the comment
        // entry is reached without rebuilding MainActivity.
        click(mine.getView().findViewById(R.id.ll_mine_comment));
        MineCommentActivity comment = follow(MineCommentActivity.class);
        CommonTabLayout tabs = comment.findViewById(R.id.tablayout);
        // The comment screen has two tabs, with 商品 second, and the list shown holds 8 comments.
        assertEquals(2, tabs.getTabCount());
        assertEquals("商品", tabs.getTitleView(1).getText().toString());
        assertEquals(8, ((RecyclerView) comment.findViewById(R.id.rcy_data)).getAdapter().getItemCount());
    }
}
