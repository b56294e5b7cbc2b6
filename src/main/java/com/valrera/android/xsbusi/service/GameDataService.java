/*
 * Keeps the balance as a decimal string in shared preferences under amount; each change reads and
 * rewrites it whole. BigDecimal keeps sums exact, so adding 0.1 and 0.2 stores 0.3. The balance is
 * shown truncated to two places, and syncAccount pushes that shown value to the game as OnAccount.
 * A watermelon counter is kept alongside.
 */
package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GameDataService {

    private static final String KEY_AMOUNT = "amount";

    public BigDecimal getAmount() {
        return new BigDecimal(Utils.getSp().getString(KEY_AMOUNT, "0"));
    }

    public String getAmountString() {
        // RoundingMode.DOWN truncates: 1.239 shows as 1.23, and 5 shows as 5.00.
        return getAmount().setScale(2, RoundingMode.DOWN).toPlainString();
    }

    public void addAmount(String amount) {
        // An amount that isn't a decimal number makes BigDecimal throw before anything is stored.
        Utils.getSp().edit().putString(KEY_AMOUNT, getAmount().add(new BigDecimal(amount)).toPlainString()).apply();
    }

    /**
     * Takes the amount from the balance; false, with nothing taken, when the balance is short.
     */
    public boolean takeAmount(String amount) {
        BigDecimal left = getAmount().subtract(new BigDecimal(amount));
        // A balance of 0.50 and an amount of 0.60 leave -0.10, so nothing is written; taking
        // exactly the balance leaves 0 and succeeds.
        if (left.signum() < 0) {
            return false;
        }
        Utils.getSp().edit().putString(KEY_AMOUNT, left.toPlainString()).apply();
        return true;
    }

    public void reportWatermelon() {
        Utils.addInt("watermelon", 1);
    }

    public int getWatermelon() {
        return Utils.getInt("watermelon");
    }

    public void syncAccount() {
        UnityNative.sendMessage("OnAccount", new JSONObject().fluentPut("amount", getAmountString()).toJSONString());
    }
}
