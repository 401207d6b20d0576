package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import de.lorlatra.fahrlehrer24.Activity.LoginActivity;
import de.lorlatra.fahrlehrer24.Activity.PreStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void stub() throws Exception {
        App.startStub();
    }

    @After
    public void stop() throws Exception {
        App.stopStub();
    }

    @Test
    public void pupilLogsInAndReachesStartCard() {
        Activity login = App.launch();
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.editDomaene)).setText("fahrschule.example");
        ((EditText) login.findViewById(R.id.editUser)).setText("max");
        ((EditText) login.findViewById(R.id.editPasswort)).setText("fahren123");
        login.findViewById(R.id.loginBtn).performClick();
        App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity start = App.follow(login);
        System.out.println(App.screen(start));
        assertEquals(PreStartActivity.class, start.getClass());
    }
}
