package com.brinolio.brinolio.gamebuy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinolio.brinolio.R;

/**
 * Screen for paying to remove advertisements. For now it only shows its title.
 */
public class ByAdvertisementPaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_advertisement_payment);
    }
}
