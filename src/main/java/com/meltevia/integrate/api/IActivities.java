package com.meltevia.integrate.api;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SDKConfigData;

/**
 * 活动相关接口
 */
public interface IActivities {
    /**
     * 初始化活动SDK
     * @param activity
     * @param sdkConfigData
     * @param loginResult
     */
    void initActivitiesSDK(Activity activity, SDKConfigData sdkConfigData, LoginResult loginResult);

    /**
     * 显示邀请码界面
     * @param activity
     * @param roleParams 玩家角色信息
     */
    void showInvitationCodeActivities(Activity activity, RoleParams roleParams);

     /**
     * 显示分享与推荐界面
     * @param activity
     * @param roleParams 玩家角色信息
     */
    void showShareAndLikeActivities(Activity activity, RoleParams roleParams);
    
    /**
     * 在对应的activity中onActivityResult要调用此方法
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
