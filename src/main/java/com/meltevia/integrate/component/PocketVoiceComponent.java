/*
 * One lazily created instance holds the voice-message adapter from init and relays login,
 * chat-room, recording, download and playback calls to it with the arguments unchanged. Every
 * method returns void and drops the call silently before init or with no plug-in, so the caller
 * learns nothing from the return.
 */
package com.meltevia.integrate.component;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketVoiceAdapter;

/**
 * @Descp:Meltevia 语音消息组件
 * Forwards to the voice-message plug-in (type 7); without one each call just returns.
 */
public class PocketVoiceComponent {

    private static PocketVoiceComponent instance;
    private PocketVoiceAdapter voiceComponent;

    private PocketVoiceComponent() {
    }

    public static PocketVoiceComponent getInstance() {
        if (instance == null) {
            instance = new PocketVoiceComponent();
        }
        return instance;
    }

    public void init() {
        // Type 7 picks the voice plug-in; a second init replaces the adapter held.
        voiceComponent = (PocketVoiceAdapter) ComponentFactory.getInstance().initComponent(7);
    }

    /**
     * Credentials and nickname are passed on as given; nothing is kept in this class.
     */
    public void voiceLogin(String userId, String password, String nickname) {
        if (voiceComponent == null) {
            return;
        }

        voiceComponent.voiceLogin(userId, password, nickname);
    }

    public void voiceLogout() {
        if (voiceComponent == null) {
            return;
        }

        voiceComponent.voiceLogout();
    }

    public void joinChatRoom(String chatRoomId) {
        if (voiceComponent == null) {
            return;
        }

        voiceComponent.joinChatRoom(chatRoomId);
    }

    public void leaveChatRoom(String chatRoomId) {
        if (voiceComponent == null) {
            return;
        }

        voiceComponent.leaveChatRoom(chatRoomId);
    }

    /**
     * All five arguments, including the two recognition flags, reach the plug-in untouched. This
     * class tracks no recording state, so a stop or cancel without a start still reaches the
     * plug-in.
     */
    public void startRecordAudioMessage(String recvId, int chatType, String extraText, boolean recognizeText, boolean isOpenOnlyRecognizeText) {
        if (voiceComponent == null) {
            return;
        }

        voiceComponent.startRecordAudioMessage(recvId, chatType, extraText, recognizeText, isOpenOnlyRecognizeText);
    }

    public void stopAndSendAudioMessage() {
        if (voiceComponent == null) {
            return;
        }

        voiceComponent.stopAndSendAudioMessage();
    }

    public void cancelRecordAudio() {
        if (voiceComponent == null) {
            return;
        }

        voiceComponent.cancelRecordAudio();
    }

    /**
     * msgId and savePath go through unchanged; this class does not check that the path exists.
     */
    public void downloadVoice(long msgId, String savePath) {
        if (voiceComponent == null) {
            return;
        }

        voiceComponent.downloadVoice(msgId, savePath);
    }

    public void startPlayAudio(String path) {
        if (voiceComponent == null) {
            return;
        }

        voiceComponent.startPlayAudio(path);
    }

    public void stopPlayAudio() {
        if (voiceComponent == null) {
            return;
        }

        voiceComponent.stopPlayAudio();
    }
}
