package com.brinolio.brinolio.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags kept in the app's "MyPrefs" file, the same file the screens use. The "login" flag
 * says whether a registered user is signed in; SplaceActivity reads it to pick the first screen.
 */
public class SharePrefernce {
    private static final String MyPREFERENCES = "MyPrefs";

    public static void setSharePrefernceBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getSharePrefernceBoolean(Context context, String key) {
        return context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
