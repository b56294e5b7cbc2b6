/*
 * Runs the host's side of the SDK under Robolectric, the way the game would call it. It builds a
 * plain Activity and registers it in AdVideoHelper.mainActivity, then adds score, draws the first
 * lucky chance, binds WeChat, takes the new-user red packet and withdraws option 1. Finally it
 * builds WithdrawActivity from the next Intent the game activity started and prints its balance
 * text. The test class is itself the LuckDrawCallback and WithdrawCallback, so results print
 * through its own onSuccess and onFail.
 */
package com.valrera.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.valrera.android.sdk.R;
import com.valrera.android.sdk.WithdrawActivity;
import com.valrera.android.sdk.mediation.AdVideoHelper;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

/**
 * The host's part, as the Unity game plays it, under Robolectric:
 * mvn -B -ntp test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example implements LuckDrawCallback, WithdrawCallback {

    @Test
    public void run() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AdVideoHelper.mainActivity = new WeakReference<>(game);
        XSBusiSdk.onScore(120);
        System.out.println("score " + XSBusiSdk.getScore() + ", next draw at " + XSBusiSdk.getNextDrawScore());
        // Takes the first chance id and parses it to a long; an empty chance array would throw
        // here, so the score added above must have granted a chance.
        XSBusiSdk.luckDraw(Long.parseLong(XSBusiSdk.getLuckyDrawChance()[0]), this);
        XSBusiSdk.wxBind();
        System.out.println("WeChat bound: " + XSBusiSdk.isWXBind());
        // Prefixing the empty string turns the int reward id into the String tag the method takes.
        XSBusiSdk.getRedPacketReward("" + XSBusiSdk.REWARD_ID_NEW, false);
        System.out.println("balance " + XSBusiSdk.getUserAmount());
        XSBusiSdk.withdraw(game, 1, this);
        XSBusiSdk.openWithdraw();
        // getNextStartedActivity hands over the Intent most recently started from the game
        // activity, and WithdrawActivity is built with it.
        Activity screen = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        System.out.println("withdraw screen: " + ((TextView) screen.findViewById(R.id.withdrawAmount)).getText());
    }

    @Override
    public void onSuccess(LuckDrawResult result) {
        System.out.println("lucky draw won " + result.amount);
    }

    @Override
    public void onSuccess(String amount) {
        System.out.println("withdrew " + amount + ", balance " + XSBusiSdk.getUserAmount());
    }

    /**
     * Both interfaces declare onFail(String), so this one method serves a failed draw and a failed
     * withdraw.
     */
    @Override
    public void onFail(String msg) {
        System.out.println("failed: " + msg);
    }
}
