/*
 * Each spin checks the spins left today, picks a prize from rotaryTable by weight and adds its
 * amount to the balance. It then counts the spin under a per-day key and sends the prize to the
 * game as OnRotaryTable.
 */
package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.utils.Utils;

/**
 * The rotary table: rotaryTimes spins a day, each a prize of rotaryTable picked by weight.
 */
public class RotaryTableService {

    public String getRotaryTableConfig() {
        return Utils.config().getJSONArray("rotaryTable").toJSONString();
    }

    public int getCanLuckyCount() {
        // A rotaryTimes of 5 with 2 spins today gives 3.
        return Utils.config().getIntValue("rotaryTimes") - Utils.getInt("rotary" + Utils.today());
    }

    public void startRotaryTableLucky() {
        // With no spin left the call returns quietly: no prize and no message.
        if (getCanLuckyCount() <= 0) {
            return;
        }
        JSONObject prize = Utils.randomByWeight(Utils.config().getJSONArray("rotaryTable"));
        ServiceManager.getService(GameDataService.class).addAmount(prize.getString("amount"));
        Utils.addInt("rotary" + Utils.today(), 1);
        UnityNative.sendMessage("OnRotaryTable", prize.toJSONString());
    }
}
