/*
 * Carries one payment from start to finish. The game fills it in, SDKMeltevia.pay and the server
 * rewrite it, the channel's pay plug-in reads it, and the game gets a small id JSON back. Field
 * names double as JSON keys, so renaming a field changes what toString and serialisation emit.
 */
package com.meltevia.integrate.bean;

import com.renlara.gson.JsonUtil;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One payment. The game sets orderId; SDKMeltevia.pay copies it to gameOrderId, and once the
 * server has made the order, orderId holds the server's order id and oExInfo the server's order
 * data for the channel.
 */
public class PayParams implements Serializable {
    /**
     * An int the plug-in reads through getPayWay; it is 0 until set.
     */
    private int payWay;
    private String orderId;
    private String gameOrderId;
    private String productId;
    private String channelProductId;
    private String productName;
    private String productDesc;
    /**
     * Kept as a string, so a decimal amount such as "0.01" is never rounded by a float.
     */
    private String money;
    private int showCoin;
    private String gameExInfo;
    /**
     * count and showCoin stay 0 when the game leaves them unset.
     */
    private int count;
    private String coinType;
    private String virtualCoinType;
    /**
     * Its accessors are getoExInfo and setoExInfo, following the field name.
     */
    private String oExInfo;
    private RoleParams roleParams;
    private String channelId;

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    /**
     * The value depends on when it is read: the game's id before SDKMeltevia.pay, the server's id
     * after it.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setChannelProductId(String channelProductId) {
        this.channelProductId = channelProductId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * A decimal string in coinType, e.g. "0.01".
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setShowCoin(int showCoin) {
        this.showCoin = showCoin;
    }

    public String getGameExInfo() {
        return gameExInfo;
    }

    public void setGameExInfo(String gameExInfo) {
        this.gameExInfo = gameExInfo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setVirtualCoinType(String virtualCoinType) {
        this.virtualCoinType = virtualCoinType;
    }

    public String getoExInfo() {
        return oExInfo;
    }

    public void setoExInfo(String oExInfo) {
        this.oExInfo = oExInfo;
    }

    public RoleParams getRoleParams() {
        return roleParams;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }

    /**
     * The channel the order is made for (setting channelId, added by PayHelper.appendChannelPayInfo).
     */
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /** The full params as JSON (PocketBPay logs them). */
    @Override
    public String toString() {
        // Because toString emits the whole object, any log line that concatenates a PayParams
        // prints every field, oExInfo included.
        return JsonUtil.toJson(this);
    }

    /**
     * What the game's pay callback gets: {"orderId":…,"gameOrderId":…}.
     */
    public String orderIdJsonString() {
        // LinkedHashMap keeps orderId ahead of gameOrderId in the output. After the server step,
        // orderId "S123" and gameOrderId "G9" give {"orderId":"S123","gameOrderId":"G9"}.
        Map<String, Object> ids = new LinkedHashMap<>();
        ids.put("orderId", orderId);
        ids.put("gameOrderId", gameOrderId);
        return JsonUtil.toJson(ids);
    }
}
