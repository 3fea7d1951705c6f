/*
 * Collects device identifiers and properties, and caches most of them in the private
 * SharedPreferences file named by ACCOUNT_PREFERENCES. getImei picks one device number by falling
 * back from IMEI to Android ID to OAID to a random UUID, and keeps that choice both in memory and
 * in preferences. getDeviceInfo gathers the identifiers plus caller-supplied extras into one JSON
 * string. Most identifier lookups return empty, or null for the address, until
 * PrivacyUtil.isShowPrivacy() is true. All preference reads go through ApplicationCache's context,
 * and setOAID must run before getImei for the OAID to take part in the fallback.
 */
package com.renlara.sdk.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.renlara.logcat.LogUtil;
import com.renlara.sdk.common.cache.ApplicationCache;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 设备 工具类
 */

public class DeviceUtil {

    /**
     * Name of the preferences file that caches each identifier under its own key: deviceNo, imei,
     * imsi, androidid and uuid.
     */
    private static final String ACCOUNT_PREFERENCES = "live_account";

    /**
     * Extra fields for getDeviceInfo. Later appendDevice calls overwrite earlier values for the
     * same key, and the built-in keys such as oaid overwrite extras of the same name.
     */
    private static final Map<String, Object> sDeviceInfoExtraParams = new HashMap<>();
    /**
     * 手机设备号
     * 优先级
     * 1.imei
     * 2.androidID
     * 3.oaid
     * 4.uuid
     */
    private static String deviceNo = "";
    /**
     * Set only through setOAID and empty until then, so getImei skips it before that call.
     */
    private static String oaid = "";

    /**
     * 合并设备信息参数
     *
     * @param deviceInfoParams 额外设备信息参数
     */
    public static void appendDevice(Map<String, Object> deviceInfoParams) {
        sDeviceInfoExtraParams.putAll(deviceInfoParams);
    }

    public static String getDeviceInfo() {
        // Starts from the extras, then adds the fixed keys on top of them.
        JSONObject jsonObject = new JSONObject(sDeviceInfoExtraParams);

        // A failure in any lookup is logged, and the JSON built up to that point is still
        // returned. org.json drops a key whose value is null, so ua is left out when the
        // http.agent property is unset.
        try {
            jsonObject.put("oaid", DeviceUtil.getOAID());
            jsonObject.put("androidid", DeviceUtil.getAndroidId());
            jsonObject.put("imsi", DeviceUtil.getImsi());
            jsonObject.put("imei", DeviceUtil.getRealImei());
            jsonObject.put("uuid", DeviceUtil.getUUID());
            jsonObject.put("mac", DeviceUtil.getLocalMacAddressFromIp());
            jsonObject.put("ua", DeviceUtil.getLocalUA());
            jsonObject.put("clientip", DeviceUtil.getLocalIP());
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return jsonObject.toString();
    }

    /**
     * 获取手机序列号
     * 1.获取IMEI
     * 2.获取AndroidID
     * 3.获取OAID
     * 4.获取UUID
     *
     * @return 设备号
     */
    public static String getImei() {
        // Before privacy consent only the random UUID is returned, and nothing is saved under
        // deviceNo.
        if (!PrivacyUtil.isShowPrivacy()) {
            return getUUID();
        }
        Context context = ApplicationCache.getInstance().getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_PREFERENCES, Context.MODE_PRIVATE);
        // The in-memory value wins over preferences, so after the first successful call the result
        // stays fixed for the process.
        if (!TextUtils.isEmpty(deviceNo)) {
            return deviceNo;
        }
        String savedDeviceNo = preferences.getString("deviceNo", "");
        // A saved number starting with five zeros is ignored, and the lookup runs again.
        if (!TextUtils.isEmpty(savedDeviceNo) && !savedDeviceNo.startsWith("00000")) {
            deviceNo = savedDeviceNo;
            return deviceNo;
        }

        // Tries IMEI, then Android ID, then OAID, and saves and caches the first value that is
        // non-empty and does not start with 00000. Example: without the phone permission the IMEI
        // is empty, so a valid Android ID becomes the device number.
        String imei = getRealImei();
        LogUtil.e("imei:" + imei);
        if (!TextUtils.isEmpty(imei) && !imei.startsWith("00000")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("deviceNo", imei);
            editor.apply();
            deviceNo = imei;
            return deviceNo;
        }
        String androidId = getAndroidId();
        LogUtil.e("androidId:" + androidId);
        if (!TextUtils.isEmpty(androidId) && !androidId.startsWith("00000")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("deviceNo", androidId);
            editor.apply();
            deviceNo = androidId;
            return androidId;
        }
        LogUtil.e("oaid:" + oaid);
        if (!TextUtils.isEmpty(oaid) && !oaid.startsWith("00000")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("deviceNo", oaid);
            editor.apply();
            deviceNo = oaid;
            return deviceNo;
        }
        // This is the last step. The random UUID is stored under both uuid and deviceNo, so the
        // same number comes back after a restart.
        String uuId = getUUID();
        LogUtil.e("uuid:" + uuId);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("deviceNo", uuId);
        editor.apply();
        deviceNo = uuId;
        return uuId;
    }

    /**
     * Does not reset deviceNo, so an OAID set after getImei has chosen a number does not change
     * it.
     */
    public static void setOAID(String id) {
        DeviceUtil.oaid = id;
    }

    public static String getOAID() {
        return oaid;
    }

    /**
     * 获取AndroidID
     *
     * @return android id
     */
    public static String getAndroidId() {

        if (!PrivacyUtil.isShowPrivacy()) {
            return "";
        }
        Context context = ApplicationCache.getInstance().getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_PREFERENCES, Context.MODE_PRIVATE);
        // A cached value is returned without asking Settings again.
        String androidId = preferences.getString("androidid", "");
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        // An empty result is read again on the next call, because an empty cached value counts as
        // missing.
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("androidid", androidId);
        editor.apply();
        return androidId;
    }

    /**
     * 获取IMSI
     * 未授权无法获取
     *
     * @return IMSI
     */
    private static String getImsi() {

        if (!PrivacyUtil.isShowPrivacy()) {
            return "";
        }

        Context context = ApplicationCache.getInstance().getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_PREFERENCES, Context.MODE_PRIVATE);
        String imsi = preferences.getString("imsi", "");
        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        }

        // hasPermission returns false below API 23, so on those versions this always returns
        // empty.
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Only a non-empty IMSI is cached. If the call throws, the catch leaves imsi as the
            // empty string read from preferences.
            imsi = telephonyManager.getSubscriberId();
            if (TextUtils.isEmpty(imsi)) {
                imsi = "";
            } else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("imsi", imsi);
                editor.apply();
            }

        } catch (Exception e) {
            //no-op
        }
        return imsi;

    }

    /**
     * 获取imei
     * 未授权无法获取
     *
     * @return imei
     */
    private static String getRealImei() {
        if (!PrivacyUtil.isShowPrivacy()) {
            return "";
        }
        Context context = ApplicationCache.getInstance().getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_PREFERENCES, Context.MODE_PRIVATE);

        String imei = preferences.getString("imei", "");
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        try {
            // As in getImsi, this returns empty below API 23 or without READ_PHONE_STATE.
            if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                return "";
            }

            TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only a non-empty IMEI is cached. An exception leaves the empty value read from
            // preferences.
            imei = telephonyMgr.getDeviceId();

            if (TextUtils.isEmpty(imei)) {
                imei = "";
            } else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("imei", imei);
                editor.apply();
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        return imei;
    }

    /**
     * 获取手机唯一编号
     *
     * @return UUID
     */
    public static String getUUID() {
        Context context = ApplicationCache.getInstance().getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_PREFERENCES, Context.MODE_PRIVATE);
        // 获取uuid
        String uuid = preferences.getString("uuid", "");
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        // Generated once and persisted, so it changes only when the app's data is cleared.
        uuid = UUID.randomUUID().toString();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("uuid", uuid);
        editor.apply();
        return uuid;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机品牌
     *
     * @return 手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取厂商
     *
     * @return 厂商信息
     */
    public static String getManufacturer() {

        return Build.MANUFACTURER;
    }

    /**
     * 获取客户端UA
     *
     * @return UA
     */
    private static String getLocalUA() {
        if (!PrivacyUtil.isShowPrivacy()) {
            return "";
        }
        // Returns the VM's default HTTP user agent property, which may be null.
        return System.getProperty("http.agent");
    }

    /**
     * 根据IP地址获取MAC地址
     *
     * @return MAC地址
     */
    public static String getLocalMacAddressFromIp() {
        if (!PrivacyUtil.isShowPrivacy()) {
            return "";
        }
        try {
            InetAddress ip = getLocalInetAddress();
            // Looks up the interface that owns the first non-loopback IPv4 address. A missing
            // address or hardware address ends in the catch, which returns empty.
            byte[] mac = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                //字节转换为整数
                int temp = mac[i] & 0xff;
                // Masking with 0xff turns negative bytes into 0 to 255, and single hex digits get
                // a leading zero. Example: bytes 0x0a and -1 give 0A:FF after uppercasing.
                String str = Integer.toHexString(temp);
                if (str.length() == 1) {
                    sb.append("0").append(str);
                } else {
                    sb.append(str);
                }
            }
            return sb.toString().toUpperCase();
        } catch (Exception e) {
            LogUtil.e("getLocalMacAddressFromIp error:" + e);
        }
        return "";
    }

    /**
     * 获取手机IP
     *
     * @return IP
     */
    public static String getLocalIP() {
        if (!PrivacyUtil.isShowPrivacy()) {
            return "";
        }
        // Null when no IPv4 address was found, which gives empty.
        InetAddress inetAddress = getLocalInetAddress();
        if (inetAddress != null) {
            return inetAddress.getHostAddress();
        }
        return "";
    }

    /**
     * 获取手机Ip
     *
     * @return InetAddress
     */
    public static InetAddress getLocalInetAddress() {
        if (!PrivacyUtil.isShowPrivacy()) {
            return null;
        }
        InetAddress ip = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            //是否还有元素
            while (en_netInterface.hasMoreElements()) {
                //得到下一个元素
                NetworkInterface ni = en_netInterface.nextElement();
                //得到该元素的枚举
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                //同样再判断
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // Skips loopback addresses and any address whose text contains a colon (IPv6).
                    // ip is reset to null on each skip so the outer loop can tell whether a match
                    // was found.
                    if (!ip.isLoopbackAddress() && !ip.getHostAddress().contains(":"))
                        break;
                    else
                        ip = null;
                }
                // 取到不是回环地址的就退出
                if (ip != null) {
                    break;
                }
            }

        } catch (SocketException e) {
            // getNetworkInterfaces is the only call here declared to throw SocketException, so ip
            // is still null when it is caught.
            e.printStackTrace();
        }
        return ip;
    }


    public static String getResolution() {
        Context context = ApplicationCache.getInstance().getApplicationContext();
        Point point = new Point();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealSize exists from API 17 and includes the system bars; older devices fall back to
        // getSize. Example result: 1080 X 2340.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            manager.getDefaultDisplay().getRealSize(point);
        } else {
            manager.getDefaultDisplay().getSize(point);
        }
        return point.x + " X " + point.y;
    }


    public static String getOperatorOs() {
        // Example: release 10 gives android10. On HarmonyOS the brand name and version follow a
        // comma, with no separator between the two.
        StringBuilder stringBuilder = new StringBuilder("android" + Build.VERSION.RELEASE);
        if (HarmonyOSUtils.isHarmonyOS()) {
            stringBuilder.append(",");
            stringBuilder.append(HarmonyOSUtils.getOsBandName());
            stringBuilder.append(HarmonyOSUtils.getOsVersion());
        }
        return stringBuilder.toString();
    }


}
