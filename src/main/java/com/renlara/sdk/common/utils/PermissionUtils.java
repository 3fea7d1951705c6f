/*
 * Requests runtime permissions for an activity and reports the outcome through one stored
 * callback. requestPermission filters out the permissions already granted and asks the system for
 * the rest. The activity must forward onRequestPermissionsResult here so the callback learns
 * whether all were granted. Overlay and write-settings permissions are rechecked five seconds
 * after onActivityResult with the special request code. Because callback is one field on a shared
 * instance, a new request replaces the callback of any pending one.
 */
package com.renlara.sdk.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PermissionUtils {
	private final List<String> mNeedRequestSpecialPermissions = new ArrayList<>();
	/**
	 * requestPermission sends only REQUEST_MUTIPLE_PERMISSION, and the result handler accepts that
	 * code and REQUEST_SINGLE_PERMISSION.
	 */
	private static final int REQUEST_MUTIPLE_PERMISSION = 124;
	private static final int REQUEST_SINGLE_PERMISSION = 9527;
	private static final int REQUEST_SPECIAL_PERMISSION = 1010;

	public interface AskPermissionCallBack {
		void result(boolean isAllOk);
	}

	private static PermissionUtils instance = null;
	private AskPermissionCallBack callback = null;

	private PermissionUtils() {
	}

	/**
	 * Created on the first call and kept for the process.
	 */
	public static PermissionUtils getInstance() {
		if (instance == null) {
			instance = new PermissionUtils();
		}
		return instance;
	}

	public static boolean hasPermission(Context context, @NonNull String permission) {
		// Returns false below API 23, so DeviceUtil's IMEI and IMSI lookups return empty on those
		// versions.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return false;
		}
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	private void checkSpecialPermission(Activity context) {
		// An empty list counts as success. Otherwise each overlay or write-settings entry reports
		// its own result, so the callback may fire once per entry.
		if (!mNeedRequestSpecialPermissions.isEmpty()) {
			for (String spPermission : mNeedRequestSpecialPermissions) {
				if (Objects.equals(spPermission, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
					getOverlayPermission(context);
				} else if (Objects.equals(spPermission, Manifest.permission.WRITE_SETTINGS)) {
					getWriteSetPermission(context);
				}
			}
		} else {
			callback.result(true);
		}
	}


	// 获取设置悬浮窗权限
	private void getOverlayPermission(Activity context) {
		if (context == null) {
			return;
		}
		// Before API 23 this permission needs no runtime grant, so it counts as held.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
			// 已经获得权限
			callback.result(true);
		} else {
			// 没有获得权限
			callback.result(false);
		}
	}

	// 获取设置修改系统设置权限
	private void getWriteSetPermission(Activity context) {
		if (context == null) {
			return;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)) {
			// 已经获得权限
			callback.result(true);
		} else {
			// 没有获得权限
			callback.result(false);
		}
	}

	public void requestPermission(@NonNull Activity context, @NonNull String reqPermission, @NonNull PermissionUtils.AskPermissionCallBack back) {
		requestPermission(context, new String[]{reqPermission}, back);
	}

	public void requestPermission(@NonNull Activity context, @NonNull String[] reqPermissions, @NonNull PermissionUtils.AskPermissionCallBack back) {

		// @NonNull is not enforced at runtime, so a null activity is checked and reported as
		// failure.
		if (context == null) {
			back.result(false);
			return;
		}

		// An empty request succeeds at once, without storing the callback.
		if (reqPermissions == null || reqPermissions.length == 0) {
			back.result(true);
			return;
		}

		// Stored before asking, so onRequestPermissionsResult can reach it later.
		callback = back;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// 待申请权限列表
			List<String> requestList = new ArrayList<>();
			// 是否需要申请其他权限
			for (String permission : reqPermissions) {
				if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					requestList.add(permission);
				}
			}
			// 是否需要申请权限
			if (!requestList.isEmpty()) {
				// The answer arrives later in the activity, which must pass it to
				// onRequestPermissionsResult.
				ActivityCompat.requestPermissions(context, requestList.toArray(new String[0]), REQUEST_MUTIPLE_PERMISSION);
			} else {
				back.result(true);
			}
		} else {
			// Below API 23 permissions are granted at install, so success is reported.
			back.result(true);
		}
	}

	// 申请权限回调
	public void onRequestPermissionsResult(int requestCode, @NonNull @org.jetbrains.annotations.NotNull String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_MUTIPLE_PERMISSION || requestCode == REQUEST_SINGLE_PERMISSION) {
			if (callback != null) {
				// An empty grant array, as delivered for an interrupted request, counts as
				// failure.
				boolean isAllOk = grantResults.length > 0;
				switch (requestCode) {
					case REQUEST_SINGLE_PERMISSION:
						if (!(isAllOk && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
							isAllOk = false;
						}
						break;
					case REQUEST_MUTIPLE_PERMISSION:
						final int lens = grantResults.length;
						// Any single denial makes the whole result false. Example: {GRANTED,
						// DENIED} gives false.
						for (int i = 0; i < lens; i++) {
							final int result = grantResults[i];
							if (result != PackageManager.PERMISSION_GRANTED) {
								isAllOk = false;
								break;
							}
						}
						break;
				}
				callback.result(isAllOk);
			}
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_SPECIAL_PERMISSION:
				if (activity == null) {
					break;
				}
				// 延迟检查特殊权限
				Handler handler = new Handler(activity.getMainLooper());
				handler.postDelayed(new Runnable() {
					public void run() {
						checkSpecialPermission(activity);
					}
				}, 5000);
				break;
		}
	}
}
