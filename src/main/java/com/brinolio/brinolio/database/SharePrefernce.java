/*
 * Wraps reads and writes of boolean flags in one private preferences file and gives a one-way hash
 * for passwords.
 */
package com.brinolio.brinolio.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Boolean flags kept in the app's "MyPrefs" file, the same file the screens use. The "login" flag
 * says whether a registered user is signed in; SplaceActivity reads it to pick the first screen.
 * The "password" key of that file holds passwordHash of the password.
 */
public class SharePrefernce {
    private static final String MyPREFERENCES = "MyPrefs";

    public static void setSharePrefernceBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // apply() changes the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        editor.apply();
    }

    public static boolean getSharePrefernceBoolean(Context context, String key) {
        // Any key never written returns false.
        return context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /** What the "password" key keeps: the password's SHA-256, so that the password itself is never stored. */
    public static String passwordHash(String password) {
        try {
            // The 32-byte digest encodes to 44 Base64 characters with one "=" pad and no line
            // break; equal passwords give equal strings, and a null password throws
            // NullPointerException.
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
