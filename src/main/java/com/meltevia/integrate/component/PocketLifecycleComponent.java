/*
 * Relays Android Application, Activity and permission lifecycle events to an
 * ActivityListenerAdapter obtained from ComponentFactory. init must run first, because every other
 * method returns without doing anything while the adapter is null, so events that arrive earlier
 * are lost. init is guarded by a flag, so only the first call asks the factory. If that first call
 * yields null, the flag remains set, later init calls do nothing, and all relays stay no-ops. None
 * of the methods return a value.
 */
package com.meltevia.integrate.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.ActivityListenerAdapter;

public class PocketLifecycleComponent {

    private static PocketLifecycleComponent instance;
    /**
     * Set before the factory call, so a repeated init never replaces the adapter.
     */
    private boolean isLifecycleComponentInit = false;
    private ActivityListenerAdapter activityListenerAdapter;

    private PocketLifecycleComponent() {

    }

    public static PocketLifecycleComponent getInstance() {
        if (instance == null) {
            instance = new PocketLifecycleComponent();
        }
        return instance;
    }

    public void init() {

        // Makes init idempotent, so calling it again has no effect.
        if (isLifecycleComponentInit)
            return;

        isLifecycleComponentInit = true;
        // The cast assumes the factory returns an ActivityListenerAdapter for this request.
        activityListenerAdapter = (ActivityListenerAdapter) ComponentFactory.getInstance().initComponent(3);

    }

    /**
     * 主Activity/所有Activity共有生命周期
     */

    public void onCreate(Activity context, Bundle icicle) {
        // The same null guard is repeated in every relay below, so each method is safe to call
        // before init or after a failed init.
        if (activityListenerAdapter == null) {
            return;
        }

        activityListenerAdapter.onCreate(context, icicle);
    }

    public void onPause() {
        if (activityListenerAdapter == null) {
            return;
        }

        activityListenerAdapter.onPause();
    }

    public void onResume() {
        if (activityListenerAdapter == null) {
            return;
        }

        activityListenerAdapter.onResume();
    }

    public void onRestart() {
        if (activityListenerAdapter == null) {
            return;
        }

        activityListenerAdapter.onRestart();
    }

    public void onStart() {
        if (activityListenerAdapter == null) {
            return;
        }

        activityListenerAdapter.onStart();
    }

    /**
     * Still forwards to the adapter's onBackPressed, separately from backPressed, so a host
     * calling both triggers two adapter calls.
     */
    @Deprecated
    public void onBackPressed() {
        if (activityListenerAdapter == null) {
            return;
        }

        activityListenerAdapter.onBackPressed();
    }

    public void backPressed() {
        if (activityListenerAdapter == null) {
            return;
        }

        activityListenerAdapter.backPressed();
    }

    public void onNewIntent(Intent intent) {
        if (activityListenerAdapter == null) {
            return;
        }

        activityListenerAdapter.onNewIntent(intent);
    }

    public void onStop() {
        if (activityListenerAdapter == null) {
            return;
        }

        activityListenerAdapter.onStop();
    }

    public void onDestroy() {
        if (activityListenerAdapter == null) {
            return;
        }

        activityListenerAdapter.onDestroy();
    }

    /**
     * Activity-level attachBaseContext relay, distinct from applicationAttachBaseContext below.
     */
    public void activityAttachBaseContext(Context base) {
        if (activityListenerAdapter == null) {
            return;
        }
        activityListenerAdapter.activityAttachBaseContext(base);
    }

    /**
     * The host activity has to forward its results here for the adapter to see them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityListenerAdapter == null) {
            return;
        }
        activityListenerAdapter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The arrays are passed through as received, with no length check.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityListenerAdapter == null) {
            return;
        }
        activityListenerAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Application生命周期
     */
    public void applicationOnCreate(Application context) {
        // Application callbacks are also dropped unless init has already run when they fire.
        if (activityListenerAdapter == null) {
            return;
        }
        activityListenerAdapter.applicationOnCreate(context);
    }

    public void applicationAttachBaseContext(Context context) {
        if (activityListenerAdapter == null) {
            return;
        }
        activityListenerAdapter.applicationAttachBaseContext(context);
    }

    /**
     * A separate hook from applicationOnCreate, and each reaches a different adapter method.
     */
    public void applicationInit(Application context) {
        if (activityListenerAdapter == null) {
            return;
        }
        activityListenerAdapter.applicationInit(context);
    }

    public void applicationOnConfigurationChanged(Configuration newConfig) {
        if (activityListenerAdapter == null) {
            return;
        }
        activityListenerAdapter.applicationOnConfigurationChanged(newConfig);
    }

    public void applicationOnTerminate(Application context) {
        if (activityListenerAdapter == null) {
            return;
        }
        activityListenerAdapter.applicationOnTerminate(context);
    }

    /**
     * 启动页Activity的onCreate
     */
    public void launchActivityOnCreate(Activity context, Bundle icicle) {
        // Reserved for the launch screen, apart from onCreate, which serves the main or any
        // activity.
        if (activityListenerAdapter == null) {
            return;
        }
        activityListenerAdapter.launchActivityOnCreate(context, icicle);
    }

    public void activityOnConfigurationChanged(Configuration newConfig) {
        if (activityListenerAdapter == null) {
            return;
        }
        activityListenerAdapter.activityOnConfigurationChanged(newConfig);
    }

    /**
     * 请求权限
     */
    public void requestPermission(Activity activity, int tag, String[] permission) {
        // The tag is passed along unchanged with the permission array.
        if (activityListenerAdapter == null) {
            return;
        }
        activityListenerAdapter.requestPermission(activity, tag, permission);
    }

    /**
     * 检查权限
     */
    public void checkPermission(Activity activity, int tag, String[] permission) {
        // Only forwards the request; nothing is returned to the caller.
        if (activityListenerAdapter == null) {
            return;
        }
        activityListenerAdapter.checkPermission(activity, tag, permission);
    }

    /**
     * 打开权限设置页
     */
    public void openPermissionsSetting(Activity activity, int tag, String[] permission) {
        // Takes the same tag and permission arguments as the other permission calls.
        if (activityListenerAdapter == null) {
            return;
        }
        activityListenerAdapter.openPermissionsSetting(activity, tag, permission);
    }

}
