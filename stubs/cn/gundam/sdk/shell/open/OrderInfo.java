// Stand-in for the channel SDK's order bean (cn.gundam.sdk.shell), not the real library.
package cn.gundam.sdk.shell.open;

/** The order a pay screen was opened for, handed to events 7 and 8. */
public class OrderInfo {
    public final String orderId;
    public final String amount;

    public OrderInfo(String orderId, String amount) {
        this.orderId = orderId;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "OrderInfo{orderId=" + orderId + ", amount=" + amount + "}";
    }
}
