/*
 * Static hooks, one per activity lifecycle stage, each writing a single debug line through
 * LogUtil. They hold no state, so repeated or out-of-order calls change nothing.
 */
package com.renlara.sdk.data;

import com.renlara.logcat.LogUtil;

/**
 * Lifecycle hooks of the data log. There is no data server: each hook is written to the log.
 */
public class RData {

    public static void onCreate() {
        LogUtil.d("RData onCreate");
    }

    public static void onStart() {
        LogUtil.d("RData onStart");
    }

    public static void onResume() {
        LogUtil.d("RData onResume");
    }

    public static void onPause() {
        LogUtil.d("RData onPause");
    }

    public static void onStop() {
        LogUtil.d("RData onStop");
    }

    public static void onDestroy() {
        LogUtil.d("RData onDestroy");
    }
}
