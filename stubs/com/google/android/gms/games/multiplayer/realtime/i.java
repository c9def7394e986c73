// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.games.multiplayer.realtime;

/** Room callback: created (a), joined (b), connected (c), left (a with a room id). */
public abstract class i {

    public abstract void a(int statusCode, e room);

    public abstract void b(int statusCode, e room);

    public abstract void c(int statusCode, e room);

    public abstract void a(int statusCode, String roomId);
}
