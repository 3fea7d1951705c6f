/*
 * One lazily created instance holds the voice-talk adapter from init and relays every call to it
 * with the arguments unchanged, returning the adapter's answer. Each method checks the adapter
 * itself, so none has any effect until init has run. None of them starts the talk SDK; that is
 * initSDK's job after init. With no adapter nothing is forwarded, and this class stores no state
 * of its own.
 */
package com.meltevia.integrate.component;

import android.content.Context;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketTalkAdapter;

/**
 * @Descp:Meltevia 语音对讲组件. Without a talk plug-in every call just returns "none": -1 for
 * status codes, 0 for the volume, false for the flags.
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
        // Type 9 picks the talk plug-in; a repeated init swaps the adapter held, so later calls go
        // to the new one.
        talkComponent = (PocketTalkAdapter) ComponentFactory.getInstance().initComponent(9);
    }

    /**
     * This is separate from init: init chooses the adapter, and this call hands it a Context.
     * Called before init, it does nothing and reports nothing.
     */
    public void initSDK(Context context) {
        if (talkComponent != null) {
            talkComponent.initSDK(context);
        }
    }

    /**
     * Example: with no adapter unInit returns -1 at once; with one, it returns whatever the
     * plug-in answers.
     */
    public int unInit() {
        return talkComponent == null ? NO_PLUGIN : talkComponent.unInit();
    }

    /**
     * Token, room ID, role and flag go through unchanged; this class does not check for empty or
     * null values.
     */
    public int joinChannelSingleMode(String token, String roomID, int role, boolean flag) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.joinChannelSingleMode(token, roomID, role, flag);
    }

    public int joinChannelMultiMode(String token, String channel, int uid, boolean flag) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.joinChannelMultiMode(token, channel, uid, flag);
    }

    public int speakToChannel(String roomID) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.speakToChannel(roomID);
    }

    public int leaveChannelMultiMode(String uid) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.leaveChannelMultiMode(uid);
    }

    public int leaveChannelAll() {
        return talkComponent == null ? NO_PLUGIN : talkComponent.leaveChannelAll();
    }

    public int setWhiteUserList(String channelId, String list) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.setWhiteUserList(channelId, list);
    }

    /**
     * maxCount and hasDetailInfo reach the plug-in as given; the only thing returned here is an
     * int status.
     */
    public int getChannelUserList(String channelId, int maxCount, boolean hasDetailInfo) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.getChannelUserList(channelId, maxCount, hasDetailInfo);
    }

    public int setListenOtherVoice(String uid, boolean enabled) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.setListenOtherVoice(uid, enabled);
    }

    public int kickOtherFromChannel(String uid, String channelID, int maxCount) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.kickOtherFromChannel(uid, channelID, maxCount);
    }

    public int setOutputToSpeaker(boolean enabled) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.setOutputToSpeaker(enabled);
    }

    /**
     * Setters that return void give no sign of a missing plug-in; the caller can only read the
     * state back.
     */
    public void setSpeakerMute(boolean enabled) {
        if (talkComponent != null) {
            talkComponent.setSpeakerMute(enabled);
        }
    }

    public boolean getSpeakerMute() {
        // false means either not muted or no plug-in at all; the return value cannot tell the two
        // apart.
        return talkComponent == null ? false : talkComponent.getSpeakerMute();
    }

    public void setMicrophoneMute(boolean enabled) {
        if (talkComponent != null) {
            talkComponent.setMicrophoneMute(enabled);
        }
    }

    public boolean getMicrophoneMute() {
        return talkComponent == null ? false : talkComponent.getMicrophoneMute();
    }

    public void setAutoSendStatus(boolean enabled) {
        if (talkComponent != null) {
            talkComponent.setAutoSendStatus(enabled);
        }
    }

    /**
     * The volume is forwarded with no range check in this class.
     */
    public void setVolume(int volume) {
        if (talkComponent != null) {
            talkComponent.setVolume(volume);
        }
    }

    public int getVolume() {
        // Without a plug-in this returns 0, the same as a real volume of 0.
        return talkComponent == null ? 0 : talkComponent.getVolume();
    }

    public int setOtherMicMute(String uid, boolean mute) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.setOtherMicMute(uid, mute);
    }

    public int setOtherSpeakerMute(String uid, boolean mute) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.setOtherSpeakerMute(uid, mute);
    }

    public int setReleaseMicWhenMute(boolean release) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.setReleaseMicWhenMute(release);
    }

    public int setExitCommModeWhenHeadsetPlugin(boolean exit) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.setExitCommModeWhenHeadsetPlugin(exit);
    }

    /**
     * This returns false both when the plug-in answers false and when no plug-in is present.
     */
    public boolean releaseMicSync() {
        return talkComponent == null ? false : talkComponent.releaseMicSync();
    }

    public boolean resumeMicSync() {
        return talkComponent == null ? false : talkComponent.resumeMicSync();
    }

    public void setUseMobileNetworkEnabled(boolean enabled) {
        if (talkComponent != null) {
            talkComponent.setUseMobileNetworkEnabled(enabled);
        }
    }

    public boolean getUseMobileNetworkEnabled() {
        return talkComponent == null ? false : talkComponent.getUseMobileNetworkEnabled();
    }

    public int pauseChannel() {
        return talkComponent == null ? NO_PLUGIN : talkComponent.pauseChannel();
    }

    public int resumeChannel() {
        return talkComponent == null ? NO_PLUGIN : talkComponent.resumeChannel();
    }

    public void setVadCallbackEnabled(boolean enabled) {
        if (talkComponent != null) {
            talkComponent.setVadCallbackEnabled(enabled);
        }
    }

    /**
     * leastInterval passes through unchanged, including 0 or negative values; its unit and meaning
     * belong to the plug-in.
     */
    public int setMicLevelCallback(int leastInterval) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.setMicLevelCallback(leastInterval);
    }

    public int setFarendVoiceLevelCallback(int leastInterval) {
        return talkComponent == null ? NO_PLUGIN : talkComponent.setFarendVoiceLevelCallback(leastInterval);
    }

    /**
     * Like the other void setters, without a plug-in the interval is dropped, not stored for
     * later.
     */
    public void setRecordingTimeMs(int interval) {
        if (talkComponent != null) {
            talkComponent.setRecordingTimeMs(interval);
        }
    }

    public void setPlayingTimeMs(int interval) {
        if (talkComponent != null) {
            talkComponent.setPlayingTimeMs(interval);
        }
    }
}
