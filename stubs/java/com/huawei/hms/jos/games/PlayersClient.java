package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import standin.StandInServer;

/**
 * Stand-in for HMS's PlayersClient. The player of an account has the account's id, level 1 and
 * a signature of its id and sign time that the login check (StandInServer /poolsdk/login)
 * verifies: StandInServer.token(playerId, signTs).
 */
public class PlayersClient {
    private final AuthHuaweiId account;

    PlayersClient(AuthHuaweiId account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        String signTs = String.valueOf(System.currentTimeMillis());
        String playerId = account.getOpenId();
        return Task.success(new Player(playerId, 1, signTs, StandInServer.token(playerId, signTs)));
    }

    /** Game begin/end events: answers the transaction id the game service gives. */
    public Task<String> submitPlayerEvent(String traceId, String eventType) {
        return Task.success("{\"transactionId\":\"" + traceId + "\"}");
    }
}
