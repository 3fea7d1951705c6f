/*
 * Looks up resource ids by name and type in the host app's own package, through the application
 * context ApplicationCache holds. Each public method only fixes the resource type.
 */
package com.renlara.sdk.common.utils;

import android.content.Context;

import com.renlara.sdk.common.cache.ApplicationCache;

/**
 * Resource ids by name in the app's own package; 0 when no such resource exists.
 */
public class ResourceIdUtils {

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getStyleByName(String name) {
        return getIdentifier(name, "style");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getColorId(String name) {
        return getIdentifier(name, "color");
    }

    public static int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    private static int getIdentifier(String name, String type) {
        Context context = ApplicationCache.getInstance().getApplicationContext();
        // For example, getLayoutId("activity_main") looks up layout/activity_main, and a misspelt
        // name returns 0 rather than throwing.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
