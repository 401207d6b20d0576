/*
 * Pulls question changes since the stored update time from the server named by Pref_Domaene and
 * writes them through UpdateDataManager. When the second language is not "de", it also writes
 * foreign texts through ForeignLanguage. It then refreshes the MM table rows of the changed uids
 * and moves the stored timestamps forward. doInBackground calls checkQuestions, which leads to
 * checkForeignUpdateData or straight to handleNewDataForMM; that last step downloads flagged
 * videos over Wi-Fi or queues them. Fields such as prefs, utility, domaene, the timestamps,
 * mmtabledataValue, mmuidString and videos are filled early in this chain and read by the later
 * steps, so the steps must run in this order on one instance.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.Data.UpdateDataManager;
import de.lorlatra.fahrlehrer24.DataSource.ForeignLanguage;
import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.Object.Utility;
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

public class TaskCheckNewQuestions extends AsyncTask<String, Integer, Boolean> {
	private final Activity activity;
	private boolean error;

	private Dialog dialog;
	ProgressBar progressBar;
	TextView tvLoading, tvPer;
	private XMLRPCClient client;
	private String domaene;
	private String lastUpdateTime, lastForeignUpdate;
	private SharedPreferences prefs;
	private Utility utility;
	private String mmuidString;
	/**
	 * Uids of every question in the latest update response, in key order; when it is empty,
	 * handleNewDataForMM skips its request and never reads mmuidString.
	 */
	private List<String> mmtabledataValue;
	/**
	 * Video names without extension, "video_" plus the uid, for updated questions whose
	 * video_check is "1"; filled in checkQuestions and used by the download or queueing step.
	 */
	private List<String> videos;
	/**
	 * Set by downloadMedia on a non-200 status or an IOException; onPostExecute then treats the
	 * whole videos list as not loaded.
	 */
	boolean videoError;
	public TaskCheckNewQuestions(Activity activity) {
		this.activity = activity;

	}

	@Override
	protected void onPreExecute() {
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
	final String PREFS_NAME = "UserDataPrefsFile";
	@Override
	protected Boolean doInBackground(String... params) {
		// Assigned before the online check because onPostExecute reads this field even when the
		// device is offline and nothing was fetched.
		prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		utility = new Utility();
		if (utility.isOnline(activity)) {

			error = false;

			videos = new ArrayList<String>();
			mmtabledataValue = new ArrayList<String>();

			SharedPreferences prefs = activity.getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);

			domaene = prefs.getString("Pref_Domaene", "");
			// Both timestamps share the same fallback when nothing has been stored yet.
			lastUpdateTime = prefs.getString("Pref_LastQuestionUpdate",
					"1409560183");

			lastForeignUpdate = prefs.getString("Pref_LastForeignQuestionUpdate"
					, "1409560183");
			// The foreign request never starts later than the main one: with 1500 stored for
			// questions and 1800 for foreign data, 1500 is used for both.
			if(Long.parseLong(lastUpdateTime) < Long.parseLong(lastForeignUpdate) ){
				lastForeignUpdate = lastUpdateTime;
			}
			checkQuestions();
 			
		}
		return null;
	}

	private void checkQuestions() {
		// The stored seconds value of the last question update is sent as the last part of the mod
		// parameter.
		String urlString = domaene + "/?eID=qu_eID&mod=6%7C0%7C"+lastUpdateTime;
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(urlString);
		try {
			HttpResponse response = httpclient.execute(httpGet);
			StatusLine statusline = response.getStatusLine();
			if (statusline.getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				String entityStr = EntityUtils.toString(entity);
				// Bodies of ten characters or fewer are treated as carrying no updates, so no uid
				// is collected and mmuidString stays unset.
				if(entityStr.length() > 10){
					JSONObject jsonObject = new JSONObject(entityStr);
					UpdateDataManager updateDataManager = new UpdateDataManager(
							activity);
					// Each top-level key is a question uid whose value is an object with a
					// video_check field; keys 12 and 15 give the list [12, 15] and the string
					// "12,15," before the trailing comma is cut.
					Iterator<String> iter = jsonObject.keys();
					mmuidString = "";
					while (iter.hasNext()) {
						String uid = iter.next();
						mmtabledataValue.add(uid);
						mmuidString += uid + ",";
						if (((JSONObject) jsonObject.get(uid))
								.getString("video_check").equals("1")) {
							
							videos.add("video_" + uid);
						}

					}
					if (mmuidString.length() > 0) {
						mmuidString = mmuidString.substring(0,
								mmuidString.length() - 1);
					}
					// The object is handed over only after the loop, so a JSONException while
					// reading video_check leaves the database unchanged.
					updateDataManager.updateNewQuestions(jsonObject);
				}
 				
 				// Reached only on HTTP 200; with the default "de" the foreign request is skipped,
 				// otherwise checkForeignUpdateData calls handleNewDataForMM itself after its own
 				// request.
 				if(prefs.getString("Pref_secondLanguage", "de").equals("de")){
 					handleNewDataForMM();
 				} else {
 					checkForeignUpdateData();
 				}
  				 			

			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	public  void checkForeignUpdateData( ){
		// The language flag from Utility goes in the middle of the mod parameter, and the clamped
		// foreign timestamp goes at its end.
		String urlString = domaene + "/?eID=qu_eID&mod=6%7C"+utility.getSecondLanguageFlag( prefs.getString("Pref_secondLanguage", "de"));
		String url2 = urlString + "%7C"+lastForeignUpdate;
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url2);
		try {
			HttpResponse response = httpclient.execute(httpGet);
			StatusLine statusline = response.getStatusLine();
			int statuscode = statusline.getStatusCode();
			if (statuscode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				String entityStr = EntityUtils.toString(entity);
				if(entityStr.length() > 10){
 					JSONObject jsonObject = new JSONObject(entityStr);
					Log.i("Foreign ", entityStr );
					ForeignLanguage foreignLanguage = new ForeignLanguage(activity);
					if(foreignLanguage.insertForeignQuestionData(jsonObject)){
						
					}
  				}
 				// Runs on every HTTP 200 answer, with or without foreign data; the foreign
 				// timestamp is then written even if handleNewDataForMM returned early.
 				handleNewDataForMM();
 				Long tsLong = System.currentTimeMillis()/1000;
 				String ts = tsLong.toString();
 				SharedPreferences.Editor editor = prefs.edit();
 				editor.putString("Pref_LastForeignQuestionUpdate", ts);
 				editor.commit();
 				// sync zweite sprach fragen
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
 

	}
	
	
	public void handleNewDataForMM(){
		// Skipped when the update had no uids; in that case only the timestamp and video steps
		// run.
		if (mmtabledataValue.size() > 0) {
			try {
				// All changed uids are sent in one request as the comma-joined mmuidString.
				String urlString = domaene + "/?eID=qu_eID&mod=5%7C"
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
					// Existing rows for these uids are removed before the returned rows are
					// inserted, so the set for each uid is replaced.
					updateDataManager.deleteFromMMTableWhere(mmtabledataValue);
					updateDataManager.updateMMTable(jsonObject);

				}

			} catch (IOException e) {
				e.printStackTrace();
				return;	// Zeit bleibt, die Zuordnungen werden beim nächsten Mal neu angefragt

			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		}
		// Seconds since the epoch, the same unit as the fallback; reached when the MM request
		// succeeded, returned a non-200 status, or was not needed.
		Long tsLong = System.currentTimeMillis()/1000;
		String ts = tsLong.toString();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Pref_LastQuestionUpdate", ts);
		editor.commit();
		
		// New videos are handled only while Pref_DownloadVideoSucess is true; on Wi-Fi they are
		// downloaded one by one, otherwise the flag is cleared and the names are queued in memory
		// and in the database.
		if(videos.size() > 0 && prefs.getBoolean("Pref_DownloadVideoSucess", false)){
			if (utility.isWIFIConnecting(activity)) {
				// Set before the first publishProgress so that onProgressUpdate divides by the
				// batch size.
				downloadFilesCount = videos.size();
				for (int i = 0; i < videos.size(); i++) {
					String videoId = videos.get(i);
					// Progress is published before each download with the zero-based index: for 4
					// videos the dialog shows 0/4, 1/4, 2/4 and 3/4, with 0, 25, 50 and 75
					// percent.
					publishProgress(i);
					downloadMedia(videoId);
				}
			} else {
				editor = prefs.edit();
				editor.putBoolean("Pref_DownloadVideoSucess", false);
				SingletonData.getInstance(activity).createData.unloadMedia
						.addAll(videos);
				editor.commit();
				try {
					QuestionDataSource questionDataSource = new QuestionDataSource(
							activity);
					questionDataSource.open();
					questionDataSource.insertUnloadMedia(videos);
					questionDataSource.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Downloads one video into the app's files directory as videoId plus ".mp4", copying the
	 * response in 1024-byte chunks; a non-200 status or an IOException sets videoError, while a
	 * null entity leaves it unset.
	 */
	private void downloadMedia(String videoId) {
		String urlString = "http://media.drivingapp.example/question/videos/AppVideos/"
				+ videoId + ".mp4";
 		DefaultHttpClient client = new DefaultHttpClient();
 			HttpGet httpGet = new HttpGet(urlString);

		try {
 			HttpResponse response = client.execute(httpGet);
 			HttpEntity entity = response.getEntity();
 			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				if (entity != null) {

					InputStream input = null;
					int size = 0;
					byte[] buffer = new byte[1024];
					// Below Android 4.4 the file is opened MODE_WORLD_READABLE, and from 4.4 on
					// MODE_PRIVATE; the copy loop is otherwise the same.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						// Code für Android 4.3 und kleiner hier

						String FILENAME = videoId + ".mp4";
						input = entity.getContent();
						FileOutputStream fos = activity.openFileOutput(FILENAME, Context.MODE_WORLD_READABLE);
						long total = 0;
						while ((size = input.read(buffer)) != -1) {
							total += size;
							fos.write(buffer, 0, size);
						}
						fos.flush();
						input.close();
						fos.close();

					} else {
						// Code für die ab 4.4 hier

						String FILENAME =  videoId + ".mp4";
						input = entity.getContent();
						FileOutputStream fos = activity.openFileOutput(FILENAME, Context.MODE_PRIVATE);
						long total = 0;
						while ((size = input.read(buffer)) != -1) {
							total += size;
							fos.write(buffer, 0, size);
						}
						input.close();
						fos.close();

					}
				}
			} else {
				videoError = true;
			}
		} catch (IOException e) {
			Log.w("ExternalStorage", "" + "Error writing " + e);
			videoError = true;
			e.printStackTrace();
		}

	}

	/**
	 * Number of videos in the current batch, used as the denominator in onProgressUpdate.
	 */
	int downloadFilesCount;

	@Override
	protected void onPostExecute(Boolean result) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// After any failed download the entire videos list is queued, including files that did
		// arrive, and the flag is cleared.
		if (videoError) {
			SharedPreferences prefs = activity.getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("Pref_DownloadVideoSucess", false);
			SingletonData.getInstance(activity).createData.unloadMedia
					.addAll(videos);
			editor.commit();
			try {
				QuestionDataSource questionDataSource = new QuestionDataSource(
						activity);
				questionDataSource.open();
				questionDataSource.insertUnloadMedia(videos);
				questionDataSource.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			// Leftover queue entries are cleared only after a complete download (flag set), not the
			// videos queued just now for lack of Wi-Fi.
			if (prefs.getBoolean("Pref_DownloadVideoSucess", false) && SingletonData.getInstance(activity).createData.unloadMedia
					.size() > 0) {
				SharedPreferences prefs = activity.getSharedPreferences(
						PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("Pref_DownloadVideoSucess", true);
				SingletonData.getInstance(activity).createData.unloadMedia
						.clear();
				editor.commit();
				try {
					QuestionDataSource questionDataSource = new QuestionDataSource(
							activity);
					questionDataSource.open();
					questionDataSource.truncateUnloadMedia();
					questionDataSource.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Started after every run, whether or not anything was updated and whether or not the
		// device was online.
		TaskHandleForeignLanguage taskHandleForeignLanguage = new TaskHandleForeignLanguage(activity);
		taskHandleForeignLanguage.execute();
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		tvLoading.setText("Lade Medien herunter (" + values[0] + " / "
				+ downloadFilesCount + ")");
		// Integer arithmetic truncates: index 1 of 3 shows 33 %.
		tvPer.setText(values[0] * 100 / downloadFilesCount + " %");
		progressBar.setProgress(values[0] * 100 / downloadFilesCount);
	}

}
