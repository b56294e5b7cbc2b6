/*
 * Reports a lucky draw: the result won, or a failure message.
 */
package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;

public interface LuckDrawCallback {
    void onSuccess(LuckDrawResult result);
    void onFail(String msg);
}
