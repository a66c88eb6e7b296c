// Stand-in for the 95you channel SDK's account event (outside code; not rebuilt).
package com.kyzh.gamesdk.bean.info;

public class AccountEventResultInfo {
    private final int eventType;
    private final PlayerInfo playerInfo;

    public AccountEventResultInfo(int eventType, PlayerInfo playerInfo) {
        this.eventType = eventType;
        this.playerInfo = playerInfo;
    }

    public int getEventType() {
        return eventType;
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    @Override
    public String toString() {
        return "AccountEventResultInfo{eventType=" + eventType + ", playerInfo=" + playerInfo + "}";
    }
}
