package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * Invite request, passed unchanged from SDKMeltevia to PocketShareComponent.
 */
public class InviteParams implements Serializable {
}
