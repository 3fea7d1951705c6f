/*
 * Gives channel lifecycle plug-ins a base with an empty method for every Application and Activity
 * event, so a channel overrides only the hooks it needs. Three methods work without an override.
 * backPressed answers the game's back-pressed callback, checkPermission reports through SDKHelper,
 * and openPermissionsSetting opens the system app-details page.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.manager.SDKListenerManager;

/**
 * Base of the lifecycle plug-in (type 3). The hooks do nothing unless the channel overrides them;
 * back handling, the permission check and the settings page have a working default.
 */
public class ActivityListenerAdapter {

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    /**
     * Deprecated hook kept for old hosts; backPressed is the one that answers the game.
     */
    @Deprecated
    public void onBackPressed() {
    }

    /**
     * The channel has no exit of its own here: tell the game (code 0) to handle back itself.
     */
    public void backPressed() {
        SDKListenerManager listenerManager = SDKMeltevia.getInstance().getListenerManager();
        // Both null checks matter: if the listener manager or the game's back callback is not set,
        // the press is dropped without a report.
        if (listenerManager != null && listenerManager.getBackPressedCallbak() != null) {
            listenerManager.getBackPressedCallbak().backPressedCallback(0);
        }
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void activityAttachBaseContext(Context base) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void applicationAttachBaseContext(Context base) {
    }

    public void applicationInit(Application application) {
    }

    public void applicationOnConfigurationChanged(Configuration newConfig) {
    }

    public void applicationOnTerminate(Application application) {
    }

    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void activityOnConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Empty by default, so without an override no permission dialog appears and
     * onRequestPermissionsResult receives nothing from it.
     */
    public void requestPermission(Activity activity, int requestCode, String[] permissions) {
    }

    /**
     * Reports "0" when every permission is granted, else "1" (the codes of the request result).
     */
    public void checkPermission(Activity activity, int requestCode, String[] permissions) {
        // Starts as granted, so a null or empty array reports "0". The loop stops at the first
        // missing permission: CAMERA granted with RECORD_AUDIO denied gives "1".
        String result = "0";
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    result = "1";
                    break;
                }
            }
        }
        // requestCode is used by neither the check nor the report.
        SDKHelper.checkPermissionCallback(result);
    }

    /**
     * Opens the app's page in the system settings, where the player can grant permissions.
     */
    public void openPermissionsSetting(Activity activity, int requestCode, String[] permissions) {
        // The package: URI points the settings screen at this app. startActivityForResult brings
        // the player's return from settings back to onActivityResult with this requestCode.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
