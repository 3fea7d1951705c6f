/*
 * Voice-message plug-in contract that matches MelteviaSDK's voice calls one to one. It covers
 * login and logout, joining and leaving chat rooms, recording, sending or cancelling an audio
 * message, downloading a message's voice file, and playing or stopping audio. Every method is
 * void, so none returns a result.
 */
package com.meltevia.integrate.adapter;

/**
 * Base of the voice-message plug-in (type 7).
 */
public abstract class PocketVoiceAdapter {

    public abstract void voiceLogin(String userId, String password, String nickname);

    public abstract void voiceLogout();

    public abstract void joinChatRoom(String chatRoomId);

    public abstract void leaveChatRoom(String chatRoomId);

    public abstract void startRecordAudioMessage(String recvId, int chatType, String extraText, boolean recognizeText, boolean isOpenOnlyRecognizeText);

    public abstract void stopAndSendAudioMessage();

    public abstract void cancelRecordAudio();

    public abstract void downloadVoice(long msgId, String savePath);

    public abstract void startPlayAudio(String path);

    public abstract void stopPlayAudio();
}
