/*
 * Robolectric tests drive the home screen and the screens around it (login, tutorial pages, info
 * screens, the music service and the push handler) against a test GameServer, mostly through the
 * Play helper, which opens activities, types, clicks and follows the intents they start. Most
 * tests begin with guestHome, which opens home as a new guest, or with register followed by login,
 * which creates a fresh account through the API and then signs in through the login screen. Server
 * and prefs state set up by one step is read by later ones, so order matters: anything pushed
 * through Play.api() must happen before login for home to show it. The dialog helpers scan
 * Robolectric's list of shown dialogs instead of keeping references, so they find dialogs opened
 * anywhere in the test.
 */
package com.brinolio.brinolio;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.brinolio.brinolio.FirebaseNotiification.FirebaseNotificationClass;
import com.brinolio.brinolio.Model.ResponseSucess;
import com.brinolio.brinolio.game.BackgroundSoundService;
import com.brinolio.brinolio.game.EasyActivity;
import com.brinolio.brinolio.gamebuy.BuyGameActivity;
import com.brinolio.brinolio.gamebuy.FirstTimeRegisterActivity;
import com.brinolio.brinolio.model.Profile;
import com.brinolio.brinolio.newintro.NewIntroActivity;
import com.brinolio.brinolio.other.DictionaryHelpActivity;
import com.brinolio.brinolio.other.MonthlyCompetionActivity;
import com.brinolio.brinolio.other.PointInfoActivity;
import com.brinolio.brinolio.other.VocabuaryCenterActivity;
import com.brinolio.brinolio.useraction.LoginActivity;
import com.google.firebase.messaging.RemoteMessage;

import server.GameServer;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test makes its own guest or registered user, so tests never rely on an account made by
 * another.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Home for a new guest, once its account is made and its profile shown. */
    private static Activity guestHome() {
        // Settling twice rather than once also lets work queued during the first round finish
        // before the activity is returned and its views are asserted.
        Activity home = Play.open(NeLiteHomeActivity.class);
        Play.settle();
        Play.settle();
        return home;
    }

    /** A user registered through the server's route as the register screen calls it: {name, id}. */
    private static String[] register() throws Exception {
        // Masking with 0xffffffffL keeps only the low 32 bits, so the hex part is non-negative and
        // at most 8 characters; for example, a masked value of 0x1a2b3c4d gives "u1a2b3c4d". A
        // fresh name on each call keeps accounts from different tests or runs from colliding.
        String name = "u" + Long.toHexString(new Random().nextLong() & 0xffffffffL);
        // The parts are positional and must follow the API method's parameter order. login later
        // types name + "@mail.test" and "secret1", so the second and fifth parts here must stay in
        // step with it.
        ResponseSucess made = Play.api().neUserwithoutimage(Play.part(name), Play.part(name + "@mail.test"), Play.part(""), Play.part(name),
                Play.part("secret1"), Play.part("email"), Play.part(""), Play.part(""), Play.part(""), Play.part(""), Play.part(""), Play.part(""),
                Play.part("2000-01-01"), Play.part(""), Play.part("android")).execute().body();
        // If registration fails and the body or its data is null, this throws and the test fails
        // here instead of at a later assertion.
        return new String[]{name, made.getData().getId().toString()};
    }

    /** Logs the user in through the login screen, which opens home. */
    private static Activity login(String name) {
        Activity login = Play.open(LoginActivity.class);
        Play.type(login, R.id.email, name + "@mail.test");
        Play.type(login, R.id.password, "secret1");
        Play.click(login, R.id.login);
        // The activity that login starts is taken as home, so this depends on the login tap
        // starting exactly that screen.
        Activity home = Play.next(login);
        Play.settle();
        return home;
    }

    private static Profile profile() throws Exception {
        // The id comes from the prefs that login wrote; if it was never stored, the empty default
        // asks the server for no particular user.
        Map<String, String> id = new HashMap<>();
        id.put("id", Play.prefs().getString("user_id", ""));
        // Reading the server's profile lets assertions compare against values the server computes,
        // such as global rank, which depend on every account it holds.
        return Play.api().getProfile(id).execute().body();
    }

    private static boolean shown(Activity activity, int id) {
        // findViewById returns null when the id is not in the layout, so a wrong id throws here
        // instead of returning false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Dialog shownWith(int id) {
        // Later matches overwrite earlier ones, so the most recently shown dialog that is still
        // open and contains the view wins; the result is null when none is open.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                found = d;
            }
        }
        return found;
    }

    private static boolean progressShown(Activity activity) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The dialog's context is a wrapper around the activity, so its base context is
            // compared; this counts only that activity's SweetAlert progress spinners and ignores
            // progress dialogs left open by other screens.
            if (d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == activity && d instanceof SweetAlertDialog
                    && ((SweetAlertDialog) d).getAlertType() == SweetAlertDialog.PROGRESS_TYPE) {
                return true;
            }
        }
        return false;
    }

    private static int colour(Activity activity, int id) {
        // This assumes the view's background is a plain colour drawable; any other background
        // makes the cast throw.
        return ((android.graphics.drawable.ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void profilePanelShowsTheAccountAsTheServerHoldsIt() throws Exception {
        String[] user = register();
        // Town and state are suffixed with the user name so they are unique to this account.
        Play.api().updateProfile(Play.part(user[1]), Play.part(user[0]), Play.part(user[0]), Play.part(""), Play.part(""), Play.part("2000-01-01"),
                Play.part("France"), Play.part("Town" + user[0]), Play.part("State" + user[0]), null).execute();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 7x5 image is uploaded so the width check at the end proves home shows this picture and
        // not a default icon.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(7, 5, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        Play.api().updateProfileImage(Play.part(user[1]), MultipartBody.Part.createFormData("image", "me.png",
                RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))).execute();
        // Three hints are bought for the account so the hint count on home can be checked as "3".
        Play.api().BuyHint(Play.part(user[1]), Play.part("3"), Play.part("0"), Play.part("free"), Play.part("android"), Play.part("test")).execute();
        Map<String, String> start = new HashMap<>();
        start.put("user_id", user[1]);
        start.put("level", "1");
        // The match id from the computer game is needed to report a won round, which is what gives
        // the account the points asserted below.
        String match = Play.api().computerstart(start).execute().body().getUser1().getMatchId();
        Play.api().roundSucess(Play.part(match), Play.part("1"), Play.part("1"), Play.part(user[1]), Play.part("30")).execute();
        Activity home = login(user[0]);
        Profile p = profile();
        // Home shows the user name followed by the country in parentheses.
        assertEquals(user[0] + " (France)", Play.text(home, R.id.user_name));
        assertEquals("3", Play.text(home, R.id.hint));
        assertEquals("300", Play.text(home, R.id.totalpoint));
        assertEquals("300", Play.text(home, R.id.monthlyrecord));
        assertEquals("300", Play.text(home, R.id.currentmonth));
        // World rank depends on every account on the server, so it is checked against the server's
        // own value instead of a fixed number.
        assertEquals(p.getGlobalPostion().toString(), Play.text(home, R.id.worldwide_point));
        assertEquals("1", Play.text(home, R.id.nationally_point));
        assertEquals("1", Play.text(home, R.id.locally_point));
        assertEquals("Active", Play.text(home, R.id.account));
        assertEquals(7, ((BitmapDrawable) ((ImageView) home.findViewById(R.id.user_icon)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aSlowGuestSignUpStillShowsTheGuestsProfile() {
        // Delaying the next getDevice reply by 1500 ms makes the guest sign-up answer late. The
        // test then checks that home still fills in the guest's name, which is the first 8
        // characters of the device id, and the starting hint count of 5.
        GameServer.delayNext("getDevice", 1500);
        Activity home = guestHome();
        assertEquals(Play.device().substring(0, 8), Play.text(home, R.id.user_name));
        assertEquals("5", Play.text(home, R.id.hint));
    }

    @Test
    public void aGameThatCannotStartClosesItsProgressDialog() throws Exception {
        Activity guest = guestHome();
        // Blocking the guest on the server makes the play tap fail; the spinner must be gone and
        // the dialog containing the support view must be open.
        GameServer.block(Play.userId());
        Play.click(guest, R.id.play_game);
        assertTrue(!progressShown(guest) && shownWith(R.id.support) != null);
        String name = register()[0];
        Activity home = login(name);
        // routes and statuses are paired by index, so each pass fails the next call to one route
        // with one status. checkMatchPlayStatus is tried twice, with 500 and then with 0.
        String[] routes = {"checkMatchPlayStatus", "checkMatchPlayStatus", "userExit"};
        int[] statuses = {500, 0, 500};
        for (int i = 0; i < routes.length; i++) {
            GameServer.failNext(routes[i], statuses[i]);
            Play.click(home, R.id.play_game);
            // The message includes the route and status, so a failure shows which case left the
            // spinner open.
            assertTrue(routes[i] + " " + statuses[i], !progressShown(home));
            assertEquals("Please try again", ((SweetAlertDialog) Play.dialog()).getTitleText());
        }
        // A direct API login for the same account happens before the last tap; after it, play_game
        // moves on to the intro screen and leaves no spinner open.
        Play.api().neUserLogin(Play.part(name + "@mail.test"), Play.part("secret1"), Play.part("email"), Play.part(""), Play.part(""),
                Play.part("0b0b0b0b0b0b0b0b"), Play.part(""), Play.part(""), Play.part("android")).execute();
        Play.click(home, R.id.play_game);
        assertTrue(!progressShown(home));
        assertEquals(NeLiteIntroActivity.class.getName(), Play.nextName(home));
    }

    @Test
    public void easyIsFreeAndTheOtherLevelsAskAGuestToRegisterAndAUserToBuy() throws Exception {
        Activity home = guestHome();
        Play.click(home, R.id.play_game);
        // A guest's first play goes straight to the easy game with the level extra "1", and no
        // offer dialog is shown.
        Intent easy = shadowOf(home).getNextStartedActivity();
        assertEquals(EasyActivity.class.getName(), easy.getComponent().getClassName());
        assertEquals("1", easy.getStringExtra("level"));
        Map<String, String> me = new HashMap<>();
        me.put("user_id", Play.prefs().getString("user_id", ""));
        // The server's play status for this user is checked right after the easy game is started.
        assertEquals(1, Play.api().checkMatchPlayStatus(me).execute().body().getPlayStatus().intValue());
        int[] levels = {R.id.medium, R.id.expert, R.id.genius};
        // Each paid level is highlighted in yellow_lite when tapped. For a guest, play then offers
        // a free account, and accepting it opens FirstTimeRegisterActivity.
        for (int level : levels) {
            Play.click(home, level);
            assertEquals(home.getColor(R.color.yellow_lite), colour(home, level));
            Play.click(home, R.id.play_game);
            Dialog offer = Play.dialog();
            assertTrue(Play.text(offer, R.id.title), Play.text(offer, R.id.title).contains("create a free account"));
            Play.click(offer, R.id.yes);
            assertEquals(FirstTimeRegisterActivity.class.getName(), Play.nextName(home));
        }
        // A registered user on a paid level is offered an upgrade instead, and accepting it opens
        // BuyGameActivity.
        Activity user = login(register()[0]);
        Play.click(user, R.id.expert);
        Play.click(user, R.id.play_game);
        assertTrue(Play.text(Play.dialog(), R.id.title).contains("upgrade your account"));
        Play.click(Play.dialog(), R.id.yes);
        assertEquals(BuyGameActivity.class.getName(), Play.nextName(user));
    }

    @Test
    public void infoDialogPlaysTheLevelAndTheGeniusSheetTakesALength() {
        Activity home = guestHome();
        // With no level tapped, the info dialog describes the default level and its play button
        // starts the easy game.
        Play.click(home, R.id.infogame);
        Dialog info = Play.dialog();
        assertEquals("By playing letters only after", Play.text(info, R.id.top_message));
        Play.click(info, R.id.play_game);
        assertEquals(EasyActivity.class.getName(), Play.nextName(home));
        Play.click(home, R.id.genius);
        Play.click(home, R.id.infogame);
        // For genius the info button first asks for a word length; choosing nine changes the
        // message to match, and play still asks a guest to register.
        Play.click(Play.dialog(), R.id.nine);
        info = Play.dialog();
        assertTrue(Play.text(info, R.id.top_message).contains("getting 9 letters"));
        Play.click(info, R.id.play_game);
        assertTrue(Play.text(Play.dialog(), R.id.title).contains("create a free account"));
    }

    @Test
    public void levelPrefsGateEasyAsTheServersListSays() {
        Activity home = guestHome();
        // Setting the level1 pref to "0" sends a guest tapping play to the login screen instead of
        // the easy game.
        Play.prefs().edit().putString("level1", "0").apply();
        Play.click(home, R.id.play_game);
        assertEquals(LoginActivity.class.getName(), Play.nextName(home));
    }

    @Test
    public void settingsStoreTheTogglesAndMusicStartsAndStopsTheService() {
        Activity home = guestHome();
        Play.click(home, R.id.setting);
        Dialog settings = Play.dialog();
        // Each toggle writes its state into prefs as the string "1" or "0", and those prefs are
        // what the dialog reads when it is opened again.
        Play.click(settings, R.id.soundoff);
        assertEquals("1", Play.prefs().getString("background", ""));
        Play.click(settings, R.id.notificationon);
        assertEquals("1", Play.prefs().getString("setting_onoff", ""));
        // Tapping the musicoff view stores "1" and starts the music service; tapping musicon
        // stores "0" and stops it.
        Play.click(settings, R.id.musicoff);
        assertEquals("1", Play.prefs().getString("background_music", ""));
        assertEquals(BackgroundSoundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        Play.click(settings, R.id.musicon);
        assertEquals("0", Play.prefs().getString("background_music", ""));
        assertEquals(BackgroundSoundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        Play.click(settings, R.id.setting);
        assertTrue(!settings.isShowing());
        Play.click(home, R.id.setting);
        settings = Play.dialog();
        // After reopening, the dialog shows soundon, notificationoff and musicoff, matching the
        // state saved by the taps above.
        assertTrue(settings.findViewById(R.id.soundon).isShown() && settings.findViewById(R.id.notificationoff).isShown()
                && settings.findViewById(R.id.musicoff).isShown() && !settings.findViewById(R.id.musicon).isShown());
    }

    @Test
    public void theMusicServicePlaysItsTrackUntilStopped() {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow player needs media info registered for the raw track's resource URI before it
        // can prepare and play it; the 60000 ms duration is given for that URI.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.background_music), new ShadowMediaPlayer.MediaInfo(60000, 0));
        android.media.MediaPlayer[] made = new android.media.MediaPlayer[1];
        // The create listener captures the player the service builds, since the service does not
        // expose it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made[0] = player);
        org.robolectric.android.controller.ServiceController<BackgroundSoundService> service =
                Robolectric.buildService(BackgroundSoundService.class).create().startCommand(0, 1);
        android.media.MediaPlayer player = made[0];
        assertEquals(R.raw.background_music, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        service.destroy();
        // END is the state a released player reaches, so destroying the service releases its
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void shareSendsTheScreenshotThroughTheFileProviderAndInviteAndBannerOpenTheirLinks() throws Exception {
        Activity home = guestHome();
        Play.click(home, R.id.share_icon);
        // Share goes through a chooser, so the real send intent is taken from the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.brinolio.brinolio.provider", uri.getAuthority());
        // The screenshot is written to a FilShare folder under the app's external Pictures
        // directory; there must be exactly one non-empty file, and the shared URI must be that
        // file's FileProvider URI.
        File[] shots = new File(home.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "FilShare").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);
        assertEquals(androidx.core.content.FileProvider.getUriForFile(home, uri.getAuthority(), shots[0]), uri);
        // Invite also goes through a chooser and sends plain text that links to the app's store
        // page.
        Play.click(home, R.id.invite_icon);
        send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.brinolio.brinolio"));
        // The banner opens a fixed link in a view intent.
        Play.click(home, R.id.bannerclick);
        assertEquals(Uri.parse("https://shop.example/products/3"), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void noticePopupShowsItsPageAndOnceClosedDoesNotComeBack() throws Exception {
        guestHome();
        // A second home opened after the guest has been set up shows the notice popup, whose web
        // view loads a page from the test server.
        Activity home = Play.open(NeLiteHomeActivity.class);
        Dialog notice = Play.dialog();
        String page = shadowOf((WebView) notice.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(GameServer.start()));
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Welcome"));
        }
        // After the notice is closed, the next home screen must not open a new notice, so the last
        // dialog shown is still the closed one.
        Play.click(notice, R.id.setting);
        assertTrue(!notice.isShowing());
        Activity again = Play.next(home);
        assertEquals(NeLiteHomeActivity.class, again.getClass());
        assertTrue(Play.dialog() == notice);
    }

    @Test
    public void firstTimePopupOnceAfterLoginThenOnRequestAndTheOtherHomeControls() throws Exception {
        // The first-time popup opens on its own only once, after login. Reopening home does not
        // show it, but the firstimepop button shows it again, turning red while it is open and
        // dark green once it is closed.
        Activity home = login(register()[0]);
        Dialog first = shownWith(R.id.firstbelowred);
        assertTrue(Play.text(first, R.id.bottom_message).contains("Words must be more than three letters long"));
        Play.click(first, R.id.close);
        assertNull(shownWith(R.id.firstbelowred));
        Activity again = Play.open(NeLiteHomeActivity.class);
        assertNull(shownWith(R.id.firstbelowred));
        Play.click(again, R.id.firstimepop);
        assertEquals(again.getColor(R.color.red), colour(again, R.id.firstimepop));
        Play.click(shownWith(R.id.firstbelowred), R.id.close);
        assertEquals(again.getColor(R.color.dark_green), colour(again, R.id.firstimepop));
        Play.click(again, R.id.forgroup);
        Play.click(Play.dialog(), R.id.close);
        assertTrue(!Play.dialog().isShowing());
        // The user icon opens the top toolbar with the profile panel; cart_header swaps the
        // profile panel for the cart, and tapping the toolbar hides it.
        Play.click(again, R.id.user_icon);
        assertTrue(shown(again, R.id.top_toolbar_layout) && shown(again, R.id.profile) && !shown(again, R.id.cart));
        Play.click(again, R.id.cart_header);
        assertTrue(shown(again, R.id.cart) && !shown(again, R.id.profile));
        Play.click(again, R.id.top_toolbar_layout);
        assertTrue(!shown(again, R.id.top_toolbar_layout));
        // The aim-of-game link opens the tutorial and finishes home.
        Play.click(again, R.id.click_aimofgame);
        assertEquals(NewIntroActivity.class.getName(), Play.nextName(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void tutorialLeadsThroughItsPagesToHomeAndSkipLeavesAnyPage() {
        Activity page = Play.open(NewIntroActivity.class);
        // taps and pages are paired by index: each tap must finish the current page and open the
        // next one, and the last tap returns to home.
        int[] taps = {R.id.next, R.id.next, R.id.tvr, R.id.tvplay, R.id.tvp, R.id.next, R.id.tvi, R.id.tvplay,
                R.id.next, R.id.next};
        String[] pages = {"Intro2Activity", "Intro3Activity", "Intro4Activity", "Intro5Activity", "Intro6Activity",
                "Intro7Activity", "Intro8Activity", "Intro9Activity", "Into10Activity", "NeLiteHomeActivity"};
        for (int i = 0; i < taps.length; i++) {
            Play.click(page, taps[i]);
            assertTrue(page.isFinishing());
            page = Play.next(page);
            assertEquals(pages[i], page.getClass().getSimpleName());
        }
        // Skip is tried from a page in the middle and leads straight to home.
        Activity intro = Play.open(com.brinolio.brinolio.newintro.Intro5Activity.class);
        Play.click(intro, R.id.skip);
        assertEquals(NeLiteHomeActivity.class.getName(), Play.nextName(intro));
    }

    @Test
    public void staticScreensOpenSettingsAndExitHome() {
        Activity home = guestHome();
        Play.click(home, R.id.monthlycompetition);
        Activity monthly = Play.next(home);
        Play.click(home, R.id.point);
        // Monthly competition and points info are reached from home's buttons, while the
        // dictionary and vocabulary screens are opened directly.
        Activity[] screens = {monthly, Play.next(home), Play.open(DictionaryHelpActivity.class),
                Play.open(VocabuaryCenterActivity.class)};
        assertEquals(MonthlyCompetionActivity.class, screens[0].getClass());
        assertEquals(PointInfoActivity.class, screens[1].getClass());
        for (Activity screen : screens) {
            Play.click(screen, R.id.setting);
            Dialog settings = Play.dialog();
            Play.click(settings, R.id.musicoff);
            assertEquals("1", Play.prefs().getString("background_music", ""));
            // Music is switched back on so the next screen in the loop starts from the same prefs.
            Play.click(settings, R.id.musicon);
            Play.click(settings, R.id.setting);
            assertTrue(!settings.isShowing());
            Play.click(screen, R.id.exit);
            assertEquals(NeLiteHomeActivity.class.getName(), Play.nextName(screen));
        }
    }

    @Test
    public void pushMessageShowsANotificationThatOpensHomeAndADataOnlyOneIsPassedOver() throws Exception {
        FirebaseNotificationClass service = Robolectric.buildService(FirebaseNotificationClass.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message built without a notification part must not post anything.
        service.onMessageReceived(new RemoteMessage()); // data only: no notification part
        assertEquals(0, shadowOf(manager).size());
        service.onMessageReceived(new RemoteMessage("Monthly winners", "See who won this month"));
        // A message with a title and body is posted as notification id 1 on a channel that exists,
        // and its content intent opens home.
        Notification shown = shadowOf(manager).getNotification(1);
        assertNotNull(shown);
        assertEquals("Monthly winners", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("See who won this month", shown.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NeLiteHomeActivity.class.getName(), opened.getComponent().getClassName());
    }
}
