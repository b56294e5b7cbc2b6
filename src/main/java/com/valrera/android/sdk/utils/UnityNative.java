/*
 * Keeps the WeChat openid, nickname and a registered flag in shared preferences, and forwards game
 * messages by method name to the Unity object XSBusiSdk.
 */
package com.valrera.android.sdk.utils;

import android.text.TextUtils;

import com.unity3d.player.UnityPlayer;
import com.valrera.android.xsbusi.utils.Utils;

/**
 * The WeChat user registered with the SDK, and the messages that go back to the game.
 */
public class UnityNative {

    private static final String KEY_REGISTER = "wx_register";

    public static boolean hasRegister() {
        return Utils.getSp().getBoolean(KEY_REGISTER, false);
    }

    public static void setUserWx(String openid, String nickname) {
        Utils.getSp().edit().putString("wx_openid", openid).putString("wx_nickname", nickname).apply();
        // The flag is set only for a non-empty openid; an empty one overwrites the stored id but
        // leaves the flag as it was.
        if (!TextUtils.isEmpty(openid)) {
            Utils.getSp().edit().putBoolean(KEY_REGISTER, true).apply();
        }
    }

    public static void onUnRegisterWx() {
        Utils.getSp().edit().putBoolean(KEY_REGISTER, false).apply();
    }

    public static void sendMessage(String method, String msg) {
        UnityPlayer.UnitySendMessage("XSBusiSdk", method, msg);
    }
}
