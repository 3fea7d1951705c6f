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
		NetworkInfo eventInfo = cm.getActiveNetworkInfo();
		// CONNECTING and SUSPENDED also yield false; only CONNECTED counts.
		if (eventInfo == null || eventInfo.getState() == NetworkInfo.State.DISCONNECTED) {
			return false;
		}
		return eventInfo.getState() == NetworkInfo.State.CONNECTED;
	}

	/**
	 * 获取运营商信息
	 */
	public static String getNetOperator() {
		TelephonyManager telephonyManager = (TelephonyManager) ApplicationCache.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		// MCC+MNC string; it can be empty when no network is registered.
		return telephonyManager.getNetworkOperator();
	}

	/**
	 * wifi 连接情况
	 */
	public static boolean isWifiConnect() {
		Context context = ApplicationCache.getInstance().getApplicationContext();
		// Unlike isNetworkConnect, this tolerates a missing context. Only the active network is
		// checked, so Wi-Fi that is connected but not active reports false.
		if (context == null) return false;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = null;
		if (connManager != null) {
			mWifi = connManager.getActiveNetworkInfo();
		}
		return mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI && mWifi.isConnected();

	}

}
