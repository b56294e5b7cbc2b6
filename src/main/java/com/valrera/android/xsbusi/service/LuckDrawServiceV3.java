/*
 * Keeps score, lucky-draw chances and won lucky withdraws in Utils storage under names that key()
 * prefixes; LuckDrawServiceV4 changes the prefix to keep a separate set. onScore adds chances as
 * the score crosses drawScore boundaries. luckDraw spends a chance and records a weighted-random
 * prize as a lucky withdraw, and takeLuckyWithdraw removes one and returns its amount. Reads go
 * through getUnexpired, which filters the array it loads without storing it; expired items leave
 * storage only when a caller writes the filtered array back.
 */
package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.utils.Utils;

import java.util.List;

/**
 * Score, lucky-draw chances and the lucky withdraws they win. Each drawScore of score grants a
 * chance; a chance and a lucky withdraw are {id, expiredTime, ...} and count until they expire.
 */
public class LuckDrawServiceV3 {

    /**
     * Every storage name goes through here, so overriding it moves all of a subclass's data to new
     * keys.
     */
    protected String key(String name) {
        return "luck_v3_" + name;
    }

    public void onScore(int s) {
        int drawScore = Utils.config().getIntValue("drawScore");
        // The old score is read before the add, so the boundaries crossed can be counted.
        int old = getScore(false);
        int score = Utils.addInt(key("score"), s);
        long now = XSSdk.getCurrentTime();
        // Multiplying by 1000L keeps the millisecond sum in long; an int product would overflow
        // for chanceSeconds above about 2,147,483.
        long expiredTime = now + Utils.config().getIntValue("chanceSeconds") * 1000L;
        JSONArray chances = Utils.getArray(key("chances"));
        // Counts the drawScore boundaries between old and the returned score: with drawScore 100,
        // old 90 and score 220, 220/100 - 90/100 gives 2 chances. A score that went down gives a
        // negative count and adds none, and a drawScore of 0 would make the division throw
        // ArithmeticException.
        for (int i = 0; i < score / drawScore - old / drawScore; i++) {
            // Adding i keeps ids from one call distinct; calls in the same millisecond can repeat
            // an id, and find then returns the first match.
            chances.add(new JSONObject().fluentPut("id", now + i).fluentPut("expiredTime", expiredTime));
        }
        Utils.putArray(key("chances"), chances);
    }

    public int getScore(boolean refresh) {
        return Utils.getInt(key("score"));
    }

    public int getNextDrawScore(boolean refresh) {
        int drawScore = Utils.config().getIntValue("drawScore");
        // With drawScore 100, a score of 120 gives (1 + 1) * 100 = 200, and a score of exactly 200
        // gives 300.
        return (getScore(false) / drawScore + 1) * drawScore;
    }

    private JSONArray getUnexpired(String name) {
        JSONArray items = Utils.getArray(key(name));
        long now = XSSdk.getCurrentTime();
        // Walks backward so removing an item doesn't shift ones not yet checked. An expiredTime
        // equal to now already counts as expired, and an item with no expiredTime reads as 0 and
        // is dropped.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.getJSONObject(i).getLongValue("expiredTime") <= now) {
                items.remove(i);
            }
        }
        return items;
    }

    public String[] getLocalChanceArray() {
        JSONArray chances = getUnexpired("chances");
        String[] ids = new String[chances.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = chances.getJSONObject(i).getString("id");
        }
        return ids;
    }

    public String getLuckyData() {
        JSONArray chances = getUnexpired("chances");
        // Gives an empty string rather than [] when no chance is left, so a caller can test
        // isEmpty.
        return chances.isEmpty() ? "" : chances.toJSONString();
    }

    public List<LuckDrawReward> getLuckDrawRewardList() {
        return Utils.config().getJSONArray("luckDrawRewards").toJavaList(LuckDrawReward.class);
    }

    public List<LuckDrawReward> getLuckDrawConfig() {
        return getLuckDrawRewardList();
    }

    /**
     * Uses the chance and keeps the prize as a lucky withdraw. The result goes to the callback, or
     * to the game when there is none.
     */
    public void luckDraw(long id, LuckDrawCallback callback) {
        JSONArray chances = getUnexpired("chances");
        JSONObject chance = find(chances, id);
        if (chance == null) {
            // A missing or expired id fails here before anything is stored.
            callback.onFail("抽奖机会已失效");
            return;
        }
        // Writing the array back also drops expired chances from storage.
        chances.remove(chance);
        Utils.putArray(key("chances"), chances);
        LuckDrawResult result = new LuckDrawResult();
        result.id = id;
        // Picks from the same luckDrawRewards items that getLuckDrawRewardList maps into amount
        // and weight.
        result.amount = Utils.randomByWeight(Utils.config().getJSONArray("luckDrawRewards")).getString("amount");
        // The lucky withdraw's expiry counts from the draw, not from the chance's own expiry.
        result.expiredTime = XSSdk.getCurrentTime() + Utils.config().getIntValue("luckyWithdrawSeconds") * 1000L;
        JSONArray withdraws = getUnexpired("luckyWithdraws");
        // JSON.toJSON turns the public fields into a JSONObject, so getUnexpired and
        // takeLuckyWithdraw can read its id and expiredTime.
        withdraws.add(JSON.toJSON(result));
        Utils.putArray(key("luckyWithdraws"), withdraws);
        if (callback != null) {
            callback.onSuccess(result);
        } else {
            UnityNative.sendMessage("OnLuckDraw", JSON.toJSONString(result));
        }
    }

    public String getLuckyWithdrawList() {
        return getUnexpired("luckyWithdraws").toJSONString();
    }

    public boolean isWarning() {
        return !getUnexpired("chances").isEmpty() || !getUnexpired("luckyWithdraws").isEmpty();
    }

    /**
     * Removes the unexpired lucky withdraw whose id, as an int, is the given one and returns its
     * amount; null when there is none.
     */
    public String takeLuckyWithdraw(int id) {
        JSONArray withdraws = getUnexpired("luckyWithdraws");
        for (int i = 0; i < withdraws.size(); i++) {
            // Ids are millisecond times larger than int range, so the cast keeps only the low 32
            // bits, and the caller's int is matched against those.
            if ((int) withdraws.getJSONObject(i).getLongValue("id") == id) {
                String amount = withdraws.getJSONObject(i).getString("amount");
                withdraws.remove(i);
                Utils.putArray(key("luckyWithdraws"), withdraws);
                return amount;
            }
        }
        return null;
    }

    private static JSONObject find(JSONArray items, long id) {
        for (int i = 0; i < items.size(); i++) {
            // The first item with a matching id is the one returned.
            if (items.getJSONObject(i).getLongValue("id") == id) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }
}
