/*
 * Shows three buttons and sends the user on from them: guest play goes to NeLiteHomeActivity and
 * ends this screen, while login and register open LoginActivity and NeLiteRegisterActivity on top
 * of it.
 */
package com.brinolio.brinolio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.brinolio.brinolio.useraction.LoginActivity;
import com.brinolio.brinolio.useraction.NeLiteRegisterActivity;

/**
 * Start screen when nobody is signed in: play as a guest (NeLiteHomeActivity makes the guest
 * account), log in, or register.
 */
public class NeLiteIntroActivity extends AppCompatActivity {
    Button guest, login, register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ne_lite_intro);
        // These ids must exist in activity_ne_lite_intro, or findViewById returns null and
        // setOnClickListener throws.
        guest = findViewById(R.id.guest);
        login = findViewById(R.id.login);
        register = findViewById(R.id.register);
        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NeLiteIntroActivity.this, NeLiteHomeActivity.class));
                // Finishing here means back from the home screen does not come back to this start
                // screen.
                finish();
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No finish() here, so pressing back on the login screen returns to this screen.
                startActivity(new Intent(NeLiteIntroActivity.this, LoginActivity.class));
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NeLiteIntroActivity.this, NeLiteRegisterActivity.class));
            }
        });
    }
}
