/*
 * Reset-password screen. The submit button checks the email field locally, then forgetPassword
 * posts it and shows the server's answer in a dialog. The exit text, a confirmed success and the
 * system back action all leave through onBackPressed, so the user always lands on the login
 * screen.
 */
package com.brinolio.brinolio.useraction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brinolio.brinolio.Model.ResponseSucess;
import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forgotten password: asks the server to set a new password for the email and shows its answer.
 */
public class ForgetPasswordActivity extends AppCompatActivity {
    EditText email;
    Button submit;
    TextView exit;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        email = findViewById(R.id.email);
        submit = findViewById(R.id.submit);
        exit = findViewById(R.id.exit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is checked, so a field of only spaces counts as empty, and the
                // same trimmed value is the one sent. No format check is made beyond emptiness.
                if (email.getText().toString().trim().length() == 0) {
                    Toast.makeText(ForgetPasswordActivity.this, "Please enter email.", Toast.LENGTH_LONG).show();
                } else {
                    forgetPassword(email.getText().toString().trim());
                }
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Sends the email as the only field of a form map; the status inside the reply body, not the
     * HTTP code, decides success.
     */
    public void forgetPassword(String mail) {
        Map<String, String> params = new HashMap<>();
        params.put("email", mail);
        apiInterface.forgetPassword(params).enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                if (response.body() != null && response.body().getStatus() == 200) {
                    new SweetAlertDialog(ForgetPasswordActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Password reset")
                            .setContentText(response.body().getSuccessMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // Confirming the success dialog leaves through onBackPressed,
                                    // which opens the login screen.
                                    onBackPressed();
                                }
                            }).show();
                } else {
                    new SweetAlertDialog(ForgetPasswordActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText(response.body() != null ? response.body().getError_message() : "Please try again.")
                            .show();
                }
            }

            @Override
            public void onFailure(Call<ResponseSucess> call, Throwable t) {
                // Only transport or conversion failures arrive here. They get a toast rather than
                // a dialog, and the screen stays open for another try.
                Toast.makeText(ForgetPasswordActivity.this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: it starts LoginActivity and finishes this screen,
        // whichever screen launched it.
        startActivity(new Intent(ForgetPasswordActivity.this, LoginActivity.class));
        finish();
    }
}
