/*
 * Covers a pupil without classes choosing licence classes: which choices grey out others, the
 * warning shown when saving nothing, and where the choice ends up, on the stub server and in the
 * local user_classes table. Rows are found by class name and judged from a freshly built row view.
 * The second test saves while offline and checks that the next start-card check sends the choice.
 * It also checks that classes kept on the device are shown again after the server has lost them.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.Activity.SelectClassActivity;
import de.lorlatra.fahrlehrer24.Activity.StartActivity;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.Object.FSClass;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Choosing licence classes: list from the asset, exclusions greyed, save to the server and the device. */
public class SelectClassTest extends StubTest {

    static Activity selectClasses(String domain, String user, String pw) {
        // Login leads to the start card; its background sync is awaited before Start is pressed.
        Activity card = App.follow(App.login(domain, user, pw));
        App.waitForStartCardSync();
        card.findViewById(R.id.startBtn).performClick();
        return App.follow(card);
    }

    static int position(ListView list, String name) {
        // Linear search by name; an unknown name fails the test instead of handing -1 to the
        // callers.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((FSClass) list.getAdapter().getItem(i)).getClassName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no class " + name);
    }

    static void tap(ListView list, String name) {
        // The shadow click goes through the list's item-click listener, the same path as a tap.
        shadowOf(list).performItemClick(position(list, name));
    }

    /** How the row of a class looks: "checked", "grey" (dimmed) or "open". */
    static String row(ListView list, String name) {
        // A null convertView makes the adapter build a new row, so the row reflects the current
        // selection.
        View row = list.getAdapter().getView(position(list, name), null, list);
        Transformation t = new Transformation();
        // Alpha is read from the row's animation at time zero; every row is expected to carry one,
        // otherwise getAnimation() is null and this throws.
        row.getAnimation().getTransformation(0, t);
        int box = shadowOf(((ImageView) row.findViewById(R.id.checkBoxIV)).getDrawable()).getCreatedFromResId();
        // A ticked box wins over dimming; an unticked row below full opacity counts as grey.
        return box == R.drawable.checkboxon ? "checked" : t.getAlpha() < 1f ? "grey" : "open";
    }

    @Test
    public void pupilWithoutClassChoosesAndSavesClasses() throws Exception {
        Activity select = selectClasses("fahrschule-nord.example", "greta", "moin2024");
        assertEquals(SelectClassActivity.class, select.getClass());
        ListView list = select.findViewById(R.id.classlistView);
        assertEquals(19, list.getAdapter().getCount());   // every class of the asset but G

        select.findViewById(R.id.backBtn).performClick();   // save with nothing chosen
        // Saving with nothing chosen only shows this message; the test dismisses it and goes on
        // choosing.
        assertEquals(select.getString(R.string.selectclass), App.alertMessage());
        App.alert().dismiss();

        tap(list, "A");
        // Choosing A dims A1 and A2 but leaves B open.
        assertEquals(Arrays.asList("checked", "grey", "grey", "open"),
                Arrays.asList(row(list, "A"), row(list, "A1"), row(list, "A2"), row(list, "B")));
        tap(list, "A1");                                     // greyed: ignored
        assertEquals("grey", row(list, "A1"));
        tap(list, "A");                                      // changed mind
        tap(list, "A1");
        tap(list, "B");
        // The label joins the chosen names with ", ".
        assertEquals("A1, B", ((TextView) select.findViewById(R.id.classlbl)).getText().toString());
        assertEquals(Arrays.asList("checked", "grey", "checked"), Arrays.asList(row(list, "A1"), row(list, "A"), row(list, "B")));

        select.findViewById(R.id.backBtn).performClick();
        App.waitFor(select::isFinishing);
        // The server stores the choice joined with an underscore; the device stores one row per
        // class.
        assertEquals("A1_B", App.rpc("www.fahrschule-nord.example", "fahrlehrer.getClassPupil", 202));
        assertEquals(Arrays.asList("2|A1", "3|B"), App.rows("SELECT * FROM user_classes"));

        // next start: the classes are read back from the server, Start opens the main menu
        App.rows("DELETE FROM user_classes");
        Activity card = App.launch();
        App.waitForStartCardSync();
        assertEquals(Arrays.asList("2|A1", "3|B"), App.rows("SELECT * FROM user_classes"));
        card.findViewById(R.id.startBtn).performClick();
        // With classes present, Start now leads to StartActivity instead of the selection.
        assertEquals(StartActivity.class, App.follow(card).getClass());
    }

    /** The start card opened again in the same process (as after a new login), once its background check is done. */
    private static Activity sameProcessCard() {
        // PreStartActivity is started by intent here rather than through App.launch.
        Activity card = App.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                de.lorlatra.fahrlehrer24.Activity.PreStartActivity.class));
        App.waitForStartCardSync();
        return card;
    }

    @Test
    public void classesSavedOfflineAreSentOnNextStartAndShownWhenChosenAgain() throws Exception {
        Activity select = selectClasses("fahrschule-nord.example", "greta", "moin2024");
        ListView list = select.findViewById(R.id.classlistView);
        tap(list, "A1");
        tap(list, "B");
        App.online(false);
        // Saved while offline: the device table is written at once, and the server only later.
        select.findViewById(R.id.backBtn).performClick();
        App.waitFor(select::isFinishing);
        assertEquals(Arrays.asList("2|A1", "3|B"), App.rows("SELECT * FROM user_classes"));

        App.online(true);                                    // the card's next check sends them
        sameProcessCard();
        assertEquals("A1_B", App.rpc("www.fahrschule-nord.example", "fahrlehrer.getClassPupil", 202));
        assertEquals(Arrays.asList("2|A1", "3|B"), App.rows("SELECT * FROM user_classes"));

        App.stubReset(App.stubData());                       // the school clears greta's classes
        Activity card = sameProcessCard();
        card.findViewById(R.id.startBtn).performClick();
        Activity again = App.follow(card);
        ListView list2 = again.findViewById(R.id.classlistView);
        // The device rows alone bring the earlier choice back into the label and the ticks.
        assertEquals("A1, B", ((TextView) again.findViewById(R.id.classlbl)).getText().toString());
        assertEquals(Arrays.asList("checked", "checked"), Arrays.asList(row(list2, "A1"), row(list2, "B")));
        tap(list2, "A1");
        again.findViewById(R.id.backBtn).performClick();
        App.waitFor(again::isFinishing);
        // Removing A1 reaches both the server and the device table.
        assertEquals("B", App.rpc("www.fahrschule-nord.example", "fahrlehrer.getClassPupil", 202));
        assertEquals(Arrays.asList("3|B"), App.rows("SELECT * FROM user_classes"));
    }
}
