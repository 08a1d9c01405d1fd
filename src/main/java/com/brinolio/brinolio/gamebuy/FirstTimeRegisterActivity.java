/*
 * Runs a registration screen that collects a name, user name, email, birth date, password and
 * optional referral code, then sends them to the server in three steps. sendOtp asks the server to
 * email a code, verifyOtp checks the four digits the user types, and firsttimeregister submits the
 * account. All three read the form widgets at the moment they run and share the proDialogProcess
 * field: each step shows a fresh blocking dialog, and its callback dismisses it. The private
 * MyPrefs preferences supply the user_id sent with requests and receive withoutregister and a
 * cleared user_id after a successful registration. Within this class, firsttimeregister is called
 * only from a 200 reply to verifyOtp, and the OTP boxes are made visible only by a 200 reply to
 * sendOtp. That makes the order send, verify, register.
 */
package com.brinolio.brinolio.gamebuy;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.Retrofit.BaseUrl;
import com.brinolio.brinolio.game.BackgroundSoundService;
import com.brinolio.brinolio.model.FirstTimeregModel;
import com.brinolio.brinolio.model.OtpVerify;
import com.brinolio.brinolio.model.Profile;
import com.brinolio.brinolio.model.SendOTPResponse;
import com.brinolio.brinolio.other.FeedbackActivity;
import com.brinolio.brinolio.useraction.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps every form widget in a field so the click handlers, request methods and their asynchronous
 * callbacks all reach the same views. Whatever the widgets hold when a request body is built is
 * what the server receives. A successful send removes the key listeners from the text fields, so
 * the values that were verified are the ones later submitted.
 */
public class FirstTimeRegisterActivity extends AppCompatActivity {
    /**
     * Shared by the sendOTP and reSendOtp handlers, verifyOtp and firsttimeregister. Each flow
     * assigns a new Dialog before its request, and the matching callback dismisses whatever the
     * field refers to when the reply arrives. It must therefore not be reassigned while a request
     * is still pending.
     */
    Dialog proDialogProcess;
    ApiInterface apiInterface;
    ImageView setting;
    ImageView exit;
    /**
     * Name of the private preferences file. The keys read or written in this class are user_id,
     * withoutregister, background, setting_onoff and background_music.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;
    EditText etname;
    EditText username;
    EditText email;
    EditText dob;
    EditText password;
    EditText confirmpassword;
    EditText referralcode;
    RelativeLayout dobclick;
    Button sendOTP;
    Button submit;
    TextView head1;
    double finalamount;
    String PlanId;
    EditText opt1;
    EditText opt2;
    EditText opt3;
    EditText opt4;
    LinearLayout otp_layout;
    Button reSendOtp;
    /**
     * Built once in onCreate and started only from sendOtp's success branch. There it is cancelled
     * and started again, so every accepted send restarts the display from 01:00.
     */
    CounterClass timers;
    /**
     * The eye icons come in two pairs, one for password and one for confirmpassword. The click
     * handlers swap which icon of a pair is visible and switch masking on that one field to match.
     */
    ImageView eyeInVisible;
    ImageView eyeVisible;
    ImageView eyenewInVisible;
    ImageView eyenewVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_time_register);
        // apiInterface and sharedpreferences are assigned first because every request below goes
        // through the interface and reads user_id from these preferences. A handler that fired
        // before these assignments would have nothing to call.
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        reSendOtp =findViewById(R.id.reSendOtp);
        sendOTP = findViewById(R.id.sendOTP);
        otp_layout = findViewById(R.id.otp_layout);
        etname = findViewById(R.id.etname);
        username = findViewById(R.id.username);
        email = findViewById(R.id.email);
        dob = findViewById(R.id.dob);
        password = findViewById(R.id.password);
        confirmpassword = findViewById(R.id.confirmpassword);
        dobclick = findViewById(R.id.dobclick);
        head1 = findViewById(R.id.head1);
        referralcode = findViewById(R.id.referralcode);
        opt1 = findViewById(R.id.opt1);
        opt2 = findViewById(R.id.opt2);
        opt3 = findViewById(R.id.opt3);
        opt4 = findViewById(R.id.opt4);
        submit = findViewById(R.id.submit);
            // The timer is only constructed here and does not start. The countdown on reSendOtp
            // begins after the server accepts a send.
            timers = new CounterClass(60000, 1000);

        Map<String, String> map = new HashMap<>();
        // When user_id has never been stored, getString returns the empty default, so the profile
        // request goes out with an empty id.
        map.put("id", sharedpreferences.getString("user_id", ""));
        // Asynchronous profile lookup whose reply affects only the log and the head1 text.
        // onFailure is empty, so a network error leaves the heading as the layout defines it and
        // shows nothing to the user.
        apiInterface.getProfile(map).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                try {
                    // A null body, for example from a non-2xx reply, skips the block. Any other
                    // exception while reading the body is caught and printed by the outer try.
                    if (response.body() != null)
                        if (response.body().getStatus() == 200) {
                            String strDate = response.body().getData().getCreatedAt();
                            Log.v("fslfjslf", "strDate" + strDate);
                            // The pattern reads year-month-day, a literal T, hours to milliseconds
                            // and a literal Z. Because the Z is quoted text and not a zone field,
                            // parsing uses the device's default time zone.
                            SimpleDateFormat ts = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            Date dateFormate = new Date();
                            try {
                                // If parsing throws, dateFormate keeps the new Date() assigned
                                // above, which is the current time. The following log line
                                // therefore always has a Date to format and does not fail.
                                dateFormate = ts.parse(strDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Log.v("fslfjslf", "fslfjslf" + new SimpleDateFormat("yyyy-MMMM-dd").format(dateFormate));
                            // The heading text is fixed and does not use the parsed date. It is
                            // set only when the profile reply has status 200.
                            head1.setText(Html.fromHtml("The game is free to download and play at easy level."));
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
            }
        });


        exit = findViewById(R.id.exit);
        setting = findViewById(R.id.setting);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the home activity without calling finish(). This screen stays on the back
                // stack and keeps any typed input.
                startActivity(new Intent(FirstTimeRegisterActivity.this, NeLiteHomeActivity.class));
            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to SettingIcon, which builds a new settings dialog on every tap.
                SettingIcon();
            }
        });




        //otp Start

        if (opt1.getText().length() != 0) {
            // Runs once during setup. Because the box is normally empty at creation, this usually
            // does nothing; focus moves between boxes only through the listeners below.
            opt1.requestFocus();
        }

        // Auto-advance for the code boxes: as soon as opt1 holds any text, focus jumps to opt2.
        // Typing 7 into opt1, for example, leaves the cursor in opt2 ready for the next digit. The
        // check uses the box's own length, not count, so clearing a box never moves focus forward.
        opt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (opt1.getText().toString().length() != 0) {
                    opt2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same advance rule one step on: once opt2 holds text, focus moves to opt3.
        opt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (opt2.getText().toString().length() != 0) {
                    opt3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Once opt3 holds text, focus moves to opt4. opt4 has no watcher, so focus stays there
        // after the last digit.
        opt3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (opt3.getText().toString().length() != 0) {
                    opt4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Every backspace listener returns false, so the key still reaches the EditText and
        // deletes as normal. The change of focus is an extra effect on top of that.
        opt4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    opt3.requestFocus();
                }
                return false;
            }
        });

        // opt3 and opt2 step back only when they are already empty. With one digit in opt3, the
        // first backspace deletes it and the second moves focus to opt2.
        opt3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && opt3.getText().length() == 0) {
                    opt2.requestFocus();
                }
                return false;
            }
        });
        opt2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && opt2.getText().length() == 0) {
                    opt1.requestFocus();
                }
                return false;
            }
        });

        opt1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    opt1.requestFocus();
                }
                return false;
            }
        });


        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The tint only shows whether the trimmed email passes BaseUrl.isValidEmailId:
                // dark green when it does, gray when it does not. sendOTP stays clickable either
                // way, and its handler re-runs the full validation.
                if (BaseUrl.isValidEmailId(email.getText().toString().trim())) {
                    sendOTP.setBackgroundTintList(getResources().getColorStateList(R.color.dark_green));
                } else {
                    sendOTP.setBackgroundTintList(getResources().getColorStateList(R.color.gray_btn_bg_color));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
//otp end
        dobclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the picker's opening date as today's day and month, seven years back.
                // Year, month and day are taken from the current date as formatted strings and
                // parsed back to numbers.
                final Calendar calendar = Calendar.getInstance();
                Date currentdate = Calendar.getInstance().getTime();
                Integer year = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.getDefault()).format(currentdate)) - 7;
                String month = new SimpleDateFormat("MM", Locale.getDefault()).format(currentdate);
                String day = new SimpleDateFormat("dd", Locale.getDefault()).format(currentdate);
                // The month string is reduced by one because Calendar months are zero-based. For
                // example, month text 04 becomes index 3, and day text 09 becomes 9.
                calendar.set(year, Integer.parseInt(month) - 1, Integer.parseInt(day));
                // The same calendar object is reused: the chosen date overwrites its fields and is
                // shown as yyyy-MM-dd. A picked month index of 0 prints as 01 because the
                // formatter adds the one back.
                DatePickerDialog datePickerDialog = new DatePickerDialog(FirstTimeRegisterActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day_of_month) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day_of_month);
                        String myFormat = "yyyy-MM-dd";
                        SimpleDateFormat stf = new SimpleDateFormat(myFormat, Locale.getDefault());
                        dob.setText(stf.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.YEAR, 0);
                // The maximum date is read from the calendar before the user picks anything. The
                // latest selectable day is therefore the seven-years-back day the picker opens on.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });






        // Checks the form in a fixed order and shows a toast for only the first failure. Passwords
        // must match exactly with no trimming, and email validity is checked on the trimmed text.
        // Password length is not checked here; sendOtp enforces it after the progress dialog is
        // already showing.
        sendOTP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (etname.getText().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter name", Toast.LENGTH_LONG).show();
                } else if (username.getText().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter user name", Toast.LENGTH_LONG).show();
                } else if (email.getText().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter email", Toast.LENGTH_LONG).show();
                } else if (dob.getText().toString().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please select date of birth.", Toast.LENGTH_LONG).show();
                } else if (password.getText().toString().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter password.", Toast.LENGTH_LONG).show();
                } else if (confirmpassword.getText().toString().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter confirm password.", Toast.LENGTH_LONG).show();
                } else if (!confirmpassword.getText().toString().equals(password.getText().toString())) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please check password and confirm password.", Toast.LENGTH_LONG).show();
                } else if (!(BaseUrl.isValidEmailId(email.getText().toString().trim())))
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter valid email.", Toast.LENGTH_LONG).show();
                else {
                // The referral code is optional. An empty field proceeds and six or more
                // characters proceed; one to five characters are rejected. For example, a
                // four-character code such as AB12 gets the minimum-length toast and no request is
                // sent. Both accepted branches run identical code.
                if (referralcode.getText().length() == 0) {
                    // The non-cancelable progress dialog is closed only by sendOtp and its callbacks.
                    // Back therefore cannot dismiss it while a request is pending.
                    proDialogProcess = new Dialog(FirstTimeRegisterActivity.this);
                    proDialogProcess.setContentView(R.layout.progressbar_dialog);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(proDialogProcess.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    proDialogProcess.getWindow().setAttributes(layoutParams);
                    proDialogProcess.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    TextView textView = proDialogProcess.findViewById(R.id.txtProgress);
                    textView.setText("Please Wait...");
                    proDialogProcess.show();
                    proDialogProcess.setCancelable(false);
                    // sendOtp must be called with proDialogProcess already showing, because its
                    // callbacks and its short-password branch all dismiss it.
                    sendOtp();
                }else if(referralcode.getText().length() >= 6){
                    proDialogProcess = new Dialog(FirstTimeRegisterActivity.this);
                    proDialogProcess.setContentView(R.layout.progressbar_dialog);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(proDialogProcess.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    proDialogProcess.getWindow().setAttributes(layoutParams);
                    proDialogProcess.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    TextView textView = proDialogProcess.findViewById(R.id.txtProgress);
                    textView.setText("Please Wait...");
                    proDialogProcess.show();
                    proDialogProcess.setCancelable(false);
                    sendOtp();
                }else{
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter minimum 6 length referral code.", Toast.LENGTH_LONG).show();
                }
                }
            }
        });



        // Repeats the form checks from sendOTP so that edits made through paths still open cannot
        // reach verification. It shows no progress dialog itself: verifyOtp creates one only after
        // the OTP boxes pass its own checks.
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (etname.getText().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter name", Toast.LENGTH_LONG).show();
                } else if (username.getText().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter user name", Toast.LENGTH_LONG).show();
                } else if (email.getText().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter email", Toast.LENGTH_LONG).show();
                } else if (dob.getText().toString().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please select date of birth.", Toast.LENGTH_LONG).show();
                } else if (password.getText().toString().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter password.", Toast.LENGTH_LONG).show();
                } else if (confirmpassword.getText().toString().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter confirm password.", Toast.LENGTH_LONG).show();
                } else if (!confirmpassword.getText().toString().equals(password.getText().toString())) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please check password and confirm password.", Toast.LENGTH_LONG).show();
                } else if (!(BaseUrl.isValidEmailId(email.getText().toString().trim())))
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter valid email.", Toast.LENGTH_LONG).show();
                else {
                    if (referralcode.getText().length() == 0) {
                        // Both accepted referral cases go straight to verifyOtp. The referral text
                        // is only read again later, when firsttimeregister builds its request.
                        verifyOtp();
                    }else if(referralcode.getText().length() >= 6){
                        verifyOtp();
                    }else{
                        Toast.makeText(FirstTimeRegisterActivity.this, "Please enter minimum 6 length referral code.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        eyeInVisible = findViewById(R.id.eyeInVisible);
        eyeVisible = findViewById(R.id.eyeVisible);
        eyeInVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eyeInVisible.setVisibility(View.GONE);
                eyeVisible.setVisibility(View.VISIBLE);
                // A null transformation method shows the password as plain text. The eyeVisible
                // handler below restores masking with a new PasswordTransformationMethod.
                password.setTransformationMethod(null);
            }
        });
        eyeVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eyeInVisible.setVisibility(View.VISIBLE);
                eyeVisible.setVisibility(View.GONE);
                password.setTransformationMethod(new PasswordTransformationMethod());
            }
        });
        eyenewInVisible = findViewById(R.id.eyenewInVisible);
        eyenewVisible = findViewById(R.id.eyenewVisible);
        eyenewInVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eyenewInVisible.setVisibility(View.GONE);
                eyenewVisible.setVisibility(View.VISIBLE);
                // The same toggle as for password, applied to confirmpassword with its own icon
                // pair, so each field's visibility changes independently.
                confirmpassword.setTransformationMethod(null);
            }
        });
        eyenewVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eyenewInVisible.setVisibility(View.VISIBLE);
                eyenewVisible.setVisibility(View.GONE);
                confirmpassword.setTransformationMethod(new PasswordTransformationMethod());
            }
        });
        // Resend runs the same form checks as sendOTP. The label the countdown writes into this
        // button is display only; the listener stays active during the countdown.
        reSendOtp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (etname.getText().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter name", Toast.LENGTH_LONG).show();
                } else if (username.getText().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter user name", Toast.LENGTH_LONG).show();
                } else if (email.getText().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter email", Toast.LENGTH_LONG).show();
                } else if (dob.getText().toString().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please select date of birth.", Toast.LENGTH_LONG).show();
                } else if (password.getText().toString().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter password.", Toast.LENGTH_LONG).show();
                } else if (confirmpassword.getText().toString().length() == 0) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter confirm password.", Toast.LENGTH_LONG).show();
                } else if (!confirmpassword.getText().toString().equals(password.getText().toString())) {
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please check password and confirm password.", Toast.LENGTH_LONG).show();
                } else if (!(BaseUrl.isValidEmailId(email.getText().toString().trim())))
                    Toast.makeText(FirstTimeRegisterActivity.this, "Please enter valid email.", Toast.LENGTH_LONG).show();
                else {

                    // Focus moves to opt1 and the four boxes are emptied before a new code is
                    // requested, so old digits cannot mix with the new code. The watchers see zero
                    // length while clearing, so focus does not jump forward. The boxes are cleared
                    // even when the referral check below then fails.
                    opt1.requestFocus();
                    opt1.getText().clear();
                    opt2.getText().clear();
                    opt3.getText().clear();
                    opt4.getText().clear();
                    if (referralcode.getText().length() == 0) {
                        proDialogProcess = new Dialog(FirstTimeRegisterActivity.this);
                        proDialogProcess.setContentView(R.layout.progressbar_dialog);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(proDialogProcess.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        proDialogProcess.getWindow().setAttributes(layoutParams);
                        proDialogProcess.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        TextView textView = proDialogProcess.findViewById(R.id.txtProgress);
                        textView.setText("Please Wait...");
                        proDialogProcess.show();
                        proDialogProcess.setCancelable(false);
                        sendOtp();
                    } else if(referralcode.getText().length() >= 6){
                        proDialogProcess = new Dialog(FirstTimeRegisterActivity.this);
                        proDialogProcess.setContentView(R.layout.progressbar_dialog);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(proDialogProcess.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        proDialogProcess.getWindow().setAttributes(layoutParams);
                        proDialogProcess.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        TextView textView = proDialogProcess.findViewById(R.id.txtProgress);
                        textView.setText("Please Wait...");
                        proDialogProcess.show();
                        proDialogProcess.setCancelable(false);
                        sendOtp();
                    }else{
                        Toast.makeText(FirstTimeRegisterActivity.this, "Please enter minimum 6 length referral code.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
    /**
     * An inner, non-static class so its callbacks can write to the activity's reSendOtp button. It
     * drives the countdown text shown after each accepted send.
     */
    public class CounterClass extends CountDownTimer {
        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label changes to Resend OTP in red through HTML font
            // markup. The SPANNABLE buffer type keeps the colour span.
            reSendOtp.setText(Html.fromHtml("<font color='red'>Resend OTP</font>"), TextView.BufferType.SPANNABLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows minutes and seconds as two-digit fields. Minutes are total minutes minus the
            // minutes in whole hours, and seconds are total seconds minus the seconds in whole
            // minutes. For example, 45000 ms gives 0 minutes and 45 seconds, shown as 00:45, and
            // 60000 ms gives 01:00. With a 60-second span the hour correction is always zero.
            String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            reSendOtp.setText(hms);
        }
    }
    /**
     * Requests a code only when the password is longer than four characters: four characters are
     * rejected and five are accepted. The request sends four text/plain parts: the stored user_id,
     * the trimmed email, the fixed type email, and the username field. It does not send etname.
     */
    public void  sendOtp(){
        if ((password.getText().toString().length() > 4)) {
            MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
            RequestBody teacher_id = RequestBody.create(MEDIA_TYPE_TEXT, sharedpreferences.getString("user_id", ""));
            RequestBody Email = RequestBody.create(MEDIA_TYPE_TEXT, email.getText().toString().trim());
            RequestBody Type = RequestBody.create(MEDIA_TYPE_TEXT, "email");
            RequestBody Name = RequestBody.create(MEDIA_TYPE_TEXT, username.getText().toString());

            Log.v("fdkfhdksfhksjfh", "fsdkfhsdkjf" + sharedpreferences.getString("user_id", ""));
            // The reply arrives on Retrofit's callback thread, which on Android is the main
            // thread. That is why the callbacks can update widgets directly.
            apiInterface.sendOTP(teacher_id, Email, Type, Name).enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                    // The progress dialog is dismissed before the body is read. On a non-2xx reply
                    // Retrofit's body() is null, and the resulting exception lands in the catch
                    // below, which shows the retry message.
                    proDialogProcess.dismiss();
                    try {
                        // Status 200 locks the form. Removing key listeners stops typing, and
                        // clickability is turned off, so the email that received the code cannot
                        // change before verification. The OTP boxes are then shown.
                        if (response.body().getStatus() == 200) {
                            Toast.makeText(FirstTimeRegisterActivity.this, response.body().getSuccessMessage(), Toast.LENGTH_LONG).show();
                            etname.setKeyListener(null);
                            username.setKeyListener(null);
                            email.setKeyListener(null);
                            dob.setKeyListener(null);
                            password.setKeyListener(null);
                            confirmpassword.setKeyListener(null);
                            referralcode.setKeyListener(null);
                            dob.setClickable(false);
                            dob.setKeyListener(null);
                            dobclick.setClickable(false);
                            // dobclick's click listener is not removed, only its clickable flag.
                            // Its key listener is cleared here as well.
                            dobclick.setOnKeyListener(null);
                            etname.setClickable(false);
                            username.setClickable(false);
                            email.setClickable(false);
                            dob.setClickable(false);
                            password.setClickable(false);
                            confirmpassword.setClickable(false);
                            referralcode.setClickable(false);
                            otp_layout.setVisibility(View.VISIBLE);
                            // Cancelling before starting makes a repeat send restart the countdown
                            // at 01:00 rather than run two timers.
                            timers.cancel();
                            timers.start();
                        } else {
                            // Any status other than 200 shows the server's error message, makes
                            // the fields clickable again and hides the OTP boxes. Only
                            // clickability is restored here; key listeners removed by an earlier
                            // accepted send stay null.
                            Toast.makeText(FirstTimeRegisterActivity.this, response.body().getError_message(), Toast.LENGTH_LONG).show();
                            etname.setClickable(true);
                            username.setClickable(true);
                            email.setClickable(true);
                            dob.setClickable(true);
                            password.setClickable(true);
                            confirmpassword.setClickable(true);
                            dob.setClickable(true);
                            dobclick.setClickable(true);
                            referralcode.setClickable(true);
                            otp_layout.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        // Reached when reading the body throws, such as a null body on a non-2xx
                        // reply. A retry dialog is shown, and the form's locked or unlocked state
                        // is left as it was.
                        error_dialog("Please Try Again!");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                    Log.v("fsdkfhskjfs", "fsdkfhskf" + t.getMessage());
                    etname.setClickable(true);
                    username.setClickable(true);
                    email.setClickable(true);
                    dob.setClickable(true);
                    password.setClickable(true);
                    dob.setClickable(true);
                    dobclick.setClickable(true);
                    confirmpassword.setClickable(true);
                    referralcode.setClickable(true);
                    proDialogProcess.dismiss();
                }
            });
        }else{
            // The caller showed the progress dialog before calling sendOtp, so this branch must
            // dismiss it before showing the toast. Otherwise the non-cancelable dialog would stay
            // on screen.
            proDialogProcess.dismiss();
            Toast.makeText(FirstTimeRegisterActivity.this, "Please enter minimum 5 length password.", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Validates in order: a password longer than four characters, then each of the four boxes
     * non-empty. The first empty box shows the same Enter OTP toast, and no dialog or request is
     * created until all four hold text.
     */
    public void verifyOtp() {
        if ((password.getText().toString().length() > 4)) {
            if (opt1.getText().toString().length() == 0) {
                Toast.makeText(FirstTimeRegisterActivity.this, "Enter OTP.", Toast.LENGTH_LONG).show();
            } else if (opt2.getText().toString().length() == 0) {
                Toast.makeText(FirstTimeRegisterActivity.this, "Enter OTP.", Toast.LENGTH_LONG).show();
            } else if (opt3.getText().toString().length() == 0) {
                Toast.makeText(FirstTimeRegisterActivity.this, "Enter OTP.", Toast.LENGTH_LONG).show();
            } else if (opt4.getText().toString().length() == 0) {
                Toast.makeText(FirstTimeRegisterActivity.this, "Enter OTP.", Toast.LENGTH_LONG).show();
            } else {
                proDialogProcess = new Dialog(FirstTimeRegisterActivity.this);
                proDialogProcess.setContentView(R.layout.progressbar_dialog);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(proDialogProcess.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                proDialogProcess.getWindow().setAttributes(layoutParams);
                proDialogProcess.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                TextView textView = proDialogProcess.findViewById(R.id.txtProgress);
                textView.setText("Please Wait...");
                proDialogProcess.show();
                proDialogProcess.setCancelable(false);

                // The code is the four boxes joined in order. Boxes holding 1, 2, 3 and 4 send
                // 1234. The box values are not trimmed or checked for digits here.
                String getOTpcode = opt1.getText().toString() + opt2.getText().toString() + opt3.getText().toString() + opt4.getText().toString();
                MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
                RequestBody otpcode = RequestBody.create(MEDIA_TYPE_TEXT, getOTpcode);
                RequestBody Email = RequestBody.create(MEDIA_TYPE_TEXT, email.getText().toString().trim());
                RequestBody Type = RequestBody.create(MEDIA_TYPE_TEXT, "email");
                // Sends the code with the same trimmed email and the same fixed type that sendOtp
                // used. The server can therefore match it to the code it emailed.
                apiInterface.verifyOTP(otpcode, Email, Type).enqueue(new Callback<OtpVerify>() {
                    @Override
                    public void onResponse(Call<OtpVerify> call, Response<OtpVerify> response) {
                        proDialogProcess.dismiss();
                        try {
                            // Only status 200 continues to firsttimeregister. The current dialog
                            // was already dismissed at the top of onResponse, and
                            // firsttimeregister shows its own.
                            if (response.body().getStatus() == 200) {
                                Log.v("fdsfhdskfdskf-------1", "fsdfsfs" + response.body().getStatus());
                                firsttimeregister();
                            } else {
                                // A rejected code shows the server's message in the error dialog.
                                // The OTP boxes keep their digits so the user can correct them and
                                // press submit again.
                                error_dialog(response.body().getError_message());
                                Log.v("fdsfhdskfdskf-------2", "fsdfsfs" + response.body().getError_message());
                            }
                        } catch (Exception e) {
                            // The dialog is dismissed again in the exception path before the
                            // generic retry dialog is shown.
                            proDialogProcess.dismiss();
                            error_dialog("Please Try Again!");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<OtpVerify> call, Throwable t) {
                        Log.v("fdsfhdskfdskf-------3", "fsdfsfs" + t.getMessage());
                        // A transport failure during verification only dismisses the dialog and
                        // logs the message; nothing is shown to the user.
                        proDialogProcess.dismiss();
                    }
                });
            }
        }else{
            Toast.makeText(FirstTimeRegisterActivity.this, "Please enter minimum 5 length password.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Submits the account after a verified code. It shows its own blocking dialog, then sends
     * eleven arguments built from the form and the preferences, and ends in either the success
     * dialog or the error dialog.
     */
    public void firsttimeregister() {
        proDialogProcess = new Dialog(this);
        proDialogProcess.setContentView(R.layout.progressbar_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(proDialogProcess.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        proDialogProcess.getWindow().setAttributes(layoutParams);
        proDialogProcess.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView textView = proDialogProcess.findViewById(R.id.txtProgress);
        textView.setText("Please Wait...");
        proDialogProcess.show();
        proDialogProcess.setCancelable(false);

        MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
        Log.v("fdkfhdksfhksjfh", "fsdkfhsdkjf" + sharedpreferences.getString("user_id", ""));
        // The request uses the stored user_id, etname as user_name, username as user_bio_name and
        // the trimmed email.
        RequestBody user_id = RequestBody.create(MEDIA_TYPE_TEXT, sharedpreferences.getString("user_id", ""));
        RequestBody user_name = RequestBody.create(MEDIA_TYPE_TEXT, etname.getText().toString());
        RequestBody user_bio_name = RequestBody.create(MEDIA_TYPE_TEXT, username.getText().toString());
        RequestBody Email = RequestBody.create(MEDIA_TYPE_TEXT, email.getText().toString().trim());
        // The password is taken from confirmpassword. Every path that leads here required it to
        // equal password exactly.
        RequestBody password_main = RequestBody.create(MEDIA_TYPE_TEXT, confirmpassword.getText().toString());
        // Two parts are fixed: a mobile number of ten zeros and an empty refralcode. The user's
        // referral input travels separately in referralcodes, and the final argument is passed as
        // null.
        RequestBody mobile_number = RequestBody.create(MEDIA_TYPE_TEXT, "0000000000");
        RequestBody refralcode = RequestBody.create(MEDIA_TYPE_TEXT, "");
        // The birth date is sent exactly as the picker formatted it, yyyy-MM-dd, because the dob
        // field is filled only by the date picker's listener.
        RequestBody date_birth = RequestBody.create(MEDIA_TYPE_TEXT, dob.getText().toString());
        RequestBody device_type = RequestBody.create(MEDIA_TYPE_TEXT, "android");
        RequestBody referralcodes = RequestBody.create(MEDIA_TYPE_TEXT, referralcode.getText().toString());

        apiInterface.firsttimeregister(user_id,
                user_name,
                user_bio_name,
                Email,
                password_main,
                mobile_number,
                refralcode,
                date_birth,
                device_type,
                referralcodes,
                null).enqueue(new Callback<FirstTimeregModel>() {
            @Override
            public void onResponse(Call<FirstTimeregModel> call, Response<FirstTimeregModel> response) {
                proDialogProcess.dismiss();
                try {
                    // A null body throws here and is handled by the catch below, which shows the
                    // generic retry dialog.
                    if (response.body().getStatus() == 200) {
                        // Only an accepted registration sets withoutregister to "1" and clears the
                        // stored user_id. A rejected one and onFailure touch neither key.
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("withoutregister", "1");
                        editor.putString("user_id", "");
                        editor.apply();
                        // The success dialog shows the server's message. Its button is the only
                        // path from here to the login screen.
                        sucess_dialog(response.body().getSuccessMessage());
                    } else {
                       // Any status other than 200 shows a generic retry dialog and leaves the
                       // preferences untouched.
                       error_dialog("Please Try Again!");
                    }
                } catch (Exception e) {
                    error_dialog("Please Try Again!");
                }
            }

            @Override
            public void onFailure(Call<FirstTimeregModel> call, Throwable t) {
                Log.v("fsfsfs", "fsfsfsfsfs-----" + t.getMessage());
                // Every transport failure shows the same already-registered toast, whatever the
                // Throwable holds, and then dismisses the progress dialog.
                Toast.makeText(FirstTimeRegisterActivity.this, "User all ready register!", Toast.LENGTH_LONG).show();
                proDialogProcess.dismiss();
            }
        });
    }

    /**
     * Builds and shows a new settings dialog with three on/off pairs backed by preferences: sound,
     * notification and music. The whole body is in a try block, so an exception before show()
     * prints a stack trace and no dialog appears.
     */
    public void SettingIcon() {

        try {

            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.game_setting_page_layout);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // The dialog's own setting icon is its close button. Because setCancelable(false) runs
            // after show(), back and outside taps do not close it.
            ImageView setting = dialog.findViewById(R.id.setting);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            LinearLayout feedbak = dialog.findViewById(R.id.feedbak);
            feedbak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the feedback screen on top of this activity. The settings dialog is
                    // not dismissed first.
                    startActivity(new Intent(FirstTimeRegisterActivity.this, FeedbackActivity.class));
                }
            });

            ImageView soundon = dialog.findViewById(R.id.soundon);
            ImageView soundoff11 = dialog.findViewById(R.id.soundoff);
            // Only one icon of each pair is made visible here; the other keeps whatever visibility
            // the layout gives it. A background value of 1 shows the on icon, and any other value,
            // including a missing key, shows the off icon.
            if (sharedpreferences.getString("background", "").equals("1")) {
                soundon.setVisibility(View.VISIBLE);
            } else {
                soundoff11.setVisibility(View.VISIBLE);
            }

            // The sound pair only writes background as 0 or 1 and swaps the icons. Unlike the
            // music pair, it does not start or stop any service.
            soundon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    soundoff11.setVisibility(View.VISIBLE);
                    soundon.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background", "0");
                    editor.apply();

                }
            });

            soundoff11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    soundoff11.setVisibility(View.GONE);
                    soundon.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background", "1");
                    editor.apply();

                }
            });

            ImageView notificationon = dialog.findViewById(R.id.notificationon);
            ImageView notificationoff11 = dialog.findViewById(R.id.notificationoff);
            String setting_onoff = sharedpreferences.getString("setting_onoff", "");
            Log.v("ggfsf", "fsfs" + setting_onoff);
            // This pair uses the opposite icon mapping: a setting_onoff value of 1 shows
            // notificationoff, and tapping notificationon writes 1. So 1 always goes with the off
            // icon being visible.
            if (setting_onoff.equals("1")) {
                notificationoff11.setVisibility(View.VISIBLE);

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
                    notificationoff11.setVisibility(View.VISIBLE);

                }
            });
            notificationoff11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("setting_onoff", "0");
                    editor.apply();

                    notificationon.setVisibility(View.VISIBLE);
                    notificationoff11.setVisibility(View.GONE);

                }
            });


            ImageView musicon = dialog.findViewById(R.id.musicon);
            ImageView musicoff11 = dialog.findViewById(R.id.musicoff);
            // A background_music value of 1 shows the on icon. Any other value, including a
            // missing key, shows the off icon.
            if (sharedpreferences.getString("background_music", "").equals("1")) {
                musicon.setVisibility(View.VISIBLE);

            } else {
                musicoff11.setVisibility(View.VISIBLE);
            }
            musicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    musicon.setVisibility(View.GONE);
                    musicoff11.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music", "0");
                    editor.apply();
                    Intent intent = new Intent(FirstTimeRegisterActivity.this, BackgroundSoundService.class);
                    // Turning music off writes 0 and stops BackgroundSoundService right away, so
                    // the change takes effect without waiting for another screen to read the
                    // preference.
                    stopService(intent);
                }
            });
            musicoff11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    musicon.setVisibility(View.VISIBLE);
                    musicoff11.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music", "1");
                    editor.apply();
                    Intent intent = new Intent(FirstTimeRegisterActivity.this, BackgroundSoundService.class);
                    // Turning music on writes 1 and starts BackgroundSoundService at once.
                    startService(intent);
                }
            });

            dialog.show();
            dialog.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Error dialog
    public void error_dialog(String error_text_message) {
        // Each call creates a separate dialog, so repeated errors stack one on another. Its only
        // button dismisses just this dialog, and setCancelable(false) after show() stops back from
        // closing it.
        Dialog proDialog = new Dialog(this);
        proDialog.setContentView(R.layout.erro_again_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(proDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        proDialog.getWindow().setAttributes(layoutParams);
        proDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button Cancelaction = proDialog.findViewById(R.id.tryagain);
        TextView error_text_message1 = proDialog.findViewById(R.id.error_text_message);
        error_text_message1.setText(error_text_message);
        Cancelaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proDialog.dismiss();
            }
        });
        proDialog.show();
        proDialog.setCancelable(false);
    }

    public void sucess_dialog(String success_message) {
        // Reuses the error dialog's view ids with the heading changed to Success. Closing it
        // always leaves this screen for the login screen.
        Dialog proDialog = new Dialog(this);
        proDialog.setContentView(R.layout.sucess_again_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(proDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        proDialog.getWindow().setAttributes(layoutParams);
        proDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button Cancelaction = proDialog.findViewById(R.id.tryagain);
        TextView error_text_message1 = proDialog.findViewById(R.id.error_text_message);
        error_text_message1.setText(success_message);
        TextView error_text_heading = proDialog.findViewById(R.id.error_text_heading);
        error_text_heading.setText("Success");
        Cancelaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK with CLEAR_TASK removes every activity in the task, this one included,
                // before LoginActivity starts. Back therefore cannot return to the finished
                // registration form.
                startActivity(new Intent(FirstTimeRegisterActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                proDialog.dismiss();
            }
        });
        proDialog.show();
        proDialog.setCancelable(false);
    }
}
