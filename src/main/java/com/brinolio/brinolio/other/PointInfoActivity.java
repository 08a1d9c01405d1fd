/*
 * Shows the point information screen, with an exit icon that returns to NeLiteHomeActivity and a
 * settings icon that opens the same settings dialog as the monthly competition screen. On creation
 * the activity builds an ApiInterface from ApiClient and opens the shared "MyPrefs" preferences.
 * The settings dialog maps three keys to pairs of ImageViews. The string "1" or "0" in each key
 * picks which icon of a pair is visible, and a tap flips both the icons and the stored value. The
 * music pair also starts or stops BackgroundSoundService, so the service follows the stored choice
 * as the user changes it.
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

public class PointInfoActivity extends AppCompatActivity {
    ImageView exit, setting;
    /**
     * Retrofit service interface created in onCreate from ApiClient's configured client.
     */
    ApiInterface apiInterface;

    /**
     * Same file name as in MonthlyCompetionActivity, so toggles made on either screen are seen by
     * the other.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_info);

        apiInterface = ApiClient.getPostService().create(ApiInterface.class);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        exit = findViewById(R.id.exit);
        setting = findViewById(R.id.setting);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setFlags replaces any flags already on the intent. FLAG_ACTIVITY_CLEAR_TOP
                // finishes activities above an existing home instance in the task, including this
                // one, instead of stacking a new copy.
                startActivity(new Intent(PointInfoActivity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK
                ));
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
     * Each call inflates a new dialog, so open dialogs do not share views and their state is
     * reloaded from preferences every time.
     */
    public void SettingIcon()  {

        // A failure anywhere before show(), for example a null view from findViewById, is printed
        // and leaves the screen without a dialog.
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.game_setting_page_layout);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current window attributes first means only width and height change: full
            // width, height fitted to the content.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setAttributes(layoutParams);

            // Clearing the window background lets the custom layout's shape show instead of the
            // default dialog panel.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            ImageView setting = dialog.findViewById(R.id.setting);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the close action for the dialog, since back and outside taps are
                    // disabled below.
                    dialog.dismiss();
                }
            });

            LinearLayout feedbak = dialog.findViewById(R.id.feedbak);
            feedbak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            //sound & volume
            ImageView soundon = dialog.findViewById(R.id.soundon);
            ImageView soundoff = dialog.findViewById(R.id.soundoff);

            // getString falls back to "" when the key was never written, so a new install takes
            // the else branch and shows the sound-off icon.
            if (sharedpreferences.getString("background","").equals("1")){
                soundon.setVisibility(View.VISIBLE);
            }else {
                soundoff.setVisibility(View.VISIBLE);
            }

            soundon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundoff.setVisibility(View.VISIBLE);
                    soundon.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Only the stored "background" value changes here; no service is touched by
                    // this pair.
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


            // Unlike sound and music, a stored "1" shows the off icon: "1" pairs with
            // notificationoff visible, and "0" or missing pairs with notificationon visible.
            if (sharedpreferences.getString("setting_onoff","").equals("1")){
                notificationoff.setVisibility(View.VISIBLE);
            }else {
                notificationon.setVisibility(View.VISIBLE);
            }


            notificationon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Stores "1" and then shows the off icon, the same state the check above would
                    // restore when the dialog is built again.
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
                    // Writing the preference before stopping the service keeps the stored value in
                    // step with the service even if the dialog is closed right after.
                    editor.putString("background_music", "0");
                    editor.apply();
                    Intent mServiceIntent = new Intent(PointInfoActivity.this, BackgroundSoundService.class);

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
                    Intent mServiceIntent = new Intent(PointInfoActivity.this, BackgroundSoundService.class);

                    // Starting an already running service only sends it another start request and
                    // does not duplicate playback instances.
                    startService( mServiceIntent );
                }
            });

            dialog.show();
            // Called after show(); from here on only the setting icon listener dismisses this
            // dialog.
            dialog.setCancelable(false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
