// Plain stand-in for Facebook Login (com.facebook.android:facebook-login): no real service, it never
// signs anyone in. Written from the app's caller (useraction/LoginActivity).
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A plain button that can sit in a layout. Nothing registers a login callback on it, so a click
 * does nothing.
 */
public class LoginButton extends Button {

    /**
     * Unlike the Facebook SDK's LoginButton, a click starts no login.
     */
    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
