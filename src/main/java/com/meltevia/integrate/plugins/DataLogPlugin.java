/*
 * Gates the data log on the privacy agreement with a one-way flag. Calls made before agreement log
 * that they are waiting and leave the flag false. The first call after agreement sets the flag,
 * and later calls return without checking privacy again.
 */
package com.meltevia.integrate.plugins;

import com.renlara.logcat.LogUtil;
import com.renlara.sdk.common.utils.PrivacyUtil;

/**
 * The data-log plug-in. It starts once, and only after the player has agreed to the privacy
 * policy; init() before that does nothing, so it is called again on agreement
 * (SDKHelper.onPrivacyAgreed). With no data server, the events go to the log.
 */
public class DataLogPlugin {

    private static DataLogPlugin instance;

    /**
     * Held on the instance, so the once-only rule depends on getInstance returning the same object
     * each time.
     */
    private boolean started;

    public static DataLogPlugin getInstance() {
        if (instance == null) {
            instance = new DataLogPlugin();
        }
        return instance;
    }

    public void init() {
        if (started) {
            return;
        }
        // isShowPrivacy() is true once the player has agreed (DeviceUtil reads it the same way).
        if (!PrivacyUtil.isShowPrivacy()) {
            LogUtil.d("data log: waiting for the privacy agreement");
            return;
        }
        started = true;
        LogUtil.d("data log: started");
    }
}
