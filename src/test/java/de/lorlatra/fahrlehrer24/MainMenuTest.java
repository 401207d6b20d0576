/*
 * Follows a pupil from the start card into the main menu and checks the menu's first-run work and
 * its buttons. Before Start is pressed, the stub's class list for the second pupil is changed so
 * that the silent class update has something to fetch. Once the video offer is declined, the test
 * waits for the three stored classes, checks the one-off preference flags and the analysis rows,
 * and then opens each screen through opens. The mock-exam button is checked last, because its
 * notice appears only until the pupil confirms it.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import de.lorlatra.fahrlehrer24.Activity.ExtrasActivity;
import de.lorlatra.fahrlehrer24.Activity.FaqActivity;
import de.lorlatra.fahrlehrer24.Activity.LernfortschrittActivity;
import de.lorlatra.fahrlehrer24.Activity.QuestionWithResultActivity;
import de.lorlatra.fahrlehrer24.Activity.SettingsActivity;
import de.lorlatra.fahrlehrer24.Activity.StartActivity;
import de.lorlatra.fahrlehrer24.Activity.ThemengebieteActivity;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

/** Main menu: the one-off update steps, the silent class update, each button's screen, the header back. */
public class MainMenuTest extends StubTest {

    /**
     * Clicks a menu button and returns the class of the activity it started, or null if the click
     * raised an alert instead. It waits for whichever comes first, so this works for buttons that
     * open a screen and for buttons that first ask.
     */
    static Class<?> opens(Activity menu, int button) {
        menu.findViewById(button).performClick();
        App.waitFor(() -> App.alert() != null || shadowOf(menu).peekNextStartedActivity() != null);
        // An open alert takes priority, so a screen queued behind it is not followed here.
        return App.alert() != null ? null : App.follow(menu).getClass();
    }

    @Test
    public void menuUpdatesAndOpensEveryScreen() throws Exception {
        Activity card = App.follow(App.login("fahrschule.example", "erika", "sicher2024"));
        App.waitForStartCardSync();
        // Index 1 in the stub's pupil list is erika; the whole document goes back through
        // stubReset so that the next server call sees the change.
        JSONObject data = App.stubData();   // the school adds class C to erika's B, A1
        data.getJSONObject("schools").getJSONObject("www.fahrschule.example").getJSONArray("pupils").getJSONObject(1)
                .put("classes", new org.json.JSONArray(Arrays.asList("B", "A1", "C")));
        App.stubReset(data);
        card.findViewById(R.id.startBtn).performClick();
        Activity menu = App.follow(card);
        assertEquals(StartActivity.class, menu.getClass());
        assertTrue(App.screen(menu), App.screen(menu).contains("Fahrschule Beispiel"));

        // videos not loaded yet: the menu offers them; later
        assertEquals(menu.getString(R.string.newvideoinfo), App.alertMessage());
        // The negative button is the "later" choice for the video offer; declining it lets the
        // menu go on with its background work.
        App.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.waitFor(() -> App.alert() == null);

        // silent class update and the one-off steps
        App.waitFor(() -> App.rows("SELECT className FROM user_classes").size() == 3);
        assertEquals(Arrays.asList("B", "A1", "C"), App.rows("SELECT className FROM user_classes"));
        for (String step : new String[] {"Pref_NewUpdateAgain", "Pref_HiddenOkt14", "Pref_HiddenApril15", "Pref_HiddenOkt15", "DeleteApril2016"}) {
            assertTrue(step, App.prefs().getBoolean(step, false));
        }
        // COUNT(*) comes back as a one-element text row, so the expected value is the string "114"
        // in a list.
        assertEquals(Arrays.asList("114"), App.rows("SELECT COUNT(*) FROM analyse_percent"));

        assertEquals(SettingsActivity.class, opens(menu, R.id.settingsBtn));
        assertEquals(FaqActivity.class, opens(menu, R.id.faqBtn));
        assertEquals(ThemengebieteActivity.class, opens(menu, R.id.themenBtn));
        assertEquals(ExtrasActivity.class, opens(menu, R.id.extraBtn));
        assertEquals(LernfortschrittActivity.class, opens(menu, R.id.fortschrittBtn));

        // the first mock exam shows its notice first; closed without OK no exam starts, the notice comes again
        assertEquals(null, opens(menu, R.id.testBtn));
        assertEquals(menu.getString(R.string.firsttest), App.alertMessage());
        App.alert().dismiss();
        assertEquals(null, opens(menu, R.id.testBtn));
        // On this notice the negative button is the one that confirms and starts the exam.
        App.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals(QuestionWithResultActivity.class, App.follow(menu).getClass());
        // Once confirmed, the notice is not shown again, so opens follows the exam screen
        // directly.
        assertEquals(QuestionWithResultActivity.class, opens(menu, R.id.testBtn));   // no notice the second time

        // Tapping the header finishes the menu, just as the back action would.
        menu.findViewById(R.id.tvHeader).performClick();
        assertTrue(menu.isFinishing());
    }
}
