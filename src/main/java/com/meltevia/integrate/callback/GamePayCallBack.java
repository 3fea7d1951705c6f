/*
 * Success and failure carry order data; payCancel is overloaded, with and without the order's
 * JSON.
 */
package com.meltevia.integrate.callback;

/**
 * Pay result for the game.
 */
public interface GamePayCallBack {
    void paySuccess(String orderJson);
    void payFail(int payWay, int errorCode, String errorMsg, String orderId);
    void payCancel();
    void payCancel(String orderJson);
}
