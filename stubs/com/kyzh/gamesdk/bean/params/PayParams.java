// Stand-in for the 95you channel SDK's payment parameters (outside code; not rebuilt).
package com.kyzh.gamesdk.bean.params;

public class PayParams {
    private String productName;
    private String productDesc;
    private String productId;
    private String money;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String serverID;
    private String serverName;
    private String notifyUrl;
    private String extension;
    private String gorder;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGorder(String gorder) {
        this.gorder = gorder;
    }

    @Override
    public String toString() {
        return "productId=" + productId + " productName=" + productName + " productDesc=" + productDesc
                + " money=" + money + " roleID=" + roleID + " roleName=" + roleName + " roleLevel=" + roleLevel
                + " serverID=" + serverID + " serverName=" + serverName + " notifyUrl=" + notifyUrl
                + " extension=" + extension + " gorder=" + gorder;
    }
}
