// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.games.multiplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The invitation buffer: the invitations in {@link #INVITATIONS}, which stay empty unless a run or
 * a test adds to them. The code never names the invitation type; here it is nested.
 */
public class b {

    /** The pending invitations, in the order they were added. */
    public static final List<Invitation> INVITATIONS = new ArrayList<>();

    public b() {
    }

    /** The count. */
    public int b() {
        return INVITATIONS.size();
    }

    /** The invitation at index. */
    public Invitation a(int index) {
        return INVITATIONS.get(index);
    }

    /** An invitation from another player to that player's room. */
    public static class Invitation {

        private final String invitationId;

        /** The inviting player's id. */
        public final String inviterId;

        public Invitation(String invitationId, String inviterId) {
            this.invitationId = invitationId;
            this.inviterId = inviterId;
        }

        /** The invitation id. */
        public String c() {
            return invitationId;
        }
    }
}
