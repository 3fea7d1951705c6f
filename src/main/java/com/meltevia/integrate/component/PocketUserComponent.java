/*
 * Forwards account, login, in-game event and user-center calls to a PocketUserAdapter obtained
 * from ComponentFactory. Setup has two steps: the no-argument init obtains the adapter, and then
 * init(activity, config) passes the config to it. Every other method, including the second init,
 * returns silently while the adapter is null. All methods return void, so nothing here reports
 * whether the adapter acted.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;

/**
 * @Descp:Meltevia 用户组件
 */
public class PocketUserComponent {

    private static PocketUserComponent instance;
    /**
     * Null until the no-argument init runs; every forwarding method checks it.
     */
    private PocketUserAdapter userComponent;

    private PocketUserComponent() {
    }

    public static PocketUserComponent getInstance() {
        if (instance == null) {
            instance = new PocketUserComponent();
        }
        return instance;
    }

    /**
     * Has no guard, so each call asks the factory again and replaces the adapter.
     */
    public void init() {
        userComponent = (PocketUserAdapter) ComponentFactory.getInstance().initComponent(0);

    }

    /**
     * Only takes effect after init(); called first, it is silently skipped.
     */
    public void init(Activity activity, SDKConfigData sdkConfigData) {
        if (userComponent == null) {
            return;
        }

        userComponent.init(activity, sdkConfigData);
    }

    public void autoLogin(Activity activity) {
        if (userComponent == null) {
            return;
        }

        userComponent.autoLogin(activity);
    }

    /**
     * loginType is passed through without interpretation here.
     */
    public void showLogin(Activity activity, int loginType) {
        if (userComponent == null) {
            return;
        }

        userComponent.showLogin(activity, loginType);
    }

    /**
     * Uses the same loginType convention as showLogin and goes to the adapter's own switchAccount.
     */
    public void switchAccount(Activity activity, int loginType) {
        if (userComponent == null) {
            return;
        }

        userComponent.switchAccount(activity, loginType);
    }


    /**
     * Deprecated. gameEvent below takes the same params plus an exInfo.
     */
    @Deprecated
    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
        // Forwards to the adapter's submitExtraData, not to gameEvent.
        if (userComponent == null) {
            return;
        }

        userComponent.submitExtraData(activity, params);
    }

    /**
     * 退出游戏
     */
    public void exit(Activity activity) {
        if (userComponent == null) {
            return;
        }

        userComponent.exit(activity);
    }

    /**
     * 浮标显示开关
     */
    public void setFloatVisible(Activity activity, boolean isVisible) {
        if (userComponent == null) {
            return;
        }

        userComponent.setFloatVisible(activity, isVisible);
    }

    /**
     * 打开用户中心
     */

    public void openPersonalCenter(Activity activity, String roleInfo) {
        if (userComponent == null) {
            return;
        }

        userComponent.openPersonalCenter(activity, roleInfo);
    }

    /**
     * 打开客服中心
     */
    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        if (userComponent == null) {
            return;
        }

        userComponent.openCustomerService(activity, param);
    }

    /**
     * 打开评价系统
     */
    public void openEvaluationSystem(Activity activity, String roleInfo) {
        if (userComponent == null) {
            return;
        }

        userComponent.openEvaluationSystem(activity, roleInfo);
    }

    /**
     * 打开成就系统
     */
    public void openAchievementSystem(Activity activity, AchievementParams param) {
        if (userComponent == null) {
            return;
        }

        userComponent.openAchievementSystem(activity, param);
    }

    public void bindAccount(Activity activity, int loginType) {
        if (userComponent == null) {
            return;
        }

        userComponent.bindAccount(activity, loginType);
    }

    /**
     * Takes no Activity and no arguments, and is only a notification to the adapter.
     */
    public void updateAccSuccess() {
        if (userComponent == null) {
            return;
        }

        userComponent.updateAccSuccess();
    }

    public void unBindAccount(Activity activity, int loginType) {
        if (userComponent == null) {
            return;
        }

        userComponent.unBindAccount(activity, loginType);
    }

    /**
     * The exInfo argument travels separately from the exInfo field that SubmitExtraDataParams
     * itself carries, and both reach the adapter.
     */
    public void gameEvent(Activity activity, SubmitExtraDataParams params, String exInfo) {
        if (userComponent == null) {
            return;
        }

        userComponent.gameEvent(activity, params, exInfo);
    }

    /**
     * Takes no Activity, so it can be called from a login callback path. The LoginExCallback goes
     * straight to the adapter.
     */
    public void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback) {
        if (userComponent == null) {
            return;
        }

        userComponent.loginSuccess(loginResult,loginExCallback);
    }

    /**
     * roleId is forwarded as given.
     */
    public void openVerify(Activity activity,String roleId) {
        if (userComponent == null) {
            return;
        }

        userComponent.openVerify(activity,roleId);
    }

    /**
     * Like every call here, it is a no-op until init() has obtained the adapter.
     */
    public void logout(Activity activity) {
        if (userComponent == null) {
            return;
        }

        userComponent.logout(activity);
    }
}
