/*
 * Drives the purchase screens through the UI, each test starting from a newly registered and
 * logged-in account made by home(). A test first buys while Billing.pay still answers unpaid,
 * checks the "Payment not completed" dialog, and checks that nothing was unlocked or added. It
 * then turns paying on with setPaidForTests and buys again through buy(), checking that Medium
 * opens, ten hints arrive, or the advert dialog no longer appears. The paid flag is static in
 * Billing and outlives a test, which is why the @After method resets it.
 */
package com.brinolio.brinolio;

import android.app.Activity;
import android.app.Dialog;

import com.brinolio.brinolio.game.EasyActivity;
import com.brinolio.brinolio.game.MediumActivity;
import com.brinolio.brinolio.useraction.NeLiteRegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Each purchase screen as a registered user reaches it: unpaid changes nothing, paid opens what it sells. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * The purchase and registration dialogs are SweetAlert dialogs, so their title and confirm
     * button are found by that library's ids rather than the app's R.
     */
    private static final int TITLE = cn.pedant.SweetAlert.R.id.title_text;
    private static final int CONFIRM = cn.pedant.SweetAlert.R.id.confirm_button;

    /** The stand-in answers unpaid until a test sets it; this leaves it so for the tests after. */
    @After
    public void unpaid() {
        Billing.setPaidForTests(false);
    }

    /** Registers on the register screen, logs in on the login screen and lands on home. */
    static Activity home() {
        // System.nanoTime in hex makes the nickname and email differ on every call, so the several
        // registrations in one run never reuse an account.
        String name = "buyer" + Long.toHexString(System.nanoTime());
        Activity register = Play.open(NeLiteRegisterActivity.class);
        Play.type(register, R.id.etname, "Buyer");
        Play.type(register, R.id.nikename, name);
        Play.type(register, R.id.etEmail, name + "@mail.example");
        Play.type(register, R.id.etDob, "2000-01-01");
        Play.type(register, R.id.etPassord, "secret1");
        Play.type(register, R.id.etConfirmPassword, "secret1");
        Play.click(register, R.id.submit);
        // The registration dialog is confirmed before the next screen, the login one, is taken.
        Play.click(Play.dialog(), CONFIRM);
        Activity login = Play.next(register);
        Play.type(login, R.id.email, name + "@mail.example");
        Play.type(login, R.id.password, "secret1");
        Play.click(login, R.id.login);
        return Play.next(login);
    }

    /** Buys on a purchase screen, confirms the outcome, and goes back home. */
    static Activity buy(Activity screen) {
        Play.click(screen, R.id.buy);
        Play.click(Play.dialog(), CONFIRM);
        // Returns whatever screen the confirm leads to; callers use it as home, so buy only fits
        // screens whose confirm returns home.
        return Play.next(screen);
    }

    @Test
    public void buyGameOpensMediumOnlyWhenPaid() {
        Activity home = home();
        Play.click(home, R.id.buygame);
        Activity screen = Play.next(home);
        Play.click(screen, R.id.buy);
        // Unpaid, the buy only shows this title and leaves the player on the purchase screen,
        // which is left by exit.
        assertEquals("Payment not completed", Play.text(Play.dialog(), TITLE));
        Play.click(screen, R.id.exit);
        home = Play.next(screen);
        Play.click(home, R.id.medium);
        Play.click(home, R.id.play_game);
        // Kept so that the same dialog's yes can be clicked once paying is switched on.
        Dialog notActive = Play.dialog();
        assertEquals("Do you wish to upgrade your account now?", Play.text(notActive, R.id.title));
        // Without the game bought, play_game on Medium shows the upgrade dialog and does not start
        // MediumActivity.
        assertNotEquals(MediumActivity.class.getName(), Play.nextName(home));

        Billing.setPaidForTests(true);
        Play.click(notActive, R.id.yes);
        home = buy(Play.next(home));
        Play.click(home, R.id.medium);
        Play.click(home, R.id.play_game);
        Play.settle();
        assertEquals(MediumActivity.class.getName(), Play.nextName(home));
    }

    @Test
    public void buyHintsAddsThePackOnlyWhenPaid() {
        Activity home = home();
        // The new account's starting count is read rather than assumed; only the difference is
        // checked.
        int hints = Integer.parseInt(Play.text(home, R.id.hint));
        Play.click(home, R.id.buyhint);
        Activity screen = Play.next(home);
        Play.click(screen, R.id.buy);
        assertEquals("Payment not completed", Play.text(Play.dialog(), TITLE));
        Play.click(screen, R.id.exit);
        home = Play.next(screen);
        assertEquals(String.valueOf(hints), Play.text(home, R.id.hint));

        Billing.setPaidForTests(true);
        Play.click(home, R.id.buyhint);
        home = buy(Play.next(home));
        // A paid pack adds exactly ten: a shown 5 must become 15.
        assertEquals(String.valueOf(hints + 10), Play.text(home, R.id.hint));
    }

    @Test
    public void removingAdvertsDropsTheResultDialogOnlyWhenPaid() {
        Activity result = concededRound(home());
        Play.click(result, R.id.newgame);
        Play.click(Play.dialog(), R.id.paymentaddvertiment);
        Activity screen = Play.next(result);
        Play.click(screen, R.id.buy);
        assertEquals("Payment not completed", Play.text(Play.dialog(), TITLE));

        Billing.setPaidForTests(true);
        // buy on the advert screen returns home, where a second conceded round reaches a result
        // screen with adverts removed.
        result = concededRound(buy(screen));
        Play.click(result, R.id.newgame);
        // Once paid, newgame starts EasyActivity directly, with no advert dialog to pass.
        assertEquals(EasyActivity.class.getName(), Play.nextName(result));
    }

    /** Plays an Easy round from home, conceding it, and opens the result screen it leads to. */
    private static Activity concededRound(Activity home) {
        Play.click(home, R.id.easy);
        Play.click(home, R.id.play_game);
        Play.settle();
        Activity easy = Play.next(home);
        // Conceding ends the round at once, so no letters need playing to reach the result screen.
        Play.click(easy, R.id.tvConcede);
        return Play.next(easy);
    }
}
