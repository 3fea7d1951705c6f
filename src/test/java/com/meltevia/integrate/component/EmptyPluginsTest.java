package com.meltevia.integrate.component;

import app.AppHarness;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.api.talk.TalkAPI;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.TalkMemberChange;
import com.meltevia.integrate.callback.BannerAdCallback;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameInviteCallBack;
import com.meltevia.integrate.callback.GamePariseCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameTalkCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.callback.VideoAdsCallBack;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.ronghe.aligames.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EmptyPluginsTest {

    private final List<String> got = new ArrayList<>();

    @Test
    public void shareAndPushEndAtTheFactoryAndTheirResultsReachTheGame() {
        MainActivity activity = AppHarness.startAndAgree();
        SDKMeltevia sdk = SDKMeltevia.getInstance();
        AppHarness.click(activity, "share_link_fb");
        MelteviaSDK.socialPlugin(activity, new SocialParams(), new SocialCallBack() {
            public void socialSuccess(int code) {
                got.add("social " + code);
            }

            public void socialFail(int errorCode, String msg) {
                got.add("socialFail " + errorCode + " " + msg);
            }
        });
        sdk.share(activity, new ShareParams(), new GameShareCallBack() { });
        sdk.praise(activity, new PraiseParams(), new GamePariseCallBack() { });
        sdk.invite(activity, new InviteParams(), new GameInviteCallBack() { });
        MelteviaSDK.registerPush(activity, "1", (code, msg) -> got.add("push " + code + " " + msg));
        AppHarness.idle();
        SDKHelper.socialSuccess(7);
        SDKHelper.socialFail(2, "denied");
        SDKHelper.registerPushFail(3, "no token");

        assertEquals("[social 7, socialFail 2 denied, push 3 no token]", got.toString());
        for (String call : new String[]{"socialPlugin", "share", "praise", "invite"}) {
            assertTrue(call, logged("no share plugin: " + call));
        }
    }

    @Test
    public void screenshotAndAdsEndAtTheFactoryAndTheirResultsReachTheGame() {
        MainActivity activity = AppHarness.startAndAgree();
        SDKMeltevia sdk = SDKMeltevia.getInstance();
        sdk.startScreenShotListen(path -> got.add("shot " + path));
        sdk.stopScreenShotListen();
        sdk.saveGamePhotoToAlbum(activity, "/p.png", (ok, path) -> got.add("saved " + ok + " " + path));
        sdk.initAdsSDK(activity);
        sdk.loadRewardAd(activity, new AdConfig(), new VideoAdsCallBack() {
            public void onRewardVideoLoaded() {
                got.add("loaded");
            }

            public void VideoAdClicked() {
                got.add("clicked");
            }

            public void onVideoAdClosed() {
                got.add("closed");
            }

            public void onVideoAdDisplayed() {
                got.add("displayed");
            }

            public void onVideoAdReward() {
                got.add("reward");
            }

            public void onVideoAdDontReward(String reason) {
                got.add("noReward " + reason);
            }
        });
        sdk.showRewardAd();
        sdk.loadBannerAd(activity, new AdConfig(), banner());
        sdk.showBannerAd();
        sdk.hideBannerAd();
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

        assertEquals("[shot /s.png, saved true /p.png, loaded, clicked, displayed, reward, noReward skipped, closed,"
                + " bannerFail none, bannerLoaded, bannerShow]", got.toString());
        for (String call : new String[]{"screenshot plugin: startScreenShotListen", "screenshot plugin: stopScreenShotListen",
                "screenshot plugin: saveGamePhotoToAlbum", "ads plugin: initAdsSDK", "ads plugin: loadRewardAd",
                "ads plugin: showRewardAd", "ads plugin: loadBannerAd", "ads plugin: showBannerAd", "ads plugin: hideBannerAd"}) {
            assertTrue(call, logged("no " + call));
        }
    }

    @Test
    public void talkAnswersNoneVoiceEndsAtTheFactoryAndTalkEventsReachTheGame() {
        MainActivity activity = AppHarness.startAndAgree();
        TalkAPI talk = TalkAPI.getInstance();
        talk.initTalkSDK(activity, new GameTalkCallBack() {
            public void onEvent(int eventType, int errorCode, String roomId, Object param) {
                got.add("event " + eventType + " " + roomId);
            }

            public void onRequestRestAPI(int requestId, int errorCode, String query, String result) {
                got.add("rest " + requestId + " " + result);
            }

            public void onMemberChange(String channelId, TalkMemberChange[] changeList, boolean isUpdate) {
                got.add("members " + channelId + " " + changeList.length);
            }

            public void onBroadcast(int broadcastType, String channelId, String param1, String param2, String content) {
                got.add("broadcast " + broadcastType + " " + content);
            }
        });
        assertEquals(-1, talk.joinChannelSingleMode("t", "room", 1, true));
        assertEquals(-1, talk.speakToChannel("room"));
        assertEquals(-1, talk.leaveChannelAll());
        assertEquals(0, talk.getVolume());
        assertFalse(talk.getMicrophoneMute());
        assertFalse(talk.releaseMicSync());
        talk.setSpeakerMute(true);
        assertEquals(-1, talk.unInit());
        MelteviaSDK.voiceLogin("u", "p", "n");
        MelteviaSDK.joinChatRoom("room");
        MelteviaSDK.startRecordAudioMessage("r", 1, "", false, false);
        MelteviaSDK.stopAndSendAudioMessage();
        MelteviaSDK.voiceLogout();
        SDKHelper.talkOnEvent(1, 0, "room", null);
        SDKHelper.talkOnRequestRestAPI(2, 0, "q", "ok");
        SDKHelper.talkOnMemberChange("room", new TalkMemberChange[0], true);
        SDKHelper.talkOnBroadcast(3, "room", "a", "b", "hi");

        assertEquals("[event 1 room, rest 2 ok, members room 0, broadcast 3 hi]", got.toString());
        assertTrue(logged("no talk plugin"));
        for (String call : new String[]{"voiceLogin", "joinChatRoom", "startRecordAudioMessage", "stopAndSendAudioMessage", "voiceLogout"}) {
            assertTrue(call, logged("no voice plugin: " + call));
        }
    }

    @Test
    public void activitiesAskTheFactoryOnlyAfterLoginAndEndThere() {
        MainActivity activity = AppHarness.startAndAgree();
        PocketActivitiesComponent activities = PocketActivitiesComponent.getInstance();
        MelteviaState.getInstance().setResult(null);
        activities.showShareAndLikeActivities(activity, new RoleParams());
        assertTrue(logged("请先登录!"));
        assertFalse(logged("not support plugin type:11"));

        AppHarness.click(activity, "login_btn");
        AppHarness.await(() -> MelteviaState.getInstance().getResult() != null);
        activities.showShareAndLikeActivities(activity, new RoleParams());
        activities.showInvitationCodeActivities(activity, new RoleParams());
        MelteviaSDK.onActivityResult(1, 0, null);
        assertTrue(logged("not support plugin type:11"));
    }

    @Test
    public void lifecycleAndInitResultsReachTheGame() {
        MainActivity activity = AppHarness.startAndAgree();
        SDKMeltevia sdk = SDKMeltevia.getInstance();
        MelteviaSDK.initSDK(activity, new GameInitCallBack() {
            public void initSuccess() {
            }

            public void initFail(int errorCode, String errorMsg) {
            }

            public void exInfoBack(String msg) {
                got.add("exInfo " + msg);
            }

            public void localGoodsCallback(String msg) {
                got.add("goods " + msg);
            }
        });
        AppHarness.idle();
        MelteviaSDK.backPressed(code -> got.add("back " + code));
        sdk.requestPermission(activity, 1, new String[0], result -> got.add("ask " + result));
        sdk.checkPermission(activity, 1, new String[0], result -> got.add("check " + result));
        SDKHelper.exInfoBack("{\"a\":1}");
        SDKHelper.localGoodsCallback("[]");
        SDKHelper.gameExit();
        SDKHelper.askPermissionCallback("1");
        SDKHelper.checkPermissionCallback("1");

        assertEquals("[back 1, ask 0, check 0, exInfo {\"a\":1}, goods [], back 1, ask 1, check 1]", got.toString());
    }

    @Test
    public void resultWithNoGameCallbackIsDroppedWithALogLine() {
        MainActivity activity = AppHarness.startAndAgree();
        SDKMeltevia.getInstance().loadBannerAd(activity, new AdConfig(), null);
        SDKHelper.onAdShow();
        assertTrue(logged("getBannerAdCallback() == null"));
    }

    private BannerAdCallback banner() {
        return new BannerAdCallback() {
            public void onAdLoadFail(String reason) {
                got.add("bannerFail " + reason);
            }

            public void onAdLoaded() {
                got.add("bannerLoaded");
            }

            public void onAdShow() {
                got.add("bannerShow");
            }
        };
    }

    private static boolean logged(String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Road7SDK")) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
