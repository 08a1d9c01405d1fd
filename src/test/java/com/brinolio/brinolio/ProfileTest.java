/*
 * Tests the profile, feedback, support and word-suggestion screens the way a guest player uses
 * them. Most tests start at `guestHome`, follow each screen the app starts with `Play.next`, and
 * read results from toasts, SweetAlert content text and the messages GameServer has recorded for
 * the user id. Validation tests submit forms with fields missing one after another and check each
 * refusal in order. Failure tests use `GameServer.failNext` on one route and check that the form
 * keeps its input and the loading dialog is gone.
 */
package com.brinolio.brinolio;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinolio.brinolio.other.FeedbackActivity;
import com.brinolio.brinolio.other.Suggestanewwordactivity;
import com.brinolio.brinolio.other.SupportkActivity;
import com.brinolio.brinolio.profile.EditProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The SweetAlert library's own view ids, for its confirm button and its message text.
     */
    private static final int CONFIRM = cn.pedant.SweetAlert.R.id.confirm_button;
    private static final int CONTENT = cn.pedant.SweetAlert.R.id.content_text;

    /** A guest from the start screen's guest button, at home. */
    private static Activity guestHome() {
        // The guest button creates a user on the server and stores its id. It then opens home,
        // which settles twice more so that requests started after its first quiet period have
        // finished too.
        Activity intro = Play.open(NeLiteIntroActivity.class);
        Play.click(intro, R.id.guest);
        Activity home = Play.next(intro);
        Play.settle();
        Play.settle();
        return home;
    }

    private static View row(RecyclerView list, String text) {
        // The list is measured and laid out at 480 × 2000 so its rows become attached children;
        // without this, `getChildCount` could be zero and no row would be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row " + text);
    }

    @Test
    public void editProfileSavesAndHomeShowsIt() {
        Activity home = guestHome();
        // The guest's name is the first eight hex digits of the device id, which is always 16
        // digits long.
        String guest = Play.device().substring(0, 8);
        Play.click(home, R.id.editprofile);
        Activity edit = Play.next(home);
        assertEquals(guest, Play.text(edit, R.id.nikename));
        assertEquals(guest, Play.text(edit, R.id.etname));

        Play.click(edit, R.id.country);
        Dialog countries = Play.dialog();
        RecyclerView list = countries.findViewById(R.id.search_recycle);
        // The country dialog's adapter holds 10 countries, counted from the adapter rather than
        // the laid-out rows.
        assertEquals(10, list.getAdapter().getItemCount());
        row(list, "France").performClick();
        assertEquals("France", Play.text(edit, R.id.country));

        Play.click(edit, R.id.dateofbirth);
        DatePickerDialog picker = (DatePickerDialog) Play.dialog();
        // Calendar months count from zero, so `Calendar.MAY` (4) shows as "05" in the saved date.
        picker.updateDate(2010, Calendar.MAY, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Play.settle();
        assertEquals("2010-05-06", Play.text(edit, R.id.etDob));

        Play.type(edit, R.id.city, "Lyon");
        Play.type(edit, R.id.state, "Rhone");
        Play.type(edit, R.id.bio, "Likes long words");
        Play.click(edit, R.id.submit);
        // Submitting only shows a confirm dialog; the profile is saved and home opened once it is
        // confirmed.
        Play.click(Play.dialog(), CONFIRM);
        home = Play.next(edit);
        Play.settle();
        // Home shows the name followed by the country in brackets.
        assertEquals(guest + " (France)", Play.text(home, R.id.user_name));
        Play.click(home, R.id.editprofile);
        edit = Play.next(home);
        // Reopening the edit screen loads the saved fields again, so all four are checked together
        // in one string.
        assertEquals("2010-05-06 Lyon Rhone Likes long words", Play.text(edit, R.id.etDob) + " "
                + Play.text(edit, R.id.city) + " " + Play.text(edit, R.id.state) + " " + Play.text(edit, R.id.bio));
    }

    @Test
    public void avatarTapUploadsThePickedImage() throws Exception {
        Activity home = guestHome();
        Play.click(home, R.id.editprofile);
        Activity edit = Play.next(home);
        Play.click(edit, R.id.user_icon);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 7 × 5 PNG is encoded so the app can decode it; the width 7 shows that the picked
        // image, not the old avatar, is displayed.
        ImageIO.write(new java.awt.image.BufferedImage(7, 5, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picked = Uri.parse("content://gallery/images/7.png");
        shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Returning `RESULT_OK` with the URI as data stands for the gallery answering the pick.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Play.settle();
        assertEquals("Your profile image has been updated.", Play.text(Play.dialog(), CONTENT));
        // A second settle lets the avatar refresh after the upload message has shown.
        Play.settle();
        BitmapDrawable avatar = (BitmapDrawable) ((ImageView) edit.findViewById(R.id.user_icon)).getDrawable();
        assertEquals(7, avatar.getBitmap().getWidth());
    }

    @Test
    public void editProfileSubmitChecksEachFieldInTurn() {
        Activity edit = Play.open(EditProfileActivity.class);
        // `fields` and `refusals` line up: each submit is refused for the first empty field. That
        // field is filled before the next submit, so the loop walks them in order.
        int[] fields = {R.id.etname, R.id.nikename, R.id.etEmail, R.id.etDob, R.id.country, R.id.city, R.id.state};
        String[] refusals = {"Please enter name", "Please enter user name", "Please enter email",
                "Please select date of birth.", "Select country.", "Please enter Town.",
                "Please enter County/State/Province."};
        for (int i = 0; i < fields.length; i++) {
            Play.click(edit, R.id.submit);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            // The date field needs a date in `yyyy-MM-dd` form; every other field accepts "x".
            Play.type(edit, fields[i], fields[i] == R.id.etDob ? "2010-05-06" : "x");
        }
        // With every field filled, a 422 from `updateProfile` shows the connection toast, and the
        // loading dialog must be dismissed afterwards.
        GameServer.failNext("updateProfile", 422);
        Play.click(edit, R.id.submit);
        assertEquals("Please check  Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(!Play.dialog().isShowing());
    }

    /** Fills and sends the form of FeedbackActivity and SupportkActivity (one layout). */
    private static void send(Activity form, String email, String mobile) {
        Play.type(form, R.id.name, "Ann Lee");
        Play.type(form, R.id.email, email);
        Play.type(form, R.id.mobile, mobile);
        Play.type(form, R.id.message, "Please add more Genius words.");
        Play.click(form, R.id.submit);
    }

    @Test
    public void feedbackFromSettingsReachesTheServer() {
        Activity home = guestHome();
        Play.click(home, R.id.setting);
        Play.click(Play.dialog(), R.id.feedbak);
        Activity feedback = Play.next(home);
        send(feedback, "ann@example.com", "0123456789");
        // The counter shows the message's length: "Please add more Genius words." is 29 characters
        // of 500.
        assertEquals("29 /500", Play.text(feedback, R.id.textcount));
        assertEquals("Thank you for your feedback.", Play.text(Play.dialog(), CONTENT));
        Play.click(Play.dialog(), CONFIRM);
        // Confirming the thank-you dialog starts the home screen; only its class name is checked.
        assertEquals(NeLiteHomeActivity.class.getName(), Play.nextName(feedback));
        // The first message GameServer recorded for this user carries its kind and the form's
        // fields.
        Map<String, String> sent = GameServer.messages(Play.userId()).get(0);
        assertEquals("feedback", sent.get("kind"));
        assertEquals("0123456789", sent.get("mobile"));
        assertEquals("Please add more Genius words.", sent.get("message"));
    }

    @Test
    public void supportFromTheBlockedAccountDialog() {
        guestHome();
        // Blocking the guest and opening home again makes home show the blocked dialog with a
        // support button.
        GameServer.block(Play.userId());
        Activity home = Play.open(NeLiteHomeActivity.class);
        Dialog blocked = null;
        // Several dialogs may have been shown, so the last one still showing that has a support
        // view is taken.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.support) != null) {
                blocked = d;
            }
        }
        Play.click(blocked, R.id.support);
        Activity support = Play.next(home);
        assertEquals("Support", Play.text(support, R.id.support_type));
        // An empty mobile number is accepted; only a number of the wrong length is refused.
        send(support, "ann@example.com", "");
        assertEquals("Your message has been sent to support.", Play.text(Play.dialog(), CONTENT));
        Map<String, String> sent = GameServer.messages(Play.userId()).get(0);
        assertEquals("support", sent.get("kind"));
        assertEquals("ann@example.com", sent.get("email"));
    }

    @Test
    public void feedbackAndSupportRefuseBadEmailAndShortMobile() {
        for (Class<? extends Activity> screen : List.of(FeedbackActivity.class, SupportkActivity.class)) {
            Activity form = Play.open(screen);
            Play.click(form, R.id.submit);
            assertEquals("Enter name.", ShadowToast.getTextOfLatestToast());
            // "ann@example" has no dot after the @, so it is refused as an invalid email.
            send(form, "ann@example", "");
            assertEquals("Please enter valid email.", ShadowToast.getTextOfLatestToast());
            // Six digits are refused; this refusal comes in a dialog, while the ones before come
            // as toasts.
            send(form, "ann@example.com", "012345");
            assertEquals("Please enter Only 10 digit number.", Play.text(Play.dialog(), CONTENT));
        }
        // No refused form reached the server, so nothing is recorded under an empty user id.
        assertTrue(GameServer.messages("").isEmpty());
    }

    @Test
    public void suggestButtonsEachSendTheWord() {
        Activity home = guestHome();
        Play.click(home, R.id.suggestanewword);
        Activity suggest = Play.next(home);
        int[] buttons = {R.id.submit, R.id.changemening, R.id.removeword};
        for (int button : buttons) {
            Play.type(suggest, R.id.enterword, "quokka");
            Play.type(suggest, R.id.defination, "a small wallaby");
            Play.click(suggest, button);
            // Only the end of the toast is compared, so the case of its first letter does not
            // matter.
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("our suggestion has been sent - thank you"));
            // A successful send clears the word box, so the loop types both fields again before
            // each button.
            assertEquals("", Play.text(suggest, R.id.enterword));
        }
        List<Map<String, String>> sent = GameServer.messages(Play.userId());
        // All three buttons send a message, recorded in order, so index 2 is the remove button's.
        assertEquals(3, sent.size());
        assertEquals("quokka", sent.get(2).get("word"));
        assertEquals("a small wallaby", sent.get(2).get("definition"));
    }

    @Test
    public void suggestButtonsKeepTheWordWhenTheServerFails() {
        Activity suggest = Play.open(Suggestanewwordactivity.class);
        Play.type(suggest, R.id.enterword, "quokka");
        Play.type(suggest, R.id.defination, "a small wallaby");
        for (int button : new int[]{R.id.submit, R.id.changemening, R.id.removeword}) {
            // Each of the three buttons is tried with two failing status values, six failures in
            // all. Every time the connection toast shows and both fields keep their text.
            for (int status : new int[]{0, 500}) {
                GameServer.failNext("addSuggestedWord", status);
                Play.click(suggest, button);
                assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
                assertEquals("quokka", Play.text(suggest, R.id.enterword));
                assertEquals("a small wallaby", Play.text(suggest, R.id.defination));
            }
        }
        assertTrue(GameServer.messages("").isEmpty());
    }

    @Test
    public void suggestRefusesEmptyFieldsAndShortWordOnSubmit() {
        Activity suggest = Play.open(Suggestanewwordactivity.class);
        // The checks come in order: an empty word is refused first, whichever button is pressed.
        Play.click(suggest, R.id.removeword);
        assertEquals("Enter word", ShadowToast.getTextOfLatestToast());
        Play.type(suggest, R.id.enterword, "cat");
        Play.click(suggest, R.id.changemening);
        assertEquals("Enter defination", ShadowToast.getTextOfLatestToast());
        Play.type(suggest, R.id.defination, "a small pet");
        Play.click(suggest, R.id.submit);
        // The three-letter "cat" passes the empty-field checks but is refused on submit for being
        // shorter than four letters.
        assertEquals("Don\u2019t allow the save words less than four char.", ShadowToast.getTextOfLatestToast());
        assertTrue(GameServer.messages("").isEmpty());
    }
}
