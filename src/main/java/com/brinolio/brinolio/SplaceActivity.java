/*
 * Shows the splash layout, then posts one delayed task on the main looper that picks the next
 * screen from the stored "login" flag; onDestroy cancels that task.
 */
package com.brinolio.brinolio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.brinolio.brinolio.database.SharePrefernce;

/**
 * Splash: shows the logo, then after a short delay opens NeLiteHomeActivity for a signed-in user
 * ("login" flag true) and NeLiteIntroActivity otherwise.
 */
public class SplaceActivity extends AppCompatActivity {
    Handler handler;
    /**
     * Kept in a field so onDestroy can remove the very same Runnable it posted.
     */
    Runnable openNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace);
        handler = new Handler(Looper.getMainLooper());
        openNext = new Runnable() {
            @Override
            public void run() {
                // A missing flag reads as false, so a fresh install goes to the intro screen.
                if (SharePrefernce.getSharePrefernceBoolean(getApplicationContext(), "login")) {
                    startActivity(new Intent(SplaceActivity.this, NeLiteHomeActivity.class));
                } else {
                    startActivity(new Intent(SplaceActivity.this, NeLiteIntroActivity.class));
                }
                // finish() after startActivity removes the splash from the back stack.
                finish();
            }
        };
        handler.postDelayed(openNext, 1500);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early (back) must not open the next screen afterwards.
        handler.removeCallbacks(openNext);
        super.onDestroy();
    }
}
