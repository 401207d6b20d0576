/*
 * Plays the video for the current question as soon as the screen resumes. It looks for the file
 * first in the app's internal files directory and then in /sdcard. Each existence and readability
 * check appends a letter or digit to errorMessages. A playback error opens a dialog: while the
 * stored VideoErrorCount is 0 it offers a new download, otherwise it offers to send a support mail
 * that carries those codes. Finishing playback sets the count back to 0.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.R;
import de.lorlatra.fahrlehrer24.Task.TaskDownloadVideo;

import java.io.File;

public class VideoActivity extends Activity {
	private VideoView videoView;
	/**
	 * Replaced in onResume by "video_" plus the current question id; fileOnInternalStorage also
	 * reads it to build the path it returns.
	 */
	String videoName = "video_";
	File directory;
	public static final String PREFS_NAME = "UserDataPrefsFile";
	private SharedPreferences prefs;
	private LinearLayout mainly;
	/**
	 * Status codes from the file checks: C3/C4/D for internal storage, A1/A2/B for /sdcard. They
	 * are never cleared here, so each resume appends to the codes already collected.
	 */
	String errorMessages ="";
	
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	  // Only the layout is set here; views, listeners and playback are set up in onResume, so they
	  // are rebuilt every time the screen comes back.
	  super.onCreate(savedInstanceState);
	  //**** set view
	  setContentView(R.layout.activity_video);

	 }
	 
	 @Override
	 public void onResume(){
		 super.onResume();
		 videoView = (VideoView) findViewById(R.id.videoView );
		
		 mainly = (LinearLayout) findViewById(R.id.container);
		 RelativeLayout ly = (RelativeLayout) findViewById(R.id.videoLy);
			
	       // A tap anywhere on the video layout closes the screen.
	       ly.setOnClickListener(new View.OnClickListener() {
	    	   
	    	    @Override
	    	    public void onClick(View v) {
	    	       finish();
	    	        }
	    	});
	     
			

		ContextWrapper contextWrapper = new ContextWrapper(this);
        directory = contextWrapper.getFilesDir();
		
		
		// For question id 42 this gives "video_42", looked up as video_42.mp4 in both locations.
		videoName =  "video_" + SingletonData.getInstance(this).createData.currentQuestion.getQuestionid();
		Log.i("newString",videoName);
		 
		 prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		 		// prüfen ob Video im Filesystem vorhanden und lesbar ist
		 		File fileis = new File(getFilesDir() +"/"+videoName +".mp4");
		 		File filesd = new File("/sdcard/" +videoName +".mp4");
		 		// Worked examples: internal file missing but /sdcard file readable gives "DA1";
		 		// both present but unreadable gives "C4A2C4" and an empty path.
		 		String myFile = fileOnInternalStorage(fileis);

				// /sdcard is only tried when internal storage gave no path. If neither location
				// gives one, myFile stays "" and is still handed to the VideoView.
				if(myFile.length()==0) {		
					if(filesd.exists()){
						errorMessages = errorMessages+"A";
							if(filesd.canRead()){
								errorMessages = errorMessages+"1";
								myFile = "/sdcard/" +videoName +".mp4";
							} else {
								errorMessages = errorMessages+"2";
								myFile = fileOnInternalStorage(fileis);
							}
					} else {
						errorMessages = errorMessages+"B";
					}
				} 
		  		
		        videoView.setVideoURI(Uri.parse(myFile));
		        //Create MediaController
		        MediaController mediaController = new MediaController(this);
		        // The controller is attached but hidden, so no playback controls appear on screen.
		        mediaController.setVisibility(View.GONE);
		        mediaController.setAnchorView(videoView);
		        videoView.setMediaController(mediaController);
		       // Returning true marks the error as handled, which suppresses VideoView's own error
		       // dialog; showAlert offers a new download or a support mail instead.
		       videoView.setOnErrorListener(new MediaPlayer.OnErrorListener(){
		    	   @Override
		    	   public boolean onError(MediaPlayer mp, int what, int extra) {
		    		   Log.i("ERROR WHAT "+what,"ERROR extra "+extra);
		    		   showAlert();
	        			return true;
	        	            }
		       });
		       // A complete playback stores VideoErrorCount 0, so the next error dialog offers a
		       // download again instead of the mail.
		       videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    	   @Override
		    	   public void onCompletion(MediaPlayer mp) {
		    		   SharedPreferences.Editor editor = prefs.edit();
		    		   editor.putInt("VideoErrorCount", 0);
		    		   editor.commit();
		    	   }
		       });
		        videoView.start();
	 }
	 /**
	  * Returns the internal file path, or "" when the file is missing or unreadable, and appends
	  * C/D and 3/4 to errorMessages. The returned path is built from videoName, not from the
	  * argument.
	  */
	 private String fileOnInternalStorage(File file){
		 String returnString ="";
		 if(file.exists()){
			 errorMessages = errorMessages+"C";
				if(file.canRead()){
					errorMessages = errorMessages+"3";
				  returnString = getFilesDir() +"/"+videoName +".mp4";
				} else {
					errorMessages = errorMessages+"4";
				}
			} else {
				errorMessages = errorMessages+"D";
			}
		 		
		 return returnString;
	 }
 
     /**
      * Builds the error dialog from the videoerroralert layout. mainly is passed only as the
      * parent for layout parameters, because attachToRoot is false.
      */
     private void showAlert() {
    	 String fontPath = "fonts/RobotoSlab-Regular.ttf";
    	
    	 Typeface tf = Typeface.createFromAsset(getAssets(),fontPath);
    	 LayoutInflater inflater = getLayoutInflater();
    	 View dialoglayout = inflater.inflate(R.layout.videoerroralert, mainly, false);
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setView(dialoglayout);
         TextView txt = (TextView) dialoglayout.findViewById(R.id.message);
         txt.setTypeface(tf);
         String positivBtn ;
         // The text and the positive button depend on VideoErrorCount: 0 means download, any other
         // value means mail.
         if(prefs.getInt("VideoErrorCount", 0)==0) {
        	 txt.setText(newDownloadinfoTxt());
        	 positivBtn="Jetzt laden";
         } else {
        	 txt.setText(errorEmailinfoTxt());
        	 positivBtn = getResources().getString(R.string.sendEmail);
         }
         builder.setPositiveButton(positivBtn,
                 new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int id) {
                     	// The count is read again at click time, not taken from when the dialog
                     	// was built.
                     	if(prefs.getInt("VideoErrorCount", 0)==0) {
                     		TaskDownloadVideo tdv = new TaskDownloadVideo(VideoActivity.this);
                     		tdv.execute();
                     	} else {
                     		// Stays "" if the package lookup fails, and the mail is still sent
                     		// without a version.
                     		String versionName = "";
                     		try {
								versionName = VideoActivity.this.getPackageManager().getPackageInfo(VideoActivity.this.getPackageName(), 0).versionName;
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
                     		Intent i = new Intent(android.content.Intent.ACTION_SEND);
                     		i.setType("message/rfc822");
        					i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@contact.example"});
        					i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Videofehler");
        					// The body carries the collected errorMessages codes plus the SDK
        					// level, device model and app version.
        					i.putExtra(Intent.EXTRA_TEXT, "FileError: "+errorMessages +
        							"\nAndroid: " +Build.VERSION.SDK_INT + " / " +android.os.Build.VERSION.SDK_INT + "\n" +
        							"Device: " + android.os.Build.MODEL+" / "+android.os.Build.DEVICE+"\n" +
        							"Version: " +versionName );
        					try {
								startActivity(Intent.createChooser(i, "send mail..."));
							} catch (ActivityNotFoundException ex) {
								// With no app able to handle the chooser, a toast shows the error
								// codes instead.
								Toast.makeText(VideoActivity.this, noEmailAccountTxt(errorMessages),
				                         Toast.LENGTH_LONG).show();
							}
                     	}
                     	dialog.cancel();
                     }
                 });
         builder.setNegativeButton(getResources().getString(R.string.abbrechen),
                 new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int id) {
                         dialog.cancel();
                     }
                 });
        // Create the AlertDialog object and show it
         AlertDialog dialog = builder.create();
         dialog.show();
     }
         
     
 
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Only logs the new orientation; nothing in the view is rebuilt here.
    if(newConfig.orientation == 
        Configuration.ORIENTATION_PORTRAIT){
            Log.i("ORIENTATION_PORTRAIT", "va oricheck");
    }else if(newConfig.orientation == 
        Configuration.ORIENTATION_LANDSCAPE){
            Log.i("ORIENTATION_LANDSCAPE", "va oricheck");
    }
  }
  /**
   * Joins three resource strings with newlines for the download offer.
   */
  private String newDownloadinfoTxt(){
	  String info = getResources().getString(R.string.cantplayvideo)+"\n";
	  info=info+ getResources().getString(R.string.downloadagaien)+"\n";
	  info=info+getResources().getString(R.string.downloadinsettings);
	  return info;
  }
  /**
   * Four resource strings, each followed by a newline, so the text ends with a line break.
   */
  private String errorEmailinfoTxt() {
	  String txt = getResources().getString(R.string.cantplayvideo)+"\n";
	  txt=txt+getResources().getString(R.string.pleasesendusaemail)+"\n";
	  txt=txt+getResources().getString(R.string.emailinfotxt)+"\n";
	  txt=txt+getResources().getString(R.string.emailerrorinfo)+"\n";
	  return txt;
  }
  /**
   * The error codes are appended directly after the "theerror" string, with no separator.
   */
  private String noEmailAccountTxt(String errorM){
	  String txt = getResources().getString(R.string.noemailclient)+"\n";
	  txt=txt+getResources().getString(R.string.sendotherway)+"\n";
	  txt=txt+getResources().getString(R.string.theerror)+errorM;
	  return txt;
  }
 }
