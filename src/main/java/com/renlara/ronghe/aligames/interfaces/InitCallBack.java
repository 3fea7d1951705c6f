/*
 * Two-outcome callback: success when initialization completes, fail otherwise.
 */
package com.renlara.ronghe.aligames.interfaces;

public interface InitCallBack {
    void success();

    void fail();
}
