// Stand-in for the channel SDK's exception (cn.gundam.sdk.shell), not the real library.
package cn.gundam.sdk.shell.exception;

/** Thrown when a channel call is given no activity. */
public class AliLackActivityException extends Exception {
    public AliLackActivityException() {
        super("activity is null");
    }
}
