/*
 * Shows the subscription offer with an exit and a buy button; both hand off to Checkout, which
 * owns the payment, the server record, the dialogs and the way home, so this screen keeps no
 * purchase state of its own.
 */
package com.brinolio.brinolio.gamebuy;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;

/**
 * Buys the subscription that opens Medium, Expert and Genius. The store takes the payment; a
 * completed payment is recorded on the server (buySubscription), whose profile then carries a
 * subscription_id and the levels, which home reads.
 */
public class BuyGameActivity extends AppCompatActivity {
    ApiInterface apiInterface;
    ImageView exit;
    Button buy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_game);
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        exit = findViewById(R.id.exit);
        buy = findViewById(R.id.buy);
        exit.setOnClickListener(view -> Checkout.home(this));
        // "subscription" is the product id given to the store, and apiInterface::buySubscription
        // is passed as the route, so Checkout never needs to know which endpoint it records to.
        buy.setOnClickListener(view -> Checkout.payAndRecord(this, "subscription", apiInterface::buySubscription));
    }
}
