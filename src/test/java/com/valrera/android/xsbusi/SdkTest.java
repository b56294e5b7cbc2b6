/*
 * Base class for the SDK tests. Each test starts with an empty record of game messages and a fresh
 * main activity, which is also set as the ad helper's activity. Afterwards the settings are put
 * back from a fresh InitConfigService config and the attribution properties are cleared. Helpers
 * change one setting, set an attribution, read the latest game message and compare JSON by value.
 * As the default withdraw callback, the class records each outcome in results.
 */
package com.valrera.android.xsbusi;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.unity3d.player.UnityPlayer;
import com.valrera.android.sdk.ValreRaApplication;
import com.valrera.android.sdk.manager.TrackingIOHelper;
import com.valrera.android.sdk.mediation.AdVideoHelper;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.service.InitConfigService;
import com.valrera.android.xsbusi.utils.Utils;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Starts the game's main activity as the host does; puts settings and attribution back after. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest implements WithdrawCallback {

    protected final List<Object> results = new ArrayList<>();
    protected Activity main;

    @Before
    public void startGame() {
        // Clearing the record means message() and message counts see only this test's sends.
        UnityPlayer.messages.clear();
        main = Robolectric.buildActivity(Activity.class).setup().get();
        AdVideoHelper.mainActivity = new WeakReference<>(main);
    }

    @After
    public void resetSettings() throws Exception {
        // Writes every default key back into the shared config object, which undoes set() calls on
        // those keys.
        Utils.config().putAll(new InitConfigService().getConfig());
        System.clearProperty("tkio.channel");
        System.clearProperty("tkio.risk");
    }

    protected static void set(String key, Object value) {
        Utils.config().put(key, value);
    }

    protected static void attribute(String channel, boolean risk) {
        System.setProperty("tkio.channel", channel);
        System.setProperty("tkio.risk", "" + risk);
        // The helper is re-initialized so it reads the new properties. The risk flag is passed as
        // text.
        TrackingIOHelper.init(ValreRaApplication.mApplication);
    }

    /** The latest message the game got by this method, or null. */
    protected static String message(String method) {
        String text = null;
        for (String[] message : UnityPlayer.messages) {
            // A later match replaces an earlier one, so the latest send wins. Each entry holds the
            // method at index 1 and the text at index 2.
            text = message[1].equals(method) ? message[2] : text;
        }
        return text;
    }

    protected static void assertJson(String expected, String actual) {
        // Comparing parsed values ignores key order and quoting, so the expected texts can use
        // single quotes, which fastjson accepts.
        Assert.assertEquals(JSON.parse(expected), JSON.parse(actual));
    }

    /** As the withdraw callback, adds "ok AMOUNT" or "fail MESSAGE" to results. */
    @Override
    public void onSuccess(String amount) {
        results.add("ok " + amount);
    }

    @Override
    public void onFail(String msg) {
        results.add("fail " + msg);
    }
}
