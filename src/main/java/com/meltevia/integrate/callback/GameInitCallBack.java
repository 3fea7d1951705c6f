/*
 * Besides success, and failure with a code and message, two methods deliver text that the channel
 * sends later.
 */
package com.meltevia.integrate.callback;

/**
 * Init result, plus extra info and local goods the channel sends after init.
 */
public interface GameInitCallBack {
    void initSuccess();
    void initFail(int errorCode, String errorMsg);
    void exInfoBack(String msg);
    void localGoodsCallback(String msg);
}
