/*
 * A single method with no arguments signals that logout finished.
 */
package com.meltevia.integrate.callback;

/**
 * Logout result.
 */
public interface GameLogoutCallBack {
    void logoutSuccessCallback();
}
