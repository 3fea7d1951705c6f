/*
 * Only a result code and a message come back, with no type argument.
 */
package com.meltevia.integrate.callback;

/**
 * Result of opening the personal center.
 */
public interface OpenPersonalCenterCallback {
    void openPersonalCenterBack(int code, String msg);
}
