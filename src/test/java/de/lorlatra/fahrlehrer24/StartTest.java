/*
 * Without the stub server or any stored login, the first launch must open the login screen.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;

import de.lorlatra.fahrlehrer24.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallOpensLogin() {
        assertEquals(LoginActivity.class, App.launch().getClass());
    }
}
