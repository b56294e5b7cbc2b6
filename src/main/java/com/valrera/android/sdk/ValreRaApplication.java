/*
 * Keeps the running Application in a static field for code that has no Context, and records
 * attribution when the app starts.
 */
package com.valrera.android.sdk;

import android.app.Application;

import com.valrera.android.sdk.manager.TrackingIOHelper;

public class ValreRaApplication extends Application {

    public static ValreRaApplication mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        TrackingIOHelper.init(this);
    }
}
