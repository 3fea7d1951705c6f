/*
 * Starts crash reporting at most once per process. init() checks the privacy agreement on each
 * call and sets a flag the first time the check passes; after that, further calls return at once.
 */
package com.meltevia.integrate.plugins;

import com.renlara.logcat.LogUtil;
import com.renlara.sdk.common.utils.PrivacyUtil;

/**
 * The crash-report plug-in. Like DataLogPlugin it starts once, after the privacy agreement; the
 * crash-report service is not rebuilt here, so starting only logs that it started.
 */
public class BuglyPlugin {

    private static BuglyPlugin instance;

    /**
     * Never reset in this class, so once set it stays set for the life of the instance.
     */
    private boolean started;

    public static BuglyPlugin getInstance() {
        if (instance == null) {
            instance = new BuglyPlugin();
        }
        return instance;
    }

    public void init() {
        if (started) {
            return;
        }
        // isShowPrivacy() is true once the player has agreed (DeviceUtil reads it the same way).
        if (!PrivacyUtil.isShowPrivacy()) {
            LogUtil.d("crash report: waiting for the privacy agreement");
            return;
        }
        started = true;
        LogUtil.d("crash report: started");
    }
}
