/*
 * Success carries the server's data as text; failure carries a code and a message.
 */
package com.meltevia.integrate.callback;

/**
 * Answer of the server to finishing an order.
 */
public interface FinishOrderCallback {
    void finishSuccess(String data);
    void finishFail(int code, String msg);
}
