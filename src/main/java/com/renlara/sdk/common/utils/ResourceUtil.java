/*
 * Resolves a string resource by name at runtime: the name becomes an id in the context's package,
 * and the id becomes the text.
 */
package com.renlara.sdk.common.utils;

import android.content.Context;

/**
 * Strings by resource name.
 */
public class ResourceUtil {

    /**
     * The string resource with that name in the context's package; throws
     * Resources.NotFoundException when there is none.
     */
    public static String getString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
