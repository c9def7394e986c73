// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.d;

/** Failure listener of a task. */
public interface b {
    void a(Exception e);
}
