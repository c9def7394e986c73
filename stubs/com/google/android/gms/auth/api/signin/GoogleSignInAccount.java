// Stand-in for Google Play Games and its sign-in: not the real library. Written from the calls in src/main/java.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

/** The one local account (Parcelable, since the code reads it from an Intent extra). */
public class GoogleSignInAccount implements Parcelable {

    GoogleSignInAccount() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
