/*
 * Drives the goods detail screen under Robolectric, reaching it either by tapping a recommended
 * item on the home grid or by building it directly with a goods id. Each test clicks views, runs
 * queued work with settle() or later(), and then checks shown text, visibility, toasts or the next
 * started Intent. The spec tests pick tags in the dialog the detail screen opens and check how
 * price, stock and count change. Tests that touch the cart, buying or collecting call logIn()
 * first.
 */
package com.elvetra.hotspring.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvetra.hotspring.AppTest;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.MainActivity;
import com.elvetra.hotspring.activity.cart.SubmitOrderActivity;
import com.elvetra.hotspring.activity.home.GoodsDetailActivity;
import com.elvetra.hotspring.activity.home.WebViewActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends AppTest {

    /**
     * Builds a fresh home screen each call, so calling it twice gives two separate MainActivity
     * and detail instances, which the collect test relies on.
     */
    private GoodsDetailActivity open(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        HomeTest.tap(main.findViewById(R.id.gv_tuijian), position);
        return follow(GoodsDetailActivity.class);
    }

    /**
     * Moves the main looper's clock on by 600 ms so delayed posted work runs; the tests call this
     * between clicks on the same detail screen.
     */
    private void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Skips started intents that have no component, so it cannot return the dial Intent checked
     * below.
     */
    private Intent next() {
        return HomeTest.next();
    }

    /** Taps the item-th tag of the group-th spec row. */
    private void pick(Dialog dialog, int group, int item) {
        ListView rows = dialog.findViewById(R.id.lv_guige);
        // Builds a new row view from the adapter instead of looking up a laid-out child, so clicks
        // go through whatever listeners the adapter sets on that row.
        View row = rows.getAdapter().getView(group, null, rows);
        ((TagFlowLayout) row.findViewById(R.id.flowlayout_canshu)).getChildAt(item).performClick();
        settle();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void detailSwitchesPicturesAndVideoAndOpensShopAndCall() {
        GoodsDetailActivity detail = open(0);
        assertEquals("纯棉温泉浴袍", ((TextView) detail.findViewById(R.id.tv_goodtitle)).getText().toString());
        assertEquals("¥129.00", ((TextView) detail.findViewById(R.id.tv_goodPrice)).getText().toString());
        // The video tab and the picture tab switch the player and the banner between VISIBLE and
        // GONE, and only one of them is shown at a time.
        detail.findViewById(R.id.tv_vedio).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.nice_video_player).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.xbanner).getVisibility());
        later();
        detail.findViewById(R.id.tv_pic_banner).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.xbanner).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.nice_video_player).getVisibility());

        later();
        detail.findViewById(R.id.ll_cart).performClick();
        Intent shop = next();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getBooleanExtra("toDianpu", false));
        assertEquals("1", shop.getStringExtra("id"));
        later();
        detail.findViewById(R.id.ll_kefu).performClick();
        // Read straight from the shadow application because ACTION_DIAL carries no component, and
        // next() would skip it.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:057188880001", call.getDataString());
    }

    @Test
    public void specPriceLookupCountCartAndBuyNow() {
        logIn();
        GoodsDetailActivity detail = open(0);
        detail.findViewById(R.id.rl_choose_guige).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        pick(dialog, 0, 1); // 浅灰 only: incomplete
        // With only one of the two spec groups chosen, the price stays at the goods' base ¥129.00
        // and buying is refused with a toast.
        assertEquals("¥129.00", text(dialog, R.id.tv_price));
        dialog.findViewById(R.id.bt_buy).performClick();
        assertTrue(ShadowToast.showedCustomToast("请选择规格", android.R.id.message));
        // Nothing was started, so the refused buy did not leave the dialog.
        assertNull(next());

        pick(dialog, 1, 1); // 浅灰 L: the server's sku price and stock
        assertEquals("¥139.00", text(dialog, R.id.tv_price));
        assertEquals("库存：8", text(dialog, R.id.tv_choose_desc));

        // At count 1 the reduce button shows a toast and leaves the count unchanged.
        dialog.findViewById(R.id.bt_reduce).performClick();
        assertTrue(ShadowToast.showedCustomToast("客官，不能再少了哦", android.R.id.message));
        assertEquals("1", text(dialog, R.id.tv_count_show));
        dialog.findViewById(R.id.bt_add).performClick();
        settle();
        assertEquals("2", text(dialog, R.id.tv_count_show));
        // The total is the sku price times the count: 139.00 × 2 = 278.00.
        assertEquals("¥278.00", text(dialog, R.id.tv_price));

        dialog.findViewById(R.id.bt_addcart).performClick();
        settle();
        assertTrue(ShadowToast.showedCustomToast("已加入购物车", android.R.id.message));
        later();
        // The bottom buy button opens a new dialog, so the latest dialog is fetched again and both
        // spec groups are picked before buying.
        detail.findViewById(R.id.bt_buy).performClick();
        dialog = ShadowDialog.getLatestDialog();
        pick(dialog, 0, 0);
        pick(dialog, 1, 0);
        dialog.findViewById(R.id.bt_buy).performClick();
        settle();
        Intent buy = next();
        assertEquals(SubmitOrderActivity.class.getName(), buy.getComponent().getClassName());
        // Buying passes a non-empty cartIds string to the order screen, so the purchase goes
        // through the cart.
        assertTrue(buy.getStringExtra("cartIds").length() > 0);
    }

    @Test
    public void goodsWithoutSpecsGoToTheCartAndShopWaitsForTheDetail() {
        logIn();
        // Built directly with goods id "7" instead of being reached through the home grid.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", "7")).setup().get();
        settle();
        detail.findViewById(R.id.bt_addCart).performClick();
        // For this goods, the dialog's buy button puts the item in the cart and shows the
        // added-to-cart toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_buy).performClick();
        settle();
        assertTrue(ShadowToast.showedCustomToast("已加入购物车", android.R.id.message));

        // An id the server does not know gives the not-found toast, and the shop button then
        // starts nothing because no detail was loaded.
        GoodsDetailActivity gone = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", "99")).setup().get();
        settle();
        assertTrue(ShadowToast.showedCustomToast("商品不存在", android.R.id.message));
        gone.findViewById(R.id.ll_cart).performClick();
        assertNull(next());
    }

    private int collectIcon(GoodsDetailActivity detail) {
        // getCreatedFromResId returns the drawable resource the icon was made from, so the
        // collected state is compared as a resource id.
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectTogglesBothWays() {
        logIn();
        GoodsDetailActivity detail = open(0); // the seed has g_id 1 collected
        assertEquals(R.drawable.collected, collectIcon(detail));
        later();
        detail.findViewById(R.id.ll_collect).performClick();
        settle();
        assertEquals(R.drawable.collect, collectIcon(detail));
        // A newly opened detail screen shows the same icon, so the toggle was stored and not only
        // redrawn on this screen.
        assertEquals(R.drawable.collect, collectIcon(open(0)));
        later();
        detail.findViewById(R.id.ll_collect).performClick();
        settle();
        assertEquals(R.drawable.collected, collectIcon(detail));
        assertEquals(R.drawable.collected, collectIcon(open(0)));
    }
}
