/*
 * Robolectric tests of the address screens: listing, adding through the three-level province, city
 * and district picker, editing with the default switch, deleting, the order of the form's checks,
 * and choosing an address for checkout. openManage reaches AdressManageActivity from the Mine tab
 * through MineTest's static helpers and keeps its ActivityController, so pause().resume() can make
 * the list reload after a form closes. row() flattens an AddressDetail into name|province city
 * district|default flag, so one string comparison checks each list item.
 */
package com.elvetra.hotspring.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvetra.hotspring.AppTest;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.cart.ChooseAddressActivity;
import com.elvetra.hotspring.activity.mine.AdressManageActivity;
import com.elvetra.hotspring.activity.mine.NewAddressActivity;
import com.elvetra.hotspring.base.BaseUrl;
import com.elvetra.hotspring.bean.JxmJavaBean.AddressDetail;

import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTest {

    /** Mine tab -> 收货地址: the manage screen, kept as a controller to resume it on return. */
    private ActivityController<AdressManageActivity> openManage() {
        // Login comes first because the Mine tab must show a user before its address entry is
        // tapped.
        logIn();
        click(MineTest.mineTab().getView().findViewById(R.id.ll_mine_adress));
        Intent intent = MineTest.next();
        assertEquals(AdressManageActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch the activity that startActivity asked for, so the recorded
        // intent, extras included, is passed to a new controller.
        ActivityController<AdressManageActivity> c = Robolectric.buildActivity(AdressManageActivity.class, intent).setup();
        settle();
        return c;
    }

    /**
     * Each tap is preceded by 600 ms of idle main-looper time but is not followed by settle(), so
     * callers settle themselves when they check results.
     */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
    }

    private static ListView list(android.app.Activity a) {
        return a.findViewById(R.id.lv_address);
    }

    private static String row(ListView lv, int i) {
        // The list adapter is expected to hold AddressDetail items. For example, the address added
        // in addAddressThroughThreeLevelPicker flattens to "王五|浙江省宁波市海曙区|0".
        AddressDetail a = (AddressDetail) lv.getAdapter().getItem(i);
        return a.getName() + "|" + a.getP_name() + a.getC_name() + a.getA_name() + "|" + a.getIs_default();
    }

    /** The picker among the shown dialogs (the loading dialog comes later). */
    private static Dialog picker() {
        // The first shown dialog that contains lv_city is returned even if it has since been
        // dismissed, which callers check with isShowing().
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.lv_city) != null) return d;
        }
        throw new AssertionError("no picker");
    }

    /** Taps a row of the open picker, checking first what the level offers. */
    private void pick(String title, String items, int pos) {
        // The title shows the path picked so far, and the items are the toString() of each adapter
        // item joined by single spaces. For example, the first level gives "浙江省 江苏省".
        Dialog d = picker();
        assertTrue(d.isShowing());
        assertEquals(title, ((TextView) d.findViewById(R.id.tv_city_title)).getText().toString());
        ListView lv = d.findViewById(R.id.lv_city);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) sb.append(lv.getAdapter().getItem(i)).append(' ');
        assertEquals(items, sb.toString().trim());
        // The position is passed as both position and row id, and settle() lets the next level or
        // the closing of the picker take effect.
        lv.performItemClick(null, pos, pos);
        settle();
    }

    private static void fill(NewAddressActivity a, String detail, String phone, String name) {
        ((EditText) a.findViewById(R.id.et_address)).setText(detail);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
    }

    private void saveRefused(NewAddressActivity a, String toast) {
        click(a.findViewById(R.id.bt_save));
        settle();
        // The expected toast text doubles as the assertion message, so a failure names the refusal
        // that did not appear.
        assertTrue(toast, ShadowToast.showedCustomToast(toast, android.R.id.message));
        assertTrue(!a.isFinishing());
    }

    @Test
    public void addAddressThroughThreeLevelPicker() {
        ActivityController<AdressManageActivity> manage = openManage();
        // The fake server starts with two addresses, which the final count of 3 builds on.
        assertEquals(2, list(manage.get()).getAdapter().getCount());
        click(manage.get().findViewById(R.id.tv_tl_right));
        NewAddressActivity form = follow(NewAddressActivity.class);

        click(form.findViewById(R.id.rl_city_picker));
        settle();
        // Indexes 0, 1 and 0 pick 浙江省, then 宁波市, then 海曙区. After the district level the picker
        // closes, and tv_city_show joins the three with slashes.
        pick("请选择省份", "浙江省 江苏省", 0);
        pick("浙江省", "杭州市 宁波市", 1);
        pick("浙江省/宁波市", "海曙区", 0);
        assertTrue(!picker().isShowing());
        assertEquals("浙江省/宁波市/海曙区", ((TextView) form.findViewById(R.id.tv_city_show)).getText().toString());

        fill(form, "中山东路 1 号", "13700000000", "王五");
        click(form.findViewById(R.id.bt_save));
        settle();
        assertTrue(form.isFinishing());
        // Pausing and resuming the kept controller makes the manage screen reload, and the new
        // address then appears last, at index 2, with default flag 0.
        manage.pause().resume();
        settle();
        assertEquals(3, list(manage.get()).getAdapter().getCount());
        assertEquals("王五|浙江省宁波市海曙区|0", row(list(manage.get()), 2));
    }

    @Test
    public void newAddressChecksRunInOrder() {
        logIn();
        NewAddressActivity a = Robolectric.buildActivity(NewAddressActivity.class).setup().get();
        // Each step fills only the field that the previous toast named, so each new toast proves
        // that every earlier check passed. "137" is too short, which is why the phone rule refuses
        // it.
        saveRefused(a, "省市区不能为空");
        click(a.findViewById(R.id.rl_city_picker));
        settle();
        pick("请选择省份", "浙江省 江苏省", 1);
        pick("江苏省", "南京市", 0);
        pick("江苏省/南京市", "玄武区", 0);
        fill(a, "", "137", "");
        saveRefused(a, "详细地址不能为空");
        fill(a, "路 1 号", "137", "");
        saveRefused(a, "请输入正确的手机号码");
        fill(a, "路 1 号", "13700000000", "");
        saveRefused(a, "联系人不能为空");
    }

    @Test
    public void editAndDeleteFromTheList() {
        ActivityController<AdressManageActivity> manage = openManage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Tapping row 1 opens the form in edit mode, filled in from that address.
        list(manage.get()).performItemClick(null, 1, 1);
        NewAddressActivity form = follow(NewAddressActivity.class);
        assertEquals("江苏省/南京市/玄武区", ((TextView) form.findViewById(R.id.tv_city_show)).getText().toString());
        assertEquals("中山路 12 号", ((EditText) form.findViewById(R.id.et_address)).getText().toString());
        ((EditText) form.findViewById(R.id.et_name)).setText("林晓晓");
        ((SwitchButton) form.findViewById(R.id.switch_button)).setChecked(true);
        // The form is saved with a new name and the default switch on. After the reload, the
        // assertions expect row 1 to carry flag 1 and row 0 to carry flag 0.
        click(form.findViewById(R.id.bt_save));
        settle();
        assertTrue(form.isFinishing());
        manage.pause().resume();
        settle();
        assertEquals("林晓|浙江省杭州市西湖区|0", row(list(manage.get()), 0));
        assertEquals("林晓晓|江苏省南京市玄武区|1", row(list(manage.get()), 1));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list(manage.get()).performItemClick(null, 0, 0);
        form = follow(NewAddressActivity.class);
        // In edit mode the title-bar action reads 删除, and tapping it deletes the address and shows
        // the success toast. One row is left after the reload.
        assertEquals("删除", ((TextView) form.findViewById(R.id.tv_tl_right)).getText().toString());
        click(form.findViewById(R.id.tv_tl_right));
        settle();
        assertTrue(ShadowToast.showedCustomToast("删除地址成功", android.R.id.message));
        manage.pause().resume();
        settle();
        assertEquals(1, list(manage.get()).getAdapter().getCount());
        assertEquals("林晓晓|江苏省南京市玄武区|1", row(list(manage.get()), 0));
    }

    @Test
    public void chooseAddressReturnsTheTappedOne() {
        logIn();
        ChooseAddressActivity a = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // No settle() is needed, because the choose screen finishes at once with
        // BaseUrl.RESULT_CODE and puts the tapped AddressDetail, here ua_id "2", as the "address"
        // parcelable.
        list(a).performItemClick(null, 1, 1);
        assertTrue(a.isFinishing());
        assertEquals(BaseUrl.RESULT_CODE, shadowOf(a).getResultCode());
        AddressDetail picked = (AddressDetail) shadowOf(a).getResultIntent().getParcelableExtra("address");
        assertEquals("2", picked.getUa_id());
    }
}
