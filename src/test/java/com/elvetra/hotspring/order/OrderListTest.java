package com.elvetra.hotspring.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvetra.hotspring.AppTest;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.MainActivity;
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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderListTest extends AppTest {

    /** Logs in, opens 我的 and taps the order entry, as a user does. */
    OrderListActivity openOrders(int entry) {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tl_main1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        settle();
        main.findViewById(entry).performClick();
        return follow(OrderListActivity.class);
    }

    /** The cards of the tab shown, laid out. */
    static List<View> cards(OrderListActivity a) {
        ViewPager vp = a.findViewById(R.id.vp);
        RecyclerView rv = ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView().findViewById(R.id.rcy_data);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    static boolean shown(View card, int id) {
        return card.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the dialog's action with that label. */
    static void tapDialog(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }

    @Test
    public void waitPayEntryListsUnpaidOrdersAndPays() {
        OrderListActivity a = openOrders(R.id.ll_wait_pay);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        List<View> cards = cards(a);
        assertEquals(2, cards.size());
        assertEquals("付款", text(cards.get(0), R.id.tv_pay));
        cards.get(0).findViewById(R.id.tv_pay).performClick();
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("id"));
    }

    @Test
    public void buttonsFollowTheStatus() {
        OrderListActivity a = openOrders(R.id.rl_lookall);
        List<View> cards = cards(a);
        assertEquals(9, cards.size());
        // newest first, statuses 8 6 5 4 3 2 1 1 after the 9: cancel, delete, pay (its label), refund
        String[] want = {"----", "-d--", "-d--", "--p评价-", "--p确认收货r", "---r", "c-p付款-", "c-p付款-"};
        for (int i = 0; i < want.length; i++) {
            View c = cards.get(i + 1);
            String got = (shown(c, R.id.tv_cancle) ? "c" : "-") + (shown(c, R.id.iv_delete) ? "d" : "-")
                    + (shown(c, R.id.tv_pay) ? "p" + text(c, R.id.tv_pay) : "-") + (shown(c, R.id.bt_tui) ? "r" : "-");
            assertEquals(text(c, R.id.tv_orderid), want[i], got);
        }
    }
}
