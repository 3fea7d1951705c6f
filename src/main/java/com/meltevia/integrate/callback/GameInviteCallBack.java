package com.meltevia.integrate.callback;

/**
 * Registered with invite; the share plug-in reports nothing through it.
 */
public interface GameInviteCallBack {
}
