/*
 * Only failure is reported, with a code and a message; success has no method.
 */
package com.meltevia.integrate.callback;

/**
 * Failure of a push registration.
 */
public interface RegisterPushCallBack {
    void onFail(int code, String msg);
}
