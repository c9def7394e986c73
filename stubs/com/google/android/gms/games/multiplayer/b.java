// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.games.multiplayer;

/** The invitation buffer: always empty. The code never names the invitation type; here it is nested. */
public class b {

    public b() {
    }

    /** The count. */
    public int b() {
        return 0;
    }

    /** The invitation at index: there is none. */
    public Invitation a(int index) {
        throw new IndexOutOfBoundsException("no invitations");
    }

    public interface Invitation {
        /** The invitation id. */
        String c();
    }
}
