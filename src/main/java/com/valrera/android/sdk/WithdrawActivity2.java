/*
 * A withdraw screen whose options come from getBallWithdrawConfig and whose buttons and
 * lucky-withdraw rows pay out through withdrawBall. Everything else is inherited from
 * WithdrawActivity.
 */
package com.valrera.android.sdk;

import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawNewConfigCallback;

public class WithdrawActivity2 extends WithdrawActivity {

    @Override
    protected void loadOptions() {
        XSBusiSdk.getBallWithdrawConfig(new WithdrawNewConfigCallback() {
            @Override
            public void onConfig(String json) {
                showOptions(json);
            }
        });
    }

    @Override
    protected void withdraw(int id, WithdrawCallback callback) {
        XSBusiSdk.withdrawBall(false, id, callback);
    }
}
