// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

/** Sign-in entry point: always signed in with one local account. */
public class a {

    static final GoogleSignInAccount ACCOUNT = new GoogleSignInAccount();

    /** The sign-in client. */
    public static d a(Context context, GoogleSignInOptions options) {
        return new d();
    }

    /** The last signed-in account. */
    public static GoogleSignInAccount a(Context context) {
        return ACCOUNT;
    }
}
