/*
 * Supplies fixed placement ids for one mediation layer through static getters, along with ad-type
 * code strings and two public maps; nothing is computed and no instance is needed.
 */
package com.valrera.android.sdk.mediation.msdk;

import java.util.HashMap;

public class GMAdID {

    private static final String REWARD_PLACEMENTID = "102252173";
    private static final String REWARD_PLACEMENTID2 = "102252174";
    private static final String INTERSTITIAL_PLACEMENTID = "102252524";
    private static final String FULL_PLACEMENTID = "102252710";
    private static final String NATIVE_PLACEMENTID = "";
    private static final String BANNER_PLACEMENTID = "";


    public static final String ADKEY = "YOUR_GM_APP_ID";

    /**
     * These type codes are the same strings as the codes in ATAdID.
     */
    public static final String REWARD_VIDEO = "reward_video";
    public static final String FULL_VIDEO = "full_video";
    public static final String INTERSTITIAL = "interstitial";
    public static final String BANNER_AD = "banner";
    public static final String NATIVE_AD = "native";

    /**
     * Unlike the codes above, SPLASH holds a placement id and is read directly, with no getter.
     */
    public static final String SPLASH = "102252711";


    public static HashMap<String,String> hashMapFull = new HashMap<>();
    public static HashMap<String,String> hashMapReward = new HashMap<>();

    public  static void init() {
    }

    public static String getRewardAdId() {
        return REWARD_PLACEMENTID;
    }

    public static String getReward2AdId() {
        return REWARD_PLACEMENTID2;
    }

    public static String getFullAdId() {
        return FULL_PLACEMENTID;
    }

    public static String getInterAdId() {
        return INTERSTITIAL_PLACEMENTID;
    }
}
