/*
 * Builds exam and topic-sheet runs through the screens, one all right and one given up, then
 * restarts the app and checks how the progress screens list them. The helpers go from the menu
 * into a run, answer or abandon it, and leave the result once its save has finished, because the
 * lists read what was saved. The row readers turn each list row into its error-point text and the
 * drawable of its dot, so one passed and one failed run can be checked by their points.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.Object.Question;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Past exams (ExamFortschrittActivity) and topic progress (TopicProgress → PassedTopic), from runs taken as a user does. */
public class PastResultsTest extends StubTest {

    /** Main menu "Testbögen" (confirming the first-exam notice if shown). */
    static Activity exam(Activity menu) {
        menu.findViewById(R.id.testBtn).performClick();
        if (App.alert() != null) {
            App.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        App.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        return App.follow(menu);
    }

    /** Main menu "Themenbögen" → first topic → sheet at list position pos. */
    static Activity sheet(Activity menu, int pos) {
        // Always uses the first topic in the topic list and then the sheet at pos within it.
        menu.findViewById(R.id.themenBtn).performClick();
        return item(item(App.follow(menu), R.id.topiclistView, 0), R.id.bogenlistView, pos);
    }

    /** Answers every question right, then confirms the evaluation; returns the result. */
    static Activity answerAllRight(Activity q) {
        String done = q.getString(R.string.auswertenq);
        // Answers one question per pass until the evaluate prompt opens; any other alert on the
        // way, such as the video prompt, is declined first.
        while (App.alert() == null || !App.alertMessage().equals(done)) {
            if (App.alert() != null) { // "load the videos first" on a video question
                App.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                App.waitFor(() -> App.alert() == null);
            }
            String count = ((TextView) q.findViewById(R.id.tvqCount)).getText().toString(); // "i / n"
            // The shown counter "i / n" gives the 1-based index of the current question, so "3 /
            // 30" picks list entry 2.
            Question x = SingletonData.getInstance(q).createData.currentQuestions.get(Integer.parseInt(count.split(" ")[0]) - 1);
            // Questions with a typed answer are told apart by a non-empty first manual answer; all
            // others are answered through their checkboxes.
            if (x.getManualAnswer1().length() > 0) {
                ((EditText) q.findViewById(R.id.manualAnswer1)).setText(x.getManualAnswer1());
                ((EditText) q.findViewById(R.id.manualAnswer2)).setText(x.getManualAnswer2());
            } else {
                int[] ids = {R.id.answer1, R.id.answer2, R.id.answer3};
                int[] set = {x.getIsAnswer1Set(), x.getIsAnswer2Set(), x.getIsAnswer3Set()};
                for (int i = 0; i < 3; i++) {
                    if (set[i] == 1) q.findViewById(ids[i]).performClick();
                }
            }
            q.findViewById(R.id.nextBtn).performClick();
            App.waitFor(() -> true);
        }
        App.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> shadowOf(q).peekNextStartedActivity() != null);
        return App.follow(q);
    }

    /** "Ende" → evaluate at once: every question counts as wrong. */
    static Activity giveUp(Activity q) {
        q.findViewById(R.id.endeBtn).performClick();
        App.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> shadowOf(q).peekNextStartedActivity() != null);
        return App.follow(q);
    }

    /** Waits for the result's save task, presses Back there; returns its error points. */
    static String leave(Activity res) {
        // Polls until no dialog is showing, which this helper takes to mean the result's save task
        // has finished, before reading the points and going back.
        App.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        String points = text(res, R.id.errorPointsTV);
        res.findViewById(R.id.backBtn).performClick();
        App.waitFor(() -> true);
        return points;
    }

    static Activity item(Activity from, int listId, int pos) {
        ListView lv = from.findViewById(listId);
        // The row view comes straight from the adapter and the position doubles as the item id, so
        // the list's click listener sees the same position the adapter used.
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        return App.follow(from);
    }

    static String text(Object parent, int id) {
        // Accepts either an activity or a row view as the parent, because the helpers read text
        // from both screens and list rows.
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString().trim();
    }

    static int image(View parent, int id) {
        // Identifies an image by the resource id its drawable was created from, as recorded by
        // Robolectric's shadow.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Error points of each row → its dot (drawable id); also checks each row's date. */
    static Map<String, Integer> rows(Activity list) {
        ListView lv = list.findViewById(R.id.examlistView);
        Map<String, Integer> dots = new HashMap<>();
        // Rows are keyed by their error-point text, so two rows with the same points keep only the
        // later dot.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            dots.put(text(row, R.id.pointstv), image(row, R.id.bgimage));
            // Every row's date must read as two digits, two digits and four digits, separated by
            // hyphens.
            assertTrue(text(row, R.id.dateTV).matches("\\d\\d-\\d\\d-\\d{4}"));
        }
        return dots;
    }

    /** Opens the row with 0 error points. */
    static Activity openPassed(Activity list) {
        ListView lv = list.findViewById(R.id.examlistView);
        int i = 0;
        while (!text(lv.getAdapter().getView(i, null, lv), R.id.pointstv).equals("0")) i++;
        return item(list, R.id.examlistView, i);
    }

    /** A second start of the app, on to the learning-progress screen. */
    static Activity progressAfterRestart() {
        Activity pre = App.launch();
        // The start card's sync runs first, so the progress screen sees the results sent or
        // fetched at startup.
        App.waitForStartCardSync();
        pre.findViewById(R.id.startBtn).performClick();
        Activity menu = App.follow(pre);
        App.waitFor(() -> true);
        menu.findViewById(R.id.fortschrittBtn).performClick();
        return App.follow(menu);
    }

    /** "Frage 1" of an all-right result: its review shows the given answers equal to the right ones. */
    static void reviewShowsRightAnswersGiven(Activity res) {
        // The result screen's question entries carry their index as view id, so id 0 is "Frage 1".
        res.findViewById(0).performClick(); // "Frage 1"
        Activity old = App.follow(res);
        assertTrue(text(old, R.id.tvqCount).startsWith("1 / "));
        Question q = SingletonData.getInstance(old).createData.currentQuestions.get(0);
        if (q.getManualAnswer1().length() > 0) {
            assertEquals(text(old, R.id.manualRightAnswer1), text(old, R.id.manualGivenAnswer1));
        } else {
            int[][] boxes = {{R.id.givenAnswer1, R.id.rightAnswer1}, {R.id.givenAnswer2, R.id.rightAnswer2}, {R.id.givenAnswer3, R.id.rightAnswer3}};
            View root = old.getWindow().getDecorView();
            for (int[] b : boxes) {
                // For each answer, the given box must show a black tick exactly when the right box
                // shows a green one.
                assertEquals(image(root, b[1]) == R.drawable.checkbox_gruen_haken, image(root, b[0]) == R.drawable.checkbox_schwarz_haken);
            }
        }
    }

    @Test
    public void pastExamsShowVerdictPointsDateAndOpenForReview() {
        Activity menu = TopicSheetTest.mainMenu();
        leave(answerAllRight(exam(menu)));
        // Giving up saves a failed run, and its error-point text is kept to find that run's row in
        // the list later.
        String failedPoints = leave(giveUp(exam(menu)));

        Activity lf = progressAfterRestart();
        lf.findViewById(R.id.testBgBtn).performClick();
        Activity exams = App.follow(lf);
        onePassedOneFailed(exams, "Insgesamt 2 Testbögen,", failedPoints);

        Activity res = openPassed(exams);
        assertEquals(res.getString(R.string.pruefungbestanden), text(res, R.id.tvResult));
        assertEquals("0", text(res, R.id.errorPointsTV));
        reviewShowsRightAnswersGiven(res);
    }

    /** A list of past runs with its total, one passed (green dot, 0 points) and one failed (red dot). */
    private static void onePassedOneFailed(Activity list, String total, String failedPoints) {
        assertEquals(total, text(list, R.id.totaltv));
        assertEquals("1", text(list, R.id.rightcounttv));
        assertEquals("1", text(list, R.id.falsecounttv));
        Map<String, Integer> dots = rows(list);
        assertEquals(Integer.valueOf(R.drawable.btn_gruener_punkt), dots.get("0"));
        assertEquals(Integer.valueOf(R.drawable.btn_roter_punkt), dots.get(failedPoints));
    }

    @Test
    public void topicProgressCountsSheetsAndOpensSavedSheet() {
        Activity menu = TopicSheetTest.mainMenu();
        // Sheets 0 and 1 both belong to the first topic, so that topic should count one passed and
        // one failed sheet, and the second topic none.
        leave(answerAllRight(sheet(menu, 0)));
        String failedPoints = leave(giveUp(sheet(menu, 1)));

        Activity lf = progressAfterRestart();
        lf.findViewById(R.id.themenBgBtn).performClick();
        Activity topics = App.follow(lf);
        ListView lv = topics.findViewById(R.id.markerlistView);
        View first = lv.getAdapter().getView(0, null, lv);
        View second = lv.getAdapter().getView(1, null, lv);
        assertEquals("1/1", text(first, R.id.rightCountValue) + "/" + text(first, R.id.falseCountValue));
        assertEquals("0/0", text(second, R.id.rightCountValue) + "/" + text(second, R.id.falseCountValue));

        Activity sheets = item(topics, R.id.markerlistView, 0);
        // The sheet list opened from a topic row uses that topic's name as its header.
        assertEquals(text(first, R.id.topicname), text(sheets, R.id.tvHeader));
        onePassedOneFailed(sheets, "Insgesamt 2 Themenbögen,", failedPoints);

        Activity res = openPassed(sheets);
        assertEquals(res.getString(R.string.pruefungbestanden), text(res, R.id.tvResult));
        reviewShowsRightAnswersGiven(res);
    }
}
