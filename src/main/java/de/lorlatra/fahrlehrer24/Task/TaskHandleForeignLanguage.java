/*
 * Checks in the background whether the driving school allows a foreign language and, if it does,
 * which one the user has, and then loads that language's data. The school id comes from
 * Pref_FSUID. When that is "0", it comes from the fahrlehrer.getDateDrivingSchool call instead,
 * which also saves it. The reply to fahrlehrer.getAllowanceLanguage sets Pref_ForeignLanguage.
 * Only "1" goes on to the same language check and the topic-then-question download as
 * TaskGetLanguage, here with codes from Utility and with each HTTP connection shut down
 * afterwards. A dialog the user cannot cancel covers the whole run, and the worker thread fills
 * the shared fields before the later steps read them.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;

import de.lorlatra.fahrlehrer24.DataSource.ForeignLanguage;
import de.lorlatra.fahrlehrer24.DataSource.ThemenDataSource;
import de.lorlatra.fahrlehrer24.Object.Utility;
import de.timroes.axmlrpc.XMLRPCClient;
import de.timroes.axmlrpc.XMLRPCException;
import de.timroes.axmlrpc.XMLRPCServerException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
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

public class TaskHandleForeignLanguage extends AsyncTask<String, Integer, Boolean> {

    /**
     * Name of the preferences file; doInBackground opens the same file by its literal name rather
     * than through this constant.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile";
    public static final String API2 =  "/?eID=appGateway";
    /**
     * Base URL from Pref_Domaene, read in getAllowanceLanguage and again in getLanguageID; every
     * remote URL here starts with it.
     */
    String domaene;
    private final Activity activity;
    /**
     * Shared editor created in getAllowanceLanguage before it branches, so getAllowanceValue can
     * write with it; getLanguageID replaces it with a fresh one.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private ProgressDialog pdialog;
    /**
     * Created in doInBackground; getLanguageID uses it to turn the server id into a language code.
     */
    private Utility utility;
    /**
     * Server language id as a decimal string. It is "0" until getLanguageID gets a reply, and
     * onProgressUpdate reads it on the UI thread.
     */
    private String languageid;
    private XMLRPCClient client;

    public TaskHandleForeignLanguage(Activity activity) {
        this.activity = activity;
    }

    /**
     * The user cannot dismiss this dialog; only onPostExecute closes it, so the screen stays
     * blocked for the whole chain of requests.
     */
    @Override protected void onPreExecute() {
        pdialog = new ProgressDialog(activity);
        pdialog.setMessage("Lade Spracheinstellung.");
        pdialog.setCancelable(false);
        pdialog.show();
        super.onPreExecute();
    }

    /**
     * Preferences and Utility are set up on the worker thread before the chain starts; the result
     * is always null.
     */
    @Override protected Boolean doInBackground(String... params) {

        prefs = activity.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
        utility = new Utility();
        getAllowanceLanguage();
        return null;
    }


    /**
     * Pref_UserID must be a decimal integer, or parseInt throws here before any request is made,
     * and nothing here catches it. The default "0" for Pref_FSUID means no school id is stored
     * yet.
     */
    private void getAllowanceLanguage(){
        Log.i("getAllowanceLanguage", "getAllowanceLanguage");
        String userid = prefs.getString("Pref_UserID", "");
        Integer useridInt = Integer.parseInt(userid);
        String fsuid = prefs.getString("Pref_FSUID", "0");
        domaene = prefs.getString("Pref_Domaene", "");
        editor = prefs.edit();

        languageid = "0";
        Log.i("++++ start", "getAllowanceLanguage");
        // Example: with no stored school id the gateway is first asked for the school; with a
        // stored "12", the allowance is asked for 12 directly.
        if(fsuid.equals("0")) {
            getDateDrivingSchool();
        }else {
            getAllowanceValue(Integer.parseInt(fsuid));
        }
    }

    /**
     * Calls the gateway with no arguments. If the reply map has a "uid" entry, it saves that as
     * Pref_FSUID, so later runs skip this call. Any exception inside the try is dropped silently,
     * which leaves fsuid at "0" so the chain ends.
     */
    protected void getDateDrivingSchool() {
        HashMap<String, String> fahrschuldata = new HashMap<>();
        String urlString = domaene + API2;
        String fsuid = "0";
        try {
            client = new XMLRPCClient(new URL(urlString));
            fahrschuldata = (HashMap<String, String>) client.call("fahrlehrer.getDateDrivingSchool");
            if (fahrschuldata.containsKey("uid")) {
                // Uses its own editor and commits at once, separate from the shared editor field.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("Pref_FSUID", fahrschuldata.get("uid"));
                fsuid = fahrschuldata.get("uid");
                editor.commit();
            }
        }  catch (XMLRPCServerException e) {
        } catch (XMLRPCException e) {
        } catch (Exception e) {
        }
        // A returned uid of "0" is treated like no uid, and the chain stops.
        if(!fsuid.equals("0")) {
            getAllowanceValue(Integer.parseInt(fsuid));
        }

    }

    /**
     * Only the exact reply "1" enables foreign languages and goes on to getLanguageID; any other
     * string stores false and ends the work.
     */
    protected void getAllowanceValue(Integer fsuid){
        Log.i("++++ start fsuid", "getAllowanceValue " + fsuid);
        String urlString = domaene + API2;
        Log.i("++++ start fsuid ", urlString);
        try {
            client = new XMLRPCClient(new URL(urlString));
            String allowance = (String) client.call("fahrlehrer.getAllowanceLanguage", fsuid);
            Log.i("++++ start response ", allowance);
            if(allowance.equals("1")) {
                editor.putBoolean("Pref_ForeignLanguage",true);
                editor.commit();
                getLanguageID();
            } else {
                editor.putBoolean("Pref_ForeignLanguage",false);
                editor.commit();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (XMLRPCException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the language id for the user, compares its code with Pref_secondLanguage, and then
     * resumes an incomplete download, starts a new one for a changed language, or falls back to
     * German for id "0".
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
            // When utility gives a code different from the stored one, the else branch stores the
            // new code, clears both flags and downloads everything again.
            if(prefs.getString("Pref_secondLanguage", "de").equals(utility.getLanguageIso(Integer.parseInt(languageid)))) {
                if (!languageid.equals("0")) {
                    // The language is unchanged, so it downloads again only when the topic or
                    // question step has not yet completed.
                    if (prefs.getBoolean("Pref_secondtopicdata", false) == false || prefs.getBoolean("Pref_secondquestiondata", false) == false) {
                        getTopics();
                    }
                } else {
                    setOnlyGerman();
                    // nur deutsch
                }
            } else {
                editor.putString("Pref_secondLanguage", utility.getLanguageIso(Integer.parseInt(languageid)));
                editor.commit();
                if (!languageid.equals("0")) {
                    // Both flags are reset before downloading, so completion recorded for the
                    // previous language is not taken for the new one.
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
        // %7C is the URL-encoded '|', so the request carries mod=4|<id>; getQuestions asks for
        // mod=2 in the same way.
        String urlString = domaene + "/?eID=qu_eID&mod=4%7C" + languageid;
        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(urlString);
        try {
            HttpResponse response = httpclient.execute(httpGet);
            StatusLine statusline = response.getStatusLine();
            if (statusline.getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                String entityStr = EntityUtils.toString(entity);// in string
                // Replies of ten characters or fewer are skipped without parsing, which leaves the
                // topic flag false for a later run.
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
        } finally {
            // Runs on success and on error alike, so each request's client releases its
            // connections before the next step creates a new one.
            httpclient.getConnectionManager().shutdown();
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
        } finally {
            httpclient.getConnectionManager().shutdown();
        }


    }


    /**
     * Only closes the dialog; unlike TaskGetLanguage, it calls no activity method afterwards.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        if (pdialog != null) {
            pdialog.dismiss();
        }
        super.onPostExecute(result);
    }

    /**
     * Stores German as both the second and the selected language, and sets the activity's resource
     * configuration to the German locale.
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

    /**
     * Runs on the UI thread after getTopics publishes progress, which happens only once languageid
     * holds a server reply other than "0". Ids 1 to 11 pick a translated loading text, and any
     * other id gets the German one.
     */
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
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
}
