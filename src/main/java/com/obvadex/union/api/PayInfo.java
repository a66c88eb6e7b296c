/*
 * Mutable, cloneable holder for one payment request: product, price, order, server and role
 * identifiers, plus fields for the server's order data and a flag message. Callers fill it through
 * setters. clone gives a separate object whose fields can be reassigned without touching the
 * original. toString renders the fields for logging, with the price unit shown as text.
 */
package com.obvadex.union.api;

public class PayInfo implements Cloneable {

    private String productId;
    private String productName;
    /**
     * Stored exactly as setPrice gives it, and toString prints the raw number, such as 600 for a
     * 6-yuan item.
     */
    private int price;
    /**
     * A new object holds 0 here, which getPriceUnitDesc reports as CNY; no getter returns the raw
     * number.
     */
    private int priceUnit;
    private String orderId;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String ext1;
    private String serverPayData;
    private String serverOrderId;
    private String serverExt;
    private String flagMsg;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /** price in fen */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceUnit(int priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * Any non-zero unit is shown as its decimal text, so 2 gives "2"; only 0 maps to a currency
     * name.
     */
    public String getPriceUnitDesc() {
        return priceUnit == 0 ? "CNY" : String.valueOf(priceUnit);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getServerPayData() {
        return serverPayData;
    }

    public void setServerPayData(String serverPayData) {
        this.serverPayData = serverPayData;
    }

    public void setServerOrderId(String serverOrderId) {
        this.serverOrderId = serverOrderId;
    }

    public void setServerExt(String serverExt) {
        this.serverExt = serverExt;
    }

    public void setFlagMsg(String flagMsg) {
        this.flagMsg = flagMsg;
    }

    /**
     * Makes a field-by-field copy through Object.clone. Every field is a String or an int, so the
     * copy shares only immutable values.
     */
    @Override
    public PayInfo clone() {
        try {
            return (PayInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen while the class implements Cloneable, so the checked exception
            // becomes an error instead of being declared.
            throw new AssertionError(e);
        }
    }

    /**
     * Lists every field except serverPayData, and prints priceUnit through getPriceUnitDesc rather
     * than as the raw int.
     */
    @Override
    public String toString() {
        return "PayInfo{productId=" + productId + ", productName=" + productName + ", price=" + price
                + ", priceUnit=" + getPriceUnitDesc() + ", orderId=" + orderId + ", serverId=" + serverId
                + ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", ext1=" + ext1 + ", serverOrderId=" + serverOrderId
                + ", serverExt=" + serverExt + ", flagMsg=" + flagMsg + "}";
    }
}
