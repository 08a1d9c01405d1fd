/*
 * Tests the account flows end to end under Robolectric: guest entry, registration, OTP sign-up,
 * login, moving an account to another phone, password reset and change, logout and blocking. Each
 * test drives real screens through the Play helpers and reads back toasts, dialogs and the
 * "MyPrefs" shared preferences, while GameServer answers the app's requests and can be told to
 * fail one route or block a user. Accounts made in one test are still on GameServer in the next,
 * so every registration uses a name from fresh(). The helpers build on each other in a fixed
 * order: fill submits the form, registered checks the success dialog, login types the credentials,
 * and home asserts that login started the home screen. console() captures what GameServer prints,
 * which is the only place the tests can read OTP codes and reset passwords.
 */
package com.brinolio.brinolio;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.provider.Settings;

import com.brinolio.brinolio.database.SharePrefernce;
import com.brinolio.brinolio.gamebuy.FirstTimeRegisterActivity;
import com.brinolio.brinolio.other.SupportkActivity;
import com.brinolio.brinolio.profile.ChangePasswordActivity;
import com.brinolio.brinolio.useraction.ForgetPasswordActivity;
import com.brinolio.brinolio.useraction.LoginActivity;
import com.brinolio.brinolio.useraction.NeLiteRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import server.GameServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric gives each test a new application and new shared preferences, but GameServer's users
 * carry over between tests, which is why names must not repeat.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * These ids come from the SweetAlert library's own R class, because its confirm button and
     * message text are not in the app's R.
     */
    private static final int CONFIRM = cn.pedant.SweetAlert.R.id.confirm_button;
    private static final int CONTENT = cn.pedant.SweetAlert.R.id.content_text;

    /** A user name nobody has taken yet (the stand-in keeps its users for the whole run). */
    private static String fresh() {
        // The >>> 2 clears the sign bit, and OR-ing in 1L << 61 keeps the value between 2^61 and
        // 2^62. Every number in that range has exactly 12 base-36 digits, so the 8-character
        // prefix always exists and the name is always "u" plus 8 characters.
        return "u" + Long.toString((new Random().nextLong() >>> 2) | 1L << 61, 36).substring(0, 8);
    }

    /** This phone becomes another one: a new ANDROID_ID. */
    private static void device(String id) {
        // The rest of the test sees this ANDROID_ID, which is how a test switches phones partway
        // through.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private static void toast(String expected, Activity screen, int button) {
        Play.click(screen, button);
        // Only the newest toast is compared, so the click must raise its own toast. A check that
        // shows no toast fails only when the previous toast's text differs from the expected one.
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The date picker the screen opened, confirmed at the date it offers (seven years back). */
    private static void pickDate(Activity screen, int field) {
        Play.click(screen, field);
        ((DatePickerDialog) Play.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles after the positive button so the picked date is in place before the caller types
        // into the next field.
        Play.settle();
    }

    /** Fills the register screen (less the dates) and submits it. */
    private static void fill(Activity reg, String name, String email, String password) {
        Play.type(reg, R.id.etname, "Ann " + name);
        Play.type(reg, R.id.nikename, name);
        Play.type(reg, R.id.etEmail, email);
        pickDate(reg, R.id.etDob);
        Play.type(reg, R.id.etPassord, password);
        Play.type(reg, R.id.etConfirmPassword, password);
        // The caller reads the outcome, which is whatever dialog or toast the submit brings up.
        Play.click(reg, R.id.submit);
    }

    /** Registers through the register screen; returns the user's email. */
    private static String registered(String name) {
        fill(Play.open(NeLiteRegisterActivity.class), name, name + "@mail.test", "secret1");
        // A "Success!" title is the only proof that the account exists, so a name clash fails here
        // rather than later at login.
        assertEquals("Success!", Play.text(Play.dialog(), cn.pedant.SweetAlert.R.id.title_text));
        // The email is built again rather than read back; it is always the name plus "@mail.test".
        return name + "@mail.test";
    }

    private static Activity login(String email, String password) {
        Activity login = Play.open(LoginActivity.class);
        Play.type(login, R.id.email, email);
        Play.type(login, R.id.password, password);
        // Returns the login screen itself, not what it started, so callers can check Play.nextName
        // or the dialogs themselves.
        Play.click(login, R.id.login);
        return login;
    }

    /** Logs in on this device and opens the home screen the login started. */
    private static Activity home(String email, String password) {
        Activity login = login(email, password);
        // The login must have started home as its next activity before a home screen is opened for
        // the caller.
        assertEquals(NeLiteHomeActivity.class.getName(), Play.nextName(login));
        return Play.open(NeLiteHomeActivity.class);
    }

    /** The shown dialog holding a view with this id. */
    private static Dialog shown(int id) {
        // ShadowDialog keeps every dialog shown so far, so dialogs that are already closed are
        // skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        // Throws AssertionError so a missing dialog fails the test with the view id in the
        // message.
        throw new AssertionError("No dialog shows view " + id);
    }

    /** Whether a progress spinner (the SweetAlert one, or the sign-up's "Please Wait...") still covers the screen. */
    private static boolean spinning(Activity screen) {
        // The shown-dialog list covers every screen in the test, so only dialogs whose context
        // leads back to this activity are counted.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c != screen && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            // A dialog counts only if it is still showing and is either the txtProgress layout or
            // a SweetAlert dialog of PROGRESS_TYPE. An error dialog over the same screen, for
            // example, does not count.
            if (c == screen && d.isShowing() && (d.findViewById(R.id.txtProgress) != null || d instanceof SweetAlertDialog
                    && ((SweetAlertDialog) d).getAlertType() == SweetAlertDialog.PROGRESS_TYPE)) return true;
        }
        return false;
    }

    /** What the stand-in prints to its console while the step runs, as a tester reads it there. */
    private static String console(Runnable step) {
        // The real stream is kept so the finally block can restore it even when the step throws.
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(seen, true));
        try {
            step.run();
        } finally {
            System.setOut(out);
        }
        // Echoes the captured text to the real console so it still shows in the test log, then
        // returns it for matching.
        out.print(seen);
        return seen.toString();
    }

    private static String find(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // When nothing matches, the failure message names the pattern. Otherwise the method
        // returns group 1 of the first match, so every regex passed here needs one capture group.
        assertTrue("Not on the console: " + regex, m.find());
        return m.group(1);
    }

    @Test
    public void guestFromIntroGetsAnAccountAndFiveHints() {
        Activity intro = Play.open(NeLiteIntroActivity.class);
        Play.click(intro, R.id.guest);
        Activity home = Play.next(intro);
        Play.settle();
        Play.settle();
        // Only a non-empty user id is required, because its value comes from the server.
        assertNotEquals("", Play.prefs().getString("user_id", ""));
        assertEquals("1", Play.prefs().getString("withoutregister", ""));
        assertEquals("5", Play.text(home, R.id.hint));
        // The name on home must be the one the guest flow stored under name_user.
        assertEquals(Play.prefs().getString("name_user", "?"), Play.text(home, R.id.user_name));
    }

    @Test
    public void registerFromIntroOpensLogin() {
        Activity intro = Play.open(NeLiteIntroActivity.class);
        Play.click(intro, R.id.register);
        Activity reg = Play.next(intro);
        String name = fresh();
        fill(reg, name, name + "@mail.test", "secret1");
        // Registering from the intro shows its own message text, unlike the "Success!" title that
        // registered() checks.
        assertEquals("Your account has been created.", Play.text(Play.dialog(), CONTENT));
        Play.click(Play.dialog(), CONFIRM);
        assertEquals(LoginActivity.class.getName(), Play.nextName(reg));
        // After Confirm, the register screen starts login and finishes itself, so Back does not
        // return to the filled form.
        assertTrue(reg.isFinishing());
    }

    @Test
    public void registerRefusesATakenNameOrEmail() {
        String name = fresh();
        registered(name);
        // Name and email are checked separately: first the taken name with a new email, then a new
        // name with the taken email, and each must give its own message.
        fill(Play.open(NeLiteRegisterActivity.class), name, fresh() + "@mail.test", "secret1");
        assertEquals("This user name is already taken.", Play.text(Play.dialog(), CONTENT));
        fill(Play.open(NeLiteRegisterActivity.class), fresh(), name + "@mail.test", "secret1");
        assertEquals("This email is already registered.", Play.text(Play.dialog(), CONTENT));
    }

    @Test
    public void registerServerErrorsCloseTheSpinner() {
        Activity reg = Play.open(NeLiteRegisterActivity.class);
        // failNext arms one 500 response on the register route only; the expected toast keeps the
        // app's double space.
        GameServer.failNext("neUserwithoutimage", 500);
        fill(reg, fresh(), fresh() + "@mail.test", "secret1");
        assertEquals("Please check  Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(spinning(reg));
        Activity referred = Play.open(NeLiteRegisterActivity.class);
        // The second round repeats the same failure with a referral code typed in, and again the
        // spinner must not stay up.
        Play.type(referred, R.id.referralcode, "FRIEND1");
        GameServer.failNext("neUserwithoutimage", 500);
        fill(referred, fresh(), fresh() + "@mail.test", "secret1");
        assertFalse(spinning(referred));
    }

    @Test
    public void registerFormChecks() {
        Activity reg = Play.open(NeLiteRegisterActivity.class);
        // Each submit fixes only the field named in the previous refusal, so this run also pins
        // down the order of the checks. The email "ann.mail.test" passes the empty check but is
        // refused only at the very end. "ABC" is refused for being under 6 characters, while an
        // empty referral code skips that check. "abcd" is refused for being under 5 characters.
        toast("Please enter full name", reg, R.id.submit);
        Play.type(reg, R.id.etname, "Ann");
        toast("Please enter username", reg, R.id.submit);
        Play.type(reg, R.id.nikename, fresh());
        toast("Please enter email", reg, R.id.submit);
        Play.type(reg, R.id.etEmail, "ann.mail.test");
        toast("Please select date of birth.", reg, R.id.submit);
        pickDate(reg, R.id.etDob);
        toast("Please enter password", reg, R.id.submit);
        Play.type(reg, R.id.etPassord, "abcd");
        toast("Please enter confirm password.", reg, R.id.submit);
        Play.type(reg, R.id.etConfirmPassword, "abce");
        toast("Please check password and confirm password.", reg, R.id.submit);
        Play.type(reg, R.id.etConfirmPassword, "abcd");
        Play.type(reg, R.id.referralcode, "ABC");
        toast("Please enter minimum 6 length referral code.", reg, R.id.submit);
        Play.type(reg, R.id.referralcode, "");
        toast("Please enter minimum 5 length password.", reg, R.id.submit);
        Play.type(reg, R.id.etPassord, "abcde");
        Play.type(reg, R.id.etConfirmPassword, "abcde");
        // The form checks the email pattern last, after both passwords are 5 characters long and
        // match.
        toast("Please enter valid email.", reg, R.id.submit);
    }

    /** Fills the sign-up form and sends the OTP; returns the code the stand-in printed. */
    private static String sendOtp(Activity ftr, String name, String email) {
        Play.type(ftr, R.id.etname, "Bo " + name);
        Play.type(ftr, R.id.username, name);
        Play.type(ftr, R.id.email, email);
        pickDate(ftr, R.id.dobclick);
        Play.type(ftr, R.id.password, "secret1");
        Play.type(ftr, R.id.confirmpassword, "secret1");
        // The OTP appears only on GameServer's console, so the click runs inside console() and the
        // code is read from the "OTP for <email>: dddd" line. Pattern.quote makes the dots in the
        // email match literally.
        String code = find("OTP for " + Pattern.quote(email) + ": (\\d{4})", console(() -> Play.click(ftr, R.id.sendOTP)));
        // The OTP boxes must be showing after a successful send; otherwise enterOtp would type
        // into hidden views.
        assertTrue(ftr.findViewById(R.id.otp_layout).isShown());
        return code;
    }

    private static void enterOtp(Activity ftr, String code) {
        int[] boxes = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};
        // The \d{4} pattern in sendOtp guarantees four characters, one for each box.
        for (int i = 0; i < 4; i++) Play.type(ftr, boxes[i], code.substring(i, i + 1));
        Play.click(ftr, R.id.submit);
    }

    @Test
    public void otpSignUpFromLoginThenLogsIn() {
        Activity login = Play.open(LoginActivity.class);
        Play.click(login, R.id.signup);
        // Login's sign-up link opens the OTP screen, not the plain register screen.
        Activity ftr = Play.next(login);
        String name = fresh();
        enterOtp(ftr, sendOtp(ftr, name, name + "@mail.test"));
        Dialog done = Play.dialog();
        assertEquals("Your account has been created. Please log in.", Play.text(done, R.id.error_text_message));
        // On this dialog the success case also uses the tryagain button, and it leads to login.
        Play.click(done, R.id.tryagain);
        assertEquals(LoginActivity.class.getName(), Play.nextName(ftr));
        Activity home = home(name + "@mail.test", "secret1");
        // Home shows the user name typed in the username field, not the "Bo " full name.
        assertEquals(name, Play.text(home, R.id.user_name));
    }

    @Test
    public void otpWrongCodeFromAGuestsBuyButtonGetsTheErrorDialog() {
        Activity intro = Play.open(NeLiteIntroActivity.class);
        Play.click(intro, R.id.guest);
        Activity home = Play.next(intro);
        Play.settle();
        // A guest's buy-hint button sends the guest to the OTP sign-up screen first.
        Play.click(home, R.id.buyhint);
        Activity ftr = Play.next(home);
        assertTrue(ftr instanceof FirstTimeRegisterActivity);
        String name = fresh();
        String code = sendOtp(ftr, name, name + "@mail.test");
        // Always enters a code that differs from the printed one: "4321" when the printed code is
        // "1234", otherwise "1234".
        enterOtp(ftr, code.equals("1234") ? "4321" : "1234");
        assertEquals("The OTP is incorrect.", Play.text(Play.dialog(), R.id.error_text_message));
        // A wrong code shows the error dialog and starts no screen.
        assertEquals(null, Play.nextName(ftr));
    }

    @Test
    public void otpSignUpRefusedByTheServerKeepsTheGuestAccount() {
        Activity intro = Play.open(NeLiteIntroActivity.class);
        Play.click(intro, R.id.guest);
        Activity home = Play.next(intro);
        Play.settle();
        // The guest's id is read before sign-up so the test can show it survives the refused
        // sign-up unchanged.
        String guest = Play.userId();
        Play.click(home, R.id.buyhint);
        Activity ftr = Play.next(home);
        String name = fresh();
        String code = sendOtp(ftr, name, name + "@mail.test");
        // Only the final register call fails; sending the OTP has already succeeded.
        GameServer.failNext("firsttimeregister", 500);
        enterOtp(ftr, code);
        assertEquals("Please Try Again!", Play.text(Play.dialog(), R.id.error_text_message));
        assertEquals(guest, Play.userId());
    }

    @Test
    public void otpFormChecks() {
        Activity ftr = Play.open(FirstTimeRegisterActivity.class);
        // As on the register screen, each step fixes only the field that was just refused.
        toast("Please enter name", ftr, R.id.sendOTP);
        Play.type(ftr, R.id.etname, "Bo");
        toast("Please enter user name", ftr, R.id.sendOTP);
        Play.type(ftr, R.id.username, fresh());
        toast("Please enter email", ftr, R.id.sendOTP);
        Play.type(ftr, R.id.email, "bo.mail.test");
        toast("Please select date of birth.", ftr, R.id.sendOTP);
        pickDate(ftr, R.id.dobclick);
        toast("Please enter password.", ftr, R.id.sendOTP);
        Play.type(ftr, R.id.password, "abcd");
        toast("Please enter confirm password.", ftr, R.id.sendOTP);
        Play.type(ftr, R.id.confirmpassword, "abce");
        toast("Please check password and confirm password.", ftr, R.id.sendOTP);
        Play.type(ftr, R.id.confirmpassword, "abcd");
        // Unlike the register screen, this screen checks the email pattern before the referral
        // code and password length.
        toast("Please enter valid email.", ftr, R.id.sendOTP);
        Play.type(ftr, R.id.email, "bo@mail.test");
        Play.type(ftr, R.id.referralcode, "ABC");
        toast("Please enter minimum 6 length referral code.", ftr, R.id.sendOTP);
        Play.type(ftr, R.id.referralcode, "");
        toast("Please enter minimum 5 length password.", ftr, R.id.sendOTP);
        // A refusal at form level leaves no spinner behind.
        assertFalse(spinning(ftr));
        Play.type(ftr, R.id.password, "abcde");
        Play.type(ftr, R.id.confirmpassword, "abcde");
        // With the form valid but the OTP boxes empty, submit asks for the code.
        toast("Enter OTP.", ftr, R.id.submit);
    }

    @Test
    public void loginStoresTheAccountAndOpensHome() {
        String name = fresh();
        String email = registered(name);
        Activity home = home(email, "secret1");
        // A registered login stores the email, sets withoutregister to "0" and sets the login
        // flag, as opposed to a guest's "1".
        assertEquals(email, Play.prefs().getString("email_user", ""));
        assertEquals("0", Play.prefs().getString("withoutregister", ""));
        assertFalse(Play.prefs().getAll().containsValue("secret1")); // the password itself is not kept
        // The device_id saved at login must equal the ANDROID_ID that Play.device() reports.
        assertEquals(Play.device(), Play.prefs().getString("device_id", ""));
        assertTrue(SharePrefernce.getSharePrefernceBoolean(home, "login"));
        assertEquals(name, Play.text(home, R.id.user_name));
    }

    @Test
    public void loginRefusals() {
        String email = registered(fresh());
        Activity login = Play.open(LoginActivity.class);
        // Refusal order: empty email, empty password, "abcd" under 5 characters. Only then does
        // the server refuse the wrong password "wrong1".
        toast("Please enter email.", login, R.id.login);
        Play.type(login, R.id.email, email);
        toast("Please enter password.", login, R.id.login);
        Play.type(login, R.id.password, "abcd");
        toast("Please enter minimum 5 length password.", login, R.id.login);
        Play.type(login, R.id.password, "wrong1");
        Play.click(login, R.id.login);
        assertEquals("The user name or password is incorrect.", Play.text(Play.dialog(), CONTENT));
        // A refused login starts no screen.
        assertEquals(null, Play.nextName(login));
    }

    @Test
    public void loginServerFailuresCloseTheSpinner() {
        String email = registered(fresh());
        // First the device lookup fails, then the login call itself. In both cases the spinner
        // must close, and after the second an "Oops..." dialog shows and no screen starts.
        GameServer.failNext("getDevice", 0);
        assertFalse(spinning(login(email, "secret1")));
        GameServer.failNext("neUserLogin", 500);
        Activity login = login(email, "secret1");
        assertFalse(spinning(login));
        assertEquals("Oops...", Play.text(Play.dialog(), cn.pedant.SweetAlert.R.id.title_text));
        assertEquals(null, Play.nextName(login));
    }

    @Test
    public void loginOnAnotherDeviceAsksFirst() {
        String email = registered(fresh());
        home(email, "secret1");
        // The account was last used on Play's own device id, so the next login comes from a
        // different phone and gets a question dialog.
        device("0b0b0b0b0b0b0b0b");
        Activity login = login(email, "secret1");
        // Answering No sends the user back to login signed out, with user_id empty and the login
        // flag false.
        Play.click(shown(R.id.no), R.id.no);
        assertEquals(LoginActivity.class.getName(), Play.nextName(login));
        assertEquals("", Play.prefs().getString("user_id", ""));
        assertFalse(SharePrefernce.getSharePrefernceBoolean(login, "login"));
        login = login(email, "secret1");
        // Answering Yes moves the account to this phone: home starts and the new ANDROID_ID is
        // stored as device_id.
        Play.click(shown(R.id.yes), R.id.yes);
        assertEquals(NeLiteHomeActivity.class.getName(), Play.nextName(login));
        assertEquals("0b0b0b0b0b0b0b0b", Play.prefs().getString("device_id", ""));
    }

    @Test
    public void forgottenPasswordFromLoginSetsANewOne() {
        String email = registered(fresh());
        Activity login = Play.open(LoginActivity.class);
        Play.click(login, R.id.forgetpassword);
        Activity forget = Play.next(login);
        assertTrue(forget instanceof ForgetPasswordActivity);
        Play.type(forget, R.id.email, email);
        // The new password exists only on GameServer's console line, and \S+ takes it up to the
        // first whitespace.
        String password = find("New password for " + Pattern.quote(email) + ": (\\S+)",
                console(() -> Play.click(forget, R.id.submit)));
        assertEquals("A new password has been sent to " + email, Play.text(Play.dialog(), CONTENT));
        Play.click(Play.dialog(), CONFIRM);
        assertEquals(LoginActivity.class.getName(), Play.nextName(forget));
        // home() itself asserts that login with the new password reaches the home screen.
        home(email, password);
        assertEquals(email, Play.prefs().getString("email_user", ""));
    }

    @Test
    public void forgottenPasswordRefusalsAndExit() {
        Activity forget = Play.open(ForgetPasswordActivity.class);
        toast("Please enter email.", forget, R.id.submit);
        // A fresh() email was never registered, so the server has no account for it.
        Play.type(forget, R.id.email, fresh() + "@mail.test");
        Play.click(forget, R.id.submit);
        assertEquals("No account uses this email.", Play.text(Play.dialog(), CONTENT));
        // Exit leads back to login even while the error dialog is up.
        Play.click(forget, R.id.exit);
        assertEquals(LoginActivity.class.getName(), Play.nextName(forget));
    }

    @Test
    public void changePasswordFromHomeSignsOut() {
        String email = registered(fresh());
        Activity home = home(email, "secret1");
        Play.click(home, R.id.changepassword);
        Activity change = Play.next(home);
        assertTrue(change instanceof ChangePasswordActivity);
        Play.type(change, R.id.oldpassword, "secret1");
        Play.type(change, R.id.newpassword, "better2");
        Play.type(change, R.id.confirmpassword, "better2");
        Play.click(change, R.id.submit);
        assertEquals("Your password has been changed.", Play.text(Play.dialog(), CONTENT));
        Play.click(Play.dialog(), CONFIRM);
        assertEquals(LoginActivity.class.getName(), Play.nextName(change));
        // Changing the password also signs the user out: user_id is cleared.
        assertEquals("", Play.prefs().getString("user_id", ""));
        Activity old = login(email, "secret1");
        // The old password is refused after the change, and only "better2" still reaches home.
        assertEquals("The user name or password is incorrect.", Play.text(Play.dialog(), CONTENT));
        assertEquals(null, Play.nextName(old));
        home(email, "better2");
    }

    @Test
    public void changePasswordChecks() {
        // Only the hash of "secret1" is stored under password; this test creates no server
        // account. That is why "other1" is refused as the old password before the empty new fields
        // are looked at.
        Play.prefs().edit().putString("password", SharePrefernce.passwordHash("secret1")).apply();
        Activity change = Play.open(ChangePasswordActivity.class);
        Play.type(change, R.id.oldpassword, "other1");
        toast("Please enter your old password", change, R.id.submit);
        Play.type(change, R.id.oldpassword, "secret1");
        toast("Please enter all fields", change, R.id.submit);
        Play.type(change, R.id.newpassword, "abcd");
        Play.type(change, R.id.confirmpassword, "abce");
        // "abcd" against "abce" fails the match check before length is considered; once they
        // match, the 4 characters fail the length check.
        toast("Password are not match", change, R.id.submit);
        Play.type(change, R.id.confirmpassword, "abcd");
        toast("Please enter minimum 5 length password.", change, R.id.submit);
        Play.type(change, R.id.newpassword, "secret1");
        Play.type(change, R.id.confirmpassword, "secret1");
        // The same-password refusal comes last, after "secret1" (7 characters) passes the length
        // check.
        toast("Old password and new password are same. Please change new password.", change, R.id.submit);
    }

    @Test
    public void logoutFromHome() {
        Activity home = home(registered(fresh()), "secret1");
        Play.click(home, R.id.logout);
        // The Yes button is taken from the dialog that holds logout_title, since other dialogs may
        // also have a yes view.
        Play.click(shown(R.id.logout_title), R.id.yes);
        // Logout goes to SplaceActivity and clears both user_id and the login flag.
        assertEquals(SplaceActivity.class.getName(), Play.nextName(home));
        assertEquals("", Play.prefs().getString("user_id", ""));
        assertFalse(SharePrefernce.getSharePrefernceBoolean(home, "login"));
    }

    @Test
    public void aGameStartedOnADeviceTheAccountLeftSignsOut() {
        String email = registered(fresh());
        String mine = Play.device();
        home(email, "secret1");
        // Logging in from "0c0c0c0c0c0c0c0c" and answering Yes moves the account to that phone.
        device("0c0c0c0c0c0c0c0c");
        login(email, "secret1");
        Play.click(shown(R.id.yes), R.id.yes);
        // Back on the first phone's id, the account now belongs elsewhere, so Play on home sends
        // this phone to the intro signed out.
        device(mine);
        Activity home = Play.open(NeLiteHomeActivity.class);
        Play.click(home, R.id.play_game);
        assertEquals(NeLiteIntroActivity.class.getName(), Play.nextName(home));
        assertEquals("", Play.prefs().getString("user_id", ""));
    }

    @Test
    public void aBlockedAccountGetsTheBlockDialogAndItsSupportButton() {
        String email = registered(fresh());
        Activity login = login(email, "secret1");
        // The block is applied after the login click but before home opens, so home meets the
        // blocked account and shows the dialog with its support button.
        GameServer.block(Play.prefs().getString("user_id", ""));
        Activity home = Play.next(login);
        Play.click(shown(R.id.support), R.id.support);
        assertEquals(SupportkActivity.class.getName(), Play.nextName(home));
    }
}
