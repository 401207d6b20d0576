/*
 * Shows the app's main menu: on creation it binds the header, six menu buttons and a language flag
 * button, applies a bundled font, starts a class update task, runs time-gated question hiding and
 * one-time database migrations, and may then offer a video download. Menu taps go through
 * startIntent, which re-enables the buttons and launches the matching screen; the exam button
 * first generates an exam through QuestionDataSource. Language state lives in the private
 * preferences file: Pref_SelectedLanguage is the language currently shown and Pref_secondLanguage
 * is the extra language chosen by the user. setLocale rewrites the resource configuration, and
 * setActivitydata then reloads every label and the flag button, which onResume also repeats on
 * each return to the screen.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.Data.UpdateDataManager;
import de.lorlatra.fahrlehrer24.DataSource.FAQDataSource;
import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.DataSource.ThemenDataSource;
import de.lorlatra.fahrlehrer24.Object.Utility;
import de.lorlatra.fahrlehrer24.R;
import de.lorlatra.fahrlehrer24.Task.TaskDownloadVideo;
import de.lorlatra.fahrlehrer24.Task.TaskSetLanguage;
import de.lorlatra.fahrlehrer24.Task.TaskUpdateClassSemless;
import de.lorlatra.fahrlehrer24.Task.TaskUpdateQuestions;

import java.io.IOException;
import java.util.Locale;

public class StartActivity extends Activity {
	
	private ImageView langImage,arrowImage;
	private TextView tvheader;
	
	private Button settingsBtn,faqBtn,tGebieteBtn,testboegenBtn,extrasBtn,fortschrittBtn,deBtn, langBtn;
    /**
     * Name of the private preferences file that holds every flag this screen reads and writes:
     * first exam, language keys, migration and question-hiding markers, and video state.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile";
    private SharedPreferences prefs;
    /**
     * Expanded height of the language subview in pixels; handleLanguageSubView switches the
     * subview between 0 and this value.
     */
    private int lsubviewHeight;
    private RelativeLayout langView;
    /**
     * Set only by setLocale; no other method in this class reads it.
     */
    Locale myLocale; 
    
    /**
     * Created in onCreate and again in onResume when null; supplies button alpha, connectivity
     * checks and language ISO codes.
     */
    private Utility utility;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		tvheader = (TextView) findViewById(R.id.tvHeader);
        
        // retreive data homeTV
        if ( SingletonData.getInstance(this).createData.fahrschule.getName() != null ) {
        	// Replaced only when the singleton holds a name; otherwise the header keeps the text
        	// from the layout.
        	tvheader.setText( SingletonData.getInstance(this).createData.fahrschule.getName() );
        }
        
        // Must be assigned before checkOktUpdate, refreshupdate and setActivitydata run further
        // down, since all of them read it.
        prefs = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
        
        if ( utility == null ) {
        	utility = new Utility();
        }
		// font
		String fontPath = "fonts/RobotoSlab-Regular.ttf";
    	Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
	   
    	// Set Language Button of the Activity
    	Drawable sampleDrawable = getResources().getDrawable(R.drawable.de);
    	int factor = sampleDrawable.getIntrinsicHeight();
    	// The subview height scales with the flag image, e.g. a flag 40 pixels high gives 520
    	// pixels.
    	lsubviewHeight = factor * 13;
    	
		langImage = (ImageView) findViewById(R.id.languageIV);
		arrowImage = (ImageView) findViewById(R.id.langarrowIV);
    	langBtn = (Button) findViewById(R.id.langBtn);
    	
    	langView = (RelativeLayout) findViewById(R.id.languageSubview);
    	
    	// Set Language Button of the Language view 
    	deBtn = (Button) findViewById(R.id.deBtn);
		// The German button in the subview is drawn at 45% opacity through Utility.
		utility.setAlphaButton(deBtn,0.45f);
	    	
	    settingsBtn = (Button) findViewById(R.id.settingsBtn);
	    faqBtn = (Button) findViewById(R.id.faqBtn);
	    tGebieteBtn = (Button) findViewById(R.id.themenBtn);
	    testboegenBtn = (Button) findViewById(R.id.testBtn);
	    extrasBtn = (Button) findViewById(R.id.extraBtn);
	    fortschrittBtn = (Button) findViewById(R.id.fortschrittBtn);
	    
	    tvheader.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the header closes this screen.
				finish();
			}
	    });
	   
		// set Font to Buttons
	    tvheader.setTypeface(tf);
	    settingsBtn.setTypeface(tf);
	    faqBtn.setTypeface(tf);
	    tGebieteBtn.setTypeface(tf);
	    testboegenBtn.setTypeface(tf);
	    extrasBtn.setTypeface(tf);
	    fortschrittBtn.setTypeface(tf);
	    
	    // Update Major Classes of user
	    TaskUpdateClassSemless taskUpdateUserClasses 	= new TaskUpdateClassSemless(this); 
	    // Started before the remaining setup; its result is not used by this method.
	    taskUpdateUserClasses.execute();
	    
	    // set the max width of the two extra buttons
	    Drawable drawable = getResources().getDrawable(R.drawable.btn_pfeil);
		// Both lower buttons are capped at the intrinsic width of the arrow drawable.
		int btnWidth = drawable.getIntrinsicWidth();
		extrasBtn.setMaxWidth(btnWidth);
		fortschrittBtn.setMaxWidth(btnWidth);
		
		settingsBtn.setOnClickListener(new View.OnClickListener() { 
			
			public void onClick(View v) {
				Intent i = new Intent(StartActivity.this, SettingsActivity.class);
				startActivity(i);
			}
		});

	    // Runs before refreshupdate; it ends in checkDownloadMedia, which may show the video
	    // dialog.
	    checkOktUpdate();
	    
	    // Database migrations run here only once, guarded by a preference flag inside
	    // refreshupdate.
	    refreshupdate();
	    	    	        	    
	    faqBtn.setOnClickListener(new View.OnClickListener() {
	      	 
	            @Override
	            public void onClick(View view) {
	            
	            	// load the FAQs if none are loaded yet
	            	if ( SingletonData.getInstance(StartActivity.this).createData.faqs.size() == 0) {
        				// FAQs are loaded into the singleton only when it holds none; an
        				// IOException is only logged and the FAQ screen still opens.
        				try {
        					FAQDataSource ds = new FAQDataSource(StartActivity.this);
        					ds.getNewFAQs2();
						} catch (IOException e) {
							e.printStackTrace();
						}
        			}
	            	
					Intent i = new Intent(StartActivity.this, FaqActivity.class);
	                      
	                startActivity(i);
	                
	                
	            }
	        });
	    
	    tGebieteBtn.setOnClickListener(new View.OnClickListener() {
		  
	            @Override
	            public void onClick(View v) {
		        
	            	if ( SingletonData.getInstance(StartActivity.this).createData.topics.size() == 0 ||  SingletonData.getInstance(StartActivity.this).createData.topics == null) {
        				// Topics are reloaded from the database when the singleton holds none; the
        				// data source is opened before the query and closed after it.
        				try { 
        					//refresh db themen				
        					ThemenDataSource tds = new ThemenDataSource(StartActivity.this);
        					tds.open();
        					tds.getAllThemengebieteeassyQuery();
        					tds.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
        			}
	            	// The topics screen opens whether or not the reload succeeded.
	            	startIntent(1);	        			        	
		        }
		    });
	        
	    testboegenBtn.setOnClickListener(new View.OnClickListener() {
		    
	            @Override
	            public void onClick(View v) {
	            	final SharedPreferences prefs = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
	            	// The flag defaults to true, so the explanatory dialog appears until the user
	            	// confirms it once.
	            	boolean isFirstExam = prefs.getBoolean("isFirstExam", true);
	            	if (isFirstExam) {
	            		// start  alert dialog
                		new AlertDialog.Builder(StartActivity.this)
	                    	.setMessage(getResources().getString( R.string.firsttest ))
		                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
		                        @Override
		                        public void onClick(DialogInterface dialog, int which) {
			                    	SharedPreferences.Editor editor = prefs.edit();
			    				    // The flag is committed synchronously before the exam is
			    				    // generated and opened, so later taps go straight to goExam.
			    				    editor.putBoolean("isFirstExam", false); 
		    				        editor.commit();
			                    	goExam();
			                    	if (dialog != null) dialog.dismiss();
		                        };
		                    })
	                    .show();
	                    //end of alert dialog   
	        		} else { 
	        			goExam();
	        		}
		        }
		    });
	        
	    extrasBtn.setOnClickListener(new View.OnClickListener() {
		    
	            @Override
	            public void onClick(View v) {
	                startIntent(3);
		        }
		    });
	        
	    fortschrittBtn.setOnClickListener(new View.OnClickListener() {
		    
	            @Override
	            public void onClick(View v) {
	            	startIntent(4);
		        }
		    });	        
	    setActivitydata();
	}
	
	/**
	 * Shows the flag button only when Pref_ForeignLanguage is true. If a second language other
	 * than de is stored, a tap swaps between it and German through changeLanguageValue; otherwise
	 * a tap toggles the language subview. Each call sets a fresh click listener, so the behaviour
	 * follows the preferences as they stand at that moment.
	 */
	public void setLanguageBtn(){
		if(prefs.getBoolean("Pref_ForeignLanguage",false)){
    		langBtn.setVisibility(View.VISIBLE);
    		if(!prefs.getString("Pref_secondLanguage","de").equals("de")){
    			String imageName = prefs.getString("Pref_SelectedLanguage", "de");
    			// The ISO code doubles as a drawable name, e.g. "de" resolves to R.drawable.de;
    			// getIdentifier returns 0 when no such drawable exists.
    			int res = getResources().getIdentifier(imageName, "drawable", getPackageName());
    			langImage.setImageResource(res);
    			langBtn.setOnClickListener(new View.OnClickListener() {
	     			 @Override
	                 public void onClick(View v) {
	     				changeLanguageValue();
	     			 }
	     		});
	    	}
    		else
    			langBtn.setOnClickListener(new View.OnClickListener(){
    				@Override
    				public void onClick(View v) {
    					handleLanguageSubView();
    				}
    			});
    		
    		langImage.setVisibility(View.VISIBLE);
    		arrowImage.setVisibility(View.VISIBLE);
    	}else{
	    	langBtn.setVisibility(View.INVISIBLE);
	    	langImage.setVisibility(View.INVISIBLE);
	    	arrowImage.setVisibility(View.INVISIBLE);
    	}
	}
	
	/**
	 * Toggles the language subview between collapsed (height 0) and lsubviewHeight; requestLayout
	 * is needed because changing the LayoutParams object in place does not trigger a new layout
	 * pass.
	 */
	private void handleLanguageSubView(){
		if(langView.getLayoutParams().height > 0 ){
	    	langView.getLayoutParams().height = 0;
	    	langView.requestLayout();
	    } else{
			 langView.getLayoutParams().height = lsubviewHeight;				 
	    	 langView.requestLayout();
	     }
    }
	
	/**
	 * Receives taps from the language subview buttons; each tag must be a numeric string or
	 * Integer.valueOf throws. Tag 25 only toggles the subview; any other tag is lowered by one to
	 * get the language id, e.g. tag "3" gives id 2. With Wi-Fi the language loads at once, with
	 * only mobile data the user is asked first, and with no connection an alert is shown.
	 */
	public void onClick(View v){
		Log.i("CLICK Tag",(String) v.getTag() );	
		
		Integer languageid = Integer.valueOf((String) v.getTag());
		if (languageid == 25) {
			handleLanguageSubView();
		} else {
			languageid = languageid -1;
			
			// check internet connection available
			if (utility.isWIFIConnecting(this)) {
	        	// we are connected to a wifi network
	        	setSecondLanguage(languageid);
	    		
	    	}  else if (utility.isOnline(this)) {
			   	noWifiAlert(languageid);			   	
			  
			} else {
	        	//No Wifi Connection !!!	
				noInternetConnectionAlert();
	        }			
		}
	}

	// MARK: - Helper Methods
	
	/**
	 * Alert Dialog without Internet Connection
	 * Wird aufgerufen, wenn beim Downloaden/Update vom Sprachpacket keine Internet Verbindung besteht.
	 */
	private void noInternetConnectionAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);    
		builder.setTitle(getResources().getString(R.string.alertNoInternet));
    
		builder.setPositiveButton( getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {   
			public void onClick(DialogInterface dialog, int id) {
		        // Confirming also toggles the language subview, so the picker closes with the
		        // dialog.
		        handleLanguageSubView();
		        dialog.cancel();
		    }
		});
		builder.create().show();
	}	
	
	/**
	 * Alert Dialog without Wifi Connection but with Internet Connection
	 * Wird aufgerufen, wenn beim Downloaden/Update vom Sprachpacket keine Wifi Verbindung besteht.
	 */
	private void noWifiAlert(final Integer languid) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Du bist gerade nicht mit dem WLAN verbunden.");
		builder.setMessage("M"+((char) 0x00F6 )+"chtest du das Sprach-Packet jetzt trotzdem laden?");
		  
		builder.setPositiveButton( getResources().getString(R.string.jetztladen), new DialogInterface.OnClickListener() {   
		   public void onClick(DialogInterface dialog, int id) {
				 // Loading now goes through setSecondLanguage, which also stores the language,
				 // switches the locale and toggles the subview.
				 setSecondLanguage(languid);
			     dialog.cancel();
		   }
		});
		builder.setNegativeButton( getResources().getString(R.string.downloadlater), new DialogInterface.OnClickListener() {   
			public void onClick(DialogInterface dialog, int id) {
				//Update language
				TaskSetLanguage taskSetLanguage = new TaskSetLanguage(StartActivity.this, languid.toString(),false);
				taskSetLanguage.execute();
				handleLanguageSubView();
				dialog.cancel();
			 }
		});
		builder.create().show();
	}
	
	/**
	 * Stores the ISO code under both language keys, so the new language becomes both the shown and
	 * the second language, then applies the locale, which also refreshes all labels through
	 * setActivitydata. The subview toggle closes the picker when reached from a subview tap, and
	 * TaskSetLanguage then starts with true as its third argument.
	 */
	private void setSecondLanguage(Integer languageid){
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Pref_SelectedLanguage",utility.getLanguageIso(languageid));
		editor.putString("Pref_secondLanguage", utility.getLanguageIso(languageid));
		editor.commit();
		setLocale(utility.getLanguageIso(languageid));
		handleLanguageSubView();
		
		// Update language
		TaskSetLanguage taskSetLanguage = new TaskSetLanguage(StartActivity.this, languageid.toString(),true);
		taskSetLanguage.execute();
	}
	
	/**
	 * Swaps the shown language between German and the stored second language, e.g. with selected
	 * "de" and second "en" a tap selects "en" and shows its flag, and the next tap returns to
	 * "de". Topics are reloaded in both branches so the topic data matches the new selection.
	 */
	private void changeLanguageValue(){
		 
		if(prefs.getString("Pref_SelectedLanguage", "de").equals("de")){
			 String imagename = prefs.getString("Pref_secondLanguage","de");
			 int res= this.getResources().getIdentifier(imagename, "drawable", this.getPackageName());
			 langImage.setImageResource(res);
			 
			 SharedPreferences.Editor editor = prefs.edit();
			 editor.putString("Pref_SelectedLanguage",prefs.getString("Pref_secondLanguage", "de"));
			 editor.commit();
			 
			 try {
					//refresh db themen				
					ThemenDataSource tds = new ThemenDataSource(this);
					tds.open();
					tds.getAllThemengebieteeassyQuery();
					tds.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}else{
			int res= this.getResources().getIdentifier("de", "drawable", this.getPackageName());
			langImage.setImageResource(res);
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("Pref_SelectedLanguage","de");
			editor.commit();
			
			try {
				//refresh db themen				
				ThemenDataSource tds = new ThemenDataSource(this);
				tds.open();
				tds.getAllThemengebieteeassyQuery();
				tds.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Reads back the value just committed, so the locale always matches the flag now shown.
		this.setLocale( prefs.getString("Pref_SelectedLanguage", "de") );
	}
	
	/**
	 * Changes the configuration of this context's Resources, so strings fetched afterwards come in
	 * the new language; setActivitydata then reapplies every label.
	 */
	public void setLocale(String lang) {

        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        
       setActivitydata();
    }
	
	/**
	 * Reloads all button texts from the current resources, so it has to run after every locale
	 * change. On phones, a label longer than 25 characters gets a top padding of -6 pixels and any
	 * shorter one gets 20, e.g. a 30-character extras label gets -6.
	 */
	private void setActivitydata(){
		settingsBtn.setText(getResources().getString( R.string.lernhilfe ));

    	faqBtn.setText(getResources().getString( R.string.help ));
    	 
    	tGebieteBtn.setText(getResources().getString( R.string.themenboegen ));
    	 
    	testboegenBtn.setText( getResources().getString( R.string.testboegen ));
    	
    	extrasBtn.setText(getResources().getString( R.string.extras ));
    	fortschrittBtn.setText(getResources().getString( R.string.fortschritt ));
    	
    	// set Padding
    	if(!isTablet()){
    		if(getResources().getString( R.string.extras ).length() > 25){
        		extrasBtn.setPadding(0, -6, 0, 0);
        	}
        	else{
        		extrasBtn.setPadding(0, 20, 0, 0);			
    		}
        	
        	if(getResources().getString( R.string.fortschritt ).length() > 25){
        		fortschrittBtn.setPadding(0, -6, 0, 0);
        	}
        	else{
        		fortschrittBtn.setPadding(0, 20, 0, 0);			
    		}
    	}
    	
    	// set Flag of Language subview
    	String imagename = prefs.getString("Pref_secondLanguage","de");
		int res= this.getResources().getIdentifier(imagename, "drawable", this.getPackageName());
		// The flag shows Pref_secondLanguage here; setLanguageBtn, called next, replaces it with
		// Pref_SelectedLanguage when a second language other than de is stored.
		langImage.setImageResource(res);
    	
		setLanguageBtn();
	}
	
	/**
	 * Screens in the large or xlarge size bucket count as tablets; only phones get the padding
	 * changes in setActivitydata.
	 */
	public boolean isTablet() {
        boolean xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    } 
	
	
	/*
	 * This method is check the videos downloaded successfully 
	 * or not.
	 */
	public void checkDownloadMedia(){
		// The dialog appears when videos are not marked as downloaded or when the singleton still
		// lists media that were not loaded.
		if(!prefs.getBoolean("Pref_DownloadVideoSucess", false) 
		   || SingletonData.getInstance(this).createData.unloadMedia.size()>0){
			
			SharedPreferences.Editor editor = prefs.edit();
			// Pref_ShowVideoAlert is committed as true before the dialog is shown, whichever
			// choice the user makes.
			editor.putBoolean("Pref_ShowVideoAlert", true);
			editor.commit();
			
			// choice text
			AlertDialog.Builder builder = new AlertDialog.Builder(this);    
			builder.setTitle(getResources().getString(R.string.newvideos));
		    builder.setMessage(getResources().getString(R.string.newvideoinfo));
		    // choice 1
			builder.setPositiveButton( getResources().getString(R.string.jetztladen), new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int id) {
		    		// download the videos   
		    		TaskDownloadVideo tdv = new TaskDownloadVideo(StartActivity.this);
		    		// Choosing to load now starts TaskDownloadVideo with this activity; choosing
		    		// later only closes the dialog.
		    		tdv.execute();
		    		dialog.cancel();
		        }
		        
		    });
		    
			// choice 2
			builder.setNegativeButton( getResources().getString(R.string.downloadlater), new DialogInterface.OnClickListener() {  
		    	public void onClick(DialogInterface dialog, int id) {
		    		dialog.cancel();
		    	}
		    });
			builder.create().show();
		}
	}
	/**
	 * Hides the questions removed by catalogue updates once the
	 * corresponding cut-off timestamp has passed.
	 */
	private void checkOktUpdate() { 
		// Four independent blocks follow, each skipped once its own preference key is true.
		// Otherwise the current time in Unix seconds is compared with a fixed second count, and
		// the matching UpdateDataManager method runs once that moment has passed. The key strings
		// must stay exactly as written, including the last one without the Pref_ prefix, or stored
		// flags would no longer be found.
		if ( !prefs.getBoolean("Pref_HiddenOkt14", false) ) {
		
			// Dividing by 1000 turns milliseconds into seconds to match the constants, e.g.
			// 1,500,000,000,000 ms becomes 1,500,000,000 s.
			long current = System.currentTimeMillis() / 1000;
			long okt14 = 1412115020;
			
			//check timestamp current >= cut-off
			if ( current >=  okt14 ) {
				// hide the removed questions
				try {
					UpdateDataManager udm = new UpdateDataManager(this);	
					udm.setDeletedQuestionsHidden();
				} catch (IOException e) {
					e.printStackTrace();
				}				
			}
		}
		
		if ( !prefs.getBoolean("Pref_HiddenApril15", false) ) {
			
			long current = System.currentTimeMillis() / 1000;
			long apr15 = 1427839200;
			
			//check timestamp current >= cut-off
			if ( current >=  apr15 ) {
				// hide the removed questions
				try {
					UpdateDataManager udm = new UpdateDataManager(this);	
					udm.setAprilDeletedQuestionsHidden();
				} catch (IOException e) {
					e.printStackTrace();
				}				
			}
		}
		
		if ( !prefs.getBoolean("Pref_HiddenOkt15", false) ) {
			
			long current = System.currentTimeMillis() / 1000;
			long okt15 = 1443650402;
			
			//check timestamp current >= cut-off
			if ( current >=  okt15 ) {
				// hide the removed questions
				try {
					UpdateDataManager udm = new UpdateDataManager(this);	
					udm.setOKTDeletedQuestionsHidden();
				} catch (IOException e) {
					e.printStackTrace();
				}				
			}
		}
		
		if ( !prefs.getBoolean("DeleteApril2016", false) ) {
			
			long current = System.currentTimeMillis() / 1000;
			long apr16 = 1459465534;
			
			//check timestamp current >= cut-off
			if ( current >=  apr16 ) {
				// hide the removed questions
				try {
					UpdateDataManager udm = new UpdateDataManager(this);	
					udm.setApr16DeletedQuestionsHidden();
				} catch (IOException e) {
					e.printStackTrace();
				}				
			}
		}
		
		// Runs on every call, whether or not any hiding block ran.
		checkDownloadMedia();
	}
	
	
	/**
	 * Starts the background question update.
	 */
	public void checkupdatedata(){
		TaskUpdateQuestions taskUpdateQuestions = new TaskUpdateQuestions(this);
		taskUpdateQuestions.execute();
	}
	
	// refreshupdate : this is used to fix some question tables
	// and add the language columns
	private void refreshupdate(){
		// Runs the table fixes and new tables once per install. Each step has its own try, so an
		// IOException in one step is logged and the later steps still run; the flag is committed
		// at the end in either case, so a failed step is not retried on the next start.
		if(!prefs.getBoolean("Pref_NewUpdateAgain", false)){
			// One data source object is shared by all steps and opened and closed around each one.
			QuestionDataSource qds = null;
			try {
				UpdateDataManager updateDataManager = new UpdateDataManager(this);
				updateDataManager.addNewColumnsForLanguages();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			
			try {
				qds = new QuestionDataSource(this);
				qds.open();
				qds.fixQuestionTbl();
				qds.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
									
			try {
				// A new data source is built only when an earlier constructor threw and left qds
				// null.
				if(qds == null)
				qds = new QuestionDataSource(this);
				qds.open();
				qds.fixFormelQ();
				qds.close();
			} catch (IOException e) {
				Log.i("Error with fixFormelQ", e.getMessage());
				e.printStackTrace();
			}
			
			try {
				if(qds == null)
				qds = new QuestionDataSource(this);
				qds.open();
				qds.fixQuestionTbl2();
				qds.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				if(qds == null)
				qds = new QuestionDataSource(this);
				qds.open();
				qds.fixQuestionTbl3();
				qds.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				if(qds == null)
				qds = new QuestionDataSource(this);
				qds.open();
				qds.fixQuestionTbl4();
				qds.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				if(qds == null)
				qds = new QuestionDataSource(this);
				qds.open();
				qds.fixQuestionTbl5();
				qds.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}	
			
			try {
				if(qds == null)
				qds = new QuestionDataSource(this);
				qds.open();
				qds.fixQuestionTbl6();
				qds.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			
			try {
				if(qds == null)
					qds = new QuestionDataSource(this);
					qds.open();
					qds.createEvaTbl();
					qds.close();
			} catch (IOException e) {
				Log.i("Error with createEvaTbl", e.getMessage());
				e.printStackTrace();
			}
			
			try {
				if(qds == null)
					qds = new QuestionDataSource(this);
					qds.open();
					qds.createPercentTbl();
					qds.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			SharedPreferences.Editor editor = prefs.edit();
			// Set after all steps so the whole block is skipped on later starts.
			editor.putBoolean("Pref_NewUpdateAgain", true);
			editor.commit();
		}
	}
		
	
	/**
	 * Generates the exam in the database, then opens it; an IOException is only logged and the
	 * exam screen still opens.
	 */
	private void goExam(){
		try {
			QuestionDataSource qds = new QuestionDataSource(this);
			qds.open();
			qds.generateExam();
			qds.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		startIntent(2);
    }
	
    /**
     * Kind 1 opens topics, 2 the exam, 3 extras and 4 progress. Any other value leaves i null.
     * setButtonsEnabled(true) first enables all menu buttons.
     */
    public void startIntent(int kind) {	
        setButtonsEnabled(true);
        Intent i = null;
    
        switch (kind) {
	        case 1:
	        	i = new Intent(this, ThemengebieteActivity.class);
	        	break;
	        case 2:
	            i = examIntent();
	            break;
	        case 3:
	            i = new Intent (this, ExtrasActivity.class);
	            break;
	        case 4:
	            i = new Intent (this, LernfortschrittActivity.class);
	            break;
        }
      
        startActivity(i);
    }
	    
    /**
     * Picks QuestionActivity when Pref_WithoutResult is true and QuestionWithResultActivity
     * otherwise. The extras mark a regular exam rather than topic or extra questions, starting at
     * question index 0.
     */
    public Intent examIntent(){
    	Intent i;    	
		// create intent
		if (prefs.getBoolean("Pref_WithoutResult", false)) {
			i = new Intent(this, QuestionActivity.class);
		} else {
			i = new Intent(this, QuestionWithResultActivity.class);
		}		
		i.putExtra("isThemenGebiet", false);
		i.putExtra("isExtraQuestions", false);
		i.putExtra("index", 0);
    	
    	return i;
    }

	/**
	 * Affects only the six menu buttons; the header, flag button and language subview stay as they
	 * are.
	 */
	public void setButtonsEnabled (boolean valid) { 
		settingsBtn.setEnabled(valid);
		faqBtn.setEnabled(valid);
		tGebieteBtn.setEnabled(valid);
		testboegenBtn.setEnabled(valid);
		extrasBtn.setEnabled(valid);
		fortschrittBtn.setEnabled(valid);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Same guard as in onCreate, so Utility exists before setActivitydata runs.
		if ( utility == null ) {
	        utility = new Utility();
		}
		// Reloads labels and the flag button on every return to this screen.
		this.setActivitydata();
	}
}
