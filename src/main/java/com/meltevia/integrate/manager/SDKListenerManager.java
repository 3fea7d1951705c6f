/*
 * One instance keeps one reference for each callback kind the game can register, and SDK code
 * reads them back when an event must reach the game. Every field starts null. A setter overwrites
 * with no check, and a getter returns whatever was stored last, null included, so readers must
 * allow for a kind the game never registered. Nothing is queued: an event that fires before its
 * callback is set finds only null.
 */
package com.meltevia.integrate.manager;

import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.BannerAdCallback;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.CheckPermissionCallBack;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameInviteCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePariseCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.GameTalkCallBack;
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

/**
 * Holds the game's latest callback of each kind; registering one replaces the earlier one. Created
 * once by SDKMeltevia.applicationInit. (The irregular accessor names are the ones the callers use.)
 */
public class SDKListenerManager {

    /**
     * Each field below is written only by its own setter, and the class has no bulk reset, so a
     * callback stays registered until it is replaced or set to null.
     */
    private GameInitCallBack initCallBack;
    private GameLoginCallBack loginCallBack;
    private GamePayCallBack payCallBack;
    private SDKSwitchCallBack switchCallBack;
    private GameSubmitDataCallBack submitDataCallBack;
    private GameExitCallBack exitCallBack;
    private OpenPersonalCenterCallback openPersonalCenterCallback;
    private OpenAchievementSystemCallback openAchievementSystemCallback;
    private OpenEvaluationSystemCallback openEvaluationSystemCallback;
    private OpenCustomerServiceCallback openCustomerServiceCallback;
    private BindAccCallBack bindAccCallBack;
    private UnBindAccCallback unBindAccCallback;
    private RegisterPushCallBack registerPushCallBack;
    private SocialCallBack socialCallBack;
    private GameShareCallBack shareCallBack;
    private GamePariseCallBack pariseCallBack;
    private GameInviteCallBack inviteCallBack;
    private BackPressedCallBack backPressedCallBack;
    private ScreenShotCallBack screenShotCallBack;
    private VideoAdsCallBack videoAdsCallBack;
    private BannerAdCallback bannerAdCallback;
    private SavePhotoCallBack savePhotoCallBack;
    private AskPermissionCallBack askPermissionCallBack;
    private CheckPermissionCallBack checkPermissionCallBack;
    private VerifyCallback verifyCallback;
    private GameLogoutCallBack gameLogoutCallBack;
    private GameTalkCallBack gameTalkCallBack;

    /**
     * Replaces any earlier init callback, so getInitCallBack returns only the newest one.
     */
    public void setInitCallBack(GameInitCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    /**
     * null until the game registers an init callback.
     */
    public GameInitCallBack getInitCallBack() {
        return initCallBack;
    }

    /**
     * Same rule as init: the last login callback set wins, and passing null clears it.
     */
    public void setLoginCallBack(GameLoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public GameLoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    /**
     * A new pay callback replaces the old one even while a payment is in progress, and later pay
     * results go to whichever one is stored then.
     */
    public void setPayCallBack(GamePayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public GamePayCallBack getPayCallBack() {
        return payCallBack;
    }

    /**
     * Replaces the stored switch callback; null clears it.
     */
    public void setSwitchCallBack(SDKSwitchCallBack switchCallBack) {
        this.switchCallBack = switchCallBack;
    }

    public SDKSwitchCallBack getSwitchCallBack() {
        return switchCallBack;
    }

    /**
     * Replaces the stored submit-data callback; null clears it.
     */
    public void setSubmitDataCallBack(GameSubmitDataCallBack submitDataCallBack) {
        this.submitDataCallBack = submitDataCallBack;
    }

    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return submitDataCallBack;
    }

    /**
     * Replaces the stored exit callback; null clears it.
     */
    public void setExitCallBack(GameExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    public GameExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    /**
     * The four open-system callbacks (personal center, achievement, evaluation, customer service)
     * are stored independently; setting one leaves the others untouched.
     */
    public void setOpenPersonalCenterCallback(OpenPersonalCenterCallback openPersonalCenterCallback) {
        this.openPersonalCenterCallback = openPersonalCenterCallback;
    }

    public OpenPersonalCenterCallback getOpenPersonalCenterCallback() {
        return openPersonalCenterCallback;
    }

    public void setOpenAchievementSystemCallback(OpenAchievementSystemCallback openAchievementSystemCallback) {
        this.openAchievementSystemCallback = openAchievementSystemCallback;
    }

    public OpenAchievementSystemCallback getOpenAchievementSystemCallback() {
        return openAchievementSystemCallback;
    }

    public void setOpenEvaluationSystemCallback(OpenEvaluationSystemCallback openEvaluationSystemCallback) {
        this.openEvaluationSystemCallback = openEvaluationSystemCallback;
    }

    public OpenEvaluationSystemCallback getOpenEvaluationSystemCallback() {
        return openEvaluationSystemCallback;
    }

    public void setOpenCustomerServiceCallback(OpenCustomerServiceCallback openCustomerServiceCallback) {
        this.openCustomerServiceCallback = openCustomerServiceCallback;
    }

    public OpenCustomerServiceCallback getOpenCustomerServiceCallback() {
        return openCustomerServiceCallback;
    }

    /**
     * Bind and unbind are separate fields, so registering one does not register the other.
     */
    public void setBindAccCallBack(BindAccCallBack bindAccCallBack) {
        this.bindAccCallBack = bindAccCallBack;
    }

    public BindAccCallBack getBindAccCallBack() {
        return bindAccCallBack;
    }

    public void setUnBindAccCallback(UnBindAccCallback unBindAccCallback) {
        this.unBindAccCallback = unBindAccCallback;
    }

    public UnBindAccCallback getUnBindAccCallback() {
        return unBindAccCallback;
    }

    /**
     * Replaces the stored push-registration callback; null clears it.
     */
    public void setRegisterPushCallBack(RegisterPushCallBack registerPushCallBack) {
        this.registerPushCallBack = registerPushCallBack;
    }

    public RegisterPushCallBack getRegisterPushCallBack() {
        return registerPushCallBack;
    }

    /**
     * Replaces the stored social callback; null clears it.
     */
    public void setSocialCallBack(SocialCallBack socialCallBack) {
        this.socialCallBack = socialCallBack;
    }

    public SocialCallBack getSocialCallBack() {
        return socialCallBack;
    }

    /**
     * Share, praise and invite callbacks are stored through these setters only; this class has no
     * getter that returns them.
     */
    public void setShareCallBack(GameShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public void setPariseCallBack(GamePariseCallBack pariseCallBack) {
        this.pariseCallBack = pariseCallBack;
    }

    public void setInviteCallBack(GameInviteCallBack inviteCallBack) {
        this.inviteCallBack = inviteCallBack;
    }

    /**
     * The setter and getter share the spelling Callbak; both use the field backPressedCallBack.
     */
    public void setBackPressedCallbak(BackPressedCallBack backPressedCallBack) {
        this.backPressedCallBack = backPressedCallBack;
    }

    public BackPressedCallBack getBackPressedCallbak() {
        return backPressedCallBack;
    }

    public void setScreenShotCallBack(ScreenShotCallBack screenShotCallBack) {
        this.screenShotCallBack = screenShotCallBack;
    }

    public ScreenShotCallBack getScreenShotCallBack() {
        return screenShotCallBack;
    }

    /**
     * Stores into videoAdsCallBack, which getVideoAdsCallBack returns; the two method names differ
     * but refer to one field.
     */
    public void setAdsVideoCallBack(VideoAdsCallBack videoAdsCallBack) {
        this.videoAdsCallBack = videoAdsCallBack;
    }

    public VideoAdsCallBack getVideoAdsCallBack() {
        return videoAdsCallBack;
    }

    /**
     * Replaces the stored banner callback, which is separate from the video-ad callback above.
     */
    public void setBannerAdCallback(BannerAdCallback bannerAdCallback) {
        this.bannerAdCallback = bannerAdCallback;
    }

    public BannerAdCallback getBannerAdCallback() {
        return bannerAdCallback;
    }

    /**
     * Replaces the stored save-photo callback; null clears it.
     */
    public void setSavePhotoCallBack(SavePhotoCallBack savePhotoCallBack) {
        this.savePhotoCallBack = savePhotoCallBack;
    }

    public SavePhotoCallBack getSavePhotoCallBack() {
        return savePhotoCallBack;
    }

    /**
     * Ask and check permission callbacks are kept apart, so each can be replaced alone.
     */
    public void setAskPermissionCallBack(AskPermissionCallBack askPermissionCallBack) {
        this.askPermissionCallBack = askPermissionCallBack;
    }

    public AskPermissionCallBack getAskPermissionCallBack() {
        return askPermissionCallBack;
    }

    public void setCheckPermissionCallBack(CheckPermissionCallBack checkPermissionCallBack) {
        this.checkPermissionCallBack = checkPermissionCallBack;
    }

    public CheckPermissionCallBack getCheckPermissionCallBack() {
        return checkPermissionCallBack;
    }

    /**
     * Replaces the stored verify callback; null clears it.
     */
    public void setVerifyCallback(VerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    public VerifyCallback getVerifyCallback() {
        return verifyCallback;
    }

    /**
     * Replaces the stored logout callback; null clears it.
     */
    public void setGameLogoutCallBack(GameLogoutCallBack gameLogoutCallBack) {
        this.gameLogoutCallBack = gameLogoutCallBack;
    }

    public GameLogoutCallBack getGameLogoutCallBack() {
        return gameLogoutCallBack;
    }

    /**
     * Replaces the stored talk callback; null clears it.
     */
    public void setGameTalkCallBack(GameTalkCallBack gameTalkCallBack) {
        this.gameTalkCallBack = gameTalkCallBack;
    }

    public GameTalkCallBack getGameTalkCallBack() {
        return gameTalkCallBack;
    }
}
