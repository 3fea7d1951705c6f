/*
 * Process-wide facade that a game calls for SDK setup, login, payment, account features, sharing,
 * push, ads, screenshots, permissions and lifecycle forwarding. Each action method records the
 * calling Activity, stores the caller's callback in the shared SDKListenerManager, and delegates
 * to a component or helper singleton, so results arrive through the stored callbacks rather than
 * return values. Call order matters: applicationInit must run first, because it creates the
 * listener manager that nearly every action method dereferences. Most user-facing actions also
 * check MelteviaState's init flag and either log, report code 111100 or 111111, or do nothing when
 * it is unset. Many calls hop onto the UI thread with runOnUiThread, so their delegation, and
 * often their callback registration, happen after the method has returned.
 */
package com.meltevia.integrate.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.analysis.LogPoints;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.FinishOrderParams;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.BannerAdCallback;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.CheckPermissionCallBack;
import com.meltevia.integrate.callback.FinishOrderCallback;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameInviteCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePariseCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.OpenAchievementSystemCallback;
import com.meltevia.integrate.callback.OpenCustomerServiceCallback;
import com.meltevia.integrate.callback.OpenEvaluationSystemCallback;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.callback.RegisterPushCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.meltevia.integrate.callback.SavePhotoCallBack;
import com.meltevia.integrate.callback.ScreenShotCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.callback.UnBindAccCallback;
import com.meltevia.integrate.callback.VerifyCallback;
import com.meltevia.integrate.callback.VideoAdsCallBack;
import com.meltevia.integrate.component.PocketActivitiesComponent;
import com.meltevia.integrate.component.PocketAdsComponent;
import com.meltevia.integrate.component.PocketLifecycleComponent;
import com.meltevia.integrate.component.PocketPushComponent;
import com.meltevia.integrate.component.PocketScreenShotComponent;
import com.meltevia.integrate.component.PocketShareComponent;
import com.meltevia.integrate.component.PocketShareLifecycleComponent;
import com.meltevia.integrate.component.PocketUserComponent;
import com.meltevia.integrate.helper.GameCallBackHelper;
import com.meltevia.integrate.helper.InitHelper;
import com.meltevia.integrate.helper.PayHelper;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.logcat.LogUtil;
import com.renlara.sdk.data.RData;
import com.renlara.sdk.data.config.Constants;

import java.lang.ref.WeakReference;

/**
 * State in these fields is shared by every caller of the singleton, and each action call
 * overwrites the previously stored Activity and callback of the same kind.
 */
public class SDKMeltevia {
    /**
     * Set by the first applicationInit so that ComponentFactory is initialized once and the
     * listener manager is not recreated, which would discard callbacks already registered.
     */
    private boolean isComponentInit = false;
    /**
     * Chosen on each initSDK call and exposed through isAbstractFirst; true routes init through
     * InitHelper instead of initializing the user component directly.
     */
    private boolean abstractFirst = false;

    /**
     * Assigned only by initAbstractConfig, so it stays null if that method is never called.
     */
    public Application application;

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static SDKMeltevia instance;

    /**
     * Channel configuration, filled by initAbstractConfig, by getData on a cache miss, or by
     * setSDKParams; passed to the user component on direct init and read by getCurrChannel.
     */
    private SDKConfigData channelInfo;

    /**
     * Created only inside applicationInit; any method that registers a callback before that call
     * dereferences null.
     */
    private SDKListenerManager listenerManager;


    /**
     * Returns the single shared instance, creating it on the first call.
     */
    public static SDKMeltevia getInstance() {
        if (null == instance) {
            instance = new SDKMeltevia();
        }
        return instance;
    }

    /**
     * Loads the channel configuration eagerly, so that getSDKParams already returns it when
     * initSDK takes the direct path and hands it to the user component.
     */
    public void initAbstractConfig(Application application) {
        this.application = application;
        channelInfo = ComponentFactory.getInstance().getSDKConfigData(application);
    }

    /**
     * The init callback is registered before either init path starts, so the result of whichever
     * path runs can reach it. Unlike most action methods, this runs on the caller's thread with no
     * runOnUiThread hop.
     */
    public void initSDK(final Activity context, boolean abstractFirst, GameInitCallBack callback) {
        setContext(context);
        this.abstractFirst = abstractFirst;
        listenerManager.setInitCallBack(callback);
        if (abstractFirst) {
            InitHelper.getInstance().absInit();
        } else {
            // The direct path records process event 11000 before initializing the user component
            // with the channel configuration from getSDKParams.
            AbsProcessEventHelper.trackProcessEvent(11000);
            PocketUserComponent.getInstance().init(context, getSDKParams());
        }
    }

    /**
     * The login callback is stored synchronously, before the UI-thread hop, while the init check
     * itself runs inside the posted runnable.
     */
    public void login(final Activity context, final int type, final boolean isAutoLogin, final GameLoginCallBack callback) {
        setContext(context);
        listenerManager.setLoginCallBack(callback);
        context.runOnUiThread(() -> {
            if (MelteviaState.getInstance().isInit()) {
                LogPoints.absLoginLogStart();

                AbsProcessEventHelper.trackProcessEvent(21000);

                // isAutoLogin selects a silent login with no type argument; otherwise the login UI
                // is shown for the requested type.
                if (isAutoLogin) {
                    PocketUserComponent.getInstance().autoLogin(context);
                } else {
                    PocketUserComponent.getInstance().showLogin(context, type);
                }
            } else {
                // Without init, the failure is reported through GameCallBackHelper with the
                // caller's type, code 111111 and an extra map built with 3, instead of calling the
                // callback directly.
                GameCallBackHelper.loginFail(type, 111111, "not init!", Constants.getFailExtraMap(3, "not init!"));
            }
        });

    }

    /**
     * No init check is made here: the whole flow, including callback registration, runs on the UI
     * thread once the runnable executes.
     */
    public void pay(final Activity context, final PayParams payParams, final GamePayCallBack callBack) {
        setContext(context);
        context.runOnUiThread(() -> {
            // Mutates the caller's PayParams object, so afterwards gameOrderId holds the same
            // value as orderId.
            payParams.setGameOrderId(payParams.getOrderId());
            listenerManager.setPayCallBack(callBack);
            // The params as received are stored in PayHelper first, and then the version returned
            // by appendChannelPayInfo is the one passed to createOrder.
            PayHelper.getInstance().setPayParam(payParams);
            //开始支付
            AbsProcessEventHelper.trackProcessEvent(50000);
            PayParams newPayParams = PayHelper.getInstance().appendChannelPayInfo(payParams);
            PayHelper.getInstance().createOrder(context, newPayParams);
        });
    }

    /**
     * 完成订单
     */
    public void finishOrder(Activity activity, FinishOrderParams params, FinishOrderCallback callback) {
        // The callback goes straight to PayHelper rather than through the listener manager, and
        // the stored Activity is not updated.
        activity.runOnUiThread(() -> PayHelper.getInstance().finishOrder(activity, params, callback));
    }

    /**
     * 处理异常订单
     *
     */
    public void finishExceptionOrder(String transactionID, int finishType, String reason, String exInfo) {
        // Runs on the caller's thread and uses the most recently stored Activity. It needs an
        // earlier call that set the context, because getContext dereferences the context field.
        PayHelper.getInstance().finishExceptionOrder(getContext(), transactionID, finishType, reason, exInfo);
    }

    /**
     * 切换账号
     *
     */
    public void switchAccount(final Activity context, final int value, final GameLoginCallBack callback) {
        setContext(context);
        // If init has not happened, this only logs and returns, so the new callback is never
        // stored and the caller is never notified.
        context.runOnUiThread(() -> {
            if (!MelteviaState.getInstance().isInit()) {
                LogUtil.e("未初始化,请先初始化再做切换操作");
                return;
            }
            listenerManager.setLoginCallBack(callback);
            PocketUserComponent.getInstance().switchAccount(context, value);
        });
    }

    /**
     * 设置切换监听结果
     *
     */
    public void switchListener(Activity context, SDKSwitchCallBack callBack) {
        // Runs synchronously. The switch callback is stored only when init has happened; otherwise
        // the call just logs.
        setContext(context);
        if (MelteviaState.getInstance().isInit()) {
            listenerManager.setSwitchCallBack(callBack);
        } else {
            LogUtil.e("未初始化,请先初始化再做设置切换监听操作");
        }

    }

    /**
     * 上报角色信息
     *
     */
    public void submitExtraData(final Activity context, final SubmitExtraDataParams params, final GameSubmitDataCallBack callback) {
        // There is no init check here; the callback is stored and the data forwarded once the
        // runnable runs on the UI thread.
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setSubmitDataCallBack(callback);
                PocketUserComponent.getInstance().submitExtraData(context, params);
            }
        });
    }

    /**
     * 退出程序
     *
     */
    public void exit(final Activity context, final GameExitCallBack callback) {
        // The exit callback is stored on the UI thread just before the user component's exit is
        // invoked.
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setExitCallBack(callback);
                PocketUserComponent.getInstance().exit(context);
            }
        });
    }

    /**
     * 悬浮按钮设置
     *
     */

    public void setFloatVisible(Activity context, final boolean isVisible) {
        // The init check happens on the caller's thread before posting, and this method does not
        // update the stored Activity.
        if (MelteviaState.getInstance().isInit()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PocketUserComponent.getInstance().setFloatVisible(context, isVisible);
                }
            });
        } else {
            LogUtil.e("未初始化，请先初始化再做设置悬浮按钮");
        }
    }

    public void openPersonalCenter(Activity context, String json_msg, OpenPersonalCenterCallback callback) {
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When init has not happened, the callback is answered directly on the UI thread
                // with code 111100.
                if (MelteviaState.getInstance().isInit()) {
                    listenerManager.setOpenPersonalCenterCallback(callback);
                    PocketUserComponent.getInstance().openPersonalCenter(context, json_msg);
                } else {
                    LogUtil.e("未初始化，请初始化再打开用户中心");
                    callback.openPersonalCenterBack(111100, "not init or Login");
                }
            }
        });
    }

    public void openAchievementSystem(Activity context, AchievementParams param, OpenAchievementSystemCallback callback) {
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same pattern as openPersonalCenter, except that the failure callback also
                // reports a type taken from the params.
                if (MelteviaState.getInstance().isInit()) {
                    listenerManager.setOpenAchievementSystemCallback(callback);
                    PocketUserComponent.getInstance().openAchievementSystem(context, param);
                } else {
                    LogUtil.e("未初始化，请初始化再打开成就系统");
                    // The type defaults to -1. For example, getType() returning "2" reports 2,
                    // while "abc" or a null param throws inside the try and leaves -1.
                    int type = -1;
                    try {
                        type = Integer.parseInt(param.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.openAchievementSystemBack(type, 111100, "not init or Login");
                }
            }
        });
    }

    /**
     * 打开评价系统
     */
    public void openEvaluationSystem(Activity context, String json_msg, OpenEvaluationSystemCallback callback) {
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MelteviaState.getInstance().isInit()) {
                    listenerManager.setOpenEvaluationSystemCallback(callback);
                    PocketUserComponent.getInstance().openEvaluationSystem(context, json_msg);
                } else {
                    LogUtil.e("未初始化，请初始化再打开评价系统");
                    callback.openEvaluationSystemBack(111100, "not init or Login");
                }
            }
        });
    }

    public void openCustomerService(Activity context, CustomerServiceParam param, OpenCustomerServiceCallback callback) {
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MelteviaState.getInstance().isInit()) {
                    listenerManager.setOpenCustomerServiceCallback(callback);
                    PocketUserComponent.getInstance().openCustomerService(context, param);
                } else {
                    LogUtil.e("未初始化，请初始化再打开客服系统");
                    // Same fallback as openAchievementSystem: a non-numeric type or a null param
                    // yields -1 in the failure callback.
                    int type = -1;
                    try {
                        type = Integer.parseInt(param.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.openCustomerServiceBack(type, 111100, "not init or Login");
                }
            }
        });
    }

    /**
     * 绑定账号
     *
     */
    public void bindAccount(final Activity context, final int type, final BindAccCallBack callback) {
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure, bindFail echoes the requested type with code 111100.
                if (MelteviaState.getInstance().isInit()) {
                    listenerManager.setBindAccCallBack(callback);
                    PocketUserComponent.getInstance().bindAccount(context, type);
                } else {
                    LogUtil.e("未初始化，请初始化再绑定账号");
                    callback.bindFail(type, 111100, "not int or Login");
                }
            }
        });
    }

    /**
     * 更新账户成功
     */
    public void updateAccSuccess() {
        // Runs synchronously with no callback and no stored Activity; without init it only logs.
        if (MelteviaState.getInstance().isInit()) {
            PocketUserComponent.getInstance().updateAccSuccess();
        } else {
            LogUtil.e("未初始化，请初始化再调用更新账户成功！");
        }

    }

    /**
     * 解绑账号
     *
     */
    public void unBindAccount(final Activity context, final int type, final UnBindAccCallback unBindAccCallback) {
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure, unBindFail echoes the requested type with code 111100.
                if (MelteviaState.getInstance().isInit()) {
                    listenerManager.setUnBindAccCallback(unBindAccCallback);
                    PocketUserComponent.getInstance().unBindAccount(context, type);
                } else {
                    LogUtil.e("未初始化，请初始化再解绑账号");
                    unBindAccCallback.unBindFail(type, 111100, "not int or Login");
                }
            }
        });
    }

    /**
     * 游戏事件打印
     *
     * @param submitExtraDataParams
     * @param exInfo                扩展参数，json格式
     */
    public void gameEvent(final Activity context, final SubmitExtraDataParams submitExtraDataParams, final String exInfo) {
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null params end the call silently: nothing is logged and LogPoints is skipped.
                if (null == submitExtraDataParams) {
                    return;
                }

                if (MelteviaState.getInstance().isInit()) {
                    PocketUserComponent.getInstance().gameEvent(context, submitExtraDataParams, exInfo);
                } else {
                    LogUtil.e("未初始化，请初始化再发送游戏事件");
                }
                // Runs whether or not init has happened, so the game log is recorded even when the
                // component call is skipped.
                LogPoints.gameLog(submitExtraDataParams);
            }
        });
    }

    public void registerPush(final Activity context, final String openId, RegisterPushCallBack callBack) {
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without init, the callback's onFail is called before the error is logged, and
                // the new callback is not stored.
                if (MelteviaState.getInstance().isInit()) {
                    listenerManager.setRegisterPushCallBack(callBack);
                    PocketPushComponent.getInstance().registerPush(context, openId);
                } else {
                    callBack.onFail(111100, "not int or Login");
                    LogUtil.e("未初始化，请初始化再注册推送");
                }
            }
        });
    }

    public void socialPlugin(final Activity context, final SocialParams params, SocialCallBack callback) {
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Like share, praise and invite below, this has no init check and delegates to
                // PocketShareComponent after storing its callback on the UI thread.
                listenerManager.setSocialCallBack(callback);
                PocketShareComponent.getInstance().socialPlugin(context, params);
            }
        });
    }

    public void share(final Activity context, final ShareParams params, GameShareCallBack callback) {
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setShareCallBack(callback);
                PocketShareComponent.getInstance().share(context, params);
            }
        });
    }

    public void praise(final Activity context, final PraiseParams params, GamePariseCallBack callback) {
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setPariseCallBack(callback);
                PocketShareComponent.getInstance().praise(context, params);
            }
        });
    }

    public void invite(final Activity context, final InviteParams params, GameInviteCallBack callback) {
        setContext(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setInviteCallBack(callback);
                PocketShareComponent.getInstance().invite(context, params);
            }
        });
    }

    /**
     * Returns null until applicationInit has run.
     */
    public SDKListenerManager getListenerManager() {
        return listenerManager;
    }

    public boolean isComponentInit() {
        return isComponentInit;
    }

    /********************************************** 生命周期 **********************************************/


    public void applicationOnCreate(Application application) {
        PocketLifecycleComponent.getInstance().applicationOnCreate(application);
    }

    public void applicationAttachBaseContext(Context base) {
        PocketLifecycleComponent.getInstance().applicationAttachBaseContext(base);
    }

    /**
     * Only the first call initializes ComponentFactory and creates the listener manager; every
     * call, including later ones, forwards to the lifecycle component. Keeping the same manager
     * lets callbacks registered earlier survive repeated calls.
     */
    public void applicationInit(Application application) {
        if (!isComponentInit) {
            ComponentFactory.getInstance().init(application);
            isComponentInit = true;
            listenerManager = new SDKListenerManager();
        }
        PocketLifecycleComponent.getInstance().applicationInit(application);
    }


    public void applicationOnTerminate(Application application) {
        PocketLifecycleComponent.getInstance().applicationOnTerminate(application);
    }

    /**
     * Stores the launch Activity so that later calls that read the context, such as
     * onActivityResult and the screenshot calls, have one available.
     */
    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        setContext(activity);
        PocketLifecycleComponent.getInstance().launchActivityOnCreate(activity, savedInstanceState);
    }

    public void activityOnConfigurationChanged(Configuration configuration) {
        PocketLifecycleComponent.getInstance().activityOnConfigurationChanged(configuration);
    }

    /**
     * Forwards the result to the lifecycle, share and activities components, in that order. Only
     * the share component receives the stored Activity, which is null once the weak reference has
     * been cleared.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //////////// 生命周期模块回调处理
        PocketLifecycleComponent.getInstance().onActivityResult(requestCode, resultCode, data);
        //////////// 分享模块回调处理
        PocketShareLifecycleComponent.getInstance().onActivityResult(context.get(), requestCode, resultCode, data);
        //////////// 活动页模块回调处理
        PocketActivitiesComponent.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @deprecated Use {@link #backPressed(BackPressedCallBack)} instead.
     */
    @Deprecated
    public void onBackPressed() {
        // Forwards without registering any callback. The newer backPressed stores a
        // BackPressedCallBack before delegating.
        PocketLifecycleComponent.getInstance().onBackPressed();
    }

    public void backPressed(BackPressedCallBack callback) {
        // Requires applicationInit to have run, because the callback is stored in the listener
        // manager.
        listenerManager.setBackPressedCallbak(callback);
        PocketLifecycleComponent.getInstance().backPressed();

    }

    public void onPause() {
        // In each of onPause, onCreate, onResume, onStart, onStop and onDestroy, RData is notified
        // before the lifecycle component. onRestart and onNewIntent notify only the component.
        RData.onPause();
        PocketLifecycleComponent.getInstance().onPause();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Has the same effect as setContext: the Activity being created becomes the stored
        // context.
        this.context = new WeakReference<>(activity);
        RData.onCreate();
        PocketLifecycleComponent.getInstance().onCreate(activity, savedInstanceState);
    }

    public void onResume() {
        RData.onResume();
        PocketLifecycleComponent.getInstance().onResume();
    }

    public void onRestart() {
        PocketLifecycleComponent.getInstance().onRestart();
    }

    public void onStart() {
        RData.onStart();
        PocketLifecycleComponent.getInstance().onStart();
    }

    public void onNewIntent(Intent newIntent) {
        PocketLifecycleComponent.getInstance().onNewIntent(newIntent);
    }

    public void onStop() {
        RData.onStop();
        PocketLifecycleComponent.getInstance().onStop();
    }

    public void onDestroy() {
        RData.onDestroy();
        PocketLifecycleComponent.getInstance().onDestroy();
    }

    public void activityAttachBaseContext(Context newBase) {
        PocketLifecycleComponent.getInstance().activityAttachBaseContext(newBase);

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PocketLifecycleComponent.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    public void applicationOnConfigurationChanged(Configuration configuration) {
        PocketLifecycleComponent.getInstance().applicationOnConfigurationChanged(configuration);
    }

    /**
     * Held weakly so the singleton does not keep a finished Activity alive. get() returns null
     * after collection, and each setContext replaces the reference with the latest Activity.
     */
    private WeakReference<Activity> context;

    public Activity getContext() {
        // Dereferences the field directly, so calling this before any Activity has been stored
        // throws a NullPointerException.
        return context.get();
    }

    public void setContext(Activity context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * Returns the cached configuration or loads it from the given context and caches it. If the
     * load returns null, the cache stays null and the next call tries again.
     */
    public SDKConfigData getData(Context context) {
        SDKConfigData channelInfo = this.channelInfo;
        if (null == channelInfo) {
            channelInfo = ComponentFactory.getInstance().getSDKConfigData(context);
        }
        this.channelInfo = channelInfo;
        return channelInfo;
    }

    /**
     * Builds a new default ConfigResult on every call, independent of the cached channel
     * configuration.
     */
    public ConfigResult getConfigData() {
        return new ConfigResult();
    }

    public boolean isAbstractFirst() {
        return abstractFirst;
    }

    /**
     * May return null when initAbstractConfig, getData and setSDKParams have all not yet run.
     */
    public SDKConfigData getSDKParams() {
        return channelInfo;
    }

    public void setSDKParams(SDKConfigData sdkParams) {
        this.channelInfo = sdkParams;
    }

    /********************************************** 屏幕截图 **********************************************/

    /**
     * 开始监听截屏
     */
    public void startScreenShotListen(ScreenShotCallBack callBack) {
        // The callback is stored first. Listening is then started and stopped on the stored
        // Activity, not on one passed in by the caller.
        listenerManager.setScreenShotCallBack(callBack);
        PocketScreenShotComponent.getInstance().startScreenShotListen(context.get());
    }

    /**
     * 停止监听截屏
     */
    public void stopScreenShotListen() {
        PocketScreenShotComponent.getInstance().stopScreenShotListen(context.get());
    }


    /********************************************** 广告 **********************************************/

    public void initAdsSDK(Activity activity) {
        // Does not touch the listener manager or the stored Activity, so it can be called before
        // any ad callback is registered.
        PocketAdsComponent.getInstance().initAdsSDK(activity);
    }

    /**
     * Loading and showing are separate calls: this stores the video callback and starts the load,
     * and showRewardAd displays the ad afterwards.
     */
    public void loadRewardAd(Activity context, AdConfig adConfig, VideoAdsCallBack callBack) {
        listenerManager.setAdsVideoCallBack(callBack);
        PocketAdsComponent.getInstance().loadRewardAd(context, adConfig);
    }

    public void showRewardAd() {
        PocketAdsComponent.getInstance().showRewardAd();
    }


    /**
     * Banner ads follow the same pattern: load with a callback here, then show or hide them with
     * the two methods below.
     */
    public void loadBannerAd(Activity context, AdConfig adConfig, BannerAdCallback callBack) {
        listenerManager.setBannerAdCallback(callBack);
        PocketAdsComponent.getInstance().loadBannerAd(context, adConfig);
    }

    public void showBannerAd() {
        PocketAdsComponent.getInstance().showBannerAd();
    }

    public void hideBannerAd() {
        PocketAdsComponent.getInstance().hideBannerAd();
    }


    /********************************************** 保存截图到相册 **********************************************/
    public void saveGamePhotoToAlbum(Activity currentActivity, String photoPath, SavePhotoCallBack savePhotoCallBack) {
        // The callback is stored before the save starts, and the save uses the Activity passed in
        // here rather than the stored one.
        listenerManager.setSavePhotoCallBack(savePhotoCallBack);
        PocketScreenShotComponent.getInstance().saveGamePhotoToAlbum(currentActivity, photoPath);
    }

    /**********************************************Android动态权限申请******************************************/
    public void requestPermission(Activity context, int requestCode, String[] reqPermissions, AskPermissionCallBack back) {
        // The callback is stored before the request. The system's answer reaches the same
        // lifecycle component through onRequestPermissionsResult above.
        listenerManager.setAskPermissionCallBack(back);
        PocketLifecycleComponent.getInstance().requestPermission(context, requestCode, reqPermissions);
    }

    /**********************************************Android动态权限检测是否获得******************************************/
    public void checkPermission(Activity context, int requestCode, String[] reqPermissions, CheckPermissionCallBack back) {
        // Same pattern as requestPermission, but with a CheckPermissionCallBack stored for the
        // check result.
        listenerManager.setCheckPermissionCallBack(back);
        PocketLifecycleComponent.getInstance().checkPermission(context, requestCode, reqPermissions);
    }
    /**********************************************Android动态权限去设置页设置权限******************************************/
    public void openPermissionsSetting(Activity context, int requestCode, String[] reqPermissions) {
        // No callback is registered for this call.
        PocketLifecycleComponent.getInstance().openPermissionsSetting(context, requestCode, reqPermissions);
    }

    /*************************************************实名******************************************/
    public void openVerify(Activity activity,String msg,VerifyCallback verifyCallback){
        // Runs on the caller's thread without a UI hop; without init, the verify callback receives
        // 111100 immediately.
        setContext(activity);
        if (MelteviaState.getInstance().isInit()){
            listenerManager.setVerifyCallback(verifyCallback);
            PocketUserComponent.getInstance().openVerify(activity,msg);
        }else {
            verifyCallback.finish(111100, "not int or Login");
            LogUtil.e("未初始化，请初始化再实名认证");
        }

    }

    /***********************************************登出************************************************/
    public void logout(Activity activity,GameLogoutCallBack callBack){
        setContext(activity);
        // Without init, nothing happens: the callback is neither stored nor called, and nothing is
        // logged.
        if(MelteviaState.getInstance().isInit()){
            listenerManager.setGameLogoutCallBack(callBack);
            PocketUserComponent.getInstance().logout(activity);
        }
    }



    public String getCurrChannel(){
        // Returns "0" when no configuration has been loaded. Unlike getData, this never triggers a
        // load; otherwise it returns the SDK_Channel value from the cached configuration.
        if (channelInfo==null){
            return "0";
        }
        return channelInfo.getValue("SDK_Channel");
    }



}
