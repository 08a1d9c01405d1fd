// Plain stand-in for Firebase Authentication (com.google.firebase:firebase-auth): no real service,
// it never signs anyone in. Written from the app's caller (useraction/LoginActivity).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Sign-in is not available: there is never a current user, and every sign-in fails.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        // Always null, where Firebase gives the signed-in user.
        return null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Fails at once, whereas Firebase asks its service.
        return Tasks.forException(new Exception("Sign-in is not available in this build"));
    }
}
