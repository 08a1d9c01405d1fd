/*
 * Drives the result screen and the home screen's lists through Robolectric and checks what they
 * show. Each test first puts data on GameServer, either through the app's own Retrofit routes
 * (`player`, `match`, `won`) or by backing out of a result screen. It then opens a list from a
 * home button and reads the rows the RecyclerView has laid out. Scores are compared as the strings
 * the screens print. Names are tagged with the device's random ANDROID_ID prefix, so each test can
 * pick out its own players among everyone else's.
 */
package com.brinolio.brinolio;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinolio.brinolio.result.ResultInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result screen's lists, each opened from its home button, and sharing a result. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** A player signed up as the register screen does it (neUserwithoutimage), born `age` years ago. */
    private static String player(String name, int age) throws Exception {
        // The birth date is `LocalDate.now().minusYears(age)` in ISO form, e.g. age 9 gives
        // today's month and day nine years back, so the player is exactly `age` today. The
        // returned id is the server's numeric id turned into text.
        return Play.api().neUserwithoutimage(Play.part(name), Play.part(name + "@example.com"), Play.part(""), Play.part(name), Play.part("secret1"),
                Play.part(""), Play.part(""), Play.part(""), Play.part(""), Play.part(""), Play.part(""), Play.part(""),
                Play.part(LocalDate.now().minusYears(age).toString()), Play.part(""), Play.part("android"))
                .execute().body().getData().getId().toString();
    }

    /** A match opened as playGame opens one (computerstart); answers its match id. */
    private static String match(String user, String level, String length) throws Exception {
        // The keys are the ones `computerstart` reads from its map; a length of "0" is passed for
        // plain level tests and "10" where the monthly-winner totals need it.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user);
        map.put("level", level);
        map.put("length", length);
        // The match id is taken from `getUser1()`, the side the given user plays.
        return Play.api().computerstart(map).execute().body().getUser1().getMatchId();
    }

    /** Rounds 1..n won, recorded as the result screen records them (roundSucess). */
    private static void won(String match, int n) throws Exception {
        // Rounds are numbered from 1 for each match, so calling `won` on a new match starts again
        // at round 1. Each call is executed synchronously, so the rounds are stored before the
        // next line runs.
        for (int round = 1; round <= n; round++) {
            Play.api().roundSucess(Play.part(match), Play.part(String.valueOf(round)), Play.part("1"), Play.part(""), Play.part("12:00:00")).execute();
        }
    }

    /** The result screen as a game opens it after a round. */
    private static Activity result(String result, String level, String match, int round, String word, String typed) {
        // `id` and `match_id` both carry the match, and `length` is fixed at "0"; `round` goes as
        // a string because the screen reads every extra as text.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ResultInfoActivity.class)
                .putExtra("word", word).putExtra("lastenterchar", typed).putExtra("result", result)
                .putExtra("round", String.valueOf(round)).putExtra("level", level).putExtra("length", "0")
                .putExtra("id", match).putExtra("match_id", match)
                .putExtra("statusmessage", "There is no word in the NE Games dictionary\nthat could be made from the letters")
                .putExtra("response", "A word that could have been made is");
        return Play.open(ResultInfoActivity.class, in);
    }

    /** The list a home button opens. */
    private static Activity list(Activity home, int button) {
        // `Play.click` settles the looper first, so the started screen's intent is already queued
        // when `Play.next` pops and opens it.
        Play.click(home, button);
        return Play.next(home);
    }

    /** The text of one column of the rows a list shows. */
    private static List<String> rows(Activity screen, int list, int column) {
        // Only children the RecyclerView has attached are read, not the adapter's items, so a list
        // longer than the laid-out area can return fewer rows than it holds.
        RecyclerView rv = screen.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each cell is trimmed because the comparisons below use bare numbers and names.
            out.add(((TextView) rv.getChildAt(i).findViewById(column)).getText().toString().trim());
        }
        return out;
    }

    private static String month(Date d) {
        // A short month name in the default locale, e.g. "2024-Mar" style; the history header and
        // the monthly-winners title are compared against it for the current date.
        return new SimpleDateFormat("yyyy-MMM").format(d);
    }

    @Test
    public void historyShowsMonthTotalsAndMatchesPerLevel() throws Exception {
        // `Play.userId()` is only filled once the home screen has opened, so the screen must open
        // before the first `match` call.
        Activity home = Play.open(NeLiteHomeActivity.class);
        String easy = match(Play.userId(), "1", "0");
        for (int round = 1; round <= 2; round++) { // back from the result screen records the round
            result("win", "1", easy, round, "house", "hous").onBackPressed();
            Play.settle();
        }
        // A second match at level 2 gives the medium tab one lost round, separate from the two
        // easy wins.
        String medium = match(Play.userId(), "2", "0");
        result("lost", "2", medium, 1, "zqx", "zqx").onBackPressed();
        Play.settle();

        Activity history = list(home, R.id.history);
        // Two easy rounds won give the month total "600", i.e. 300 points a won easy round, and
        // the other month header stays "0".
        assertEquals(month(new Date()), Play.text(history, R.id.first_month));
        assertEquals("600", Play.text(history, R.id.first_month_month));
        assertEquals("0", Play.text(history, R.id.two_month_month));
        // Both won rounds belong to one match, so the easy list holds a single row with the
        // match's total rather than one row per round.
        assertEquals(Arrays.asList("600"), rows(history, R.id.easylevel1, R.id.result));
        // Only the start of the date is checked, with a full month name, so the time part after it
        // can be anything.
        assertTrue(rows(history, R.id.easylevel1, R.id.date).get(0)
                .startsWith(new SimpleDateFormat("yyyy-MMMM-dd").format(new Date())));

        // The level tabs refill the same header and the same `easylevel1` list, so the medium and
        // expert checks read those ids again.
        Play.click(history, R.id.medium);
        // The single lost medium round gives "-91" both as the month total and as its one row.
        assertEquals("-91", Play.text(history, R.id.first_month_month));
        assertEquals(Arrays.asList("-91"), rows(history, R.id.easylevel1, R.id.result));
        Play.click(history, R.id.expert);
        assertEquals("0", Play.text(history, R.id.first_month_month));
        assertEquals(0, rows(history, R.id.easylevel1, R.id.result).size());
    }

    @Test
    public void historyFreesTheScreenWhenTheServerFails() {
        Activity home = Play.open(NeLiteHomeActivity.class);
        // Only the next call to `getLiteHistory_date` fails with 500; the check is that the
        // loading dialog is dismissed on that failure instead of staying up.
        GameServer.failNext("getLiteHistory_date", 500);
        list(home, R.id.history);
        assertFalse(Play.dialog().isShowing());
    }

    @Test
    public void rankingsOrderByPointsWithMonthTopAndNarrowByAgeAndName() throws Exception {
        Activity home = Play.open(NeLiteHomeActivity.class);
        // The first six hex digits of the ANDROID_ID are always there, because `Play.device` sets
        // the top bit of the random long and so always gives 16 digits.
        String tag = "rk" + Play.device().substring(0, 6);
        // Three easy wins give the 30-year-old 900 points and two give the 9-year-old 600, so the
        // adult must come first.
        won(match(player(tag + "adult", 30), "1", "0"), 3);
        won(match(player(tag + "young", 9), "1", "0"), 2);

        Activity ranking = list(home, R.id.ranking);
        List<String> points = rows(ranking, R.id.rec_11, R.id.level);
        // Other tests' players may also be listed, so only the order is checked: each row's points
        // must be at least the next row's, e.g. 900 then 600 passes and 600 then 900 fails.
        for (int i = 1; i < points.size(); i++) {
            assertTrue(points + "", Integer.parseInt(points.get(i - 1)) >= Integer.parseInt(points.get(i)));
        }
        // The top name is kept so that the month's top can be compared with it below.
        String first = rows(ranking, R.id.rec_11, R.id.result).get(0);

        Play.click(ranking, R.id.enterSearcByname);
        // Searching with an empty box only shows a toast and leaves the list unchanged.
        assertEquals("Please enter user name", ShadowToast.getTextOfLatestToast());
        Play.type(ranking, R.id.searchName, tag);
        Play.click(ranking, R.id.enterSearcByname);
        assertEquals(Arrays.asList(tag + "adult", tag + "young"), rows(ranking, R.id.rec_11, R.id.result));
        assertEquals(Arrays.asList("900", "600"), rows(ranking, R.id.rec_11, R.id.level));
        // `under11` narrows the current search by age, so only the 9-year-old remains of the two
        // tagged players.
        Play.click(ranking, R.id.under11);
        assertEquals(Arrays.asList(tag + "young"), rows(ranking, R.id.rec_11, R.id.result));

        Play.click(ranking, R.id.reacords); // every round is this month's: the month's top heads the list
        // All rounds fall in this month, so the month's leader is the same player as the overall
        // first row.
        assertEquals(first, Play.text(ranking, R.id.user_name));
        Play.click(ranking, R.id.under11);
        // The month record follows the age filter too, showing the 9-year-old's 600.
        assertEquals(tag + "young", Play.text(ranking, R.id.user_name));
        assertEquals("600 pts", Play.text(ranking, R.id.points_record));
    }

    @Test
    public void monthlyWinnersShowEachAgeGroupsTopPlayer() throws Exception {
        Activity home = Play.open(NeLiteHomeActivity.class);
        String tag = "mw" + Play.device().substring(0, 6);
        // Each age falls in a different group, and the index `i` also sets how many extra rounds
        // that player wins.
        int[] ages = {9, 13, 16, 40};
        // Older players score more, so each group has its own winner; more than other tests' players score.
        for (int i = 0; i < ages.length; i++) {
            // Every player plays two level-4 matches of length 10: ten rounds won in the first and
            // 3 + i in the second.
            String user = player(tag + ages[i], ages[i]);
            won(match(user, "4", "10"), 10);
            won(match(user, "4", "10"), 3 + i);
        }

        Activity winners = list(home, R.id.monthlywinners);
        RecyclerView months = winners.findViewById(R.id.monthlyrwinnersecycle);
        // The first child is the current month's card, checked by its title below.
        View now = months.getChildAt(0);
        assertEquals(month(new Date()), ((TextView) now.findViewById(R.id.title_level)).getText().toString());
        // `names` and `totals` line up with `ages` index by index: under 11, 15, 18 and all ages.
        int[] names = {R.id.username11, R.id.username15, R.id.username18, R.id.usernameallage};
        int[] totals = {R.id.points11, R.id.points15, R.id.points18, R.id.pointsallage};
        for (int i = 0; i < ages.length; i++) {
            assertEquals(tag + ages[i], ((TextView) now.findViewById(names[i])).getText().toString());
            // Each won round here counts 800, so the totals are 800 × (13 + i): age 9 has 13
            // rounds for 10400, and age 40 has 16 rounds for 12800.
            assertEquals(String.valueOf(800 * (13 + i)), ((TextView) now.findViewById(totals[i])).getText().toString());
        }
    }

    @Test
    public void vocabularyCentreListsLostWordsAndClears() throws Exception {
        Activity home = Play.open(NeLiteHomeActivity.class);
        // A lost round whose word is "tion" puts that word into the vocabulary centre, along with
        // the word and meaning the result screen showed.
        Activity lost = result("lost", "2", match(Play.userId(), "2", "0"), 1, "tion", "tion");
        String word = Play.text(lost, R.id.newword);
        String meaning = Play.text(lost, R.id.defination);
        assertTrue(word, word.contains("tion"));

        Activity vocab = list(home, R.id.vocabcenter);
        // The typed word is listed capitalised as "Tion", and the correct word is compared in
        // lower case.
        assertEquals(Arrays.asList("Tion"), rows(vocab, R.id.recyclerView, R.id.incorrect_word));
        assertEquals(word, rows(vocab, R.id.recyclerView, R.id.correct_word).get(0).toLowerCase());
        assertEquals(Arrays.asList(meaning), rows(vocab, R.id.recyclerView, R.id.word_meaning));

        // Clearing goes through two dialogs: the request dialog's submit button, then the
        // SweetAlert confirm, and only then the success dialog.
        Play.click(vocab, R.id.requesttoclear);
        Play.click(Play.dialog(), R.id.submit);
        Play.click(Play.dialog(), cn.pedant.SweetAlert.R.id.confirm_button);
        SweetAlertDialog done = (SweetAlertDialog) Play.dialog();
        assertEquals("Your vocabulary centre has been cleared.", done.getTitleText());
        // Confirming the success dialog starts a new screen. The list is then reopened from that
        // screen, since the old one still holds the cleared rows.
        Play.click(done, cn.pedant.SweetAlert.R.id.confirm_button);
        Activity again = list(Play.next(vocab), R.id.vocabcenter);
        assertEquals(0, rows(again, R.id.recyclerView, R.id.correct_word).size());
    }

    @Test
    public void shareSendsTheScreenThroughTheFileProvider() throws Exception {
        Play.open(NeLiteHomeActivity.class);
        Activity won = result("win", "1", match(Play.userId(), "1", "0"), 1, "house", "hous");
        Play.click(won, R.id.share);
        // The share button starts a chooser that wraps the real ACTION_SEND intent, so the send
        // intent is read from `EXTRA_INTENT`.
        Intent chooser = shadowOf(won).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must come from the app's FileProvider authority, so the image goes out as a
        // content URI, not as a file path.
        assertEquals("com.brinolio.brinolio.provider", uri.getAuthority());
        // Querying the URI through the resolver shows the provider can find the file. A size above
        // zero shows the screen image was written before sharing.
        try (Cursor file = won.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertTrue(file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0);
        }
    }
}
