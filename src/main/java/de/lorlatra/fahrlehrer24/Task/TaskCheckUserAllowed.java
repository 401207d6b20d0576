/*
 * Verifies the stored login against the server's XML-RPC gateway in a fixed chain. The chain
 * fetches the pupil uid, confirms its allowance, reports the android client, then passes the
 * pupil's classes to ClassDataSource. Each step runs only when no earlier step set error, and each
 * ends with an online check that turns the result into errorKind 1 when the network is gone. The
 * client and userid built in getUidPupil are shared through fields with the later steps.
 * onPostExecute reads errorKind to show an alert or to send the user to LoginActivity.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import de.lorlatra.fahrlehrer24.Activity.LoginActivity;
import de.lorlatra.fahrlehrer24.DataSource.ClassDataSource;
import de.lorlatra.fahrlehrer24.R;
import de.timroes.axmlrpc.XMLRPCClient;
import de.timroes.axmlrpc.XMLRPCException;
import de.timroes.axmlrpc.XMLRPCServerException;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class TaskCheckUserAllowed extends AsyncTask<String, Integer, Boolean> {
	private final Activity activity;
	private boolean error = false;
	/**
	 * 0 means no problem, 1 records that the device is offline, 2 replaces the activity with
	 * LoginActivity, and 3 shows the already-registered alert.
	 */
	int errorKind;
	// 1 connection, 2 error wrong login ,

	private ProgressDialog pdialog;
	private XMLRPCClient client;
	private String userid;
	public static final String PREFS_NAME = "UserDataPrefsFile";
	public static final String API2 = "/?eID=appGateway";

	public TaskCheckUserAllowed(Activity activity) {

		this.activity = activity;

	}

	// In onPreExecute show the ProgressDialog
	@Override
	protected void onPreExecute() {
		pdialog = new ProgressDialog(activity);
		pdialog.setMessage("Prüfe Benutzerdaten");
		pdialog.setCancelable(false);
		pdialog.show();
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		errorKind = 0;

		SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		getUidPupil();
		return null;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (pdialog != null) {
			pdialog.dismiss();

		}
		// The check time is stored in milliseconds on every run, whatever the result.
		long systemTime = System.currentTimeMillis();

		SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("Pref_LastTime", systemTime);

		editor.commit();
		if (errorKind == 3) {
			String title = activity.getResources().getString(
					R.string.alertAlreadyRegisted);

			AlertDialog alertDialog = new AlertDialog.Builder(activity)
					.create();
			alertDialog.setMessage(title);
			alertDialog.setCancelable(false);
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					});
			alertDialog.show();

		}
		// The current activity is finished after LoginActivity starts, so back navigation does not
		// return to it.
		if (errorKind == 2) {
			Intent i = new Intent(activity, LoginActivity.class);
			activity.startActivity(i);
			activity.finish();
		}
		super.onPostExecute(result);

	}

	protected void getUidPupil() {
		try {
			SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
			String domaene = prefs.getString("Pref_Domaene", "");
			String userName = prefs.getString("Pref_Name", "");
			String pass = prefs.getString("Pref_Pass", "");
			String urlString = domaene + API2;
			// Kept in a field because every later step makes its calls through this client.
			this.client = new XMLRPCClient(new URL(urlString));
			Map<String, String> userMap = new HashMap<String, String>();
			userMap.put("username", userName);
			userMap.put("password", pass);
			// Credentials are sent as a struct with username and password keys; every later call
			// parses the returned uid string as an integer.
			userid = (String) client.call("fahrlehrer.getUidPupil", userMap);

		} catch (XMLRPCServerException e) {
			errorKind = 2; // error wrong login
			error = true;
		} catch (XMLRPCException e) {
			error = true;
			errorKind = 2;
		} catch (Exception ex) {
			// Other failures count as a login problem while online and as a connection problem
			// otherwise.
			if (isOnline()) {
				errorKind = 2;
			} else {
				errorKind = 1;
			}
			error = true;
			Log.i("Any other exception", ex.getMessage());
		}

		// Checked even after success, so losing the network during the call still gives errorKind
		// 1 and stops the chain.
		if (!isOnline()) {
			errorKind = 1;
			error = true;
		}
		if (!error) {
			SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// Written only after the uid call succeeded while online.
			editor.putString("Pref_UserID", userid);
			editor.commit();

			getAllowancePupil();
		}
	}

	protected void getAllowancePupil() {
		String answer = "";
		try {
			// A non-numeric uid throws NumberFormatException, which the generic branch catches.
			Integer useridInt = Integer.parseInt(userid);
			answer = (String) client.call("fahrlehrer.getAllowancePupil",
					useridInt);
		} catch (XMLRPCServerException e) {
			error = true;
			errorKind = 2;
		} catch (XMLRPCException e) {
			error = true;
			errorKind = 2;
		} catch (Exception ex) {
			if (isOnline()) {
				errorKind = 2;
			} else {
				errorKind = 1;
			}
			error = true;
			Log.i("Any other exception", ex.getMessage());
		}
		if (!isOnline()) {
			errorKind = 1;
			error = true;
		}
		// The server must echo the same uid to grant access; after a failed call answer stays ""
		// and the chain stops, while a different answer with no earlier error gives errorKind 2.
		if (answer.equals(userid)) {
			setMobilVersion();
		} else if (!answer.equals(userid) && !error) {
			errorKind = 2;
		}
	}

	protected void setMobilVersion() {
		try {
			Integer useridInt = Integer.parseInt(userid);
			client.call("fahrlehrer.setMobilVersion", useridInt, "android");
		} catch (XMLRPCServerException e) {
			error = true;
			errorKind = 2;
		} catch (XMLRPCException e) {
			error = true;
			errorKind = 2;
		} catch (Exception ex) {
			error = true;
			if (isOnline()) {
				errorKind = 2;
			} else {
				errorKind = 1;
			}
			Log.i("Any other exception", ex.getMessage());
		}
		if (!isOnline()) {
			errorKind = 1;
			error = true;
		}

		if (!error) {
			getUserClasses();
		}
	}

	protected void getUserClasses() {
		String answer = "";
		// Parsed outside the try; the same value was already parsed successfully in the two
		// earlier steps.
		Integer useridInt = Integer.parseInt(userid);
		try {
			// Failures of this call are not recorded in error or errorKind; they only leave answer
			// empty.
			answer = (String) client.call("fahrlehrer.getClassPupil", useridInt);
			
		} catch (XMLRPCServerException e) {

		} catch (XMLRPCException e) {

		} catch (Exception ex) {
			if (isOnline()) {

			}
			
			Log.i("Any other exception", ex.getMessage());
		}
		if (isOnline()) {
			
		}
		try {

			ClassDataSource cds = new ClassDataSource(activity);
			cds.open();

			// Classes are updated only for a non-empty answer; an empty one leaves the stored
			// classes as they are.
			if (answer.length() > 0 && !error) {
				cds.checkUserClasses(answer);
				

			} else if (cds.userClassesCount() == 0) {
				

			}

			cds.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean isOnline() {
		// check for internet connection
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// True when an active network exists and it is connected or connecting.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();

	}

}
