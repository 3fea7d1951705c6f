/*
 * Abstract contract for an ads plug-in: initialise the ads SDK, load and show rewarded ads, and
 * load, show and hide banners. Loading takes the AdConfig and activity; showing and hiding take
 * nothing.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.AdConfig;

/**
 * Base of the ads plug-in (type 8).
 */
public abstract class PocketAdsAdapter {

    public abstract void initAdsSDK(Activity activity);

    public abstract void loadRewardAd(Activity activity, AdConfig adConfig);

    public abstract void showRewardAd();

    public abstract void loadBannerAd(Activity activity, AdConfig adConfig);

    public abstract void showBannerAd();

    public abstract void hideBannerAd();
}
