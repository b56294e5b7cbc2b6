/*
 * Checks daily sign-in, the rotary table's daily spin limit, and task progress and reward
 * claiming. Each check works through the game messages and the resulting balance.
 */
package com.valrera.android.xsbusi;

import static com.valrera.android.xsbusi.XSBusiSdk.*;
import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.math.BigDecimal;

public class SignInRotaryTaskTest extends SdkTest {

    @Test
    public void signInOncePerDay() {
        assertJson("{'rewards':['0.10','0.20','0.30','0.40','0.50','0.60','1.00'],'dayCount':0,'canSign':true}", getSignInConfig());
        startSignIn();
        // A second sign-in on the same day is ignored, leaving one message for day 1 and one
        // reward of 0.10.
        startSignIn();
        assertJson("{'day':1,'amount':'0.10'}", message("OnSignIn"));
        assertFalse(canToadySign());
        assertEquals(1, getCashDayCount());
        assertEquals("0.10", getUserAmount());
    }

    @Test
    public void rotaryTableSpinsWhileSpinsAreLeftToday() {
        assertEquals(4, JSON.parseArray(getRotaryTableConfig()).size());
        assertEquals(5, getCanLuckyCount());
        for (int i = 0; i < 6; i++) {
            // Six spins against five allowed, so the sixth sends no message.
            startRotaryTableLucky();
        }
        assertEquals(0, getCanLuckyCount());
        assertEquals(5, UnityPlayer.messages.size());
        BigDecimal won = BigDecimal.ZERO;
        for (String[] message : UnityPlayer.messages) {
            won = won.add(JSON.parseObject(message[2]).getBigDecimal("amount"));
        }
        // The balance must equal the sum of the five amounts won.
        assertEquals(won.toPlainString(), getUserAmount());
    }

    @Test
    public void aCompletedTaskPaysItsRewardOnce() {
        set("openTask", true);
        reportTask(1, 10);
        reportTask(2, 4);
        reportTask(1);
        // Keys 1 and 7 have reached their targets, so two rewards can be claimed.
        assertEquals(2, getTaskReceive());
        getTaskReward(1);
        getTaskReward(1);
        // The repeated claim on key 1 and the claim on unfinished key 2 pay nothing, so the
        // balance stays at 0.10.
        getTaskReward(2);
        assertEquals("0.10", getUserAmount());
        assertJson("[{'key':1,'target':10,'reward':'0.10','progress':10,'state':2},"
                + "{'key':2,'target':5,'reward':'0.20','progress':4,'state':0},"
                + "{'key':7,'target':1,'reward':'0.05','progress':1,'state':1}]", getTaskList());
        // Key 1 now counts as taken, so only key 7 remains claimable.
        assertEquals(1, getTaskReceive());
    }
}
