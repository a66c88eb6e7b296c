/*
 * Carries a pay request's order number, product, price and role details. Every value is a String
 * with no parsing or checks, so a price such as "6.00" is stored exactly as given. Every setter
 * except setOrderNum returns the same object, so a request can be built in one chain such as new
 * WeltaNiaPay().setProductId(id).setProductName(name).setProductPrice(price).
 */
package com.weltania.android.bean;

public class WeltaNiaPay {
    private String orderNum;
    private String extInfo;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Count, price, currency and exchange rate are held as text, so any arithmetic on them
     * requires the reader to parse them first.
     */
    private String productCount;
    private String productPrice;
    private String currencyName;
    private String exchangeRate;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;

    public String getOrderNum() {
        return orderNum;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit inside a chain. Set the order
     * number in its own statement, then chain the rest.
     */
    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Returns this so it can be chained. The stored value is kept exactly as given, and null is
     * accepted.
     */
    public WeltaNiaPay setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public WeltaNiaPay setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public WeltaNiaPay setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public WeltaNiaPay setProductDesc(String productDesc) {
        this.productDesc = productDesc;
        return this;
    }

    public WeltaNiaPay setProductCount(String productCount) {
        this.productCount = productCount;
        return this;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public WeltaNiaPay setProductPrice(String productPrice) {
        this.productPrice = productPrice;
        return this;
    }

    public WeltaNiaPay setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
        return this;
    }

    public WeltaNiaPay setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public WeltaNiaPay setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public WeltaNiaPay setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public WeltaNiaPay setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public WeltaNiaPay setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }
}
