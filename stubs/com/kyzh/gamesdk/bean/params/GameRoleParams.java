// Stand-in for the 95you channel SDK's role report parameters (outside code; not rebuilt).
package com.kyzh.gamesdk.bean.params;

public class GameRoleParams {
    private int reportId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String power;
    private String serverId;
    private String serverName;

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return "reportId=" + reportId + " roleId=" + roleId + " roleName=" + roleName + " roleLevel=" + roleLevel
                + " power=" + power + " serverId=" + serverId + " serverName=" + serverName;
    }
}
