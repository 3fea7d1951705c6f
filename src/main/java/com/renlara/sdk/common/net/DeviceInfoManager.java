/*
 * Lazily created singleton that reads the SIM operator through TelephonyManager, reached via the
 * application context held by ApplicationCache.
 */
package com.renlara.sdk.common.net;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renlara.sdk.common.cache.ApplicationCache;

/**
 * SIM facts of the device.
 */
public class DeviceInfoManager {
    private static volatile DeviceInfoManager sInstance;

    private DeviceInfoManager() {
    }

    public static DeviceInfoManager getInstance() {
        if (sInstance == null) {
            synchronized (DeviceInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new DeviceInfoManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The SIM operator's name, or its MCC+MNC code (e.g. "46000") when the SIM gives no name; ""
     * without a SIM.
     */
    public String getMobileOperatorType() {
        // ApplicationCache must already hold the application context. The service is looked up on
        // every call, so nothing is kept between calls.
        Context context = ApplicationCache.getInstance().getApplicationContext();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = telephonyManager.getSimOperatorName();
        // TextUtils.isEmpty treats a null name like an empty one, so both fall through to the
        // MCC+MNC code.
        return TextUtils.isEmpty(name) ? telephonyManager.getSimOperator() : name;
    }
}
