// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.d.e;
import com.google.android.gms.games.multiplayer.b;
import com.google.android.gms.games.multiplayer.realtime.f;

import java.util.ArrayList;

/** Real-time multiplayer client. A created room holds this player alone; a joined one, the inviter too. */
public class r {

    private static int tokens;

    r() {
    }

    /** Callback for a reliable message. */
    public interface a {
        void a(int statusCode, int tokenId, String recipientParticipantId);
    }

    /** The opponent picker, answered through onActivityResult. */
    public e<Intent> a(int minPlayers, int maxPlayers, boolean allowAutomatch) {
        return new e<>(new Intent("playgames.stub.SELECT_OPPONENTS"));
    }

    /** Creates a room: created, then connected, on a new thread. */
    public void a(f config) {
        answer(config, false);
    }

    /** Joins the room of the config's invitation: joined, then connected, on a new thread. */
    public void b(f config) {
        answer(config, true);
    }

    /** Sends a reliable message; it always reports success (status 0). */
    public e<Integer> a(byte[] data, String roomId, String participantId, a callback) {
        int token = ++tokens;
        callback.a(0, token, participantId);
        return new e<>(token);
    }

    private void answer(final f config, final boolean join) {
        ArrayList<String> players = new ArrayList<>();
        players.add(d_2.PLAYER_ID);
        for (b.Invitation invitation : b.INVITATIONS) {
            if (join && invitation.c().equals(config.invitationId)) {
                players.add(invitation.inviterId);
            }
        }
        final com.google.android.gms.games.multiplayer.realtime.e room =
                new com.google.android.gms.games.multiplayer.realtime.e("room_1", players);
        Thread thread = new Thread(() -> {
            if (join) {
                config.callback.b(0, room);
            } else {
                config.callback.a(0, room);
            }
            config.callback.c(0, room);
        });
        thread.setDaemon(true);
        thread.start();
    }
}
