/*
 * Mirrors binding: success delivers a BindAccResult, failure an account type, an error code and a
 * message.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.BindAccResult;

/**
 * Result of unbinding an account.
 */
public interface UnBindAccCallback {
    void unBindSuccess(BindAccResult result);
    void unBindFail(int type, int errorCode, String msg);
}
