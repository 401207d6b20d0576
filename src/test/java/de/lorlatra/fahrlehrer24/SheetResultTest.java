/*
 * Follows a practised topic sheet into its result screen and traces what happens to the result:
 * the local evaluation and answer rows, sending to the stub server, and queueing in notSendData
 * while offline until the progress screen syncs. sent() reads the server's stored results as short
 * strings for contains-checks. The second test opens OldQuestionActivity from the result's
 * per-question buttons and checks how it is left.
 */
package de.lorlatra.fahrlehrer24;

import static de.lorlatra.fahrlehrer24.TopicSheetTest.drawable;
import static de.lorlatra.fahrlehrer24.TopicSheetTest.next;
import static de.lorlatra.fahrlehrer24.TopicSheetTest.press;
import static de.lorlatra.fahrlehrer24.TopicSheetTest.sheet;
import static de.lorlatra.fahrlehrer24.TopicSheetTest.text;
import static de.lorlatra.fahrlehrer24.TopicSheetTest.tick;
import static de.lorlatra.fahrlehrer24.TopicSheetTest.topic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import de.lorlatra.fahrlehrer24.Activity.OldQuestionActivity;
import de.lorlatra.fahrlehrer24.Activity.ResultActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Jobs 3-4: the result of a topic sheet, its saving and sending, and reviewing its answers. */
public class SheetResultTest extends StubTest {

    /**
     * Practises sheet 1 of "Verhalten im Straßenverkehr" (result at the end): questions 2, 7 and 8 wrong,
     * question 8 (two number fields) with the first field left empty. Returns the result screen.
     */
    static Activity practisedSheet(Activity menu) {
        // Results only at the end, so the sheet opens in QuestionActivity without stopping on
        // wrong answers.
        App.prefs().edit().putBoolean("Pref_WithoutResult", true).commit();
        Activity q = sheet(topic(menu, 1), 0);
        // Questions 1 to 7 go through tick; question 8 gets only its second number field, and then
        // question 9 is ticked.
        tick(q, "101", "010", "100", "101", "110", "110", "000");
        ((android.widget.EditText) q.findViewById(R.id.manualAnswer2)).setText("100");
        next(q);
        tick(q, "101");
        // Confirms the last-question dialog, which opens the result.
        press(TopicSheetTest.YES);
        return App.follow(q);
    }

    /** The stub server's stored results of max as "topic/sheet/failure points/wrong/total". */
    static List<String> sent() {
        List<String> out = new ArrayList<>();
        try {
            for (Object row : (Object[]) App.rpc("www.fahrschule.example", "fahrlehrer.getAnalyse", "101", "0", "0")) {
                Map<?, ?> r = (Map<?, ?>) row;
                out.add(r.get("topic") + "/" + r.get("sheet") + "/" + r.get("failure_points") + "/" + r.get("false_answer") + "/" + r.get("total_counter"));
            }
        } catch (Exception e) {
            // Wrapped unchecked, so callers, including the lambdas given to App.waitFor, need no
            // throws clause.
            throw new IllegalStateException(e);
        }
        return out;
    }

    @Test
    public void resultIsShownStoredAndSentOrQueuedUntilTheNextSync() throws Exception {
        Activity menu = TopicSheetTest.mainMenu();
        Activity result = practisedSheet(menu);
        assertEquals(ResultActivity.class, result.getClass());
        // Twelve error points and three wrong answers out of nine come from questions 2, 7 and 8.
        assertEquals("Prüfung nicht bestanden|12| von 32 Fehlerpunkten.|3| von 9 Fragen", text(result, R.id.tvResult) + "|"
                + text(result, R.id.errorPointsTV) + "|" + text(result, R.id.totalPointsTV) + "|"
                + text(result, R.id.errorcountTV) + "|" + text(result, R.id.totalcountTV));
        String marks = "";
        // The result's per-question buttons carry their index as id, 0 to 8, so findViewById(i)
        // finds the i-th one; a green dot means right.
        for (int i = 0; i < ((LinearLayout) result.findViewById(R.id.gsBtnLy)).getChildCount(); i++) {
            marks += drawable(result.findViewById(i)) == R.drawable.btn_gruener_punkt ? "+" : "-";
        }
        assertEquals("+-++++--+", marks);
        // Topic list position 1 and sheet row 0 are stored as topic 2, sheet 1, giving
        // "2/1/12/3/9".
        App.waitFor(() -> sent().contains("2/1/12/3/9"));
        assertEquals("[2|1|12|3|9|0]", App.rows("SELECT topicid, sheet, failurepoints, falseanswer, total_counter, isRight FROM evaluationData WHERE topicid=2").toString());
        // Question 8 (30034) is stored with no ticks, an empty first field, 100 in the second
        // field, counted wrong, on page 1.
        assertEquals("30034|0|0|0||100|0|1", App.rows("SELECT onr, given_answer1, given_answer2, given_answer3, given_manuel_answer1, given_manuel_answer2, question_correct, topicpage_id FROM givenanswer_training WHERE onr=30034").get(0));
        assertEquals(9, App.rows("SELECT * FROM givenanswer_training WHERE topicpage_id=1 AND topic_id=2").size());

        // Back to the menu: the sheet counts as done. A second sheet with no network is queued, not sent.
        result.onBackPressed();
        Activity block = topic(menu, 1);
        // The sheet just finished now counts as done among this topic's four sheets.
        assertTrue(text(block, R.id.countLbl).endsWith("1 von 4 Bögen bearbeitet."));
        App.online(false);
        Activity q = sheet(block, 1);
        // Skips through the sheet unanswered, up to the last-question dialog.
        for (int i = 0; i < 11; i++) {
            next(q);
        }
        press(TopicSheetTest.YES);
        Activity offline = App.follow(q);
        // The unsent result appears in the queue as topic 2, sheet 2.
        App.waitFor(() -> App.rows("SELECT topicid, sheet FROM notSendData").contains("2|2"));
        assertFalse(sent().toString().contains("2/2/"));

        // Back online, the next sync (learning progress) sends it.
        App.online(true);
        offline.onBackPressed();
        menu.findViewById(R.id.fortschrittBtn).performClick();
        App.follow(menu).findViewById(R.id.synBtn).performClick();
        App.waitFor(() -> App.rows("SELECT * FROM notSendData").isEmpty());
        assertTrue(sent().toString().contains("2/2/"));
    }

    @Test
    public void reviewOwnAnswersBesideTheCorrectOnes() {
        Activity menu = TopicSheetTest.mainMenu();
        Activity result = practisedSheet(menu);
        // Button 1 belongs to the second question, so OldQuestionActivity starts at "2 / 9".
        result.findViewById(1).performClick();
        Activity old = App.follow(result);
        assertEquals(OldQuestionActivity.class, old.getClass());
        assertEquals("2 / 9", text(old, R.id.tvqCount));
        // Question 2: own tick on answer 2 only, correct are 1 and 3.
        assertEquals(R.drawable.checkbox_schwarz_haken, drawable(old.findViewById(R.id.givenAnswer2)));
        assertEquals(R.drawable.checkbox_gruen, drawable(old.findViewById(R.id.rightAnswer2)));
        assertEquals(R.drawable.checkbox_gruen_haken, drawable(old.findViewById(R.id.rightAnswer1)));
        // Six presses of next lead from question 2 to question 8.
        for (int i = 0; i < 6; i++) {
            next(old);
        }
        // Question 8: the empty field beside the correct numbers.
        assertEquals("8 / 9||50|100|100", text(old, R.id.tvqCount) + "|" + text(old, R.id.manualGivenAnswer1) + "|"
                + text(old, R.id.manualRightAnswer1) + "|" + text(old, R.id.manualGivenAnswer2) + "|" + text(old, R.id.manualRightAnswer2));
        // A rightward swipe goes back one question.
        TopicSheetTest.swipe(old, 300);
        assertEquals("7 / 9", text(old, R.id.tvqCount));
        // Two presses reach "9 / 9", and the third ends with a dialog.
        next(old);
        next(old);
        next(old);
        // After the last question "yes" goes back to the result.
        press(TopicSheetTest.YES);
        assertTrue(old.isFinishing());
        assertFalse(result.isFinishing());
        // From a second review, "main menu" closes the review, the result and the lists.
        result.findViewById(0).performClick();
        Activity again = App.follow(result);
        assertEquals("1 / 9", text(again, R.id.tvqCount));
        again.onBackPressed();
        press(TopicSheetTest.NEUTRAL);
        assertTrue(again.isFinishing() && result.isFinishing());
        assertFalse(menu.isFinishing());
    }
}
