/*
 * Checks SDK features that have no working plugin here: social, share, push, screenshot, ads, talk
 * and activities. The calls themselves add nothing to got; only results pushed in through
 * SDKHelper's static methods arrive, and they reach the callbacks those calls registered. Each
 * test registers recorders on the shared got list through record, then compares the whole list as
 * one string, so the order of calls and the exact argument formatting both matter.
 */
package com.meltevia.integrate.component;

import app.AppHarness;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.api.talk.TalkAPI;
import com.meltevia.integrate.bean.*;
import com.meltevia.integrate.callback.*;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.ronghe.aligames.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EmptyPluginsTest {

    private final List<String> got = new ArrayList<>();
    /**
     * Taken once per test instance from the singleton.
     */
    private final SDKMeltevia sdk = SDKMeltevia.getInstance();

    @Test
    public void shareAndPushEndAtTheFactoryAndTheirResultsReachTheGame() {
        MainActivity activity = AppHarness.startAndAgree();
        // The share button click adds no line, as the expected list shows.
        AppHarness.click(activity, "share_link_fb");
        MelteviaSDK.socialPlugin(activity, new SocialParams(), record(SocialCallBack.class));
        sdk.share(activity, new ShareParams(), record(GameShareCallBack.class));
        sdk.praise(activity, new PraiseParams(), record(GamePariseCallBack.class));
        sdk.invite(activity, new InviteParams(), record(GameInviteCallBack.class));
        MelteviaSDK.registerPush(activity, "1", record(RegisterPushCallBack.class));
        AppHarness.idle();
        // SDKHelper results go to the registered SocialCallBack and RegisterPushCallBack. Share,
        // praise and invite get nothing, so they do not appear in the list.
        SDKHelper.socialSuccess(7);
        SDKHelper.socialFail(2, "denied");
        // A push failure arrives as onFail on the RegisterPushCallBack.
        SDKHelper.registerPushFail(3, "no token");

        assertEquals("[socialSuccess[7], socialFail[2, denied], onFail[3, no token]]", got.toString());
    }

    @Test
    public void screenshotAndAdsEndAtTheFactoryAndTheirResultsReachTheGame() {
        MainActivity activity = AppHarness.startAndAgree();
        sdk.startScreenShotListen(record(ScreenShotCallBack.class));
        // The listener is stopped, yet the getScreenShotPath result below is still delivered, so
        // stopping does not drop the registered callback.
        sdk.stopScreenShotListen();
        sdk.saveGamePhotoToAlbum(activity, "/p.png", record(SavePhotoCallBack.class));
        sdk.initAdsSDK(activity);
        sdk.loadRewardAd(activity, new AdConfig(), record(VideoAdsCallBack.class));
        sdk.showRewardAd();
        sdk.loadBannerAd(activity, new AdConfig(), record(BannerAdCallback.class));
        sdk.showBannerAd();
        sdk.hideBannerAd();
        // Each helper call maps to one method on the screenshot, photo, reward-video or banner
        // callback, in the same order as the expected list.
        SDKHelper.getScreenShotPath("/s.png");
        SDKHelper.getSavePhotoCallBack(true, "/p.png");
        SDKHelper.onRewardVideoLoaded();
        SDKHelper.VideoAdClicked();
        SDKHelper.onVideoAdDisplayed();
        SDKHelper.onVideoAdReward();
        SDKHelper.onVideoAdDontReward("skipped");
        SDKHelper.onVideoAdClosed();
        SDKHelper.onAdLoadFail("none");
        SDKHelper.onAdLoaded();
        SDKHelper.onAdShow();

        assertEquals("[getScreenShotPath[/s.png], savePhotoResult[true, /p.png], onRewardVideoLoaded, VideoAdClicked,"
                + " onVideoAdDisplayed, onVideoAdReward, onVideoAdDontReward[skipped], onVideoAdClosed,"
                + " onAdLoadFail[none], onAdLoaded, onAdShow]", got.toString());
    }

    @Test
    public void talkAnswersNoneVoiceEndsAtTheFactoryAndTalkEventsReachTheGame() {
        MainActivity activity = AppHarness.startAndAgree();
        TalkAPI talk = TalkAPI.getInstance();
        talk.initTalkSDK(activity, record(GameTalkCallBack.class));
        // With no voice plugin, join returns -1, volume reads 0 and the microphone reads not
        // muted.
        assertEquals(-1, talk.joinChannelSingleMode("t", "room", 1, true));
        assertEquals(0, talk.getVolume());
        assertFalse(talk.getMicrophoneMute());
        talk.setSpeakerMute(true);
        // These voice calls add no line to got.
        MelteviaSDK.voiceLogin("u", "p", "n");
        MelteviaSDK.startPlayAudio("/a.amr");
        // Talk events go to the GameTalkCallBack given to initTalkSDK, and null arguments are
        // printed as "null".
        SDKHelper.talkOnEvent(1, 0, "room", null);
        SDKHelper.talkOnRequestRestAPI(2, 0, "q", "ok");
        SDKHelper.talkOnMemberChange("room", null, true);
        SDKHelper.talkOnBroadcast(3, "room", "a", "b", "hi");

        assertEquals("[onEvent[1, 0, room, null], onRequestRestAPI[2, 0, q, ok], onMemberChange[room, null, true],"
                + " onBroadcast[3, room, a, b, hi]]", got.toString());
    }

    @Test
    public void activitiesAskTheFactoryOnlyAfterLoginAndEndThere() {
        MainActivity activity = AppHarness.startAndAgree();
        PocketActivitiesComponent activities = PocketActivitiesComponent.getInstance();
        // Clearing the stored login result makes the first activities call stop at the login check
        // and log.
        MelteviaState.getInstance().setResult(null);
        activities.showShareAndLikeActivities(activity, new RoleParams());
        assertLogged("请先登录!");

        AppHarness.click(activity, "login_btn");
        // Waits until the login button's server round trip has stored a result.
        AppHarness.await(() -> MelteviaState.getInstance().getResult() != null);
        activities.showShareAndLikeActivities(activity, new RoleParams());
        activities.showInvitationCodeActivities(activity, new RoleParams());
        MelteviaSDK.onActivityResult(1, 0, null);
        // After login the activities calls go on to the plugin lookup, which logs this line.
        assertLogged("not support plugin type:11");
    }

    @Test
    public void lifecycleAndInitResultsReachTheGame() {
        MainActivity activity = AppHarness.startAndAgree();
        // The init answers are run through idle and then cleared, so only the later answers are
        // compared.
        MelteviaSDK.initSDK(activity, record(GameInitCallBack.class));
        AppHarness.idle();
        got.clear();
        // The expected list is traced this way: backPressed answers 1 at once, and both permission
        // calls answer result 0 at once. exInfoBack and localGoodsCallback reach the init
        // recorder. gameExit answers the back-pressed callback with 1 again, and the two
        // permission helpers with "1" answer result 1.
        MelteviaSDK.backPressed(record(BackPressedCallBack.class));
        sdk.requestPermission(activity, 1, new String[0], record(AskPermissionCallBack.class));
        sdk.checkPermission(activity, 1, new String[0], record(CheckPermissionCallBack.class));
        SDKHelper.exInfoBack("{}");
        SDKHelper.localGoodsCallback("[]");
        SDKHelper.gameExit();
        SDKHelper.askPermissionCallback("1");
        SDKHelper.checkPermissionCallback("1");

        assertEquals("[backPressedCallback[1], result[0], result[0], exInfoBack[{}], localGoodsCallback[[]],"
                + " backPressedCallback[1], result[1], result[1]]", got.toString());
    }

    @Test
    public void resultWithNoGameCallbackIsDroppedWithALogLine() {
        MainActivity activity = AppHarness.startAndAgree();
        // A null callback is stored, so the helper's result below has nowhere to go.
        sdk.loadBannerAd(activity, new AdConfig(), null);
        SDKHelper.onAdShow();
        // The result is dropped, and only this log line shows it.
        assertLogged("getBannerAdCallback() == null");
    }

    private <T> T record(Class<T> type) {
        // Binds AppHarness.recorder to this test's got list.
        return AppHarness.recorder(type, got);
    }

    private static void assertLogged(String text) {
        // Passes when any Road7SDK line contains the text. The text doubles as the failure
        // message.
        assertTrue(text, AppHarness.logged("Road7SDK").stream().anyMatch(line -> line.contains(text)));
    }
}
