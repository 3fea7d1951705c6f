package com.meltevia.integrate.component;

import android.content.Context;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketTalkAdapter;
import com.renlara.logcat.LogUtil;

/**
 * @Descp:Meltevia 语音对讲组件. Without a talk plug-in every call is logged and answers "none":
 * -1 for status codes, 0 for the volume, false for the flags.
 */
public class PocketTalkComponent {

    /**
     * Status returned while no plug-in is present (the plug-ins answer 0 for success).
     */
    private static final int NO_PLUGIN = -1;

    private static PocketTalkComponent instance;
    private PocketTalkAdapter talkComponent;

    private PocketTalkComponent() {
    }

    public static PocketTalkComponent getInstance() {
        if (instance == null) {
            instance = new PocketTalkComponent();
        }
        return instance;
    }

    public void init() {
        talkComponent = (PocketTalkAdapter) ComponentFactory.getInstance().initComponent(9);
    }

    private boolean ready() {
        if (talkComponent == null) {
            LogUtil.e("no talk plugin");
            return false;
        }
        return true;
    }

    public void initSDK(Context context) {
        if (ready()) {
            talkComponent.initSDK(context);
        }
    }

    public int unInit() {
        return ready() ? talkComponent.unInit() : NO_PLUGIN;
    }

    public int joinChannelSingleMode(String token, String roomID, int role, boolean flag) {
        return ready() ? talkComponent.joinChannelSingleMode(token, roomID, role, flag) : NO_PLUGIN;
    }

    public int joinChannelMultiMode(String token, String channel, int uid, boolean flag) {
        return ready() ? talkComponent.joinChannelMultiMode(token, channel, uid, flag) : NO_PLUGIN;
    }

    public int speakToChannel(String roomID) {
        return ready() ? talkComponent.speakToChannel(roomID) : NO_PLUGIN;
    }

    public int leaveChannelMultiMode(String uid) {
        return ready() ? talkComponent.leaveChannelMultiMode(uid) : NO_PLUGIN;
    }

    public int leaveChannelAll() {
        return ready() ? talkComponent.leaveChannelAll() : NO_PLUGIN;
    }

    public int setWhiteUserList(String channelId, String list) {
        return ready() ? talkComponent.setWhiteUserList(channelId, list) : NO_PLUGIN;
    }

    public int getChannelUserList(String channelId, int maxCount, boolean hasDetailInfo) {
        return ready() ? talkComponent.getChannelUserList(channelId, maxCount, hasDetailInfo) : NO_PLUGIN;
    }

    public int setListenOtherVoice(String uid, boolean enabled) {
        return ready() ? talkComponent.setListenOtherVoice(uid, enabled) : NO_PLUGIN;
    }

    public int kickOtherFromChannel(String uid, String channelID, int maxCount) {
        return ready() ? talkComponent.kickOtherFromChannel(uid, channelID, maxCount) : NO_PLUGIN;
    }

    public int setOutputToSpeaker(boolean enabled) {
        return ready() ? talkComponent.setOutputToSpeaker(enabled) : NO_PLUGIN;
    }

    public void setSpeakerMute(boolean enabled) {
        if (ready()) {
            talkComponent.setSpeakerMute(enabled);
        }
    }

    public boolean getSpeakerMute() {
        return ready() ? talkComponent.getSpeakerMute() : false;
    }

    public void setMicrophoneMute(boolean enabled) {
        if (ready()) {
            talkComponent.setMicrophoneMute(enabled);
        }
    }

    public boolean getMicrophoneMute() {
        return ready() ? talkComponent.getMicrophoneMute() : false;
    }

    public void setAutoSendStatus(boolean enabled) {
        if (ready()) {
            talkComponent.setAutoSendStatus(enabled);
        }
    }

    public void setVolume(int volume) {
        if (ready()) {
            talkComponent.setVolume(volume);
        }
    }

    public int getVolume() {
        return ready() ? talkComponent.getVolume() : 0;
    }

    public int setOtherMicMute(String uid, boolean mute) {
        return ready() ? talkComponent.setOtherMicMute(uid, mute) : NO_PLUGIN;
    }

    public int setOtherSpeakerMute(String uid, boolean mute) {
        return ready() ? talkComponent.setOtherSpeakerMute(uid, mute) : NO_PLUGIN;
    }

    public int setReleaseMicWhenMute(boolean release) {
        return ready() ? talkComponent.setReleaseMicWhenMute(release) : NO_PLUGIN;
    }

    public int setExitCommModeWhenHeadsetPlugin(boolean exit) {
        return ready() ? talkComponent.setExitCommModeWhenHeadsetPlugin(exit) : NO_PLUGIN;
    }

    public boolean releaseMicSync() {
        return ready() ? talkComponent.releaseMicSync() : false;
    }

    public boolean resumeMicSync() {
        return ready() ? talkComponent.resumeMicSync() : false;
    }

    public void setUseMobileNetworkEnabled(boolean enabled) {
        if (ready()) {
            talkComponent.setUseMobileNetworkEnabled(enabled);
        }
    }

    public boolean getUseMobileNetworkEnabled() {
        return ready() ? talkComponent.getUseMobileNetworkEnabled() : false;
    }

    public int pauseChannel() {
        return ready() ? talkComponent.pauseChannel() : NO_PLUGIN;
    }

    public int resumeChannel() {
        return ready() ? talkComponent.resumeChannel() : NO_PLUGIN;
    }

    public void setVadCallbackEnabled(boolean enabled) {
        if (ready()) {
            talkComponent.setVadCallbackEnabled(enabled);
        }
    }

    public int setMicLevelCallback(int leastInterval) {
        return ready() ? talkComponent.setMicLevelCallback(leastInterval) : NO_PLUGIN;
    }

    public int setFarendVoiceLevelCallback(int leastInterval) {
        return ready() ? talkComponent.setFarendVoiceLevelCallback(leastInterval) : NO_PLUGIN;
    }

    public void setRecordingTimeMs(int interval) {
        if (ready()) {
            talkComponent.setRecordingTimeMs(interval);
        }
    }

    public void setPlayingTimeMs(int interval) {
        if (ready()) {
            talkComponent.setPlayingTimeMs(interval);
        }
    }
}
