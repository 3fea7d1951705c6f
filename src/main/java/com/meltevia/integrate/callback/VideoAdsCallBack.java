/*
 * Six methods cover loading, display, click, close, and reward or refusal with a reason.
 */
package com.meltevia.integrate.callback;

/**
 * Reward video ad events.
 */
public interface VideoAdsCallBack {
    void onRewardVideoLoaded();
    void VideoAdClicked();
    void onVideoAdClosed();
    void onVideoAdDisplayed();
    void onVideoAdReward();
    void onVideoAdDontReward(String reason);
}
