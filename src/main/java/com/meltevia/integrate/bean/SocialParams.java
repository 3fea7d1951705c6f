/*
 * Carries one social request's fields, filled either through the setters or by parsing a JSON
 * string with parse.
 */
package com.meltevia.integrate.bean;

import com.renlara.gson.JsonUtil;

import java.io.Serializable;

/**
 * Social request (share a link or a picture, invite…); code tells the share component which.
 */
public class SocialParams implements Serializable {
    private int code;
    private String url;
    private String photoPath;
    private String title;
    private String desc;

    public void setCode(int code) {
        this.code = code;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Static, so a request can be built straight from the game's JSON text without creating an
     * instance first.
     */
    public static SocialParams parse(String json) {
        return JsonUtil.fromJson(json, SocialParams.class);
    }
}
