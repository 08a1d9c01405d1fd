/*
 * Home screen of the word game. On start it makes sure a user exists: when no user_id is stored,
 * it logs in or registers a guest account keyed to the device's ANDROID_ID. It then loads that
 * user's profile, points, rankings and plan from the server into the header and wires every menu
 * button to its screen or dialog. State is shared through the private "MyPrefs" preferences
 * (user_id, withoutregister, level1 to level4, settings toggles) and through the fields
 * game_level, length and planstatus. The level buttons, rules dialogs and start flow all read and
 * write those fields. Starting a game is a fixed chain: a level and plan check in playGameByLabel
 * or gameInfo, a progress dialog, exitUser's profile, device and play-status checks, a userExit
 * call, then playGame's computerstart request, which opens the activity for the chosen level.
 */
package com.brinolio.brinolio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brinolio.brinolio.Model.BuyHint;
import com.brinolio.brinolio.Model.OnlineToHumain;
import com.brinolio.brinolio.Model.ResponseSucess;
import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.database.SharePrefernce;
import com.brinolio.brinolio.game.BackgroundSoundService;
import com.brinolio.brinolio.game.EasyActivity;
import com.brinolio.brinolio.game.ExpertActivity;
import com.brinolio.brinolio.game.GeniusActivity;
import com.brinolio.brinolio.game.MediumActivity;
import com.brinolio.brinolio.gamebuy.BuyGameActivity;
import com.brinolio.brinolio.gamebuy.BuyHintActivity;
import com.brinolio.brinolio.gamebuy.FirstTimeRegisterActivity;
import com.brinolio.brinolio.model.GameStatus;
import com.brinolio.brinolio.model.Profile;
import com.brinolio.brinolio.model.ProfileSubscription;
import com.brinolio.brinolio.model.userInfoModel;
import com.brinolio.brinolio.newintro.NewIntroActivity;
import com.brinolio.brinolio.other.FeedbackActivity;
import com.brinolio.brinolio.other.MonthlyCompetionActivity;
import com.brinolio.brinolio.other.PointInfoActivity;
import com.brinolio.brinolio.other.Suggestanewwordactivity;
import com.brinolio.brinolio.other.SupportkActivity;
import com.brinolio.brinolio.profile.ChangePasswordActivity;
import com.brinolio.brinolio.profile.EditProfileActivity;
import com.brinolio.brinolio.result.ResultInfoActivity;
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
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NeLiteHomeActivity extends AppCompatActivity {
    TextView account;
    Button buygame, buyhint, monthlycompetition, editprofile, changepassword, ranking, forgroup, point, history, monthlywinners;
    Button suggestanewword, vocabcenter;
    LinearLayout bannerclick;
    String monthday, currentVersion, refercode, deviceid;
    TextView youtuetitle;
    TextView title;
    ImageView logout, setting;
    /**
     * Name of the private preferences file behind every read, write and clear in this activity; a
     * sign-out clears the whole file, so every key kept in it, settings included, is lost at once.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    ImageView cart_header, play_game;
    TextView totalpoint, monthlyrecord, currentmonth;
    SharedPreferences sharedpreferences;
    LinearLayout profile, cart;
    /**
     * Progress dialog shared by the game-start chain; every path that reaches exitUser creates and
     * shows it first, because exitUser, gameNotStarted and playGame all dismiss it on their way
     * out.
     */
    SweetAlertDialog pDialog;
    GifImageView watch_video;
    Handler handler;
    ApiInterface apiInterface;
    TextView worldwide_point, nationally_point, locally_point, hint, user_name;
    /**
     * Selected level as a string, "1" easy to "4" genius; the default "1" matches the easy texts
     * set in onCreate, the four level buttons and the genius sheets change it, and it is sent as
     * the level parameter of computerstart.
     */
    String game_level = "1";
    /**
     * Word length for genius games, "8", "9" or "10"; it is sent to the server and passed to
     * GeniusActivity only when game_level is "4", while the other levels always pass length "0".
     */
    String length = "8";
    /**
     * Whole days between the account's creation day and today, recomputed whenever a profile
     * without a subscription is loaded.
     */
    int MyActiveaccount;
    /**
     * "0" means no paid plan; it becomes "1" or the server's subscription status when the profile
     * has a subscription id, and gameInfo compares it with "0" before a genius game.
     */
    String strFcmtoken, planstatus = "0";
    ImageView invite_icon, share_icon;
    File imagePath;
    Timer timerhandler;
    TimerTask timertask;
    /**
     * Built in onCreate only when no user_id is stored, and run after the guest's id has been
     * saved; it reads user_id from preferences when run, not when built, so it sees the new id.
     */
    Runnable guestprofile;
    RelativeLayout top_toolbar_layout;
    Button easy, medium, expert, genius, click_aimofgame, firstimepop;
    RelativeLayout infogame;
    CircleImageView user_icon;

    /**
     * Binds the views, attaches every listener, then sends several requests without waiting on one
     * another: the guest login or the registered profile load, the notice popup, the block check
     * and the store version lookup. Their replies can arrive in any order, and each one updates
     * only its own part of the screen or signs the user out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ne_lite_home);
        // One Retrofit interface serves every server call in this activity, so it is created
        // before any request below.
        apiInterface = ApiClient.getPostService().create(ApiInterface.class);
        // All user data below comes from this file; an empty user_id here is what sends the screen
        // down the guest path.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        totalpoint = findViewById(R.id.totalpoint);
        account = findViewById(R.id.account);
        monthlyrecord = findViewById(R.id.monthlyrecord);
        currentmonth = findViewById(R.id.currentmonth);
        worldwide_point = findViewById(R.id.worldwide_point);
        nationally_point = findViewById(R.id.nationally_point);
        locally_point = findViewById(R.id.locally_point);
        bannerclick = findViewById(R.id.bannerclick);
        infogame = findViewById(R.id.infogame);
        buygame = findViewById(R.id.buygame);
        buyhint = findViewById(R.id.buyhint);
        monthlycompetition = findViewById(R.id.monthlycompetition);
        profile = findViewById(R.id.profile);
        cart = findViewById(R.id.cart);
        logout = findViewById(R.id.logout);
        setting = findViewById(R.id.setting);
        hint = findViewById(R.id.hint);
        user_name = findViewById(R.id.user_name);
        user_icon = findViewById(R.id.user_icon);
        firstimepop = findViewById(R.id.firstimepop);
        title = findViewById(R.id.title);
        youtuetitle = findViewById(R.id.youtuetitle);
        easy = findViewById(R.id.easy);
        medium = findViewById(R.id.medium);
        expert = findViewById(R.id.expert);
        genius = findViewById(R.id.genius);
        share_icon = findViewById(R.id.share_icon);
        invite_icon = findViewById(R.id.invite_icon);
        play_game = findViewById(R.id.play_game);
        watch_video = findViewById(R.id.watch_video);
        ranking = findViewById(R.id.ranking);
        vocabcenter = findViewById(R.id.vocabcenter);
        suggestanewword = findViewById(R.id.suggestanewword);
        click_aimofgame = findViewById(R.id.click_aimofgame);
        top_toolbar_layout = findViewById(R.id.top_toolbar_layout);
        top_toolbar_layout = findViewById(R.id.top_toolbar_layout);
        cart_header = findViewById(R.id.cart_header);
        forgroup = findViewById(R.id.forgroup);
        changepassword = findViewById(R.id.changepassword);
        monthlywinners = findViewById(R.id.monthlywinners);
        // The popup opens only when the stored value is exactly "0"; a missing key reads as "" and
        // shows nothing. Writing "1" right away makes it appear once, and the firstimepop button
        // can reopen it at any time.
        if (sharedpreferences.getString("firsttimepopup", "").equals("0")) {
            firsttimepop();
            final SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("firsttimepopup", "1");
            editor.apply();
        }
        // withoutregister "1" marks a guest account built from the device id; for guests the
        // logout button shows the user icon and leads to LoginActivity instead of signing out.
        if (sharedpreferences.getString("withoutregister", "").equals("1")) {
            logout.setBackgroundResource(R.drawable.user_icone);
        }
        // No stored user: log in with a guest account derived from the device id, registering it if needed
        if (sharedpreferences.getString("user_id", "").equals("")) {
            logout.setBackgroundResource(R.drawable.user_icone);
            // The first 8 characters of ANDROID_ID become the guest username, so the id must have
            // at least 8 characters; the same prefix is later shown as the guest's display name.
            final String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            final String firstChars = deviceID.substring(0, 8);
            System.out.println(firstChars);
            Map<String, String> params = new HashMap<>();
            params.put("username", firstChars);
            params.put("password", "GUEST_PASSWORD_PLACEHOLDER");
            // Tries to log in with the device-based guest credentials first; status 200 means the
            // guest already exists on the server, and any other status falls through to
            // registering it.
            apiInterface.getDevice(params).enqueue(new Callback<Profile>() {
                @Override
                public void onResponse(Call<Profile> call, Response<Profile> response) {
                    try {
                        // Any exception while reading the reply, a missing body included, is
                        // caught at the end and only printed; the guest then stays without a
                        // user_id and the next launch runs this flow again.
                        if (response.body().getStatus() == 200) {
                            SharedPreferences.Editor editor1 = sharedpreferences.edit();
                            editor1.putString("user_id", String.valueOf(response.body().getData().getId()));
                            editor1.putString("email_user", response.body().getData().getEmail());
                            // The stored password is whatever SharePrefernce.passwordHash returns
                            // for the username joined to the fixed guest password, the same input
                            // the registration branch uses, so both paths store the same value.
                            editor1.putString("password", SharePrefernce.passwordHash(firstChars + "GUEST_PASSWORD_PLACEHOLDER"));
                            editor1.putString("mobile_user", response.body().getData().getMobile());
                            editor1.putString("withoutregister", "1");
                            editor1.putString("name_user", response.body().getData().getName());
                            editor1.putString("refer_code", response.body().getData().getReferralCode());
                            editor1.putString("device_id", response.body().getData().getDeviceId());
                            // A null school id is stored as "0" so that school_id always holds a
                            // string.
                            if (response.body().getData().getSchoolId() == null) {
                                editor1.putString("school_id", "0");
                            } else {
                                editor1.putString("school_id", response.body().getData().getSchoolId().toString());
                            }
                            // Splits the comma list of unlocked levels into level1 to level4; for
                            // example "1,2" stores level1 "1" and level2 "2" and leaves level3 and
                            // level4 as they were. A list of five or more items matches no branch
                            // and stores nothing, and playGameByLabel treats an empty levelN as
                            // allowed.
                            if (response.body().getData().getLevel() != null) {
                                String[] levelArray = response.body().getData().getLevel().split(",");
                                if (levelArray.length == 1) {
                                    editor1.putString("level1", levelArray[0]);
                                }
                                if (levelArray.length == 2) {
                                    editor1.putString("level1", levelArray[0]);
                                    editor1.putString("level2", levelArray[1]);
                                }
                                if (levelArray.length == 3) {
                                    editor1.putString("level1", levelArray[0]);
                                    editor1.putString("level2", levelArray[1]);
                                    editor1.putString("level3", levelArray[2]);
                                }
                                if (levelArray.length == 4) {
                                    editor1.putString("level1", levelArray[0]);
                                    editor1.putString("level2", levelArray[1]);
                                    editor1.putString("level3", levelArray[2]);
                                    editor1.putString("level4", levelArray[3]);
                                }
                            }
                            // apply() changes the in-memory preferences at once and writes to disk
                            // later, so guestprofile, which reads user_id immediately, already
                            // sees the new id. guestprofile is assigned further down in onCreate
                            // under the same empty user_id test, and this callback relies on that
                            // having happened.
                            editor1.apply();
                            guestprofile.run();
                        } else {
                            // Today's date in yyyy-MM-dd and the device's default locale, sent as
                            // the registration date.
                            Date c = Calendar.getInstance().getTime();
                            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c);
                            // Every registration field is a text/plain multipart part; username,
                            // name and email are all built from the same 8-character prefix, and
                            // the full ANDROID_ID goes as device_id.
                            RequestBody username = RequestBody.create(MediaType.parse("text/plain"), firstChars);
                            RequestBody email = RequestBody.create(MediaType.parse("text/plain"), firstChars + "GUEST_PASSWORD_PLACEHOLDER@gmail.com");
                            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), firstChars);
                            RequestBody mobile = RequestBody.create(MediaType.parse("text/plain"), "000000");
                            RequestBody password = RequestBody.create(MediaType.parse("text/plain"), "GUEST_PASSWORD_PLACEHOLDER");
                            RequestBody signin_type = RequestBody.create(MediaType.parse("text/plain"), "ios");
                            RequestBody social_id = RequestBody.create(MediaType.parse("text/plain"), "");
                            RequestBody image = RequestBody.create(MediaType.parse("text/plain"), "");
                            RequestBody level = RequestBody.create(MediaType.parse("text/plain"), "");
                            RequestBody school_id = RequestBody.create(MediaType.parse("text/plain"), "");
                            RequestBody device_id = RequestBody.create(MediaType.parse("text/plain"), deviceID);
                            RequestBody fcm_token = RequestBody.create(MediaType.parse("text/plain"), sharedpreferences.getString("fcm_token", ""));
                            RequestBody login = RequestBody.create(MediaType.parse("text/plain"), "");
                            RequestBody register_date = RequestBody.create(MediaType.parse("text/plain"), date);
                            RequestBody refer_code = RequestBody.create(MediaType.parse("text/plain"), "android");
                            // Registers the guest; on status 200 it stores the same keys as the
                            // login branch, then firstTimeHint grants the starter hints before
                            // guestprofile loads the profile. Any other status, an exception or a
                            // network failure leaves user_id empty.
                            apiInterface.neUserwithoutimage(name, email, mobile, username, password, signin_type, device_id, fcm_token, image, social_id, level, register_date, school_id, login, refer_code).enqueue(new Callback<ResponseSucess>() {
                                @Override
                                public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                                    try {
                                        if (response.body().getStatus() == 200) {
                                            SharedPreferences.Editor editor = sharedpreferences.edit();
                                            editor.putString("user_id", String.valueOf(response.body().getData().getId()));
                                            editor.putString("email_user", response.body().getData().getEmail());
                                            editor.putString("password", SharePrefernce.passwordHash(firstChars + "GUEST_PASSWORD_PLACEHOLDER"));
                                            editor.putString("withoutregister", "1");
                                            editor.putString("mobile_user", response.body().getData().getMobile());
                                            editor.putString("name_user", response.body().getData().getName());
                                            editor.putString("refer_code", response.body().getData().getReferralCode());
                                            editor.putString("device_id", response.body().getData().getDeviceId());
                                            if (response.body().getData().getSchoolId() == null) {
                                                editor.putString("school_id", "0");
                                            } else {
                                                editor.putString("school_id", response.body().getData().getSchoolId().toString());
                                            }
                                            if (response.body().getData().getLevel() != null) {
                                                String[] levelArray = response.body().getData().getLevel().split(",");
                                                if (levelArray.length == 1) {
                                                    editor.putString("level1", levelArray[0]);
                                                }
                                                if (levelArray.length == 2) {
                                                    editor.putString("level1", levelArray[0]);
                                                    editor.putString("level2", levelArray[1]);
                                                }
                                                if (levelArray.length == 3) {
                                                    editor.putString("level1", levelArray[0]);
                                                    editor.putString("level2", levelArray[1]);
                                                    editor.putString("level3", levelArray[2]);
                                                }
                                                if (levelArray.length == 4) {
                                                    editor.putString("level1", levelArray[0]);
                                                    editor.putString("level2", levelArray[1]);
                                                    editor.putString("level3", levelArray[2]);
                                                    editor.putString("level4", levelArray[3]);
                                                }
                                            }
                                            editor.apply();
                                            // The profile is loaded from firstTimeHint's callback,
                                            // not here, so the request for it goes out only after
                                            // the hint request has returned.
                                            firstTimeHint(response.body().getData().getId().toString());
                                        }
                                    } catch (Exception e) {
                                        Log.v("sfsfsfsfs", "fsfsf" + e.getMessage());
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseSucess> call, Throwable t) {
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A failed guest login ends the guest flow silently; nothing is stored, so user_id
                // stays empty and the next launch starts over.
                @Override
                public void onFailure(Call<Profile> call, Throwable t) {

                }
            });
        }
        // Green is the button's resting colour; it turns red while the first-time popup is open,
        // and the popup's close button sets it back to green.
        firstimepop.setBackgroundColor(getResources().getColor(R.color.dark_green));
        firstimepop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firsttimepop();
                firstimepop.setBackgroundColor(getResources().getColor(R.color.red));
            }
        });
        // Captures the whole window, decor view included, and hands the image to the share sheet
        // through takeScreenShot.
        share_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenShot(getWindow().getDecorView());
            }
        });
        // Shares plain text only; createChooser with a null title makes the system chooser appear
        // rather than a remembered default app.
        invite_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi\n\n" +
                        "I am playing against artificial intelligence in the amazing word game app called NE-Lite (version of the Never Ending Game for solo play).  You play for points and get ranked by age (Under 11, Under 15, Under 18 and All Ages) and locality (your county/state or province), Nationally (your country) and Internationally (worldwide).  You also come across wonderful words that you have never seen before along with their meanings and the ones you don't know are stored for you in your own vocabulary centre to study at your leisure.\n\n" +
                        "Watch these fun \"How to Play\" videos and meet the founder of the game first at\n" +
                        "https://youtube.com/playlist?list=PLAYLIST_ID_PLACEHOLDER\n\n" +
                        "Then download it from:    \n" +
                        "GOOGLE PLAY STORE: https://play.google.com/store/apps/details?id=com.brinolio.brinolio\n\n" +
                        "APPLE APP STORE : https://itunes.apple.com/us/app/apple-store/idAPP_ID_PLACEHOLDER?mt=8\n\n" +
                        "OR PLAY IT ON YOUR LAPTOP OR PC at : https://play-online.example/"
                );
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, null);
                startActivity(shareIntent);
            }
        });
        // The banner opens the product page in whatever app handles web links.
        bannerclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/products/3"));
                startActivity(browserIntent);
            }
        });
        editprofile = findViewById(R.id.editprofile);
        editprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit profile opens for guests and registered users alike; only password,
                // purchases and logout branch on withoutregister.
                startActivity(new Intent(NeLiteHomeActivity.this, EditProfileActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        // Guests have no password of their own to change, so they are sent to log in instead; the
        // profile load also hides this button for them.
        changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                    startActivity(new Intent(NeLiteHomeActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(NeLiteHomeActivity.this, ChangePasswordActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        });
        // Guests must register before buying and go to FirstTimeRegisterActivity, while registered
        // users go straight to the purchase screen; buyhint below follows the same rule.
        buygame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                    startActivity(new Intent(NeLiteHomeActivity.this, FirstTimeRegisterActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    startActivity(new Intent(NeLiteHomeActivity.this, BuyGameActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        });
        buyhint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                    startActivity(new Intent(NeLiteHomeActivity.this, FirstTimeRegisterActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    startActivity(new Intent(NeLiteHomeActivity.this, BuyHintActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        });
        monthlycompetition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NeLiteHomeActivity.this, MonthlyCompetionActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        // ResultInfoActivity chooses its page from the "result" extra; the other nine extras are
        // always empty strings here, and ranking, vocabcenter and monthlywinners send the same set
        // with a different result value.
        history = findViewById(R.id.history);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NeLiteHomeActivity.this, ResultInfoActivity.class);
                intent.putExtra("word", "");
                intent.putExtra("lastenterchar", "");
                intent.putExtra("result", "history");
                intent.putExtra("round", "");
                intent.putExtra("level", "");
                intent.putExtra("length", "");
                intent.putExtra("id", "");
                intent.putExtra("match_id", "");
                intent.putExtra("statusmessage", "");
                intent.putExtra("response", "");
                startActivity(intent);
            }
        });
        point = findViewById(R.id.point);
        point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NeLiteHomeActivity.this, PointInfoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        forgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameForGroup();
            }
        });
        monthlywinners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NeLiteHomeActivity.this, ResultInfoActivity.class);
                intent.putExtra("word", "");
                intent.putExtra("lastenterchar", "");
                intent.putExtra("result", "monthlywinners");
                intent.putExtra("round", "");
                intent.putExtra("level", "");
                intent.putExtra("length", "");
                intent.putExtra("id", "");
                intent.putExtra("match_id", "");
                intent.putExtra("statusmessage", "");
                intent.putExtra("response", "");
                startActivity(intent);
            }
        });
        // The toolbar overlay shows one panel at a time: the profile panel from here and the cart
        // panel from cart_header. Tapping the overlay itself hides it again.
        user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top_toolbar_layout.setVisibility(View.VISIBLE);
                profile.setVisibility(View.VISIBLE);
                cart.setVisibility(View.GONE);
            }
        });
        cart_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top_toolbar_layout.setVisibility(View.VISIBLE);
                cart.setVisibility(View.VISIBLE);
                profile.setVisibility(View.GONE);
            }
        });
        ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NeLiteHomeActivity.this, ResultInfoActivity.class);
                intent.putExtra("word", "");
                intent.putExtra("lastenterchar", "");
                intent.putExtra("result", "ranking");
                intent.putExtra("round", "");
                intent.putExtra("level", "");
                intent.putExtra("length", "");
                intent.putExtra("id", "");
                intent.putExtra("match_id", "");
                intent.putExtra("statusmessage", "");
                intent.putExtra("response", "");
                startActivity(intent);
            }
        });
        vocabcenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NeLiteHomeActivity.this, ResultInfoActivity.class);
                intent.putExtra("word", "");
                intent.putExtra("lastenterchar", "");
                intent.putExtra("result", "vocabk");
                intent.putExtra("round", "");
                intent.putExtra("level", "");
                intent.putExtra("length", "");
                intent.putExtra("id", "");
                intent.putExtra("match_id", "");
                intent.putExtra("statusmessage", "");
                intent.putExtra("response", "");
                startActivity(intent);
            }
        });
        suggestanewword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NeLiteHomeActivity.this, Suggestanewwordactivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingIcon();
            }
        });
        top_toolbar_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top_toolbar_layout.setVisibility(View.GONE);
            }
        });
        // Opens the intro and finishes this activity, so coming back means a fresh onCreate and a
        // new round of profile requests.
        click_aimofgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NeLiteHomeActivity.this, NewIntroActivity.class));
                finish();
            }
        });
        // These starting texts match the default game_level "1"; each level button below rewrites
        // both texts along with its highlight.
        title.setText("Play letters only after\n");
        youtuetitle.setText("How to play 'Easy level'");
        // Choosing a level only changes game_level, the texts and the highlight, with the chosen
        // button yellow_lite and the other three yellow_dark; nothing goes to the server until a
        // game is started.
        easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                game_level = "1";
                easy.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
                medium.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                expert.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                genius.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                title.setText("Play letters only after\n");
                youtuetitle.setText("How to play 'Easy level'");
            }
        });
        medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                game_level = "2";
                easy.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                medium.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
                expert.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                genius.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                title.setText("Play letters only before or after\n");
                youtuetitle.setText("How to play 'Medium level'");
            }
        });
        expert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                game_level = "3";
                easy.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                medium.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                expert.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
                genius.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                title.setText("Play letters before, in between or \nafter but keep in the same order");
                youtuetitle.setText("How to play 'Expert level'");
            }
        });
        genius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                game_level = "4";
                easy.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                medium.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                expert.setBackgroundColor(getResources().getColor(R.color.yellow_dark));
                genius.setBackgroundColor(getResources().getColor(R.color.yellow_lite));
                title.setText("Play letters before, in between or \nafter and re-arrage them");
                youtuetitle.setText("How to play 'Genius level'");
            }
        });
        // Genius first needs a word length, so it opens the length sheet, which then calls
        // gameInfo; levels 1 to 3 show the rules at once. A game_level outside "1" to "4" does
        // nothing.
        infogame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (game_level.equals("1")) {
                    gameInfo();
                } else if (game_level.equals("2")) {
                    gameInfo();
                } else if (game_level.equals("3")) {
                    gameInfo();
                } else if (game_level.equals("4")) {
                    geniusHowtoplayLevel();
                }
            }
        });
        // Guests have no session to end and are sent to LoginActivity; registered users must
        // confirm in a non-cancelable dialog first.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                    startActivity(new Intent(NeLiteHomeActivity.this, LoginActivity.class));
                } else {
                    final Dialog dialog = new Dialog(NeLiteHomeActivity.this);
                    dialog.setContentView(R.layout.log_out_layout);
                    // Copying the window's current attributes keeps its other settings, so only
                    // width and height change. The dialog spans the screen width and wraps its
                    // content, and the transparent background lets the layout's own shape show;
                    // the other dialogs below use the same setup.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(lp);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    Button no = dialog.findViewById(R.id.no);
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
                            // LogoutApi reads user_id while building its request, so it has to run
                            // before the preferences are cleared below; the request itself
                            // completes in the background.
                            LogoutApi();
                            SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                            SharedPreferences preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            // clear() drops every key in MyPrefs, including the first-time popup
                            // flag and the sound settings, and the app then restarts at
                            // SplaceActivity.
                            editor.clear();
                            editor.apply();
                            startActivity(new Intent(NeLiteHomeActivity.this, SplaceActivity.class));
                            finish();
                        }
                    });
                    dialog.show();
                    dialog.setCancelable(false);
                }
            }
        });
        if (sharedpreferences.getString("user_id", "").equals("")) {
            // Run once the guest login (getDevice) or registration (firstTimeHint) has stored the user id
            guestprofile = new Runnable() {
                public void run() {
                    // user_id is read when the runnable runs, after the guest login or
                    // registration has stored it.
                    Map<String, String> params = new HashMap<>();
                    params.put("id", sharedpreferences.getString("user_id", ""));
                    apiInterface.getProfile(params).enqueue(new Callback<Profile>() {
                        @Override
                        public void onResponse(Call<Profile> call, Response<Profile> response) {
                            try {
                                if (response.body() != null) {
                                    if (response.body().getStatus() == 200) {
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        // commit() writes synchronously. A missing remove-ads
                                        // value throws here and goes to the catch, so the rest of
                                        // this screen update is skipped.
                                        editor.putString("remove_adds_plan", response.body().getData().getRemove_adds_plan().toString());
                                        editor.commit();
                                        // Guests are always shown by the first 8 characters of
                                        // their device id and the change-password button is
                                        // hidden; registered users see their username, with the
                                        // country in brackets when one is set.
                                        if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                                            String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                            String firstChars = deviceID.substring(0, 8);
                                            Log.v("fsfsfs", "fsfsfs" + firstChars);
                                            if (response.body().getData().getCountry() != null) {
                                                user_name.setText(firstChars);
                                            } else {
                                                user_name.setText(firstChars);
                                            }
                                            logout.setVisibility(View.VISIBLE);
                                            changepassword.setVisibility(View.GONE);
                                        } else {
                                            if (response.body().getData().getCountry() != null) {
                                                user_name.setText(response.body().getData().getUsername() + " (" + response.body().getData().getCountry() + ")");
                                            } else {
                                                user_name.setText(response.body().getData().getUsername());
                                            }
                                            logout.setVisibility(View.VISIBLE);
                                            changepassword.setVisibility(View.VISIBLE);
                                        }
                                        // Hint count and avatar are filled for every profile; the
                                        // avatar uses the social image when there is one,
                                        // otherwise the server's image path joined to the file
                                        // name, and profilephoto covers both loading and errors.
                                        hint.setText(response.body().getHints().toString());
                                        if (response.body().getData().getSocialImage() == null) {
                                            Picasso.with(NeLiteHomeActivity.this).load(response.body().getImagePath() + "/" + response.body().getData().getImage()).placeholder(R.drawable.profilephoto).error(R.drawable.profilephoto).into(user_icon);
                                        } else {
                                            Picasso.with(NeLiteHomeActivity.this).load(response.body().getData().getSocialImage()).placeholder(R.drawable.profilephoto).error(R.drawable.profilephoto).into(user_icon);
                                        }
                                        // National and local positions are filled only when the
                                        // profile has a country; otherwise those views keep their
                                        // layout text.
                                        if (response.body().getData().getCountry() != null) {
                                            nationally_point.setText(response.body().getNationalPostion().toString());
                                            locally_point.setText(response.body().getLocalPostion().toString());
                                        }
                                        // With a subscription, userSubscriptionStatus sets
                                        // planstatus from the server. Without one, planstatus is
                                        // "0" and the days since the account was created are
                                        // counted.
                                        if (response.body().getData().getSubscriptionId() != null) {
                                            userSubscriptionStatus();
                                        } else {
                                            try {
                                                planstatus = "0";
                                                String strDate = response.body().getData().getCreatedAt();
                                                Log.v("fslfjslf", "strDate" + strDate);
                                                // Parses the creation timestamp, then formats it as
                                                // year-month-day and parses it back, so both dates
                                                // sit at midnight and only whole days count. If the
                                                // first parse fails, date keeps the current time and
                                                // the count comes out as 0.
                                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                                Date date = new Date();
                                                try {
                                                    date = formatter.parse(strDate);
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                                SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MMMM-dd");
                                                monthday = newFormat.format(date);
                                                Log.v("fslfjslf", "fslfjslf111" + monthday);
                                                Date c = Calendar.getInstance().getTime();
                                                System.out.println("Current time => " + c);
                                                String myDate = new SimpleDateFormat("yyyy-MMMM-dd", Locale.getDefault()).format(c);
                                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMMM-dd");
                                                Date date1 = sdf.parse(monthday);
                                                Date date2 = sdf.parse(myDate);
                                                // Absolute difference in milliseconds divided by
                                                // 86,400,000 per day; an account created 10 days ago
                                                // gives 864,000,000 ms and days 10. Both strings use
                                                // the default locale's month names, so formatting
                                                // with MMMM and parsing back agree.
                                                long diff = date1.getTime() - date2.getTime();
                                                boolean positive = date1.getTime() > date2.getTime();
                                                if (!positive) {
                                                    diff = date2.getTime() - date1.getTime();
                                                }
                                                int days = (int) (diff / (1000 * 60 * 60 * 24));
                                                System.out.println("No of days diff is using String Dates : " + days);
                                                account.setText("Active");
                                                account.setBackgroundColor(getResources().getColor(R.color.dark_green));
                                                MyActiveaccount = days;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        refercode = response.body().getData().getReferralCode();
                                        deviceid = response.body().getData().getDeviceId();
                                        // Points, monthly record, current month total and
                                        // worldwide position are set for every profile, guest or
                                        // not.
                                        totalpoint.setText(response.body().getTotalPoints());
                                        monthlyrecord.setText(response.body().getMonthTop().getPoints());
                                        currentmonth.setText(response.body().getCurrentMonthTotalPoints());
                                        worldwide_point.setText(response.body().getGlobalPostion().toString());
                                    }
                                } else {
                                    Log.v("Response----9991", "response---" + response.code());
                                }
                            } catch (Exception e) {
                                Log.v("Response----9992", "response---" + e.getMessage());
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<Profile> call, Throwable t) {
                            Log.v("Response----9992", "response---" + t.getMessage());
                        }
                    });
                    // For a guest this userExit reply is only logged; in exitUser the same call
                    // decides whether a match may start.
                    Map<String, String> params1 = new HashMap<>();
                    params1.put("user_id", sharedpreferences.getString("user_id", ""));
                    Log.v("user_id", "user_id" + sharedpreferences.getString("user_id", ""));
                    apiInterface.userExit(params1).enqueue(new Callback<ResponseSucess>() {
                        @Override
                        public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                            try {
                                Log.v("Response44444", "response" + response.body().getStatus());
                                int status = response.body().getStatus();

                                Log.v("Response33333", "response" + response.body().getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseSucess> call, Throwable t) {
                            Log.v("Response22222", "response" + t.getMessage());
                        }
                    });
                }
            };
        } else {
            // A stored user_id means a known account. Its userExit reply is ignored here, and the
            // profile load below decides whether the session survives.
            Map<String, String> params1 = new HashMap<>();
            params1.put("user_id", sharedpreferences.getString("user_id", ""));
            apiInterface.userExit(params1).enqueue(new Callback<ResponseSucess>() {
                @Override
                public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                    try {
                        int status = response.body().getStatus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseSucess> call, Throwable t) {
                }
            });
            Map<String, String> params = new HashMap<>();
            params.put("id", sharedpreferences.getString("user_id", ""));
            apiInterface.getProfile(params).enqueue(new Callback<Profile>() {
                @Override
                public void onResponse(Call<Profile> call, Response<Profile> response) {
                    try {
                        if (response.body() != null) {
                            Log.v("this-----2222", "this------" + response.body().getStatus());
                            Log.v("this-----2222", "this------" + sharedpreferences.getString("user_id", ""));
                            // Status 400 signs the user out: server logout, login flag false,
                            // MyPrefs cleared, restart at SplaceActivity and finish. Any exception
                            // while reading the reply and any network failure below do the same.
                            if (response.body().getStatus() == 400) {
                                Log.v("this-----2222--sipu", "this------");
                                LogoutApi();
                                SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                                SharedPreferences preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.clear();
                                editor.apply();
                                startActivity(new Intent(NeLiteHomeActivity.this, SplaceActivity.class));
                                finish();
                            } else {
                                Log.v("this-----2222444--sipu", "this------" + response.body().getStatus());
                                // Status is compared as text here; only "200" updates the screen,
                                // and any other status that is not 400 leaves it as laid out.
                                if (response.body().getStatus().toString().equals("200")) {
                                    Log.v("iniiiii", "innnn");
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("remove_adds_plan", response.body().getData().getRemove_adds_plan().toString());
                                    editor.commit();
                                    hint.setText(response.body().getHints().toString());
                                    if (response.body().getData().getSocialImage() == null) {
                                        Picasso.with(NeLiteHomeActivity.this).load(response.body().getImagePath() + "/" + response.body().getData().getImage()).placeholder(R.drawable.profilephoto).error(R.drawable.profilephoto).into(user_icon);
                                    } else {
                                        Picasso.with(NeLiteHomeActivity.this).load(response.body().getData().getSocialImage()).placeholder(R.drawable.profilephoto).error(R.drawable.profilephoto).into(user_icon);
                                    }
                                    if (response.body().getData().getCountry() != null) {
                                        try {
                                            nationally_point.setText(response.body().getNationalPostion().toString());
                                            locally_point.setText(response.body().getLocalPostion().toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Log.v("Fsfsfs---sipu", "fsfsfs" + response.body().getData().getLevel());
                                    // Unlocked levels are read from the server on every launch
                                    // with the same split as the guest flow; "1,2,3,4" stores
                                    // level1 to level4 as "1" to "4".
                                    SharedPreferences.Editor editor1 = sharedpreferences.edit();
                                    if (response.body().getData().getLevel() != null) {
                                        String[] levelArray = response.body().getData().getLevel().split(",");
                                        if (levelArray.length == 1) {
                                            editor1.putString("level1", levelArray[0]);
                                        }
                                        if (levelArray.length == 2) {
                                            editor1.putString("level1", levelArray[0]);
                                            editor1.putString("level2", levelArray[1]);
                                        }
                                        if (levelArray.length == 3) {
                                            editor1.putString("level1", levelArray[0]);
                                            editor1.putString("level2", levelArray[1]);
                                            editor1.putString("level3", levelArray[2]);
                                        }
                                        if (levelArray.length == 4) {
                                            editor1.putString("level1", levelArray[0]);
                                            editor1.putString("level2", levelArray[1]);
                                            editor1.putString("level3", levelArray[2]);
                                            editor1.putString("level4", levelArray[3]);
                                        }
                                    }
                                    editor1.apply();
                                    if (response.body().getData().getSubscriptionId() != null) {
                                        // planstatus becomes "1" at once so that genius gating
                                        // works without waiting; userSubscriptionStatus may later
                                        // replace it with the subscription's own status string.
                                        planstatus = "1";
                                        userSubscriptionStatus();
                                        if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                                            String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                            String firstChars = deviceID.substring(0, 8);
                                            Log.v("fsfsfs", "fsfsfs" + firstChars);
                                            if (response.body().getData().getCountry() != null) {
                                                user_name.setText(firstChars);
                                            } else {
                                                user_name.setText(firstChars);
                                            }
                                            logout.setVisibility(View.VISIBLE);
                                            changepassword.setVisibility(View.GONE);
                                        } else {
                                            if (response.body().getData().getCountry() != null) {
                                                user_name.setText(response.body().getData().getUsername() + " (" + response.body().getData().getCountry() + ")");
                                            } else {
                                                user_name.setText(response.body().getData().getUsername());
                                            }
                                            logout.setVisibility(View.VISIBLE);
                                            changepassword.setVisibility(View.VISIBLE);
                                        }
                                        account.setBackgroundColor(getResources().getColor(R.color.dark_green));
                                        account.setText("Active");
                                    } else {
                                        planstatus = "0";
                                        String strDate = response.body().getData().getCreatedAt();
                                        Log.v("fslfjslf", "strDate" + strDate);
                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                        Date date = new Date();
                                        try {
                                            date = formatter.parse(strDate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MMMM-dd");
                                        monthday = newFormat.format(date);
                                        // resultdate is the creation day plus accountdata days, so
                                        // an account created on day D gives D + 14; its text is
                                        // then split on spaces into arrayString.
                                        int accountdata = 14;
                                        Calendar calendar = Calendar.getInstance();
                                        String strDate2 = monthday;
                                        Log.v("fslfjslf", "strDate---sipu" + strDate2);
                                        // A ParseException here reaches the outer catch, which
                                        // signs the user out like a 400 reply does.
                                        calendar.setTime(new SimpleDateFormat("yyyy-MMMM-dd").parse(strDate2));
                                        calendar.add(Calendar.DATE, accountdata);
                                        Date resultdate = new Date(calendar.getTimeInMillis());
                                        Log.v("fslfjslf", "strDate---sipu" + resultdate.toString());
                                        String string = resultdate.toString();
                                        String[] arrayString = string.split(" ");
                                        // In this branch, unlike the subscribed one, a guest's
                                        // device-id name gets the country in brackets when one is
                                        // set.
                                        if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                                            String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                            String firstChars = deviceID.substring(0, 8);
                                            Log.v("fsfsfs", "fsfsfs" + firstChars);
                                            if (response.body().getData().getCountry() != null) {
                                                user_name.setText(firstChars + " (" + response.body().getData().getCountry() + ")");
                                            } else {
                                                user_name.setText(firstChars);
                                            }
                                            logout.setVisibility(View.VISIBLE);
                                            changepassword.setVisibility(View.GONE);
                                        } else {
                                            if (response.body().getData().getCountry() != null) {
                                                user_name.setText(response.body().getData().getUsername() + " (" + response.body().getData().getCountry() + ")");
                                            } else {
                                                user_name.setText(response.body().getData().getUsername());
                                            }
                                            logout.setVisibility(View.VISIBLE);
                                            changepassword.setVisibility(View.VISIBLE);
                                        }
                                        Date c = Calendar.getInstance().getTime();
                                        System.out.println("Current time => " + c);
                                        String myDate = new SimpleDateFormat("yyyy-MMMM-dd", Locale.getDefault()).format(c);
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMMM-dd");
                                        Date date1 = sdf.parse(monthday);
                                        Date date2 = sdf.parse(myDate);
                                        long diff = date1.getTime() - date2.getTime();
                                        boolean positive = date1.getTime() > date2.getTime();
                                        if (!positive) {
                                            diff = date2.getTime() - date1.getTime();
                                        }
                                        int days = (int) (diff / (1000 * 60 * 60 * 24));
                                        System.out.println("No of days diff is using String Dates : " + days);
                                        MyActiveaccount = days;
                                        account.setText("Active");
                                        account.setBackgroundColor(getResources().getColor(R.color.dark_green));
                                    }
                                    // The totals are read in their own try, so a missing month-top
                                    // record or position is only printed and does not reach the
                                    // outer catch that signs the user out.
                                    try {
                                        refercode = response.body().getData().getReferralCode();
                                        deviceid = response.body().getData().getDeviceId();
                                        totalpoint.setText(response.body().getTotalPoints());
                                        monthlyrecord.setText(response.body().getMonthTop().getPoints());
                                        currentmonth.setText(response.body().getCurrentMonthTotalPoints());
                                        if (response.body().getGlobalPostion() != null) {
                                            worldwide_point.setText(response.body().getGlobalPostion().toString());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.v("this-----2223", "this------");
                        LogoutApi();
                        SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                        SharedPreferences preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.clear();
                        editor.apply();
                        startActivity(new Intent(NeLiteHomeActivity.this, SplaceActivity.class));
                        finish();
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<Profile> call, Throwable t) {
                    Log.v("this-----2224", "this------");
                    LogoutApi();
                    SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                    SharedPreferences preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    editor.apply();
                    startActivity(new Intent(NeLiteHomeActivity.this, SplaceActivity.class));
                    finish();
                }
            });
        }
        // The badge opens the purchase screen only when its text reads "Inactive"; any other text
        // makes the tap do nothing.
        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account.getText().toString().equals("Inactive")) {
                    startActivity(new Intent(NeLiteHomeActivity.this, BuyGameActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        });
        // Runs on every launch, even for a new guest whose user_id may still be empty at this
        // point.
        Log.v("fsfsfsfs", "fsfsfs" + sharedpreferences.getString("user_id", ""));
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sharedpreferences.getString("user_id", ""));
        apiInterface.getNotificationpopup(params).enqueue(new Callback<userInfoModel>() {
            @Override
            public void onResponse(Call<userInfoModel> call, Response<userInfoModel> response) {
                try {
                    // A 200 reply opens the notice dialog with the notice's link and its id, which
                    // is later reported back when the notice is closed.
                    if (response.body().getStatus() == 200) {
                        userInfo(response.body().getLink(), response.body().getData().getId().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<userInfoModel> call, Throwable t) {
            }
        });
        play_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playGameUser();
            }
        });
        Map<String, String> params1 = new HashMap<>();
        Log.v("fsjdfhdjsfhjks", "fsdfhskfh-------" + sharedpreferences.getString("user_id", ""));
        params1.put("id", sharedpreferences.getString("user_id", ""));
        // A second, independent profile load that only checks whether the account is blocked.
        apiInterface.getProfile(params1).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                try {
                    // A data status of "0" marks a blocked account and opens the block dialog. Any
                    // exception, a missing body included, and any network failure clear MyPrefs
                    // and restart at SplaceActivity, but without calling LogoutApi.
                    if (response.body().getStatus() == 200 && response.body().getData().getStatus().equals("0")) {
                        blockAccount();
                    }
                } catch (Exception ex) {
                    SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                    SharedPreferences preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    editor.apply();
                    startActivity(new Intent(NeLiteHomeActivity.this, SplaceActivity.class));
                    finish();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                SharedPreferences preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.apply();
                startActivity(new Intent(NeLiteHomeActivity.this, SplaceActivity.class));
                finish();
            }
        });
        try {
            // The installed versionName, which GetVersionCode's result is later compared with as a
            // float.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The store lookup runs off the main thread; any update prompt appears later, from
        // onPostExecute.
        new GetVersionCode().execute();
    }

    /**
     * Length picker used only to show the genius rules: each choice sets game_level "4" and
     * length, then opens gameInfo, which picks its text by length. geniusLevel uses the same sheet
     * but starts a game instead.
     */
    public void geniusHowtoplayLevel() {
        try {
            final View dialogView = LayoutInflater.from(NeLiteHomeActivity.this).inflate(R.layout.number_layout, null);
            final BottomSheetDialog dialog = new BottomSheetDialog(NeLiteHomeActivity.this);
            dialog.setContentView(dialogView);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            Button submitbutton = dialog.findViewById(R.id.submitbutton);
            // Alpha 40 out of 255 leaves the submit button's background about 16 percent opaque.
            submitbutton.getBackground().setAlpha(40);
            TextView eight = dialog.findViewById(R.id.eight);
            TextView nine = dialog.findViewById(R.id.nine);
            final TextView ten = dialog.findViewById(R.id.ten);
            eight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    length = "8";
                    game_level = "4";
                    gameInfo();
                }
            });
            nine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    game_level = "4";
                    length = "9";
                    gameInfo();
                }
            });
            ten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    game_level = "4";
                    length = "10";
                    gameInfo();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rules dialog for the current game_level. Levels 1 to 3 have fixed texts; level 4 picks one
     * of three texts by length and shows the extra challenge line. Its play button leads into the
     * same start chain as the home play button.
     */
    public void gameInfo() {
        final Dialog dialog = new Dialog(NeLiteHomeActivity.this);
        dialog.setContentView(R.layout.game_layout_info);
        // Width and height are changed on a copy of the window's own attributes, so the dialog
        // fills the screen width while keeping its other window settings.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView top_message = dialog.findViewById(R.id.top_message);
        TextView second_message = dialog.findViewById(R.id.second_message);
        TextView youwin = dialog.findViewById(R.id.youwin);
        TextView bottom_message = dialog.findViewById(R.id.bottom_message);
        if (game_level.equals("1")) {
            youwin.setText("TO WIN");
            second_message.setVisibility(View.GONE);
            top_message.setText("By playing letters only after");
            bottom_message.setText("You must make the computer\nplay a letter that ends a word");
        } else if (game_level.equals("2")) {
            youwin.setText("TO WIN");
            second_message.setVisibility(View.GONE);
            top_message.setText("By playing letters\nonly before or after");
            bottom_message.setText("You must make the computer\nplay a letter that completes a word");
        } else if (game_level.equals("3")) {
            youwin.setText("TO WIN");
            second_message.setVisibility(View.GONE);
            top_message.setText("By playing letters\nin between or after but keep \nin the same order");
            bottom_message.setText("You must make the computer\nplay a letter that completes a word");
        } else if (game_level.equals("4")) {
            // Genius is the only level headed YOU WIN and the only one showing second_message; the
            // other levels hide it.
            youwin.setText("YOU WIN");
            second_message.setVisibility(View.VISIBLE);
            // A length other than "8", "9" or "10" leaves the layout's own texts in place for the
            // genius dialog.
            if (length.equals("8")) {
                top_message.setText("By playing letters in any order, play towards\ngetting 8 letters from which you can make a word\nyou may re-arrange them if necessary (anagram)");
                second_message.setText("The computer will challenge you\nto make a word");
                bottom_message.setText("If you successfully make a word");
            }
            if (length.equals("9")) {
                top_message.setText("By playing letters in any order, play towards\ngetting 9 letters from which you can make a word\nyou may re-arrange them if necessary (anagram)");
                second_message.setText("The computer will challenge you\nto make a word");
                bottom_message.setText("If you successfully make a word");
            }
            if (length.equals("10")) {
                top_message.setText("By playing letters in any order, play towards\ngetting 10 letters from which you can make a word\nyou may re-arrange them if necessary (anagram)");
                second_message.setText("The computer will challenge you\nto make a word");
                bottom_message.setText("If you successfully make a word");
            }
        }
        ImageView playgame = dialog.findViewById(R.id.play_game);
        playgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // For genius the plan check uses the planstatus field from the last profile load,
                // and the progress dialog is shown before exitUser because every exitUser path
                // dismisses it. The other levels go through playGameUser, which reloads the
                // profile first.
                if (game_level.equals("4")) {
                    if (planstatus.equals("0")) {
                        accountStatus();
                    } else {
                        pDialog = new SweetAlertDialog(NeLiteHomeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        pDialog.setCancelable(false);
                        pDialog.show();
                        exitUser();
                    }

                } else {
                    playGameUser();
                }
            }
        });
        ImageView cancel = dialog.findViewById(R.id.close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Back presses and outside taps do not close the dialog; only its close and play buttons
        // do.
        dialog.setCancelable(false);
    }

    /**
     * Reloads the profile so the plan check uses the server's current subscription: a non-null
     * subscription id maps to "1", otherwise "0", and playGameByLabel decides from there. A
     * non-200 reply or a network failure does nothing visible.
     */
    public void playGameUser() {
        Map<String, String> params = new HashMap<>();
        params.put("id", sharedpreferences.getString("user_id", ""));
        apiInterface.getProfile(params).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            Log.v("fsfsjlfjslf", "fsfsfh" + response.body().getData().getSubscriptionId());
                            if (response.body().getData().getSubscriptionId() != null) {
                                playGameByLabel("1");
                            } else {
                                playGameByLabel("0");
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

    /**
     * The parameter planstatus hides the field of the same name, so this method decides on the
     * value passed in from playGameUser, not on the one kept from the last profile load.
     */
    public void playGameByLabel(String planstatus) {
        if (game_level.equals("4")) {
            if (planstatus.equals("0")) {
                accountStatus();
            } else {
                // Medium, expert and genius need a plan other than "0", else accountStatus
                // explains the upgrade. With a plan, levelN must equal N or be empty; any other
                // stored value sends guests to log in and registered users to buy. For example,
                // game_level "2" with plan "1" and level2 "2" starts a game, while level2 "5"
                // opens BuyGameActivity for a registered user.
                if (sharedpreferences.getString("level4", "").equals("4") || sharedpreferences.getString("level4", "").equals("")) {
                    geniusLevel();
                } else {
                    if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                        startActivity(new Intent(NeLiteHomeActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(NeLiteHomeActivity.this, BuyGameActivity.class));
                    }
                }
            }
        } else if (game_level.equals("1")) {
            // Easy skips the plan check entirely; a stored level1 of "1", or no value at all, lets
            // the game start.
            if (sharedpreferences.getString("level1", "").equals("1") || sharedpreferences.getString("level1", "").equals("")) {
                pDialog = new SweetAlertDialog(NeLiteHomeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setCancelable(false);
                pDialog.show();
                exitUser();
            } else {
                if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                    startActivity(new Intent(NeLiteHomeActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(NeLiteHomeActivity.this, BuyGameActivity.class));
                }
            }
        } else if (game_level.equals("2")) {
            if (planstatus.equals("0")) {
                accountStatus();
            } else {
                if (sharedpreferences.getString("level2", "").equals("2") || sharedpreferences.getString("level2", "").equals("")) {
                    pDialog = new SweetAlertDialog(NeLiteHomeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setCancelable(false);
                    pDialog.show();
                    exitUser();
                } else {
                    if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                        startActivity(new Intent(NeLiteHomeActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(NeLiteHomeActivity.this, BuyGameActivity.class));
                    }
                }
            }
        } else {
            // Any game_level other than "1", "2" or "4" is handled as expert and checks level3.
            if (planstatus.equals("0")) {
                accountStatus();
            } else {
                if (sharedpreferences.getString("level3", "").equals("3") || sharedpreferences.getString("level3", "").equals("")) {
                    pDialog = new SweetAlertDialog(NeLiteHomeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setCancelable(false);
                    pDialog.show();
                    exitUser();
                } else {
                    if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                        startActivity(new Intent(NeLiteHomeActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(NeLiteHomeActivity.this, BuyGameActivity.class));
                    }
                }
            }
        }
    }

    /**
     * Length picker that starts a genius game: each choice sets game_level "4" and length, shows
     * the progress dialog and runs exitUser. length is read only later, when playGame builds
     * computerstart.
     */
    public void geniusLevel() {
        try {
            final View dialogView = LayoutInflater.from(NeLiteHomeActivity.this).inflate(R.layout.number_layout, null);
            final BottomSheetDialog dialog = new BottomSheetDialog(NeLiteHomeActivity.this);
            dialog.setContentView(dialogView);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            Button submitbutton = dialog.findViewById(R.id.submitbutton);
            submitbutton.getBackground().setAlpha(40);
            TextView eight = dialog.findViewById(R.id.eight);
            TextView nine = dialog.findViewById(R.id.nine);
            final TextView ten = dialog.findViewById(R.id.ten);
            eight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    length = "8";
                    game_level = "4";
                    pDialog = new SweetAlertDialog(NeLiteHomeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setCancelable(false);
                    pDialog.show();
                    exitUser();
                }
            });
            nine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The nine and ten buttons show the dialog before setting the fields, the
                    // eight button after; in every case exitUser runs last, so both fields are set
                    // before any request reads them.
                    pDialog = new SweetAlertDialog(NeLiteHomeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setCancelable(false);
                    pDialog.show();
                    game_level = "4";
                    length = "9";
                    exitUser();
                }
            });
            ten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pDialog = new SweetAlertDialog(NeLiteHomeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setCancelable(false);
                    pDialog.show();
                    game_level = "4";
                    length = "10";
                    exitUser();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A captured local in an anonymous class must be effectively final, so the token goes through
     * a one-element array that the listener can assign into. The method returns whatever the array
     * holds at return time, and the listener fills it when getToken completes.
     */
    public static String returnMeFCMtoken() {
        final String[] strMyToken = {""};
        final FirebaseMessaging mFcm = FirebaseMessaging.getInstance();
        mFcm.getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {

                if (task.isComplete()) {
                    strMyToken[0] = task.getResult();
                    Log.e("AppConstants", "onComplete: new Token got: " + strMyToken[0]);
                }
            }
        });
        return strMyToken[0];
    }

    // Fetches the user's subscription status and updates the account badge
    public void userSubscriptionStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("id", sharedpreferences.getString("user_id", ""));
        apiInterface.getProfileSubscription(params).enqueue(new Callback<ProfileSubscription>() {
            @Override
            public void onResponse(Call<ProfileSubscription> call, Response<ProfileSubscription> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getData().getSubscriptionId() != null) {
                                // With a subscription, planstatus takes the subscription's status
                                // string from the server, which gameInfo later compares with "0".
                                planstatus = response.body().getSubscription().getStatus();
                                account.setBackgroundColor(getResources().getColor(R.color.dark_green));
                                account.setText("Active");
                            } else {
                                // Without one, the creation-day count from onCreate is repeated:
                                // an account created 3 days ago gives 259,200,000 ms and
                                // MyActiveaccount 3.
                                planstatus = "0";
                                String strDate = response.body().getData().getCreatedAt();
                                Log.v("fslfjslf", "strDate" + strDate);
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                Date date = new Date();
                                try {
                                    date = formatter.parse(strDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MMMM-dd");
                                String finalDate = newFormat.format(date);
                                Log.v("fslfjslf", "fslfjslf333" + finalDate);
                                Date c = Calendar.getInstance().getTime();
                                System.out.println("Current time => " + c);
                                String myDate = new SimpleDateFormat("yyyy-MMMM-dd", Locale.getDefault()).format(c);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMMM-dd");
                                Date date1 = sdf.parse(finalDate);
                                Date date2 = sdf.parse(myDate);
                                long diff = date1.getTime() - date2.getTime();
                                boolean positive = date1.getTime() > date2.getTime();
                                if (!positive) {
                                    diff = date2.getTime() - date1.getTime();
                                }
                                int days = (int) (diff / (1000 * 60 * 60 * 24));
                                System.out.println("No of days diff is using String Dates : " + days);
                                MyActiveaccount = days;
                                account.setText("Active");
                                account.setBackgroundColor(getResources().getColor(R.color.dark_green));
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ProfileSubscription> call, Throwable t) {
            }
        });

    }

    /**
     * Pre-game check chain, each step sent only after the previous reply. Profile status "0" shows
     * the block dialog; a device id differing from this device signs out; a play status other than
     * 0 shows a retry error. Otherwise userExit must return 200 before playGame starts the match.
     * Every failing step dismisses pDialog, so callers must show it first.
     */
    public void exitUser() {
        Map<String, String> params = new HashMap<>();
        params.put("id", sharedpreferences.getString("user_id", ""));
        apiInterface.getProfile(params).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getData().getStatus().equals("0")) {
                                pDialog.dismiss();
                                blockAccount();
                            } else {
                                // Compares the server's device id with this device's ANDROID_ID; a
                                // mismatch clears MyPrefs and the login flag and opens
                                // NeLiteIntroActivity.
                                if (response.body().getData().getDeviceId().equals(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))) {
                                    Map<String, String> params1 = new HashMap<>();
                                    params1.put("user_id", sharedpreferences.getString("user_id", ""));
                                    apiInterface.checkMatchPlayStatus(params1).enqueue(new Callback<GameStatus>() {
                                        @Override
                                        public void onResponse(Call<GameStatus> call, Response<GameStatus> response) {
                                            // Play status 0 is the only value that continues; a
                                            // missing body or any other value shows the retry
                                            // error. The inner params1 hides the outer one but
                                            // holds the same user_id.
                                            if (response.body() != null && response.body().getPlayStatus() == 0) {
                                                Map<String, String> params1 = new HashMap<>();
                                                params1.put("user_id", sharedpreferences.getString("user_id", ""));
                                                Log.v("user_id", "user_id" + sharedpreferences.getString("user_id", ""));
                                                apiInterface.userExit(params1).enqueue(new Callback<ResponseSucess>() {
                                                    @Override
                                                    public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                                                        try {
                                                            Log.v("Response7777", "response" + response.body().getStatus());
                                                            // Only status 200 from userExit lets the match
                                                            // start; any other status, an exception while
                                                            // reading the reply or a network failure ends in
                                                            // gameNotStarted.
                                                            if (response.body().getStatus() == 200) {
                                                                playGame();
                                                            } else {
                                                                gameNotStarted();
                                                            }
                                                            Log.v("Response8888", "response" + response.body().getMessage());
                                                        } catch (Exception e) {
                                                            gameNotStarted();
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<ResponseSucess> call, Throwable t) {
                                                        Log.v("Response9999", "response" + t.getMessage());
                                                        gameNotStarted();
                                                    }
                                                });
                                            } else {
                                                pDialog.dismiss();
                                                new SweetAlertDialog(NeLiteHomeActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                        .setTitleText("Please try again")
                                                        .setContentText("")
                                                        .show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<GameStatus> call, Throwable t) {
                                            gameNotStarted();
                                        }
                                    });
                                } else {
                                    // This sign-out skips LogoutApi and only clears local data and
                                    // the login flag before leaving.
                                    SharePrefernce.setSharePrefernceBoolean(getApplicationContext(), "login", false);
                                    SharedPreferences preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.clear();
                                    editor.apply();
                                    pDialog.dismiss();
                                    startActivity(new Intent(NeLiteHomeActivity.this, NeLiteIntroActivity.class));
                                }
                            }
                        } else {
                            gameNotStarted();
                        }

                    } else {
                        gameNotStarted();
                    }
                } catch (Exception e) {
                    gameNotStarted();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                gameNotStarted();
            }
        });

    }

    // The game could not be started: close the progress dialog and ask the player to try again
    public void gameNotStarted() {
        // pDialog has always been created by this point, since gameNotStarted is only reached from
        // exitUser's callbacks and every call of exitUser is preceded by showing pDialog.
        pDialog.dismiss();
        new SweetAlertDialog(NeLiteHomeActivity.this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Please try again")
                .setContentText("")
                .show();
    }

    /**
     * Waits 1,000 ms, then asks the server to start a match against the computer with user_id,
     * level and, for genius only, length. On status 200 the level's activity is opened with round
     * "1", the level, the length and the ids from user1.
     */
    public void playGame() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.v("fsfsf", "fsfsfs" + game_level);
                Map<String, String> params = new HashMap<>();
                params.put("user_id", sharedpreferences.getString("user_id", ""));
                params.put("level", game_level);
                // length goes to the server only for genius; the activities for the other three
                // levels receive length "0".
                if (game_level.equals("4")) {
                    params.put("length", length);
                }
                apiInterface.computerstart(params).enqueue(new Callback<OnlineToHumain>() {
                    @Override
                    public void onResponse(Call<OnlineToHumain> call, Response<OnlineToHumain> response) {
                        try {
                            // The progress dialog is closed before the body is checked, so a
                            // non-200 reply just closes it and shows nothing else.
                            pDialog.dismiss();
                            if (response.body() != null) {
                                if (response.body().getStatus() == 200) {
                                    // Empties result1 to result10, so no value from an earlier
                                    // game is left in those slots when the new one starts.
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("result1", "");
                                    editor.putString("result2", "");
                                    editor.putString("result3", "");
                                    editor.putString("result4", "");
                                    editor.putString("result5", "");
                                    editor.putString("result6", "");
                                    editor.putString("result7", "");
                                    editor.putString("result8", "");
                                    editor.putString("result9", "");
                                    editor.putString("result10", "");
                                    editor.apply();
                                    if (game_level.equals("1")) {
                                        Intent intent = new Intent(NeLiteHomeActivity.this, EasyActivity.class);
                                        intent.putExtra("round", "1");
                                        intent.putExtra("level", "1");
                                        intent.putExtra("length", "0");
                                        // id and match_id come from user1 of the start reply; the
                                        // id is turned into a string, and the match id is passed
                                        // as returned.
                                        intent.putExtra("id", response.body().getUser1().getId().toString());
                                        intent.putExtra("match_id", response.body().getUser1().getMatchId());
                                        startActivity(intent);
                                    } else if (game_level.equals("2")) {
                                        Intent intent = new Intent(NeLiteHomeActivity.this, MediumActivity.class);
                                        intent.putExtra("round", "1");
                                        intent.putExtra("level", "2");
                                        intent.putExtra("length", "0");
                                        intent.putExtra("id", response.body().getUser1().getId().toString());
                                        intent.putExtra("match_id", response.body().getUser1().getMatchId());
                                        startActivity(intent);
                                    } else if (game_level.equals("3")) {
                                        Intent intent = new Intent(NeLiteHomeActivity.this, ExpertActivity.class);
                                        intent.putExtra("round", "1");
                                        intent.putExtra("level", "3");
                                        intent.putExtra("length", "0");
                                        intent.putExtra("id", response.body().getUser1().getId().toString());
                                        intent.putExtra("match_id", response.body().getUser1().getMatchId());
                                        startActivity(intent);
                                    } else if (game_level.equals("4")) {
                                        Intent intent = new Intent(NeLiteHomeActivity.this, GeniusActivity.class);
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
        }, 1000);
    }

    /**
     * Settings dialog with three on/off icon pairs backed by MyPrefs; for each pair one icon is
     * made visible, and a tap swaps the icons and writes the new value. Feedback opens
     * FeedbackActivity over the dialog, which stays open.
     */
    public void SettingIcon() {
        try {
            final Dialog dialog = new Dialog(NeLiteHomeActivity.this);
            dialog.setContentView(R.layout.game_setting_page_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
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
                    startActivity(new Intent(NeLiteHomeActivity.this, FeedbackActivity.class));
                }
            });
            final ImageView soundon = dialog.findViewById(R.id.soundon);
            final ImageView soundoff = dialog.findViewById(R.id.soundoff);
            // background "1" shows soundon; tapping it stores "0" and shows soundoff, and tapping
            // soundoff does the reverse.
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
            final ImageView notificationon = dialog.findViewById(R.id.notificationon);
            final ImageView notificationoff = dialog.findViewById(R.id.notificationoff);
            // The notification pair maps the other way round: setting_onoff "1" shows
            // notificationoff, and tapping notificationon is what stores "1".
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
            final ImageView musicon = dialog.findViewById(R.id.musicon);
            final ImageView musicoff = dialog.findViewById(R.id.musicoff);
            if (sharedpreferences.getString("background_music", "").equals("1")) {
                musicon.setVisibility(View.VISIBLE);
            } else {
                musicoff.setVisibility(View.VISIBLE);
            }
            // Besides storing background_music, the music pair stops or starts
            // BackgroundSoundService right away.
            musicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    musicon.setVisibility(View.GONE);
                    musicoff.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("background_music", "0");
                    editor.apply();
                    Intent stopIntent = new Intent(NeLiteHomeActivity.this, BackgroundSoundService.class);
                    stopService(stopIntent);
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
                    Intent serviceIntent = new Intent(NeLiteHomeActivity.this, BackgroundSoundService.class);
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
     * Group-play info dialog with only a close button; back presses and outside taps do not
     * dismiss it.
     */
    public void gameForGroup() {
        final Dialog dialog = new Dialog(NeLiteHomeActivity.this);
        dialog.setContentView(R.layout.game_layout_forgroup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView cancel = dialog.findViewById(R.id.close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * Explains why a level is locked and offers a way on: guests are asked to create a free
     * account in FirstTimeRegisterActivity, registered users to upgrade in BuyGameActivity. Any
     * game_level other than "2" or "3" gets the genius wording.
     */
    public void accountStatus() {
        final Dialog dialog = new Dialog(NeLiteHomeActivity.this);
        dialog.setContentView(R.layout.account_not_active);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button no = dialog.findViewById(R.id.no);
        Button yes = dialog.findViewById(R.id.yes);
        TextView logout_title = dialog.findViewById(R.id.logout_title);
        TextView title = dialog.findViewById(R.id.title);
        // The guest texts and the registered texts differ only in the action asked for; the level
        // list in each grows from medium alone to medium, expert and genius.
        if (sharedpreferences.getString("withoutregister", "").equals("1")) {
            if (game_level.equals("2")) {
                logout_title.setText("In order to access medium levels, \nyou need to create a free account\nwhich will enable you to upgrade \nto access both expert and genius levels.\n");
            } else if (game_level.equals("3")) {
                logout_title.setText("In order to access medium and expert level, \nyou need to create a free account\nwhich will enable you to upgrade \nto access both expert and genius levels.\n");
            } else {
                logout_title.setText("In order to access medium, expert and genius level, \nyou need to create a free account\nwhich will enable you to upgrade \nto access both expert and genius levels.\n");
            }
            title.setText("Do you wish to create a free account now?");
        } else {
            if (game_level.equals("2")) {
                logout_title.setText("In order to access Medium level, \nyou need to upgrade your account.");
            } else if (game_level.equals("3")) {
                logout_title.setText("In order to access medium and expert level, \nyou need to upgrade your account.");
            } else {
                logout_title.setText("In order to access medium, expert and genius level, \nyou need to upgrade your account.");
            }
            title.setText("Do you wish to upgrade your account now?");
        }
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedpreferences.getString("withoutregister", "").equals("1")) {
                    startActivity(new Intent(NeLiteHomeActivity.this, FirstTimeRegisterActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    startActivity(new Intent(NeLiteHomeActivity.this, BuyGameActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        });
        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * Tells the server the user is leaving. The reply is only logged, so callers clear local data
     * without waiting for it.
     */
    public void LogoutApi() {
        Map<String, String> params = new HashMap<>();
        params.put("id", sharedpreferences.getString("user_id", ""));
        Log.v("id", "id" + sharedpreferences.getString("user_id", ""));
        apiInterface.logoutApi(params).enqueue(new Callback<ResponseSucess>() {
            @Override
            public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                try {
                    Log.v("Response-logout", "response" + response.body().getStatus());
                    int status = response.body().getStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseSucess> call, Throwable t) {
                Log.v("Response100", "response" + t.getMessage());
            }
        });
    }

    // Gives a new guest its free hints, then loads the guest's profile
    public void firstTimeHint(String user_id) {
        // Records 5 hints as a free transaction with length "0" and source "android" for the id
        // just registered.
        RequestBody userid = RequestBody.create(MediaType.parse("text/plain"), user_id);
        RequestBody hints = RequestBody.create(MediaType.parse("text/plain"), "5");
        RequestBody length = RequestBody.create(MediaType.parse("text/plain"), "0");
        RequestBody transaction = RequestBody.create(MediaType.parse("text/plain"), "free");
        RequestBody source = RequestBody.create(MediaType.parse("text/plain"), "android");
        RequestBody comment = RequestBody.create(MediaType.parse("text/plain"), "5 Free hint for first time register");
        apiInterface.BuyHint(userid, hints, length, transaction, source, comment).enqueue(new Callback<BuyHint>() {
            @Override
            public void onResponse(Call<BuyHint> call, Response<BuyHint> response) {
                // guestprofile runs whether the hint grant succeeds or fails, so the new guest's
                // profile always loads.
                guestprofile.run();
            }

            @Override
            public void onFailure(Call<BuyHint> call, Throwable t) {
                guestprofile.run();
            }
        });
    }

    /**
     * Shows a server notice in a non-cancelable dialog whose only control is the close icon.
     */
    public void userInfo(final String link, final String id) {
        try {
            final Dialog dialog = new Dialog(NeLiteHomeActivity.this);
            dialog.setContentView(R.layout.user_info);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WebView webView = dialog.findViewById(R.id.webView);
            // The page address is the link from the notice reply with ".html" appended.
            webView.loadUrl(link + ".html");
            ImageView cross = dialog.findViewById(R.id.setting);
            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", sharedpreferences.getString("user_id", ""));
                    params.put("status", "1");
                    params.put("id", id.toString());
                    // Closing reports the notice id as seen with status "1". Only after the server
                    // replies does it reopen this activity with CLEAR_TASK and CLEAR_TOP and
                    // dismiss the dialog; if the request fails, the dialog stays open.
                    apiInterface.notificationClocs(params).enqueue(new Callback<ResponseSucess>() {
                        @Override
                        public void onResponse(Call<ResponseSucess> call, Response<ResponseSucess> response) {
                            try {
                                startActivity(new Intent(NeLiteHomeActivity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseSucess> call, Throwable t) {
                        }
                    });
                }
            });
            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog for a blocked account: it cannot be cancelled and no code here dismisses it, so its
     * only action is opening SupportkActivity on top.
     */
    public void blockAccount() {
        try {
            final Dialog dialog = new Dialog(NeLiteHomeActivity.this);
            dialog.setContentView(R.layout.block_user);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Button support = dialog.findViewById(R.id.support);
            support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NeLiteHomeActivity.this, SupportkActivity.class));
                }
            });
            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First-time rules popup for easy level, opened once automatically and again from the
     * firstimepop button.
     */
    public void firsttimepop() {
        try {
            final Dialog dialog = new Dialog(NeLiteHomeActivity.this);
            dialog.setContentView(R.layout.first_time_pop_layout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Button button = dialog.findViewById(R.id.close);
            TextView bottom_message = dialog.findViewById(R.id.bottom_message);
            // Html.fromHtml turns the b, u and br tags into bold text, underlined text and line
            // breaks in these two TextViews.
            bottom_message.setText(Html.fromHtml("<b>Note</b>: Words must be more than three letters long"));
            TextView letterend = dialog.findViewById(R.id.firstbelowred);
            letterend.setText(Html.fromHtml("Play letters trying to make <br>the computer play <br>a letter that <u>ENDS</u> a word."));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing sets the firstimepop button back to green, undoing the red set when
                    // the popup was opened by hand.
                    dialog.dismiss();
                    firstimepop.setBackgroundColor(getResources().getColor(R.color.dark_green));
                }
            });
            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the given view as an image file and passes it to shareScreenShot; an IOException is
     * only printed, and nothing is shared then.
     */
    private void takeScreenShot(View view) {
        // The timestamp gives each file its own name down to the second; two shots in the same
        // second write to the same file.
        CharSequence date = DateFormat.format("MM-dd-yyyy_hh:mm:ss", new Date());
        try {
            File mainDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "FilShare");
            if (!mainDir.exists()) {
                // mkdir creates only the FilShare folder itself, inside the app's external
                // Pictures folder returned by getExternalFilesDir.
                mainDir.mkdir();
            }

            String path = mainDir + "/TrendOceans-" + date + ".jpeg";
            // The drawing cache is switched on only for the capture and switched off again right
            // after.
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            File imageFile = new File(path);

            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            int quality = 90;
            // PNG compression is lossless and ignores the quality value of 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            shareScreenShot(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * FileProvider turns the file into a content URI under this authority, which must match a
     * provider the app declares; getUriForFile throws IllegalArgumentException when the file lies
     * outside that provider's configured paths.
     */
    private void shareScreenShot(File imageFile) {
        Uri uri = FileProvider.getUriForFile(this, "com.brinolio.brinolio.provider", imageFile);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "Hi\n\n" +
                "This is a screen shot from a game I am playing against artificial intelligence in the amazing word game app called NE-Lite (version of the Never Ending Game for solo play).  You play for points and get ranked by age (Under 11, Under 15, Under 18 and All Ages) and locality (your county/state or province), Nationally (your country) and Internationally (worldwide).  You also come across wonderful words that you have never seen before along with their meanings and the ones you don't know are stored for you in your own vocabulary centre to study at your leisure.\n\n" +
                "Watch these fun \"How to Play\" videos and meet the founder of the game first at\n" +
                "https://youtube.com/playlist?list=PLAYLIST_ID_PLACEHOLDER\n\n" +
                "Then download it from:    \n" +
                "GOOGLE PLAY STORE: https://play.google.com/store/apps/details?id=com.brinolio.brinolio\n\n" +
                "APPLE APP STORE : https://itunes.apple.com/us/app/apple-store/idAPP_ID_PLACEHOLDER?mt=8\n\n" +
                "OR PLAY IT ON YOUR LAPTOP OR PC at : https://play-online.example/");
        // The image travels as EXTRA_STREAM together with the same invite text used by
        // invite_icon.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            startActivity(Intent.createChooser(intent, "Share With"));
        } catch (ActivityNotFoundException e) {
            // When no installed app accepts the share, a short toast appears instead of the
            // chooser.
            Toast.makeText(NeLiteHomeActivity.this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Background lookup of the newest store version: doInBackground fetches the app's Play Store
     * page with Jsoup, and onPostExecute compares the result with currentVersion on the main
     * thread.
     */
    class GetVersionCode extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... voids) {

            String newVersion = null;
            try {
                // The request times out after 30,000 ms and is sent with a desktop browser user
                // agent and a referrer.
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {
                    // For each element whose own text contains "Current Version", every sibling's
                    // text overwrites newVersion, so the last sibling of the last match wins; with
                    // no match the result stays null.
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An IOException, a timeout included, also ends in null, and onPostExecute then shows
            // nothing.
            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);

            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                // Versions are compared as floats: installed "1.2" and store "1.3" give 1.2 < 1.3
                // and the prompt appears, while an equal or higher installed version shows
                // nothing.
                if (Float.valueOf(currentVersion) < Float.valueOf(onlineVersion)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(NeLiteHomeActivity.this);
                    builder.setTitle("Please update NE-lite app");
                    builder.setMessage("This app version is no longer supported. Please update your app from the Play Store.");
                    builder.setPositiveButton("UPDATE NOW", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final String appPackageName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    });
                    // setCancelable(false) keeps back presses and outside taps from closing the
                    // prompt, so the update button is its only control.
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        }
    }

}
