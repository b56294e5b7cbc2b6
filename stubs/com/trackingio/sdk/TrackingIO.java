package com.trackingio.sdk;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the TrackingIO attribution service. It answers this install's attribution from the
 * system properties tkio.channel (default "organic") and tkio.risk (default false).
 */
public class TrackingIO {

    public static String getAttribution(Context context) {
        JSONObject attr = new JSONObject();
        attr.put("channel", System.getProperty("tkio.channel", "organic"));
        attr.put("risk", Boolean.parseBoolean(System.getProperty("tkio.risk")));
        return attr.toJSONString();
    }
}
