/*
 * Launches the app as the launcher would and prints the first screen after the splash, without
 * assertions, for a human to read.
 */
package de.lorlatra.fahrlehrer24;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: SplashActivity as Android's launcher starts it, past the splash delay, then prints the screen it opens.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity screen = App.launch();
        System.out.println(App.screen(screen));
    }
}
