// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.d;

import android.app.Activity;

/** A task that has already succeeded: listeners are answered at once, on the caller's thread. */
public class e<T> {

    private final T result;

    public e(T result) {
        this.result = result;
    }

    /** Whether the task succeeded. */
    public boolean a() {
        return true;
    }

    /** The result. */
    public T c() {
        return result;
    }

    public e<T> a(Activity activity, a<T> listener) {
        listener.a(this);
        return this;
    }

    public e<T> a(c<T> listener) {
        listener.a(result);
        return this;
    }

    public e<T> a(Activity activity, c<T> listener) {
        return a(listener);
    }

    /** Never fails, so the failure listener is never called. */
    public e<T> a(Activity activity, b listener) {
        return this;
    }
}
