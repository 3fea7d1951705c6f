// Stand-in for the channel SDK's event receiver (cn.gundam.sdk.shell), not the real library.
package cn.gundam.sdk.shell.even;

/**
 * Base of the objects registered with {@code UCGameSdk.registerSDKEventReceiver}. Events reach
 * the subclass's {@link Subscribe}-annotated methods by reflection.
 */
public abstract class SDKEventReceiver {
}
