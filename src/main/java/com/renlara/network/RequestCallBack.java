/*
 * Callback contract a request uses to report either a parsed value or a failure.
 */
package com.renlara.network;

/**
 * Result of a request: the parsed value, or an error code and message.
 */
public interface RequestCallBack<T> {
    void onSuccess(T result);

    void onFailure(int code, String msg);
}
