/*
 * Stores the TrackingIO attribution string in shared preferences at app start and answers
 * attribution and channel checks from it. Passing a null attribution to putString removes the key,
 * so hasTKIOAttr then reads false. hasRealAttr and isLuckDrawRisk check hasTKIOAttr before
 * parsing.
 */
package com.valrera.android.sdk.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trackingio.sdk.TrackingIO;
import com.valrera.android.sdk.utils.ChannelTools;
import com.valrera.android.xsbusi.utils.Utils;

public class TrackingIOHelper {

    private static final String KEY_ATTR = "tkio_attr";

    public static void init(Context context) {
        Utils.getSp().edit().putString(KEY_ATTR, TrackingIO.getAttribution(context)).apply();
    }

    public static boolean hasTKIOAttr() {
        return Utils.getSp().contains(KEY_ATTR);
    }

    public static boolean hasRealAttr() {
        // An attribution whose channel is organic does not count as real.
        return hasTKIOAttr() && !"organic".equals(getAttr().getString("channel"));
    }

    public static boolean isLuckDrawRisk() {
        return hasTKIOAttr() && getAttr().getBooleanValue("risk");
    }

    public static boolean isCoopChannel() {
        // The manifest CHANNEL meta-data is looked up in the settings' coopChannels list.
        return Utils.config().getJSONArray("coopChannels").contains(ChannelTools.getChannel());
    }

    private static JSONObject getAttr() {
        return JSON.parseObject(Utils.getSp().getString(KEY_ATTR, null));
    }
}
