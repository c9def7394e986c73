// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.d.e;

/** Sign-in client. */
public class d {

    d() {
    }

    /** The sign-in screen; never needed, since b() always succeeds. */
    public Intent a() {
        return new Intent("playgames.stub.SIGN_IN");
    }

    /** Silent sign-in: succeeds with the local account. */
    public e<GoogleSignInAccount> b() {
        return new e<>(a.ACCOUNT);
    }
}
