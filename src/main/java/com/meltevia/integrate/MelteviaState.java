/*
 * Holds the two facts the SDK shares across calls, whether init succeeded and the current login,
 * in one lazily created, process-wide object.
 */
package com.meltevia.integrate;

import com.meltevia.integrate.bean.LoginResult;

/**
 * Process-wide SDK state: whether init has succeeded and the current login result (null when
 * logged out).
 */
public class MelteviaState {

    private static MelteviaState instance;

    private boolean init = false;
    private LoginResult result;

    private MelteviaState() {
    }

    /**
     * synchronized, so two threads calling for the first time together still get a single
     * instance.
     */
    public static synchronized MelteviaState getInstance() {
        if (instance == null) {
            instance = new MelteviaState();
        }
        return instance;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public LoginResult getResult() {
        return result;
    }

    public void setResult(LoginResult result) {
        this.result = result;
    }
}
