/*
 * Drives exams from the main menu to the result screen and checks the pass/fail verdict at the
 * error-point limits. verdict picks one distinct question for each requested point value from
 * MockExamTest.questions() and answers those wrong through MockExamTest.answer. It then compares
 * the shown error points, the header text and the newest passed_exam row against the expected
 * values. The test runs class B first, then switches the classes to B and C and relaunches, so the
 * order of its calls matters.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.Object.Question;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** ResultActivity's verdict at its boundaries, on exams drawn and answered through the app. */
public class VerdictTest extends StubTest {

    /**
     * Answers an exam with one question of each given point value wrong (of the given Zusatz class, or any); checks the
     * error points shown, the header (single class only) and the stored verdict; returns to the menu.
     */
    static void verdict(Activity menu, String zusatzOf, boolean passed, int... wrongPoints) {
        Activity q = MockExamTest.exam(menu);
        Set<Question> wrong = new HashSet<>();
        int sum = 0;
        for (int p : wrongPoints) {
            sum += p;
            // Already chosen questions are excluded, so a list like 5, 5 gives two separate wrong
            // answers; get() throws if the exam holds no further question with that value.
            wrong.add(MockExamTest.questions().stream().filter(x -> x.getPoints() == p && !wrong.contains(x)
                    && (zusatzOf == null || zusatzOf.equals(x.getClassID()))).findFirst().get());
        }
        // The count is taken before answering so that the wait below looks for the row this exam
        // writes, not an older one.
        int before = MockExamTest.count("SELECT COUNT(*) FROM passed_exam");
        Activity result = MockExamTest.answer(q, wrong);
        assertEquals("" + sum, ((TextView) result.findViewById(R.id.errorPointsTV)).getText().toString());
        if (zusatzOf == null) {
            assertEquals(result.getString(passed ? R.string.pruefungbestanden : R.string.pruefungnichtbestanden),
                    ((TextView) result.findViewById(R.id.tvResult)).getText().toString());
        }
        // The row is written after the result screen opens, so the test waits for exactly one more
        // row before it reads it.
        App.waitFor(() -> MockExamTest.count("SELECT COUNT(*) FROM passed_exam") == before + 1);
        // The newest row must read as "bestanden|errorPoints", e.g. "1|10" for the points 5, 3, 2;
        // the point list is the failure message.
        assertEquals(java.util.Arrays.toString(wrongPoints), (passed ? 1 : 0) + "|" + sum,
                App.rows("SELECT bestanden, errorPoints FROM passed_exam ORDER BY exam_id DESC LIMIT 1").get(0));
        // Going back returns to the menu, so the next call draws a fresh exam from it.
        result.onBackPressed();
    }

    // B: limit 10 passes, 11 fails; one wrong 5-point question is allowed, two fail even at 10 (five-point rule).
    // B+C: C is judged on basic + C's Zusatz against the fixed 13 (13 passes, 14 fails). Only the stored verdict is
    // checked there: the header judges all error points against the highest class limit (10), so it says failed.
    @Test
    public void limitFivePointRuleAndCombination() throws Exception {
        Activity menu = MockExamTest.menu(App.follow(App.login("fahrschule.example", "max", "fahren123")));
        verdict(menu, null, true, 5, 3, 2);
        verdict(menu, null, false, 5, 4, 2);
        verdict(menu, null, false, 5, 5);
        MockExamTest.classes("B", "C");
        // Relaunching after the class change makes the menu draw exams for B and C.
        menu = MockExamTest.menu(App.launch());
        verdict(menu, "8", true, 4, 4, 3, 2);
        verdict(menu, "8", false, 4, 4, 4, 2);
    }
}
