/*
 * Stores one boolean under a fixed key in SharePreferencesCache; nothing here ever clears it.
 */
package com.renlara.sdk.common.utils;

import com.renlara.sdk.common.cache.SharePreferencesCache;

/**
 * Remembers (across starts) that the player agreed to the privacy policy. DeviceUtil reads device
 * identifiers only while isShowPrivacy() is true.
 */
public class PrivacyUtil {
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    public static void onPrivacyAgreed() {
        SharePreferencesCache.putBoolean(KEY_PRIVACY_AGREED, true);
    }

    /**
     * True once the player has agreed (the privacy policy has been shown and accepted); false
     * before, which keeps every device identifier in DeviceUtil empty.
     */
    public static boolean isShowPrivacy() {
        // Reads false both before agreement and on a fresh install, because an absent key defaults
        // to false. SharePreferencesCache must be initialised first, or this throws
        // Road7Exception.
        return SharePreferencesCache.getBoolean(KEY_PRIVACY_AGREED);
    }
}
