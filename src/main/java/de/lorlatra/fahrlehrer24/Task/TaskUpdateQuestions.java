/*
 * Runs in the background to bring stored questions up to date with the server whenever a network
 * is available. checkQuestions asks for questions changed since the last saved time and collects
 * their uids and flagged video names in fields. If the second-language preference is not "de",
 * checkForeignUpdateData fetches translated data next. Both paths end in handleNewDataForMM, which
 * fetches rows for the collected uids, saves the new time and, if enabled, downloads the videos. A
 * non-cancellable dialog stays up throughout, is updated per video from onProgressUpdate and is
 * closed in onPostExecute, which also turns video downloads off after any failure.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.Activity.StartActivity;
import de.lorlatra.fahrlehrer24.Data.UpdateDataManager;
import de.lorlatra.fahrlehrer24.DataSource.ForeignLanguage;
import de.lorlatra.fahrlehrer24.R;
import de.timroes.axmlrpc.XMLRPCClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskUpdateQuestions extends AsyncTask<String, Integer, Boolean> {
	/**
	 * Query prefix appended to the stored domain for every question request; the mod value that
	 * follows is a %7C-separated list, %7C being the URL encoding of '|'.
	 */
	private static final String APILINK_2 = "/?eID=qu_eID&mod=";

	private XMLRPCClient client;

	private final StartActivity activity;
	private SharedPreferences prefs;
	final String PREFS_NAME = "UserDataPrefsFile";

	/**
	 * Read from preferences in doInBackground; the two times are epoch seconds held as strings,
	 * the same format later written back.
	 */
	private String domaene, lastUpdateTime, lastForeignUpdate;
	private Dialog dialog;
	private String mmuidString;
	boolean updateerror, videoError;

	TextView tvLoading, tvPer;
	ProgressBar progressBar;
	private boolean error;
	/**
	 * Files still to fetch, named "video_<uid>" for each changed question whose video_check is
	 * "1"; filled by checkQuestions and walked by handleNewDataForMM.
	 */
	private List<String> videos;

	/**
	 * Keys of the changed-question response, used both for the joined uid list in the row request
	 * and as the delete filter.
	 */
	private List<String> mmtabledataValue;
	/**
	 * Set just before the first publishProgress, so onProgressUpdate never divides by zero during
	 * downloads.
	 */
	int downloadFilesCount;

	public TaskUpdateQuestions(StartActivity a) {
		this.activity = a;
	}

	@Override
	protected void onPreExecute() {

		// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it,
		// whichever path doInBackground takes.
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.progressdialog);
		progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar1);
		tvLoading = (TextView) dialog.findViewById(R.id.tv1);
		tvLoading.setText(activity.getResources().getString(
				R.string.updatequestiondialog));
		tvPer = (TextView) dialog.findViewById(R.id.tvper);
		dialog.show();

		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// Kept in the field because checkQuestions, checkForeignUpdateData, handleNewDataForMM and
		// getSecondLanguageFlag all read or write through it.
		prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		// Offline, nothing is fetched and no timestamp moves; onPostExecute still closes the
		// dialog.
		if (!isOnline()) {

		} else {
			error = false;
			videos = new ArrayList<String>();
			mmtabledataValue = new ArrayList<String>();
			SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
			domaene = prefs.getString("Pref_Domaene", "");
			lastUpdateTime = prefs.getString("Pref_LastQuestionUpdate",
					"1409560183");
			lastForeignUpdate = prefs.getString(
					"Pref_LastForeignQuestionUpdate", "1409560183");

			// The foreign request never starts later than the question request: with
			// lastUpdateTime 100 and lastForeignUpdate 200, both requests ask from 100.
			if (Long.parseLong(lastUpdateTime) < Long
					.parseLong(lastForeignUpdate)) {
				lastForeignUpdate = lastUpdateTime;
			}

			checkQuestions();

		}

		// Always null; onPostExecute does not look at the result.
		return null;
	}

	/**
	 * Asks for questions changed since lastUpdateTime, stores them through UpdateDataManager and
	 * collects their uids and video names, then hands off to the foreign or row step. A non-200
	 * status or an IO or JSON exception ends the run here, so no timestamp is saved.
	 */
	private void checkQuestions() {

		// The 0 sits where checkForeignUpdateData puts getSecondLanguageFlag, which is also the
		// value that method returns for "de".
		String urlString = domaene + APILINK_2 + "6%7C0%7C" + lastUpdateTime;
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(urlString);

		try {
			HttpResponse response = httpclient.execute(httpGet);

			StatusLine statusline = response.getStatusLine();
			int statuscode = statusline.getStatusCode();
			if (statuscode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				String entityStr = EntityUtils.toString(entity);

				// Bodies of ten characters or fewer are taken as no changes and are never parsed.
				// The uid lists then stay empty, yet the follow-up steps still run and save the
				// new time.
				if (entityStr.length() > 10) {
					JSONObject jsonObject = new JSONObject(entityStr);
					UpdateDataManager updateDataManager = new UpdateDataManager(
							activity);
					Iterator<?> iter = jsonObject.keys();
					mmuidString = "";
					// Each top-level key is a uid. For keys 12 and 15 the loop builds "12,15," and
					// the trim below leaves "12,15".
					while (iter.hasNext()) {
						String uid = (String) iter.next();
						mmtabledataValue.add(uid);

						mmuidString = mmuidString + uid + ",";
						// A value lacking video_check makes getString throw JSONException, which
						// aborts the whole check before anything is written.
						if (((JSONObject) jsonObject.get(uid))
								.getString("video_check").equals("1"))
							videos.add("video_" + uid);
					}

					if (mmuidString.length() > 0)
						mmuidString = mmuidString.substring(0,
								(mmuidString.length() - 1));
					// Questions are stored only after the loop, so a parse failure inside it
					// leaves the database untouched.
					updateDataManager.updateNewQuestions(jsonObject);
				}

				// With "de" as second language no foreign request is made. Otherwise
				// checkForeignUpdateData runs first and calls handleNewDataForMM itself.
				if (prefs.getString("Pref_secondLanguage", "de").equals("de")) {
					handleNewDataForMM();
				} else
					checkForeignUpdateData();

			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches second-language data changed since lastForeignUpdate and passes it to
	 * ForeignLanguage. handleNewDataForMM is called whether or not the body held data, and
	 * Pref_LastForeignQuestionUpdate moves only after a 200 response and after that call returns.
	 */
	public void checkForeignUpdateData() {
		String urlString = domaene + APILINK_2 + "6%7C"
				+ getSecondLanguageFlag() + "%7C" + lastForeignUpdate;
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(urlString);
		try {

			HttpResponse response = httpclient.execute(httpGet);

			StatusLine statusline = response.getStatusLine();
			int statuscode = statusline.getStatusCode();
			if (statuscode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();

				String entityStr = EntityUtils.toString(entity);

				if (entityStr.length() > 10) {
					JSONObject jsonObject = new JSONObject(entityStr);
					Log.i("Foreign ", entityStr);

					ForeignLanguage foreignLanguage = new ForeignLanguage(
							activity);
					if (!foreignLanguage.insertForeignQuestionData(jsonObject)) {
					}
				}

				handleNewDataForMM();

				// Epoch seconds, matching what doInBackground parses.
				Long tsLong = System.currentTimeMillis() / 1000;
				String ts = tsLong.toString();

				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("Pref_LastForeignQuestionUpdate", ts);

				editor.commit();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Requests the rows for the changed uids, saves the question timestamp, then downloads flagged
	 * videos. With no changed uids it skips the request but still saves the time and checks for
	 * videos.
	 */
	public void handleNewDataForMM() {

		if (mmtabledataValue.size() > 0) {
			try {
				String urlString = domaene + APILINK_2 + "5%7C"
						+ mmuidString;
				DefaultHttpClient httpclient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(urlString);
				HttpResponse response = httpclient.execute(httpGet);
				StatusLine statusline = response.getStatusLine();
				int statuscode = statusline.getStatusCode();
				if (statuscode == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					String entityStr = EntityUtils.toString(entity);

					JSONArray jsonObject = new JSONArray(entityStr);
					UpdateDataManager updateDataManager = new UpdateDataManager(
							activity);
					// Deletion comes before the insert so the fresh rows for these uids are not
					// themselves removed.
					updateDataManager.deleteFromMMTableWhere(mmtabledataValue);
					updateDataManager.updateMMTable(jsonObject);
				}

			} catch (IOException e) {
				e.printStackTrace();
				return;
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		}
		// Saved in epoch seconds, the format parsed in doInBackground. A failed row request returns
		// above without it, so the next run asks again from the same time.
		Long tsLong = System.currentTimeMillis() / 1000;
		String ts = tsLong.toString();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Pref_LastQuestionUpdate", ts);

		editor.commit();

		// Videos are fetched only while Pref_DownloadVideoSucess is true; onPostExecute sets it
		// false after any failed download, so later runs then skip this loop.
		if (videos.size() > 0) {
			if (prefs.getBoolean("Pref_DownloadVideoSucess", false)) {
				downloadFilesCount = videos.size();
				for (int i = 0; i < videos.size(); i++) {
					String m = videos.get(i);
					// Progress is published before each download, so for three videos the dialog
					// shows 0 / 3, 1 / 3 and 2 / 3.
					publishProgress(i);
					downloadMedia(m);
				}
			}
		}
	}

	/**
	 * Streams one video into app-internal storage as <name>.mp4 in 1024-byte chunks. A non-200
	 * status or an IOException sets videoError; a 200 with no entity writes nothing and sets no
	 * error.
	 */
	private void downloadMedia(String m) {
		String urlString = "http://media.example/question/videos/AppVideos/"
				+ m + ".mp4";
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(urlString);
		try {
			HttpResponse response = client.execute(httpGet);
			HttpEntity entity = response.getEntity();
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				if (entity != null) {
					// Below KitKat the file is opened world-readable; from KitKat on it is private
					// to the app.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						String FILENAME = m + ".mp4";
						InputStream input = entity.getContent();
						FileOutputStream fos = activity.openFileOutput(
								FILENAME, Context.MODE_WORLD_READABLE);
						byte[] data = new byte[1024];
						long total = 0;
						int count;
						while ((count = input.read(data)) != -1) {
							total += count;
							fos.write(data, 0, count);
						}
						fos.flush();
						input.close();
						fos.close();
					} else {
						String FILENAME = m + ".mp4";
						InputStream input = entity.getContent();
						FileOutputStream fos = activity.openFileOutput(
								FILENAME, Context.MODE_PRIVATE);
						byte[] data = new byte[1024];
						long total = 0;
						int count;
						while ((count = input.read(data)) != -1) {
							total += count;
							fos.write(data, 0, count);
						}
						input.close();
						fos.close();
					}

				}

			} else
				videoError = true;

		} catch (IOException e) {
			Log.w("ExternalStorage", "Error writing " + e);
			videoError = true;
			e.printStackTrace();
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (dialog != null)
			dialog.dismiss();

		// One failed video is enough to clear the flag for all later runs.
		if (videoError) {
			SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("Pref_DownloadVideoSucess", false);
			editor.commit();
		}

		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		tvLoading.setText("Lade Medien herunter (" + values[0] + " / "
				+ downloadFilesCount + ")");
		// Integer percent: item 1 of 3 gives 100 / 3 = 33 %.
		tvPer.setText(values[0] * 100 / downloadFilesCount + " %");
		progressBar.setProgress((values[0] * 100) / downloadFilesCount);
	}

	public boolean isOnline() {

		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A network that is still connecting counts as online.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	/**
	 * Maps the stored second-language code to the number sent in the foreign request; "de" and any
	 * code not listed give "0".
	 */
	public String getSecondLanguageFlag() {
		String returnString = "0";

		String langString = prefs.getString("Pref_secondLanguage", "de");
		if (langString.equals("en")) {
			returnString = "1";
		} else if (langString.equals("ru")) {
			returnString = "2";
		} else if (langString.equals("tr")) {
			returnString = "3";
		} else if (langString.equals("pl")) {
			returnString = "4";
		} else if (langString.equals("fr")) {
			returnString = "5";
		} else if (langString.equals("es")) {
			returnString = "6";
		} else if (langString.equals("it")) {
			returnString = "7";
		} else if (langString.equals("pt")) {
			returnString = "8";
		} else if (langString.equals("el")) {
			returnString = "9";
		} else if (langString.equals("ro")) {
			returnString = "10";
		} else if (langString.equals("hr")) {
			returnString = "11";
		}

		return returnString;
	}
}
