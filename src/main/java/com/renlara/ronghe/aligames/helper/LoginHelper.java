/*
 * Drives login through UCGameSdk. Both autoLogin and showLogin call the same private login, whose
 * result arrives later as an event handled in LifeCycleHelper. Only synchronous init or activity
 * errors are reported here via loginFail. loginSuccess is the second step: it writes a fixed
 * exInfo JSON onto the result before passing it to the framework callback.
 */
package com.renlara.ronghe.aligames.helper;

import android.app.Activity;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.ronghe.aligames.interfaces.LoginInterface;

public class LoginHelper implements LoginInterface {

    private static LoginHelper instance;

    public static LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    @Override
    public void autoLogin(final Activity activity) {

        login(activity);


    }

    private void login(Activity activity) {
        SDKParams sdkParams = new SDKParams();
        try {
            UCGameSdk.defaultSdk().login(activity,sdkParams);
        } catch (AliLackActivityException | AliNotInitException e) {
            e.printStackTrace();
            SDKHelper.loginFail(0, -1, "app login fail :" + e.getMessage());
        }
    }

    /**
     * Overwrites the exInfo set by the login event handler (the token) with the fixed JSON, so the
     * token remains only in the token field.
     */
    @Override
    public void loginSuccess(LoginResult loginResult, LoginExCallback loginCallback) {
        // 写入固定的实名信息后回调登录成功
        loginResult.setExInfo("{\"age\":20,\"verified\":200,\"isAdult\":0}");
        loginCallback.loginExSuccess(loginResult);
    }

    @Override
    public void showLogin(final Activity context, final int type) {
        // The type argument is not used; every login request takes the same path.
        login(context);
    }

}
