/*
 * Shows and edits the signed-in user's profile. onCreate wires the views, loads the profile from
 * the server into the fields, and attaches handlers for the country picker, the birth-date picker,
 * the photo crop, the settings dialog and submit. Submitting checks the fields in a fixed order
 * and sends them as multipart text parts. A new photo takes a separate path through CropImage,
 * onActivityResult and UpdateProfilePhoto, which uploads it and then reloads the profile. The
 * country list is fetched on each tap of the country field and shown in proDialog, which
 * ShowAlertDialogWithListview must build before setAdapter fills its list.
 */
package com.brinolio.brinolio.profile;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brinolio.brinolio.Model.UpdateProfileResponse;
import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.adapter.CountryCityStateAdapter;
import com.brinolio.brinolio.game.BackgroundSoundService;
import com.brinolio.brinolio.model.CCityStateModelResponse;
import com.brinolio.brinolio.model.EditProfileResponseSucess;
import com.brinolio.brinolio.model.Profile;
import com.brinolio.brinolio.other.FeedbackActivity;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every view, dialog and network handle is a field set in onCreate or by a helper, so the
 * anonymous callbacks and the helper methods share one set of references. Anything a callback
 * touches must be assigned before that callback can fire.
 */
public class EditProfileActivity extends AppCompatActivity {
    CircleImageView user_icon;
    RecyclerView search_recycle;
    ImageView dateofbirth, exit, setting;
    TextView etDob, country;
    ApiInterface apiInterface;
    /**
     * etname, etEmail and referralcode are made read-only in onCreate. nikename is also read-only
     * for guests. The other EditTexts stay editable and are read back on submit.
     */
    EditText etname, nikename, etEmail, referralcode, state, city, bio;
    String strcounty;
    /**
     * The country-list dialog. ShowAlertDialogWithListview creates a new one on each tap of the
     * country field. CountryCityState and the dialog's close button dismiss whichever instance was
     * assigned last.
     */
    Dialog proDialog;
    /**
     * Replaced with a new adapter on every setAdapter call; no earlier instance is kept.
     */
    CountryCityStateAdapter countryCityStateAdapter;
    /**
     * Cropped photo chosen in onActivityResult and read by UpdateProfilePhoto, which skips the
     * upload while it is null.
     */
    File imgFile;
    /**
     * Opened once in onCreate under MyPREFERENCES. Keys read here are user_id and withoutregister.
     * Keys written by the settings dialog are background, setting_onoff and background_music, each
     * stored as the string "1" or "0".
     */
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Progress dialog created by the submit handler. Because it is not cancelable, the update
     * callbacks are what dismiss it.
     */
    SweetAlertDialog pDialog;
    Button submit;
    String  str;
    private int mYear, mMonth, mDay, mHour, mMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // One Retrofit-backed ApiInterface is built here and reused by every request in this
        // activity: countries, profile load, profile update and photo upload.
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        // MODE_PRIVATE keeps the file to this app. Every read below uses "" as the default, so a
        // missing user_id is sent as an empty string.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        user_icon = findViewById(R.id.user_icon);
        etname = findViewById(R.id.etname);
        nikename = findViewById(R.id.nikename);
        etEmail = findViewById(R.id.etEmail);
        referralcode = findViewById(R.id.referralcode);
        etDob = findViewById(R.id.etDob);
        submit = findViewById(R.id.submit);
        country = findViewById(R.id.country);
        state = findViewById(R.id.state);
        city = findViewById(R.id.city);
        bio = findViewById(R.id.bio);
        // A null KeyListener stops typing while still letting the field show the text set from the
        // profile response.
        etname.setKeyListener(null);
        etEmail.setKeyListener(null);
        referralcode.setKeyListener(null);
        dateofbirth = findViewById(R.id.dateofbirth);

        // Guest users cannot change their user name
        if (sharedpreferences.getString("withoutregister", "").equals("1")) {
            nikename.setKeyListener(null);
        }

        // The dialog is shown before the request is sent. The callback's setAdapter writes into
        // search_recycle, which only exists once ShowAlertDialogWithListview has run.
        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowAlertDialogWithListview();
                // Asynchronous Retrofit call; the callback runs later on the main thread, so the
                // dialog is already on screen when results arrive.
                apiInterface.getCountries().enqueue(new Callback<CCityStateModelResponse>() {
                    @Override
                    public void onResponse(Call<CCityStateModelResponse> call, Response<CCityStateModelResponse> response) {

                        try {
                            if (response.body() != null) {
                                // Success is judged by the status field inside the JSON body, not
                                // the HTTP code. A null body or a non-200 status leaves the dialog
                                // open with an empty list.
                                if (response.body().getStatus() == 200) {
                                    ArrayList<CCityStateModelResponse.Datum> dataArrayList = new ArrayList<>();
                                    if (response.body() != null) {
                                        if (response.body().getData() != null) {
                                            // Copies each country from the response into
                                            // dataArrayList. When the loop finishes, the adapter
                                            // holds every entry in server order.
                                            for (int i = 0; i < response.body().getData().size(); i++) {
                                                dataArrayList.add(response.body().getData().get(i));
                                                setAdapter(dataArrayList);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<CCityStateModelResponse> call, Throwable t) {

                    }

                });
            }
        });

        exit = findViewById(R.id.exit);
        setting = findViewById(R.id.setting);

        // Starts the home screen without calling finish, so this activity stays on the back stack
        // under it.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EditProfileActivity.this, NeLiteHomeActivity.class));

            }
        });

        // Opens the settings dialog built in SettingIcon; it does not affect the profile fields.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               SettingIcon();
            }
        });

        dateofbirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Latest selectable birth date is seven years before today
                final Calendar calendar = Calendar.getInstance();
                Date date = Calendar.getInstance().getTime();
                // Year, month and day are taken from today's date by formatting and parsing them
                // back as integers. With today as year Y, month M and day D, the calendar below
                // becomes Y-7, month index M-1, day D.
                Integer currentYear = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.getDefault()).format(date));
                Integer maximum_age = currentYear - 7;
                String currentMonth = new SimpleDateFormat("MM", Locale.getDefault()).format(date);
                String currentday = new SimpleDateFormat("dd", Locale.getDefault()).format(date);
                // Calendar months are zero-based, hence the minus one. The time of day from
                // getInstance is kept, so the max date below falls at the current clock time seven
                // years back.
                calendar.set(maximum_age, Integer.parseInt(currentMonth) - 1, Integer.parseInt(currentday));

                final DatePickerDialog mDatePicker;
                // The picker opens on the latest allowed date. onDateSet overwrites the same
                // calendar and writes the choice into etDob as yyyy-MM-dd, the format the update
                // request sends.
                mDatePicker = new DatePickerDialog(EditProfileActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


                        etDob.setText(format.format(calendar.getTime()));

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.YEAR, 0);
                // setMaxDate receives a millisecond value taken at this point. onDateSet's later
                // changes to the calendar therefore do not move the limit.
                mDatePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                mDatePicker.show();
            }
        });


        // Same picker as the calendar icon, with the same seven-year limit. Tapping either the
        // date text or the icon gives identical behavior.
        etDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar calendar = Calendar.getInstance();
                Date date = Calendar.getInstance().getTime();
                Integer currentYear = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.getDefault()).format(date));
                Integer maximum_age = currentYear - 7;
                String currentMonth = new SimpleDateFormat("MM", Locale.getDefault()).format(date);
                String currentday = new SimpleDateFormat("dd", Locale.getDefault()).format(date);
                calendar.set(maximum_age, Integer.parseInt(currentMonth) - 1, Integer.parseInt(currentday));

                final DatePickerDialog mDatePicker;
                mDatePicker = new DatePickerDialog(EditProfileActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


                        etDob.setText(format.format(calendar.getTime()));

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.YEAR, 0);
                mDatePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());

                mDatePicker.show();

            }
        });


        // Checks run in a fixed order, and only the first failing one shows a toast; nothing is
        // sent until every check passes. Town (city) is checked before county or state.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (etname.getText().length() == 0) {
                    Toast.makeText(EditProfileActivity.this, "Please enter name", Toast.LENGTH_LONG).show();
                } else if (nikename.getText().length() == 0) {
                    Toast.makeText(EditProfileActivity.this, "Please enter user name", Toast.LENGTH_LONG).show();
                } else if (etEmail.getText().length() == 0) {
                    Toast.makeText(EditProfileActivity.this, "Please enter email", Toast.LENGTH_LONG).show();
                } else if (etDob.getText().toString().equals("Date of birth*")) {
                    Toast.makeText(EditProfileActivity.this, "Please select date of birth.", Toast.LENGTH_LONG).show();
                } else if (country.getText().toString().length() == 0) {
                    Toast.makeText(EditProfileActivity.this, "Select country.", Toast.LENGTH_LONG).show();
                } else if (city.getText().toString().length() == 0) {
                    Toast.makeText(EditProfileActivity.this, "Please enter Town.", Toast.LENGTH_LONG).show();
                } else if (state.getText().toString().length() == 0) {
                    Toast.makeText(EditProfileActivity.this, "Please enter County/State/Province.", Toast.LENGTH_LONG).show();
                } else {


                    imgFile= new File("");

                    // Shown before the request and kept non-cancelable, so the user cannot
                    // resubmit while the update is in flight.
                    pDialog = new SweetAlertDialog(EditProfileActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setCancelable(false);
                    pDialog.show();

                    // Each field is wrapped as a text/plain part for the multipart updateProfile
                    // call. The order of arguments below must match the ApiInterface method's
                    // parameter order.
                    RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), sharedpreferences.getString("user_id", ""));

                    RequestBody name = RequestBody.create(MediaType.parse("text/plain"), etname.getText().toString());

                    RequestBody username = RequestBody.create(MediaType.parse("text/plain"), nikename.getText().toString());

                    RequestBody number = RequestBody.create(MediaType.parse("text/plain"), "0000000000");

                    RequestBody refralcode = RequestBody.create(MediaType.parse("text/plain"), bio.getText().toString());

                    RequestBody dob = RequestBody.create(MediaType.parse("text/plain"), etDob.getText().toString());

                    RequestBody country_name = RequestBody.create(MediaType.parse("text/plain"), country.getText().toString());

                    RequestBody city_name = RequestBody.create(MediaType.parse("text/plain"), city.getText().toString());
                    RequestBody state_name = RequestBody.create(MediaType.parse("text/plain"), state.getText().toString());

                    // The last argument, the image part, is null, so this request sends text
                    // fields only. Photo changes go through UpdateProfilePhoto instead.
                    apiInterface.updateProfile(user_id, name, username, number, refralcode, dob, country_name, city_name, state_name, null).enqueue(new Callback<UpdateProfileResponse>() {
                        @Override
                        public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                            try {
                                // isSuccessful covers HTTP 2xx. Inside it, the body's status field
                                // decides between the success dialog and the error message.
                                if (response.isSuccessful()) {
                                    if (response.body().getStatus() == 200) {
                                        pDialog.dismiss();

                                        // Confirming opens the home screen and finishes this
                                        // activity, so pressing back there does not return to the
                                        // edit form.
                                        new SweetAlertDialog(EditProfileActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("Success!")
                                                .setContentText(response.body().getSuccessMessage())
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.dismissWithAnimation();
                                                        sDialog.dismiss();

                                                        startActivity(new Intent(EditProfileActivity.this, NeLiteHomeActivity.class));
                                                        finish();

                                                    }
                                                })
                                                .show();

                                    } else if (response.code() == 400) {
                                        pDialog.dismiss();
                                        new SweetAlertDialog(EditProfileActivity.this, SweetAlertDialog.ERROR_TYPE)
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
                                        // A 2xx reply whose body status is not 200 shows the
                                        // server's error_message and leaves the form as it was for
                                        // another attempt.
                                        pDialog.dismiss();

                                        new SweetAlertDialog(EditProfileActivity.this, SweetAlertDialog.ERROR_TYPE)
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

                                    }
                                } else {
                                    // Any non-2xx HTTP code lands here. The progress dialog is
                                    // dismissed and a connectivity toast is shown.
                                    pDialog.dismiss();
                                    Toast.makeText(EditProfileActivity.this, "Please check  Internet Connection", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                            Toast.makeText(EditProfileActivity.this, "User all ready register!", Toast.LENGTH_LONG).show();
                            pDialog.dismiss();

                        }
                    });

                }

            }

        });

        // Initial profile load, keyed by "id" with the stored user_id. The fields stay at their
        // layout defaults until this reply arrives.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", sharedpreferences.getString("user_id", ""));
        apiInterface.getProfile(stringStringMap).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {

                            // For guests, the device id replaces both name fields instead of the
                            // server values. The remaining fields are still filled from the
                            // response below.
                            if (sharedpreferences.getString("withoutregister", "").equals("1")) {

                                // Guest users are named after the first characters of the device id
                                String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID).substring(0, 8);
                                Log.v("fsfsfs", "fsfsfs" + android_id);
                                nikename.setText(android_id);
                                etname.setText(android_id);

                            } else {

                                nikename.setText(response.body().getData().getUsername());
                                etname.setText(response.body().getData().getName());
                            }


                            // referralcode is always cleared rather than filled from the response.
                            etEmail.setText(response.body().getData().getEmail());
                            etDob.setText(response.body().getData().getDob());
                            referralcode.setText("");
                            country.setText(response.body().getData().getCountry());
                            city.setText(response.body().getData().getCity());
                            state.setText(response.body().getData().getState());
                            bio.setText(response.body().getData().getBio());

                            // Without a social image, the URL is joined from imagePath and the
                            // file name. For example, imagePath "P" and image "a.jpg" load
                            // "P/a.jpg". profilephoto is shown while loading and if loading fails.
                            if (response.body().getData().getSocialImage() == null) {
                                Picasso.with(EditProfileActivity.this).load(response.body().getImagePath() + "/" + response.body().getData().getImage())
                                        .placeholder(R.drawable.profilephoto)
                                        .error(R.drawable.profilephoto)
                                        .into(user_icon);

                            } else {
                                Picasso.with(EditProfileActivity.this).load(response.body().getData().getSocialImage())
                                        .placeholder(R.drawable.profilephoto)
                                        .error(R.drawable.profilephoto)
                                        .into(user_icon);
                            }


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {

            }
        });


        // Opens the crop screen with guidelines shown. The result comes back through
        // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(EditProfileActivity.this);
            }
        });

    }


    /**
     * Handles only the crop request code. A successful crop stores the file in imgFile and uploads
     * it at once, provided the file exists on disk.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                // The cropped image's URI path becomes the file that UpdateProfilePhoto reads.
                imgFile = new File(result.getUri().getPath());
                if (imgFile.exists()) {

                    BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    UpdateProfilePhoto();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();

                Log.v("fslfslfslf", "fslfjslfjslf" + error);

            }
        }
    }

    /**
     * Uploads imgFile as the multipart part "image" together with the user id. After a status of
     * 200, it reloads the profile so the new photo URL is shown. It does nothing while imgFile is
     * null.
     */
    public void UpdateProfilePhoto() {
        Log.v("fslfslfslf", "fslfjslfjslf" + imgFile);
        Log.v("fslfslfslf", "fslfjslfjslf" + sharedpreferences.getString("user_id", ""));
        if (imgFile != null) {
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("image", imgFile.getName(), RequestBody.create(MediaType.parse("image/*"), imgFile));
            RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), sharedpreferences.getString("user_id", ""));
            apiInterface.updateProfileImage(uid, fileToUpload).enqueue(new Callback<EditProfileResponseSucess>() {
                @Override
                public void onResponse(Call<EditProfileResponseSucess> call, Response<EditProfileResponseSucess> response) {
                    try {
                        // A null body makes this line throw. The catch then shows the "Try again!"
                        // dialog.
                        if (response.body().getStatus() == 200) {

                            // Reload the profile so the new photo is shown
                            Map<String, String> stringStringMap = new HashMap<>();
                            stringStringMap.put("id", sharedpreferences.getString("user_id", ""));
                            // Refreshes every field, unlike onCreate's load, which has no guest
                            // branch, so nikename and etname take the server's values even for
                            // guests.
                            apiInterface.getProfile(stringStringMap).enqueue(new Callback<Profile>() {
                                @Override
                                public void onResponse(Call<Profile> call, Response<Profile> response) {

                                    try {
                                        if (response.body() != null) {
                                            if (response.body().getStatus() == 200) {

                                                nikename.setText(response.body().getData().getUsername());
                                                etname.setText(response.body().getData().getName());
                                                etEmail.setText(response.body().getData().getEmail());
                                                etDob.setText(response.body().getData().getDob());
                                                referralcode.setText("");
                                                country.setText(response.body().getData().getCountry());
                                                city.setText(response.body().getData().getCity());
                                                state.setText(response.body().getData().getState());
                                                bio.setText(response.body().getData().getBio());

                                                if (response.body().getData().getSocialImage() == null) {

                                                    Picasso.with(EditProfileActivity.this).load(response.body().getImagePath() + "/" + response.body().getData().getImage())
                                                            .placeholder(R.drawable.profilephoto)
                                                            .error(R.drawable.profilephoto)
                                                            .into(user_icon);

                                                } else {
                                                    Picasso.with(EditProfileActivity.this).load(response.body().getData().getSocialImage())
                                                            .placeholder(R.drawable.profilephoto)
                                                            .error(R.drawable.profilephoto)
                                                            .into(user_icon);
                                                }


                                            }


                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Profile> call, Throwable t) {

                                }
                            });

                            // Shown right after the reload is enqueued, so the success dialog can
                            // appear before the refreshed photo does.
                            new SweetAlertDialog(EditProfileActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("Success!")
                                    .setContentText(response.body().getSuccessMessage())
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();

                        } else if (response.code() == 400) {
                            pDialog.dismiss();
                            new SweetAlertDialog(EditProfileActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops!")
                                    .setContentText(response.body().getError_message())
                                    .show();

                        } else {
                            pDialog.dismiss();
                            Toast.makeText(EditProfileActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        new SweetAlertDialog(EditProfileActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Try again!")
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<EditProfileResponseSucess> call, Throwable t) {
                    Log.v("fslfslfslf", "fslfjslfjslf" + t.getMessage());
                }
            });
        }
    }

    /**
     * Builds the settings dialog. Each setting is a pair of images where one is visible at a time;
     * a tap swaps them and stores "1" or "0" under that setting's preference key. apply writes the
     * value asynchronously.
     */
    public void SettingIcon() {
        try {
            final Dialog dialog = new Dialog(EditProfileActivity.this);
            dialog.setContentView(R.layout.game_setting_page_layout);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // This view, with the same id as the activity's settings icon but inside the dialog,
            // is the dialog's only close control.
            ImageView imageView = dialog.findViewById(R.id.setting);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();


                }
            });

            LinearLayout feedbak = dialog.findViewById(R.id.feedbak);

            // Opens feedback on top of this activity; the settings dialog stays open beneath it.
            feedbak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(EditProfileActivity.this, FeedbackActivity.class));
                }
            });


            final ImageView soundon = dialog.findViewById(R.id.soundon);
            final ImageView soundoff11 = dialog.findViewById(R.id.soundoff);

            // "1" under background shows soundon. Any other value, including a missing key, shows
            // soundoff.
            if (sharedpreferences.getString("background", "").equals("1")) {
                soundon.setVisibility(View.VISIBLE);
            } else {
                soundoff11.setVisibility(View.VISIBLE);

            }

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

            final ImageView notificationon = dialog.findViewById(R.id.notificationon);
            final ImageView notificationoff11 = dialog.findViewById(R.id.notificationoff);

            // The mapping here is reversed from the other two pairs. "1" under setting_onoff shows
            // notificationoff, and tapping notificationon is what stores "1".
            if (sharedpreferences.getString("setting_onoff", "").equals("1")) {
                notificationoff11.setVisibility(View.VISIBLE);
            } else {
                notificationon.setVisibility(View.VISIBLE);

            }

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

            final ImageView musicon = dialog.findViewById(R.id.musicon);
            final ImageView musicoff11 = dialog.findViewById(R.id.musicoff);

            if (sharedpreferences.getString("background_music", "").equals("1")) {
                musicon.setVisibility(View.VISIBLE);
            } else {
                musicoff11.setVisibility(View.VISIBLE);

            }

            // Besides storing the flag, the music toggles stop or start BackgroundSoundService
            // right away, so the change takes effect without a restart.
            musicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    musicon.setVisibility(View.GONE);
                    musicoff11.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music", "0");
                    editor.apply();

                    Intent intent = new Intent(EditProfileActivity.this, BackgroundSoundService.class);
                    stopService(intent);
                }
            });

            musicoff11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    musicon.setVisibility(View.VISIBLE);
                    musicoff11.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music", "1");
                    editor.apply();
                    Intent intent = new Intent(EditProfileActivity.this, BackgroundSoundService.class);
                    startService(intent);
                }
            });

            // Made non-cancelable after show, so back and outside taps do not close it; only the
            // close image dismisses the dialog.
            dialog.show();
            dialog.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Finishes this screen before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    /**
     * Creates a new country dialog on each call and stores it in proDialog. It also stores the
     * dialog's list in search_recycle for setAdapter to fill. The dialog is shown empty until the
     * country request returns.
     */
    public void ShowAlertDialogWithListview() {
        proDialog = new Dialog(EditProfileActivity.this);
        proDialog.setContentView(R.layout.feedback_dialog);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(proDialog.getWindow().getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        proDialog.getWindow().setAttributes(params);
        proDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ((TextView) proDialog.findViewById(R.id.title)).setText("Country List");

        search_recycle = proDialog.findViewById(R.id.search_recycle);

        proDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proDialog.dismiss();
            }
        });

        proDialog.show();


    }

    /**
     * Attaches a new adapter over dataList with a vertical LinearLayoutManager. search_recycle
     * must already have been set by ShowAlertDialogWithListview, or these calls throw on null. The
     * activity is passed both as context and as the adapter's second argument.
     */
    private void setAdapter(ArrayList<CCityStateModelResponse.Datum> dataList) {
        countryCityStateAdapter = new CountryCityStateAdapter(this, dataList, this, true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        search_recycle.setLayoutManager(mLayoutManager);
        search_recycle.setItemAnimator(new DefaultItemAnimator());
        search_recycle.setAdapter(countryCityStateAdapter);
        countryCityStateAdapter.notifyDataSetChanged();
    }

    /**
     * Puts countryName into the country field and closes the country dialog. proDialog must already
     * have been set by ShowAlertDialogWithListview.
     */
    public void CountryCityState(String id, String countryName) {
        country.setText(countryName);
        proDialog.dismiss();

    }
}
