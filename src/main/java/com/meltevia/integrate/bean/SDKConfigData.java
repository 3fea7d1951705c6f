/*
 * Wraps a Properties object so callers read channel settings by key, through getValue only.
 */
package com.meltevia.integrate.bean;

import java.io.Serializable;
import java.util.Properties;

/**
 * The channel settings (developer_config.properties, or what the host supplies).
 */
public class SDKConfigData implements Serializable {
    /**
     * The reference passed in is stored as is, so later changes to that Properties object show
     * through here.
     */
    private final Properties properties;

    public SDKConfigData(Properties properties) {
        this.properties = properties;
    }

    /**
     * null for a key that is not set.
     */
    public String getValue(String key) {
        return properties.getProperty(key);
    }
}
