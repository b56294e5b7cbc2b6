/*
 * Reports a withdraw: the amount paid as a string, or a failure message.
 */
package com.valrera.android.xsbusi.bridge.android;

public interface WithdrawCallback {
    void onSuccess(String amount);
    void onFail(String msg);
}
