/*
 * Holds one game character's details as strings, plus two enums, for WeltaNiaApi.onUpRole to pass
 * to the channel and back to the listener. Every setter returns this, so one object can be filled
 * in a single chained expression. Getters exist only for id, name, level, server id, server name,
 * power and event.
 */
package com.weltania.android.bean;

public class WeltaNiaRole {
    /**
     * Which moment in the character's life the data is sent for; the constants are lowercase, so
     * name() gives lowercase text such as "levelUp".
     */
    public enum Event { create, online, levelUp, offline }

    public enum Gender { male, female }

    private String roleId;
    private String roleName;
    /**
     * Numeric values such as level are kept as strings; BRUtils.fmtInt turns " 12 " into 12 and
     * any unparsable text into 0.
     */
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String balance;
    private String createTime;
    private String partyId;
    private String partyName;
    private String vipLevel;
    private String rolePower;
    private Event roleEvent;
    private String reincarnation;
    private String profession;
    private Gender gender;

    public String getRoleId() {
        return roleId;
    }

    /**
     * Returns this for chaining, e.g. new WeltaNiaRole().setRoleId("7").setRoleLevel("3") yields
     * one object holding both values.
     */
    public WeltaNiaRole setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public WeltaNiaRole setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public WeltaNiaRole setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public WeltaNiaRole setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public WeltaNiaRole setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public WeltaNiaRole setBalance(String balance) {
        this.balance = balance;
        return this;
    }

    public WeltaNiaRole setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public WeltaNiaRole setPartyId(String partyId) {
        this.partyId = partyId;
        return this;
    }

    public WeltaNiaRole setPartyName(String partyName) {
        this.partyName = partyName;
        return this;
    }

    public WeltaNiaRole setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    public String getRolePower() {
        return rolePower;
    }

    public WeltaNiaRole setRolePower(String rolePower) {
        this.rolePower = rolePower;
        return this;
    }

    public Event getRoleEvent() {
        return roleEvent;
    }

    /**
     * Nothing checks that the event matches the other values set; the object carries whatever was
     * last given.
     */
    public WeltaNiaRole setRoleEvent(Event roleEvent) {
        this.roleEvent = roleEvent;
        return this;
    }

    public WeltaNiaRole setReincarnation(String reincarnation) {
        this.reincarnation = reincarnation;
        return this;
    }

    public WeltaNiaRole setProfession(String profession) {
        this.profession = profession;
        return this;
    }

    public WeltaNiaRole setGender(Gender gender) {
        this.gender = gender;
        return this;
    }
}
