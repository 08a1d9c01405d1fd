package com.brinolio.brinolio.gamebuy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;

import java.util.HashMap;
import java.util.Map;

import billing.Billing;

/**
 * Buys the removal of the adverts shown between rounds. The store takes the payment; a completed
 * payment is recorded on the server (removeAdverts), whose profile then carries remove_adds_plan 1,
 * which home stores for the result screen.
 */
public class ByAdvertisementPaymentActivity extends AppCompatActivity {
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;
    ApiInterface apiInterface;
    ImageView exit;
    Button buy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_advertisement_payment);
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        exit = findViewById(R.id.exit);
        buy = findViewById(R.id.buy);
        exit.setOnClickListener(view -> Checkout.home(this));
        buy.setOnClickListener(view -> {
            String transaction = Billing.pay("remove_adverts");
            if (transaction == null) {
                Checkout.notPaid(this);
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("user_id", sharedpreferences.getString("user_id", ""));
            map.put("transaction_id", transaction);
            apiInterface.removeAdverts(map).enqueue(Checkout.recorded(this));
        });
    }
}
