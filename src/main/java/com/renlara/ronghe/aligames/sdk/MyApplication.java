/*
 * Application subclass that relays process-level callbacks. Android calls attachBaseContext before
 * onCreate, so applicationInit and applicationAttachBaseContext run before applicationOnCreate.
 */
package com.renlara.ronghe.aligames.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.meltevia.integrate.MelteViaApplication;

/**
 * Forwards application callbacks to MelteViaApplication.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MelteViaApplication.applicationOnCreate(this);
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // applicationInit is called before applicationAttachBaseContext, and it receives the
        // application itself rather than the base context.
        MelteViaApplication.applicationInit(this);
        MelteViaApplication.applicationAttachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MelteViaApplication.applicationOnConfigurationChanged(newConfig);
    }
}
