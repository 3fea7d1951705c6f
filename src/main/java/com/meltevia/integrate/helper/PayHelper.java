/*
 * Drives an aggregated payment: createOrder signs the game's order fields and posts them,
 * parseOrder writes the server's order into the same params object and passes it to
 * PocketPayComponent, and gameCoinPayment reports success from the params kept through
 * setPayParam. finishOrder and finishExceptionOrder post requests signed by signedParams. Server
 * answers arrive on a worker thread, and any answer that reaches the game or a callback is first
 * posted to the UI thread. Every signature covers the settings' appKey, which is never itself put
 * in a request.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.FinishOrderParams;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.callback.FinishOrderCallback;
import com.meltevia.integrate.component.PocketPayComponent;
import com.meltevia.integrate.network.HttpConnectionUtil;
import com.renlara.logcat.LogUtil;
import com.renlara.network.ThreadManager;
import com.renlara.sdk.common.utils.CryptogramUtil;
import com.renlara.sdk.data.config.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layer's side of a payment: makes the order on the aggregation server, hands it to the
 * channel's pay, completes it after the channel's success, and finishes or closes orders on the
 * server. Keeps the params of the current payment, which the fail and cancel reports read.
 */
public class PayHelper {

    private static PayHelper instance;

    /**
     * The current payment, which gameCoinPayment reads. Each setPayParam call overwrites it.
     */
    private PayParams payParams;

    public static PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    public void setPayParam(PayParams payParams) {
        this.payParams = payParams;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    /**
     * Adds the channel the order is made for; returns the same params.
     */
    public PayParams appendChannelPayInfo(PayParams params) {
        // Changes the passed object itself; createOrder later sends the channelId written here.
        params.setChannelId(config().getValue("channelId"));
        return params;
    }

    /**
     * Makes the order for the logged-in user. On code 200 the params get the server's order id
     * (orderId; the game's stays in gameOrderId) and order data (oExInfo), then go to the
     * channel's pay. Any other code, or a failed request, is a pay failure.
     */
    public void createOrder(final Activity activity, final PayParams params) {
        SDKConfigData config = config();
        LoginResult login = MelteviaState.getInstance().getResult();
        // With no login result, userId stays null, and the form encoding sends it as the text
        // null.
        String userId = login == null ? null : login.getUserId();
        RoleParams role = params.getRoleParams();

        Map<String, Object> map = new HashMap<>();
        // Adds the shared request fields. The signature below reads packageId, timestamp and appId
        // from this map, so this call must come before it.
        LoginHelper.getInstance().mergeParam(map);
        map.put("channelId", params.getChannelId());
        map.put("userId", userId);
        map.put("gameOrderId", params.getGameOrderId());
        map.put("productId", params.getProductId());
        map.put("productName", params.getProductName());
        map.put("money", params.getMoney());
        map.put("count", params.getCount());
        map.put("coinType", params.getCoinType());
        map.put("roleId", role == null ? null : role.getRoleId());
        map.put("serverId", role == null ? null : role.getServerId());
        map.put("gameExInfo", params.getGameExInfo());
        // Joined with no separator, as LoginHelper does; a missing value joins as "null".
        String md5Str = "" + map.get("packageId") + userId + params.getGameOrderId() + params.getMoney()
                + map.get("timestamp") + map.get("appId") + config.getValue("appKey");
        // With packageId p1, userId u9, gameOrderId g7, money 600, timestamp 1000, appId a3 and
        // appKey k, the MD5 input is p1u9g76001000a3k. The order of the pieces is fixed by the
        // concatenation above.
        map.put("sign", CryptogramUtil.encryptMD5(md5Str));

        // The path is appended with no separator added, so gameUrl needs its own trailing slash.
        String url = config.getValue("gameUrl") + "pay-abstract/abstract/order/create";
        LogUtil.e("abstract create order URL :" + url);
        HttpConnectionUtil.asyncConnect(activity, url, map, HttpConnectionUtil.HttpMethod.POST,
                new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void onComplete(String result) {
                        // Moves to the UI thread before any game or channel code runs, on success
                        // and on failure alike.
                        ThreadManager.getInstance().runOnUIThread(() -> parseOrder(activity, params, result));
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // A transport failure or a non-200 HTTP status: pay fails with 111101 and
                        // the error text.
                        ThreadManager.getInstance().runOnUIThread(() ->
                                GameCallBackHelper.payFail(111101, errorMsg, Constants.getFailExtraMap(7, errorMsg)));
                    }
                });
    }

    private void parseOrder(Activity activity, PayParams params, String result) {
        LogUtil.d("abstract create order result：" + result);
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            if (code != 200) {
                // The server answered but refused the order: for example, code 500 with msg "busy"
                // gives "sdk server code is500 busy", reported as 111102.
                String msg = "sdk server code is" + code + " " + json.optString("msg");
                GameCallBackHelper.payFail(111102, msg, Constants.getFailExtraMap(2, msg));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            // orderId now holds the server's id. A missing orderId or oExInfo throws
            // JSONException, which ends as 111101 with the raw body.
            params.setOrderId(data.getString("orderId"));
            params.setoExInfo(data.getString("oExInfo"));
        } catch (JSONException e) {
            GameCallBackHelper.payFail(111101, e.toString(), Constants.getFailExtraMap(6, result));
            return;
        }
        // Reached only after a 200 answer with both fields read; the params now carry the server
        // order into the channel's pay.
        PocketPayComponent.getInstance().pay(activity, params);
    }

    /**
     * The channel has been paid: the kept order is complete and the game is told. The channel's
     * own params carry nothing the order needs.
     */
    public void gameCoinPayment(PayParams channelParams) {
        // Reads the field set through setPayParam, not channelParams, so that field must have been
        // set for this payment. With none set, getOrderId throws NullPointerException.
        LogUtil.d("abstract order paid: " + payParams.getOrderId());
        GameCallBackHelper.paySuccess(payParams);
    }

    /**
     * Marks a delivered order finished on the server. The callback runs on the UI thread:
     * finishSuccess with the server's data, or finishFail with the server's code (111101 when the
     * request or its answer fails).
     */
    public void finishOrder(Activity activity, FinishOrderParams params, final FinishOrderCallback callback) {
        // The signature covers the order id alone.
        Map<String, Object> map = signedParams("orderId", params.getOrderId());
        String url = config().getValue("gameUrl") + "pay-abstract/abstract/order/finish";
        HttpConnectionUtil.asyncConnect(activity, url, map, HttpConnectionUtil.HttpMethod.POST,
                new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void onComplete(String result) {
                        ThreadManager.getInstance().runOnUIThread(() -> {
                            LogUtil.d("abstract finish order result：" + result);
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                if (code == 200) {
                                    // optString gives an empty string when data is absent.
                                    callback.finishSuccess(json.optString("data"));
                                } else {
                                    // The server's own code is passed through, so finishFail can
                                    // receive any code other than 200.
                                    callback.finishFail(code, json.optString("msg"));
                                }
                            } catch (JSONException e) {
                                // Reached when the body is not JSON or lacks an int code.
                                callback.finishFail(111101, e.toString());
                            }
                        });
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ThreadManager.getInstance().runOnUIThread(() -> callback.finishFail(111101, errorMsg));
                    }
                });
    }

    /**
     * Closes an order that will not be paid (finishType 10 user cancel, 11 anti-addiction block).
     * The answer is only logged.
     */
    public void finishExceptionOrder(Activity activity, String orderId, int finishType, String reason, String exInfo) {
        Map<String, Object> map = signedParams("orderId", orderId);
        // finishType, reason and exInfo are added after signing, so the sign does not cover them.
        map.put("finishType", finishType);
        map.put("reason", reason);
        map.put("exInfo", exInfo);
        String url = config().getValue("gameUrl") + "pay-abstract/abstract/order/finishException";
        HttpConnectionUtil.asyncConnect(activity, url, map, HttpConnectionUtil.HttpMethod.POST,
                new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void onComplete(String result) {
                        // Runs on the worker thread. Nothing here touches the UI, so no post is
                        // needed.
                        LogUtil.e("abstract finishExceptionOrder " + orderId + " result:" + result);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        LogUtil.e("abstract finishExceptionOrder " + orderId + " fail:" + errorMsg);
                    }
                });
    }

    /**
     * The settings' appId and packageId, a timestamp and the one value the request is about (an
     * order id, an activation code), signed: MD5 of packageId + value + timestamp + appId + appKey.
     */
    public Map<String, Object> signedParams(String name, String value) {
        SDKConfigData config = config();
        Map<String, Object> map = new HashMap<>();
        map.put("appId", config.getValue("appId"));
        map.put("packageId", config.getValue("packageId"));
        // Milliseconds since the epoch, stored as a Long. The same value is both sent and signed.
        map.put("timestamp", System.currentTimeMillis());
        map.put(name, value);
        String md5Str = "" + map.get("packageId") + value + map.get("timestamp") + map.get("appId")
                + config.getValue("appKey");
        // Example: packageId p1, value o5, timestamp 1000, appId a3 and appKey k give the MD5
        // input p1o51000a3k. The field name is not part of it.
        map.put("sign", CryptogramUtil.encryptMD5(md5Str));
        return map;
    }

    /**
     * Read again on every call, so settings replaced on SDKMeltevia reach the next request.
     */
    private static SDKConfigData config() {
        return SDKMeltevia.getInstance().getSDKParams();
    }
}
