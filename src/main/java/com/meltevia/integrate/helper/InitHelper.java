/*
 * Runs the layer's init from the host activity. It makes sure the settings are loaded, logs the
 * current channel, and then takes one of two branches chosen only by isAbstractFirst(): it either
 * starts the channel's user init with those settings or reports success to the game at once.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;

import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.component.PocketUserComponent;
import com.renlara.logcat.LogUtil;

/**
 * The layer's own init step. With abstractFirst it runs before the channel init and then starts
 * it; otherwise it runs after the channel's init success (SDKHelper.initSuccess) and tells the
 * game.
 */
public class InitHelper {

    private static InitHelper instance;

    /**
     * Created on the first call and reused for every call after it.
     */
    public static InitHelper getInstance() {
        if (instance == null) {
            instance = new InitHelper();
        }
        return instance;
    }

    public void absInit() {
        Activity activity = SDKMeltevia.getInstance().getContext();
        // Loads the settings from the assets unless the host has supplied them.
        SDKMeltevia.getInstance().getData(activity);
        LogUtil.d("====聚合层初始化==== channel " + SDKMeltevia.getInstance().getCurrChannel());

        if (SDKMeltevia.getInstance().isAbstractFirst()) {
            // Tracked as SDKMeltevia.initSDK tracks the channel init it starts.
            AbsProcessEventHelper.trackProcessEvent(11000);
            // The channel init gets the settings that getData loaded just above, so that call has
            // to run first.
            PocketUserComponent.getInstance().init(activity, SDKMeltevia.getInstance().getSDKParams());
        } else {
            GameCallBackHelper.initSuccess();
        }
    }
}
