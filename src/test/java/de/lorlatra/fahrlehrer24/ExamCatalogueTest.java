package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import de.lorlatra.fahrlehrer24.Object.Question;

import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shipped catalogue (after the first start) against generateExam's rules; each exam is drawn 25 times (random variants). */
@RunWith(RobolectricTestRunner.class)
public class ExamCatalogueTest {

    @Before
    public void stub() throws Exception {
        App.startStub();
    }

    @After
    public void stop() throws Exception {
        App.stopStub();
    }

    /** "topic:questions/points" per basic block (topics grouped as the rule groups them) and "Z:questions/points". */
    static String blocks(String group) {
        TreeMap<String, int[]> sum = new TreeMap<>();
        for (Question q : MockExamTest.questions()) {
            String key = "Z".equals(q.getTopicType()) ? "Z" : group.contains("" + q.getTopicID()) ? group : "" + q.getTopicID();
            int[] s = sum.computeIfAbsent(key, k -> new int[2]);
            s[0]++;
            s[1] += q.getPoints();
        }
        StringBuilder out = new StringBuilder();
        sum.forEach((k, s) -> out.append(k).append(':').append(s[0]).append('/').append(s[1]).append(' '));
        return out.toString().trim();
    }

    static void drawExams(String expected, String group) {
        Activity menu = MockExamTest.menu(App.follow(App.login("fahrschule.example", "max", "fahren123")));
        for (int i = 0; i < 25; i++) {
            MockExamTest.exam(menu).finish();
            String got = blocks(group);
            assertTrue("exam " + i + ": " + got, got.matches(expected));
        }
    }

    // Gefahrenlehre 8 questions/32 points, Verhalten 6/21, Vorfahrt 3/15, Verkehrszeichen 2/6, Umwelt 1/3; B's Zusatz 10/33.
    @Test
    public void classBExamFollowsTheRule() {
        drawExams("1:8/32 2:6/21 3:3/15 4:2/6 5:1/3 Z:10/33", "-");
    }

    // Mofa only: Gefahren 11 points, Verhalten 13, Vorfahrt 3/15, Umwelt 1/3, Verkehrszeichen+Technik+Eignung 12; Zusatz 15.
    @Test
    public void mofaExamFillsEveryVariant() throws Exception {
        MockExamTest.classes("Mofa");
        drawExams("1:\\d+/11 2:\\d+/13 3:3/15 467:\\d+/12 5:1/3 Z:\\d+/15", "467");
    }
}
