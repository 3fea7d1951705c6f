package com.meltevia.integrate.callback;

/**
 * Registered with praise; the share plug-in reports nothing through it.
 */
public interface GamePariseCallBack {
}
