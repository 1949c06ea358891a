// Stand-in for Google Mobile Ads' rewarded video listener (an ad service, not rebuilt here).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLeftApplication();
    void onRewardedVideoAdClosed();
    void onRewardedVideoAdFailedToLoad(int errorCode);
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdOpened();
    void onRewarded(RewardItem rewardItem);
    void onRewardedVideoStarted();
    void onRewardedVideoCompleted();
}
