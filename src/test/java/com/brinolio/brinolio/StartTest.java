/*
 * Checks which screen the launcher and intro screens start. startedFrom runs the main looper five
 * simulated seconds ahead, so starts posted with a delay happen, then reads the next intent the
 * activity started.
 */
package com.brinolio.brinolio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brinolio.brinolio.database.SharePrefernce;
import com.brinolio.brinolio.useraction.LoginActivity;
import com.brinolio.brinolio.useraction.NeLiteRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static String startedFrom(Activity activity) {
        // A start delayed beyond five seconds leaves no started intent, and getComponent is then
        // called on null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void launcherShowsIntroWhenSignedOut() {
        assertEquals(NeLiteIntroActivity.class.getName(),
                startedFrom(Robolectric.buildActivity(SplaceActivity.class).setup().get()));
    }

    @Test
    public void launcherShowsHomeWhenSignedIn() {
        // The stored "login" flag set true is what sends the launcher to home instead of intro.
        SharePrefernce.setSharePrefernceBoolean(RuntimeEnvironment.getApplication(), "login", true);
        assertEquals(NeLiteHomeActivity.class.getName(),
                startedFrom(Robolectric.buildActivity(SplaceActivity.class).setup().get()));
    }

    @Test
    public void introButtonsOpenTheirScreens() {
        int[] buttons = {R.id.guest, R.id.login, R.id.register};
        Class<?>[] screens = {NeLiteHomeActivity.class, LoginActivity.class, NeLiteRegisterActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh intro for each button, so one button's started intent is never read for the
            // next.
            Activity intro = Robolectric.buildActivity(NeLiteIntroActivity.class).setup().get();
            intro.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), startedFrom(intro));
        }
    }
}
