/*
 * Carries only the achievement type. With no setter, type arrives only by reflection, as Gson
 * does, or stays null.
 */
package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * Achievement-system request. type is a decimal string ("5"); SDKMeltevia parses it.
 */
public class AchievementParams implements Serializable {
    private String type;

    public String getType() {
        return type;
    }
}
