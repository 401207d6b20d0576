/*
 * Downloads a list of media files into the app's internal file storage while a custom progress
 * dialog counts them. The list comes from QuestionDataSource until a run has recorded success;
 * after that, the pending list held by SingletonData is used. doInBackground fetches each name in
 * order through downloadMedia. Any non-OK response or I/O failure sets downloaderror without
 * stopping the loop. onPostExecute closes the dialog, reloads the activity and stores the success
 * flag only when no file failed.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class TaskDownloadVideo extends AsyncTask<String, Integer, Boolean> {
	public static final String PREFS_NAME = "UserDataPrefsFile";
	private final Activity activity;
	/**
	 * Resolved once when the class loads, from the EXTERNAL_STORAGE environment variable, with a
	 * fixed fallback path when the variable is unset.
	 */
	private static final File EXTERNAL_STORAGE_DIRECTORY = getDirectory(
		    "EXTERNAL_STORAGE", "/sdcard");
	private SharedPreferences prefs;
	private List<String> videos;
	/**
	 * Denominator for the progress text and bar. It is set before the first publishProgress call.
	 */
	int downloadFilesCount;
	File directory;
	ProgressBar progressBar;
	TextView tvLoading,tvPer;
	private Dialog dialog;
	private Boolean downloaderror;
	private String filepath ="MyFileStorage";
	boolean mediadownload;
	public TaskDownloadVideo(Activity activity) {

		this.activity = activity;
		mediadownload  = false;
		ContextWrapper contextWrapper = new ContextWrapper(activity);
		// The app's internal files directory, created if it is missing. openFileOutput below
		// writes into this same directory.
		directory = contextWrapper.getFilesDir();
		 
		if (directory != null) {
		    if (!directory.exists()) {
		        directory.mkdirs();
		    }
		}
		directory.setReadable(true);
        directory.setWritable(true);
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = new Dialog(activity);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setCancelable(false);
	    dialog.setContentView(R.layout.progressdialog);
	    progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar1);
	    tvLoading = (TextView) dialog.findViewById(R.id.tv1);
	    tvPer = (TextView) dialog.findViewById(R.id.tvper);
		dialog.show();

	}

	@Override
	protected Boolean doInBackground(String... strings) {
		downloaderror = false;
		prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		// Medienliste aus der DB holen oder die noch nicht geladenen Medien aus SingletonData nehmen
	 if(!prefs.getBoolean("Pref_DownloadVideoSucess", false)) { 		
		 	QuestionDataSource qds;
		 	try {
				qds = new QuestionDataSource(this.activity);
				qds.open();
			 	videos =  qds.getDownloadMedia();
				qds.close();
			} catch (IOException e) {
				e.printStackTrace();
				downloaderror = true;
				// A database failure returns before any download. downloaderror stays true, so the
				// success flag is not written.
				return null;
			}
			
		 	
			 }

	 else{videos = SingletonData.getInstance(activity).createData.unloadMedia;}

		// An empty list downloads nothing and still counts as success in onPostExecute.
		downloadFilesCount = videos.size();
			
		for (int i = 0; i < videos.size(); i++) {
			String m = videos.get(i);
			// Progress is published before each file, so the index shown is the number of files
			// already finished. With 4 files the label goes from 0/4 to 3/4 and never shows 4/4.
			this.publishProgress(i);		
			downloadMedia(m);
		}		
		
			return null;
		}
		
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			tvLoading.setText("Lade Medien herunter ("+ values[0] +" / "+ downloadFilesCount + ")" );
			// Integer division: with 1 of 3 files done, 100/3 gives 33 %.
			tvPer.setText((values[0]*100) / downloadFilesCount + " %");
			progressBar.setProgress(((values[0]*100) / downloadFilesCount));
		}

	private void downloadMedia(String m) {
		String urlString = "http://media.lessons.example/question/videos/AppVideos/"+m+".mp4";
		
		 DefaultHttpClient client = new DefaultHttpClient();
		 HttpGet httpGet = new HttpGet(urlString);
		 try {
		 HttpResponse response = client.execute(httpGet);
		 
		 
		  HttpEntity entity = response.getEntity();
		  StatusLine statusLine = response.getStatusLine();
		  int statusCode = statusLine.getStatusCode();

		  // Only status 200 with a body counts as success. Any other status sets downloaderror and
		  // writes no file.
		  if (statusCode == HttpStatus.SC_OK && entity != null) {			  

			  // Below KitKat the file is opened MODE_WORLD_READABLE, so other apps can read it.
			  // From KitKat on it is opened private.
			  if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			  {
				  String FILENAME = m + ".mp4";
	   		      InputStream input = entity.getContent();
	   		      
				  // Named after the media entry plus ".mp4". Without append mode, openFileOutput
				  // replaces an existing file of that name.
				  FileOutputStream fos = this.activity.openFileOutput(FILENAME, activity.MODE_WORLD_READABLE);

				  byte[] data = new byte[1024];
				  long total = 0;
				  int count;
				  // Copies the body in 1024-byte chunks until read returns -1 at the end of the
				  // stream.
				  while ((count = input.read(data)) != -1) {
				      total += count;
				      fos.write(data, 0, count);
				      
				  }

				  fos.flush();
				  input.close();
				  fos.close();
			  }
			  else{
				  String FILENAME = m + ".mp4";
	   		      InputStream input = entity.getContent();
				  FileOutputStream fos = this.activity.openFileOutput(FILENAME, this.activity.MODE_PRIVATE);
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
		   
		  } else downloaderror = true;
		 	}
		 	catch(IOException e){
		 		Log.w("ExternalStorage", "Error writing " + e);
		 		// Marks the run as failed and the loop continues with the next file.
		 		downloaderror = true;
		 		e.printStackTrace();
		 	}
	
	}
	
	public boolean isExternalStorageWritable() {
	    String state = Environment.getExternalStorageState();
	    // Only the fully mounted state counts as writable.
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	    	Log.i("ISWRÌTABLE","ISWRÌTABLE");
	        return true;
	    }
	    Log.i("IS NOT  WRÌTABLE","IS NOT WRÌTABLE");
	    return false;
	}

	/* Checks if external storage is available to at least read */
	public boolean isExternalStorageReadable() {
	    String state = Environment.getExternalStorageState();
	    // A read-only mount also counts as readable.
	    if (Environment.MEDIA_MOUNTED.equals(state) ||
	        Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	    	Log.i("ISReadable","ISReadable");
	        return true;
	    }
	    Log.i("IS NOT  Readable","IS NOT Readable");
	    return false;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		if(dialog != null) {
			dialog.dismiss();
			}
		 // The activity is reloaded whether or not a download failed: through recreate on
		 // Honeycomb and later, or by restarting its own intent otherwise.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){  
	 	      activity.recreate();  
	 	   } else{  
	 	      activity.startActivity(activity.getIntent());  
	 	      activity.finish();  
	 	      
	 	   }
		 // Once this flag is stored, later runs take the list from SingletonData instead of the
		 // database.
		 if(!downloaderror)
		 {
				SharedPreferences.Editor editor2 = prefs.edit();
				editor2.putBoolean("Pref_DownloadVideoSucess", true);
				editor2.putInt("VideoErrorCount", 1);
				editor2.commit();	
		 }
		 else Log.i("DOWNLOAD ERROR","ERROR");
		super.onPostExecute(result);
	}
	
	
	public static File getExternalStorageDirectory(){
	    return EXTERNAL_STORAGE_DIRECTORY;
	  }

	  static File getDirectory(String variableName, String defaultPath){
	    String path = System.getenv(variableName);
	    // getenv returns null for an unset variable, in which case defaultPath is used.
	    return path == null ? new File(defaultPath) : new File(path);
	  }
}
