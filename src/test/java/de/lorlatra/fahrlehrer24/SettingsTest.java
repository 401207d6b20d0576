/*
 * Checks that the two learning-aid settings survive a new launch, and that they decide which
 * question screen an exam opens and whether its explanation button can be clicked. The helpers
 * walk from the start card either to the settings screen, toggling either button, or to the first
 * question of a test sheet, dismissing the dialogs on the way.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

import de.lorlatra.fahrlehrer24.Activity.QuestionActivity;
import de.lorlatra.fahrlehrer24.Activity.QuestionWithResultActivity;
import de.lorlatra.fahrlehrer24.Activity.SettingsActivity;

import org.junit.Test;

public class SettingsTest extends StubTest {

    /** Start card → Lernhilfe; clicks the help and result buttons if asked; returns the settings screen. */
    static Activity settings(Activity pre, boolean help, boolean result) {
        pre.findViewById(R.id.settingsBtn).performClick();
        Activity settings = App.follow(pre);
        assertEquals(SettingsActivity.class, settings.getClass());
        if (help) {
            settings.findViewById(R.id.helpBtn).performClick();
        }
        if (result) {
            settings.findViewById(R.id.showResultBtn).performClick();
        }
        return settings;
    }

    /** Start card → Start → Testbögen (first-exam notice confirmed); returns the question screen. */
    static Activity exam(Activity pre) {
        pre.findViewById(R.id.startBtn).performClick();
        Activity start = App.follow(pre);
        App.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();   // videos later
        App.waitFor(() -> App.alert() == null);
        start.findViewById(R.id.testBtn).performClick();
        if (App.alert() != null) {   // notice before the first exam
            App.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        // Waits until the activity start is recorded, since the dialog clicks above may start it
        // only later.
        App.waitFor(() -> org.robolectric.Shadows.shadowOf(start).peekNextStartedActivity() != null);
        return App.follow(start);
    }

    static String text(Activity a, int id) {
        // Cast to Button, because the settings are read from their button labels.
        return ((Button) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bothSettingsAreKeptAndChangeTheExamScreen() {
        Activity pre = App.follow(App.login("fahrschule.example", "max", "fahren123"));
        App.waitForStartCardSync();
        Activity s = settings(pre, false, false);
        // Defaults on a fresh login: these labels, and an exam screen whose explanation button
        // cannot be clicked.
        assertEquals(s.getString(R.string.helptxton), text(s, R.id.helpBtn));
        assertEquals(s.getString(R.string.resultoff), text(s, R.id.showResultBtn));
        Activity q = exam(pre);
        assertEquals(QuestionWithResultActivity.class, q.getClass());
        assertFalse(q.findViewById(R.id.descriptionBtn).isClickable());

        // help off, result on: kept over a second start, exam without result screen, explanations open
        settings(pre, true, true);
        pre = App.launch();
        App.waitForStartCardSync();
        s = settings(pre, false, false);
        assertEquals(s.getString(R.string.helptxtoff), text(s, R.id.helpBtn));
        assertEquals(s.getString(R.string.resulton), text(s, R.id.showResultBtn));
        q = exam(pre);
        assertEquals(QuestionActivity.class, q.getClass());
        assertTrue(q.findViewById(R.id.descriptionBtn).isClickable());

        // and back: help on, result off
        s = settings(pre, true, true);
        assertEquals(s.getString(R.string.helptxton), text(s, R.id.helpBtn));
        assertEquals(QuestionWithResultActivity.class, exam(pre).getClass());
    }
}
