/*
 * Syncs a pupil's account with an XML-RPC gateway in the background while a non-cancelable
 * progress dialog is shown. doInBackground starts a strict chain of steps: look up the user id,
 * check app permission, push or fetch class data, pull evaluation records since the last
 * timestamp, fetch progress, then upload unsent evaluations. Each step calls the next one itself,
 * and the steps share the client, userid, prefs and the error and errorKind fields. onPostExecute
 * reads those fields to show an alert and perhaps return to login, or to start the new-questions
 * check when the chain ran to its end.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import de.lorlatra.fahrlehrer24.Activity.LoginActivity;
import de.lorlatra.fahrlehrer24.DataSource.ClassDataSource;
import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.Object.Utility;
import de.lorlatra.fahrlehrer24.Object.timeAndUser;
import de.lorlatra.fahrlehrer24.R;
import de.timroes.axmlrpc.XMLRPCClient;
import de.timroes.axmlrpc.XMLRPCException;
import de.timroes.axmlrpc.XMLRPCServerException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskCheckUserData extends AsyncTask<String, Integer, Boolean> {
	/**
	 * Selects the alert text in onPostExecute: 1 means no internet, 2 means bad login data and 5
	 * means no app permission. Kinds 3 and 4 are not assigned in this class.
	 */
	int errorKind;
	public static final String PREFS_NAME = "UserDataPrefsFile";
	/**
	 * Appended to the stored Pref_Domaene value to form the gateway URL for every call in the
	 * chain.
	 */
	public static final String API2 = "/?eID=appGateway";
	private final Activity activity;
	private SharedPreferences prefs;
	private ProgressDialog pdialog;
	private boolean error;
	private String userid;
	private XMLRPCClient client;
	private Utility utility;
	/**
	 * Set true only at the end of unsenddata, so onPostExecute starts TaskCheckNewQuestions only
	 * when the whole chain was reached.
	 */
	private boolean startCheckNewDBData;
	public TaskCheckUserData(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		this.pdialog = new ProgressDialog(this.activity);
		this.pdialog.setMessage("Suche nach neuen Benutzerdaten");
		this.pdialog.setCancelable(false);
		this.pdialog.show();
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		error = false;
		errorKind = 0;
		prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		utility = new Utility();
		// All work runs synchronously inside this call chain. The return value is always null, so
		// status reaches onPostExecute only through the fields.
		getUIDPupil();
		return null;
	}
	
	private void getUIDPupil(){
		String domaene = prefs.getString("Pref_Domaene", "");
		String userName = prefs.getString("Pref_Name", "");
		String pass = prefs.getString("Pref_Pass", "");
		String urlString = domaene + API2;
		try {
			this.client = new XMLRPCClient(new URL(urlString));
			Map<String, String> userMap = new HashMap<String, String>();
			userMap.put("username", userName);
			userMap.put("password", pass);
			// The server answers with the uid as a string. A failed cast lands in the generic
			// catch and counts as errorKind 2, like a bad URL or a failed call.
			userid = (String) client.call("fahrlehrer.getUidPupil", userMap);

		} catch (MalformedURLException e) {
			errorKind = 2;
			error = true;
			e.printStackTrace();

		} catch (XMLRPCException e) {
			errorKind = 2;
			error = true;
			e.printStackTrace();

		} catch (Exception ex) {
			errorKind = 2;
			error = true;
			ex.printStackTrace();

		}
		if (!error) {
			// A uid of zero or less means the credentials were rejected. A positive uid is saved
			// as Pref_UserID, which startSyn reads back later.
			if (Integer.parseInt(userid) > 0) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("Pref_UserID", userid);
				editor.commit();
				getAllowancePupil();
			} else {
				errorKind = 2;
				error = true;
			}
		}

	}
	protected void getAllowancePupil() {
		String answer = "";
		try {
			Integer useridInt = Integer.parseInt(userid);
			// The server echoes the uid when the pupil may use the app. Any other answer is
			// treated as missing permission.
			answer = (String)  client.call("fahrlehrer.getAllowancePupil", useridInt);
		} catch (XMLRPCServerException ex) {
			error = true;
			errorKind = 5;
			ex.printStackTrace();

		} catch (XMLRPCException ex) {
			error = true;
			errorKind = 5;
			ex.printStackTrace();

		} catch (Exception ex) {
			ex.printStackTrace();
			// Other exceptions are split by connectivity: when online they count as a permission
			// problem (5), and when offline as no internet (1).
			if (utility.isOnline(activity)) {
				errorKind = 5;

			} else {
				errorKind = 1;

			}
			error = true;
			Log.i("Any other exception", ex.getMessage());
		}
		// This check runs after the call whatever its outcome, so being offline always overrides
		// an earlier kind with 1.
		if (!utility.isOnline(activity)) {
			errorKind = 1;
			error = true;
		}
		// After a failed call, answer stays "" and never equals the uid, so the chain stops here.
		// The else branch sets 5 only when no error was recorded, so an earlier 1 survives.
		if (answer.equals(userid)) {
			checkClassData();
		} else if(!answer.equals(userid)&&
				!error){
			errorKind = 5;
			error = true;
		}
	}
	
	private void checkClassData() {
		// Class data saved locally but not yet uploaded takes priority over fetching the classes
		// from the server.
		if (prefs.getString("Pref_UnsendClassData", "").length() > 0) {
			setUserClass();
		} else {
			getUserClass();
		}
	}
	
	private void setUserClass() {
		String userClassString = prefs.getString("Pref_UnsendClassData", "");
		if (userClassString.length() > 0) {
			SharedPreferences.Editor editor = prefs.edit();
			// The pending selection also becomes the current class before the upload, so the local
			// state shows it even if sending fails.
			editor.putString("Pref_UserClass", userClassString);
			editor.commit();
			try {
				Integer useridInt;
				useridInt = Integer.parseInt(userid);

				client.call("fahrlehrer.setClass", useridInt,
						userClassString);
			} catch (XMLRPCException e) {
				error = true;
				e.printStackTrace();
			}
			// After a failed upload the pending value is kept and getUserClass runs. Because error
			// is now true, the server's class answer is not applied and startSyn skips the
			// evaluation download.
			if (error) {
				// Pref_UnsendClassData bleibt für den nächsten Versuch
				editor = prefs.edit();
				editor.putString("Pref_UnsendClassData", userClassString);
				editor.commit();
				getUserClass();
			} else {
				editor = prefs.edit();
				editor.putString("Pref_UnsendClassData", "");
				editor.commit();
				startSyn();
			}
		} else {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("Pref_UnsendClassData", "");
			editor.commit();
			getUserClass();
		}
	}

	private void getUserClass() {
	String answer = null;	// bleibt null, wenn die Abfrage scheitert: dann bleiben die gespeicherten Klassen
	Integer useridInt = Integer.parseInt(userid);
	try {
		answer = (String) client.call(
				"fahrlehrer.getClassPupil", useridInt);
	} catch (XMLRPCServerException e1) {
	} catch (XMLRPCException e1) {
	} catch (Exception e1) {
	}
	try {
		ClassDataSource cds = new ClassDataSource(activity);
		cds.open();

		// A non-empty answer replaces the stored classes. An empty answer means the pupil has no
		// class, so both the class table and the user tables are cleared.
		if (answer != null && answer.length() > 0 && !error) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("Pref_UserClass", answer);
			editor.commit();
			cds.checkUserClasses(answer);
		} else if (answer != null && answer.length() == 0 && !error) {
			cds.truncateUserClasses();
			cds.truncateUserTables();
		}
		cds.close();
		// Reached even when the class query failed, but not when the data source throws
		// IOException.
		startSyn();
		
	} catch (IOException e) {
		e.printStackTrace();
	}

}
	
	
	protected void startSyn() {
		Object[] answerObject = new Object[] {};
		// A Pref_LastTimestamp of "0" means no earlier sync, so modus 0 is sent. Otherwise modus 1
		// is sent with the stored stamp.
		String timeStamp = prefs.getString("Pref_LastTimestamp", "0");
		// Relies on Pref_UserID, which getUIDPupil wrote earlier in the same chain.
		Integer useridInt = Integer.parseInt(prefs.getString("Pref_UserID", ""));
		timeAndUser t = new timeAndUser();
		t.setTime(timeStamp);
		t.setUserid(useridInt);
		int modus = 1;
		if (timeStamp.equals("0")) {
			modus = 0;
		}
		try {
			answerObject = (Object[]) client.call("fahrlehrer.getAnalyse",
					t.getUserid(), t.getTime(), modus);

		} catch (XMLRPCServerException ex) {
			error = true;
			ex.printStackTrace();

		} catch (XMLRPCException ex) {
			error = true;
			ex.printStackTrace();

		} catch (Exception ex) {
			error = true;
			Log.i("Any other exception", ex.getMessage());
		}
		if(!error){
			List<Object> list = Arrays.asList(answerObject);
			try {

				SharedPreferences.Editor editor = prefs.edit();
				String syntime = utility.getDateCurrentTimeZone(System.currentTimeMillis() / 1000);
				long yourmilliseconds = System.currentTimeMillis();
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
				Date resultdate = new Date(yourmilliseconds);
				String timeString = sdf.format(resultdate);
				// Two sync times are stored: a readable "dd-MM-yyyy HH:mm" string and the value
				// formatted by utility from epoch seconds.
				editor.putString("PREF_LASTSYN_redout", timeString);
				editor.putString("Pref_LastSynTimestamp", syntime);				
				editor.commit();
				QuestionDataSource qds = new QuestionDataSource(activity);
				qds.open();
				for (int i = 0; i < list.size(); i++) {
					@SuppressWarnings("unchecked")
					HashMap<String, String> hm = (HashMap<String, String>) list
							.get(i);
					qds.insertInEvaTbl(hm, true);
					int time = Integer.parseInt(hm.get("tstamp"));

					// Pref_LastTimestamp only moves forward to the largest tstamp seen, compared
					// as ints. For example, records stamped 100, 250 and 180 leave 250.
					if (time > Integer.parseInt(prefs.getString(
							"Pref_LastTimestamp", "0"))) {

						editor.putString("Pref_LastTimestamp", hm.get("tstamp"));
						editor.commit();
					}
				}
				qds.close();

			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		try {
			// Progress is fetched even when the evaluation download failed. unsenddata runs only
			// when this call succeeds.
			String progress = (String) client.call("fahrlehrer.getProgress", useridInt);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("PREF_Progress", progress);
			editor.commit();
			unsenddata();
		} catch (XMLRPCException e) {
			e.printStackTrace();
		}
		
		
			
	}
	
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void unsenddata(){
		try {
			QuestionDataSource qds = new QuestionDataSource(activity);
			qds.open();			
	        boolean notSenddataExists = qds.notSendDataExits();
			if (notSenddataExists) {
				// The data source is closed before the network call, so it is not held open during
				// the upload.
				HashMap<String, HashMap> list =  qds.getAllNotSendDataApi2();				
				qds.close();	  	
	    	  	String answer  = (String) client.call("fahrlehrer.updateAnalyse", list);	  	
	    	
	    	  	//loesche nicht gesendete analyse bei erfolg des Sendevorgangs
	    	  	if (Integer.parseInt(answer) == 1) { 
	    	  		// Any answer other than 1 keeps the unsent rows, so the next sync sends them
	    	  		// again.
	    	  		qds.open();
    		  	    qds.truncateNotSendData();	    		  	    
    		  	    qds.close();	    		  	   
	    	  	}
			}
	        else{
	        	qds.close();  	        
	        };        
		} catch (IOException e) {			
			e.printStackTrace();
		} catch (XMLRPCException e) {			
			e.printStackTrace();
		}
		
		// Reached even when the upload throws, so the new-question check still starts if no
		// earlier step set error.
		startCheckNewDBData = true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		Log.i("onPostExecute error", String.valueOf(error));
		Log.i("onPostExecute errorKind", String.valueOf(errorKind));
		if (pdialog != null)
			pdialog.dismiss();

		if (error) {
			String title;
			switch (errorKind) {
			case 1:
				title = activity.getResources().getString(
						R.string.alertNoInternet);
				break;
			case 2:
				title = activity.getResources().getString(
						R.string.alertCheckData);
				break;
			case 3:
				title = activity.getResources().getString(
						R.string.alertAlreadyRegisted);
				break;
				
			case 4:
				title = activity.getResources().getString(
						R.string.alertNoClass);
				break;
			case 5:
				title = "Du hast keine App-Berechtigung\nEntweder hat dein Fahrlehrer dich noch nicht für die App freigeschaltet oder dein Konto ist abgelaufen.";
				break;
			default:
				title = "Ein Fehler ist aufgetreten";

			}

			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

			// Setting Dialog Message
			alertDialog.setMessage(title);
			alertDialog.setCancelable(false);

			// Setting OK Button
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (dialog != null) {
								dialog.dismiss();
								// Only kinds 2 and 5 send the user back to LoginActivity and
								// finish the current activity. For other kinds the dialog just
								// closes.
								if (errorKind == 2 || 
									errorKind == 5) {
									Intent intent = new Intent(activity, LoginActivity.class);
									activity.startActivity(intent);
									activity.finish();
								}
							}
						}
					});

			// Showing Alert Message
			alertDialog.show();
		} else if (startCheckNewDBData) {
			// Runs only when no step set error and the chain reached unsenddata.
			TaskCheckNewQuestions taskCheckNewQuestions= new TaskCheckNewQuestions(activity);
			taskCheckNewQuestions.execute();

		}

		super.onPostExecute(result);
	}
}
