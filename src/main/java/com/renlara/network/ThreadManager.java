/*
 * Lazily created singleton that owns one Handler bound to the main Looper and queues runnables
 * onto the UI thread through it.
 */
package com.renlara.network;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main thread.
 */
public class ThreadManager {
    private static volatile ThreadManager sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from both
        // creating one.
        if (sInstance == null) {
            synchronized (ThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Always posts, even from the main thread, so the runnable runs after the current message.
     */
    public void runOnUIThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
