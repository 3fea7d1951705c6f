package com.renlara.sdk.common.cache;

import android.app.Application;
import android.content.Context;

import com.renlara.sdk.common.exception.Road7Exception;
import com.renlara.sdk.common.net.MobileUtil;
import com.renlara.sdk.common.utils.ActivityStackUtils;

public class ApplicationCache {

    private final Application mAppContext;
    private static ApplicationCache sCache;
    private static boolean applicationCheck;

    public static boolean isApplicationCheck() {
        return applicationCheck;
    }

    public static void setApplicationCheck(final boolean applicationCheck) {
        ApplicationCache.applicationCheck = applicationCheck;
    }

    public Context getApplication() {
        return mAppContext;
    }

    public Context getApplicationContext() {
        return mAppContext.getApplicationContext();
    }

    /**
     * 构造函数.
     *
     * @param context  application's context
     */
    private ApplicationCache(final Application context) {
        // init keeps a single instance, so the lifecycle callbacks below are registered only once.
        // The signal listener is registered again by the first activity after the last one left.
        mAppContext = context;
        MobileUtil.registerMobileSignalListener(mAppContext);
        mAppContext.registerActivityLifecycleCallbacks(ActivityStackUtils.getAppLifecycleCallback());
    }

    /**
     * Throws Road7Exception until init has run, so init must be called before any caller needs the
     * cache.
     */
    public static ApplicationCache getInstance() {
        if (sCache == null) {
            throw new Road7Exception("get(Context) never called");
        }
        return sCache;
    }

    /**
     * 创建ApplicationCache对象.
     *
     * @param context  application's context
     */
    public static void init(final Application context) {
        // Only the first call builds the instance; later calls ignore their context but still set
        // applicationCheck to true.
        synchronized (ApplicationCache.class) {
            if (sCache == null) {
                synchronized (ApplicationCache.class) {
                    if (sCache == null) {
                        sCache = new ApplicationCache(context);
                    }
                }
            }
            applicationCheck = true;
        }
    }
}
