/*
 * Opens the FAQ from the screen after login and checks each of its twelve rows. A tap shows the
 * answer and switches the arrow to the open drawable, and a second tap hides it and switches the
 * arrow back. Rows are found by resource names built from a prefix and the row number.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.Activity.FaqActivity;

import org.junit.Test;

public class HelpTest extends StubTest {

    /**
     * Builds names such as "fq1", "fa1", "pfeil1" or "c1" and looks up the view with that resource
     * id.
     */
    static View view(Activity a, String name, int row) {
        return a.findViewById(a.getResources().getIdentifier(name + row, "id", a.getPackageName()));
    }

    @Test
    public void everyAnswerOpensAndCloses() {
        Activity pre = App.follow(App.login("fahrschule.example", "max", "fahren123"));
        // Waiting for the sync chain first keeps its dialogs out of the screen dump read below.
        App.waitForStartCardSync();
        pre.findViewById(R.id.faqBtn).performClick();
        Activity faq = App.follow(pre);
        assertEquals(FaqActivity.class, faq.getClass());
        String screen = App.screen(faq);
        assertTrue(screen, screen.startsWith("FaqActivity\n[Zurück]\nHäufige Fragen\nKann ich die App auch auf mehreren Geräten benutzen?\n"));
        assertTrue(screen, screen.contains("Wie kann ich meine Führerscheinklasse ändern?"));
        for (int row = 1; row <= 12; row++) {
            TextView question = (TextView) view(faq, "fq", row);
            TextView answer = (TextView) view(faq, "fa", row);
            ImageView arrow = (ImageView) view(faq, "pfeil", row);
            assertTrue(screen, screen.contains(question.getText() + "\n"));
            // The answer starts hidden: its non-empty text must not appear in the first dump.
            assertTrue(answer.getText().length() > 0 && !screen.contains(answer.getText()));
            View tap = question.hasOnClickListeners() ? question : view(faq, "c", row);   // taps on a plain text reach its row
            tap.performClick();
            assertEquals(View.VISIBLE, answer.getVisibility());
            // getCreatedFromResId gives the drawable resource the arrow was loaded from.
            assertEquals(R.drawable.pfeil_offen, shadowOf(arrow.getDrawable()).getCreatedFromResId());
            assertTrue(App.screen(faq).contains(answer.getText()));
            tap.performClick();
            assertEquals(View.GONE, answer.getVisibility());
            assertEquals(R.drawable.pfeil_zu, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        }
        faq.findViewById(R.id.backBtn).performClick();
        // The back button finishes the FAQ screen.
        assertTrue(faq.isFinishing());
    }
}
