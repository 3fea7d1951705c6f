/*
 * Holds one login as it moves from the channel plug-in through the aggregation server to the game,
 * and serialises itself to JSON for the game.
 */
package com.meltevia.integrate.bean;

import com.renlara.gson.JsonUtil;

import java.io.Serializable;

/**
 * A login: filled first by the channel (token, exInfo), then by the aggregation server (userId is
 * the server's user id, channelUserId the channel's).
 */
public class LoginResult implements Serializable {
    private String userId;
    private String channelUserId;
    private String token;
    /**
     * Defaults to 0 until set; LogPoints prints it together with userId.
     */
    private int loginWay;
    private String exInfo;
    /**
     * Kept as a raw string, with a setter but no getter.
     */
    private String bindAccArray;
    private RealAuthInfo realAuthInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(int loginWay) {
        this.loginWay = loginWay;
    }

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public void setBindAccArray(String bindAccArray) {
        this.bindAccArray = bindAccArray;
    }

    /**
     * null unless a channel supplies real-name data.
     */
    public RealAuthInfo getRealAuthInfo() {
        return realAuthInfo;
    }

    public String toJsonString() {
        // Serialises every field, token and exInfo included, so this JSON carries the session
        // token.
        return JsonUtil.toJson(this);
    }
}
