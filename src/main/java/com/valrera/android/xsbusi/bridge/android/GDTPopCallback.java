/*
 * Receives checkGDTPop's decision on whether the pop-up should show.
 */
package com.valrera.android.xsbusi.bridge.android;

public interface GDTPopCallback {
    void onResult(boolean show);
}
