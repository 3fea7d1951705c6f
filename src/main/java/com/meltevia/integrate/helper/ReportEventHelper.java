/*
 * Reports a game event to the SDK server's role report endpoint as a fire-and-forget POST.
 * reportEvent adds app identifiers and the event type to the caller's map. mergeMap then fills in
 * device, version and channel fields and signs the result, and connectNet sends it. The outcome is
 * only logged. The endpoint is built from the configured gameUrl with its trailing slashes
 * removed.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.network.HttpConnectionUtil;
import com.renlara.logcat.LogUtil;
import com.renlara.sdk.common.utils.AppUtils;
import com.renlara.sdk.common.utils.CryptogramUtil;
import com.renlara.sdk.common.utils.DateUtil;
import com.renlara.sdk.common.utils.DeviceUtil;
import com.renlara.sdk.common.utils.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEventHelper {

    /**
     * Captured when the singleton is created, and used for the ids, the versions, the app key and
     * the base URL.
     */
    private final SDKConfigData configData;

    private static ReportEventHelper instance;


    public static ReportEventHelper getInstance() {
        if (instance == null) {
            instance = new ReportEventHelper();
        }
        return instance;
    }

    private ReportEventHelper() {
        configData = SDKMeltevia.getInstance().getSDKParams();
    }

    /**
     * 上报游戏事件
     */
    public void reportEvent(int type, HashMap<String, Object> map) {

        // appId and packageId are sent as ints, so both config values must be decimal integer
        // text; otherwise Integer.parseInt throws out of reportEvent before anything is sent. The
        // caller's map is modified in place.
        map.put("appId", Integer.parseInt(configData.getValue("appId")));
        map.put("packageId", Integer.parseInt(configData.getValue("packageId")));
        map.put("appName", AppUtils.getAppName());
        map.put("type", type);

        connectNet(SDKMeltevia.getInstance().getContext(), getReportEventUrl(), mergeMap(map));

    }


    private HashMap<String, Object> mergeMap(HashMap<String, Object> map) {
        // 当前网络类型 0=wifi 1=其他网络
        map.put("network", !NetWorkUtil.isWifiConnect() ? 1 : 0);

        // 机型
        map.put("model", Build.MODEL);
        map.put("operatorOs", DeviceUtil.getOperatorOs());
        map.put("deviceNo", DeviceUtil.getImei());
        map.put("device", DeviceUtil.getDeviceInfo());
        map.put("version", AppUtils.getVersionName());
        // Put even when null, unlike sdkAbstractVersion just below.
        map.put("sdkVersion", configData.getValue("sdkVersion"));
        map.put("source", 1);

        String sdkAbstractVersion = configData.getValue("sdkAbstractVersion");
        if (sdkAbstractVersion != null) {
            map.put("sdkAbstractVersion", sdkAbstractVersion);
        }


        String childChannelId = configData.getValue("childChannelId");
        String childChannelName = configData.getValue("childChannelName");
        if (!TextUtils.isEmpty(childChannelId)) {
            map.put("childChannelId", childChannelId);
        }
        if (!TextUtils.isEmpty(childChannelName)) {
            map.put("childChannelName", childChannelName);
        }

        String subChannelId = configData.getValue("subChannelId");
        String subChannelName = configData.getValue("subChannelName");
        if (!TextUtils.isEmpty(subChannelId)) {
            map.put("subChannelId", subChannelId);
        }
        if (!TextUtils.isEmpty(subChannelName)) {
            map.put("subChannelName", subChannelName);
        }

        String dateStr = DateUtil.getTimeStringFormat(new Date(),
                "yyyy-MM-dd HH:mm:ss");
        map.put("clientTime", dateStr);
        map.put("timestamp", System.currentTimeMillis());
        map.put("packageName", AppUtils.getPackageName());
        map.put("isp", NetWorkUtil.getNetOperator());
        map.put("resolution", DeviceUtil.getResolution());
        map.put("tz", DateUtil.getTz());
        map.put("brand", Build.BRAND);
        map.put("manufacturer", Build.MANUFACTURER);

        // The leading empty string makes + concatenate the map values as text. For example,
        // packageId 12, timestamp 1000, source 1, appId 3 and appKey k give "12100013k" before
        // MD5. All four values are put earlier in this method or in reportEvent, so the signature
        // must be computed last.
        String md5Str = "" + map.get("packageId") + map.get("timestamp")
                + map.get("source") + map.get("appId") + configData.getValue("appKey");

        map.put("sign", CryptogramUtil.encryptMD5(md5Str));

        return map;
    }

    private void connectNet(final Activity context, final String url, final Map<String, Object> map) {
        LogUtil.e("abstract reportEvent url:" + url);

        HttpConnectionUtil.asyncConnect(context, url, map, HttpConnectionUtil.HttpMethod.POST, new HttpConnectionUtil.HttpConnectionCallback() {

            @Override
            public void onComplete(final String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when "code" is missing, so such a response is treated like
                    // any other non-200 reply and routed to onFault.
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        LogUtil.e("Integrate SDK reportEvent success:" + result);
                    } else {
                        onFault(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFault(e.toString());
                }
            }

            @Override
            public void onFault(final String errorMsg) {
                // Failures are only logged: nothing is retried and no caller is notified.
                LogUtil.e("Integrate SDK reportEvent Fail msg:" + errorMsg);
            }
        });
    }


    private String getReportEventUrl() {
        String path = "user-abstract/abstract/roleInfo/roleReport";
        if (TextUtils.isEmpty(path)) {
            return getBaseUrl();
        }
        // The fixed path is relative, so a slash is prefixed and the base URL prepended. For
        // example, gameUrl "host//" is trimmed to "host", and the result is
        // "host/user-abstract/abstract/roleInfo/roleReport".
        if (!path.startsWith("http") && !path.startsWith("https")) {
            if (!path.startsWith("/")) {
                path = "/" + path;
            }
            path = getBaseUrl() + path;
        }
        return path;
    }

    protected String getBaseUrl() {
        String gameUrl = configData.getValue("gameUrl");
        // 去掉url结尾的斜杠
        while (gameUrl.endsWith("/")) {
            gameUrl = gameUrl.substring(0, gameUrl.length() - 1);
        }
        return gameUrl;
    }

}
