/*
 * Checks that the mock exams the app draws meet the required question and point totals per topic
 * block and for Zusatz. Each test logs in against the stub, opens the exam menu through
 * MockExamTest and finishes an exam. It then sums what MockExamTest.questions() returns into a
 * compact string, which is matched against a regular expression. Exams are redrawn many times
 * because variants are random.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import de.lorlatra.fahrlehrer24.Object.Question;

import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;

/** The shipped catalogue (after the first start) against generateExam's rules; each exam is drawn 25 times (random variants). */
public class ExamCatalogueTest extends StubTest {

    /** "topic:questions/points" per basic block (topics grouped as the rule groups them) and "Z:questions/points". */
    static String blocks(String group) {
        // TreeMap keeps the keys sorted, so the string has a stable order, with the numbered
        // topics or the group first and "Z" last.
        TreeMap<String, int[]> sum = new TreeMap<>();
        for (Question q : MockExamTest.questions()) {
            // The Zusatz type wins over any topic, and topics whose number appears in group share
            // one key. With "467", topics 4, 6 and 7 all add to the key "467"; "-" contains no
            // digit, so nothing is grouped.
            String key = "Z".equals(q.getTopicType()) ? "Z" : group.contains("" + q.getTopicID()) ? group : "" + q.getTopicID();
            int[] s = sum.computeIfAbsent(key, k -> new int[2]);
            // s[0] counts the questions and s[1] sums their points.
            s[0]++;
            s[1] += q.getPoints();
        }
        StringBuilder out = new StringBuilder();
        // For example, this yields "1:8/32 2:6/21 3:3/15 4:2/6 5:1/3 Z:10/33"; trim drops the
        // trailing space.
        sum.forEach((k, s) -> out.append(k).append(':').append(s[0]).append('/').append(s[1]).append(' '));
        return out.toString().trim();
    }

    static void drawExams(String expected, String group) {
        // Logs in, follows to the next screen and keeps one menu, from which every draw starts.
        Activity menu = MockExamTest.menu(App.follow(App.login("fahrschule.example", "max", "fahren123")));
        for (int i = 0; i < 25; i++) {
            MockExamTest.exam(menu).finish();
            String got = blocks(group);
            // expected is a regular expression matched against the whole string, so parts like
            // "\d+" accept any count.
            assertTrue("exam " + i + ": " + got, got.matches(expected));
            for (Question q : MockExamTest.questions()) {   // a number is asked with its unit, not with the number again
                // The question number serves as the failure message; a question with no manual
                // answer passes.
                assertTrue(q.getOnr(), q.getManualAnswer1().isEmpty() || !q.getManualAnswer1().equals(q.getManual_answer1_unit()));
            }
        }
    }

    // Gefahrenlehre 8 questions/32 points, Verhalten 6/21, Vorfahrt 3/15, Verkehrszeichen 2/6, Umwelt 1/3; B's Zusatz 10/33.
    @Test
    public void classBExamFollowsTheRule() {
        // Group "-" groups no topics, so each topic is checked on its own.
        drawExams("1:8/32 2:6/21 3:3/15 4:2/6 5:1/3 Z:10/33", "-");
    }

    // Each class list the app can hold: basic block "G:questions/points" (generateBasic 20/77, generateBasicErw 10/39
    // without a basic class, generateBasicMofa x/54) and Zusatz "Z:questions/points" (A…T 10/33, C 27/89, C1 and CE
    // 20/66, D 30/99, D1 25/82, Mofa 5/15; a list sums its classes'), no Zusatz question twice; 6 draws per list.
    @Test
    public void everyClassListGetsAFullExam() throws Exception {
        // Each rule reads "classes;basic;zusatz", with '+' joining several classes; the last two
        // parts are regular expressions too, as in "\d+/54".
        String[] rules = {"A;20/77;10/33", "A1;20/77;10/33", "A2;20/77;10/33", "AM;20/77;10/33", "L;20/77;10/33",
            "T;20/77;10/33", "C;10/39;27/89", "C1;10/39;20/66", "CE;10/39;20/66", "D;10/39;30/99", "D1;10/39;25/82",
            "Mofa;\\d+/54;5/15", "A Erw;10/39;10/33", "A1 Erw;10/39;10/33", "A2 Erw;10/39;10/33", "B Erw;10/39;10/33",
            "L Erw;10/39;10/33", "T Erw;10/39;10/33", "B+C+CE;20/77;57/188"};
        // Logs in once; every later class list only relaunches the app.
        MockExamTest.menu(App.follow(App.login("fahrschule.example", "max", "fahren123")));
        for (String rule : rules) {
            String[] r = rule.split(";");
            MockExamTest.classes(r[0].split("\\+"));
            // Relaunching resets SingletonData, so the menu reflects the class list just set.
            Activity menu = MockExamTest.menu(App.launch());
            for (int i = 0; i < 6; i++) {
                MockExamTest.exam(menu).finish();
                int[] s = new int[4];
                java.util.Set<Integer> uids = new java.util.HashSet<>();
                for (Question q : MockExamTest.questions()) {
                    // z is 0 for the basic block and 2 for Zusatz, selecting the count and points
                    // pair in s.
                    int z = "Z".equals(q.getTopicType()) ? 2 : 0;
                    s[z]++;
                    s[z + 1] += q.getPoints();
                    if (z == 2) {
                        uids.add(q.getQuestionid());
                    }
                }
                String got = "G:" + s[0] + "/" + s[1] + " Z:" + s[2] + "/" + s[3] + " distinct:" + uids.size();
                // The wanted distinct count is the Zusatz count itself, so a repeated Zusatz
                // question fails. For example, 10 Zusatz questions with 9 distinct uids give
                // "distinct:9" against "distinct:10".
                String want = "G:" + r[1] + " Z:" + r[2] + " distinct:" + s[2];
                assertTrue(r[0] + " exam " + i + ": " + got, got.matches(want));
            }
        }
    }

    // Mofa only: Gefahren 11 points, Verhalten 13, Vorfahrt 3/15, Umwelt 1/3, Verkehrszeichen+Technik+Eignung 12; Zusatz 15.
    @Test
    public void mofaExamFillsEveryVariant() throws Exception {
        // The new question is a copy of 40001 made through a JSON string, so 40001 itself stays
        // unchanged.
        JSONObject data = App.stubData();   // and a Mofa Umweltschutz question that asks for a number
        JSONObject questions = data.getJSONObject("questions");
        questions.put("40006", new JSONObject(questions.getJSONObject("40001").toString()).put("questions_nr", "1.5.01-941")
                .put("topic", "5").put("failure_points", "3").put("only_mofa", "1").put("digit", "2").put("digit_unit", "Liter"));
        MockExamTest.classes(data, "Mofa");
        // Only the Umwelt and total Zusatz points are fixed in questions here; the other blocks
        // fix their points and leave the counts open.
        drawExams("1:\\d+/11 2:\\d+/13 3:3/15 467:\\d+/12 5:1/3 Z:\\d+/15", "467");
    }
}
