/*
 * Declines every input by throwing UnsupportedOperationException, which callers must catch to
 * reach their fallback; the argument is never read.
 */
package com.meltevia.integrate.util;

/**
 * Decoder of the packaging tool's encrypted settings lines. There is none here: settings come from
 * the host (SDKMeltevia.setSDKParams), and ComponentFactory falls back to its defaults when this
 * declines.
 */
public class Encrypt {

    public static String decrypt(String line) {
        throw new UnsupportedOperationException("no decoder for encrypted settings");
    }
}
