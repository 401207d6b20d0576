/*
 * Covers the Extras screen. It marks questions and works through the Merkzettel list, and it opens
 * the number, picture and video question sets, checking their totals against counts taken from the
 * app's database. extras() reaches the main menu once per test and reuses it. Each call presses
 * the Extras button again and follows the screen it starts.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.Activity.MarkerActivity;
import de.lorlatra.fahrlehrer24.Activity.QuestionWithResultActivity;
import de.lorlatra.fahrlehrer24.Activity.StartVideoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExtrasTest extends StubTest {

    /**
     * JUnit creates a new instance for each test method, so every test logs in once and then
     * reuses this main menu.
     */
    private Activity start;

    /** Login → start card → main menu → Extras. */
    private Activity extras() {
        if (start == null) {
            start = TopicSheetTest.mainMenu();
        }
        // Each call opens a new Extras screen from the same main menu.
        start.findViewById(R.id.extraBtn).performClick();
        return App.follow(start);
    }

    private static String nr(Activity q) {
        return ((TextView) q.findViewById(R.id.tvqNR)).getText().toString();
    }

    @Test
    public void markedQuestionsByTopicPractisedFromAnyOneAndUnmarked() {
        // click returns its own activity, so it can be passed straight to follow.
        Activity q = App.follow(click(extras(), R.id.numberQBtn));
        assertEquals("1.2.09-901", nr(q));
        // Marks the first question, moves two questions on, marks the one reached there, then ends
        // the session.
        click(q, R.id.markerBTN);
        click(q, R.id.nextBtn);
        click(q, R.id.nextBtn);
        assertEquals("2.2.01-901", nr(q));
        click(q, R.id.markerBTN);
        click(q, R.id.endeBtn);
        // Ending shows an alert; its neutral button is pressed to leave the questions.
        App.alert().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        Activity marker = App.follow(click(extras(), R.id.merkzettelBtn));
        assertEquals(MarkerActivity.class, marker.getClass());
        ListView list = marker.findViewById(R.id.markerlistView);
        // Two marks give two list entries.
        assertEquals(2, list.getCount());
        TextView topic = list.getAdapter().getView(0, null, list).findViewById(R.id.topicname);
        assertEquals("Verhalten im\nStraßenverkehr", topic.getText().toString());
        // The second entry opens the question with the result view; pressing the marker there
        // again unmarks it.
        shadowOf(list).performItemClick(1);
        q = App.follow(marker);
        assertEquals(QuestionWithResultActivity.class, q.getClass());
        assertEquals("2.2.01-901", nr(q));
        click(q, R.id.markerBTN);
        click(q, R.id.endeBtn);
        App.alert().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        marker = App.follow(click(extras(), R.id.merkzettelBtn));
        assertEquals(1, ((ListView) marker.findViewById(R.id.markerlistView)).getCount());
        // Afterwards the database holds exactly one marked question, matching the single list
        // entry.
        assertEquals(java.util.List.of("30033"), App.rows("SELECT uid FROM tx_questionary_questions WHERE is_marker = 1"));
    }

    @Test
    public void formulaPictureAndVideoQuestionsPractisedInQuestionScreen() {
        Activity extras = extras();
        // The count reads "current / total", so the total is the size of the set.
        assertEquals("1 / 2", count(App.follow(click(extras, R.id.numberQBtn))));

        click(extras, R.id.bilderFragenBtn);
        // The picture button first offers a choice; item 0 gives a fixed set of 20.
        shadowOf(App.alert()).clickOnItem(0);
        Activity q = App.follow(extras);
        assertEquals("1 / 20", count(q));
        assertEquals(View.VISIBLE, q.findViewById(R.id.questionimageView).getVisibility());
        click(extras, R.id.bilderFragenBtn);
        shadowOf(App.alert()).clickOnItem(3);
        // The expected total for choice 3 comes from the database rather than a fixed number.
        int pictures = classB("LENGTH(picture) > 6");
        assertEquals("1 / " + pictures, count(App.follow(extras)));
        click(extras, R.id.allvideoFragenBtn);
        // The first press on the video button asks about a download; the positive button starts
        // it.
        assertEquals(extras.getString(R.string.newvideoinfo), App.alertMessage());
        App.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the progress dialog appear, and it is captured now because later dialogs would
        // replace getLatestDialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        App.waitFor(() -> !progress.isShowing());
        assertTrue(App.prefs().getBoolean("Pref_DownloadVideoSucess", false));
        // With the download recorded in the preferences, the video button now opens the question
        // screen directly.
        q = App.follow(click(extras(), R.id.allvideoFragenBtn));
        int videos = classB("video_check = 1");
        assertEquals("1 / " + videos, count(q));
        // peek leaves the queued StartVideoActivity intent in place; the question screen started
        // it on opening.
        assertEquals(StartVideoActivity.class.getName(), shadowOf(q).peekNextStartedActivity().getComponent().getClassName());
    }

    /** How many shown questions of Grundstoff (13) or class B (3) match the condition. */
    private static int classB(String condition) {
        // DISTINCT counts a question linked to both classes once, since the join yields a row per
        // link.
        return App.rows("SELECT DISTINCT uid FROM tx_questionary_questions JOIN tx_questionary_questions_class_mm"
                + " ON uid = uid_local WHERE uid_foreign IN (13, 3) AND hidden = 0 AND deleted = 0 AND " + condition).size();
    }

    private static String count(Activity q) {
        return ((TextView) q.findViewById(R.id.tvqCount)).getText().toString();
    }

    /**
     * Returning the same activity lets a click be chained with follow or a further click.
     */
    private static Activity click(Activity a, int id) {
        a.findViewById(id).performClick();
        return a;
    }
}
