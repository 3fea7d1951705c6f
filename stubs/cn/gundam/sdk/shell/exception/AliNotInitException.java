// Stand-in for the channel SDK's exception (cn.gundam.sdk.shell), not the real library.
package cn.gundam.sdk.shell.exception;

/** Thrown when a channel call comes before a successful initSdk. */
public class AliNotInitException extends Exception {
    public AliNotInitException() {
        super("sdk not initialised");
    }
}
