/*
 * Collects feedback (name, email, optional mobile and message) and posts it to the server through
 * Retrofit. A progress dialog shows while the call runs, followed by a success or error dialog
 * when it returns. The submit handler validates the fields, creates the progress dialog, and only
 * then calls feedbakApi, whose callbacks dismiss that same dialog. A live counter under the
 * message box shows the typed length. The exit and settings icons behave as on the dictionary help
 * screen, with an identical settings dialog backed by the shared "MyPrefs" preferences.
 */
package com.brinolio.brinolio.other;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brinolio.brinolio.Model.ResponseSucess;
import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.Retrofit.BaseUrl;
import com.brinolio.brinolio.game.BackgroundSoundService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity {
    ApiInterface apiInterface;
    ImageView exit, setting;
    EditText name, email, mobile, message;
    Button submit;
    TextView textcount;
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;
    /**
     * Progress dialog for the pending request. The submit handler sets it just before calling
     * feedbakApi, and every callback path dismisses it, so feedbakApi must not run before it has
     * been assigned.
     */
    SweetAlertDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        // Same preference file as the other screens; it supplies "user_id" for the request and the
        // setting flags for the dialog.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        name=findViewById(R.id.name);
        email=findViewById(R.id.email);
        mobile=findViewById(R.id.mobile);
        message=findViewById(R.id.message);
        submit=findViewById(R.id.submit);
        textcount=findViewById(R.id.textcount);

        exit = findViewById(R.id.exit);
        setting = findViewById(R.id.setting);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes home without finishing, so this screen and its typed text stay on the back
                // stack.
                startActivity(new Intent(FeedbackActivity.this, NeLiteHomeActivity.class));
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingIcon();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order name, email, message, mobile, and the first failure
                // shows a toast and stops. The email format is checked only after the mobile check
                // has chosen a branch.
                if (name.getText().toString().length()==0)
                {
                    Toast.makeText(FeedbackActivity.this, "Enter name.", Toast.LENGTH_LONG).show();
                }
                else if (email.getText().toString().length()==0)
                {
                    Toast.makeText(FeedbackActivity.this, "Enter email.", Toast.LENGTH_LONG).show();
                }
                else if (message.getText().toString().length()==0)
                {
                    Toast.makeText(FeedbackActivity.this, "Enter message.", Toast.LENGTH_LONG).show();
                }
                else if(mobile.getText().toString().length()==0)
                {
                    // Reached with an empty mobile, which is allowed; the request goes out only if
                    // the email passes BaseUrl.isValidEmailId.
                    if (BaseUrl.isValidEmailId(email.getText().toString().trim()))
                    {
                        pDialog = new SweetAlertDialog(FeedbackActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        // Non-cancelable, so back or an outside touch cannot close it while the
                        // request runs; only the callbacks below do.
                        pDialog.setCancelable(false);
                        pDialog.show();
                        feedbakApi();
                    }
                    else {
                        Toast.makeText(FeedbackActivity.this, "Please enter valid email.", Toast.LENGTH_LONG).show();
                    }
                }
                else if (mobile.getText().toString().length() >= 10)
                {
                    // Reached when the mobile has 10 or more characters, so lengths 10 and 12 both
                    // go on to the email check.
                    if (BaseUrl.isValidEmailId(email.getText().toString().trim()))
                    {
                        pDialog = new SweetAlertDialog(FeedbackActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        pDialog.setCancelable(false);
                        pDialog.show();
                        feedbakApi();
                    }
                    else {
                        Toast.makeText(FeedbackActivity.this, "Please enter valid email.", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    // A mobile of 1 to 9 characters ends here. For example, "98765" has length 5,
                    // so it shows this dialog and the server is never contacted.
                    new SweetAlertDialog(FeedbackActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Try again")
                            .setContentText("Please enter Only 10 digit number.")
                            .show();
                }
            }
        });

        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText's current length rather than the callback arguments, so
                // typing "hello" shows "5 /500". The figure after the slash is fixed text.
                String length=String.valueOf(message.length());
                textcount.setText(length+" /500");
            }
            @Override
            public void afterTextChanged(Editable s) {
            }});
    }
    /**
     * Wraps each field and the stored user id as text/plain request bodies and enqueues the
     * feedback call. Retrofit runs the call off the main thread and delivers the callbacks on it,
     * which is where the dialogs are shown. The texts are read at call time without trimming, and
     * a missing "user_id" is sent as an empty string.
     */
    public void feedbakApi() {
        RequestBody name11 = RequestBody.create(MediaType.parse("text/plain"), name.getText().toString());
        RequestBody email11 = RequestBody.create(MediaType.parse("text/plain"), email.getText().toString());
        RequestBody mobile11 = RequestBody.create(MediaType.parse("text/plain"), mobile.getText().toString());
        RequestBody message11 = RequestBody.create(MediaType.parse("text/plain"), message.getText().toString());
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), sharedpreferences.getString("user_id",""));

        apiInterface.feedback(user_id,name11,email11,mobile11,message11).enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                try {
                // A successful HTTP status is not enough for the success dialog: the body's own
                // status must also be 200. Any other body status shows the body's error message.
                if (response.isSuccessful())
                {
                    // A null body makes this line throw, and the catch below handles it by
                    // dismissing the progress dialog and printing the trace.
                    if (response.body().getStatus()==200)
                    {
                        pDialog.dismiss();
                        new SweetAlertDialog(FeedbackActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Success!")
                                .setContentText(response.body().getSuccessMessage())
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Confirming the success dialog opens home; this screen is
                                        // not finished, so back returns to the filled form.
                                        startActivity(new Intent(FeedbackActivity.this, NeLiteHomeActivity.class));
                                    }
                                })
                                .show();
                    }
                    else if (response.code()==400)
                    {
                        pDialog.dismiss();
                        new SweetAlertDialog(FeedbackActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText(response.body().getError_message())
                                .show();
                    }
                    else {
                        pDialog.dismiss();
                        new SweetAlertDialog(FeedbackActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText(response.body().getError_message())
                                .show();
                    }
                }
                else {
                    // A non-2xx response only closes the progress dialog, and the user sees no
                    // message.
                    pDialog.dismiss();
                }
                }
                catch (Exception e)
                {
                    pDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseSucess> call, Throwable t) {
                // Network or conversion failures also close the progress dialog without telling
                // the user.
                pDialog.dismiss();
            }
        });
    }

    /**
     * Same settings dialog as on the dictionary help screen: three on/off pairs read from and
     * written to "MyPrefs", with the music pair also starting or stopping BackgroundSoundService.
     * Any exception while building it is printed, and if it comes before show() no dialog appears.
     */
    public void SettingIcon() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.game_setting_page_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The dialog's own close icon; since the dialog is set non-cancelable below, it is the
            // only way to dismiss it.
            ImageView done = dialog.findViewById(R.id.setting);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            LinearLayout feedbak = dialog.findViewById(R.id.feedbak);
            feedbak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ImageView soundon = dialog.findViewById(R.id.soundon);
            ImageView soundoff = dialog.findViewById(R.id.soundoff);
            // A missing key reads as "", which is not "1", so the first use shows the sound-off
            // icon.
            if (sharedpreferences.getString("background", "").equals("1")) {
                soundon.setVisibility(View.VISIBLE);
            } else {
                soundoff.setVisibility(View.VISIBLE);
            }
            soundon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundoff.setVisibility(View.VISIBLE);
                    soundon.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background", "0");
                    editor.apply();
                }
            });

            soundoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundoff.setVisibility(View.GONE);
                    soundon.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background", "1");
                    editor.apply();
                }
            });

            ImageView notificationon = dialog.findViewById(R.id.notificationon);
            ImageView notificationoff = dialog.findViewById(R.id.notificationoff);
            // Here "1" shows the off icon and any other value shows the on icon. The handlers keep
            // that pairing by writing "1" when on is tapped and "0" when off is tapped.
            if (sharedpreferences.getString("setting_onoff", "").equals("1")) {
                notificationoff.setVisibility(View.VISIBLE);
            } else {
                notificationon.setVisibility(View.VISIBLE);
            }
            notificationon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("setting_onoff", "1");
                    editor.apply();
                    notificationon.setVisibility(View.GONE);
                    notificationoff.setVisibility(View.VISIBLE);
                }
            });

            notificationoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("setting_onoff", "0");
                    editor.apply();
                    notificationon.setVisibility(View.VISIBLE);
                    notificationoff.setVisibility(View.GONE);
                }
            });

            ImageView musicon = dialog.findViewById(R.id.musicon);
            ImageView musicoff = dialog.findViewById(R.id.musicoff);
            if (sharedpreferences.getString("background_music", "").equals("1")) {
                musicon.setVisibility(View.VISIBLE);
            } else {
                musicoff.setVisibility(View.VISIBLE);
            }
            musicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    musicon.setVisibility(View.GONE);
                    musicoff.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music", "0");
                    editor.apply();
                    // Stopping the service ends playback at once, in step with the saved "0"; the
                    // opposite handler saves "1" and starts the service.
                    Intent intent = new Intent(FeedbackActivity.this, BackgroundSoundService.class);
                    stopService(intent);
                }
            });

            musicoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    musicon.setVisibility(View.VISIBLE);
                    musicoff.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music", "1");
                    editor.apply();
                    Intent intent = new Intent(FeedbackActivity.this, BackgroundSoundService.class);
                    startService(intent);
                }
            });
            dialog.show();

            // Applied after show(); back presses and outside taps no longer close the dialog.
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
