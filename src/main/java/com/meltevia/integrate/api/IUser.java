package com.meltevia.integrate.api;

import android.app.Activity;

import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;

/**
 * 登录注册相关接口
 *
 */
public interface IUser {
    /**
     * Takes the Activity and the same SDKConfigData type that IActivities.initActivitiesSDK takes,
     * but no LoginResult; login data reaches implementations later through loginSuccess.
     */
    void init(Activity activity, SDKConfigData sdkConfigData);

    /**
     *登录成功后处理
     */
    void loginSuccess(LoginResult loginResult, LoginExCallback callback);
    /**
     * 显示登录界面
     * @param activity
     * @param loginType  登录类型
     */
    void showLogin(Activity activity, int loginType);

    /**
     * 登出
     * @param activity
     */
    void logout(Activity activity);

    /**
     * 自动登录
     * @param activity
     */
    void autoLogin(Activity activity);

    /**
     * 游戏数据上报
     * @param activity
     * @param submitExtraDataParams 角色信息数据
     * @param event  事件
     */
    void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String event);

    /**
     * 游戏角色数据上报
     * @param activity
     * @param submitExtraDataParams 角色信息数据
     */
    void submitExtraData(Activity activity, SubmitExtraDataParams submitExtraDataParams);

    /**
     * 设置浮窗显示隐藏
     * @param activity
     * @param isVisible 是否显示
     */
    void setFloatVisible(Activity activity, boolean isVisible);

    /**
     * 打开防沉迷系统
     * @param activity
     * @param roleId 角色 id
     */
    void openVerify(Activity activity, String roleId);

    /**
     * 开启个人中心系统
     * @param activity
     * @param roleId
     */
    void openPersonalCenter(Activity activity, String roleId);

    /**
     * 打开成就系统
     * @param activity
     */
    void openAchievementSystem(Activity activity, AchievementParams params);

    /**
     * 游戏退出
     * @param activity
     */
    void exit(Activity activity);

    /**
     * 打开评价系统
     * @param activity
     * @param roleId
     */
    void openEvaluationSystem(Activity activity, String roleId);

    /**
     * 打开客服界面
     * @param activity
     * @param params
     */
    void openCustomerService(Activity activity, CustomerServiceParam params);

    /**
     *  切换账号，注销后弹出登录界面
     * @param activity
     */
    void switchAccount(Activity activity, int loginType);

    /**
     * 更新
     */
    void updateAccSuccess();

    /**
     * 绑定账号
     * @param activity
     * @param loginType 同登录界面类型
     */
    void bindAccount(Activity activity, int loginType);

    /**
     * loginType has the same name and type as in bindAccount, whose comment ties it to the login
     * screen types used by showLogin, so these methods should share one set of values.
     */
    void unBindAccount(Activity activity, int loginType);

}
