/*
 * Delivers the withdraw options JSON that WithdrawActivity.showOptions parses.
 */
package com.valrera.android.xsbusi.bridge.android;

public interface WithdrawConfigCallback {
    void onConfig(String json);
}
