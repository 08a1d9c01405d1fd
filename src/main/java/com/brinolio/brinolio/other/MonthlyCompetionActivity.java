/*
 * Shows the monthly competition screen, with an exit icon that opens NeLiteHomeActivity and a
 * settings icon that opens a dialog for three on/off switches. Each switch is a pair of ImageViews
 * over one key in the "MyPrefs" SharedPreferences file, and a stored "1" or "0" decides which icon
 * of the pair is visible. Each click swaps the pair and writes the opposite value. Only the music
 * switch has a further effect: it starts or stops BackgroundSoundService. The file is read once,
 * when the dialog is built, so a dialog opened later reflects earlier changes.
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
import com.brinolio.brinolio.game.BackgroundSoundService;

public class MonthlyCompetionActivity extends AppCompatActivity {
    ImageView exit, setting;

    /**
     * Preference file name shared with PointInfoActivity, so both screens read and write the same
     * "background", "setting_onoff" and "background_music" keys.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_competion);

        // MODE_PRIVATE limits the file to this app; the handle is kept so the dialog listeners can
        // edit it later.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        exit = findViewById(R.id.exit);
        setting = findViewById(R.id.setting);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so pressing back from the home screen can return
                // here.
                startActivity(new Intent(MonthlyCompetionActivity.this, NeLiteHomeActivity.class));
            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingIcon();
            }
        });

    }


    /**
     * Builds a new Dialog on every call, so each open gets fresh views whose state comes only from
     * the stored preferences.
     */
    public void SettingIcon()  {

        // Any exception while building the dialog, for example a listed id missing from the
        // layout, is only printed, and the dialog is never shown because show() comes last.
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.game_setting_page_layout);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Starting from the window's current attributes and overriding only width and height
            // keeps the dialog's other window settings; the result is full screen width and only
            // as tall as its content.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setAttributes(layoutParams);

            // A transparent window background leaves only the layout's own drawing visible,
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            ImageView setting = dialog.findViewById(R.id.setting);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is made non-cancelable further down, so this icon is the only way
                    // shown here to close it.
                    dialog.dismiss();
                }
            });

            LinearLayout feedbak = dialog.findViewById(R.id.feedbak);
            feedbak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MonthlyCompetionActivity.this, FeedbackActivity.class));
                }
            });

            //sound & volume
            ImageView soundon = dialog.findViewById(R.id.soundon);
            ImageView soundoff = dialog.findViewById(R.id.soundoff);

            // A missing key returns "", which is not "1", so a first run shows the off icon. Only
            // one icon of the pair is set visible here; the other keeps the visibility the layout
            // gives it.
            if (sharedpreferences.getString("background","").equals("1")){
                soundon.setVisibility(View.VISIBLE);
            }else {
                soundoff.setVisibility(View.VISIBLE);
            }

            soundon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This pair only records the choice in preferences and starts or stops no
                    // service here.
                    soundoff.setVisibility(View.VISIBLE);
                    soundon.setVisibility(View.GONE);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the next getString already sees the new value.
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

            //notification on off
            ImageView notificationon = dialog.findViewById(R.id.notificationon);
            ImageView notificationoff = dialog.findViewById(R.id.notificationoff);


            // The mapping is the reverse of the other two pairs: a stored "1" shows the off icon
            // and anything else shows the on icon.
            if (sharedpreferences.getString("setting_onoff","").equals("1")){
                notificationoff.setVisibility(View.VISIBLE);
            }else {
                notificationon.setVisibility(View.VISIBLE);
            }


            notificationon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Tapping the on icon stores "1", which matches the check above, so reopening
                    // the dialog shows the off icon again.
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

            //background music on off
            ImageView musicon = dialog.findViewById(R.id.musicon);
            ImageView musicoff = dialog.findViewById(R.id.musicoff);

            if (sharedpreferences.getString("background_music","").equals("1")){
                musicon.setVisibility(View.VISIBLE);
            }else {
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
                    Intent mServiceIntent = new Intent(MonthlyCompetionActivity.this, BackgroundSoundService.class);

                    // Stopping a service that is not running has no effect, so a repeated tap
                    // cannot fail here.
                    stopService( mServiceIntent );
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
                    Intent mServiceIntent = new Intent(MonthlyCompetionActivity.this, BackgroundSoundService.class);

                    // startService on a running service does not create a second instance; it only
                    // delivers another start call to the one that exists.
                    startService( mServiceIntent );
                }
            });

            dialog.show();
            // Set after show(), this blocks back-press and outside-touch dismissal for the rest of
            // the dialog's life.
            dialog.setCancelable(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
