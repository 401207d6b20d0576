/*
 * Runs a quiz screen over the shared question list in SingletonData, starting at the index passed
 * in the intent, with two panels: an answer form and a result view that compares the user's ticks
 * or typed values with the stored correct ones. setCurrentQuestion fills the form, or hands over
 * to setCurrentResult once a question is answered. nextQuestion (from the next button, a
 * right-to-left swipe or onResume) scores the question through compareAnswer and then shows its
 * result, advances or offers the final evaluation. Marker toggles are written to the database
 * through QuestionDataSource, and launched screens set the shared goNextQuestion flag to false so
 * that returning here does not auto-advance.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.Object.Question;
import de.lorlatra.fahrlehrer24.Object.Streamsize;
import de.lorlatra.fahrlehrer24.Object.Utility;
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

public class QuestionWithResultActivity  extends Activity {
	
	
	/**
	 * Intent extras read throughout the activity's life: "index" picks the start question, while
	 * "isThemenGebiet" and "isExtraQuestions" are read again on each use and forwarded to the
	 * result and video screens.
	 */
	private Bundle extras;
	
	private TextView countTV;
	private TextView questionNrTV;
	private TextView pointsTV;
	private ImageView topicTypeIV;
	private LinearLayout questionBG;
	
	private Button endeBtn;
	private Button weiterBtn;
	private Button descriptionBtn;
	
	private TextView answerTxt1;
	private TextView answerTxt2;
	private TextView answerTxt3;
	
	/**
	 * Answer-form panel; setCurrentQuestion shows it and setCurrentResult hides it, so only one of
	 * the two panels is visible at a time.
	 */
	private ScrollView scrollview;
	private ImageView questionIV;
	private TextView questionTV;
	private TextView isVideoLbl;
	private TextView preAnswerTV;
	
	private ImageView rightanswer1;
	private ImageView rightanswer2;
	private ImageView rightanswer3;
	
	private ImageView givenanswer1;
	private ImageView givenanswer2;
	private ImageView givenanswer3;
	
	private EditText rightmanualAnswer1;
	private EditText rightmanualAnswer2;
	
	private EditText givenmanualAnswer1;
	private EditText givenmanualAnswer2;
	
	
	
	private TextView answerunit1;
	private TextView answerunit2;
	
	private TextView answerunit12;
	private TextView answerunit22;
	
	/**
	 * Result panel holding the question text, the given and correct answers, and the units, filled
	 * by setCurrentResult.
	 */
	private ScrollView scrollview2;
	private EditText manualAnswer1;
	private EditText manualAnswer2;
	private TextView questionTV2;
	private TextView preAnswerTV2;
	
	/**
	 * Marker buttons: the onResume handlers and setCurrentResult set both icons together, while
	 * setCurrentQuestion updates only this one.
	 */
	private ImageButton markerBtn;
	
	private ImageButton markerBtn1;
	
	/**
	 * Position in SingletonData's currentQuestions. Every render method re-reads currentQuestion
	 * from this index, so it must be changed before calling them.
	 */
	private int questionIndex;
	/**
	 * Highest index whose wrong result has already been shown by nextQuestion; it stops a second
	 * press from replaying the result and sound.
	 */
	private int lastShownResultIndex;
	
	private String imageFilePath;
	
	private Question currentQuestion;
	
	/**
	 * True until the first nextQuestion call ends. It lets a wrong answer on the opened question
	 * show its result once, because lastShownResultIndex starts equal to questionIndex there.
	 */
	private boolean isFirstQuestion;
	
	private Utility utility;
	
	/**
	 * Player for the wrong-answer sound; the previous instance is released before a new one is
	 * created on the later-question path.
	 */
	public MediaPlayer mp;
	
	private QuestionDataSource qds;
	
	private CheckBox answer1;
	private CheckBox answer2;
	private CheckBox answer3;
	
	/**
	 * Shared preferences file holding user settings such as Pref_WithoutHelp,
	 * Pref_DownloadVideoSucess and Pref_SelectedLanguage.
	 */
	public static final String PREFS_NAME = "UserDataPrefsFile";
	private SharedPreferences prefs;
	
	/**
	 * Fed from dispatchTouchEvent, so swipes are seen even when a child view such as a scroll view
	 * consumes the touch.
	 */
	private GestureDetector mGesture;
	private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener()
	{
		
		public boolean onDown(MotionEvent e)
		{
			return false;
		}
		
		
		// A fling counts as a page swipe only when it is mostly horizontal. The finger must move
		// at least 150 px sideways at 100 px/s or more and less than 100 px vertically. For
		// example, a 200 px rightward drag with a 40 px drop goes back, while the same drag with a
		// 120 px drop is ignored.
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			float distancedX = (e2.getX() - e1.getX());
			float distancedY = (e1.getY() - e2.getY());
			
			if (Math.abs(distancedY) < 100 && Math.abs(velocityX) >= 100 && Math.abs(distancedX) >= 150)
			{
				if (distancedX > 0 )
				{
					
					//  Left to right
					
					if (questionIndex > 0 )
					{
						// The index is lowered before previousQuestion runs because
						// setCurrentResult reads the question at questionIndex; at index 0 nothing
						// happens.
						questionIndex = questionIndex - 1;
						previousQuestion();
					}
          			
				}
				else
				{
					
					//  Right to left
         			
					nextQuestion();
					
				}
				
			}
			
			// Returns true for every fling, whether or not it passed the thresholds.
			return true;
			
		}
		
		
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return false;
		}
		
	};
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.activity_questionwithresult);
		
		if (utility == null)
		{
			utility = new Utility();
		}
		
		extras = getIntent().getExtras();
		
		// Both indexes start at the opened question. lastShownResultIndex then tracks the furthest
		// question whose wrong result was already shown.
		questionIndex = extras.getInt("index");
		lastShownResultIndex = extras.getInt("index");
		
		// Loaded here as well as in setCurrentQuestion because the button handlers set up below
		// reference currentQuestion.
		currentQuestion = SingletonData.getInstance(this).createData.currentQuestions.get(questionIndex);
		
		isFirstQuestion = true;
		
		prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		
		Log.i( "View onCreate", "View onCreate" );
		
		// Registers this screen in the shared activity list so the main-menu choice in
		// showCancelDialog can finish the whole chain of screens.
		SingletonData.getInstance(this).createData.activitys.add(this);
		
		countTV = (TextView) findViewById(R.id.tvqCount);
		questionNrTV = (TextView) findViewById(R.id.tvqNR);
		pointsTV = (TextView) findViewById(R.id.tvqPoints);
		topicTypeIV = (ImageView) findViewById(R.id.topictypeiv);
		questionBG = (LinearLayout) findViewById(R.id.qubgLy);
		
		
		// Topic-area mode hides the basic/additional-material badge; its image is set later in
		// setCurrentQuestion and setCurrentResult.
		if (extras.getBoolean("isThemenGebiet")){
			topicTypeIV.setVisibility(View.INVISIBLE);
		}else if (extras.getBoolean("isThemenGebiet") == false){
			topicTypeIV.setVisibility(View.VISIBLE);
		}
		
		isVideoLbl = (TextView) findViewById(R.id.isVideoTv);
		
		imageFilePath = SingletonData.getInstance(this).createData.imageFilePath;
		
		
		descriptionBtn = (Button) findViewById(R.id.descriptionBtn);
		
		descriptionBtn.setOnClickListener( new Button.OnClickListener() {
			 
			  public void onClick(View v) {
				  // The description screen reads the question from the shared singleton, so it is
				  // stored there before launching.
				  SingletonData.getInstance(QuestionWithResultActivity.this).createData.currentQuestion = currentQuestion;
					Intent i = new Intent(QuestionWithResultActivity.this, DescriptionActivity.class);
					i.putExtra("countTxt", countTV.getText().toString());
					i.putExtra("questionNrTxt", questionNrTV.getText().toString());
					i.putExtra("pointsTxt", pointsTV.getText().toString());
					if(extras.getBoolean("isThemenGebiet")){
						i.putExtra("topicType", "");
					}else{
					i.putExtra("topicType", currentQuestion.getTopicType());
					}
					// Cleared so that onResume, on returning from the description, does not move
					// on to the next question by itself.
					SingletonData.getInstance(QuestionWithResultActivity.this).createData.goNextQuestion = false;
					startActivity(i);
				  
			  }
			});
		
		// When Pref_WithoutHelp is on (the default when unset) and this is not topic mode, the
		// explanation is blocked and the button is dimmed to 45% opacity.
		if (prefs.getBoolean("Pref_WithoutHelp", true) == true && extras.getBoolean("isThemenGebiet") == false)
		{
			
			descriptionBtn.setClickable(false);
						
			setAlpha(descriptionBtn, 0.45f);
			
		}
		
		endeBtn = (Button) findViewById(R.id.endeBtn);
		
		endeBtn.setOnClickListener( new Button.OnClickListener() {
			 
			  public void onClick(View v) {
				  showCancelDialog();
			  }
			});
		
		weiterBtn = (Button) findViewById(R.id.nextBtn);
		
		weiterBtn.setOnClickListener( new Button.OnClickListener() {
			 
			  public void onClick(View v) {
					nextQuestion();
			  }
			});
		
		String fontPath = "fonts/RobotoSlab-Regular.ttf";
		 
	    // Loading Font Face
	Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
	 
	// Applying font
	weiterBtn.setTypeface(tf);
	endeBtn.setTypeface(tf);
	descriptionBtn.setTypeface(tf);
	isVideoLbl.setTypeface(tf);
	
	scrollview = (ScrollView) findViewById(R.id.questionscrollView1);	
	scrollview2 = (ScrollView) findViewById(R.id.questionscrollView2);
	
	// The detector uses mOnGesture, so only flings drive navigation; onDown and onScroll report
	// false.
	mGesture = new GestureDetector(this, mOnGesture);
	
	try {
		
		// If the database helper fails to build, the stack trace is printed and qds stays null;
		// the marker handlers in onResume use it later.
		qds = new QuestionDataSource(this);
	
	}
	catch (IOException e) {
	
		e.printStackTrace();
	}
	
	questionIV = (ImageView) this.findViewById(R.id.questionimageView);
	
	
	
	DisplayMetrics displaymetrics = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	int width = displaymetrics.widthPixels;
	
	// Gives the picture a 4:3 box from the screen width; for example, 1080 px wide gives 810 px
	// tall for both the minimum and maximum height.
	double height = width * 0.75;
	
	questionIV = (ImageView) findViewById(R.id.questionimageView);
	questionIV.setMaxHeight((int)height);
	questionIV.setMinimumHeight((int)height);
	
	questionTV = (TextView) this.findViewById(R.id.questiontextView);
	
	preAnswerTV = (TextView) this.findViewById(R.id.preAnswerTV);
	
	answer1 = (CheckBox) this.findViewById(R.id.answer1);
	answer2 = (CheckBox) this.findViewById(R.id.answer2);
	answer3 = (CheckBox) this.findViewById(R.id.answer3);
	
	manualAnswer1 = (EditText) this.findViewById(R.id.manualAnswer1);
	manualAnswer2 = (EditText) this.findViewById(R.id.manualAnswer2);
	
	answerunit1 = (TextView) this.findViewById(R.id.answerunit1);
	answerunit2 = (TextView) this.findViewById(R.id.answerunit2);
	
	Drawable d = getResources().getDrawable(R.drawable.checkbox_schwarz);
	int btnWidth = d.getIntrinsicWidth();
	
	// The custom checkbox images are drawn as the button drawable, so the label is shifted right
	// by that image's width plus 10 px to keep the text clear of the box.
	answer1.setPadding(btnWidth + 10, 0, 0, 0);
	answer2.setPadding(btnWidth + 10, 0, 0, 0);
	answer3.setPadding(btnWidth + 10, 0, 0, 0);
	
	
	// Each checkbox handler writes the tick straight into currentQuestion as 1 or 0 and swaps to
	// the matching ticked or empty image; compareAnswer later compares these values with the
	// correct flags.
	answer1.setOnClickListener( new Button.OnClickListener() {
		 
		  public void onClick(View v) {
			    
			  	if (answer1.isChecked()){
					answer1.setButtonDrawable(R.drawable.checkbox_schwarz_haken);
					currentQuestion.setUserAnswer1Set(1);
				}else{
					answer1.setButtonDrawable(R.drawable.checkbox_schwarz);
					currentQuestion.setUserAnswer1Set(0);
				}
			  	
		  }
		});
	
	answer2.setOnClickListener( new Button.OnClickListener() {
		 
		  public void onClick(View v) {
			    
			  	if (answer2.isChecked()){
					answer2.setButtonDrawable(R.drawable.checkbox_schwarz_haken);
					currentQuestion.setUserAnswer2Set(1);
				}else{
					answer2.setButtonDrawable(R.drawable.checkbox_schwarz);
					currentQuestion.setUserAnswer2Set(0);
				}
			  	
		  }
		});
	
	answer3.setOnClickListener( new Button.OnClickListener() {
		 
		  public void onClick(View v) {
			    
			  	if (answer3.isChecked()){
					answer3.setButtonDrawable(R.drawable.checkbox_schwarz_haken);
					currentQuestion.setUserAnswer3Set(1);
				}else{
					answer3.setButtonDrawable(R.drawable.checkbox_schwarz);
					currentQuestion.setUserAnswer3Set(0);
				}
			  	
		  }
		});
	
	
	// Tapping the picture opens a larger view that reads the shared currentQuestion;
	// goNextQuestion is cleared so the return does not advance.
	questionIV.setOnClickListener(new ImageView.OnClickListener() {	
		
		@Override
		public void onClick(View view) {
			
			
			Intent i = new Intent(QuestionWithResultActivity.this, ImageActivity.class);
			SingletonData.getInstance(QuestionWithResultActivity.this).createData.currentQuestion = currentQuestion;
			SingletonData.getInstance(QuestionWithResultActivity.this).createData.goNextQuestion = false;
			startActivity(i);
													
			
		}
	
	});
	
	questionTV2 = (TextView) this.findViewById(R.id.questiontextView2);
	preAnswerTV2 = (TextView) this.findViewById(R.id.preAnswerTV2);
	
	answerunit12 = (TextView) this.findViewById(R.id.answerunit12);
	answerunit22 = (TextView) this.findViewById(R.id.answerunit22);
	
	rightanswer1 = (ImageView) this.findViewById(R.id.rightAnswer1);
	rightanswer2 = (ImageView) this.findViewById(R.id.rightAnswer2);
	rightanswer3 = (ImageView) this.findViewById(R.id.rightAnswer3);
	
	givenanswer1 = (ImageView) this.findViewById(R.id.givenAnswer1);
	givenanswer2 = (ImageView) this.findViewById(R.id.givenAnswer2);
	givenanswer3 = (ImageView) this.findViewById(R.id.givenAnswer3);
	
	givenmanualAnswer1 = (EditText) this.findViewById(R.id.manualGivenAnswer12);
	givenmanualAnswer2 = (EditText) this.findViewById(R.id.manualGivenAnswer22);
	
	
	rightmanualAnswer1 = (EditText) this.findViewById(R.id.manualRightAnswer12);
	rightmanualAnswer2 = (EditText) this.findViewById(R.id.manualRightAnswer22);
	
	markerBtn = (ImageButton) this.findViewById(R.id.markerBTN);
	markerBtn1 = (ImageButton) this.findViewById(R.id.markerBTN1);
	
	answerTxt1 = (TextView) this.findViewById(R.id.answer1TV);
	answerTxt2 = (TextView) this.findViewById(R.id.answer2TV);
	answerTxt3 = (TextView) this.findViewById(R.id.answer3TV);
	
	Drawable marker = getResources().getDrawable(R.drawable.marker);
	int markerWidth = marker.getIntrinsicWidth();
	
	
	// Right padding leaves room for the marker button that overlaps the question text, with 15 px
	// extra.
	questionTV2.setPadding(10, 10, markerWidth + 15, 10);
	questionTV.setPadding(10, 10, markerWidth + 15, 10);
	
	
	isVideoLbl.setVisibility(View.GONE);
	// First render; it goes to the result view straight away if the opened question is already
	// answered.
	setCurrentQuestion();
	
	}
	
	/**
	 * Renders the question at questionIndex into the answer form and publishes it as the shared
	 * currentQuestion. Answered questions go to setCurrentResult instead, so swiping or pressing
	 * next never reopens an answered question for editing.
	 */
	private void setCurrentQuestion(){
		isVideoLbl.setVisibility(View.GONE);
		// Resets to the neutral green background that setCurrentResult may have turned red.
		questionBG.setBackgroundColor(Color.parseColor("#d3f5da"));
		
		currentQuestion = SingletonData.getInstance(this).createData.currentQuestions.get(questionIndex);
		SingletonData.getInstance(this).createData.currentQuestion = currentQuestion;
		
		
		if (currentQuestion.getisallreadyAnswered() == true)
		{
		
			setCurrentResult();
		
		} else
		{
		
			scrollview.setVisibility(View.VISIBLE);
			scrollview2.setVisibility(View.GONE);
			
			// The counter is 1-based; for example, index 4 of a 30-question list shows "5 / 30".
			countTV.setText(String.valueOf(questionIndex + 1) + " / " + String.valueOf(SingletonData.getInstance(this).createData.currentQuestions.size()));
			
			questionNrTV.setText(currentQuestion.getOnr());
			pointsTV.setText(String.valueOf(currentQuestion.getPoints()) + " " + getResources().getString(R.string.points));
			// A marked question (isMarker 1) shows the grey marker icon, and an unmarked one shows
			// the normal icon.
			markerBtn.setImageResource(currentQuestion.getIsMarker() == 1 ? R.drawable.marker_grau : R.drawable.marker);
			
			 if (currentQuestion.getTopicType().equals("G") && extras.getBoolean("isThemenGebiet") == false){
				 topicTypeIV.setImageResource(R.drawable.grundstoffbutton);
			}else if (currentQuestion.getTopicType().equals("Z") && extras.getBoolean("isThemenGebiet") == false){
				topicTypeIV.setImageResource(R.drawable.zusatzstoffbtn);
		   }
			
			// A picture is loaded when the picture name is longer than 6 characters or the
			// question has a video; video questions use the end-frame image picked in
			// setImageFromDrawable.
			if (currentQuestion.getPicName().length() > 6 || currentQuestion.getHaveVideo() == 1)
			{
				
				setImageFromDrawable();
				questionIV.setVisibility(View.VISIBLE);
			} else
			{
				questionIV.setVisibility(View.GONE);
			}
			questionTV.setText(getFormattedString(currentQuestion.getQuestionString()));
			
			
			
			// The literal text "<null>" counts as no pre-answer, the same as null or empty.
			if (currentQuestion.getPreAnswer() != null && currentQuestion.getPreAnswer() != null && currentQuestion.getPreAnswer().length() > 0 && currentQuestion.getPreAnswer().equals("<null>") == false)
			{
				
				preAnswerTV.setVisibility(View.VISIBLE);
				preAnswerTV.setText(getFormattedString(currentQuestion.getPreAnswer()));
				
			} else
			{
			
				preAnswerTV.setVisibility(View.GONE);
			
			}
			
			
			// A question with an expected typed value shows the first input field and hides the
			// checkboxes through setCheckboxenUnvisible.
			if (currentQuestion.getManualAnswer1().length() > 0 && currentQuestion.getManualAnswer1().equals("<null>") == false)
			{
				
				// A previously typed value is restored and the keyboard closed; otherwise the
				// field gets focus and the keyboard is requested so the user can type at once.
				if (currentQuestion.getUserManualAnswer1() != null && currentQuestion.getUserManualAnswer1().length() > 0)
				{
					
					manualAnswer1.setText(currentQuestion.getUserManualAnswer1());
					
					View view = QuestionWithResultActivity.this.getCurrentFocus();
					 //hide keyboard
					 if (view != null) {
						 InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						 imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
					
				} else
				{
					manualAnswer1.requestFocus();
					InputMethodManager imm = (InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE);
					imm.showSoftInput(manualAnswer1, InputMethodManager.SHOW_IMPLICIT);
					manualAnswer1.setText("");
				}
				
				manualAnswer1.setVisibility(View.VISIBLE);
				
				setCheckboxenUnvisible( );
			
			} else
			{
				View view = QuestionWithResultActivity.this.getCurrentFocus();
				 //hide keyboard
				 if (view != null) {
					 InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					 imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				
				manualAnswer1.setVisibility(View.INVISIBLE);
			}
			
			
			if (currentQuestion.getManualAnswer2().length() > 0 && currentQuestion.getManualAnswer2().equals("<null>") == false)
			{
				
				if (currentQuestion.getUserManualAnswer2() != null && currentQuestion.getUserManualAnswer2().length() > 0)
				{
				
					manualAnswer2.setText(currentQuestion.getUserManualAnswer2());
				
				} else
				{
					manualAnswer2.setText("");
				}
				
				manualAnswer2.setVisibility(View.VISIBLE);
				setCheckboxenUnvisible( );
			
			} else
			{
				manualAnswer2.setVisibility(View.INVISIBLE);	
			}
			
			// Unit labels are shown beside the inputs only when the question defines a unit;
			// otherwise they are hidden and their text cleared so no stale unit remains.
			if (currentQuestion.getManual_answer1_unit().length() > 0)
			{
			
				answerunit1.setText(currentQuestion.getManual_answer1_unit());
				answerunit1.setVisibility(View.VISIBLE);
			
			} else
			{
			
				answerunit1.setVisibility(View.INVISIBLE);
				answerunit1.setText("");
			
			}
			
			if (currentQuestion.getManual_answer2_unit().length() > 0)
			{
			
				answerunit2.setText(currentQuestion.getManual_answer2_unit());
				answerunit2.setVisibility(View.VISIBLE);
			
			} else
			{
			
				answerunit2.setVisibility(View.INVISIBLE);
				answerunit2.setText("");
			
			}
			
			
			// Each checkbox is shown only when its answer text is non-empty, and its tick and
			// image are restored from the user's stored choice.
			if (currentQuestion.getAnswer1().length() > 0)
			{
			
				if (currentQuestion.getUserAnswer1Set() == 1)
				{
					
					answer1.setChecked(true);
					answer1.setButtonDrawable(R.drawable.checkbox_schwarz_haken);
					
				} else
				{
					answer1.setChecked(false);
					answer1.setButtonDrawable(R.drawable.checkbox_schwarz);	
				}
				answer1.setText(getFormattedString(currentQuestion.getAnswer1()));
				answer1.setVisibility(View.VISIBLE);
			} else
			{
			
				answer1.setVisibility(View.INVISIBLE);
			
			}
			
			if (currentQuestion.getAnswer2().length() > 0)
			{
				
				if (currentQuestion.getUserAnswer2Set() == 1)
				{
					
					answer2.setChecked(true);
					answer2.setButtonDrawable(R.drawable.checkbox_schwarz_haken);
					
				} else
				{
					answer2.setChecked(false);
					answer2.setButtonDrawable(R.drawable.checkbox_schwarz);	
				}
				
				answer2.setText(getFormattedString(currentQuestion.getAnswer2()));
				answer2.setVisibility(View.VISIBLE);
			
			} else
			{
			
				answer2.setVisibility(View.INVISIBLE);
			
			}
			
			
			if (currentQuestion.getAnswer3().length() > 0)
			{
				
				if (currentQuestion.getUserAnswer3Set() == 1)
				{
					
					answer3.setChecked(true);
					answer3.setButtonDrawable(R.drawable.checkbox_schwarz_haken);
					
				} else
				{
					answer3.setChecked(false);
					answer3.setButtonDrawable(R.drawable.checkbox_schwarz);	
				}
				
				answer3.setText(getFormattedString(currentQuestion.getAnswer3()));
				answer3.setVisibility(View.VISIBLE);
			
			} else
			{
			
				answer3.setVisibility(View.INVISIBLE);
			
			}
			
			// Video questions start the player only when the video download succeeded, the
			// question is not flagged to skip its video, and the file for "video_" plus the
			// question id exists; otherwise the "is video" label and a download hint appear.
			if (currentQuestion.getHaveVideo() == 1){
				
				if (prefs.getBoolean("Pref_DownloadVideoSucess", false) && currentQuestion.getDontshowVideo() == false
						&& utility.videoIsDownloaded(QuestionWithResultActivity.this, "video_" + currentQuestion.getQuestionid())){
					
					Intent intent = new Intent(QuestionWithResultActivity.this,  StartVideoActivity.class);
					intent.putExtra("isThemenGebiet", extras.getBoolean("isThemenGebiet"));
					intent.putExtra("isExtraQuestions", extras.getBoolean("isExtraQuestions"));
					intent.putExtra("countTVTxt", String.valueOf(countTV.getText()));
					
					// Cleared before the video screen starts, like the other launches, so that
					// onResume does not auto-advance when returning here.
					SingletonData.getInstance(QuestionWithResultActivity.this).createData.goNextQuestion = false;
					QuestionWithResultActivity.this.startActivity(intent);
					
				}else{
					
					isVideoLbl.setVisibility(View.VISIBLE);
					new AlertDialog.Builder(QuestionWithResultActivity.this)
					.setMessage(("Du musst erst die Videos unter Lernhilfe downloaden."))
					.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogn, int which)
					{
						if (dialogn != null)
						{
							dialogn.dismiss();
						}
					}
					}).show();
				}
			}
			
			
			// Scrolling is posted to run after the new content is laid out; an immediate scrollTo
			// could apply to the old layout.
			scrollview.post(new Runnable() {
				public void run() {
	              scrollview.scrollTo(0, 0);
	          }
	      });
			
			scrollview2.post(new Runnable() {
				public void run() {
		              scrollview2.scrollTo(0, 0);
		          }
		      });
			
		}
	}
	
	
	/**
	 * Shows the result panel for the question at questionIndex, with a red background for a wrong
	 * answer and green for a right one. Each answer row pairs the user's choice (black box) with
	 * the correct choice (green box), and typed answers appear next to the expected value.
	 */
	private void setCurrentResult(){
		isVideoLbl.setVisibility(View.GONE);
		currentQuestion = SingletonData.getInstance(this).createData.currentQuestions.get(questionIndex);
		
		if (currentQuestion.getIsRight() == 1)
		{
		
			questionBG.setBackgroundColor(Color.parseColor("#d3f5da"));
		
		} else
		{
			
			questionBG.setBackgroundColor(Color.parseColor("#F3C5C5"));
		}
		
		if (currentQuestion.getIsMarker() == 1)
		{
			markerBtn.setImageResource(R.drawable.marker_grau);
			markerBtn1.setImageResource(R.drawable.marker_grau);
		} else
		{
			markerBtn.setImageResource(R.drawable.marker);
			markerBtn1.setImageResource(R.drawable.marker);
		}
		
		scrollview.setVisibility(View.GONE);
		scrollview2.setVisibility(View.VISIBLE);
		
		countTV.setText(String.valueOf(questionIndex + 1) + " / " + String.valueOf(SingletonData.getInstance(this).createData.currentQuestions.size()));
		questionNrTV.setText(currentQuestion.getOnr());
		
		pointsTV.setText(String.valueOf(currentQuestion.getPoints()) + " " + getResources().getString(R.string.points));
		
		 if (currentQuestion.getTopicType().equals("G") && extras.getBoolean("isThemenGebiet") == false){
			 topicTypeIV.setImageResource(R.drawable.grundstoffbutton);
		}else if (currentQuestion.getTopicType().equals("Z") && extras.getBoolean("isThemenGebiet") == false){
			topicTypeIV.setImageResource(R.drawable.zusatzstoffbtn);
	   }
		
		if (currentQuestion.getPicName().length() > 6 || currentQuestion.getHaveVideo() == 1)
		{
			
			setImageFromDrawable();
			questionIV.setVisibility(View.VISIBLE);
		} else
		{
			// Clears the drawable as well as hiding the view, so the last question's picture does
			// not linger for the next question that has one.
			questionIV.setImageDrawable(null);
			questionIV.setVisibility(View.GONE);
		}
		questionTV2.setText(getFormattedString(currentQuestion.getQuestionString()));
		
		if (currentQuestion.getPreAnswer() != null && currentQuestion.getPreAnswer().length() > 0 && currentQuestion.getPreAnswer().equals("<null>") == false)
		{
			preAnswerTV2.setVisibility(View.VISIBLE);
			preAnswerTV2.setText(getFormattedString(currentQuestion.getPreAnswer()));
			
		} else
		{
		
			preAnswerTV2.setVisibility(View.GONE);
		}
		
		
		// The "<null>" text counts as no typed answer, as in setCurrentQuestion. A missing user
		// value shows as an empty given field beside the expected value.
		if (currentQuestion.getManualAnswer1().length() > 0 && currentQuestion.getManualAnswer1().equals("<null>") == false)
		{
			if (currentQuestion.getUserManualAnswer1() != null && currentQuestion.getUserManualAnswer1().length() > 0)
			{
				
				givenmanualAnswer1.setText(currentQuestion.getUserManualAnswer1());
				
			} else
			{
				
				givenmanualAnswer1.setText("");
			}
			
			givenmanualAnswer1.setVisibility(View.VISIBLE);
			
			
			rightmanualAnswer1.setText(currentQuestion.getManualAnswer1());
			rightmanualAnswer1.setVisibility(View.VISIBLE);
			
			// Hides the checkbox-result rows when a typed answer is shown; the checkbox blocks
			// below then set each row visible again when its answer text is non-empty.
			setCheckboxenUnvisible2( );
		
		} else
		{
			givenmanualAnswer1.setVisibility(View.INVISIBLE);
			rightmanualAnswer1.setVisibility(View.INVISIBLE);
		}
		
		
		if (currentQuestion.getManualAnswer2().length() > 0 && currentQuestion.getManualAnswer2().equals("<null>") == false)
		{
			if (currentQuestion.getUserManualAnswer2() != null && currentQuestion.getUserManualAnswer2().length() > 0)
			{
				
				givenmanualAnswer2.setText(currentQuestion.getUserManualAnswer2());
				
			} else
			{
				
				givenmanualAnswer2.setText("");
			}
			
			givenmanualAnswer2.setVisibility(View.VISIBLE);
			
			rightmanualAnswer2.setText(currentQuestion.getManualAnswer2());
			rightmanualAnswer2.setVisibility(View.VISIBLE);
			
			setCheckboxenUnvisible2( );
		
		} else
		{
			givenmanualAnswer2.setVisibility(View.INVISIBLE);
			rightmanualAnswer2.setVisibility(View.INVISIBLE);
		}
		
		
		if (currentQuestion.getManual_answer1_unit().length() > 0)
		{
			
			answerunit12.setText(currentQuestion.getManual_answer1_unit());
			answerunit12.setVisibility(View.VISIBLE);
			
		} else
		{
			
			answerunit12.setVisibility(View.INVISIBLE);
			answerunit12.setText("");
			
		}
		
		if (currentQuestion.getManual_answer2_unit().length() > 0)
		{
		
			answerunit22.setText(currentQuestion.getManual_answer2_unit());
			answerunit22.setVisibility(View.VISIBLE);
		
		} else
		{
		
			answerunit22.setVisibility(View.INVISIBLE);
			answerunit22.setText("");
		
		}
		
		
		
		if (currentQuestion.getAnswer1().length() > 0)
		{
		
			// Given-answer image: a black ticked box when the user ticked this answer, an empty
			// black box otherwise.
			if (currentQuestion.getUserAnswer1Set() == 1)
			{
			
				givenanswer1.setImageResource(R.drawable.checkbox_schwarz_haken);
					
			} else
			{
				
				givenanswer1.setImageResource(R.drawable.checkbox_schwarz);
			
			}
			
			// Correct-answer image: a green ticked box when this answer is one of the right ones,
			// an empty green box otherwise.
			if (currentQuestion.getIsAnswer1Set() == 1)
			{
				
				rightanswer1.setImageResource(R.drawable.checkbox_gruen_haken);
					
			} else
			{
				rightanswer1.setImageResource(R.drawable.checkbox_gruen);	
			}
			
			
			
			
			answerTxt1.setText(getFormattedString(currentQuestion.getAnswer1()));
			
			
			givenanswer1.setVisibility(View.VISIBLE);
			rightanswer1.setVisibility(View.VISIBLE);
			answerTxt1.setVisibility(View.VISIBLE);
			
			
		} else
		{
		
			givenanswer1.setVisibility(View.INVISIBLE);
			rightanswer1.setVisibility(View.INVISIBLE);
			answerTxt1.setVisibility(View.INVISIBLE);
		
		}
		
		if (currentQuestion.getAnswer2().length() > 0)
		{
			
			if (currentQuestion.getUserAnswer2Set() == 1)
			{
				
				givenanswer2.setImageResource(R.drawable.checkbox_schwarz_haken);
					
			} else
			{
				
				givenanswer2.setImageResource(R.drawable.checkbox_schwarz);
			
			}
			
			if (currentQuestion.getIsAnswer2Set() == 1)
			{
				
				rightanswer2.setImageResource(R.drawable.checkbox_gruen_haken);
					
			} else
			{
				rightanswer2.setImageResource(R.drawable.checkbox_gruen);	
			}
			
			answerTxt2.setText(getFormattedString(currentQuestion.getAnswer2()));
			
			givenanswer2.setVisibility(View.VISIBLE);
			rightanswer2.setVisibility(View.VISIBLE);
			answerTxt2.setVisibility(View.VISIBLE);
		
		} else
		{
		
			givenanswer2.setVisibility(View.INVISIBLE);
			rightanswer2.setVisibility(View.INVISIBLE);
			answerTxt2.setVisibility(View.INVISIBLE);
		
		}
		
		if (currentQuestion.getAnswer3().length() > 0)
		{
			
			if (currentQuestion.getUserAnswer3Set() == 1)
			{
				
				givenanswer3.setImageResource(R.drawable.checkbox_schwarz_haken);
					
			} else
			{
				
				givenanswer3.setImageResource(R.drawable.checkbox_schwarz);
			
			}
			
			if (currentQuestion.getIsAnswer3Set() == 1)
			{
				
				rightanswer3.setImageResource(R.drawable.checkbox_gruen_haken);
					
			} else
			{
				rightanswer3.setImageResource(R.drawable.checkbox_gruen);	
			}
			
			
			
			answerTxt3.setText(getFormattedString(currentQuestion.getAnswer3()));
			
			givenanswer3.setVisibility(View.VISIBLE);
			rightanswer3.setVisibility(View.VISIBLE);
			answerTxt3.setVisibility(View.VISIBLE);
		
		} else
		{
		
			givenanswer3.setVisibility(View.INVISIBLE);
			rightanswer3.setVisibility(View.INVISIBLE);
			answerTxt3.setVisibility(View.INVISIBLE);
		
		}
		
		scrollview.post(new Runnable() {
			public void run() {
              scrollview.scrollTo(0, 0);
          }
      });
		
		scrollview2.post(new Runnable() {
			public void run() {
	              scrollview2.scrollTo(0, 0);
	          }
	      });
		
		
	}
	
	
	
	
	
	/**
	 * Hides the three answer checkboxes on the form panel; it is used for typed-answer questions.
	 */
	private void setCheckboxenUnvisible(){
		
		
		answer1.setVisibility(View.INVISIBLE);
		answer2.setVisibility(View.INVISIBLE);
		answer3.setVisibility(View.INVISIBLE);
		
		
	}
	
	/**
	 * Hides every checkbox result row, with both images and the text, on the result panel.
	 */
	private void setCheckboxenUnvisible2(){
		rightanswer1.setVisibility(View.INVISIBLE);
		rightanswer2.setVisibility(View.INVISIBLE);
		rightanswer3.setVisibility(View.INVISIBLE);
		
		givenanswer1.setVisibility(View.INVISIBLE);
		givenanswer2.setVisibility(View.INVISIBLE);
		givenanswer3.setVisibility(View.INVISIBLE);
		
		answerTxt1.setVisibility(View.INVISIBLE);
		answerTxt2.setVisibility(View.INVISIBLE);
		answerTxt3.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Finds the question picture among the app's drawables by its number, with no file access. The
	 * number's dots, dashes and spaces are removed, "B" and "M" are lowercased, and the result is
	 * prefixed with "image".
	 */
	private void setImageFromDrawable()
	{
		
		String onr = currentQuestion.getOnr();
		// Example: number "1.2.3-B" becomes "123b", so the resource "image123b" is looked up; a
		// video question adds "_ende" and becomes "image123b_ende".
		String imagename = onr.replace(".", "").replace("-", "").replace(" ", "").replace("B", "b").replace("M", "m");
		
		if (currentQuestion.getHaveVideo() == 1){
			imagename = imagename + "_ende";
		} 
		
		SingletonData.getInstance(this).createData.currentQuestion = currentQuestion;
		
		// getIdentifier returns 0 when no drawable with that name exists.
		int res = getResources().getIdentifier("image" + imagename, "drawable", getPackageName());
		
		questionIV.setImageResource(res);
        
	}
	
	
	/**
	 * Returns the number with all spaces removed, for example "1. 2" becomes "1.2".
	 */
	private String deleteEmpty(String onr){
		
		return onr.replace(" ", "");
	
	
	}
	
	
	/**
	 * Loads the picture as a slice of the single file at imageFilePath. The Streamsize entry for
	 * the question id gives its start and end byte offsets, and an end offset of 0 means there is
	 * no picture.
	 */
	private void setImage()
	{
		InputStream is = null;
		
		try {
			
			is = new BufferedInputStream(new FileInputStream(imageFilePath));
		
		}
		catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		
		InputStream imageInputStream = null;

		try
		{

			// A missing map entry and an end offset of 0 both leave the current picture unchanged.
			Streamsize sz = SingletonData.getInstance(this).createData.images.get(currentQuestion.getQuestionid());
			
			if (sz != null && sz.till_byte != 0 )
			{
				
				imageInputStream = getPartInputStream(is, sz.from_byte, sz.till_byte);
				
				questionIV.setImageDrawable(Drawable.createFromStream(imageInputStream, ""));
				
				SingletonData.getInstance(this).createData.currentQuestion = currentQuestion;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Both the file stream and the in-memory slice are closed here whether or not decoding
			// failed; a close failure is only printed.
			try
			{
				
				if (is != null)
				{
					is.close();
				}
				
				if (imageInputStream != null)
				{
					imageInputStream.close();
				}
				
			}
			catch (IOException e)
			{
			
				e.printStackTrace();
			}
		}
		
		
	}
	
	
	
	
	/**
	 * Copies the bytes from offset from up to till into memory and returns them as a new stream,
	 * skipping the start first and then reading in 1024-byte chunks. The read size shrinks to the
	 * remaining count once fewer than 1024 bytes are left.
	 */
	private static InputStream getPartInputStream(InputStream inputStream, int from, int till) throws IOException 
	{
		
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		
		BufferedOutputStream bufferedOS = new BufferedOutputStream(outputStream, 1024);
		
		byte[] buffer = new byte[1024];
		
		inputStream.skip(from);
		
		// Traced with from 100 and till 2148: rest starts at 2048, two full reads bring it to 0,
		// the read size becomes 0, and the next read of length 0 returns 0, which ends the loop.
		for (int byteCount, rest = till - from, buffersize = buffer.length; ((byteCount = inputStream.read(buffer, 0, buffersize)) > 0);)
		{
			bufferedOS.write(buffer, 0, buffersize);
			
			rest -= buffersize;
			
			if (rest < 1024)
			{
				buffersize = rest;
			}
		}
		
		outputStream.flush();
		
		bufferedOS.close();
		outputStream.close();
		
		// The returned stream is backed by the in-memory copy, so it stays valid after the source
		// stream is closed.
		return new ByteArrayInputStream(outputStream.toByteArray());
	}
	
	
	/**
	 * Always shows the result view, even for a question not yet answered, because it calls
	 * setCurrentResult and not setCurrentQuestion.
	 */
	private void previousQuestion(){
	
		setCurrentResult();
	
	}
	
	/**
	 * Traced with a 10-question list opened at index 3 and every answer wrong. The first call
	 * shows question 3's result through isFirstQuestion, the second moves to 4, the third shows
	 * 4's result, and the fourth moves to 5.
	 */
	private void nextQuestion(){
		compareAnswer();
		
		
		// A wrong answer on the last question also shows its result first; the done dialog follows
		// on the next call.
		if (questionIndex < SingletonData.getInstance(this).createData.currentQuestions.size() - 1
				|| (currentQuestion.getIsRight() == 0 && (lastShownResultIndex < questionIndex || isFirstQuestion))){
			
			// A wrong answer first stays on this question and shows its result, with a sound. On
			// the next call lastShownResultIndex equals questionIndex, so the index advances. This branch
			// only applies to questions past the one the screen was opened on.
			if (currentQuestion.getIsRight() == 0 && lastShownResultIndex < questionIndex){
				if (mp != null) mp.release();
				mp = MediaPlayer.create(getApplicationContext(), R.raw.test);
		           mp.start();
				
				lastShownResultIndex = questionIndex;
				setCurrentResult();
			}else if (currentQuestion.getIsRight() == 0 && isFirstQuestion){
				mp = MediaPlayer.create(getApplicationContext(), R.raw.test);
		           mp.start();
				
				setCurrentResult();
			}else{
			
				// A right answer, or a wrong one whose result was already shown, moves on; an
				// answered target question then renders as a result through setCurrentQuestion.
				questionIndex ++;
				setCurrentQuestion();
				
			}
		}else{
			// At the last question the done dialog is shown instead of advancing; the index stays on
			// the question on screen.
			showDoneDialog();
		}
		
		// Cleared after every call, so the opened-question path in the branch above can run at
		// most once.
		isFirstQuestion = false;
	}
	
	/**
	 * Scores currentQuestion and marks it answered. Typed input is read from the fields only on
	 * the first scoring of a question with an expected typed value; later calls re-score from the
	 * stored values, so edits after that have no effect.
	 */
	private void compareAnswer(){
		
		if (currentQuestion.getManualAnswer1().length() > 0  && currentQuestion.getisallreadyAnswered() == false)
		{

			if (manualAnswer1.getText().toString().length() > 0 )
			{
				
				String s = manualAnswer1.getText().toString();
				// The decimal point is turned into a comma so that "3.5" is stored as "3,5" and
				// can match an expected value written with a comma.
				s = s.replace(".", ",");
				
				currentQuestion.setUserManualAnswer1(s);
				
				
				
			} else
			{
				currentQuestion.setUserManualAnswer1("");
			}
			
			
			
			if (currentQuestion.getManualAnswer2().length() > 0)
			{
				if (manualAnswer2.getText().toString().length() > 0)
				{
					
					String s = manualAnswer2.getText().toString();
					s = s.replace(".", ",");
					
					currentQuestion.setUserManualAnswer2(s);
				} else
				{
					currentQuestion.setUserManualAnswer2("");
				}
			}
			
			
		}
		
		int result = 0;
		
		// Typed answers must match the expected text exactly, character for character. The second
		// value is checked only when one is expected; for example, expected "3,5" with typed
		// "3,50" is wrong.
		if (currentQuestion.getManualAnswer1().length() > 0){
			
			if (currentQuestion.getManualAnswer1().equals(currentQuestion.getUserManualAnswer1())){
				if (currentQuestion.getManualAnswer2().length() > 0){
					if (currentQuestion.getManualAnswer2().equals(currentQuestion.getUserManualAnswer2())){
						result = 1;
						currentQuestion.setIsRight(result);
					}else{
						result = 0;
						currentQuestion.setIsRight(result);
					}
					
					
				}else{
					result = 1;
					currentQuestion.setIsRight(result);
				}
			}else{
				result = 0;
				currentQuestion.setIsRight(result);
			}
			
			
		}else{
		
			// A checkbox question is right only when all three ticks equal the correct flags; for
			// example, correct 1,0,1 against given 1,0,0 scores 0.
			if (currentQuestion.getUserAnswer1Set() == currentQuestion.getIsAnswer1Set() && currentQuestion.getUserAnswer2Set() == currentQuestion.getIsAnswer2Set() && currentQuestion.getUserAnswer3Set() == currentQuestion.getIsAnswer3Set() ){
				result = 1;
				currentQuestion.setIsRight(result);
			}else{
				result = 0;
				currentQuestion.setIsRight(result);
			}
			
		}
		
		// Set on every call, right or wrong; setCurrentQuestion reads this flag to show the result
		// view from then on.
		currentQuestion.setAllreadyAnswered(true);
	}
	
	/**
	 * Offers three choices: evaluate (score the current question and open the result screen), main
	 * menu (finish every registered screen), or cancel.
	 */
	private void showCancelDialog(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    
		// set title
	    builder.setTitle("");
	    
	    
	    // set dialog message
	    builder
	    	.setMessage(getResources().getString(R.string.evaluateormain))
	    	
	    	
	    	.setPositiveButton(getResources().getString(R.string.auswerten),new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog,int id) {
	    			
	    			compareAnswer();
	    			
	    			Intent i = new Intent(QuestionWithResultActivity.this, ResultActivity.class);
	    			i.putExtra("isThemenGebiet", extras.getBoolean("isThemenGebiet"));
					i.putExtra("isExtraQuestions", extras.getBoolean("isExtraQuestions"));
					i.putExtra("isOLD", false);
					SingletonData.getInstance(QuestionWithResultActivity.this).createData.goNextQuestion = false;
					startActivity(i);
					  
					
					dialog.cancel();
	    			
	    			
	    		}
	      })
	      
	    	
	        
	       
	    	.setNeutralButton(getResources().getString(R.string.mainmenue),new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog,int id) {
	    			
	    			// This screen is taken out of the shared list first, so the loop finishes only
	    			// the other screens; the list is then emptied and this screen finishes last.
	    			SingletonData.getInstance(QuestionWithResultActivity.this).createData.activitys.remove(QuestionWithResultActivity.this);
	    			
	    			for (int i = 0; i < SingletonData.getInstance(QuestionWithResultActivity.this).createData.activitys.size(); i++) {
	    				
	    				Activity a = SingletonData.getInstance(QuestionWithResultActivity.this).createData.activitys.get(i);
	    				
	    				if (a != null){
	    				
	    					a.finish();
	    				
	    				}
	    				
	    			}
	    			SingletonData.getInstance(QuestionWithResultActivity.this).createData.activitys.clear();
	    			
	    			
	    			dialog.cancel();
	    			
	    			QuestionWithResultActivity.this.finish();
	    	    	
	    			
	    		}
	      })
	    	
	    	.setNegativeButton(getResources().getString(R.string.abbrechen),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
	    			dialog.cancel();
	    		}
	    	});
			
	    	
			// create alert dialog
	    	AlertDialog alertDialog = builder.create();

			// show it
	    	alertDialog.show();
		
	}
	
	/**
	 * Asked at the end of the list; "yes" scores the current question and opens the result screen,
	 * while "no" only closes the dialog and keeps the user here.
	 */
	private void showDoneDialog(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    
		// set title
	    builder.setTitle("");
	    
	    // set dialog message
	    builder
	    	.setMessage(getResources().getString(R.string.auswertenq))
	    	
	    	.setPositiveButton(getResources().getString(R.string.ja),new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog,int id) {
    			
    			compareAnswer();
    			
    			Intent i = new Intent(QuestionWithResultActivity.this, ResultActivity.class);
    			i.putExtra("isThemenGebiet", extras.getBoolean("isThemenGebiet"));
				i.putExtra("isExtraQuestions", extras.getBoolean("isExtraQuestions"));
				i.putExtra("isOLD", false);
				SingletonData.getInstance(QuestionWithResultActivity.this).createData.goNextQuestion = false;
				startActivity(i);
				
				dialog.cancel();
    			
    		}
	      })
	      
	    	.setNegativeButton(getResources().getString(R.string.nein),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
	    			dialog.cancel();
	    		}
	    	});
			
	    	
			// create alert dialog
	    	AlertDialog alertDialog = builder.create();

			// show it
	    	alertDialog.show();
		
	}
	
	
	/**
	 * Only logs the new orientation; the layout and the question shown are left as they are.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
	
		super.onConfigurationChanged(newConfig);
		
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			
			Log.i("ORIENTATION_PORTRAIT", "QWR oricheck");
			
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			
			Log.i("ORIENTATION_LANDSCAPE", "QWR oricheck");
		}
		
	}
	
	
	/**
	 * Back is routed to the cancel dialog so the user chooses between evaluating, the main menu,
	 * or staying.
	 */
	@Override
	public void onBackPressed() 
	{
		showCancelDialog();
		
	}
	
	/**
	 * Runs after onCreate and on every return from another screen. It applies the saved language,
	 * syncs the marker icons with the question's flag, rebinds the marker handlers, and advances
	 * when another screen asked for it through goNextQuestion.
	 */
	@Override
    public void onResume()
    {
		
		// The language code from preferences, defaulting to "de", is applied to the resource
		// configuration before super.onResume, so strings loaded afterwards use it.
		Locale myLocale = new Locale(prefs.getString("Pref_SelectedLanguage", "de"));
		
		Resources res = getResources(); //resource handle
	    DisplayMetrics dm = res.getDisplayMetrics(); //metrics
	    Configuration conf = res.getConfiguration(); //configuration
	    conf.locale = myLocale; //config change
	    res.updateConfiguration(conf, dm); //update new configuration
		
		if (utility == null)
		{
			utility = new Utility();
		}
	
		super.onResume();
		
		// Re-synced because the marker flag of the shared question may have changed on another
		// screen.
		if (currentQuestion.getIsMarker() == 1)
		{
			markerBtn.setImageResource(R.drawable.marker_grau);
			markerBtn1.setImageResource(R.drawable.marker_grau);
		} else
		{
			markerBtn.setImageResource(R.drawable.marker);
			markerBtn1.setImageResource(R.drawable.marker);
		}
		
		
		// Both marker buttons toggle the same flag on the current question, update both icons, and
		// write the new 0 or 1 to the database row for the question id, opening and closing the
		// data source around each write.
		markerBtn1.setOnClickListener( new Button.OnClickListener() {
			 
		 public void onClick(View v) {
			 
			 if (currentQuestion.getIsMarker() == 1){
				 currentQuestion.setIsMarker(0);
				 markerBtn1.setImageResource(R.drawable.marker);
				 markerBtn.setImageResource(R.drawable.marker);
				 
				 qds.open();              	
				 qds.updateQuestionIsMarker(0, currentQuestion.getQuestionid());
				 qds.close(); 
			  }else{
				  currentQuestion.setIsMarker(1);
				  markerBtn1.setImageResource(R.drawable.marker_grau);
				  markerBtn.setImageResource(R.drawable.marker_grau);
				  
				  qds.open();               	
				  qds.updateQuestionIsMarker(1, currentQuestion.getQuestionid());
				  qds.close(); 
			  }
			 
		  }
		});
		
		
		
		markerBtn.setOnClickListener( new Button.OnClickListener() {
			 
		  public void onClick(View v) {
			 
			  if (currentQuestion.getIsMarker() == 1){
				  currentQuestion.setIsMarker(0);
				  markerBtn.setImageResource(R.drawable.marker);
				  markerBtn1.setImageResource(R.drawable.marker);
				  
				  qds.open();              	
				  qds.updateQuestionIsMarker(0, currentQuestion.getQuestionid());
				  qds.close(); 
			   }else{
				   currentQuestion.setIsMarker(1);
				   markerBtn.setImageResource(R.drawable.marker_grau);
				   markerBtn1.setImageResource(R.drawable.marker_grau);
				   
				   qds.open();               	
				   qds.updateQuestionIsMarker(1, currentQuestion.getQuestionid());
				   qds.close(); 
			   }
		  }
		});
		
		
	
		
		// Set by another screen to continue the quiz on return; the screens launched from here
		// clear it first.
		if (SingletonData.getInstance(this).createData.goNextQuestion == true){
    		
			this.nextQuestion();
    		
    	}
		
		
	}
	
	/**
	 * The event goes to the normal view hierarchy first so buttons, checkboxes and scrolling still
	 * work; the detector then sees every touch for swipe navigation.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
	
	super.dispatchTouchEvent(ev);
	
	// The value returned is the detector's result, not the value returned by the views.
	return mGesture.onTouchEvent(ev);
	
	}
	
	/**
	 * Dims the button visually by holding a fixed-opacity animation after it ends; it does not
	 * change clickability.
	 */
	public void setAlpha(Button btn,float alpha) {
	    AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
	    alphaUp.setFillAfter(true);
	    btn.startAnimation(alphaUp);
	}
	
	
	/**
	 * Turns the stored question text into display text. A null input gives an empty string. The
	 * decoding depends on currentQuestion, which must already be the question the text belongs to.
	 */
	public String getFormattedString(String text)
	{
		
		String replacedStr = "";
		
		if (text != null)
		{
			
			// "&amp;" is decoded first, so a doubly encoded "&amp;lt;" also ends up as "<". Bold
			// tags are removed and carriage-return entities are dropped.
			replacedStr = text.replaceAll("&amp;", "&").replaceAll("&quot;", "\"").replaceAll("&#039;", "'").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("\\\\n", "\n").replaceAll("&#xD;", "").replaceAll("<b>", "").replaceAll("</b>", "");
			
			// Non-formula questions lose every line break, including those made from the
			// backslash-n escape above; for example, "a\nb" shows as "ab".
			if (currentQuestion.getIsFormularQuestion() == 0)
			{
				replacedStr = replacedStr.replaceAll("\n", "");
			
			}
		
		}
		
		return replacedStr;
		
		
	}
	
}
