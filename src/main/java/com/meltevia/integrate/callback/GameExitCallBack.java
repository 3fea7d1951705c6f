/*
 * Two methods with no arguments tell whether the player confirmed or cancelled leaving.
 */
package com.meltevia.integrate.callback;

/**
 * Result of the channel exit dialog.
 */
public interface GameExitCallBack {
    void didExit();
    void cancelExit();
}
