package com.meltevia.integrate.analysis;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.renlara.logcat.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Log points of the layer's login, init and pay steps. Like the process events they go to the log
 * and to a short in-memory list, each as "name details", e.g. "absCdkUse 1 u100001".
 */
public class LogPoints {

    private static final int MAX_KEPT = 500;

    private static final List<String> points = new ArrayList<>();

    public static void absLoginLogStart() {
        keep("absLoginLogStart");
    }

    public static void absLoginLogNetStart(LoginResult result) {
        keep("absLoginLogNetStart " + login(result));
    }

    public static void absLoginLogResult(LoginResult result, Map<String, Object> extra) {
        keep("absLoginLogResult " + login(result) + " " + extra);
    }

    /**
     * state: 2 dialog shown, 1 code accepted, 0 failed.
     */
    public static void absCdkUse(int state, String userId) {
        keep("absCdkUse " + state + " " + userId);
    }

    public static void absInitResult(Map<String, Object> extra) {
        keep("absInitResult " + extra);
    }

    public static void absPayState(String name, PayParams params, Map<String, Object> extra) {
        keep("absPayState " + name + " orderId=" + params.getOrderId() + " gameOrderId=" + params.getGameOrderId()
                + " money=" + params.getMoney() + " " + extra);
    }

    public static void channelLoginLogSuccess(LoginResult result, Map<String, Object> extra) {
        keep("channelLoginLogSuccess " + login(result) + " " + extra);
    }

    public static void channelLoginLogFail(int loginWay, Map<String, Object> extra) {
        keep("channelLoginLogFail loginWay=" + loginWay + " " + extra);
    }

    public static void gameLog(SubmitExtraDataParams params) {
        keep("gameLog code=" + params.getCode() + " role=" + params.getRoleParams());
    }

    /**
     * The kept log points, oldest first.
     */
    public static List<String> getPoints() {
        synchronized (points) {
            return new ArrayList<>(points);
        }
    }

    static void clear() {
        synchronized (points) {
            points.clear();
        }
    }

    private static String login(LoginResult result) {
        return "userId=" + result.getUserId() + " loginWay=" + result.getLoginWay();
    }

    private static void keep(String point) {
        LogUtil.d("log point: " + point);
        synchronized (points) {
            if (points.size() == MAX_KEPT) {
                points.remove(0);
            }
            points.add(point);
        }
    }
}
