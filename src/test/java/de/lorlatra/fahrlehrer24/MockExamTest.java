/*
 * Takes a pupil through mock exams on the stub and checks how each exam is built, judged, stored,
 * sent, reviewed and abandoned. The static helpers sit on a shared flow: menu gets to the main
 * menu once background work has settled, exam opens the question screen, answer and answerAllRight
 * work through it, and classes edits the stub's class list between runs. All of them read the
 * question list from the app's singleton, so questions() always reflects the exam that was opened
 * last.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.Activity.OldQuestionActivity;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.Object.Question;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class MockExamTest extends StubTest {

    /**
     * Gives the app's current exam questions in the order they are shown; the list is replaced
     * each time an exam or sheet is opened.
     */
    static List<Question> questions() {
        return SingletonData.getInstance(null).createData.currentQuestions;
    }

    /** Presses "Start" on the start card once its background tasks are done; returns the main menu once its own are done. */
    static Activity menu(Activity startCard) {
        // The start card's sync has to finish first, or the menu's own tasks would overlap with
        // it.
        settle();
        startCard.findViewById(R.id.startBtn).performClick();
        Activity menu = App.follow(startCard);
        settle();
        return menu;
    }

    /** Runs the looper until no background task runs or waits and no alert is left open (the video offer: "later"). */
    static void settle() {
        // Idleness is judged by AsyncTask's shared pool having no running or queued task and the
        // main looper having nothing pending.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        App.waitFor(() -> {
            // Any alert that appears on the way is answered with "later" and counted as not yet
            // settled, so the loop keeps going until no new alert appears.
            if (App.alert() != null) {
                App.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                return false;
            }
            return pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** "Testbögen" (confirming the first-exam notice if shown); returns the question screen. */
    static Activity exam(Activity menu) {
        menu.findViewById(R.id.testBtn).performClick();
        // The first-exam notice appears only until it has been confirmed once, so it is answered
        // only when it shows.
        if (App.alert() != null) {
            press(DialogInterface.BUTTON_NEGATIVE);
        }
        App.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        return App.follow(menu);
    }

    static void press(int button) {
        App.alert().getButton(button).performClick();
        // The condition is true at once, so this is a single pass through App.waitFor after the
        // click rather than a real wait.
        App.waitFor(() -> true);
    }

    /** Gives max the named classes at the stub, as his school would. */
    static void classes(String... names) throws Exception {
        classes(App.stubData(), names);
    }

    /** The same, starting from the given data document. */
    static void classes(JSONObject data, String... names) throws Exception {
        // Pupil 0 in the stub's list is max; the whole document is written back so that later
        // server calls see the new classes.
        data.getJSONObject("schools").getJSONObject("www.fahrschule.example").getJSONArray("pupils").getJSONObject(0)
                .put("classes", new JSONArray(Arrays.asList(names)));
        App.stubReset(data);
    }

    /** Answers every question right (ticks/types the solution) and confirms "evaluate?"; returns the result screen. */
    static Activity answerAllRight(Activity q) {
        return answer(q, java.util.Collections.emptySet());
    }

    /** As answerAllRight, but leaves the given questions unanswered (so they count as wrong). */
    static Activity answer(Activity q, java.util.Set<Question> wrong) {
        for (Question x : questions()) {
            // Unanswered questions are skipped with "next". If that click left both the latest
            // dialog and the "i / n" counter unchanged, it only showed the question's result, so a
            // second click moves on.
            if (wrong.contains(x)) { // a wrong answer may first show its result (no new dialog yet): then "next" again
                Object dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
                String at = ((TextView) q.findViewById(R.id.tvqCount)).getText().toString();
                q.findViewById(R.id.nextBtn).performClick();
                if (dialog == org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                        && at.equals(((TextView) q.findViewById(R.id.tvqCount)).getText().toString())) {
                    q.findViewById(R.id.nextBtn).performClick();
                }
                continue;
            }
            // The three checkboxes line up by index with the question's answer flags, and a flag
            // of 1 marks a right answer to tick.
            int[] boxes = {R.id.answer1, R.id.answer2, R.id.answer3};
            int[] right = {x.getIsAnswer1Set(), x.getIsAnswer2Set(), x.getIsAnswer3Set()};
            for (int i = 0; i < 3; i++) {
                if (right[i] == 1) {
                    q.findViewById(boxes[i]).performClick();
                }
            }
            ((EditText) q.findViewById(R.id.manualAnswer1)).setText(x.getManualAnswer1());
            ((EditText) q.findViewById(R.id.manualAnswer2)).setText(x.getManualAnswer2());
            q.findViewById(R.id.nextBtn).performClick();
        }
        // After the last question the evaluate prompt is open, and its positive button starts the
        // result screen.
        press(DialogInterface.BUTTON_POSITIVE);
        return App.follow(q);
    }

    static int count(String sql) {
        // Reads the first column of the first row as an int, as for a COUNT(*) query.
        return Integer.parseInt(App.rows(sql).get(0));
    }

    /** The exam rows (topic 0) the stub holds for max. */
    static String stubExams() throws Exception {
        // Fetches max's analysis rows straight from the stub and keeps those with topic "0", the
        // exam rows. Each kept row becomes "failure_points/total_counter" and rows are separated
        // by spaces, so a device exam with 8 of 30 followed by a clean 40-question run reads "8/30
        // 0/40".
        Object[] rows = (Object[]) App.rpc("www.fahrschule.example", "fahrlehrer.getAnalyse",
                App.prefs().getString("Pref_UserID", ""), "0", "0");
        StringBuilder out = new StringBuilder();
        for (Object r : rows) {
            java.util.Map<?, ?> m = (java.util.Map<?, ?>) r;
            if ("0".equals(m.get("topic"))) {
                out.append(m.get("failure_points")).append('/').append(m.get("total_counter")).append(' ');
            }
        }
        return out.toString().trim();
    }

    @Test
    public void examIsBuiltForEveryKindOfClassList() throws Exception {
        Activity menu = menu(App.follow(App.login("fahrschule.example", "max", "fahren123")));
        // The three arrays line up by index: the class list, the expected points of the basic (G)
        // questions, and the sorted set of class uids of the extra (Z) questions.
        String[][] lists = {{"B"}, {"C1"}, {"D"}, {"B Erw"}, {"Mofa"}, {"B", "C"}};
        int[] basicPoints = {77, 39, 39, 39, 54, 77}; // generateBasic, generateBasicErw ×3, generateBasicMofa, generateBasic
        String[] zusatzOf = {"[3]", "[9]", "[11]", "[3]", "[14]", "[3, 8]"}; // class uids (B Erw: its parent B)
        for (int i = 0; i < lists.length; i++) {
            // The first run uses the classes max already has after login; every later run changes
            // his classes at the stub and starts the app again so that the new list is fetched.
            if (i > 0) {
                classes(lists[i]);
                menu = menu(App.launch());
            }
            Activity q = exam(menu);
            int g = 0;
            java.util.TreeSet<String> z = new java.util.TreeSet<>();
            for (Question x : questions()) {
                // Only G questions add to the points sum, and the Z questions only add their class
                // id to a sorted set, so "[3, 8]" comes out the same whatever order the questions
                // are drawn in.
                g += "G".equals(x.getTopicType()) ? x.getPoints() : 0;
                if ("Z".equals(x.getTopicType())) {
                    z.add(x.getClassID());
                }
            }
            String what = String.join("+", lists[i]);
            assertEquals(what, basicPoints[i], g);
            assertEquals(what, zusatzOf[i], z.toString());
            // A fresh exam always starts at question 1, and n is the size of the exam that was
            // just built.
            assertEquals(what, "1 / " + questions().size(), ((TextView) q.findViewById(R.id.tvqCount)).getText().toString());
            // The exam screen is finished so that the next iteration starts from a new launch with
            // no exam left on top.
            q.finish();
        }
    }

    @Test
    public void passedAndFailedExamAreJudgedStoredAndSent() throws Exception {
        Activity menu = menu(App.follow(App.login("fahrschule.example", "max", "fahren123")));
        Activity result = answerAllRight(exam(menu));
        assertTrue(App.screen(result), App.screen(result).contains(result.getString(R.string.pruefungbestanden)));
        App.waitFor(() -> count("SELECT COUNT(*) FROM passed_exam") == 1);
        assertEquals(1, count("SELECT COUNT(*) FROM passed_exam WHERE bestanden = 1 AND errorPoints = 0"));
        assertEquals(1, count("SELECT COUNT(*) FROM evaluationData WHERE topicid = 0 AND isRight = 1 AND failurepoints = 0"));
        String n = "/" + questions().size();
        // The stub holds max's earlier exam from another device (8/30); this all-right run adds 0
        // failure points with a total equal to the number of questions.
        assertEquals("8/30 0" + n, stubExams()); // 8/30: max's exam from another device

        // Failed: evaluate at once from the end dialog, off the network; the next start sends it.
        result.onBackPressed();
        App.online(false);
        Activity q = exam(menu);
        // "Ende" followed by the positive button evaluates at once, so every question counts as
        // unanswered and wrong.
        q.findViewById(R.id.endeBtn).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        Activity failed = App.follow(q);
        assertTrue(App.screen(failed).contains(failed.getString(R.string.pruefungnichtbestanden)));
        App.waitFor(() -> count("SELECT COUNT(*) FROM passed_exam") == 2);
        // With nothing answered, the error points equal the exam's total points.
        assertEquals(1, count("SELECT COUNT(*) FROM passed_exam WHERE bestanden = 0 AND errorPoints = pointsTotal"));
        // Offline, the result is stored in notSendData instead of being sent, so the stub's rows
        // stay unchanged.
        assertEquals(1, count("SELECT COUNT(*) FROM notSendData"));
        assertEquals(1, count("SELECT COUNT(*) FROM evaluationData WHERE topicid = 0 AND isRight = 0"));
        assertEquals("8/30 0" + n, stubExams());
        App.online(true);
        // A new launch while online sends the queued result; the test waits for the queue to empty
        // and then expects the failed run as a third pair, with its total points over n.
        App.launch();
        App.waitFor(() -> count("SELECT COUNT(*) FROM notSendData") == 0);
        assertEquals("8/30 0" + n + " " + count("SELECT pointsTotal FROM passed_exam WHERE bestanden = 0") + n,
                stubExams());
    }

    @Test
    public void answeredQuestionIsReviewedFromTheResult() {
        Activity menu = menu(App.follow(App.login("fahrschule.example", "max", "fahren123")));
        Activity result = answerAllRight(exam(menu));
        Question second = questions().get(1);
        // The result screen's question entries carry their index as view id, so id 1 is the second
        // question.
        result.findViewById(1).performClick();
        Activity review = App.follow(result);
        assertEquals(OldQuestionActivity.class, review.getClass());
        String shown = App.screen(review);
        assertTrue(shown, shown.contains("2 / " + questions().size()) && shown.contains(second.getOnr()));
        review.findViewById(R.id.endeBtn).performClick();
        // In the review, "Ende" with the positive button closes the review screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(review.isFinishing());
    }

    @Test
    public void examLeftMidwayThenNextStartsAtFirstQuestion() {
        Activity menu = menu(App.follow(App.login("fahrschule.example", "max", "fahren123")));
        Activity q = exam(menu);
        q.findViewById(R.id.nextBtn).performClick();
        q.findViewById(R.id.nextBtn).performClick();
        q.findViewById(R.id.endeBtn).performClick();
        // The negative button keeps the exam open; the neutral button leaves it without any
        // evaluation, and the menu stays.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(App.alert() == null && !q.isFinishing());
        q.findViewById(R.id.endeBtn).performClick();
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(q.isFinishing() && !menu.isFinishing());
        Activity next = exam(menu);
        // A new exam opened after the left one starts again at question 1, showing the first
        // question's number.
        assertEquals("1 / " + questions().size(), ((TextView) next.findViewById(R.id.tvqCount)).getText().toString());
        assertEquals(questions().get(0).getOnr(), ((TextView) next.findViewById(R.id.tvqNR)).getText().toString());
    }
}
