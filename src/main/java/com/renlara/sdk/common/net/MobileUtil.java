/*
 * Static helpers around TelephonyManager. One process-wide PhoneStateListener, registered and
 * removed in pairs, keeps the latest signal level in a volatile field that getSignalLevel reads
 * from any thread. getPhoneCellInfo builds a one-shot text dump of the registered cells after a
 * permission check.
 */
package com.renlara.sdk.common.net;

import android.Manifest;
import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.renlara.sdk.common.utils.PermissionUtils;

import java.util.List;

/**
 * Cellular signal and cell readings.
 */
public class MobileUtil {
    /**
     * Level 0 (none) to 4 from the last signal-strength report.
     */
    private static volatile int sSignalLevel;
    private static PhoneStateListener sSignalListener;

    /**
     * Starts following the signal strength; call on a thread with a Looper (the main thread).
     */
    public static void registerMobileSignalListener(Context context) {
        // Registering twice does nothing, so only one listener ever feeds sSignalLevel and
        // unregister can remove it by reference.
        if (sSignalListener != null) {
            return;
        }
        sSignalListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                sSignalLevel = signalStrength.getLevel();
            }
        };
        getTelephonyManager(context).listen(sSignalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    public static void unregisterMobileSignalListener(Context context) {
        if (sSignalListener == null) {
            return;
        }
        getTelephonyManager(context).listen(sSignalListener, PhoneStateListener.LISTEN_NONE);
        // Clearing the field lets a later register create a fresh listener. sSignalLevel keeps its
        // last value after unregistering.
        sSignalListener = null;
    }

    /**
     * The cells the phone is registered to, "" without ACCESS_FINE_LOCATION (the system would
     * throw SecurityException).
     */
    public static String getPhoneCellInfo(Context context) {
        if (!PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return "";
        }
        List<CellInfo> cells = getTelephonyManager(context).getAllCellInfo();
        StringBuilder builder = new StringBuilder();
        if (cells != null) {
            for (CellInfo cell : cells) {
                if (cell.isRegistered()) {
                    // Unregistered neighbour cells are skipped. Each registered CellInfo is
                    // appended by its toString with no separator, and a null list from the system
                    // yields an empty result.
                    builder.append(cell);
                }
            }
        }
        return builder.toString();
    }

    public static int getSignalLevel() {
        return sSignalLevel;
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
