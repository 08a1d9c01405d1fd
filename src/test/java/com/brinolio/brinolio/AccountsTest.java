package com.brinolio.brinolio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void guestFromIntroGetsAnAccountAndFiveHints() {
        Activity intro = Play.open(NeLiteIntroActivity.class);
        Play.click(intro, R.id.guest);
        Activity home = Play.next(intro);
        Play.settle();
        Play.settle();
        assertNotEquals("", prefs().getString("user_id", ""));
        assertEquals("1", prefs().getString("withoutregister", ""));
        assertEquals("5", Play.text(home, R.id.hint));
        assertEquals(prefs().getString("name_user", "?"), Play.text(home, R.id.user_name));
    }
}
