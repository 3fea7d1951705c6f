/*
 * Runs the aggregation-layer login: once an earlier login step yields a LoginResult, absLogin
 * signs its credentials together with device and SDK config fields and posts them to the SDK
 * server. The response is handled on the UI thread by parseLoginResult, which completes the login,
 * shows an activation-code or anti-addiction dialog, or fails. Every outcome funnels into the
 * shared callBack. On success the result passes through PocketUserComponent before
 * GameCallBackHelper notifies the game, while failures go straight to
 * GameCallBackHelper.loginFail. The singleton keeps the latest LoginResult and a failMap, and each
 * failure path must set failMap before invoking callBack.onFailure because onFailure reads it.
 */
package com.meltevia.integrate.helper;

import android.os.Build;
import android.text.TextUtils;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.analysis.LogPoints;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.RealAuthInfo;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.component.PocketUserComponent;
import com.meltevia.integrate.floatview.ActiveDialog;
import com.meltevia.integrate.floatview.SimpleDialog;
import com.meltevia.integrate.network.HttpConnectionUtil;
import com.renlara.gson.JsonUtil;
import com.renlara.logcat.LogUtil;
import com.renlara.network.RequestCallBack;
import com.renlara.network.ThreadManager;
import com.renlara.sdk.common.utils.AppUtils;
import com.renlara.sdk.common.utils.CryptogramUtil;
import com.renlara.sdk.common.utils.DateUtil;
import com.renlara.sdk.common.utils.DeviceUtil;
import com.renlara.sdk.common.utils.NetWorkUtil;
import com.renlara.sdk.common.utils.ResourceUtil;
import com.renlara.sdk.data.config.Constants;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {

    /**
     * Captured once in the constructor. The helper keeps using this SDKConfigData instance for the
     * login URL, the signature and mergeParam.
     */
    private final SDKConfigData configData;

    private static LoginHelper instance;

    /**
     * Set by absLogin and then mutated in place by parseResult. callBack and backSuccess read its
     * login way and pass it to the log points, so it must refer to the login currently in flight.
     */
    private LoginResult loginResult;

    // 埋点用的失败信息
    private Map<String, Object> failMap;

    public static LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    private LoginHelper() {
        configData = SDKMeltevia.getInstance().getSDKParams();
    }

    /**
     * 开始渠道登录
     */
    public void absLogin(LoginResult result) {
        // Stored first because every callback reached later, including onFailure from the network
        // layer, reads this field rather than the argument.
        loginResult = result;

        // 结构层登录开始
        AbsProcessEventHelper.trackProcessEvent(35000);

        LogPoints.absLoginLogNetStart(result);

        Map<String, Object> login_params = new HashMap<>();
        login_params.put("loginMethod", result.getLoginWay());
        login_params.put("thirdUserId", result.getUserId());
        login_params.put("thirdToken", result.getToken());
        login_params.put("exInfo", result.getExInfo());

        // 增加实名认证数据
        RealAuthInfo realAuthInfo = result.getRealAuthInfo();
        if (realAuthInfo != null) {
            String value = JsonUtil.toJson(realAuthInfo);
            login_params.put("realAuthInfo", value);
        }

        // Must run before the signature is built, because it supplies the packageId, timestamp and
        // appId that the signature string reads back from the map.
        mergeParam(login_params);

        // Fields are concatenated without separators in this fixed order. For example, packageId
        // 12, token t, userId u, timestamp 1000, appId 3 and appKey k give "12tu10003k" before
        // MD5. A null map value is concatenated as the text "null".
        String md5Str = login_params.get("packageId") + result.getToken() + result.getUserId() +
                login_params.get("timestamp") + login_params.get("appId") +
                configData.getValue("appKey");

        login_params.put("sign", CryptogramUtil.encryptMD5(md5Str));

        String url = getLoginUrl();
        LogUtil.e("abstract login " + " URL :" + url);


        HttpConnectionUtil.asyncConnect(SDKMeltevia.getInstance().getContext(), url, login_params,
                HttpConnectionUtil.HttpMethod.POST, new HttpConnectionUtil.HttpConnectionCallback() {

                    @Override
                    public void onFault(final String errorMsg) {
                        // Both network callbacks hop to the UI thread, so callBack, the dialogs
                        // and GameCallBackHelper always run there.
                        ThreadManager.getInstance().runOnUIThread(() -> {
                            // failMap is filled before onFailure runs, because onFailure passes it
                            // to LogPoints and to GameCallBackHelper.
                            failMap = Constants.getFailExtraMap(7, errorMsg);
                            callBack.onFailure(111101, errorMsg);
                        });
                    }

                    @Override
                    public void onComplete(final String response) {
                        ThreadManager.getInstance().runOnUIThread(() -> parseLoginResult(response, result));
                    }
                });

    }

    /**
     * 处理登录结果
     *
     * @param loginResult 原始结果
     */
    private void parseLoginResult(String result, LoginResult loginResult) {
        try {
            LogUtil.d("abstract login result：" + result);
            // A body that is not JSON, or that has no "code" field, throws here; the catch block
            // then reports it as failure 111101.
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // Code 200 completes the login. Codes 5005 and 5006 open the activation dialog as type
            // 0 and type 1. Codes 205001 and 205002 show the anti-addiction notice, each with its
            // own message. Any other code fails with 111102, and the code is included in the
            // message.
            if (code == 200) {
                callBack.onSuccess(parseResult(jsonObject, loginResult));
            } else if (code == 5005) {
                showActiveDialog(0, parseResult(jsonObject, loginResult));
            } else if (code == 5006) {
                showActiveDialog(1, parseResult(jsonObject, loginResult));
            } else if (code == 205001) {
                showAntiAddictDialog(code, ResourceUtil.getString(SDKMeltevia.getInstance().getContext(), "real_auth_no_name"));
            } else if (code == 205002) {
                showAntiAddictDialog(code, ResourceUtil.getString(SDKMeltevia.getInstance().getContext(), "real_auth_not_adult"));
            } else {
                failMap = Constants.getFailExtraMap(2, "sdk server code is" + code);
                callBack.onFailure(111102, "sdk server code is" + code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The raw response body goes into failMap for analytics, while the game receives the
            // exception text.
            failMap = Constants.getFailExtraMap(6, result);
            callBack.onFailure(111101, e.toString());
        }
    }

    /**
     * Copies fields from the response's "data" object onto the given LoginResult and returns that
     * same instance, so absLogin's stored result is updated too. Fields that are absent become
     * empty strings or 0 through optString and optInt. A "data" value that is missing or is not an
     * object fails to parse and throws JSONException to the caller.
     */
    private static LoginResult parseResult(JSONObject jsonObject, final LoginResult loginResult) throws JSONException {
        String dataStr = jsonObject.optString("data");
        JSONObject dataJson = new JSONObject(dataStr);
        String userId = dataJson.optString("thirdUserId");
        String token = dataJson.optString("token");
        int loginWay = dataJson.optInt("loginMethod");
        String bindArray = dataJson.optString("bindAccArray");
        final String exInfo = dataJson.optString("exInfo");
        loginResult.setExInfo(exInfo);
        loginResult.setUserId(userId);
        loginResult.setChannelUserId(dataJson.optString("channelUserId"));
        loginResult.setToken(token);
        loginResult.setLoginWay(loginWay);
        loginResult.setBindAccArray(bindArray);
        return loginResult;
    }

    /**
     * 防沉迷提示弹框
     */
    private void showAntiAddictDialog(int code, String message) {
        // This switch is read from MelteviaSDK.getData, not from configData. Only the exact value
        // "0" suppresses the dialog, and in that case login fails at once with 111104.
        String blockShow = MelteviaSDK.getData(SDKMeltevia.getInstance().getContext()).getValue("clientAntiaddictionShow");
        if ("0".equals(blockShow)) {
            failMap = Constants.getFailExtraMap(2, "sdk server code is" + code);
            callBack.onFailure(111104, "sdk server code is" + code);
            return;
        }
        // Otherwise the login fails only after the user confirms the dialog, with code 111101.
        SimpleDialog simpleDialog = new SimpleDialog(SDKMeltevia.getInstance().getContext());
        simpleDialog.setTitle(SDKMeltevia.getInstance().getContext().getString(com.meltevia.integrate.R.string.kind_tips))
                .setTips(message).setConfirmClick(() -> {
            failMap = Constants.getFailExtraMap(2, "sdk server code is" + code);
            callBack.onFailure(111101, "sdk server code is" + code);
            simpleDialog.dismiss();
        }).show();
    }

    /**
     * 展示激活码弹框
     */
    private void showActiveDialog(int type, final LoginResult loginResult) {
        // Point 2 is recorded when the dialog is shown; the callbacks below record 1 for success
        // and 0 for failure.
        LogPoints.absCdkUse(2, loginResult.getUserId());
        ActiveDialog activeDialog = new ActiveDialog(SDKMeltevia.getInstance().getContext(), type);
        activeDialog.setShowActiveDialogCallback(new ActiveDialog.IShowActiveDialogCallback() {
            @Override
            public void success() {
                LogPoints.absCdkUse(1, loginResult.getUserId());
                callBack.onSuccess(loginResult);
            }

            @Override
            public void fail() {
                // A failed activation is only recorded here; callBack is not invoked on this
                // branch.
                LogPoints.absCdkUse(0, loginResult.getUserId());
            }
        });
        activeDialog.show();
    }

    private void backSuccess(LoginResult result) {
        // Event 37000 is tracked before handing off to PocketUserComponent. Event 38000 is tracked
        // after the component answers, with either a success map or a failure map.
        AbsProcessEventHelper.trackProcessEvent(37000);
        PocketUserComponent.getInstance().loginSuccess(result, new LoginExCallback() {
            @Override
            public void loginExSuccess(LoginResult loginResult) {
                AbsProcessEventHelper.trackProcessEvent(38000, Constants.getSuccessExtraMap());
                GameCallBackHelper.loginSuccess(loginResult);
            }

            @Override
            public void loginExFail(int failCode, String errMsg) {
                AbsProcessEventHelper.trackProcessEvent(38000, Constants.getFailExtraMap(failCode, errMsg));
                failMap = Constants.getFailExtraMap(4, errMsg);
                // Uses the login way of the stored loginResult field, not of any result from the
                // component.
                GameCallBackHelper.loginFail(loginResult.getLoginWay(), failCode, errMsg, failMap);
            }
        });
    }

    private String getLoginUrl() {
        String urlOld = "client/abstract/userAdd";
        String urlNew = "user-abstract/abstract/user/login/v1";
        // The first character of sdkAbstractVersion picks the endpoint. "2.1.0" gives 2, which is
        // above 1, so the new path is used. "1.9" uses the old path, and so does an unparsable
        // first character such as in "v2", as well as a null or empty value.
        String versionCode = configData.getValue("sdkAbstractVersion");
        // The path is appended to gameUrl with no separator handling, so a base of "host/" yields
        // "host/client/abstract/userAdd".
        StringBuilder url = new StringBuilder(configData.getValue("gameUrl"));
        if (versionCode == null) {
            // 默认旧地址
            url.append(urlOld);
            return url.toString();
        }
        if (versionCode.length() <= 0) {
            // 默认旧地址
            url.append(urlOld);
            return url.toString();
        }
        try {
            String head = versionCode.substring(0, 1);
            int headNumber = Integer.parseInt(head);
            if (headNumber > 1) {
                url.append(urlNew);
            } else {
                url.append(urlOld);
            }
        } catch (Exception e) {
            e.printStackTrace();
            url.append(urlOld);
            return url.toString();
        }
        return url.toString();
    }

    /**
     * Single funnel for every login outcome. Both branches log with the stored loginResult, track
     * event 36000, and then continue to backSuccess or to GameCallBackHelper.loginFail.
     */
    private final RequestCallBack<LoginResult> callBack = new RequestCallBack<LoginResult>() {
        @Override
        public void onSuccess(LoginResult data) {
            LogUtil.d("====聚合层登录成功====" + JsonUtil.toJson(data));

            LogPoints.absLoginLogResult(loginResult, Constants.getSuccessExtraMap());

            // 结构层登录成功
            AbsProcessEventHelper.trackProcessEvent(36000, Constants.getSuccessExtraMap());
            backSuccess(data);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            LogUtil.d("====聚合层登录失败====:" + errorCode + "," + errorMsg);

            // failMap must already have been set by whoever called onFailure. The 36000 event
            // below gets a separate map built from errorCode and errorMsg.
            LogPoints.absLoginLogResult(loginResult, failMap);

            // 结构层登录失败
            AbsProcessEventHelper.trackProcessEvent(36000, Constants.getFailExtraMap(errorCode, errorMsg));
            GameCallBackHelper.loginFail(loginResult.getLoginWay(), errorCode, errorMsg, failMap);
        }
    };

    /**
     * 合并sdk参数 (PayHelper sends them with its orders too)
     */
    void mergeParam(Map<String, Object> params) {
        // appId, packageId and channelId are put even when the config returns null. The two
        // version fields are skipped only when null, and the child and sub channel fields are
        // skipped whenever they are empty.
        String appId = configData.getValue("appId");
        String sdkVersion = configData.getValue("sdkVersion");
        String sdkAbstractVersion = configData.getValue("sdkAbstractVersion");
        String packageId = configData.getValue("packageId");
        String channelId = configData.getValue("channelId");

        String childChannelId = configData.getValue("childChannelId");
        String childChannelName = configData.getValue("childChannelName");
        String subChannelId = configData.getValue("subChannelId");
        String subChannelName = configData.getValue("subChannelName");
        params.put("appId", appId);
        params.put("packageId", packageId);
        params.put("channelId", channelId);
        params.put("source", 1);

        if (sdkVersion != null) {
            params.put("sdkVersion", sdkVersion);
        }

        if (sdkAbstractVersion != null) {
            params.put("sdkAbstractVersion", sdkAbstractVersion);
        }

        if (!TextUtils.isEmpty(childChannelId)) {
            params.put("childChannelId", childChannelId);
        }
        if (!TextUtils.isEmpty(childChannelName)) {
            params.put("childChannelName", childChannelName);
        }
        if (!TextUtils.isEmpty(subChannelId)) {
            params.put("subChannelId", subChannelId);
        }
        if (!TextUtils.isEmpty(subChannelName)) {
            params.put("subChannelName", subChannelName);
        }

        params.put("version", AppUtils.getVersionName());
        // 当前网络类型 0=wifi 1=其他网络
        params.put("network", !NetWorkUtil.isWifiConnect() ? 1 : 0);

        // 机型
        params.put("model", Build.MODEL);
        //品牌
        params.put("brand", Build.BRAND);
        // 厂商
        params.put("manufacturer", Build.MANUFACTURER);

        params.put("operatorOs", DeviceUtil.getOperatorOs());
        params.put("deviceNo", DeviceUtil.getImei());
        params.put("device", DeviceUtil.getDeviceInfo());
        String dateStr = DateUtil.getTimeStringFormat(new Date(),
                "yyyy-MM-dd HH:mm:ss");
        params.put("clientTime", dateStr);
        // Each call stamps a fresh epoch-millisecond Long, and this is the timestamp that feeds
        // the signature built in absLogin.
        params.put("timestamp", System.currentTimeMillis());
        params.put("packageName", AppUtils.getPackageName());
        params.put("isp", NetWorkUtil.getNetOperator());
        params.put("resolution", DeviceUtil.getResolution());
        params.put("tz", DateUtil.getTz());
    }

}
