/*
 * Lazily created singleton. Each getter fetches a fresh WifiInfo from the system Wi-Fi service
 * through the application context in ApplicationCache and reads one field from it, so nothing is
 * cached between calls.
 */
package com.renlara.sdk.common.net;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.renlara.sdk.common.cache.ApplicationCache;

/**
 * Readings of the current Wi-Fi connection. Without location permission the system answers
 * "<unknown ssid>" and "02:00:00:00:00:00".
 */
public class WifiManagerWrapper {
    private static volatile WifiManagerWrapper sInstance;

    private WifiManagerWrapper() {
    }

    public static WifiManagerWrapper getInstance() {
        if (sInstance == null) {
            synchronized (WifiManagerWrapper.class) {
                if (sInstance == null) {
                    sInstance = new WifiManagerWrapper();
                }
            }
        }
        return sInstance;
    }

    public String getSSID() {
        // The system returns the name wrapped in double quotes when it is valid UTF-8, so callers
        // comparing names must allow for the quotes.
        return getConnectionInfo().getSSID();
    }

    public String getBSSID() {
        return getConnectionInfo().getBSSID();
    }

    /**
     * Signal level from 0 (weakest) to 4.
     */
    public int getSignalLevel() {
        // The platform buckets the RSSI in dBm into five levels, and a stronger (less negative)
        // reading never gives a lower level.
        return WifiManager.calculateSignalLevel(getConnectionInfo().getRssi(), 5);
    }

    private WifiInfo getConnectionInfo() {
        // The application context: a WifiManager taken from an activity leaks it on older releases.
        Context context = ApplicationCache.getInstance().getApplicationContext();
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }
}
