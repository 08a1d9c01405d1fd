/*
 * Runs one timed round of a letter-building word game against a computer opponent on the server.
 * The player adds one letter per turn to a shared string: at the end, at the start, or after a
 * chosen inner letter. The server decides whether the letters form a word, or can still grow into
 * one. A turn runs play, then a profile device check, then checkWord, playGame, playComputerGame
 * and, two seconds later, checkComputerWord. Each step is launched from the previous Retrofit
 * callback, and each finished outcome opens ResultInfoActivity with the round's extras. The insert
 * position is kept in the preference "tvwordlenth" and the insert mode in wordtype. A 90-second
 * CounterClass ends the round as lost when it runs out.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Handles every key and button itself through onClick. A single switch on the view id routes
 * letters, mode buttons, play, cancel, hint, concede, settings and exit, so a new control needs
 * both a setOnClickListener(this) call in onCreate and a case in that switch.
 */
public class ExpertActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The letter keys tva to tvz each pass one capital letter to enterWord. cancel restores the
     * text from before the last letter. tvhint shows the hint count from the profile reply as
     * "Hints: n", and that exact label text is what the hint case tests. tvConcede ends the round
     * as conceded.
     */
    TextView game_round,tva,tvb,tvc,tvd,tve,tvf,tvg,tvh,tvi,tvj,tvk,tvl,tvm,tvn,tvo,tvp,tvq,tvr,tvs,tvt,tvu,tvv,tvw,tvx,tvy,tvz
            ,cancel,tvhint,tvConcede;
    /**
     * onebyone, endbyend, left_center and right_center choose where the next letter goes. Their
     * backgrounds switch between green and red drawables to show the active mode, and every
     * handler that changes wordtype repaints all four.
     */
    ImageView exit,setting,onebyone,endbyend,left_center,right_center;
    Button play;
    /**
     * The only countdown for the round. It is cancelled before each switch to a result, intro or
     * home screen, and playGame restarts it from 90 s after each computer search reply.
     */
    CounterClass timers;
    /**
     * Shown as "Game: n". The default is used only when the intent carries no extras bundle; with
     * a bundle, the value is whatever the "round" extra holds.
     */
    String round_game="1";
    TextView timer_game;
    GifImageView entercomputer;
    /**
     * level, id, match_id and length_game come from the intent and are copied unchanged into every
     * ResultInfoActivity intent. match_id is also sent with the hint report and with the match
     * history request.
     */
    String level,id,match_id,length_game="0";
    TextView entertext;
    RelativeLayout play_cancel_layout,keyboard_layout;
    /**
     * Index of the letter painted red by left_center or right_center. The handler then saves it as
     * the new stored position, and enterWord inserts right after it.
     */
    int highlightIndex;
    CircleImageView user_profile;
    /**
     * The text as it was before the last letter was typed. cancel puts it back, and the result
     * intents from play, concede and the computer's turn pass it as lastenterchar.
     */
    String lastenterword;
    /**
     * Receives the computer's word in playGame. It is cleared at the start of both playGame and
     * playComputerGame, so it never holds more than one word.
     */
    ArrayList<String>rendemststring=new ArrayList<>();

    ApiInterface apiInterface;
    MediaPlayer mediaPlayer;
    /**
     * Hint gate. "1" allows a hint request, and the first successful UserHint reply sets it to
     * "2", so at most one hint is shown for each instance of this screen.
     */
    String hintstatus="1";
    /**
     * Base URL for the letter sounds, filled in by the getSound reply in onCreate. playAudio puts
     * it in front of each letter's file name.
     */
    String Soundpath;
    /**
     * Insert mode read by enterWord: "1" appends, "0" prepends, and any other value ("00" from
     * left_center, "11" from right_center) inserts after the stored position.
     */
    String wordtype="1";
    /**
     * This one private preferences file holds the user id, the sound switches, the round results,
     * the stored position and hintused. A device-id mismatch in play or concede clears all of it.
     */
    SharedPreferences sharedpreferences;
    /**
     * File name for getSharedPreferences. The logout branches open the same name again before
     * clearing, so they wipe the same data this screen reads.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * The ten round markers, coloured in onCreate from the stored result1 to result10 values.
     */
    TextView txtone,txttwo,txtthree,txtfour,txtfive,txtsix,txtseven,txteight,txtnine,txtten;
    /**
     * Becomes "1" only when the countdown finishes. While it is "0", each computer search reply in
     * playGame restarts the full 90 s count.
     */
    String leve_time_type="0";

    @Override
              protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert);

        // Loaded first because the music check, the round markers, the profile request and the
        // stored position below all read or write these preferences.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        /*
         * it will generate a string from alphabets that will be inserted in the textview*/
        String text = "";
        // One letter is drawn from this 22-letter string, A to V, to start the word. The loop runs
        // once, so the starting text always has length 1.
        String letters = "ABCDEFGHIJKLMNOPQRSTUV";
        StringBuilder builder = new StringBuilder();
        Random rnd = new Random();
        for (int k = 0; k < 1; k++) {
            builder.append(letters.charAt(rnd.nextInt(letters.length())));
        }
        text = builder.toString();
        /*
         * the time is down for the highest level*/
        timers = new CounterClass(90000, 1000);
        // 90000 ms counted in 1000 ms ticks gives a 90-second round. onTick shows 00:01:30 at the
        // start, and onFinish ends the round as lost.
        timers.start();
        /*
         * it will start the background sounds*/
        if (sharedpreferences.getString("background", "").equals("1")) {
            // Background music starts only when both the sound switch "background" and the music
            // switch "background_music" are "1". SettingIcon can later start or stop the service
            // on its own.
            if (sharedpreferences.getString("background_music", "").equals("1")) {
                startService(new Intent(this, BackgroundSoundService.class));
            }
        }
        /*
         * initailiaze the layouts*/
        exit=findViewById(R.id.exit);
        entercomputer=findViewById(R.id.entercomputer);
        setting=findViewById(R.id.setting);
        user_profile=findViewById(R.id.user_profile);
        game_round=findViewById(R.id.game_round);
        timer_game=findViewById(R.id.timer_game);
        entertext=findViewById(R.id.entertext);
        // The random starting letter is shown first. It also becomes lastenterword below, so a
        // cancel before any typing returns to it.
        entertext.setText(text);
        play_cancel_layout=findViewById(R.id.play_cancel_layout);
        // Only the keyboard is visible at the start. Typing a letter swaps it for the play/cancel
        // pair, which limits the player to one letter per turn.
        play_cancel_layout.setVisibility(View.GONE);
        keyboard_layout=findViewById(R.id.keyboard_layout);
        keyboard_layout.setVisibility(View.VISIBLE);

        tvq=findViewById(R.id.tvq);
        tvw=findViewById(R.id.tvw);
        tve=findViewById(R.id.tve);
        tvr=findViewById(R.id.tvr);
        tvt=findViewById(R.id.tvt);
        tvy=findViewById(R.id.tvy);
        tvu=findViewById(R.id.tvu);
        tvi=findViewById(R.id.tvi);
        tvo=findViewById(R.id.tvo);
        tva=findViewById(R.id.tva);
        tvs=findViewById(R.id.tvs);
        tvd=findViewById(R.id.tvd);
        tvf=findViewById(R.id.tvf);
        tvg=findViewById(R.id.tvg);
        tvh=findViewById(R.id.tvh);
        tvj=findViewById(R.id.tvj);
        tvk=findViewById(R.id.tvk);
        tvl=findViewById(R.id.tvl);
        tvz=findViewById(R.id.tvz);
        tvc=findViewById(R.id.tvc);
        tvx=findViewById(R.id.tvx);
        tvv=findViewById(R.id.tvv);
        tvb=findViewById(R.id.tvb);
        tvn=findViewById(R.id.tvn);
        tvm=findViewById(R.id.tvm);
        tvp=findViewById(R.id.tvp);
        onebyone=findViewById(R.id.onebyone);
        endbyend=findViewById(R.id.endbyend);
        left_center=findViewById(R.id.left_center);
        right_center=findViewById(R.id.right_center);
        tvhint=findViewById(R.id.tvhint);
        tvConcede=findViewById(R.id.tvConcede);


        play=findViewById(R.id.play);
        cancel=findViewById(R.id.cancel);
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
        // The starting display matches wordtype "1": append (endbyend) is green and prepend
        // (onebyone) is red.
        endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_right));
        onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));

        // The Retrofit service used by every server call in this screen. All of its callbacks
        // update views directly.
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        /*
         * colour the round markers according to the stored round results*/
        txtone=findViewById(R.id.txtone);
        txttwo=findViewById(R.id.txttwo);
        txtthree=findViewById(R.id.txtthree);
        txtfour=findViewById(R.id.txtfour);
        txtfive=findViewById(R.id.txtfive);
        txtsix=findViewById(R.id.txtsix);
        txtseven=findViewById(R.id.txtseven);
        txteight=findViewById(R.id.txteight);
        txtnine=findViewById(R.id.txtnine);
        txtten=findViewById(R.id.txtten);
        // A marker turns dark green for "1" and red for "0". Any other stored value, including a
        // missing key read as "", leaves the layout's own background.
        if (sharedpreferences.getString("result1", "").equals("1")){
            txtone.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result1", "").equals("0")){
            txtone.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result2", "").equals("1")){
            txttwo.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result2", "").equals("0")){
            txttwo.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result3", "").equals("1")){
            txtthree.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result3", "").equals("0")){
            txtthree.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result4", "").equals("1")){
            txtfour.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result4", "").equals("0")){
            txtfour.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result5", "").equals("1")){
            txtfive.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result5", "").equals("0")){
            txtfive.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result6", "").equals("1")){
            txtsix.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result6", "").equals("0")){
            txtsix.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result7", "").equals("1")){
            txtseven.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result7", "").equals("0")){
            txtseven.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result8", "").equals("1")){
            txteight.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result8", "").equals("0")){
            txteight.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result9", "").equals("1")){
            txtnine.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result9", "").equals("0")){
            txtnine.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result10", "").equals("1")){
            txtten.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result10", "").equals("0")){
            txtten.setBackgroundColor(getResources().getColor(R.color.red));
        }

        /*
         * read the match data passed with the intent*/
        Bundle bundle = getIntent().getExtras();
        // Without extras, round_game and length_game keep their defaults, while level, id and
        // match_id stay null and are passed on as null.
        if(bundle!=null){
            round_game=(String) bundle.get("round");
            level=(String) bundle.get("level");
            id=(String) bundle.get("id");
            match_id=(String) bundle.get("match_id");
            length_game=(String) bundle.get("length");
        }
        game_round.setText("Game: "+round_game);
        // A snapshot of the starting letter, so that the first cancel has something to restore.
        lastenterword=entertext.getText().toString();
        Map<String, String> data = new HashMap<>();
        data.put("id", sharedpreferences.getString("user_id", ""));
        // The profile reply sets the hint label and the avatar. A failed request or a non-200
        // status leaves both as laid out in the layout.
        apiInterface.getProfile(data).enqueue(new Callback<Profile>() {

            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                try{
                    if (response.body() != null && response.body().getStatus() == 200){
                        tvhint.setText("Hints: "+response.body().getHints().toString());
                        if (response.body().getData().getSocialImage()==null){
                            // With no social image, the avatar URL is the image path and the
                            // stored image name joined by "/". For example, a path ending in "img"
                            // and image "p.png" give ".../img/p.png".
                            Picasso.with(ExpertActivity.this).load(response.body().getImagePath()+"/"+response.body().getData().getImage())
                                    .placeholder(R.drawable.profilephoto)
                                    .error(R.drawable.profilephoto)
                                    .into(user_profile);
                        }else {
                            Picasso.with(ExpertActivity.this).load(response.body().getData().getSocialImage())
                                    .placeholder(R.drawable.profilephoto)
                                    .error(R.drawable.profilephoto)
                                    .into(user_profile);
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<Profile> call, Throwable t) {

            }
        });
        /*
         * set the position of the next word*/
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The stored position starts at the text length, which is 1 for the single starting
        // letter. hintused is reset to "0" for the new round.
        editor.putInt("tvwordlenth",   entertext.getText().toString().length());
        editor.putString("hintused",  "0");
        editor.apply();

        /*
         *find the sound path*/
        apiInterface.getSound().enqueue(new Callback<Sounds>() {

            @Override
            public void onResponse(Call<Sounds> call, Response<Sounds> response) {
                try{
                    if (response.body()!=null&&response.body().getStatus() == 200) {
                        // Kept for playAudio. A non-200 reply or a failure leaves it unset.
                        Soundpath=response.body().getPath();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<Sounds> call, Throwable t) {

            }
        });


    }
       //listener on the letter keys and game buttons
    @Override
    public void onClick(View view) {
        // The local id is the clicked view's id. It shadows the field, so the match id extra is
        // reached below as ExpertActivity.this.id.
        int id = view.getId();
        switch (id) {
            // Each letter key passes its capital letter to enterWord. enterWord places the letter
            // according to wordtype and then hides the keyboard.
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
            case R.id.cancel: {
                // Undoes the typed letter: back to append mode, keyboard shown, text set to
                // lastenterword, and the stored position reset to that text's length. The reset
                // matters because left_center and right_center step from the stored value.
                wordtype="1";
                keyboard_layout.setVisibility(View.VISIBLE);
                play_cancel_layout.setVisibility(View.GONE);
                entertext.setText(lastenterword);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt("tvwordlenth",   entertext.getText().toString().length());
                editor.apply();

                // The buttons return to the append display to match wordtype "1".
                endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_right));
                onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
                left_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftcenter));
                right_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.centerrightred));
                break;
            }
            case R.id.play:{
                // Freezes the current length as the position, then disables play until the
                // computer's move in playComputerGame, or a failed request, makes it clickable again.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt("tvwordlenth",   entertext.getText().toString().length());
                editor.apply();

                play_cancel_layout.setVisibility(View.GONE);
                play.setClickable(false);
                entercomputer.setVisibility(View.VISIBLE);
                Map<String, String> data = new HashMap<>();
                data.put("id", sharedpreferences.getString("user_id", ""));
                // Before the word is checked, the profile's device id must equal this device's
                // ANDROID_ID. Only then does the turn go on to checkWord.
                apiInterface.getProfile(data).enqueue(new Callback<Profile>() {

                    @Override
                    public void onResponse(Call<Profile> call, Response<Profile> response) {
                        try{
                            if (response.body() != null && response.body().getStatus() == 200){
                                if (response.body().getData().getDeviceId().equals(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))) {
                                    checkWord();
                                }else {
                                    // On another device the session ends: the login flag is set to
                                    // false, the whole preferences file is cleared, the countdown
                                    // stops, the intro screen opens and this screen finishes.
                                    SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                                    SharedPreferences preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.clear();
                                    editor.apply();
                                    timers.cancel();
                                    Intent intent=new Intent(ExpertActivity.this, NeLiteIntroActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }else {
                                // The move could not be checked: play and cancel come back.
                                entercomputer.setVisibility(View.GONE);
                                play_cancel_layout.setVisibility(View.VISIBLE);
                                play.setClickable(true);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<Profile> call, Throwable t) {
                        // A failed profile request also hands the turn back, with the typed letter
                        // still in place so the player can press play again or cancel.
                        entercomputer.setVisibility(View.GONE);
                        play_cancel_layout.setVisibility(View.VISIBLE);
                        play.setClickable(true);
                    }
                });
                break;
            }
            case R.id.exit:{
                // Opens the match history dialog, which also offers to leave the match.
                HistoryByMatchPage();
                break;
            }
            case R.id.setting:{
                // Opens the dialog for the sound, notification and music switches.
                SettingIcon();
                break;
            }
            case R.id.onebyone:{
                // Prepend mode: the position is reset to the full length, and the whole text is
                // repainted white, which clears any red mark left by left_center or right_center.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt("tvwordlenth",   entertext.getText().toString().length());
                editor.apply();

                wordtype="0";
                endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_right));
                onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_left));
                left_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftcenter));
                right_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.centerrightred));
                SpannableStringBuilder spannable = new SpannableStringBuilder(entertext.getText().toString());
                // The span runs from 0 to the length, so it covers every current letter.
                spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, entertext.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                entertext.setText(spannable, TextView.BufferType.SPANNABLE);
                break;
            }
            case R.id.endbyend:{
                // The same reset as onebyone, but with wordtype "1", so enterWord appends.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt("tvwordlenth",   entertext.getText().toString().length());
                editor.apply();


                wordtype="1";
                endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_right));
                onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
                left_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftcenter));
                right_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.centerrightred));
                SpannableStringBuilder spannable = new SpannableStringBuilder(entertext.getText().toString());
                spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, entertext.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                entertext.setText(spannable, TextView.BufferType.SPANNABLE);
                break;
            }
            case R.id.tvConcede:{
                // Concede also passes the device check first. A match opens the result screen as
                // conceded, and a mismatch logs out as in the play case. A failed request does
                // nothing.
                Map<String, String> data = new HashMap<>();
                data.put("id", sharedpreferences.getString("user_id", ""));
                apiInterface.getProfile(data).enqueue(new Callback<Profile>() {

                    @Override
                    public void onResponse(Call<Profile> call, Response<Profile> response) {
                        try{
                            if (response.body() != null && response.body().getStatus() == 200){
                                if (response.body().getData().getDeviceId().equals(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))) {
                                    timers.cancel();
                                    Intent intent=new Intent(ExpertActivity.this, ResultInfoActivity.class);
                                    intent.putExtra("word",entertext.getText().toString());
                                    intent.putExtra("lastenterchar", lastenterword);
                                    intent.putExtra("result", "conceded");
                                    intent.putExtra("round", round_game);
                                    intent.putExtra("level", level);
                                    intent.putExtra("length",length_game);
                                    // ExpertActivity.this.id is needed here because the local id
                                    // in onClick holds the clicked view's id.
                                    intent.putExtra("id",ExpertActivity.this.id );
                                    intent.putExtra("match_id",match_id );
                                    intent.putExtra("statusmessage","You conceded with" );
                                    intent.putExtra("response","A word that could have been made is" );
                                    startActivity(intent);
                                }else {
                                    SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                                    SharedPreferences preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.clear();
                                    editor.apply();
                                    timers.cancel();
                                    Intent intent=new Intent(ExpertActivity.this, NeLiteIntroActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<Profile> call, Throwable t) {

                    }
                });
                break;
            }
            case R.id.tvhint:{
                // The label text serves as the hint counter. When it reads exactly "Hints: 0", no
                // request is sent.
                if (tvhint.getText().toString().equals("Hints: 0")) {

                }else{
                    if (hintstatus.equals("1")) {
                        Map<String, String> data = new HashMap<>();
                        data.put("user_id", sharedpreferences.getString("user_id", ""));
                        // UserHint must succeed before anything is shown. On a 200 reply it sets
                        // hintstatus to "2", opens HintData and reports the returned hint id
                        // through useHint.
                        apiInterface.UserHint(data).enqueue(new Callback<UserHint>() {
                            @Override
                            public void onResponse(Call<UserHint> call, Response<UserHint> response) {
                                try{
                                    if (response.body()!=null&&response.body().getStatus() == 200) {
                                        // Once this is set, later taps send no request. A failed
                                        // or non-200 reply leaves it at "1", so the player can try
                                        // again.
                                        hintstatus = "2";
                                        HintData();
                                        useHint(String.valueOf(response.body().getHintId()));
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onFailure(Call<UserHint> call, Throwable t) {
                            }
                        });
                    }
                }
                break;
            }
            case R.id.left_center:{
                // Mode "00" is set even when the stored position is 0 and nothing else changes.
                // enterWord then inserts after the first letter.
                wordtype="00";
                try {
                    // Steps the stored position one letter left and marks that letter red.
                    // Example: for text "CAT" at position 3, the tap marks 'T' (index 2) and
                    // stores 2. A second tap marks 'A' and stores 1, and typing "S" then gives
                    // "CAST".
                    int first = sharedpreferences.getInt("tvwordlenth", 0);
                    if (first != 0) {
                        highlightIndex = first - 1;
                        onebyone.setClickable(true);
                        endbyend.setClickable(true);
                        right_center.setClickable(true);
                        left_center.setClickable(true);
                        left_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftcentergreen));
                        right_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.centerrightred));
                        onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
                        endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_right));
                        SpannableStringBuilder spannable = new SpannableStringBuilder(entertext.getText().toString());
                        spannable.setSpan(new ForegroundColorSpan(Color.RED), highlightIndex, highlightIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        entertext.setText(spannable, TextView.BufferType.SPANNABLE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putInt("tvwordlenth", highlightIndex);
                        editor.apply();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            }
            case R.id.right_center:{
                // Mode "11" steps the position one letter right and marks it red, as long as the
                // stored position is not already equal to the text length.
                wordtype="11";
                try {
                    int first = sharedpreferences.getInt("tvwordlenth", 0);
                    if (first != entertext.getText().toString().length()) {
                        // Example: for text "CAT" with stored position 0, the tap marks 'A' (index
                        // 1) and stores 1. enterWord then inserts at index 2, so "S" gives "CAST".
                        highlightIndex = first + 1;
                        right_center.setClickable(true);
                        onebyone.setClickable(true);
                        left_center.setClickable(true);
                        endbyend.setClickable(true);
                        left_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftcenter));
                        right_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.centerrightgreen));
                        onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
                        endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_right));
                        SpannableStringBuilder spannable = new SpannableStringBuilder(entertext.getText().toString());
                        spannable.setSpan(new ForegroundColorSpan(Color.RED), highlightIndex, highlightIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        entertext.setText(spannable, TextView.BufferType.SPANNABLE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putInt("tvwordlenth", highlightIndex);
                        editor.apply();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            }
        }
    }
    /*
     * this function will enter the word in the text view*/
    public void enterWord(String s){

        // Saved before the change, so that cancel undoes exactly this one letter.
        lastenterword=entertext.getText().toString();
        if(wordtype.equals("1")) {
            // Append example: "CA" plus "T" gives "CAT".
            entertext.setText(entertext.getText().toString()+s);
        }else if(wordtype.equals("0")){

            // Prepend example: "T" in front of "AR" gives "TAR".
            entertext.setText(s+entertext.getText().toString());
        }else{
            // Insert example: text "CAT", stored position 1 and s "S" give index min(2, 3) = 2, so
            // "CA" + "S" + "T" makes "CAST".
            String str = entertext.getText().toString();
            // A position at the end (right_center with no letter left to mark) appends s.
            int index = Math.min(sharedpreferences.getInt("tvwordlenth", 0)+1, str.length());
            // Holds the first index characters, which is the part kept in front of the new letter.
            // The rest comes from substring(index).
            char[] chararr = new char[index];
            try {
                str.getChars( 0, index, chararr, 0);
                entertext.setText(String.valueOf(chararr)+s+str.substring(index));
            } catch (Exception e) {
                System.out.println("Raised exception...");
            }
        }

        // The keyboard stays hidden after one letter until cancel, or until checkComputerWord
        // shows it again after the computer's move.
        keyboard_layout.setVisibility(View.GONE);
        play_cancel_layout.setVisibility(View.VISIBLE);
        if (sharedpreferences.getString("background", "").equals("1")) {

            // The letter sound uses the same "background" switch that SettingIcon toggles. For
            // example, "A" is played from a.mp3 after playAudio lowercases the name.
            playAudio(s + ".mp3");
        }
    }
    //this method will use the hint and call the API\\
    public void useHint(String  strHintId) {
        // Sends the user id, the hint id from UserHint, the match id and the round as text/plain
        // request parts. The callback makes no change to the screen.
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), sharedpreferences.getString("user_id", ""));
        RequestBody hint_taken = RequestBody.create(MediaType.parse("text/plain"), strHintId);
        RequestBody matchId = RequestBody.create(MediaType.parse("text/plain"), match_id);
        RequestBody round_id = RequestBody.create(MediaType.parse("text/plain"), round_game);
        apiInterface.UseHint(user_id, hint_taken,matchId,round_id).enqueue(new Callback<UseHint>() {

            @Override
            public void onResponse(Call<UseHint> call, Response<UseHint> response) {
                try{
                    if (response.body()!=null) {
                        if (response.body().getStatus() == 200) {
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<UseHint> call, Throwable t) {
            }
        });
    }

    //this method will check the word on the server side//

    public void checkWord(){
        /*
         * check the words with server*/
        Map<String, String> data = new HashMap<>();
        // The whole current text is sent lowercased. A 200 status means the player has completed a
        // word.
        data.put("search", entertext.getText().toString().toLowerCase());
        apiInterface.checkWord(data).enqueue(new Callback<DecWordResponse>() {

            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                try{

                    // A null body lands in the catch, which brings play and cancel back.
                    if(response.body().getStatus()==200){

                        // The countdown must be cancelled here. Otherwise its onFinish would later
                        // open a second result screen, this time as lost.
                        timers.cancel();
                        entercomputer.setVisibility(View.GONE);
                        Intent intent=new Intent(ExpertActivity.this, ResultInfoActivity.class);
                        intent.putExtra("word",entertext.getText().toString());
                        intent.putExtra("lastenterchar", lastenterword);
                        intent.putExtra("result", "complete");
                        intent.putExtra("round", round_game);
                        intent.putExtra("level", level);
                        intent.putExtra("length",length_game);
                        intent.putExtra("id",id );
                        intent.putExtra("match_id",match_id );
                        intent.putExtra("statusmessage","You completed the word" );
                        intent.putExtra("response","" );
                        startActivity(intent);

                        Log.v("ss-","ss-2");


                    }else{
                        // Not a word yet, so the server is asked whether a word can still be built
                        // from these letters.
                        playGame();
                    }
                }catch (Exception e){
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


    /*
     * this method asks the server for a word that can be built from the entered letters;
     * if none is found the player loses the round
     * */
    public void playGame(){
        // playGame only decides whether the player has lost. A reply whose body and data are
        // present lets the turn go on to playComputerGame. A missing body or data, or a failed
        // request, opens the result screen as lost.
        rendemststring.clear();

        Map<String, String> data = new HashMap<>();
        data.put("search", entertext.getText().toString().toLowerCase());
        apiInterface.getlevelThree(data).enqueue(new Callback<DecWordResponse>() {

            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                try{
                     // The count is cancelled and then restarted from 90 s for each reply while
                     // leve_time_type is "0", so the player gets a full count for the next turn.
                     timers.cancel();
                    if(leve_time_type.equals("0")){
                        timers.start();
                    }

                    // Throws when the body or its data is null. The catch turns that case into a
                    // lost round.
                    rendemststring.add(response.body().getData().getWord());
                    playComputerGame();
                }catch (Exception e){
                    entercomputer.setVisibility(View.GONE);
                    timers.cancel();
                    Intent intent=new Intent(ExpertActivity.this, ResultInfoActivity.class);
                    intent.putExtra("word",entertext.getText().toString());
                    intent.putExtra("lastenterchar", lastenterword);
                    intent.putExtra("result", "lost");
                    intent.putExtra("round", round_game);
                    intent.putExtra("level", level);
                    intent.putExtra("length",length_game);
                    intent.putExtra("id",id );
                    intent.putExtra("match_id",match_id );
                    intent.putExtra("statusmessage","There is no word in the NE Games dictionary\n" +
                            "that could be made from the letters" );
                    intent.putExtra("response","A word that could have been made is" );
                    startActivity(intent);
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<DecWordResponse> call, Throwable t) {
                try{
                    // A network failure is also scored as lost, with the same extras as an empty
                    // search.
                    entercomputer.setVisibility(View.GONE);
                    timers.cancel();
                    Intent intent=new Intent(ExpertActivity.this, ResultInfoActivity.class);
                    intent.putExtra("word",entertext.getText().toString());
                    intent.putExtra("lastenterchar", lastenterword);
                    intent.putExtra("result", "lost");
                    intent.putExtra("round", round_game);
                    intent.putExtra("level", level);
                    intent.putExtra("length",length_game);
                    intent.putExtra("id",id );
                    intent.putExtra("match_id",match_id );
                    intent.putExtra("statusmessage","There is no word in the NE Games dictionary\n" +
                            "that could be made from the letters" );
                    intent.putExtra("response","A word that could have been made is" );
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //enter the word for the computer input//
    public void playComputerGame(){
        // Repeats the search made by playGame and uses the returned word to grow the text by one
        // letter through newStr.
        rendemststring.clear();

        Map<String, String> data = new HashMap<>();
        data.put("search", entertext.getText().toString().toLowerCase());
        apiInterface.getlevelThree(data).enqueue(new Callback<DecWordResponse>() {

            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                // Play is re-enabled whatever the answer, for the player's next letter.
                play.setClickable(true);
                try{
                    // On 200 the text becomes lowercase, and the mode resets to append with the
                    // position at the new end.
                    if(response.body().getStatus()==200){
                        // Example: text "ct" and word "cat" give "cat" (see newStr), so the
                        // computer's letter lands where it sits in that word.
                        entertext.setText(newStr(entertext.getText().toString().toLowerCase(),response.body().getData().getWord().toLowerCase()));
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putInt("tvwordlenth",   entertext.getText().toString().length());
                        editor.apply();

                        wordtype="1";
                        endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_right));
                        onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
                        left_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.leftcenter));
                        right_center.setBackgroundDrawable(getResources().getDrawable(R.drawable.centerrightred));
                        SpannableStringBuilder spannable = new SpannableStringBuilder(entertext.getText().toString());
                        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, entertext.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        entertext.setText(spannable, TextView.BufferType.SPANNABLE);
                    }
                }catch (Exception e){
                    try {
                        e.printStackTrace();
                    }catch (Exception ea) {
                        Log.v("Lost-7","Lost");
                        ea.printStackTrace();
                    }
                }
                // The check runs 2000 ms after the reply, so it reads the text with the computer's
                // letter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                         checkComputerWord();
                    }
                }, 2000);
            }
            @Override
            public void onFailure(Call<DecWordResponse> call, Throwable t) {
                // Without a reply the text is unchanged, and the check runs at once instead of
                // after the delay.
                play.setClickable(true);
                checkComputerWord();
            }
        });


    }
    //check the word with the server and send the response//
    public void checkComputerWord(){
        // Hides the computer indicator, then checks the text after the computer's move. A 200
        // status opens the result screen as win; any other outcome gives the keyboard back for the
        // player's next letter.
        entercomputer.setVisibility(View.GONE);
        /*
         * check the word from the server*/
        Map<String, String> data = new HashMap<>();
        data.put("search", entertext.getText().toString().toLowerCase());
        apiInterface.checkWord(data).enqueue(new Callback<DecWordResponse>() {

            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                try{

                    if(response.body().getStatus()==200){
                        timers.cancel();
                        Intent intent=new Intent(ExpertActivity.this, ResultInfoActivity.class);
                        intent.putExtra("word",entertext.getText().toString());
                        intent.putExtra("lastenterchar", lastenterword);
                        intent.putExtra("result", "win");
                        intent.putExtra("round", round_game);
                        intent.putExtra("level", level);
                        intent.putExtra("length",length_game);
                        intent.putExtra("id",id );
                        intent.putExtra("match_id",match_id);
                        intent.putExtra("statusmessage","" );
                        intent.putExtra("response","" );
                        startActivity(intent);
                    }else{
                        // play_cancel stays hidden, so the player must type a letter before play
                        // appears again.
                        keyboard_layout.setVisibility(View.VISIBLE);
                        play_cancel_layout.setVisibility(View.GONE);
                    }
                }catch (Exception e){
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


    /************************************history of the matchs**************************************/
    public void HistoryByMatchPage(){
        try {
            // Dialog showing the match scores, with a choice to leave. It is shown at once and
            // filled in when getCurrentMatchPoint answers, so the fields can appear empty for a
            // moment.
            final Dialog dialog = new Dialog(ExpertActivity.this);
            dialog.setContentView(R.layout.history_match_page_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the window's current attributes and widens them to full width with content
            // height. Every dialog in this screen is sized the same way.
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LinearLayout liParent = dialog.findViewById(R.id.liParent);

            ImageView setting =  dialog.findViewById(R.id.setting);

            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button btnDialogYes = dialog.findViewById(R.id.btn_dialog);
            Button btnDialogNo = dialog.findViewById(R.id.btn_dialogNo);

            // Leaving calls exitUser, stops the countdown, opens the home screen and finishes this
            // activity.
            btnDialogYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitUser();
                    dialog.dismiss();
                    timers.cancel();
                    Intent intent = new Intent(ExpertActivity.this, NeLiteHomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            btnDialogNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            try {
                Map<String, String> data = new HashMap<>();
                // Points are requested by match_id, which is null when the intent had no extras.
                data.put("match_id", match_id);
                apiInterface.getCurrentMatchPoint(data).enqueue(new Callback<GetMatchPoint>() {
                    @Override
                    public void onResponse(Call<GetMatchPoint> call, Response<GetMatchPoint> response) {
                        try {
                            if (response.body() != null && response.body().getStatus() == 200) {
                                TextView winpoint = dialog.findViewById(R.id.winpoint);
                                TextView wingameround = dialog.findViewById(R.id.wingameround);
                                TextView lostpoint = dialog.findViewById(R.id.lostpoint);
                                TextView lostgameround = dialog.findViewById(R.id.lostgameround);
                                TextView total_score = dialog.findViewById(R.id.totlascore);
                                TextView totalgameround = dialog.findViewById(R.id.totalgameround);
                                winpoint.setText(response.body().getTotalWin().toString());
                                wingameround.setText(response.body().getCountTotalWin().toString());
                                // Losses are shown with a leading minus, so a total of 12 appears
                                // as "-12".
                                lostpoint.setText("-" + response.body().getTotalLoss().toString());
                                lostgameround.setText(response.body().getCountTotalLoss().toString());
                                total_score.setText(response.body().getTotalPoints());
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
            // Because setCancelable(false) follows show, only the dialog's own buttons can close
            // it.
            dialog.show();
            dialog.setCancelable(false);
        }catch (Exception e){
            e.printStackTrace();
         }
    }




    public void HintData(){
        try {
            // Hint dialog showing a word that the server can build from the current text. The word
            // is filled in when getlevelThree replies, and OK closes the dialog.
            final Dialog dialog = new Dialog(ExpertActivity.this);
            dialog.setContentView(R.layout.hint_page_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Button oki =  dialog.findViewById(R.id.ok);
            oki.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            try {
                Map<String, String> data = new HashMap<>();
                // The text is sent as typed, without the lowercasing used by checkWord, playGame
                // and playComputerGame.
                data.put("search", entertext.getText().toString());
                apiInterface.getlevelThree(data).enqueue(new Callback<DecWordResponse>() {
                    @Override
                    public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                        try {
                            // A reply without a 200 status, or a failed request, leaves showword
                            // as laid out.
                            if (response.body() != null && response.body().getStatus() == 200) {
                                TextView showword = dialog.findViewById(R.id.showword);
                                showword.setText(response.body().getData().getWord());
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public void SettingIcon(){
        try {
            // Settings dialog with three preference switches. Each is shown as a pair of icons,
            // and only the icon for the current state is made visible.
            final Dialog dialog = new Dialog(ExpertActivity.this);
            dialog.setContentView(R.layout.game_setting_page_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            final ImageView setting = dialog.findViewById(R.id.setting);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            LinearLayout feedbak=dialog.findViewById(R.id.feedbak);
            feedbak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            final ImageView soundon=dialog.findViewById(R.id.soundon);
            //to set the background sounds//
            final ImageView soundoff=dialog.findViewById(R.id.soundoff);
            // The "background" switch gates the letter sounds in enterWord, so a change here takes
            // effect with the next letter typed.
            if (sharedpreferences.getString("background", "").equals("1")){
                soundon.setVisibility(View.VISIBLE);

            }else{
                soundoff.setVisibility(View.VISIBLE);
            }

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

             //for ON the notification//
            final ImageView notificationon=dialog.findViewById(R.id.notificationon);
            //for OFF the notification//
            final ImageView notificationoff=dialog.findViewById(R.id.notificationoff);
            // Here a stored "1" makes notificationoff visible, and any other value makes
            // notificationon visible. Tapping on stores "1", and tapping off stores "0".
            if (sharedpreferences.getString("setting_onoff", "").equals("1")){
                notificationoff.setVisibility(View.VISIBLE);

            }else{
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


            //for background ON music//
            final ImageView musicon=dialog.findViewById(R.id.musicon);
            //for background OFF music//
            final ImageView musicoff=dialog.findViewById(R.id.musicoff);
            // Music switch. Besides storing "background_music", each tap stops or starts
            // BackgroundSoundService right away, whatever "background" holds.
            if (sharedpreferences.getString("background_music", "").equals("1")){
                musicon.setVisibility(View.VISIBLE);
            }else{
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
                    Intent intent =new Intent(ExpertActivity.this,BackgroundSoundService.class);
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
                    Intent intent =new Intent(ExpertActivity.this,BackgroundSoundService.class);
                    startService(intent);

                }
            });


            dialog.show();
            dialog.setCancelable(false);

        }catch (Exception e){
            e.printStackTrace();}
    }


    /*
     * this will find the new possible word*/

    public static String newStr(String s,String word) {
        // Builds the computer's next text. It keeps the letters of word that match s in order, then
        // adds one random unmatched letter of word. Example: s "ct", word "cat": "c" matches index
        // 0, "a" at index 1 is skipped, "t" matches index 2, the only left key is 1, giving "cat".
        int nextIndex = 0;
        // Indices of word that were not matched in order. The one letter the computer adds is
        // drawn from these keys.
        HashMap<Integer,String> leftstring = new HashMap<Integer, String>();
        // The matched letters of word, keyed by their index in word. The drawn letter is added
        // under its own index.
        HashMap<Integer,String> rightstring = new HashMap<Integer, String>();
        for (int i = 0; i < s.length(); i++) {
            for (int k = nextIndex;k<word.length(); k++) {
                // A letter of s not found after position nextIndex puts every remaining letter into
                // leftstring and leaves nextIndex unchanged. A later match can then put the same index in
                // both maps, and picking that index adds no new letter.
                if (s.charAt(i) == word.charAt(k)) {
                    rightstring.put(k,String.valueOf(word.charAt(k)));
                    // Matching continues from the index after this match, so word letters are used
                    // at most once and in order.
                    nextIndex=++k;
                    break;
                } else{
                    leftstring.put(k,String.valueOf(word.charAt(k)));
                }}
        }
        // Everything after the last match is a candidate too. Example: s "ca" and word "cats"
        // match up to index 1, so 't' and 's' (indices 2 and 3) are added, and picking 't' gives
        // "cat".
        for (int t =nextIndex ;t<word.length(); t++){
            leftstring.put(t,String.valueOf( word.charAt(t)));
        }

        Random random = new Random();
        Object[] values = leftstring.keySet().toArray();
        // If every letter of word was matched, leftstring is empty and nextInt(0) throws
        // IllegalArgumentException. The catch in playComputerGame then leaves the text unchanged.
        Object randomValue = values[random.nextInt(values.length)];
        rightstring.put((Integer) randomValue,leftstring.get(randomValue));
        // values() prints as "[c, a, t]"; removing the brackets and the ", " separators gives
        // "cat". The letters are joined in the HashMap's iteration order.
        return rightstring.values().toString().replaceAll("\\[|\\]", "").replaceAll(", ", "");
    }


    /*
     * set the time for the game*/
    public class CounterClass extends CountDownTimer {

        /**
         * Passes the total and tick lengths straight to CountDownTimer; onCreate uses 90000 and
         * 1000.
         */
        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Marks the time as used up, so a playGame reply that arrives later does not restart
            // the count.
            leve_time_type="1";
            timers.cancel();
            Intent intent=new Intent(ExpertActivity.this, ResultInfoActivity.class);
            intent.putExtra("word",entertext.getText().toString());
            // Here lastenterchar is the full current text, not lastenterword as in the other
            // result intents.
            intent.putExtra("lastenterchar", entertext.getText().toString());
            intent.putExtra("result", "lost");
            intent.putExtra("round", round_game);
            intent.putExtra("level", level);
            intent.putExtra("length",length_game);
            intent.putExtra("id",id );
            intent.putExtra("match_id",match_id );
            intent.putExtra("statusmessage","Time Out!" );
            intent.putExtra("response", "A word that could have been made is");
            startActivity(intent);

        }
        @Override
        public void onTick(long millisUntilFinished) {

            // Splits the remaining time into hours, leftover minutes and leftover seconds. For
            // example, 75000 ms gives 0, 1 and 75 − 60 = 15, shown as 00:01:15.
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished) ,
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)) , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            timer_game.setText(hms);
        }
    }

    //to call the exit api//
    public void exitUser() {
        // Tells the server that the user is leaving. The reply's status and any failure message
        // are only logged, and callers go on without waiting for it.
        Map<String, String> data = new HashMap<>();
        data.put("user_id", sharedpreferences.getString("user_id", ""));
        Log.v("user_id", "user_id" + sharedpreferences.getString("user_id", ""));
        apiInterface.userExit(data).enqueue(new Callback<ResponseSucess>() {
                                                @Override
                                                public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                                                    try {
                                                        Log.v("Response", "response" + response.body().getStatus());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                @Override
                                                public void onFailure(Call<ResponseSucess> call, Throwable t) {
                                                    Log.v("Response", "response" + t.getMessage());
                                                }
                                            }
        );
    }

    //when back on the mobile back button//
    @Override
    public void onBackPressed() {
        // The back key asks for confirmation instead of leaving. No closes the dialog and the
        // round keeps running.
        final Dialog dialog = new Dialog(ExpertActivity.this);
        /*** set layout in Dialog*/
        dialog.setContentView(R.layout.log_out_layout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        /*** Find layout Items Declaration on Dialog */
        final Button no = dialog.findViewById(R.id.no);
        TextView logout_title = dialog.findViewById(R.id.logout_title);
        logout_title.setText("Do you want to exit?");
        TextView turn = dialog.findViewById(R.id.title);
        turn.setText("");
        Button btnDialogYes = dialog.findViewById(R.id.yes);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                timers.cancel();
                exitUser();
                // NEW_TASK together with CLEAR_TASK clears the existing task before the home
                // screen starts.
                Intent intent = new Intent(ExpertActivity.this, NeLiteHomeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);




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

    /*
     * plays the sound of the entered letter*/
    private void playAudio(String url) {

        // Plays one letter sound from Soundpath, loaded off the UI thread; each player is released
        // once it has played. Any failure, including a null Soundpath or a network error, is
        // swallowed.
        try {

            // File names are lowercased, so "A.mp3" is fetched as Soundpath followed by "/a.mp3".
            String AudioURL=Soundpath+"/"+url.toLowerCase();
            Log.v("fsfjsfl","fskfhskf"+AudioURL);

                // A new player is created for each letter. The field keeps only the latest one,
                // and each player releases itself when playback completes.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mediaPlayer.setDataSource(AudioURL);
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
                    // prepareAsync returns at once, and playback begins in onPrepared.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    // If setDataSource fails, this player is released straight away and no sound
                    // plays.
                    mediaPlayer.release();
                    e.printStackTrace();
                }
        }
        catch (Exception e) {

        }
    }


}
