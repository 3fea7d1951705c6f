/*
 * Singleton that shares one connectivity BroadcastReceiver among its listeners. The first
 * addListener snapshots the current network state and registers the receiver on the application
 * context. Each broadcast replaces the snapshot and hands the old and new states to every
 * listener, and removing the last listener unregisters the receiver. ApplicationCache must hold
 * the application context before the first add and the last remove.
 */
package com.renlara.sdk.common.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.renlara.sdk.common.cache.ApplicationCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the connectivity changes. The system broadcast is received only while at
 * least one listener is registered.
 */
public class NetworkChangeManager {
    private static volatile NetworkChangeManager sInstance;

    /**
     * Copy-on-write, so the receiver's loop can keep iterating while a listener adds or removes
     * itself inside its callback.
     */
    private final List<NetworkChangeListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * NetworkUtil state seen last; the previous state handed to listeners.
     */
    private int mNetType;

    public interface NetworkChangeListener {
        /**
         * On the main thread, with NetworkUtil states; preNetType == curNetType when only the
         * details of the connection changed.
         */
        void onNetworkChange(int preNetType, int curNetType, Intent intent);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky broadcast replayed at registration is no change.
            if (isInitialStickyBroadcast()) {
                return;
            }
            int preNetType = mNetType;
            // The snapshot is refreshed before the loop, so every listener sees the same pair;
            // e.g. Wi-Fi to 4G gives (4, 3).
            mNetType = NetworkUtil.getNetworkState(context);
            for (NetworkChangeListener listener : mListeners) {
                listener.onNetworkChange(preNetType, mNetType, intent);
            }
        }
    };

    private NetworkChangeManager() {
    }

    public static NetworkChangeManager getInstance() {
        if (sInstance == null) {
            synchronized (NetworkChangeManager.class) {
                if (sInstance == null) {
                    sInstance = new NetworkChangeManager();
                }
            }
        }
        return sInstance;
    }

    public void addListener(NetworkChangeListener listener) {
        if (mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        // Size 1 means this add moved the list from empty, so the snapshot is taken first and the
        // receiver is registered exactly once.
        if (mListeners.size() == 1) {
            Context context = ApplicationCache.getInstance().getApplicationContext();
            mNetType = NetworkUtil.getNetworkState(context);
            context.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void removeListener(NetworkChangeListener listener) {
        // Unregisters only when this call really removed a listener and left none, so removing an
        // unknown listener never unregisters a receiver that was not registered.
        if (mListeners.remove(listener) && mListeners.isEmpty()) {
            ApplicationCache.getInstance().getApplicationContext().unregisterReceiver(mReceiver);
        }
    }
}
