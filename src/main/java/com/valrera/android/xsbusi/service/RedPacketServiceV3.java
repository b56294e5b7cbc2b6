/*
 * Pays red-packet rewards into the GameDataService balance, the amount being the settings' rewards
 * entry for the tag. Each payout is counted in total and under a per-day key built from
 * Utils.today(). From those counts it derives the withdraw limit left, a level, daily task checks
 * and when the pop-up shows. Separate counters track bears, 2048 and merges, with merges able to
 * win a reward. Results go back to the game as UnityNative messages.
 */
package com.valrera.android.xsbusi.service;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.ValreRaApplication;
import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.GDTPopCallback;
import com.valrera.android.xsbusi.utils.Utils;

/**
 * Red-packet rewards by reward id (the settings' rewards), their counts and the game's counters.
 */
public class RedPacketServiceV3 {

    private static final String KEY_SUCC = "rp_succ";
    private static final String KEY_COMBINE = "rp_combine";

    public void getWinRewardConfig(int type) {
        // The int type is turned into the string key that rewards is looked up by.
        UnityNative.sendMessage("OnRewardConfig", new JSONObject().fluentPut("type", type)
                .fluentPut("amount", Utils.config().getJSONObject("rewards").getString("" + type)).toJSONString());
    }

    public void getRedPacketReward(String tag, boolean isWithdraw) {
        // A tag missing from rewards gives a null amount, which addAmount can't parse.
        String amount = Utils.config().getJSONObject("rewards").getString(tag);
        ServiceManager.getService(GameDataService.class).addAmount(amount);
        Utils.addInt(KEY_SUCC, 1);
        Utils.addInt(KEY_SUCC + Utils.today(), 1);
        // Only the reward whose tag maps to REWARD_ID_NEW sets rp_new_done, the flag hasNewReward
        // reads.
        if (Utils.getIntValue(tag) == XSBusiSdk.REWARD_ID_NEW) {
            Utils.getSp().edit().putBoolean("rp_new_done", true).apply();
        }
        UnityNative.sendMessage("OnRedPacketReward", new JSONObject().fluentPut("tag", tag).fluentPut("amount", amount).toJSONString());
        // With isWithdraw, the withdraw screen opens after the reward is paid and reported.
        if (isWithdraw) {
            XSBusiSdk.openWithdraw();
        }
    }

    public boolean hasNewReward() {
        return !Utils.getSp().getBoolean("rp_new_done", false);
    }

    public int getSUCCCOUNT() {
        return Utils.getInt(KEY_SUCC);
    }

    public int getDailySUCCount() {
        return Utils.getInt(KEY_SUCC + Utils.today());
    }

    /**
     * Red packets still to get before the settings' withdrawLimit, never below 0.
     */
    public int getWithdrawLimit() {
        // With a withdrawLimit of 10 and 12 packets this gives 0 rather than -2.
        return Math.max(0, Utils.config().getIntValue("withdrawLimit") - getSUCCCOUNT());
    }

    public String getUserLevelStr() {
        // With a levelStep of 5, counts 0 to 4 give level 1 and 5 gives level 2; a levelStep of 0
        // would throw ArithmeticException.
        return "" + (getSUCCCOUNT() / Utils.config().getIntValue("levelStep") + 1);
    }

    public JSONObject getWithdrawInfo() {
        return new JSONObject().fluentPut("amount", ServiceManager.getService(GameDataService.class).getAmountString())
                .fluentPut("succCount", getSUCCCOUNT()).fluentPut("withdrawLimit", getWithdrawLimit());
    }

    public boolean hasDailyTaskDraw(int id) {
        // dailyTasks holds a daily count threshold per task id: with [3, 5], task 1 is done once 5
        // packets were paid today.
        return getDailySUCCount() >= Utils.config().getJSONArray("dailyTasks").getIntValue(id);
    }

    public void checkGDTPop(GDTPopCallback callback) {
        int count = getDailySUCCount();
        // count > 0 keeps a day with no packets from showing, since 0 divides by any step; with a
        // gdtPopStep of 3 it shows at 3, 6, 9 and so on.
        callback.onResult(count > 0 && count % Utils.config().getIntValue("gdtPopStep") == 0);
    }

    public void onBear() {
        Utils.addInt("bear" + Utils.today(), 1);
    }

    public int getDailyBearCount() {
        return Utils.getInt("bear" + Utils.today());
    }

    public void add2048Count() {
        Utils.addInt("2048", 1);
    }

    public int get2048Count() {
        return Utils.getInt("2048");
    }

    /**
     * Counts a merge; every combineStep-th merge wins REWARD_ID_COMBINE.
     */
    public int syntheticCheck() {
        // A returned count of 8 with a combineStep of 4 gives REWARD_ID_COMBINE, and 9 gives 0.
        return Utils.addInt(KEY_COMBINE, 1) % Utils.config().getIntValue("combineStep") == 0 ? XSBusiSdk.REWARD_ID_COMBINE : 0;
    }

    public void checkNextRedPacketCombineCount() {
        int step = Utils.config().getIntValue("combineStep");
        // Merges left to the next reward: a step of 4 and a count of 6 give 2, and a count of 8
        // gives 4, never 0.
        UnityNative.sendMessage("OnCombineCount", new JSONObject().fluentPut("count", step - Utils.getInt(KEY_COMBINE) % step).toJSONString());
    }

    public void show3maoWithdrawTip() {
        JSONArray records = Utils.getArray(WithdrawServiceV5.KEY_RECORDS);
        // Reads the last withdraw record, so at least one record must be stored.
        SafeToast.show(ValreRaApplication.mApplication, "成功提现" + records.getJSONObject(records.size() - 1).getString("amount") + "元", Toast.LENGTH_SHORT);
    }
}
