/*
 * Records the layer's process events by writing each one to the log. The four trackProcessEvent
 * overloads take either a numeric node or a ProcessBean, with or without an extra map, and all of
 * them end in the same single log line.
 */
package com.meltevia.integrate.analysis;

import com.renlara.logcat.LogUtil;
import com.renlara.sdk.data.bean.ProcessBean;

import java.util.Map;

/**
 * Process events of the layer (11000 channel init, 16000 its result, 19000 the init result told to
 * the game, 21000/34000/… login, 50000/56000/59000 pay). There is no data server: each event is
 * written to the log, e.g. "process event: 16000 {…}" with its extra map.
 */
public class AbsProcessEventHelper {

    /**
     * Starts a new session (Application.onCreate).
     */
    public static void startUp() {
        LogUtil.d("process events: session started");
    }

    public static void trackProcessEvent(int node) {
        log(String.valueOf(node));
    }

    public static void trackProcessEvent(int node, Map<String, Object> extra) {
        // A null extra prints as "null" through string concatenation.
        log(node + " " + extra);
    }

    /**
     * String.valueOf makes a null bean log as "null" instead of throwing.
     */
    public static void trackProcessEvent(ProcessBean process) {
        log(String.valueOf(process));
    }

    public static void trackProcessEvent(ProcessBean process, Map<String, Object> extra) {
        log(process + " " + extra);
    }

    private static void log(String event) {
        LogUtil.d("process event: " + event);
    }
}
