/*
 * Contract for receiving forwarded activity and application lifecycle events: creation, visibility
 * changes, new intents, configuration changes and activity results. PocketSDK implements it.
 * PocketSDK needs applicationInit or applicationOnCreate, plus onCreate, to be delivered before
 * onResume, onDestroy and onActivityResult, and ignores those three otherwise.
 */
package com.renlara.ronghe.aligames.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface LifeCycleInterface {
    /**
     * 设置onCreate
     */
    public void onCreate(Activity activity, Bundle savedInstanceState);

    /**
     * 设置onPasue
     */
    public void onPause();

    /**
     * 设置onStart
     */
    public void onStart();

    /**
     * 设置onRestart
     */
    public void onRestart();

    /**
     * 设置onResume
     */
    public void onResume();

    /**
     * 设置onNewIntent
     */
    public void onNewIntent(Intent newIntent);

    /**
     * 设置onStop
     */
    public void onStop();

    /**
     * 设置onDestroy
     */
    public void onDestroy();

    /**
     * 设置ApplicationOnCreate
     */
    public void applicationOnCreate(Application baseApplication);

    /**
     * 设置AttachBaseContextActivity
     */
    public void activityAttachBaseContext(Context basecontext);
    /**
     * 设置AttachBaseContext
     */
    public void applicationAttachBaseContext(Context base);
    /**
     * 设置Init
     */
    public void applicationInit(Application baseApplication);

    /**
     * Kept apart from activityOnConfigurationChanged so application-level and activity-level
     * changes can be handled separately.
     */
    public void applicationOnConfigurationChanged(Configuration newConfig);

    public void activityOnConfigurationChanged(Configuration newConfig);

    /**
     * Receives the hosting activity's result request code, result code and data so they can be
     * forwarded.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
