/*
 * Shows the advert-removal offer and delegates everything to Checkout: exit goes home, and buy
 * pays for "remove_adverts" and records it through removeAdverts.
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
 * Buys the removal of the adverts shown between rounds. The store takes the payment; a completed
 * payment is recorded on the server (removeAdverts), whose profile then carries remove_adds_plan 1,
 * which home stores for the result screen.
 */
public class ByAdvertisementPaymentActivity extends AppCompatActivity {
    ApiInterface apiInterface;
    ImageView exit;
    Button buy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_advertisement_payment);
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        exit = findViewById(R.id.exit);
        buy = findViewById(R.id.buy);
        exit.setOnClickListener(view -> Checkout.home(this));
        // Only the product id and the route differ from the subscription screen; the user id,
        // transaction id, dialogs and return home all come from Checkout.payAndRecord.
        buy.setOnClickListener(view -> Checkout.payAndRecord(this, "remove_adverts", apiInterface::removeAdverts));
    }
}
