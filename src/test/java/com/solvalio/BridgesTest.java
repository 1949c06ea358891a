/*
 * Drives MainActivity through Robolectric and checks each ad and analytics job by counting log
 * lines. Before each test, the static level and hint fields are set and the activity is built and
 * set up, which starts both bridges and the ads. Tests then call the AdIntegrator and
 * AnalyticsIntegrator statics, or fire the saved ad listeners directly. They count lines under
 * GAv4 by how they end, and lines under other tags by how they start.
 */
package com.solvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.logi.game.MainActivity;
import com.secrethq.utils.PTServicesBridge;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Each job through MainActivity as the game starts it; hits are read where the analytics stand-in
 * writes them, in the log.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgesTest {
    private static final String LEVEL = "Level 7";
    /**
     * The hit expected whenever a rewarded video pays out, whichever network played it, and also
     * sent by sendEventShowAdForHintInventory.
     */
    private static final String REWARD = event("İpucu Etkinlikleri", "İpucu Al - Reklam İzle", LEVEL);

    /** Kept: the bridges hold the activity weakly. */
    private ActivityController<MainActivity> game;

    @Before
    public void startGame() {
        // Set before setup, so the launch hits and every event label read these values.
        PTServicesBridge.currentLevelName = LEVEL;
        PTServicesBridge.activeHintForThisLevel = null;
        PTServicesBridge.tempScreenName = null;
        game = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static String event(String category, String action, String label) {
        // Mirrors the printed hit map: event("A", "B", "L") gives {t=event, ec=A, ea=B, el=L}, the
        // insertion order of the event builder's LinkedHashMap when fields are set as category,
        // action, label.
        return "{t=event, ec=" + category + ", ea=" + action + ", el=" + label + "}";
    }

    private static long hits(String hit) {
        // Matched by ending, because each line starts with its tracking id and screen name, and
        // the screen name differs between hits.
        return ShadowLog.getLogsForTag("GAv4").stream().filter(log -> log.msg.endsWith(hit)).count();
    }

    private static long logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
    }

    @Test
    public void launchSendsStartScreenAndLoadsAdMobAd() {
        // A plain launch sends only this Start screenview; bannerAndInterstitialDoNothing counts
        // on that single GAv4 line.
        assertEquals(1, hits("cd=Start {t=screenview}"));
        // The AdMob load requested at start has already reported loaded by the time setup returns.
        assertEquals(1, logged("GoogleAds : AdIntegrator", "onRewardedVideoAdLoaded"));
    }

    @Test
    public void rewardedVideoAvailableOnceAdsStart() {
        // True with no show yet, since setup has already started the ads.
        assertTrue(AdIntegrator.isRewardedVideoAvialable());
    }

    @Test
    public void showRewardedVideoPlaysUnityAndRewards() {
        AdIntegrator.showRewardedVideo();
        assertEquals(1, hits(REWARD));
        assertEquals(1, hits(event("Reklam Gösterimleri", "Rewarded - Unity", LEVEL)));
        // The show path records the ad screen in the bridge's temporary screen name.
        assertEquals("AdActivity", PTServicesBridge.tempScreenName);
    }

    @Test
    public void bannerAndInterstitialDoNothing() {
        AdIntegrator.showInterstitial();
        AdIntegrator.showBanner();
        AdIntegrator.hideBanner();
        // Still visible after hideBanner, and the one GAv4 line is the launch screenview, so none
        // of these three calls sends a hit.
        assertTrue(AdIntegrator.isBannerVisible());
        assertEquals(1, ShadowLog.getLogsForTag("GAv4").size());
    }

    @Test
    public void screenTrackerSendsScreenView() {
        AnalyticsIntegrator.sendScreenTracker("Shop");
        // The tracking id comes from the tracker's XML config; the screen name is the one passed
        // in.
        assertEquals(1, hits("tid=YOUR_GA_TRACKING_ID cd=Shop {t=screenview}"));
    }

    @Test
    public void levelEvents() {
        AnalyticsIntegrator.sendEventLevelRefresh();
        AnalyticsIntegrator.sendEventLevelResult(true);
        assertEquals(1, hits(event("Bölüm Etkinlikleri", "Refresh", LEVEL)));
        assertEquals(1, hits(event("Bölüm Etkinlikleri", "Succeed", LEVEL)));
    }

    @Test
    public void adShownEvents() {
        AnalyticsIntegrator.sendEventShowRewardedAds(false);
        AnalyticsIntegrator.sendEventShowInterstitialAds();
        // Passing false puts AdMob in the action; true gives Unity, as
        // showRewardedVideoPlaysUnityAndRewards shows.
        assertEquals(1, hits(event("Reklam Gösterimleri", "Rewarded - AdMob", LEVEL)));
        assertEquals(1, hits(event("Reklam Gösterimleri", "Interstitial - AdMob", LEVEL)));
    }

    @Test
    public void hintInventoryEvents() {
        AnalyticsIntegrator.sendEventUseHintInventory();
        AnalyticsIntegrator.sendEventInAppForHintInventory();
        AnalyticsIntegrator.sendEventShowAdForHintInventory();
        assertEquals(1, hits(event("İpucu Etkinlikleri", "İpucu Kullan", LEVEL)));
        assertEquals(1, hits(event("İpucu Etkinlikleri", "İpucu Al - InApp", LEVEL)));
        assertEquals(1, hits(REWARD));
    }

    @Test
    public void otherActionsAndEventTrackerKeepTheirLabels() {
        AnalyticsIntegrator.sendEventOtherActions("Share", "Menu");
        AnalyticsIntegrator.sendEventTracker("Store", "Open", "Coins");
        // Other actions carry their own label instead of the level; sendEventTracker passes all
        // three fields through as given.
        assertEquals(1, hits(event("Diğer Etkinlikler", "Share", "Menu")));
        assertEquals(1, hits(event("Store", "Open", "Coins")));
    }

    @Test
    public void defaultTrackerIsBuiltOnce() {
        // Two separate instances return the same tracker, so it is held outside the instance and
        // built once.
        Object tracker = new AnalyticsIntegrator().getDefaultTracker();
        assertNotNull(tracker);
        assertSame(tracker, new AnalyticsIntegrator().getDefaultTracker());
    }

    @Test
    public void unityNotReadyFallsBackToAdMobThenRequestsTheNext() {
        // The first show uses the one Unity ad ready after start. The second finds Unity not ready
        // and plays the loaded AdMob ad, whose close asks for the next one.
        AdIntegrator.showRewardedVideo();
        AdIntegrator.showRewardedVideo();
        assertEquals(2, hits(REWARD));
        assertEquals(1, hits(event("Reklam Gösterimleri", "Rewarded - AdMob", LEVEL)));
        // Two loads: the one at launch and the one after the AdMob close.
        assertEquals(2, logged("RewardedVideoAd", "loadAd"));
    }

    @Test
    public void skippedOrFailedUnityAdGivesNoReward() {
        // Calls the saved Unity listener directly; only a COMPLETED finish rewards.
        UnityAds.listener.onUnityAdsFinish("ipucu_kazan", UnityAds.FinishState.SKIPPED);
        UnityAds.listener.onUnityAdsFinish("ipucu_kazan", UnityAds.FinishState.ERROR);
        assertEquals(0, hits(REWARD));
    }

    @Test
    public void failedAdMobLoadShowsNothingAndIsRequestedAgainOnTheNextShow() {
        // Unity, AdMob (its close asks for the next ad), Unity again: then that request fails.
        AdIntegrator.showRewardedVideo();
        AdIntegrator.showRewardedVideo();
        AdIntegrator.showRewardedVideo();
        // Fails the load requested by the AdMob close, leaving no ad available.
        RewardedVideoAd.listener.onRewardedVideoAdFailedToLoad(3);
        assertFalse(AdIntegrator.isRewardedVideoAvialable());
        AdIntegrator.showRewardedVideo();
        // Four shows give three rewards: the fourth finds no ad, shows nothing and only requests
        // one, which is the third loadAd.
        assertEquals(3, hits(REWARD));
        assertEquals(3, logged("RewardedVideoAd", "loadAd"));
    }

    @Test
    public void levelResultMarksOnlyTheActiveHintOfThisLevel() {
        PTServicesBridge.activeHintForThisLevel = LEVEL;
        AnalyticsIntegrator.sendEventLevelResult(false);
        PTServicesBridge.activeHintForThisLevel = "Level 3";
        AnalyticsIntegrator.sendEventLevelResult(false);
        // The HINT action is used only when the active hint names the current level; an active
        // hint for Level 3 gives plain Failed.
        assertEquals(1, hits(event("Bölüm Etkinlikleri", "Failed - HINT (Inventory)", LEVEL)));
        assertEquals(1, hits(event("Bölüm Etkinlikleri", "Failed", LEVEL)));
    }
}
