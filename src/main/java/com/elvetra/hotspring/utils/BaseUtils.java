package com.elvetra.hotspring.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elvetra.hotspring.activity.login.QuickLoginActivity;
import com.elvetra.hotspring.base.MMKVUtils;

import java.util.List;

/**
 * Small static helpers shared by the screens.
 */
public class BaseUtils {
    private static final long MIN_CLICK_DELAY = 500;
    private static long lastClickTime = -MIN_CLICK_DELAY;

    public static void toActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * The value goes to the opened screen as the "id" extra.
     */
    public static void toActivity(Activity activity, Class<?> cls, String id) {
        activity.startActivity(new Intent(activity, cls).putExtra("id", id));
    }

    public static void toActivity(Activity activity, Class<?> cls, int id) {
        activity.startActivity(new Intent(activity, cls).putExtra("id", id));
    }

    /**
     * Opens QuickLoginActivity and returns true when no one is logged in, else returns false.
     */
    public static boolean toUnLogin(Activity activity) {
        if (MMKVUtils.getUserToken().equals("")) {
            toActivity(activity, QuickLoginActivity.class);
            return true;
        }
        return false;
    }

    public static void setTitleBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }

    /**
     * False for a click less than MIN_CLICK_DELAY ms after the last accepted one.
     */
    public static boolean fastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * "12.5" -> "¥12.50".
     */
    public static String getStringPrice(String price) {
        return getStringPrice(Double.parseDouble(price));
    }

    public static String getStringPrice(double price) {
        return String.format("¥%.2f", price);
    }

    /**
     * A discount coupon's value is in tenths: "8.5" -> "8.5折".
     */
    public static String getDisCount(String discount) {
        return discount + "折";
    }

    /**
     * "8.5" -> 0.85, the factor the price is multiplied by.
     */
    public static float getDisCountFloat(String discount) {
        return Float.parseFloat(discount) / 10;
    }

    /**
     * Lower-case hex MD5 of the string.
     */
    public static String getMD5Str(String str) {
        return EncryptUtils.encryptMD5ToString(str).toLowerCase();
    }

    /**
     * Unix seconds as a string -> "yyyy-MM-dd".
     */
    public static String getTime(String seconds) {
        return getTimeFormat(seconds, "yyyy-MM-dd");
    }

    public static String getTimeFormat(String seconds, String pattern) {
        return TimeUtils.millis2String(Long.parseLong(seconds) * 1000, pattern);
    }

    /**
     * Joins the ids with commas: [1, 2] -> "1,2".
     */
    public static String listCastString(List<String> list) {
        return String.join(",", list);
    }

    /**
     * "13812345678" -> "138****5678".
     */
    public static String phoneHidden(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
