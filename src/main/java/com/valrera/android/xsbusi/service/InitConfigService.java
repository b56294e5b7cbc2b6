/*
 * Parses the raw xsbusi_config JSON resource once, in the constructor, and answers settings from
 * that one JSONObject. fastjson's getBooleanValue and getIntValue read a missing key as false or
 * 0, so absent settings default to off or zero. Obtained through ServiceManager, the instance and
 * its parsed settings are shared by every caller.
 */
package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.R;
import com.valrera.android.sdk.ValreRaApplication;

import java.io.IOException;
import java.io.InputStream;

public class InitConfigService {

    private final JSONObject config;

    public InitConfigService() throws IOException {
        // Needs ValreRaApplication.mApplication to be set. try-with-resources closes the stream,
        // and an IOException leaves the constructor, which ServiceManager wraps in
        // RuntimeException.
        try (InputStream in = ValreRaApplication.mApplication.getResources().openRawResource(R.raw.xsbusi_config)) {
            config = JSON.parseObject(in, JSONObject.class);
        }
    }

    public JSONObject getConfig() {
        // Returns the live object, so any change a caller makes is seen by every getter.
        return config;
    }

    public boolean getMoreWd() {
        return config.getBooleanValue("moreWd");
    }

    public boolean isBusiOpen() {
        return config.getBooleanValue("busiOpen");
    }

    public boolean getInsertion() {
        return config.getBooleanValue("insertion");
    }

    public boolean isInsertionAll() {
        return config.getBooleanValue("insertionAll");
    }

    public boolean isAnswerInsertion() {
        return config.getBooleanValue("answerInsertion");
    }

    public boolean isLuckyInsertion() {
        return config.getBooleanValue("luckyInsertion");
    }

    public boolean isProcessIns() {
        return config.getBooleanValue("processIns");
    }

    public boolean getPopTip() {
        return config.getBooleanValue("popTip");
    }

    public boolean getFloating() {
        return config.getBooleanValue("floating");
    }

    public boolean getOptimizePop() {
        return config.getBooleanValue("optimizePop");
    }

    public boolean getWithdrawGuide() {
        return config.getBooleanValue("withdrawGuide");
    }

    public boolean getForecast() {
        return config.getBooleanValue("forecast");
    }

    public boolean getOpenTask() {
        return config.getBooleanValue("openTask");
    }

    public int getFirstWithdraw() {
        return config.getIntValue("firstWithdraw");
    }

    public int getWithdrawMode() {
        return config.getIntValue("withdrawMode");
    }

    public int getWithdrawLimit() {
        return config.getIntValue("withdrawLimit");
    }

    public int getPropsTime() {
        return config.getIntValue("propsTime");
    }

    public int getWithdrawSecondLimit() {
        return config.getIntValue("withdrawSecondLimit");
    }

    public int getBallScore(int count) {
        // With count 3 and ballScore 20 this gives 60.
        return count * config.getIntValue("ballScore");
    }
}
