// Plain stand-in for Firebase Authentication (com.google.firebase:firebase-auth): no real service,
// it never signs anyone in. Written from the app's caller (useraction/LoginActivity).
package com.google.firebase.auth;

/**
 * A credential handed to FirebaseAuth.signInWithCredential. It carries nothing here.
 */
public class AuthCredential {

    /**
     * Carries no provider or sign-in method, unlike Firebase's abstract credential.
     */
    AuthCredential() {
    }
}
