/*
 * Collects the steps the UI tests take: opening screens, clicking, typing, reading text and
 * dialogs, and reaching GameServer through the app's own Retrofit client. Every open and click
 * ends in `settle`, which runs the main looper until no Retrofit call is in flight, GameServer is
 * not busy and the looper is idle. Only then do assertions read the screen. `device` gives each
 * test its own ANDROID_ID and, at the same moment, clears FileProvider's static root cache. `next`
 * consumes the started-activity queue of the screen it is given.
 */
package com.brinolio.brinolio;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.brinolio.brinolio.Retrofit.ApiClient;
import com.brinolio.brinolio.Retrofit.ApiInterface;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import server.GameServer;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Random;

import static org.robolectric.Shadows.shadowOf;

/** Test steps as a player takes them, against the game server stand-in. */
final class Play {

    private Play() {
    }

    /** Runs the main looper, with its delayed tasks, until the app and the server have both been quiet a while. */
    static void settle() {
        // Starting GameServer here lets a test settle before anything else has started it.
        GameServer.start();
        long quietSince = System.currentTimeMillis();
        // The loop ends only when both limits hold: 400 ms of wall time and 25 steps with nothing
        // happening. Each step advances the looper clock 100 ms, so 25 quiet steps run 2.5 s of
        // delayed tasks.
        int quietSteps = 0; // counted too, so that a slow machine still runs ~2 s of delayed tasks
        while (System.currentTimeMillis() - quietSince < 400 || quietSteps < 25) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            quietSteps++;
            // Any activity resets both counters, so a response arriving late restarts the quiet
            // period instead of landing after the assertions.
            if (GameServer.busy() || calls() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince = System.currentTimeMillis();
                quietSteps = 0;
            }
            try {
                // The sleep gives OkHttp's and the server's threads real time to answer; idling
                // the looper alone would spin without waiting for them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Requests the app has sent through Retrofit that have not reached their callback yet (a busy machine may be slow). */
    private static int calls() {
        // The cast holds only while `ApiClient`'s Retrofit is built on an `OkHttpClient`; its
        // dispatcher counts calls not yet finished.
        return ((OkHttpClient) ApiClient.getPostService().callFactory()).dispatcher().runningCallsCount();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The server and the device id are set up before the activity is built, so its `onCreate`
        // requests and id reads already find them.
        GameServer.start();
        device();
        // `setup()` takes the activity through create, start and resume.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Gives the device an ANDROID_ID, as a real one has, once a test: each test is a new device. */
    static String device() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Settings start empty in each Robolectric test, so this branch runs once a test. That is
        // also the one moment to drop FileProvider roots left from the previous test.
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            forgetFileProviderRoots();
            // OR-ing with `Long.MIN_VALUE` sets the top bit, so the hex string always has 16
            // digits. Callers can then take the first 6 or 8 characters without a length check.
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID,
                    Long.toHexString(new Random().nextLong() | Long.MIN_VALUE));
        }
        return Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
    }

    /** FileProvider keeps its roots in a static map, which would outlive this test's new files folder. */
    private static void forgetFileProviderRoots() {
        try {
            // The private static field `sCache` is reached by reflection; any reflective failure
            // becomes an `IllegalStateException`.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen that the given one started last, as the system would. */
    static Activity next(Activity from) {
        // `getNextStartedActivity` removes the intent from the queue, so a second call returns the
        // screen started after it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("No screen started from " + from.getClass().getSimpleName());
        }
        try {
            // The class is loaded from the intent's component, and the intent itself is passed on,
            // so the new screen gets the same extras.
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String nextName(Activity from) {
        // Like `next`, this consumes the queued intent, but it only names the screen, or gives
        // null when none was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void click(Activity activity, int id) {
        // The click is followed by a full settle, so any request it starts and that request's
        // callback have both run before the call returns.
        activity.findViewById(id).performClick();
        settle();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    /**
     * Unlike `click`, this only sets the text and does not run the looper.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static SharedPreferences prefs() {
        // The preferences file name must match the one the app writes; `userId` gives "" when no
        // user is stored yet.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    static String userId() {
        return prefs().getString("user_id", "");
    }

    /** The app's server interface, for test set-ups that call a route as the app calls it. */
    static ApiInterface api() {
        // Starting the server first lets set-ups call routes before any screen has opened.
        GameServer.start();
        return ApiClient.getPostService().create(ApiInterface.class);
    }

    static RequestBody part(String s) {
        // Each multipart field the routes take is sent as a `text/plain` body.
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    static Dialog dialog() {
        // The latest dialog may already be dismissed, so tests check `isShowing()` where that
        // matters.
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
