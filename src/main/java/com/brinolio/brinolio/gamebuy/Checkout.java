package com.brinolio.brinolio.gamebuy;

import android.app.Activity;
import android.content.Intent;

import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.Model.ResponseSucess;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the purchase screens share: the outcome dialogs and the way back home.
 */
final class Checkout {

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

    static void failed(Activity activity, String message) {
        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText(message)
                .show();
    }

    static void home(Activity activity) {
        activity.startActivity(new Intent(activity, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** The server's answer to a recorded purchase (buySubscription, removeAdverts). */
    static Callback<ResponseSucess> recorded(Activity activity) {
        return new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                if (response.body() != null && response.body().getStatus() == 200) {
                    bought(activity, response.body().getSuccessMessage());
                } else {
                    failed(activity, response.body() != null ? response.body().getError_message() : "Please try again.");
                }
            }

            @Override
            public void onFailure(Call<ResponseSucess> call, Throwable t) {
                failed(activity, "Please try again.");
            }
        };
    }
}
