/*
 * Background task that fetches the details returned by fahrlehrer.getDateDrivingSchool from the
 * stored domain. It writes name, address, zip, city, phone and that domain through
 * FahrschuleDataSource. Any exception during the call sets error and skips the write, and the task
 * has no UI step.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import de.lorlatra.fahrlehrer24.DataSource.FahrschuleDataSource;
import de.timroes.axmlrpc.XMLRPCClient;
import de.timroes.axmlrpc.XMLRPCException;
import de.timroes.axmlrpc.XMLRPCServerException;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

public class TaskgetFahrschulData extends AsyncTask<String, Integer, Boolean> {

	public static final String PREFS_NAME = "UserDataPrefsFile";
	public static final String API2 = "/?eID=appGateway";

	private final Activity activity;
	private boolean error = false;

	private String domaene;

	public TaskgetFahrschulData(Activity a) {
		this.activity = a;
	}

	@Override
	protected Boolean doInBackground(String... strings) {
		activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		getFahrschulData();
		return null;
	}

	protected void getFahrschulData() {
		HashMap<String, String> fahrschuldata = new HashMap<String, String>();

		try {
			SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
			domaene = prefs.getString("Pref_Domaene", "");
			String urlString = domaene + API2;
			XMLRPCClient client = new XMLRPCClient(new URL(urlString));
			// The call takes no arguments; a result that is not a HashMap throws
			// ClassCastException, caught below like any other failure.
			fahrschuldata = (HashMap<String, String>) client
					.call("fahrlehrer.getDateDrivingSchool");

		} catch (XMLRPCServerException e) {
			error = true;
		} catch (XMLRPCException e) {

			error = true;
		} catch (Exception ex) {
			if (isOnline()) {
			}
			error = true;
			Log.i("Any other exception", ex.getMessage());

		}

		// Any failure in the call leaves error set, so the insert is skipped entirely.
		if (!error) {
			try {
				FahrschuleDataSource ds = new FahrschuleDataSource(activity);
				ds.open();

				// Missing keys come back from get as null and are passed on as null; the domain
				// stored is the one the call was made to.
				ds.insertFahrschulData(fahrschuldata.get("name"),
						fahrschuldata.get("address"),
						fahrschuldata.get("zip"), fahrschuldata.get("city"),
						domaene, fahrschuldata.get("phone"));

				ds.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}
}
