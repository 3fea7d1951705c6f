/*
 * Static entry points that channel-side code calls to report results, which this class records and
 * passes on. Init, login and pay outcomes are first traced through AbsProcessEventHelper with a
 * per-flow code (16000, 34000 or 56000) and a success, fail or cancel extra map. They then either
 * start the next internal step (InitHelper, LoginHelper, PayHelper) or notify the game through
 * GameCallBackHelper. The remaining methods are relays: each takes the listener manager from the
 * SDKMeltevia singleton, checks that both the manager and one specific callback are non-null, and
 * then calls that callback with its arguments unchanged or drops the event. The class has no
 * fields, so the only state it touches is the SDKMeltevia and MelteviaState singletons and
 * PayHelper's current pay params.
 */
package com.meltevia.integrate.helper;

import android.util.Log;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.analysis.LogPoints;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.TalkMemberChange;
import com.meltevia.integrate.plugins.BuglyPlugin;
import com.meltevia.integrate.plugins.DataLogPlugin;
import com.renlara.gson.JsonUtil;
import com.renlara.logcat.LogUtil;
import com.renlara.sdk.common.utils.PrivacyUtil;
import com.renlara.sdk.data.config.Constants;

import java.util.Map;

/**
 * Nothing here is remembered between calls. Any ordering between flows, such as init before login
 * or login before pay, is not enforced by this class.
 */
public class SDKHelper {
    /**
     * Privacy consent is recorded through PrivacyUtil before DataLogPlugin and BuglyPlugin are
     * initialized, so neither plugin starts before consent is stored. initSuccess also calls this
     * method, so the same steps run again if a caller already invoked it directly.
     */
    public static void onPrivacyAgreed() {
        PrivacyUtil.onPrivacyAgreed();
        DataLogPlugin.getInstance().init();
        BuglyPlugin.getInstance().init();
    }

    /**
     * Runs after the channel's own initialization succeeds: the privacy and plugin step runs
     * first, then the 16000 success trace, then one of two follow-up paths.
     */
    public static void initSuccess() {
        LogUtil.d("====渠道初始化成功====");
        onPrivacyAgreed();
        // The trace is written before the branch, so it is recorded whichever path follows.
        AbsProcessEventHelper.trackProcessEvent(16000, Constants.getSuccessExtraMap());

        // When isAbstractFirst() is true the game is told straight away that init succeeded.
        // Otherwise InitHelper.absInit() runs and this method sends no success notice to the game
        // itself.
        if (SDKMeltevia.getInstance().isAbstractFirst()) {
            GameCallBackHelper.initSuccess();
        } else {
            InitHelper.getInstance().absInit();
        }
    }

    /**
     * Unlike initSuccess, no privacy or plugin step runs on failure.
     */
    public static void initFail(int errorCode, String errorMsg) {
        LogUtil.d("====渠道初始化失败====:" + errorCode + "," + errorMsg);
        // getFailExtraMap receives only the constant 4 and errorMsg, so errorCode reaches the game
        // as a separate argument and is not in this map. Every failure path in this class builds
        // its map with the same constant.
        Map<String, Object> failMap = Constants.getFailExtraMap(4, errorMsg);
        AbsProcessEventHelper.trackProcessEvent(16000, failMap);
        // The same failMap object that was just traced goes to the game, so the game sees exactly
        // the extra data that was recorded.
        GameCallBackHelper.initFail(errorCode, errorMsg, failMap);
    }


    //游戏登录
    public static void loginSuccess(LoginResult result) {
        // The whole LoginResult is serialized with JsonUtil for the debug log. Then come the 34000
        // success trace, the channel-login log point, and the hand-off to LoginHelper.absLogin.
        // This method does not notify the game directly.
        LogUtil.d("====渠道登录成功====:" + JsonUtil.toJson(result));
        AbsProcessEventHelper.trackProcessEvent(34000, Constants.getSuccessExtraMap());
        // getSuccessExtraMap is called a second time here rather than reusing the value passed to
        // the trace on the previous line.
        LogPoints.channelLoginLogSuccess(result, Constants.getSuccessExtraMap());
        // The result is handed on only after both tracking calls have run, so the trace and log
        // point exist even if absLogin fails.
        LoginHelper.getInstance().absLogin(result);
    }

    /**
     * The type argument is not used in the trace. It is passed only to the game callback and to
     * the channel-login fail log point.
     */
    public static void loginFail(int type, int errorCode, String errorMsg) {
        LogUtil.d("====渠道登录失败====:" + errorCode + "," + errorMsg);
        Map<String, Object> failMap = Constants.getFailExtraMap(4, errorMsg);
        AbsProcessEventHelper.trackProcessEvent(34000, failMap);
        // The game is notified before LogPoints records the failure, so the log point is written
        // after the game's callback returns.
        GameCallBackHelper.loginFail(type, errorCode, errorMsg, failMap);
        LogPoints.channelLoginLogFail(type, failMap);
    }


    //游戏支付
    public static void paySuccess(PayParams payParams) {
        // The pay params are logged as JSON and traced under 56000. PayHelper.gameCoinPayment then
        // continues the flow with them, and this method does not tell the game the payment
        // succeeded.
        LogUtil.d("====渠道支付成功====:" + JsonUtil.toJson(payParams));
        AbsProcessEventHelper.trackProcessEvent(56000, Constants.getSuccessExtraMap());
        PayHelper.getInstance().gameCoinPayment(payParams);
    }

    /**
     * Failure flow: trace, optional order close, then the game callback with the same failMap.
     */
    public static void payFail(int errorCode, String errorMsg) {
        LogUtil.d("====渠道支付失败====:" + errorCode + "," + errorMsg);
        Map<String, Object> failMap = Constants.getFailExtraMap(4, errorMsg);
        AbsProcessEventHelper.trackProcessEvent(56000, failMap);

        // anti-addiction block: close the pending order
        if (errorCode == 111104) {
            // The order id comes from the pay params PayHelper currently holds, so the close
            // targets whichever order PayHelper stored last. The close runs before the game's
            // failure callback.
            SDKMeltevia.getInstance().finishExceptionOrder(PayHelper.getInstance().getPayParams().getOrderId(), 11, "Blocked by anti-addiction", "");
        }
        // Every failure code reaches the game here, including 111104 after its order close.
        GameCallBackHelper.payFail(errorCode, errorMsg, failMap);
    }

    /**
     * Cancel uses the cancel extra map for the trace only. GameCallBackHelper.payCancel receives
     * no map and no code.
     */
    public static void payCancel() {
        LogUtil.d("====渠道支付取消====");
        AbsProcessEventHelper.trackProcessEvent(56000, Constants.getCancelExtraMap());
        GameCallBackHelper.payCancel();
    }


    //游戏切换账号
    public static void doSwitch(boolean isLoginAfterRestart) {
        // Unlike every relay below, a missing listener manager or switch callback makes this
        // return without logging, so a dropped switch request leaves nothing in the log.
        if (SDKMeltevia.getInstance().getListenerManager() == null || SDKMeltevia.getInstance().getListenerManager().getSwitchCallBack() == null)
            return;
        // isLoginAfterRestart is passed through unchanged.
        SDKMeltevia.getInstance().getListenerManager().getSwitchCallBack().doSwitch(isLoginAfterRestart);
    }

    /**
     * This is the first of the guarded relays. The && short-circuits, so the getter for a specific
     * callback is never called on a null manager. When either is null the event is dropped and
     * only an error line is logged.
     */
    public static void registerPushFail(int code, String errorMsg) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getRegisterPushCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getRegisterPushCallBack().onFail(code, errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getRegisterPushCallBack == null");
        }

    }

    //游戏截屏
    public static void getScreenShotPath(String path) {
        // Despite the get prefix this returns nothing. It pushes the given path into the
        // screenshot callback.
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getScreenShotCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getScreenShotCallBack().getScreenShotPath(path);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getScreenShotCallBack == null");
        }
    }

    //保存图片
    public static void getSavePhotoCallBack(boolean result, String photoPath) {
        // Also void. The success flag and the photo path go to savePhotoResult as a pair.
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getSavePhotoCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getSavePhotoCallBack().savePhotoResult(result, photoPath);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getSavePhotoCallBack == null");
        }
    }

    /**
     * The three submitData methods share one callback. Each outcome maps to its own method on it,
     * and no data or code is passed along.
     */
    public static void submitDataSuccess() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getSubmitDataCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getSubmitDataCallBack().submitDataSuccess();

        } else {
            LogUtil.e("SDKMeltevia.getInstance().getSubmitDataCallBack() == null");
        }
    }

    /**
     * Same guard and callback as submitDataSuccess, but this one calls submitDataFail.
     */
    public static void submitDataFail() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getSubmitDataCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getSubmitDataCallBack().submitDataFail();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getSubmitDataCallBack() == null");
        }
    }

    /**
     * Cancel is reported separately from failure through submitDataCancel.
     */
    public static void submitDataCancel() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getSubmitDataCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getSubmitDataCallBack().submitDataCancel();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getSubmitDataCallBack() == null");
        }
    }

    /**
     * exitSuccess and exitFail share the exit callback. Success maps to didExit.
     */
    public static void exitSuccess() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getExitCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getExitCallBack().didExit();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getExitCallBack() == null");
        }
    }

    /**
     * Failure maps to cancelExit, so the game is told to stay running rather than being given an
     * error.
     */
    public static void exitFail() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getExitCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getExitCallBack().cancelExit();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getExitCallBack() == null");
        }
    }

    /**
     * Bind results are forwarded with the BindAccResult object unchanged.
     */
    public static void bindAccSuccess(BindAccResult result) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getBindAccCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getBindAccCallBack().bindSuccess(result);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getBindAccCallBack() == null");
        }
    }

    /**
     * type, errorCode and msg are passed through in the same order to bindFail.
     */
    public static void bindAccFail(int type, int errorCode, String msg) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getBindAccCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getBindAccCallBack().bindFail(type, errorCode, msg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getBindAccCallBack() == null");
        }
    }

    /**
     * Unbinding uses its own callback, taken from getUnBindAccCallback, separate from the bind
     * callback.
     */
    public static void unBindAccSuccess(BindAccResult result) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getUnBindAccCallback() != null) {
            SDKMeltevia.getInstance().getListenerManager().getUnBindAccCallback().unBindSuccess(result);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getUnBindAccCallBack() == null");
        }
    }

    /**
     * This mirrors bindAccFail but reports to the unbind callback.
     */
    public static void unBindAccFail(int type, int errorCode, String msg) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getUnBindAccCallback() != null) {
            SDKMeltevia.getInstance().getListenerManager().getUnBindAccCallback().unBindFail(type, errorCode, msg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getUnBindAccCallBack() == null");
        }
    }

    /**
     * The social callback receives only a code on success.
     */
    public static void socialSuccess(int code) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getSocialCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getSocialCallBack().socialSuccess(code);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getSocialCallBack() == null");
        }
    }

    /**
     * On failure the social callback gets an error code and a message.
     */
    public static void socialFail(int errorCode, String msg) {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getSocialCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getSocialCallBack().socialFail(errorCode, msg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getSocialCallBack() == null");
        }
    }

    /**
     * The back-pressed callback is always called with the constant 1. No argument here can change
     * that value.
     */
    public static void gameExit() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getBackPressedCallbak() != null) {
            SDKMeltevia.getInstance().getListenerManager().getBackPressedCallbak().backPressedCallback(1);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getBackPressedCallBack() == null");
        }
    }

    /**
     * The Log.e line runs before the guard, so "exInfoBack" appears in the log even when the event
     * is dropped.
     */
    public static void exInfoBack(String msg) {
        Log.e("PocketSDK", "exInfoBack");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getInitCallBack() != null) {
            // This is delivered through the init callback, so the message is lost if the game
            // registered no init callback.
            SDKMeltevia.getInstance().getListenerManager().getInitCallBack().exInfoBack(msg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getInitCallBack() == null");
        }
    }

    public static void localGoodsCallback(String msg) {
        Log.e("PocketSDK", "localGoodsCallBack");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getInitCallBack() != null) {
            // localGoodsCallback shares the init callback with exInfoBack and has the same
            // dependency on it.
            SDKMeltevia.getInstance().getListenerManager().getInitCallBack().localGoodsCallback(msg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getInitCallBack() == null");
        }
    }

    public static void openPersonalCenterCallback(int errorCode, String errorMsg) {
        Log.e("PocketSDK", "openPersonalCenterCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getOpenPersonalCenterCallback() != null) {
            // errorCode and errorMsg are passed through as they are; nothing here turns a nonzero
            // code into a failure.
            SDKMeltevia.getInstance().getListenerManager().getOpenPersonalCenterCallback().openPersonalCenterBack(errorCode, errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getOpenPersonalCenterCallback() == null");
        }
    }

    public static void openAchievementSystemCallback(int type, int errorCode, String errorMsg) {
        Log.e("PocketSDK", "openAchievementSystemCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getOpenAchievementSystemCallback() != null) {
            // The achievement relay also forwards type, unlike the personal-centre relay above.
            SDKMeltevia.getInstance().getListenerManager().getOpenAchievementSystemCallback().openAchievementSystemBack(type, errorCode, errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getOpenAchievementSystemCallback() == null");
        }
    }

    public static void openCustomerServiceCallback(int type, int errorCode, String errorMsg) {
        Log.e("PocketSDK", "openCustomerServiceCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getOpenCustomerServiceCallback() != null) {
            // type, errorCode and errorMsg go to the customer-service callback in the same order.
            SDKMeltevia.getInstance().getListenerManager().getOpenCustomerServiceCallback().openCustomerServiceBack(type, errorCode, errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getOpenCustomerServiceCallback() == null");
        }
    }

    public static void openVerifyCallback(int errorCode, String errorMsg) {
        Log.e("PocketSDK", "openVerifyCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVerifyCallback() != null) {
            // The verify callback's method is finish. It receives the code and message without any
            // translation.
            SDKMeltevia.getInstance().getListenerManager().getVerifyCallback().finish(errorCode, errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVerifyCallback() == null");
        }
    }


    public static void openEvaluationSystemCallback(int errorCode, String errorMsg) {
        Log.e("PocketSDK", "openEvaluationSystemCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getOpenEvaluationSystemCallback() != null) {
            // The evaluation-system result is forwarded unchanged.
            SDKMeltevia.getInstance().getListenerManager().getOpenEvaluationSystemCallback().openEvaluationSystemBack(errorCode, errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getOpenEvaluationSystemCallback() == null");
        }
    }

    /**
     * 激励广告
     */
    public static void onRewardVideoLoaded() {
        // The six rewarded-video methods all share the VideoAdsCallBack. Each calls the callback
        // method of the same name, with no arguments except the reason in onVideoAdDontReward.
        Log.e("PocketSDK", "VideoAdClickedCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack().onRewardVideoLoaded();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVideoAdsCallBack() == null");
        }
    }

    public static void VideoAdClicked() {
        Log.e("PocketSDK", "VideoAdClickedCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack() != null) {
            // This relays a click and, like its siblings, passes no ad identifier.
            SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack().VideoAdClicked();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVideoAdsCallBack() == null");
        }
    }

    public static void onVideoAdClosed() {
        Log.e("PocketSDK", "onVideoAdClosedCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack() != null) {
            // Closing is reported on its own and does not imply a reward; reward and no-reward
            // come through the two methods below.
            SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack().onVideoAdClosed();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVideoAdsCallBack() == null");
        }
    }

    public static void onVideoAdDisplayed() {
        Log.e("PocketSDK", "onVideoAdDisplayedCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack() != null) {
            // Display is reported separately from loading, which is handled by
            // onRewardVideoLoaded.
            SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack().onVideoAdDisplayed();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVideoAdsCallBack() == null");
        }
    }

    public static void onVideoAdReward() {
        Log.e("PocketSDK", "onVideoAdRewardCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack() != null) {
            // No reward amount or type passes through here; the callback only learns that a reward
            // event happened.
            SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack().onVideoAdReward();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVideoAdsCallBack() == null");
        }
    }

    public static void onVideoAdDontReward(String reason) {
        Log.e("PocketSDK", "onVideoAdDontReward");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack() != null) {
            // The reason string from the channel is passed through unparsed.
            SDKMeltevia.getInstance().getListenerManager().getVideoAdsCallBack().onVideoAdDontReward(reason);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getVideoAdsCallBack() == null");
        }
    }

    //banner 广告
    public static void onAdLoadFail(String reason) {
        // The three banner relays share the BannerAdCallback and, unlike the video relays, write
        // no Log.e line before their guard.
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getBannerAdCallback() != null) {
            SDKMeltevia.getInstance().getListenerManager().getBannerAdCallback().onAdLoadFail(reason);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getBannerAdCallback() == null");
        }
    }

    public static void onAdLoaded() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getBannerAdCallback() != null) {
            // Load success carries no data.
            SDKMeltevia.getInstance().getListenerManager().getBannerAdCallback().onAdLoaded();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getBannerAdCallback() == null");
        }
    }

    public static void onAdShow() {
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getBannerAdCallback() != null) {
            // Show carries no data either. Load failure is the only banner event with a payload.
            SDKMeltevia.getInstance().getListenerManager().getBannerAdCallback().onAdShow();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getBannerAdCallback() == null");
        }
    }

    public static void askPermissionCallback(String result) {
        Log.e("PocketSDK", "askPermissionCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getAskPermissionCallBack() != null) {
            // The permission result arrives as one string and is forwarded without parsing.
            SDKMeltevia.getInstance().getListenerManager().getAskPermissionCallBack().result(result);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getListenerManager().getAskPermissionCallBack() == null");
        }
    }

    public static void checkPermissionCallback(String result) {
        Log.e("PocketSDK", "checkPermissionCallback");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getCheckPermissionCallBack() != null) {
            // The check-permission relay uses its own callback, separate from the ask-permission
            // one.
            SDKMeltevia.getInstance().getListenerManager().getCheckPermissionCallBack().result(result);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getListenerManager().checkPermissionCallback() == null");
        }
    }

    public static void logoutSuccessCallback() {
        Log.e("PocketSDK", "checkPermissionCallback");
        // The stored result is cleared before the guard, so the SDK's state is reset on logout
        // even when the game registered no logout callback.
        MelteviaState.getInstance().setResult(null);
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getGameLogoutCallBack() != null) {
            SDKMeltevia.getInstance().getListenerManager().getGameLogoutCallBack().logoutSuccessCallback();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getListenerManager().checkPermissionCallback() == null");
        }
    }

    /**
     * 语音sdk的回调
     */
    public static void talkOnEvent(int eventType, int iErrorCode, String roomid, Object param) {
        // The four voice-chat relays share the GameTalkCallBack. Each one forwards its arguments
        // to the method of the matching name.
        Log.e("PocketSDK", "talkOnEvent");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getGameTalkCallBack() != null) {
            // param is passed as the same Object reference, so the callback receives whatever type
            // the caller supplied.
            SDKMeltevia.getInstance().getListenerManager().getGameTalkCallBack().onEvent(eventType, iErrorCode, roomid, param);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getListenerManager().getGameTalkCallBack() == null");
        }
    }

    public static void talkOnRequestRestAPI(int requestID, int iErrorCode, String strQuery, String strResult) {
        Log.e("PocketSDK", "talkOnRequestRestAPI");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getGameTalkCallBack() != null) {
            // The request id, error code, query and result strings are passed through unchanged.
            SDKMeltevia.getInstance().getListenerManager().getGameTalkCallBack().onRequestRestAPI(requestID, iErrorCode, strQuery, strResult);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getListenerManager().getGameTalkCallBack() == null");
        }
    }

    public static void talkOnMemberChange(String channelID, TalkMemberChange[] changeList, boolean isUpdate) {
        Log.e("PocketSDK", "talkOnMemberChange");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getGameTalkCallBack() != null) {
            // changeList is passed as the same array object, so any change the callback makes to
            // its elements is visible to the caller.
            SDKMeltevia.getInstance().getListenerManager().getGameTalkCallBack().onMemberChange(channelID, changeList, isUpdate);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getListenerManager().getGameTalkCallBack() == null");
        }
    }

    public static void talkOnBroadcast(int broadcastType, String channelID, String param1, String param2, String content) {
        Log.e("PocketSDK", "talkOnBroadcast");
        if (SDKMeltevia.getInstance().getListenerManager() != null && SDKMeltevia.getInstance().getListenerManager().getGameTalkCallBack() != null) {
            // broadcastType, channelID, param1, param2 and content go through in the same order
            // the caller supplied them.
            SDKMeltevia.getInstance().getListenerManager().getGameTalkCallBack().onBroadcast(broadcastType, channelID, param1, param2, content);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getListenerManager().getGameTalkCallBack() == null");
        }
    }
}
