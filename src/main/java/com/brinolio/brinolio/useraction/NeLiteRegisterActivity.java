/*
 * Shows a sign-up form, checks its fields on the device, and posts them as text/plain multipart
 * parts through ApiInterface.neUserwithoutimage. Tapping the date field opens a picker that writes
 * yyyy-MM-dd text back into that field. Submit reads every view at click time, so the views and
 * the progress dialog in pDialog are the only state the listeners share. A body status of 200
 * leads to LoginActivity with a cleared task, a 400 shows the server's message, and a transport
 * failure re-posts the same data to neUserwithoutimageusername to show its first username or email
 * error.
 */
package com.brinolio.brinolio.useraction;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brinolio.brinolio.Model.BuyHint;
import com.brinolio.brinolio.Model.ResponseSucess;
import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.Retrofit.BaseUrl;
import com.brinolio.brinolio.model.ResponseNewUser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity holding the registration form. All wiring happens in onCreate; the other two methods
 * are the hint request helper and the back handler.
 */
public class NeLiteRegisterActivity extends AppCompatActivity {

    /**
     * Input fields found in onCreate. Their text is read each time submit is pressed, not cached,
     * so edits up to the moment of the tap are what gets sent.
     */
    EditText etname, nikename, etEmail, referralcode, etPassord, etConfirmPassword;
    /**
     * etDob is a plain TextView filled only by the date picker; submit treats the exact text "Date
     * of birth*" as no date chosen, so that check depends on the field showing that string before
     * a pick.
     */
    TextView etDob, click_to_login;
    Button submit;
    private int mYear, mMonth, mDay, mHour, mMinute;

    /**
     * Each pair is an open-eye and closed-eye icon for one password field; a tap hides the tapped
     * icon and shows its partner.
     */
    ImageView eyeInVisible, eyeVisible;
    ImageView eyenewInVisible, eyenewVisible;
    /**
     * Replaced with a new dialog on every submit that passes validation. The callbacks read this
     * field when they run, so they dismiss whichever dialog was created most recently.
     */
    SweetAlertDialog pDialog;

    /**
     * Service proxy built once in onCreate; every request in this class goes through it, so it
     * must exist before any listener or firstTimeHint runs.
     */
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they return null and
        // the listener setup fails.
        setContentView(R.layout.activity_ne_lite_register);

        // Created before any listener is attached, so no click can reach a request with
        // apiInterface still null.
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);

        etname = findViewById(R.id.etname);
        nikename = findViewById(R.id.nikename);
        etEmail = findViewById(R.id.etEmail);
        referralcode = findViewById(R.id.referralcode);
        etPassord = findViewById(R.id.etPassord);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        etDob = findViewById(R.id.etDob);
        submit = findViewById(R.id.submit);


        // A fresh Calendar is built on each tap, so the picker reopens at the seven-years-back
        // date rather than at the previous pick.
        etDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so the inner OnDateSetListener can write the chosen date into
                // this same Calendar.
                final Calendar c = Calendar.getInstance();
                Date date = Calendar.getInstance().getTime();

                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy",
                        Locale.getDefault());
                // The year comes from formatting now as "yyyy" and parsing it back, giving the
                // plain year number used in the subtraction below.
                Integer currentYear = Integer.parseInt(formatter1.format(date));

                SimpleDateFormat formatter2 = new SimpleDateFormat("MM",
                        Locale.getDefault());
                // "MM" gives a two-digit month; for example "03" parses to 3, and the minus one
                // below turns it into Calendar's zero-based value 2 for March.
                String currentMonth = formatter2.format(date);

                SimpleDateFormat formatter3 = new SimpleDateFormat("dd",
                        Locale.getDefault());
                // When today is 29 February, the year seven back is odd and so never a leap year;
                // the lenient Calendar then rolls the set date to 1 March.
                String currentDay = formatter3.format(date);


                // Start (and cap) the picker at today's date seven years ago
                c.set(currentYear - 7, Integer.parseInt(currentMonth) - 1, Integer.parseInt(currentDay));

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(NeLiteRegisterActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            // DatePicker reports monthOfYear zero-based, the same as
                            // Calendar.MONTH, so it is stored without the minus-one step used
                            // above; picking March arrives as 2.
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Only year, month and day change; the time of day left from
                                // getInstance stays in c but the yyyy-MM-dd pattern drops it.
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                // This text is sent unchanged as the dob part, so the server
                                // receives the date of birth in yyyy-MM-dd form.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                                // Writing the date replaces the placeholder text, which is what
                                // lets submit's date-of-birth check pass.
                                etDob.setText(format.format(c.getTime()));
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                // Adding zero years leaves c at the seven-years-back date, so that date is what
                // the next line uses as the cap.
                c.add(Calendar.YEAR, 0);
                // The cap is read now, before the dialog shows, so later changes to c in onDateSet
                // do not move it. Because c kept the current clock time, the cap falls on that day
                // at the present time.
                dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
                dpd.show();
            }
        });


        click_to_login = findViewById(R.id.click_to_login);
        click_to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen is started without finish, so pressing back there returns to
                // this form.
                startActivity(new Intent(NeLiteRegisterActivity.this, LoginActivity.class));

            }
        });


        // Checks run in a fixed order and only the first failing one shows a toast, so the user
        // sees one message per tap. Referral code decides the branch: empty or six or more
        // characters send the request, while one to five characters only show a toast.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length checks do not trim, so a name of only spaces counts as filled in.
                if (etname.getText().length() == 0) {
                    Toast.makeText(NeLiteRegisterActivity.this, "Please enter full name", Toast.LENGTH_LONG).show();
                } else if (nikename.getText().length() == 0) {
                    Toast.makeText(NeLiteRegisterActivity.this, "Please enter username", Toast.LENGTH_LONG).show();
                } else if (etEmail.getText().length() == 0) {
                    Toast.makeText(NeLiteRegisterActivity.this, "Please enter email", Toast.LENGTH_LONG).show();
                } else if (etDob.getText().toString().equals("Date of birth*")) {
                    // Reached only while the date field still shows its placeholder text exactly.
                    Toast.makeText(NeLiteRegisterActivity.this, "Please select date of birth.", Toast.LENGTH_LONG).show();
                } else if (etPassord.getText().length() == 0) {
                    Toast.makeText(NeLiteRegisterActivity.this, "Please enter password", Toast.LENGTH_LONG).show();
                } else if (etConfirmPassword.getText().length() == 0) {
                    Toast.makeText(NeLiteRegisterActivity.this, "Please enter confirm password.", Toast.LENGTH_LONG).show();
                } else if (!etConfirmPassword.getText().toString().equals(etPassord.getText().toString())) {
                    // The comparison is exact and case-sensitive, so "Abc12" and "abc12" do not
                    // match.
                    Toast.makeText(NeLiteRegisterActivity.this, "Please check password and confirm password.", Toast.LENGTH_LONG).show();
                } else if ((referralcode.getText().length() == 0)) {

                    // Empty referral code lands here. length > 4 means at least five characters:
                    // "abcd" (4) gets the minimum-length toast, "abcde" (5) passes.
                    if (etPassord.getText().toString().length() > 4) {
                        // Validation and the email part built below both use the trimmed email.
                        if (BaseUrl.isValidEmailId(etEmail.getText().toString().trim()) == true) {

                            // The progress dialog is not cancelable, so it stays up until a
                            // callback dismisses it; no listener here closes it on the success of
                            // the checks alone.
                            pDialog = new SweetAlertDialog(NeLiteRegisterActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                            pDialog.setCancelable(false);
                            pDialog.show();
                            // Each field becomes its own text/plain part. The name is sent exactly
                            // as typed, without trimming.
                            RequestBody name = RequestBody.create(MediaType.parse("text/plain"),
                                    etname.getText().toString());

                            RequestBody email = RequestBody.create(MediaType.parse("text/plain"),
                                    etEmail.getText().toString().trim());
                            // Username is taken from the nikename view and is not trimmed, unlike
                            // the email.
                            RequestBody username = RequestBody.create(MediaType.parse("text/plain"),
                                    nikename.getText().toString());


                            // Fields this form does not collect (phone, device id and token,
                            // social ids, responce and responce_message) are sent as empty-text
                            // parts rather than left out.
                            RequestBody phone_number = RequestBody.create(MediaType.parse("text/plain"),
                                    "");
                            // Password is taken from the confirm field; the equality check above
                            // makes it the same text as etPassord.
                            RequestBody password = RequestBody.create(MediaType.parse("text/plain"),
                                    etConfirmPassword.getText().toString());
                            // login_by is fixed to "email" because this form only registers with
                            // email and password.
                            RequestBody login_by = RequestBody.create(MediaType.parse("text/plain"),
                                    "email");
                            RequestBody device_id = RequestBody.create(MediaType.parse("text/plain"),
                                    "");
                            RequestBody device_token = RequestBody.create(MediaType.parse("text/plain"),
                                    "");
                            // In this branch the referral view is empty, so refer_by goes out as
                            // an empty part.
                            RequestBody refer_by = RequestBody.create(MediaType.parse("text/plain"),
                                    referralcode.getText().toString());
                            RequestBody facebook_id = RequestBody.create(MediaType.parse("text/plain"),
                                    "");
                            RequestBody google_id = RequestBody.create(MediaType.parse("text/plain"),
                                    "");
                            RequestBody responce = RequestBody.create(MediaType.parse("text/plain"),
                                    "");
                            RequestBody responce_message = RequestBody.create(MediaType.parse("text/plain"),
                                    "");

                            // The date text is sent as shown, which the picker wrote in yyyy-MM-dd
                            // form.
                            RequestBody dob = RequestBody.create(MediaType.parse("text/plain"),
                                    etDob.getText().toString());


                            // device_type is sent only to this first endpoint; the fallback call
                            // below takes fourteen parts and has no platform part.
                            RequestBody device_type = RequestBody.create(MediaType.parse("text/plain"),
                                    "android");

                            // All fifteen arguments share the type RequestBody, so the compiler
                            // cannot catch a misordered pair. Here dob comes before
                            // responce_message and the platform part is last.
                            Call<ResponseSucess> call = apiInterface.neUserwithoutimage(name, email, phone_number,
                                    username, password, login_by,
                                    device_id, device_token, refer_by, facebook_id, google_id, responce, dob, responce_message, device_type);

                            // enqueue returns at once; Retrofit on Android delivers onResponse or
                            // onFailure on the main thread, which lets the callbacks show dialogs
                            // and toasts directly.
                            call.enqueue(new Callback<ResponseSucess>() {
                                @Override
                                public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                                    // Dismissing first means every outcome below, including a
                                    // caught exception, leaves the progress dialog closed.
                                    pDialog.dismiss();
                                    // The catch covers a null body on an HTTP success, which would
                                    // throw at getStatus; that exception is only printed, and the
                                    // user sees no message.
                                    try {
                                        // isSuccessful covers the HTTP 2xx range; the status
                                        // compared next is a separate field inside the response
                                        // body.
                                        if (response.isSuccessful()) {
                                            if (response.body().getStatus() == 200) {
                                                // On confirm, CLEAR_TASK with NEW_TASK clears the
                                                // task before LoginActivity starts, so back from
                                                // login does not return to this form; finish then
                                                // ends this activity.
                                                new SweetAlertDialog(NeLiteRegisterActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                                        .setTitleText("Success!")
                                                        .setContentText(response.body().getSuccessMessage())
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog) {


                                                                sDialog.dismissWithAnimation();
                                                                sDialog.dismiss();
                                                                startActivity(new Intent(NeLiteRegisterActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                                                                finish();
                                                            }
                                                        })
                                                        .show();
                                            } else if (response.body().getStatus() == 400) {
                                                // A body status of 400 shows the server's single
                                                // error_message string in the dialog.
                                                new SweetAlertDialog(NeLiteRegisterActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                        .setTitleText("Try again!")
                                                        .setContentText(response.body().getError_message())
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog) {


                                                                sDialog.dismissWithAnimation();
                                                                sDialog.dismiss();
                                                            }
                                                        })
                                                        .show();

                                            } else {
                                                // Any body status other than 200 or 400 ends here
                                                // with the connectivity message, even though the
                                                // server did answer.
                                                Toast.makeText(NeLiteRegisterActivity.this, "Please check your Internet Connection", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            // HTTP statuses outside 2xx also show the connectivity
                                            // message; the error body is not read.
                                            Toast.makeText(NeLiteRegisterActivity.this, "Please check  Internet Connection", Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                // Retrofit calls onFailure for I/O errors and also when the
                                // response cannot be converted to ResponseSucess, so both cases
                                // lead to the fallback request below.
                                @Override
                                public void onFailure(Call<ResponseSucess> call, Throwable t) {
                                    // Retry against the endpoint that returns field-level error messages
                                    RequestBody name1 = RequestBody.create(MediaType.parse("text/plain"),
                                            etname.getText().toString());

                                    // The parts are rebuilt by reading the views again rather than
                                    // reusing the first request's bodies; email is trimmed as
                                    // before.
                                    RequestBody email1 = RequestBody.create(MediaType.parse("text/plain"),
                                            etEmail.getText().toString().trim());
                                    RequestBody username1 = RequestBody.create(MediaType.parse("text/plain"),
                                            nikename.getText().toString());


                                    RequestBody phone_number1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");
                                    RequestBody password1 = RequestBody.create(MediaType.parse("text/plain"),
                                            etConfirmPassword.getText().toString());
                                    RequestBody login_by1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "email");
                                    RequestBody device_id1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");
                                    RequestBody device_token1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");
                                    RequestBody refer_by1 = RequestBody.create(MediaType.parse("text/plain"),
                                            referralcode.getText().toString());
                                    RequestBody facebook_id1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");
                                    RequestBody google_id1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");
                                    RequestBody responce1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");
                                    RequestBody responce_message1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");

                                    RequestBody dob1 = RequestBody.create(MediaType.parse("text/plain"),
                                            etDob.getText().toString());
                                    // The fallback endpoint takes the same fields in the same
                                    // order as the first call, minus the final platform part.
                                    Call<ResponseNewUser> call1 = apiInterface.neUserwithoutimageusername(name1, email1, phone_number1,
                                            username1, password1, login_by1,
                                            device_id1, device_token1, refer_by1, facebook_id1, google_id1, responce1, dob1, responce_message1);
                                    // Only a body status of 400 is treated as meaningful here; its
                                    // response type carries per-field error lists instead of one
                                    // message.
                                    call1.enqueue(new Callback<ResponseNewUser>() {
                                        @Override
                                        public void onResponse(Call<ResponseNewUser> call, Response<ResponseNewUser> response) {
                                            try {
                                                if (response.isSuccessful()) {
                                                    if (response.body().getStatus() == 400) {

                                                        // Shows the first username error. A missing
                                                        // errorMessage, a null username list or an empty one
                                                        // all throw before show is reached, passing control
                                                        // to the email fallback.
                                                        try {
                                                            new SweetAlertDialog(NeLiteRegisterActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                                    .setTitleText("Try again!")
                                                                    .setContentText(response.body().getErrorMessage().getUsername().get(0))
                                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                        @Override
                                                                        public void onClick(SweetAlertDialog sDialog) {


                                                                            sDialog.dismissWithAnimation();
                                                                            sDialog.dismiss();
                                                                        }
                                                                    })
                                                                    .show();

                                                        } catch (Exception e) {
                                                            // No username error present; show the email error instead
                                                            new SweetAlertDialog(NeLiteRegisterActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                                    .setTitleText("Try again!")
                                                                    .setContentText(response.body().getErrorMessage().getEmail().get(0))
                                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                        @Override
                                                                        public void onClick(SweetAlertDialog sDialog) {


                                                                            sDialog.dismissWithAnimation();
                                                                            sDialog.dismiss();
                                                                        }
                                                                    })
                                                                    .show();


                                                            // If the email lookup above also throws, that
                                                            // exception leaves this catch and reaches the outer
                                                            // one, so no dialog appears at all.
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        // Any other body status from the fallback, a 200
                                                        // included, ends with the connectivity toast.
                                                        Toast.makeText(NeLiteRegisterActivity.this, "Please check your Internet Connection", Toast.LENGTH_LONG).show();
                                                    }
                                                } else {
                                                    // Non-2xx HTTP from the fallback also gives the
                                                    // connectivity message.
                                                    Toast.makeText(NeLiteRegisterActivity.this, "Please check  Internet Connection", Toast.LENGTH_LONG).show();
                                                }
                                            } catch (Exception e) {
                                                // Catches a null body or a throw from the email
                                                // fallback; it is only printed.
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<ResponseNewUser> call, Throwable t) {
                                            // When the fallback request fails as well, this toast
                                            // is shown regardless of the error, and the dialog
                                            // dismiss is repeated.
                                            Toast.makeText(NeLiteRegisterActivity.this, "User all ready register!", Toast.LENGTH_LONG).show();
                                            pDialog.dismiss();
                                        }
                                    });

                                    // Runs right after enqueue, before the fallback answers, so
                                    // the progress dialog is already gone while the second request
                                    // is pending; the later dismiss in onFailure acts on a closed
                                    // dialog.
                                    pDialog.dismiss();
                                }
                            });
                        } else {

                            // Validation uses the trimmed email, so surrounding spaces do not
                            // cause this message.
                            Toast.makeText(NeLiteRegisterActivity.this, "Please enter valid email.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Shown for passwords of one to four characters; an empty one was caught
                        // earlier.
                        Toast.makeText(NeLiteRegisterActivity.this, "Please enter minimum 5 length password.", Toast.LENGTH_LONG).show();

                    }
                } else if ((referralcode.getText().length() >= 6)) {

                    // Referral codes of six or more characters take this branch, which repeats the
                    // empty-code flow step for step, with the typed code sent as refer_by.
                    if (etPassord.getText().toString().length() > 4) {
                        if (BaseUrl.isValidEmailId(etEmail.getText().toString().trim()) == true) {

                            // Same non-cancelable progress dialog as the other branch, stored in
                            // the shared field the callbacks dismiss.
                            pDialog = new SweetAlertDialog(NeLiteRegisterActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                            pDialog.setCancelable(false);
                            pDialog.show();
                            RequestBody name = RequestBody.create(MediaType.parse("text/plain"),
                                    etname.getText().toString());

                            // Trimmed, matching the value isValidEmailId just accepted.
                            RequestBody email = RequestBody.create(MediaType.parse("text/plain"),
                                    etEmail.getText().toString().trim());
                            RequestBody username = RequestBody.create(MediaType.parse("text/plain"),
                                    nikename.getText().toString());


                            RequestBody phone_number = RequestBody.create(MediaType.parse("text/plain"),
                                    "");
                            // Confirm field text, equal to the password after the earlier match
                            // check.
                            RequestBody password = RequestBody.create(MediaType.parse("text/plain"),
                                    etConfirmPassword.getText().toString());
                            RequestBody login_by = RequestBody.create(MediaType.parse("text/plain"),
                                    "email");
                            RequestBody device_id = RequestBody.create(MediaType.parse("text/plain"),
                                    "");
                            RequestBody device_token = RequestBody.create(MediaType.parse("text/plain"),
                                    "");
                            // The code is sent untrimmed, so trailing spaces count toward the
                            // six-character minimum and reach the server.
                            RequestBody refer_by = RequestBody.create(MediaType.parse("text/plain"),
                                    referralcode.getText().toString());
                            RequestBody facebook_id = RequestBody.create(MediaType.parse("text/plain"),
                                    "");
                            RequestBody google_id = RequestBody.create(MediaType.parse("text/plain"),
                                    "");
                            RequestBody responce = RequestBody.create(MediaType.parse("text/plain"),
                                    "");
                            RequestBody responce_message = RequestBody.create(MediaType.parse("text/plain"),
                                    "");

                            // The date part carries the picker's yyyy-MM-dd text unchanged.
                            RequestBody dob = RequestBody.create(MediaType.parse("text/plain"),
                                    etDob.getText().toString());


                            RequestBody device_type = RequestBody.create(MediaType.parse("text/plain"),
                                    "android");


                            // All fifteen arguments share the type RequestBody, so the compiler
                            // cannot catch a misordered pair. Here dob comes before
                            // responce_message and the platform part is last.
                            Call<ResponseSucess> call = apiInterface.neUserwithoutimage(name, email, phone_number,
                                    username, password, login_by,
                                    device_id, device_token, refer_by, facebook_id, google_id, responce, dob, responce_message, device_type);

                            // Handles results exactly as the empty-referral branch does: 200 opens
                            // login, 400 shows error_message, other statuses give the connectivity
                            // toast.
                            call.enqueue(new Callback<ResponseSucess>() {
                                @Override
                                public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                                    // Closed before any branch, so the success and error dialogs
                                    // never appear over the progress dialog.
                                    pDialog.dismiss();
                                    try {
                                        if (response.isSuccessful()) {
                                            // The body status field, not the HTTP code, picks
                                            // success or error here.
                                            if (response.body().getStatus() == 200) {
                                                new SweetAlertDialog(NeLiteRegisterActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                                        .setTitleText("Success!")
                                                        .setContentText(response.body().getSuccessMessage())
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog) {


                                                                sDialog.dismissWithAnimation();
                                                                sDialog.dismiss();
                                                                startActivity(new Intent(NeLiteRegisterActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                                                                finish();
                                                            }
                                                        })
                                                        .show();
                                            } else if (response.body().getStatus() == 400) {
                                                // Error dialog with the server's error_message text;
                                                // confirming only closes the dialog and leaves the
                                                // form as filled in.
                                                new SweetAlertDialog(NeLiteRegisterActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                        .setTitleText("Try again!")
                                                        .setContentText(response.body().getError_message())
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog) {


                                                                sDialog.dismissWithAnimation();
                                                                sDialog.dismiss();
                                                            }
                                                        })
                                                        .show();
                                            } else {
                                                Toast.makeText(NeLiteRegisterActivity.this, "Please check your Internet Connection", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            // Non-2xx HTTP status; the error body is not examined.
                                            Toast.makeText(NeLiteRegisterActivity.this, "Please check  Internet Connection", Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onFailure(Call<ResponseSucess> call, Throwable t) {
                                    // Logs the failure message at verbose level before the
                                    // fallback request; apart from this and the toast text below,
                                    // the branch matches the empty-referral one.
                                    Log.v("fskhfkshfs", "fskhfkshfs" + t.getMessage());

                                    // Retry against the endpoint that returns field-level error messages
                                    RequestBody name1 = RequestBody.create(MediaType.parse("text/plain"),
                                            etname.getText().toString());

                                    // Parts are rebuilt from the views in the same order as the
                                    // first request.
                                    RequestBody email1 = RequestBody.create(MediaType.parse("text/plain"),
                                            etEmail.getText().toString().trim());
                                    RequestBody username1 = RequestBody.create(MediaType.parse("text/plain"),
                                            nikename.getText().toString());


                                    RequestBody phone_number1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");
                                    RequestBody password1 = RequestBody.create(MediaType.parse("text/plain"),
                                            etConfirmPassword.getText().toString());
                                    RequestBody login_by1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "email");
                                    RequestBody device_id1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");
                                    RequestBody device_token1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");
                                    RequestBody refer_by1 = RequestBody.create(MediaType.parse("text/plain"),
                                            referralcode.getText().toString());
                                    RequestBody facebook_id1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");
                                    RequestBody google_id1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");
                                    RequestBody responce1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");
                                    RequestBody responce_message1 = RequestBody.create(MediaType.parse("text/plain"),
                                            "");

                                    // Same date text as the first attempt, as the views are read
                                    // again.
                                    RequestBody dob1 = RequestBody.create(MediaType.parse("text/plain"),
                                            etDob.getText().toString());
                                    // Fourteen parts, in the first call's order without
                                    // device_type.
                                    Call<ResponseNewUser> call1 = apiInterface.neUserwithoutimageusername(name1, email1, phone_number1,
                                            username1, password1, login_by1,
                                            device_id1, device_token1, refer_by1, facebook_id1, google_id1, responce1, dob1, responce_message1);
                                    call1.enqueue(new Callback<ResponseNewUser>() {
                                        @Override
                                        public void onResponse(Call<ResponseNewUser> call, Response<ResponseNewUser> response) {
                                            try {
                                                if (response.isSuccessful()) {
                                                    // Only a 400 body is read for field errors; other
                                                    // statuses fall to the connectivity toast.
                                                    if (response.body().getStatus() == 400) {
                                                        try {
                                                            // First username error; any null or empty list on
                                                            // the way throws into the email fallback below.
                                                            new SweetAlertDialog(NeLiteRegisterActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                                    .setTitleText("Try again!")
                                                                    .setContentText(response.body().getErrorMessage().getUsername().get(0))
                                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                        @Override
                                                                        public void onClick(SweetAlertDialog sDialog) {


                                                                            sDialog.dismissWithAnimation();
                                                                            sDialog.dismiss();
                                                                        }
                                                                    })
                                                                    .show();
                                                        } catch (Exception e) {
                                                            // No username error present; show the email error instead
                                                            new SweetAlertDialog(NeLiteRegisterActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                                    .setTitleText("Try again!")
                                                                    .setContentText(response.body().getErrorMessage().getEmail().get(0))
                                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                        @Override
                                                                        public void onClick(SweetAlertDialog sDialog) {


                                                                            sDialog.dismissWithAnimation();
                                                                            sDialog.dismiss();
                                                                        }
                                                                    })
                                                                    .show();
                                                            // Printed after the email dialog is shown; a throw
                                                            // from the email lookup itself escapes to the outer
                                                            // catch instead.
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        Toast.makeText(NeLiteRegisterActivity.this, "Please check your Internet Connection", Toast.LENGTH_LONG).show();
                                                    }
                                                } else {
                                                    Toast.makeText(NeLiteRegisterActivity.this, "Please check  Internet Connection", Toast.LENGTH_LONG).show();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<ResponseNewUser> call, Throwable t) {
                                            // Failure of the fallback request; the toast text
                                            // differs from the other branch's only in its suffix.
                                            Toast.makeText(NeLiteRegisterActivity.this, "User all ready register!1111", Toast.LENGTH_LONG).show();
                                            pDialog.dismiss();
                                        }
                                    });

                                    // Runs as soon as the fallback is enqueued, so the progress
                                    // dialog closes before its answer arrives.
                                    pDialog.dismiss();

                                }
                            });
                        } else {

                            Toast.makeText(NeLiteRegisterActivity.this, "Please enter valid email.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(NeLiteRegisterActivity.this, "Please enter minimum 5 length password.", Toast.LENGTH_LONG).show();

                    }
                } else {
                    // A referral code of one to five characters ends here: for example "ABC" (3)
                    // sends no request.
                    Toast.makeText(NeLiteRegisterActivity.this, "Please enter minimum 6 length referral code.", Toast.LENGTH_LONG).show();

                }
            }
        });

        // These icons are looked up after the submit listener is attached; their listeners only
        // change visibility and masking, so the order does not matter.
        eyeInVisible = findViewById(R.id.eyeInVisible);
        eyeVisible = findViewById(R.id.eyeVisible);
        eyeInVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eyeInVisible.setVisibility(View.GONE);
                eyeVisible.setVisibility(View.VISIBLE);
                // A null transformation method shows the password as plain text.
                etPassord.setTransformationMethod(null);
            }
        });
        eyeVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eyeInVisible.setVisibility(View.VISIBLE);
                eyeVisible.setVisibility(View.GONE);
                // A new PasswordTransformationMethod masks the text again with dots.
                etPassord.setTransformationMethod(new PasswordTransformationMethod());
            }
        });
        eyenewInVisible = findViewById(R.id.eyenewInVisible);
        eyenewVisible = findViewById(R.id.eyenewVisible);
        eyenewInVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eyenewInVisible.setVisibility(View.GONE);
                eyenewVisible.setVisibility(View.VISIBLE);
                // Same toggle as above, applied to the confirm field through its own icon pair.
                etConfirmPassword.setTransformationMethod(null);
            }
        });
        eyenewVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eyenewInVisible.setVisibility(View.VISIBLE);
                eyenewVisible.setVisibility(View.GONE);
                // Masks the confirm field again; each field's state is independent of the other's.
                etConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
            }
        });


    }


    /**
     * Posts a BuyHint record for user_id with fixed values; both callbacks are empty, so the
     * result, success or failure, is discarded. It uses apiInterface, so it only works after
     * onCreate has run.
     */
    public void firstTimeHint(String user_id) {

        RequestBody usetid1 = RequestBody.create(MediaType.parse("text/plain"),
                user_id);

        // Credit "5" is the same count the remark text states; debit and amount are both "0".
        RequestBody credit = RequestBody.create(MediaType.parse("text/plain"),
                "5");


        RequestBody debit = RequestBody.create(MediaType.parse("text/plain"),
                "0");


        RequestBody amount = RequestBody.create(MediaType.parse("text/plain"),
                "0");


        RequestBody platform = RequestBody.create(MediaType.parse("text/plain"),
                "android");

        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"),
                "5 Free hint for first time register");


        // Argument order is user id, credit, debit, amount, platform, remark; all are RequestBody,
        // so a swap would still compile.
        Call<BuyHint> call = apiInterface.BuyHint(usetid1, credit, debit, amount, platform, remark);
        call.enqueue(new Callback<BuyHint>() {
            @Override
            public void onResponse(Call<BuyHint> call, Response<BuyHint> response) {

            }

            @Override
            public void onFailure(Call<BuyHint> call, Throwable t) {

            }
        });

    }

    /**
     * finish is called before handing off to the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
