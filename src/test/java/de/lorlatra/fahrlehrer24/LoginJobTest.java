/*
 * Drives the login screen end to end against the stub server, checking what reaches the database,
 * the preferences and the server. The first test toggles the info panel, fails once on a missing
 * password and then completes a pupil's first login. The second checks that an offline login shows
 * only the no-internet alert and stores no name.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import de.lorlatra.fahrlehrer24.Activity.LoginActivity;
import de.lorlatra.fahrlehrer24.Activity.PreStartActivity;

import java.util.Arrays;

import org.junit.Test;

/** Logging in: info panel, a missing field, first login of a pupil, no network. */
public class LoginJobTest extends StubTest {

    @Test
    public void firstLoginStoresSchoolRegistersPupilAndFetchesClasses() throws Exception {
        Activity login = App.launch();
        assertEquals(LoginActivity.class, login.getClass());
        // The panel has zero height while closed, so its height is how the test tells whether it
        // is open or shut.
        View panel = login.findViewById(R.id.include2);
        login.findViewById(R.id.imageButton).performClick();
        App.waitFor(() -> panel.getHeight() > 0);
        panel.performClick();
        App.waitFor(() -> panel.getHeight() == 0);

        ((EditText) login.findViewById(R.id.editDomaene)).setText("fahrschule.example");
        ((EditText) login.findViewById(R.id.editUser)).setText("lena");
        login.findViewById(R.id.loginBtn).performClick();
        // Domain and user are set but the password is not, so the login is refused locally before
        // any server call.
        assertEquals(login.getString(R.string.alertMissingInput), App.alertMessage());
        App.alert().dismiss();

        ((EditText) login.findViewById(R.id.editPasswort)).setText("Prüfung1");
        login.findViewById(R.id.loginBtn).performClick();
        // The next screen starts asynchronously, so the test waits until a started activity is
        // queued before following it.
        App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(PreStartActivity.class, App.follow(login).getClass());
        assertEquals(Arrays.asList("Fahrschule Beispiel|Beispielstadt|http://www.fahrschule.example"),
                App.rows("SELECT name, ort, domain FROM fahrschule"));
        // Asks the stub directly rather than the app, so this checks what the app sent to the
        // server during the first login.
        assertEquals("1", App.rpc("www.fahrschule.example", "fahrlehrer.getRegistry", 104));
        assertEquals(Arrays.asList("23|A2"), App.rows("SELECT * FROM user_classes"));
        assertEquals("lena", App.prefs().getString("Pref_Name", ""));
    }

    @Test
    public void withoutNetworkShowsNoInternet() throws Exception {
        // The stub is stopped as well as the device being set offline, so no request could succeed
        // even if one were sent.
        App.stopStub();
        App.online(false);
        Activity login = App.login("fahrschule.example", "max", "fahren123");
        assertEquals(login.getString(R.string.alertNoInternet), App.alertMessage());
        assertEquals("", App.prefs().getString("Pref_Name", ""));
    }
}
