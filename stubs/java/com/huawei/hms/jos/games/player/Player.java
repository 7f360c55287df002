/*
 * Immutable player record read through getters; toString prints all fields except the signature.
 */
package com.huawei.hms.jos.games.player;

/** Stand-in for HMS's Player: the signed-in game player. */
public class Player {
    private final String playerId;
    private final int level;
    private final String signTs;
    private final String playerSign;

    public Player(String playerId, int level, String signTs, String playerSign) {
        this.playerId = playerId;
        this.level = level;
        this.signTs = signTs;
        this.playerSign = playerSign;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getLevel() {
        return level;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return playerSign;
    }

    @Override
    public String toString() {
        return "Player{playerId=" + playerId + ", level=" + level + ", signTs=" + signTs + "}";
    }
}
