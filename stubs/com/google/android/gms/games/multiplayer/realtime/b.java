// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.games.multiplayer.realtime;

/** A received real-time message. */
public class b {

    private final String senderParticipantId;
    private final byte[] data;

    public b(String senderParticipantId, byte[] data) {
        this.senderParticipantId = senderParticipantId;
        this.data = data;
    }

    /** The sender's participant id. */
    public String a() {
        return senderParticipantId;
    }

    /** The message data. */
    public byte[] b() {
        return data;
    }
}
