/*
 * A single method receives one flag, isLoginAfterRestart, as the switch's only data.
 */
package com.meltevia.integrate.callback;

/**
 * Account switch reported by the channel.
 */
public interface SDKSwitchCallBack {
    void doSwitch(boolean isLoginAfterRestart);
}
