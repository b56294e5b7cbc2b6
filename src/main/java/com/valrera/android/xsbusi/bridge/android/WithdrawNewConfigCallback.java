/*
 * Same shape as WithdrawConfigCallback; WithdrawActivity2 receives its ball withdraw options
 * through it.
 */
package com.valrera.android.xsbusi.bridge.android;

public interface WithdrawNewConfigCallback {
    void onConfig(String json);
}
