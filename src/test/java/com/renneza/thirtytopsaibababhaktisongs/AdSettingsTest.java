/*
 * Checks how the ad settings from the version file, or a config passed to SplashAct.parseAdConfig,
 * are stored. Unit ids go to the Utilities preferences, the interstitial choice to
 * bAdMobInterstitials, and the banner choice to BaseAct.baseEnt. For banners and for interstitials
 * alike, the active network with the larger weight is chosen, and an inactive one is not picked
 * even when it weighs more.
 */
package com.renneza.thirtytopsaibababhaktisongs;

import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdSettingsTest extends AppRun {

    @Test
    public void theVersionFileSetsTheAdUnitsAndTheHeavierNetworkWins() throws Exception {
        startServer("version.json");
        openHome();
        Utilities prefs = new Utilities(device.application());
        // The four unit ids are stored exactly as version.json gives them, and its weights make
        // AdMob the choice for both banners and interstitials.
        assertEquals("ca-app-pub-0000000000000000/2000000001", prefs.getFromPreferences(AppConstants.strBannerAdMobId, ""));
        assertEquals("000000000000000_200000000000001", prefs.getFromPreferences(AppConstants.strBannerFBId, ""));
        assertEquals("ca-app-pub-0000000000000000/2000000002", prefs.getFromPreferences(AppConstants.strInterstitialsAdMobId, ""));
        assertEquals("000000000000000_200000000000002", prefs.getFromPreferences(AppConstants.strInterstitialsAdFBId, ""));
        assertTrue(prefs.getFromPreferences("bAdMobInterstitials", false));
        assertTrue(BaseAct.baseEnt.bAdmobBanner);
        assertEquals("ca-app-pub-0000000000000000/2000000001", BaseAct.baseEnt.strAdMobBannerUnitId);
    }

    @Test
    public void facebookWinsWhenItWeighsMoreAnInactiveNetworkIsNeverPickedAndInterstitialsNeedNoBanner() {
        // SplashAct is only created, not started, so parseAdConfig runs on each config below
        // without the server.
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).create().get();
        Utilities prefs = new Utilities(splash);
        splash.parseAdConfig(new Gson().fromJson("{"
                + "\"AdMobBanner\": {\"isActive\": \"true\", \"id\": \"admob-banner\", \"weight\": \"10\"},"
                + "\"FaceBookBanner\": {\"isActive\": \"true\", \"id\": \"fb-banner\", \"weight\": \"90\"},"
                + "\"AdMobInterstitials\": {\"isActive\": \"true\", \"id\": \"admob-int\", \"weight\": \"10\"},"
                + "\"FaceBookInterstitials\": {\"isActive\": \"true\", \"id\": \"fb-int\", \"weight\": \"90\"}}",
                AppConfig.class));
        // Weighing 90 against 10 for both, the other network wins: bAdmobBanner is false, its
        // banner id goes to strFBBannerUnitId, and bAdMobInterstitials is false.
        assertFalse(BaseAct.baseEnt.bAdmobBanner);
        assertEquals("fb-banner", BaseAct.baseEnt.strFBBannerUnitId);
        assertFalse(prefs.getFromPreferences("bAdMobInterstitials", true));

        // With the same weights but the heavier network inactive, AdMob is chosen even though it
        // weighs less.
        splash.parseAdConfig(new Gson().fromJson("{"
                + "\"AdMobBanner\": {\"isActive\": \"true\", \"id\": \"admob-banner\", \"weight\": \"10\"},"
                + "\"FaceBookBanner\": {\"isActive\": \"false\", \"id\": \"fb-banner\", \"weight\": \"90\"},"
                + "\"AdMobInterstitials\": {\"isActive\": \"true\", \"id\": \"admob-int\", \"weight\": \"10\"},"
                + "\"FaceBookInterstitials\": {\"isActive\": \"false\", \"id\": \"fb-int\", \"weight\": \"90\"}}",
                AppConfig.class));
        assertTrue(BaseAct.baseEnt.bAdmobBanner);
        assertTrue(prefs.getFromPreferences("bAdMobInterstitials", false));

        // A config with only interstitial entries still stores the interstitial id and choice, so
        // interstitials do not need a banner entry.
        splash.parseAdConfig(new Gson().fromJson("{"
                + "\"AdMobInterstitials\": {\"isActive\": \"true\", \"id\": \"admob-int\", \"weight\": \"10\"},"
                + "\"FaceBookInterstitials\": {\"isActive\": \"true\", \"id\": \"fb-int\", \"weight\": \"90\"}}",
                AppConfig.class));
        assertEquals("fb-int", prefs.getFromPreferences(AppConstants.strInterstitialsAdFBId, ""));
        assertFalse(prefs.getFromPreferences("bAdMobInterstitials", true));
    }
}
