package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.api.IUser;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;

/**
 * Base of the user plug-in (type 0). Every call does nothing unless the channel overrides it.
 */
public abstract class PocketUserAdapter implements IUser {

    @Override
    public void init(Activity activity, SDKConfigData sdkConfigData) {
    }

    @Override
    public void loginSuccess(LoginResult loginResult, LoginExCallback callback) {
    }

    @Override
    public void showLogin(Activity activity, int loginType) {
    }

    @Override
    public void logout(Activity activity) {
    }

    @Override
    public void autoLogin(Activity activity) {
    }

    @Override
    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String event) {
    }

    @Override
    public void submitExtraData(Activity activity, SubmitExtraDataParams submitExtraDataParams) {
    }

    @Override
    public void setFloatVisible(Activity activity, boolean isVisible) {
    }

    @Override
    public void openVerify(Activity activity, String roleId) {
    }

    @Override
    public void openPersonalCenter(Activity activity, String roleId) {
    }

    @Override
    public void openAchievementSystem(Activity activity, AchievementParams params) {
    }

    @Override
    public void exit(Activity activity) {
    }

    @Override
    public void openEvaluationSystem(Activity activity, String roleId) {
    }

    @Override
    public void openCustomerService(Activity activity, CustomerServiceParam params) {
    }

    @Override
    public void switchAccount(Activity activity, int loginType) {
    }

    @Override
    public void updateAccSuccess() {
    }

    @Override
    public void bindAccount(Activity activity, int loginType) {
    }

    @Override
    public void unBindAccount(Activity activity, int loginType) {
    }
}
