// Stand-in for the permission library (com.zyq.easypermission, not served), not the real library.
package com.zyq.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.zyq.easypermission.bean.PermissionAlertInfo;

/**
 * Checks and requests runtime permissions for one activity through the support library. The
 * explanation is logged rather than shown, and the app-details page is never opened (no request
 * result is forwarded here), so that switch is only accepted.
 */
public class EasyPermission {

    public static final int REQUEST_CODE = 1001;

    private final Activity activity;
    private PermissionAlertInfo alertInfo;

    public EasyPermission(Activity activity) {
        this.activity = activity;
    }

    /** True when every given permission is granted. */
    public boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public EasyPermission mAlertInfo(PermissionAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
        return this;
    }

    public EasyPermission setAutoOpenAppDetails(boolean autoOpen) {
        return this;
    }

    public void requestPermission(String... permissions) {
        if (alertInfo != null) {
            Log.i("EasyPermission", alertInfo.getTitle() + ": " + alertInfo.getMessage());
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
