/*
 * Pays out withdrawals and reports the withdraw settings, the withdraw history and how far the
 * balance is from the first option. withdraw first requires a registered account. It then looks
 * the id up among the options and takes that option's price from the game balance. If no option
 * has the id, it falls back to a lucky withdraw with that id from the lucky-draw service. Each
 * success appends {amount, time} to the record list and sets a per-version flag that hasWithdraw
 * reads. Subclasses swap the options, the lucky-draw service and the flag key through the
 * protected getters.
 */
package com.valrera.android.xsbusi.service;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawRecordCallback;
import com.valrera.android.xsbusi.utils.Utils;

import java.math.BigDecimal;
import java.util.Collections;

/**
 * Withdraws: an option {id, price} of the settings paid out of the balance, or a lucky withdraw of
 * the lucky-draw service. Every payout is kept in one record list, shared with V6.
 */
public class WithdrawServiceV5 {

    /**
     * Preference key of the JSON record array. Subclasses cannot override it, so every version
     * writes its records here.
     */
    public static final String KEY_RECORDS = "withdraw_records";

    protected JSONArray getOptions() {
        return Utils.config().getJSONArray("withdraws");
    }

    protected LuckDrawServiceV3 getLuckDrawService() {
        return ServiceManager.getService(LuckDrawServiceV3.class);
    }

    protected String getWithdrawKey() {
        return "withdraw_v5";
    }

    /**
     * Combines the settings' option array and the current balance string into one JSON text for
     * the config callbacks.
     */
    protected String getGameConfig() {
        return new JSONObject().fluentPut("withdraws", getOptions())
                .fluentPut("amount", ServiceManager.getService(GameDataService.class).getAmountString()).toJSONString();
    }

    public void getGameConfig(WithdrawConfigCallback callback) {
        callback.onConfig(getGameConfig());
    }

    public void withdraw(Activity activity, int id, WithdrawCallback callback) {
        withdraw(getOptions(), id, callback);
    }

    protected void withdraw(JSONArray options, int id, WithdrawCallback callback) {
        if (!UnityNative.hasRegister()) {
            callback.onFail("请先绑定微信");
            return;
        }
        // Stays null when no option has the id, which sends control to the lucky withdraw below.
        String amount = null;
        for (int i = 0; i < options.size(); i++) {
            if (options.getJSONObject(i).getIntValue("id") == id) {
                amount = options.getJSONObject(i).getString("price");
                // A false result from takeAmount ends the call before any record is added or any
                // flag is set.
                if (!ServiceManager.getService(GameDataService.class).takeAmount(amount)) {
                    callback.onFail("余额不足");
                    return;
                }
                // The first option with the id wins, and any later option with the same id is
                // never reached.
                break;
            }
        }
        if (amount == null) {
            // Options are tried before lucky withdraws, so an id present in both always pays the
            // option.
            amount = getLuckDrawService().takeLuckyWithdraw(id);
            if (amount == null) {
                callback.onFail("提现项不存在");
                return;
            }
        }
        // Reads, appends to and writes back the whole array on each withdraw.
        JSONArray records = Utils.getArray(KEY_RECORDS);
        records.add(new JSONObject().fluentPut("amount", amount).fluentPut("time", XSSdk.getCurrentTime()));
        Utils.putArray(KEY_RECORDS, records);
        // The flag is set only on success, so a failed attempt leaves hasWithdraw false.
        Utils.getSp().edit().putBoolean(getWithdrawKey(), true).apply();
        callback.onSuccess(amount);
    }

    /**
     * Ten records from the cursor, newest first; the next cursor is -1 after the last record.
     */
    public void getWithdrawRecord(int cursor, WithdrawRecordCallback callback) {
        JSONArray records = Utils.getArray(KEY_RECORDS);
        // Records are stored oldest first, and reversing them makes cursor 0 the newest.
        Collections.reverse(records);
        // Example with 23 records: cursor 10 gives end 20, and the next cursor is 20. Cursor 20
        // gives end 23, which equals the size, so the next cursor is -1.
        int end = Math.min(cursor + 10, records.size());
        callback.onRecord(new JSONArray(records.subList(cursor, end)).toJSONString(), end < records.size() ? end : -1);
    }

    public boolean hasWithdraw() {
        return Utils.getSp().getBoolean(getWithdrawKey(), false);
    }

    public String getFirstWithdrawPrice() {
        // The first option's price is the reference for hasWithdrawPrice and the guide text.
        return getOptions().getJSONObject(0).getString("price");
    }

    private BigDecimal getPriceGap() {
        // Price minus balance, so a price of 0.30 and a balance of 0.10 give 0.20. A gap of zero
        // or less means the price can be withdrawn.
        return new BigDecimal(getFirstWithdrawPrice()).subtract(ServiceManager.getService(GameDataService.class).getAmount());
    }

    public boolean hasWithdrawPrice() {
        return getPriceGap().signum() <= 0;
    }

    public String getGuideBubblesText() {
        // toPlainString keeps the gap free of exponent notation.
        return hasWithdrawPrice() ? "可以提现啦" : "还差" + getPriceGap().toPlainString() + "元可提现";
    }
}
