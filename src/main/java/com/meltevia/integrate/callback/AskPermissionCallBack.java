/*
 * A single method reports the outcome of a permission request as a text code.
 */
package com.meltevia.integrate.callback;

/**
 * Result of a runtime permission request: "0" all granted, "1" any denied.
 */
public interface AskPermissionCallBack {
    void result(String result);
}
