/*
 * Allows one sign-in per Utils.today() value, storing the last signed day and a running count of
 * signed days. That count, not the calendar, picks the reward, so skipped days don't skip rewards.
 */
package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.utils.Utils;

/**
 * Daily sign-in: the n-th day signed gets the settings' signIn[n], the list starting again after
 * its last day.
 */
public class SignInService {

    private static final String KEY_LAST = "sign_last";
    private static final String KEY_DAYS = "sign_days";

    public String getSignInConfig() {
        return new JSONObject().fluentPut("rewards", Utils.config().getJSONArray("signIn"))
                .fluentPut("dayCount", getCashDayCount()).fluentPut("canSign", canTodaySign()).toJSONString();
    }

    public boolean canTodaySign() {
        // A day never signed reads null here, which differs from today, so signing is allowed.
        return !Utils.today().equals(Utils.getSp().getString(KEY_LAST, null));
    }

    public void startSignIn() {
        if (!canTodaySign()) {
            return;
        }
        JSONArray rewards = Utils.config().getJSONArray("signIn");
        // With seven rewards and nine days already counted, the reward at index 9 % 7 = 2 is paid.
        String amount = rewards.getString(getCashDayCount() % rewards.size());
        ServiceManager.getService(GameDataService.class).addAmount(amount);
        // Today is stored as signed before the message goes out, so a repeat call the same day
        // returns early.
        Utils.getSp().edit().putString(KEY_LAST, Utils.today()).apply();
        int day = Utils.addInt(KEY_DAYS, 1);
        UnityNative.sendMessage("OnSignIn", new JSONObject().fluentPut("day", day).fluentPut("amount", amount).toJSONString());
    }

    public int getCashDayCount() {
        return Utils.getInt(KEY_DAYS);
    }
}
