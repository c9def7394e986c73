// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.games;

/** Status codes. */
public class e_2 {

    public static String a(int statusCode) {
        return statusCode == 0 ? "STATUS_OK" : "STATUS_" + statusCode;
    }
}
