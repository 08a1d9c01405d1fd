/*
 * Runs one round of a letter-by-letter word game against a server-backed computer player, starting
 * from one random letter and sending every check to a remote API. The player adds one letter from
 * the on-screen keyboard, may take it back with Cancel, and confirms with Play. Play re-checks the
 * device, waits one second, then asks the server whether the text is a complete word. If it is
 * not, the server is asked for a longer word and the computer appends that word's next letter.
 * Every ending (conceded, complete, lost, win, time-out) opens ResultInfoActivity with the same
 * ten extras, and a shared 60-second timer restarts after each computer move.
 */
package com.brinolio.brinolio.game;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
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
 * A single click listener serves every key and button, and all network replies arrive as Retrofit
 * callbacks that change the views directly, so the visibility and clickability of the views carry
 * the turn state between requests.
 */
public class EasyActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Animated image shown while the player's letter is being checked and the computer is choosing
     * a reply; it is hidden again by enterWord, playComputerGame and every failure path.
     */
    GifImageView entercomputer;
    /**
     * One view per letter key, plus the hint counter and the concede button; the hint view's text
     * also serves as the hint guard in onClick.
     */
    TextView tvq, tvw, tve, tvr, tvt, tvy, tvu, tvi, tvo, tva, tvs, tvd, tvf, tvg, tvh, tvj, tvk, tvl, tvz, tvc, tvx, tvv, tvb, tvn, tvm, tvp, tvhint, tvConcede;

    /**
     * These two layouts take turns: the keyboard is shown while the player may type, Play and
     * Cancel are shown after one letter has been typed, and both are hidden while a Play request
     * is in flight.
     */
    RelativeLayout keyboard_layout, play_cancel_layout;
    TextView game_round, timer_game;
    /**
     * One 60-second countdown shared by the whole round; it is cancelled before every result
     * screen and restarted after each computer move while time has not yet run out.
     */
    CounterClass timers;
    /**
     * The ten txt views are per-round markers coloured from saved results; entertext holds the
     * word built so far and is the single source for every search request.
     */
    TextView txtone, txttwo, txtthree, txtfour, txtfive, txtsix, txtseven, txteight, txtnine, txtten, entertext, cancel;
    ImageView exit, setting;
    /**
     * Text as it was before the player's most recent letter, sent to the result screen as
     * "lastenterchar"; it starts as the opening letter.
     */
    String lastenterword;
    CircleImageView user_profile;
    Button play;
    /**
     * Round details from the launching intent; round_game and length_game fall back to "1" and "0"
     * only when the intent carries no extras at all.
     */
    String round_game = "1", id, level, length_game = "0", match_id;
    /**
     * Candidate words from the server's word lookup; playGame clears it before each request, so it
     * holds at most one word when playComputerGame reads it.
     */
    ArrayList<String> rendemststring = new ArrayList<>();
    /**
     * hintstatus is "1" while a hint may still be requested and "2" once one has been granted;
     * leve_time_type turns from "0" to "1" when the timer runs out, which stops playGame from
     * restarting it.
     */
    String hintstatus = "1", leve_time_type = "0";
    SharedPreferences sharedpreferences;
    /**
     * Name of the shared preferences file; a device mismatch clears this entire file, removing the
     * user id, the settings flags and the saved round results together.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    ApiInterface apiInterface;
    MediaPlayer mediaPlayer;
    /**
     * Base URL for the letter sounds; it stays null until the getSound request returns status 200,
     * so letters typed before then produce no sound.
     */
    String Soundpath;


    /**
     * Sets up the opening letter, the timer, the views and the listeners, and starts two
     * independent requests whose replies fill in the sound path, the hint count and the profile
     * picture.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy);

        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The loop runs once, so the opening word is a single letter; nextInt(19) returns an index
        // from 0 to 18 into the 19-letter set, so the opening letter always comes from that set.
        StringBuilder result = new StringBuilder();
        String letters = "ABCDEFGHILMNOPRSTUV";
        Random rnd = new Random();
        for (int i = 0; i < 1; i++) {
            result.append(letters.charAt(rnd.nextInt(letters.length())));
        }
        String newword = result.toString();
        entercomputer=findViewById(R.id.entercomputer);
        // 60000 ms total with a tick every 1000 ms; the timer starts before the views are looked
        // up, and its first tick writes into timer_game.
        timers = new CounterClass(60000, 1000);
        timers.start();
        // Background music starts only when both the sound flag and the music flag are "1"; the
        // settings dialog can later start or stop the service using the music flag alone.
        if ((sharedpreferences.getString("background", "").equals("1"))
                && (sharedpreferences.getString("background_music", "").equals("1"))) {
            startService(new Intent(this, BackgroundSoundService.class));
        }
        // Asynchronous: onCreate goes on without waiting, and a non-200 reply, a null body or a
        // failure leaves Soundpath null.
        apiInterface.getSound().enqueue(new Callback<Sounds>() {
            @Override
            public void onResponse(@NonNull Call<Sounds> call, @NonNull Response<Sounds> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            Soundpath = response.body().getPath();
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
        exit = findViewById(R.id.exit);
        setting = findViewById(R.id.setting);
        user_profile = findViewById(R.id.user_profile);
        game_round = findViewById(R.id.game_round);
        timer_game = findViewById(R.id.timer_game);
        entertext = findViewById(R.id.entertext);
        // The opening letter becomes the start of the word; lastenterword is copied from this text
        // further down so that it also starts as this letter.
        entertext.setText(newword);
        play_cancel_layout = findViewById(R.id.play_cancel_layout);
        // Initial state: the keyboard is open and Play and Cancel are hidden, so the player has to
        // type one letter before Play can be pressed.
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
        tvhint = findViewById(R.id.tvhint);
        tvConcede = findViewById(R.id.tvConcede);
        play = findViewById(R.id.play);
        cancel = findViewById(R.id.cancel);
        // All 26 letter keys and the six controls register this activity, so every tap goes
        // through the one onClick switch below.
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
        // Play is clickable from the start, but it cannot be reached until a letter is typed
        // because its layout is hidden.
        play.setClickable(true);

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


        // Keys result1 to result10 each colour one marker: "1" gives dark green and "0" gives red,
        // while any other value, including the empty default for a missing key, leaves the
        // layout's own colour.
        if (sharedpreferences.getString("result1", "").equals("1")) {
            txtone.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result1", "").equals("0")) {
            txtone.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result2", "").equals("1")) {
            txttwo.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result2", "").equals("0")) {
            txttwo.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result3", "").equals("1")) {
            txtthree.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result3", "").equals("0")) {
            txtthree.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result4", "").equals("1")) {
            txtfour.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result4", "").equals("0")) {
            txtfour.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result5", "").equals("1")) {
            txtfive.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result5", "").equals("0")) {
            txtfive.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result6", "").equals("1")) {
            txtsix.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result6", "").equals("0")) {
            txtsix.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result7", "").equals("1")) {
            txtseven.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result7", "").equals("0")) {
            txtseven.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result8", "").equals("1")) {
            txteight.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result8", "").equals("0")) {
            txteight.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result9", "").equals("1")) {
            txtnine.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result9", "").equals("0")) {
            txtnine.setBackgroundColor(getResources().getColor(R.color.red));
        }
        if (sharedpreferences.getString("result10", "").equals("1")) {
            txtten.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
        if (sharedpreferences.getString("result10", "").equals("0")) {
            txtten.setBackgroundColor(getResources().getColor(R.color.red));
        }

        //Game round details passed in by the caller
        Bundle bundle = getIntent().getExtras();
        // When extras exist, each field is replaced even if its key is missing; Bundle.get then
        // returns null, so a missing "round" would show "Game: null" rather than the default "1".
        if (bundle != null) {
            round_game = (String) bundle.get("round");
            level = (String) bundle.get("level");
            id = (String) bundle.get("id");
            match_id = (String) bundle.get("match_id");
            length_game = (String) bundle.get("length");
        }
        game_round.setText("Game: " + round_game);

        //Last Enter charater
        lastenterword = entertext.getText().toString();
        //User Profile
        Map<String, String> map = new HashMap<>();
        // The profile is looked up by the saved user id; an empty id is sent as an empty string
        // because of the getString default.
        map.put("id", sharedpreferences.getString("user_id", ""));
        apiInterface.getProfile(map).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(@NonNull Call<Profile> call, @NonNull Response<Profile> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            // This "Hints: N" text is what the hint case in onClick compares
                            // against "Hints: 0", so the exact spelling matters; before this reply
                            // arrives the text comes from the layout.
                            tvhint.setText("Hints: " + response.body().getHints().toString());
                            // A social image URL is used directly when present; otherwise the URL
                            // is the server's image path and the file name joined with a slash,
                            // and the placeholder covers both loading and errors.
                            if (response.body().getData().getSocialImage() == null) {
                                Picasso.with(EasyActivity.this)
                                        .load(response.body().getImagePath() + "/" + response.body().getData().getImage())
                                        .placeholder(R.drawable.profilephoto)
                                        .error(R.drawable.profilephoto)
                                        .into(user_profile);
                            } else {
                                Picasso.with(EasyActivity.this)
                                        .load((response.body().getData().getSocialImage()))
                                        .placeholder(R.drawable.profilephoto)
                                        .error(R.drawable.profilephoto)
                                        .into(user_profile);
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
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // Each letter key appends exactly one upper-case letter through enterWord; the other cases
        // either start network requests or open dialogs.
        switch (v.getId()) {
            case R.id.tvq:
                enterWord("Q");
                break;
            case R.id.tvw:
                enterWord("W");
                break;
            case R.id.tve:
                enterWord("E");
                break;
            case R.id.tvr:
                enterWord("R");
                break;
            case R.id.tvt:
                enterWord("T");
                break;
            case R.id.tvy:
                enterWord("Y");
                break;
            case R.id.tvu:
                enterWord("U");
                break;
            case R.id.tvi:
                enterWord("I");
                break;
            case R.id.tvo:
                enterWord("O");
                break;
            case R.id.tva:
                enterWord("A");
                break;
            case R.id.tvs:
                enterWord("S");
                break;
            case R.id.tvd:
                enterWord("D");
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
            case R.id.tvj:
                enterWord("J");
                break;
            case R.id.tvk:
                enterWord("K");
                break;
            case R.id.tvl:
                enterWord("L");
                break;
            case R.id.tvz:
                enterWord("Z");
                break;
            case R.id.tvc:
                enterWord("C");
                break;
            case R.id.tvx:
                enterWord("X");
                break;
            case R.id.tvv:
                enterWord("V");
                break;
            case R.id.tvb:
                enterWord("B");
                break;
            case R.id.tvn:
                enterWord("N");
                break;
            case R.id.tvm:
                enterWord("M");
                break;
            case R.id.tvp:
                enterWord("P");
                break;

            //click on this button when you want to concede.

            case R.id.tvConcede:
                // Conceding first fetches the profile so that the device id on the server can be
                // checked; nothing happens if the request fails or the status is not 200.
                Map<String, String> profilemap = new HashMap<>();
                profilemap.put("id", sharedpreferences.getString("user_id", ""));
                apiInterface.getProfile(profilemap).enqueue(new Callback<Profile>() {
                    @Override
                    public void onResponse(@NonNull Call<Profile> call, @NonNull Response<Profile> response) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getStatus() == 200) {


                                    // The server's device id must equal this device's ANDROID_ID;
                                    // if it does not, the branch below logs the user out instead
                                    // of recording the concession.
                                    if (response.body().getData().getDeviceId().equals(Settings.Secure.getString(getContentResolver(),
                                            Settings.Secure.ANDROID_ID))) {
                                        // The timer is cancelled before the result screen opens so
                                        // that onFinish cannot later open a second, time-out
                                        // result on top of it.
                                        timers.cancel();
                                        overridePendingTransition(R.anim.enter, R.anim.exit);
                                        Intent i = new Intent(EasyActivity.this, ResultInfoActivity.class);
                                        i.putExtra("word", entertext.getText().toString());
                                        i.putExtra("lastenterchar", lastenterword);
                                        i.putExtra("result", "conceded");
                                        i.putExtra("round", round_game);
                                        i.putExtra("level", level);
                                        i.putExtra("length", length_game);
                                        i.putExtra("id", id);
                                        i.putExtra("match_id", match_id);
                                        i.putExtra("statusmessage", "You conceded with");
                                        i.putExtra("response", "A word that could have been made is");
                                        startActivity(i);
                                    }else{
                                        // Mismatch path: the login flag is set to false, the whole
                                        // preferences file is cleared, the timer is stopped, and
                                        // the intro screen replaces this activity.
                                        SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                                        SharedPreferences sp = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.clear();
                                        editor.apply();
                                        timers.cancel();
                                        startActivity(new Intent(EasyActivity.this, NeLiteIntroActivity.class));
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
            case R.id.tvhint:
                // A hint is requested only when the counter does not read exactly "Hints: 0" and
                // none has been granted in this activity yet.
                if (!tvhint.getText().toString().equals("Hints: 0")) {
                    if (hintstatus.equals("1")) {
                        final Map<String, String> map = new HashMap<>();
                        map.put("user_id", sharedpreferences.getString("user_id", ""));
                        apiInterface.UserHint(map).enqueue(new Callback<UserHint>() {
                            @Override
                            public void onResponse(@NonNull Call<UserHint> call, @NonNull Response<UserHint> response) {
                                try {
                                    if (response.body() != null) {
                                        if (response.body().getStatus() == 200) {
                                            // Setting hintstatus to "2" blocks further hints even
                                            // though the new text "Hint Used" no longer matches
                                            // "Hints: 0".
                                            hintstatus = "2";
                                            HintData();
                                            tvhint.setText("Hint Used");
                                            // The hint is reported to the server with the id the
                                            // server returned, together with the match and the
                                            // round; HintData has already opened its dialog by
                                            // this point.
                                            useHint(String.valueOf(response.body().getHintId()));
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
                    }

                }

                break;
            case R.id.play:
                // Play stays unclickable while the device check and word lookups are in flight, so
                // one letter is submitted once. It becomes clickable again through enterWord,
                // cancel, playComputerGame or a failed request.
                play.setClickable(false);
                play_cancel_layout.setVisibility(View.GONE);
                // The same device check as conceding runs before each Play, so a mismatch detected
                // here also logs the user out in the middle of a round.
                Map<String, String> playmap = new HashMap<>();
                playmap.put("id", sharedpreferences.getString("user_id", ""));
                apiInterface.getProfile(playmap).enqueue(new Callback<Profile>() {
                    @Override
                    public void onResponse(@NonNull Call<Profile> call, @NonNull Response<Profile> response) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getStatus() == 200) {


                                    if (response.body().getData().getDeviceId().equals(Settings.Secure.getString(getContentResolver(),
                                            Settings.Secure.ANDROID_ID))) {
                                        // The computer image is shown, and the word check starts
                                        // one second later; new Handler() binds to the main looper
                                        // here because Retrofit delivers these callbacks on the
                                        // main thread.
                                        entercomputer.setVisibility(View.VISIBLE);
                                        new Handler().postDelayed(new Runnable() {

                                            public void run() {

                                                checkWord();
                                            }
                                        }, 1000);
                                    }else{
                                        SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                                        SharedPreferences sp = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.clear();
                                        editor.apply();
                                        timers.cancel();
                                        startActivity(new Intent(EasyActivity.this, NeLiteIntroActivity.class));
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
                        // On a network failure Play and Cancel return so the same letter can be
                        // sent again; the keyboard stays hidden.
                        play_cancel_layout.setVisibility(View.VISIBLE);
                        play.setClickable(true);
                    }
                });


                break;
            // Undoes the player's pending letter, for example "CA" becomes "C", and reopens the
            // keyboard; lastenterword keeps its value from before the letter was typed.
            case R.id.cancel:
                keyboard_layout.setVisibility(View.VISIBLE);
                play_cancel_layout.setVisibility(View.GONE);
                play.setClickable(true);
                String userword = entertext.getText().toString();
                // The text always has at least two characters here, because Cancel is shown only
                // after enterWord has appended a letter to a non-empty word.
                userword = userword.substring(0, userword.length() - 1);
                entertext.setText(userword);
                break;
            case R.id.exit:
                HistoryByMatchPage();
                break;
            case R.id.setting:
                SettingIcon();
                break;
        }
    }

    /**
     * Appends one letter and moves the screen to its confirm state; the keyboard is hidden, so
     * only one letter can be added before Play or Cancel is pressed.
     */
    public void enterWord(String s) {
        play.setClickable(true);
        entercomputer.setVisibility(View.GONE);
        // Taken before the append: with text "CA" and key "T", lastenterword becomes "CA" and the
        // text becomes "CAT".
        lastenterword = entertext.getText().toString();
        entertext.setText(entertext.getText().toString() + s);
        keyboard_layout.setVisibility(View.GONE);
        play_cancel_layout.setVisibility(View.VISIBLE);

        //Play the letter sound when sound is switched on
        if (sharedpreferences.getString("background", "").equals("1")) {
            playAudio(s + ".mp3");
        }
    }


    /**
     * Sends the hint use as four text/plain parts of a multipart request: user id, hint id, match
     * id and round.
     */
    public void useHint(String strHintId)
    {

        // Each value becomes a plain-text request part; match_id and round_game come from the
        // launching intent or the field defaults.
        RequestBody   user_id = RequestBody.create(MediaType.parse("text/plain"), sharedpreferences.getString("user_id", ""));
        RequestBody   hint_id = RequestBody.create(MediaType.parse("text/plain"),strHintId);
        RequestBody   match_ids= RequestBody.create(MediaType.parse("text/plain"), match_id);
        RequestBody   user_round = RequestBody.create(MediaType.parse("text/plain"), round_game);


        apiInterface.UseHint(user_id, hint_id,match_ids,user_round)
                .enqueue(new Callback<UseHint>() {
                    @Override
                    public void onResponse(@NonNull Call<UseHint> call, @NonNull Response<UseHint> response) {
                        try {
                            if (response.body() != null) {
                                // The status is read but not acted on, so the outcome of this
                                // request never changes the screen.
                                response.body().getStatus().intValue();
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
     * First step after Play: it asks the server whether the current text is already a whole word.
     */
    public void checkWord() {

        Log.v("ss-", "ss-1");
        Map<String, String> map = new HashMap<>();
        // Searches are sent in lower case, so the upper-case letters shown on screen do not affect
        // the lookup.
        map.put("search", entertext.getText().toString().toLowerCase());
        apiInterface.checkWord(map).enqueue(new Callback<DecWordResponse>() {
            @Override
            public void onResponse(@NonNull Call<DecWordResponse> call, @NonNull Response<DecWordResponse> response) {
                try {
                    // A 200 means the player's own letter completed a word, which gives the result
                    // "complete". Any other status hands the turn to the computer. A null body
                    // throws and is caught, and Play and Cancel come back so the letter can be
                    // sent again.
                    if (response.body().getStatus() == 200) {
                        timers.cancel();
                        entercomputer.setVisibility(View.GONE);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        Intent i = new Intent(EasyActivity.this, ResultInfoActivity.class);
                        i.putExtra("word", entertext.getText().toString());
                        i.putExtra("lastenterchar", lastenterword);
                        i.putExtra("result", "complete");
                        i.putExtra("round", round_game);
                        i.putExtra("level", level);
                        i.putExtra("length", length_game);
                        i.putExtra("id", id);
                        i.putExtra("match_id", match_id);
                        i.putExtra("statusmessage", "You completed the word");
                        i.putExtra("response", "");
                        startActivity(i);

                        Log.v("ss-", "ss-2");
                    } else {
                        // Any non-200 status means the text is not yet a complete word, so the
                        // computer takes its turn.
                        playGame();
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
     * Asks the server for a word that continues the current text; status 200 carries one word and
     * lets the computer move, while any other status ends the round as "lost".
     */
    public void playGame() {

        // Cleared first so that a word left over from an earlier turn cannot be chosen.
        rendemststring.clear();
        Map<String, String> map = new HashMap<>();
        map.put("search", entertext.getText().toString().toLowerCase());
        apiInterface.getlevelOne(map).enqueue(new Callback<DecWordResponse>() {
            @Override
            public void onResponse(@NonNull Call<DecWordResponse> call, @NonNull Response<DecWordResponse> response) {
                try {
                    // CountDownTimer.start after cancel runs the full 60000 ms again, so each
                    // successful computer move gives the player a fresh minute unless time has
                    // already run out.
                    if (response.body().getStatus() == 200) {
                        timers.cancel();
                        if (leve_time_type.equals("0")) {
                            timers.start();
                        }
                        // The single returned word is stored and used at once; playComputerGame
                        // picks its letter from it.
                        rendemststring.add(response.body().getData().getWord());
                        playComputerGame();

                    } else {
                        // No continuation exists, so the player loses with the "no word" message;
                        // the timer is cancelled first so that it cannot fire afterwards.
                        timers.cancel();
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        Intent i = new Intent(EasyActivity.this, ResultInfoActivity.class);
                        i.putExtra("word", entertext.getText().toString());
                        i.putExtra("lastenterchar", lastenterword);
                        i.putExtra("result", "lost");
                        i.putExtra("round", round_game);
                        i.putExtra("level", level);
                        i.putExtra("length", length_game);
                        i.putExtra("id", id);
                        i.putExtra("match_id", match_id);
                        i.putExtra("statusmessage", "There is no word in the NE Games dictionary\nthat could be made from the letters");
                        i.putExtra("response", "A word that could have been made is");
                        startActivity(i);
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
     * Makes the computer's move by extending the text with the next letter of the server's word,
     * then hands the turn back to the player and checks whether that letter finished a word.
     */
    public void playComputerGame() {
        int i;

        // The list holds exactly one word after playGame, so Math.random() * 1 is below 1 and the
        // index is always 0.
        i = (int) (Math.random() * rendemststring.size());
        int inttext = entertext.getText().toString().length();
        // The computer's letter is the character at index equal to the current text length, so the
        // returned word must be longer than the current text. Otherwise charAt throws, the
        // exception is caught in playGame's onResponse, and Play and Cancel come back.
        char letter = rendemststring.get(i).charAt(inttext);
        // With text "CA" (length 2) and word "cart", charAt(2) is 'r' and the text becomes "CAr";
        // the letter keeps the case the server returned.
        entertext.setText(entertext.getText() + String.valueOf(letter));
        // Turn handover: the keyboard reopens for the player, Play is reset, and the computer
        // image disappears.
        keyboard_layout.setVisibility(View.VISIBLE);
        play.setClickable(true);
        play_cancel_layout.setVisibility(View.GONE);
        entercomputer.setVisibility(View.GONE);
        // The check runs after the keyboard is already open, so the player can type while it is in
        // flight.
        checkComputerWord();


    }

    /**
     * Checks whether the computer's letter completed a word; only status 200 has an effect, and
     * any other reply, a failure or a null body leaves the player to continue.
     */
    public void checkComputerWord() {
        Map<String, String> map = new HashMap<>();
        map.put("search", entertext.getText().toString().toLowerCase());
        apiInterface.checkWord(map).enqueue(new Callback<DecWordResponse>() {
            @Override
            public void onResponse(@NonNull Call<DecWordResponse> call, @NonNull Response<DecWordResponse> response) {
                try {
                    // A word completed by the computer's letter is reported as the result "win",
                    // with an empty status message and response.
                    if (response.body().getStatus() == 200) {

                        timers.cancel();
                        entercomputer.setVisibility(View.GONE);
                        timers.cancel();
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        Intent i = new Intent(EasyActivity.this, ResultInfoActivity.class);
                        i.putExtra("word", entertext.getText().toString());
                        i.putExtra("lastenterchar", lastenterword);
                        i.putExtra("result", "win");
                        i.putExtra("round", round_game);
                        i.putExtra("level", level);
                        i.putExtra("length", length_game);
                        i.putExtra("id", id);
                        i.putExtra("match_id", match_id);
                        i.putExtra("statusmessage", "");
                        i.putExtra("response", "");
                        startActivity(i);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DecWordResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Exit dialog: it shows the match's win, loss and total points and lets the player leave to
     * the home screen.
     */
    @SuppressLint("SetTextI18n")
    public void HistoryByMatchPage() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.history_match_page_layout);
            // The dialog is stretched to full width with a transparent window background, so the
            // layout itself draws the dialog's shape; the other dialogs in this activity use the
            // same setup.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LinearLayout liParent = dialog.findViewById(R.id.liParent);
            ImageView setting = dialog.findViewById(R.id.setting);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Yes reports the exit to the server, stops the timer, and replaces this activity with
            // the home screen; No and the close icon only dismiss the dialog.
            Button yes = dialog.findViewById(R.id.btn_dialog);
            Button no = dialog.findViewById(R.id.btn_dialogNo);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitUser();
                    dialog.dismiss();
                    timers.cancel();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    Intent i = new Intent(EasyActivity.this, NeLiteHomeActivity.class);
                    startActivity(i);
                    finish();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The points request uses match_id and fills the dialog when it answers, which is
            // usually after show has already run, so the dialog first appears with the layout's
            // own values.
            try {
                Map<String, String> map = new HashMap<>();
                map.put("match_id", match_id);
                apiInterface.getCurrentMatchPoint(map).enqueue(new Callback<GetMatchPoint>() {
                    @Override
                    public void onResponse(@NonNull Call<GetMatchPoint> call, @NonNull Response<GetMatchPoint> response) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getStatus() == 200) {
                                    Log.e("Success", new Gson().toJson(response.body()));
                                    TextView winpoint = dialog.findViewById(R.id.winpoint);
                                    TextView wingameround = dialog.findViewById(R.id.wingameround);
                                    TextView lostpoint = dialog.findViewById(R.id.lostpoint);
                                    TextView lostgameround = dialog.findViewById(R.id.lostgameround);


                                    TextView totlascore = dialog.findViewById(R.id.totlascore);
                                    TextView totalgameround = dialog.findViewById(R.id.totalgameround);

                                    winpoint.setText(response.body().getTotalWin().toString());
                                    wingameround.setText(response.body().getCountTotalWin().toString());

                                    // Losses are shown with a leading minus sign; the win and loss
                                    // round counts are shown unchanged.
                                    lostpoint.setText("-" + response.body().getTotalLoss().toString());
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

            // Because the dialog is not cancelable, back and outside taps do not close it, and one
            // of its buttons has to be used.
            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a dialog showing one word that can be made from the current letters, using the same
     * lookup endpoint that playGame uses for the computer's move.
     */
    public void HintData() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.hint_page_layout);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Button ok = dialog.findViewById(R.id.ok);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            // The word is filled in when the lookup returns; any non-200 status or failure leaves
            // the layout's default text in the dialog.
            try {
                final TextView showword = dialog.findViewById(R.id.showword);
                Map<String, String> map = new HashMap<>();
                map.put("search", entertext.getText().toString().toLowerCase());
                apiInterface.getlevelOne(map).enqueue(new Callback<DecWordResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<DecWordResponse> call, @NonNull Response<DecWordResponse> response) {
                        try {
                            if (response.body().getStatus() == 200) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Settings dialog with three on/off pairs, each stored as "1" or "0" in preferences; only one
     * icon of each pair is made visible here, and the other keeps its layout visibility.
     */
    public void SettingIcon() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.game_setting_page_layout);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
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

                }
            });
            final ImageView soundon = dialog.findViewById(R.id.soundon);
            final ImageView soundoff = dialog.findViewById(R.id.soundoff);

            // The "background" flag controls the per-letter sounds played in enterWord; it is read
            // again on every key press, so a change applies from the next letter.
            if (sharedpreferences.getString("background", "").equals("1")) {
                soundon.setVisibility(View.VISIBLE);
            } else {
                soundoff.setVisibility(View.VISIBLE);
            }

            soundon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundoff.setVisibility(View.VISIBLE);
                    soundon.setVisibility(View.GONE);

                    // apply writes the preference asynchronously, but later reads in this process
                    // already see the new value.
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
            // The notification pair is shown the other way round: with "1" the off icon is
            // visible, and tapping it writes "0" and shows the on icon.
            final ImageView noticationon = dialog.findViewById(R.id.notificationon);
            final ImageView noticationoff = dialog.findViewById(R.id.notificationoff);
            if (sharedpreferences.getString("setting_onoff", "").equals("1")) {
                noticationoff.setVisibility(View.VISIBLE);
            } else {
                noticationon.setVisibility(View.VISIBLE);
            }
            noticationon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("setting_onoff", "1");
                    editor.apply();
                    noticationon.setVisibility(View.GONE);
                    noticationoff.setVisibility(View.VISIBLE);

                }
            });
            noticationoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("setting_onoff", "0");
                    editor.apply();
                    noticationon.setVisibility(View.VISIBLE);
                    noticationoff.setVisibility(View.GONE);
                }
            });
            // The music pair also controls the service directly: turning it off stops the service,
            // and turning it on starts it whatever the sound flag says.
            final ImageView musicon = dialog.findViewById(R.id.musicon);
            final ImageView musicoff = dialog.findViewById(R.id.musicoff);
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
                    Intent serviceIntent = new Intent(EasyActivity.this, BackgroundSoundService.class);
                    stopService(serviceIntent);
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
                    Intent serviceIntent = new Intent(EasyActivity.this, BackgroundSoundService.class);
                    startService(serviceIntent);

                }
            });


            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back does not call the superclass; it opens a confirmation dialog instead, so leaving the
     * round always goes through the exit report.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.log_out_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final Button no = dialog.findViewById(R.id.no);
        TextView logout_title = dialog.findViewById(R.id.logout_title);
        // The shared logout layout is reused here with an exit question and an empty title.
        logout_title.setText("Do you want to exit?");
        TextView title = dialog.findViewById(R.id.title);
        title.setText("");
        Button yes = dialog.findViewById(R.id.yes);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is stopped first so that it cannot open a time-out result after the
                // player has already left.
                timers.cancel();
                exitUser();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                // These flags clear the task, so this activity and everything below it are removed
                // and the home screen becomes the only screen.
                startActivity(new Intent(EasyActivity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        dialog.show();
        dialog.setCancelable(false);

    }

    /**
     * Tells the server that this user has left; the reply is only logged, and a null body throws
     * inside the try and is printed.
     */
    public void exitUser() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sharedpreferences.getString("user_id", ""));
        Log.v("user_id", "user_id" + sharedpreferences.getString("user_id", ""));
        apiInterface.userExit(map).enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(@NonNull Call<ResponseSucess> call, @NonNull Response<ResponseSucess> response) {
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
        });
    }

    /**
     * Each letter creates a new MediaPlayer and stores it in the field; it is prepared in the
     * background, starts when ready and is released when done. Any failure, including a null
     * Soundpath, is swallowed so that typing is never interrupted.
     */
    private void playAudio(String audioName) {
        // The path is the server's sound base plus a slash and the lower-cased file name, so
        // "T.mp3" is fetched as "t.mp3" under that base.
        try {
            String path = Soundpath + "/" + audioName.toLowerCase();
            Log.v("fsfjsfl", "fskfhskf" + path);
            // A new player is created for each letter; the field keeps only the latest one, and
            // earlier players release themselves in their completion listener.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {
                mediaPlayer.setDataSource(path);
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
                // Preparation runs in the background, so this call returns at once and playback
                // starts later from onPrepared.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // If the data source cannot be set, the player is released here, because the
                // completion listener that normally releases it will never run.
                mediaPlayer.release();
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
    }

    //Countdown timer for the current turn
    public class CounterClass extends CountDownTimer {
        /**
         * Created once in onCreate with 60000 ms and 1000 ms; start and cancel on this same
         * instance control every turn.
         */
        public CounterClass(long startTime, long interval) {
            super(startTime, interval);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            // Hours, then minutes left over after whole hours, then seconds left over after whole
            // minutes: 61000 ms gives 0, 1 and 1 and shows "00:01:01".
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            timer_game.setText(hms);
            Log.v("------", "-----" + hms);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onFinish() {
            // Marking time as expired stops playGame from restarting the timer if a pending
            // request answers after this point.
            leve_time_type = "1";
            timers.cancel();
            overridePendingTransition(R.anim.enter, R.anim.exit);
            // Time-out is reported as the result "lost" with the message "Time Out!", using the
            // same ten extras as every other ending.
            Intent i = new Intent(EasyActivity.this, ResultInfoActivity.class);
            i.putExtra("word", entertext.getText().toString());
            i.putExtra("lastenterchar", lastenterword);
            i.putExtra("result", "lost");
            i.putExtra("round", round_game);
            i.putExtra("level", level);
            i.putExtra("length", length_game);
            i.putExtra("id", id);
            i.putExtra("match_id", match_id);
            i.putExtra("statusmessage", "Time Out!");
            i.putExtra("response", "A word that could have been made is");
            startActivity(i);
        }
    }

}
