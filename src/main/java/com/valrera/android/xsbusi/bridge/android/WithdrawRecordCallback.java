/*
 * Delivers withdraw records as a JSON string together with an int nextCursor.
 */
package com.valrera.android.xsbusi.bridge.android;

public interface WithdrawRecordCallback {
    void onRecord(String json, int nextCursor);
}
