/*
 * Refreshes the pupil's classes from the server. It reads the user id and domain from preferences,
 * calls fahrlehrer.getClassPupil, and passes a non-empty reply to
 * ClassDataSource.checkUserClasses. Outcomes are recorded in error and errorKind. getUSerUID
 * exchanges the stored name and password for a user id through fahrlehrer.getUidPupil, stores that
 * id with a register flag, and then runs startUpdate itself. doInBackground calls startUpdate
 * directly.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import de.lorlatra.fahrlehrer24.DataSource.ClassDataSource;
import de.timroes.axmlrpc.XMLRPCClient;
import de.timroes.axmlrpc.XMLRPCException;
import de.timroes.axmlrpc.XMLRPCServerException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class TaskUpdateClassSemless extends AsyncTask<String, Integer, Boolean> {

    public static final String PREFS_NAME = "UserDataPrefsFile";
    public static final String API2 = "/?eID=appGateway";
    private final Activity activity;
    private SharedPreferences prefs;
    private boolean error = false;
    /**
     * 0 no problem, 1 exception while offline, 2 RPC failure or other exception while online, 4
     * empty reply while no classes are stored locally.
     */
    int errorKind;
    private String userid;

    public TaskUpdateClassSemless(Activity context) {
        this.activity = context;
    }

    @Override
    protected Boolean doInBackground(String... strings) {

        // Only errorKind is reset per run; error keeps the value it had on this instance.
        this.errorKind = 0;

        this.prefs = this.activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.startUpdate();

        return null;
    }

    protected void getUSerUID() {

        String username = this.prefs.getString("Pref_Name", "");
        String password = this.prefs.getString("Pref_Pass", "");
        String domaene = this.prefs.getString("Pref_Domaene", "");

        String url_string = domaene + API2;

        try {

            XMLRPCClient client = new XMLRPCClient(new URL(url_string));

            Map<String, String> userMap = new HashMap<>();
            userMap.put("username", username);
            userMap.put("password", password);

            this.userid = (String) client.call("fahrlehrer.getUidPupil", userMap);

            // A user id is accepted only when it is non-empty and not "0"; otherwise the register
            // flag is cleared.
            if (this.userid.length() > 0 && !this.userid.equals("0")) {
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.putString("Pref_UserID", this.userid);
                editor.putBoolean("Pref_Do_Register", true);
                editor.commit();
                // The class update runs only after a valid user id has been stored, because
                // startUpdate reads it from preferences.
                this.startUpdate();
            } else {
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.putBoolean("Pref_Do_Register", false);
                editor.commit();
            }

        } catch (MalformedURLException e) {
            Log.i("MalformedURLException", "MalformedURLException");
            e.printStackTrace();
        } catch (XMLRPCException e) {
            Log.i("XMLRPCException", "XMLRPCException");
            this.errorKind = 2;
            this.error = true;
            e.printStackTrace();
        } catch (Exception e) {
            Log.i("Exception", "Exception ex");
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("Pref_Do_Register", false);
            editor.commit();
        }


    }

    protected void startUpdate() {

        String answer = "";

        try {
            String domaene = this.prefs.getString("Pref_Domaene", "");
            String userid = this.prefs.getString("Pref_UserID", "");
            String url_string = domaene + API2;

            XMLRPCClient client = new XMLRPCClient(new URL(url_string));

            // An empty or non-numeric stored id throws here and is handled by the general catch
            // below.
            Integer userid_Int = Integer.parseInt(userid);
            answer  = (String) client.call("fahrlehrer.getClassPupil", userid_Int);


        } catch (XMLRPCServerException e) {
            this.errorKind = 2;
            this.error = true;
        } catch (XMLRPCException e) {
            this.error = true;
            this.errorKind = 2;
        } catch (Exception ex) {
            // Distinguishes an offline failure (1) from an online one (2) by checking connectivity
            // at the time of the error.
            if (this.isOnline()) this.errorKind = 2;
            else this.errorKind = 1;
            this.error = true;
            Log.i("Any other exception", ex.getMessage());
        }

        if (!this.error) {
            try {
                ClassDataSource cds = new ClassDataSource(this.activity);
                cds.open();
                // An empty reply is not applied, so locally stored classes are kept.
                if (answer.length() > 0 && !this.error) {
                    cds.checkUserClasses(answer);
                } else {
                    // errorKind becomes 4 only when nothing is stored locally and the failure was
                    // not the offline case.
                    if (cds.userClassesCount() == 0 && this.errorKind !=1) this.errorKind = 4;
                }
                cds.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }


    /**
     * True only when an active network exists and is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting());
    }


}
