/*
 * Help screen with two toolbar icons: exit opens the home screen and settings pops up a settings
 * dialog. The dialog reads three flags from the "MyPrefs" shared preferences and shows one icon of
 * each on/off pair to match. Each tap swaps the icons and writes the new value back with apply(),
 * and the music pair also starts or stops BackgroundSoundService. The keys and values are the same
 * ones the identical dialog in the feedback screen uses, so both screens share one set of
 * settings.
 */
package com.brinolio.brinolio.other;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.game.BackgroundSoundService;

public class DictionaryHelpActivity extends AppCompatActivity {
    ApiInterface apiInterface;
    ImageView exit, setting;
    /**
     * Preference file name; the screens that open "MyPrefs" read and write the same keys
     * ("background", "setting_onoff", "background_music").
     */
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_help);
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        exit = findViewById(R.id.exit);
        setting = findViewById(R.id.setting);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home screen without finishing this one, so back from home can return
                // here.
                startActivity(new Intent(DictionaryHelpActivity.this, NeLiteHomeActivity.class));
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingIcon();
            }
        });
    }

    /**
     * Builds and shows a fresh settings dialog on each call. Any exception during setup, such as a
     * null view coming back from findViewById, is caught and printed, and if it happens before
     * show() no dialog appears.
     */
    public void SettingIcon() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.game_setting_page_layout);
            // Copies the window's current attributes, makes it full width with height fitted to
            // its content, and then sets a transparent background so the layout's own shape shows.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // This id belongs to the dialog layout and is a different view from the activity's
            // settings icon. It is the only control that closes the dialog, because the dialog is
            // made non-cancelable below.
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
            // getString returns "" when the key was never written, so a fresh install takes the
            // else branch and shows the sound-off icon. Only one icon of the pair is made visible
            // here; the other keeps whatever visibility the layout gives it.
            if (sharedpreferences.getString("background", "").equals("1")) {
                soundon.setVisibility(View.VISIBLE);
            } else {
                soundoff.setVisibility(View.VISIBLE);
            }
            // Tapping the visible "on" icon turns sound off: the icons swap and "background"
            // becomes "0". apply() writes to disk asynchronously but updates the in-memory value
            // at once.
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
            // For this pair a stored "1" shows the off icon, and a missing key or "0" shows the on
            // icon. Tapping on writes "1" and reveals off; tapping off writes "0" and reveals on.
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
                    // Stopping the service ends the music right away, in step with the saved "0".
                    // The matching off-icon handler saves "1" and starts the service again.
                    Intent intent = new Intent(DictionaryHelpActivity.this, BackgroundSoundService.class);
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
                    Intent intent = new Intent(DictionaryHelpActivity.this, BackgroundSoundService.class);
                    startService(intent);
                }
            });
            dialog.show();

            // Set after show(); from then on back presses and touches outside leave the dialog
            // open.
            dialog.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
