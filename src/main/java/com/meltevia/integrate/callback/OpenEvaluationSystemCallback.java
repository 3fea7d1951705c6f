/*
 * A single method reports a result code and a message, with no type.
 */
package com.meltevia.integrate.callback;

/**
 * Result of opening the evaluation system.
 */
public interface OpenEvaluationSystemCallback {
    void openEvaluationSystemBack(int code, String msg);
}
