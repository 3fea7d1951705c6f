/*
 * Stands in for a real login and pay channel in the sample app. Each entry point reports its
 * result straight back through a static SDKHelper method, so the layer's callbacks run
 * synchronously inside the call that triggered them. Each login makes a new random token, so every
 * login or account switch looks like a fresh session. The single, lazily created instance holds no
 * state; the only other value is the constant result code.
 */
package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.logcat.LogUtil;

import java.util.UUID;

/**
 * The simulated channel behind SimulateUser. It shows nothing: every call answers at once with the
 * result a channel would report, through the matching SDKHelper method.
 */
public class SimulateSDK {
    /**
     * Result code reported as success to every open* callback.
     */
    private static final int CODE_SUCCESS = 200;

    private static SimulateSDK instance;

    private SimulateSDK() {
    }

    /**
     * Created on first use; the constructor is private, so every caller shares this one object.
     */
    public static SimulateSDK getInstance() {
        if (instance == null) {
            instance = new SimulateSDK();
        }
        return instance;
    }

    public void initSDK(Activity activity) {
        LogUtil.d("SimulateSDK initSDK");
        SDKHelper.initSuccess();
    }

    public void login(Activity activity) {
        SDKHelper.loginSuccess(newLoginResult());
    }

    /**
     * isSwitch is true for switchAccount: the game's switch listener hears of it first (no restart
     * needed), then the new account logs in.
     */
    public void showLogin(Activity activity, int type, boolean isSwitch) {
        // When isSwitch is false this is a plain login, identical to login(); type is never read.
        if (isSwitch) {
            SDKHelper.doSwitch(false);
        }
        SDKHelper.loginSuccess(newLoginResult());
    }

    /**
     * A fresh session token, given as token and exInfo the way the real channel's login reports it,
     * so the layer logs in to the server with it.
     */
    private LoginResult newLoginResult() {
        // UUID.randomUUID gives a 36-character random id, so the token looks like sim-xxxxxxxx-…
        // and differs on every call.
        String token = "sim-" + UUID.randomUUID();
        LoginResult loginResult = new LoginResult();
        loginResult.setExInfo(token);
        loginResult.setToken(token);
        return loginResult;
    }

    public void logout(Activity activity) {
        SDKHelper.logoutSuccessCallback();
    }

    public void exit(Activity activity) {
        SDKHelper.exitSuccess();
    }

    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
        LogUtil.d("SimulateSDK submitExtraData " + params);
        SDKHelper.submitDataSuccess();
    }

    /**
     * Only logged; unlike submitExtraData, no SDKHelper callback follows, so the game hears
     * nothing back.
     */
    public void gameEvent(Activity activity, SubmitExtraDataParams params, String data) {
        LogUtil.d("SimulateSDK gameEvent " + params + " data=" + data);
    }

    public void setFloatVisible(Activity activity, boolean visible) {
        LogUtil.d("SimulateSDK setFloatVisible " + visible);
    }

    public void openPersonalCenter(Activity activity) {
        SDKHelper.openPersonalCenterCallback(CODE_SUCCESS, "success");
    }

    public void openAchievementSystem(Activity activity, AchievementParams param) {
        // A null param or a type that is not a number is reported as -1; type "5" is reported as
        // 5.
        SDKHelper.openAchievementSystemCallback(type(param == null ? null : param.getType()), CODE_SUCCESS, "success");
    }

    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        SDKHelper.openCustomerServiceCallback(type(param == null ? null : param.getType()), CODE_SUCCESS, "success");
    }

    /**
     * data is ignored; the callback always reports success.
     */
    public void openEvaluationSystem(Activity activity, String data) {
        SDKHelper.openEvaluationSystemCallback(CODE_SUCCESS, "success");
    }

    /**
     * Answers as the real channel does: a verified adult.
     */
    public void openVerify(Activity activity, String data) {
        SDKHelper.openVerifyCallback(CODE_SUCCESS, "{\"age\":20,\"verified\":200,\"isAdult\":0}");
    }

    /**
     * code is ignored; an empty BindAccResult is reported as success.
     */
    public void bindAccount(Activity activity, int code) {
        SDKHelper.bindAccSuccess(new BindAccResult());
    }

    public void unBindAccount(Activity activity, int code) {
        SDKHelper.unBindAccSuccess(new BindAccResult());
    }

    /**
     * The types as SDKMeltevia reads them: a decimal string, -1 when it is not one or missing.
     */
    private int type(String type) {
        // Integer.parseInt throws NumberFormatException for null as well as for text such as "abc"
        // or "5.0", so both end in the catch; spaces are not trimmed, so " 5" also gives -1.
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
