/*
 * The single method receives an int code telling the game how the back key ended.
 */
package com.meltevia.integrate.callback;

/**
 * Outcome of the back key: 0 when the game handles it itself, 1 when the channel exit ran.
 */
public interface BackPressedCallBack {
    void backPressedCallback(int code);
}
