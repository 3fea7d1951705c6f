/*
 * Owns the UCGameSdk event receiver and turns channel events into framework callbacks on
 * SDKHelper. The receiver is registered in onCreate and unregistered in onDestroy, so events are
 * delivered only between those two calls; the other lifecycle hooks are empty. Payment outcome is
 * inferred across two events through the shared isMakeOrderSuccess flag: order creation sets it,
 * and closing the payment screen reads it and then clears it.
 */
package com.renlara.ronghe.aligames.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.uc.gamesdk.UCGameSdk;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.logcat.LogUtil;
import com.renlara.ronghe.aligames.interfaces.LifeCycleInterface;

public class LifeCycleHelper implements LifeCycleInterface {

    private static LifeCycleHelper instance;

    /**
     * Lazily creates the single instance, so every caller shares the same eventReceiver and
     * isMakeOrderSuccess flag.
     */
    public static LifeCycleHelper getInstance() {
        if (instance == null) {
            synchronized (LifeCycleHelper.class) {
                instance = new LifeCycleHelper();
            }
        }

        return instance;
    }

    private LifeCycleHelper() {
    }


    /**
     * The receiver registered here is the only path by which init, login, pay and logout results
     * reach SDKHelper, so it must be in place before those channel calls are made.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        //注册事件接收器
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStop() {

    }

    /**
     * Unregisters the same receiver instance that onCreate registered; a later onCreate registers
     * it again.
     */
    @Override
    public void onDestroy() {
        //取消注册事件接收器
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
    }

    @Override
    public void applicationOnCreate(Application application) {

    }

    @Override
    public void activityAttachBaseContext(Context base) {

    }

    @Override
    public void applicationAttachBaseContext(Context newBase) {

    }

    @Override
    public void applicationInit(Application application) {

    }

    @Override
    public void applicationOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void activityOnConfigurationChanged(Configuration newConfig) {

    }


    /**
     * Shared between the order-created handler (event 7) and the payment-closed handler (event 8).
     * It is true only between a successful order creation and the next close event.
     */
    boolean isMakeOrderSuccess = false ;

    /**
     * SDK 相关回调注册。sdk相关的回调建议都写到这个事件回调中。
     */
    private final SDKEventReceiver eventReceiver = new SDKEventReceiver() {

        @Subscribe(event = 1)
        private void onInitSucc() {
            // 初始化成功回调
            SDKHelper.initSuccess();
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            // 初始化失败回调
            SDKHelper.initFail(-1, msg);
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String token) {

            // 登录成功回调
            LoginResult loginResult = new LoginResult();
            // The channel token is used both as exInfo and as the token, so downstream code sees
            // the same string in both fields.
            loginResult.setExInfo(token);
            loginResult.setToken(token);
            SDKHelper.loginSuccess(loginResult);


        }

        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {

            // Login failures are reported with fixed codes 0 and -1, with the channel message
            // appended to the text.
            SDKHelper.loginFail(0, -1, "app login fail :" + msg);
        }


        // A null OrderInfo leaves the flag unchanged.
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            // 创建订单成功回调
            if (null != orderInfo) {
                // 在此处标记订单创建成功，用以区分订单是否支付成功
                isMakeOrderSuccess = true ;
            }
        }

        // A null OrderInfo sends no pay callback, but the flag is still reset afterwards, so each
        // close event consumes at most one order-created mark.
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            // 支付界面关闭回调
            // 在此处判断用户是否支付成功
            if(null != orderInfo){
                // A created order at close time is reported as paid. payParams carries only payWay
                // 0, and repeated paySuccess calls must be tolerated by the game side.
                if(isMakeOrderSuccess){
                    // 支付成功，直接调起成功回调，游戏实际处理逻辑应该防重复
                    PayParams payParams = new PayParams();
                    payParams.setPayWay(0);
                    SDKHelper.paySuccess(payParams);
                }else{
                    // 取消支付
                    LogUtil.e("取消支付！");
                    SDKHelper.payCancel();
                }
            }
            // 重置订单创建标记
            isMakeOrderSuccess = false ;
        }

        // System.exit(0) ends the process immediately once the channel confirms exit.
        @Subscribe(event = 15)
        private void onExitSucc() {
            // 退出游戏回调
            System.exit(0);
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            SDKHelper.logoutSuccessCallback();
        }

        // Logout failure is only logged; SDKHelper receives no callback.
        @Subscribe(event = 14)
        private void onLogoutFail() {
            LogUtil.e("注销失败！");
        }

    };

}
