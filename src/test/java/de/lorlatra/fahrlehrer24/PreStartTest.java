/*
 * Checks the start card shown after login: the school's address block and version, and the
 * background sync at each start. Across successive launches it checks fetched results, progress,
 * new questions and their class links, sending the offline queue, updating changed questions, and
 * loading videos only on Wi-Fi. Other tests change the stub's data between starts to check what
 * happens on failure: a class-link or class request that fails leaves stored data as it was, and a
 * pupil the school no longer knows is sent back to login.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.lorlatra.fahrlehrer24.Activity.LoginActivity;
import de.lorlatra.fahrlehrer24.Activity.PreStartActivity;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Start card: the school's data, and in the background the user check, the result sync and the question update. */
public class PreStartTest extends StubTest {

    @Test
    public void startCardShowsSchoolAndSyncsResultsAndQuestions() throws Exception {
        Activity card = App.follow(App.login("fahrschule.example", "max", "fahren123"));
        assertEquals(PreStartActivity.class, card.getClass());
        App.waitForStartCardSync();
        String screen = App.screen(card);
        assertTrue(screen, screen.contains("Fahrschule Beispiel\nMusterstraße 12, 12345 Beispielstadt\nTelefon 0123 456789"));
        assertTrue(screen, screen.contains("Version: 1.0"));
        // results from "another device", the progress, the new questions and their class links
        assertEquals(2, App.rows("SELECT * FROM evaluationData").size());
        assertEquals("90", App.prefs().getString("PREF_Progress", ""));
        assertEquals(Arrays.asList("40001", "40002", "40003", "40004", "40005"),
                App.rows("SELECT uid FROM tx_questionary_questions WHERE uid > 40000 ORDER BY uid"));
        assertEquals(Arrays.asList("1", "2", "3", "23"),
                App.rows("SELECT uid_foreign FROM tx_questionary_questions_class_mm WHERE uid_local = 40005 ORDER BY uid_foreign"));

        // a result answered offline waits in the queue; the school changes question 40001 and the video question 40003
        App.rows("INSERT INTO notSendData VALUES ('1800000000','abc123',101,2,20,'B',20,0,20,3,'')");
        JSONObject data = App.stubData();
        // The tstamp of both questions is raised above the stored one, which is what marks them as
        // changed for the next sync.
        data.getJSONObject("questions").getJSONObject("40001").put("tstamp", "1900000000").put("question", "Geänderte Frage: Gilt für Sie null Promille?");
        data.getJSONObject("questions").getJSONObject("40003").put("tstamp", "1900000000");
        App.stubReset(data);
        // With the video flag set, a changed video question is expected to be queued as unloaded
        // and the flag cleared, as the following asserts show.
        App.prefs().edit().putBoolean("Pref_DownloadVideoSucess", true).commit();   // videos were loaded before

        // second start on mobile data: queue sent, question changed, the new video queued as unloaded
        App.launch();
        App.waitForStartCardSync();
        assertEquals(0, App.rows("SELECT * FROM notSendData").size());
        assertEquals("60", App.rpc("www.fahrschule.example", "fahrlehrer.getProgress", 101));
        assertEquals(Arrays.asList("Geänderte Frage: Gilt für Sie null Promille?"), App.rows("SELECT question FROM tx_questionary_questions WHERE uid = 40001"));
        assertEquals(Arrays.asList("video_40003"), App.rows("SELECT media FROM unloadMedia"));
        assertFalse(App.prefs().getBoolean("Pref_DownloadVideoSucess", true));

        // the videos were loaded meanwhile (flag set, queue left); third start on Wi-Fi fetches the video, clears the queue
        App.prefs().edit().putBoolean("Pref_DownloadVideoSucess", true).commit();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registers a connected Wi-Fi network so that the third start counts as being on Wi-Fi and
        // downloads the queued video.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        App.launch();
        App.waitForStartCardSync();
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "video_40003.mp4").length() > 0);
        assertEquals(0, App.rows("SELECT media FROM unloadMedia").size());
    }

    @Test
    public void failedClassLinkRequestIsAskedAgainOnNextStart() throws Exception {
        // question 40001 without its classes makes the school's server fail the class-link request of the new questions
        JSONObject data = App.stubData();
        // Without its "class" entry, question 40001 makes the stub fail the class-link request for
        // the new questions, so none are stored.
        data.getJSONObject("questions").getJSONObject("40001").remove("class");
        App.stubReset(data);
        App.follow(App.login("fahrschule.example", "max", "fahren123"));
        App.waitForStartCardSync();
        assertEquals(0, App.rows("SELECT * FROM tx_questionary_questions_class_mm WHERE uid_local > 40000").size());

        // With the stub's data restored, the next launch asks for the links again and stores them.
        App.stubReset(App.stubData());
        App.launch();
        App.waitForStartCardSync();
        assertEquals(Arrays.asList("1", "2", "3", "23"),
                App.rows("SELECT uid_foreign FROM tx_questionary_questions_class_mm WHERE uid_local = 40005 ORDER BY uid_foreign"));
    }

    @Test
    public void unknownPupilGoesBackToLoginAndNextSchoolIsShown() throws Exception {
        App.follow(App.login("fahrschule.example", "erika", "sicher2024"));
        App.waitForStartCardSync();
        JSONObject data = App.stubData();
        // Pupil 1 is erika; once she is removed, the next start card's user check answers "check
        // your data".
        data.getJSONObject("schools").getJSONObject("www.fahrschule.example").getJSONArray("pupils").remove(1);
        App.stubReset(data);

        // The login screen left after the failed check is reused to log into a second school,
        // whose card must show that school's details.
        Activity nord = App.follow(App.login(backToLogin(), "fahrschule-nord.example", "paul", "nordwind7"));
        String screen = App.screen(nord);
        assertTrue(screen, screen.contains("Fahrschule Nord Beispiel\nDeichweg 5, 23456 Nordbeispielhafen\nTelefon 0456 789012"));
    }

    /** A new start whose card check fails with "check your data"; OK there opens the login screen. */
    private static Activity backToLogin() {
        // Launches the app and waits for the card's check to fail; the positive button on that
        // alert is expected to open the login screen.
        Activity card = App.launch();
        App.waitFor(() -> App.alert() != null);
        assertEquals(card.getString(R.string.alertCheckData), App.alertMessage());
        App.alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        Activity login = App.follow(card);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    @Test
    public void failedClassRequestKeepsStoredClasses() throws Exception {
        App.follow(App.login("fahrschule.example", "max", "fahren123"));
        App.waitForStartCardSync();
        assertEquals(Arrays.asList("3|B"), App.rows("SELECT * FROM user_classes"));
        // a slip in the school's data (a class given by number) makes the server fail max's class request
        JSONObject data = App.stubData();
        JSONObject max = data.getJSONObject("schools").getJSONObject("www.fahrschule.example").getJSONArray("pupils").getJSONObject(0);
        // A class given as the number 3 instead of a name makes the stub fail the class request,
        // and the stored "3|B" must stay.
        max.put("classes", new org.json.JSONArray("[3]"));
        App.stubReset(data);
        App.launch();
        App.waitForStartCardSync();
        assertEquals(Arrays.asList("3|B"), App.rows("SELECT * FROM user_classes"));

        // with a new password max is sent back to login; logging in again keeps the classes too
        max.put("password", "neu2025");
        App.stubReset(data);
        App.follow(App.login(backToLogin(), "fahrschule.example", "max", "neu2025"));
        assertEquals(Arrays.asList("3|B"), App.rows("SELECT * FROM user_classes"));
    }
}
