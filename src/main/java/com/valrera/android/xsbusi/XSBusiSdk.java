/*
 * Static facade that the game layer calls for rewards, lucky draws, withdrawals, sign-in, tasks
 * and WeChat binding. Each method either forwards to a service fetched by class through
 * ServiceManager.getService or returns a fixed value. getMoreWd picks between paired service
 * versions. When it is true, lucky-draw calls go to LuckDrawServiceV4 and the withdraw screen is
 * WithdrawActivity2; otherwise they use LuckDrawServiceV3 and WithdrawActivity. Methods that need
 * a Context read AdVideoHelper.mainActivity.get(), so that reference must hold a live activity
 * before they are called.
 */
package com.valrera.android.xsbusi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valrera.android.sdk.R;
import com.valrera.android.sdk.WithdrawActivity;
import com.valrera.android.sdk.WithdrawActivity2;
import com.valrera.android.sdk.manager.TrackingIOHelper;
import com.valrera.android.sdk.mediation.AdVideoHelper;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.bridge.android.GDTPopCallback;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawNewConfigCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawRecordCallback;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.service.GameDataService;
import com.valrera.android.xsbusi.service.InitConfigService;
import com.valrera.android.xsbusi.service.LuckDrawServiceV3;
import com.valrera.android.xsbusi.service.LuckDrawServiceV4;
import com.valrera.android.xsbusi.service.RedPacketServiceV3;
import com.valrera.android.xsbusi.service.RotaryTableService;
import com.valrera.android.xsbusi.service.SignInService;
import com.valrera.android.xsbusi.service.TaskService;
import com.valrera.android.xsbusi.service.WithdrawServiceV5;
import com.valrera.android.xsbusi.service.WithdrawServiceV6;
import com.valrera.android.xsbusi.utils.Utils;

import java.util.List;

public class XSBusiSdk {

    /**
     * Reward id constants. The values skip 4 and 10, so code that switches on them must not assume
     * a contiguous range.
     */
    public static final int REWARD_ID_COMBINE = 1;
    public static final int REWARD_ID_LUCKY = 2;
    public static final int REWARD_ID_TARGET = 3;
    public static final int REWARD_ID_CD = 5;//倒计时
    public static final int REWARD_ID_CRAB = 6;//自由螃蟹
    public static final int REWARD_ID_NEW = 7;//新人首红
    public static final int REWARD_ID_CLICK = 8;//点击首红
    public static final int REWARD_ID_FLOAT_NEW = 9;
    public static final int REWARD_ID_FLOAT = 11;


    /**
     * Reads the URL from the main activity's resources, so it needs AdVideoHelper.mainActivity to
     * be set. openPrivacy reads the same resource.
     */
    public static String getPrivacy() {
        return AdVideoHelper.mainActivity.get().getString(R.string.url_privacy);
    }

    public static String getUserService() {
        return AdVideoHelper.mainActivity.get().getString(R.string.url_service);
    }


    /**
     * getMoreWd is evaluated again on every call, so the service version can change between two
     * calls if the config or risk state changes. luckDraw(long, callback) always goes to V3,
     * whichever list this returned.
     */
    public static List<LuckDrawReward> getLuckyDrawRewards() {
        if (getMoreWd())
            return ServiceManager.getService(LuckDrawServiceV4.class).getLuckDrawRewardList();
        else
            return ServiceManager.getService(LuckDrawServiceV3.class).getLuckDrawRewardList();
    }

    /**
     * Returns the same string as getCashAmount. getFloating parses this value as a float, so it
     * must stay numeric.
     */
    public static String getUserAmount() {
        return ServiceManager.getService(GameDataService.class).getAmountString();
    }

    public static String getCashAmount() {
        return ServiceManager.getService(GameDataService.class).getAmountString();
    }

    /**
     * Fixed placeholder value; isBonusShow likewise always returns false.
     */
    public static String getBonusAmount() {
        return "0";
    }

    public static boolean isBonusShow() {
        return false;
    }

    public static String getGuideBubblesText() {
        return ServiceManager.getService(WithdrawServiceV5.class).getGuideBubblesText();
    }

    /**
     * Returns the same counter as getDTSUCCCount. Only getDailyDTSUCCCount reads the separate
     * daily counter.
     */
    public static int getSUCCCount() {
        return ServiceManager.getService(RedPacketServiceV3.class).getSUCCCOUNT();
    }

    public static int getDTSUCCCount() {
        return ServiceManager.getService(RedPacketServiceV3.class).getSUCCCOUNT();
    }

    public static int getDailyDTSUCCCount() {
        return ServiceManager.getService(RedPacketServiceV3.class).getDailySUCCount();
    }

    /**
     * The parameterless luckDraw() reads the V4 array directly and uses only its first element,
     * whatever getMoreWd returns.
     */
    public static String[] getLuckyDrawChance() {
        if (getMoreWd()) {
            return ServiceManager.getService(LuckDrawServiceV4.class).getLocalChanceArray();
        } else {
            return ServiceManager.getService(LuckDrawServiceV3.class).getLocalChanceArray();
        }
    }

    /**
     * With more-withdraw on, a withdrawal recorded by either V5 or V6 counts. The ||
     * short-circuits, so V6 is not queried when V5 already returns true. With it off, only V5 is
     * checked.
     */
    public static boolean hasWithdraw() {
        if (getMoreWd())
            return ServiceManager.getService(WithdrawServiceV5.class).hasWithdraw() || ServiceManager.getService(WithdrawServiceV6.class).hasWithdraw();
        else
            return ServiceManager.getService(WithdrawServiceV5.class).hasWithdraw();
    }

    public static boolean hasWithdrawPrice() {
        return ServiceManager.getService(WithdrawServiceV5.class).hasWithdrawPrice();
    }

    public static boolean hasNewReward() {
        return ServiceManager.getService(RedPacketServiceV3.class).hasNewReward();
    }

    /**
     * Fixed feature flag; isNewRedOpen, hasWDGuide, isPiggyOpen and the other constant-false
     * methods below behave the same way.
     */
    public static boolean isLuckPanOpen() {
        return false;
    }

    public static boolean isNewRedOpen() {
        return false;
    }

    public static int getWithdrawLimit() {
        return ServiceManager.getService(RedPacketServiceV3.class).getWithdrawLimit();
    }

    public static int getFirstWithdraw() {
        return ServiceManager.getService(InitConfigService.class).getFirstWithdraw();
    }

    public static String getFirstWithdrawPrice() {
        return ServiceManager.getService(WithdrawServiceV5.class).getFirstWithdrawPrice();
    }

    public static boolean hasWDGuide() {
        return false;
    }

    /**
     * Serializes whatever object the service returns with fastjson, so callers receive a JSON
     * string rather than the object.
     */
    public static String getWithdrawInfo() {
        return JSON.toJSONString(ServiceManager.getService(RedPacketServiceV3.class).getWithdrawInfo());
    }

    public static boolean hasDailyTaskDraw(int id) {
        return ServiceManager.getService(RedPacketServiceV3.class).hasDailyTaskDraw(id);
    }

    public static String getUserLevel() {
        return ServiceManager.getService(RedPacketServiceV3.class).getUserLevelStr();
    }

    /**
     * The callback is handed straight to RedPacketServiceV3; this method returns before any result
     * arrives.
     */
    public static void checkGDTPop(GDTPopCallback callback) {
        ServiceManager.getService(RedPacketServiceV3.class).checkGDTPop(callback);
    }

    public static int getCombineReward() {
        return 0;
    }

    public static int clickReward() {
        return 0;
    }

    /**
     * Feeds the score into the same version that getScore and getNextDrawScore read, as long as
     * getMoreWd does not change between the calls.
     */
    public static void onScore(int score) {
        if (getMoreWd()) {
            ServiceManager.getService(LuckDrawServiceV4.class).onScore(score);
        } else {
            ServiceManager.getService(LuckDrawServiceV3.class).onScore(score);
        }
    }

    public static int getScore() {
        if (getMoreWd()) {
            return ServiceManager.getService(LuckDrawServiceV4.class).getScore(false);
        } else {
            return ServiceManager.getService(LuckDrawServiceV3.class).getScore(false);
        }
    }

    /**
     * Passes false, the same argument getScore uses. getNextDrawWatermelon makes exactly the same
     * call.
     */
    public static int getNextDrawScore() {
        if (getMoreWd()) {
            return ServiceManager.getService(LuckDrawServiceV4.class).getNextDrawScore(false);
        } else {
            return ServiceManager.getService(LuckDrawServiceV3.class).getNextDrawScore(false);
        }
    }

    /**
     * Forwards to the service's onBear method.
     */
    public static void onBeer() {
        ServiceManager.getService(RedPacketServiceV3.class).onBear();
    }

    public static boolean isPiggyOpen() {
        return false;
    }

    public static int getDailyBear() {
        return ServiceManager.getService(RedPacketServiceV3.class).getDailyBearCount();
    }

    /**
     * Builds an ACTION_VIEW intent from the resource URL and starts it from the main activity.
     * Android throws ActivityNotFoundException when no installed app can handle the URI.
     */
    public static void openPrivacy() {
        String url = AdVideoHelper.mainActivity.get().getString(R.string.url_privacy);
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        AdVideoHelper.mainActivity.get().startActivity(i);
    }


    public static void openUserService() {
        String url = AdVideoHelper.mainActivity.get().getString(R.string.url_service);
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        AdVideoHelper.mainActivity.get().startActivity(i);
    }

    public static String getPiggyBankConfig() {
        return null;
    }

    /**
     * Intentionally empty entry point, kept so callers can still link against it; the other empty
     * void methods below are the same.
     */
    public static void openLuckPanPopup() {
    }

    public static void openSignPopup() {
    }

    public static boolean isRankingOpen() {
        return false;
    }

    public static void smashPiggyBank() {
    }

    public static void openRanking() {
    }

    public static void getNewReward() {
    }

    public static boolean isFloatRedPack() {
        return false;
    }

    public static void showWithdrawSucTipView() {
        ServiceManager.getService(RedPacketServiceV3.class).show3maoWithdrawTip();
    }

    public static long getCrabRewardCD() {
        return 0;
    }

    public static long getCDRewardCD() {
        return 0;
    }

    public static long getFloatRewardCD() {
        return 0;
    }

    public static int getWithdrawMode() {
        return ServiceManager.getService(InitConfigService.class).getWithdrawMode();
    }

    public static int getWithdraw3Limit() {
        return ServiceManager.getService(InitConfigService.class).getWithdrawLimit();
    }

    public static boolean isInsertion() {
        return false;
    }

    public static void checkNextRedPacketCombine() {
        ServiceManager.getService(RedPacketServiceV3.class).checkNextRedPacketCombineCount();
    }

    public static int syntheticCheck() {
        return ServiceManager.getService(RedPacketServiceV3.class).syntheticCheck();
    }

    /**
     * Fixed value of 20, not read from config.
     */
    public static int getFloatingTime() {
        return 20;
    }

    public static void getRedPacketRewardConfig(int type) {
        ServiceManager.getService(RedPacketServiceV3.class).getWinRewardConfig(type);
    }

    /**
     * On a coop channel only the config flag counts. On any other channel, TrackingIO attribution
     * is also required. Example: config open, not coop, no attribution gives false.
     */
    public static boolean isBusiOpen() {
        if (isCoopChannel()) {
            return ServiceManager.getService(InitConfigService.class).isBusiOpen();
        }
        return ServiceManager.getService(InitConfigService.class).isBusiOpen() && TrackingIOHelper.hasTKIOAttr();
    }

    public static boolean hasAttr() {
        return TrackingIOHelper.hasTKIOAttr();
    }

    public static boolean isCoopChannel() {
        return TrackingIOHelper.isCoopChannel();
    }

    /**
     * Uses hasRealAttr, a separate check from hasAttr; isLuckyDrawEnable depends on this one.
     */
    public static boolean hasRealAttr() {
        return TrackingIOHelper.hasRealAttr();
    }


    /**
     * The tag and isWithdraw flag go to the service unchanged.
     */
    public static void getRedPacketReward(String tag, boolean isWithdraw) {
        ServiceManager.getService(RedPacketServiceV3.class).getRedPacketReward(tag, isWithdraw);
    }

    /**
     * Chooses the activity class with getMoreWd and starts it from the main activity, so the
     * screen version matches the lucky-draw version chosen at that moment.
     */
    public static void openWithdraw() {
        if (getMoreWd()) {
            Intent intent = new Intent(AdVideoHelper.mainActivity.get(), WithdrawActivity2.class);
            AdVideoHelper.mainActivity.get().startActivity(intent);
        } else {
            Intent intent = new Intent(AdVideoHelper.mainActivity.get(), WithdrawActivity.class);
            AdVideoHelper.mainActivity.get().startActivity(intent);
        }
    }

    /**
     * V5 config. Pair it with withdraw and getWithdrawRecord, which also use V5.
     */
    public static void getNewWithdrawConfig(WithdrawConfigCallback callback) {
        ServiceManager.getService(WithdrawServiceV5.class).getGameConfig(callback);
    }

    /**
     * V6 config, paired with withdrawBall, which also uses V6.
     */
    public static void getBallWithdrawConfig(WithdrawNewConfigCallback callback) {
        ServiceManager.getService(WithdrawServiceV6.class).getGameConfig(callback);
    }

    public static void withdraw(Activity activity, int id, WithdrawCallback callback) {
        ServiceManager.getService(WithdrawServiceV5.class).withdraw(activity, id, callback);
    }

    public static void withdrawBall(boolean newUser, int id, WithdrawCallback callback) {
        ServiceManager.getService(WithdrawServiceV6.class).withdraw(newUser, id, callback);
    }

    /**
     * The cursor is passed through unchanged for paging through records on the V5 service.
     */
    public static void getWithdrawRecord(int cursor, WithdrawRecordCallback callback) {
        ServiceManager.getService(WithdrawServiceV5.class).getWithdrawRecord(cursor, callback);
    }

    /**
     * Binding state comes from UnityNative.hasRegister, not from WxHandler.
     */
    public static boolean isWXBind() {
        return UnityNative.hasRegister();
    }

    /**
     * The overload without a callback starts WeChat login through wxLoginWithdraw. The overload
     * below uses wxLogin and reports the result to the given callback.
     */
    public static void wxBind() {
        WxHandler.getInstance().wxLoginWithdraw();
    }

    public static void wxBind(WxHandler.WXLoginResultCallback callback) {
        WxHandler.getInstance().wxLogin(callback);
    }

    /**
     * Runs the unregister notification first, then clears the stored WeChat values by writing
     * empty strings.
     */
    public static void unBindWX() {
        UnityNative.onUnRegisterWx();
        UnityNative.setUserWx("", "");
    }

    /**
     * Gated on hasRealAttr alone, not on isBusiOpen.
     */
    public static boolean isLuckyDrawEnable() {
        return hasRealAttr();
    }

    public static void reportWatermelon() {
        ServiceManager.getService(GameDataService.class).reportWatermelon();
    }

    public static int getWatermelon() {
        return ServiceManager.getService(GameDataService.class).getWatermelon();
    }

    public static int getNextDrawWatermelon() {
        if (getMoreWd()) {
            return ServiceManager.getService(LuckDrawServiceV4.class).getNextDrawScore(false);
        } else {
            return ServiceManager.getService(LuckDrawServiceV3.class).getNextDrawScore(false);
        }
    }

    public static String getLuckyData() {
        if (getMoreWd())
            return ServiceManager.getService(LuckDrawServiceV4.class).getLuckyData();
        else
            return ServiceManager.getService(LuckDrawServiceV3.class).getLuckyData();
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a missing lucky-data string yields
     * false.
     */
    public static boolean getCanLucky() {
        if (getMoreWd())
            return !TextUtils.isEmpty(ServiceManager.getService(LuckDrawServiceV4.class).getLuckyData());
        else
            return !TextUtils.isEmpty(ServiceManager.getService(LuckDrawServiceV3.class).getLuckyData());
    }

    /**
     * Example: next draw at 500 and watermelon count 320 gives 180. The result is negative once
     * the count passes the threshold. The threshold comes from the version getMoreWd selects,
     * while the count always comes from GameDataService.
     */
    public static int getNextDrawGap() {
        return getNextDrawWatermelon() - getWatermelon();
    }

    /**
     * Always reads V3, regardless of getMoreWd.
     */
    public static List<LuckDrawReward> getLuckDrawConfig() {
        return ServiceManager.getService(LuckDrawServiceV3.class).getLuckDrawConfig();
    }

    /**
     * Always calls V4 and returns nothing. Any result has to be read afterwards through the
     * V4-aware getters.
     */
    public static void getLuckDrawConfigs() {
        ServiceManager.getService(LuckDrawServiceV4.class).getLuckDrawConfigs();
    }

    /**
     * Always draws on V3, even when getMoreWd would select V4.
     */
    public static void luckDraw(long id, LuckDrawCallback callback) {
        ServiceManager.getService(LuckDrawServiceV3.class).luckDraw(id, callback);
    }

    /**
     * Returns silently when V4 has no local chances. Otherwise it converts the first chance with
     * Utils.getLongValue and draws on V4 with a null callback, so the caller gets no result from
     * this call.
     */
    public static void luckDraw() {
        String[] chances = ServiceManager.getService(LuckDrawServiceV4.class).getLocalChanceArray();
        if (chances == null || chances.length <= 0) return;
        ServiceManager.getService(LuckDrawServiceV4.class).luckDraw(Utils.getLongValue(chances[0]), null);
    }

    public static String getLuckyWithdrawList() {
        if (getMoreWd())
            return ServiceManager.getService(LuckDrawServiceV4.class).getLuckyWithdrawList();
        else
            return ServiceManager.getService(LuckDrawServiceV3.class).getLuckyWithdrawList();
    }

    /**
     * Same version dispatch as the other lucky-draw getters.
     */
    public static boolean isWarning() {
        if (getMoreWd())
            return ServiceManager.getService(LuckDrawServiceV4.class).isWarning();
        else
            return ServiceManager.getService(LuckDrawServiceV3.class).isWarning();
    }

    public static void refreshAccount() {
        ServiceManager.getService(GameDataService.class).syncAccount();
    }

    public static int getPropsTime() {
        return ServiceManager.getService(InitConfigService.class).getPropsTime();
    }

    public static int getWithdrawSecondLimit() {
        return ServiceManager.getService(InitConfigService.class).getWithdrawSecondLimit();
    }

    /**
     * Evaluated left to right with short-circuiting. Because isInsertion returns the constant
     * false, the InitConfigService flag is never consulted and the result is false.
     */
    public static boolean isProcessIns() {
        return isBusiOpen() && isInsertion() && ServiceManager.getService(InitConfigService.class).isProcessIns();
    }

    public static String getRotaryTableConfig() {
        return ServiceManager.getService(RotaryTableService.class).getRotaryTableConfig();
    }

    public static void startRotaryTableLucky() {
        ServiceManager.getService(RotaryTableService.class).startRotaryTableLucky();
    }

    /**
     * Reads the count from RotaryTableService; startRotaryTableLucky triggers the draw on the same
     * service.
     */
    public static int getCanLuckyCount() {
        return ServiceManager.getService(RotaryTableService.class).getCanLuckyCount();
    }

    public static String getSignInConfig() {
        return ServiceManager.getService(SignInService.class).getSignInConfig();
    }

    public static void startSignIn() {
        ServiceManager.getService(SignInService.class).startSignIn();
    }

    /**
     * Forwards to canTodaySign, the service's spelling.
     */
    public static boolean canToadySign() {
        return ServiceManager.getService(SignInService.class).canTodaySign();
    }

    public static int getCashDayCount() {
        return ServiceManager.getService(SignInService.class).getCashDayCount();
    }

    public static boolean isShowClick() {
        return false;
    }

    public static boolean isShowDraw() {
        return false;
    }

    public static int getBeansAmount() {
        return 0;
    }

    public static boolean isTaskOpen() {
        return false;
    }

    public static boolean isSignOpen() {
        return false;
    }

    /**
     * Master switch. isAnswerInsertion and isLuckyInsertion both require it as well as their own
     * flag.
     */
    public static boolean isInsertionAll() {
        return ServiceManager.getService(InitConfigService.class).isInsertionAll();
    }

    public static boolean isAnswerInsertion() {
        return isInsertionAll() && ServiceManager.getService(InitConfigService.class).isAnswerInsertion();
    }

    public static boolean isLuckyInsertion() {
        return isInsertionAll() && ServiceManager.getService(InitConfigService.class).isLuckyInsertion();
    }

    /**
     * Returns null while tasks are off, so callers must handle null.
     */
    public static String getTaskList() {
        if (getOpenTask()) {
            return ServiceManager.getService(TaskService.class).getTaskData();
        }
        return null;
    }

    /**
     * Reports under key 7, with start as the params value. The two-argument overload checks
     * getOpenTask again.
     */
    public static void reportTask(int start) {
        if (getOpenTask()) {
            reportTask(7, start);
        }
    }

    /**
     * The key and params are stored through storageTaskData only while the task feature is open;
     * otherwise the call does nothing.
     */
    public static void reportTask(int key, int params) {
        if (getOpenTask()) {
            ServiceManager.getService(TaskService.class).storageTaskData(key, params);
        }
    }

    public static void getTaskReward(int tag) {
        if (getOpenTask()) {
            ServiceManager.getService(TaskService.class).getTaskReward(tag);
        }
    }

    /**
     * Returns 0 while tasks are off, the same value the fallback uses.
     */
    public static int getTaskReceive() {
        if (getOpenTask()) {
            return ServiceManager.getService(TaskService.class).checkTaskStatus();
        }
        return 0;
    }

    public static boolean isShowSign() {
        return false;
    }

    public static boolean isShowTask() {
        return false;
    }

    public static String getFruitTipText() {
        return "";
    }

    /**
     * Combines the config flag with the TrackingIO risk check: even with the flag on, a user
     * flagged for luck-draw risk stays on the V3 and WithdrawActivity paths. It is read fresh on
     * every call.
     */
    public static boolean getMoreWd() {
        return ServiceManager.getService(InitConfigService.class).getMoreWd() && !TrackingIOHelper.isLuckDrawRisk();
    }

    /**
     * The count is passed unchanged; the mapping from count to score lives in InitConfigService.
     */
    public static int getBallScore(int count) {
        return ServiceManager.getService(InitConfigService.class).getBallScore(count);
    }

    public static void openTaskRedPackage() {
    }

    /**
     * Increments through add2048Count; get2048Count reads the same counter.
     */
    public static void report2048() {
        ServiceManager.getService(RedPacketServiceV3.class).add2048Count();
    }

    public static int get2048Count() {
        return ServiceManager.getService(RedPacketServiceV3.class).get2048Count();
    }

    public static boolean getInsertion() {
        return ServiceManager.getService(InitConfigService.class).getInsertion();
    }

    public static boolean getPopTip() {
        return ServiceManager.getService(InitConfigService.class).getPopTip();
    }

    /**
     * Float.parseFloat throws NumberFormatException on a non-numeric amount and
     * NullPointerException on null. The result is true only if the amount lies outside 280 to 300
     * inclusive and the config flag is set. Example: 290 gives false, and 250 follows the flag.
     * hasFloating returns the flag alone.
     */
    public static boolean getFloating() {
        float amount = Float.parseFloat(getUserAmount());
        return (amount > 300 || amount < 280) && ServiceManager.getService(InitConfigService.class).getFloating();
    }

    public static boolean hasFloating() {
        return ServiceManager.getService(InitConfigService.class).getFloating();
    }

    public static void reportUserLevel(int level) {
    }

    public static boolean getOptimizePop() {
        return ServiceManager.getService(InitConfigService.class).getOptimizePop();
    }

    public static boolean getWithdrawGuide() {
        return ServiceManager.getService(InitConfigService.class).getWithdrawGuide();
    }

    public static boolean getForecast() {
        return ServiceManager.getService(InitConfigService.class).getForecast();
    }

    /**
     * Gate used by every task method above. It is re-read on each call, so toggling the config
     * takes effect immediately.
     */
    public static boolean getOpenTask() {
        return ServiceManager.getService(InitConfigService.class).getOpenTask();
    }

    public static boolean withdrawPop() {
        return false;
    }

}
