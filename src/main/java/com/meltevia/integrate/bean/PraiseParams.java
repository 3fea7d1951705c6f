package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * Praise (rating) request, passed unchanged from SDKMeltevia to PocketShareComponent.
 */
public class PraiseParams implements Serializable {
}
