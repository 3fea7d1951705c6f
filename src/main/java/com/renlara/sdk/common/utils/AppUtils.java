/*
 * Static readers of the host app's label, package name and versionName. All go through the
 * application context ApplicationCache holds, which must be set before any call.
 */
package com.renlara.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.renlara.sdk.common.cache.ApplicationCache;

/**
 * Facts about the host app, read through the PackageManager of the cached application.
 */
public class AppUtils {

    public static String getAppName() {
        Context context = ApplicationCache.getInstance().getApplicationContext();
        // getApplicationLabel falls back to the package name when the app sets no label.
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static String getPackageName() {
        return ApplicationCache.getInstance().getApplicationContext().getPackageName();
    }

    /**
     * The manifest's versionName, or "" when the package has none.
     */
    public static String getVersionName() {
        Context context = ApplicationCache.getInstance().getApplicationContext();
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
