// Stand-in for Google Mobile Ads' rewarded video (an ad service, not rebuilt here): a load fills
// and reports loaded on the main thread, as a network's answer comes; show opens, plays, rewards and
// closes the ad, which is no longer loaded when the close is reported.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /** The listener the game gave, where a run can reach it to report what the network would. */
    public static RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        RewardedVideoAd.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        Log.i("RewardedVideoAd", "loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {});
        loaded = false;
        listener.onRewardedVideoAdClosed();
    }
}
