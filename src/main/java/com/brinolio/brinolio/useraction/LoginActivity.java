/*
 * Drives email/password sign-in and, for social sign-in, registration of a profile with the
 * backend. Pressing login validates the fields, shows a progress dialog, and calls
 * LoginDeviceStatus, which asks the server which device the account is bound to. It then calls
 * LoginUser either at once or after the user confirms in a dialog. On success, LoginUser copies
 * the profile into the MyPrefs SharedPreferences, sets the shared "login" flag and opens the home
 * screen. The progress dialog pDialog is shared by all these callbacks and is dismissed on each
 * failure path. The push token arrives asynchronously in token_user, and LoginUser reads it.
 */
package com.brinolio.brinolio.useraction;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brinolio.brinolio.Model.ResponseSucess;
import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.SplaceActivity;
import com.brinolio.brinolio.database.SharePrefernce;
import com.brinolio.brinolio.gamebuy.FirstTimeRegisterActivity;
import com.brinolio.brinolio.model.LoginResponseSucess;
import com.brinolio.brinolio.model.Profile;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs as a single screen whose network callbacks arrive on the main thread, so the fields below
 * are read and written without locking.
 */
public class LoginActivity extends AppCompatActivity {
    TextView forgetpassword, login, signup,termandcondition,privacypolicy;
    EditText email, password;
    /**
     * Progress dialog created by the login click or the "yes" button and dismissed by whichever
     * callback ends the attempt; it is replaced, not reused, on each new attempt.
     */
    SweetAlertDialog pDialog;
    ApiInterface apiInterface;
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Assigned only after a successful LoginUser response; other readers depend on that having
     * happened first.
     */
    SharedPreferences sharedpreferences;
    /**
     * Counts LoginUser calls on this activity instance; it is pre-incremented, so the first
     * request sends "1". A new instance, such as the one the "no" button starts, begins again at
     * zero.
     */
    Integer count_login_attempts = 0;
    MultipartBody.Part filePart;
    RequestBody fcm_token;
    /**
     * Static so the asynchronous token callback can store the token and any later LoginUser call
     * can read it; it stays null until the token task succeeds.
     */
    static String token_user;
    CallbackManager callbackManager;
    LoginButton loginButton;
    ImageView close_app,eyeInVisible,eyeVisible;
    FirebaseUser firebaseUser;
    private FirebaseAuth mAuth;
    LinearLayout add_ui;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);


        login = findViewById(R.id.login);
        // Starts the push-token fetch early so that the token is more likely to be in token_user
        // by the time the user submits.
        returnMeFCMtoken();
        // Must run before any click can reach LoginDeviceStatus, LoginUser or ExitGame, which all
        // use this service.
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        forgetpassword = findViewById(R.id.forgetpassword);
        signup =  findViewById(R.id.signup);
        termandcondition=findViewById(R.id.termandcondition);
        privacypolicy=findViewById(R.id.privacypolicy);
        email =  findViewById(R.id.email);

        password = findViewById(R.id.password);
        close_app = findViewById(R.id.close_app);
        add_ui = findViewById(R.id.add_ui);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, and only the first failing one shows a toast. For example,
                // an empty email with an empty password reports only the email.
                if (email.getText().toString().length() == 0) {
                    Toast.makeText(LoginActivity.this, "Please enter email.", Toast.LENGTH_LONG).show();
                } else if (password.getText().toString().length() == 0) {
                    Toast.makeText(LoginActivity.this, "Please enter password.", Toast.LENGTH_LONG).show();
                } else if (password.getText().toString().length() > 4) {
                    pDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    // Not cancelable, so the user cannot dismiss it and send a second request
                    // while one is in flight.
                    pDialog.setCancelable(false);
                    pDialog.show();
                    LoginDeviceStatus();
                } else {
                    Toast.makeText(LoginActivity.this, "Please enter minimum 5 length password.", Toast.LENGTH_LONG).show();
                }
            }
        });
        forgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                // Finishes this screen, so returning from password recovery does not land back
                // here.
                finish();
            }
        });
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, FirstTimeRegisterActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });


        close_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the whole task and restarts from the splash screen rather than just
                // closing this activity.
                startActivity(new Intent(LoginActivity.this, SplaceActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        eyeInVisible = findViewById(R.id.eyeInVisible);
        eyeVisible= findViewById(R.id.eyeVisible);
        termandcondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the policy page in whatever app handles ACTION_VIEW for the link, usually
                // a browser.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/privacy_policy"));
                startActivity(browserIntent);
            }
        });
        privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/privacy_policy"));
                startActivity(browserIntent);
            }
        });
        eyeInVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two eye icons swap so that exactly one is visible; a null transformation
                // shows the password as plain text.
                eyeInVisible.setVisibility(View.GONE);
                eyeVisible.setVisibility(View.VISIBLE);
                password.setTransformationMethod(null);

            }
        });
        eyeVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eyeInVisible.setVisibility(View.VISIBLE);
                eyeVisible.setVisibility(View.GONE);
               // Restores masking by putting the password transformation back in place.
               password.setTransformationMethod(new PasswordTransformationMethod());

            }
        });

        // The add_ui panel is shown only when the launching intent carries "lodinstatus" equal to
        // "1" and is hidden when there are no extras. With extras but another value, it keeps its
        // layout visibility.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            String value = (String) extras.get("lodinstatus");
            if(value.equals("1")){
                add_ui.setVisibility(View.VISIBLE);
            }
        } else {
            add_ui.setVisibility(View.GONE);


        }
    }
    /**
     * Exchanges a Facebook access token for a Firebase credential and signs in with it. On
     * success, it reads the name, email and photo of the Firebase user and registers them through
     * SocialLogn with register type "facebook" and empty strings for every other field. It then
     * sets the login flag and opens home without waiting for the registration response.
     */
    private void facebookHandlerCode(AccessToken accessToken) {
        AuthCredential authCredential = FacebookAuthProvider.getCredential(accessToken.getToken());
        mAuth.signInWithCredential(authCredential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    firebaseUser = mAuth.getCurrentUser();

                    if (firebaseUser != null) {
                        String facebook_name = firebaseUser.getDisplayName();
                        String facebook_email = firebaseUser.getEmail();
                        Uri facebook_pro_pic = firebaseUser.getPhotoUrl();
                        SocialLogn(facebook_pro_pic,facebook_name,facebook_email,"","","facebook","","","",""
                                ,"");
                        SharePrefernce.setSharePrefernceBoolean(LoginActivity.this, "login", true);

                        startActivity(new Intent(LoginActivity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Sends one multipart registration request in which every field is a text/plain part. The
     * photo is sent as the form field "social_image", carrying the URI string rather than file
     * bytes. The referral and payment parts are always empty. On status 200 it stores the user id
     * and referral code in sharedpreferences; on any other status it shows the server's error
     * message. The HTTP failure callback does nothing.
     */
    public void SocialLogn(Uri strimage, String sname, String esmail, String smobile, String spassword, String sregistertype
            , String slatitiude, String slongitude, String sipaddress, String sandroidid, String sfcmtoken) {
        // Calls strimage.toString() with no null check, so callers must pass a photo URI.
        filePart = MultipartBody.Part.createFormData("social_image", strimage.toString());
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), sname);
        RequestBody email = RequestBody.create(MediaType.parse("text/plain"), esmail);
        RequestBody mobile = RequestBody.create(MediaType.parse("text/plain"), smobile);
        RequestBody password = RequestBody.create(MediaType.parse("text/plain"), spassword);
        RequestBody register_type = RequestBody.create(MediaType.parse("text/plain"), sregistertype);
        RequestBody lat = RequestBody.create(MediaType.parse("text/plain"), slatitiude);
        RequestBody lon = RequestBody.create(MediaType.parse("text/plain"), slongitude);
        RequestBody ipAdress = RequestBody.create(MediaType.parse("text/plain"), sipaddress);
        RequestBody device_id = RequestBody.create(MediaType.parse("text/plain"), sandroidid);
        RequestBody fcm_token = RequestBody.create(MediaType.parse("text/plain"), sfcmtoken);
        RequestBody refer_code_new = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody referral_by = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody payment_method = RequestBody.create(MediaType.parse("text/plain"), "");
        apiInterface.neUserRegister(name, email, referral_by, mobile, password, register_type,
                lat, lon, refer_code_new, ipAdress, device_id, fcm_token,
                payment_method, filePart).enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                try {
                    if (response.isSuccessful()) {
                        if(response.body().getStatus() == 200){

                            SharePrefernce.setSharePrefernceBoolean(LoginActivity.this, "login", true);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("user_id", String.valueOf(response.body().getData().getId()));
                            editor.putString("refer_code",response.body().getData().getReferralCode());
                             editor.apply();
                        } else {
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText(response.body().getError_message());
                            sweetAlertDialog.show();
                        }


                    } else {
                        // Only the non-2xx HTTP branch closes the progress dialog here; the 200
                        // and error-status branches leave it to other code.
                        pDialog.dismiss();

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseSucess> call, Throwable t) {

            }
        });

    }

    /**
     * Posts the typed username and password to the device endpoint before the real login, to see
     * whether the account is already bound to another device.
     */
    public void LoginDeviceStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("username", email.getText().toString());
        map.put("password", password.getText().toString());
        apiInterface.getDevice(map).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                try {
                    // An empty body is not treated as an error: the flow goes straight to
                    // LoginUser, so the login endpoint has the final say.
                    if (response.body() != null) {
                        if (response.body().getStatus()==200) {
                            Log.v("fsdfsf","fsfs"+response.body().getData().getDeviceId());
                            // A null device id means the account is not yet bound to any device,
                            // so login proceeds without asking.
                            if (response.body().getData().getDeviceId() == null) {
                                LoginUser();
                            } else {
                                // Compares the stored binding with this device's
                                // Settings.Secure.ANDROID_ID, which LoginUser also sends as
                                // device_id; a match needs no confirmation.
                                if (response.body().getData().getDeviceId().equals(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))) {
                                    LoginUser();
                                } else {
                                    // The account is bound to another device: ask before logging in here
                                    pDialog.dismiss();
                                    final Dialog dialog = new Dialog(LoginActivity.this);
                                    dialog.setContentView(R.layout.other_device_layout);
                                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    dialog.getWindow().setAttributes(layoutParams);
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    Button no, yes;
                                    no = dialog.findViewById(R.id.no);
                                    yes = dialog.findViewById(R.id.yes);
                                    // Declining logs out fully: it clears the login flag and every
                                    // key in MyPrefs, then restarts this screen in a fresh task.
                                    no.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            dialog.dismiss();
                                            SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                                            SharedPreferences.Editor editor = getSharedPreferences(MyPREFERENCES,
                                                    Context.MODE_PRIVATE).edit();
                                            editor.clear();
                                            editor.apply();
                                            startActivity(new Intent(LoginActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        }
                                    });
                                    // Accepting shows a new progress dialog, because the first one
                                    // was dismissed before this dialog opened, and then logs in
                                    // from this device.
                                    yes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            pDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                                            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                                            pDialog.setCancelable(false);
                                            pDialog.show();
                                            LoginUser();

                                        }
                                    });
                                    dialog.show();
                                    // Set after show(), so back presses and outside taps cannot
                                    // close the dialog; the user must choose yes or no.
                                    dialog.setCancelable(false);
                                }
                            }


                        } else {
                            // Status other than 200: the server's error_message is shown and no
                            // login request is made.
                            pDialog.dismiss();
                            new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Try again")
                                    .setContentText(response.body().getError_message())
                                    .show();
                        }
                    } else {
                        LoginUser();
                    }

                } catch (Exception e) {
                    // Any exception in the branches above, such as a missing data object, only
                    // closes the progress dialog, and the user may try again.
                    pDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                Log.v("fsfs","fsfsf"+t.getMessage());
                pDialog.dismiss();
            }
        });
    }

    /**
     * Sends the login request with the typed credentials, the type "email", fixed strings for the
     * two coordinate parts, this device's ANDROID_ID, the push token if known, the attempt count
     * and the device type "android". On status 200 it stores the profile and opens home; otherwise
     * it shows the server message.
     */
    public void LoginUser() {

        RequestBody email_parts = RequestBody.create(MediaType.parse("text/plain"), email.getText().toString());
        RequestBody mpassword_parts = RequestBody.create(MediaType.parse("text/plain"), password.getText().toString());
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "email");
        RequestBody lang_parts = RequestBody.create(MediaType.parse("text/plain"), "0.00");
        RequestBody lat_parts = RequestBody.create(MediaType.parse("text/plain"), "00");
        RequestBody device_id = RequestBody.create(MediaType.parse("text/plain"), Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        // The push token may not have arrived yet; an empty part is sent instead of failing the
        // request.
        if (token_user != null) {
            fcm_token = RequestBody.create(MediaType.parse("text/plain"), token_user);
        } else {
            fcm_token = RequestBody.create(MediaType.parse("text/plain"), "");
        }
        RequestBody device_type = RequestBody.create(MediaType.parse("text/plain"), "android");
        // Every call counts, including a retry through the other-device dialog's "yes" button, so
        // the server receives a growing tries value.
        Integer new_tries = ++count_login_attempts;
        RequestBody login_tries = RequestBody.create(MediaType.parse("text/plain"), new_tries.toString());
        apiInterface.neUserLogin(email_parts, mpassword_parts, type, lang_parts, lat_parts, device_id, fcm_token, login_tries, device_type).enqueue(new Callback<LoginResponseSucess>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponseSucess> call, @NonNull Response<LoginResponseSucess> response) {
                Log.v("fsdfhsfjs","fsdfjslfj"+response.code());
                // A null body, for example on an HTTP error code, is handled in the else branch
                // together with any non-200 status.
                if(response.body() != null && response.body().getStatus() == 200){
                    Log.v("fsdfhsfjs","fsdfjslfj"+response.body().getStatus());
                    try {

                        // Sends the exit request for this user id asynchronously and does not wait
                        // for it before saving the profile below.
                        ExitGame(response.body().getData().getId());
                        sharedpreferences = getSharedPreferences(MyPREFERENCES,
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1 =sharedpreferences.edit();
                        editor1.putString("TodayDate", "20");
                        // Uses commit, so this value is written synchronously before the main
                        // editor below is built.
                        editor1.commit();

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("user_id", String.valueOf(response.body().getData().getId()));
                        editor.putString("email_user", response.body().getData().getEmail());
                        // Stores the result of SharePrefernce.passwordHash for the typed text, not
                        // the raw password field.
                        editor.putString("password", SharePrefernce.passwordHash(password.getText().toString()));
                        editor.putString("withoutregister", "0");
                        editor.putString("firsttimepopup", "0");
                        editor.putString("mobile_user", response.body().getData().getMobile());
                        editor.putString("name_user", response.body().getData().getName());
                        editor.putString("refer_code",response.body().getData().getReferralCode());
                        editor.putString("subscription_id",response.body().getData().getSubscriptionId());
                        editor.putString("device_id",response.body().getData().getDeviceId());
                        // A missing school id is saved as "0", so readers always find a string
                        // under school_id.
                        if (response.body().getData().getSchoolId()==null) {
                            editor.putString("school_id", "0");
                        } else {
                            editor.putString("school_id", response.body().getData().getSchoolId());
                        }
                        // Levels come as a comma-separated list of up to four entries
                        if (response.body().getData().getLevel()!= null) {
                            String str = response.body().getData().getLevel();
                            String[] arrOfStr = str.split(",");
                            // The level slots are filled by count: "3,7" has length 2 and writes
                            // level1="3" and level2="7". A list of five or more entries matches no
                            // branch and writes no level keys. Slots beyond the count keep their
                            // earlier values.
                            if (arrOfStr.length == 1) {

                                editor.putString("level1", arrOfStr[0]);
                            }
                            if (arrOfStr.length == 2) {

                                editor.putString("level1", arrOfStr[0]);
                                editor.putString("level2", arrOfStr[1]);

                            }
                            if (arrOfStr.length == 3) {

                                editor.putString("level1", arrOfStr[0]);
                                editor.putString("level2", arrOfStr[1]);
                                editor.putString("level3", arrOfStr[2]);

                            }
                            if (arrOfStr.length == 4) {

                                editor.putString("level1", arrOfStr[0]);
                                editor.putString("level2", arrOfStr[1]);
                                editor.putString("level3", arrOfStr[2]);
                                editor.putString("level4", arrOfStr[3]);

                            }
                        }
                        // Applied before the home screen starts, so the saved values are visible
                        // in memory when home reads MyPrefs.
                        editor.apply();
                        SharePrefernce.setSharePrefernceBoolean(LoginActivity.this, "login", true);
                        // Clears this task so that back from home cannot return to login; finish()
                        // also ends this instance.
                        startActivity(new Intent(LoginActivity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    } catch (Exception e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    pDialog.dismiss();
                    new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText(response.body() == null ? null : response.body().getError_message())
                            .show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponseSucess> call, Throwable t) {
                Log.v("fsdfhsfjs","fsdfjslfj"+t.getMessage());
                pDialog.dismiss();

            }
        });

    }

    /**
     * Requests the push token and, when the task succeeds, stores it in the static token_user. A
     * failed task leaves token_user unchanged. The array exists only so the anonymous listener can
     * write to a local value.
     */
    public static String returnMeFCMtoken() {
        final String[] new_token = {""};
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        new_token[0] = task.getResult();
                        token_user=new_token[0];
                        Log.e("AppConstants", "onComplete: new Token got: " + new_token[0]);
                    }
                });
        return new_token[0];
    }
    /**
     * Posts the user id to the exit endpoint. The response status and message are only logged, and
     * errors, including a null body, are caught and printed.
     */
    public void ExitGame(Integer id) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(id));
        Log.v("user_id","user_id"+id);

        apiInterface.userExit(map).enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                try {
                    Log.v("Response", "response" + response.body().getStatus());
                    int responses = response.body().getStatus();
                    Log.v("Response","response"+response.body().getMessage());


                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseSucess> call, Throwable t) {
                Log.v("Response","response"+t.getMessage());
            }
        });


    }
    /**
     * Finishes this activity before the default back handling runs, so back always leaves the
     * login screen.
     */
    @Override
    public void onBackPressed() {
            finish();
            super.onBackPressed();

    }
}
