package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * Real-name check data of a login; sent to the login server as JSON when a channel supplies it.
 */
public class RealAuthInfo implements Serializable {
}
