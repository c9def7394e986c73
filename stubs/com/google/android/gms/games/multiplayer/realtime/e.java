// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;
import java.util.List;

/** A room whose participants are the given players. */
public class e {

    private final String roomId;
    private final List<String> playerIds;

    public e(String roomId, List<String> playerIds) {
        this.roomId = roomId;
        this.playerIds = playerIds;
    }

    /** The room id. */
    public String b() {
        return roomId;
    }

    /** The participant ids. */
    public ArrayList<String> k() {
        ArrayList<String> ids = new ArrayList<>();
        for (String playerId : playerIds) {
            ids.add(a_(playerId));
        }
        return ids;
    }

    /** The participant id of a player. */
    public String a_(String playerId) {
        return "p_" + playerId;
    }
}
