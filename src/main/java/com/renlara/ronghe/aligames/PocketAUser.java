/*
 * Implements the channel's account side of PocketUserAdapter. Most requests go to the PocketSDK
 * object returned by getInstance, which is fetched fresh on every call. switchAccount logs out
 * through UCGameSdk's default instance and then reopens login. Customer service stores its
 * parameters in the WebViewHelper obtained for the activity before starting WebViewActivity, and
 * the personal center and verification methods answer at once through SDKHelper callbacks. Six
 * overrides have empty bodies, so those requests have no effect here.
 */
package com.renlara.ronghe.aligames;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.library.WebViewActivity;
import com.renlara.library.WebViewHelper;
import com.renlara.ronghe.aligames.sdk.PocketSDK;

public class PocketAUser extends PocketUserAdapter {


    @Override
    public void init(Activity context, SDKConfigData sdkConfigData) {
        // Passes the activity and the config data through unchanged to PocketSDK.initSDK.
        PocketSDK.getInstance().initSDK(context, sdkConfigData);
    }

    @Override
    public void autoLogin(Activity context) {
        PocketSDK.getInstance().autoLogin(context);
    }

    @Override
    public void showLogin(Activity context, int type) {
        PocketSDK.getInstance().showLogin(context, type);
    }

    @Override
    public void switchAccount(Activity context, int type) {
        // Logout and the following showLogin share one try block. If logout throws either
        // exception, showLogin is skipped and the stack trace is printed, and nothing in this
        // method reports the failure to a callback.
        try {
            UCGameSdk.defaultSdk().logout(context, new SDKParams());
            showLogin(context, type);
        } catch (AliLackActivityException | AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exit(Activity context) {
    }

    @Override
    public void submitExtraData(Activity context, SubmitExtraDataParams params) {
    }

    @Override
    public void setFloatVisible(Activity context, boolean visible) {
        PocketSDK.getInstance().setFloatVisible(context,visible);
    }


    @Override
    public void bindAccount(Activity activity, int code) {
    }

    @Override
    public void updateAccSuccess() {
    }

    @Override
    public void openPersonalCenter(Activity activity, String json_msg) {
        // Whatever json_msg holds, the user sees a "not enabled yet" toast, and the result is
        // reported with code 2 and the message "channel no personal center".
        Toast.makeText(activity, "暂未开启", Toast.LENGTH_SHORT).show();
        SDKHelper.openPersonalCenterCallback(2, "channel no personal center");
    }

    @Override
    public void openAchievementSystem(Activity activity, AchievementParams achievementParams) {
    }

    @Override
    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        openCustomerServicePage(activity, param);
    }

    // Opens the customer service web page for the given parameters
    private void openCustomerServicePage(Activity activity, CustomerServiceParam param) {
        // The Intent carries no extras, so the parameters reach the page only through what is
        // stored in this WebViewHelper. That store has to happen before startActivity.
        WebViewHelper.getInstance(activity).setCustomerServiceParam(param);
        Intent intent = new Intent(activity, WebViewActivity.class);
        activity.startActivity(intent);
    }

    private void packData(CustomerServiceParam param) {

    }


    @Override
    public void openEvaluationSystem(Activity activity, String json_msg) {
        PocketSDK.getInstance().openEvaluationSystem(activity, json_msg);
    }

    @Override
    public void unBindAccount(Activity activity, int code) {
    }

    @Override
    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        PocketSDK.getInstance().gameEvent(activity, submitExtraDataParams, exInfo);
    }

    @Override
    public void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback) {
        // Hands both the login result and the callback for follow-up steps straight to PocketSDK.
        PocketSDK.getInstance().loginSuccess(loginResult, loginExCallback);
    }

    @Override
    public void logout(Activity activity) {
        PocketSDK.getInstance().logout(activity);
    }

    @Override
    public void openVerify(Activity activity, String roleId) {
        // Verification always reports code 200 with the same fixed JSON, whatever roleId holds.
        SDKHelper.openVerifyCallback(200, "{\"age\":20,\"verified\":200,\"isAdult\":0}");
    }
}
