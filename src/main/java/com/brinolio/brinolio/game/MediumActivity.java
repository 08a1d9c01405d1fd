/*
 * A single-player word-building round against a server-driven computer: the player adds one letter
 * at a time to the front or back of a string, and the server is asked whether the letters form a
 * word or can still grow into one. Pressing Play runs a chain of async calls: a device check, then
 * checkWord, then playGame, then playComputerGame, then checkComputerWord three seconds later. The
 * letters in entertext, lastenterword, wordtype and the countdown timers are shared by every step.
 * Each way the round can end starts ResultInfoActivity with the same extras, differing in "result"
 * and the messages. Dialogs for match points, hints, settings and leaving sit beside the game loop
 * and share the same preferences and Retrofit interface.
 */
package com.brinolio.brinolio.game;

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
 * One onClick serves every key and button registered in onCreate, dispatching on the view id.
 */
public class MediumActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The 26 letter keys, each mapped in onClick to its uppercase letter.
     */
    TextView tvq, tvw, tve, tvr, tvt, tvy, tvu, tvi, tvo, tva, tvs, tvd, tvf, tvg, tvh, tvj, tvk, tvl, tvz, tvc, tvx, tvv, tvb, tvn, tvm, tvp;
    RelativeLayout play_cancel_layout, keyboard_layout;
    TextView cancel;
    Button play;
    TextView tvhint;
    SharedPreferences sharedpreferences;
    CircleImageView user_profile;
    /**
     * Name of the preferences file that holds the user id, sound switches and the ten round
     * results; the device-mismatch path clears all of it.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    TextView game_round;
    ImageView onebyone, endbyend;
    TextView txtone, txttwo, txtthree, txtfour, txtfive, txtsix, txtseven, txteight, txtnine, txtten;
    ApiInterface apiInterface;
    GifImageView entercomputer;
    /**
     * Defaults apply only when the activity is started without extras; otherwise onCreate
     * overwrites them from the intent.
     */
    String round_game = "1";
    /**
     * Read from the intent extras and passed unchanged to every ResultInfoActivity launch;
     * match_id is also sent with hint use and the match-points request.
     */
    String level, id, match_id;
    String length_game = "0";
    /**
     * playGame clears this list and adds the word from its reply; playComputerGame clears it again
     * before its own request.
     */
    ArrayList<String> rendemststring = new ArrayList<>();
    /**
     * "1" allows one hint; a successful UserHint reply sets it to "2", so later taps on the hint
     * label do nothing for the life of this activity.
     */
    String hintstatus = "1";
    /**
     * "1" appends the next letter at the end, "0" puts it at the front; Cancel and each computer
     * move reset it to "1".
     */
    String wordtype = "1";
    TextView entertext;
    /**
     * The 60-second countdown; it is restarted in playGame, so each computer reply gives the
     * player a fresh minute.
     */
    CounterClass timers;
    TextView timer_game;
    /**
     * Stays "0" while time remains; onFinish sets it to "1" so a late playGame reply does not
     * restart the timer after the round has timed out.
     */
    String leve_time_type = "0";
    /**
     * The letters as they were before the player's latest letter; Cancel restores them and the
     * result screen receives them as "lastenterchar".
     */
    String lastenterword;
    /**
     * Base URL for letter sounds, filled from the getSound reply; playAudio joins it with the
     * letter's file name.
     */
    String Soundpath;
    /**
     * Replaced by a new player on every letter; each player releases itself when its sound
     * completes.
     */
    MediaPlayer mediaPlayer;
    ImageView setting;
    ImageView exit;
    TextView tvConcede;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences are loaded first because the music check and the round markers below both
        // read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medium);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // Random starting letter
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        // The loop runs once, so the result is a single letter drawn from the 22-character string,
        // which leaves out W, X, Y and Z.
        for (int i = 0; i < 1; i++) {
            String letters = "ABCDEFGHIJKLMNOPQRSTUV";
            sb.append(letters.charAt(random.nextInt(letters.length())));
        }
        String result = sb.toString();

        // 60000 ms in total with a tick every 1000 ms. start() queues the first tick on the main
        // thread's message queue, so onTick runs after onCreate has bound timer_game.
        timers = new CounterClass(60000, 1000);
        timers.start();

        // The background music service starts only when both the "background" and the
        // "background_music" preferences are "1".
        if (sharedpreferences.getString("background", "").equals("1")) {
            if (sharedpreferences.getString("background_music", "").equals("1")) {
                startService(new Intent(MediumActivity.this, BackgroundSoundService.class));
            }
        }
        exit = findViewById(R.id.exit);
        entercomputer = findViewById(R.id.entercomputer);
        setting = findViewById(R.id.setting);
        user_profile = findViewById(R.id.user_profile);
        game_round = findViewById(R.id.game_round);
        timer_game = findViewById(R.id.timer_game);
        entertext = findViewById(R.id.entertext);
        // The random starting letter is the first content of the letters.
        entertext.setText(result);
        play_cancel_layout = findViewById(R.id.play_cancel_layout);
        // The round opens with the keyboard shown and Play and Cancel hidden; enterWord swaps the
        // two after each letter.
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

        tvhint = findViewById(R.id.tvhint);
        tvConcede = findViewById(R.id.tvConcede);
        play = findViewById(R.id.play);
        cancel = findViewById(R.id.cancel);
        // Every letter key, the hint and concede labels, Play, Cancel, settings, exit and the two
        // direction toggles are all routed to this class's onClick.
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

        // The initial drawables match the default wordtype "1": the end side is green and the
        // start side red.
        endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_right));
        onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
        // All server calls below are enqueued asynchronously; Retrofit delivers their callbacks on
        // the Android main thread, so they can touch views directly.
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
        // Each stored result from result1 to result10 colours one round marker: "1" gives dark
        // green and "0" gives red. Any other value, including a missing key read as "", leaves the
        // layout's default colour.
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

        // Without extras the round stays "1" and the length stays "0", while level, id and
        // match_id remain null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            round_game = (String) b.get("round");
            level = (String) b.get("level");
            id = (String) b.get("id");
            match_id = (String) b.get("match_id");
            length_game = (String) b.get("length");
        }
        // The label shows the round number from the extras, for example "Game: 3".
        game_round.setText("Game: " + round_game);

        // lastenterword starts as the starting letter, so Cancel before any key press restores
        // just that letter.
        lastenterword = entertext.getText().toString();
        final Map<String, String> Params = new HashMap<>();
        // Only a non-null body with status 200 updates the hint count and avatar; any exception
        // from the profile data is caught and printed.
        Params.put("id", sharedpreferences.getString("user_id", ""));
        apiInterface.getProfile(Params).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            // This exact "Hints: N" format matters, because the hint tap compares
                            // the label against "Hints: 0".
                            tvhint.setText("Hints: " + response.body().getHints().toString());
                            // A social image URL is used as it is; without one, the server's image
                            // path and the file name are joined with a slash.
                            if (response.body().getData().getSocialImage() == null) {
                                Picasso.with(MediumActivity.this)
                                        .load(response.body().getImagePath() + "/" + response.body().getData().getImage())
                                        .placeholder(R.drawable.profilephoto)
                                        .error(R.drawable
                                                .profilephoto)
                                        .into(user_profile);
                            } else {
                                Picasso.with(MediumActivity.this)
                                        .load(response.body().getData().getSocialImage())
                                        .placeholder(R.drawable.profilephoto)
                                        .error(R.drawable
                                                .profilephoto)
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

        // The sound base path arrives on its own schedule; until it does, Soundpath stays null.
        apiInterface.getSound().enqueue(new Callback<Sounds>() {
            @Override
            public void onResponse(Call<Sounds> call, Response<Sounds> response) {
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
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; every registered view has a case, and any other id falls through
        // with no effect.
        switch (v.getId()) {
            // Each letter key hands its uppercase letter to enterWord, which places it according
            // to wordtype.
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
            // Switches the next letter to the front of the word and flips the drawables so the
            // green side marks the active end.
            case R.id.onebyone:
                wordtype = "0";
                onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_left));
                endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_right));
                break;
            // Switches the next letter back to the end of the word, matching the default state.
            case R.id.endbyend:
                wordtype = "1";
                endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_right));
                onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
                break;
            case R.id.setting:
                // Opens the settings dialog; the countdown keeps running while it is shown.
                SettingIcon();
                break;
            case R.id.exit:
                // Opens the match-points dialog, whose confirm button leaves the match.
                HistoryByMatchPage();
                break;
            // Undoes the player's last letter. Example: with "CA" on screen the player taps T to
            // get "CAT"; Cancel sets the text back to lastenterword "CA", shows the keyboard again
            // and resets the direction to the end.
            case R.id.cancel:
                wordtype = "1";
                endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_right));
                onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
                keyboard_layout.setVisibility(View.VISIBLE);
                play_cancel_layout.setVisibility(View.GONE);
                entertext.getText().toString();
                entertext.setText(lastenterword);
                break;
            case R.id.play:
                // Both panels are now hidden, because enterWord already hid the keyboard; only the
                // thinking indicator below stays visible.
                play_cancel_layout.setVisibility(View.GONE);
                // Play stays unclickable until the computer moves, a letter is typed or a request
                // of this turn fails, so the same turn is not submitted twice.
                play.setClickable(false);
                entercomputer.setVisibility(View.VISIBLE);
                // The profile is fetched again so the server's stored device id can be compared
                // with this device before the turn is checked.
                final Map<String, String> Params = new HashMap<>();
                Params.put("id", sharedpreferences.getString("user_id", ""));
                apiInterface.getProfile(Params).enqueue(new Callback<Profile>() {
                    @Override
                    public void onResponse(Call<Profile> call, Response<Profile> response) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getStatus() == 200) {
                                    // The Android ID identifies this device; only an exact match
                                    // with the profile's device id lets the turn go on to
                                    // checkWord.
                                    String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                    if (response.body().getData().getDeviceId().equals(androidId)) {
                                        checkWord();
                                    } else {
                                        // On a mismatch the login flag is cleared, every
                                        // preference in MyPrefs is wiped (the user id and round
                                        // results included), the countdown is stopped and the
                                        // intro screen is opened.
                                        SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                                        SharedPreferences settings = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
                                        SharedPreferences.Editor editor = settings.edit();
                                        editor.clear();
                                        editor.apply();
                                        timers.cancel();
                                        Intent intent = new Intent(MediumActivity.this, NeLiteIntroActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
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
            case R.id.tvhint:
                // When the label reads "Hints: 0", a tap does nothing. After a hint is used the
                // label reads "Hint Used" and hintstatus is "2", so neither branch runs again.
                if (tvhint.getText().toString().equals("Hints: 0")) {

                } else if (hintstatus.equals("1")) {
                    final Map<String, String> Paramss = new HashMap<>();
                    Paramss.put("user_id", sharedpreferences.getString("user_id", ""));
                    apiInterface.UserHint(Paramss).enqueue(new Callback<UserHint>() {
                        @Override
                        public void onResponse(Call<UserHint> call, Response<UserHint> response) {
                            try {
                                if (response.body() != null) {
                                    if (response.body().getStatus() == 200) {
                                        // hintstatus is set before anything else in this success
                                        // path. The dialog then fetches and shows a word, useHint
                                        // records the hint id for this match and round, and the
                                        // label changes.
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
                }
                break;
            case R.id.tvConcede:
                // Conceding goes through the same device check as Play before the round can end.
                final Map<String, String> ParamsModel = new HashMap<>();
                ParamsModel.put("id", sharedpreferences.getString("user_id", ""));
                apiInterface.getProfile(ParamsModel).enqueue(new Callback<Profile>() {
                    @Override
                    public void onResponse(Call<Profile> call, Response<Profile> response) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getStatus() == 200) {
                                    String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                    if (response.body().getData().getDeviceId().equals(androidId)) {
                                        // The timer is cancelled first so onFinish cannot start a
                                        // second result screen after this one.
                                        timers.cancel();
                                        Intent intent = new Intent(MediumActivity.this, ResultInfoActivity.class);
                                        // The current letters and the letters before the last
                                        // entry are both sent, with the result "conceded".
                                        intent.putExtra("word", entertext.getText().toString());
                                        intent.putExtra("lastenterchar", lastenterword);
                                        intent.putExtra("result", "conceded");
                                        intent.putExtra("round", round_game);
                                        intent.putExtra("level", level);
                                        intent.putExtra("length", length_game);
                                        intent.putExtra("id", id);
                                        intent.putExtra("match_id", match_id);
                                        intent.putExtra("statusmessage", "You conceded with");
                                        intent.putExtra("response", "A word that could have been made is");
                                        startActivity(intent);
                                    } else {
                                        SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                                        SharedPreferences settings = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
                                        SharedPreferences.Editor editor = settings.edit();
                                        editor.clear();
                                        editor.apply();
                                        timers.cancel();
                                        Intent intent = new Intent(MediumActivity.this, NeLiteIntroActivity.class);
                                        startActivity(intent);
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
     * Called for each letter key; at most one letter is added per turn, because the keyboard hides
     * until Play's chain or Cancel shows it again.
     */
    public void enterWord(String word) {
        // Re-enables Play, which a previous Play press disabled.
        play.setClickable(true);
        // Saved before the change so Cancel can undo exactly this letter.
        lastenterword = entertext.getText().toString();
        if (wordtype.equals("1")) {
            // Example: with "AT" on screen, key "C" gives "ATC" when wordtype is "1" and "CAT"
            // when it is "0"; either way lastenterword becomes "AT".
            entertext.setText(entertext.getText().toString() + word);
        } else {
            entertext.setText(word + entertext.getText().toString());
        }
        keyboard_layout.setVisibility(View.GONE);
        play_cancel_layout.setVisibility(View.VISIBLE);
        // Letter sounds follow the "background" preference, and the file is named by the uppercase
        // letter, such as "C.mp3".
        if (sharedpreferences.getString("background", "").equals("1")) {
            playAudio(word + ".mp3");
        }
    }

    /**
     * Sends the user id, hint id, match id and round as text/plain parts; a reply only reaches an
     * empty status check, so nothing on screen changes.
     */
    public void useHint(String strHintId) {
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), sharedpreferences.getString("user_id", ""));
        RequestBody hint_id = RequestBody.create(MediaType.parse("text/plain"), strHintId);
        RequestBody match_ids = RequestBody.create(MediaType.parse("text/plain"), match_id);
        RequestBody user_round = RequestBody.create(MediaType.parse("text/plain"), round_game);
        apiInterface.UseHint(user_id, hint_id, match_ids, user_round).enqueue(new Callback<UseHint>() {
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
     * Sends the letters in lower case and asks whether they already form a complete word.
     */
    public void checkWord() {
        final Map<String, String> Params = new HashMap<>();
        Params.put("search", entertext.getText().toString().toLowerCase());
        apiInterface.checkWord(Params).enqueue(new Callback<DecWordResponse>() {
            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                try {
                    // A 200 status means the player's letters already form a full word. The round
                    // ends as "complete" before the computer gets a turn. A reply without a body
                    // throws into the catch, which hides the thinking indicator and brings back
                    // Play and Cancel.
                    if (response.body().getStatus() == 200) {
                        // The indicator is hidden and the timer cancelled before leaving, so
                        // neither outlives the round.
                        entercomputer.setVisibility(View.GONE);
                        timers.cancel();
                        Intent intent = new Intent(MediumActivity.this, ResultInfoActivity.class);
                        intent.putExtra("word", entertext.getText().toString());
                        intent.putExtra("lastenterchar", lastenterword);
                        intent.putExtra("result", "complete");
                        intent.putExtra("round", round_game);
                        intent.putExtra("level", level);
                        intent.putExtra("length", length_game);
                        intent.putExtra("id", id);
                        intent.putExtra("match_id", match_id);
                        intent.putExtra("statusmessage", "You completed the word");
                        intent.putExtra("response", "");
                        startActivity(intent);
                        Log.v("ss-", "ss-2");
                    } else {
                        // The comparison uses onTick's "HH:MM:SS" text. With 4, 3, 2 or 1 seconds
                        // showing, for example "00:00:03", the computer makes no request and the
                        // countdown's onFinish ends the round as a time-out.
                        if (timer_game.getText().equals("00:00:01") || timer_game.getText().equals("00:00:02") || timer_game.getText().equals("00:00:03") || timer_game.getText().equals("00:00:04")) {

                        } else {
                            // Any other time left, for example "00:00:27", hands the turn to the
                            // computer.
                            playGame();
                        }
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


                // A network failure returns the player to Play and Cancel with the same letters.
                entercomputer.setVisibility(View.GONE);
                play_cancel_layout.setVisibility(View.VISIBLE);
                play.setClickable(true);
            }
        });
    }

    /**
     * Asks the server for a word that can grow from the current letters. A reply without a body or
     * data counts as a loss for the player, and a network failure counts the same way.
     */
    public void playGame() {
        rendemststring.clear();
        final Map<String, String> Params = new HashMap<>();
        Params.put("search", entertext.getText().toString().toLowerCase());
        apiInterface.getlevelTwo(Params).enqueue(new Callback<DecWordResponse>() {
            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                try {
                    // cancel then start resets the countdown to a full 60 seconds for the next
                    // turn, unless onFinish has already set leve_time_type to "1".
                    timers.cancel();
                    if (leve_time_type.equals("0")) {
                        timers.start();
                    }
                    // If the server reports no word, getData() or getBody() yields null and the
                    // call here throws, which the catch below turns into a "lost" result.
                    rendemststring.add(response.body().getData().getWord());
                    // The computer's move issues a second request for the same letters rather than
                    // reusing this reply's word.
                    playComputerGame();
                } catch (Exception e) {
                    entercomputer.setVisibility(View.GONE);
                    timers.cancel();
                    Intent intent = new Intent(MediumActivity.this, ResultInfoActivity.class);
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
                    intent.putExtra("response", "A word that could have been made is");
                    startActivity(intent);
                    e.printStackTrace();
                }
            }

            // A network failure here ends the round exactly as a "no word" reply does.
            @Override
            public void onFailure(Call<DecWordResponse> call, Throwable t) {

                try {
                    entercomputer.setVisibility(View.GONE);
                    timers.cancel();
                    Intent intent = new Intent(MediumActivity.this, ResultInfoActivity.class);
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
                    intent.putExtra("response", "A word that could have been made is");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Asks again for a word containing the letters and adds one letter from it at the start or
     * end. Once the reply is in, it checks the result after a fixed delay.
     */
    public void playComputerGame() {
        // The list is emptied again before the computer's own request.
        rendemststring.clear();
        final Map<String, String> Params = new HashMap<>();
        Params.put("search", entertext.getText().toString().toLowerCase());
        apiInterface.getlevelTwo(Params).enqueue(new Callback<DecWordResponse>() {
            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                try {
                    // Only a 200 reply moves the computer. On any other status or exception the
                    // letters stay as they are, and the delayed check below still runs.
                    if (response.body().getStatus() == 200) {
                        // After the computer moves, the next player letter defaults to the end,
                        // and Play accepts presses again.
                        wordtype = "1";
                        endbyend.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_right));
                        onebyone.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_left));
                        play.setClickable(true);
                        // The loop runs once, so result is a single random digit, "0" or "1".
                        StringBuilder sb = new StringBuilder();
                        Random random = new Random();
                        for (int i = 0; i < 1; i++) {
                            String digits = "01";
                            sb.append(digits.charAt(random.nextInt(digits.length())));
                        }
                        String result = sb.toString();

                        // Split the computer's word around the current letters to find the letter to add
                        String[] sachaParts = response.body().getData().getWord()
                                .toLowerCase()
                                .split(entertext.getText().toString().toLowerCase());
                        String splitString = response.body().getData().getWord().toLowerCase();
                        Log.v("splitString", "splitString" + splitString);
                        // Example: for the word "scatter" and letters "cat", the parts are "s" and
                        // "ter", so "s" is put in front to give "scat". For "cater" the first part
                        // is empty, so the substring below throws and the catch appends "e" to
                        // give "cate".
                        String beforeSacha = sachaParts[0];
                        Log.v("splitString", "splitString" + beforeSacha);
                        if (beforeSacha == null) {
                            char last = sachaParts[1].charAt(0);
                            entertext.setText(entertext.getText() + String.valueOf(last));
                        } else if (beforeSacha != null) {
                            try {
                                // The last character of the text before the letters is put in
                                // front, which keeps the new string a piece of the computer's
                                // word.
                                entertext.setText(beforeSacha.substring(beforeSacha.length() - 1) + entertext.getText().toString());
                            } catch (Exception e) {
                                // Reached when the letters start the computer's word: the first
                                // character after them is appended at the end instead.
                                char last = sachaParts[1].charAt(0);
                                entertext.setText(entertext.getText() + String.valueOf(last));
                            }
                        } else {
                            if (result.equals("1")) {
                                entertext.setText(beforeSacha.substring(beforeSacha.length() - 1) + entertext.getText().toString());
                            } else {
                                char last = sachaParts[1].charAt(0);
                                entertext.setText(entertext.getText() + String.valueOf(last));
                            }
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        Log.v("Lost-7", "Lost");
                        e1.printStackTrace();
                    }

                }
                // The check is scheduled only once the reply is in, so it reads the letters with
                // the computer's letter added.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkComputerWord();
                    }
                }, 3000);
            }

            @Override
            public void onFailure(Call<DecWordResponse> call, Throwable t) {

                // On a network failure the check runs at once, with no letter added and no delay.
                checkComputerWord();
            }
        });
    }

    /**
     * Checks whether the computer's move completed a word. Runs only from playComputerGame's reply
     * callbacks.
     */
    public void checkComputerWord() {
        // This hides the indicator shown when Play was pressed, before the check's reply arrives.
        entercomputer.setVisibility(View.GONE);
        // The letters are checked in lower case, after the computer's letter was added.
        final Map<String, String> Params = new HashMap<>();
        Params.put("search", entertext.getText().toString().toLowerCase());
        apiInterface.checkWord(Params).enqueue(new Callback<DecWordResponse>() {
            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                try {
                    // A 200 status means the letters now form a complete word after the computer's
                    // move; the round ends with the result "win".
                    if (response.body().getStatus() == 200) {
                        timers.cancel();
                        Log.v("fsdfkf", "fsldfjlf---result");
                        Intent intent = new Intent(MediumActivity.this, ResultInfoActivity.class);
                        intent.putExtra("word", entertext.getText().toString());
                        // lastenterword still holds the letters from before the player's last
                        // letter, because the computer's move does not update it.
                        intent.putExtra("lastenterchar", lastenterword);
                        intent.putExtra("result", "win");
                        intent.putExtra("round", round_game);
                        intent.putExtra("level", level);
                        intent.putExtra("length", length_game);
                        intent.putExtra("id", id);
                        intent.putExtra("match_id", match_id);
                        intent.putExtra("statusmessage", "");
                        intent.putExtra("response", "");
                        startActivity(intent);
                    } else {
                        // Any other outcome hands the turn back: the keyboard returns for the next
                        // letter, and Play and Cancel stay hidden.
                        keyboard_layout.setVisibility(View.VISIBLE);
                        play_cancel_layout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // An exception or a missing body also returns the keyboard, so the player can
                    // keep going.
                    keyboard_layout.setVisibility(View.VISIBLE);
                    play_cancel_layout.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DecWordResponse> call, Throwable t) {

                // A network failure treats the computer's move as not complete and lets the player
                // continue.
                keyboard_layout.setVisibility(View.VISIBLE);
                play_cancel_layout.setVisibility(View.GONE);
            }
        });
    }


    //game history by match page
    public void HistoryByMatchPage() {

        try {
            // The dialog's window is stretched to full width with a transparent background, so the
            // layout's own drawables form its visible shape.
            final Dialog dialog = new Dialog(MediumActivity.this);
            dialog.setContentView(R.layout.history_match_page_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LinearLayout liParent = dialog.findViewById(R.id.liParent);
            ImageView setting = dialog.findViewById(R.id.setting);
            // The setting icon inside this dialog only dismisses it.
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button dialogButton = dialog.findViewById(R.id.btn_dialog);
            Button btnCencel = dialog.findViewById(R.id.btn_dialogNo);
            // Confirming tells the server the user left, stops the countdown, opens the home
            // screen and finishes this activity.
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitUser();
                    dialog.dismiss();
                    timers.cancel();
                    Intent intent = new Intent(MediumActivity.this, NeLiteHomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            btnCencel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            try {

                final Map<String, String> ParamsModel = new HashMap<>();
                // Points are requested by match_id; the dialog is shown before the reply arrives,
                // and the views fill in once a 200 reply comes back.
                ParamsModel.put("match_id", match_id);
                // we are creating a call to get our data from the api.
                apiInterface.getCurrentMatchPoint(ParamsModel).enqueue(new Callback<GetMatchPoint>() {
                    @Override
                    public void onResponse(Call<GetMatchPoint> call, Response<GetMatchPoint> response) {
                        try {
                            if (response.body() != null && response.body().getStatus() == 200) {
                                TextView winpoint = dialog.findViewById(R.id.winpoint);
                                TextView wingameround = dialog.findViewById(R.id.wingameround);
                                TextView lostpoint = dialog.findViewById(R.id.lostpoint);
                                TextView lostgameround = dialog.findViewById(R.id.lostgameround);
                                TextView totlascore = dialog.findViewById(R.id.totlascore);
                                TextView totalgameround = dialog.findViewById(R.id.totalgameround);

                                winpoint.setText(response.body().getTotalWin().toString());
                                wingameround.setText(response.body().getCountTotalWin().toString());
                                // The loss total is shown with a leading minus sign, for example
                                // "-15".
                                lostpoint.setText("-" + response.body().getTotalLoss().toString());
                                lostgameround.setText(response.body().getCountTotalLoss().toString());
                                totlascore.setText(response.body().getTotalPoints());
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
            // setCancelable(false) means back presses and outside touches do not close the dialog;
            // only its buttons do.
            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //hint dialog showing a possible word
    public void HintData() {

        try {
            // The hint dialog opens at once, and the suggested word is filled into it when the
            // server replies.
            final Dialog dialog = new Dialog(MediumActivity.this);
            dialog.setContentView(R.layout.hint_page_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Button ok = dialog.findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            try {
                final Map<String, String> Params = new HashMap<>();
                // Asks the same endpoint the computer uses for a word that can grow from the
                // current letters.
                Params.put("search", entertext.getText().toString());
                apiInterface.getlevelTwo(Params).enqueue(new Callback<DecWordResponse>() {
                    @Override
                    public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                        try {
                            // Without a 200 reply the word view keeps its layout text.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //settings dialog
    public void SettingIcon() {
        try {
            // Builds the settings dialog; each toggle writes its preference right away, so later
            // reads in this activity see the new value.
            final Dialog dialog = new Dialog(MediumActivity.this);
            dialog.setContentView(R.layout.game_setting_page_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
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

            ImageView soundon = dialog.findViewById(R.id.soundon);
            ImageView soundoff = dialog.findViewById(R.id.soundoff);
            // "background" gates the letter sounds in enterWord and, in onCreate, whether music
            // may start at all.
            if (sharedpreferences.getString("background", "").equals("1")) {
                soundon.setVisibility(View.VISIBLE);
            } else {
                soundoff.setVisibility(View.VISIBLE);
            }
            soundon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning sound off stores "0", so enterWord stops playing letter sounds from
                    // the next key on.
                    soundoff.setVisibility(View.VISIBLE);
                    soundon.setVisibility(View.GONE);
                    //Save Background Sound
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
                    //Save Background Sound
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Turning sound on stores "1", so letter sounds resume on the next key.
                    editor.putString("background", "1");
                    editor.apply();
                }
            });


            //Notification icon on and off
            ImageView notificationon = dialog.findViewById(R.id.notificationon);
            ImageView notificationoff = dialog.findViewById(R.id.notificationoff);
            // The stored value works the other way round here: "1" shows the off icon and any
            // other value shows the on icon.
            if (sharedpreferences.getString("setting_onoff", "").equals("1")) {
                notificationoff.setVisibility(View.VISIBLE);
            } else {
                notificationon.setVisibility(View.VISIBLE);
            }
            notificationon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Save notification setting
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Tapping the on icon stores "1" and switches to the off icon, which matches
                    // the reading above.
                    editor.putString("setting_onoff", "1");
                    editor.apply();
                    notificationon.setVisibility(View.GONE);
                    notificationoff.setVisibility(View.VISIBLE);
                }
            });

            notificationoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Save notification setting

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Tapping the off icon stores "0" and shows the on icon again.
                    editor.putString("setting_onoff", "0");
                    editor.apply();
                    notificationon.setVisibility(View.VISIBLE);
                    notificationoff.setVisibility(View.GONE);
                }
            });

            //Music on or off
            ImageView musicon = dialog.findViewById(R.id.musicon);
            ImageView musicoff = dialog.findViewById(R.id.musicoff);
            // Music state is read from "background_music" alone; this dialog does not check
            // "background".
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
                    //Save Background music
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Turning music off stores "0" and stops the music service at once.
                    editor.putString("background_music", "0");
                    editor.apply();
                    Intent serviceCall = new Intent(MediumActivity.this, BackgroundSoundService.class);
                    stopService(serviceCall);
                }
            });
            musicoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Save Background music

                    musicon.setVisibility(View.VISIBLE);
                    musicoff.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Turning music on stores "1" and starts the music service at once, whatever
                    // the "background" value is.
                    editor.putString("background_music", "1");
                    editor.apply();
                    Intent serviceCall = new Intent(MediumActivity.this, BackgroundSoundService.class);
                    startService(serviceCall);
                }
            });

            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * super is not called, so Back never closes the screen directly; it opens a confirmation
     * dialog instead.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(MediumActivity.this);
        dialog.setContentView(R.layout.log_out_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button no = dialog.findViewById(R.id.no);
        final TextView title = dialog.findViewById(R.id.logout_title);
        title.setText("Do you want to exit?");
        TextView hidetitle = dialog.findViewById(R.id.title);
        // The layout's second title is blanked so only the exit question shows.
        hidetitle.setText("");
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
                // Leaving stops the countdown, tells the server the user exited and opens home
                // with flags that clear the current task, which removes this activity.
                timers.cancel();
                exitUser();
                startActivity(new Intent(MediumActivity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        dialog.show();
        dialog.setCancelable(false);
    }

    //user exit function
    public void exitUser() {
        // The request carries the stored user id; the result is only logged, and nothing waits on
        // it.
        final Map<String, String> Params = new HashMap<>();
        Params.put("user_id", sharedpreferences.getString("user_id", ""));
        Log.v("user_id", "user_id" + sharedpreferences.getString("user_id", ""));
        apiInterface.userExit(Params).enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                try {
                    // A reply without a body throws here, which the catch prints.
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
     * The countdown for one turn; ticks update the clock text, which checkWord also reads, and the
     * finish ends the round as a time-out.
     */
    public class CounterClass extends CountDownTimer {

        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining milliseconds into hours, minutes and seconds. Example: 59990 ms
            // gives 0 hours, 0 minutes and 59 seconds, shown as "00:00:59"; with a 60-second timer
            // the hours and minutes parts stay at zero after the first second.
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

            Log.v("timer-------", "timer-------" + hms);
            timer_game.setText(hms);
        }

        @Override
        public void onFinish() {
            // Marks the round as timed out, so a playGame reply arriving later does not restart
            // the timer.
            leve_time_type = "1";
            timers.cancel();
            Intent intent = new Intent(MediumActivity.this, ResultInfoActivity.class);
            intent.putExtra("word", entertext.getText().toString());
            // Unlike the other endings, "lastenterchar" here is the full current text rather than
            // lastenterword.
            intent.putExtra("lastenterchar", entertext.getText().toString());
            intent.putExtra("result", "lost");
            intent.putExtra("round", round_game);
            intent.putExtra("level", level);
            intent.putExtra("length", length_game);
            intent.putExtra("id", id);
            intent.putExtra("match_id", match_id);
            intent.putExtra("statusmessage", "Time Out!");
            intent.putExtra("response", "A word that could have been made is");
            // The flags ask the system to clear the activities above and around the result screen,
            // so this game screen does not stay behind it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    //playAudio from the server
    private void playAudio(String audioName) {
        try {
            // Example: for "Q.mp3" the URL is Soundpath + "/q.mp3". A new player is created for
            // every letter and released when done. Errors are swallowed, so a failed sound never
            // blocks the entered letter.
            String path = Soundpath + "/" + audioName.toLowerCase();
            Log.v("fsfjsfl", "fskfhskf" + path);
            // The stream type is set before setDataSource, since the audio attributes must be
            // fixed before the player is prepared.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {
                mediaPlayer.setDataSource(path);
                // prepareAsync() loads the sound in the background, so enterWord returns at once;
                // playback starts when it is ready.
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
                // If setting the data source fails, the new player is released at once, because
                // its completion listener would never run.
                mediaPlayer.release();
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
    }
}
