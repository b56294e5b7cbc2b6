/*
 * Checks the privacy and user-agreement links, and that opening either one starts a view intent
 * from the main activity. It then checks the ad unit id for each ad type, including a channel
 * override through the full-video and reward maps. The overrides go into static maps and are
 * cleared in finally, so later tests see the defaults again.
 */
package com.valrera.android.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valrera.android.sdk.mediation.msdk.GMAdID;
import com.valrera.android.sdk.mediation.topon.ATAdID;
import com.valrera.android.xsbusi.SdkTest;
import com.valrera.android.xsbusi.XSBusiSdk;

import org.junit.Test;

public class LinksAndAdIdsTest extends SdkTest {

    @Test
    public void privacyAndUserAgreementOpenFromMainActivity() {
        assertEquals("https://example.com/privacy.html", XSBusiSdk.getPrivacy());
        assertEquals("https://example.com/service.html", XSBusiSdk.getUserService());
        XSBusiSdk.openPrivacy();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(XSBusiSdk.getPrivacy(), intent.getDataString());
        XSBusiSdk.openUserService();
        assertEquals(XSBusiSdk.getUserService(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void adIdsUseDefaultsUnlessTheChannelHasOne() {
        assertEquals("b63bd9b6e2200d", ATAdID.getAdID(ATAdID.FULL_VIDEO));
        assertEquals("b63bd9b6c7568f", ATAdID.getAdID(ATAdID.REWARD_VIDEO));
        assertEquals("b63bd9b6eef308", ATAdID.getAdID(ATAdID.INTERSTITIAL));
        assertEquals("b6221b270ef682", ATAdID.getAdID(ATAdID.NATIVE_AD));
        assertEquals("b6221b271eda6d", ATAdID.getAdID(ATAdID.BANNER_AD));
        // A type with no mapping yields null rather than a default.
        assertNull(ATAdID.getAdID("splash"));
        // The assertions below require the running channel to be "official", so these entries
        // replace the defaults.
        ATAdID.hashMapFull.put("official", "full_official");
        ATAdID.hashMapReward.put("official", "reward_official");
        try {
            assertEquals("full_official", ATAdID.getAdID(ATAdID.FULL_VIDEO));
            // As this assertion expects, the banner type is resolved through the reward map.
            assertEquals("reward_official", ATAdID.getAdID(ATAdID.BANNER_AD));
        } finally {
            ATAdID.hashMapFull.clear();
            ATAdID.hashMapReward.clear();
        }
        assertEquals("b63bd9b6d27d67", ATAdID.getReward2AdId());
        assertEquals("102252174", GMAdID.getReward2AdId());
        assertEquals("102252710", GMAdID.getFullAdId());
    }
}
