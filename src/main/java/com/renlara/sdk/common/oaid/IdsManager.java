/*
 * Singleton that packs the identifiers DeviceUtil returns into one JSON string and reports it
 * through a callback, synchronously on the calling thread.
 */
package com.renlara.sdk.common.oaid;

import android.content.Context;

import com.renlara.sdk.common.utils.DeviceUtil;

import org.json.JSONObject;

/**
 * Gathers the device identifiers the player's privacy agreement allows.
 */
public class IdsManager {
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_FAIL = -1;

    private static volatile IdsManager sInstance;

    public interface IdsCallback {
        /**
         * @param code    0 on success, -1 on failure
         * @param message why it failed, or "success"
         * @param results JSON object of the identifiers read, "" on failure
         */
        void onResult(int code, String message, String results);
    }

    private IdsManager() {
    }

    public static IdsManager getInstance() {
        if (sInstance == null) {
            synchronized (IdsManager.class) {
                if (sInstance == null) {
                    sInstance = new IdsManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs once the player has agreed; calls back exactly once, on the caller's thread, on failure
     * too. The results hold "androidid" (ANDROID_ID) and "oaid" (as set through
     * DeviceUtil.setOAID, "" when no OAID provider is present).
     */
    public void getIds(Context context, IdsCallback callback) {
        String results;
        try {
            // Building the JSON inside the try turns any exception from DeviceUtil or
            // JSONObject.put into a -1 result carrying the exception text, never a throw to the
            // caller.
            JSONObject ids = new JSONObject();
            ids.put("androidid", DeviceUtil.getAndroidId());
            ids.put("oaid", DeviceUtil.getOAID());
            // JSONObject.put with a null value drops the key, so a null identifier is absent from
            // the JSON rather than stored as null.
            results = ids.toString();
        } catch (Exception e) {
            callback.onResult(CODE_FAIL, e.toString(), "");
            return;
        }
        // Called outside the try, so an exception thrown by the callback itself propagates instead
        // of triggering a second, failure callback.
        callback.onResult(CODE_SUCCESS, "success", results);
    }
}
