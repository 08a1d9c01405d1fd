/*
 * Shows a vocabulary screen whose exit icon returns to NeLiteHomeActivity as a fresh task and
 * whose setting icon opens a settings dialog. That dialog keeps the background, setting_onoff and
 * background_music flags in the MyPrefs preferences, starts or stops BackgroundSoundService along
 * with the music flag, and its feedback entry opens FeedbackActivity.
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

public class VocabuaryCenterActivity extends AppCompatActivity {
    ImageView exit, setting;
    ApiInterface apiInterface;
    /**
     * Same preference file name as the support screen, so both settings dialogs read and write one
     * shared set of flags.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabuary_center);
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        exit = findViewById(R.id.exit);
        setting = findViewById(R.id.setting);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These flags clear the current task and start NeLiteHomeActivity as its new root,
                // so pressing back from home does not return here or to any screen opened before
                // it.
                startActivity(new Intent(VocabuaryCenterActivity.this, NeLiteHomeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
     * Each toggle pairs two icons: the stored flag picks which one is made visible, and a tap
     * swaps their visibility and saves the opposite value with apply(). Errors while finding or
     * wiring views are only logged, and the dialog is then left unshown.
     */
    public void SettingIcon() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.game_setting_page_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            // Removes the default dialog window background so only the layout's own drawing is
            // visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ImageView setting = dialog.findViewById(R.id.setting);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            LinearLayout feedbak = dialog.findViewById(R.id.feedbak);
            feedbak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is not dismissed first, so it is still showing when the user
                    // comes back from FeedbackActivity.
                    startActivity(new Intent(VocabuaryCenterActivity.this, FeedbackActivity.class));
                }
            });
            final ImageView soundon = dialog.findViewById(R.id.soundon);
            final ImageView soundoff = dialog.findViewById(R.id.soundoff);
            // Only the string "1" counts as on; any other value, including the empty default
            // before anything is saved, shows the off icon.
            if (sharedpreferences.getString("background", "").equals("1")) {
                soundon.setVisibility(View.VISIBLE);
            } else {
                soundoff.setVisibility(View.VISIBLE);
            }
            soundon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    soundoff.setVisibility(View.VISIBLE);
                    soundon.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // This pair only stores the sound flag; no service is started or stopped for
                    // it here.
                    editor.putString("background", "0");
                    editor.apply();
                }
            });
            soundoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    soundoff.setVisibility(View.GONE);
                    soundon.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background", "1");
                    editor.apply();

                }
            });


            final ImageView notificationon = dialog.findViewById(R.id.notificationon);
            final ImageView notificationoff = dialog.findViewById(R.id.notificationoff);
            // Here a stored "1" shows the notificationoff icon, the reverse of the sound and music
            // pairs, and tapping notificationon is what writes "1".
            if (sharedpreferences.getString("setting_onoff", "").equals("1")) {
                notificationoff.setVisibility(View.VISIBLE);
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


            final ImageView musicon = dialog.findViewById(R.id.musicon);
            final ImageView musicoff = dialog.findViewById(R.id.musicoff);

            if (sharedpreferences.getString("background_music", "").equals("1")) {
                musicon.setVisibility(View.VISIBLE);
            } else {
                musicoff.setVisibility(View.VISIBLE);
            }

            musicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    musicon.setVisibility(View.GONE);
                    musicoff.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music", "0");
                    editor.apply();
                    Intent svc = new Intent(VocabuaryCenterActivity.this, BackgroundSoundService.class);
                    // Music off is applied at once by stopping the service, in addition to saving
                    // the flag.
                    stopService(svc);
                }
            });

            musicoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    musicon.setVisibility(View.VISIBLE);
                    musicoff.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music", "1");
                    editor.apply();
                    Intent svc = new Intent(VocabuaryCenterActivity.this, BackgroundSoundService.class);
                    // Music on starts the service right away so playback resumes without reopening
                    // any screen.
                    startService(svc);
                }
            });
            dialog.show();
            // Called after show, this still blocks back presses and outside taps, leaving the
            // setting icon as the only way to close the dialog.
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
