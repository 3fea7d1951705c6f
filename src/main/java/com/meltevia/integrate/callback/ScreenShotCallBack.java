/*
 * A single method hands over the screenshot's file path as text.
 */
package com.meltevia.integrate.callback;

/**
 * Path of a screenshot the player took.
 */
public interface ScreenShotCallBack {
    void getScreenShotPath(String path);
}
