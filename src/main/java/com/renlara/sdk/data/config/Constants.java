/*
 * Each call builds a fresh mutable HashMap, so a caller can add entries to one event's extras
 * without touching another's.
 */
package com.renlara.sdk.data.config;

import java.util.HashMap;

/**
 * Extra maps of tracked events. Success, failure and cancel share one event code and are told
 * apart by "result": 1 success, 0 failure (with "failType" and "failMsg"), 2 cancel.
 */
public class Constants {
    private static final String KEY_RESULT = "result";

    public static HashMap<String, Object> getSuccessExtraMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_RESULT, 1);
        return map;
    }

    public static HashMap<String, Object> getFailExtraMap(int type, String msg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_RESULT, 0);
        map.put("failType", type);
        // For example, getFailExtraMap(3, "timeout") gives {result=0, failType=3,
        // failMsg=timeout}. A null msg is kept as a null value.
        map.put("failMsg", msg);
        return map;
    }

    public static HashMap<String, Object> getCancelExtraMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_RESULT, 2);
        return map;
    }
}
