/*
 * Adapts the user-account calls of PocketUserAdapter onto the SimulateSDK singleton, so this class
 * holds no state of its own. Each override except loginSuccess fetches SimulateSDK.getInstance()
 * and forwards the activity together with some or all of its arguments. Login completion is
 * handled separately: loginSuccess reports straight to the caller's callback.
 */
package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;

public class SimulateUser extends PocketUserAdapter {

    @Override
    public void init(Activity activity, SDKConfigData sdkConfigData) {
        // The SDKConfigData argument is not passed on; only the activity reaches initSDK.
        SimulateSDK.getInstance().initSDK(activity);
    }

    @Override
    public void autoLogin(Activity activity) {
        SimulateSDK.getInstance().login(activity);
    }

    @Override
    public void showLogin(Activity activity, int id) {
        // Passes false as the third argument. switchAccount makes the same call with true, so that
        // flag is the only difference between the two entry points.
        SimulateSDK.getInstance().showLogin(activity, id, false);
    }

    @Override
    public void switchAccount(Activity activity, int id) {
        SimulateSDK.getInstance().showLogin(activity, id, true);
    }

    @Override
    public void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback) {
        // Does not touch SimulateSDK: the login result is handed unchanged to the given callback,
        // which must not be null.
        loginExCallback.loginExSuccess(loginResult);
    }

    @Override
    public void exit(Activity activity) {
        SimulateSDK.getInstance().exit(activity);
    }

    @Override
    public void submitExtraData(Activity activity, SubmitExtraDataParams param) {
        SimulateSDK.getInstance().submitExtraData(activity, param);
    }

    @Override
    public void setFloatVisible(Activity activity, boolean visible) {
        SimulateSDK.getInstance().setFloatVisible(activity, visible);
    }

    @Override
    public void openPersonalCenter(Activity activity, String uid) {
        // Only the activity is forwarded; the uid parameter is not used.
        SimulateSDK.getInstance().openPersonalCenter(activity);
    }

    @Override
    public void openAchievementSystem(Activity activity, AchievementParams param) {
        SimulateSDK.getInstance().openAchievementSystem(activity,param);
    }

    @Override
    public void openCustomerService(Activity activity, CustomerServiceParam customerServiceParam) {
        SimulateSDK.getInstance().openCustomerService(activity,customerServiceParam);
    }

    @Override
    public void openEvaluationSystem(Activity activity, String data) {
        SimulateSDK.getInstance().openEvaluationSystem(activity, data);
    }

    @Override
    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String data) {
        SimulateSDK.getInstance().gameEvent(activity, submitExtraDataParams, data);
    }

    @Override
    public void bindAccount(Activity activity, int code) {
        SimulateSDK.getInstance().bindAccount(activity, code);
    }

    @Override
    public void unBindAccount(Activity activity, int code) {
        SimulateSDK.getInstance().unBindAccount(activity, code);
    }

    @Override
    public void openVerify(Activity activity, String data) {
        SimulateSDK.getInstance().openVerify(activity, data);
    }

    @Override
    public void logout(Activity activity) {
        SimulateSDK.getInstance().logout(activity);
    }
}
