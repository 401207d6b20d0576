/*
 * Sends the user's chosen language id to the server on a worker thread by calling
 * fahrlehrer.setLanguage. The user id and the domain come from shared preferences. Back on the UI
 * thread it can start TaskGetLanguage to load the language data. RPC failures are only logged, and
 * the follow-up task still runs.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import de.lorlatra.fahrlehrer24.Activity.StartActivity;
import de.timroes.axmlrpc.XMLRPCClient;
import de.timroes.axmlrpc.XMLRPCException;

import java.net.MalformedURLException;
import java.net.URL;

public class TaskSetLanguage extends AsyncTask<String, Integer, Boolean>   {

    private final StartActivity activity;
    private SharedPreferences prefs;
    private String languageid;
    String domaene;
    private SharedPreferences.Editor editor;
    public static final String PREFS_NAME = "UserDataPrefsFile";
    private final boolean getLanguageData;
    public static final String API2 = "/?eID=appGateway";
    private XMLRPCClient client;

    /**
     * getLanguageData decides whether onPostExecute starts TaskGetLanguage.
     */
    public TaskSetLanguage(StartActivity context, String languageid, boolean getLanguageData) {
        this.activity = context;
        this.languageid = languageid;
        this.getLanguageData = getLanguageData;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Boolean doInBackground(String... params) {

        this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String userid = this.prefs.getString("Pref_UserID","");
        this.domaene = this.prefs.getString("Pref_Domaene","");

        // The endpoint is the stored domain plus the gateway path; an empty domain gives a URL
        // with no host.
        String url_string =  this.domaene + API2;

        try {
            this.client = new XMLRPCClient(new URL(url_string));

            Log.i("LANGUAGEID",this.languageid);
            // Both ids are stored as strings and parsed to Integer here, so the server receives
            // integer arguments.
            this.client.call("fahrlehrer.setLanguage", Integer.valueOf(userid),Integer.valueOf(this.languageid));

        } catch (MalformedURLException e) {

            e.printStackTrace();

        } catch (XMLRPCException e) {
            e.printStackTrace();
        }
        // Always returns null, so the outcome of the call is not passed on to onPostExecute.
        return null;
    }



    @Override
    protected void onPostExecute(Boolean result) {

        // Runs whether or not the language call succeeded.
        if(this.getLanguageData){
            TaskGetLanguage taskGetLanguage = new TaskGetLanguage(this.activity);
            taskGetLanguage.execute();
        }
        super.onPostExecute(result);
    }


}
