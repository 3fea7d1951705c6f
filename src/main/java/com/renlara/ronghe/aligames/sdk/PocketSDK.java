/*
 * Singleton facade for payment, login, game events, lifecycle events and back-press handling,
 * mostly forwarding each call to a helper singleton. It keeps the current application and
 * activity: the application comes from applicationInit or applicationOnCreate, and the activity
 * from initSDK or onCreate. onResume, onDestroy, onActivityResult and backPressed do nothing until
 * both are set, so the application callbacks and activity creation must come first. backPressed
 * and logout call UCGameSdk directly and catch its missing-activity and not-initialized
 * exceptions.
 */
package com.renlara.ronghe.aligames.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.uc.gamesdk.UCGameSdk;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;
import com.renlara.logcat.LogUtil;
import com.renlara.ronghe.aligames.helper.GameEventHelper;
import com.renlara.ronghe.aligames.helper.InitHelper;
import com.renlara.ronghe.aligames.helper.LifeCycleHelper;
import com.renlara.ronghe.aligames.helper.LoginHelper;
import com.renlara.ronghe.aligames.helper.PayHelper;
import com.renlara.ronghe.aligames.interfaces.BackCallBack;
import com.renlara.ronghe.aligames.interfaces.LifeCycleInterface;

/**
 * 具体实现类，其余方法都是空实现
 */
public class PocketSDK implements LifeCycleInterface {
    /**
     * Last activity seen; backPressed passes it to the UCGameSdk exit call, so it must still be a
     * live activity when back is pressed.
     */
    private Activity activity;//上文
    /**
     * Non-null once applicationInit or applicationOnCreate has run; checked by every guarded
     * forwarding method.
     */
    private Application application;

    private static PocketSDK instance;

    private PocketSDK() {
    }


    /**
     * Lazily creates the single instance on the first call; the private constructor keeps other
     * classes from making more.
     */
    public static PocketSDK getInstance() {
        if (instance == null) {
            instance = new PocketSDK();
        }
        return instance;
    }


    public void exit(Activity activity) {
    }

    public void pay(Activity context, PayParams param) {
        PayHelper.getInstance().pay(context, param);

    }

    public void openEvaluationSystem(Activity activity, String json_msg) {
        // 打开评价系统
        openEvaluation(activity);
    }

    /**
     * Opens the store listing for this package; the resolveActivity check stops startActivity from
     * throwing ActivityNotFoundException when no app handles market URIs.
     */
    private void openEvaluation(final Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * A null activity is ignored, leaving both the stored activity and helper initialization
     * untouched.
     */
    public void initSDK(Activity activity, SDKConfigData configData) {
        if (activity != null) {
            this.activity = activity;
            InitHelper.getInstance().initSDK(activity, configData);
        }
    }

    private void initSDK(final Activity activity) {

    }

    public void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback) {
        LoginHelper.getInstance().loginSuccess(loginResult, loginExCallback);
    }

    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        GameEventHelper.getInstance().gameEvent(activity, submitExtraDataParams);
    }

    public void setFloatVisible(Activity context, boolean isVisible) {

    }

    public void autoLogin(Activity activity) {
        LoginHelper.getInstance().autoLogin(activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Refreshes the stored activity so that later lifecycle forwarding and backPressed use the
        // newly created one.
        this.activity = activity;
        LifeCycleHelper.getInstance().onCreate(activity, savedInstanceState);
    }

    @Override
    public void onPause() {
        LifeCycleHelper.getInstance().onPause();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {
        // Skipped until applicationInit or applicationOnCreate, and one of initSDK or onCreate,
        // have run; onDestroy, onActivityResult and backPressed use the same two guards.
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance().onResume();
    }

    @Override
    public void onNewIntent(Intent newIntent) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance().onDestroy();
    }

    @Override
    public void applicationOnCreate(Application baseApplication) {
        // Either this method or applicationInit satisfies the application guard; this one also
        // forwards to LifeCycleHelper.
        application = baseApplication;
        LifeCycleHelper.getInstance().applicationOnCreate(baseApplication);
    }

    @Override
    public void activityAttachBaseContext(Context basecontext) {
        LifeCycleHelper.getInstance().activityAttachBaseContext(basecontext);
    }

    @Override
    public void applicationAttachBaseContext(Context base) {
        LifeCycleHelper.getInstance().applicationAttachBaseContext(base);
    }

    @Override
    public void applicationInit(Application baseApplication) {
        // Only stores the application; unlike applicationOnCreate, it forwards nothing to
        // LifeCycleHelper.
        application = baseApplication;
    }

    @Override
    public void applicationOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void activityOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports 1 when the UCGameSdk exit call returns without throwing, and 0 when it throws either
     * the missing-activity or the not-initialized exception. If a guard returns early, the
     * callback is never called, so callers must not wait on it.
     */
    public void backPressed(BackCallBack callBack) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        Log.e("exit","exit");
        try {
            UCGameSdk.defaultSdk().exit(activity, null);
            callBack.onResult(1);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            callBack.onResult(0);
        } catch (AliNotInitException e) {
            e.printStackTrace();
            callBack.onResult(0);
        }
    }

    public void showLogin(Activity context, int type) {
        LoginHelper.getInstance().showLogin(context, type);
    }

    /**
     * Failures are only logged, so the caller gets no signal of whether logout happened.
     */
    public void logout(Activity activity) {
        try {
            UCGameSdk.defaultSdk().logout(activity, null);
        } catch (AliLackActivityException e) {
            LogUtil.e(e.toString());
        } catch (AliNotInitException e) {
            LogUtil.e(e.toString());
        }
    }
}
