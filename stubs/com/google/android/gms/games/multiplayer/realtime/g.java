// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

/** Room status callback. The stand-in never calls it: its rooms never change once made. */
public abstract class g {

    public abstract void a(e room);

    public abstract void a(e room, List<String> participantIds);

    public abstract void a(String participantId);

    public abstract void b(String participantId);

    public abstract void b(e room);

    public abstract void b(e room, List<String> participantIds);

    public abstract void c(e room);

    public abstract void c(e room, List<String> participantIds);

    public abstract void d(e room);

    public abstract void d(e room, List<String> participantIds);

    public abstract void e(e room, List<String> participantIds);

    public abstract void f(e room, List<String> participantIds);
}
