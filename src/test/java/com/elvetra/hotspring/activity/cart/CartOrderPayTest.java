/*
 * Drives the cart-to-payment flow against the test backend with the test user logged in. It covers
 * checking cart lines and totals, deleting lines, submitting orders with coupons, the address and
 * agreement checks, and the pay screen's WeChat and Alipay paths. The helpers open screens
 * directly with the intents the flow uses, click only after the 500 ms click gate, and confirm
 * QMUI dialogs by their button text. The Alipay answer is set back to cancelled after each test,
 * so a paid answer never carries into the next one.
 */
package com.elvetra.hotspring.activity.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.AlipayAnswer;
import com.elvetra.hotspring.AppTest;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.MainActivity;
import com.elvetra.hotspring.activity.mine.OrderListActivity;
import com.elvetra.hotspring.activity.mine.YouHuiActivity;
import com.elvetra.hotspring.apiUtils.ApiRetrofit;
import com.elvetra.hotspring.bean.JxmJavaBean.YouHuiCard;
import com.elvetra.hotspring.utils.Tablayout.CommonTabLayout;
import com.elvetra.hotspring.utils.Tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.showedCustomToast;

public class CartOrderPayTest extends AppTest {

    @After
    public void unpaid() {
        AlipayAnswer.paid(false);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks after the 500 ms fastClick gate has passed. */
    private void click(View v) {
        // 600 ms of looper time moves the clock past the gate before each click; settle then lets
        // the requests the click causes finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        settle();
    }

    /** Confirms the latest QMUI dialog with its "确定" action. */
    private void confirm() {
        // Takes the most recently shown dialog, so this must run right after the action that opens
        // the confirmation.
        Dialog d = ShadowDialog.getLatestDialog();
        click(find(d.getWindow().getDecorView(), "确定"));
    }

    /**
     * Depth-first search for the first TextView whose text equals label exactly; returns null when
     * none matches.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    private CartFragment openCart() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tl_main1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        settle();
        // The start requests made while the cart tab opens are dropped, so later follow and
        // getNextStartedActivity calls see only what the test triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The cart fragment is found by type among the activity's fragments; get() throws if the
        // tab did not add one.
        return (CartFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CartFragment).findFirst().get();
    }

    private SubmitOrderActivity submit(String cartIds) {
        // isCart plus comma-separated cart line ids, e.g. "1,2" for both lines.
        Intent i = new Intent().putExtra("isCart", true).putExtra("cartIds", cartIds);
        SubmitOrderActivity s = Robolectric.buildActivity(SubmitOrderActivity.class,
                i.setClass(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class)).setup().get();
        settle();
        return s;
    }

    private PayActivity pay(String opId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("id", opId).putExtra("isSubmitOrder", true);
        PayActivity p = Robolectric.buildActivity(PayActivity.class, i).setup().get();
        settle();
        return p;
    }

    @Test
    public void checkSettleSubmitAndPay() {
        CartFragment cart = openCart();
        ListView lines = cart.getView().findViewById(R.id.lv_cart_good);
        assertEquals(2, lines.getAdapter().getCount());
        // Checking the first line alone gives ¥79.80; checking all gives ¥167.80 in the next test,
        // so the second line is ¥88.00.
        click(lines.getChildAt(0).findViewById(R.id.rl_check));
        assertEquals("¥79.80", ((TextView) cart.getView().findViewById(R.id.tv_total_price)).getText().toString());
        click(cart.getView().findViewById(R.id.bt_jiesuan));

        SubmitOrderActivity s = follow(SubmitOrderActivity.class);
        // the address and then the preview: no loading dialog stays over the screen
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        assertEquals("林晓", text(s, R.id.tv_receiveName));
        assertEquals("¥79.80", text(s, R.id.tv_goodprice));
        // The total is ¥10.00 above the goods price, ¥79.80 + 10.00 = ¥89.80; the coupon test
        // shows the same gap.
        assertEquals("¥89.80", text(s, R.id.tv_total));
        ListView shops = s.findViewById(R.id.rcy_goods);
        ((EditText) shops.getChildAt(0).findViewById(R.id.et_liuyan)).setText("请尽快发货");
        // cbXieyi is set directly instead of being clicked; without it checked, the commit is
        // refused, as the address test shows.
        s.cbXieyi.setChecked(true);
        click(s.findViewById(R.id.tv_commit));
        // The note typed into the first shop's row must reach the server: the first order that the
        // list API returns carries it as its remark.
        assertEquals("请尽快发货", ApiRetrofit.getInstance().getApiService()
                .getOrderList(new HashMap<>()).blockingFirst().getData().get(0).getRemark());

        PayActivity p = follow(PayActivity.class);
        // The WeChat option is shown, but this test pays with Alipay, which answers cancelled by
        // default.
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_wx).getVisibility());
        click(p.findViewById(R.id.ll_zfb));
        click(p.findViewById(R.id.bt_sure));
        // A cancelled Alipay answer shows a toast and keeps the pay screen open.
        assertTrue(showedCustomToast("支付已取消", android.R.id.message));
        assertFalse(p.isFinishing());
    }

    @Test
    public void checkAllTotalAndDeleteLines() {
        CartFragment cart = openCart();
        View v = cart.getView();
        ListView lines = v.findViewById(R.id.lv_cart_good);
        // With nothing checked, settling is refused: a toast appears and no screen is started.
        click(v.findViewById(R.id.bt_jiesuan));
        assertTrue(showedCustomToast("还未选择购物车商品呢", android.R.id.message));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(cart.rlCheck);
        assertEquals("¥167.80", ((TextView) v.findViewById(R.id.tv_total_price)).getText().toString());
        // Unchecking one line after check-all clears check-all and leaves only the other line's
        // ¥88.00.
        click(lines.getChildAt(0).findViewById(R.id.rl_check));
        assertFalse(cart.cbCheckAll.isChecked());
        assertEquals("¥88.00", ((TextView) v.findViewById(R.id.tv_total_price)).getText().toString());

        // Deletes the checked line after confirmation: one line remains and the total drops to
        // ¥0.00, since nothing is checked any more.
        click(v.findViewById(R.id.tv_deletemore));
        confirm();
        assertTrue(showedCustomToast("删除成功", android.R.id.message));
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals("¥0.00", ((TextView) v.findViewById(R.id.tv_total_price)).getText().toString());

        // Deleting a single line also asks for confirmation; removing the last line shows the
        // empty view.
        click(lines.getChildAt(0).findViewById(R.id.tv_del));
        confirm();
        assertEquals(0, lines.getAdapter().getCount());
        assertEquals(View.VISIBLE, v.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void couponTotalsFullReductionFloorAndDiscount() {
        logIn();
        SubmitOrderActivity s = submit("1,2");
        assertEquals("¥167.80", text(s, R.id.tv_goodprice));
        YouHuiCard card = new YouHuiCard();
        card.setType("1");
        card.setDiscount("100");
        // Hands a card of type 1 with discount 100 to the first shop's row: 79.80 − 100 is floored
        // at ¥0.00, so goods become 0 + 88.00 = ¥88.00 and the total becomes ¥98.00.
        s.onActivityResult(99, 7777, new Intent().putExtra("coupon", card));
        settle();
        ViewGroup shop = (ViewGroup) ((ListView) s.findViewById(R.id.rcy_goods)).getChildAt(0);
        assertEquals("¥0.00", ((TextView) shop.getChildAt(3)).getText().toString());
        assertEquals("¥88.00", text(s, R.id.tv_goodprice));
        assertEquals("¥98.00", text(s, R.id.tv_total));

        // the second shop's own coupon, chosen through its row and the coupons screen
        click(shop.findViewById(R.id.rl_choose_youhui)); // the first shop has none to offer
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ViewGroup shop2 = (ViewGroup) ((ListView) s.findViewById(R.id.rcy_goods)).getChildAt(1);
        click(shop2.findViewById(R.id.rl_choose_youhui));
        YouHuiActivity coupons = follow(YouHuiActivity.class);
        RecyclerView rows = coupons.findViewById(R.id.rcy_data);
        // The coupons list is measured and laid out by hand so that the RecyclerView creates its
        // rows; the test backend offers one coupon for this shop.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        // Robolectric does not carry a result from one activity to another by itself, so the
        // coupons screen's result is passed to the submit screen by hand.
        shadowOf(s).receiveResult(new Intent(s, YouHuiActivity.class),
                shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        settle();
        assertEquals("9折", ((TextView) shop2.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("¥79.20", text(s, R.id.tv_goodprice)); // 0 + 88.00 x 0.9
        // The pay amount keeps the ¥10.00 gap over the goods: 79.20 + 10.00 = ¥89.20.
        assertEquals("¥89.20", text(s, R.id.tv_payPrice));
    }

    @Test
    public void noSubmitWithoutAddressOrAgreement() {
        logIn();
        // Address 1 is deleted through the API first, so the submit screen opens with no address
        // chosen.
        ApiRetrofit.getInstance().getApiService().deleteAddress("1").blockingFirst();
        SubmitOrderActivity s = submit("1");
        assertEquals("请选择地址", text(s, R.id.tv_address));
        s.cbXieyi.setChecked(true);
        click(s.findViewById(R.id.tv_commit));
        assertTrue(showedCustomToast("还未选择地址", android.R.id.message));

        click(s.findViewById(R.id.rl_chooseAddress));
        ChooseAddressActivity choose = follow(ChooseAddressActivity.class);
        ListView list = choose.findViewById(R.id.lv_address);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The chosen address is passed back by hand, as with the coupons screen; the total then
        // matches the first test's ¥89.80.
        shadowOf(s).receiveResult(new Intent(s, ChooseAddressActivity.class),
                shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        settle();
        assertEquals("江苏省南京市玄武区中山路 12 号", text(s, R.id.tv_receiveAddress));
        assertEquals("¥89.80", text(s, R.id.tv_total));

        // With the agreement unchecked, the commit is refused with its own toast and no pay screen
        // starts.
        s.cbXieyi.setChecked(false);
        click(s.findViewById(R.id.tv_commit));
        assertTrue(showedCustomToast("请勾选相关协议", android.R.id.message));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wechatPaysNothingAlipayPaidReturnsToMain() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity is built first so the test can check that a paid Alipay answer finishes the
        // pay screen but leaves main running.
        PayActivity p = pay("1");
        // Picking WeChat unchecks Alipay, and confirming with WeChat leaves the pay screen open.
        click(p.findViewById(R.id.ll_wx));
        assertFalse(p.cbZfb.isChecked());
        click(p.findViewById(R.id.bt_sure));
        assertFalse(p.isFinishing());

        // From here on, Alipay answers paid until the @After method resets it.
        AlipayAnswer.paid(true);
        click(p.findViewById(R.id.ll_zfb));
        click(p.findViewById(R.id.bt_sure));
        assertTrue(p.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void giveUpOpensUnpaidOrders() {
        logIn();
        PayActivity p = pay("1");
        // Pressing back on the pay screen asks for confirmation; confirming finishes the screen
        // and opens the order list on its second tab, index 1.
        p.onBackPressed();
        confirm();
        assertTrue(p.isFinishing());
        OrderListActivity orders = follow(OrderListActivity.class);
        assertEquals(1, ((SlidingTabLayout) orders.findViewById(R.id.sl_tab)).getCurrentTab());
    }
}
