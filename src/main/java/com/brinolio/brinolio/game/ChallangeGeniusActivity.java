/*
 * Runs one timed round of a word game, where the player types a word of a set length on an
 * on-screen keyboard using letters from a word passed in through the launching Intent. Check first
 * makes sure the typed letters cover every letter of that word (nextChar), then asks the server
 * whether the word exists, and opens ResultInfoActivity with "win" or "lost". Conceding opens the
 * same screen with "conceded", and the two-minute countdown running out opens it with "lost". The
 * countdown lives in timers and starts only when Ok is pressed on the opening dialog; each path
 * here that starts another screen cancels it first. The exit and settings dialogs show match
 * points fetched from the server and toggle sound, notification and music flags kept in the
 * "MyPrefs" shared preferences.
 */
package com.brinolio.brinolio.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brinolio.brinolio.Model.GetMatchPoint;
import com.brinolio.brinolio.Model.ResponseSucess;
import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.model.DecWordResponse;
import com.brinolio.brinolio.model.Profile;
import com.brinolio.brinolio.result.ResultInfoActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles every key, button and icon of the screen through one onClick, switching on the view id.
 */
public class ChallangeGeniusActivity extends AppCompatActivity implements View.OnClickListener {
    TextView game_round, timer_game, word_legnth;
    TextView tvq, tvw, tve, tvr, tvt, tvy, tvu, tvi, tvo, tva, tvs, tvd, tvf, tvg, tvh, tvj, tvk, tvl, tvz, tvx, tvc, tvv, tvb, tvn,
            tvm, tvp, computerword, entertext, tvCheck, tvConcede, genius_level;
    ImageView exit, setting, imgbackspace;
    /**
     * Filled from the launching Intent's extras of the same names. word is the letter source that
     * typed words are checked against, and level, id and match_id are handed on unchanged to
     * ResultInfoActivity.
     */
    String word, lastenterchar, statusmessage, result, round, level, length, id, match_id, word_response;
    /**
     * round_game and length_game keep these defaults only when the Intent carries no extras at
     * all. length_game must hold a decimal integer, because Check and every letter key parse it
     * with Integer.parseInt.
     */
    String round_game = "1";
    String length_game = "0";
    ApiInterface apiInterface;
    CircleImageView user_profile;
    String charmatchtype = "0";
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;
    CounterClass timers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challange_genius);
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            word = (String) extras.get("word");
            lastenterchar = (String) extras.get("lastenterchar");
            statusmessage = (String) extras.get("statusmessage");
            result = (String) extras.get("result");
            round = (String) extras.get("round");
            level = (String) extras.get("level");
            length = (String) extras.get("length");
            id = (String) extras.get("id");
            match_id = (String) extras.get("match_id");
            word_response = (String) extras.get("response");

            round_game = (String) extras.get("round");
            length_game = (String) extras.get("length");

        }
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        charmatchtype = "0";
        game_round = findViewById(R.id.game_round);
        timer_game = findViewById(R.id.timer_game);

        genius_level = findViewById(R.id.genius_level);
        entertext = findViewById(R.id.entertext);
        imgbackspace = findViewById(R.id.imgbackspace);
        word_legnth = findViewById(R.id.word_legnth);
        // 120000 ms with a tick every 1000 ms gives a two-minute countdown that redraws timer_game
        // once a second; it is only built here and is started later by the dialog's Ok.
        timers = new CounterClass(120000, 1000);
        genius_level.setText("Genius level");
        game_round.setText("Game: " + round_game);
        word_legnth.setText("(with " + length_game + " letters)");
        exit = findViewById(R.id.exit);
        setting = findViewById(R.id.setting);
        user_profile = findViewById(R.id.user_profile);

        computerword = findViewById(R.id.computerword);
        computerword.setText(word);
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

        tvCheck = findViewById(R.id.tvCheck);
        tvConcede = findViewById(R.id.tvConcede);

        // Every letter key, backspace, exit, settings, Concede and Check route to this activity's
        // onClick.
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
        imgbackspace.setOnClickListener(this);

        exit.setOnClickListener(this);
        setting.setOnClickListener(this);
        tvConcede.setOnClickListener(this);
        tvCheck.setOnClickListener(this);

        // Opening dialog that gates the round: the countdown starts only when its Ok is pressed,
        // so time spent reading it is not counted.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.now_challagene_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView ok = dialog.findViewById(R.id.ok);
        ok.setText("Ok");


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timers.start();
                dialog.dismiss();
            }
        });
        dialog.show();


        // A non-cancelable dialog cannot be dismissed with back or an outside tap, so Ok is the
        // only way into the round and the timer always starts.
        dialog.setCancelable(false);
        // Looks up the stored user_id, or "" when none is saved, to load the player's picture into
        // user_profile.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", sharedpreferences.getString("user_id", ""));
        apiInterface.getProfile(params).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                try {

                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            // With no social image, the URL is built as the server's image path, a
                            // "/", then the stored image name; otherwise the social image URL is
                            // used as is. Both show profilephoto while loading and on error.
                            if (response.body().getData().getSocialImage() == null) {
                                Picasso.with(ChallangeGeniusActivity.this)
                                        .load(response.body().getImagePath() + "/" + response.body().getData().getImage())
                                        .placeholder(R.drawable.profilephoto)
                                        .error(R.drawable.profilephoto)
                                        .into(user_profile);
                            } else {
                                Picasso.with(ChallangeGeniusActivity.this)
                                        .load(response.body().getData().getSocialImage())
                                        .placeholder(R.drawable.profilephoto)
                                        .error(R.drawable.profilephoto)
                                        .into(user_profile);
                            }

                        }
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }

            // On a failed request the picture simply stays as the layout left it.
            @Override
            public void onFailure(Call<Profile> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCheck:
                // An empty entry gets the same "Please play N letters" warning as a short one.
                if (entertext.getText().length() == 0) {
                    new SweetAlertDialog(ChallangeGeniusActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Please play " + length_game + " letters")
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();

                } else {
                    // A shorter entry only warns. A longer one cannot occur, because enterWord
                    // refuses letters past length_game. For example, with length_game "5", "CAT"
                    // warns here and "CRATE" goes on to CheckWord below.
                    if (Integer.parseInt(length_game) > entertext.getText().toString().length()) {
                        new SweetAlertDialog(ChallangeGeniusActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Please play " + length_game + " letters")
                                .setConfirmText("Ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }
                    if (Integer.parseInt(length_game) == entertext.getText().toString().length()) {
                        CheckWord();
                    }

                }

                break;
            case R.id.tvConcede:
                // The timer is cancelled before leaving, so that onFinish cannot open a second
                // result screen later in the round.
                timers.cancel();
                Intent intent = new Intent(ChallangeGeniusActivity.this, ResultInfoActivity.class);
                intent.putExtra("word", word);
                intent.putExtra("lastenterchar", word);
                intent.putExtra("result", "conceded");
                intent.putExtra("round", round_game);
                intent.putExtra("level", level);
                intent.putExtra("length", length_game);
                intent.putExtra("id", id);
                intent.putExtra("match_id", match_id);
                intent.putExtra("statusmessage", "You conceded with");
                intent.putExtra("response", "A word that could have been made is");
                startActivity(intent);
                break;
            // Each letter key appends its uppercase letter through enterWord. CheckWord lowercases
            // both the entry and word before comparing, so the case of word does not matter.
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
            case R.id.imgbackspace:
                // Backspace drops the last typed letter; on an empty entry it does nothing.
                String str = entertext.getText().toString();
                if (entertext.getText().toString().length() != 0) {
                    str = str.substring(0, str.length() - 1);
                    entertext.setText(str);
                    entertext.setText(entertext.getText().toString());
                }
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
     * Validates the entry in two stages: a local check that the typed letters use up every letter
     * of word, then a server lookup through checkWord that decides win or loss. Each outcome hands
     * round, level, length, id and match_id on to ResultInfoActivity.
     */
    public void CheckWord() {

        if (Integer.parseInt(length_game) >= entertext.getText().toString().length()) {
            if (entertext.getText().toString().length() <= entertext.getText().toString().length()) {
                // nextChar returns "0" only when every letter of word, repeats included, was
                // matched by a separate typed letter. For example, word "tea" with typed "eat"
                // gives "0", while typed "ear" leaves the "t" unmatched and returns "t".
                String newchar = nextChar(entertext.getText().toString().toLowerCase(), word.toLowerCase());
                if (newchar.equals("0")) {
                    Map<String, String> params = new HashMap<String, String>();
                    // The server is asked about the lowercased entry, under the key "search".
                    params.put("search", entertext.getText().toString().toLowerCase());
                    apiInterface.checkWord(params).enqueue(new Callback<DecWordResponse>() {
                        @Override
                        public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                            // An error status has no body: as on a failure, nothing happens and Check
                            // can be pressed again.
                            if (response.body() == null) {
                                return;
                            }
                            // A body with data means the server knows the word, which is a win. A
                            // body without data is a loss, reported as an incorrect word. Both
                            // paths stop the countdown first.
                            if (response.body().getData() != null) {
                                timers.cancel();
                                Intent intent = new Intent(ChallangeGeniusActivity.this, ResultInfoActivity.class);
                                intent.putExtra("word", entertext.getText().toString());
                                intent.putExtra("lastenterchar", entertext.getText().toString());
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
                                timers.cancel();

                                Intent intent = new Intent(ChallangeGeniusActivity.this, ResultInfoActivity.class);
                                intent.putExtra("word", entertext.getText().toString());
                                intent.putExtra("lastenterchar", entertext.getText().toString());
                                intent.putExtra("result", "lost");
                                intent.putExtra("round", round_game);
                                intent.putExtra("level", level);
                                intent.putExtra("length", length_game);
                                intent.putExtra("id", id);
                                intent.putExtra("match_id", match_id);
                                intent.putExtra("statusmessage", "You typed the incorrect word");
                                intent.putExtra("response", "A word that could have been made is");
                                startActivity(intent);
                            }
                        }

                        // A failed request leaves the round running with the entry intact.
                        @Override
                        public void onFailure(Call<DecWordResponse> call, Throwable t) {

                        }
                    });
                } else {
                    // Reached when some letter of word was not covered by the entry; the returned
                    // letter itself is not shown, only the warning.
                    new SweetAlertDialog(ChallangeGeniusActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("You have played an incorrect letter")
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            } else {
                new SweetAlertDialog(ChallangeGeniusActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Please play " + length_game + " letters")
                        .setConfirmText("Ok")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        } else {
            new SweetAlertDialog(ChallangeGeniusActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Please play " + length_game + " letters")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }

    /**
     * Appends while the entry is shorter than length_game. With length_game "5", a fourth letter
     * is accepted to make five, and a sixth key press warns. With the default "0", every key
     * warns.
     */
    public void enterWord(String char_my) {
        if (entertext.getText().toString().length() <= Integer.parseInt(length_game) - 1) {
            entertext.setText(entertext.getText() + char_my);
        } else {
            new SweetAlertDialog(ChallangeGeniusActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Please play " + length_game + " letters")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }

    /**
     * Exit confirmation dialog that also shows the current match score. Yes tells the server the
     * user left, stops the countdown, opens the home screen and finishes this one; No or the cross
     * only closes the dialog.
     */
    public void HistoryByMatchPage() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.history_match_page_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The dialog's close icon uses the id "setting" inside history_match_page_layout, not
            // the activity's settings icon.
            ImageView cross = dialog.findViewById(R.id.setting);

            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button btn_dialog = dialog.findViewById(R.id.btn_dialog);
            Button btn_dialogNo = dialog.findViewById(R.id.btn_dialogNo);
            btn_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // exitUser only sends the request, and the home screen opens without waiting
                    // for its answer.
                    exitUser();
                    dialog.dismiss();
                    timers.cancel();
                    Intent intent = new Intent(ChallangeGeniusActivity.this, NeLiteHomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            btn_dialogNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            try {


                Map<String, String> params = new HashMap<String, String>();
                params.put("match_id", match_id);
                // The dialog is shown right after this request is queued, so the score fields fill
                // in only when a response with status 200 arrives; otherwise they keep the
                // layout's text.
                apiInterface.getCurrentMatchPoint(params).enqueue(new Callback<GetMatchPoint>() {
                    @Override
                    public void onResponse(Call<GetMatchPoint> call, Response<GetMatchPoint> response) {
                        try {


                            if (response.body() != null) {
                                if (response.body().getStatus() == 200) {
                                    TextView winpoint = dialog.findViewById(R.id.winpoint);
                                    TextView winround = dialog.findViewById(R.id.wingameround);
                                    TextView lostpoint = dialog.findViewById(R.id.lostpoint);
                                    TextView lostround = dialog.findViewById(R.id.lostgameround);
                                    TextView totlascore = dialog.findViewById(R.id.totlascore);
                                    TextView totalround = dialog.findViewById(R.id.totalgameround);
                                    winpoint.setText(response.body().getTotalWin().toString());
                                    winround.setText(response.body().getCountTotalWin().toString());
                                    // Loss points are shown with a leading minus sign added to the
                                    // server's value.
                                    lostpoint.setText("-" + response.body().getTotalLoss().toString());
                                    lostround.setText(response.body().getCountTotalLoss().toString());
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
            dialog.show();

            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the server the stored user has left, sending user_id ("" if none is saved). The
     * outcome is only logged. A missing body makes getStatus throw, and that is caught and
     * printed.
     */
    public void exitUser() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", sharedpreferences.getString("user_id", ""));
        Log.v("user_id", "user_id" + sharedpreferences.getString("user_id", ""));
        apiInterface.userExit(params).enqueue(new Callback<ResponseSucess>() {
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
        });
    }

    /**
     * Settings dialog with three on/off pairs of icons; in each pair one icon is visible, chosen
     * by a string flag in shared preferences. Tapping the visible icon swaps the pair and writes
     * the new flag with apply, which saves without blocking.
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
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ImageView cross = dialog.findViewById(R.id.setting);
            cross.setOnClickListener(new View.OnClickListener() {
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
            // Only the exact string "1" shows soundon; "0", a missing key or any other value shows
            // soundoff.
            if (sharedpreferences.getString("background", "").equals("1")) {
                soundon.setVisibility(View.VISIBLE);
            } else {
                soundoff.setVisibility(View.VISIBLE);
            }
            // Tapping soundon switches the display to soundoff and stores "0". soundoff below does
            // the reverse and stores "1".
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


            final ImageView notificationOn = dialog.findViewById(R.id.notificationon);
            final ImageView notificationOff = dialog.findViewById(R.id.notificationoff);
            // For notifications the stored "1" shows the notificationOff icon, and tapping
            // notificationOn is what writes "1". Anything else shows notificationOn.
            if (sharedpreferences.getString("setting_onoff", "").equals("1")) {
                notificationOff.setVisibility(View.VISIBLE);

            } else {
                notificationOn.setVisibility(View.VISIBLE);
            }
            notificationOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("setting_onoff", "1");
                    editor.apply();
                    notificationOn.setVisibility(View.GONE);
                    notificationOff.setVisibility(View.VISIBLE);
                }
            });

            notificationOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("setting_onoff", "0");
                    editor.apply();
                    notificationOn.setVisibility(View.VISIBLE);
                    notificationOff.setVisibility(View.GONE);
                }
            });


            final ImageView musicon = dialog.findViewById(R.id.musicon);
            final ImageView musicoff = dialog.findViewById(R.id.musicoff);
            // Music follows the same "1"-means-on rule as sound, but a tap also stops or starts
            // BackgroundSoundService, so playback changes at once rather than on the next read of
            // the flag.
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

                    Intent intent = new Intent(ChallangeGeniusActivity.this, BackgroundSoundService.class);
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

                    Intent intent = new Intent(ChallangeGeniusActivity.this, BackgroundSoundService.class);
                    startService(intent);

                }
            });
            dialog.show();

            dialog.setCancelable(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Returns a random letter of randomStr not used up by inputStr, or "0" when every letter was matched.
    public static String nextChar(String inputStr, String randomStr) {
        String possibleChar;
        // randomMap keys every position of randomStr to its one-letter string, so repeated letters
        // stay separate entries.
        Map<Integer, String> randomMap = new HashMap<Integer, String>();
        Map<Integer, String> found = new HashMap<Integer, String>();
        for (int i = 0; i < randomStr.length(); i++) {
            randomMap.put(i, String.valueOf(randomStr.charAt(i)));
        }

        // Greedy matching: each typed character claims the first position of randomStr that has
        // the same character and is not yet claimed, and the break stops one character from
        // claiming two positions. For randomStr "tee" and input "ee", the first e claims position
        // 1 and the second claims position 2.
        for (int j = 0; j < inputStr.length(); j++) {
            for (int i = 0; i < randomStr.length(); i++) {

                if (inputStr.charAt(j) == randomStr.charAt(i) && !found.containsKey(i)) {
                    found.put(i, String.valueOf(randomStr.charAt(i)));
                    break;
                }
            }
        }

        // set2 ends up holding the unclaimed positions. Adding found's keys changes nothing,
        // because they are already positions of randomStr, and removing them leaves the rest. In
        // the "tee"/"ee" example, set2 is {0}.
        Set<Integer> set2 = new HashSet<Integer>(randomMap.keySet());
        set2.addAll(found.keySet());
        set2.removeAll(found.keySet());
        if (!set2.isEmpty()) {
            Integer[] rndPossibleKeys = set2.toArray(new Integer[set2.size()]);
            // Picks one unclaimed position uniformly at random with a fresh Random, so calls with
            // the same input can return different letters when several remain. An empty randomStr
            // leaves set2 empty and gives "0".
            possibleChar = randomMap.get(rndPossibleKeys[new Random().nextInt(rndPossibleKeys.length)]);
        } else {
            possibleChar = "0";
        }


        return possibleChar;
    }

    @Override
    public void onBackPressed() {
        // Stops the countdown, then opens home with CLEAR_TASK and NEW_TASK, which removes this
        // screen and the rest of its task instead of stepping back to the previous screen.
        timers.cancel();
        Intent intent = new Intent(this, NeLiteHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // A screen made anew (a turned phone) starts its own countdown, so this one's must stop.
        timers.cancel();
        super.onDestroy();
    }

    /**
     * Inner class, so its callbacks reach the activity's views and extras directly.
     */
    public class CounterClass extends CountDownTimer {

        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Splits the remaining time into hours, minutes within the hour and seconds within the
            // minute. For example, 119000 ms gives 0 hours, 1 minute and 59 seconds, shown as
            // "00:01:59".
            String hms = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

            timer_game.setText(hms);//set text

        }

        @Override
        public void onFinish() {
            timers.cancel();
            // Time out counts as a loss: the partial entry is sent as word, the displayed computer
            // word as lastenterchar, with the message "Time Out!".
            Intent intent = new Intent(ChallangeGeniusActivity.this, ResultInfoActivity.class);
            intent.putExtra("word", entertext.getText().toString());
            intent.putExtra("lastenterchar", computerword.getText().toString());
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
}
