/*
 * Sends the pupil's chosen classes to the gateway in the background and then stores them locally.
 * doInBackground reads the user id and domain saved at login, joins the selected class ids from
 * SingletonData into a comma-separated string and calls setClass. Any answer other than "1", an
 * exception or a missing network sets error. onPostExecute keeps the string in
 * Pref_UnsendClassData on failure, or clears that entry on success, then writes the selected
 * classes to the database either way and finishes the activity.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import de.lorlatra.fahrlehrer24.DataSource.ClassDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.Object.FSClass;
import de.timroes.axmlrpc.XMLRPCClient;
import de.timroes.axmlrpc.XMLRPCException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class TaskPostSelectedClass extends AsyncTask<String, Integer, Boolean> {
    public static final String API2 = "/?eID=appGateway";
    public static final String PREFS_NAME = "UserDataPrefsFile";
    private final Activity activity;
    private boolean error;
    private SharedPreferences prefs;
    /**
     * Kept as a field so onPostExecute can store it as unsent data when sending fails.
     */
    private String classString ="";
    public TaskPostSelectedClass(Activity context) {
        this.activity = context;
        error = false;
    }

	@Override
	protected Boolean doInBackground(String... params) {
		XMLRPCClient client;
        prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        String userid = prefs.getString("Pref_UserID", "");
        // Expects the numeric id that TaskLogin saved as Pref_UserID.
        Integer useridInt = Integer.parseInt(userid);
		
		String domaene = prefs.getString("Pref_Domaene", "");

        String urlString =domaene+API2;

        // Built before the connectivity check, so it is available to onPostExecute even when the
        // device is offline.
        classString = selectedClassIdsString();

        if(isOnline()){
            try {

                client = new XMLRPCClient(new URL(urlString));

                Log.i("classString FOR REQUEST", classString);
                String answer = (String) client.call("fahrlehrer.setClass", useridInt,classString);

                if(!answer.equals("1")){
                    Log.i("SET ERROR FROM SERVER", "IST NICHT 1 sondern "+answer);
                    this.error = true;
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                this.error = true;
            } catch (XMLRPCException e) {
                e.printStackTrace();
                this.error = true;
            }

        }
        else{
            this.error = true;
        }

		return null;
	}


    @Override
    protected void onPostExecute(Boolean result) {

        // prefs was assigned in doInBackground, which always runs before this method.
        SharedPreferences.Editor editor = prefs.edit();

        if(this.error){
            editor.putString("Pref_UnsendClassData", classString);
            editor.commit();
        }
        else{
            editor.putString("Pref_UnsendClassData", "");
            editor.commit();
        }

        // The database is written whatever the send outcome, so the local selection does not
        // depend on the network.
        saveUSerclassesIntoDB();

        super.onPostExecute(result);
        activity.finish();
    }
    
/**
 * 
 * Ïn dieser Methode werden die vom User gewählten Klassen in die DB übernommen		
 */
	
	public void saveUSerclassesIntoDB(){
		try {
			
			ClassDataSource cds = new ClassDataSource(activity);
			cds.open();
			
			
			for(int i = 0; i< SingletonData.getInstance(this.activity).createData.selectedClasses.size(); i++){
				FSClass tmp = SingletonData.getInstance(this.activity).createData.selectedClasses.get(i);
				cds.insertUserClasses(tmp.getClassId(), tmp.getClassName());
			}
			
			cds.close();
			
			
			
		} catch (IOException e){
			e.printStackTrace();
		}
	}
	



    /**
     * Ids 2, 3 and 4 first give "2,3,4,", and the trailing comma is then cut to give "2,3,4". A
     * single id "5," becomes "5". An empty selection returns "".
     */
    public String selectedClassIdsString(){
        String returnString = "";
        for(int i = 0; i< SingletonData.getInstance(this.activity).createData.selectedClasses.size(); i++){
            FSClass tmp = SingletonData.getInstance(this.activity).createData.selectedClasses.get(i);
            returnString +=tmp.getClassId()+",";
        }

        if (returnString.length() > 1)
            returnString = returnString.substring(0, returnString.length()-1);

        return returnString; // 2,3,4
    }

    public boolean isOnline(){
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(activity.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
