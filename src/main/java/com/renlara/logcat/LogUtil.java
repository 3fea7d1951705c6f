/*
 * Writes debug and error lines to the platform log under one fixed tag. onAppCreate sets the
 * thread-prefix switch once at start and logs the first line.
 */
package com.renlara.logcat;

import android.app.Application;
import android.util.Log;

/**
 * Static logger of the SDK; every line goes to android.util.Log under one tag.
 */
public class LogUtil {
    private static final String TAG = "Road7SDK";
    /**
     * Set by onAppCreate: when true each line is prefixed with the calling thread's name.
     */
    private static boolean sShowThread;

    public static void onAppCreate(Application application, boolean showThread) {
        sShowThread = showThread;
        d("log started for " + application.getPackageName());
    }

    public static void d(String msg) {
        Log.d(TAG, format(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, format(msg));
    }

    private static String format(String msg) {
        // Before onAppCreate the switch is false, so lines carry no prefix. On the main thread a
        // line reads "[main] msg". A null msg prints as "null" in both branches.
        return sShowThread ? "[" + Thread.currentThread().getName() + "] " + msg : String.valueOf(msg);
    }
}
