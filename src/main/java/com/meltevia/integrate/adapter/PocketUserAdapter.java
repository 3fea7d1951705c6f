/*
 * Declares nothing else of its own; the class stays abstract, so a channel plug-in must supply
 * every other IUser method.
 */
package com.meltevia.integrate.adapter;

import com.meltevia.integrate.api.IUser;

/**
 * Base of the user plug-in (type 0). Each plug-in makes every call itself; updateAccSuccess does
 * nothing unless the channel overrides it.
 */
public abstract class PocketUserAdapter implements IUser {

    @Override
    public void updateAccSuccess() {
    }
}
