/*
 * Boolean flag store over one private preferences file. The constructor hands the application to
 * BaseCache, init() opens the file into a static, and the static getters and setters then use that
 * static. So construction must come before init(), and init() before any flag access.
 */
package com.renlara.sdk.common.cache;

import android.app.Application;
import android.content.SharedPreferences;

import com.renlara.sdk.common.exception.Road7Exception;

/**
 * Key/value flags kept in one SharedPreferences file. The statics work once an instance has been
 * built and init() has run (MelteViaApplication does both at start).
 */
public class SharePreferencesCache extends BaseCache {
    private static final String PREFERENCES_NAME = "renlara_sdk_cache";
    private static SharedPreferences sPreferences;

    public SharePreferencesCache(Application application) {
        BaseCache.init(application);
    }

    /**
     * Opens the preferences file the statics read and write.
     */
    public void init() {
        sPreferences = openPreferences(PREFERENCES_NAME);
    }

    /**
     * False when the key was never written.
     */
    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates the in-memory map at once and writes to disk later, so a getBoolean
        // right after already sees the new value.
        preferences().edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences preferences() {
        if (sPreferences == null) {
            throw new Road7Exception("SharePreferencesCache.init() never called");
        }
        return sPreferences;
    }
}
