package com.meltevia.integrate.plugins;

import android.util.Log;

import com.renlara.logcat.LogUtil;
import com.renlara.sdk.common.utils.PrivacyUtil;

/**
 * The crash-report plug-in. Like DataLogPlugin it starts once, after the privacy agreement. Once
 * started, an uncaught exception is written to the log before the previous handler runs.
 */
public class BuglyPlugin {

    private static BuglyPlugin instance;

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
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            LogUtil.e("crash in " + thread.getName() + ": " + Log.getStackTraceString(e));
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
        LogUtil.d("crash report: started");
    }
}
