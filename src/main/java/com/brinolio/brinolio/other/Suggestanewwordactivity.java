/*
 * Lets a signed-in user send a word with its definition to the server, and opens a settings dialog
 * for sound, notification and music flags. Three buttons each check the two text fields, show a
 * progress dialog the user cannot cancel, build the same five-field map and enqueue
 * addSuggestedWord. Only submit also rejects words shorter than four characters. The user id and
 * all settings flags live in the shared preferences file named by MyPREFERENCES, so any screen
 * that reads the same file sees the changes made here. Each Retrofit callback dismisses the
 * progress dialog, then either clears both fields or keeps them.
 */
package com.brinolio.brinolio.other;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brinolio.brinolio.Model.WordLostWithDefination;
import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.game.BackgroundSoundService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views and the API proxy are bound once in onCreate, and every listener captures them, so each
 * field is assigned before any click can arrive.
 */
public class Suggestanewwordactivity extends AppCompatActivity {
    EditText word, defination;
    ImageView exit, setting;
    Button submit, changemening, removeword;
    ApiInterface apiInterface;
    /**
     * Name of the preferences file. The user_id and the settings flags are read from and written
     * to this file only.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestanewwordactivity);
        // One API proxy is created per activity instance and shared by the three send buttons.
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        // MODE_PRIVATE keeps the file readable only by this app. Values written with apply()
        // elsewhere in this class land in this same file.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        word = findViewById(R.id.enterword);
        defination = findViewById(R.id.defination);
        exit = findViewById(R.id.exit);
        setting = findViewById(R.id.setting);
        submit = findViewById(R.id.submit);
        changemening = findViewById(R.id.changemening);
        removeword = findViewById(R.id.removeword);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the home screen as a new task, clearing the back stack.
                startActivity(new Intent(Suggestanewwordactivity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingIcon();
            }
        });
        removeword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, so with both fields empty only the word prompt shows.
                // This path has no minimum word length, so a one-letter word is sent.
                if (word.getText().toString().length() == 0) {
                    Toast.makeText(Suggestanewwordactivity.this, "Enter word", Toast.LENGTH_LONG).show();
                } else if (defination.getText().toString().length() == 0) {
                    Toast.makeText(Suggestanewwordactivity.this, "Enter defination", Toast.LENGTH_LONG).show();
                } else {
                    final SweetAlertDialog pDialog = new SweetAlertDialog(Suggestanewwordactivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    // Because it cannot be cancelled, the dialog blocks further taps while the
                    // request is in flight. Only the callbacks below dismiss it.
                    pDialog.setCancelable(false);
                    pDialog.show();
                    // Synonym and example are always sent as empty strings. The user_id falls back
                    // to an empty string when no id has been stored.
                    Map<String, String> jsonParams = new HashMap<String, String>();
                    jsonParams.put("user_id", sharedpreferences.getString("user_id", ""));
                    jsonParams.put("word", word.getText().toString());
                    jsonParams.put("definition", defination.getText().toString());
                    jsonParams.put("synonym", "");
                    jsonParams.put("example", "");


                    // enqueue runs the request off the main thread. On Android, Retrofit delivers
                    // the callbacks on the main thread, which lets them touch the views and show
                    // toasts directly.
                    apiInterface.addSuggestedWord(jsonParams).enqueue(new Callback<WordLostWithDefination>() {
                        @Override
                        public void onResponse(Call<WordLostWithDefination> call, Response<WordLostWithDefination> response) {
                            // Only a body with status 200 counts as sent. An HTTP error has no
                            // body, and the inputs are then kept for another try.
                            pDialog.dismiss();
                            if (response.body() != null && response.body().getStatus() == 200) {
                                Toast.makeText(Suggestanewwordactivity.this, "Your suggestion has been sent - thank you", Toast.LENGTH_LONG).show();
                                word.getText().clear();
                                defination.getText().clear();
                            } else {
                                Toast.makeText(Suggestanewwordactivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<WordLostWithDefination> call, Throwable t) {
                            // The inputs are kept so that the user can send them again.
                            pDialog.dismiss();
                            // A failure here means no response arrived at all, for example no
                            // network or a timeout. It shows the same text as a bad status in
                            // onResponse.
                            Toast.makeText(Suggestanewwordactivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();

                        }
                    });

                }
            }
        });
        // Sends exactly the same request to addSuggestedWord as the other two buttons, with the
        // same checks as removeword. Only the capitalisation of the success text differs from
        // removeword.
        changemening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (word.getText().toString().length() == 0) {
                    Toast.makeText(Suggestanewwordactivity.this, "Enter word", Toast.LENGTH_LONG).show();
                } else if (defination.getText().toString().length() == 0) {
                    Toast.makeText(Suggestanewwordactivity.this, "Enter defination", Toast.LENGTH_LONG).show();
                } else {
                    // Each click builds a fresh progress dialog, and only this request's callbacks
                    // close it.
                    final SweetAlertDialog pDialog = new SweetAlertDialog(Suggestanewwordactivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setCancelable(false);
                    pDialog.show();
                    Map<String, String> jsonParams = new HashMap<String, String>();
                    jsonParams.put("user_id", sharedpreferences.getString("user_id", ""));
                    jsonParams.put("word", word.getText().toString());
                    jsonParams.put("definition", defination.getText().toString());
                    jsonParams.put("synonym", "");
                    jsonParams.put("example", "");
                    apiInterface.addSuggestedWord(jsonParams).enqueue(new Callback<WordLostWithDefination>() {
                        @Override
                        public void onResponse(Call<WordLostWithDefination> call, Response<WordLostWithDefination> response) {
                            pDialog.dismiss();
                            // A non-null body with any other status, such as 400, shows the same
                            // connection message as a network failure, and both fields keep their
                            // text.
                            if (response.body() != null && response.body().getStatus() == 200) {
                                Toast.makeText(Suggestanewwordactivity.this, "your suggestion has been sent - thank you", Toast.LENGTH_LONG).show();
                                word.getText().clear();
                                defination.getText().clear();
                            } else {
                                Toast.makeText(Suggestanewwordactivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<WordLostWithDefination> call, Throwable t) {
                            // Dismisses before the toast so the screen is usable again and the
                            // kept text can be sent once more.
                            pDialog.dismiss();
                            Toast.makeText(Suggestanewwordactivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();

                        }
                    });

                }
            }
        });
        // Same request as the other buttons, plus a minimum word length.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Worked example: "cat" has 3 characters and stops at the second check, while
                // "cats" passes. Length counts every character, including spaces, so "ab  " also
                // passes.
                if (word.getText().toString().length() == 0) {
                    Toast.makeText(Suggestanewwordactivity.this, "Enter word", Toast.LENGTH_LONG).show();
                } else if (word.getText().toString().length() < 4) {
                    Toast.makeText(Suggestanewwordactivity.this, "Don\u2019t allow the save words less than four char.", Toast.LENGTH_LONG).show();
                } else if (defination.getText().toString().length() == 0) {
                    Toast.makeText(Suggestanewwordactivity.this, "Enter defination", Toast.LENGTH_LONG).show();
                } else {
                    final SweetAlertDialog pDialog = new SweetAlertDialog(Suggestanewwordactivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setCancelable(false);
                    pDialog.show();
                    Map<String, String> jsonParams = new HashMap<String, String>();
                    jsonParams.put("user_id", sharedpreferences.getString("user_id", ""));
                    jsonParams.put("word", word.getText().toString());
                    jsonParams.put("definition", defination.getText().toString());
                    jsonParams.put("synonym", "");
                    jsonParams.put("example", "");
                    // Same callback contract as the other buttons: only a body with status 200
                    // clears the fields.
                    apiInterface.addSuggestedWord(jsonParams).enqueue(new Callback<WordLostWithDefination>() {
                        @Override
                        public void onResponse(Call<WordLostWithDefination> call, Response<WordLostWithDefination> response) {
                            pDialog.dismiss();
                            if (response.body() != null && response.body().getStatus() == 200) {
                                Toast.makeText(Suggestanewwordactivity.this, "your suggestion has been sent - thank you", Toast.LENGTH_LONG).show();
                                word.getText().clear();
                                defination.getText().clear();
                            } else {
                                Toast.makeText(Suggestanewwordactivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<WordLostWithDefination> call, Throwable t) {
                            // The inputs stay in place, so a second tap resends them.
                            pDialog.dismiss();
                            Toast.makeText(Suggestanewwordactivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();

                        }
                    });

                }

            }
        });

    }

    /**
     * Builds and shows a full-width settings dialog over this screen. Each setting has an on icon
     * and an off icon. The stored preference picks which icon is made visible, and each click
     * swaps the two icons and writes the new value with apply(), which saves without blocking the
     * click.
     */
    public void SettingIcon() {
        try {
            final Dialog dialog = new Dialog(Suggestanewwordactivity.this);
            dialog.setContentView(R.layout.game_setting_page_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the window's current attributes first so that only width and height change.
            // The transparent background then removes the window's default backdrop behind the
            // layout.
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // The close icon inside the dialog layout uses the id setting. The lookup runs on the
            // dialog, so it finds that icon and not the activity's own settings icon.
            ImageView closedilog = dialog.findViewById(R.id.setting);
            closedilog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            LinearLayout feedbak = dialog.findViewById(R.id.feedbak);
            // Opens feedback on top of this screen.
            feedbak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is not dismissed here, so it is still showing when the user comes
                    // back from FeedbackActivity.
                    startActivity(new Intent(Suggestanewwordactivity.this, FeedbackActivity.class));
                }
            });


//setting icon layout
//            for sound

            final ImageView soundon = dialog.findViewById(R.id.soundon);
            final ImageView soundoff11 = dialog.findViewById(R.id.soundoff);
            // Any value other than "1", including the empty default for a missing key, shows the
            // off icon.
            if (sharedpreferences.getString("background", "").equals("1")) {
                soundon.setVisibility(View.VISIBLE);
            } else {
                soundoff11.setVisibility(View.VISIBLE);
            }
            soundon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundoff11.setVisibility(View.VISIBLE);
                    soundon.setVisibility(View.GONE);
                    // For sound, this screen only records the flag. No service is started or
                    // stopped here.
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

//            for notification
            final ImageView notificationon = dialog.findViewById(R.id.notificationon);
            final ImageView notificationoff11 = dialog.findViewById(R.id.notificationoff);
            // Here "1" shows the off icon and a missing key shows the on icon, the reverse of the
            // sound and music mapping. Clicking the on icon stores "1" and reveals the off icon,
            // so the icon and the stored value stay paired on the next open.
            if (sharedpreferences.getString("setting_onoff", "").equals("1")) {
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
                    // Stores "0", which on the next open makes the on icon visible again.
                    editor.putString("setting_onoff", "0");
                    editor.apply();
                    notificationon.setVisibility(View.VISIBLE);
                    notificationoff11.setVisibility(View.GONE);
                }
            });

//            for music

            final ImageView musicon = dialog.findViewById(R.id.musicon);
            final ImageView musicoff11 = dialog.findViewById(R.id.musicoff);
            // Same mapping as sound: only the exact string "1" shows the on icon.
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

                    // Music is the only setting that acts at once, by stopping the background
                    // sound service. Calling stopService when the service isn't running has no
                    // effect.
                    Intent svc = new Intent(Suggestanewwordactivity.this, BackgroundSoundService.class);
                    stopService(svc);

                }
            });
            musicoff11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    musicon.setVisibility(View.VISIBLE);
                    musicoff11.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // The flag is written before the service starts, so it already reads "1" by
                    // the time the service's code runs.
                    editor.putString("background_music", "1");
                    editor.apply();

                    Intent svc = new Intent(Suggestanewwordactivity.this, BackgroundSoundService.class);
                    // startService on a service that is already running does not create a second
                    // instance. It delivers another start request to the same one.
                    startService(svc);

                }
            });

            //            end setting layout

            dialog.show();
            // Once the dialog is not cancelable, back presses and taps outside it do not close it.
            // The close icon is the only way out.
            dialog.setCancelable(false);
        } catch (Exception e) {
            // Any exception, such as a null view from an id missing in the layout, is only
            // printed. If it is thrown before show, no dialog appears and the screen carries on.
            e.printStackTrace();
        }
    }
}
