/*
 * Sends Google Analytics screen views and events for a Cocos2d-x game, each grouped under a fixed
 * category. initBridge stores the activity and at once records a "Start" screen view, so it must
 * run before any other send. Most public event methods build an action string and pass it to
 * sendEventTracker, with the current level name from PTServicesBridge as the label.
 * sendEventTracker gets the GoogleAnalytics instance and builds a new tracker from the
 * global_tracker XML for every hit.
 */
package com.solvalio;

import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.logi.game.R;
import com.secrethq.utils.PTServicesBridge;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AnalyticsIntegrator {
    
    /**
     * A weak reference set by initBridge; each send calls get() on it to obtain the context.
     */
    private static WeakReference<Cocos2dxActivity> activity;
    private static GoogleAnalytics sAnalytics;
    /**
     * Filled only by getDefaultTracker; the send methods use mTracker instead.
     */
    private static Tracker sTracker;
    /**
     * Replaced with a fresh tracker on every send.
     */
    private static Tracker mTracker;

    public static void initBridge(Cocos2dxActivity gameActivity) {
        activity = new WeakReference<Cocos2dxActivity>(gameActivity);
        Log.e("GoogleAnalytics : " , ".... startAnalytics ....");
        startAnalytics();
    }

    public static void startAnalytics() {
        sendScreenTracker("Start");
    }
     
    /**
     * Lazily creates one tracker and reuses it afterwards. sAnalytics must already have been set
     * by an earlier send.
     */
    synchronized public Tracker getDefaultTracker() {
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker(R.xml.global_tracker);
        }
        return sTracker;
    }

    public static void sendScreenTracker(String name){
        sAnalytics = GoogleAnalytics.getInstance(activity.get());
        mTracker = sAnalytics.newTracker(R.xml.global_tracker);
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        Log.e("GoogleAnalytics : ", "Current Level : " + name);
    }

    public static void sendEventLevelRefresh() {
        sendEventLevelStatus("Refresh");
    }

    public static void sendEventLevelResult(boolean levelResult) {
        String levelResultString = levelResult ? "Succeed" : "Failed";
        // Adds a suffix when the current level name equals the level with an active hint. For
        // example, a won level whose hint is active is reported as "Succeed - HINT (Inventory)".
        if(PTServicesBridge.getCurrentLevelName().equals(PTServicesBridge.getActiveHintForThisLevel())) {
            levelResultString = levelResultString + " - HINT (Inventory)";
        }
        sendEventLevelStatus(levelResultString);
    }
    
    private static void sendEventLevelStatus(String status) {
        sendEventTracker("Bölüm Etkinlikleri", status, PTServicesBridge.getCurrentLevelName());
    }

    public static void sendEventShowRewardedAds(boolean isUnity) {
        // true labels the event as a Unity view, false as an AdMob view.
        sendEventShowAdsInfoForThisAction( isUnity ? "Rewarded - Unity" : "Rewarded - AdMob");
    }

    public static void sendEventShowInterstitialAds() {
        sendEventShowAdsInfoForThisAction( "Interstitial - AdMob");
    }

    private static void sendEventShowAdsInfoForThisAction(String action) {
        sendEventTracker("Reklam Gösterimleri", action, PTServicesBridge.getCurrentLevelName());
    }

    public static void sendEventUseHintInventory() {
        sendEventHintInventoryStatusForThisAction("İpucu Kullan");
    }

    public static void sendEventInAppForHintInventory() {
        sendEventHintInventoryStatusForThisAction("İpucu Al - InApp");
    }

    public static void sendEventShowAdForHintInventory() {
        sendEventHintInventoryStatusForThisAction("İpucu Al - Reklam İzle");
    }

    private static void sendEventHintInventoryStatusForThisAction(String action) {
        sendEventTracker("İpucu Etkinlikleri", action, PTServicesBridge.getCurrentLevelName());
    }

    public static void sendEventOtherActions(String action, String label) {
        // Unlike the other events, the caller supplies the label here instead of the current level
        // name.
        sendEventTracker( "Diğer Etkinlikler", action, label);
    }

    public static void sendEventTracker(String category, String action, String label) {
        sAnalytics = GoogleAnalytics.getInstance(activity.get());
        mTracker = sAnalytics.newTracker(R.xml.global_tracker);
        // Each hit carries the caller's category, action and label.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
        Log.e("GoogleAnalytics : " , category + " : " + action + " : " + label);
    }
}
