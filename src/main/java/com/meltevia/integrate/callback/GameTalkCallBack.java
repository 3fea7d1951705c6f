/*
 * Four methods carry room events with error codes, REST answers keyed by request id, member-change
 * lists for a channel, and broadcasts with two free-form parameters plus content.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.TalkMemberChange;

/**
 * Events of the voice-talk plug-in.
 */
public interface GameTalkCallBack {
    void onEvent(int eventType, int errorCode, String roomId, Object param);
    void onRequestRestAPI(int requestId, int errorCode, String query, String result);
    void onMemberChange(String channelId, TalkMemberChange[] changeList, boolean isUpdate);
    void onBroadcast(int broadcastType, String channelId, String param1, String param2, String content);
}
