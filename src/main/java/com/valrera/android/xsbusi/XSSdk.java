/*
 * Gives the wall-clock time in milliseconds that every expiry here is measured against.
 */
package com.valrera.android.xsbusi;

public class XSSdk {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
