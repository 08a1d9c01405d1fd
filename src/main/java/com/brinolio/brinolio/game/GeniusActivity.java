/*
 * Runs one round of a letter-building word game against the computer. The screen starts with one
 * random letter, the player adds one letter per turn (at the start, at the end, or after a
 * highlighted letter) and then submits it. A submit first checks that the profile's device id
 * matches this device. It then sends the letters to the same server lookup in up to four steps in
 * a row, checkWord, playGame, playComputerGame and checkComputerWord, and the computer answers by
 * appending a letter of the returned word. The insert mode lives in wordtype and the insert
 * position in the tvwordlenth preference, which the mode buttons and each computer move rewrite. A
 * failed lookup, a concession or the end of the two-minute countdown opens ResultInfoActivity, and
 * reaching the target length opens ChallangeGeniusActivity.
 */
package com.brinolio.brinolio.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brinolio.brinolio.Model.GetMatchPoint;
import com.brinolio.brinolio.Model.ResponseSucess;
import com.brinolio.brinolio.Model.UseHint;
import com.brinolio.brinolio.Model.UserHint;
import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.NeLiteIntroActivity;
import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.database.SharePrefernce;
import com.brinolio.brinolio.model.DecWordResponse;
import com.brinolio.brinolio.model.Profile;
import com.brinolio.brinolio.model.Sounds;
import com.brinolio.brinolio.result.ResultInfoActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener, so the switch in onClick tells each key and button apart
 * by view id.
 */
public class GeniusActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One TextView per letter key, each registered in onCreate and mapped to its capital letter in
     * onClick; cancel is declared in this list too, though it undoes a letter instead of typing
     * one.
     */
    TextView game_round,timer_game,genius_level,wordlength,tva,tvb,tvc,tvd,tve,tvf,tvg,tvh,tvi,tvj,tvk,tvl,tvm,tvn,tvo,tvp,
            tvq,tvr,tvs,tvt,tvu,tvv,tvw,tvx,tvy,tvz,cancel;
    Button play;
    /**
     * txtone to txtten are the ten round markers coloured from the result1 to result10
     * preferences; tvhint shows the hint count and tvConcede gives the round up.
     */
    TextView txtone,txttwo,txtthree,txtfour,txtfive,txtsix,
            txtseven,txteight,txtnine,txtten,tvhint,tvConcede;
    /**
     * A turn switches between these two: keyboard_layout while a letter may be typed,
     * play_cancel_layout after one letter has been typed and before it is sent or undone.
     */
    RelativeLayout keyboard_layout,play_cancel_layout;
    /**
     * Base URL for the letter sounds, set from the getSound reply in onCreate and read by
     * playAudio; it is null until that reply has been stored.
     */
    String Soundpath;
    /**
     * Holds the word from the latest successful playGame lookup; playGame and playComputerGame
     * both clear it before sending their requests.
     */
    ArrayList<String> rendemststring = new ArrayList<>();
    /**
     * Replaced by the "round" extra when the intent carries extras; sent with every result screen
     * and with useHint.
     */
    String round_game = "1";
    /**
     * "1" until the server grants a hint, then "2", so only one hint can be taken while this
     * screen lives.
     */
    String hintstatus = "1";
    /**
     * Insert mode read by enterWord: "1" appends at the end, "0" inserts at the start, and "00" or
     * "11" insert after the letter painted red by left_center or right_center.
     */
    String wordtype = "1";
    /**
     * "0" while the countdown may still run; onFinish sets it to "1" so a playGame reply arriving
     * afterwards does not start the timer again.
     */
    String leve_time_type = "0";
    /**
     * Preference file opened in onCreate and again when a device mismatch clears the session;
     * user_id, the sound flags, tvwordlenth and the round markers are all read from it.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * The letters built so far; every lookup sends this text, lowercased, as the search value.
     */
    TextView entertext;
    /**
     * Animation shown from a submit until the computer's move has been judged or the round is
     * left.
     */
    GifImageView entercomputer;
    CircleImageView user_profile;
    //* intent Value*//
    String level,id,match_id,length_game = "0";
    ImageView exit;
    /**
     * The text as it was before the latest typed letter; cancel restores it and each result launch
     * passes it as lastenterchar.
     */
    String lastenterword;
    /**
     * onebyone selects insert-at-start, endbyend insert-at-end, left_center and right_center move
     * the red highlight, and setting opens the settings dialog.
     */
    ImageView left_center,right_center,onebyone,endbyend,setting;
    /**
     * Two-minute countdown started in onCreate; it is cancelled before this screen opens another,
     * so its onFinish cannot open a second result screen later.
     */
    CounterClass timers;
    SharedPreferences sharedpreferences;
    /**
     * Built from ApiClient in onCreate; every request here is enqueued, so the code after each
     * call runs before its reply, and Retrofit delivers the callbacks on the main thread.
     */
    ApiInterface apiInterface;

    /**
     * Builds the starting state: one random letter, a fresh countdown, the end-append mode, the
     * round markers and the intent extras. It then asks the server for the profile and the sound
     * path without waiting for either reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genius);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // pick one random starting letter
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        // The loop runs once, so the start is a single letter drawn from the 22 characters of the
        // string, A to V.
        for(int i = 0; i < 1; ++i){
            builder.append("ABCDEFGHIJKLMNOPQRSTUV".charAt(random.nextInt(22)));
        }
        String text="";
        text = builder.toString();
        // 2 * 60 * 1000 = 120000 ms, with onTick called every 1000 ms to redraw the clock.
        timers = new CounterClass(2 * 60 * 1000, 1000);
        timers.start();
        //voice background play call //
        if(sharedpreferences.getString("background","").equals("1")){
            if(sharedpreferences.getString("background_music","").equals("1")) {
                startService(new Intent(GeniusActivity.this,BackgroundSoundService.class));
            }
        }
        exit = findViewById(R.id.exit);
        entercomputer = findViewById(R.id.entercomputer);
        setting = findViewById(R.id.setting);
        user_profile = findViewById(R.id.user_profile);
        game_round = findViewById(R.id.game_round);
        timer_game = findViewById(R.id.timer_game);
        genius_level = findViewById(R.id.genius_level);
        wordlength = findViewById(R.id.wordlength);
        entertext = findViewById(R.id.entertext);
        entertext.setText(text);
        play_cancel_layout = findViewById(R.id.play_cancel_layout);
        // Start of a turn: the keyboard is visible and the play/cancel pair stays hidden until
        // enterWord swaps them.
        play_cancel_layout.setVisibility(View.GONE);
        keyboard_layout = findViewById(R.id.keyboard_layout);
        keyboard_layout.setVisibility(View.VISIBLE);
        tvq = findViewById(R.id.tvq);
        tvw = findViewById(R.id.tvw);
        tve = findViewById(R.id.tve);
        tvr = findViewById(R.id.tvr);
        tvt = findViewById(R.id.tvt);
        tvy = findViewById(R.id.tvy);
        tvu = findViewById(R.id.tvu);
        tvi = findViewById(R.id.tvi);
        tvo = findViewById(R.id.tvo);
        tva = findViewById(R.id.tva);
        tvs = findViewById(R.id.tvs);
        tvd = findViewById(R.id.tvd);
        tvf = findViewById(R.id.tvf);
        tvg = findViewById(R.id.tvg);
        tvh = findViewById(R.id.tvh);
        tvj = findViewById(R.id.tvj);
        tvk = findViewById(R.id.tvk);
        tvl = findViewById(R.id.tvl);
        tvz = findViewById(R.id.tvz);
        tvc = findViewById(R.id.tvc);
        tvx = findViewById(R.id.tvx);
        tvv = findViewById(R.id.tvv);
        tvb = findViewById(R.id.tvb);
        tvn = findViewById(R.id.tvn);
        tvm = findViewById(R.id.tvm);
        tvp = findViewById(R.id.tvp);
        onebyone = findViewById(R.id.onebyone);
        endbyend = findViewById(R.id.endbyend);
        left_center = findViewById(R.id.left_center);
        right_center = findViewById(R.id.right_center);
        tvhint = findViewById(R.id.tvhint);
        tvConcede = findViewById(R.id.tvConcede);
        play = findViewById(R.id.play);
        cancel = findViewById(R.id.cancel);
        // Every key and control reports to onClick; a view left out of this list does nothing when
        // tapped.
        tvq.setOnClickListener(this);
        tvw.setOnClickListener(this);
        tve.setOnClickListener(this);
        tvr.setOnClickListener(this);
        tvt.setOnClickListener(this);
        tvy.setOnClickListener(this);
        tvu.setOnClickListener(this);
        tvi.setOnClickListener(this);
        tvo.setOnClickListener(this);
        tva.setOnClickListener(this);
        tvs.setOnClickListener(this);
        tvd.setOnClickListener(this);
        tvh.setOnClickListener(this);
        tvj.setOnClickListener(this);
        tvk.setOnClickListener(this);
        tvl.setOnClickListener(this);
        tvz.setOnClickListener(this);
        tvc.setOnClickListener(this);
        tvx.setOnClickListener(this);
        tvv.setOnClickListener(this);
        tvb.setOnClickListener(this);
        tvm.setOnClickListener(this);
        tvp.setOnClickListener(this);
        tvn.setOnClickListener(this);
        tvg.setOnClickListener(this);
        tvf.setOnClickListener(this);
        tvhint.setOnClickListener(this);
        tvConcede.setOnClickListener(this);
        play.setOnClickListener(this);
        setting.setOnClickListener(this);
        exit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        onebyone.setOnClickListener(this);
        endbyend.setOnClickListener(this);
        left_center.setOnClickListener(this);
        right_center.setOnClickListener(this);

        // The end button starts green and the start button red, matching the default wordtype "1".
        endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_right));
        onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);

        txtone = findViewById(R.id.txtone);
        txttwo = findViewById(R.id.txttwo);
        txtthree = findViewById(R.id.txtthree);
        txtfour = findViewById(R.id.txtfour);
        txtfive = findViewById(R.id.txtfive);
        txtsix = findViewById(R.id.txtsix);
        txtseven = findViewById(R.id.txtseven);
        txteight = findViewById(R.id.txteight);
        txtnine = findViewById(R.id.txtnine);
        txtten = findViewById(R.id.txtten);

        // Each of the ten round markers turns green for "1", red for "0", and keeps its layout
        // colour when the preference is missing or holds anything else; result1 to result10 map to
        // txtone to txtten in order.
        if(sharedpreferences.getString("result1","").equals("1")){
            txtone.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }

        if(sharedpreferences.getString("result1","").equals("0")){
            txtone.setBackgroundColor(getResources().getColor(R.color.red));
        }

        if(sharedpreferences.getString("result2","").equals("1")){
            txttwo.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }

        if(sharedpreferences.getString("result2","").equals("0")){
            txttwo.setBackgroundColor(getResources().getColor(R.color.red));
        }

        if(sharedpreferences.getString("result3","").equals("1")){
            txtthree.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }

        if(sharedpreferences.getString("result3","").equals("0")){
            txtthree.setBackgroundColor(getResources().getColor(R.color.red));
        }

        if(sharedpreferences.getString("result4","").equals("1")){
            txtfour.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }

        if(sharedpreferences.getString("result4","").equals("0")){
            txtfour.setBackgroundColor(getResources().getColor(R.color.red));
        }

        if(sharedpreferences.getString("result5","").equals("1")){
            txtfive.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }

        if(sharedpreferences.getString("result5","").equals("0")){
            txtfive.setBackgroundColor(getResources().getColor(R.color.red));
        }

        if(sharedpreferences.getString("result6","").equals("1")){
            txtsix.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }

        if(sharedpreferences.getString("result6","").equals("0")){
            txtsix.setBackgroundColor(getResources().getColor(R.color.red));
        }

        if(sharedpreferences.getString("result7","").equals("1")){
            txtseven.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }

        if(sharedpreferences.getString("result7","").equals("0")){
            txtseven.setBackgroundColor(getResources().getColor(R.color.red));
        }

        if(sharedpreferences.getString("result8","").equals("1")){
            txteight.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }

        if(sharedpreferences.getString("result8","").equals("0")){
            txteight.setBackgroundColor(getResources().getColor(R.color.red));
        }

        if(sharedpreferences.getString("result9","").equals("1")){
            txtnine.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }

        if(sharedpreferences.getString("result9","").equals("0")){
            txtnine.setBackgroundColor(getResources().getColor(R.color.red));
        }

        if(sharedpreferences.getString("result10","").equals("1")){
            txtten.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }

        if(sharedpreferences.getString("result10","").equals("0")){
            txtten.setBackgroundColor(getResources().getColor(R.color.red));
        }


        // With no extras the defaults stay, round "1" and length "0", so the label reads "(with 0
        // letters)".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            round_game = (String) bundle.get("round");
            level = (String) bundle.get("level");
            id = (String) bundle.get("id");
            match_id = (String) bundle.get("match_id");
            length_game = (String) bundle.get("length");
        }

        game_round.setText("Game: "+round_game);
        // The starting letter counts as the state before the first typed letter, so cancel on the
        // first turn returns to it.
        lastenterword = entertext.getText().toString();
        genius_level.setText("Genius level");
        wordlength.setText("(with "+length_game+" letters)");
        // Profile request for the hint count and avatar; a failed or non-200 reply leaves the
        // layout's own text and image in place.
        Map<String, String> params = new HashMap<>();
        params.put("id",sharedpreferences.getString("user_id",""));
        apiInterface.getProfile(params).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            // When no hints are left this label must read exactly "Hints: 0",
                            // because the tvhint case compares against that text.
                            tvhint.setText("Hints: "+response.body().getHints().toString());
                            // A social image URL is used when present; otherwise the avatar URL is
                            // joined from the reply's base image path, a slash and the file name.
                            // Picasso shows profilephoto while loading and on error.
                            if (response.body().getData().getSocialImage() == null) {
                                Picasso.with(GeniusActivity.this).load(response.body().getImagePath()+ "/"+response.body().getData().getImage()).placeholder(R.drawable.profilephoto)
                                        .error(R.drawable.profilephoto).into(user_profile);
                            } else {
                                Picasso.with(GeniusActivity.this).load(response.body().getData().getSocialImage()).placeholder(R.drawable.profilephoto)
                                        .error(R.drawable.profilephoto).into(user_profile);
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

        // tvwordlenth starts at the text length, 1 for the single starting letter, and hintused is
        // set to "0" for this screen.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("tvwordlenth", entertext.getText().toString().length());
        editor.putString("hintused","0");
        editor.apply();

        // Sound path request; until its reply has been stored, Soundpath is null.
        apiInterface.getSound().enqueue(new Callback<Sounds>() {
            @Override
            public void onResponse(Call<Sounds> call, Response<Sounds> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            Soundpath =response.body().getPath();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<Sounds> call, Throwable t) {
            }
        });
    }

    /**
     * Dispatches each tap by view id. Letter keys go to enterWord; the mode buttons set wordtype
     * and store an insert position in tvwordlenth; play, hint and concede start server requests
     * whose callbacks carry the turn on.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The exit icon opens the match summary dialog, which asks before leaving.
            case R.id.exit:
                HistoryByMatchPage();
                break;
            case R.id.setting:
                SettingIcon();
                break;
            // Each letter key passes its capital letter; enterWord places it according to
            // wordtype.
            case R.id.tva:
                enterWord("A");
                break;
            case R.id.tvb:
                enterWord("B");
                break;
            case R.id.tvc:
                enterWord("C");
                break;
            case R.id.tvd:
                enterWord("D");
                break;
            case R.id.tve:
                enterWord("E");
                break;
            case R.id.tvf:
                enterWord("F");
                break;
            case R.id.tvg:
                enterWord("G");
                break;
            case R.id.tvh:
                enterWord("H");
                break;
            case R.id.tvi:
                enterWord("I");
                break;
            case R.id.tvj:
                enterWord("J");
                break;
            case R.id.tvk:
                enterWord("K");
                break;
            case R.id.tvl:
                enterWord("L");
                break;
            case R.id.tvm:
                enterWord("M");
                break;
            case R.id.tvn:
                enterWord("N");
                break;
            case R.id.tvo:
                enterWord("O");
                break;
            case R.id.tvp:
                enterWord("P");
                break;
            case R.id.tvq:
                enterWord("Q");
                break;
            case R.id.tvr:
                enterWord("R");
                break;
            case R.id.tvs:
                enterWord("S");
                break;
            case R.id.tvt:
                enterWord("T");
                break;
            case R.id.tvu:
                enterWord("U");
                break;
            case R.id.tvv:
                enterWord("V");
                break;
            case R.id.tvw:
                enterWord("W");
                break;
            case R.id.tvx:
                enterWord("X");
                break;
            case R.id.tvy:
                enterWord("Y");
                break;
            case R.id.tvz:
                enterWord("Z");
                break;
            // Undoes the typed letter: the text saved in lastenterword comes back, the mode
            // returns to end-append and the keyboard shows again, so the player can type a
            // different letter.
            case R.id.cancel:
                wordtype = "1";
                keyboard_layout.setVisibility(View.VISIBLE);
                play_cancel_layout.setVisibility(View.GONE);
                entertext.setText(lastenterword);

                SharedPreferences.Editor editor = sharedpreferences.edit();
                // The position is reset to the restored length, matching the end-append mode set
                // above.
                editor.putInt("tvwordlenth", entertext.getText().toString().length());
                editor.apply();

                endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_right));
                onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
                left_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftcenter));
                right_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.centerrightred));
                break;
            // Submit: the position is reset to the text length, play and cancel are hidden, play
            // is made unclickable until a later callback restores it, and the computer animation
            // shows while the requests run.
            case R.id.play:
                SharedPreferences.Editor editors = sharedpreferences.edit();
                editors.putInt("tvwordlenth", entertext.getText().toString().length());
                editors.apply();
                play_cancel_layout.setVisibility( View.GONE);
                play.setClickable(false);
                entercomputer.setVisibility(View.VISIBLE);
                Map<String, String> params = new HashMap<>();
                params.put("id",sharedpreferences.getString("user_id",""));
                // The profile is fetched again to compare its stored device id with this device's
                // ANDROID_ID; a match lets checkWord judge the letters, a mismatch logs the user
                // out.
                apiInterface.getProfile(params).enqueue(new Callback<Profile>() {
                    @Override
                    public void onResponse(Call<Profile> call, Response<Profile> response) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getStatus() == 200) {
                                    if(response.body().getData().getDeviceId().equals(Settings.Secure.getString(getContentResolver(),
                                            Settings.Secure.ANDROID_ID))){
                                        checkWord();
                                    }else {
                                        // Mismatch: the login flag is cleared, every key in
                                        // MyPrefs is removed, the countdown stops and the intro
                                        // screen replaces this one.
                                        SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                                        SharedPreferences sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor3 = sharedPreferences.edit();
                                        editor3.clear();
                                        editor3.apply();
                                        timers.cancel();
                                        startActivity(new Intent(GeniusActivity.this,NeLiteIntroActivity.class));
                                        finish();
                                    }
                                    // Both outcomes of a 200 reply stop here, so the restore below
                                    // runs only for a null body or another status.
                                    return;
                                }
                            }
                            // The move could not be checked: play and cancel come back.
                            entercomputer.setVisibility(View.GONE);
                            play_cancel_layout.setVisibility(View.VISIBLE);
                            play.setClickable(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<Profile> call, Throwable t) {
                        entercomputer.setVisibility(View.GONE);
                        play_cancel_layout.setVisibility(View.VISIBLE);
                        play.setClickable(true);
                    }
                });
                break;
            // Switches to insert-at-start mode "0", resets the position to the text length and
            // repaints the whole word white, removing any red highlight left by left_center or
            // right_center.
            case R.id.onebyone:
                SharedPreferences.Editor editoronebyone = sharedpreferences.edit();
                editoronebyone.putInt("tvwordlenth", entertext.getText().toString().length());
                editoronebyone.apply();
                wordtype = "0";
                endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_right));
                onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_left));
                left_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftcenter));
                right_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.centerrightred));
                Spannable textonebyone = new SpannableStringBuilder(entertext.getText().toString() );
                textonebyone.setSpan(new ForegroundColorSpan(Color.WHITE), 0, entertext.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                entertext.setText(textonebyone, TextView.BufferType.SPANNABLE);
                break;
            // Switches to insert-at-end mode "1" with the same reset of position, button colours
            // and text colour as the start-insert case.
            case R.id.endbyend:
                SharedPreferences.Editor editorendbyend = sharedpreferences.edit();
                editorendbyend.putInt("tvwordlenth", entertext.getText().toString().length());
                editorendbyend.apply();
                wordtype = "1";
                endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_right));
                onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
                left_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftcenter));
                right_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.centerrightred));
                Spannable textendbyend = new SpannableStringBuilder(entertext.getText().toString() );
                textendbyend.setSpan(new ForegroundColorSpan(Color.WHITE), 0, entertext.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                entertext.setText(textendbyend, TextView.BufferType.SPANNABLE);
                break;
            // Moves the red highlight one letter to the left. From stored value v it paints index
            // v - 1 and stores that index. Example: "CAT" after play stores 3, so taps paint T
            // (stores 2), then A (1), then C (0), and a fourth tap finds 0 and changes nothing.
            case R.id.left_center:
                wordtype = "00";
                try{
                    int tvwordlenth =  sharedpreferences.getInt("tvwordlenth", 0) ;
                    if(tvwordlenth != 0){
                        highlightIndex = tvwordlenth - 1;
                        onebyone.setClickable(true);
                        endbyend.setClickable(true);
                        right_center.setClickable(true);
                        left_center.setClickable(true);
                        left_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftcentergreen));
                        right_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.centerrightred));
                        onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
                        endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_right));
                        Spannable word = new SpannableStringBuilder(entertext.getText().toString() );
                        word.setSpan(new ForegroundColorSpan(Color.RED), highlightIndex, highlightIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        entertext.setText(word, TextView.BufferType.SPANNABLE);
                        SharedPreferences.Editor editor1 = sharedpreferences.edit();
                        // Storing the red letter's index, not the length, is what lets enterWord
                        // insert just after the highlighted letter and lets the next left tap step
                        // one further.
                        editor1.putInt("tvwordlenth", highlightIndex);
                        editor1.apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Moves the red highlight one letter to the right and stops once the stored value
            // equals the text length. From length minus 1, the span highlightIndex to highlightIndex + 1 lies
            // past the end of the text. setSpan then throws, and the catch leaves the stored value
            // as it was.
            case R.id.right_center:
                wordtype = "11";
                try{
                    int tvwordlenth =  sharedpreferences.getInt("tvwordlenth", 0);
                    if(tvwordlenth != entertext.getText().toString().length()){
                        highlightIndex = tvwordlenth + 1;
                        right_center.setClickable(true);
                        onebyone.setClickable(true);
                        left_center.setClickable(true);
                        endbyend.setClickable(true);
                        left_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftcenter));
                        right_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.centerrightgreen));
                        onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
                        endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_right));
                        Spannable word = new SpannableStringBuilder(entertext.getText().toString() );
                        word.setSpan(new ForegroundColorSpan(Color.RED), highlightIndex, highlightIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        entertext.setText(word, TextView.BufferType.SPANNABLE);


                        SharedPreferences.Editor editor1 = sharedpreferences.edit();
                        editor1.putInt("tvwordlenth", highlightIndex);
                        editor1.apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Hint rules: nothing happens when the label reads "Hints: 0", a toast refuses once
            // the word has 7 or more letters, and hintstatus allows one grant per screen. A grant
            // opens HintData, reports the hint id through useHint and relabels the button; later
            // taps with fewer than 7 letters reach the already-used toast.
            case R.id.tvhint:
                if(tvhint.getText().toString().equals("Hints: 0")){
                    return;
                }
                if(entertext.getText().toString().length() >6){
                    Toast.makeText(this, "Hint cannot be used after 7 letters", Toast.LENGTH_LONG).show();
                }else{
                    if(hintstatus.equals("1")){
                        Map<String, String> param = new HashMap<>();
                        param.put("user_id",sharedpreferences.getString("user_id",""));
                        // The server decides whether a hint is granted; on a non-200 reply or a
                        // failure hintstatus stays "1", so the hint can be tried again.
                        apiInterface.UserHint( param).enqueue(new Callback<UserHint>() {
                            @Override
                            public void onResponse(Call<UserHint> call, Response<UserHint> response) {
                                try {
                                    if (response.body() != null) {
                                        if (response.body().getStatus() == 200) {
                                            // hintstatus changes before the dialog opens, so a
                                            // second tap while it is showing cannot ask for
                                            // another hint.
                                            hintstatus = "2";
                                            HintData();
                                            useHint(String.valueOf(response.body().getHintId()));
                                            tvhint.setText("Hint Used");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onFailure(Call<UserHint> call, Throwable t) {
                            }
                        });
                    }else{
                        Toast.makeText(this, "Allready used hint", Toast.LENGTH_LONG).show();
                    }

                }
                break;
            // Concede passes the same device check as play; with a match the countdown stops and
            // ResultInfoActivity opens with result "conceded".
            case R.id.tvConcede:
                Map<String, String> params1 = new HashMap<>();
                params1.put("id",sharedpreferences.getString("user_id",""));
                apiInterface.getProfile(params1).enqueue(new Callback<Profile>() {
                    @Override
                    public void onResponse(Call<Profile> call, Response<Profile> response) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getStatus() == 200) {
                                    if(response.body().getData().getDeviceId().equals(Settings.Secure.getString(getContentResolver(),
                                            Settings.Secure.ANDROID_ID))){
                                        // The countdown is stopped first so its onFinish cannot
                                        // open a time-out result on top of the concession.
                                        timers.cancel();
                                        Intent intent = new Intent(GeniusActivity.this, ResultInfoActivity.class);
                                        intent.putExtra("word", entertext.getText().toString());
                                        intent.putExtra("lastenterchar",lastenterword);
                                        intent.putExtra("result","conceded");
                                        intent.putExtra("round",round_game);
                                        intent.putExtra("level",level);
                                        intent.putExtra("length",length_game);
                                        intent.putExtra("id",id);
                                        intent.putExtra("match_id",match_id);
                                        intent.putExtra("statusmessage","You conceded with");
                                        intent.putExtra("response","A word that could have been made is");
                                        startActivity(intent);
                                    }else{
                                        SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                                        SharedPreferences sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor3 = sharedPreferences.edit();
                                        editor3.clear();
                                        editor3.apply();
                                        timers.cancel();
                                        startActivity(new Intent(GeniusActivity.this,NeLiteIntroActivity.class));
                                        finish();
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
                break;
        }
    }


    /**
     * Countdown bound to this activity: each tick rewrites timer_game, and the end of the time
     * loses the round.
     */
    public class CounterClass extends CountDownTimer {

        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining milliseconds into hours, minutes and seconds by subtracting the
            // larger units; 95000 ms gives 0 h, 1 min and 95 - 60 = 35 s, shown as 00:01:35.
            long millis = millisUntilFinished;
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
            timer_game.setText(hms);//set text
        }

        @Override
        public void onFinish() {
            // Marks the time as spent, so a playGame reply that arrives afterwards does not
            // restart the countdown.
            leve_time_type = "1";
            timers.cancel();
            // Running out of time is a loss; the extras follow the other result launches, with the
            // text before the latest letter passed as lastenterchar.
            Intent intent = new Intent(GeniusActivity.this, ResultInfoActivity.class);
            intent.putExtra("word", entertext.getText().toString());
            intent.putExtra("lastenterchar", lastenterword);
            intent.putExtra("result", "lost");
            intent.putExtra("round", round_game);
            intent.putExtra("level", level);
            intent.putExtra("length", length_game);
            intent.putExtra("id", id);
            intent.putExtra("match_id", match_id);
            intent.putExtra("statusmessage", "Time Out!");
            intent.putExtra("response", "A word that could have been made is");
            startActivity(intent);

        }

    }

    /**
     * Written and read only by the left_center and right_center cases; enterWord takes the insert
     * position from the tvwordlenth preference instead.
     */
    int highlightIndex;
    /**
     * Applies one typed letter: it saves the current text for cancel, inserts the letter according
     * to wordtype, then hides the keyboard and shows play and cancel, so one letter is typed per
     * turn. Example in mode "0": "AT" with "C" becomes "CAT"; in mode "1" it becomes "ATC".
     */
    public void enterWord(String word) {
        lastenterword = entertext.getText().toString();
        if(wordtype.equals("1")){
            entertext.setText(entertext.getText().toString()+word);
            //** patb insert end side  //
        }else if(wordtype.equals("0")){
            entertext.setText(word+entertext.getText().toString());
            //** patb insert start side  //
        }else {
            // This branch handles the modes "00" and "11". The stored tvwordlenth value is the
            // index of the letter painted red by left_center or right_center, and the new letter
            // goes directly after it. Example: text "CAT" with value 1 (the A in red) and letter R
            // gives index 2, so the result is "CA" + "R" + "T" = "CART". A value at the end
            // (right_center with no letter left to paint) appends the letter.
            String currentText = entertext.getText().toString();
                /* assume start charcter index */
            int index = Math.min(sharedpreferences.getInt("tvwordlenth", 0)+1, currentText.length());
            char[] chararr = new char[index];
                          /* destination location where character to copied. */
            int dstOffset = 0;
            try {
                /** copying character from currentText to chararr[].*/
                currentText.getChars(0, index, chararr, dstOffset);
                /** displaying the array  */
                entertext.setText(String.valueOf(chararr)+word+currentText.substring(index));
            } catch (Exception e) {
                /* when Source text did not have length  enough to produce substring */
                System.out.println("Raised exception...");
            }

        }

        // The layouts switch even when the insert above threw and left the text unchanged.
        keyboard_layout.setVisibility(View.GONE);
        play_cancel_layout.setVisibility( View.VISIBLE);
        // Letter sounds follow the "background" flag that SettingIcon toggles; the clip name is
        // the letter plus ".mp3".
        if(sharedpreferences.getString("background","").equals("1")){
            playAudio(word+".mp3");
        }

    }

    /**
     * Reports a granted hint to the server as four text/plain parts: user id, hint id, match id
     * and round. The reply is not used, so a failed report leaves the local "Hint Used" state as
     * it is.
     */
    public void useHint(String strHintId) {
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), sharedpreferences.getString("user_id",""));
        RequestBody hintId = RequestBody.create(MediaType.parse("text/plain"), strHintId);
        RequestBody matchId = RequestBody.create(MediaType.parse("text/plain"), match_id);
        RequestBody roundId = RequestBody.create(MediaType.parse("text/plain"), round_game);
        apiInterface.UseHint( id,hintId,matchId,roundId).enqueue(new Callback<UseHint>() {
            @Override
            public void onResponse(Call<UseHint> call, Response<UseHint> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<UseHint> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the current letters, lowercased, with the target length. Status 200 passes on to
     * playGame, and any other status ends the round as lost. A null body throws inside the try,
     * and the catch, like a failure, brings play and cancel back.
     */
    public void checkWord() {
        Map<String, String> params = new HashMap<>();
        params.put("search", entertext.getText().toString().toLowerCase());
        params.put("length", length_game);
        // Every step of a turn calls this same lookup; the code treats a non-200 status as no word
        // being possible from the letters and reads one such word from a 200 reply.
        apiInterface.getlevelFour(params).enqueue(new Callback<DecWordResponse>() {
            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                try {
                    if (response.body().getStatus() == 200) {
                        playGame();
                    } else {
                        timers.cancel();
                        entercomputer.setVisibility(View.GONE);
                        Intent intent = new Intent(GeniusActivity.this, ResultInfoActivity.class);
                        intent.putExtra("word", entertext.getText().toString());
                        intent.putExtra("lastenterchar", lastenterword);
                        intent.putExtra("result", "lost");
                        intent.putExtra("round", round_game);
                        intent.putExtra("level", level);
                        intent.putExtra("length", length_game);
                        intent.putExtra("id", id);
                        intent.putExtra("match_id", match_id);
                        intent.putExtra("statusmessage", "There is no word in the NE Games dictionary\n" +
                                "that could be made from the letters");
                        intent.putExtra("response", "Word can't be made");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    entercomputer.setVisibility(View.GONE);
                    play_cancel_layout.setVisibility(View.VISIBLE);
                    play.setClickable(true);
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<DecWordResponse> call, Throwable t) {
                entercomputer.setVisibility(View.GONE);
                play_cancel_layout.setVisibility(View.VISIBLE);
                play.setClickable(true);
            }
        });
    }

    /**
     * Second lookup of the same letters. On 200 with the text already at the target length,
     * ChallangeGeniusActivity takes over; with a shorter text the countdown restarts and the
     * computer moves. A non-200 status, an exception (null body or a non-numeric length) and a
     * network failure all end the round as lost in ResultInfoActivity.
     */
    public void playGame() {
        rendemststring.clear();
        Map<String, String> params = new HashMap<>();
        params.put("search", entertext.getText().toString().toLowerCase());
        params.put("length", length_game);
        apiInterface.getlevelFour(params).enqueue(new Callback<DecWordResponse>() {
            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                try {
                    if (response.body().getStatus() == 200) {
                        // Example: length "5" with text "CRANE" gives 5 == 5, so the challenge
                        // screen opens; "CRAN" goes on to the computer's move.
                        if(entertext.getText().length() == Integer.parseInt(length_game) ){
                            entercomputer.setVisibility(View.GONE);
                            timers.cancel();
                            Intent intent = new Intent(GeniusActivity.this, ChallangeGeniusActivity.class);
                            intent.putExtra("word", entertext.getText().toString());
                            intent.putExtra("lastenterchar",lastenterword);
                            intent.putExtra("result","lost");
                            intent.putExtra("round",round_game);
                            intent.putExtra("level",level);
                            intent.putExtra("length",length_game);
                            intent.putExtra("id",id);
                            intent.putExtra("match_id",match_id);
                            intent.putExtra("statusmessage","There is no word in the NE Games dictionary\n"+
                                    "that could be made from the letters");
                            intent.putExtra("response","Word can't be made");
                            startActivity(intent);
                        }else {
                            // cancel followed by start runs the CountDownTimer again from the full
                            // 120000 ms, giving the next turn a fresh two minutes; once onFinish
                            // has set leve_time_type to "1" the timer stays stopped.
                            timers.cancel();
                            if(leve_time_type.equals("0")){
                                timers.start();
                            }
                            // This word is cleared again at the top of playComputerGame before
                            // that method reads its own reply.
                            rendemststring.add(response.body().getData().getWord());
                            playComputerGame();
                        }
                    } else {
                        entercomputer.setVisibility(View.GONE);
                        timers.cancel();
                        Intent intent = new Intent(GeniusActivity.this, ResultInfoActivity.class);
                        intent.putExtra("word", entertext.getText().toString());
                        intent.putExtra("lastenterchar",lastenterword);
                        intent.putExtra("result","lost");
                        intent.putExtra("round",round_game);
                        intent.putExtra("level",level);
                        intent.putExtra("length",length_game);
                        intent.putExtra("id",id);
                        intent.putExtra("match_id",match_id);
                        intent.putExtra("statusmessage","There is no word in the NE Games dictionary\n"+
                                "that could be made from the letters");
                        intent.putExtra("response","Word can't be made");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    entercomputer.setVisibility(View.GONE);
                    timers.cancel();
                    Intent intent = new Intent(GeniusActivity.this, ResultInfoActivity.class);
                    intent.putExtra("word", entertext.getText().toString());
                    intent.putExtra("lastenterchar",lastenterword);
                    intent.putExtra("result","lost");
                    intent.putExtra("round",round_game);
                    intent.putExtra("level",level);
                    intent.putExtra("length",length_game);
                    intent.putExtra("id",id);
                    intent.putExtra("match_id",match_id);
                    intent.putExtra("statusmessage","There is no word in the NE Games dictionary\n"+
                            "that could be made from the letters");
                    intent.putExtra("response","Word can't be made");
                    startActivity(intent);
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<DecWordResponse> call, Throwable t) {
                try {
                    entercomputer.setVisibility(View.GONE);
                    timers.cancel();
                    Intent intent = new Intent(GeniusActivity.this, ResultInfoActivity.class);
                    intent.putExtra("word", entertext.getText().toString());
                    intent.putExtra("lastenterchar",lastenterword);
                    intent.putExtra("result","lost");
                    intent.putExtra("round",round_game);
                    intent.putExtra("level",level);
                    intent.putExtra("length",length_game);
                    intent.putExtra("id",id);
                    intent.putExtra("match_id",match_id);
                    intent.putExtra("statusmessage","There is no word in the NE Games dictionary\n"+
                            "that could be made from the letters");
                    intent.putExtra("response","Word can't be made");
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Computer's move: looks up the letters once more and, unless the target length has been
     * reached, appends one letter of the returned word chosen by nextChar, then resets the board
     * to end-append mode with the position at the new length.
     */
    public void playComputerGame() {
        rendemststring.clear();
        Map<String, String> params = new HashMap<>();
        params.put("search", entertext.getText().toString().toLowerCase());
        params.put("length", length_game);
        apiInterface.getlevelFour(params).enqueue(new Callback<DecWordResponse>() {
            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                // play was made unclickable on submit; whatever the answer, it is clickable again
                // for the user's next letter.
                play.setClickable(true);
                try {
                    if (response.body().getStatus() == 200) {

                        // A 200 reply at the target length skips the computer's letter and opens
                        // the challenge screen as in playGame.
                        if(entertext.getText().length() == Integer.parseInt(length_game) ){
                            entercomputer.setVisibility(View.GONE);
                            timers.cancel();
                            Intent intent = new Intent(GeniusActivity.this, ChallangeGeniusActivity.class);
                            intent.putExtra("word", entertext.getText().toString());
                            intent.putExtra("lastenterchar",lastenterword);
                            intent.putExtra("result","lost");
                            intent.putExtra("round",round_game);
                            intent.putExtra("level",level);
                            intent.putExtra("length",length_game);
                            intent.putExtra("id",id);
                            intent.putExtra("match_id",match_id);
                            intent.putExtra("statusmessage","There is no word in the NE Games dictionary\n"+
                                    "that could be made from the letters");
                            intent.putExtra("response","Word can't be made");
                            startActivity(intent);
                        }else {
                            // Example: text "CA" and reply "cart" make nextChar compare "ca" with
                            // "cart"; indices 2 and 3 are unclaimed, so "r" or "t" is appended as
                            // returned, giving "CAr" or "CAt". Lookups lowercase the text, so only
                            // the display shows the mixed case.
                            entertext.setText(entertext.getText().toString()+nextChar(entertext.getText().toString().toLowerCase(), response.body().getData().getWord().toLowerCase()));
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // The new length becomes the insert position, so the player's next
                            // letter in end mode or right_center starts from the end.
                            editor.putInt("tvwordlenth", entertext.getText().toString().length());
                            editor.apply();
                            wordtype = "1";
                            endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_right));
                            onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
                            left_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftcenter));
                            right_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.centerrightred));
                            // Repainting the whole text white clears any red highlight left over
                            // from the player's turn.
                            Spannable spannable = new SpannableStringBuilder(entertext.getText().toString() );
                            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, entertext.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            entertext.setText(spannable, TextView.BufferType.SPANNABLE);
                        }
                    }
                } catch (Exception e) {
                    try{
                        e.printStackTrace();
                    } catch (Exception h) {
                        Log.v("Lost-7","Lost");
                        h.printStackTrace();
                    }
                }
                // The 3000 ms delay counts from the answer, so checkComputerWord reads the text
                // with the computer's letter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkComputerWord();
                    }
                }, 3000);
            }
            @Override
            public void onFailure(Call<DecWordResponse> call, Throwable t) {
                // On a network failure no letter is added, and checkComputerWord at once judges
                // the text the player submitted.
                play.setClickable(true);
                checkComputerWord();
            }
        });

    }

    /**
     * Judges the text after the computer's letter with the same lookup: 200 at the target length
     * opens ChallangeGeniusActivity, 200 below it hands the turn back by showing the keyboard, and
     * an exception or a network failure shows the keyboard as well.
     */
    public void checkComputerWord() {
        entercomputer.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("search", entertext.getText().toString().toLowerCase());
        params.put("length", length_game);
        apiInterface.getlevelFour(params).enqueue(new Callback<DecWordResponse>() {
            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                try {
                    if (response.body().getStatus() == 200) {
                        if(entertext.getText().length() == Integer.parseInt(length_game) ){
                            entercomputer.setVisibility(View.GONE);
                            timers.cancel();
                            Intent intent = new Intent(GeniusActivity.this, ChallangeGeniusActivity.class);
                            intent.putExtra("word", entertext.getText().toString());
                            intent.putExtra("lastenterchar",lastenterword);
                            intent.putExtra("result","lost");
                            intent.putExtra("round",round_game);
                            intent.putExtra("level",level);
                            intent.putExtra("length",length_game);
                            intent.putExtra("id",id);
                            intent.putExtra("match_id",match_id);
                            intent.putExtra("statusmessage","There is no word in the NE Games dictionary\n"+
                                    "that could be made from the letters");
                            intent.putExtra("response","Word can't be made");
                            startActivity(intent);
                        }else {
                            // The player's turn resumes with the keyboard; tvwordlenth already
                            // holds the length stored by playComputerGame's success branch.
                            keyboard_layout.setVisibility(View.VISIBLE);
                            play_cancel_layout.setVisibility(View.GONE);


                        }

                    }
                } catch (Exception e) {

                    keyboard_layout.setVisibility(View.VISIBLE);
                    play_cancel_layout.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<DecWordResponse> call, Throwable t) {

                keyboard_layout.setVisibility(View.VISIBLE);
                play_cancel_layout.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Exit confirmation that also shows the running match totals. The dialog is shown straight
     * away and filled in when getCurrentMatchPoint answers; yes reports the exit, stops the
     * countdown and goes home, while no and the setting icon just close it.
     */
    public void HistoryByMatchPage(){
        try{
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.history_match_page_layout);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Starts from the window's current attributes so that only width and height change:
            // full width, and height wrapping the content.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LinearLayout liParent = dialog.findViewById(R.id.liParent);
            ImageView setting = dialog.findViewById(R.id.setting);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button btnDialogYes = dialog.findViewById(R.id.btn_dialog);
            Button cencelbtn = dialog.findViewById(R.id.btn_dialogNo);
            btnDialogYes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // exitUser only enqueues its request, so this screen finishes without waiting
                    // for the server's reply.
                    exitUser();
                    dialog.dismiss();
                    timers.cancel();
                    Intent intent = new Intent(GeniusActivity.this,NeLiteHomeActivity.class);

                    startActivity(intent);
                    finish();

                }
            });
            cencelbtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            try {
                Map<String, String> params = new HashMap<>();
                params.put("match_id",match_id);
                // Totals are asked for by match_id; a failed or non-200 reply leaves the dialog
                // with the layout's own text.
                apiInterface.getCurrentMatchPoint(params).enqueue(new Callback<GetMatchPoint>() {
                    @Override
                    public void onResponse(Call<GetMatchPoint> call, Response<GetMatchPoint> response) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getStatus() == 200) {
                                    TextView winpoint = dialog.findViewById(R.id.winpoint);
                                    TextView wingameround = dialog.findViewById(R.id.wingameround);
                                    TextView lostpoint = dialog.findViewById(R.id.lostpoint);
                                    TextView lostgameround = dialog.findViewById(R.id.lostgameround);
                                    TextView totlascore = dialog.findViewById(R.id.totlascore);
                                    TextView totalgameround = dialog.findViewById(R.id.totalgameround);
                                    winpoint.setText(response.body().getTotalWin().toString());
                                    wingameround.setText(response.body().getCountTotalWin().toString());
                                    // Losses are shown with a leading minus sign in front of the
                                    // returned total.
                                    lostpoint.setText("-"+response.body().getTotalLoss().toString());
                                    lostgameround.setText(response.body().getCountTotalLoss().toString());
                                    totlascore.setText(response.body().getTotalPoints());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<GetMatchPoint> call, Throwable t) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // show is called before the totals arrive; setCancelable(false) stops the back key and
            // outside taps from closing the dialog, so only its buttons do.
            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hint dialog: looks up the current letters and, on a 200 reply, writes the returned word into
     * showword. The dialog opens before the reply, and a failure or another status leaves showword
     * as the layout sets it; only ok closes it.
     */
    public void HintData(){
        try{
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.hint_page_layout);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Button ok = dialog.findViewById(R.id.ok);

            ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            try {
                Map<String, String> params = new HashMap<>();
                // The search is sent as displayed, without the lowercasing used by the turn's
                // lookups.
                params.put("search",entertext.getText().toString());
                params.put("length",length_game);
                apiInterface.getlevelFour(params).enqueue(new Callback<DecWordResponse>() {
                    @Override
                    public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getStatus() == 200) {
                                    TextView showword = dialog.findViewById(R.id.showword);
                                    showword.setText(response.body().getData().getWord());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<DecWordResponse> call, Throwable t) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Settings dialog with three toggles, each a pair of icons of which one is made visible:
     * letter sounds ("background"), notifications ("setting_onoff") and music
     * ("background_music"). Each tap writes "0" or "1" at once with apply.
     */
    public void SettingIcon(){

        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.game_setting_page_layout);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ImageView setting = dialog.findViewById(R.id.setting);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            LinearLayout feedbak = dialog.findViewById(R.id.feedbak);feedbak.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });

            ImageView soundon = dialog.findViewById(R.id.soundon);
            ImageView soundoff = dialog.findViewById(R.id.soundoff);
            // The sound-on icon shows for "1"; enterWord reads the same flag before playing a
            // letter clip.
            if (sharedpreferences.getString("background", "").equals("1")) {
                soundon.setVisibility(View.VISIBLE);
            } else {
                soundoff.setVisibility(View.VISIBLE);
            }
            soundon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    soundoff.setVisibility(View.VISIBLE);
                    soundon.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background", "0");
                    editor.apply();
                }
            });
            soundoff.setOnClickListener(new View.OnClickListener() {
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
            // Notifications pair the other way round: a stored "1" shows notificationoff, and
            // tapping notificationon stores "1".
            if (sharedpreferences.getString("setting_onoff", "").equals("1")) {
                notificationoff.setVisibility(View.VISIBLE);
            } else {
                notificationon.setVisibility(View.VISIBLE);
            }
            notificationon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("setting_onoff", "1");
                    editor.apply();
                    notificationon.setVisibility(View.GONE);
                    notificationoff.setVisibility(View.VISIBLE);
                }
            });
            notificationoff.setOnClickListener(new View.OnClickListener() {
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
            // The music-on icon shows for "1", the same flag onCreate checks together with
            // "background" before starting the service.
            if (sharedpreferences.getString("background_music", "").equals("1")) {
                musicon.setVisibility(View.VISIBLE);
            } else {
                musicoff.setVisibility(View.VISIBLE);
            }
            musicon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    musicon.setVisibility(View.GONE);
                    musicoff.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music", "0");
                    editor.apply();
                    // Besides saving the flag, the music switches stop or start
                    // BackgroundSoundService at once.
                    Intent service = new Intent(GeniusActivity.this, BackgroundSoundService.class);
                    stopService(service);
                }
            });
            musicoff.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    musicon.setVisibility(View.VISIBLE);
                    musicoff.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music", "1");
                    editor.apply();
                    Intent service = new Intent(GeniusActivity.this, BackgroundSoundService.class);
                    startService(service);
                }
            });
            dialog.show();
            dialog.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    /**
     * Returns one letter of randomStr, at random, from the positions not claimed by letters of
     * inputStr. Each letter of inputStr claims the first unclaimed equal letter of randomStr, so
     * duplicates count: "aa" against "data" claims indices 1 and 3 and leaves d or t. Matching is
     * exact, so the caller lowercases both strings.
     */
    public static String nextChar(String inputStr, String randomStr) {
        // picks a random letter of randomStr that is not matched by a letter of inputStr
        Map<Integer, String> randomMap = new HashMap();
        Map<Integer, String> found = new HashMap();
        for (int i = 0; i < randomStr.length(); i++) {
            randomMap.put(i, String.valueOf(randomStr.charAt(i)));
        }

        for (int i = 0; i < inputStr.length(); i++) {
            for (int j = 0; j < randomStr.length(); j++) {
                if(inputStr.charAt(i) == randomStr.charAt(j) && !found.containsKey(j)){
                    found.put(j, String.valueOf(randomStr.charAt(j)));
                    break;

                }
            }
        }

        // The set starts from the claimed keys, adds every index and removes the claimed ones
        // again, leaving only unclaimed indices; "ca" against "cart" leaves {2, 3}.
        HashSet<Integer> set = new HashSet<Integer>(found.keySet());
        set.addAll(randomMap.keySet());
        set.removeAll(found.keySet());

        Integer [] arry = set.toArray(new Integer[set.size()]);

        Random rand = new Random();
        // With nothing unclaimed, as for "cat" against "cat", set.size() is 0 and
        // Random.nextInt(0) throws IllegalArgumentException to the caller.
        int randomIndex =   rand.nextInt(set.size());
        // The draw goes through the array copy because a HashSet has no positional access.
        return randomMap.get(arry[randomIndex]);

    }

    /**
     * Back does not leave directly: it asks for confirmation. Yes stops the countdown, reports the
     * exit and starts the home screen with CLEAR_TASK and NEW_TASK, which removes this activity
     * along with the rest of the task.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.log_out_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final Button cencelbtn = dialog.findViewById(R.id.no);
        final TextView titletextView = dialog.findViewById(R.id.logout_title);
        titletextView.setText("Do you want to exit?");
        final TextView textView = dialog.findViewById(R.id.title);
        // The second text of the shared layout is blanked so only the question shows.
        textView.setText("");
        Button btnDialogYes = dialog.findViewById(R.id.yes);
        cencelbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                timers.cancel();
                exitUser();
                startActivity(new Intent(GeniusActivity.this,NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        dialog.show();
        dialog.setCancelable(false);



    }


    @Override
    protected void onDestroy() {
        // A screen made anew (a turned phone) starts its own countdown, so this one's must stop.
        timers.cancel();
        super.onDestroy();
    }

    /**
     * Tells the server that this user left, keyed by user_id from MyPrefs; the reply status and
     * any failure are only logged, and callers carry on without waiting.
     */
    public void exitUser(){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sharedpreferences.getString("user_id",""));

        Log.v("user_id","user_id"+sharedpreferences.getString("user_id",""));
        apiInterface.userExit(params).enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                try {
                    // A null body throws here, and the catch only prints it.
                    Log.v("Response","response"+response.body().getStatus());


                } catch (Exception e) {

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
     * Holds only the most recent player; each playAudio call creates a new one, and earlier ones
     * release themselves when they finish playing.
     */
    MediaPlayer mediaPlayer;

    /**
     * Example: "A.mp3" plays Soundpath + "/a.mp3", loaded off the UI thread; each player is
     * released once it has played. Every error is swallowed.
     */
    private void playAudio(String url) {
        try {
            String endpoint = Soundpath + "/" + url.toLowerCase();
            Log.v("fsfjsfl", "fskfhskf" + endpoint);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(endpoint);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // A data source that fails with IOException frees the player at once, since it
                // will never reach the completion listener.
                mediaPlayer.release();
                e.printStackTrace();
            }
        }
        catch (Exception e){
        }
    }


}
