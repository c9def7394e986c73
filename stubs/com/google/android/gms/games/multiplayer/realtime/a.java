// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.games.multiplayer.realtime;

/** Listener for received real-time messages. */
public interface a {
    void a(b message);
}
