// Stand-in for the 95you channel SDK's signed-in player (outside code; not rebuilt).
package com.kyzh.gamesdk.bean.info;

public class PlayerInfo {
    private final String playerId;
    private final String name;
    private final String idcard;
    private final String pi;

    public PlayerInfo(String playerId, String name, String idcard, String pi) {
        this.playerId = playerId;
        this.name = name;
        this.idcard = idcard;
        this.pi = pi;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPi() {
        return pi;
    }

    @Override
    public String toString() {
        return "PlayerInfo{playerId=" + playerId + ", name=" + name + ", idcard=" + idcard + ", pi=" + pi + "}";
    }
}
