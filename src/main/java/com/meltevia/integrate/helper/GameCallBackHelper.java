/*
 * Forwards the outcomes of the SDK's init, login and pay flows to the callbacks the game
 * registered with SDKMeltevia's listener manager, then records each outcome for analytics. Every
 * method follows the same order: first it updates shared state where needed, then it calls the
 * game's callback if one is registered and otherwise logs an error, and last it tracks a process
 * event. The init and pay outcomes also write a log point. Pay failure and cancel do not take the
 * order as an argument; they read the current order from PayHelper.
 */
package com.meltevia.integrate.helper;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.analysis.LogPoints;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.logcat.LogUtil;
import com.renlara.sdk.data.config.Constants;

import java.util.Map;

/**
 * 回调给游戏
 */
public class GameCallBackHelper {

    /**
     * Resolved once, when the class is first initialized. If the manager is null at that moment,
     * every method here only logs an error instead of calling the game, because this final field
     * is never reassigned.
     */
    private static final SDKListenerManager listenerManager = SDKMeltevia.getInstance().getListenerManager();

    /**
     * 初始化成功
     */
    public static void initSuccess() {
        // The SDK is marked initialized before the game is notified, so code the game runs inside
        // initSuccess already sees the SDK as initialized.
        MelteviaState.getInstance().setInit(true);
        if (listenerManager != null && listenerManager.getInitCallBack() != null) {
            listenerManager.getInitCallBack().initSuccess();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getInitCallBack() == null");
        }

        // Success and failure share event code 19000, and only the extra map tells them apart.
        // Login uses the same pattern with 39000 and pay with 59000.
        AbsProcessEventHelper.trackProcessEvent(19000, Constants.getSuccessExtraMap());

        LogPoints.absInitResult(Constants.getSuccessExtraMap());



    }

    /**
     * 初始化失败
     */
    public static void initFail(int errorCode, String errorMsg, Map<String, Object> failMap) {
        // Unlike initSuccess, a failure leaves the init flag in MelteviaState untouched.
        if (listenerManager != null && listenerManager.getInitCallBack() != null) {
            listenerManager.getInitCallBack().initFail(errorCode, errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getInitCallBack() == null");
        }

        // failMap comes from the caller and is passed unchanged to both the event tracker and the
        // log point.
        AbsProcessEventHelper.trackProcessEvent(19000, failMap);

        LogPoints.absInitResult(failMap);



    }

    /**
     * 登录成功
     */
    public static void loginSuccess(LoginResult loginResult) {
        // Stored before the game is notified, so the game's loginSuccess can read the result back
        // from MelteviaState.
        MelteviaState.getInstance().setResult(loginResult);
        if (listenerManager != null && listenerManager.getLoginCallBack() != null) {
            listenerManager.getLoginCallBack().loginSuccess(loginResult);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getLoginCallBack() == null");
        }

        AbsProcessEventHelper.trackProcessEvent(39000, Constants.getSuccessExtraMap());



    }

    /**
     * 登录失败
     */
    public static void loginFail(int loginWay, int errorCode, String errorMsg, Map<String, Object> failMap) {
        if (listenerManager != null && listenerManager.getLoginCallBack() != null) {
            // The game receives the message with a fixed prefix: an errorMsg of "timeout" arrives
            // as "intergrate user add fail:timeout".
            listenerManager.getLoginCallBack().loginFail(loginWay, errorCode, "intergrate user add fail:" + errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getLoginCallBack() == null");
        }

        AbsProcessEventHelper.trackProcessEvent(39000, failMap);



    }

    /**
     * 支付成功
     */
    public static void paySuccess(PayParams payParams) {
        if (listenerManager != null && listenerManager.getPayCallBack() != null) {
            // The game receives the order id as the JSON string built by
            // PayParams.orderIdJsonString, not the PayParams object itself.
            listenerManager.getPayCallBack().paySuccess(payParams.orderIdJsonString());
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getPayCallBack() == null");
        }

        AbsProcessEventHelper.trackProcessEvent(59000, Constants.getSuccessExtraMap());

        LogPoints.absPayState("abstract_clientchargeresult", payParams, Constants.getSuccessExtraMap());
    }

    /**
     * 支付失败
     */
    public static void payFail(int errorCode, String errorMsg, Map<String, Object> failMap) {
        // The order is taken from PayHelper's current PayParams, so this reports on whichever
        // order PayHelper holds at the moment of the call.
        PayParams payParams = PayHelper.getInstance().getPayParams();
        if (listenerManager != null && listenerManager.getPayCallBack() != null) {
            listenerManager.getPayCallBack().payFail(payParams.getPayWay(), errorCode, errorMsg, payParams.getOrderId());
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getPayCallBack() == null");
        }

        AbsProcessEventHelper.trackProcessEvent(59000, failMap);

        LogPoints.absPayState("abstract_clientchargeresult", payParams, failMap);
    }

    /**
     * 支付取消
     */
    public static void payCancel() {
        PayParams payParams = PayHelper.getInstance().getPayParams();
        if (listenerManager != null && listenerManager.getPayCallBack() != null) {
            // Both payCancel overloads are invoked: the no-argument one first, then the one
            // carrying the order id JSON.
            listenerManager.getPayCallBack().payCancel();
            listenerManager.getPayCallBack().payCancel(payParams.orderIdJsonString());
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getPayCallBack() == null");
        }

        AbsProcessEventHelper.trackProcessEvent(59000, Constants.getCancelExtraMap());

        LogPoints.absPayState("abstract_clientchargeresult", payParams, Constants.getCancelExtraMap());

        // After the callback and the analytics calls, the cancelled order is also closed through
        // SDKMeltevia.finishExceptionOrder with code 10 and reason "user cancel".
        SDKMeltevia.getInstance().finishExceptionOrder(payParams.getOrderId(), 10, "user cancel", "");

    }

}
