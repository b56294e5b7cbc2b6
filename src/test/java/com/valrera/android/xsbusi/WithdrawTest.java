/*
 * Tests the SDK's withdrawal flow: WeChat binding, withdrawals by option id, ball withdrawals,
 * paged records and the first-withdraw guide. Each test calls the statically imported SDK methods
 * and checks what lands in results, where the expected lists show each outcome as "ok" plus the
 * amount or "fail" plus a message.
 */
package com.valrera.android.xsbusi;

import static com.valrera.android.xsbusi.XSBusiSdk.*;
import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.utils.WxHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WithdrawTest extends SdkTest {

    @Test
    public void weChatBindsAndUnbinds() {
        assertFalse(isWXBind());
        wxBind(new WxHandler.WXLoginResultCallback() {
            @Override
            public void onSuccess() {
                results.add("bound");
            }

            @Override
            public void onFail(String msg) {
            }
        });
        assertEquals("[bound]", results.toString());
        assertTrue(isWXBind());
        unBindWX();
        assertFalse(isWXBind());
        wxBind();
        assertTrue(isWXBind());
    }

    @Test
    public void withdrawPaysAnOptionOrALuckyWithdraw() {
        getRedPacketReward("7", false);
        // Fails because WeChat is not bound yet. Once bound, option 2 fails on balance, option 1
        // pays 0.30 and leaves 0.00, and id 99 is unknown.
        withdraw(main, 1, this);
        wxBind();
        withdraw(main, 2, this);
        withdraw(main, 1, this);
        withdraw(main, 99, this);
        onScore(100);
        luckDraw(Long.parseLong(getLuckyDrawChance()[0]), null);
        JSONObject won = JSON.parseObject(message("OnLuckDraw"));
        withdraw(main, (int) won.getLongValue("id"), this);
        // Withdrawing the lucky draw's id a second time fails, so a won option can be paid only
        // once.
        withdraw(main, (int) won.getLongValue("id"), this);
        assertEquals(Arrays.asList("fail 请先绑定微信", "fail 余额不足", "ok 0.30", "fail 提现项不存在",
                "ok " + won.getString("amount"), "fail 提现项不存在"), results);
        assertEquals("0.00", getUserAmount());
        assertTrue(hasWithdraw());
    }

    @Test
    public void ballWithdrawPaysNewUserOptionsOnlyBeforeItsFirstWithdraw() {
        getBallWithdrawConfig(json -> results.add(json));
        assertJson("{'withdraws':[{'id':11,'price':'0.50'},{'id':12,'price':'20.00'}],'amount':'0.00'}", (String) results.remove(0));
        wxBind();
        for (int i = 0; i < 3; i++) {
            getRedPacketReward("7", false);
        }
        withdrawBall(false, 1, this);
        // New-user id 21 pays 0.10 once; its second use fails with the first-withdraw-only
        // message.
        withdrawBall(true, 21, this);
        withdrawBall(true, 21, this);
        withdrawBall(false, 11, this);
        assertEquals("[fail 提现项不存在, ok 0.10, fail 新人提现仅限首次, ok 0.50]", results.toString());
        // Three "7" rewards make 0.90, and paying 0.10 and 0.50 leaves 0.30.
        assertEquals("0.30", getUserAmount());
        assertFalse(hasWithdraw());
        set("moreWd", true);
        assertTrue(hasWithdraw());
    }

    @Test
    public void recordsArePagedNewestFirst() {
        wxBind();
        for (int i = 0; i < 12; i++) {
            getRedPacketReward("7", false);
        }
        withdrawBall(true, 21, this);
        for (int i = 0; i < 11; i++) {
            withdraw(main, 1, this);
        }
        final List<Object> pages = new ArrayList<>();
        // 12 withdrawals give a first page of 10 with next offset 10. The second page holds 2, and
        // its index 1 is the oldest, the 0.10 ball withdrawal; -1 marks the end.
        getWithdrawRecord(0, (json, next) -> pages.addAll(Arrays.asList(JSON.parseArray(json).size(), next)));
        getWithdrawRecord(10, (json, next) -> pages.addAll(Arrays.asList(JSON.parseArray(json).getJSONObject(1).get("amount"), next)));
        assertEquals("[10, 10, 0.10, -1]", pages.toString());
    }

    @Test
    public void guideTellsWhatTheFirstWithdrawStillNeeds() {
        assertFalse(hasWithdrawPrice());
        assertEquals("0.30", getFirstWithdrawPrice());
        getRedPacketReward("2", false);
        // Each "2" reward adds 0.10 here, so one leaves 0.20 of the 0.30 price, and three reach
        // it.
        assertEquals("还差0.20元可提现", getGuideBubblesText());
        getRedPacketReward("2", false);
        getRedPacketReward("2", false);
        assertTrue(hasWithdrawPrice());
        assertEquals("可以提现啦", getGuideBubblesText());
    }
}
