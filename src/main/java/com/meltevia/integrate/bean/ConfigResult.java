/*
 * A JSON-serialisable holder for the config values handed to the game, holding only appId.
 */
package com.meltevia.integrate.bean;

import com.renlara.gson.JsonUtil;

import java.io.Serializable;

/**
 * The settings the game may read back (MelteviaSDK.getConfigData).
 */
public class ConfigResult implements Serializable {
    /**
     * Set by MelteviaSDK.getConfigData from the appId setting.
     */
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * e.g. {"appId":"1001"}.
     */
    public String toJsonString() {
        return JsonUtil.toJson(this);
    }
}
