/*
 * Tests the downloading and playing of question videos against a test server whose state each test
 * can reset. failFirst replaces the server state with stubs/data.json plus a list of uids that
 * fail once. startCard logs in and waits for the sync, and downloadFromSettings starts the
 * download from settings and waits for its progress dialog to close. open builds the screen
 * another one started last and keeps its controller, so the tests can pause and resume screens to
 * rerun their onResume after a child screen finishes. Downloaded videos are checked as
 * video_<uid>.mp4 files in the app's files directory.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import de.lorlatra.fahrlehrer24.Activity.ResultActivity;
import de.lorlatra.fahrlehrer24.Activity.StartVideoActivity;
import de.lorlatra.fahrlehrer24.Activity.VideoActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class VideoTest extends StubTest {

    /** Restarts the stub's state from data.json with the given video uids answering 500 once. */
    private static void failFirst(int... uids) throws Exception {
        // The reset always starts from the full data file, so each call replaces the earlier
        // server state and only adds the list of failing uids.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        data.put("videos_fail_first", new JSONArray(uids));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/__stub/reset").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(data.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The test stops here if the server did not accept the reset, before any step relies on
        // the new state.
        assertEquals(200, c.getResponseCode());
    }

    private static File video(int uid) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "video_" + uid + ".mp4");
    }

    /** Logged in, start card synced. */
    private static Activity startCard() {
        Activity pre = App.follow(App.login("fahrschule.example", "max", "fahren123"));
        // Waiting here lets the later steps read the synced question rows, such as the video
        // count.
        App.waitForStartCardSync();
        return pre;
    }

    /** Start card → Lernhilfe → "Videos laden"; returns the progress dialog's texts once it has closed. */
    private static String downloadFromSettings(Activity pre) {
        pre.findViewById(R.id.settingsBtn).performClick();
        Activity settings = App.follow(pre);
        // The button must be visible before it is clicked; after a complete download it is hidden
        // (checked at the end of the first test).
        assertEquals(View.VISIBLE, settings.findViewById(R.id.videoBtn).getVisibility());
        settings.findViewById(R.id.videoBtn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The download runs while the dialog shows, so its text is read only after it closes and
        // holds the last progress line.
        App.waitFor(() -> !progress.isShowing());
        return ((TextView) progress.findViewById(R.id.tv1)).getText().toString();
    }

    /** Opens the screen the given one started last, keeping its controller (to pause/resume it). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The check fails early if the screen started a different activity than the test expects.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume, and the returned controller is what later
        // pause().resume() calls act on.
        return Robolectric.buildActivity(cls, next).setup();
    }

    @Test
    public void downloadFromSettingsFailsOnceIsReportedAndRetried() throws Exception {
        failFirst(30014);
        Activity pre = startCard();
        // This is the number of questions flagged with a video, the total the progress line should
        // reach.
        int videos = App.rows("SELECT uid FROM tx_questionary_questions WHERE video_check = 1").size();
        // With one video failing, the dialog still ends on a progress line, but the success flag
        // stays false and only the failed file is missing.
        assertTrue(downloadFromSettings(pre).startsWith("Lade Medien herunter ("));
        assertFalse(App.prefs().getBoolean("Pref_DownloadVideoSucess", false));
        assertFalse(video(30014).exists());
        assertTrue(video(30035).exists());

        // The second run gets the missing video because the server fails it only once, so the
        // progress ends at the full count.
        assertTrue(downloadFromSettings(pre).endsWith("/ " + videos + ")"));
        assertTrue(App.prefs().getBoolean("Pref_DownloadVideoSucess", false));
        // Comparing the bytes shows the retried file is a complete copy of the server's file.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/videos/video_30014.mp4")), Files.readAllBytes(video(30014).toPath()));
        pre.findViewById(R.id.settingsBtn).performClick();
        assertEquals(View.GONE, App.follow(pre).findViewById(R.id.videoBtn).getVisibility());
    }

    /** Logged in, the videos downloaded from settings, then Start: the main menu. */
    private static Activity mainMenuWithVideos() {
        Activity pre = startCard();
        downloadFromSettings(pre);
        pre.findViewById(R.id.startBtn).performClick();
        return App.follow(pre);
    }

    @Test
    public void beforeVideoQuestionPlayGoToQuestionSkipAndEnd() {
        Activity start = mainMenuWithVideos();
        start.findViewById(R.id.extraBtn).performClick();
        Activity extras = App.follow(start);
        extras.findViewById(R.id.allvideoFragenBtn).performClick();
        ActivityController<? extends Activity> qc = open(extras, de.lorlatra.fahrlehrer24.Activity.QuestionWithResultActivity.class);
        Activity q = qc.get();
        // The question number ties together the question screen, the video start screen and the
        // image name.
        String nr1 = text(q, R.id.tvqNR);

        ActivityController<StartVideoActivity> svc = open(q, StartVideoActivity.class);
        StartVideoActivity sv = svc.get();
        assertEquals(nr1, text(sv, R.id.tvqNR));
        assertEquals(text(q, R.id.tvqCount), text(sv, R.id.tvqCount));
        // The drawable name is the question number with dots and dashes removed, between "image"
        // and "_anfang"; e.g. "1.2-3" gives image123_anfang.
        String image = "image" + nr1.replace(".", "").replace("-", "") + "_anfang";
        assertEquals(sv.getResources().getIdentifier(image, "drawable", sv.getPackageName()),
                shadowOf(((ImageView) sv.findViewById(R.id.questionimageView)).getDrawable()).getCreatedFromResId());
        assertEquals("5", text(sv, R.id.textViewcount).trim());

        sv.findViewById(R.id.startVideoBtn).performClick();
        Activity video = App.follow(sv);
        assertEquals(VideoActivity.class, video.getClass());
        String uri = shadowOf((VideoView) video.findViewById(R.id.videoView)).getVideoURIString();
        // The video URI is a path to an existing file, so playback uses the downloaded copy.
        assertTrue(new File(uri).exists());
        video.findViewById(R.id.videoLy).performClick();
        assertTrue(video.isFinishing());
        // Resuming the start screen after the player finished makes it show the count one lower
        // than before the play.
        svc.pause().resume();
        assertEquals("4", text(sv, R.id.textViewcount).trim());

        // go to the question
        pressByKey(sv, R.id.showQuestionBtn);
        App.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the dialog button posted, including finishing the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sv.isFinishing());
        // The question screen is resumed so that it shows its question once the video start screen
        // has finished.
        qc.pause().resume();
        assertEquals(nr1, text(q, R.id.tvqNR));
        assertEquals(View.VISIBLE, q.findViewById(R.id.questionscrollView1).getVisibility());

        // skip: the next video question's screen; "Weiter" there leaves it for its question's result
        q.findViewById(R.id.nextBtn).performClick();
        q.findViewById(R.id.nextBtn).performClick();
        svc = open(q, StartVideoActivity.class);
        sv = svc.get();
        String nr2 = text(sv, R.id.tvqNR);
        assertEquals(nr2, text(q, R.id.tvqNR));
        // The "2 / " prefix shows the second video question of the set.
        assertEquals("2 / ", text(sv, R.id.tvqCount).substring(0, 4));
        pressByKey(sv, R.id.nextBtn);
        App.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sv.isFinishing());
        qc.pause().resume();
        q.findViewById(R.id.nextBtn).performClick();
        svc = open(q, StartVideoActivity.class);
        sv = svc.get();
        assertEquals("3 / ", text(sv, R.id.tvqCount).substring(0, 4));

        // end: cancel, evaluate, main menu
        sv.findViewById(R.id.endeBtn).performClick();
        assertEquals(sv.getString(R.string.evaluateormain), App.alertMessage());
        // The negative button cancels, the positive button opens the evaluation and the neutral
        // button returns to the main menu.
        App.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, App.alert());
        // Cancelling closes the dialog and starts no other screen.
        assertEquals(null, shadowOf(sv).peekNextStartedActivity());
        sv.findViewById(R.id.endeBtn).performClick();
        App.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(sv).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen is told it evaluates extra questions.
        assertTrue(result.getBooleanExtra("isExtraQuestions", false));
        sv.findViewById(R.id.endeBtn).performClick();
        App.alert().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The main menu choice finishes the whole chain of screens above the main menu, which
        // stays open.
        assertTrue(sv.isFinishing() && q.isFinishing() && extras.isFinishing());
        assertFalse(start.isFinishing());
    }

    @Test
    public void playbackErrorOffersSupportMailAfterDownloadAndNewDownloadAfterAFinishedPlay() {
        Activity start = mainMenuWithVideos();
        start.findViewById(R.id.extraBtn).performClick();
        Activity extras = App.follow(start);
        extras.findViewById(R.id.allvideoFragenBtn).performClick();
        // Two follows are needed: the first opens the question screen, which then starts the video
        // start screen.
        Activity sv = App.follow(App.follow(extras));
        sv.findViewById(R.id.startVideoBtn).performClick();
        Activity video = App.follow(sv);
        org.robolectric.shadows.ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.videoView));

        // An error before any finished play offers a support mail.
        player.getOnErrorListener().onError(null, 1, 0);
        assertEquals(video.getString(R.string.sendEmail), App.alert().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        App.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After a finished play, the same error offers a new download instead.
        player.getOnCompletionListener().onCompletion(null);
        player.getOnErrorListener().onError(null, 1, 0);
        assertEquals("Jetzt laden", App.alert().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        App.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.findViewById(R.id.tv1) != null);
        App.waitFor(() -> !progress.isShowing());
        // After these two errors the stored error count is 1.
        assertEquals(1, App.prefs().getInt("VideoErrorCount", 0));
    }

    /** Moves the focus to the button, as the keyboard or D-pad does, and presses Enter on it. */
    private static void pressByKey(Activity a, int id) {
        assertTrue(a.findViewById(id).requestFocus());
        shadowOf(a).setCurrentFocus(a.findViewById(id));   // the host's Activity reports the focus only when told
        // Both the down and the up event are sent, as a real key press would send them.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
