/*
 * Writes named log points for the layer's login, init, CDK and pay steps. Each method builds one
 * line from its arguments and sends it through the private log helper. The login() summary prints
 * only userId and loginWay, not the token.
 */
package com.meltevia.integrate.analysis;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.renlara.logcat.LogUtil;

import java.util.Map;

/**
 * Log points of the layer's login, init and pay steps. Like the process events they go to the log,
 * each as "log point: name details", e.g. "log point: absCdkUse 1 u100001".
 */
public class LogPoints {

    public static void absLoginLogStart() {
        log("absLoginLogStart");
    }

    public static void absLoginLogNetStart(LoginResult result) {
        log("absLoginLogNetStart " + login(result));
    }

    public static void absLoginLogResult(LoginResult result, Map<String, Object> extra) {
        log("absLoginLogResult " + login(result) + " " + extra);
    }

    /**
     * state: 2 dialog shown, 1 code accepted, 0 failed.
     */
    public static void absCdkUse(int state, String userId) {
        log("absCdkUse " + state + " " + userId);
    }

    public static void absInitResult(Map<String, Object> extra) {
        log("absInitResult " + extra);
    }

    public static void absPayState(String name, PayParams params, Map<String, Object> extra) {
        // params must not be null, since its getters are called directly. The extra map may be
        // null and then prints as "null".
        log("absPayState " + name + " orderId=" + params.getOrderId() + " gameOrderId=" + params.getGameOrderId()
                + " money=" + params.getMoney() + " " + extra);
    }

    public static void channelLoginLogSuccess(LoginResult result, Map<String, Object> extra) {
        log("channelLoginLogSuccess " + login(result) + " " + extra);
    }

    public static void channelLoginLogFail(int loginWay, Map<String, Object> extra) {
        log("channelLoginLogFail loginWay=" + loginWay + " " + extra);
    }

    public static void gameLog(SubmitExtraDataParams params) {
        // params is also used without a null check; getRoleParams is printed through its own
        // toString.
        log("gameLog code=" + params.getCode() + " role=" + params.getRoleParams());
    }

    private static String login(LoginResult result) {
        // result must not be null. A missing userId prints as userId=null; a full one reads like
        // userId=u100001 loginWay=2.
        return "userId=" + result.getUserId() + " loginWay=" + result.getLoginWay();
    }

    private static void log(String point) {
        LogUtil.d("log point: " + point);
    }
}
