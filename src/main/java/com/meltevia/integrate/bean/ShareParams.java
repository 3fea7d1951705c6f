package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * Share request, passed unchanged from SDKMeltevia to PocketShareComponent.
 */
public class ShareParams implements Serializable {
}
