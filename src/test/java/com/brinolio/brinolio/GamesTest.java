/*
 * Tests the four game levels as a player meets them, built on the Games helpers and their
 * dictionary: how the computer extends the letters at each level, the Genius challenge, hints,
 * time-outs, sound and the back dialog. A second group controls timing. GameServer can fail or
 * delay the next request on a route, while answer, playUntilAnswered and untilKeyboard alternate
 * between waiting for real OkHttp calls and idling the paused main looper. This lets a test place
 * a failure or delay on one chosen request within a turn. The challenge helper opens
 * ChallangeGeniusActivity straight from an intent, so its countdown and check button can be tested
 * without playing a Genius round.
 */
package com.brinolio.brinolio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.database.DBDatabaseHelper;
import com.brinolio.brinolio.game.ChallangeGeniusActivity;
import com.brinolio.brinolio.game.EasyActivity;
import com.brinolio.brinolio.model.Dbheadername;
import com.brinolio.brinolio.result.ResultInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.GameServer;

import static com.brinolio.brinolio.Games.*;
import static com.brinolio.brinolio.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /** What is left of word once the letters are taken out, or null when it lacks one. */
    private static String rest(String word, String letters) {
        StringBuilder left = new StringBuilder(word);
        for (char c : letters.toCharArray()) {
            // Each letter removes one occurrence, so repeated letters count: rest("cable", "ca")
            // is "ble", and rest("cable", "cc") is null because no second c is found.
            int i = left.indexOf(String.valueOf(c));
            if (i < 0) {
                return null;
            }
            left.deleteCharAt(i);
        }
        return left.toString();
    }

    private static String holding(String letters, int n) {
        // Words are tried in alphabetical order, so the same letters always give the same first
        // n-letter word that holds them.
        for (String w : words()) {
            if (w.length() == n && rest(w, letters) != null) {
                return w;
            }
        }
        throw new AssertionError("No word of " + n + " letters holds " + letters);
    }

    @Test
    public void playButtonStartsEasyWithTheMatch() {
        Activity easy = start("1", "0");
        Intent in = easy.getIntent();
        // Round, level and length are joined so one assertion reports all three; a new Easy match
        // is round 1, level 1, length 0.
        assertEquals("1 1 0", in.getStringExtra("round") + " " + in.getStringExtra("level") + " " + in.getStringExtra("length"));
        // In a new match the id and match_id extras carry the same value.
        assertEquals(in.getStringExtra("id"), in.getStringExtra("match_id"));
        assertEquals("Game: 1", text(easy, R.id.game_round));
        assertEquals("Hints: 5", text(easy, R.id.tvhint));
        assertTrue("ABCDEFGHILMNOPRSTUV".contains(text(easy, R.id.entertext)));
    }

    @Test
    public void easyComputerAppendsTheNextLetterOfAWord() {
        Activity easy = start("1", "0");
        // The second letter comes from the first dictionary word after the shown letter, so the
        // two letters always begin a real word and the computer has a move.
        String two = shown(easy) + after(shown(easy)).first().charAt(1);
        letter(easy, two.charAt(1));
        play(easy);
        assertEquals(3, shown(easy).length());
        assertTrue(shown(easy).startsWith(two));
        // The three letters must still lead on to some longer word.
        assertFalse(after(shown(easy)).isEmpty());
        assertEquals(View.VISIBLE, easy.findViewById(R.id.keyboard_layout).getVisibility());
    }

    @Test
    public void mediumComputerAddsAtEitherEnd() {
        Activity medium = start("2", "0");
        String s = shown(medium);
        // The chosen word holds s after its first position, so at least one letter stands before
        // s, and that letter is played in front.
        String w = words().stream().filter(x -> x.indexOf(s) > 0).findFirst().get();
        String two = w.charAt(w.indexOf(s) - 1) + s;
        // After onebyone the typed letter goes before s, as the next assertion checks.
        click(medium, R.id.onebyone);
        letter(medium, two.charAt(0));
        assertEquals(two, shown(medium));
        play(medium);
        assertEquals(3, shown(medium).length());
        assertTrue(shown(medium).startsWith(two) || shown(medium).endsWith(two));
    }

    @Test
    public void expertLettersGoAnywhereInOrder() {
        Activity expert = start("3", "0");
        String two = shown(expert) + after(shown(expert)).first().charAt(1);
        letter(expert, two.charAt(1));
        play(expert);
        String three = shown(expert);
        // Any letters may stand around and between the two, as long as they stay in order. With
        // "ca" the computer may make "xca", "cxa" or "cax", and the length check rules out
        // anything longer.
        assertTrue(three, three.matches("\\w*" + two.charAt(0) + "\\w*" + two.charAt(1) + "\\w*") && three.length() == 3);
        // two steps left of the end: the letter goes in after the second
        click(expert, R.id.left_center);
        click(expert, R.id.left_center);
        letter(expert, 'e');
        // With three letters "abc", this must show "abec".
        assertEquals(three.substring(0, 2) + "e" + three.charAt(2), shown(expert));
    }

    @Test
    public void geniusBuildsTheLettersThenChallengesForAWordOfThem() {
        Activity genius = start("4", "8");
        assertEquals("(with 8 letters)", text(genius, R.id.wordlength));
        // At most six turns, or until a screen starts. Each turn plays a letter from an 8-letter
        // word that holds the current letters, so a full word stays reachable.
        for (int turn = 0; turn < 6 && !ended(genius); turn++) {
            String letters = shown(genius);
            char next = rest(holding(letters, 8), letters).charAt(0);
            letter(genius, next);
            play(genius);
            if (turn == 0) {
                assertEquals(3, shown(genius).length());
                // After the first turn, rest is non-null only if all three letters played so far
                // are among the shown ones, in whatever order the computer placed them.
                assertNotNull(rest(shown(genius), letters + next));
            }
        }
        Activity challenge = next(genius);
        assertTrue(challenge instanceof ChallangeGeniusActivity);
        String letters = text(challenge, R.id.computerword).toLowerCase();
        assertEquals(8, letters.length());
        // The challenge's intro dialog must be closed before its keys are typed.
        click(dialog(), R.id.ok);
        for (char c : holding(letters, 8).toCharArray()) {
            letter(challenge, c);
        }
        click(challenge, R.id.tvCheck);
        Activity result = next(challenge);
        // Completing the 8-letter word in the challenge is expected to score 600 points.
        assertEquals("You won 600 pts", text(result, R.id.points));
        assertEquals("You completed the word", text(result, R.id.status_message));
    }

    @Test
    public void timeOutEndsTheRoundAsLost() {
        Activity easy = start("1", "0");
        // 60 s of main-looper time with no move ends the Easy round, and the result's newword
        // still begins with the unchanged letters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Activity result = next(easy);
        assertEquals("Time Out!", text(result, R.id.status_message));
        assertTrue(text(result, R.id.newword).startsWith(shown(easy)));
    }

    @Test
    public void hintSpendsOneAndShowsAWordThatFits() {
        Activity easy = start("1", "0");
        click(easy, R.id.tvhint);
        Dialog hint = dialog();
        assertTrue(text(hint, R.id.showword).startsWith(shown(easy)));
        assertEquals("Hint Used", text(easy, R.id.tvhint));
        click(hint, R.id.ok);
        click(easy, R.id.tvhint);
        // A second tap in the same round brings no new dialog; the latest dialog is still the
        // first hint.
        assertSame(hint, dialog());
        // Home, opened again, shows 4, one fewer than the 5 a guest starts with.
        assertEquals("4", text(open(NeLiteHomeActivity.class), R.id.hint));
    }

    @Test
    public void noHintsLeftIsRefused() throws Exception {
        Activity easy = start("1", "0");
        // The five hints are spent straight through the API with the stored user id, bypassing the
        // game screen, so the next match starts with none.
        ApiInterface api = ApiClient.getPostService().create(ApiInterface.class);
        String user = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("user_id", "");
        for (int i = 0; i < 5; i++) {
            api.UserHint(Collections.singletonMap("user_id", user)).execute();
        }
        easy.onBackPressed();
        click(dialog(), R.id.yes);
        // Leaving through the back dialog and pressing play on home starts a new match, which
        // reads the spent count.
        Activity again = easy(next(easy));
        assertEquals("Hints: 0", text(again, R.id.tvhint));
        Dialog before = dialog();
        click(again, R.id.tvhint);
        // A tap with no hints left opens no dialog, so the latest shown dialog is unchanged.
        assertSame(before, dialog());
    }

    @Test
    public void cancelTakesTheLetterBack() {
        Activity easy = start("1", "0");
        String s = shown(easy);
        letter(easy, 'e');
        assertEquals(s + "e", shown(easy));
        // While a letter waits to be played the keyboard is hidden; cancel removes the letter and
        // shows the keyboard again.
        assertEquals(View.GONE, easy.findViewById(R.id.keyboard_layout).getVisibility());
        click(easy, R.id.cancel);
        assertEquals(s, shown(easy));
        assertEquals(View.VISIBLE, easy.findViewById(R.id.keyboard_layout).getVisibility());
    }

    @Test
    public void backDialogLeavesTheMatchForHome() {
        Activity easy = start("1", "0");
        easy.onBackPressed();
        assertEquals("Do you want to exit?", text(dialog(), R.id.logout_title));
        click(dialog(), R.id.no);
        // No keeps the match going and starts no screen.
        assertNull(nextName(easy));
        easy.onBackPressed();
        click(dialog(), R.id.yes);
        // the match is closed, so home starts a new one
        assertTrue(easy(next(easy)) instanceof EasyActivity);
    }

    @Test
    public void letterSoundPlaysWhenSoundIsOnWithoutHoldingTheScreen() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every MediaPlayer created; the list is cleared per level, so the
        // count below is per game.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The expected source is what GameServer.start() returns plus "sounds/m.mp3", and it must
        // equal the source the app gives its player.
        DataSource sound = DataSource.toDataSource(GameServer.start() + "sounds/m.mp3");
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(60000, 1000)); // a second to load
        // Each row is a level and a length in the form start() takes; only Genius needs a length.
        for (String[] level : new String[][]{{"1", "0"}, {"2", "0"}, {"3", "0"}, {"4", "8"}}) {
            players.clear();
            Activity game = start(level[0], level[1]);
            click(game, R.id.setting);
            // Opens settings, taps the sound button, then closes the dialog with its setting
            // button.
            click(dialog(), R.id.soundoff);
            click(dialog(), R.id.setting);
            long before = SystemClock.uptimeMillis();
            // tvm is the m key (letter() builds ids the same way), which matches the m.mp3 sound
            // expected.
            game.findViewById(R.id.tvm).performClick();
            assertTrue(level[0], SystemClock.uptimeMillis() - before < 1000); // the load is not spent on the screen's thread
            settle();
            // Exactly one player after settling, set to the m sound and in the STARTED state.
            assertEquals(1, players.size());
            assertEquals(sound, players.get(0).getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        }
    }

    @Test
    public void dictionaryHelperCopiesTheAssetAndAnswersEachLevel() throws Exception {
        DBDatabaseHelper db = new DBDatabaseHelper(RuntimeEnvironment.getApplication());
        // createDataBase copies the asset, and an equal byte length with the source file is the
        // evidence of the copy.
        db.createDataBase();
        assertEquals(new File("src/main/assets/data.sqlite").length(),
                RuntimeEnvironment.getApplication().getDatabasePath("data.sqlite").length());
        // Each level query on "ca": level one must return a word starting with it, levels two and
        // three a word containing it, and level four an 8-letter word with a non-empty definition.
        assertTrue(db.level_one("ca").get(0).getWord().startsWith("ca"));
        assertTrue(db.level_two("ca").get(0).getWord().contains("ca"));
        assertTrue(db.level_three("ca").get(0).getWord().contains("ca"));
        Dbheadername four = db.level_four("ca", "8").get(0);
        assertTrue(four.getWord().length() == 8 && four.getWord().contains("ca"));
        assertNotEquals("", four.getDefinition_data());
    }

    @Test
    public void easyPlayComesBackWhenTheTurnsRequestFails() {
        Activity easy = start("1", "0");
        letter(easy, after(shown(easy)).first().charAt(1));
        // getProfile fails once, after which Play must be usable again and the next play must add
        // the computer's letter as usual.
        GameServer.failNext("getProfile", 0);
        click(easy, R.id.play);
        assertPlayAgain(easy);
        play(easy);
        assertEquals(3, shown(easy).length());
    }

    @Test
    public void mediumPlayComesBackWhenTheWordCheckFails() {
        Activity medium = start("2", "0");
        letter(medium, after(shown(medium)).first().charAt(1));
        GameServer.failNext("checkWord", 0);
        click(medium, R.id.play);
        assertPlayAgain(medium);
    }

    /** Taps Play and runs the app until the server has answered its first request on route, before the app reads it. */
    private static void playUntilAnswered(Activity game, String route) throws InterruptedException {
        // The Retrofit service's call factory is cast to OkHttpClient so its dispatcher's running
        // calls can be watched.
        Dispatcher calls = ((OkHttpClient) ApiClient.getPostService().callFactory()).dispatcher();
        // The 300 ms delay keeps the call running long enough to be seen in runningCalls.
        GameServer.delayNext(route, 300);
        game.findViewById(R.id.play).performClick();
        // Up to 2000 rounds of idling plus a 5 ms sleep, about 10 s of real time, for the request
        // on this route to appear; idling lets the app's main-thread steps send it.
        for (int i = 0; i < 2000 && calls.runningCalls().stream().noneMatch(c -> c.request().url().encodedPath().endsWith(route)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Then it waits without idling until the call leaves runningCalls. At that point the
        // answer has arrived but its main-thread callback has not run, which is where the caller
        // arms the next failure or delay.
        while (calls.runningCalls().stream().anyMatch(c -> c.request().url().encodedPath().endsWith(route))) {
            Thread.sleep(5);
        }
    }

    @Test
    public void mediumKeyboardComesBackOnlyWithTheComputersLetter() throws InterruptedException {
        Activity medium = start("2", "0");
        letter(medium, after(shown(medium)).first().charAt(1));
        playUntilAnswered(medium, "getlevelTwo");
        // Now that the first getlevelTwo has been answered, this delay falls on the following
        // request.
        GameServer.delayNext("getlevelTwo", 1500); // the computer's move is slow
        untilKeyboard(medium);
        // Three letters once the keyboard is back means the keyboard waited for the computer's
        // letter.
        assertEquals(3, shown(medium).length());
    }

    @Test
    public void mediumPlayWorksAgainAfterAFailedComputerMove() throws InterruptedException {
        Activity medium = start("2", "0");
        letter(medium, after(shown(medium)).first().charAt(1));
        playUntilAnswered(medium, "getlevelTwo");
        // The failure falls on the next getlevelTwo. The keyboard must come back within six settle
        // rounds, accept a letter, and leave play clickable.
        GameServer.failNext("getlevelTwo", 0);
        View keyboard = medium.findViewById(R.id.keyboard_layout);
        for (int i = 0; i < 6 && keyboard.getVisibility() != View.VISIBLE; i++) {
            settle();
        }
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        letter(medium, 'e');
        assertTrue(medium.findViewById(R.id.play).isClickable());
    }

    /** Waits until the app's requests are answered, then runs what the answers posted, `times` over; runs no timer. */
    private static void answer(int times) throws InterruptedException {
        // answer(2) runs: wait, idle, wait, idle, wait. The final iteration only waits, so the
        // last answer is left unhandled for the caller. idle() runs only what is due now, never
        // delayed timers.
        for (int i = 0; i <= times; i++) {
            while (((OkHttpClient) ApiClient.getPostService().callFactory()).dispatcher().runningCallsCount() > 0) {
                Thread.sleep(10);
            }
            if (i < times) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Lets the app's time run, 100 ms a step, until the keyboard comes back for the player's next letter. */
    private static void untilKeyboard(Activity game) throws InterruptedException {
        // 300 steps of 100 ms allow up to 30 s of app time, and the 20 ms real sleep per step
        // gives network threads time to deliver.
        for (int i = 0; i < 300 && game.findViewById(R.id.keyboard_layout).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Plays the turn and fails the computer's move: the keyboard and play come back for the player. */
    private static void computerMoveFails(Activity game, String route, int status) throws InterruptedException {
        game.findViewById(R.id.play).performClick();
        // The first two requests of the turn are answered before the failure is armed, so it falls
        // on the computer's move.
        answer(2);
        GameServer.failNext(route, status);
        untilKeyboard(game);
        settle();
        assertEquals(View.VISIBLE, game.findViewById(R.id.keyboard_layout).getVisibility());
        assertTrue(game.findViewById(R.id.play).isClickable());
    }

    private static void assertPlayAgain(Activity game) {
        assertEquals(View.VISIBLE, game.findViewById(R.id.play_cancel_layout).getVisibility());
        assertTrue(game.findViewById(R.id.play).isClickable());
    }

    /** The challenge as Genius opens it once the letters are all played; its intro dialog closed with Ok. */
    private static Activity challenge(String word) {
        // lastenterchar is the word less its first letter, length is the word's size and result
        // starts as "lost"; round, level and ids are fixed.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ChallangeGeniusActivity.class)
                .putExtra("word", word).putExtra("lastenterchar", word.substring(1)).putExtra("result", "lost")
                .putExtra("round", "1").putExtra("level", "4").putExtra("length", String.valueOf(word.length()))
                .putExtra("id", "1").putExtra("match_id", "1").putExtra("statusmessage", "").putExtra("response", "");
        Activity challenge = open(ChallangeGeniusActivity.class, in);
        click(dialog(), R.id.ok);
        return challenge;
    }

    private static String eightLetters() {
        // Only a-z words are taken because letter() needs a key for every character.
        return words().stream().filter(w -> w.matches("[a-z]{8}")).findFirst().get();
    }

    @Test
    public void expertChecksTheComputersLetterOnlyOnceItHasCome() throws Exception {
        Activity expert = start("3", "0");
        letter(expert, after(shown(expert)).first().charAt(1));
        expert.findViewById(R.id.play).performClick();
        answer(2); // the device check, then the word check; the player's letters are being looked up
        GameServer.delayNext("getlevelThree", 2000); // the computer's move comes slowly
        // 30 s of app time covers the 2000 ms delay, and three letters shown means the keyboard
        // waited for the computer's letter.
        untilKeyboard(expert);
        assertEquals(3, shown(expert).length());
    }

    @Test
    public void geniusChecksTheComputersLetterOnlyOnceItHasCome() throws Exception {
        Activity genius = start("4", "8");
        String letters = shown(genius);
        letter(genius, rest(holding(letters, 8), letters).charAt(0));
        genius.findViewById(R.id.play).performClick();
        answer(2);
        GameServer.delayNext("getlevelFour", 2500);
        // The same check for Genius, with a 2500 ms delay on getlevelFour.
        untilKeyboard(genius);
        assertEquals(3, shown(genius).length());
    }

    @Test
    public void expertPlayWorksAgainAfterARequestFails() throws Exception {
        Activity expert = start("3", "0");
        letter(expert, after(shown(expert)).first().charAt(1));
        GameServer.failNext("getProfile", 0);
        click(expert, R.id.play);
        assertPlayAgain(expert);
        // After getProfile, the word check fails on the next tap; each failure must leave Play
        // usable for another try.
        GameServer.failNext("checkWord", 0);
        click(expert, R.id.play);
        assertPlayAgain(expert);
        computerMoveFails(expert, "getlevelThree", 0);
    }

    @Test
    public void geniusPlayWorksAgainAfterARequestFails() throws Exception {
        Activity genius = start("4", "8");
        String letters = shown(genius);
        letter(genius, rest(holding(letters, 8), letters).charAt(0));
        GameServer.failNext("getProfile", 0);
        click(genius, R.id.play);
        assertPlayAgain(genius);
        // In Genius the second failure falls on getlevelFour with a 500, and the computer's move
        // then fails on the same route.
        GameServer.failNext("getlevelFour", 500);
        click(genius, R.id.play);
        assertPlayAgain(genius);
        computerMoveFails(genius, "getlevelFour", 500);
    }

    @Test
    public void expertTurnedMidRoundKeepsOneCountdown() {
        Activity expert = start("3", "0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        expert.recreate(); // the player turns the phone: the screen is made anew, with a new 90 s countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        // At 30 + 70 = 100 s the first 90 s countdown would have run out, but the new one is only
        // at 70 s. No screen started means the old countdown stopped with the old screen.
        assertNull(nextName(expert));
    }


    @Test
    public void challengeBackGoesHomeAndStopsTheCountdown() {
        Activity challenge = challenge(eightLetters());
        challenge.onBackPressed();
        // Reading the started intent consumes it, so the later nextName sees only what a countdown
        // might start.
        Intent home = shadowOf(challenge).getNextStartedActivity();
        assertEquals(NeLiteHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // After 121 s of app time no further screen has started, so the countdown ended with the
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertNull(nextName(challenge));
    }

    @Test
    public void challengeCheckCanBePressedAgainAfterAServerError() {
        String word = eightLetters();
        Activity challenge = challenge(word);
        for (char c : word.toCharArray()) {
            letter(challenge, c);
        }
        GameServer.failNext("checkWord", 500);
        click(challenge, R.id.tvCheck);
        // A 500 on the word check starts no result screen.
        assertNull(nextName(challenge));
        click(challenge, R.id.tvCheck);
        Intent result = shadowOf(challenge).getNextStartedActivity();
        assertEquals(ResultInfoActivity.class.getName(), result.getComponent().getClassName());
        // The second tap must still work, and a real dictionary word yields "win".
        assertEquals("win", result.getStringExtra("result"));
    }
}
