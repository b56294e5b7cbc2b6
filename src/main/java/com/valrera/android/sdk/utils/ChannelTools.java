/*
 * Reads the CHANNEL entry of the app's manifest meta-data, giving null when the package can't be
 * found.
 */
package com.valrera.android.sdk.utils;

import android.content.pm.PackageManager;

import com.valrera.android.sdk.ValreRaApplication;

public class ChannelTools {

    public static String getChannel() {
        try {
            // Needs ValreRaApplication.mApplication, which its onCreate sets.
            return ValreRaApplication.mApplication.getPackageManager()
                    .getApplicationInfo(ValreRaApplication.mApplication.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
