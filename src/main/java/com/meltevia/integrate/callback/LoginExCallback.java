/*
 * Success delivers a LoginResult; failure brings only a code and a message, with no login way.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.LoginResult;

/**
 * Result of the channel's own step after the server login.
 */
public interface LoginExCallback {
    void loginExSuccess(LoginResult result);
    void loginExFail(int code, String msg);
}
