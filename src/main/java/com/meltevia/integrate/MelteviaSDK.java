/*
 * Gives games a single static entry point to the SDK. Lifecycle, config, init, login, pay, social
 * and push calls go straight to the SDKMeltevia singleton, and voice-message calls go to the
 * PocketVoiceComponent singleton. No state is kept here. Every method looks the singleton up again
 * and passes its result back unchanged, except getConfigData, which adds the appId first.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.OpenCustomerServiceCallback;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.callback.RegisterPushCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.callback.VerifyCallback;
import com.meltevia.integrate.component.PocketVoiceComponent;

/**
 * Static face of the SDK for games: every call goes to {@link SDKMeltevia#getInstance()}, the
 * voice calls to {@link PocketVoiceComponent}.
 */
public class MelteviaSDK {

    /**
     * Private constructor: the class is only a set of static methods and is never instantiated.
     */
    private MelteviaSDK() {
    }

    /********************************************** 生命周期 **********************************************/

    public static void initAbstractConfig(Application application) {
        // Takes the Application rather than an Activity, so it can run before any activity exists.
        SDKMeltevia.getInstance().initAbstractConfig(application);
    }

    public static void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        SDKMeltevia.getInstance().launchActivityOnCreate(activity, savedInstanceState);
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        SDKMeltevia.getInstance().onCreate(activity, savedInstanceState);
    }

    public static void onResume() {
        SDKMeltevia.getInstance().onResume();
    }

    public static void onPause() {
        SDKMeltevia.getInstance().onPause();
    }

    public static void onDestroy() {
        SDKMeltevia.getInstance().onDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKMeltevia.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void backPressed(BackPressedCallBack callBack) {
        SDKMeltevia.getInstance().backPressed(callBack);
    }

    /********************************************** 配置 **********************************************/

    public static SDKConfigData getData(Context context) {
        return SDKMeltevia.getInstance().getData(context);
    }

    /**
     * The game-facing config: the app id from the channel settings.
     */
    public static ConfigResult getConfigData(Activity activity) {
        // The appId is written onto the object SDKMeltevia returns before the game gets it. A
        // setting appId of "1001" gives {"appId":"1001"} from toJsonString.
        ConfigResult configResult = SDKMeltevia.getInstance().getConfigData();
        configResult.setAppId(getData(activity).getValue("appId"));
        return configResult;
    }

    /********************************************** 初始化、登录、支付 **********************************************/

    public static void initSDK(Activity activity, GameInitCallBack callBack) {
        // Always passes false as the second argument; games cannot choose that value from here.
        SDKMeltevia.getInstance().initSDK(activity, false, callBack);
    }

    public static void showLogin(Activity activity, int type, GameLoginCallBack callBack) {
        // showLogin and autoLogin share SDKMeltevia.login and differ only in the last arguments.
        // showLogin passes the game's type with false; autoLogin passes type 0 with true.
        SDKMeltevia.getInstance().login(activity, type, false, callBack);
    }

    public static void autoLogin(Activity activity, GameLoginCallBack callBack) {
        SDKMeltevia.getInstance().login(activity, 0, true, callBack);
    }

    public static void switchAccount(Activity activity, int type, GameLoginCallBack callBack) {
        SDKMeltevia.getInstance().switchAccount(activity, type, callBack);
    }

    public static void pay(Activity activity, PayParams payParams, GamePayCallBack callBack) {
        // The game's own PayParams object is passed on as is, so the gameOrderId and orderId that
        // SDKMeltevia.pay writes into it are visible on the game's instance after the call.
        SDKMeltevia.getInstance().pay(activity, payParams, callBack);
    }

    public static void gameEvent(Activity activity, SubmitExtraDataParams params, String exInfo) {
        SDKMeltevia.getInstance().gameEvent(activity, params, exInfo);
    }

    /**
     * Uses the activity the SDK last remembered.
     */
    public static void setFloatVisible(boolean isVisible) {
        // Needs an earlier call that gave SDKMeltevia an activity; until then the plug-in receives
        // whatever getContext returns.
        SDKMeltevia.getInstance().setFloatVisible(SDKMeltevia.getInstance().getContext(), isVisible);
    }

    /**
     * json is passed on unparsed; the outcome arrives on the callback, not as a return value.
     */
    public static void openPersonalCenter(Activity activity, String json, OpenPersonalCenterCallback callBack) {
        SDKMeltevia.getInstance().openPersonalCenter(activity, json, callBack);
    }

    public static void openCustomerService(Activity activity, CustomerServiceParam param, OpenCustomerServiceCallback callBack) {
        SDKMeltevia.getInstance().openCustomerService(activity, param, callBack);
    }

    /**
     * msg is passed through as a plain string; the result arrives on VerifyCallback.
     */
    public static void openVerify(Activity activity, String msg, VerifyCallback callBack) {
        SDKMeltevia.getInstance().openVerify(activity, msg, callBack);
    }

    public static void socialPlugin(Activity activity, SocialParams params, SocialCallBack callBack) {
        SDKMeltevia.getInstance().socialPlugin(activity, params, callBack);
    }

    public static void registerPush(Activity activity, String openId, RegisterPushCallBack callBack) {
        SDKMeltevia.getInstance().registerPush(activity, openId, callBack);
    }

    /********************************************** 语音消息 **********************************************/

    public static void voiceLogin(String userId, String password, String nickname) {
        // The voice calls bypass SDKMeltevia and go straight to PocketVoiceComponent's singleton;
        // none takes an Activity or a callback.
        PocketVoiceComponent.getInstance().voiceLogin(userId, password, nickname);
    }

    public static void voiceLogout() {
        PocketVoiceComponent.getInstance().voiceLogout();
    }

    public static void joinChatRoom(String chatRoomId) {
        PocketVoiceComponent.getInstance().joinChatRoom(chatRoomId);
    }

    public static void leaveChatRoom(String chatRoomId) {
        PocketVoiceComponent.getInstance().leaveChatRoom(chatRoomId);
    }

    /**
     * All five arguments are passed on unchanged and in order; the voice plug-in decides what the
     * two recognition flags mean.
     */
    public static void startRecordAudioMessage(String recvId, int chatType, String extraText, boolean recognizeText, boolean isOpenOnlyRecognizeText) {
        PocketVoiceComponent.getInstance().startRecordAudioMessage(recvId, chatType, extraText, recognizeText, isOpenOnlyRecognizeText);
    }

    public static void stopAndSendAudioMessage() {
        PocketVoiceComponent.getInstance().stopAndSendAudioMessage();
    }

    public static void cancelRecordAudio() {
        PocketVoiceComponent.getInstance().cancelRecordAudio();
    }

    /**
     * msgId and savePath are passed to the component unchanged.
     */
    public static void downloadVoice(long msgId, String savePath) {
        PocketVoiceComponent.getInstance().downloadVoice(msgId, savePath);
    }

    public static void startPlayAudio(String path) {
        PocketVoiceComponent.getInstance().startPlayAudio(path);
    }

    public static void stopPlayAudio() {
        PocketVoiceComponent.getInstance().stopPlayAudio();
    }
}
