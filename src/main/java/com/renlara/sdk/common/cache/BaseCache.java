/*
 * Shared base for preference-backed caches. init stores the application once, and subclasses open
 * private preference files through it, failing fast when init was skipped.
 */
package com.renlara.sdk.common.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.renlara.sdk.common.exception.Road7Exception;

/**
 * Base of the SharedPreferences caches: keeps the application whose private preference files they
 * use.
 */
public class BaseCache {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * Opens a private preferences file of the application; throws Road7Exception before init.
     */
    protected static SharedPreferences openPreferences(String fileName) {
        if (sApplication == null) {
            throw new Road7Exception("BaseCache.init(Application) never called");
        }
        // MODE_PRIVATE keeps the file readable only by this app, and the same name always yields
        // the same file.
        return sApplication.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
