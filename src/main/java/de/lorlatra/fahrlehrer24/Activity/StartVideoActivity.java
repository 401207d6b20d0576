/*
 * Shows the start screen of a video question, built from the current question held in
 * SingletonData and from the extras of the launching intent. The user can play the video, which
 * costs one of the question's remaining views, skip to the next question, go to the question
 * without the video, or leave through a dialog that leads to evaluation or back to the main menu.
 * The next-question and show-question choices report back only through flags on the shared data
 * before this activity finishes. onResume reapplies the chosen language and refreshes the
 * remaining-view count, so the count is current after returning from VideoActivity.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.Object.Streamsize;
import de.lorlatra.fahrlehrer24.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class StartVideoActivity extends Activity {
	
	
	private TextView countTV;
	
	private TextView questionNrTV;
	
	private TextView videocountTv;
	
	
	private TextView pointsTV;
	
	private ImageView topicTypeIV;
	
	private Button weiterBtn;
	
	private Button startVideoBtn;
	
	private Button goQuestionBtn;
	
	private Button endeBtn;
	
	private Button descriptionBtn;
	
	private ImageView questionIV;
	
	private String startImagePath;
	
	/**
	 * Kept as a field because showCancelDialog reads isThemenGebiet and isExtraQuestions again
	 * long after onCreate and passes them on to ResultActivity.
	 */
	private Bundle extras;
	
	private TextView t1;
	private TextView t2;
	
	private SharedPreferences prefs;
	
	private Typeface tf;
	
	  public static final String PREFS_NAME = "UserDataPrefsFile";
	  
	  /**
	   * Target height in pixels for the question image, set once in onCreate from the screen
	   * width.
	   */
	  private double height;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_videostart);
			prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			extras = getIntent().getExtras();
		    String fontPath = "fonts/RobotoSlab-Regular.ttf";
		    tf = Typeface.createFromAsset(getAssets(), fontPath);
		    
			countTV = (TextView)findViewById(R.id.tvqCount);
			questionNrTV = (TextView)findViewById(R.id.tvqNR);
			pointsTV = (TextView)findViewById(R.id.tvqPoints);
			topicTypeIV = (ImageView)findViewById(R.id.topictypeiv);
			
			// The count text comes from the caller as a ready-made string, while the question
			// number and points are read from the shared current question.
			countTV.setText(extras.getString("countTVTxt"));
			questionNrTV.setText(SingletonData.getInstance(StartVideoActivity.this).createData.currentQuestion.getOnr());
			pointsTV.setText(String.valueOf(SingletonData.getInstance(StartVideoActivity.this).createData.currentQuestion.getPoints())+" Punkte");
			
			// The topic-type badge is hidden for topic sheets; otherwise "G" and "Z" pick their
			// drawable.
			if(extras.getBoolean("isThemenGebiet")){
				// is themen gebiet keine Anzeige
				topicTypeIV.setVisibility(View.INVISIBLE);
			}else if(!extras.getBoolean("isThemenGebiet")){
				// zusatzstoff oder grundstoff
				if(SingletonData.getInstance(StartVideoActivity.this).createData.currentQuestion.getTopicType().equals("G") && !extras.getBoolean("isThemenGebiet")){
					
					topicTypeIV.setImageResource(R.drawable.grundstoffbutton);
					
				}else if(SingletonData.getInstance(StartVideoActivity.this).createData.currentQuestion.getTopicType().equals("Z") && !extras.getBoolean("isThemenGebiet")){
					
					topicTypeIV.setImageResource(R.drawable.zusatzstoffbtn);
				}
				// Any other topic type leaves the layout's own image in place, and the view is
				// made visible all the same.
				topicTypeIV.setVisibility(View.VISIBLE);
			}
			
			startImagePath  = SingletonData.getInstance(StartVideoActivity.this).createData.startimageFilePath;
			
	
			descriptionBtn = (Button)findViewById(R.id.descriptionBtn);
			// The description button is switched off on this screen and dimmed to 45% so it looks
			// inactive.
			descriptionBtn.setClickable(false);
			setAlpha(descriptionBtn, (float) 0.45);
			
			endeBtn = (Button)findViewById(R.id.endeBtn);
			endeBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					showCancelDialog();
				
				}
			});
			
			weiterBtn = (Button)findViewById(R.id.nextBtn);
			weiterBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					
				    // "Pref_WithoutHelp" defaults to true when never saved, so the confirmation
				    // dialog appears unless the user turned it off.
				    if(prefs.getBoolean("Pref_WithoutHelp", true)){
					    LayoutInflater inflater = getLayoutInflater();
				        View dialoglayout = inflater.inflate(R.layout.videoalert, null);
				        
						AlertDialog.Builder builder = new AlertDialog.Builder(StartVideoActivity.this);
						builder.setView(dialoglayout);
						
						TextView txt = (TextView)dialoglayout.findViewById(R.id.message);
						txt.setTypeface(tf);
						
						builder.setPositiveButton(getResources().getString(R.string.ja), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// goNextQuestion tells whoever reads the shared data after
									// this activity finishes to move on; setDontshowVideo marks
									// the video as passed over for this question.
									SingletonData.getInstance(StartVideoActivity.this).createData.goNextQuestion = true;
									SingletonData.getInstance(StartVideoActivity.this).createData.currentQuestion.setDontshowVideo(true);
									dialog.cancel();
									finish();
								}
							});
						builder.setNegativeButton(getResources().getString(R.string.nein), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
						
						AlertDialog alert = builder.create();
						alert.show();
				    }else{
				    	// Without the dialog only goNextQuestion is set; the dontshowVideo flag
				    	// stays untouched in this path.
				    	SingletonData.getInstance(StartVideoActivity.this).createData.goNextQuestion = true;
						finish();
				    }
				
				}
			});
			
			
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int width = displaymetrics.widthPixels;
			
			 // A 4:3 area, for example a 1080 px wide screen gives 810 px; min and max height are
			 // both set so the view keeps that height whatever image it shows.
			 height = width*0.75;
			 
			questionIV = (ImageView)findViewById(R.id.questionimageView);
			questionIV.setMaxHeight((int)height);
			questionIV.setMinimumHeight((int)height);
			
			startVideoBtn = (Button)findViewById(R.id.startVideoBtn);
			goQuestionBtn = (Button)findViewById(R.id.showQuestionBtn);
			
			goQuestionBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				    if(prefs.getBoolean("Pref_WithoutHelp", true)){
					    LayoutInflater inflater = getLayoutInflater();
				        View dialoglayout = inflater.inflate(R.layout.videoalert, null);
				        
						AlertDialog.Builder builder = new AlertDialog.Builder(StartVideoActivity.this);
						builder.setView(dialoglayout);
						
						TextView txt = (TextView)dialoglayout.findViewById(R.id.message);
						txt.setTypeface(tf);
						
						builder.setPositiveButton(getResources().getString(R.string.ja), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Unlike the next button, goNextQuestion is left as it is
									// here, so after finishing the current question is shown
									// rather than the next.
									SingletonData.getInstance(StartVideoActivity.this).createData.currentQuestion.setDontshowVideo(true);
									dialog.cancel();
									finish();
								}
							});
						builder.setNegativeButton(getResources().getString(R.string.nein), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
						
						AlertDialog alert = builder.create();
						alert.show();
				    }else{
				    	
						finish();
				    	
				    }
				
				}
			});
			
			t1 = (TextView)findViewById(R.id.textView);
			t2 = (TextView)findViewById(R.id.textView2);
			videocountTv = (TextView)findViewById(R.id.textViewcount);
			
			
			weiterBtn.setTypeface(tf);
			endeBtn.setTypeface(tf);
			descriptionBtn.setTypeface(tf);
			startVideoBtn.setTypeface(tf);
			goQuestionBtn.setTypeface(tf);
			t1.setTypeface(tf);
			t2.setTypeface(tf);
			videocountTv.setTypeface(tf);
			
			// Loads the bundled start image into questionIV, which must already be looked up
			// above.
			setImageFromDrawable();
			
			
			startVideoBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// The remaining view count drops before VideoActivity starts; onResume shows
					// the new value on return and disables this button once it reaches 0.
					SingletonData.getInstance(StartVideoActivity.this).createData.currentQuestion.setVideoCount(SingletonData.getInstance(StartVideoActivity.this).createData.currentQuestion.getVideoCount() -1 );
					Intent i = new Intent(StartVideoActivity.this,VideoActivity.class);
					startActivity(i);
				
				}
			});
		}

		/**
		 * A fill-after AlphaAnimation from alpha to alpha holds the button at that opacity; it
		 * changes only the look, so callers also turn off clicking.
		 */
		public void setAlpha(Button btn, float alpha){
			AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
			alphaUp.setFillAfter(true);
			btn.startAnimation(alphaUp);
		}

	private void showCancelDialog(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(StartVideoActivity.this);
		builder.setTitle("");
		builder.setMessage(getResources().getString(R.string.evaluateormain));
		builder.setPositiveButton(getResources().getString(R.string.auswerten), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Registering this activity in the shared list lets a later main-menu choice
					// finish it along with the others.
					SingletonData.getInstance(StartVideoActivity.this).createData.activitys.add(StartVideoActivity.this);
					Intent i = new Intent(StartVideoActivity.this,ResultActivity.class);	
					i.putExtra("isThemenGebiet", extras.getBoolean("isThemenGebiet"));
					i.putExtra("isExtraQuestions", extras.getBoolean("isExtraQuestions"));
					i.putExtra("isOLD", false);
					startActivity(i);
					dialog.cancel();
				}
			});
		builder.setNeutralButton(getResources().getString(R.string.mainmenue), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				
				// Finishes every registered activity, skipping null entries, then empties the list
				// so no finished activity stays referenced there.
				for(int i = 0; i < SingletonData.getInstance(StartVideoActivity.this).createData.activitys.size();i++){
					
					Activity activitytofinish = SingletonData.getInstance(StartVideoActivity.this).createData.activitys.get(i);
					if(activitytofinish != null)
						activitytofinish.finish();
				}
				SingletonData.getInstance(StartVideoActivity.this).createData.activitys.clear();	
				dialog.cancel();
				finish();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.abbrechen), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}
	
	
    private void setImageFromDrawable(){
    	// Builds the drawable name from the question number: dots, dashes and spaces are dropped
    	// and B and M lowercased, so "1.2.03-101 B" becomes "image120310 1b_anfang" without the
    	// space, that is "image1203101b_anfang".
    	String imagename = SingletonData.getInstance(StartVideoActivity.this).createData.currentQuestion.getOnr().replace("."	, "").replace("-","").replace(" ", "").replace("B", "b").replace("M", "m");
    	imagename = imagename+"_anfang";
		 // Für den Aufruf des R.java
		int res = getResources().getIdentifier("image"+imagename, "drawable", getPackageName());
		questionIV.setImageResource(res);
    }
	
	private String deleteEmpty(String onr) {
		return onr.replace(" ", "");
	}

	private void setImage() {
		InputStream is = null;
		try {
			is =  new BufferedInputStream(new FileInputStream(startImagePath));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		
		InputStream toBitmap = null;
		try
		{
			Streamsize sz;
				
				// The byte range inside the file at startImagePath comes from vstartimages, looked up by
				// question id. With no entry the image view is left as it is.
				sz  = SingletonData.getInstance(StartVideoActivity.this).createData.vstartimages.get(SingletonData.getInstance(StartVideoActivity.this).createData.currentQuestion.getQuestionid());
				
				if(sz != null){
					
					toBitmap = getPartInputStream(is, sz.from_byte, sz.till_byte);
					
				    questionIV.setImageDrawable(Drawable.createFromStream(toBitmap, ""));
				}
			
		}catch(IOException ie){
			ie.printStackTrace();
		}finally{
			try {
				
				if(is != null)
					is.close();
				if(toBitmap != null)
					toBitmap.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		
		
			}
	    
		}	
	/*
	 * Creates an inputstream that contains only the selected section of the given input stream
	 */
	private static InputStream getPartInputStream(InputStream inputStream, int from, final int till) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();	
		BufferedOutputStream bufferedOS = new BufferedOutputStream(outputStream, 1024);
		byte[] buffer = new byte[1024];
		inputStream.skip(from);
		int rest = till -from;		
		int buffersize = buffer.length;		
		while (inputStream.read(buffer, 0, buffersize) > 0) {	
			bufferedOS.write(buffer, 0, buffersize);					       
			rest = rest - buffersize;
			if(rest < 1024) buffersize = rest;								    
		}
		outputStream.flush();
		bufferedOS.close();
		outputStream.close();
		return new ByteArrayInputStream(outputStream.toByteArray()); 
		
	}
	
	@Override
	public void onResume(){
		
	      // The locale is set before super.onResume so strings loaded below use the language saved
	      // in "Pref_SelectedLanguage", defaulting to "de".
	      Locale myLocale = new Locale(prefs.getString("Pref_SelectedLanguage", "de"));
	        Resources res = getResources();
	        DisplayMetrics dm = res.getDisplayMetrics();
	        Configuration conf = res.getConfiguration();
	        conf.locale = myLocale;
	        res.updateConfiguration(conf, dm);
		
		super.onResume(); 
		
		videocountTv.setText(" "+String.valueOf(SingletonData.getInstance(StartVideoActivity.this).createData.currentQuestion.getVideoCount())+" ");
		
		// With no views left the start button is made unclickable and dimmed; it is not switched
		// back on here if the count rises again.
		if( SingletonData.getInstance(StartVideoActivity.this).createData.currentQuestion.getVideoCount() == 0){
			startVideoBtn.setClickable(false);
			setAlpha(startVideoBtn, (float) 0.45);
		}
		
		// For Greek the separate count label and its trailing text are hidden and the count is put
		// inside one sentence in t1 instead.
		if(prefs.getString("Pref_SelectedLanguage", "de").equals("el")){
			t2.setVisibility(View.INVISIBLE);
			videocountTv.setVisibility(View.INVISIBLE);
			t1.setText(getResources().getString(R.string.siekoennendenfilm)+" "+String.valueOf(SingletonData.getInstance(StartVideoActivity.this).createData.currentQuestion.getVideoCount())+" "+getResources().getString(R.string.malansehen));
		
		}
	}
		
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
		    super.onConfigurationChanged(newConfig);
		    
		    // Orientation changes are only logged; nothing on screen is rebuilt here.
		    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
		    	Log.i("ORIENTATION_PORTRAIT", "sva oricheck");
		    	
		    }
		    else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
		    	Log.i("ORIENTATION_LANDSCAPE", "sva oricheck");
		    	
		    }
		}
		
	}
