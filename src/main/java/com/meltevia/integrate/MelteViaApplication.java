/*
 * Forwards each Application lifecycle callback to static helpers that set up caches, logging and
 * the SDKMeltevia singleton. Because the helpers are static, code with its own Application
 * subclass can call them with its own instance. attachBaseContext runs before onCreate, so
 * MultiDex is installed and SDKMeltevia.applicationInit has run before any of the onCreate setup.
 */
package com.meltevia.integrate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.plugins.BuglyPlugin;
import com.meltevia.integrate.plugins.DataLogPlugin;
import com.renlara.logcat.LogUtil;
import com.renlara.sdk.common.cache.ApplicationCache;
import com.renlara.sdk.common.cache.BaseCache;
import com.renlara.sdk.common.cache.SharePreferencesCache;

public class MelteViaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        applicationOnCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed first so that classes in secondary dex files can be loaded by the
        // calls that follow it.
        applicationInit(this);
        applicationAttachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationOnConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        applicationOnTerminate(this);
    }

    public static void applicationOnCreate(Application application) {
        // Application Cache init
        ApplicationCache.init(application);
        // BaseCache init
        BaseCache.init(application);

        SharePreferencesCache cache = new SharePreferencesCache(application);
        cache.init();

        // Runs after the three cache inits and before SDKMeltevia.applicationOnCreate. The data
        // log and Bugly plugins are initialised last, after the SDK has received onCreate.
        MelteviaSDK.initAbstractConfig(application);
        LogUtil.onAppCreate(application, false);

        AbsProcessEventHelper.startUp();

        SDKMeltevia.getInstance().applicationOnCreate(application);

        // init data log and BUGLY
        DataLogPlugin.getInstance().init();
        BuglyPlugin.getInstance().init();


    }

    public static void applicationAttachBaseContext(Context base) {
        SDKMeltevia.getInstance().applicationAttachBaseContext(base);
    }


    public static void applicationInit(Application application) {
        MultiDex.install(application);
        SDKMeltevia.getInstance().applicationInit(application);
    }

    public static void applicationOnConfigurationChanged(Configuration newConfig) {
        SDKMeltevia.getInstance().applicationOnConfigurationChanged(newConfig);
    }

    public static void applicationOnTerminate(Application application) {
        SDKMeltevia.getInstance().applicationOnTerminate(application);
    }
}
