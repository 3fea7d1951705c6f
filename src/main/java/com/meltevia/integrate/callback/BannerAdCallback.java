/*
 * Three methods report a load failure with its reason, a finished load and the banner being shown.
 */
package com.meltevia.integrate.callback;

/**
 * Banner ad events.
 */
public interface BannerAdCallback {
    void onAdLoadFail(String reason);
    void onAdLoaded();
    void onAdShow();
}
