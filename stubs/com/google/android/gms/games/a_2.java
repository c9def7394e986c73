// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.games;

/** Data as loaded. */
public class a_2<T> {

    private final T data;

    a_2(T data) {
        this.data = data;
    }

    public T a() {
        return data;
    }
}
