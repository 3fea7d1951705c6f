/*
 * A single method reports the request type, a result code and a message.
 */
package com.meltevia.integrate.callback;

/**
 * Result of opening the achievement system.
 */
public interface OpenAchievementSystemCallback {
    void openAchievementSystemBack(int type, int code, String msg);
}
