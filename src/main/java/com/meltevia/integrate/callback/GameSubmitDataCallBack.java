/*
 * Three methods with no arguments report success, failure or cancellation of the report.
 */
package com.meltevia.integrate.callback;

/**
 * Result of a role-data report.
 */
public interface GameSubmitDataCallBack {
    void submitDataSuccess();
    void submitDataFail();
    void submitDataCancel();
}
