/*
 * Holds placement ids for a mediation layer and turns an ad-type code into the id for the current
 * distribution channel. getAdID reads the channel from ChannelTools and looks it up in the two
 * public static maps, which callers fill with channel-to-id entries before asking; with no entry
 * for the channel it returns the built-in default for that type. The other getters return fixed
 * ids and ignore the channel.
 */
package com.valrera.android.sdk.mediation.topon;

import com.valrera.android.sdk.utils.ChannelTools;

import java.util.HashMap;

public class ATAdID {
    public static final String APPID = "YOUR_TOPON_APP_ID";
    public static final String APP_SECRET = "YOUR_TOPON_APP_KEY";

    private static final String REWARD_PLACEMENTID = "b63bd9b6c7568f";
    private static final String REWARD_PLACEMENTID2 = "b63bd9b6d27d67";
    private static final String INTERSTITIAL_PLACEMENTID = "b63bd9b6eef308";
    private static final String FULL_PLACEMENTID = "b63bd9b6e2200d";
    private static final String NATIVE_PLACEMENTID = "b6221b270ef682";
    private static final String BANNER_PLACEMENTID = "b6221b271eda6d";

    public static final String SPLASH_PLACEMENTID = "b63bd9b6fc69a3";

    public static final String REWARD_VIDEO = "reward_video";
    public static final String FULL_VIDEO = "full_video";
    public static final String INTERSTITIAL = "interstitial";
    public static final String BANNER_AD = "banner";
    public static final String NATIVE_AD = "native";


    public static HashMap<String,String> hashMapFull = new HashMap<>();
    public static HashMap<String,String> hashMapReward = new HashMap<>();

    public static void init() {
    }

    public static String getRewardAdId() {
        return REWARD_PLACEMENTID;
    }

    public static String getReward2AdId() {
        return REWARD_PLACEMENTID2;
    }

    public static String getInterAdId() {
        return INTERSTITIAL_PLACEMENTID;

    }

    // Per-channel placement id if one is registered, otherwise the default for the ad type
    static public String getAdID(String adCode) {

        // Read fresh on every call; nothing from the lookup is cached in this class.
        String channel = ChannelTools.getChannel();

        // adCode must be non-null, since equals is called on it; a string matching none of the
        // five type codes falls through to the final else and yields null.
        if (adCode.equals(FULL_VIDEO)) {
            // A channel mapped to null counts as absent. Example: with hashMapFull holding "ch1"
            // to "p1", a FULL_VIDEO request on channel "ch1" returns "p1", and on any other
            // channel FULL_PLACEMENTID.
            if (hashMapFull.get(channel) == null) {
                return FULL_PLACEMENTID;
            } else {
                return hashMapFull.get(channel);
            }
        } else if (adCode.equals(REWARD_VIDEO)) {
            if (hashMapReward.get(channel) == null) {
                return REWARD_PLACEMENTID;
            } else {
                return hashMapReward.get(channel);
            }
        } else if (adCode.equals(INTERSTITIAL)) {
            if (hashMapReward.get(channel) == null) {
                return INTERSTITIAL_PLACEMENTID;
            } else {
                return hashMapReward.get(channel);
            }
        } else if (adCode.equals(NATIVE_AD)) {
            if (hashMapReward.get(channel) == null) {
                return NATIVE_PLACEMENTID;
            } else {
                return hashMapReward.get(channel);
            }
        } else if (adCode.equals(BANNER_AD)) {
            if (hashMapReward.get(channel) == null) {
                return BANNER_PLACEMENTID;
            } else {
                return hashMapReward.get(channel);
            }
        }else
            return  null;

    }


}
