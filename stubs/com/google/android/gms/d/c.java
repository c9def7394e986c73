// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.d;

/** Success listener of a task. */
public interface c<T> {
    void a(T result);
}
