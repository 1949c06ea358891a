/*
 * Bridges a Cocos2d-x game to two rewarded-video networks, Unity Ads and AdMob. Unity is tried
 * first and AdMob is the fallback. initBridge must run before any other call, since every method
 * reaches the activity through the stored weak reference. initAds then sets up both networks on
 * the UI thread. Static fields hold the AdMob ad and whether one is loaded, and the AdMob listener
 * callbacks update them. A completed view on either network goes through rewardedVideoCompleted,
 * which calls into native game code and records an analytics event.
 */
package com.solvalio;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.secrethq.utils.PTServicesBridge;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdIntegrator  {

    /**
     * Held weakly so this class does not keep the activity alive. It is set only by initBridge,
     * and every use calls get() on it.
     */
    private static WeakReference<Cocos2dxActivity> activity;
    /**
     * Created in googleAdsInitialize, so the load and show helpers need that call to have run
     * first.
     */
    private static RewardedVideoAd rewardedVideoAd;
    /**
     * Set true by onRewardedVideoAdLoaded and false on close or a failed load.
     * isRewardedVideoAvialable reads it alongside Unity's readiness.
     */
    private static boolean adMobRewardedVideoIsLoaded;

    private static final GoogleAdsListener googleAdsListener = new GoogleAdsListener();
    private static final UnityAdsListener unityAdsListener = new UnityAdsListener();

    private static final String APP_ID = "YOUR_ADMOB_APP_ID";
    private static final String AD_UNIT_ID = "YOUR_ADMOB_REWARDED_AD_UNIT_ID";

    public static void initBridge(Cocos2dxActivity gameActivity) {
        activity = new WeakReference<Cocos2dxActivity>(gameActivity);
        Log.e("UnityAds: AdIntegrator" , ".... initBridge ....");
    }

    public static void initAds() {
        // Both SDK setups are posted to the UI thread rather than run on the calling thread.
        activity.get().runOnUiThread(new Runnable() {
          @Override
          public void run() {
              Log.e("AdIntegrator" , ".... ******************** ....");
              unityAdsInitialize();
              googleAdsInitialize();
          }
        });
    }

    public static boolean isRewardedVideoAvialable() {
            // True if either network could show an ad now. When Unity is ready, showRewardedVideo
            // uses Unity; otherwise it falls back to AdMob.
            return UnityAds.isReady() || adMobRewardedVideoIsLoaded;
    }

    public static void unityAdsInitialize() {
        Log.e("UnityAds: AdIntegrator" , ".... initAds ....");
        // Later readiness checks poll UnityAds.isReady(), and SDK callbacks go to the shared
        // unityAdsListener.
        UnityAds.initialize(activity.get(), "YOUR_UNITY_GAME_ID", unityAdsListener);
    }

    public static void googleAdsInitialize() {
        Log.e("GoogleAds: AdIntegrator" , ".... initAds ....");
        MobileAds.initialize(activity.get(), APP_ID);
        // The instance is built from the application context, and the listener is attached before
        // the first load so that onRewardedVideoAdLoaded can set the flag.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity.get().getApplicationContext());
        rewardedVideoAd.setRewardedVideoAdListener(googleAdsListener);
        loadAdMobRewardedVideoAd();
    }

    /**
     * Implemented in native code and called once for each completed rewarded view.
     */
    public static native boolean rewardedVideoDidEnd();

    /**
     * The single path for a reward from either network: Unity's COMPLETED finish state or AdMob's
     * onRewarded.
     */
    private static void rewardedVideoCompleted() {
        rewardedVideoDidEnd();
        AnalyticsIntegrator.sendEventShowAdForHintInventory();
    }

    public static void showRewardedVideo() {
        Log.e("UnityAds : AdIntegrator", "showRewardedVideo : " + PTServicesBridge.getCurrentLevelName());
        activity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If Unity is not ready, it is initialized again so it may be ready next time.
                // AdMob shows only when an ad is already loaded, so if neither network is ready
                // nothing appears and the next AdMob ad is requested.
                if (UnityAds.isReady()) {
                    unityAdsShow();
                } else {
                    unityAdsInitialize();
                    showAdMobRewardedVideo();
                }
                // Set after either branch, even when no ad ends up showing.
                PTServicesBridge.tempScreenName = "AdActivity";
            }
        });
    }

    public static void showInterstitial() {}
    public static void showBanner() {}
    public static void hideBanner() {}
    public static boolean isBannerVisible() { return true; }


    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e("UnityAdsListener" , "... onUnityAdsReady .... PlacementId: " + placementId);
        }
        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e("UnityAdsListener" , "... onUnityAdsStart .... PlacementId: " + placementId);
        }
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
            Log.e("UnityAdsListener" , "... onUnityAdsFinish .....");
            Log.e("UnityAdsListener" , "PlacementId: " + placementId + " " + state);
            // Only a COMPLETED finish grants the reward; skipped and errored views at most log.
            if (state == UnityAds.FinishState.COMPLETED) {
                Log.e("UnityAdsListener" , "... COMPLETED .....");
                rewardedVideoCompleted();
            } else if (state == UnityAds.FinishState.SKIPPED) {
                Log.e("UnityAdsListener" , "... SKIPPED .....");
            } else if (state == UnityAds.FinishState.ERROR) {
            }
        }
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String placementId) {
            Log.e("UnityAdsListener" , "... UnityAdsError : PlacementId: " + placementId);
        }
    }

    public static void unityAdsShow() {
        // Shows the fixed placement and sends the Unity analytics event right after the show call,
        // without waiting for the ad to start.
        UnityAds.show(activity.get(), "ipucu_kazan");
        AnalyticsIntegrator.sendEventShowRewardedAds(true);
    }

    private static class GoogleAdsListener implements RewardedVideoAdListener {
        @Override
        public void onRewardedVideoAdLeftApplication() {
            Log.e("GoogleAds : AdIntegrator", "onRewardedVideoAdLeftApplication.....");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Log.e("GoogleAds : AdIntegrator", "onRewardedVideoAdClosed.....");
            // Cleared before the reload so isRewardedVideoAvialable reports false until the next
            // ad has loaded.
            adMobRewardedVideoIsLoaded = false;
            loadAdMobRewardedVideoAd();
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // No reload starts here. A new request is made when an ad closes or when a show finds
            // no ad loaded.
            adMobRewardedVideoIsLoaded = false;
            Log.e("GoogleAds : AdIntegrator", "onRewardedVideoAdFailedToLoad.....");
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            adMobRewardedVideoIsLoaded = true;
            Log.e("GoogleAds : AdIntegrator", "onRewardedVideoAdLoaded.....");
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Log.e("GoogleAds : AdIntegrator", "onRewardedVideoAdOpened.....");
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            // The reward is granted here, not in onRewardedVideoCompleted, which only logs.
            rewardedVideoCompleted();
        }

        @Override
        public void onRewardedVideoStarted() {
            Log.e("GoogleAds : AdIntegrator", "onRewardedVideoStarted.....");
        }

        @Override
        public void onRewardedVideoCompleted() {
            Log.e("GoogleAds : AdIntegrator", "onRewardedVideoCompleted.....");
        }
    }

    private static void loadAdMobRewardedVideoAd() {
        // Skips the request when an ad is already loaded, so a loaded ad is not requested again.
        if (!rewardedVideoAd.isLoaded()) {
            // Uses the fixed ad unit id with a default request. The result arrives through
            // onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
            rewardedVideoAd.loadAd(AD_UNIT_ID,
                    new AdRequest.Builder().build());
        }
    }

    private static void showAdMobRewardedVideo() {
        // Requests the next ad when none is loaded, so a failed load does not end the fallback.
        // The analytics event is sent only after show().
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            AnalyticsIntegrator.sendEventShowRewardedAds(false);
        } else {
            loadAdMobRewardedVideoAd();
        }
    }
}
