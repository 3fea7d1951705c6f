package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * Result of binding or unbinding an account, passed unchanged from SDKHelper to the game's callback.
 */
public class BindAccResult implements Serializable {
}
