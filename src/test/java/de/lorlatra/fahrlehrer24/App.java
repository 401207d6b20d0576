/*
 * Drives the app under Robolectric the way a user and the launcher would, and runs the stub server
 * it talks to. launch resets SingletonData, resolves the launcher activity and runs past the
 * splash delay. start and follow then turn each started intent into a live activity. waitFor pumps
 * the main looper so that background results reach the UI, and login, alert and screen act on what
 * is shown. Alongside, one shared stub Process is started and stopped here, its data is replaced
 * over HTTP and it is queried by XML-RPC, while rows and prefs read what the app stored.
 */
package de.lorlatra.fahrlehrer24;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.SingletonData;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The host's part: starting the app as Android's launcher does, following its screens, and the stub server. */
public final class App {

    /**
     * The single stub server process for the whole JVM, null while none runs; startStub and
     * stopStub are its only writers.
     */
    private static Process stub;

    private App() {
    }

    /**
     * Starts SplashActivity through the manifest's MAIN/LAUNCHER entry and runs the main looper past the splash delay.
     * Like a new process, it starts the app's static state (SingletonData) afresh.
     */
    public static Activity launch() {
        // Builds a new SingletonData through its non-public no-argument constructor and stores it
        // in the static field named "instance". Without this, data cached by an earlier launch in
        // the same JVM would carry over into this one. A renamed field or constructor surfaces as
        // IllegalStateException.
        try {
            java.lang.reflect.Constructor<SingletonData> fresh = SingletonData.class.getDeclaredConstructor();
            fresh.setAccessible(true);
            java.lang.reflect.Field instance = SingletonData.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, fresh.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // setPackage limits the launcher query to this app, so other installed packages cannot
        // answer it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // found.get(0) takes the first match; a manifest without a MAIN/LAUNCHER activity gives an
        // empty list and an IndexOutOfBoundsException.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The component must be set explicitly because start loads the activity class from
        // getComponent.
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity splash = start(main);
        // idleFor moves the paused main looper's clock two seconds ahead, so delayed posts such as
        // the splash timer run; if the splash has not started a screen by then, follow throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Returns the screen the splash opened, not the splash itself.
        return follow(splash);
    }

    /** Builds and shows the activity the given intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // getComponent is null for an implicit intent, so only explicit intents work here; an
            // unknown class name becomes IllegalStateException.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start, resume and visible, so its views
            // are laid out and clickable on return.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen that the given one started last. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent from the recorded starts, so a second follow
        // on the same screen does not see it again.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no screen started by " + from.getClass().getSimpleName());
        }
        return start(next);
    }

    /** Runs the main looper (and so the background tasks' results) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Twenty seconds of wall-clock time, because results come from real background threads
        // rather than from the looper's fake clock.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // idle runs only what is already due and does not advance the clock, so a condition
            // that is true at once returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep gives worker threads time to post their results before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The visible texts and buttons of a screen, one per line. */
    public static String screen(Activity activity) {
        // The simple class name heads the dump, so a reader sees which screen the lines belong to.
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        // Only the latest dialog is listed; an older one still showing under it does not appear.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("[dialog]\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Returning before the recursion hides a gone or invisible view together with its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before TextView because it is a subclass of it; a field prints as
        // "hint: text_", even when it is empty.
        if (view instanceof EditText) {
            out.append(((EditText) view).getHint()).append(": ").append(((EditText) view).getText()).append("_\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view instanceof android.widget.Button ? "[" + ((TextView) view).getText() + "]"
                    : ((TextView) view).getText()).append('\n');
        }
        // Children are visited depth-first in layout order, so lines follow the on-screen order of
        // the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** From a fresh start: types the login and presses the button; returns the login screen once its task has finished. */
    public static Activity login(String domain, String user, String password) {
        // launch resets SingletonData and returns the screen after the splash, which is expected
        // to hold the login fields.
        return login(launch(), domain, user, password);
    }

    /** On the given login screen: types the login and presses the button; returns the screen once its task has finished. */
    public static Activity login(Activity login, String domain, String user, String password) {
        ((EditText) login.findViewById(R.id.editDomaene)).setText(domain);
        ((EditText) login.findViewById(R.id.editUser)).setText(user);
        ((EditText) login.findViewById(R.id.editPasswort)).setText(password);
        // The click starts the login task; waiting on peekNextStartedActivity leaves the started
        // intent queued, so a following follow still finds it.
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || alert() != null);
        // The login screen itself comes back; callers pass it to follow to reach the next screen.
        return login;
    }

    /** The alert the app shows now (progress dialogs aside), or null. */
    public static AlertDialog alert() {
        // ProgressDialog extends AlertDialog, so getLatestAlertDialog may return one; it is
        // excluded, and a dismissed dialog also counts as none.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : null;
    }

    /** The message of the alert shown now. */
    public static String alertMessage() {
        // Call only while an alert shows, since alert() is null otherwise; String.valueOf turns a
        // missing message into "null".
        return String.valueOf(shadowOf(alert()).getMessage());
    }

    /** Takes the device off the network (no active network), or puts it back on mobile data. */
    public static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With on false the active network becomes null; with on true it becomes a connected
        // mobile network. Wi-Fi entries are left as they are.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Starts a fresh stub server (stubs/server.py) on 127.0.0.1:80, replacing a running one. */
    public static void startStub() throws Exception {
        // Stopping the old process first frees port 80 before the new one binds it.
        stopStub();
        // The output of every start is appended to the same stub.log, so the logs of several runs
        // accumulate there.
        stub = new ProcessBuilder("python3", "stubs/server.py").redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File(System.getProperty("java.io.tmpdir"), "stub.log"))).start();
        // Polls the port every 50 ms, with a 200 ms connect timeout, for up to ten seconds. It
        // gives up early once the process has exited.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The probe socket is closed straight away by try-with-resources; only the successful
            // connect matters.
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress("127.0.0.1", 80), 200);
                return;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > end || !stub.isAlive()) {
                    throw new IllegalStateException("stub server did not start, see stub.log in the temp folder", e);
                }
                Thread.sleep(50);
            }
        }
    }

    /**
     * destroy followed by waitFor makes sure the process has ended before returning; the method
     * does nothing when no stub runs.
     */
    public static void stopStub() throws InterruptedException {
        if (stub != null) {
            stub.destroy();
            stub.waitFor();
            stub = null;
        }
    }

    /** The rows of a query on the app's database, columns joined by '|'. */
    public static List<String> rows(String sql, String... args) {
        // Flag 0 opens the existing database read-write without creating it, so it must already
        // exist. Each column is read as a string, and a SQL NULL appears as "null". For example,
        // uid 30033 with is_marker 1 gives "30033|1".
        List<String> out = new java.util.ArrayList<>();
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("fahrlehrer24.sqlite").getPath(), null, 0);
             android.database.Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.append(i > 0 ? "|" : "").append(c.getString(i));
                }
                out.add(row.toString());
            }
        }
        return out;
    }

    /** The app's preferences file. */
    public static android.content.SharedPreferences prefs() {
        // MODE_PRIVATE with this file name reads the same SharedPreferences store that the app
        // writes under that name.
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
    }

    /** Asks the stub server (as the school of the given host) an XML-RPC method, as the app does. */
    public static Object rpc(String host, String method, Object... params) throws Exception {
        // The host becomes part of the URL, and the call blocks until the stub answers. The result
        // is whatever type the XML-RPC client maps the reply to, so callers use String.valueOf.
        return new de.timroes.axmlrpc.XMLRPCClient(new java.net.URL("http://" + host + "/?eID=appGateway"))
                .call(method, params);
    }

    /** stubs/data.json, to change and hand to stubReset. */
    public static org.json.JSONObject stubData() throws Exception {
        // The path is relative to the working directory, so this runs from the project root. Each
        // call returns a new object, and changes to it never touch the file.
        return new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(new File("stubs/data.json").toPath()),
                java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Replaces the running stub's state with the given data document (POST /__stub/reset). */
    public static void stubReset(org.json.JSONObject data) throws Exception {
        // Requires a running stub on localhost port 80; the whole document is sent as the POST
        // body.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost/__stub/reset").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(data.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Any status other than 200 fails the test at once instead of letting it run on stale stub
        // data.
        if (c.getResponseCode() != 200) {
            throw new IllegalStateException("stub reset: " + c.getResponseCode());
        }
    }

    /** Runs the looper until the start card's background chain (user data, questions, language) has ended. */
    public static void waitForStartCardSync() {
        // Needs at least two shown dialogs. Because ProgressDialog is itself an AlertDialog, the
        // check on the one before requires a plain Dialog there. For example, […, Dialog, closed
        // ProgressDialog] ends the wait, while […, ProgressDialog, closed ProgressDialog] does
        // not.
        waitFor(() -> {   // shown last: the questions' plain dialog, then the language task's progress dialog, now closed
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            int n = shown.size();
            return n > 1 && shown.get(n - 1) instanceof ProgressDialog && !shown.get(n - 1).isShowing()
                    && !(shown.get(n - 2) instanceof AlertDialog);
        });
    }
}
