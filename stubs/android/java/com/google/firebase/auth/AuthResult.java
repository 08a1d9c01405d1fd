// Plain stand-in for Firebase Authentication (com.google.firebase:firebase-auth): no real service,
// it never signs anyone in. Written from the app's caller (useraction/LoginActivity).
package com.google.firebase.auth;

/**
 * The result of a sign-in. The app only names the type.
 */
public interface AuthResult {
}
