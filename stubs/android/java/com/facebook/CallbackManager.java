// Plain stand-in for Facebook Login (com.facebook.android:facebook-login): no real service, it never
// signs anyone in. Written from the app's caller (useraction/LoginActivity).
package com.facebook;

/**
 * The app only declares a field of this type and calls nothing on it.
 */
public interface CallbackManager {
}
