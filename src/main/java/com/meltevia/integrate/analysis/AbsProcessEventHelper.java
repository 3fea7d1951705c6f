package com.meltevia.integrate.analysis;

import com.renlara.logcat.LogUtil;
import com.renlara.sdk.data.bean.ProcessBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Process events of the layer (11000 channel init, 16000 its result, 19000 the init result told to
 * the game, 21000/34000/… login, 50000/56000/59000 pay). There is no data server: each event is
 * written to the log and kept in a short in-memory list, e.g. "16000 {…}" with its extra map.
 */
public class AbsProcessEventHelper {

    private static final int MAX_KEPT = 500;

    private static final List<String> events = new ArrayList<>();

    /**
     * Starts a new session (Application.onCreate): drops the events and log points kept so far.
     */
    public static void startUp() {
        synchronized (events) {
            events.clear();
        }
        LogPoints.clear();
        LogUtil.d("process events: session started");
    }

    public static void trackProcessEvent(int node) {
        keep(String.valueOf(node));
    }

    public static void trackProcessEvent(int node, Map<String, Object> extra) {
        keep(node + " " + extra);
    }

    public static void trackProcessEvent(ProcessBean process) {
        keep(String.valueOf(process));
    }

    public static void trackProcessEvent(ProcessBean process, Map<String, Object> extra) {
        keep(process + " " + extra);
    }

    /**
     * The kept events, oldest first.
     */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private static void keep(String event) {
        LogUtil.d("process event: " + event);
        synchronized (events) {
            if (events.size() == MAX_KEPT) {
                events.remove(0);
            }
            events.add(event);
        }
    }
}
