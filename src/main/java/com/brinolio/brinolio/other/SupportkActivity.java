/*
 * Shows a support form whose name, email, optional mobile number and message are checked on the
 * client, then sent as text parts of one request through the ApiInterface support call, with the
 * outcome reported in dialogs. A tap on submit validates the fields in a fixed order, shows the
 * shared progress dialog pDialog and then calls feedbakApi, whose asynchronous callbacks dismiss
 * that dialog on every path. The user id sent with each request is read from the MyPrefs
 * preferences. A settings dialog, opened from the setting icon, reads and writes three on/off
 * flags in the same preferences and starts or stops BackgroundSoundService along with the music
 * flag.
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
import com.brinolio.brinolio.SplaceActivity;
import com.brinolio.brinolio.game.BackgroundSoundService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are bound once in onCreate, and these fields then serve both the submit handler and
 * feedbakApi, which reads the field text at send time rather than at validation time.
 */
public class SupportkActivity extends AppCompatActivity {

    EditText name,email,mobile,message;
    Button submit;
    ImageView exit,setting;
    ApiInterface apiInterface;
    TextView support_type,textcount;
    /**
     * Preference file name used for the user_id read and the three settings flags; the vocabulary
     * screen opens the same name, so a flag changed in either settings dialog shows in the other.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;
    /**
     * Progress dialog created anew on each valid submit; the callbacks in feedbakApi dismiss
     * whatever instance this field holds when they run, so it must be assigned and shown before
     * feedbakApi is called.
     */
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Retrofit builds the ApiInterface implementation once here, and every submit from this
        // screen reuses it.
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        name=findViewById(R.id.name);
        email=findViewById(R.id.email);
        mobile=findViewById(R.id.mobile);
        message=findViewById(R.id.message);
        submit=findViewById(R.id.submit);
        textcount=findViewById(R.id.textcount);
        support_type=findViewById(R.id.support_type);
        // The layout is shared with the feedback form, so the heading is set to mark this screen
        // as support.
        support_type.setText("Support");
        exit=findViewById(R.id.exit);
        setting=findViewById(R.id.setting);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts SplaceActivity on top of this one without finishing it, so pressing back
                // from there returns to the filled-in form.
                startActivity(new Intent(SupportkActivity.this,SplaceActivity.class));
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
                // Checks run in the order name, email, message, mobile, and the first empty field
                // stops with its own toast; for example, a blank name together with a blank email
                // only reports the name.
                if(name.getText().toString().length()==0){
                    Toast.makeText(SupportkActivity.this, "Enter name.", Toast.LENGTH_LONG).show();
                }else if(email.getText().toString().length()==0){
                    Toast.makeText(SupportkActivity.this, "Enter email.", Toast.LENGTH_LONG).show();
                }
                else if(message.getText().toString().length()==0){
                    Toast.makeText(SupportkActivity.this, "Enter message.", Toast.LENGTH_LONG).show();
                }
                else if(mobile.getText().toString().length()==0){
                    // The email is trimmed only for this check; feedbakApi sends the field text
                    // exactly as typed, surrounding spaces included.
                    if(BaseUrl.isValidEmailId(email.getText().toString().trim())) {
                        pDialog=new SweetAlertDialog(SupportkActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        // Made non-cancellable so the user can't close it while the request is
                        // pending; only the callbacks in feedbakApi close it.
                        pDialog.setCancelable(false);
                        pDialog.show();
                        feedbakApi();
                    }else {
                        Toast.makeText(SupportkActivity.this, "Please enter valid email.", Toast.LENGTH_LONG).show();
                    }
                }
                else if(mobile.getText().toString().length()<10) {
                    new SweetAlertDialog(SupportkActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Try again")
                            .setContentText("Please enter Only 10 digit number.")
                            .show();
                }
                else {
                    // Same email check and send path as the empty-mobile branch, now with the
                    // entered number included in the request.
                    if(BaseUrl.isValidEmailId(email.getText().toString().trim())) {
                        pDialog=new SweetAlertDialog(SupportkActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        pDialog.setCancelable(false);
                        pDialog.show();
                        feedbakApi();
                    }else {
                        Toast.makeText(SupportkActivity.this, "Please enter valid email.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        message.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Recounts the whole message after every edit, so a 42-character message shows "42
            // /500"; nothing here limits input, the label only reports the length.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String length = String.valueOf(message.length());
                textcount.setText(length+" /500");
            }
        });
    }
    /**
     * Wraps the four form fields and the stored user id as text/plain request bodies and enqueues
     * the call, so the result arrives later in onResponse or onFailure on the main thread. Every
     * path through both callbacks dismisses pDialog, which is why the caller must have created and
     * shown it first.
     */
    public void feedbakApi(){
        RequestBody mname=RequestBody.create(MediaType.parse("text/plain"),name.getText().toString());
        RequestBody memail=RequestBody.create(MediaType.parse("text/plain"),email.getText().toString());
        RequestBody mphone=RequestBody.create(MediaType.parse("text/plain"),mobile.getText().toString());
        RequestBody mmessage=RequestBody.create(MediaType.parse("text/plain"),message.getText().toString());
        // A missing user_id is sent as an empty string rather than left out of the request.
        RequestBody user_id=RequestBody.create(MediaType.parse("text/plain"),sharedpreferences.getString("user_id",""));
        apiInterface.support(user_id,mname,memail,mphone,mmessage).enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                try {
                    // A 2xx reply still carries its own status in the body; only a body status of
                    // 200 counts as success, and any other status shows the body's error message.
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            pDialog.dismiss();
                            new SweetAlertDialog(SupportkActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("Success!")
                                    .setContentText(response.body().getSuccessMessage())
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            // The home screen opens only after the user confirms
                                            // the success dialog, and this activity stays in the
                                            // back stack beneath it.
                                            startActivity(new Intent(SupportkActivity.this,NeLiteHomeActivity.class));
                                        }
                                    })
                                    .show();
                        } else if (response.code() == 400) {
                            pDialog.dismiss();
                            new SweetAlertDialog(SupportkActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText(response.body().getError_message())
                                    .show();
                        } else {
                            pDialog.dismiss();
                            new SweetAlertDialog(SupportkActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText(response.body().getError_message())
                                    .show();
                        }
                    } else {
                        // An unsuccessful HTTP response has no body, so no server message to show.
                        pDialog.dismiss();
                        new SweetAlertDialog(SupportkActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .show();
                    }
                }catch (Exception e){
                    // Any exception while reading the reply, such as a 2xx reply with a null body,
                    // dismisses the spinner and is only logged, so the user sees no result dialog.
                    pDialog.dismiss();
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseSucess> call, Throwable t) {
                // Reached on network errors and on replies that can't be converted to
                // ResponseSucess; both show the same connectivity message whatever the real cause.
                pDialog.dismiss();
                new SweetAlertDialog(SupportkActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Please check your internet connection")
                        .show();
            }
        });
    }
    /**
     * Builds a full-width settings dialog with three toggles, each a pair of icons of which the
     * stored flag makes one visible; a tap hides the tapped icon, shows its partner and saves the
     * new value. Any exception while wiring views is logged, and the dialog is then never shown.
     */
    public void SettingIcon(){
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.game_setting_page_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            // Clears the default dialog window background so only the layout's own drawing appears
            // behind its content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ImageView setting = dialog.findViewById(R.id.setting);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            LinearLayout feedbak=dialog.findViewById(R.id.feedbak);
            feedbak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            final  ImageView soundon = dialog.findViewById(R.id.soundon);
            final  ImageView soundoff = dialog.findViewById(R.id.soundoff);
            // Flags are stored as the strings "1" and "0"; any other value, including the empty
            // default before the first save, counts as off.
            if(sharedpreferences.getString("background","").equals("1")){
                soundon.setVisibility(View.VISIBLE);
            }else {
                soundoff.setVisibility(View.VISIBLE);
            }
            soundon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    soundoff.setVisibility(View.VISIBLE);
                    soundon.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background","0");
                    // apply() writes in the background so the tap doesn't wait on disk; this
                    // toggle only stores the flag and starts or stops nothing.
                    editor.apply();
                }
            });
            soundoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    soundoff.setVisibility(View.GONE);
                    soundon.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background","1");
                    editor.apply();

                }
            });



            final  ImageView notificationon = dialog.findViewById(R.id.notificationon);
            final  ImageView notificationoff = dialog.findViewById(R.id.notificationoff);
            // Unlike the sound and music pairs, a stored "1" shows the notificationoff icon, and
            // tapping notificationon is what stores "1".
            if(sharedpreferences.getString("setting_onoff","").equals("1")){
                notificationoff.setVisibility(View.VISIBLE);
            }else {
                notificationon.setVisibility(View.VISIBLE);
            }


            notificationon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("setting_onoff", "1");
                    editor.apply();
                    notificationon.setVisibility(View.GONE);
                    notificationoff.setVisibility(View.VISIBLE);
                }
            });
            notificationoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("setting_onoff", "0");
                    editor.apply();
                    notificationon.setVisibility(View.VISIBLE);
                    notificationoff.setVisibility(View.GONE);
                }
            });



            final  ImageView musicon = dialog.findViewById(R.id.musicon);
            final  ImageView musicoff = dialog.findViewById(R.id.musicoff);

            if(sharedpreferences.getString("background_music","").equals("1")){
                musicon.setVisibility(View.VISIBLE);
            }else {
                musicoff.setVisibility(View.VISIBLE);
            }

            musicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    musicon.setVisibility(View.GONE);
                    musicoff.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music","0");
                    editor.apply();
                    // Besides saving the flag, the music toggle stops the service at once, so the
                    // change is heard immediately.
                    Intent svc = new Intent(SupportkActivity.this, BackgroundSoundService.class);
                    stopService(svc);
                }
            });

            musicoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    musicon.setVisibility(View.VISIBLE);
                    musicoff.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music","1");
                    editor.apply();
                    Intent svc = new Intent(SupportkActivity.this, BackgroundSoundService.class);
                    // Turning music back on starts the service right away instead of waiting for
                    // the stored flag to be read elsewhere.
                    startService(svc);
                }
            });
            dialog.show();
            // Set after show, this still stops back presses and outside taps from closing the
            // dialog; the setting icon inside it is the only way out.
            dialog.setCancelable(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
