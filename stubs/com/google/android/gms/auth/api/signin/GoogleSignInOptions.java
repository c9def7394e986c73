// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    /** The games sign-in options. */
    public static final GoogleSignInOptions g = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
