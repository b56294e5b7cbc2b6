/*
 * Holds the game's main Activity weakly, so this static field never keeps it alive.
 */
package com.valrera.android.sdk.mediation;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class AdVideoHelper {

    public static WeakReference<Activity> mainActivity;
}
