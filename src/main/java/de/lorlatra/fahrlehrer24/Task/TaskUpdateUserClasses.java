/*
 * Background task that, when online, fetches the user's classes over XML-RPC with the stored user
 * id and passes a non-empty answer to ClassDataSource. Failures are sorted into errorKind, which
 * onPostExecute reads on the UI thread: at 0 it starts StartActivity, otherwise it shows a
 * non-cancellable alert. getUSerUID resolves the id from the stored name and password and then
 * runs the same update.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import de.lorlatra.fahrlehrer24.Activity.StartActivity;
import de.lorlatra.fahrlehrer24.DataSource.ClassDataSource;
import de.lorlatra.fahrlehrer24.R;
import de.timroes.axmlrpc.XMLRPCClient;
import de.timroes.axmlrpc.XMLRPCException;
import de.timroes.axmlrpc.XMLRPCServerException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class TaskUpdateUserClasses extends AsyncTask<String, Integer, Boolean> {

	public static final String PREFS_NAME = "UserDataPrefsFile";
	public static final String API2 = "/?eID=appGateway";

	private final Activity activity;
	private boolean error = false;

	private SharedPreferences prefs;

	private String userid;

	/**
	 * 0 means success, 1 no connection, 2 a failed call or server error, 4 an empty answer with no
	 * classes stored.
	 */
	int errorKind;

	public TaskUpdateUserClasses(Activity a) {
		this.activity = a;
	}

	@Override
	protected Boolean doInBackground(String... strings) {

		errorKind = 0;

		prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		// Offline, startUpdate is skipped and errorKind stays 0, so onPostExecute opens
		// StartActivity without an alert.
		if (isOnline()) {
			startUpdate();
		}

		return null;
	}

	/**
	 * Calls fahrlehrer.getClassPupil with the stored user id and hands a non-empty String answer
	 * to checkUserClasses.
	 */
	protected void startUpdate() {
		String answer = "";

		try {
			String domaene = prefs.getString("Pref_Domaene", "");
			String userid = prefs.getString("Pref_UserID", "");
			String urlString = domaene + API2;
			XMLRPCClient client = new XMLRPCClient(new URL(urlString));

			// An empty or non-numeric Pref_UserID throws NumberFormatException here and lands in
			// the generic catch: errorKind 2 when still online, 1 when not.
			Integer useridInt = Integer.parseInt(userid);
			answer = (String) client.call("fahrlehrer.getClassPupil", useridInt);

		} catch (XMLRPCServerException e) {
			errorKind = 2;
			error = true;
		} catch (XMLRPCException e) {

			error = true;
			errorKind = 2;

		} catch (Exception ex) {

			if (isOnline())
				errorKind = 2;
			else
				errorKind = 1;

			error = true;
			Log.i("Any other exception", ex.getMessage());

		}

		if (!error) {
			try {
				ClassDataSource cds = new ClassDataSource(activity);
				cds.open();

				if (answer.length() > 0 && !error)
					cds.checkUserClasses(answer);
				else {
					// An empty answer only counts as an error when no classes are stored yet.
					if (cds.userClassesCount() == 0 && errorKind != 1)
						errorKind = 4;
				}

				cds.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Looks up the user id from the stored name and password. A non-empty id other than "0" is
	 * saved with Pref_Do_Register true before startUpdate runs, because startUpdate reads the id
	 * from preferences; otherwise Pref_Do_Register is set false and no update runs.
	 */
	protected void getUSerUID() {
		String username = prefs.getString("Pref_Name", "");
		String password = prefs.getString("Pref_Pass", "");
		String domaene = prefs.getString("Pref_Domaene", "");
		String urlString = domaene + API2;

		try {
			XMLRPCClient client = new XMLRPCClient(new URL(urlString));

			Map<String, String> userMap = new HashMap<String, String>();
			userMap.put("username", username);
			userMap.put("password", password);
			userid = (String) client.call("fahrlehrer.getUidPupil", userMap);

			if (userid.length() > 0 && !userid.equals("0")) {

				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("Pref_UserID", userid);
				editor.putBoolean("Pref_Do_Register", true);
				editor.commit();
				startUpdate();
			} else {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("Pref_Do_Register", false);
				editor.commit();
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (XMLRPCException e) {
			errorKind = 2;
			error = true;
			e.printStackTrace();
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {

		if (errorKind == 0) {
			Intent intent = new Intent(activity, StartActivity.class);
			activity.startActivity(intent);
		} else {
			String title = "";

			// Kinds 2 and 4 share the same message; the alert only closes and starts no activity.
			switch (errorKind) {
			case 1:
				title = activity.getResources().getString(
						R.string.alertNoInternet);
				break;

			case 2:
				title = activity.getResources()
						.getString(R.string.alertNoClass);
				break;

			case 4:
				title = activity.getResources()
						.getString(R.string.alertNoClass);
				break;

			}

			AlertDialog alertDialog = new AlertDialog.Builder(activity)
					.create();

			// Setting Dialog Message
			alertDialog.setMessage(title);
			alertDialog.setCancelable(false);
			// Setting positive "OK" button
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (dialog != null)
								dialog.dismiss();
						}
					});

			// Showing Alert Message
			alertDialog.show();
		}
		super.onPostExecute(result);
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}
}
