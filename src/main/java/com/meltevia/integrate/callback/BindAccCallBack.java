/*
 * Success delivers a BindAccResult; failure delivers an account type, an error code and a message.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.BindAccResult;

/**
 * Result of binding an account.
 */
public interface BindAccCallBack {
    void bindSuccess(BindAccResult result);
    void bindFail(int type, int errorCode, String msg);
}
