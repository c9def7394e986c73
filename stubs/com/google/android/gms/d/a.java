// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.d;

/** Completion listener of a task. */
public interface a<T> {
    void a(e<T> task);
}
