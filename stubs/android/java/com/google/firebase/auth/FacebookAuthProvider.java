// Plain stand-in for Firebase Authentication (com.google.firebase:firebase-auth): no real service,
// it never signs anyone in. Written from the app's caller (useraction/LoginActivity).
package com.google.firebase.auth;

/**
 * Turns a Facebook access token into a credential (one that FirebaseAuth here always refuses).
 */
public class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        // The token is ignored, whereas Firebase keeps it in the credential.
        return new AuthCredential();
    }
}
