/*
 * Checks the balance across red-packet rewards and withdraws, and the reward counters and withdraw
 * guide values that follow from the reward count. It also covers the game counters, the merge
 * reward on every tenth merge and the pop check on every fifth packet. The class serves as the
 * withdraw callback, and UnityPlayer messages are read back to see what the game was sent.
 */
package com.valrera.android.xsbusi;

import static com.valrera.android.xsbusi.XSBusiSdk.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrera.android.sdk.WithdrawActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class RedPacketTest extends SdkTest {

    @Test
    public void balanceFollowsRewardsAndWithdraws() {
        assertEquals("0.00", getUserAmount());
        getRedPacketReward("7", false);
        getRedPacketReward("2", false);
        // Tag 7 pays 0.30 and tag 2 pays 0.10, for a total of 0.40.
        assertEquals("0.40", getUserAmount());
        wxBind();
        // Option 1 costs 0.30 and leaves 0.10, and the success toast below names that amount.
        withdraw(main, 1, this);
        assertEquals("0.10", getCashAmount());
        refreshAccount();
        assertJson("{'amount':'0.10'}", message("OnAccount"));
        showWithdrawSucTipView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("成功提现0.30元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redPacketRewardsAreAddedCountedAndSent() {
        getRedPacketRewardConfig(3);
        assertJson("{'type':3,'amount':'0.20'}", message("OnRewardConfig"));
        assertTrue(hasNewReward());
        // The new-user reward reports tag 7 with 0.30 and clears the new-reward flag.
        getRedPacketReward("" + REWARD_ID_NEW, false);
        assertFalse(hasNewReward());
        assertJson("{'tag':'7','amount':'0.30'}", message("OnRedPacketReward"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Passing true opens the withdraw screen, while false above opened nothing.
        getRedPacketReward("1", true);
        assertEquals(WithdrawActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tag 1 pays 0.05 on top of the 0.30, and each of the three success counters counts both
        // rewards.
        assertEquals("0.35 2 2 2", getUserAmount() + " " + getSUCCCount() + " " + getDTSUCCCount() + " " + getDailyDTSUCCCount());
    }

    @Test
    public void withdrawGuideValuesFollowTheCount() {
        // With no rewards the limit is 20 and the level is 1. After 25 tag-1 rewards the limit is
        // 0, the level is 3 and the total is 1.25.
        assertEquals("20 1 false", getWithdrawLimit() + " " + getUserLevel() + " " + hasDailyTaskDraw(0));
        for (int i = 0; i < 25; i++) {
            getRedPacketReward("1", false);
        }
        assertEquals("0 3 true", getWithdrawLimit() + " " + getUserLevel() + " " + hasDailyTaskDraw(3));
        assertJson("{'amount':'1.25','succCount':25,'withdrawLimit':0}", getWithdrawInfo());
    }

    @Test
    public void gameCountersCount() {
        for (int i = 0; i < 103; i++) {
            reportWatermelon();
        }
        assertEquals(103, getWatermelon());
        // A negative gap shows the count has passed the next draw point.
        assertEquals(-3, getNextDrawGap());
        onBeer();
        onBeer();
        report2048();
        assertEquals("2 1", getDailyBear() + " " + get2048Count());
    }

    @Test
    public void everyTenthMergeWinsARedPacket() {
        for (int i = 1; i <= 10; i++) {
            // Only the tenth call returns the combine reward id, and the first nine return 0.
            assertEquals(i == 10 ? REWARD_ID_COMBINE : 0, syntheticCheck());
        }
        syntheticCheck();
        checkNextRedPacketCombine();
        // After the eleventh merge, nine merges remain until the next packet.
        assertJson("{'count':9}", message("OnCombineCount"));
    }

    @Test
    public void gdtPopOnEveryFifthRedPacketToday() {
        final List<Boolean> shown = new ArrayList<>();
        for (int i = 0; i <= 6; i++) {
            // Each check runs before that round's reward, so the checks see 0 to 6 earlier rewards
            // today. Only the check after five rewards shows the pop.
            checkGDTPop(show -> shown.add(show));
            getRedPacketReward("1", false);
        }
        assertEquals("[false, false, false, false, false, true, false]", shown.toString());
    }
}
