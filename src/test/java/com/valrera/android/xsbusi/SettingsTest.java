/*
 * Checks the switches and plain values the SDK derives from settings, attribution and balance.
 * These include real attribution and the lucky draw, business opening, the more-withdraw risk
 * gate, the insertion switches, the floating view's balance band and the task switch. Tests change
 * settings through set or by editing the shared config directly, and SdkTest restores it after
 * each test.
 */
package com.valrera.android.xsbusi;

import static com.valrera.android.xsbusi.XSBusiSdk.*;
import static org.junit.Assert.*;

import com.valrera.android.xsbusi.service.GameDataService;
import com.valrera.android.xsbusi.utils.Utils;

import org.junit.Test;

public class SettingsTest extends SdkTest {

    @Test
    public void attributionIsRealUnlessOrganic() {
        // The default attribution counts as present but not real. A toutiao attribution makes it
        // real and enables the lucky draw.
        assertTrue(hasAttr());
        assertFalse(hasRealAttr());
        assertFalse(isLuckyDrawEnable());
        attribute("toutiao", false);
        assertTrue(hasRealAttr());
        assertTrue(isLuckyDrawEnable());
        assertFalse(isCoopChannel());
        // Adding the running channel to coopChannels makes it a coop channel.
        Utils.config().getJSONArray("coopChannels").add("official");
        assertTrue(isCoopChannel());
    }

    @Test
    public void busiOpenNeedsAnAttributionOutsideCoopChannels() {
        assertTrue(isBusiOpen());
        // Clearing all preferences closes business. Listing the channel in coopChannels opens it
        // again, and busiOpen false overrides both.
        Utils.getSp().edit().clear().apply();
        assertFalse(isBusiOpen());
        Utils.config().getJSONArray("coopChannels").add("official");
        assertTrue(isBusiOpen());
        set("busiOpen", false);
        assertFalse(isBusiOpen());
    }

    @Test
    public void moreWithdrawIsOffOnLuckyDrawRisk() {
        set("moreWd", true);
        assertTrue(getMoreWd());
        // A risky attribution turns more-withdraw off even with moreWd set.
        attribute("toutiao", true);
        assertFalse(getMoreWd());
    }

    @Test
    public void insertionSwitchesAreGated() {
        assertTrue(isAnswerInsertion());
        assertFalse(isLuckyInsertion());
        set("luckyInsertion", true);
        assertTrue(isLuckyInsertion());
        set("insertionAll", false);
        // With insertionAll off, every insertion switch is off, whatever its own setting.
        assertFalse(isAnswerInsertion() || isLuckyInsertion() || isProcessIns());
    }

    @Test
    public void floatingIsOffForABalanceFrom280To300() {
        GameDataService game = ServiceManager.getService(GameDataService.class);
        assertTrue(getFloating());
        // A balance of 280 or 300 hides the view, and 300.01 shows it again, so 300 still lies
        // inside the band.
        game.addAmount("280");
        assertFalse(getFloating());
        game.addAmount("20");
        assertFalse(getFloating());
        game.addAmount("0.01");
        assertTrue(getFloating());
        set("floating", false);
        assertFalse(getFloating() || hasFloating());
    }

    @Test
    public void plainValuesComeFromTheSettings() {
        assertEquals("1 2 20 30 50 30", getFirstWithdraw() + " " + getWithdrawMode() + " " + getWithdraw3Limit() + " "
                + getPropsTime() + " " + getWithdrawSecondLimit() + " " + getBallScore(3));
        assertTrue(getInsertion() && getPopTip() && getOptimizePop() && getWithdrawGuide());
        assertFalse(getForecast() || getOpenTask());
    }

    @Test
    public void tasksAreOffUntilOpenTask() {
        // With openTask off the list is null, and reports made while it is off leave nothing to
        // claim once it is turned on.
        assertNull(getTaskList());
        reportTask(1, 10);
        reportTask(1);
        set("openTask", true);
        assertEquals(0, getTaskReceive());
    }
}
