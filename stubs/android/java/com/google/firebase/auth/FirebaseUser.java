// Plain stand-in for Firebase Authentication (com.google.firebase:firebase-auth): no real service,
// it never signs anyone in. Written from the app's caller (useraction/LoginActivity).
package com.google.firebase.auth;

import android.net.Uri;

/**
 * A signed-in user. FirebaseAuth here never has one.
 */
public abstract class FirebaseUser {

    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract Uri getPhotoUrl();
}
