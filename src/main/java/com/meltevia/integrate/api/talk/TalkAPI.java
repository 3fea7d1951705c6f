/*
 * Exposes voice chat as a singleton facade in which each call is handed to the PocketTalkComponent
 * singleton and its result is returned unchanged. initTalkSDK is the one method that does more: it
 * registers the game's GameTalkCallBack with SDKMeltevia's listener manager and only then
 * initializes the component with the given context, so the callback is in place before setup
 * starts. Int and boolean results are the component's own, and none are checked or translated
 * here.
 */
package com.meltevia.integrate.api.talk;

import android.content.Context;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.callback.GameTalkCallBack;
import com.meltevia.integrate.component.PocketTalkComponent;

/**
 * @Descp:Meltevia SDKTalkAPI
 */
public class TalkAPI {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static TalkAPI instance;

    /**
     * Builds the instance lazily, so every later call returns the same object.
     */
    public static TalkAPI getInstance() {
        if (instance == null) {
            instance = new TalkAPI();
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the facade.
     */
    private TalkAPI() {
    }

    /**
     * The callback is registered before initSDK so that anything the component reports back has
     * somewhere to go.
     */
    public void initTalkSDK(Context context, GameTalkCallBack gameTalkCallBack) {
        SDKMeltevia.getInstance().getListenerManager().setGameTalkCallBack(gameTalkCallBack);
        PocketTalkComponent.getInstance().initSDK(context);
    }

    /**
     * Returns the component's own status code for tear-down.
     */
    public int unInit() {
        return PocketTalkComponent.getInstance().unInit();
    }


    /**
     * Single mode identifies the channel by roomID and takes a role, unlike multi mode, which
     * takes a channel name and a numeric uid.
     */
    public int joinChannelSingleMode(String token, String roomID, int role, boolean flag) {
        return PocketTalkComponent.getInstance().joinChannelSingleMode(token, roomID, role, flag);
    }


    /**
     * Here uid is an int, while leaveChannelMultiMode and the per-user calls below take uid as a
     * String.
     */
    public int joinChannelMultiMode(String token, String channel, int uid, boolean flag) {
        return PocketTalkComponent.getInstance().joinChannelMultiMode(token, channel, uid, flag);
    }

    public int speakToChannel(String roomID) {
        return PocketTalkComponent.getInstance().speakToChannel(roomID);
    }

    public int leaveChannelMultiMode(String uid) {
        return PocketTalkComponent.getInstance().leaveChannelMultiMode(uid);
    }

    /**
     * Takes no arguments and hands over directly, with no tracking of joined channels in this
     * class.
     */
    public int leaveChannelAll() {
        return PocketTalkComponent.getInstance().leaveChannelAll();
    }


    /**
     * The user list travels as a single string, and any splitting or parsing happens in the
     * component.
     */
    public int setWhiteUserList(String channelId, String list) {
        return PocketTalkComponent.getInstance().setWhiteUserList(channelId, list);
    }


    /**
     * Only a status code comes back here, not the user list itself.
     */
    public int getChannelUserList(String channelId, int maxCount, boolean hasDetailInfo) {
        return PocketTalkComponent.getInstance().getChannelUserList(channelId, maxCount, hasDetailInfo);
    }

    public int setListenOtherVoice(String uid, boolean enabled) {
        return PocketTalkComponent.getInstance().setListenOtherVoice(uid, enabled);
    }

    public int kickOtherFromChannel(String uid, String channelID, int maxCount) {
        return PocketTalkComponent.getInstance().kickOtherFromChannel(uid, channelID, maxCount);
    }


    public int setOutputToSpeaker(boolean enabled) {
        return PocketTalkComponent.getInstance().setOutputToSpeaker(enabled);
    }

    /**
     * The setter returns nothing, so getSpeakerMute is the way to read the resulting state.
     */
    public void setSpeakerMute(boolean enabled) {
         PocketTalkComponent.getInstance().setSpeakerMute(enabled);
    }

    public boolean getSpeakerMute() {
        return PocketTalkComponent.getInstance().getSpeakerMute();
    }

    public void setMicrophoneMute(boolean enabled) {
        PocketTalkComponent.getInstance().setMicrophoneMute(enabled);
    }

    public boolean getMicrophoneMute() {
        return PocketTalkComponent.getInstance().getMicrophoneMute();
    }

    public void setAutoSendStatus(boolean enabled) {
        PocketTalkComponent.getInstance().setAutoSendStatus(enabled);
    }


    /**
     * The volume is passed on without any range check at this level.
     */
    public void setVolume(int volume) {
        PocketTalkComponent.getInstance().setVolume(volume);
    }

    public int getVolume() {
        return PocketTalkComponent.getInstance().getVolume();
    }

    public int setOtherMicMute(String uid, boolean mute) {
        return PocketTalkComponent.getInstance().setOtherMicMute(uid, mute);
    }

    public int setOtherSpeakerMute(String uid, boolean mute) {
        return PocketTalkComponent.getInstance().setOtherSpeakerMute(uid, mute);
    }

    public int setReleaseMicWhenMute(boolean release) {
        return PocketTalkComponent.getInstance().setReleaseMicWhenMute(release);
    }


    public int setExitCommModeWhenHeadsetPlugin(boolean exit) {
        return PocketTalkComponent.getInstance().setExitCommModeWhenHeadsetPlugin(exit);
    }

    /**
     * Reports success as a boolean, unlike most calls here, which return int codes.
     */
    public boolean releaseMicSync() {
        return PocketTalkComponent.getInstance().releaseMicSync();
    }

    public boolean resumeMicSync() {
        return PocketTalkComponent.getInstance().resumeMicSync();
    }


    public void setUseMobileNetworkEnabled(boolean enabled) {
        PocketTalkComponent.getInstance().setUseMobileNetworkEnabled(enabled);
    }

    public boolean getUseMobileNetworkEnabled() {
        return PocketTalkComponent.getInstance().getUseMobileNetworkEnabled();
    }

    public int pauseChannel() {
        return PocketTalkComponent.getInstance().pauseChannel();
    }

    public int resumeChannel() {
        return PocketTalkComponent.getInstance().resumeChannel();
    }

    public void setVadCallbackEnabled(boolean enabled) {
        PocketTalkComponent.getInstance().setVadCallbackEnabled(enabled);
    }

    /**
     * leastInterval is passed through unvalidated.
     */
    public int setMicLevelCallback(int leastInterval) {
        return PocketTalkComponent.getInstance().setMicLevelCallback(leastInterval);
    }


    public int setFarendVoiceLevelCallback(int leastInterval) {
        return PocketTalkComponent.getInstance().setFarendVoiceLevelCallback(leastInterval);
    }

    public void setRecordingTimeMs(int interval) {
        PocketTalkComponent.getInstance().setRecordingTimeMs(interval);
    }

    public void setPlayingTimeMs(int interval) {
        PocketTalkComponent.getInstance().setPlayingTimeMs(interval);
    }

}
