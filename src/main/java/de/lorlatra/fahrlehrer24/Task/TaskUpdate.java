/*
 * Applies a fixed content update in the background while a dialog that cannot be cancelled covers
 * the starting activity. onPreExecute builds and shows the dialog on the UI thread. doInBackground
 * parses two JSON texts built into the class and passes them to UpdateDataManager, link rows first
 * and question records second. Only when the video preference flag is already set does it then
 * download each listed video into app storage, publishing one progress step per file.
 * onPostExecute writes preference flags from the updateerror and videoError fields and closes the
 * dialog; AsyncTask runs it after doInBackground returns, so the worker's flag writes are visible
 * there.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.Activity.StartActivity;
import de.lorlatra.fahrlehrer24.Data.UpdateDataManager;
import de.lorlatra.fahrlehrer24.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The String parameters passed to execute are never read, and the Integer progress value is the
 * zero-based index of the video about to be fetched. The Boolean result is null on every path.
 * Callers learn the outcome only through the preference flags that onPostExecute writes.
 */
public class TaskUpdate extends AsyncTask<String, Integer, Boolean> {
	/**
	 * Filled by getDownloadMedia inside doInBackground, and only when the video flag is set. On
	 * runs without videos it stays null, and nothing else reads it.
	 */
	private List<String> videos;
	/**
	 * Divisor for the percentage in onProgressUpdate. It is assigned from the list size before the
	 * first publishProgress call, so the UI thread never divides by its default of zero; with the
	 * built-in list it is 9.
	 */
	int downloadFilesCount;
	/**
	 * Looked up from the dialog layout in onPreExecute and changed only in onProgressUpdate, so
	 * all view access stays on the UI thread.
	 */
	TextView tvPer, tvLoading;
	ProgressBar progressBar;
	/**
	 * The same preference file is read in doInBackground to decide on videos and written in
	 * onPostExecute. The flags therefore carry over from one run of the task to the next.
	 */
	final String PREFS_NAME = "UserDataPrefsFile";
	/**
	 * Serves as the Context for the dialog, resources, preferences, the database manager and
	 * openFileOutput. The task keeps this reference for its whole run.
	 */
	private final StartActivity activity;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute. The null check there only matters if
	 * onPostExecute could run without onPreExecute having run first.
	 */
	private Dialog dialog;
	/**
	 * Set to true when any step inside the single try of doInBackground throws IOException or
	 * JSONException. onPostExecute uses it to decide whether the update is recorded as done and
	 * whether the video flag is cleared.
	 */
	boolean updateerror;
	/**
	 * Set by downloadMedia on a non-200 status or an IOException. It does not touch updateerror,
	 * so a failed video leaves the update counted as successful, but onPostExecute clears the
	 * video flag so that the app offers the video download again.
	 */
	boolean videoError;

	/**
	 * Only stores the activity; no work happens until the caller invokes execute, which triggers
	 * onPreExecute on the UI thread.
	 */
	public TaskUpdate(StartActivity startActivity) {
		this.activity = startActivity;
	}

	@Override
	protected void onPreExecute() {
		// Built on the UI thread because AsyncTask runs onPreExecute there. The dialog cannot be
		// built from doInBackground.
		dialog = new Dialog(activity);

		// Android requires window features to be requested before setContentView. Reversing these
		// two calls makes the framework throw when the content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back presses and outside touches cannot close the dialog, so it stays on screen until
		// onPostExecute dismisses it.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.progressdialog);
		// findViewById on the dialog only finds these views after setContentView has inflated the
		// progress layout. Moving the lookups earlier would leave all three fields null and crash
		// onProgressUpdate.
		progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar1);
		tvLoading = (TextView) dialog.findViewById(R.id.tv1);
		// This resource text shows during the data steps; it is replaced by the per-file download
		// text only once publishProgress is first called.
		tvLoading.setText(activity.getResources().getString(
				R.string.updatequestiondialog));
		tvPer = (TextView) dialog.findViewById(R.id.tvper);
		// Shown before doInBackground starts, so the user cannot interact with the activity while
		// the database is being changed.
		dialog.show();
		super.onPreExecute();

	}

	@Override
	protected Boolean doInBackground(String... params) {
		// Read on the worker thread. Only the video flag is consulted here; the update flag
		// written later is not checked, so this task itself never skips the data steps.
		SharedPreferences pref = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		// One try block covers every step, so a failure in the link-table step also skips the
		// question update and all downloads. Whatever UpdateDataManager wrote before the exception
		// is not undone here.
		try {
			// Parses the constant array text. A syntax error in that constant raises
			// JSONException, which sets updateerror and stops the run before any database call.
			JSONArray jsarray = new JSONArray(mmTableJson());
			// A new manager is created for each run and given the activity as its Context.
			UpdateDataManager db = new UpdateDataManager(activity);
			// The link rows are written before the question records. If parsing the question
			// object below fails, the link rows are already stored while the questions are not.
			db.updateMMTable(jsarray);

			// The object text is parsed only after the link table has been updated, so a syntax
			// error in newQuestions leaves the first step applied.
			JSONObject jsonObject = new JSONObject(newQuestions());
			db.updateNewQuestions(jsonObject);

			// The default of false means a missing key counts as no video download. onPostExecute
			// clears this flag after any failure, so after an error later runs skip videos until
			// the flag is set to true again.
			if (pref.getBoolean("Pref_DownloadVideoSucess", false)) {

				// The list is rebuilt on each call, so every run that reaches this point downloads
				// all nine files again, overwriting earlier copies.
				videos = getDownloadMedia();
				downloadFilesCount = videos.size();
				// Downloads run one after another on the worker thread. downloadMedia catches its
				// own IOException and records it in videoError, so one failed file does not stop
				// the loop.
				for (int i = 0; i < videos.size(); i++) {

					String m = videos.get(i);
					// Progress is published before the download starts, so index i means that i
					// files are finished. The values shown are 0 to 8 of 9, and nothing is
					// published after the last file.
					publishProgress(i);
					downloadMedia(m);
				}

			}

		} catch (IOException e) {
			// Java allows this catch only because some call in the try declares IOException.
			// downloadMedia handles its own, so this can only come from the UpdateDataManager
			// steps, and it marks the whole update as failed.
			updateerror = true;
			e.printStackTrace();
		} catch (JSONException e) {
			// Raised by either JSON parse, or by UpdateDataManager if it declares it. Either way
			// the rest of the block is skipped and the run counts as failed.
			updateerror = true;
			e.printStackTrace();
		}

		// The returned value is not used; onPostExecute makes its decisions from updateerror and
		// videoError instead of its result parameter.
		return null;
	}

	/**
	 * Fetches one video over HTTP by appending the given name and an .mp4 suffix to a fixed base
	 * address. On status 200 with a body, it streams the body into an app file with that same name
	 * plus .mp4. openFileOutput without MODE_APPEND truncates the file, so a repeated download
	 * replaces the old copy. Any status other than 200 or any IOException sets videoError. A 200
	 * response with no entity writes nothing and sets no flag.
	 */
	private void downloadMedia(String media) {
		String urlString = "http://media.lernapp.example/question/videos/AppVideos/"
				+ media + ".mp4";
		// A new client and request are built for every file; nothing is shared between calls of
		// this method.
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(urlString);
		HttpResponse response;
		try {
			// Blocks the worker thread until the response headers arrive. A network failure throws
			// IOException, which is handled by the catch at the end of the method.
			response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Only exactly 200 counts as success. For example, a redirect status of 301 or a 404
			// goes to the else branch and sets videoError, without following the redirect or
			// writing a file.
			if (statusCode == HttpStatus.SC_OK) {

				// A null entity means the 200 response had no body, so no file is created and the
				// error flag is left unchanged.
				if (entity != null) {
					// Both branches copy the body the same way and differ only in the file mode
					// and an extra flush. Below API level 19 the file is created world-readable;
					// from 19 on it is private to the app.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						String FILENAME;
						InputStream input;
						// The file name equals the last path segment of the URL, so the same name
						// can be used later to find a downloaded video by its id.
						FILENAME = "" + media + ".mp4";
						input = entity.getContent();
						FileOutputStream fos;

						// MODE_WORLD_READABLE lets other apps open the file by path. This branch
						// only runs before API level 19, so the restriction on this mode added in
						// later Android versions never applies here.
						fos = this.activity.openFileOutput(FILENAME,
								activity.MODE_WORLD_READABLE);

						// Copies in 1024-byte chunks. read returns -1 only at the end of the
						// stream, and len1 may be less than the buffer size, so only that many
						// bytes are written each pass.
						byte[] buffer = new byte[1024];
						int len1 = 0;
						long total = 0;

						while ((len1 = input.read(buffer)) != -1) {
							// total adds up the bytes written; with a 3000-byte body the passes
							// add 1024, 1024 and 952. Nothing reads it after the loop.
							total += len1; // total = total + len1
							fos.write(buffer, 0, len1);
						}

						// Flushes and then closes the file. The input stream is closed before the
						// file, which returns the connection's stream before the file handle is
						// released.
						fos.flush();
						input.close();
						fos.close();
					} else {
						String FILENAME;
						InputStream input;
						// Same name scheme as the older-API branch, so both branches write to the
						// same file name and later code does not need to know which branch ran.
						FILENAME = "" + media + ".mp4";
						input = entity.getContent();
						FileOutputStream fos;
						// MODE_PRIVATE restricts the file to this app's own user id; it overwrites
						// like the other branch.
						fos = this.activity.openFileOutput(FILENAME,
								activity.MODE_PRIVATE);

						byte[] buffer = new byte[1024];
						int len1 = 0;
						long total = 0;

						// Same chunked copy as above. Close alone also pushes out buffered bytes,
						// which is why this branch has no explicit flush.
						while ((len1 = input.read(buffer)) != -1) {
							total += len1; // total = total + len1
							fos.write(buffer, 0, len1);
						}

						input.close();
						fos.close();
					}

				}

			} else {
				// No file is written for this name, and the loop in doInBackground goes on with
				// the next video.
				videoError = true;

			}

		} catch (IOException e) {
			// Logs under the tag ExternalStorage, although the file goes to internal app storage;
			// the message holds the exception's toString.
			Log.w("ExternalStorage", "Error writing " + e);
			// Both a failed request and a failed file write end here, and onPostExecute treats
			// them the same.
			videoError = true;
			e.printStackTrace();
		}

	}

	@Override
	protected void onPostExecute(Boolean result) {
		// Runs on the UI thread after doInBackground. Pref_UpdateOkt14 is set only when both data
		// steps finished without an exception. A failed video download does not block this write,
		// because it sets videoError and not updateerror.
		if(!updateerror){
		SharedPreferences pref = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putBoolean("Pref_UpdateOkt14", true);
		// commit writes synchronously on the UI thread and returns a boolean that is ignored here.
		// The flag is stored before the dialog closes.
		edit.commit();
		}
		// On failure, the video flag is cleared and Pref_UpdateOkt14 is left unchanged. The next
		// run therefore skips videos even if the data steps then succeed. A failed video clears
		// the video flag too.
		if(updateerror || videoError){
			// This is the only place where the task writes false to Pref_DownloadVideoSucess. When
			// both the update and the videos succeed, the key keeps whatever value it already had.
			SharedPreferences pref = activity.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
			Editor edit = pref.edit();
			edit.putBoolean("Pref_DownloadVideoSucess", false);
			edit.commit();
			
		}
		// Dismissed last, after both preference writes, so the user only regains the activity once
		// the flags for this run are stored.
		if (dialog != null) {
			dialog.dismiss();

		}
		// The superclass call comes after all of this task's own work and does not affect the
		// flags or the dialog.
		super.onPostExecute(result);
	}

	/**
	 * Receives the index passed to publishProgress on the UI thread. It uses downloadFilesCount,
	 * which is written on the worker thread before the first publishProgress call. AsyncTask's
	 * handoff to the UI thread makes that value visible here.
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {

		super.onProgressUpdate(values);
		// Replaces the resource text from onPreExecute with a fixed German count. With index 0 it
		// reads 0 / 9 while the first file is loading.
		tvLoading.setText("Lade Medien herunter (" + values[0] + " / "
				+ downloadFilesCount + ")");
		// Integer division truncates the percentage. For index 4 of 9, 400 / 9 gives 44, and index
		// 8 gives 88. The bar never reaches 100 before the dialog is dismissed, since there is no
		// progress call after the last file.
		tvPer.setText(((values[0] * 100) / downloadFilesCount) + " %");
		// Uses the same formula as the text above, which fits the default bar maximum of 100
		// unless the layout sets another one.
		progressBar.setProgress(((values[0] * 100) / downloadFilesCount));

	}

	/**
	 * Returns a new list of nine names on each call, in the order they are downloaded. The numeric
	 * parts match the nine question records in newQuestions whose video_check is 1. Id 25194 and
	 * later, which have video_check 0, get no entry.
	 */
	public List<String> getDownloadMedia() {
		List<String> videos = new ArrayList<String>();
		videos.add("video_25184");
		videos.add("video_25185");
		videos.add("video_25187");
		videos.add("video_25188");
		videos.add("video_25189");
		videos.add("video_25190");
		videos.add("video_25191");
		videos.add("video_25192");
		videos.add("video_25193");

		// A caller may change the returned list freely, since it is not kept anywhere;
		// doInBackground stores its own copy in the videos field.
		return videos;

	}

	/**
	 * Supplies the link rows as one JSON array literal holding 37 objects. Each object has a
	 * uid_local and a uid_foreign value, both stored as strings. Where a question's class field in
	 * newQuestions lists several values separated by commas, there is one row per value. For
	 * example, 25197 has class 14,3,22,23,2,1 and six rows with those same values.
	 */
	private String mmTableJson() {

		// Each uid_local here also appears as a key in newQuestions, and no row refers to an id
		// missing from there. Repeated uid_local values are intentional, one per uid_foreign
		// value, so this list must not be deduplicated by uid_local.
		return "[{\"uid_local\":\"25184\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25185\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25187\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25188\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25189\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25190\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25191\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25192\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25193\",\"uid_foreign\":\"3\"},{\"uid_local\":\"25194\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25195\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25196\",\"uid_foreign\":\"3\"},{\"uid_local\":\"25197\",\"uid_foreign\":\"14\"},{\"uid_local\":\"25197\",\"uid_foreign\":\"3\"},{\"uid_local\":\"25197\",\"uid_foreign\":\"22\"},{\"uid_local\":\"25197\",\"uid_foreign\":\"23\"},{\"uid_local\":\"25197\",\"uid_foreign\":\"2\"},{\"uid_local\":\"25197\",\"uid_foreign\":\"1\"},{\"uid_local\":\"25198\",\"uid_foreign\":\"3\"},{\"uid_local\":\"25198\",\"uid_foreign\":\"23\"},{\"uid_local\":\"25198\",\"uid_foreign\":\"2\"},{\"uid_local\":\"25198\",\"uid_foreign\":\"1\"},{\"uid_local\":\"25199\",\"uid_foreign\":\"3\"},{\"uid_local\":\"25199\",\"uid_foreign\":\"23\"},{\"uid_local\":\"25199\",\"uid_foreign\":\"2\"},{\"uid_local\":\"25199\",\"uid_foreign\":\"1\"},{\"uid_local\":\"25200\",\"uid_foreign\":\"23\"},{\"uid_local\":\"25200\",\"uid_foreign\":\"3\"},{\"uid_local\":\"25200\",\"uid_foreign\":\"2\"},{\"uid_local\":\"25200\",\"uid_foreign\":\"1\"},{\"uid_local\":\"25201\",\"uid_foreign\":\"14\"},{\"uid_local\":\"25202\",\"uid_foreign\":\"7\"},{\"uid_local\":\"25202\",\"uid_foreign\":\"6\"},{\"uid_local\":\"25202\",\"uid_foreign\":\"10\"},{\"uid_local\":\"25203\",\"uid_foreign\":\"8\"},{\"uid_local\":\"25204\",\"uid_foreign\":\"10\"},{\"uid_local\":\"25205\",\"uid_foreign\":\"9\"}]";
	}

	/**
	 * Supplies 21 question records as one JSON object keyed by id strings from 25184 to 25205,
	 * with 25186 absent. Every record has the same set of fields, numeric values are written as
	 * strings, and video is null in each record. The pieces are joined with + into one constant
	 * when the class is compiled, so building it costs nothing at run time.
	 */
	private String newQuestions() {
		return "{  \"25184\": {\n"
				+ "    \"tstamp\": \"1410346935\",\n"
				+ "    \"crdate\": \"1409215623\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"1.1.03-118\",\n"
				+ "    \"question\": \"Was m\\u00fcssen Sie beachten?\",\n"
				+ "    \"add_text\": \"Ich darf\",\n"
				+ "    \"answer1\": \"- h\\u00f6chstens 80 km\\/h fahren\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"- die Nebelschlussleuchte einschalten\",\n"
				+ "    \"answer2_correct\": \"1\",\n"
				+ "    \"answer3\": \"- h\\u00f6chstens 50 km\\/h fahren\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"5\",\n"
				+ "    \"class\": \"13\",\n"
				+ "    \"topic\": \"1\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Die Sichtweite betr\\u00e4gt weniger als 50 m. Sie sehen den n\\u00e4chsten Leitpfosten erst, kurz bevor Sie an ihm vorbeifahren.Leitpfosten stehen in der Regel im Abstand von 50 m. Sie d\\u00fcrfen die Nebelschlussleuchte einschalten und h\\u00f6chstens 50 km\\/h fahren.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"9\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"1.1.03-118_anfang.jpg\",\n"
				+ "    \"video_end\": \"1.1.03-118_ende.jpg\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"1\"\n"
				+ "  },"
				+

				"\"25185\": {\n"
				+ "    \"tstamp\": \"1410346959\",\n"
				+ "    \"crdate\": \"1409215889\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"1.1.06-114\",\n"
				+ "    \"question\": \"Wie verhalten Sie sich?\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"Ich f\\u00fchre den \\u00dcberholvorgang z\\u00fcgig durch\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"Ich f\\u00fchre den \\u00dcberholvorgang vorsichtig durch\",\n"
				+ "    \"answer2_correct\": \"0\",\n"
				+ "    \"answer3\": \"Ich breche den \\u00dcberholvorgang ab\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"5\",\n"
				+ "    \"class\": \"13\",\n"
				+ "    \"topic\": \"1\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Der blaue Pkw f\\u00e4hrt aus der Parkl\\u00fccke und hat den Radfahrer vermutlich noch nicht gesehen.Der der Radfahrer k\\u00f6nnte nach links ausweichen, ohne auf den nachfolgenden Verkehr zu achten. Sie m\\u00fcssen den \\u00dcberholvorgang sofort abbrechen.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"1\",\n"
				+ "    \"sheet\": \"9\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"1.1.06-114_anfang.jpg\",\n"
				+ "    \"video_end\": \"1.1.06-114_ende.jpg\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"1\"\n"
				+ "  },"
				+

				"\"25187\": {\n"
				+ "    \"tstamp\": \"1410347129\",\n"
				+ "    \"crdate\": \"1409216158\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"1.1.06-126\",\n"
				+ "    \"question\": \"Warum sollten Sie hier nicht weiter \\u00fcberholen?\",\n"
				+ "    \"add_text\": \"Wegen des\",\n"
				+ "    \"answer1\": \"- Verlaufes der Stra\\u00dfe\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"- entgegenkommenden Pkws\",\n"
				+ "    \"answer2_correct\": \"0\",\n"
				+ "    \"answer3\": \"- entgegenkommenden Lkws\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"5\",\n"
				+ "    \"class\": \"13\",\n"
				+ "    \"topic\": \"1\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Wenn Sie weiter \\u00fcberholen, kann der entgegenkommende Lkw schon zu nahe sein, bevor Sie den \\u00dcberholvorgang angeschlossen haben. Sie m\\u00fcssen sich dann m\\u00f6glichweise zwischen die zwei Pkw vor Ihnen reindr\\u00e4ngen und behindern den ersten Pkw vor Ihnen. Im schlimmsten Fall kann es zu einem Unfall kommen. Deshalb sollten Sie wegen des entgegenkommenden Lkws nicht weiter \\u00fcberholen.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"10\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"1.1.06-126_anfang.jpg\",\n"
				+ "    \"video_end\": \"1.1.06-126_ende.jpg\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"1\"\n"
				+ "  },\n"
				+ "  \"25188\": {\n"
				+ "    \"tstamp\": \"1410347149\",\n"
				+ "    \"crdate\": \"1409216532\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"1.1.07-018\",\n"
				+ "    \"question\": \"Worauf m\\u00fcssen Sie beim Umschalten der Ampel auf \\u201eGr\\u00fcn\\u201d achten?\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"Auf den Gegenverkehr\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"Auf das Motorrad\",\n"
				+ "    \"answer2_correct\": \"1\",\n"
				+ "    \"answer3\": \"Auf den Fu\\u00dfg\\u00e4nger\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"5\",\n"
				+ "    \"class\": \"13\",\n"
				+ "    \"topic\": \"1\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Sie m\\u00fcssen auf das Motorrad links neben Ihnen achten. Das Motorrad k\\u00f6nnte stark beschleunigen, um so an Ihnen vorbei zu kommen. Der Fu\\u00dfg\\u00e4nger hat die Stra\\u00dfe noch nicht \\u00fcberquert, obwohl die Ampel f\\u00fcr Sie gleich auf \\u201eGr\\u00fcn\\u201d umschaltet. Sie m\\u00fcssen den Fu\\u00dfg\\u00e4nger die Stra\\u00dfe \\u00fcberqueren lassen, bevor Sie losfahren. Au\\u00dferdem sollten Sie das Motorrad vorbei lassen.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"10\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"1.1.07-018_anfang.jpg\",\n"
				+ "    \"video_end\": \"1.1.07-018_ende.jpg\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"1\"\n"
				+ "  }, \"25189\": {\n"
				+ "    \"tstamp\": \"1410347167\",\n"
				+ "    \"crdate\": \"1409216905\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"1.1.07-131\",\n"
				+ "    \"question\": \"Weshalb m\\u00fcssen Sie hier warten?\",\n"
				+ "    \"add_text\": \"Wegen\",\n"
				+ "    \"answer1\": \"- des Transporters\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"- der Kinder\",\n"
				+ "    \"answer2_correct\": \"1\",\n"
				+ "    \"answer3\": \"- des Radfahrers\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"5\",\n"
				+ "    \"class\": \"13\",\n"
				+ "    \"topic\": \"1\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Der Radfahrer kommt von rechts (oder ist entgegenkommender Verkehr, den Sie als Linksabbieger durchfahren lassen m\\u00fcssen) und darf vor Ihnen fahren. Wenn Sie in eine Stra\\u00dfe einbiegen, m\\u00fcssen Sie warten, wenn Fu\\u00dfg\\u00e4nger diese Stra\\u00dfe \\u00fcberqueren wollen.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"1\",\n"
				+ "    \"sheet\": \"10\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"1.1.07-131_anfang.jpg\",\n"
				+ "    \"video_end\": \"1.1.07-131_ende.jpg\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"1\"\n"
				+ "  },\n"
				+ "  \"25190\": {\n"
				+ "    \"tstamp\": \"1410347188\",\n"
				+ "    \"crdate\": \"1409217183\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"1.1.07-146\",\n"
				+ "    \"question\": \"Womit m\\u00fcssen Sie rechnen?\",\n"
				+ "    \"add_text\": \"Dass der Lkw vor mir\",\n"
				+ "    \"answer1\": \"- im rechten Fahrstreifen bleibt\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"- pl\\u00f6tzlich stehen bleibt\",\n"
				+ "    \"answer2_correct\": \"1\",\n"
				+ "    \"answer3\": \"- weiter ausschwenkt\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"5\",\n"
				+ "    \"class\": \"13\",\n"
				+ "    \"topic\": \"1\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Sie m\\u00fcssen damit rechnen, dass der Lkw vor Ihnen weiter ausschwenkt, damit er um die Kurve kommt. Der Lkw ist gegen\\u00fcber der Fu\\u00dfg\\u00e4ngerin wartepflichtig, die die Stra\\u00dfe \\u00fcberqueren will, in die der Lkw einbiegt. Deshalb kann der Lkw pl\\u00f6tzlich stehen bleiben. \",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"10\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"1.1.07-146_anfang.jpg\",\n"
				+ "    \"video_end\": \"1.1.07-146_ende.jpg\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"1\"\n"
				+ "  },\n"
				+ "  \"25191\": {\n"
				+ "    \"tstamp\": \"1410347277\",\n"
				+ "    \"crdate\": \"1409218290\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"1.2.11-106\",\n"
				+ "    \"question\": \"Warum m\\u00fcssen Sie hier langsamer werden?\",\n"
				+ "    \"add_text\": \"Wegen des\",\n"
				+ "    \"answer1\": \"- Lkws\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"- Fu\\u00dfg\\u00e4ngers\",\n"
				+ "    \"answer2_correct\": \"0\",\n"
				+ "    \"answer3\": \"- Radfahrers\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"5\",\n"
				+ "    \"class\": \"13\",\n"
				+ "    \"topic\": \"2\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Der Radfahrer k\\u00f6nnte auf auf die Fahrbahn wechseln, ohne auf den nachfolgenden Verkehr zu achten. Sie m\\u00fcssen langsamer werden, weil Sie den Radfahrer wegen des Gegenverkehrs nicht \\u00fcberholen k\\u00f6nnen. \",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"11\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"1.2.11-106_anfang.jpg\",\n"
				+ "    \"video_end\": \"1.2.11-106_ende.jpg\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"1\"\n"
				+ "  },\n"
				+ "  \"25192\": {\n"
				+ "    \"tstamp\": \"1410347301\",\n"
				+ "    \"crdate\": \"1409218478\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"1.2.20-105\",\n"
				+ "    \"question\": \"Worauf m\\u00fcssen Sie sich einstellen?\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"Fahrg\\u00e4ste laufen vor dem Bus auf die Fahrbahn\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"Entgegenkommende Fahrzeuge weichen auf meine Fahrbahnseite aus\",\n"
				+ "    \"answer2_correct\": \"1\",\n"
				+ "    \"answer3\": \"Der Bus schwenkt beim Anfahren auf meine Fahrbahnseite\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"4\",\n"
				+ "    \"class\": \"13\",\n"
				+ "    \"topic\": \"2\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Der entgegenkommende wei\\u00dfe Pkw k\\u00f6nnte auf Ihre Fahrbahnseite ausweichen. Der Bus k\\u00f6nnte beim Anfahren auf Ihre Fahrbahnseite schwenken. Sie m\\u00fcssen bremsen, ganz rechts fahren und gegebenenfalls anhalten. \",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"11\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"1.2.20-105_anfang.jpg\",\n"
				+ "    \"video_end\": \"1.2.20-105_ende.jpg\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"1\"\n"
				+ "  },\n"
				+ "  \"25193\": {\n"
				+ "    \"tstamp\": \"1410346645\",\n"
				+ "    \"crdate\": \"1409220501\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"2.1.11-125\",\n"
				+ "    \"question\": \"Sie wollen \\u00fcberholen. Was steht dem entgegen?\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"Der Fahrbahnzustand\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"Der Gegenverkehr\",\n"
				+ "    \"answer2_correct\": \"1\",\n"
				+ "    \"answer3\": \"Der Stra\\u00dfenverlauf\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"4\",\n"
				+ "    \"class\": \"3\",\n"
				+ "    \"topic\": \"1\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Es kommt ein Fahrzeug entgegen, das gerade durch den Lkw verdeckt wird. Au\\u00dferdem k\\u00f6nnen Sie wegen des Stra\\u00dfenverlaufs keine ausreichend lange Strecke \\u00fcberblicken. Deshalb d\\u00fcrfen Sie auch nicht \\u00fcberholen, wenn das entgegenkommende Fahrzeug vorbeigefahren ist.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"0\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"2.1.11-125_anfang.jpg\",\n"
				+ "    \"video_end\": \"2.1.11-125_ende.jpg\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"1\"\n"
				+ "  },"
				+

				"\"25194\": {\n"
				+ "    \"tstamp\": \"1410347331\",\n"
				+ "    \"crdate\": \"1409220786\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"1.2.37-011-M\",\n"
				+ "    \"question\": \"Wo m\\u00fcssen Sie warten?\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"In H\\u00f6he der Ampel\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"An der Sichtlinie\",\n"
				+ "    \"answer2_correct\": \"0\",\n"
				+ "    \"answer3\": \"An der Haltlinie\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"fileadmin\\/user_upload\\/bilder_l\\/1.2.37-011-M.jpg\",\n"
				+ "    \"failure_points\": \"4\",\n"
				+ "    \"class\": \"13\",\n"
				+ "    \"topic\": \"2\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Die Ampel ist in Betrieb. Deshalb m\\u00fcssen Sie andere Verkehrszeichen, die die Vorfahrt regeln, nicht beachten. Sie m\\u00fcssen an der Haltlinie anhalten und warten bis die Ampel auf \\u201eGr\\u00fcn\\u201d schaltet.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"1\",\n"
				+ "    \"sheet\": \"11\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"\",\n"
				+ "    \"video_end\": \"\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"0\"\n"
				+ "  },"
				+

				"\"25195\": {\n"
				+ "    \"tstamp\": \"1410347365\",\n"
				+ "    \"crdate\": \"1409222414\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"1.3.01-053\",\n"
				+ "    \"question\": \"Sie m\\u00f6chten nach rechts in eine Vorfahrtstra\\u00dfe einbiegen. Worauf m\\u00fcssen Sie achten?\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"Nur auf die von links kommenden Fahrzeuge\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"Auf Radfahrer und Fu\\u00dfg\\u00e4nger, die rechts neben oder noch hinter Ihnen sind\",\n"
				+ "    \"answer2_correct\": \"1\",\n"
				+ "    \"answer3\": \"Auf von links und von rechts kommende Fahrzeuge\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"5\",\n"
				+ "    \"class\": \"13\",\n"
				+ "    \"topic\": \"3\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Beim rechts Abbiegen m\\u00fcssen Sie auf Radfahrer und Fu\\u00dfg\\u00e4nger achten, die rechts neben oder noch hinter Ihnen sind. Au\\u00dferdem m\\u00fcssen Sie beim Abbiegen immer auf von links oder von rechts kommende Fahrzeuge achten. Beim rechts Abbiegen kann ein von rechts kommendes Fahrzeug auf Ihrem Fahrstreifen fahren, weil es \\u00fcberholt oder weil es wegen einem Hindernis auf Ihren Fahrstreifen ausweichen muss.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"1\",\n"
				+ "    \"sheet\": \"3\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"\",\n"
				+ "    \"video_end\": \"\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"0\"\n"
				+ "  },\n"
				+ "  \"25196\": {\n"
				+ "    \"tstamp\": \"1409226875\",\n"
				+ "    \"crdate\": \"1409222539\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"2.2.15-112\",\n"
				+ "    \"question\": \"Ihr Pkw hat einen Defekt und ist nicht mehr fahrbereit. Was ist beim Abschleppen zu beachten?\",\n"
				+ "    \"add_text\": \"W\\u00e4hrend des Abschleppens\",\n"
				+ "    \"answer1\": \"- darf die Autobahn nur als Abk\\u00fcrzung zur n\\u00e4chsten Werkstatt benutzt werden\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"- ist an beiden Fahrzeugen Warnblinklicht einzuschalten\",\n"
				+ "    \"answer2_correct\": \"1\",\n"
				+ "    \"answer3\": \"- ist das Abschleppseil m\\u00f6glichst straff zu halten\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"3\",\n"
				+ "    \"class\": \"3\",\n"
				+ "    \"topic\": \"2\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"W\\u00e4hrend des Abschleppens muss an beiden Fahrzeugen Warnblinklicht  eingeschaltet werden. Das Abschleppseil muss w\\u00e4hrend des Abschleppens  straff gehalten werden, da es abrei\\u00dfen kann, wenn es pl\\u00f6tzlich gespannt  wird.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"0\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"\",\n"
				+ "    \"video_end\": \"\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"0\"\n"
				+ "  },\n"
				+ "  \"25197\": {\n"
				+ "    \"tstamp\": \"1409228361\",\n"
				+ "    \"crdate\": \"1409223063\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"2.6.02-030\",\n"
				+ "    \"question\": \"Durch eine technische \\u00c4nderung an Ihrem Fahrzeug ist die Betriebserlaubnis erloschen. Mit welchen Folgen m\\u00fcssen Sie rechnen, wenn Sie das Fahrzeug dennoch auf \\u00f6ffentlichen Stra\\u00dfen benutzen?\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"Mit einem Eintrag im Fahreignungsregister\",\n"
				+ "    \"answer1_correct\": \"1\",\n"
				+ "    \"answer2\": \"Mit einem Bu\\u00dfgeld\",\n"
				+ "    \"answer2_correct\": \"1\",\n"
				+ "    \"answer3\": \"Mit dem Verlust meines Versicherungsschutzes\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"3\",\n"
				+ "    \"class\": \"14,3,22,23,2,1\",\n"
				+ "    \"topic\": \"8\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Alle drei Antworten sind richtig.\\r\\n Ein Erl\\u00f6schen der Betriebserlaubnis des Fahrzeugs hat automatisch den Verlust Ihres Versicherungsschutzes zur Folge. Das bedeutet bei einer Kontrolle durch die Polizei: Sie zahlen ein Bu\\u00dfgeld und bekommen einen Eintrag im Fahreignungsregister. \",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"1\",\n"
				+ "    \"sheet\": \"0\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"\",\n"
				+ "    \"video_end\": \"\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"0\"\n"
				+ "  },\n"
				+ "  \"25198\": {\n"
				+ "    \"tstamp\": \"1409226779\",\n"
				+ "    \"crdate\": \"1409223615\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"2.8.01-009\",\n"
				+ "    \"question\": \"Sie befinden sich in der Probezeit und sind bisher nicht auff\\u00e4llig geworden. Welche Folgen k\\u00f6nnen eintreten, wenn Sie an dem Verkehrszeichen \\u201eHalt. Vorfahrt gew\\u00e4hren.\\u201d nicht anhalten und dadurch andere Verkehrsteilnehmer gef\\u00e4hrden?\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"Anordnung zum erneuten Ablegen einer theoretischen Fahrerlaubnispr\\u00fcfung\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"Eintrag in das Fahreignungsregister\",\n"
				+ "    \"answer2_correct\": \"1\",\n"
				+ "    \"answer3\": \"Anordnung zur Teilnahme an einem Aufbauseminar f\\u00fcr Fahranf\\u00e4nger\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"2\",\n"
				+ "    \"class\": \"3,23,2,1\",\n"
				+ "    \"topic\": \"7\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Wenn Sie in der Probezeit bisher nicht auff\\u00e4llig geworden sind und dabei  erwischt werden, wie Sie an dem Verkehrszeichen \\u201eHalt. Vorfahrt  gew\\u00e4hren.\\u201d nicht anhalten und dadurch andere Verkehrsteilnehmer  gef\\u00e4hrden, wird die Teilnahme an einem Aufbauseminar f\\u00fcr Fahranf\\u00e4nger  angeordnet. Au\\u00dferdem m\\u00fcssen Sie ein Bu\\u00dfgeld zahlen und bekommen einen  Eintrag im Fahreignungsregister.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"0\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"\",\n"
				+ "    \"video_end\": \"\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"0\"\n"
				+ "  },\n"
				+ "  \"25199\": {\n"
				+ "    \"tstamp\": \"1409226724\",\n"
				+ "    \"crdate\": \"1409223861\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"2.8.01-010\",\n"
				+ "    \"question\": \"Was soll mit der Teilnahme an einem Aufbauseminar innerhalb der Probezeit erreicht werden?\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"Ein Abbau der Punkte im Fahreignungsregister\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"Eine r\\u00fccksichtsvollere und risikobewusstere Einstellung zum Stra\\u00dfenverkehr\",\n"
				+ "    \"answer2_correct\": \"1\",\n"
				+ "    \"answer3\": \"Eine Verbesserung der Gefahrenerkennung\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"2\",\n"
				+ "    \"class\": \"3,23,2,1\",\n"
				+ "    \"topic\": \"7\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Durch das Aufbauseminar soll eine bessere Gefahrenerkennung geschult und  eine r\\u00fccksichtsvollere und risikobewusstere Einstellung zum  Stra\\u00dfenverkehr vermittelt werden.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"0\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"\",\n"
				+ "    \"video_end\": \"\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"0\"\n"
				+ "  },\n"
				+ "  \"25200\": {\n"
				+ "    \"tstamp\": \"1409226682\",\n"
				+ "    \"crdate\": \"1409224283\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"2.8.01-011\",\n"
				+ "    \"question\": \"Aufgrund mehrerer Verst\\u00f6\\u00dfe innerhalb der Probezeit hat die Beh\\u00f6rde die Teilnahme an einem Aufbauseminar angeordnet. Der Fahranf\\u00e4nger kommt dieser Anordnung nicht nach. Womit muss er jetzt rechnen?\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"Mit zus\\u00e4tzlichen Punkten im Fahreignungsregister\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"Mit einem Bu\\u00dfgeldbescheid\",\n"
				+ "    \"answer2_correct\": \"0\",\n"
				+ "    \"answer3\": \"Mit dem Entzug der Fahrerlaubnis\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"2\",\n"
				+ "    \"class\": \"23,3,2,1\",\n"
				+ "    \"topic\": \"7\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Wer der beh\\u00f6rdlichen Anordnung nicht nachkommt, ein Aufbauseminar  innerhalb der Probezeit zu besuchen, dem wird die Fahrerlaubnis  entzogen.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"0\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"\",\n"
				+ "    \"video_end\": \"\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"0\"\n"
				+ "  },\n"
				+ "  \"25201\": {\n"
				+ "    \"tstamp\": \"1409228294\",\n"
				+ "    \"crdate\": \"1409224475\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"2.2.02-303\",\n"
				+ "    \"question\": \"Welche Gefahren k\\u00f6nnen entstehen, wenn Sie rechts neben einem Lkw fahren?\",\n"
				+ "    \"add_text\": \"Ich k\\u00f6nnte\",\n"
				+ "    \"answer1\": \"- mich an den hei\\u00dfen Abgasen des Lkws verbrennen\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"- \\u00fcbersehen werden\",\n"
				+ "    \"answer2_correct\": \"1\",\n"
				+ "    \"answer3\": \"- andere Verkehrsteilnehmer \\u00fcbersehen\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"4\",\n"
				+ "    \"class\": \"14\",\n"
				+ "    \"topic\": \"2\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Wenn Sie rechts neben einen Lkw fahren k\\u00f6nnen Sie vom Lkw-Fahrer und von anderen Verkehrsteilnehmern \\u00fcbersehen werden. Au\\u00dferdem k\\u00f6nnen Sie andere Verkehrsteilnehmer \\u00fcbersehen, weil der Lkw Ihre Sicht einschr\\u00e4nkt. \",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"1\",\n"
				+ "    \"sheet\": \"0\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"\",\n"
				+ "    \"video_end\": \"\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"0\"\n"
				+ "  },\n"
				+ "  \"25202\": {\n"
				+ "    \"tstamp\": \"1409226501\",\n"
				+ "    \"crdate\": \"1409225320\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"2.2.02-302\",\n"
				+ "    \"question\": \"Sie fahren mit Ihrer landwirtschaftlichen Zugmaschine mit 30 km\\/h auf einer Landstra\\u00dfe mit befestigtem rechten Seitenstreifen. Was ist richtig?\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"Ich darf den Seitenstreifen nur zum Halten benutzen\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"Ich darf den Seitenstreifen nur kurz befahren, um Fahrzeugen das \\u00dcberholen zu erleichtern\",\n"
				+ "    \"answer2_correct\": \"0\",\n"
				+ "    \"answer3\": \"Ich muss m\\u00f6glichst auf dem Seitenstreifen fahren\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"3\",\n"
				+ "    \"class\": \"7,6,10\",\n"
				+ "    \"topic\": \"2\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Auf Landstra\\u00dfen m\\u00fcssen alle langsam fahrenden Fahrzeuge (z.B. landwirtschaftliche Zug- und Arbeitsmaschinen, Fuhrwerke, Mofas, Krankenfahrst\\u00fchle) auf dem Seitenstreifen rechts von der durchgehenden Linie zur Fahrbahnbegrenzung fahren, wenn dort ausreichend Platz vorhanden ist.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"0\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"\",\n"
				+ "    \"video_end\": \"\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"0\"\n"
				+ "  },\n"
				+ "  \"25203\": {\n"
				+ "    \"tstamp\": \"1409226426\",\n"
				+ "    \"crdate\": \"1409225538\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"2.6.04-315\",\n"
				+ "    \"question\": \"Was gilt f\\u00fcr den Fahrzeugf\\u00fchrer eines Lkws mit einer zul\\u00e4ssigen Gesamtmasse von 16 t im gewerblichen G\\u00fcterverkehr als Fahrtunterbrechung?\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"Mithilfe beim Be- oder Entladen\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"Ein Radwechsel, den er selbst ausf\\u00fchrt\",\n"
				+ "    \"answer2_correct\": \"0\",\n"
				+ "    \"answer3\": \"Pausen und Ruhezeiten\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"4\",\n"
				+ "    \"class\": \"8\",\n"
				+ "    \"topic\": \"8\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Als Fahrtunterbrechung gelten nur Pausen und Ruhezeiten, die ausschlie\\u00dflich der Erholung dienen und in denen der Fahrer keine anderen Arbeiten ausf\\u00fchrt.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"0\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"\",\n"
				+ "    \"video_end\": \"\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"0\"\n"
				+ "  },"
				+

				"\"25204\": {\n"
				+ "    \"tstamp\": \"1409226375\",\n"
				+ "    \"crdate\": \"1409225559\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"2.6.04-316\",\n"
				+ "    \"question\": \"Was gilt f\\u00fcr den Fahrzeugf\\u00fchrer eines Lkws mit einer zul\\u00e4ssigen Gesamtmasse von 24 t im gewerblichen G\\u00fcterverkehr als Fahrtunterbrechung?\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"Mithilfe beim Be- oder Entladen\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"Ein Radwechsel, den er selbst ausf\\u00fchrt\",\n"
				+ "    \"answer2_correct\": \"0\",\n"
				+ "    \"answer3\": \"Pausen und Ruhezeiten\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"4\",\n"
				+ "    \"class\": \"10\",\n"
				+ "    \"topic\": \"8\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Als Fahrtunterbrechung gelten nur Pausen und Ruhezeiten, die ausschlie\\u00dflich der Erholung dienen und in denen der Fahrer keine anderen Arbeiten ausf\\u00fchrt.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"0\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"\",\n"
				+ "    \"video_end\": \"\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"0\"\n"
				+ "  },\n"
				+ "  \"25205\": {\n"
				+ "    \"tstamp\": \"1409226279\",\n"
				+ "    \"crdate\": \"1409225821\",\n"
				+ "    \"l10n_parent\": \"0\",\n"
				+ "    \"deleted\": \"0\",\n"
				+ "    \"hidden\": \"0\",\n"
				+ "    \"questions_nr\": \"2.6.04-224\",\n"
				+ "    \"question\": \"Was gilt f\\u00fcr den Fahrzeugf\\u00fchrer eines Lkws mit einer zul\\u00e4ssigen Gesamtmasse von 6 t im gewerblichen G\\u00fcterverkehr als Fahrtunterbrechung?Pausen und Ruhezeiten\",\n"
				+ "    \"add_text\": \"\",\n"
				+ "    \"answer1\": \"Mithilfe beim Be- oder Entladen\",\n"
				+ "    \"answer1_correct\": \"0\",\n"
				+ "    \"answer2\": \"Ein Radwechsel, den er selbst ausf\\u00fchrt\",\n"
				+ "    \"answer2_correct\": \"0\",\n"
				+ "    \"answer3\": \"Pausen und Ruhezeiten\",\n"
				+ "    \"answer3_correct\": \"1\",\n"
				+ "    \"picture\": \"\",\n"
				+ "    \"failure_points\": \"4\",\n"
				+ "    \"class\": \"9\",\n"
				+ "    \"topic\": \"8\",\n"
				+ "    \"digit\": \"\",\n"
				+ "    \"digit_unit\": \"\",\n"
				+ "    \"digit2\": \"\",\n"
				+ "    \"digit_unit2\": \"\",\n"
				+ "    \"adt\": \"0\",\n"
				+ "    \"adt_nr\": \"0\",\n"
				+ "    \"explication\": \"Als Fahrtunterbrechung gelten nur Pausen und Ruhezeiten, die ausschlie\\u00dflich der Erholung dienen und in denen der Fahrer keine anderen Arbeiten ausf\\u00fchrt.\",\n"
				+ "    \"picture_explication\": \"\",\n"
				+ "    \"only_mofa\": \"0\",\n"
				+ "    \"sheet\": \"0\",\n"
				+ "    \"most_false\": \"0\",\n"
				+ "    \"number_q\": \"0\",\n"
				+ "    \"video_start\": \"\",\n"
				+ "    \"video_end\": \"\",\n"
				+ "    \"video\": null,\n"
				+ "    \"video_check\": \"0\"\n"
				+ "  }\n"
				+ "}";
	}

}
