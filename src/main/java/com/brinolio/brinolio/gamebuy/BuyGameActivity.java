package com.brinolio.brinolio.gamebuy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinolio.brinolio.R;

/**
 * Screen for buying game levels. For now it only shows its title.
 */
public class BuyGameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_game);
    }
}
