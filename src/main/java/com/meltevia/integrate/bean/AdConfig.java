package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * Ad placement settings, passed unchanged from SDKMeltevia to PocketAdsComponent.
 */
public class AdConfig implements Serializable {
}
