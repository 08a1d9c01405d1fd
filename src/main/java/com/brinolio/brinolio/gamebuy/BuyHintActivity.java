/*
 * Sells one fixed pack of hints. It does not go through Checkout.payAndRecord, because the BuyHint
 * call takes six separate plain-text parts rather than a map. The flow is: store payment by
 * product id, then the parts sent to BuyHint, then a Checkout dialog for the outcome.
 */
package com.brinolio.brinolio.gamebuy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinolio.brinolio.Model.BuyHint;
import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;

import billing.Billing;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buys a pack of hints. The store takes the payment; a completed payment is recorded on the server
 * with BuyHint, as home records a new guest's free hints, and home then shows the new count.
 */
public class BuyHintActivity extends AppCompatActivity {
    /**
     * Name of the preferences file that holds user_id; Checkout opens the same file by its literal
     * "MyPrefs", so the two must stay equal.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /** Hints in the pack this screen sells. */
    static final String HINTS = "10";
    SharedPreferences sharedpreferences;
    ApiInterface apiInterface;
    ImageView exit;
    Button buy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_hint);
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        exit = findViewById(R.id.exit);
        buy = findViewById(R.id.buy);
        exit.setOnClickListener(view -> Checkout.home(this));
        buy.setOnClickListener(view -> {
            String transaction = Billing.pay("hints_" + HINTS);
            // A null transaction counts as a payment that did not complete; returning here means
            // no request is sent, so only paid packs reach the server.
            if (transaction == null) {
                Checkout.notPaid(this);
                return;
            }
            // The same parts as home's firstTimeHint: no price is known to the app, the store took it.
            RequestBody userid = RequestBody.create(MediaType.parse("text/plain"), sharedpreferences.getString("user_id", ""));
            RequestBody hints = RequestBody.create(MediaType.parse("text/plain"), HINTS);
            RequestBody price = RequestBody.create(MediaType.parse("text/plain"), "");
            RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "paid");
            RequestBody source = RequestBody.create(MediaType.parse("text/plain"), "android");
            // The transaction id from Billing.pay goes as its own part, the same value Checkout
            // sends as transaction_id for the other purchases.
            RequestBody transactionId = RequestBody.create(MediaType.parse("text/plain"), transaction);
            apiInterface.BuyHint(userid, hints, price, type, source, transactionId).enqueue(new Callback<BuyHint>() {
                @Override
                public void onResponse(Call<BuyHint> call, Response<BuyHint> response) {
                    // Success needs both a parsed body and status 200 inside it. An HTTP error
                    // leaves body() null and falls to the else branch, which shows a generic
                    // message because BuyHint's error text is not read here.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        Checkout.bought(BuyHintActivity.this, HINTS + " hints have been added.");
                    } else {
                        Checkout.failed(BuyHintActivity.this, "Please try again.");
                    }
                }

                @Override
                public void onFailure(Call<BuyHint> call, Throwable t) {
                    // Reached on a network or conversion failure, which comes after the store
                    // payment; the same retry text is shown as for a rejected reply.
                    Checkout.failed(BuyHintActivity.this, "Please try again.");
                }
            });
        });
    }
}
