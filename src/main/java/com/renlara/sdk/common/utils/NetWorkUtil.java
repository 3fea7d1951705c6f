/*
 * Reads connectivity and operator state from system services, using the application context held
 * by ApplicationCache. Each method queries the service anew on every call and keeps no state.
 */
package com.renlara.sdk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.renlara.sdk.common.cache.ApplicationCache;

/**
 * 网络信息
 */

public class NetWorkUtil {

	/**
	 * 网络是否连接
	 */
	public static boolean isNetworkConnect() {
		ConnectivityManager cm = (ConnectivityManager) ApplicationCache.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// A missing active network means no connection, and states such as CONNECTING also count
		// as not connected.
		if (networkInfo == null || networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
			return false;
		}
		return networkInfo.getState() == NetworkInfo.State.CONNECTED;
	}

	/**
	 * 获取运营商信息
	 */
	public static String getNetOperator() {
		TelephonyManager telephonyManager = (TelephonyManager) ApplicationCache.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		// Returns the registered operator's numeric code, which is empty when the device is not
		// registered.
		return telephonyManager.getNetworkOperator();
	}

	/**
	 * wifi 连接情况
	 */
	public static boolean isWifiConnect() {
		Context context = ApplicationCache.getInstance().getApplicationContext();
		if (context == null) return false;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = null;
		if (connManager != null) {
			networkInfo = connManager.getActiveNetworkInfo();
		}
		// True only when the active network is Wi-Fi and connected; a null context or service
		// gives false.
		return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected();

	}

}
