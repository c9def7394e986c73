// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;

/** A room whose only participant is the given player. */
public class e {

    private final String roomId;
    private final String playerId;

    public e(String roomId, String playerId) {
        this.roomId = roomId;
        this.playerId = playerId;
    }

    /** The room id. */
    public String b() {
        return roomId;
    }

    /** The participant ids. */
    public ArrayList<String> k() {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(a_(playerId));
        return ids;
    }

    /** The participant id of a player. */
    public String a_(String playerId) {
        return "p_" + playerId;
    }
}
