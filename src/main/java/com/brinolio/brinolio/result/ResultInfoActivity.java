package com.brinolio.brinolio.result;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.brinolio.brinolio.Model.BuyHint;
import com.brinolio.brinolio.Model.GetMatchPoint;
import com.brinolio.brinolio.Model.LocallyModelResponse;
import com.brinolio.brinolio.Model.OnlineToHumain;
import com.brinolio.brinolio.Model.ResponseSucess;
import com.brinolio.brinolio.Model.WordLostWithDefination;
import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.R;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.adapter.GameMatchHistoryAdapter;
import com.brinolio.brinolio.adapter.MonthlyRecordAdapter;
import com.brinolio.brinolio.adapter.RankingHomeHistoryAdapter;
import com.brinolio.brinolio.adapter.WordWrongwithdfinationAdapter;
import com.brinolio.brinolio.game.BackgroundSoundService;
import com.brinolio.brinolio.game.EasyActivity;
import com.brinolio.brinolio.game.ExpertActivity;
import com.brinolio.brinolio.game.GeniusActivity;
import com.brinolio.brinolio.game.MediumActivity;
import com.brinolio.brinolio.gamebuy.ByAdvertisementPaymentActivity;
import com.brinolio.brinolio.model.DecWordResponse;
import com.brinolio.brinolio.model.LiteMatchHistory;
import com.brinolio.brinolio.model.MonthlyRecorde;
import com.brinolio.brinolio.model.Profile;
import com.brinolio.brinolio.model.deleteResponse;
import com.brinolio.brinolio.other.FeedbackActivity;
import com.brinolio.brinolio.useraction.LoginActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity with one layout that holds every panel; onCreate chooses once, from the "result"
 * extra, which panel becomes visible. All later behaviour comes from button listeners and Retrofit
 * callbacks that read the fields below, so those fields act as state shared across asynchronous
 * steps.
 */
public class ResultInfoActivity extends AppCompatActivity {

    /**
     * Values copied from the launching intent's extras. round, level and length are numeric
     * strings that the code only compares with equals, so "1" and "01" are different values. id is
     * sent as the match id to roundSucess and getCurrentMatchPoint, while match_id is sent to
     * createLostWord and passed on to the next round.
     */
    String word, lastenterchar, statusmessage, result, round, level, length, match_id, word_response;
    TextView result_status, points, status_message, word_lost, response, defination, newword, recordtitle, reacords, totalpoint, monthlyrecord, currentmonth, worldwide_point, nationally_point, locally_point;
    TextView worldwide, nationally, locally;
    TextView user_name, userstate, citystate, country, points_record, month_record, hint, user_name1;
    ImageView exit, exit1, exit2, exit3, enterSearcByname, setting, setting1, setting2, setting3, logo;
    Button dashboard, newgame, requesttoclear;
    Button easy, medium, expert, genius, share, under11, under15, under18, allage;
    /**
     * Twelve label pairs, one pair per month slot: a month name and that month's points. They are
     * looked up only in the "history" branch of onCreate, and historydate writes entries 0 to 11
     * of the server's month list into them in order.
     */
    TextView first_month, first_month_month, two_month, two_month_month, three_month, three_month_month, four_month, four_month_month, five_month, five_month_month, sex_month, sex_month_month, seven_month, seven_month_month, eight_month, eight_month_month, nine_month, nine_month_month, ten_month, ten_month_month, eleven_month, eleven_month_month, tweely_month, tweely_month_month;
    /**
     * histroy_recycle is bound to R.id.rec_11, the same view that ranking() looks up again as
     * ranking_recycler. easylevel1 is bound only in the history branch and receives the match list
     * built by historydate.
     */
    RecyclerView easylevel1, histroy_recycle;
    RelativeLayout lost_layout, reacord_page, lostwin, history, ranking, monthlywinners, vocabword_layout, dashboard_share;
    /**
     * Advert dialog shown before New Game or Dashboard when remove_adds_plan is "0". It is created
     * only on that path, so it stays null for users on another plan, and HistoryByMatchPage checks
     * for null before dismissing it.
     */
    Dialog proDialogadr;
    LinearLayout header_ranking, search_name;
    RecyclerView monthlyrwinnersecycle;
    CircleImageView user_icon;

    MonthlyRecordAdapter monthlyRecordAdapter;

    /**
     * A single shared progress dialog. Each action assigns a new instance to this field and shows
     * it, and the matching callback later dismisses whatever instance the field holds at that
     * moment, so two overlapping actions dismiss only the newer dialog.
     */
    SweetAlertDialog pDialog;

    /**
     * Chooses the ranking endpoint in ranking() and rankingRecode(): "worldwide" calls
     * getworldwide, "nationally" calls getNationally and "locally" calls getLocally. Every
     * assignment in this class uses one of these three names.
     */
    String apiname = "worldwide";
    /**
     * Sent as the under_age field of ranking requests: "11", "15" or "18" from the age buttons.
     * The empty string, set by All Ages, means no age filter.
     */
    String selectage = "";
    /**
     * The selected ranking tab: "1" worldwide, "2" national, "3" local, "4" records. Only "4"
     * changes behaviour, because the age buttons then call rankingRecode instead of ranking; the
     * initial "0" behaves like the first three.
     */
    String typecheck = "0";
    EditText searchName;

    String id;

    /**
     * Win count of the current match as a string, copied from the getCurrentMatchPoint response in
     * HistoryByMatchPage. exitUser reads it to decide on free hints, so it keeps "0" or an older
     * value if the user confirms before that response arrives.
     */
    String totalcountwin = "0";
    SharedPreferences sharedpreferences;
    /**
     * Name of the preferences file. Keys used here: user_id, result1 to result10,
     * remove_adds_plan, withoutregister, background, setting_onoff and background_music.
     */
    public static final String MyPREFERENCES = "MyPrefs";

    ApiInterface apiInterface;

    /**
     * Binds the views, reads the extras, shows the panel that matches "result" and attaches every
     * listener. The calls that load data for a panel are started from inside the matching branch,
     * so only that panel's requests run on entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_info);
        // The whole setup is wrapped in one try block. An exception at any point, for example a
        // missing extra read with equals, is only printed, and every listener after that point
        // stays unattached.
        try {
            // One Retrofit service instance is built here and reused by every request method of
            // this activity.
            apiInterface = ApiClient.getPostService().create(ApiInterface.class);
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            histroy_recycle = findViewById(R.id.rec_11);
            reacord_page = findViewById(R.id.reacord_page);
            header_ranking = findViewById(R.id.header_ranking);
            points_record = findViewById(R.id.points_record);
            month_record = findViewById(R.id.month_record);
            user_name = findViewById(R.id.user_name);
            userstate = findViewById(R.id.userstate);
            citystate = findViewById(R.id.citystate);
            country = findViewById(R.id.country);
            dashboard_share = findViewById(R.id.dashboard_share);
            totalpoint = findViewById(R.id.totalpoint);
            monthlyrecord = findViewById(R.id.monthlyrecord);
            currentmonth = findViewById(R.id.currentmonth);
            worldwide_point = findViewById(R.id.worldwide_point);
            nationally_point = findViewById(R.id.nationally_point);
            locally_point = findViewById(R.id.locally_point);
            hint = findViewById(R.id.hint);
            user_name1 = findViewById(R.id.user_name1);
            user_icon = findViewById(R.id.user_icon);
            monthlywinners = findViewById(R.id.monthlywinners);
            monthlyrwinnersecycle = findViewById(R.id.monthlyrwinnersecycle);


            exit = findViewById(R.id.exit);
            // The exit icons start the home activity without calling finish, so this screen stays
            // on the back stack below it.
            exit.setOnClickListener(view -> {
                Intent in = new Intent(ResultInfoActivity.this, NeLiteHomeActivity.class);
                startActivity(in);

            });

            // Each panel has its own settings icon, and all of them open the same dialog built by
            // SettingIcon.
            setting = findViewById(R.id.setting);
            setting.setOnClickListener(view -> {

                SettingIcon();

            });

            exit1 = findViewById(R.id.exit1);
            exit1.setOnClickListener(view -> {
                Intent in = new Intent(ResultInfoActivity.this, NeLiteHomeActivity.class);
                startActivity(in);

            });
            search_name = findViewById(R.id.search_name);


            recordtitle = findViewById(R.id.recordtitle);
            // Initial state of the ranking panel: record title hidden and search row shown. This
            // matches the worldwide tab, which is highlighted further down as the default.
            recordtitle.setVisibility(View.GONE);

            search_name.setVisibility(View.VISIBLE);
            setting1 = findViewById(R.id.setting1);
            setting1.setOnClickListener(view -> {

                SettingIcon();

            });

            exit2 = findViewById(R.id.exit2);
            exit2.setOnClickListener(view -> {
                Intent in = new Intent(ResultInfoActivity.this, NeLiteHomeActivity.class);
                startActivity(in);

            });

            setting2 = findViewById(R.id.setting2);
            setting2.setOnClickListener(view -> {

                SettingIcon();

            });

            // Clearing the vocabulary list takes three steps: this custom dialog's submit button,
            // then a Yes/No alert, then the deleteAllMatchLossWord request for the stored user_id.
            requesttoclear = findViewById(R.id.requesttoclear);
            requesttoclear.setOnClickListener(view -> {

                Dialog dialog = new Dialog(ResultInfoActivity.this);

                dialog.setContentView(R.layout.requesttoclear_layout);

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // The dialog window's attributes are copied first so that only width and height
                // change. The same pattern is used for every custom dialog in this class to make
                // it full width and as tall as its content.
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                Button submit = dialog.findViewById(R.id.submit);

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        new SweetAlertDialog(ResultInfoActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("You want to clear vocabulary centre")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {

                                        // The confirm alert is closed before the progress dialog
                                        // opens, so the two are never on screen together.
                                        sDialog.dismissWithAnimation();


                                        pDialog = new SweetAlertDialog(ResultInfoActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                                        pDialog.setCancelable(false);
                                        pDialog.show();
                                        Map<String, String> map = new HashMap<>();
                                        // If no user id was ever stored, the request is sent with
                                        // an empty user_id.
                                        map.put("user_id", sharedpreferences.getString("user_id", ""));
                                        Call<deleteResponse> call = apiInterface.deleteAllMatchLossWord(map);
                                        call.enqueue(new Callback<deleteResponse>() {
                                            @Override
                                            public void onResponse(Call<deleteResponse> call, Response<deleteResponse> response) {
                                                try {
                                                    if (response.body() != null) {
                                                        // Only status 200 closes both the progress dialog
                                                        // and the outer clear dialog and then shows the
                                                        // server's own success message. Any other status, a
                                                        // null body or an exception closes only the progress
                                                        // dialog and the confirm alert, so the clear dialog
                                                        // stays open for another try.
                                                        if (response.body().getStatus() == 200) {
                                                            pDialog.dismiss();
                                                            dialog.dismiss();
                                                            new SweetAlertDialog(ResultInfoActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                                                    .setTitleText(response.body().getSuccessMessage())
                                                                    .setConfirmText("Ok")
                                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                        @Override
                                                                        public void onClick(SweetAlertDialog sDialog) {
                                                                            //Home Page
                                                                            sDialog.dismissWithAnimation();
                                                                            // After a successful clear the user is sent to the
                                                                            // home screen; this activity is not finished.
                                                                            Intent in = new Intent(ResultInfoActivity.this, NeLiteHomeActivity.class);
                                                                            startActivity(in);

                                                                        }
                                                                    })
                                                                    .show();

                                                        } else {
                                                            pDialog.dismiss();
                                                            sDialog.dismissWithAnimation();
                                                        }
                                                    } else {
                                                        pDialog.dismiss();
                                                        sDialog.dismissWithAnimation();
                                                    }
                                                } catch (Exception e) {

                                                    pDialog.dismiss();
                                                    sDialog.dismissWithAnimation();

                                                    e.printStackTrace();

                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<deleteResponse> call, Throwable t) {
                                                // On a network failure both the progress dialog and
                                                // the clear dialog close, and no message is shown.
                                                pDialog.dismiss();
                                                dialog.dismiss();
                                            }
                                        });

                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .show();

                    }
                });

                ImageView close = dialog.findViewById(R.id.close);

                close.setOnClickListener(view1 -> {

                    dialog.dismiss();

                });


                // Back-key cancel is turned off, so only the close icon or a successful clear
                // dismisses this dialog.
                dialog.show();
                dialog.setCancelable(false);

            });

            worldwide = findViewById(R.id.worldwide);

            nationally = findViewById(R.id.nationally);

            locally = findViewById(R.id.locally);

            reacords = findViewById(R.id.reacords);

            enterSearcByname = findViewById(R.id.enterSearcByname);

            lost_layout = findViewById(R.id.lost_layout);

            lostwin = findViewById(R.id.lostwin);

            history = findViewById(R.id.history);

            ranking = findViewById(R.id.ranking);

            result_status = findViewById(R.id.result_status);
            points = findViewById(R.id.points);

            status_message = findViewById(R.id.status_message);
            word_lost = findViewById(R.id.word_lost);
            response = findViewById(R.id.response);
            newword = findViewById(R.id.newword);
            defination = findViewById(R.id.defination);

            dashboard = findViewById(R.id.dashboard);
            logo = findViewById(R.id.logo);

            newgame = findViewById(R.id.newgame);
            share = findViewById(R.id.share);

            easy = findViewById(R.id.easy);

            medium = findViewById(R.id.medium);
            expert = findViewById(R.id.expert);
            genius = findViewById(R.id.genius);

            vocabword_layout = findViewById(R.id.vocabword_layout);


            under11 = findViewById(R.id.under11);
            under15 = findViewById(R.id.under15);
            under18 = findViewById(R.id.under18);
            allage = findViewById(R.id.allage);


            searchName = findViewById(R.id.searchName);


            // When the intent has no extras every branch below is skipped and round stays null, so
            // the round check after this block throws and ends setup through the outer catch.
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

                // The four game outcomes, "lost", "conceded", "complete" and "win", show the
                // result panel together with the Dashboard and New Game buttons. Any other value
                // shows an information panel and leaves those buttons to the layout or hides them.
                if (result.equals("lost")) {

                    lostwin.setVisibility(View.VISIBLE);
                    dashboard.setVisibility(View.VISIBLE);
                    newgame.setVisibility(View.VISIBLE);

                    lost_layout.setBackgroundResource(R.drawable.red_lost_image);
                    logo.setBackgroundResource(R.drawable.lose_icon);

                    lost_layout.setVisibility(View.VISIBLE);
                    result_status.setText("");
                    // The loss text is a fixed string; no points value is computed here.
                    points.setText("You lost 91 pts");
                    points.setTextColor(getResources().getColor(R.color.redcolor));
                    word_lost.setTextColor(getResources().getColor(R.color.redcolor));
                    status_message.setText(statusmessage);
                    word_lost.setText(word);
                    // When the server reply is exactly "Word can't be made", the reply line is
                    // cleared and no definition is fetched. For any other reply the text is shown
                    // and wordDefination looks up a word and stores it in the vocabulary list.
                    if (word_response.equals("Word can't be made")) {
                        response.setText("");
                    } else {
                        response.setText(word_response);
                        wordDefination();

                    }

                    // Stores this round's outcome under "result" followed by the round number: "0"
                    // for a loss, "1" for a win. For example, a lost round "3" writes result3 =
                    // "0". A round outside 1 to 10 writes nothing, and playGame resets all ten
                    // keys to "" when a new match starts.
                    SharedPreferences.Editor edit = sharedpreferences.edit();
                    if (round.equals("1")) {
                        edit.putString("result1", "0");
                    } else if (round.equals("2")) {
                        edit.putString("result2", "0");
                    } else if (round.equals("3")) {
                        edit.putString("result3", "0");
                    } else if (round.equals("4")) {
                        edit.putString("result4", "0");
                    } else if (round.equals("5")) {
                        edit.putString("result5", "0");
                    } else if (round.equals("6")) {
                        edit.putString("result6", "0");
                    } else if (round.equals("7")) {
                        edit.putString("result7", "0");
                    } else if (round.equals("8")) {
                        edit.putString("result8", "0");
                    } else if (round.equals("9")) {
                        edit.putString("result9", "0");
                    } else if (round.equals("10")) {
                        edit.putString("result10", "0");
                    }

                    // apply writes to disk in the background and does not report success or
                    // failure.
                    edit.apply();

                } else if (result.equals("conceded")) {

                    // A conceded round looks like a loss, but the reply text is always shown
                    // without the "Word can't be made" check. Its definition comes from
                    // wordConceded, which always searches the full word.
                    lostwin.setVisibility(View.VISIBLE);
                    dashboard.setVisibility(View.VISIBLE);
                    newgame.setVisibility(View.VISIBLE);
                    logo.setBackgroundResource(R.drawable.lose_icon);
                    lost_layout.setBackgroundResource(R.drawable.red_lost_image);
                    lost_layout.setVisibility(View.VISIBLE);
                    result_status.setText("");
                    points.setText("You lost 91 pts");
                    points.setTextColor(getResources().getColor(R.color.redcolor));
                    word_lost.setTextColor(getResources().getColor(R.color.redcolor));
                    status_message.setText(statusmessage);
                    word_lost.setText(word);
                    response.setText(word_response);
                    SharedPreferences.Editor edit = sharedpreferences.edit();
                    if (round.equals("1")) {
                        edit.putString("result1", "0");
                    } else if (round.equals("2")) {
                        edit.putString("result2", "0");
                    } else if (round.equals("3")) {
                        edit.putString("result3", "0");
                    } else if (round.equals("4")) {
                        edit.putString("result4", "0");
                    } else if (round.equals("5")) {
                        edit.putString("result5", "0");
                    } else if (round.equals("6")) {
                        edit.putString("result6", "0");
                    } else if (round.equals("7")) {
                        edit.putString("result7", "0");
                    } else if (round.equals("8")) {
                        edit.putString("result8", "0");
                    } else if (round.equals("9")) {
                        edit.putString("result9", "0");
                    } else if (round.equals("10")) {
                        edit.putString("result10", "0");
                    }

                    edit.apply();
                    // Called after the outcome is stored; it only fetches and saves the word and
                    // does not change the stored result.
                    wordConceded();

                } else if (result.equals("complete")) {

                    // "complete" also uses the red loss look and records "0", but its definition
                    // comes from checkWord through completewordDefination, which shows only the
                    // meaning.
                    lostwin.setVisibility(View.VISIBLE);
                    dashboard.setVisibility(View.VISIBLE);
                    newgame.setVisibility(View.VISIBLE);
                    logo.setBackgroundResource(R.drawable.lose_icon);
                    lost_layout.setBackgroundResource(R.drawable.red_lost_image);
                    lost_layout.setVisibility(View.VISIBLE);
                    result_status.setText("");
                    points.setText("You lost 91 pts");
                    points.setTextColor(getResources().getColor(R.color.redcolor));
                    word_lost.setTextColor(getResources().getColor(R.color.redcolor));
                    status_message.setText(statusmessage);
                    word_lost.setText(word);
                    response.setText(word_response);

                    SharedPreferences.Editor edit = sharedpreferences.edit();
                    if (round.equals("1")) {
                        edit.putString("result1", "0");
                    } else if (round.equals("2")) {
                        edit.putString("result2", "0");
                    } else if (round.equals("3")) {
                        edit.putString("result3", "0");
                    } else if (round.equals("4")) {
                        edit.putString("result4", "0");
                    } else if (round.equals("5")) {
                        edit.putString("result5", "0");
                    } else if (round.equals("6")) {
                        edit.putString("result6", "0");
                    } else if (round.equals("7")) {
                        edit.putString("result7", "0");
                    } else if (round.equals("8")) {
                        edit.putString("result8", "0");
                    } else if (round.equals("9")) {
                        edit.putString("result9", "0");
                    } else if (round.equals("10")) {
                        edit.putString("result10", "0");
                    }

                    edit.apply();
                    completewordDefination();

                } else if (result.equals("win")) {

                    lostwin.setVisibility(View.VISIBLE);
                    dashboard.setVisibility(View.VISIBLE);
                    newgame.setVisibility(View.VISIBLE);

                    // Win look: win icon, green background and green points text.
                    logo.setBackgroundResource(R.drawable.win_icon);

                    lost_layout.setBackgroundResource(R.drawable.green_wine_image);

                    lost_layout.setVisibility(View.VISIBLE);
                    result_status.setText("");

                    points.setTextColor(getResources().getColor(R.color.dark_green));

                    // Points text by level: 1 gives 300, 2 gives 400, 3 gives 500. Level 4 depends
                    // on length: 8 gives 600, 9 gives 700, 10 gives 800. Any other level 4 length
                    // leaves the points text as the layout set it.
                    if (level.equals("1")) {
                        points.setText("You won 300 pts");
                    } else if (level.equals("2")) {
                        points.setText("You won 400 pts");
                    } else if (level.equals("3")) {
                        points.setText("You won 500 pts");
                    } else if (level.equals("4")) {
                        if (length.equals("8")) {
                            points.setText("You won 600 pts");
                        } else if (length.equals("9")) {
                            points.setText("You won 700 pts");
                        } else if (length.equals("10")) {
                            points.setText("You won 800 pts");
                        }
                    }

                    // Only level 4 says the player completed the word; every other level says the
                    // computer did.
                    if (level.equals("4")) {
                        status_message.setText("You completed the word");
                    } else {
                        status_message.setText("The computer completed the word");
                    }
                    // Both word lines are cleared; winwordDefination fills the new word and
                    // definition views when its response arrives.
                    word_lost.setText("");
                    response.setText("");

                    // A win stores "1" under the round's key, using the same round-to-key mapping
                    // as the loss branches.
                    SharedPreferences.Editor edit = sharedpreferences.edit();
                    if (round.equals("1")) {
                        edit.putString("result1", "1");
                    } else if (round.equals("2")) {
                        edit.putString("result2", "1");
                    } else if (round.equals("3")) {
                        edit.putString("result3", "1");
                    } else if (round.equals("4")) {
                        edit.putString("result4", "1");
                    } else if (round.equals("5")) {
                        edit.putString("result5", "1");
                    } else if (round.equals("6")) {
                        edit.putString("result6", "1");
                    } else if (round.equals("7")) {
                        edit.putString("result7", "1");
                    } else if (round.equals("8")) {
                        edit.putString("result8", "1");
                    } else if (round.equals("9")) {
                        edit.putString("result9", "1");
                    } else if (round.equals("10")) {
                        edit.putString("result10", "1");
                    }

                    edit.apply();
                    winwordDefination();

                } else if (result.equals("history")) {

                    //History

                    first_month = findViewById(R.id.first_month);
                    // These month views exist only on this path; historydate writes into them,
                    // including when the level buttons call it again later.
                    first_month_month = findViewById(R.id.first_month_month);
                    two_month = findViewById(R.id.two_month);
                    two_month_month = findViewById(R.id.two_month_month);
                    three_month = findViewById(R.id.three_month);
                    three_month_month = findViewById(R.id.three_month_month);
                    four_month = findViewById(R.id.four_month);
                    four_month_month = findViewById(R.id.four_month_month);
                    five_month = findViewById(R.id.five_month);
                    five_month_month = findViewById(R.id.five_month_month);
                    sex_month = findViewById(R.id.sex_month);
                    sex_month_month = findViewById(R.id.sex_month_month);
                    seven_month = findViewById(R.id.seven_month);
                    seven_month_month = findViewById(R.id.seven_month_month);
                    eight_month = findViewById(R.id.eight_month);
                    eight_month_month = findViewById(R.id.eight_month_month);
                    nine_month = findViewById(R.id.nine_month);
                    nine_month_month = findViewById(R.id.nine_month_month);
                    ten_month = findViewById(R.id.ten_month);
                    ten_month_month = findViewById(R.id.ten_month_month);
                    eleven_month = findViewById(R.id.eleven_month);
                    eleven_month_month = findViewById(R.id.eleven_month_month);
                    tweely_month = findViewById(R.id.tweely_month);
                    tweely_month_month = findViewById(R.id.tweely_month_month);


                    // The history panel replaces the result panel, and the result buttons are
                    // hidden because this is not an end-of-round visit.
                    lostwin.setVisibility(View.GONE);
                    history.setVisibility(View.VISIBLE);
                    dashboard.setVisibility(View.GONE);
                    newgame.setVisibility(View.GONE);

                    easylevel1 = findViewById(R.id.easylevel1);

                    // The first load uses level "1", which matches the Easy button being the
                    // selected level.
                    historydate("1");

                } else if (result.equals("ranking")) {
                    //Ranking

                    history.setVisibility(View.GONE);
                    // The ranking panel opens with apiname still "worldwide" and an empty age, so
                    // the first list is the worldwide ranking for all ages.
                    ranking.setVisibility(View.VISIBLE);
                    dashboard.setVisibility(View.GONE);
                    newgame.setVisibility(View.GONE);

                    ranking("");
                } else if (result.equals("monthlywinners")) {

                    // The monthly winners panel has its own exit and settings icons, and they are
                    // bound only when this panel is shown.
                    exit3 = findViewById(R.id.exit3);
                    exit3.setOnClickListener(view -> {
                        Intent in = new Intent(ResultInfoActivity.this, NeLiteHomeActivity.class);
                        startActivity(in);
                    });

                    setting3 = findViewById(R.id.setting3);
                    setting3.setOnClickListener(view -> {
                        SettingIcon();
                    });

                    monthlywinners.setVisibility(View.VISIBLE);

                    pDialog = new SweetAlertDialog(ResultInfoActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setCancelable(false);
                    // The progress dialog is shown before MonthlyWinner starts the request; that
                    // request's callback dismisses it.
                    pDialog.show();

                    MonthlyWinner();

                } else if (result.equals("vocabk")) {
                    TextView title_header = findViewById(R.id.title_header);
                    // Html.fromHtml turns the b and i tags into styled text; without it the tags
                    // would appear as plain text.
                    title_header.setText(Html.fromHtml("This is your vocabulary centre with a list of words that <b>NE GAMES</b> has identified as words you may not know and may wish to learn.</b>"));

                    TextView title_header2 = findViewById(R.id.title_header2);
                    title_header2.setText(Html.fromHtml("<b>NE GAMES</b> is providing this \"vocabulary centre\" as an addition to the fun and challenging element of <b>NE-<i>Lite</i></b> and does not claim that it is 100% accurate. However, <b>NE GAMES</b> is keen to provide the best meanings possible and would ask you, as members of <b>The NE GAMES Community</b>, to help us achieve that by informing us of any words or meanings that you feel could be improved upon (including adding or deleting words entirely) and we will amend our dictionary appropriately."));

                    vocabword_layout.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = findViewById(R.id.recyclerView);

                    Map<String, String> map = new HashMap<>();
                    map.put("user_id", sharedpreferences.getString("user_id", ""));

                    // Fills the vocabulary list with the user's stored lost words and their
                    // meanings. A null body, null data or a network failure leaves the list empty
                    // without any message; "3" is passed to the adapter unchanged.
                    apiInterface.getWordLostWithDefination(map).enqueue(new Callback<WordLostWithDefination>() {
                        @Override
                        public void onResponse(Call<WordLostWithDefination> call, Response<WordLostWithDefination> response) {
                            try {
                                if (response.body() != null) {
                                    if (response.body().getData() != null) {
                                        recyclerView.setLayoutManager(new LinearLayoutManager(ResultInfoActivity.this));
                                        WordWrongwithdfinationAdapter wordLostAdapter = new WordWrongwithdfinationAdapter(ResultInfoActivity.this, response.body().getData(), "3");
                                        recyclerView.setHasFixedSize(true);
                                        recyclerView.setNestedScrollingEnabled(false);

                                        recyclerView.setAdapter(wordLostAdapter);

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<WordLostWithDefination> call, Throwable t) {
                        }
                    });

                } else if (result.equals("dashboard_share")) {

                    // Share mode: the profile summary card is filled from getProfile, and then the
                    // whole window is captured and shared.
                    pDialog = new SweetAlertDialog(ResultInfoActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setCancelable(false);
                    pDialog.show();

                    // INVISIBLE keeps the share button's space in the layout but hides it, so the
                    // button is not in the captured image.
                    share.setVisibility(View.INVISIBLE);
                    dashboard_share.setVisibility(View.VISIBLE);


                    Map<String, String> map = new HashMap<>();
                    // getProfile takes the user id under the key "id", not "user_id".
                    map.put("id", sharedpreferences.getString("user_id", ""));
                    Call<Profile> call = apiInterface.getProfile(map);
                    call.enqueue(new Callback<Profile>() {
                        @Override
                        public void onResponse(Call<Profile> call, Response<Profile> response) {

                            try {
                                if (response.body() != null) {
                                    if (response.body().getStatus() == 200) {
                                        pDialog.dismiss();

                                        // When a country is present the name line reads like "name
                                        // (Country)"; otherwise it shows only the username.
                                        if (response.body().getData().getCountry() != null) {
                                            user_name1.setText(response.body().getData().getUsername() + " (" + response.body().getData().getCountry() + ")");
                                        } else {
                                            user_name1.setText(response.body().getData().getUsername());
                                        }


                                        hint.setText(response.body().getHints().toString());
                                        // A null social image means the picture URL is built from
                                        // the server's image path, a slash and the stored file
                                        // name. Otherwise the social image URL is loaded directly.
                                        // Picasso shows the profilephoto drawable while loading
                                        // and if loading fails.
                                        if (response.body().getData().getSocialImage() == null) {
                                            Picasso.with(ResultInfoActivity.this)
                                                    .load(response.body().getImagePath() + "/" + response.body().getData().getImage()).placeholder(R.drawable.profilephoto)
                                                    .error(R.drawable.profilephoto)
                                                    .into(user_icon);
                                        } else {
                                            Picasso.with(ResultInfoActivity.this)
                                                    .load(response.body().getData().getSocialImage()).placeholder(R.drawable.profilephoto)
                                                    .error(R.drawable.profilephoto)
                                                    .into(user_icon);
                                        }

                                        totalpoint.setText(response.body().getTotalPoints());
                                        monthlyrecord.setText(response.body().getMonthTop().getPoints());
                                        currentmonth.setText(response.body().getCurrentMonthTotalPoints());
                                        worldwide_point.setText(response.body().getGlobalPostion().toString());
                                        nationally_point.setText(response.body().getNationalPostion().toString());
                                        locally_point.setText(response.body().getLocalPostion().toString());


                                    }
                                } else {
                                    // A null body still dismisses the progress dialog, so the
                                    // screenshot below runs with the card's layout defaults.
                                    pDialog.dismiss();
                                }
                            } catch (Exception e) {
                                pDialog.dismiss();

                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onFailure(Call<Profile> call, Throwable t) {

                            pDialog.dismiss();

                        }
                    });


                    // The screenshot runs after a fixed 1000 ms delay, whether or not the profile
                    // response has arrived, so a slow response means the layout's default values
                    // are captured. finish then closes this activity once the share chooser has
                    // been started.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                takeScreenShot(getWindow().getDecorView());
                                finish();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, 1000);
                }

            }


            // Round "10" is the last round of a match, so the button offers to play again instead
            // of starting a new game.
            if (round.equals("10")) {
                newgame.setText("Play Again");

            } else {

                newgame.setText("New Game");

            }

            // Without an ad-free plan, marked by remove_adds_plan "0", the advert dialog is shown
            // and its continue button does the save. With any other value the save starts at once.
            // In both cases only a "win" result is reported as "1"; every other result is reported
            // as "0".
            newgame.setOnClickListener(view -> {

                Log.v("fdkfhsfkhsfkhsdf", "fdfhskfh" + sharedpreferences.getString("remove_adds_plan", ""));

                if (sharedpreferences.getString("remove_adds_plan", "").equals("0")) {
                    //Start popup newgame

                    proDialogadr = new Dialog(ResultInfoActivity.this);
                    proDialogadr.setContentView(R.layout.layout_advertisting);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(proDialogadr.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    proDialogadr.getWindow().setAttributes(layoutParams);
                    proDialogadr.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    // The iOS button only shows a toast.
                    ImageButton iosapp = proDialogadr.findViewById(R.id.iosapp);
                    iosapp.setOnClickListener(view1 -> {
                        Toast.makeText(ResultInfoActivity.this, "Coming soon", Toast.LENGTH_LONG).show();
                    });
                    ImageButton androidapp = proDialogadr.findViewById(R.id.androidapp);
                    androidapp.setOnClickListener(view1 -> {
                        // Opens the store listing with ACTION_VIEW; this throws if no app can
                        // handle the link.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.neconnect.neconnect&pli=1"));
                        startActivity(intent);
                    });
                    Button count_game = proDialogadr.findViewById(R.id.countinue_game);

                    count_game.setOnClickListener(view1 -> {

                        // A new progress dialog replaces the field's value; savePoint or a later
                        // step in its chain dismisses it.
                        pDialog = new SweetAlertDialog(ResultInfoActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        pDialog.setCancelable(false);
                        pDialog.show();

                        Log.v("fsdfs", "fsfs" + result);

                        if (result.equals("win")) {
                            savePoint("1");

                        } else {
                            savePoint("0");
                        }
                    });
                    TextView adverpayment = proDialogadr.findViewById(R.id.paymentaddvertiment);
                    adverpayment.setOnClickListener(view13 -> {

                        // Users who play without registering, with withoutregister "1", are sent
                        // to login with lodinstatus "1". Everyone else goes to the screen that
                        // buys advert removal.
                        if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                            Intent i = new Intent(ResultInfoActivity.this, LoginActivity.class);
                            i.putExtra("lodinstatus", "1");
                            startActivity(i);
                        } else {
                            Intent i = new Intent(ResultInfoActivity.this, ByAdvertisementPaymentActivity.class);
                            startActivity(i);
                        }


                    });
                    proDialogadr.show();
                    // The advert dialog cannot be cancelled, and it is dismissed only by the No
                    // button of the summary dialog in HistoryByMatchPage. Starting another
                    // activity from it leaves it showing here.
                    proDialogadr.setCancelable(false);


                    //End popup newgame

                } else {

                    pDialog = new SweetAlertDialog(ResultInfoActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setCancelable(false);
                    pDialog.show();

                    Log.v("fsdfs", "fsfs" + result);

                    if (result.equals("win")) {
                        savePoint("1");

                    } else {
                        savePoint("0");
                    }
                }

            });

            // The share button captures the entire window, including whatever dialogs are open,
            // and hands the image to shareScreenShot.
            share.setOnClickListener(view -> takeScreenShot(getWindow().getDecorView()));

            // Follows the same advert gate as New Game, but the continue button is relabelled and
            // calls saveDashboadPoint, which ends in the match summary dialog instead of the next
            // round.
            dashboard.setOnClickListener(view -> {

                Log.v("fdkfhsfkhsfkhsdf", "fdfhskfh" + sharedpreferences.getString("remove_adds_plan", ""));

                if (sharedpreferences.getString("remove_adds_plan", "").equals("0")) {

                    proDialogadr = new Dialog(ResultInfoActivity.this);
                    proDialogadr.setContentView(R.layout.layout_advertisting);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(proDialogadr.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    proDialogadr.getWindow().setAttributes(layoutParams);
                    proDialogadr.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    ImageButton iosapp = proDialogadr.findViewById(R.id.iosapp);
                    iosapp.setOnClickListener(view1 -> {
                        Toast.makeText(ResultInfoActivity.this, "Coming soon", Toast.LENGTH_LONG).show();
                    });
                    ImageButton androidapp = proDialogadr.findViewById(R.id.androidapp);
                    androidapp.setOnClickListener(view1 -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.neconnect.neconnect&pli=1"));
                        startActivity(intent);
                    });
                    Button count_game = proDialogadr.findViewById(R.id.countinue_game);
                    count_game.setText("Dashboard");
                    count_game.setOnClickListener(view1 -> {

                        pDialog = new SweetAlertDialog(ResultInfoActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        pDialog.setCancelable(false);
                        pDialog.show();

                        Log.v("fsdfs", "fsfs" + result);

                        if (result.equals("win")) {
                            saveDashboadPoint("1");

                        } else {
                            saveDashboadPoint("0");
                        }
                    });
                    TextView adverpayment = proDialogadr.findViewById(R.id.paymentaddvertiment);
                    adverpayment.setOnClickListener(view13 -> {

                        Log.v("fsdfsdkfhdsk", "fsdkjfhdsfkhsd" + sharedpreferences.getString("withoutregister", ""));

                        if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                            Intent i = new Intent(ResultInfoActivity.this, LoginActivity.class);
                            i.putExtra("lodinstatus", "1");
                            startActivity(i);
                        } else {
                            Intent i = new Intent(ResultInfoActivity.this, ByAdvertisementPaymentActivity.class);
                            startActivity(i);
                        }


                    });
                    proDialogadr.show();
                    proDialogadr.setCancelable(false);


                } else {

                    pDialog = new SweetAlertDialog(ResultInfoActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setCancelable(false);
                    pDialog.show();

                    Log.v("fsdfs", "fsfs" + result);

                    if (result.equals("win")) {
                        saveDashboadPoint("1");

                    } else {
                        saveDashboadPoint("0");
                    }

                }

            });

            // Each level button reloads the history for its level ("1" to "4") and marks itself
            // with yellow_lite while the other three use yellow_dark.
            easy.setOnClickListener(view -> {

                historydate("1");
                easy.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
                medium.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                expert.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                genius.setBackgroundColor(getResources().getColor(R.color.yellow_dark));

            });

            medium.setOnClickListener(view -> {
                historydate("2");
                easy.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                medium.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
                expert.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                genius.setBackgroundColor(getResources().getColor(R.color.yellow_dark));

            });

            expert.setOnClickListener(view -> {

                historydate("3");
                easy.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                medium.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                expert.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
                genius.setBackgroundColor(getResources().getColor(R.color.yellow_dark));

            });

            genius.setOnClickListener(view -> {

                historydate("4");
                easy.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                medium.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                expert.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                genius.setBackgroundColor(getResources().getColor(R.color.yellow_lite));

            });


            // The age buttons store selectage and re-query the current view. On the records tab
            // (typecheck "4") they call rankingRecode; on any other tab they call ranking, which
            // also keeps the current search text.
            under11.setOnClickListener(view -> {

                selectage = "11";

                under11.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
                under15.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                under18.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                allage.setBackgroundColor(getResources().getColor(R.color.yellow_dark));

                if (typecheck.equals("4")) {
                    rankingRecode(selectage);
                } else {
                    ranking(selectage);
                }


            });

            under15.setOnClickListener(view -> {

                selectage = "15";
                if (typecheck.equals("4")) {
                    rankingRecode(selectage);
                } else {
                    ranking(selectage);
                }
                under11.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                under15.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
                under18.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                allage.setBackgroundColor(getResources().getColor(R.color.yellow_dark));


            });

            under18.setOnClickListener(view -> {

                selectage = "18";

                if (typecheck.equals("4")) {
                    rankingRecode(selectage);
                } else {
                    ranking(selectage);
                }

                under11.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                under15.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                under18.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
                allage.setBackgroundColor(getResources().getColor(R.color.yellow_dark));

            });

            allage.setOnClickListener(view -> {

                selectage = "";
                if (typecheck.equals("4")) {
                    rankingRecode(selectage);
                } else {
                    ranking(selectage);
                }
                under11.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                under15.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                under18.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                allage.setBackgroundColor(getResources().getColor(R.color.yellow_lite));

            });


            // Sets the default tab state at startup: worldwide is selected and highlighted.
            apiname = "worldwide";
            worldwide.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
            nationally.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
            locally.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
            reacords.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
            // The worldwide, national and local tabs set typecheck to "1" to "3", switch apiname,
            // show the search row and reload the rankings with the current age filter.
            worldwide.setOnClickListener(view -> {

                typecheck = "1";
                recordtitle.setVisibility(View.GONE);
                search_name.setVisibility(View.VISIBLE);
                apiname = "worldwide";
                ranking(selectage);
                worldwide.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
                nationally.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                locally.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                reacords.setBackgroundColor(getResources().getColor(R.color.yellow_dark));

            });
            nationally.setOnClickListener(view -> {

                typecheck = "2";
                recordtitle.setVisibility(View.GONE);
                search_name.setVisibility(View.VISIBLE);
                apiname = "nationally";
                worldwide.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                nationally.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
                locally.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                reacords.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                ranking(selectage);
            });
            locally.setOnClickListener(view -> {

                typecheck = "3";
                recordtitle.setVisibility(View.GONE);
                search_name.setVisibility(View.VISIBLE);
                apiname = "locally";
                ranking(selectage);
                worldwide.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                nationally.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                locally.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
                reacords.setBackgroundColor(getResources().getColor(R.color.yellow_dark));

            });
            // The records tab always queries the worldwide endpoint with no age filter for its
            // first load, even when an age button was selected before. It hides the ranking list
            // and shows the record card.
            reacords.setOnClickListener(view -> {

                typecheck = "4";
                recordtitle.setVisibility(View.VISIBLE);
                search_name.setVisibility(View.GONE);
                histroy_recycle.setVisibility(View.GONE);
                apiname = "worldwide";
                rankingRecode("");
                worldwide.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                nationally.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                locally.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                reacords.setBackgroundColor(getResources().getColor(R.color.yellow_lite));

                reacord_page.setVisibility(View.VISIBLE);
                header_ranking.setVisibility(View.INVISIBLE);

            });

            // A search needs non-empty text. The text is sent in the "search" field together with
            // the current tab and age filter.
            enterSearcByname.setOnClickListener(view -> {

                if (searchName.getText().length() == 0) {

                    Toast.makeText(ResultInfoActivity.this, "Please enter user name", Toast.LENGTH_LONG).show();
                } else {

                    ranking(selectage);
                }


            });

            searchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is handled. Returning true consumes that
                    // action; other actions return false and keep their default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                        if (searchName.getText().length() == 0) {

                            Toast.makeText(ResultInfoActivity.this, "Please enter user name", Toast.LENGTH_LONG).show();
                        } else {
                            ranking(selectage);
                        }


                        return true;
                    }
                    return false;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads one level's match history and the per-month point totals for the current month. The
     * level is "1" to "4", as sent by the level buttons. The progress dialog is dismissed on every
     * path, including failure.
     */
    public void historydate(String level) {

        pDialog = new SweetAlertDialog(ResultInfoActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setCancelable(false);
        pDialog.show();

        Date currentTime = Calendar.getInstance().getTime();

        // The date is sent as a four-digit year and a two-digit month joined by a dash, formatted
        // in the device's default locale.
        String myDate = (new SimpleDateFormat("yyyy-MM", Locale.getDefault())).format(currentTime);


        Map<String, String> map = new HashMap<>();
        map.put("user_id", sharedpreferences.getString("user_id", ""));
        map.put("level", level);
        map.put("date", myDate);
        Call<LiteMatchHistory> call = apiInterface.getLiteHistory_date(map);
        call.enqueue(new Callback<LiteMatchHistory>() {
            @Override
            public void onResponse(Call<LiteMatchHistory> call, Response<LiteMatchHistory> response) {
                try {

                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            try {
                                // The server's month list must have at least twelve entries. With
                                // fewer, get throws, the inner catch dismisses the progress
                                // dialog, the slots already filled keep their new text, and the
                                // match list is not replaced.
                                String string = response.body().getYearMonthData().get(0).getYearMonth();
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");

                                // If parsing fails, date keeps the current time, so the slot then
                                // shows the current month's name.
                                Date date = new Date();
                                try {
                                    date = format.parse(string);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // "MMM" turns the numeric month into its short name in the default
                                // locale, for example month 01 becomes "Jan", with the year kept
                                // in front.
                                SimpleDateFormat monthName = new SimpleDateFormat("yyyy-MMM");
                                String month_name = monthName.format(date);
                                first_month.setText(month_name);
                                first_month_month.setText(response.body().getYearMonthData().get(0).getYearMonthTotalPoint().toString());

                                // The same parse-and-rename step repeats for entries 1 to 11,
                                // which fill two_month through tweely_month in order.
                                String string1 = response.body().getYearMonthData().get(1).getYearMonth();
                                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM");

                                Date date1 = new Date();
                                try {
                                    date1 = format1.parse(string1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat monthName1 = new SimpleDateFormat("yyyy-MMM");
                                String month_name1 = monthName1.format(date1);
                                two_month.setText(month_name1);
                                two_month_month.setText(response.body().getYearMonthData().get(1).getYearMonthTotalPoint().toString());

                                String string2 = response.body().getYearMonthData().get(2).getYearMonth();
                                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM");

                                Date date2 = new Date();
                                try {
                                    date2 = format2.parse(string2);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat monthName2 = new SimpleDateFormat("yyyy-MMM");
                                String month_name2 = monthName2.format(date2);
                                three_month.setText(month_name2);
                                three_month_month.setText(response.body().getYearMonthData().get(2).getYearMonthTotalPoint().toString());

                                String string3 = response.body().getYearMonthData().get(3).getYearMonth();

                                SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM");

                                Date date3 = new Date();
                                try {
                                    date3 = format3.parse(string3);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat monthName3 = new SimpleDateFormat("yyyy-MMM");
                                String month_name3 = monthName3.format(date3);
                                four_month.setText(month_name3);
                                four_month_month.setText(response.body().getYearMonthData().get(3).getYearMonthTotalPoint().toString());

                                String string4 = response.body().getYearMonthData().get(4).getYearMonth();

                                SimpleDateFormat format4 = new SimpleDateFormat("yyyy-MM");

                                Date date4 = new Date();
                                try {
                                    date4 = format4.parse(string4);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat monthName4 = new SimpleDateFormat("yyyy-MMM");
                                String month_name4 = monthName4.format(date4);
                                five_month.setText(month_name4);
                                five_month_month.setText(response.body().getYearMonthData().get(4).getYearMonthTotalPoint().toString());

                                String string5 = response.body().getYearMonthData().get(5).getYearMonth();

                                SimpleDateFormat format5 = new SimpleDateFormat("yyyy-MM");

                                Date date5 = new Date();
                                try {
                                    date5 = format5.parse(string5);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat monthName5 = new SimpleDateFormat("yyyy-MMM");
                                String month_name5 = monthName5.format(date5);
                                sex_month.setText(month_name5);
                                sex_month_month.setText(response.body().getYearMonthData().get(5).getYearMonthTotalPoint().toString());

                                String string6 = response.body().getYearMonthData().get(6).getYearMonth();

                                SimpleDateFormat format6 = new SimpleDateFormat("yyyy-MM");

                                Date date6 = new Date();
                                try {
                                    date6 = format6.parse(string6);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat monthName6 = new SimpleDateFormat("yyyy-MMM");
                                String month_name6 = monthName6.format(date6);
                                seven_month.setText(month_name6);
                                seven_month_month.setText(response.body().getYearMonthData().get(6).getYearMonthTotalPoint().toString());

                                String string7 = response.body().getYearMonthData().get(7).getYearMonth();
                                SimpleDateFormat format7 = new SimpleDateFormat("yyyy-MM");

                                Date date7 = new Date();
                                try {
                                    date7 = format7.parse(string7);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat monthName7 = new SimpleDateFormat("yyyy-MMM");
                                String month_name7 = monthName7.format(date7);
                                eight_month.setText(month_name7);
                                eight_month_month.setText(response.body().getYearMonthData().get(7).getYearMonthTotalPoint().toString());

                                String string8 = response.body().getYearMonthData().get(8).getYearMonth();
                                SimpleDateFormat format8 = new SimpleDateFormat("yyyy-MM");

                                Date date8 = new Date();
                                try {
                                    date8 = format8.parse(string8);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat monthName8 = new SimpleDateFormat("yyyy-MMM");
                                String month_name8 = monthName8.format(date8);
                                nine_month.setText(month_name8);
                                nine_month_month.setText(response.body().getYearMonthData().get(8).getYearMonthTotalPoint().toString());

                                String string9 = response.body().getYearMonthData().get(9).getYearMonth();
                                SimpleDateFormat format9 = new SimpleDateFormat("yyyy-MM");

                                Date date9 = new Date();
                                try {
                                    date9 = format9.parse(string9);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat monthName9 = new SimpleDateFormat("yyyy-MMM");
                                String month_name9 = monthName9.format(date9);
                                ten_month.setText(month_name9);
                                ten_month_month.setText(response.body().getYearMonthData().get(9).getYearMonthTotalPoint().toString());

                                String string10 = response.body().getYearMonthData().get(10).getYearMonth();
                                SimpleDateFormat format10 = new SimpleDateFormat("yyyy-MM");

                                Date date10 = new Date();
                                try {
                                    date10 = format10.parse(string10);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat monthName10 = new SimpleDateFormat("yyyy-MMM");
                                String month_name10 = monthName10.format(date10);
                                eleven_month.setText(month_name10);
                                eleven_month_month.setText(response.body().getYearMonthData().get(10).getYearMonthTotalPoint().toString());

                                String string11 = response.body().getYearMonthData().get(11).getYearMonth();

                                SimpleDateFormat format11 = new SimpleDateFormat("yyyy-MM");

                                Date date11 = new Date();
                                try {
                                    date11 = format11.parse(string11);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat monthName11 = new SimpleDateFormat("yyyy-MMM");
                                String month_name11 = monthName11.format(date11);
                                tweely_month.setText(month_name11);
                                tweely_month_month.setText(response.body().getYearMonthData().get(11).getYearMonthTotalPoint().toString());


                                // The match list is attached only after all twelve month slots are
                                // filled, so a failure in any slot leaves the old list.
                                GameMatchHistoryAdapter adapter = new GameMatchHistoryAdapter(ResultInfoActivity.this, response.body().getData());
                                easylevel1.setAdapter(adapter);
                                easylevel1.setLayoutManager(new LinearLayoutManager(ResultInfoActivity.this));
                                easylevel1.setHasFixedSize(true);
                                easylevel1.setNestedScrollingEnabled(false);
                                // The progress dialog is dismissed only after every view update
                                // has succeeded.
                                pDialog.dismiss();

                            } catch (Exception e) {
                                pDialog.dismiss();
                                e.printStackTrace();

                            }
                        } else {
                            pDialog.dismiss();
                        }

                    } else {
                        pDialog.dismiss();
                    }

                } catch (Exception e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LiteMatchHistory> call, Throwable t) {
                pDialog.dismiss();
                // A failure is only logged; the views keep their previous content.
                Log.v("ffafaf", "fsfsfsf" + t.getMessage());

            }
        });

    }

    /**
     * Shows the ranking list and hides the record card, then fetches rankings from the endpoint
     * chosen by apiname. It sends the user id, the age filter and the current search text, which
     * may be empty.
     */
    public void ranking(String age) {

        histroy_recycle.setVisibility(View.VISIBLE);
        reacord_page.setVisibility(View.GONE);
        header_ranking.setVisibility(View.VISIBLE);
        // This is the same view as histroy_recycle, because both are bound to R.id.rec_11.
        RecyclerView ranking_recycler = findViewById(R.id.rec_11);

        Map<String, String> map = new HashMap<>();
        map.put("id", sharedpreferences.getString("user_id", ""));
        map.put("under_age", age);
        map.put("search", searchName.getText().toString());
        // call stays null only if apiname holds none of the three names; every assignment in this
        // class uses one of them.
        Call<LocallyModelResponse> call = null;
        if (apiname.equals("worldwide")) {
            call = apiInterface.getworldwide(map);

        } else if (apiname.equals("nationally")) {
            call = apiInterface.getNationally(map);

        } else if (apiname.equals("locally")) {
            call = apiInterface.getLocally(map);
        }

        call.enqueue(new Callback<LocallyModelResponse>() {
            @Override
            public void onResponse(Call<LocallyModelResponse> call, Response<LocallyModelResponse> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            // A non-200 status or null data hides the list. A null body or a
                            // network failure leaves the earlier list showing.
                            if (response.body().getData() != null) {
                                ranking_recycler.setVisibility(View.VISIBLE);

                                RankingHomeHistoryAdapter rankingHomeHistoryAdapter = new RankingHomeHistoryAdapter(ResultInfoActivity.this, response.body().getData());
                                ranking_recycler.setAdapter(rankingHomeHistoryAdapter);
                                ranking_recycler.setLayoutManager(new LinearLayoutManager(ResultInfoActivity.this));
                                ranking_recycler.setHasFixedSize(true);
                                ranking_recycler.setNestedScrollingEnabled(false);
                            } else {
                                ranking_recycler.setVisibility(View.GONE);

                            }
                        } else {
                            ranking_recycler.setVisibility(View.GONE);

                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LocallyModelResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Uses the same ranking endpoints as ranking(), but reads only the month-top entry to fill the
     * record card: name, points, month label, state, city and country. The ranking list stays
     * hidden.
     */
    public void rankingRecode(String age) {

        Log.v("fsfsf", "age" + apiname);
        Log.v("fsfsf", "age" + age);


        Map<String, String> map = new HashMap<>();
        map.put("id", sharedpreferences.getString("user_id", ""));
        map.put("under_age", age);
        map.put("search", searchName.getText().toString());
        Call<LocallyModelResponse> call = null;
        if (apiname.equals("worldwide")) {
            call = apiInterface.getworldwide(map);

        } else if (apiname.equals("nationally")) {
            call = apiInterface.getNationally(map);

        } else if (apiname.equals("locally")) {
            call = apiInterface.getLocally(map);
        }

        call.enqueue(new Callback<LocallyModelResponse>() {
            @Override
            public void onResponse(Call<LocallyModelResponse> call, Response<LocallyModelResponse> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getData() != null) {
                                histroy_recycle.setVisibility(View.GONE);

                                user_name.setText(response.body().getMonthtop().getUsername());
                                // For example, a month-top total of 1200 is shown as "1200 pts".
                                points_record.setText(response.body().getMonthtop().getTotal() + " pts");
                                month_record.setText(response.body().getMonthtopMonthYear());
                                userstate.setText(response.body().getMonthtop().getState());
                                citystate.setText(response.body().getMonthtop().getCity());
                                country.setText(response.body().getMonthtop().getCountry());


                            } else {
                                histroy_recycle.setVisibility(View.GONE);

                            }
                        } else {
                            histroy_recycle.setVisibility(View.GONE);

                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LocallyModelResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Fetches a valid word for a lost round and stores it in the vocabulary list. At level 1 the
     * search uses the last letters entered when the status is the exact "no word" message, and the
     * full word otherwise. At levels 2 to 4 it always uses the last letters entered. length is
     * sent with every search.
     */
    public void wordDefination() {

        Log.v("lastenterchar", "lastenterchar" + lastenterchar.toLowerCase());
        Log.v("lastenterchar", "lastenterchar" + lastenterchar);
        Log.v("lastenterchar", "lastenterchar" + length);
        Log.v("lastenterchar", "lastenterchar" + statusmessage);

        //If Loss Show Definatoin
        if (level.equals("1")) {

            // Only an exact match of this text, including the line break, picks the last-letters
            // search. Any other wording of the status uses the full word instead.
            if (statusmessage.equals("There is no word in the NE Games dictionary\nthat could be made from the letters")) {

                Map<String, String> map = new HashMap<>();
                map.put("search", lastenterchar.toLowerCase());
                map.put("length", length);

                Call<DecWordResponse> call = null;
                if (level.equals("1")) {
                    call = apiInterface.getlevelOne(map);
                }

                call.enqueue(new Callback<DecWordResponse>() {
                    @Override
                    public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                        try {
                            // A null body throws here, and the catch only prints the error, so
                            // nothing is shown or stored.
                            if (response.body().getStatus() == 200) {
                                newword.setText(response.body().getData().getWord());
                                defination.setText(response.body().getData().getDefinition());

                                // The values passed are read back from the two views just set, so
                                // they equal the response's word and definition.
                                createLostWord(sharedpreferences.getString("user_id", ""), match_id, level, length,
                                        lastenterchar, newword.getText().toString(), defination.getText().toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DecWordResponse> call, Throwable t) {

                    }
                });

            } else {
                //If Loss
                Log.v("lastenterchar", "level" + level);
                Map<String, String> map = new HashMap<>();
                // The full word is lower-cased before it is sent as the search term.
                map.put("search", word.toLowerCase());
                map.put("length", length);

                Call<DecWordResponse> call = null;
                if (level.equals("1")) {
                    call = apiInterface.getlevelOne(map);
                } else if (level.equals("2")) {
                    call = apiInterface.getlevelTwo(map);
                } else if (level.equals("3")) {
                    call = apiInterface.getlevelThree(map);
                } else if (level.equals("4")) {
                    call = apiInterface.getlevelFour(map);
                }

                call.enqueue(new Callback<DecWordResponse>() {
                    @Override
                    public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                        try {
                            if (response.body().getStatus() == 200) {
                                newword.setText(response.body().getData().getWord());
                                defination.setText(response.body().getData().getDefinition());

                                createLostWord(sharedpreferences.getString("user_id", ""), match_id, level, length,
                                        lastenterchar, response.body().getData().getWord(), response.body().getData().getDefinition());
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
        } else {

            Log.v("lastenterchar", "level----1" + level);
            Log.v("lastenterchar", "level----1" + lastenterchar.toLowerCase());

            Map<String, String> map = new HashMap<>();
            // The last entered letters, lower-cased, are the search term at these levels.
            map.put("search", lastenterchar.toLowerCase());
            map.put("length", length);

            Call<DecWordResponse> call = null;
            if (level.equals("1")) {
                call = apiInterface.getlevelOne(map);
            } else if (level.equals("2")) {
                call = apiInterface.getlevelTwo(map);
            } else if (level.equals("3")) {
                call = apiInterface.getlevelThree(map);
            } else if (level.equals("4")) {
                call = apiInterface.getlevelFour(map);
            }

            call.enqueue(new Callback<DecWordResponse>() {
                @Override
                public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                    try {
                        if (response.body().getStatus() == 200) {
                            newword.setText(response.body().getData().getWord());
                            defination.setText(response.body().getData().getDefinition());

                            createLostWord(sharedpreferences.getString("user_id", ""), match_id, level, length,
                                    lastenterchar, response.body().getData().getWord(), response.body().getData().getDefinition());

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


    }

    /**
     * For a conceded round the full word, lower-cased, is always the search term at every level.
     * The found word and meaning are shown and stored through createLostWord, with the last
     * entered letters saved as the incorrect word.
     */
    public void wordConceded() {

        //If Loss Show Definatoin
        if (level.equals("1")) {

            //If Loss
            Map<String, String> map = new HashMap<>();
            map.put("search", word.toLowerCase());
            map.put("length", length);

            Call<DecWordResponse> call = null;
            if (level.equals("1")) {
                call = apiInterface.getlevelOne(map);
            }

            call.enqueue(new Callback<DecWordResponse>() {
                @Override
                public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                    try {

                        if (response.body().getStatus() == 200) {
                            newword.setText(response.body().getData().getWord());
                            defination.setText(response.body().getData().getDefinition());
                            createLostWord(sharedpreferences.getString("user_id", ""), match_id, level, length,
                                    lastenterchar.toString(), newword.getText().toString(), defination.getText().toString());
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<DecWordResponse> call, Throwable t) {


                }
            });


        } else {

            Log.v("lastenterchar", "lastenterchar" + lastenterchar);
            Map<String, String> map = new HashMap<>();
            map.put("search", word.toLowerCase());
            map.put("length", length);

            Call<DecWordResponse> call = null;
            if (level.equals("1")) {
                call = apiInterface.getlevelOne(map);
            } else if (level.equals("2")) {
                call = apiInterface.getlevelTwo(map);
            } else if (level.equals("3")) {
                call = apiInterface.getlevelThree(map);
            } else if (level.equals("4")) {
                call = apiInterface.getlevelFour(map);
            }

            call.enqueue(new Callback<DecWordResponse>() {
                @Override
                public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                    try {

                        if (response.body().getStatus() == 200) {
                            newword.setText(response.body().getData().getWord());
                            defination.setText(response.body().getData().getDefinition());
                            createLostWord(sharedpreferences.getString("user_id", ""), match_id, level, length,
                                    lastenterchar.toString(), response.body().getData().getWord(), response.body().getData().getDefinition());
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


    }

    /**
     * For a won round, the full word is checked with checkWord, which takes no length, and its
     * word and definition are shown. Nothing is stored in the vocabulary list.
     */
    public void winwordDefination() {

        Map<String, String> map = new HashMap<>();
        map.put("search", word.toLowerCase());

        Call<DecWordResponse> call = apiInterface.checkWord(map);
        call.enqueue(new Callback<DecWordResponse>() {
            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                try {
                    if (response.body().getStatus() == 200) {
                        newword.setText(response.body().getData().getWord());
                        defination.setText(response.body().getData().getDefinition());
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
     * For a completed round, only the definition of the full word is shown, and the new-word line
     * is cleared. Nothing is stored in the vocabulary list.
     */
    public void completewordDefination() {

        Map<String, String> map = new HashMap<>();
        map.put("search", word.toLowerCase());

        Call<DecWordResponse> call = apiInterface.checkWord(map);
        call.enqueue(new Callback<DecWordResponse>() {
            @Override
            public void onResponse(Call<DecWordResponse> call, Response<DecWordResponse> response) {
                try {
                    if (response.body().getStatus() == 200) {
                        newword.setText("");
                        defination.setText(response.body().getData().getDefinition());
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
     * Reports the round through roundSucess and then moves on: after round "10" it goes to
     * hinttAdd, otherwise it starts the next round of the same level. status_user is "1" for a win
     * and "0" for anything else. The progress dialog stays up through hinttAdd until playGame's
     * callback or a failure dismisses it.
     */
    public void savePoint(String status_user) {

        Log.v("fsdfs", "" + id);
        Log.v("fsdfs", "" + round);
        Log.v("fsdfs", "" + status_user);

        // Each field is sent as its own plain-text request body; id is the value sent as the match
        // id.
        RequestBody matchid = RequestBody.create(MediaType.parse("text/plain"), id);
        RequestBody roundnumber = RequestBody.create(MediaType.parse("text/plain"), round);
        RequestBody status = RequestBody.create(MediaType.parse("text/plain"), status_user);
        // The uid part is always sent as an empty string.
        RequestBody uidd = RequestBody.create(MediaType.parse("text/plain"), "");


        // Only the local time of day in 24-hour form is sent, with no date.
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String currentDateAndTime = sd.format(new Date());

        Log.v("fsdfs", "" + currentDateAndTime);
        RequestBody reutrntime = RequestBody.create(MediaType.parse("text/plain"), currentDateAndTime);

        Call<ResponseSucess> call = apiInterface.roundSucess(matchid, roundnumber, status, uidd, reutrntime);
        call.enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                try {
                    if (response.body().getStatus() == 200) {

                        if (round.equals("10")) {

                            hinttAdd();

                        } else {
                            pDialog.dismiss();
                            // The next round is the current round plus one, for example round "4"
                            // becomes "5". A round that is not a number throws, and the catch
                            // dismisses the progress dialog.
                            int nextround = Integer.parseInt(round) + 1;
                            Intent intent;
                            if (level.equals("1")) {
                                intent = new Intent(ResultInfoActivity.this, EasyActivity.class);

                            } else if (level.equals("2")) {
                                intent = new Intent(ResultInfoActivity.this, MediumActivity.class);
                            } else if (level.equals("3")) {
                                intent = new Intent(ResultInfoActivity.this, ExpertActivity.class);
                            } else {
                                // Any level other than "1", "2" or "3" opens the Genius activity.
                                intent = new Intent(ResultInfoActivity.this, GeniusActivity.class);
                            }
                            // The next round is started with the same level, length, id and
                            // match_id, and with result set to "lost".
                            intent.putExtra("result", "lost");
                            intent.putExtra("round", String.valueOf(nextround));
                            intent.putExtra("level", level);
                            intent.putExtra("length", length);
                            intent.putExtra("id", id);
                            intent.putExtra("match_id", match_id);
                            startActivity(intent);
                        }

                    } else {
                        pDialog.dismiss();
                    }
                } catch (Exception e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseSucess> call, Throwable t) {
                pDialog.dismiss();
            }
        });


    }

    /**
     * After the final round, reads the match totals. A win count of "7", "8" or "9" grants 5 free
     * hints and a count of "10" grants 10; any other count starts a new match at once. The counts
     * are compared as strings, so a value like "07" counts as no match.
     */
    public void hinttAdd() {

        Map<String, String> map = new HashMap<>();
        map.put("match_id", id);

        Call<GetMatchPoint> call = apiInterface.getCurrentMatchPoint(map);
        call.enqueue(new Callback<GetMatchPoint>() {
            @Override
            public void onResponse(Call<GetMatchPoint> call, Response<GetMatchPoint> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getCountTotalWin().equals("7")) {
                                free5Hint("5");
                            } else if (response.body().getCountTotalWin().equals("8")) {
                                free5Hint("5");
                            } else if (response.body().getCountTotalWin().equals("9")) {
                                free5Hint("5");
                            } else if (response.body().getCountTotalWin().equals("10")) {
                                free5Hint("10");
                            } else {
                                //Play Game
                                playGame();
                            }
                        } else {
                            pDialog.dismiss();
                        }
                    } else {
                        pDialog.dismiss();
                    }
                } catch (Exception e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetMatchPoint> call, Throwable t) {
                pDialog.dismiss();
            }
        });


    }

    /**
     * Saves a capture of the view and opens the share chooser. The file goes into a FilShare
     * folder inside the app's external pictures directory, so no storage permission is needed. Any
     * IOException is only printed.
     */
    private void takeScreenShot(View view) {
        // The timestamp has one-second resolution, so two captures within the same second write to
        // the same path and the second overwrites the first.
        CharSequence now = DateFormat.format("MM-dd-yyyy_hh:mm:ss", new Date());
        try {

            File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "FilShare");
            if (!dir.exists()) {
                dir.mkdir();
            }
            // file path
            String path = dir + "/" + "TrendOceans-" + now + ".jpeg";


            // create bitmap screen capture
            view.setDrawingCacheEnabled(true);
            // The bitmap is copied because the drawing cache bitmap is released when the cache is
            // turned off on the next line.
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);

            File imageFile = new File(path);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 90;
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            // The file is shared only after the stream has been flushed and closed, so the
            // receiving app reads a complete file.
            shareScreenShot(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the image through a content URI from FileProvider; the authority string must match
     * the provider declared for this app. The intent carries a promotional text and the image
     * stream. If no app can handle it, a toast is shown instead.
     */
    private void shareScreenShot(File imageFile) {

        Uri uri = FileProvider.getUriForFile(this, "com.brinolio.brinolio.provider", imageFile);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "Hi,\n\nThis is a screen shot from a game I am playing against artificial intelligence in the amazing word game app called NE-Lite (version of the Never Ending Game for solo play).  You play for points and get ranked by age (Under 11, Under 15, Under 18 and All Ages) and locality (your county/state or province), Nationally (your country) and Internationally (worldwide).  You also come across wonderful words that you have never seen before along with their meanings and the ones you don't know are stored for you in your own vocabulary centre to study at your leisure.\n\nWatch these fun \"How to Play\" videos and meet the founder of the game first at\nhttps://youtube.com/playlist?list=PLiEXQYO3uTtADWILUlKKYk78Gzq2pSZBY\n\nThen download it from:    \nGOOGLE PLAY STORE: https://play.google.com/store/apps/details?id=com.brinolio.brinolio\n\nAPPLE APP STORE : https://itunes.apple.com/us/app/apple-store/id1629862247?mt=8\n\nOR PLAY IT ON YOUR LAPTOP OR PC at : https://wordgame.example/");

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            startActivity(Intent.createChooser(intent, "Share With"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back after a lost, won or conceded round reports the round and opens the match summary.
     * "complete" and every information panel go straight home with the clear flags. The progress
     * dialog is shown first in all cases, and the home path never dismisses it before leaving.
     */
    @Override
    public void onBackPressed() {
        pDialog = new SweetAlertDialog(ResultInfoActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setCancelable(false);
        pDialog.show();
        Log.v("fsdfs", "fsfs" + result);

        if (result.equals("lost")) {
            saveDashboadPoint("0");

        } else if (result.equals("win")) {

            saveDashboadPoint("1");

        } else if (result.equals("conceded")) {

            saveDashboadPoint("0");
        } else {

            startActivity(new Intent(ResultInfoActivity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }

    }

    /**
     * Sends the same roundSucess request as savePoint, but does not move on to another round. The
     * progress dialog is dismissed as soon as any response arrives. On status 200 the match
     * summary dialog opens after a 1000 ms delay.
     */
    public void saveDashboadPoint(String status_user) {

        Log.v("savedash---", "" + id);
        Log.v("savedash---", "" + round);
        Log.v("savedash---", "" + status_user);

        RequestBody matchid = RequestBody.create(MediaType.parse("text/plain"), id);
        RequestBody roundnumber = RequestBody.create(MediaType.parse("text/plain"), round);
        RequestBody status = RequestBody.create(MediaType.parse("text/plain"), status_user);
        RequestBody uidd = RequestBody.create(MediaType.parse("text/plain"), "");


        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String currentDateAndTime = sd.format(new Date());

        Log.v("fsdfs", "" + currentDateAndTime);
        RequestBody reutrntime = RequestBody.create(MediaType.parse("text/plain"), currentDateAndTime);

        Call<ResponseSucess> call = apiInterface.roundSucess(matchid, roundnumber, status, uidd, reutrntime);
        call.enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                try {
                    pDialog.dismiss();
                    if (response.body().getStatus() == 200) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                HistoryByMatchPage();
                            }
                        }, 1000);

                    }
                } catch (Exception e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseSucess> call, Throwable t) {
                pDialog.dismiss();
            }
        });

    }

    /**
     * Shows a dialog with the current match's win and loss totals. Yes calls exitUser; No closes
     * this dialog and the advert dialog and leaves the user on this screen.
     */
    public void HistoryByMatchPage() {

        try {

            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.history_match_page_layout);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


            LinearLayout liParent = dialog.findViewById(R.id.liParent);

            // In this dialog's layout the view with id setting is the close icon.
            ImageView imageView = dialog.findViewById(R.id.setting);
            imageView.setOnClickListener(view -> {
                dialog.dismiss();
            });

            Button btnDialog = dialog.findViewById(R.id.btn_dialog);

            Button btnDialogNo = dialog.findViewById(R.id.btn_dialogNo);
            //Home Page

            btnDialog.setOnClickListener(view -> {
                exitUser();
                dialog.dismiss();
            });

            btnDialogNo.setOnClickListener(v -> {
                // the advert dialog only exists when the user has no ad-free plan
                if (proDialogadr != null) {
                    proDialogadr.dismiss();
                }
                dialog.dismiss();
            });

            try {

                Map<String, String> map = new HashMap<>();
                map.put("match_id", id);
                Call<GetMatchPoint> call = apiInterface.getCurrentMatchPoint(map);
                // The totals load after the dialog has been built, so the dialog shows the
                // layout's placeholder text until the response fills it.
                call.enqueue(new Callback<GetMatchPoint>() {
                    @Override
                    public void onResponse(Call<GetMatchPoint> call, Response<GetMatchPoint> response) {
                        try {

                            if (response.body() != null) {

                                if (response.body().getStatus() == 200) {

                                    Gson gson = new Gson();
                                    String json = gson.toJson(response.body());

                                    Log.e("Success", json);
                                    TextView winpoint = dialog.findViewById(R.id.winpoint);
                                    TextView wingameround = dialog.findViewById(R.id.wingameround);
                                    TextView lostpoint = dialog.findViewById(R.id.lostpoint);
                                    TextView lostgameround = dialog.findViewById(R.id.lostgameround);
                                    TextView totlascore = dialog.findViewById(R.id.totlascore);
                                    TextView totalgameround = dialog.findViewById(R.id.totalgameround);
                                    if (response.body().getTotalLoss().toString().equals("-0")) {
                                        lostpoint.setText(response.body().getTotalLoss().toString());

                                    } else {
                                        lostpoint.setText(response.body().getTotalLoss().toString());
                                    }
                                    lostgameround.setText(response.body().getCountTotalLoss().toString());
                                    totlascore.setText(response.body().getTotalPoints());
                                    wingameround.setText(response.body().getCountTotalWin().toString());
                                    winpoint.setText(response.body().getTotalWin().toString());
                                    // Kept for exitUser, which decides on free hints from this
                                    // count when the user chooses Yes.
                                    totalcountwin = response.body().getCountTotalWin();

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
     * Tells the server the user is leaving the match, then grants free hints from totalcountwin: 5
     * hints for "7", "8" or "9" and 10 hints for "10". Any other count goes home and closes this
     * screen. A network failure also goes home, without any hints.
     */
    public void exitUser() {

        Map<String, String> map = new HashMap<>();
        map.put("user_id", sharedpreferences.getString("user_id", ""));
        Log.v("user_id", "user_id" + sharedpreferences.getString("user_id", ""));
        Call<ResponseSucess> call = apiInterface.userExit(map);
        call.enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                // The hint check runs for every response, including a null body or a non-200
                // status, because the response itself is not inspected.
                try {
                    Log.v("totalcountwin", "totalcountwin" + totalcountwin);
                    if (totalcountwin.equals("7")) {
                        freeHint("5");
                    } else if (totalcountwin.equals("8")) {
                        freeHint("5");
                    } else if (totalcountwin.equals("9")) {
                        freeHint("5");
                    } else if (totalcountwin.equals("10")) {
                        freeHint("10");
                    } else {

                        Intent i = new Intent(ResultInfoActivity.this, NeLiteHomeActivity.class);
                        startActivity(i);
                        finish();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseSucess> call, Throwable t) {
                Log.v("Response", "response" + t.getMessage());

                Intent i = new Intent(ResultInfoActivity.this, NeLiteHomeActivity.class);
                startActivity(i);
                finish();

            }
        });

    }

    //Setting Page

    public void SettingIcon() {

        // Builds the settings dialog, which toggles three preference keys and opens feedback. Only
        // one icon of each pair is made visible at first; the other keeps its layout visibility
        // until the first tap.
        try {

            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.game_setting_page_layout);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


            ImageView setting = dialog.findViewById(R.id.setting);
            setting.setOnClickListener(view -> {
                dialog.dismiss();
            });

            LinearLayout feedbak = dialog.findViewById(R.id.feedbak);
            feedbak.setOnClickListener(view -> {

                startActivity(new Intent(ResultInfoActivity.this, FeedbackActivity.class));

            });


            ImageView soundon = dialog.findViewById(R.id.soundon);
            ImageView soundoff11 = dialog.findViewById(R.id.soundoff);

            // background "1" means sound is on; any other value, including a missing key, shows
            // the sound-off icon.
            if (sharedpreferences.getString("background", "").equals("1")) {
                soundon.setVisibility(View.VISIBLE);
            } else {
                soundoff11.setVisibility(View.VISIBLE);
            }

            soundon.setOnClickListener(view -> {
                soundoff11.setVisibility(View.VISIBLE);
                soundon.setVisibility(View.GONE);
                SharedPreferences.Editor e = sharedpreferences.edit();
                e.putString("background", "0");
                e.apply();

            });

            soundoff11.setOnClickListener(view -> {
                soundoff11.setVisibility(View.GONE);
                soundon.setVisibility(View.VISIBLE);
                SharedPreferences.Editor e = sharedpreferences.edit();
                e.putString("background", "1");
                e.apply();
            });

            ImageView notificationon = dialog.findViewById(R.id.notificationon);
            ImageView notificationoff11 = dialog.findViewById(R.id.notificationoff);
            // This pair works the other way round: a stored "1" shows the off icon, and tapping
            // the on icon stores "1". A missing key shows the on icon.
            if (sharedpreferences.getString("setting_onoff", "").equals("1")) {
                notificationoff11.setVisibility(View.VISIBLE);
            } else {
                notificationon.setVisibility(View.VISIBLE);
            }
            notificationon.setOnClickListener(view -> {

                SharedPreferences.Editor e = sharedpreferences.edit();
                e.putString("setting_onoff", "1");
                e.apply();

                notificationon.setVisibility(View.GONE);
                notificationoff11.setVisibility(View.VISIBLE);
            });

            notificationoff11.setOnClickListener(view -> {
                SharedPreferences.Editor e = sharedpreferences.edit();
                e.putString("setting_onoff", "0");
                e.apply();
                notificationon.setVisibility(View.VISIBLE);
                notificationoff11.setVisibility(View.GONE);
            });

            ImageView musicon = dialog.findViewById(R.id.musicon);
            ImageView musicoff11 = dialog.findViewById(R.id.musicoff);

            if (sharedpreferences.getString("background_music", "").equals("1")) {
                musicon.setVisibility(View.VISIBLE);
            } else {
                musicoff11.setVisibility(View.VISIBLE);
            }

            // The music toggle also stops or starts BackgroundSoundService right away, as well as
            // storing background_music.
            musicon.setOnClickListener(view -> {
                musicon.setVisibility(View.GONE);
                musicoff11.setVisibility(View.VISIBLE);
                SharedPreferences.Editor e = sharedpreferences.edit();
                e.putString("background_music", "0");
                e.apply();
                Intent intent = new Intent(ResultInfoActivity.this, BackgroundSoundService.class);
                stopService(intent);
            });

            musicoff11.setOnClickListener(view -> {
                musicon.setVisibility(View.VISIBLE);
                musicoff11.setVisibility(View.GONE);
                SharedPreferences.Editor e = sharedpreferences.edit();
                e.putString("background_music", "1");
                e.apply();

                Intent intent = new Intent(ResultInfoActivity.this, BackgroundSoundService.class);
                startService(intent);
            });


            dialog.show();
            dialog.setCancelable(false);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //Create Lost Word With Defination

    public void createLostWord(String uid, String match_id, String level, String length, String incorrect_word, String correct_word, String word_meaning) {

        // Stores one lost word with its correct form and meaning in the user's vocabulary list on
        // the server. The match_id parameter hides the field of the same name. A null length is
        // sent as "0", and the response does not change anything on screen.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("match_id", match_id);
        map.put("level", level);
        if (length == null) {
            map.put("length", "0");
        } else {
            map.put("length", length);
        }
        map.put("incorrect_word", incorrect_word);
        map.put("correct_word", correct_word);
        map.put("word_meaning", word_meaning);

        Call<WordLostWithDefination> call = apiInterface.createMatchLossWord(map);
        call.enqueue(new Callback<WordLostWithDefination>() {
            @Override
            public void onResponse(Call<WordLostWithDefination> call, Response<WordLostWithDefination> response) {

                if (response.body() != null) {
                    response.body().getStatus();
                }

            }

            @Override
            public void onFailure(Call<WordLostWithDefination> call, Throwable t) {


            }
        });
    }

    /**
     * Records a free hint grant through the BuyHint endpoint with price "0" and type "free". The
     * result dialog opens on any HTTP response, whatever its status. Play Game starts a new match
     * through playGame, and Dashboard goes home and closes this screen. Unlike freeHint, it does
     * not write the hint count into the dialog.
     */
    public void free5Hint(String hintcount) {

        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), sharedpreferences.getString("user_id", ""));

        RequestBody hint_count = RequestBody.create(MediaType.parse("text/plain"), hintcount);
        RequestBody hint_price = RequestBody.create(MediaType.parse("text/plain"), "0");
        RequestBody hint_count_type = RequestBody.create(MediaType.parse("text/plain"), "free");
        RequestBody payment_gatway = RequestBody.create(MediaType.parse("text/plain"), "android");
        // The same fixed text goes in the transaction id field whether 5 or 10 hints are granted.
        RequestBody google_pay_transatction_id = RequestBody.create(MediaType.parse("text/plain"), "5 Free hint for 7 win round");
        Call<BuyHint> call = apiInterface.BuyHint(user_id, hint_count, hint_price, hint_count_type, payment_gatway, google_pay_transatction_id);
        call.enqueue(new Callback<BuyHint>() {
            @Override
            public void onResponse(Call<BuyHint> call, Response<BuyHint> response) {

                Dialog dialog = new Dialog(ResultInfoActivity.this);
                dialog.setContentView(R.layout.win_hint_layout);

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


                TextView ok = dialog.findViewById(R.id.ok);
                ok.setText("Play Game");
                ok.setOnClickListener(view12 -> {

                    //Play Game

                    playGame();
                    dialog.dismiss();

                });

                TextView dashboard = dialog.findViewById(R.id.dashboard);
                dashboard.setText("Dashboard");
                dashboard.setOnClickListener(view12 -> {

                    Intent i = new Intent(ResultInfoActivity.this, NeLiteHomeActivity.class);
                    startActivity(i);
                    finish();
                    dialog.dismiss();

                });
                dialog.show();
                dialog.setCancelable(false);

            }

            @Override
            public void onFailure(Call<BuyHint> call, Throwable t) {
                // Only a network failure dismisses the progress dialog here. On a response it
                // stays up until playGame's callback dismisses it.
                pDialog.dismiss();
            }
        });
    }

    /**
     * Sends the same free hint grant as free5Hint, but also shows "You won N hints" in the dialog,
     * for example "You won 10 hints" when hintcount is "10". A network failure does nothing, not
     * even close a dialog.
     */
    public void freeHint(String hintcount) {

        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), sharedpreferences.getString("user_id", ""));

        RequestBody hint_count = RequestBody.create(MediaType.parse("text/plain"), hintcount);
        RequestBody hint_price = RequestBody.create(MediaType.parse("text/plain"), "0");
        RequestBody hint_count_type = RequestBody.create(MediaType.parse("text/plain"), "free");
        RequestBody payment_gatway = RequestBody.create(MediaType.parse("text/plain"), "android");
        RequestBody google_pay_transatction_id = RequestBody.create(MediaType.parse("text/plain"), "5 Free hint for 7 win round");
        Call<BuyHint> call = apiInterface.BuyHint(user_id, hint_count, hint_price, hint_count_type, payment_gatway, google_pay_transatction_id);
        call.enqueue(new Callback<BuyHint>() {
            @Override
            public void onResponse(Call<BuyHint> call, Response<BuyHint> response) {

                Dialog dialog = new Dialog(ResultInfoActivity.this);
                dialog.setContentView(R.layout.win_hint_layout);

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


                TextView ok = dialog.findViewById(R.id.ok);
                ok.setText("Play Game");

                TextView tvWin = dialog.findViewById(R.id.tvWin);
                tvWin.setText("You won " + hintcount + " hints");
                ok.setOnClickListener(view12 -> {

                    //Play Game

                    playGame();
                    dialog.dismiss();

                });

                TextView dashboard = dialog.findViewById(R.id.dashboard);
                dashboard.setText("Dashboard");
                dashboard.setOnClickListener(view12 -> {

                    Intent i = new Intent(ResultInfoActivity.this, NeLiteHomeActivity.class);
                    startActivity(i);
                    finish();
                    dialog.dismiss();

                });
                dialog.show();
                dialog.setCancelable(false);

            }

            @Override
            public void onFailure(Call<BuyHint> call, Throwable t) {

            }
        });
    }

    /**
     * Starts a new match on the server at the same level; length is sent only at level 4. On
     * status 200 it clears the ten per-round result keys and opens the level's activity at round
     * "1", with the new id and match id from user1. Levels 1 to 3 get length "0".
     */
    public void playGame() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sharedpreferences.getString("user_id", ""));
        map.put("level", level);
        if (level.equals("4")) {
            map.put("length", length);
        }

        Call<OnlineToHumain> call = apiInterface.computerstart(map);
        call.enqueue(new Callback<OnlineToHumain>() {
            @Override
            public void onResponse(Call<OnlineToHumain> call, Response<OnlineToHumain> response) {
                try {

                    // The progress dialog from the save chain is closed as soon as any response
                    // arrives, before the body is checked.
                    pDialog.dismiss();

                    if (response.body() != null) {

                        if (response.body().getStatus() == 200) {


                            // Every per-round key is reset to "", so the new match starts with no
                            // recorded outcomes.
                            SharedPreferences.Editor e = sharedpreferences.edit();
                            e.putString("result1", "");
                            e.putString("result2", "");
                            e.putString("result3", "");
                            e.putString("result4", "");
                            e.putString("result5", "");
                            e.putString("result6", "");
                            e.putString("result7", "");
                            e.putString("result8", "");
                            e.putString("result9", "");
                            e.putString("result10", "");
                            e.apply();

                            if (level.equals("1")) {


                                Intent intent = new Intent(ResultInfoActivity.this, EasyActivity.class);
                                intent.putExtra("round", "1");
                                intent.putExtra("level", "1");
                                intent.putExtra("length", "0");
                                intent.putExtra("id", response.body().getUser1().getId().toString());
                                intent.putExtra("match_id", response.body().getUser1().getMatchId());
                                startActivity(intent);
                            } else if (level.equals("2")) {
                                Intent intent = new Intent(ResultInfoActivity.this, MediumActivity.class);
                                intent.putExtra("round", "1");
                                intent.putExtra("level", "2");
                                intent.putExtra("length", "0");
                                intent.putExtra("id", response.body().getUser1().getId().toString());
                                intent.putExtra("match_id", response.body().getUser1().getMatchId());
                                startActivity(intent);
                            } else if (level.equals("3")) {
                                Intent intent = new Intent(ResultInfoActivity.this, ExpertActivity.class);
                                intent.putExtra("round", "1");
                                intent.putExtra("level", "3");
                                intent.putExtra("length", "0");
                                intent.putExtra("id", response.body().getUser1().getId().toString());
                                intent.putExtra("match_id", response.body().getUser1().getMatchId());
                                startActivity(intent);
                            } else if (level.equals("4")) {
                                Intent intent = new Intent(ResultInfoActivity.this, GeniusActivity.class);
                                intent.putExtra("round", "1");
                                intent.putExtra("level", "4");
                                intent.putExtra("length", length);
                                intent.putExtra("id", response.body().getUser1().getId().toString());
                                intent.putExtra("match_id", response.body().getUser1().getMatchId());
                                startActivity(intent);
                            }

                        }
                    }

                } catch (Exception e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OnlineToHumain> call, Throwable t) {
                pDialog.dismiss();
            }
        });
    }

    /**
     * Loads the monthly top-rank list into the winners panel and dismisses the progress dialog
     * opened by onCreate. A null body throws, and the catch dismisses that dialog, as a network
     * failure also does.
     */
    public void MonthlyWinner() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sharedpreferences.getString("user_id", ""));

        Call<MonthlyRecorde> call = apiInterface.monthlyTopRank(map);
        call.enqueue(new Callback<MonthlyRecorde>() {
            @Override
            public void onResponse(Call<MonthlyRecorde> call, Response<MonthlyRecorde> response) {
                try {

                    pDialog.dismiss();

                    if (response.body().getData() != null) {
                        monthlyrwinnersecycle.setLayoutManager(new LinearLayoutManager(ResultInfoActivity.this));
                        monthlyRecordAdapter = new MonthlyRecordAdapter(ResultInfoActivity.this, response.body().getData(), true);
                        monthlyrwinnersecycle.setHasFixedSize(true);
                        monthlyrwinnersecycle.setNestedScrollingEnabled(false);

                        monthlyrwinnersecycle.setAdapter(monthlyRecordAdapter);
                    }

                } catch (Exception e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MonthlyRecorde> call, Throwable t) {
                pDialog.dismiss();
            }
        });
    }

}
