/*
 * Gathers the steps every purchase follows so the screens stay thin. payAndRecord asks Billing for
 * a transaction, sends it with the stored user id through a caller-supplied Retrofit call, and
 * turns the reply into a dialog. notPaid, bought and failed only show dialogs; bought alone leads
 * on, to home, which is also where the exit buttons go. Every method takes the calling Activity,
 * and the dialogs are built on it when the asynchronous reply arrives.
 */
package com.brinolio.brinolio.gamebuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.Model.ResponseSucess;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import billing.Billing;
import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the purchase screens share: paying and recording, the outcome dialogs and the way back home.
 */
final class Checkout {

    /**
     * Private constructor: the class has only static helpers and is never instantiated.
     */
    private Checkout() {
    }

    /** The payment did not complete: nothing was bought and nothing is sent to the server. */
    static void notPaid(Activity activity) {
        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Payment not completed")
                .setContentText("The payment did not complete. Nothing was bought.")
                .show();
    }

    /** The purchase is recorded; its confirm button goes home, which reads the new profile. */
    static void bought(Activity activity, String message) {
        new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Success!")
                .setContentText(message)
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    home(activity);
                })
                .show();
    }

    /**
     * Unlike bought, no confirm listener is set, so the user stays on the purchase screen and can
     * try again.
     */
    static void failed(Activity activity, String message) {
        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText(message)
                .show();
    }

    /**
     * Starts home with CLEAR_TOP and CLEAR_TASK set; it does not call finish on the purchase
     * screen itself.
     */
    static void home(Activity activity) {
        activity.startActivity(new Intent(activity, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Asks the store to pay for the product; a completed payment is recorded on the server through
     * the route given (buySubscription, removeAdverts) with the user and the store's transaction id.
     */
    static void payAndRecord(Activity activity, String product, Function<Map<String, String>, Call<ResponseSucess>> route) {
        String transaction = Billing.pay(product);
        if (transaction == null) {
            notPaid(activity);
            return;
        }
        // The map keys are the form fields both routes receive; user_id falls back to an empty
        // string when none is stored.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("user_id", ""));
        map.put("transaction_id", transaction);
        route.apply(map).enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                // The status inside the body decides the outcome, not the HTTP code; on success
                // the server's success_message becomes the dialog text.
                if (response.body() != null && response.body().getStatus() == 200) {
                    bought(activity, response.body().getSuccessMessage());
                } else {
                    // With a body, the server's own error_message is shown. With none, as when
                    // Retrofit leaves body() null on an HTTP error, the fallback text is shown.
                    failed(activity, response.body() != null ? response.body().getError_message() : "Please try again.");
                }
            }

            @Override
            public void onFailure(Call<ResponseSucess> call, Throwable t) {
                failed(activity, "Please try again.");
            }
        });
    }
}
