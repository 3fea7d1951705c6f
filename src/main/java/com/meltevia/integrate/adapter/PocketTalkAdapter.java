/*
 * Abstract contract for a voice-chat plug-in. It covers starting and releasing the engine,
 * joining, speaking in and leaving channels, managing other users, and controlling microphone,
 * speaker, volume, mobile-network use and level callbacks. Most methods return an int status that
 * the plug-in defines and the component passes back as is. The getters return the current setting,
 * and the void setters report nothing.
 */
package com.meltevia.integrate.adapter;

import android.content.Context;

/**
 * Base of the voice-talk plug-in (type 9); the component returns its results unchanged.
 */
public abstract class PocketTalkAdapter {

    public abstract void initSDK(Context context);

    /**
     * Pairs with initSDK; the int is the plug-in's own status code.
     */
    public abstract int unInit();

    /**
     * Single mode joins one room by roomID with a role. Multi mode joins a named channel with a
     * numeric uid, yet leaveChannelMultiMode takes the uid as a String.
     */
    public abstract int joinChannelSingleMode(String token, String roomID, int role, boolean flag);

    public abstract int joinChannelMultiMode(String token, String channel, int uid, boolean flag);

    public abstract int speakToChannel(String roomID);

    public abstract int leaveChannelMultiMode(String uid);

    public abstract int leaveChannelAll();

    public abstract int setWhiteUserList(String channelId, String list);

    public abstract int getChannelUserList(String channelId, int maxCount, boolean hasDetailInfo);

    public abstract int setListenOtherVoice(String uid, boolean enabled);

    public abstract int kickOtherFromChannel(String uid, String channelID, int maxCount);

    public abstract int setOutputToSpeaker(boolean enabled);

    public abstract void setSpeakerMute(boolean enabled);

    public abstract boolean getSpeakerMute();

    public abstract void setMicrophoneMute(boolean enabled);

    public abstract boolean getMicrophoneMute();

    public abstract void setAutoSendStatus(boolean enabled);

    public abstract void setVolume(int volume);

    public abstract int getVolume();

    public abstract int setOtherMicMute(String uid, boolean mute);

    public abstract int setOtherSpeakerMute(String uid, boolean mute);

    public abstract int setReleaseMicWhenMute(boolean release);

    public abstract int setExitCommModeWhenHeadsetPlugin(boolean exit);

    public abstract boolean releaseMicSync();

    public abstract boolean resumeMicSync();

    public abstract void setUseMobileNetworkEnabled(boolean enabled);

    public abstract boolean getUseMobileNetworkEnabled();

    public abstract int pauseChannel();

    public abstract int resumeChannel();

    public abstract void setVadCallbackEnabled(boolean enabled);

    /**
     * leastInterval sets the minimum gap between level callbacks, as the plug-in interprets it.
     */
    public abstract int setMicLevelCallback(int leastInterval);

    public abstract int setFarendVoiceLevelCallback(int leastInterval);

    public abstract void setRecordingTimeMs(int interval);

    public abstract void setPlayingTimeMs(int interval);
}
