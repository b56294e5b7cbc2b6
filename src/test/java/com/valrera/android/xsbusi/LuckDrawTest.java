/*
 * Checks lucky-draw chances on both the regular and the more-withdraw paths. It covers chances
 * granted by score, their expiry, the prize settings, and drawing a chance into a lucky withdraw.
 * The class is its own LuckDrawCallback. Each successful result, and each failure through
 * SdkTest's onFail, lands in one results list, and the assertions check its order.
 */
package com.valrera.android.xsbusi;

import static com.valrera.android.xsbusi.XSBusiSdk.*;
import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LuckDrawTest extends SdkTest implements LuckDrawCallback {

    @Override
    public void onSuccess(LuckDrawResult result) {
        results.add(result);
    }

    @Test
    public void scoreGrantsAChancePerDrawScoreOnEachPath() {
        for (boolean moreWd : new boolean[]{false, true}) {
            set("moreWd", moreWd);
            assertFalse(getCanLucky() || isWarning());
            onScore(150);
            // 150 points give one chance and set the next draw score at 200, so chances come every
            // 100 points. Adding 260 brings the score to 410, which gives four chances.
            assertEquals("150 200 1", getScore() + " " + getNextDrawScore() + " " + getLuckyDrawChance().length);
            assertTrue(getCanLucky() && isWarning());
            onScore(260);
            // A set drops duplicate ids, so the assertion requires four distinct ids.
            assertEquals(4, new HashSet<>(Arrays.asList(getLuckyDrawChance())).size());
            assertEquals(4, JSON.parseArray(getLuckyData()).size());
        }
    }

    @Test
    public void aChanceExpires() {
        set("chanceSeconds", 0);
        // A chanceSeconds of 0 makes a chance expire at once. No chance is listed, and the lucky
        // data is an empty string rather than an empty array.
        onScore(100);
        assertEquals(0, getLuckyDrawChance().length);
        assertEquals("", getLuckyData());
        assertFalse(isWarning());
    }

    @Test
    public void prizeListsComeFromTheSettings() {
        List<String> amounts = new ArrayList<>();
        for (LuckDrawReward reward : getLuckyDrawRewards()) {
            amounts.add(reward.amount + "/" + reward.weight);
        }
        // Amount and weight pairs, in settings order.
        assertEquals("[0.30/60, 0.50/30, 1.00/10]", amounts.toString());
        assertEquals(3, getLuckDrawConfig().size());
        getLuckDrawConfigs();
        // The configs sent to the game must be the same JSON that getLuckDrawConfig returns.
        assertEquals(JSON.toJSONString(getLuckDrawConfig()), message("OnLuckDrawConfigs"));
    }

    @Test
    public void drawingAChanceWinsALuckyWithdraw() {
        onScore(100);
        // Chance ids are numeric strings.
        long id = Long.parseLong(getLuckyDrawChance()[0]);
        luckDraw(id, this);
        LuckDrawResult result = (LuckDrawResult) results.get(0);
        assertEquals(id, result.id);
        assertTrue(Arrays.asList("0.30", "0.50", "1.00").contains(result.amount));
        // Drawing uses up the chance and moves the win into the lucky withdraw list, and the
        // warning stays on afterwards.
        assertEquals(0, getLuckyDrawChance().length);
        assertJson(JSON.toJSONString(Arrays.asList(result)), getLuckyWithdrawList());
        assertTrue(isWarning());
        // Drawing a used id again and drawing an id that was never granted both fail with the same
        // message.
        luckDraw(id, this);
        luckDraw(42, this);
        assertEquals(Arrays.asList(result, "fail 抽奖机会已失效", "fail 抽奖机会已失效"), results);
    }

    @Test
    public void moreWithdrawDrawSendsTheFirstChanceToTheGame() {
        // With no chance, the draw without arguments sends nothing to the game.
        luckDraw();
        assertNull(message("OnLuckDraw"));
        set("moreWd", true);
        onScore(200);
        String[] chances = getLuckyDrawChance();
        // On the more-withdraw path, the draw without arguments uses the first chance and leaves
        // the second.
        luckDraw();
        JSONObject result = JSON.parseObject(message("OnLuckDraw"));
        assertEquals(chances[0], result.getString("id"));
        assertArrayEquals(new String[]{chances[1]}, getLuckyDrawChance());
        assertJson("[" + result + "]", getLuckyWithdrawList());
    }
}
