/*
 * Drives the withdraw screen through the SDK under Robolectric. It opens the screen with the SDK
 * call and builds the started activity from its intent. It then checks the balance line, the
 * withdraw buttons and the tip rows of the lucky-draw flow. Tip rows are read from the
 * withdrawTips container. Each row's tipOp button is tapped only after the fast-click window has
 * passed. The main looper is idled so posted work and toasts finish before the assertions. Each
 * test sets attribution, score and settings before it opens the screen.
 */
package com.valrera.android.sdk;

import static com.valrera.android.xsbusi.XSBusiSdk.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrera.android.sdk.view.WithdrawTip;
import com.valrera.android.sdk.view.WithdrawTipView;
import com.valrera.android.xsbusi.SdkTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class WithdrawScreenTest extends SdkTest {

    /**
     * The activity opened by the last open() call, used to find views outside the tips container.
     */
    private WithdrawActivity screen;

    private ViewGroup open() throws Exception {
        openWithdraw();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The class comes from the intent, so the same helper can build either WithdrawActivity or
        // WithdrawActivity2.
        screen = (WithdrawActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        return screen.findViewById(R.id.withdrawTips);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps past Utils.isFastClick's 500 ms. */
    private void tap(View row) throws InterruptedException {
        // Sleeping 500 ms makes the gap at least 500, which isFastClick does not count as fast.
        Thread.sleep(500);
        row.findViewById(R.id.tipOp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenShowsBalanceAndWithdrawsByButton() throws Exception {
        // Reward tag 7 brings the balance to 0.30, as the first assertion shows. Binding comes
        // before the button is pressed so that the withdraw can go through.
        getRedPacketReward("7", false);
        wxBind();
        open();
        ViewGroup options = screen.findViewById(R.id.withdrawOptions);
        // Joins the balance text, the number of option buttons and the first button's label, so
        // one assertion shows all three.
        assertEquals("余额：0.30元 3 提现0.30元", text(screen.getWindow().getDecorView(), R.id.withdrawAmount) + " " + options.getChildCount() + " "
                + ((TextView) options.getChildAt(0)).getText());
        options.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("成功提现0.30元", ShadowToast.getTextOfLatestToast());
        assertEquals("余额：0.00元", text(screen.getWindow().getDecorView(), R.id.withdrawAmount));
    }

    @Test
    public void luckDrawRowShowsThePointsStillNeeded() throws Exception {
        attribute("toutiao", false);
        // 40 of 100 points leaves 60 to go, which matches both the hint text and the progress bar
        // value.
        onScore(40);
        View row = open().getChildAt(0);
        assertEquals("再得60分，获得额外提现机会 40/100", text(row, R.id.tipInfo) + " " + text(row, R.id.progressText));
        assertEquals(40, ((ProgressBar) row.findViewById(R.id.tipProgress)).getProgress());
        tap(row);
        assertEquals("再得60分，获得额外提现机会。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(instrumentedPackages = "com.valrera.android.xsbusi.XSSdk")
    public void countdownRowsTickAndRemoveThemselves() throws Exception {
        attribute("toutiao", false);
        set("chanceSeconds", 5);
        // With chanceSeconds set to 5 above, reaching 100 points gives a chance whose row counts
        // down from at most five seconds.
        onScore(100);
        ViewGroup tips = open();
        final List<String> ticks = new ArrayList<>();
        ((WithdrawTipView) tips.getChildAt(0)).setCDListener(new WithdrawTipView.CountDownListener() {
            @Override
            public void onTick(String cd) {
                ticks.add(cd);
            }

            @Override
            public void onFinish() {
                ticks.add("end");
            }
        });
        // Six seconds of looper time outlasts the five-second chance, so the countdown has to
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        List<String> expected = new ArrayList<>();
        // The first tick's text after its first three characters gives the starting second, so the
        // check holds whether the first tick shows 5 or 4. Each later tick must be one second
        // lower.
        for (int second = Integer.parseInt(ticks.get(0).substring(3)); second > 0; second--) {
            expected.add("00:0" + second);
        }
        expected.add("end");
        assertEquals(expected, ticks);
        assertTrue(ticks.size() > 2);
        // The row removes itself from the container when its countdown ends.
        assertEquals(0, tips.getChildCount());
    }

    @Test
    public void drawingFromALuckDrawNowRowAddsAWithdrawNowRow() throws Exception {
        attribute("toutiao", false);
        onScore(100);
        ViewGroup tips = open();
        // After this tap the screen has a luckyDraw button. Clicking it must remove the button and
        // leave a single withdraw-now row.
        tap(tips.getChildAt(0));
        screen.findViewById(R.id.luckyDraw).performClick();
        assertNull(screen.findViewById(R.id.luckyDraw));
        WithdrawTip tip = ((WithdrawTipView) tips.getChildAt(0)).getWithdrawTip();
        assertEquals(1, tips.getChildCount());
        assertEquals(WithdrawTipView.TYPE_WITHDRAWNOW, tip.type);
        // The remaining time starts with 09:5, so a fresh withdraw-now row counts down from just
        // under ten minutes.
        assertTrue(text(tips.getChildAt(0), R.id.tipInfo).startsWith("可以提现" + tip.value + "元，剩余09:5"));
    }

    @Test
    public void tappingAWithdrawNowRowPaysItOut() throws Exception {
        set("moreWd", true);
        wxBind();
        onScore(100);
        luckDraw();
        ViewGroup tips = open();
        // With moreWd on, the SDK opens WithdrawActivity2 instead.
        assertEquals(WithdrawActivity2.class, screen.getClass());
        WithdrawTip tip = ((WithdrawTipView) tips.getChildAt(0)).getWithdrawTip();
        tap(tips.getChildAt(0));
        assertEquals("成功提现" + tip.value + "元", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tips.getChildCount());
        // Paying the row uses up its lucky withdraw and leaves the list empty.
        assertEquals("[]", getLuckyWithdrawList());
    }
}
