/*
 * Checks a pupil's login against the stub: correct credentials lead to the start card showing the
 * school's name, and a wrong password shows the check-your-data alert.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import de.lorlatra.fahrlehrer24.Activity.PreStartActivity;

import org.junit.Test;

public class LoginTest extends StubTest {

    @Test
    public void pupilLogsInAndReachesStartCard() {
        Activity start = App.follow(App.login("fahrschule.example", "max", "fahren123"));
        assertEquals(PreStartActivity.class, start.getClass());
        assertTrue(App.screen(start).contains("Fahrschule Beispiel"));
    }

    @Test
    public void wrongPasswordShowsCheckYourData() {
        // App.login returns the login screen itself here, because a refused login starts no new
        // activity.
        Activity login = App.login("fahrschule.example", "max", "falsch");
        assertEquals(login.getString(R.string.alertCheckData), App.alertMessage());
    }
}
