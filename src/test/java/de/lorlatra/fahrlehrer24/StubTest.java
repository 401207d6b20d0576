/*
 * Base for the stub-backed tests: each test gets a freshly started stub server before it runs, and
 * the server is stopped afterwards.
 */
package de.lorlatra.fahrlehrer24;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A test of the app against a fresh stub server; the device can play the app's sounds. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {

    @Before
    public void startStub() throws Exception {
        App.startStub();
        // Any media source gets empty info, so the app's sounds can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void stopStub() throws Exception {
        App.stopStub();
    }
}
