/*
 * A single abstract hook that receives activity results together with the activity they arrived
 * on.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;
import android.content.Intent;

/**
 * Base of the share-lifecycle plug-in (type 5): activity results the share SDK waits for.
 */
public abstract class PocketShareLifecycleAdapter {

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
