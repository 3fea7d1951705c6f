/*
 * Turns a framework payment request into a UCGameSdk.pay call. pay rejects a null PayParams.
 * payNineGame then reads the server-prepared order fields from the JSON in getoExInfo, copies them
 * into SDKParams with signType fixed to MD5, and starts the channel payment. The outcome arrives
 * later through LifeCycleHelper's events.
 */
package com.renlara.ronghe.aligames.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.ronghe.aligames.interfaces.PayInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 描述:   支付辅助类
 * </p>
 *
 */
public class PayHelper implements PayInterface {

    private static PayHelper instance;

    /**
     * Error code used for a null request and for any exception thrown while building or starting
     * the payment.
     */
    private static final int UNKNOWN_ERROR = 111101; // 参数为null

    public static PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }

        return instance;
    }


    @Override
    public void pay(final Activity context, final PayParams param) {

        if (null == param) {
            SDKHelper.payFail(UNKNOWN_ERROR, "param is null");
            return;
        }

        payNineGame(context, param);
    }

    // UC渠道
    private  void payNineGame(Activity activity,PayParams payParams) {

        try {
            SDKParams sdkParams = new SDKParams();
            // An empty exInfo means there is no prepared order data. It is reported as payFail
            // with code -1 before any JSON parsing.
            String exInfoStr = payParams.getoExInfo();
            if (TextUtils.isEmpty(exInfoStr)) {
                SDKHelper.payFail(-1,"integreat makeOrder fail ");
                return;
            }
            JSONObject exInfo = new JSONObject(exInfoStr);
            // Each field is required: getString throws JSONException for a missing key. The catch
            // below turns that into payFail(UNKNOWN_ERROR, message), so the channel is never
            // called with partial parameters.
            sdkParams.put("callbackInfo", exInfo.getString("callbackInfo"));
            sdkParams.put("notifyUrl", exInfo.getString("notifyUrl"));
            sdkParams.put("amount", exInfo.getString("amount"));
            sdkParams.put("cpOrderId", exInfo.getString("cpOrderId"));
            sdkParams.put("accountId", exInfo.getString("accountId"));
            sdkParams.put("signType", "MD5");
            sdkParams.put("sign", exInfo.getString("sign"));
            Log.e("===",sdkParams.toString());
            // Returning normally only means the payment UI was started. Success or cancellation is
            // decided later by the order-created and payment-closed events.
            UCGameSdk.defaultSdk().pay(activity,sdkParams);
        } catch (AliLackActivityException | AliNotInitException | JSONException e) {
            e.printStackTrace();
            SDKHelper.payFail(UNKNOWN_ERROR, e.getMessage());
        }

    }


}
