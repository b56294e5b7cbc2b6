/*
 * Static helpers shared by the services. They cover settings and preference access, JSON arrays
 * stored as strings, a click debouncer, number parsing that falls back to zero, today's date key
 * and a weighted random pick. Every preference helper opens the same "xsbusi" file, so keys from
 * different services share one namespace.
 */
package com.valrera.android.xsbusi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.ValreRaApplication;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.service.InitConfigService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class Utils {

    /**
     * Shared by every caller, so a tap in one place makes a tap elsewhere within 500 ms count as
     * fast.
     */
    private static long lastClickTime;
    private static final Random random = new Random();

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // The time is stored even on a fast click, so taps repeated every 400 ms keep reporting
        // fast.
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    public static int getIntValue(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // Returns zero for non-numeric text and for null, since Integer.parseInt throws
            // NumberFormatException in both cases.
            return 0;
        }
    }

    public static long getLongValue(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static JSONObject config() {
        return ServiceManager.getService(InitConfigService.class).getConfig();
    }

    public static SharedPreferences getSp() {
        return ValreRaApplication.mApplication.getSharedPreferences("xsbusi", Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        return getSp().getInt(key, 0);
    }

    public static int addInt(String key, int value) {
        // apply writes to disk later but updates the in-memory value at once, so a following
        // getInt already sees the sum.
        int sum = getInt(key) + value;
        getSp().edit().putInt(key, sum).apply();
        return sum;
    }

    public static JSONArray getArray(String key) {
        // An absent key reads as an empty array.
        return JSON.parseArray(getSp().getString(key, "[]"));
    }

    public static void putArray(String key, JSONArray array) {
        getSp().edit().putString(key, array.toJSONString()).apply();
    }

    /**
     * Today as yyyyMMdd; a daily counter's key ends in it.
     */
    public static String today() {
        // Formats XSSdk.getCurrentTime in the default time zone.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(XSSdk.getCurrentTime()));
    }

    /**
     * Picks one item of an array of {..., "weight": n}, each as likely as its weight.
     */
    public static JSONObject randomByWeight(JSONArray items) {
        int total = 0;
        for (int i = 0; i < items.size(); i++) {
            total += items.getJSONObject(i).getIntValue("weight");
        }
        // pick falls in the range from 0 up to, but not including, total. The total weight must be
        // positive, because nextInt rejects a bound of zero or less.
        int pick = random.nextInt(total);
        for (int i = 0; ; i++) {
            // Example with weights 60, 30 and 10: pick 75 becomes 15 after the first item and -15
            // after the second, so the second item is returned. An item with zero weight is never
            // returned.
            pick -= items.getJSONObject(i).getIntValue("weight");
            if (pick < 0) {
                return items.getJSONObject(i);
            }
        }
    }
}
