/*
 * Holds the navigation and input helpers that the other test classes import, plus tests of the
 * topic and sheet lists and of practising a sheet in both question screens. The helpers log in to
 * the main menu, open a topic and a sheet by list row, tick answers on successive questions, press
 * dialog buttons, swipe, and read texts and drawable ids. The screens are driven only through
 * views and touch events. Results are checked in the views, in the app's question list and in the
 * database.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.Activity.DescriptionActivity;
import de.lorlatra.fahrlehrer24.Activity.ImageActivity;
import de.lorlatra.fahrlehrer24.Activity.QuestionActivity;
import de.lorlatra.fahrlehrer24.Activity.QuestionWithResultActivity;
import de.lorlatra.fahrlehrer24.Activity.ResultActivity;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.Object.Question;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 1-2: topics and sheets, practising a sheet in both question screens. */
public class TopicSheetTest extends StubTest {
    /**
     * The same values as DialogInterface.BUTTON_POSITIVE, BUTTON_NEUTRAL and BUTTON_NEGATIVE,
     * passed to getButton in press.
     */
    static final int YES = -1, NEUTRAL = -3, NO = -2;

    /** max logged in, from the start card to the main menu. */
    static Activity mainMenu() {
        Activity pre = App.follow(App.login("fahrschule.example", "max", "fahren123"));
        App.waitForStartCardSync();
        pre.findViewById(R.id.startBtn).performClick();
        return App.follow(pre);
    }

    /** Main menu → "Themenbögen" → the topic at that list position; returns its sheet list. */
    static Activity topic(Activity menu, int position) {
        menu.findViewById(R.id.themenBtn).performClick();
        Activity topics = App.follow(menu);
        ListView list = topics.findViewById(R.id.topiclistView);
        // getChildAt counts only laid-out rows, so a position works only while the list is
        // unscrolled and the row is visible; otherwise the view is null.
        list.performItemClick(list.getChildAt(position), position, 0);
        return App.follow(topics);
    }

    static Activity sheet(Activity block, int row) {
        ListView list = block.findViewById(R.id.bogenlistView);
        // Takes a row index, not a sheet number: row 1 opens sheet 2.
        list.performItemClick(list.getChildAt(row), row, 0);
        return App.follow(block);
    }

    static void next(Activity q) {
        q.findViewById(R.id.nextBtn).performClick();
    }

    /** Ticks the given answers ("101" = first and third) on successive questions, each followed by "next". */
    static void tick(Activity q, String... answers) {
        // Every string advances one question, "000" included. Only the first three characters are
        // read, and a '1' at index i clicks answer i+1, so "110" clicks answers 1 and 2.
        for (String a : answers) {
            for (int i = 0; i < 3; i++) {
                if (a.charAt(i) == '1') {
                    q.findViewById(new int[] {R.id.answer1, R.id.answer2, R.id.answer3}[i]).performClick();
                }
            }
            next(q);
        }
    }

    static void press(int which) {
        App.alert().getButton(which).performClick();
        // Idling the main looper lets whatever the click queued on the main thread run before the
        // test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void swipe(Activity a, float dx) {
        // Touches down at (400, 500), moves to half of dx after 50 ms and lifts at 400 + dx after
        // 100 ms; in the tests, -300 moves forward one question and +300 moves back.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 500, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400 + dx / 2, 500, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400 + dx, 500, 0));
    }

    static int drawable(View v) {
        // ImageViews report their image and other views their background; the id is the resource
        // the shadow recorded as the drawable's origin.
        return shadowOf(v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground()).getCreatedFromResId();
    }

    static List<Question> current() {
        // The question list of the running sheet, taken from the SingletonData instance.
        return SingletonData.getInstance(null).createData.currentQuestions;
    }

    @Test
    public void topicsListSheetsWithDoneMarksAndOpenThem() {
        Activity block = topic(mainMenu(), 0);
        ListView rows = block.findViewById(R.id.bogenlistView);
        assertEquals("Gefahrenlehre", text(block, R.id.titleLbl));
        // max's synced result covers sheet 1; 4 Grundstoff sheets and 1 Zusatzstoff block.
        assertTrue(text(block, R.id.countLbl).endsWith("1 von 5 Bögen bearbeitet."));
        String labels = "";
        // Each label is the button text, a space and the sheet kind, plus " done" where the button
        // shows the green dot.
        for (int i = 0; i < rows.getCount(); i++) {
            TextView b = rows.getChildAt(i).findViewById(R.id.tgbutton);
            labels += b.getText() + " " + ((TextView) rows.getChildAt(i).findViewById(R.id.tvbogenKind)).getText()
                    + (drawable(b) == R.drawable.btn_gruener_punkt ? " done, " : ", ");
        }
        assertEquals("Bogen 1 G done, Bogen 2 G, Bogen 3 G, Bogen 4 G, Bogen 1 Z, ", labels);
        // Row 4 is the Zusatzstoff block: four questions, all with numbers starting "2." and topic
        // ID 1.
        Activity z = sheet(block, 4);
        assertEquals("1 / 4", text(z, R.id.tvqCount));
        for (Question q : current()) {
            assertTrue(q.getOnr().startsWith("2.") && q.getTopicID() == 1);
        }
        // Opening the sheet stores the preference keys topicPage and topicpass, here "1000" and
        // "5".
        assertEquals("1000/5", App.prefs().getString("topicPage", "") + "/" + App.prefs().getString("topicpass", ""));
        // Row 1 opens Grundstoff sheet 2, which has 13 questions.
        assertEquals("1 / 13", text(sheet(block, 1), R.id.tvqCount));
        for (Question q : current()) {
            assertEquals(2, q.getSheet());
        }
    }

    @Test
    public void practiseSheetWithResultAtTheEnd() {
        Activity menu = mainMenu();
        // Result at the end and learning without help, so QuestionActivity is expected.
        App.prefs().edit().putBoolean("Pref_WithoutResult", true).putBoolean("Pref_WithoutHelp", true).commit();
        Activity q = sheet(topic(menu, 1), 0);
        assertEquals(QuestionActivity.class, q.getClass());
        // Question 1 (30021, answers 1 and 3): tick, mark, enlarge the picture, read the help.
        q.findViewById(R.id.answer1).performClick();
        q.findViewById(R.id.answer3).performClick();
        q.findViewById(R.id.markerBTN).performClick();
        // Marking writes is_marker for the question's uid to the database at once.
        assertEquals("1", App.rows("SELECT is_marker FROM tx_questionary_questions WHERE uid=30021").get(0));
        q.findViewById(R.id.questionimageView).performClick();
        Activity image = App.follow(q);
        assertEquals(R.drawable.image1201901, drawable(image.findViewById(R.id.questionBigIV)));
        // Topic sheets keep the help with "learn without help" on (only test sheets block it, strings help2/help3).
        q.findViewById(R.id.descriptionBtn).performClick();
        Activity help = App.follow(q);
        assertEquals(DescriptionActivity.class, help.getClass());
        assertEquals("1.2.01-901", text(help, R.id.tvqNR));
        next(q);
        q.findViewById(R.id.answer2).performClick();
        // Swiping left goes to question 3 and swiping right goes back to 2, where answer 2 is
        // still ticked.
        swipe(q, -300);
        assertEquals("3 / 9", text(q, R.id.tvqCount));
        swipe(q, 300);
        assertEquals("2 / 9", text(q, R.id.tvqCount));
        assertTrue(((CheckBox) q.findViewById(R.id.answer2)).isChecked());
        for (int i = 0; i < 6; i++) {
            next(q);
        }
        // Question 8 (30034): two number fields with their units.
        assertEquals("km/h innerorts|km/h außerorts", text(q, R.id.answerunit1) + "|" + text(q, R.id.answerunit2));
        ((EditText) q.findViewById(R.id.manualAnswer1)).setText("50");
        ((EditText) q.findViewById(R.id.manualAnswer2)).setText("100");
        // One next leads to question 9, which is left empty, and one more leads past it to the
        // last-question dialog.
        next(q);
        next(q);
        assertTrue(App.alertMessage().contains("letzte Frage"));
        press(YES);
        assertEquals(ResultActivity.class, App.follow(q).getClass());
        String rights = "";
        for (Question x : current()) {
            rights += x.getIsRight();
        }
        // getIsRight is 1 only for question 1 (answers 1 and 3) and question 8 (50 and 100);
        // question 2 has only answer 2, and questions 3 to 7 and 9 were left empty.
        assertEquals("100000010", rights);
    }

    @Test
    public void immediateResultShowsRightOrWrongAndTheLastQuestionEndsTheSheet() {
        List<Object> sounds = new ArrayList<>();
        // Every MediaPlayer created is collected, so the count shows how many wrong-answer sounds
        // were played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        // The default settings give the screen that shows the result after each question.
        Activity q = sheet(topic(mainMenu(), 1), 0);
        assertEquals(QuestionWithResultActivity.class, q.getClass());
        // Question 1 wrong: it stays, turns red, shows the right ticks beside the own, the sound plays.
        q.findViewById(R.id.answer1).performClick();
        // Only answer 1 of the correct 1 and 3 is ticked, so next evaluates the question instead
        // of moving on.
        next(q);
        assertEquals("1 / 9", text(q, R.id.tvqCount));
        assertEquals(0xFFF3C5C5, ((ColorDrawable) q.findViewById(R.id.qubgLy).getBackground()).getColor());
        assertEquals(R.drawable.checkbox_gruen_haken, drawable(q.findViewById(R.id.rightAnswer3)));
        assertEquals(R.drawable.checkbox_schwarz, drawable(q.findViewById(R.id.givenAnswer3)));
        assertEquals(1, sounds.size());
        // The second next leaves the evaluated question.
        next(q);
        // Question 2 marked and right: straight on to question 3 (not marked), no sound.
        q.findViewById(R.id.markerBTN).performClick();
        tick(q, "101");
        assertEquals("3 / 9", text(q, R.id.tvqCount));
        assertEquals(R.drawable.marker, drawable(q.findViewById(R.id.markerBTN)));
        // Questions 3 to 7 are all right: no sound, and straight on each time.
        tick(q, "100", "101", "110", "110", "110");
        assertEquals(1, sounds.size());
        // Question 8: first number field left empty (a harmless mistake); the correct numbers are shown.
        ((EditText) q.findViewById(R.id.manualAnswer2)).setText("100");
        next(q);
        assertEquals("8 / 9|50||100", text(q, R.id.tvqCount) + "|" + text(q, R.id.manualRightAnswer12) + "|"
                + text(q, R.id.manualGivenAnswer12) + "|" + text(q, R.id.manualGivenAnswer22));
        // Moves on from the evaluation of question 8.
        next(q);
        // The last question wrong: its result shows too, then the done dialog; "no" keeps it on screen.
        next(q);
        assertEquals("9 / 9", text(q, R.id.tvqCount));
        assertEquals(0xFFF3C5C5, ((ColorDrawable) q.findViewById(R.id.qubgLy).getBackground()).getColor());
        // Three sounds, because questions 1, 8 and 9 were wrong.
        assertEquals(3, sounds.size());
        next(q);
        press(NO);
        // After "no", the next press opens the same dialog again.
        next(q);
        assertEquals("9 / 9", text(q, R.id.tvqCount));
        assertTrue(App.alertMessage().contains("letzte Frage"));
        press(YES);
        assertEquals(ResultActivity.class, App.follow(q).getClass());
    }
}
