/*
 * Adapts the host framework's activity and application callbacks to the channel integration.
 * Lifecycle events are forwarded one-for-one to the PocketSDK singleton, while runtime permissions
 * and the back key are handled here. Permission requests are narrowed to the permissions not yet
 * granted. The outcome reaches the framework's AskPermissionCallBack as "0" when everything is
 * granted or "1" when anything is refused, either at once or later from
 * onRequestPermissionsResult. Back presses are decided by PocketSDK through a BackCallBack, which
 * either falls through to the adapter's default handling or exits the game.
 */
package com.renlara.ronghe.aligames;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.ronghe.aligames.interfaces.BackCallBack;
import com.renlara.ronghe.aligames.sdk.PocketSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * UC SDK 渠道实现入口类, 必须
 * <p>
 * 如果不想实现回调方法可以不实现
 */
public class PocketDLifecycle extends ActivityListenerAdapter {


    /*-------------------------SDK基本方法实现------------------*/

    /**
     * activity-onCreate
     *
     * @param activity
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        PocketSDK.getInstance().onCreate(activity, savedInstanceState);
    }

    @Override
    public void onPause() {
        PocketSDK.getInstance().onPause();
    }

    @Override
    public void onResume() {
        PocketSDK.getInstance().onResume();
    }

    @Override
    public void onStop() {
        PocketSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        PocketSDK.getInstance().onDestroy();
    }

    /**
     * Runtime permissions only exist from API 23 (M). Below that, manifest permissions are granted
     * at install, so the check short-circuits to true. Otherwise a permission counts as held only
     * when checkSelfPermission returns PERMISSION_GRANTED.
     */
    public boolean hasPermission(Activity context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        final int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public void requestPermission(Activity context, int requestCode, String[] reqPermissions) {
        // A null permission array or a null activity returns without touching the callback, so the
        // caller gets no result at all in those cases.
        if (reqPermissions == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // Only permissions not yet held are collected, so the system dialog asks just for the
        // missing ones. For example, requesting camera and storage with storage already granted
        // asks only for camera.
        List<String> realNeedRequestPermissions = new ArrayList<>();
        for (String needRequestPermission : reqPermissions) {
            if (!hasPermission(context, needRequestPermission)) {
                realNeedRequestPermissions.add(needRequestPermission);
            }
        }

        // With nothing left to ask for, no system dialog opens and onRequestPermissionsResult will
        // never fire, so success ("0") has to be reported here directly.
        if (realNeedRequestPermissions.size() == 0) {
            // 所有权限都已经授权
            SDKListenerManager listenerManager = SDKMeltevia.getInstance().getListenerManager();
            if (listenerManager == null) {
                return;
            }
            listenerManager.getAskPermissionCallBack().result("0");
            return;
        }
        // The requestCode is passed through unchanged, and the answer arrives asynchronously in
        // onRequestPermissionsResult below.
        ActivityCompat.requestPermissions(context, realNeedRequestPermissions.toArray(new String[]{}), requestCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SDKListenerManager listenerManager = SDKMeltevia.getInstance().getListenerManager();
        if (listenerManager == null) {
            return;
        }
        // 这里只要有权限拒绝，就算是拒绝
        boolean reject = grantResults.length == 0;
        // An empty grantResults array already counts as a refusal, and one PERMISSION_DENIED is
        // enough. So [GRANTED, DENIED] yields "1", and only all-GRANTED yields "0".
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                reject = true;
                break;
            }
        }
        AskPermissionCallBack permissionCallBack = listenerManager.getAskPermissionCallBack();
        if (permissionCallBack == null) {
            return;
        }
        if (reject) {
            permissionCallBack.result("1");
        } else {
            permissionCallBack.result("0");
        }
    }

    /**
     * activity-onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PocketSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * activity- launchActivityOnCreate
     *
     * @param activity
     * @param savedInstanceState
     */
    @Override
    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        // Keeps the adapter's default behavior; nothing is forwarded to PocketSDK for the launch
        // activity.
        super.launchActivityOnCreate(activity, savedInstanceState);
    }



    /*----------------------下面的回调不需要可以不用实现----------------------------*/

    /**
     * application-onCreate
     *
     * @param application
     */
    @Override
    public void applicationOnCreate(Application application) {
        PocketSDK.getInstance().applicationOnCreate(application);
    }

    /**
     * application-attachBaseContext
     *
     * @param newBase
     */
    @Override
    public void applicationAttachBaseContext(Context newBase) {
        PocketSDK.getInstance().applicationAttachBaseContext(newBase);

    }

    /**
     * activity-onRestart
     */
    @Override
    public void onRestart() {
        PocketSDK.getInstance().onRestart();

    }

    /**
     * activity-onStart
     */
    @Override
    public void onStart() {
        PocketSDK.getInstance().onStart();

    }

    /**
     * activity-onNewIntent
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        PocketSDK.getInstance().onNewIntent(intent);
    }


    /**
     * activity-attachBaseContext
     *
     * @param base
     */
    @Override
    public void activityAttachBaseContext(Context base) {
        PocketSDK.getInstance().activityAttachBaseContext(base);
    }

    /**
     * application-init
     *
     * @param application
     */
    @Override
    public void applicationInit(Application application) {
        PocketSDK.getInstance().applicationInit(application);
    }

    /**
     * application-onConfigurationChanged
     *
     * @param newConfig
     */
    @Override
    public void applicationOnConfigurationChanged(Configuration newConfig) {
        PocketSDK.getInstance().applicationOnConfigurationChanged(newConfig);
    }

    /**
     * activity-onConfigurationChanged
     *
     * @param newConfig
     */
    @Override
    public void activityOnConfigurationChanged(Configuration newConfig) {
        PocketSDK.getInstance().activityOnConfigurationChanged(newConfig);
    }

    /**
     * 处理back键问题
     * <p>
     * 回调结果为0时执行系统返回，否则退出游戏
     */
    @Override
    public void backPressed() {
        // The default back action waits until PocketSDK reports an action through the callback. 0
        // runs the system back handling; any other value calls SDKHelper.gameExit.
        PocketSDK.getInstance().backPressed(new BackCallBack() {
            @Override
            public void onResult(int action) {
                if (action == 0) {
                    superBackPressed();
                } else {
                    SDKHelper.gameExit();
                }
            }
        });
    }

    /**
     * 调用系统backPressed方法
     */
    private void superBackPressed() {
        // Inside the anonymous BackCallBack, super would refer to the callback's own superclass.
        // This private method is what lets the callback reach ActivityListenerAdapter's
        // backPressed.
        super.backPressed();
    }

}
