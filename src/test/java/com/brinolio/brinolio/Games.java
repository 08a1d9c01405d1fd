/*
 * Plays matches through the real screens, with the dictionary asset as the source of legal moves.
 * start() reaches a game of any level through home, buying the game first for levels above Easy;
 * letter and play then act for the player, and lose picks a letter that ends the match. after()
 * and isWord() answer from the word set that words() loads from the asset database on first use.
 */
package com.brinolio.brinolio;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.io.File;
import java.util.SortedSet;
import java.util.TreeSet;

import billing.Billing;

import static org.robolectric.Shadows.shadowOf;

/** A match as a player plays it, and the words a player knows (the dictionary asset). */
final class Games {

    /**
     * Filled on first use and kept for the whole JVM, so every test shares one load; the sorted
     * order is what lets after() take ranges.
     */
    private static final TreeSet<String> WORDS = new TreeSet<>();

    private Games() {
    }

    /**
     * A game at a level: Easy, which is free, as a new guest from home's play button; the others
     * as a registered user who has bought the game (the store's stand-in set to paid for that
     * purchase alone), from home's level button and play button, as the gate then allows.
     */
    static Activity start(String level, String length) {
        // Level "1" needs no purchase, since Easy is played straight from home.
        if (level.equals("1")) {
            Activity home = Play.open(NeLiteHomeActivity.class);
            Play.settle();
            return easy(home);
        }
        Activity home = PurchaseTest.home();
        // The paid flag is set only around this one purchase, so later purchases go back to
        // unpaid.
        Billing.setPaidForTests(true);
        Play.click(home, R.id.buygame);
        home = PurchaseTest.buy(Play.next(home));
        Billing.setPaidForTests(false);
        // The level picks the button: "2" gives medium, "3" gives expert, "4" gives genius. Any
        // other level number falls outside this three-entry array.
        Play.click(home, new int[]{R.id.medium, R.id.expert, R.id.genius}[Integer.parseInt(level) - 2]);
        Play.click(home, R.id.play_game);
        if (level.equals("4")) {
            // Length "8" gives eight and "9" gives nine; any other length gives ten.
            Play.click(Play.dialog(), length.equals("8") ? R.id.eight : length.equals("9") ? R.id.nine : R.id.ten);
        }
        Play.settle();
        return Play.next(home);
    }

    static Activity easy(Activity home) {
        Play.click(home, R.id.play_game);
        Play.settle();
        return Play.next(home);
    }

    static void letter(Activity game, char c) {
        // The key is found by its resource name, so 'E' looks up the id "tve".
        Play.click(game, game.getResources().getIdentifier("tv" + Character.toLowerCase(c), "id", game.getPackageName()));
    }

    /** Taps Play and waits for the computer's move: the keyboard back, or another screen. */
    static void play(Activity game) {
        Play.click(game, R.id.play);
        // Runs up to six settle rounds, stopping early when a screen has started or the keyboard
        // is back, then one more round.
        for (int i = 0; i < 6 && !ended(game) && game.findViewById(R.id.keyboard_layout).getVisibility() != View.VISIBLE; i++) {
            Play.settle();
        }
        Play.settle();
    }

    static boolean ended(Activity game) {
        return shadowOf(game).peekNextStartedActivity() != null;
    }

    /** Plays a letter that no word follows; opens the result screen. */
    static Activity lose(Activity game) {
        char x = 'a';
        // Tries letters from 'a' upward until shown plus the letter neither begins a longer word
        // nor is a word itself.
        while (!after(shown(game) + x).isEmpty() || isWord(shown(game) + x)) {
            x++;
        }
        letter(game, x);
        play(game);
        return Play.next(game);
    }

    static String shown(Activity game) {
        return Play.text(game, R.id.entertext).toLowerCase();
    }

    /** The words that begin with p and are longer. */
    static SortedSet<String> after(String p) {
        // '{' is the character right after 'z', so the range holds every word that is p plus at
        // least one lowercase letter. For "ca" that is "caa" through "caz...", but not "ca"
        // itself.
        return words().subSet(p + "a", p + "{");
    }

    /** A word as the game counts one: more than three letters. */
    static boolean isWord(String s) {
        return s.length() > 3 && words().contains(s);
    }

    static TreeSet<String> words() {
        if (WORDS.isEmpty()) {
            // The asset is opened read-only through a path relative to the working directory, so
            // tests must run from the module root.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(new File("src/main/assets/data.sqlite").getAbsolutePath(), null,
                    SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = db.rawQuery("SELECT word FROM dictionary", null)) {
                while (c.moveToNext()) {
                    WORDS.add(c.getString(0));
                }
            }
            db.close();
        }
        return WORDS;
    }
}
