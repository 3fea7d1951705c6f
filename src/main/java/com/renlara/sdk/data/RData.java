package com.renlara.sdk.data;

import android.os.SystemClock;

import com.renlara.logcat.LogUtil;

/**
 * Lifecycle hooks of the data log. There is no data server: each hook is written to the log, and
 * onPause also logs how long the game was in the foreground since onResume.
 */
public class RData {
    private static long sResumedAt;

    public static void onCreate() {
        LogUtil.d("RData onCreate");
    }

    public static void onStart() {
        LogUtil.d("RData onStart");
    }

    public static void onResume() {
        sResumedAt = SystemClock.elapsedRealtime();
        LogUtil.d("RData onResume");
    }

    public static void onPause() {
        long foreground = sResumedAt == 0 ? 0 : SystemClock.elapsedRealtime() - sResumedAt;
        LogUtil.d("RData onPause, foreground " + foreground + " ms");
    }

    public static void onStop() {
        LogUtil.d("RData onStop");
    }

    public static void onDestroy() {
        LogUtil.d("RData onDestroy");
    }
}
