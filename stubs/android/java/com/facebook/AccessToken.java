// Plain stand-in for Facebook Login (com.facebook.android:facebook-login): no real service, it never
// signs anyone in. Written from the app's caller (useraction/LoginActivity).
package com.facebook;

/**
 * A Facebook access token. The app only reads getToken().
 */
public class AccessToken {
    private final String token;

    /**
     * Takes only the token, unlike the Facebook SDK's constructor, which also needs application
     * and user ids.
     */
    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
