/*
 * Lets a logged-in user change their password, and also hosts the shared settings dialog. onCreate
 * wires the views. The submit handler checks the typed old password against the stored hash, then
 * the field rules, then shows a blocking progress dialog and calls changePassword. changePassword
 * sends the request asynchronously, and its callback must always dismiss that dialog. On success
 * the callback clears the MyPrefs store and restarts the app at the login screen. SettingIcon
 * reads and writes sound, notification and music flags in the same SharedPreferences that hold the
 * user's "password" hash and "user_id".
 */
package com.brinolio.brinolio.profile;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brinolio.brinolio.Model.ResponseSucess;
import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.database.SharePrefernce;
import com.brinolio.brinolio.game.BackgroundSoundService;
import com.brinolio.brinolio.useraction.LoginActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    EditText oldpassword,newpassword,confirmpassword;
    Button submit;
    ImageView setting,exit;
    ApiInterface apiInterface;
    /**
     * Created anew on each valid submit and dismissed by every branch of the changePassword
     * callback. It is non-cancelable, so a missed dismiss would leave the screen blocked.
     */
    SweetAlertDialog    pDialog;
    ImageView oldeyeInVisible,oldeyeVisible,
            eyeInVisible,eyeVisible,
            eyenewInVisible,eyenewVisible;

    SharedPreferences sharedpreferences;
    /**
     * The same file name is used to read "password" and "user_id" here and to clear the store
     * after a successful change. Renaming it in one place only would break logout.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        // Built once per activity creation and reused by every changePassword call.
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);

        // Holds the stored password hash, the user id and the settings flags that SettingIcon
        // toggles.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        oldpassword = findViewById(R.id.oldpassword);
        // All three fields start masked; the eye icons below switch masking on and off for one
        // field each.
        oldpassword.setTransformationMethod(new PasswordTransformationMethod());
        newpassword = findViewById(R.id.newpassword);
        newpassword.setTransformationMethod(new PasswordTransformationMethod());
        confirmpassword = findViewById(R.id.confirmpassword);
        confirmpassword.setTransformationMethod(new PasswordTransformationMethod());
        submit = findViewById(R.id.submit);
        exit = findViewById(R.id.exit);
        setting = findViewById(R.id.setting);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the home screen without calling finish(), so this activity stays on the
                // back stack.
                startActivity(new Intent(ChangePasswordActivity.this,NeLiteHomeActivity.class));
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SettingIcon();

            }
        });

        // Each eye pair keeps exactly one icon visible. A null transformation method shows the
        // password as plain text, and a new PasswordTransformationMethod masks it again.
        oldeyeInVisible = findViewById(R.id.oldeyeInVisible);
        oldeyeVisible = findViewById(R.id.oldeyeVisible);
        oldeyeInVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oldeyeInVisible.setVisibility(View.GONE);
                oldeyeVisible.setVisibility(View.VISIBLE);
                oldpassword.setTransformationMethod(null);
            }
        });
        oldeyeVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oldeyeInVisible.setVisibility(View.VISIBLE);
                oldeyeVisible.setVisibility(View.GONE);
                oldpassword.setTransformationMethod(new PasswordTransformationMethod());

            }
        });


        // Despite its name, this pair controls the new-password field, not the confirm field.
        eyeInVisible = findViewById(R.id.eyeInVisible);
        eyeVisible = findViewById(R.id.eyeVisible);
        eyeInVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eyeInVisible.setVisibility(View.GONE);
                eyeVisible.setVisibility(View.VISIBLE);
                newpassword.setTransformationMethod(null);
            }
        });
        eyeVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eyeInVisible.setVisibility(View.VISIBLE);
                eyeVisible.setVisibility(View.GONE);
                newpassword.setTransformationMethod(new PasswordTransformationMethod());

            }
        });
        // This pair controls the confirm-password field.
        eyenewInVisible = findViewById(R.id.eyenewInVisible);
        eyenewVisible = findViewById(R.id.eyenewVisible);
        eyenewInVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eyenewInVisible.setVisibility(View.GONE);
                eyenewVisible.setVisibility(View.VISIBLE);
                confirmpassword.setTransformationMethod(null);
            }
        });
        eyenewVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eyenewInVisible.setVisibility(View.VISIBLE);
                eyenewVisible.setVisibility(View.GONE);
                confirmpassword.setTransformationMethod(new PasswordTransformationMethod());

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first gate hashes the typed old password and compares it with the stored
                // "password" value. On a mismatch only the message at the bottom shows, whatever
                // the other fields contain. This check runs before the empty-field check.
                if(SharePrefernce.passwordHash(oldpassword.getText().toString()).equals(sharedpreferences.getString("password",""))){
                    // An empty new or confirm field is caught here once the old password has
                    // matched.
                    if(oldpassword.getText().toString().length() == 0 || newpassword.getText().toString().length() == 0 || confirmpassword.getText().toString().length() == 0){
                        Toast.makeText(ChangePasswordActivity.this, "Please enter all fields", Toast.LENGTH_LONG).show();
                    }else if(newpassword.getText().toString().equals(confirmpassword.getText().toString())){
                        // New and confirm are already equal at this point, so comparing old with
                        // confirm is the same as comparing old with new.
                        if(oldpassword.getText().toString().equals(confirmpassword.getText().toString())){
                            Toast.makeText(ChangePasswordActivity.this, "Old password and new password are same. Please change new password.", Toast.LENGTH_LONG).show();
                        }else{
                            // The length must exceed 4, so "abcd" (4) is rejected and "abcde" (5)
                            // is accepted.
                            if(confirmpassword.getText().toString().length() > 4){
                                pDialog = new SweetAlertDialog(ChangePasswordActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                                // Non-cancelable, so the user cannot go back while the request is
                                // in flight. Only the callback can dismiss it.
                                pDialog.setCancelable(false);
                                pDialog.show();
                                changePassword();
                            }else{
                                Toast.makeText(ChangePasswordActivity.this, "Please enter minimum 5 length password.", Toast.LENGTH_LONG).show();
                            }
                        }
                    }else{
                        Toast.makeText(ChangePasswordActivity.this, "Password are not match", Toast.LENGTH_LONG).show();
                    }

                }else{
                    Toast.makeText(ChangePasswordActivity.this, "Please enter your old password", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    public void changePassword(){
        // Each value is sent as a plain-text multipart part.
        RequestBody oldpassw = RequestBody.create(MediaType.parse("text/plain"), oldpassword.getText().toString());
        // This local variable shadows the newpassword field. Its value comes from the confirm
        // field, which equals the new field after the submit checks.
        RequestBody newpassword = RequestBody.create(MediaType.parse("text/plain"), confirmpassword.getText().toString());
        // If "user_id" is missing, the default "" is sent.
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), sharedpreferences.getString("user_id",""));
        // The arguments go in the order user id, new password, old password, matching
        // ApiInterface.changepassword. The call runs asynchronously, and the callbacks run on
        // Android's main thread.
        apiInterface.changepassword(user_id,newpassword,oldpassw).enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                    try {
                        if (response.isSuccessful()) {
                            // getStatus() is a status field inside the response body, separate
                            // from the HTTP code. A body status of 200 means the change succeeded.
                            if (response.body().getStatus() == 200) {
                                pDialog.dismiss();
                                // The user must confirm the success dialog before being logged
                                // out.
                                new SweetAlertDialog(ChangePasswordActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("Success!")
                                        .setContentText(response.body().getSuccessMessage())
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();

                                                // The "login" flag is cleared through the
                                                // SharePrefernce helper before the MyPrefs store is
                                                // wiped.
                                                SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                                                SharedPreferences preferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
                                                SharedPreferences.Editor editor = preferences.edit();
                                                // clear() removes every key in MyPrefs, including
                                                // the password hash, user id and the sound,
                                                // notification and music flags.
                                                editor.clear();
                                                editor.apply();
                                                // CLEAR_TASK together with NEW_TASK makes login the
                                                // only activity in a fresh task, so Back cannot
                                                // return to this screen or the home screen.
                                                startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class)
                                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                                                finish();
                                            }
                                        })
                                        .show();
                            } else if (response.code() == 400) {
                                pDialog.dismiss();
                                new SweetAlertDialog(ChangePasswordActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText(response.body().getError_message())
                                        .show();
                            } else {
                                pDialog.dismiss();
                                new SweetAlertDialog(ChangePasswordActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText(response.body().getError_message())
                                        .show();
                            }
                        } else {
                            pDialog.dismiss();
                            new SweetAlertDialog(ChangePasswordActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .show();
                        }
                    }catch (Exception e){
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
            }
            @Override
            public void onFailure(Call<ResponseSucess> call, Throwable t) {
                pDialog.dismiss();
                new SweetAlertDialog(ChangePasswordActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Please check your internet connection")
                        .show();
            }
        });

    }

    //=== setting icon =================
    public void SettingIcon() {
        // Any exception while building the dialog is printed and the dialog is not shown.
        try {
            final Dialog dialog = new Dialog(ChangePasswordActivity.this);
            dialog.setContentView(R.layout.game_setting_page_layout);

            // The window attributes are copied first so that only width and height change: full
            // width, and height sized to the content.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setAttributes(lp);
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // This is the dialog's own setting icon, separate from the activity field of the same
            // name. It is the only way to close the dialog, because the dialog is made
            // non-cancelable below.
            final ImageView setting = dialog.findViewById(R.id.setting);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            LinearLayout feedbak = dialog.findViewById(R.id.feedbak);
            feedbak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });


            final ImageView soundon = dialog.findViewById(R.id.soundon);
            final ImageView soundoff11 = dialog.findViewById(R.id.soundoff);

            // Only "1" counts as sound on. Any other value, including a missing key, makes the off
            // icon visible.
            if (sharedpreferences.getString("background", "").equals("1")) {
                soundon.setVisibility(View.VISIBLE);
            } else {
                soundoff11.setVisibility(View.VISIBLE);
            }
            // Tapping the on icon turns sound off by storing "0". The icon pair is swapped so that
            // one icon always shows the current state.
            soundon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    soundoff11.setVisibility(View.VISIBLE);
                    soundon.setVisibility(View.GONE);

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background", "0");
                    editor.apply();

                }
            });

            soundoff11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    soundoff11.setVisibility(View.GONE);
                    soundon.setVisibility(View.VISIBLE);

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background", "1");
                    editor.apply();

                }
            });


            //=========================== Notification =============================
            final ImageView notificationon = dialog.findViewById(R.id.notificationon);
            final ImageView notificationoff11 = dialog.findViewById(R.id.notificationoff);

            // For notifications the mapping is the reverse of the other toggles: a stored "1"
            // shows the off icon, and anything else shows the on icon.
            if (sharedpreferences.getString("setting_onoff", "").equals("1")) {
                notificationoff11.setVisibility(View.VISIBLE);
            } else {
                notificationon.setVisibility(View.VISIBLE);
            }
            // Tapping the on icon stores "1" and shows the off icon, which keeps the mapping read
            // when the dialog opened.
            notificationon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("setting_onoff", "1");
                    editor.apply();

                    notificationon.setVisibility(View.GONE);
                    notificationoff11.setVisibility(View.VISIBLE);
                }
            });

            // Tapping the off icon stores "0" and shows the on icon again.
            notificationoff11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("setting_onoff", "0");
                    editor.apply();


                    notificationon.setVisibility(View.VISIBLE);
                    notificationoff11.setVisibility(View.GONE);
                }
            });

            //================ Music ====================================================

            final ImageView musicon = dialog.findViewById(R.id.musicon);
            final ImageView musicoff11 = dialog.findViewById(R.id.musicoff);

            // Music follows the sound pattern: a stored "1" shows the on icon, and anything else
            // shows the off icon.
            if (sharedpreferences.getString("background_music", "").equals("1")) {
                musicon.setVisibility(View.VISIBLE);
            } else {
                musicoff11.setVisibility(View.VISIBLE);
            }
            // Turning music off stores "0" and stops BackgroundSoundService, so the stored flag
            // and the running service stay in step.
            musicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    musicon.setVisibility(View.GONE);
                    musicoff11.setVisibility(View.VISIBLE);

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music", "0");
                    editor.apply();

                    Intent intent = new Intent(ChangePasswordActivity.this, BackgroundSoundService.class);
                    stopService(intent);


                }
            });

            // Turning music on stores "1" and starts the service. Starting a service that is
            // already running does not create a second instance.
            musicoff11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    musicon.setVisibility(View.VISIBLE);
                    musicoff11.setVisibility(View.GONE);

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music", "1");
                    editor.apply();

                    Intent intent = new Intent(ChangePasswordActivity.this, BackgroundSoundService.class);
                    startService(intent);

                }
            });
            dialog.show();
            // Called after show(). Back presses and taps outside the dialog do not dismiss it, so
            // only the setting icon closes it.
            dialog.setCancelable(false);

    } catch (Exception e) {
        e.printStackTrace();
    }


}
}
