/*
 * Builds the sample app's confirm and cancel prompt on the given activity and hands the player's
 * choice back to the caller through MsgDoubleCallback.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Simple dialogs for the sample app.
 */
public class DialogFactory {

    /**
     * The caller's answer to the two-button prompt; each method is called from a button's click
     * listener, so it runs on the UI thread.
     */
    public interface MsgDoubleCallback {
        void confirm();

        void cancel();
    }

    /**
     * Shows the message with a confirm and a cancel button. The dialog cannot be dismissed any other
     * way, so exactly one of the callback's methods runs.
     */
    public static void showDoubleBtnDialog(Activity activity, String msg, final MsgDoubleCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> callback.confirm())
                .setNegativeButton("取消", (dialog, which) -> callback.cancel())
                .show();
    }
}
