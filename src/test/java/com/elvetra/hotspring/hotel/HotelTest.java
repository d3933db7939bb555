/*
 * Checks the hotel flow under Robolectric: the hotel list and keyword filter, the hotel web page,
 * booking through the page's bridge into payment, and the reservation list with its status tabs.
 * The hotel page URL is read from the WebView shadow and then fetched from the test server, so its
 * HTML can be checked. Reservation rows are read from the RecyclerView in each ViewPager fragment,
 * after a manual measure and layout. Tests that book or list reservations call logIn() first.
 */
package com.elvetra.hotspring.hotel;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elvetra.hotspring.AppTest;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.MainActivity;
import com.elvetra.hotspring.activity.cart.PayActivity;
import com.elvetra.hotspring.activity.home.HotelListActivity;
import com.elvetra.hotspring.activity.home.WebViewActivity;
import com.elvetra.hotspring.activity.mine.ReservationHotelActivity;
import com.elvetra.hotspring.activity.mine.ResevationOrderDetailActivity;
import com.elvetra.hotspring.activity.mine.UseCodeActivity;
import com.elvetra.hotspring.adapter.FragmentPagerAdapter;
import com.elvetra.hotspring.utils.Tablayout.SlidingTabLayout;
import com.elvetra.hotspring.utils.Tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HotelTest extends AppTest {

    private HotelListActivity openHotelList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.tv_hotel).performClick();
        return follow(HotelListActivity.class);
    }

    /**
     * Builds a cell through the adapter and reads its title, so the grid does not have to be laid
     * out.
     */
    private static String title(GridView grid, int i) {
        return ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void hotelEntryListsHotelsAndTapOpensHotelPage() throws Exception {
        HotelListActivity list = openHotelList();
        GridView grid = list.findViewById(R.id.gv_data);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("云栖温泉山庄", title(grid, 0));

        shadowOf(grid).performItemClick(0);
        WebViewActivity web = follow(WebViewActivity.class);
        WebView webView = web.findViewById(R.id.web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The page URL is the server base followed by hotel/page/ and the hotel id.
        assertEquals(server.url() + "hotel/page/1", url);
        // The loaded page is fetched again to check that it lists the room options and calls
        // window.app.book with the form fields in the order book() takes them.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("<option value=\"2\">汤池双床房"));
            assertTrue(page.contains("window.app.book(v('hr'),t('in'),t('out'),v('num'),v('name'),v('phone'))"));
        }
    }

    @Test
    public void keywordNarrowsListAndTapFollowsIt() {
        HotelListActivity list = openHotelList();
        GridView grid = list.findViewById(R.id.gv_data);
        EditText keyword = list.findViewById(R.id.et_keyword);
        // The shadow is told which view has focus, since setting the text does not focus it.
        shadowOf(list).setCurrentFocus(keyword); // Robolectric tracks focus itself
        keyword.setText("宁波");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("溪畔汤屋", title(grid, 0));
        shadowOf(grid).performItemClick(0);
        WebViewActivity web = follow(WebViewActivity.class);
        // The filtered grid's first cell is hotel 2, so taps use the filtered list and not the
        // full one.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("hotel/page/2"));

        keyword.setText("没有的酒店");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        // A keyword that matches nothing leaves the adapter with zero items.
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void bookingThroughPageCreatesUnpaidReservation() {
        logIn();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        // as the page's book() does: room 2, two nights from 2030-01-01, 1 room
        web.book("2", "1893456000", "1893628800", "1", "王五", "13900000000");
        PayActivity pay = follow(PayActivity.class);
        // Confirming payment ends with the cancelled-payment toast, so the new reservation stays
        // unpaid.
        pay.findViewById(R.id.bt_sure).performClick();
        settle();
        assertTrue(ShadowToast.showedCustomToast("支付已取消", android.R.id.message));

        ReservationHotelActivity res = Robolectric.buildActivity(ReservationHotelActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        settle();
        RecyclerView rows = tab(res, 1);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 of tab 1 is the new booking, joining hotel and room names, with status 待付款.
        assertEquals("云栖温泉山庄 汤池双床房", text(rows, 0, R.id.tv_title));
        assertEquals("待付款", text(rows, 0, R.id.tv_status));
        assertEquals("¥1576.00", text(rows, 0, R.id.tv_price));
    }

    @Test
    public void mineEntryOpensReservationsAndEachStatusLeadsOn() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tl_main1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        settle();
        main.findViewById(R.id.rl_all_reservation).performClick();
        ReservationHotelActivity res = follow(ReservationHotelActivity.class);
        RecyclerView rows = tab(res, 0);
        assertEquals(5, rows.getAdapter().getItemCount());
        // newest first: statuses 4, 3, 2, 1, 0
        String[] status = {"已退订", "已完成", "已完成", "待使用", "待付款"};
        for (int i = 0; i < 5; i++) {
            assertEquals(status[i], text(rows, i, R.id.tv_status));
            // Only the last two rows, 待使用 and 待付款, show the action button.
            assertEquals(i >= 3 ? View.VISIBLE : View.GONE, row(rows, i).findViewById(R.id.tv_button).getVisibility());
        }
        // The 待使用 row's button opens the use-code screen, and the 待付款 row's button opens payment.
        row(rows, 3).findViewById(R.id.tv_button).performClick();
        UseCodeActivity use = follow(UseCodeActivity.class);
        assertEquals("52816094", ((TextView) use.findViewById(R.id.tv_code)).getText().toString());

        row(rows, 4).findViewById(R.id.tv_button).performClick();
        PayActivity pay = follow(PayActivity.class);
        pay.findViewById(R.id.bt_sure).performClick();
        settle();
        assertTrue(ShadowToast.showedCustomToast("支付已取消", android.R.id.message));

        // This entry opens the reservation screen with tab 4 already selected, which lists the one
        // 已退订 reservation.
        main.findViewById(R.id.ll_cancledOfReservation).performClick();
        res = follow(ReservationHotelActivity.class);
        rows = tab(res, 4);
        assertEquals(4, ((SlidingTabLayout) res.findViewById(R.id.sl_tab)).getCurrentTab());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("已退订", text(rows, 0, R.id.tv_status));
    }

    @Test
    public void hotelsAndReservationsRetryAFailedPage() throws Exception {
        HotelListActivity list = openHotelList();
        loadMoreFailsThenRetries(list, list.findViewById(R.id.sr_data));
        logIn();
        ReservationHotelActivity res = Robolectric.buildActivity(ReservationHotelActivity.class).setup().get();
        settle();
        // The first pager page is taken as a Fragment so its own refresh layout can be driven.
        Fragment all = ((FragmentPagerAdapter) ((ViewPager) res.findViewById(R.id.vp)).getAdapter()).getItem(0);
        loadMoreFailsThenRetries(all, all.getView().findViewById(R.id.sr_data));
    }

    @Test
    public void recreatedReservationsKeepTheirTab() {
        logIn();
        // After the screen is recreated, tab 4 still shows its one 已退订 reservation.
        RecyclerView rows = recreatedTab(ReservationHotelActivity.class, 4);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("已退订", text(rows, 0, R.id.tv_status));
    }

    @Test
    public void reservationDetailOpensItsLayout() {
        // Built with no extras; the content's first child is the title text view.
        ResevationOrderDetailActivity detail = Robolectric.buildActivity(ResevationOrderDetailActivity.class).setup().get();
        ViewGroup content = detail.findViewById(android.R.id.content);
        assertEquals("预订详情", ((TextView) content.getChildAt(0)).getText().toString());
    }

    private static RecyclerView tab(ReservationHotelActivity res, int i) {
        ViewPager vp = res.findViewById(R.id.vp);
        // Reaches through the pager adapter to the i-th fragment's list; the fragment's view must
        // already exist, because getView() returns null before it does.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView().findViewById(R.id.rcy_data);
    }

    private static View row(RecyclerView rows, int i) {
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this findViewHolderForAdapterPosition returns null. The tall 10000-pixel bound lets rows
        // far down the list get views too.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 10000);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(RecyclerView rows, int i, int id) {
        return ((TextView) row(rows, i).findViewById(id)).getText().toString();
    }
}
