/*
 * Wraps one JSONObject per builder. Each setValue adds or overwrites a key and returns the
 * builder, so calls chain and a repeated key keeps its last value.
 */
package com.meltevia.integrate.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A small JSON object builder: getLoginJson().setValue("appId", -1).toString() gives {"appId":-1}.
 */
public class JsonUtil {
    private final JSONObject json = new JSONObject();

    /**
     * Returns a new, empty builder on every call.
     */
    public static JsonUtil getLoginJson() {
        return new JsonUtil();
    }

    public JsonUtil setValue(String key, int value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // only a null key gets here
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
