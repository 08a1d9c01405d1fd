/*
 * Checks the result screen for each way an Easy round ends (lost, conceded, completed by the
 * player, completed by the computer), what its New Game and Dashboard buttons record and open, the
 * round-ten hint prize and behaviour when server calls fail. Rounds are mostly reached through the
 * UI with the Play and Games helpers, but rounds one to nine are posted straight to the server
 * through ApiInterface and round ten's screen is opened from a built Intent. playTo chooses
 * letters by an exact probability search: chance and afterLetter share one memo keyed by the shown
 * letters and treat the computer as picking each word that continues them equally often.
 * GameServer.failNext makes a named server call fail once.
 */
package com.brinolio.brinolio;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;
import com.brinolio.brinolio.database.DBDatabaseHelper;
import com.brinolio.brinolio.gamebuy.ByAdvertisementPaymentActivity;
import com.brinolio.brinolio.model.Dbheadername;
import com.brinolio.brinolio.result.ResultInfoActivity;
import com.brinolio.brinolio.useraction.LoginActivity;
import com.brinolio.brinolio.useraction.NeLiteRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import server.GameServer;

import static com.brinolio.brinolio.Games.*;
import static com.brinolio.brinolio.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /** The chance that a player to move after these letters gets the result wanted: own letter ending a word, or the computer's. */
    private static double chance(String letters, boolean own, Map<String, Double> memo) {
        // The memo is keyed by letters only, not by own, so one map must serve one value of own;
        // playTo makes a fresh map per call.
        Double c = memo.get(letters);
        if (c == null) {
            c = 0.0;
            // The player chooses the best of the 26 letters, so the chance is their maximum;
            // letters no word continues count 0 through afterLetter.
            for (char x = 'a'; x <= 'z'; x++) {
                c = Math.max(c, afterLetter(letters + x, own, memo));
            }
            memo.put(letters, c);
        }
        return c;
    }

    /** The same after the player's letter, the computer taking the next letter of any word so begun. */
    private static double afterLetter(String withPlayerLetter, boolean own, Map<String, Double> memo) {
        // The player's letter ends a word: a certain success when the player's own word is wanted,
        // a failure otherwise.
        if (isWord(withPlayerLetter)) {
            return own ? 1 : 0;
        }
        SortedSet<String> words = after(withPlayerLetter);
        double sum = 0;
        for (String w : words) {
            // Each word in the set counts once, so a reply letter shared by several words weighs
            // by how many share it; with own false and three words, two ending on the reply, the
            // result is (2 + chance of the third) / 3.
            String withComputerLetter = withPlayerLetter + w.charAt(withPlayerLetter.length());
            sum += isWord(withComputerLetter) ? (own ? 0 : 1) : chance(withComputerLetter, own, memo);
        }
        // No word continues the letters: 0 for either outcome, which also keeps the division away
        // from zero.
        return words.isEmpty() ? 0 : sum / words.size();
    }

    /** Plays Easy to the result wanted from a start letter that makes it certain; opens the result screen. */
    private static Activity playTo(boolean own) {
        Map<String, Double> memo = new HashMap<>();
        Activity game = start("1", "0");
        // Only a chance of exactly 1 is accepted; otherwise the round is abandoned with back and
        // yes and a new Easy round started, until a start letter allows a certain result.
        while (chance(shown(game), own, memo) < 1) {
            game.onBackPressed();
            click(dialog(), R.id.yes);
            game = easy(next(game));
        }
        // Eight letter turns at most; the loop also stops as soon as the round has ended.
        for (int turn = 0; turn < 8 && !ended(game); turn++) {
            char best = 'a';
            for (char x = 'b'; x <= 'z'; x++) {
                // From letters with chance 1 the best letter also scores 1, so every computer
                // reply keeps the result certain; ties keep the earlier letter, as only a strictly
                // higher score replaces best.
                if (afterLetter(shown(game) + x, own, memo) > afterLetter(shown(game) + best, own, memo)) {
                    best = x;
                }
            }
            letter(game, best);
            play(game);
        }
        return next(game);
    }

    /** Rounds one to nine of the game's match recorded as result screens record them, the first ones won. */
    private static void nineRounds(Activity game, int won) throws Exception {
        // Posts the rounds directly to the server so that round ten finds nine rounds already
        // stored; with won 7, rounds 1 to 7 are sent as "1" and rounds 8 and 9 as "0".
        ApiInterface api = ApiClient.getPostService().create(ApiInterface.class);
        for (int r = 1; r <= 9; r++) {
            // The match is the one in the game screen's "id" extra; the empty part and the fixed
            // time are the same for every round.
            api.roundSucess(Play.part(game.getIntent().getStringExtra("id")), Play.part("" + r), Play.part(r <= won ? "1" : "0"),
                    Play.part(""), Play.part("12:00:00")).execute();
        }
    }

    /** Round ten's result screen, opened with what the game screen sends it. */
    private static Activity roundTen(Activity game, String result) {
        // Carries over all the game screen's extras, the match id among them, then sets these four
        // to empty strings.
        Intent intent = new Intent(game, ResultInfoActivity.class).putExtras(game.getIntent());
        for (String key : new String[]{"word", "lastenterchar", "statusmessage", "response"}) {
            intent.putExtra(key, "");
        }
        // Round "10" is the match's last, whose screen offers Play Again instead of New Game.
        return open(ResultInfoActivity.class, intent.putExtra("result", result).putExtra("round", "10"));
    }

    @Test
    public void lostScreenShowsAWordFromTheLettersBeforeAndStoresIt() {
        Activity easy = start("1", "0");
        String s = shown(easy);
        Activity result = lose(easy);
        assertEquals("There is no word in the NE Games dictionary\nthat could be made from the letters",
                text(result, R.id.status_message));
        assertEquals("You lost 91 pts", text(result, R.id.points));
        // word_lost is lowercased before comparing, so only the letters, not their case, must
        // match.
        assertEquals(shown(easy), text(result, R.id.word_lost).toLowerCase());
        assertEquals("A word that could have been made is", text(result, R.id.response));
        String word = text(result, R.id.newword);
        assertTrue(word, word.startsWith(s) && isWord(word));
        assertNotEquals("", text(result, R.id.defination));
        // The lost word is stored for the account, so the vocab center then lists exactly this one
        // word.
        Activity home = open(NeLiteHomeActivity.class);
        click(home, R.id.vocabcenter);
        RecyclerView list = next(home).findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(word, ((TextView) list.getChildAt(0).findViewById(R.id.correct_word)).getText().toString().toLowerCase());
    }

    @Test
    public void concededScreenShowsAWordOfTheLetters() {
        Activity easy = start("1", "0");
        click(easy, R.id.tvConcede);
        Activity result = next(easy);
        assertEquals("You conceded with", text(result, R.id.status_message));
        assertEquals(shown(easy), text(result, R.id.word_lost).toLowerCase());
        assertTrue(text(result, R.id.newword).startsWith(shown(easy)));
        assertNotEquals("", text(result, R.id.defination));
    }

    @Test
    public void completeScreenShowsTheWordAndItsDefinition() {
        Activity result = playTo(true);
        assertEquals("You completed the word", text(result, R.id.status_message));
        // Completing a word oneself costs the same 91 points as a loss.
        assertEquals("You lost 91 pts", text(result, R.id.points));
        assertTrue(isWord(text(result, R.id.word_lost).toLowerCase()));
        assertNotEquals("", text(result, R.id.defination));
    }

    @Test
    public void winScreenShowsThePointsAndTheWordTheComputerMade() {
        Activity result = playTo(false);
        assertEquals("The computer completed the word", text(result, R.id.status_message));
        assertEquals("You won 300 pts", text(result, R.id.points));
        // newword shows the computer's word, the one sent in the "word" extra, lowercased.
        assertEquals(result.getIntent().getStringExtra("word").toLowerCase(), text(result, R.id.newword));
        assertNotEquals("", text(result, R.id.defination));
    }

    @Test
    public void newGameRecordsTheRoundAndOpensTheNextWithItsMarker() {
        Activity result = lose(start("1", "0"));
        assertEquals("New Game", text(result, R.id.newgame));
        click(result, R.id.newgame);
        Dialog advert = dialog();
        // This player is sent to login with lodinstatus "1" (a registered one goes to advert
        // payment instead); the dialog stays up, so countinue_game is clicked on it next.
        click(advert, R.id.paymentaddvertiment);
        Intent login = shadowOf(result).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("lodinstatus"));
        click(advert, R.id.countinue_game);
        Activity next = next(result);
        assertEquals("Game: 2", text(next, R.id.game_round));
        // The next game's first round marker is red, as round one was lost.
        assertEquals(next.getColor(R.color.red), ((ColorDrawable) next.findViewById(R.id.txtone).getBackground()).getColor());
        click(next, R.id.exit);
        // The exit summary reads lost rounds, lost points, won rounds and total: one loss of 91
        // gives "1 -91 0 -91".
        assertEquals("1 -91 0 -91", text(dialog(), R.id.lostgameround) + " " + text(dialog(), R.id.lostpoint) + " "
                + text(dialog(), R.id.wingameround) + " " + text(dialog(), R.id.totlascore));
        click(dialog(), R.id.btn_dialog);
        assertEquals(NeLiteHomeActivity.class.getName(), nextName(next));
    }

    @Test
    public void dashboardRecordsTheRoundAndGoesHome() {
        Activity result = lose(start("1", "0"));
        click(result, R.id.dashboard);
        click(dialog(), R.id.countinue_game);
        settle();
        assertEquals("1", text(dialog(), R.id.lostgameround));
        click(dialog(), R.id.btn_dialog);
        assertEquals(NeLiteHomeActivity.class.getName(), nextName(result));
    }

    @Test
    public void roundTenGivesFreeHintsForSevenWinsOrMore() throws Exception {
        Activity easy = start("1", "0");
        // Nine stored wins plus a won round ten make ten wins.
        nineRounds(easy, 9);
        Activity result = roundTen(easy, "win");
        assertEquals("Play Again", text(result, R.id.newgame));
        click(result, R.id.newgame);
        click(dialog(), R.id.countinue_game);
        // Play Again passes through a prize dialog whose ok opens round one of a new match.
        click(dialog(), R.id.ok);
        Activity next = next(result);
        assertEquals("Game: 1", text(next, R.id.game_round));
        assertEquals("Hints: 15", text(next, R.id.tvhint));
        // seven won: five hints, after the match summary on the way to the dashboard
        nineRounds(next, 7);
        result = roundTen(next, "lost");
        click(result, R.id.dashboard);
        click(dialog(), R.id.countinue_game);
        settle();
        // Seven wins from nineRounds and a lost round ten make seven won, three lost.
        assertEquals("7 3", text(dialog(), R.id.wingameround) + " " + text(dialog(), R.id.lostgameround));
        click(dialog(), R.id.btn_dialog);
        assertEquals("You won 5 hints", text(dialog(), R.id.tvWin));
        click(dialog(), R.id.dashboard);
        // The 15 hints held before plus the 5 won give 20.
        assertEquals("20", text(next(result), R.id.hint));
    }

    @Test
    public void advertDialogSendsARegisteredUserToAdvertPayment() {
        String name = "ann" + device().substring(0, 6);
        Activity reg = open(NeLiteRegisterActivity.class);
        type(reg, R.id.etname, "Ann Bee");
        type(reg, R.id.nikename, name);
        type(reg, R.id.etEmail, name + "@mail.test");
        click(reg, R.id.etDob);
        ((DatePickerDialog) dialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        type(reg, R.id.etPassord, "secret1");
        type(reg, R.id.etConfirmPassword, "secret1");
        click(reg, R.id.submit);
        Activity login = open(LoginActivity.class);
        type(login, R.id.email, name + "@mail.test");
        type(login, R.id.password, "secret1");
        click(login, R.id.login);
        Activity home = next(login);
        settle();
        Activity result = lose(easy(home));
        click(result, R.id.dashboard);
        assertEquals("Dashboard", text(dialog(), R.id.countinue_game));
        click(dialog(), R.id.paymentaddvertiment);
        assertEquals(ByAdvertisementPaymentActivity.class.getName(), nextName(result));
    }

    @Test
    public void lostScreenStaysWhenItsWordCannotBeStored() {
        Activity easy = start("1", "0");
        // The next createMatchLossWord call answers 500; the result screen must still open and
        // show the points.
        GameServer.failNext("createMatchLossWord", 500);
        Activity result = lose(easy);
        assertEquals("You lost 91 pts", text(result, R.id.points));
    }

    @Test
    public void failedRoundSavesDismissTheProgress() throws Exception {
        Activity easy = start("1", "0");
        nineRounds(easy, 0);
        Activity result = roundTen(easy, "lost");
        click(result, R.id.newgame);
        GameServer.failNext("getCurrentMatchPoint", 500); // round ten saved, the match's points not had
        click(dialog(), R.id.countinue_game);
        // A failed save must still take the progress dialog down rather than leave it showing.
        assertFalse(dialog().isShowing());
        easy.getIntent().putExtra("id", "0"); // a match the server doesn't know: it refuses the round
        result = roundTen(easy, "lost");
        click(result, R.id.newgame);
        click(dialog(), R.id.countinue_game);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void wordDatabaseChecksAWord() throws Exception {
        // createDataBase is called before querying; check_word is given the word and its length, 7
        // for "abandon".
        DBDatabaseHelper db = new DBDatabaseHelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
        List<Dbheadername> found = db.check_word("abandon", 7);
        assertEquals(1, found.size());
        assertEquals("forsake, leave behind", found.get(0).getDefinition_data());
    }
}
