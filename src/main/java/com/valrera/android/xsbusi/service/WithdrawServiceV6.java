/*
 * Reuses V5's withdraw flow with different inputs: the ball-withdraw options, the V4 lucky-draw
 * service as fallback and its own first-withdraw flag. It also adds a new-user path. A new-user
 * request is allowed only while this version's flag is unset, and it takes its option from the
 * new-user list instead of the regular options. Lucky withdraws remain the fallback on both paths.
 */
package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSONArray;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawNewConfigCallback;
import com.valrera.android.xsbusi.utils.Utils;

/**
 * Withdraws of the more-withdraw path: its own options, new-user options before its first
 * withdraw, and the lucky withdraws of LuckDrawServiceV4.
 */
public class WithdrawServiceV6 extends WithdrawServiceV5 {

    @Override
    protected JSONArray getOptions() {
        return Utils.config().getJSONArray("ballWithdraws");
    }

    @Override
    protected LuckDrawServiceV3 getLuckDrawService() {
        // The V5 fallback for unmatched ids now takes lucky withdraws from the V4 service.
        return ServiceManager.getService(LuckDrawServiceV4.class);
    }

    @Override
    protected String getWithdrawKey() {
        return "withdraw_v6";
    }

    public void getGameConfig(WithdrawNewConfigCallback callback) {
        callback.onConfig(getGameConfig());
    }

    public void withdraw(boolean newUser, int id, WithdrawCallback callback) {
        // hasWithdraw reads the "withdraw_v6" flag here, so a withdraw made on the V5 path does
        // not block a new-user withdraw.
        if (newUser && hasWithdraw()) {
            callback.onFail("新人提现仅限首次");
            return;
        }
        withdraw(newUser ? Utils.config().getJSONArray("newUserWithdraws") : getOptions(), id, callback);
    }
}
