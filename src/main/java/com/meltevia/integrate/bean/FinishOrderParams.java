/*
 * Names a delivered order to the layer by the server's orderId, the value the game gets in the pay
 * callback's JSON.
 */
package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * The order the game has delivered; orderId is the server's order id.
 */
public class FinishOrderParams implements Serializable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
