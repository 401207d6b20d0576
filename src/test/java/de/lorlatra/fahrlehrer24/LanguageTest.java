/*
 * Exercises the second-language feature against the stub server. A language pack is picked with no
 * network, on mobile data and on Wi-Fi, then the language is switched in the main menu and in
 * settings. Further tests recover on the next start when a pack or a question's class links could
 * not be loaded. Network state is set through ConnectivityManager's shadow, the language stored at
 * the school is read back by XML-RPC, and stored texts are read by SQL.
 */
package de.lorlatra.fahrlehrer24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class LanguageTest extends StubTest {

    /** Off the network, on mobile data, or on Wi-Fi; a device without Wi-Fi still reports a disconnected Wi-Fi network. */
    static void net(boolean online, boolean wifi) {
        // online sets the active network first. The Wi-Fi entry is always set, and only when it is
        // connected does it replace mobile as the active network. For example, net(true, false)
        // leaves mobile active and Wi-Fi disconnected.
        App.online(online);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        if (wifi) {
            shadowOf(cm).setActiveNetworkInfo(info);
        }
    }

    static Activity mainMenu(String school, String user, String password) {
        // Logs in, waits for the start card's chain, then opens the main menu from the start card.
        Activity pre = App.follow(App.login(school, user, password));
        App.waitForStartCardSync();
        pre.findViewById(R.id.startBtn).performClick();
        Activity start = App.follow(pre);
        // The main menu asks about videos first; its negative button leaves them for later.
        press(DialogInterface.BUTTON_NEGATIVE);   // videos later
        return start;
    }

    /** Runs until the chain after a pick (set at school, load pack, update questions) has closed its last dialog. */
    static void waitForPackLoaded() {
        // The dialog holding R.id.tvper marks the pack chain; the wait ends once it is the latest
        // dialog and closed. Some dialog must already have been shown, because getLatestDialog is
        // dereferenced directly.
        App.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvper) != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    static void press(int button) {
        // An alert must be showing; after the press the loop waits until none shows, so the next
        // step sees the app's state after the dialog.
        App.alert().getButton(button).performClick();
        App.waitFor(() -> App.alert() == null);
    }

    static String open(Activity from, int button) {
        from.findViewById(button).performClick();
        // Follows the screen the button started and returns its text dump; from stays open.
        return App.screen(App.follow(from));
    }

    static int flag(Activity a, int id) {
        // The resource id the flag's drawable was created from identifies the language shown.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pupilLoadsTurkishAndSwitchesBetweenItAndGerman() throws Exception {
        Activity start = mainMenu("fahrschule.example", "max", "fahren123");
        View picker = start.findViewById(R.id.languageSubview);
        // The picker's choices are found by tag, "2" for english and "4" for turkish.
        View english = picker.findViewWithTag("2");
        View turkish = picker.findViewWithTag("4");
        start.findViewById(R.id.langBtn).performClick();
        // The language button opens the picker by giving it a non-zero height; after a choice it
        // collapses to 0.
        assertTrue(picker.getLayoutParams().height > 0);

        net(false, false);
        english.performClick();
        // Offline, picking a language shows the no-internet alert, checked by its title.
        assertEquals(start.getString(R.string.alertNoInternet), String.valueOf(shadowOf(App.alert()).getTitle()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, picker.getLayoutParams().height);

        // mobile data: asked first; "later" only tells the school
        net(true, false);
        start.findViewById(R.id.langBtn).performClick();
        english.performClick();
        assertEquals("Möchtest du das Sprach-Packet jetzt trotzdem laden?", App.alertMessage());
        press(DialogInterface.BUTTON_NEGATIVE);
        // Even after choosing later, the choice reaches the school, which the stub's answer shows.
        // Pref_secondLanguage still reads "de", the same as the default used when it is unset.
        App.waitFor(() -> rpcLanguage().equals("1"));
        assertEquals("de", App.prefs().getString("Pref_secondLanguage", "de"));

        // Wi-Fi: Turkish is set at the school, its topic names and question texts are stored and shown
        net(true, true);
        start.findViewById(R.id.langBtn).performClick();
        turkish.performClick();
        waitForPackLoaded();
        // On Wi-Fi the pack loads without asking, and the stub then reports "3".
        assertEquals("3", rpcLanguage());
        assertEquals("[Tehlike bilgisi]", App.rows("SELECT sl_name FROM tx_questionary_topic WHERE uid = 1").toString());
        assertEquals(R.drawable.tr, flag(start, R.id.languageIV));
        start.findViewById(R.id.themenBtn).performClick();
        Activity topics = App.follow(start);
        assertTrue(App.screen(topics).contains("Tehlike bilgisi\n"));
        ListView list = topics.findViewById(R.id.topiclistView);
        // The list's children exist because setup laid the screen out, so the first row can be
        // clicked by its view.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity block = App.follow(topics);
        list = block.findViewById(R.id.bogenlistView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        String question = App.screen(App.follow(block));
        assertTrue(question, question.contains("Örnek soru: Bu kavşağa yaklaşıyorsunuz. Neyi beklemelisiniz?\n[Sağdan aniden"));

        // main menu: back to German
        start.findViewById(R.id.langBtn).performClick();
        assertEquals("de", App.prefs().getString("Pref_SelectedLanguage", ""));
        assertEquals(R.drawable.de, flag(start, R.id.languageIV));
        assertTrue(open(start, R.id.themenBtn).contains("Gefahrenlehre\n"));

        // settings: to Turkish again, then on a second start the topics are still Turkish
        start.findViewById(R.id.settingsBtn).performClick();
        Activity settings = App.follow(start);
        assertEquals(R.drawable.de, flag(settings, R.id.languageIV));
        // In settings the same button switches back to Turkish and shows the foreign-language help
        // text.
        settings.findViewById(R.id.languageBtn).performClick();
        assertEquals(R.drawable.tr, flag(settings, R.id.languageIV));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.helptxtforeign).getVisibility());
        // launch resets SingletonData like a new process, while the preferences and database files
        // remain.
        Activity pre = App.launch();
        App.waitForStartCardSync();
        pre.findViewById(R.id.startBtn).performClick();
        start = App.follow(pre);
        assertEquals(R.drawable.tr, flag(start, R.id.languageIV));
        assertTrue(open(start, R.id.themenBtn).contains("Tehlike bilgisi\n"));
    }

    @Test
    public void failedClassLinkRequestAfterPackIsAskedAgainOnNextStart() throws Exception {
        Activity start = mainMenu("fahrschule.example", "max", "fahren123");
        // The stored update time is in seconds, as the comparison with currentTimeMillis / 1000
        // below shows; an empty value makes the parse throw.
        long last = Long.parseLong(App.prefs().getString("Pref_LastQuestionUpdate", ""));
        // the school changes question 40001 after the last update; without its classes its class-link request fails
        org.json.JSONObject data = App.stubData();
        // The question's timestamp, one second after the last update, makes it count as changed.
        org.json.JSONObject changed = data.getJSONObject("questions").getJSONObject("40001").put("tstamp", String.valueOf(last + 1));
        changed.remove("class");
        App.stubReset(data);
        // Waits until the wall clock has passed that timestamp, so the change no longer lies in
        // the future when the app asks.
        App.waitFor(() -> System.currentTimeMillis() / 1000 > last + 1);
        net(true, true);
        start.findViewById(R.id.langBtn).performClick();
        start.findViewById(R.id.languageSubview).findViewWithTag("4").performClick();
        waitForPackLoaded();

        // With the class restored, the next start must ask again and store the link, as the final
        // query checks.
        changed.put("class", "3");
        App.stubReset(data);
        App.launch();
        App.waitForStartCardSync();
        assertEquals("[3]", App.rows("SELECT uid_foreign FROM tx_questionary_questions_class_mm WHERE uid_local = 40001").toString());
    }

    static String rpcLanguage() {
        try {
            // Checked exceptions are wrapped, so the call can be used inside a BooleanSupplier
            // passed to waitFor.
            return String.valueOf(App.rpc("www.fahrschule.example", "fahrlehrer.getLanguage", 101));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void schoolWithoutSecondLanguageShowsNoLanguageButton() {
        Activity start = mainMenu("fahrschule-nord.example", "paul", "nordwind7");
        // INVISIBLE keeps the button's space in the main menu, while in settings the button is
        // GONE.
        assertEquals(View.INVISIBLE, start.findViewById(R.id.langBtn).getVisibility());
        assertEquals(View.INVISIBLE, start.findViewById(R.id.languageIV).getVisibility());
        start.findViewById(R.id.settingsBtn).performClick();
        assertEquals(View.GONE, App.follow(start).findViewById(R.id.languageBtn).getVisibility());
    }

    @Test
    public void packThatCouldNotBeLoadedIsLoadedOnTheNextStart() throws Exception {
        org.json.JSONObject data = App.stubData();
        // Copying through a JSON string leaves data untouched, so it can be changed and sent again
        // later.
        org.json.JSONObject noTurkish = new org.json.JSONObject(data.toString());
        noTurkish.getJSONObject("translations").remove("3");
        App.stubReset(noTurkish);
        Activity start = mainMenu("fahrschule.example", "max", "fahren123");
        net(true, true);
        start.findViewById(R.id.langBtn).performClick();
        start.findViewById(R.id.languageSubview).findViewWithTag("4").performClick();
        waitForPackLoaded();
        // The choice is kept as "tr" even though the stub had no pack for it; topic names stay
        // German.
        assertEquals("tr", App.prefs().getString("Pref_secondLanguage", ""));
        assertEquals("[Gefahrenlehre]", App.rows("SELECT sl_name FROM tx_questionary_topic WHERE uid = 1").toString());

        // The stub now stores language 3 for the first pupil of the school, so the next start
        // finds the language still chosen.
        data.getJSONObject("schools").getJSONObject("www.fahrschule.example").getJSONArray("pupils").getJSONObject(0).put("language", 3);
        String fog = "Örnek soru: A7'de bir sis bulutuna doğru ilerliyorsunuz. Ne yaparsınız?";
        // A changed question text proves that the pack was newly loaded on the next start.
        data.getJSONObject("translations").getJSONObject("3").getJSONObject("questions").getJSONObject("30005").put("question", fog);
        App.stubReset(data);   // the pack is there now; the school keeps Turkish for max
        App.launch();
        App.waitForStartCardSync();
        assertEquals("[Tehlike bilgisi]", App.rows("SELECT sl_name FROM tx_questionary_topic WHERE uid = 1").toString());
        // The flag is read after the restart, together with the Turkish topic and question texts.
        assertTrue(App.prefs().getBoolean("Pref_secondquestiondata", false));
        assertEquals("[" + fog + "]", App.rows("SELECT sl_question FROM tx_questionary_questions WHERE uid = 30005").toString());
    }
}
