/*
 * Success echoes an int code; failure brings an error code and a message.
 */
package com.meltevia.integrate.callback;

/**
 * Result of a social action.
 */
public interface SocialCallBack {
    void socialSuccess(int code);
    void socialFail(int errorCode, String msg);
}
