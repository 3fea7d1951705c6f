package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * One member change in a voice room, passed unchanged from SDKHelper to the game's talk callback.
 */
public class TalkMemberChange implements Serializable {
}
