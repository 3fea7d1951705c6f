/*
 * Tracks the app's activities and foreground state from Application lifecycle callbacks, and logs
 * network details while activities exist. The callbacks from getAppLifecycleCallback push each
 * created activity onto a static stack and remove it on destroy. They also count started minus
 * stopped activities and keep the last resumed activity through a weak reference. The first push
 * registers a network change listener and the mobile signal listener, and removing the last entry
 * unregisters them; the network listener logs a summary using the current activity. The callbacks
 * must be registered with the Application before the stack, count and current-activity reference
 * are filled.
 */
package com.renlara.sdk.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renlara.logcat.LogUtil;
import com.renlara.sdk.common.net.DeviceInfoManager;
import com.renlara.sdk.common.net.MobileUtil;
import com.renlara.sdk.common.net.NetworkChangeManager;
import com.renlara.sdk.common.net.NetworkUtil;
import com.renlara.sdk.common.net.WifiManagerWrapper;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityStackUtils {
    /**
     * Last resumed activity, held weakly so this static field does not keep it alive. It is set
     * only on resume and never cleared, so get() returns null once that activity has been
     * collected.
     */
    private static WeakReference<Activity> sCurrentActivityWeakRef;

    /**
     * Applcation回调监听，用于实时获取Activity处于前后台状态
     */
    public static Application.ActivityLifecycleCallbacks getAppLifecycleCallback() {
        // Each call builds a new callback object, but all of them write the same static stack,
        // counter and reference.
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                ActivityStackUtils.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The count rises on each start and falls on each stop, and going from 0 to 1
                // marks the move to the foreground. Example: A starts (1, logged), B starts (2), A
                // stops (1), and nothing more is logged because the app stayed visible.
                activityStartCount++;
                if (activityStartCount == 1) {
                    LogUtil.e("后台切换到前台");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Recorded on resume so network summaries use the activity the user currently
                // sees.
                sCurrentActivityWeakRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Reaching 0 means no started activity remains, which isAppForeground then reports
                // as background.
                activityStartCount--;
                if (activityStartCount == 0) {
                    LogUtil.e("前台切换到后台");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackUtils.removeActivity(activity);
            }
        };
    }

    /**
     * NetworkChangeManager passes the previous and current network types. The switch is logged
     * only when they differ, but the summary is logged on every call.
     */
    private static final NetworkChangeManager.NetworkChangeListener networkChangeListener = (preNetType, curNetType, intent) -> {
        if (preNetType != curNetType) {
            LogUtil.e("网络切换：从 " + NetworkUtil.getNetworkName(preNetType) + " 切换到" + NetworkUtil.getNetworkName(curNetType));
        }
        // Uses the last resumed activity as the Context; updateContent returns at once when the
        // weak reference yields null.
        updateContent(sCurrentActivityWeakRef.get());
    };

    /**
     * Activity堆栈
     */
    private final static Stack<Activity> activities = new Stack<>();

    /**
     * Started minus stopped activities, changed only in onActivityStarted and onActivityStopped.
     */
    private static int activityStartCount;

    /**
     * 关闭activity
     */
    public final void finishActivity(Class<?> tClass) {
        // Matches by exact class name, so subclasses are not finished. The entries stay on the
        // stack until removeActivity runs for them.
        for (Activity activity : activities) {
            if (tClass.getName().equals(activity.getClass().getName())) {
                activity.finish();
            }
        }
    }


    /**
     * 查找指定Activity
     */
    public final boolean hasActivity(Class<?> tClass) {
        // Keeps the last match in stack order, so with duplicates only the most recently pushed
        // instance is checked.
        Activity knownActivity = null;
        for (Activity activity : activities) {
            if (tClass.getName().equals(activity.getClass().getName())) {
                knownActivity = activity;
            }
        }
        boolean hasActivity = false;

        if (knownActivity != null) {

            // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                hasActivity = !(knownActivity.isDestroyed() || knownActivity.isFinishing());
            } else {
                hasActivity = !knownActivity.isFinishing();
            }
        }
        return hasActivity;
    }

    /**
     * 添加Activity
     */
    public static void addActivity(Activity activity) {
        // Only the first activity pushed registers the network and signal listeners and logs the
        // initial network info; later ones are just pushed.
        if (activities.empty()) {
            NetworkChangeManager.getInstance().addListener(networkChangeListener);
            MobileUtil.registerMobileSignalListener(activity.getApplicationContext());
            // Logs the summary right away with the new activity as Context, since no resume has
            // set the weak reference yet.
            updateContent(activity);
        }
        activities.add(activity);
    }

    /**
     * 关闭acivity
     */
    public static void removeActivity(Activity activity) {

        // Hides the soft keyboard of the focused view before the activity finishes.
        hideSoftKeyBoard(activity);

        // A size of 1 means this is the last tracked activity, so the listeners added by the first
        // push are removed. The check runs before the removal, so it sees the stack as it was.
        if (activities.size() == 1) {
            NetworkChangeManager.getInstance().removeListener(networkChangeListener);
            MobileUtil.unregisterMobileSignalListener(activity.getApplicationContext());
        }
        activity.finish();
        // Removes by equality, so an activity that was never pushed leaves the stack unchanged.
        activities.remove(activity);
    }

    /**
     * 关闭全部Activity
     */
    public static void removeAllActivity(Application application) {
        // Unlike removeActivity, this always unregisters the listeners and uses the Application as
        // Context, so it also works on an empty stack.
        for (Activity activity : activities) {
            hideSoftKeyBoard(activity);
            activity.finish();
        }
        NetworkChangeManager.getInstance().removeListener(networkChangeListener);
        MobileUtil.unregisterMobileSignalListener(application);
        // Clearing here means the next created activity counts as the first and registers the
        // listeners again.
        activities.clear();
    }

    /**
     * 正常退出应用
     */
    public static void quit(@NonNull Application application) {
        removeAllActivity(application);
    }

    /**
     * 判断App是否在前台
     */
    public static Boolean isAppForeground() {
        // True while at least one activity is between onStart and onStop.
        return activityStartCount > 0;
    }

    /**
     * 更新信息播报
     */
    private static void updateContent(Activity activity) {
        // 后台不做更新
        if (activity == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("当前网络信息：\n");
        // Without READ_PHONE_STATE nothing is logged, not even the header.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // Wi-Fi and the cellular states (2G to 5G) each add their details. Any other state logs
            // only the header.
            if (NetworkUtil.getNetworkState(activity) == NetworkUtil.NETWORK_WIFI) {
                builder.append("\n");
                builder.append(NetworkUtil.getNetworkName(activity));
                builder.append(":\n");
                builder.append("    SSID(");
                builder.append(WifiManagerWrapper.getInstance().getSSID());
                builder.append(");\n    BSSID(");
                builder.append(WifiManagerWrapper.getInstance().getBSSID());
                builder.append(");\n    强度(");
                builder.append(WifiManagerWrapper.getInstance().getSignalLevel());
                builder.append(");\n    IP(");
                builder.append(NetworkUtil.getDtTypeInfo(activity).wifiIp);
                builder.append(")\n");
            }

            // Each comparison calls getNetworkState again instead of reusing one result.
            if (NetworkUtil.getNetworkState(activity) == NetworkUtil.NETWORK_2G
                    || NetworkUtil.getNetworkState(activity) == NetworkUtil.NETWORK_3G ||
                    NetworkUtil.getNetworkState(activity) == NetworkUtil.NETWORK_4G ||
                    NetworkUtil.getNetworkState(activity) == NetworkUtil.NETWORK_5G) {
                builder.append("\n");
                builder.append(NetworkUtil.getNetworkName(activity));
                builder.append(":\n");
                builder.append("    CellInfo(");
                builder.append(MobileUtil.getPhoneCellInfo(activity));
                builder.append(");\n    运营商(");
                builder.append(DeviceInfoManager.getInstance().getMobileOperatorType());
                builder.append(");\n    强度(");
                builder.append(MobileUtil.getSignalLevel());
                builder.append(");\n    IP(");
                builder.append(NetworkUtil.getDtTypeInfo(activity).mobileIp);
                builder.append(")");
            }
            LogUtil.e(builder.toString());
        }
    }

    private static void hideSoftKeyBoard(Activity activity) {
        // When no view has focus there is no window token to pass, so nothing is hidden.
        View localView = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (localView != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
