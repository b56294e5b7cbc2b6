/*
 * Runs V3's score, chance and draw logic under luck_v4_ keys so its data is kept apart, and can
 * send the reward list to the game as OnLuckDrawConfigs.
 */
package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSON;
import com.valrera.android.sdk.utils.UnityNative;

public class LuckDrawServiceV4 extends LuckDrawServiceV3 {

    @Override
    protected String key(String name) {
        return "luck_v4_" + name;
    }

    public void getLuckDrawConfigs() {
        UnityNative.sendMessage("OnLuckDrawConfigs", JSON.toJSONString(getLuckDrawRewardList()));
    }
}
