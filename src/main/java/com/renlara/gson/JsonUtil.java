/*
 * Converts objects to and from JSON text through one Gson instance, which Gson allows to be shared
 * across threads.
 */
package com.renlara.gson;

import com.google.gson.Gson;

/**
 * JSON conversion through one shared Gson instance.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
