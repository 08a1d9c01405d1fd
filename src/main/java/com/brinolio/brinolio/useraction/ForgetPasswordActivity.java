package com.brinolio.brinolio.useraction;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinolio.brinolio.R;

/**
 * Screen for resetting a forgotten password. For now it only shows its title.
 */
public class ForgetPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
    }
}
