/*
 * Keeps one lazily created instance that holds the ads adapter obtained in init and forwards each
 * ad call to it with the same arguments. init must run before any other method; until then, or
 * when the factory gives null, every call returns without effect and without reporting anything.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketAdsAdapter;
import com.meltevia.integrate.bean.AdConfig;

/**
 * @Descp:Meltevia 广告组件
 * Forwards to the ads plug-in (type 8); without one each call just returns.
 */
public class PocketAdsComponent {

    private static PocketAdsComponent instance;
    private PocketAdsAdapter adsComponent;

    private PocketAdsComponent() {
    }

    public static PocketAdsComponent getInstance() {
        if (instance == null) {
            instance = new PocketAdsComponent();
        }
        return instance;
    }

    public void init() {
        // Whatever the factory returns for type 8 is cast and stored; calling init again replaces
        // the adapter held.
        adsComponent = (PocketAdsAdapter) ComponentFactory.getInstance().initComponent(8);
    }

    public void initAdsSDK(Activity activity) {
        // The same guard appears in every method below: with no adapter there is no call and no
        // error.
        if (adsComponent == null) {
            return;
        }

        adsComponent.initAdsSDK(activity);
    }

    public void loadRewardAd(Activity activity, AdConfig adConfig) {
        if (adsComponent == null) {
            return;
        }

        adsComponent.loadRewardAd(activity, adConfig);
    }

    public void showRewardAd() {
        if (adsComponent == null) {
            return;
        }

        adsComponent.showRewardAd();
    }

    public void loadBannerAd(Activity activity, AdConfig adConfig) {
        if (adsComponent == null) {
            return;
        }

        adsComponent.loadBannerAd(activity, adConfig);
    }

    public void showBannerAd() {
        if (adsComponent == null) {
            return;
        }

        adsComponent.showBannerAd();
    }

    public void hideBannerAd() {
        if (adsComponent == null) {
            return;
        }

        adsComponent.hideBannerAd();
    }
}
