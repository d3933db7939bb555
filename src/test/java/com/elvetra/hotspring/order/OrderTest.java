/*
 * Robolectric tests of the order list and order detail: which tab each Mine entry opens, which
 * buttons each order status shows, the cancel, confirm-receipt and delete flows, the review
 * screen, and copying and dialling from the detail screen. openOrders() logs in and taps a Mine
 * entry. page() and cards() find the RecyclerView of the current ViewPager tab and force a layout
 * so its cards exist as children. buttons() turns a card's visible actions into a four-character
 * code, and tapDialog() answers the dialog each action opens, followed by settle().
 */
package com.elvetra.hotspring.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvetra.hotspring.AppTest;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.MainActivity;
import com.elvetra.hotspring.activity.cart.OrderDetailActivity;
import com.elvetra.hotspring.activity.cart.PayActivity;
import com.elvetra.hotspring.activity.cart.PingjiaOrderActivity;
import com.elvetra.hotspring.activity.mine.OrderListActivity;
import com.elvetra.hotspring.adapter.FragmentPagerAdapter;
import com.elvetra.hotspring.utils.Tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTest {

    /** Logs in, opens 我的 and taps the order entry, as a user does. */
    OrderListActivity openOrders(int entry) {
        // Each call logs in and builds a new MainActivity, then taps the 我的 tab (index 3) and the
        // given entry.
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tl_main1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        settle();
        main.findViewById(entry).performClick();
        return follow(OrderListActivity.class);
    }

    /** The view of the tab shown. */
    static View page(OrderListActivity a) {
        ViewPager vp = a.findViewById(R.id.vp);
        // The shown tab's fragment comes from the app's FragmentPagerAdapter at the ViewPager's
        // current item, and its root view is returned.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    /** The cards of the tab shown, laid out. */
    static List<View> cards(OrderListActivity a) {
        RecyclerView rv = page(a).findViewById(R.id.rcy_data);
        // An exact 480 × 20000 layout binds cards as children, and the tall height lets all nine
        // cards of the full list fit, so getChildAt reaches each one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static boolean shown(View card, int id) {
        return card.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The buttons shown: cancel, delete, pay (its label), refund. */
    static String buttons(View c) {
        // Each position is a letter or "-". For example, "c-p付款-" means cancel and a pay button
        // labelled 付款 are shown, while delete and refund are hidden.
        return (shown(c, R.id.tv_cancle) ? "c" : "-") + (shown(c, R.id.iv_delete) ? "d" : "-")
                + (shown(c, R.id.tv_pay) ? "p" + text(c, R.id.tv_pay) : "-") + (shown(c, R.id.bt_tui) ? "r" : "-");
    }

    /** Taps the dialog's action with that label. */
    static void tapDialog(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case, so the
        // message can match too. The last match is tapped, and an empty result throws.
        d.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }

    @Test
    public void waitPayEntryListsUnpaidOrdersAndPays() {
        OrderListActivity a = openOrders(R.id.ll_wait_pay);
        // The wait-pay entry opens the list on tab 1.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        List<View> cards = cards(a);
        assertEquals(2, cards.size());
        assertEquals("付款", text(cards.get(0), R.id.tv_pay));
        cards.get(0).findViewById(R.id.tv_pay).performClick();
        assertEquals("1", follow(PayActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void buttonsFollowTheStatus() {
        OrderListActivity a = openOrders(R.id.rl_lookall);
        List<View> cards = cards(a);
        // The full list has 9 cards. The first card, with status 9, is skipped, so want[i] is
        // compared with card i + 1.
        assertEquals(9, cards.size());
        // newest first, statuses 8 6 5 4 3 2 1 1 after the 9: cancel, delete, pay (its label), refund
        String[] want = {"----", "-d--", "-d--", "--p评价-", "--p确认收货r", "---r", "c-p付款-", "c-p付款-"};
        for (int i = 0; i < want.length; i++) {
            View c = cards.get(i + 1);
            // The order id is used as the assertion message, so a failure names the card whose
            // buttons are wrong.
            assertEquals(text(c, R.id.tv_orderid), want[i], buttons(c));
        }
        // a card that showed an unpaid order keeps none of its buttons for the refunded one
        RecyclerView rv = page(a).findViewById(R.id.rcy_data);
        // Position 0, the status 9 card with no buttons, is bound into the holder of card 8, an
        // unpaid card showing "c-p付款-". Every button must end up hidden, so each status branch has
        // to reset visibility.
        RecyclerView.ViewHolder reused = rv.getChildViewHolder(cards.get(8));
        ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(reused, 0);
        assertEquals("----", buttons(reused.itemView));
    }

    @Test
    public void recreatedOrderListKeepsItsTab() {
        logIn();
        // recreatedTab from AppTest recreates the list on tab 1, and the reloaded page must still
        // hold the two unpaid orders.
        assertEquals(2, recreatedTab(OrderListActivity.class, 1).getAdapter().getItemCount());
    }

    @Test
    public void cancelConfirmDeleteChangeServerAndLists() {
        OrderListActivity a = openOrders(R.id.rl_lookall);
        cards(a).get(7).findViewById(R.id.tv_cancle).performClick(); // o_id 2, unpaid
        tapDialog("确定");
        settle();
        // Once cancelled, the card offers only delete, and its price text starts with 应付.
        assertEquals("-d--", buttons(cards(a).get(7)));
        assertTrue(text(cards(a).get(7), R.id.tv_payPrice).startsWith("应付"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // On the shipped card the pay button is the confirm-receipt action, and after confirming
        // it changes to 评价.
        cards(a).get(5).findViewById(R.id.tv_pay).performClick(); // o_id 4, shipped
        tapDialog("确定");
        settle();
        assertEquals("--p评价-", buttons(cards(a).get(5)));
        cards(a).get(3).findViewById(R.id.iv_delete).performClick(); // o_id 6, done
        tapDialog("确定");
        settle();
        // Deleting the finished order leaves 8 cards, one fewer than the 9 before.
        assertEquals(8, cards(a).size());
        // the other tabs reloaded from the server too
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(1);
        // The other tabs are expected to show 1, 0 and 2 cards for tabs 1, 3 and 4 after the three
        // changes.
        assertEquals(1, cards(a).size());
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(3);
        assertEquals(0, cards(a).size());
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(4);
        assertEquals(2, cards(a).size());
    }

    @Test
    public void reviewRefusedWhenEmptyThenSent() {
        OrderListActivity a = openOrders(R.id.ll_wait_commnet);
        // On the wait-comment tab the first card's pay button reads 评价 and opens the review screen
        // for an order with two goods.
        cards(a).get(0).findViewById(R.id.tv_pay).performClick();
        PingjiaOrderActivity p = follow(PingjiaOrderActivity.class);
        ViewGroup goods = p.findViewById(R.id.ll_goods);
        assertEquals(2, goods.getChildCount());
        p.findViewById(R.id.bt_submit).performClick();
        settle();
        assertTrue(ShadowToast.showedCustomToast("请输入评价内容", android.R.id.message));
        assertFalse(p.isFinishing());
        ((EditText) goods.getChildAt(1).findViewById(R.id.et_content)).setText("蛋很好吃");
        p.findViewById(R.id.bt_submit).performClick();
        settle();
        assertTrue(p.isFinishing());
        assertEquals(0, cards(a).size());
        assertTrue(shown(page(a), R.id.empty_view));
    }

    OrderDetailActivity openDetail(int entry) {
        OrderListActivity a = openOrders(entry);
        // The 600 ms idle comes before the card tap, in the same way as the other repeated taps in
        // these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        cards(a).get(0).performClick();
        return follow(OrderDetailActivity.class);
    }

    @Test
    public void detailOfUnpaidOrderPays() {
        OrderDetailActivity d = openDetail(R.id.ll_wait_pay); // o_id 2: 2 x 49.00, no freight
        assertEquals("待付款", text(d, R.id.tv_order_status));
        assertEquals("¥98.00", text(d, R.id.tv_payPrice));
        assertEquals("10.0积分", text(d, R.id.tv_jifen));
        // An unpaid order shows 未付款, 未发货 and 未支付 in the three fields and hides the logistics row.
        assertEquals("未付款 未发货 未支付", text(d, R.id.tv_fukuan_time) + " " + text(d, R.id.tv_fahuo_time) + " " + text(d, R.id.tv_payway));
        assertFalse(shown(d.getWindow().getDecorView(), R.id.rl_wuliu));
        d.findViewById(R.id.tv_commit).performClick();
        assertEquals("1", follow(PayActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void detailThatFailedToLoadDialsNothing() {
        logIn();
        // The id "404" opens a detail that fails to load, and tapping the phone row must then
        // start no activity.
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("id", "404")).setup().get();
        settle();
        d.findViewById(R.id.rl_phone).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void detailOfShippedOrderCopiesAndDials() {
        OrderDetailActivity d = openDetail(R.id.ll_wait_sure); // o_id 4
        assertEquals("待收货", text(d, R.id.tv_order_status));
        assertEquals("SF1402938475610", text(d, R.id.tv_wuliu));
        assertFalse(shown(d.getWindow().getDecorView(), R.id.tv_commit));
        assertEquals("微信", text(d, R.id.tv_payway));
        assertEquals("2024-06-01 00:05:00", text(d, R.id.tv_fukuan_time)); // 24-hour clock (UTC in tests)
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        d.findViewById(R.id.tv_copy_expressNo).performClick();
        // Copying places the tracking number, and then the order number, as the first item of the
        // primary clip.
        assertEquals("SF1402938475610", clip.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        d.findViewById(R.id.tv_copy_orderNo).performClick();
        assertEquals("HS17172000004", clip.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        d.findViewById(R.id.rl_phone).performClick();
        // Earlier started activities are skipped until the ACTION_DIAL intent, whose tel: data
        // must be the shop's number.
        Intent dial;
        do {
            dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!Intent.ACTION_DIAL.equals(dial.getAction()));
        assertEquals("tel:057188880002", dial.getDataString());
    }
}
