/*
 * Drives the learning-progress screen against the stub server and compares what it shows with the
 * stub's own answers, which are fetched directly by RPC. The helpers open the screen from the main
 * menu, read trimmed view texts and read the current alert. The first test checks the percentage,
 * the bar widths, the counts, the stored last-sync time and the notice that can be silenced. The
 * second goes offline, queues an exam, adds a result to the stub without the app knowing, and then
 * syncs twice.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

/** Learning progress (LernfortschrittActivity) and its sync (TaskSynchro) against the stub. */
public class ProgressTest extends StubTest {

    private static final String HOST = "www.fahrschule.example";

    /** Main menu "Lernfortschritt"; its window gets focus (which draws the bar). */
    static Activity progress(Activity menu) {
        menu.findViewById(R.id.fortschrittBtn).performClick();
        Activity lf = App.follow(menu);
        // Invoked directly so that the bar is drawn before the width checks read it.
        lf.onWindowFocusChanged(true);
        App.waitFor(() -> true);
        return lf;
    }

    static String text(Activity a, int id) {
        // Trimmed, so spaces around the layout text do not break the exact comparisons.
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    static String notice() {
        // Null when no dialog is showing, which lets a test assert that the notice stayed away.
        return App.alert() == null ? null : App.alertMessage();
    }

    @After
    public void systemZone() {
        // Restores the JVM's original default zone after each test, so the Berlin zone set by a
        // test does not leak into the others.
        TimeZone.setDefault(null);
    }

    @Test
    public void progressScreenShowsServerProgressCountsLastSyncAndNotice() throws Exception {
        // Fixed so that the app's stored sync time and the parse below use the same zone, whatever
        // the machine's own zone is.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        Activity menu = TopicSheetTest.mainMenu();
        Activity lf = progress(menu);
        assertEquals(App.rpc(HOST, "fahrlehrer.getProgress", "101") + "%", text(lf, R.id.percenttv)); // 90
        assertEquals(lf.getColor(R.color.progressgreen), ((TextView) lf.findViewById(R.id.percenttv)).getCurrentTextColor());
        // The orange image's measured width is the full bar; red and orange must get it as their
        // layout width, and green must lie strictly between zero and that width.
        int full = lf.findViewById(R.id.orangeiv).getWidth();
        int green = lf.findViewById(R.id.greeniv).getLayoutParams().width;
        assertEquals(full, lf.findViewById(R.id.rediv).getLayoutParams().width);
        assertEquals(full, lf.findViewById(R.id.orangeiv).getLayoutParams().width);
        assertTrue(full > 0 && green > 0 && green < full);
        assertEquals("2", text(lf, R.id.totalcount)); // the two results "from another device"
        assertEquals("2", text(lf, R.id.rightcounttxtv));
        assertEquals("0", text(lf, R.id.falsecounttxtv));
        String last = App.prefs().getString("PREF_LASTSYN_redout", "");
        // The format keeps only minutes, so the parsed time is at most a minute before the real
        // sync and never after it; 180000 ms allows three minutes in all, and the stored string
        // serves as the failure message.
        long ago = System.currentTimeMillis() - new SimpleDateFormat("dd-MM-yyyy HH:mm").parse(last).getTime();
        assertTrue(last, ago >= 0 && ago < 180000);
        assertEquals(last, App.prefs().getString("Pref_LastSynTimestamp", ""));
        // The date view holds the part before the space, and the time view holds the rest followed
        // by " Uhr"; a stored time "14:05", for example, must appear as "14:05 Uhr".
        assertEquals(last + " Uhr", text(lf, R.id.datevaluetxtv) + " " + text(lf, R.id.timevaluetxtv));

        // The catalogue-change notice: OK only closes it (it comes again), "Nicht mehr anzeigen" ends it.
        assertTrue(notice().contains("1. Oktober 2015"));
        // OK only dismisses the dialog; leaving and reopening the screen must show the notice
        // again.
        App.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        lf.findViewById(R.id.backBtn).performClick();
        lf = progress(menu);
        assertTrue(notice().contains("1. Oktober 2015"));
        assertEquals("Nicht mehr anzeigen", App.alert().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        App.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.waitFor(() -> App.alert() == null);
        lf.findViewById(R.id.backBtn).performClick();
        progress(menu);
        assertNull(notice());
    }

    @Test
    public void syncBringsInResultsFromOtherDeviceAndSendsQueuedOnes() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        Activity menu = TopicSheetTest.mainMenu();
        // Off the network: the sync button only says so, and an exam taken now is queued.
        App.online(false);
        Activity lf = progress(menu);
        // Silencing the notice here keeps the later App.alert() calls on this screen pointing at
        // the sync dialogs.
        App.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // notice: don't show again
        lf.findViewById(R.id.synBtn).performClick();
        assertEquals(lf.getString(R.string.alertNoInternet), String.valueOf(shadowOf(App.alert()).getTitle()));
        App.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        lf.findViewById(R.id.backBtn).performClick();
        PastResultsTest.leave(PastResultsTest.giveUp(PastResultsTest.exam(menu)));
        App.online(true);

        // Meanwhile a second device stored a failed topic sheet for max at the school.
        JSONObject data = App.stubData();
        data.getJSONObject("schools").getJSONObject(HOST).getJSONArray("pupils").getJSONObject(0).getJSONArray("analyse")
                .put(new JSONObject("{tstamp:'1800000000',questions:'77aa01',user_id:'101',topic:'2',failure_points:'12',"
                        + "classes:'B',false_answer:'6',checked_5:'0',total_counter:'20',sheet:'1'}"));
        App.stubReset(data);
        // Read before any sync. The first sync must still show this value even though it sends the
        // queued exam; only the next sync shows the server's newer value.
        String before = (String) App.rpc(HOST, "fahrlehrer.getProgress", "101");

        Activity screen = progress(menu);
        assertEquals("3", text(screen, R.id.totalcount)); // 2 synced at login + the own exam
        screen.findViewById(R.id.synBtn).performClick();
        // Four is the three from before plus the sheet that only the server had.
        App.waitFor(() -> text(screen, R.id.totalcount).equals("4"));
        assertEquals("2", text(screen, R.id.rightcounttxtv));
        assertEquals("2", text(screen, R.id.falsecounttxtv)); // own exam and the other device's sheet
        assertEquals(before + "%", text(screen, R.id.percenttv));
        assertEquals(App.prefs().getString("PREF_LASTSYN_redout", ""), App.prefs().getString("Pref_LastSynTimestamp", ""));
        // The queued exam went out: the school now holds it (topic 0, every question wrong).
        Object[] rows = (Object[]) App.rpc(HOST, "fahrlehrer.getAnalyse", "101", "0", 0);
        // Two results from login, the sheet added to the stub, and the sent exam.
        assertEquals(4, rows.length);
        boolean sent = false;
        for (Object r : rows) {
            Map<?, ?> row = (Map<?, ?>) r;
            // The |= keeps the flag set once any row of topic 0 has as many wrong answers as
            // questions.
            sent |= row.get("topic").equals("0") && row.get("false_answer").equals(row.get("total_counter"));
        }
        assertTrue(sent);
        // The next sync shows the school's progress that now includes it.
        screen.findViewById(R.id.synBtn).performClick();
        String after = (String) App.rpc(HOST, "fahrlehrer.getProgress", "101");
        App.waitFor(() -> text(screen, R.id.percenttv).equals(after + "%"));
        assertEquals("4", text(screen, R.id.totalcount));
    }
}
