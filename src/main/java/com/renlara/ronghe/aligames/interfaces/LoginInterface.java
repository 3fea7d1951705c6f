/*
 * Contract for login entry points: showing the login UI, handling a finished login result, and
 * automatic login; PocketSDK exposes matching methods.
 */
package com.renlara.ronghe.aligames.interfaces;

import android.app.Activity;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.LoginExCallback;

public interface LoginInterface {
    //登录
    void showLogin(Activity activity, int type);

    void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback);

    //自动登录
    void autoLogin(Activity activity);
}
