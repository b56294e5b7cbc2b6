/*
 * Shows one withdraw-screen tip row built from a WithdrawTip, whose type picks one of three forms:
 * a points progress bar, or a live countdown for a lucky draw or for a withdrawal. For the two
 * timed types the constructor starts a once-per-second tick on a main-looper Handler. Each tick
 * recomputes the remaining seconds from XSSdk's clock, redraws the bar and text and reports mm:ss
 * to an optional CountDownListener. At expiry the tick calls clearView, which stops the animation
 * and ticks and removes the view from its parent. Clicks open LuckydrawView or go to the host
 * activity, which must be a WithdrawActivity2 when XSBusiSdk.getMoreWd() is true and a
 * WithdrawActivity otherwise, or the cast throws.
 */
package com.valrera.android.sdk.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valrera.android.sdk.R;
import com.valrera.android.sdk.WithdrawActivity;
import com.valrera.android.sdk.WithdrawActivity2;
import com.valrera.android.sdk.ValreRaApplication;
import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.utils.Utils;

public class WithdrawTipView extends FrameLayout {

    /**
     * Compared with mWithdrawTip.type; any other value still gets the pulse but no countdown, no
     * text and no click action.
     */
    public static final int TYPE_LUCKDRAW = 0;
    public static final int TYPE_LUCKDRAWNOW = 1;
    public static final int TYPE_WITHDRAWNOW = 2;

    private Activity activity;
    private Handler mHandler;
    private WithdrawTip mWithdrawTip;
    private ImageView ivTipOp;
    private TextView tvTipInfo;
    private ProgressBar pbTipProgress;
    private TextView tvTipExtra;
    private CountDownListener cdListener;
    /**
     * Last computed remaining seconds, kept so setCDListener can hand a late listener the current
     * value; stays 0 if no countdown ever ran.
     */
    private long curCd;
    /**
     * Set by clearView and never reset, so a listener attached afterwards is told onFinish at
     * once.
     */
    private boolean hasClear;
    private AnimatorSet scaleAnim;

    /**
     * Carries the expiry in milliseconds on XSSdk's clock; the anonymous subclasses in initView
     * override onTimeTick to redraw for their type.
     */
    private class CountDownTicker {
        public long expiredTime;

        private CountDownTicker(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void onTimeTick(long second) {

        }
    }

    /**
     * wtTip must be non-null; initView reads it immediately, and a timed tip draws its first tick
     * before the constructor returns.
     */
    public WithdrawTipView(Activity context, WithdrawTip wtTip) {
        super(context);
        this.activity = context;
        this.mWithdrawTip = wtTip;
        initView();
    }

    public void addToContainer(ViewGroup container) {
        container.addView(this,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initView() {
        this.setPadding(0, Utils.dip2px(getContext(), 10), 0, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.fuyun_item_withdraw_tip, this);
        ivTipOp = findViewById(R.id.tipOp);
        ivTipOp.setImageResource(getTipOpImageResId());
        // The pulse runs until clearView cancels it.
        if (mWithdrawTip.type != TYPE_LUCKDRAW) {
            scaleAnim = startScaleAnim(ivTipOp);
        }
        ivTipOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come too close together, so one double tap cannot open the draw
                // or start a withdrawal twice.
                if (Utils.isFastClick()) {
                    return;
                }
                if (mWithdrawTip.type == TYPE_LUCKDRAWNOW) {
                    LuckydrawView.showLuckyDraw(activity, WithdrawTipView.this);
                } else if (mWithdrawTip.type == TYPE_LUCKDRAW) {
                    // Points still needed are pbMax minus the parsed value, e.g. pbMax 100 and
                    // value "70" give 30.
                    SafeToast.show(ValreRaApplication.mApplication, "再得" + (mWithdrawTip.pbMax - Utils.getIntValue(mWithdrawTip.value)) + "分，获得额外提现机会。", Toast.LENGTH_SHORT);
                } else if (mWithdrawTip.type == TYPE_WITHDRAWNOW) {
                    if (XSBusiSdk.getMoreWd()){
                        ((WithdrawActivity2) activity).onLuckyWithdraw(mWithdrawTip);
                    }else {
                        ((WithdrawActivity) activity).onLuckyWithdraw(mWithdrawTip);
                    }
                }
            }
        });
        tvTipInfo = findViewById(R.id.tipInfo);
        tvTipInfo.getPaint().setFakeBoldText(true);
        pbTipProgress = findViewById(R.id.tipProgress);
        // For the timed types the bar's progress is the remaining seconds, so pbMax acts as a
        // count of seconds there; for TYPE_LUCKDRAW it is the points value.
        pbTipProgress.setMax(mWithdrawTip.pbMax);
        TextView tvProgressText = findViewById(R.id.progressText);
        tvProgressText.getPaint().setFakeBoldText(true);
        tvTipExtra = findViewById(R.id.tipExtra);
        // Hidden by default; only TYPE_LUCKDRAW shows this extra line.
        tvTipExtra.setVisibility(GONE);
        tvProgressText.getPaint().setFakeBoldText(true);
        if (mWithdrawTip.type == TYPE_LUCKDRAWNOW) {
            startCountDown(new CountDownTicker(mWithdrawTip.expiredTime) {
                @Override
                public void onTimeTick(long second) {
                    pbTipProgress.setProgress((int)second);
                    tvTipInfo.setText(Html.fromHtml("本次<font color=#FE5D71>抽奖</font>机会即将失效，剩余<font color=" + "#FE5D71>" + getCountDownStr(second) + "</font>" + "分"));
                }
            });
        } else if (mWithdrawTip.type == TYPE_LUCKDRAW) {
            tvTipInfo.setText(Html.fromHtml("再得<font color=#FF4200>" + (mWithdrawTip.pbMax - Utils.getIntValue(mWithdrawTip.value)) + "</font>分，获得额外提现机会"));
            tvTipExtra.setVisibility(VISIBLE);
            pbTipProgress.setProgress(Utils.getIntValue(mWithdrawTip.value));
            // Shows the raw value string over the max, e.g. "70/100".
            tvProgressText.setText(mWithdrawTip.value + "/" + mWithdrawTip.pbMax);
            tvProgressText.setVisibility(VISIBLE);

            ViewGroup progressSpan = findViewById(R.id.progressSpan);
            // The cast requires progressSpan to sit inside a LinearLayout in the inflated layout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)progressSpan.getLayoutParams();
            lp.topMargin = Utils.dip2px(getContext(),5);
            progressSpan.setLayoutParams(lp);
        } else if (mWithdrawTip.type == TYPE_WITHDRAWNOW) {
            startCountDown(new CountDownTicker(mWithdrawTip.expiredTime) {
                @Override
                public void onTimeTick(long second) {
                    pbTipProgress.setProgress((int)second);
                    tvTipInfo.setText(Html.fromHtml("可以提现<font color=#FE5D71>" + mWithdrawTip.value + "</font>元，剩余" + "<font color=" + "#FE5D71>" + getCountDownStr(second) + "</font>分"));
                }
            });
        }
    }

    /**
     * Returns the running set so clearView can cancel it; otherwise the infinite repeat never
     * ends.
     */
    private static AnimatorSet startScaleAnim(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f);
        // With REVERSE, the view scales 0.9 to 1 and back, 500 ms each way.
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnim.setRepeatMode(ValueAnimator.REVERSE);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnim.setRepeatMode(ValueAnimator.REVERSE);
        // The set's duration overrides each child's own duration.
        animatorSet.setDuration(500L);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.start();
        return animatorSet;
    }

    // Ticks once per second until the tip expires, then removes the view
    private void startCountDown(final CountDownTicker ticker) {
        // Made lazily on the main looper so every re-posted tick runs on the UI thread and may
        // touch views.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        long curTime = XSSdk.getCurrentTime();
        // Integer division truncates: 1500 ms left gives 1 second, while 999 ms gives 0 and clears
        // the tip.
        long second = (ticker.expiredTime - curTime) / 1000;
        // Stored before the branch, so it holds 0 or less once the tip has expired.
        this.curCd = second;
        if (second <= 0) {
            clearView();
            if (cdListener != null) {
                cdListener.onFinish();
            }
        } else {
            ticker.onTimeTick(second);
            if (cdListener != null) {
                cdListener.onTick(getCountDownStr(second));
            }
            // Each re-post recomputes from the clock rather than counting down, so late or skipped
            // ticks do not make the shown time drift.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                        startCountDown(ticker);
                }
            }, 1000);
        }

    }

    /**
     * Zero-pads both parts; minutes are not capped at 59, e.g. 3725 seconds give "62:05".
     */
    private String getCountDownStr(long second) {
        long minute = second / 60;
        long sec = second % 60;
        String minuteStr = "";
        String secondStr = "";
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }
        if (sec < 10) {
            secondStr = "0" + sec;
        } else {
            secondStr = sec + "";
        }
        return minuteStr + ":" + secondStr;
    }

    /**
     * Repeat calls only redo the cancellations; the parent check skips removal once detached. The
     * listener is not notified here, so callers do that themselves.
     */
    public void clearView() {
        hasClear = true;
        if (scaleAnim != null) {
            scaleAnim.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ViewGroup viewGroup = (ViewGroup) this.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * TYPE_LUCKDRAW and unknown types fall to the else and share the withdraw icon.
     */
    private int getTipOpImageResId() {
        if (mWithdrawTip.type == TYPE_LUCKDRAWNOW) {
            return R.mipmap.fuyun_ic_op_btn_luckywithdraw;
        } else if (mWithdrawTip.type == TYPE_WITHDRAWNOW) {
            return R.mipmap.fuyun_ic_op_btn_withdraw;
        } else {
            return R.mipmap.fuyun_ic_op_btn_withdraw;
        }
    }

    public WithdrawTip getWithdrawTip() {
        return mWithdrawTip;
    }

    /**
     * Invoked at once with the current state, so listener must be non-null; a cleared view gives
     * onFinish, a live one the current mm:ss.
     */
    public void setCDListener(CountDownListener listener) {
        this.cdListener = listener;
        if (hasClear) {
            cdListener.onFinish();
        } else {
            cdListener.onTick(getCountDownStr(curCd));
        }
    }

    /**
     * Clears only when the same instance is passed, so an older listener cannot detach a newer
     * one.
     */
    public void removeCDListener(CountDownListener listener) {
        if (this.cdListener == listener) {
            this.cdListener = null;
        }
    }

    /**
     * Removes the tip, sends onFinish exactly once and drops the listener, then passes the result
     * to the host activity under the same cast rule as the click handler.
     */
    public void onLuckyDrawSuccess(LuckDrawResult result) {
        clearView();
        if (cdListener != null) {
            cdListener.onFinish();
            cdListener = null;
        }
        if (XSBusiSdk.getMoreWd()){
            ((WithdrawActivity2) activity).onLuckyDrawSuccess(result);
        }else {
            ((WithdrawActivity) activity).onLuckyDrawSuccess(result);
        }

    }

    public static interface CountDownListener {
        void onTick(String cd);
        void onFinish();
    }
}
