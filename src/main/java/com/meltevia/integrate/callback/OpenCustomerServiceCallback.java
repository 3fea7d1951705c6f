/*
 * A single method reports a type, a result code and a message for the open request.
 */
package com.meltevia.integrate.callback;

/**
 * Result of opening customer service.
 */
public interface OpenCustomerServiceCallback {
    void openCustomerServiceBack(int type, int code, String msg);
}
