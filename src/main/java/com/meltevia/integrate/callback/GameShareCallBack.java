package com.meltevia.integrate.callback;

/**
 * Registered with share; the share plug-in reports nothing through it.
 */
public interface GameShareCallBack {
}
