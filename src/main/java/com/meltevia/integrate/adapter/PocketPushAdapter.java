/*
 * Push plug-in contract: register for the given uid on an activity; nothing is returned.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

/**
 * Base of the push plug-in (type 4).
 */
public abstract class PocketPushAdapter {

    public abstract void registerPush(Activity activity, String uid);
}
