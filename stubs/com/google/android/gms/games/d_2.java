// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.d.e;

/** Entry point to the clients. The code never names the client types; here they are nested. */
public class d_2 {

    static final String PLAYER_ID = "local_player";

    /** The invitations client. */
    public static Invitations a(Activity activity, GoogleSignInAccount account) {
        return new Invitations();
    }

    /** The real-time multiplayer client. */
    public static r b(Activity activity, GoogleSignInAccount account) {
        return new r();
    }

    /** The players client. */
    public static Players c(Activity activity, GoogleSignInAccount account) {
        return new Players();
    }

    public static class Invitations {

        /** The invitation inbox screen, answered through onActivityResult. */
        public e<Intent> a() {
            return new e<>(new Intent("playgames.stub.SHOW_INVITATIONS"));
        }

        /** The pending invitations. */
        public e<a_2<com.google.android.gms.games.multiplayer.b>> b() {
            return new e<>(new a_2<>(new com.google.android.gms.games.multiplayer.b()));
        }
    }

    public static class Players {

        /** The current player's id. */
        public e<String> a() {
            return new e<>(PLAYER_ID);
        }
    }
}
