/*
 * A single method ends verification with a result code and a message.
 */
package com.meltevia.integrate.callback;

/**
 * Result of the real-name verification.
 */
public interface VerifyCallback {
    void finish(int code, String msg);
}
