/*
 * Unchecked exception carrying only a message, so callers need no throws clause.
 */
package com.renlara.sdk.common.exception;

/**
 * Unchecked error of the SDK's shared helpers (e.g. a cache used before its init).
 */
public class Road7Exception extends RuntimeException {
    public Road7Exception(String message) {
        super(message);
    }
}
