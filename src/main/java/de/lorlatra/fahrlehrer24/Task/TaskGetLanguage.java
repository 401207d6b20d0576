/*
 * Asks the server over XML-RPC which second language is set for the stored user, and saves the
 * answer in the shared preferences file. If the id is not "0" and its data is new or not yet fully
 * stored, it downloads the topic texts and then the question texts for that language, and passes
 * each JSON reply to ForeignLanguage. Id "0" switches the app to German only. A blocking progress
 * dialog stays up from onPreExecute until onPostExecute, which then calls back into the
 * StartActivity. The worker thread fills prefs, editor, domaene and languageid in that order
 * before the download steps read them.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import de.lorlatra.fahrlehrer24.Activity.StartActivity;
import de.lorlatra.fahrlehrer24.DataSource.ForeignLanguage;
import de.lorlatra.fahrlehrer24.DataSource.ThemenDataSource;
import de.timroes.axmlrpc.XMLRPCClient;
import de.timroes.axmlrpc.XMLRPCException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskGetLanguage  extends AsyncTask<String, Integer, Boolean> {

    /**
     * Name of the preferences file; doInBackground opens the same file by its literal name rather
     * than through this constant.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile";
    /**
     * Query path appended to the stored domain to reach the XML-RPC gateway that answers
     * fahrlehrer.getLanguage.
     */
    public static final String API2 =  "/?eID=appGateway";
    /**
     * Base URL read from Pref_Domaene in getLanguageID; getTopics and getQuestions build their
     * download URLs from it, so they must run after that read.
     */
    String domaene;
    private final StartActivity activity;
    /**
     * Editor shared by every write step; it is created in getLanguageID, so setOnlyGerman,
     * getTopics and getQuestions rely on that method having run first.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private ProgressDialog pdialog;
    /**
     * Server language id as a decimal string. It is set to "0" before the remote call, so a failed
     * call leaves a known value, and onProgressUpdate reads it on the UI thread.
     */
    private String languageid;
    private XMLRPCClient client;

    public TaskGetLanguage(StartActivity activity) {
        this.activity = activity;

    }

    /**
     * The user cannot dismiss this dialog; only onPostExecute closes it, so the screen stays
     * blocked for the whole lookup and download.
     */
    @Override protected void onPreExecute() {
        pdialog = new ProgressDialog(activity);
        pdialog.setMessage("Lade Spracheinstellung.");
        pdialog.setCancelable(false);
        pdialog.show();
        super.onPreExecute();
    }

    /**
     * Runs on the UI thread when getTopics calls publishProgress with no values; the values array
     * is not read.
     */
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Progress is only published from getTopics, after languageid has come from the server and
        // is not "0". Ids 1–11 follow the order of getLanguageIso, and any other id gets
        // the German text.
        switch (Integer.parseInt(languageid)){
            case 1:
                pdialog.setMessage("Language files are loaded . It may take a few minutes ...");
                break;
            case 2:
                pdialog.setMessage("Языковые файлы загружаются . Это может занятьнесколько минут ...");
                break;
            case 3:
                pdialog.setMessage("Dil dosyaları yüklenir . Bu birkaç dakika sürebilir ...");
                break;
            case 4:
                pdialog.setMessage("Pliki językowe są ładowane . Może to potrwaćkilka minut ...");
                break;
            case 5:
                pdialog.setMessage("Les fichiers de langue sont chargés . Il peut prendre quelques minutes ...");
                break;
            case 6:
                pdialog.setMessage("Los archivos de idioma se cargan . Puede tardar unos minutos ...");
                break;
            case 7:
                pdialog.setMessage("File di lingua vengono caricati . Si può prendere un paio di minuti ...");
                break;
            case 8:
                pdialog.setMessage("Os arquivos de idioma são carregadas. Pode demorar alguns minutos ...");
                break;
            case 9:
                pdialog.setMessage("Τα αρχεία γλώσσας φορτωθεί . Μπορεί να χρειαστούν μερικά λεπτά ...");
                break;
            case 10:
                pdialog.setMessage("Fișierele de limbă sunt încărcate . Este posibil să dureze câteva minute ...");
                break;
            case 11:
                pdialog.setMessage("Jezik slika se učitava . To može potrajatinekoliko minuta ...");
                break;
            default:
                pdialog.setMessage("Sprachdateien werden geladen. Dies kann einige Minuten dauern...");
                break;

        }

    }

    /**
     * Opens the preferences on the worker thread before getLanguageID reads them. The result is
     * always null, so onPostExecute gets null whatever happened.
     */
    @Override protected Boolean doInBackground(String... strings) {
        prefs = activity.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
        getLanguageID();
        return null;
    }

    /**
     * Pref_UserID must hold a decimal integer, because parseInt throws on the empty default and
     * nothing here catches that exception.
     */
    protected void getLanguageID() {
        editor = prefs.edit();
        String userid = prefs.getString("Pref_UserID", "");
        Integer useridInt = Integer.parseInt(userid);
        domaene = prefs.getString("Pref_Domaene", "");
        String urlString = domaene + API2;
        languageid = "0";

        try {
            client = new XMLRPCClient(new URL(urlString));
            languageid = (String) client.call("fahrlehrer.getLanguage", useridInt);
            // Compares the stored code with the code for the new id. Example: with "de" stored and
            // the reply "1", getLanguageIso gives "en", so the else branch stores "en", clears
            // both data flags and downloads. An id not listed in getLanguageIso maps to "de", so
            // it can match a stored "de" while not being "0".
            if(prefs.getString("Pref_secondLanguage", "de").equals(getLanguageIso(Integer.parseInt(languageid)))) {
                if (!languageid.equals("0")) {
                    // The language is unchanged, so it downloads again only when the topic or
                    // question step has not yet completed, which resumes a run that stopped early.
                    if (prefs.getBoolean("Pref_secondtopicdata", false) == false || prefs.getBoolean("Pref_secondquestiondata", false) == false) {
                        getTopics();
                    }
                } else {
                    setOnlyGerman();
                    // nur deutsch
                }
            } else {
                // A changed language is saved first. Both flags are then reset before downloading,
                // so completion recorded for the previous language is not taken for the new one.
                editor.putString("Pref_secondLanguage", getLanguageIso(Integer.parseInt(languageid)));
                editor.commit();
                if (!languageid.equals("0")) {
                    editor.putBoolean("Pref_secondtopicdata", false);
                    editor.putBoolean("Pref_secondquestiondata", false);
                    editor.commit();
                    getTopics();
                } else {
                    setOnlyGerman();
                    // nur deutsch
                }

            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (XMLRPCException e) {
            e.printStackTrace();
        }
    }

    protected void getTopics() {
        // Switches the dialog text to the chosen language before the long download starts.
        publishProgress();
        // %7C is the URL-encoded '|', so the request carries mod=4|<id>; getQuestions uses mod=2
        // in the same way.
        String urlString = domaene + "/?eID=qu_eID&mod=4%7C" + languageid;
        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(urlString);
        try {
            HttpResponse response = httpclient.execute(httpGet);
            StatusLine statusline = response.getStatusLine();
            if (statusline.getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                String entityStr = EntityUtils.toString(entity);// in string
                // Replies of ten characters or fewer are skipped without parsing, which leaves
                // Pref_secondtopicdata false for the next run.
                if(entityStr.length()>10) {
                    JSONObject jsonObject = new JSONObject(entityStr);
                    ForeignLanguage foreignLanguage = new ForeignLanguage(activity);
                    // A true return counts as a failure: the flag stays false and the question
                    // download is skipped.
                    if (foreignLanguage.insertForeignTopics(jsonObject)) {
                        // fehler
                    } else {
                        editor.putBoolean("Pref_secondtopicdata", true);
                        editor.commit();
                        // After the topics are stored, the themes are queried once through
                        // ThemenDataSource, which is opened before and closed after that call.
                        ThemenDataSource tds = new ThemenDataSource(activity);
                        tds.open();
                        tds.getAllThemengebieteeassyQuery();
                        tds.close();
                        // Questions are only requested after the topic data was stored
                        // successfully.
                        getQuestions();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void getQuestions() {
        String urlString = domaene + "/?eID=qu_eID&mod=2%7C"+languageid;
        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(urlString);
        try {
            HttpResponse response = httpclient.execute(httpGet);
            StatusLine statusline = response.getStatusLine();
            if (statusline.getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                String entityStr = EntityUtils.toString(entity);// in string
                if(entityStr.length()>10) {
                    JSONObject jsonObject = new JSONObject(entityStr);
                    ForeignLanguage foreignLanguage = new ForeignLanguage(activity);
                    if (foreignLanguage.insertForeignQuestionData(jsonObject)) {

                    } else { // wenn kein fehler aufgetreten ist und die daten gespeichert wurden
                        editor.putBoolean("Pref_secondquestiondata", true);
                        // Stores the time of success in whole seconds since the Unix epoch, as a
                        // string; for example 1700000000123 ms becomes "1700000000".
                        Long tsLong = System.currentTimeMillis() / 1000;
                        String ts = tsLong.toString();
                        editor.putString("Pref_LastForeignQuestionUpdate", ts);
                        editor.commit();

                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    /**
     * Closes the dialog and hands control back to the activity whether or not the language data
     * was loaded.
     */
    @Override protected void onPostExecute(Boolean result) {
        if (pdialog != null) {
            pdialog.dismiss();
        }
        activity.checkupdatedata();
        super.onPostExecute(result);
    }

    /**
     * Maps a server id to a two-letter code; 0 and every id outside 1 to 11 give "de".
     */
    public String getLanguageIso(int langid){
        String returnString = "de";
        switch(langid) {
            case 0:
                returnString = "de";
                break;
            case 1:
                returnString = "en";
                break;
            case 2:
                returnString = "ru";
                break;
            case 3:
                returnString = "tr";
                break;
            case 4:
                returnString = "pl";
                break;
            case 5:
                returnString = "fr";
                break;
            case 6:
                returnString = "es";
                break;
            case 7:
                returnString = "it";
                break;
            case 8:
                returnString = "pt";
                break;
            case 9:
                returnString = "el";
                break;
            case 10:
                returnString = "ro";
                break;
            case 11:
                returnString = "hr";
                break;
        }
        return returnString;
    }

    /**
     * Stores German as both the second and the selected language. It also sets the activity's
     * resource configuration to the German locale, so resources are then looked up in German.
     */
    private void setOnlyGerman(){

        editor.putString("Pref_secondLanguage", "de");
        editor.putString("Pref_SelectedLanguage","de");
        editor.commit();

        Locale myLocale = new Locale("de");
        Resources res = activity.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);


    }
}
