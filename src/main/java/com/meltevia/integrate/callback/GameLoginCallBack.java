/*
 * Success delivers a LoginResult; failure delivers the login way, an error code and a message.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.LoginResult;

/**
 * Login result for the game.
 */
public interface GameLoginCallBack {
    void loginSuccess(LoginResult result);
    void loginFail(int loginWay, int errorCode, String errorMsg);
}
