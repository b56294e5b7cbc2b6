/*
 * Inflates the lucky-draw panel over the whole activity and lists each configured reward amount.
 * Pressing draw removes the panel and draws the tip's chance through LuckDrawServiceV4 when
 * getMoreWd is true, else through LuckDrawServiceV3, both from ServiceManager. A win is handed
 * back to the tip view through onLuckyDrawSuccess, and a failure becomes a toast.
 */
package com.valrera.android.sdk.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrera.android.sdk.R;
import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.service.LuckDrawServiceV3;
import com.valrera.android.xsbusi.service.LuckDrawServiceV4;

/**
 * The lucky-draw panel laid over the withdraw screen: it lists the prizes and draws a tip's chance.
 */
public class LuckydrawView extends FrameLayout {

    /**
     * Private, so showLuckyDraw is the only way to create and attach the panel.
     */
    private LuckydrawView(Activity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.fuyun_view_luckydraw, this);
    }

    public static void showLuckyDraw(final Activity activity, final WithdrawTipView tipView) {
        final LuckydrawView view = new LuckydrawView(activity);
        StringBuilder rewards = new StringBuilder("奖品：");
        // Rewards of 0.3 and 1 give the text 奖品：0.3元 1元 with a trailing space.
        for (LuckDrawReward reward : XSBusiSdk.getLuckyDrawRewards()) {
            rewards.append(reward.amount).append("元 ");
        }
        ((TextView) view.findViewById(R.id.luckyRewards)).setText(rewards);
        view.findViewById(R.id.luckyDraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) view.getParent()).removeView(view);
                // V4 extends V3, so one variable holds either. Their chances live under different
                // key prefixes, so the service picked must be the one that recorded the tip's
                // chance.
                LuckDrawServiceV3 service = XSBusiSdk.getMoreWd() ? ServiceManager.getService(LuckDrawServiceV4.class)
                        : ServiceManager.getService(LuckDrawServiceV3.class);
                service.luckDraw(tipView.getWithdrawTip().id, new LuckDrawCallback() {
                    @Override
                    public void onSuccess(LuckDrawResult result) {
                        tipView.onLuckyDrawSuccess(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        SafeToast.show(activity, msg, Toast.LENGTH_SHORT);
                    }
                });
            }
        });
        // addContentView layers the panel over the existing content, and MATCH_PARENT makes it
        // cover the screen.
        activity.addContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
