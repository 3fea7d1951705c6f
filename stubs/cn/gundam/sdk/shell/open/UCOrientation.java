// Stand-in for the channel SDK's orientation enum (cn.gundam.sdk.shell), not the real library.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
