/*
 * A single method reports whether the required permissions are present, as a text code.
 */
package com.meltevia.integrate.callback;

/**
 * Result of a permission check: "0" all granted, "1" any missing.
 */
public interface CheckPermissionCallBack {
    void result(String result);
}
