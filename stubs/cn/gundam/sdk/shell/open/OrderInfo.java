// Stand-in for the channel SDK's order bean (cn.gundam.sdk.shell), not the real library.
package cn.gundam.sdk.shell.open;

/** The order a pay screen was opened for, handed to events 7 and 8. */
public class OrderInfo {
}
