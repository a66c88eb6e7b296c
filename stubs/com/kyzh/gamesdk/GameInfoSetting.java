// Stand-in for the 95you channel SDK's game settings (outside code; not rebuilt).
package com.kyzh.gamesdk;

public class GameInfoSetting {
    private final String gameId;
    private final String gameKey;
    private final String payKey;

    public GameInfoSetting(String gameId, String gameKey, String payKey) {
        this.gameId = gameId;
        this.gameKey = gameKey;
        this.payKey = payKey;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameKey() {
        return gameKey;
    }
}
