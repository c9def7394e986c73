// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

/** Room configuration. It keeps only the room callback, which the client answers, and the invitation. */
public class f {

    public final i callback;

    public final String invitationId;

    private f(i callback, String invitationId) {
        this.callback = callback;
        this.invitationId = invitationId;
    }

    /** A builder for a room answered through the given callback. */
    public static a a(i callback) {
        return new a(callback);
    }

    /** Auto-match criteria (ignored by the stand-in). */
    public static Bundle a(int minPlayers, int maxPlayers, long exclusiveBitMask) {
        return new Bundle();
    }

    /** Builder; everything but the room callback and the invitation is accepted and ignored. */
    public static class a {

        private final i callback;

        private String invitationId;

        private a(i callback) {
            this.callback = callback;
        }

        /** Players to invite. */
        public a a(ArrayList<String> playerIds) {
            return this;
        }

        /** Auto-match criteria. */
        public a a(Bundle criteria) {
            return this;
        }

        /** The message listener. */
        public a a(com.google.android.gms.games.multiplayer.realtime.a listener) {
            return this;
        }

        /** The room status callback. */
        public a a(g callback) {
            return this;
        }

        /** The invitation to accept. */
        public a a(String invitationId) {
            this.invitationId = invitationId;
            return this;
        }

        public f a() {
            return new f(callback, invitationId);
        }
    }
}
