/*
 * Shows one question at a time from the shared question list in SingletonData. The user answers by
 * ticking check boxes or typing into number fields, and each answer is stored on the Question
 * object. The next button, a horizontal swipe and a return from a child screen with goNextQuestion
 * set all lead to nextQuestion, which grades the current question with compareAnswer before it
 * moves questionIndex and redraws through setCurrentQuestion. Description, image and video screens
 * get the current question through the singleton, and marker toggles go to the database through
 * QuestionDataSource. At the end of the list, or when the user cancels, a dialog leads to the
 * result screen or back to the main menu.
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
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

public class QuestionActivity extends Activity {
	/**
	 * Name of the private SharedPreferences file that holds the help, language and video-download
	 * settings read in this class.
	 */
	public static final String PREFS_NAME = "UserDataPrefsFile";
	private ImageView questionIV;
	/**
	 * Fixed image height in pixels, three quarters of the screen width; for example, a width of
	 * 1080 gives 810.
	 */
	private double height;
	private TextView preAnswerTV;
	private CheckBox answer1;
	private CheckBox answer2;
	private CheckBox answer3;
	private EditText manualAnswer1;
	private EditText manualAnswer2;
	private TextView answerunit1;
	private TextView answerunit2;
	private TextView countTV;
	private TextView questionNrTV;
	private TextView pointsTV;
	private TextView isVideoLbl;
	private ImageView topicTypeIV;
	private TextView questionTV;
	private ImageButton markerBtn;
	private Question currentQuestion;
	private ScrollView scrollview;
	private Button weiterBtn;
	private Button endeBtn;
	private Button descriptionBtn;
	/**
	 * Zero-based position in the shared currentQuestions list. It is set from the "index" extra
	 * and moved by nextQuestion and by the backward swipe.
	 */
	private int questionIndex;
	/**
	 * File path read from the singleton; setImage reads image bytes out of this file by byte
	 * range.
	 */
	private String imageFilePath;
	/**
	 * Launch extras; the isThemenGebiet and isExtraQuestions flags are read again and again here
	 * and passed on to child screens.
	 */
	private Bundle extras;
	private QuestionDataSource qds;
	private SharedPreferences prefs;
	private Utility utility;

	/**
	 * Built in onCreate and fed every touch event from dispatchTouchEvent.
	 */
	private GestureDetector mGesture;
	private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// dX is positive when the finger moves right. A swipe counts only with vertical drift
			// under 100 px, horizontal speed of at least 100 px/s and horizontal travel of at
			// least 150 px; for example, dX 200, dY 40 and velocityX 500 qualify.
			float dX = e2.getX() - e1.getX();
			float dY = e1.getY() - e2.getY();

			// horizontal swipe: to the right goes back, to the left goes forward
			if (Math.abs(dY) < 100.0F && Math.abs(velocityX) >= 100.0F
					&& Math.abs(dX) >= 150.0F) {
				if (dX > 0) {
					if (questionIndex > 0) {
						// Subtracts two because nextQuestion adds one back. From index 3 this goes
						// to 1, and nextQuestion then shows index 2. From index 1 it goes to -1,
						// and nextQuestion shows 0.
						questionIndex = questionIndex - 2;
						nextQuestion();
					}
				} else {
					// A left swipe acts exactly like the next button, so at the last question it
					// also opens the done dialog.
					nextQuestion();
				}

			}

			// Reports every fling as handled, including ones that miss the thresholds.
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// Returning false leaves plain scrolling to the views, which still get the event from
			// dispatchTouchEvent.
			return false;
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);

		if (utility == null) {
			utility = new Utility();
		}
		extras = getIntent().getExtras();
		// The launching intent must carry extras, because getExtras returns null otherwise; a
		// missing "index" reads as 0.
		questionIndex = extras.getInt("index");

		prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		// Registers this screen in the shared activity list so the main-menu choice in
		// showCancelDialog can finish every open screen.
		SingletonData.getInstance(QuestionActivity.this).createData.activitys.add(QuestionActivity.this);
				
		countTV = (TextView) findViewById(R.id.tvqCount);
		questionNrTV = (TextView) findViewById(R.id.tvqNR);
		pointsTV = (TextView) findViewById(R.id.tvqPoints);
		topicTypeIV = (ImageView) findViewById(R.id.topictypeiv);
		isVideoLbl = (TextView) findViewById(R.id.isVideoTv);

		// In topic-area mode the basic/additional topic badge is hidden; in all other cases it is
		// shown.
		if (extras.getBoolean("isThemenGebiet")) {
			topicTypeIV.setVisibility(View.INVISIBLE);
		} else if (!extras.getBoolean("isThemenGebiet")) {
			topicTypeIV.setVisibility(View.VISIBLE);
		}

		imageFilePath = SingletonData.getInstance(QuestionActivity.this).createData.imageFilePath;

		descriptionBtn = (Button) findViewById(R.id.descriptionBtn);
		descriptionBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the question through the singleton. Clearing goNextQuestion keeps
				// onResume on the same question when the user comes back.
				SingletonData.getInstance(QuestionActivity.this).createData.currentQuestion = currentQuestion;
				Intent i = new Intent(QuestionActivity.this,
						DescriptionActivity.class);
				i.putExtra("countTxt", countTV.getText().toString());
				i.putExtra("questionNrTxt", questionNrTV.getText().toString());
				i.putExtra("pointsTxt", pointsTV.getText().toString());
				if (extras.getBoolean("isThemenGebiet")) {
					// Topic-area mode sends a blank topic type, because the badge is not shown in
					// that mode.
					i.putExtra("topicType", "");
				} else {
					i.putExtra("topicType", currentQuestion.getTopicType());
				}
				SingletonData.getInstance(QuestionActivity.this).createData.goNextQuestion = false;
				startActivity(i);
			}
		});
		// With Pref_WithoutHelp on (the default) and outside topic-area mode, the help button
		// stops reacting to clicks and is dimmed to 45% opacity.
		if (prefs.getBoolean("Pref_WithoutHelp", true)
				&& !extras.getBoolean("isThemenGebiet")) {
			descriptionBtn.setClickable(false);
			setAlpha(descriptionBtn, (float) 0.45);
		}

		endeBtn = (Button) findViewById(R.id.endeBtn);
		endeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCancelDialog();
			}
		});

		weiterBtn = (Button) findViewById(R.id.nextBtn);
		weiterBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextQuestion();
			}
		});

		// Changing font of the Button
		String fontPath = "fonts/RobotoSlab-Regular.ttf";
		// The typeface is loaded from the app assets and applied to the three buttons and the
		// video label.
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		weiterBtn.setTypeface(tf);
		endeBtn.setTypeface(tf);
		descriptionBtn.setTypeface(tf);
		isVideoLbl.setTypeface(tf);

		scrollview = (ScrollView) findViewById(R.id.questionscrollView);

		// Must exist before the first touch, because dispatchTouchEvent calls it on every event.
		mGesture = new GestureDetector(this, mOnGesture);
		
		// initialize database
		try {
			// A failure here is only logged; the constructor exception is not passed on.
			qds = new QuestionDataSource(this);
		} catch (IOException e) {
			e.printStackTrace();
		}

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		// The image box is sized from the screen width, so it stays in a 4:3 ratio on any device.
		height = width * 0.75;

		questionIV = (ImageView) findViewById(R.id.questionimageView);
		// Setting both maximum and minimum height gives the image area a fixed height.
		questionIV.setMaxHeight((int) height);
		questionIV.setMinimumHeight((int) height);
		questionTV = (TextView) findViewById(R.id.questiontextView);
		preAnswerTV = (TextView) findViewById(R.id.preAnswerTV);
		answer1 = (CheckBox) findViewById(R.id.answer1);
		answer2 = (CheckBox) findViewById(R.id.answer2);
		answer3 = (CheckBox) findViewById(R.id.answer3);

		manualAnswer1 = (EditText) findViewById(R.id.manualAnswer1);
		manualAnswer2 = (EditText) findViewById(R.id.manualAnswer2);
		answerunit1 = (TextView) findViewById(R.id.answerunit1);
		answerunit2 = (TextView) findViewById(R.id.answerunit2);

		markerBtn = (ImageButton) findViewById(R.id.markerBTN);

		Drawable d = getResources().getDrawable(R.drawable.checkbox_schwarz);
		Drawable marker = getResources().getDrawable(R.drawable.marker);
		
		int markerWidth = marker.getIntrinsicWidth();
		
		// The right padding keeps the question text clear of the marker button, using the marker
		// width plus 15 px.
		questionTV.setPadding(10, 10, markerWidth + 15, 10);
		
		int btnWidth = d.getIntrinsicWidth();

		// The left padding moves each answer text past the custom check box drawable, using its
		// width plus 10 px.
		answer1.setPadding(btnWidth + 10, 0, 0, 0);
		answer2.setPadding(btnWidth + 10, 0, 0, 0);
		answer3.setPadding(btnWidth + 10, 0, 0, 0);

		// Each check box listener swaps the drawable and writes 1 or 0 into the matching user
		// flag; compareAnswer later checks these flags against the expected ones.
		answer1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (answer1.isChecked()) {
					answer1.setButtonDrawable(R.drawable.checkbox_schwarz_haken);
					currentQuestion.setUserAnswer1Set(1);
				} else {
					answer1.setButtonDrawable(R.drawable.checkbox_schwarz);
					currentQuestion.setUserAnswer1Set(0);
				}

			}
		});

		answer2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (answer2.isChecked()) {
					answer2.setButtonDrawable(R.drawable.checkbox_schwarz_haken);
					currentQuestion.setUserAnswer2Set(1);
				} else {
					answer2.setButtonDrawable(R.drawable.checkbox_schwarz);
					currentQuestion.setUserAnswer2Set(0);
				}
			}
		});

		answer3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (answer3.isChecked()) {
					answer3.setButtonDrawable(R.drawable.checkbox_schwarz_haken);
					currentQuestion.setUserAnswer3Set(1);
				} else {
					answer3.setButtonDrawable(R.drawable.checkbox_schwarz);
					currentQuestion.setUserAnswer3Set(0);
				}
			}
		});

		questionIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Tapping the image opens the image screen with the current question and clears
				// goNextQuestion, so returning stays on this question.
				Intent i = new Intent(QuestionActivity.this,
						ImageActivity.class);
				SingletonData.getInstance(QuestionActivity.this).createData.currentQuestion = currentQuestion;
				SingletonData.getInstance(QuestionActivity.this).createData.goNextQuestion = false;
				startActivity(i);
			}
		});

		// setting current Question
		isVideoLbl.setVisibility(View.GONE);
		setCurrentQuestion();

	}
	
	@Override
	public void onResume() {
		// Apply the selected language
		Locale myLocale;
		// Applies the saved language (default "de") before super.onResume; resources loaded after
		// this call use that locale.
		myLocale = new Locale(prefs.getString("Pref_SelectedLanguage", "de"));
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
		
		super.onResume();
		
		if(utility == null){
			utility = new Utility();
		}
		
		// Brings the marker icon back in line with the question's flag on every resume: the grey
		// icon means marked.
		if (currentQuestion.getIsMarker() == 1) {
			markerBtn.setImageResource(R.drawable.marker_grau);
		} else {
			markerBtn.setImageResource(R.drawable.marker);
		}
		// Toggles the marker in memory and saves it by question id. The data source is opened and
		// closed around each single write.
		markerBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (currentQuestion.getIsMarker() == 1) {
					currentQuestion.setIsMarker(0);
					markerBtn.setImageResource(R.drawable.marker);
					qds.open();
					qds.updateQuestionIsMarker(0, currentQuestion.getQuestionid());
					qds.close();
				} else {
					currentQuestion.setIsMarker(1);
					markerBtn.setImageResource(R.drawable.marker_grau);
					qds.open();
					qds.updateQuestionIsMarker(1, currentQuestion.getQuestionid());
					qds.close();
				}
			}
		});

		// If another screen has set goNextQuestion to true before this one resumes, the quiz moves
		// on by one question, grading the current one first.
		if (SingletonData.getInstance(QuestionActivity.this).createData.goNextQuestion) {
			nextQuestion();
		}
	}

	private void setCurrentQuestion() {
		isVideoLbl.setVisibility(View.GONE);
		// questionIndex must be inside the list bounds; nextQuestion and the swipe guard keep it
		// there.
		currentQuestion = SingletonData.getInstance(QuestionActivity.this).createData.currentQuestions.get(questionIndex);

		// The counter is shown one-based: index 4 of 30 questions reads "5 / 30".
		countTV.setText(String.valueOf(questionIndex + 1) + " / "
				+ String.valueOf(SingletonData.getInstance(QuestionActivity.this).createData.currentQuestions.size()));

		questionNrTV.setText(currentQuestion.getOnr());

		pointsTV.setText(String.valueOf(currentQuestion.getPoints()) + " "
				+ getResources().getString(R.string.points));

		if (currentQuestion.getIsMarker() == 1) {
			markerBtn.setImageResource(R.drawable.marker_grau);
		} else {
			markerBtn.setImageResource(R.drawable.marker);
		}

		// Topic type "G" and "Z" each pick a badge. Any other value, or topic-area mode, leaves
		// the badge image unchanged.
		if (currentQuestion.getTopicType().equals("G")
				&& !extras.getBoolean("isThemenGebiet")) {
			topicTypeIV.setImageResource(R.drawable.grundstoffbutton);
		} else if (currentQuestion.getTopicType().equals("Z")
				&& !extras.getBoolean("isThemenGebiet")) {
			topicTypeIV.setImageResource(R.drawable.zusatzstoffbtn);
		}

		// A picture name longer than six characters, or a video flag, makes the question show an
		// image; otherwise the view is hidden and its drawable cleared so no old image stays.
		if (currentQuestion.getPicName().length() > 6
				|| currentQuestion.getHaveVideo() == 1) {
			setImageFromDrawable();
			questionIV.setVisibility(View.VISIBLE);
		} else {
			questionIV.setVisibility(View.GONE);
			questionIV.setImageDrawable(null);
		}
		

		questionTV.setText(getFormattedString(currentQuestion.getQuestionString()));

		// The pre-answer text appears only when it is non-null, non-empty and not the literal
		// "<null>".
		if (currentQuestion.getPreAnswer() != null
				&& currentQuestion.getPreAnswer().length() > 0
				&& !currentQuestion.getPreAnswer().equals("<null>")) {
			preAnswerTV.setVisibility(View.VISIBLE);
			preAnswerTV.setText(getFormattedString(currentQuestion.getPreAnswer()));
		} else {
			preAnswerTV.setVisibility(View.GONE);
		}
		// A non-empty expected first manual answer switches the screen to typed-answer mode. This
		// call needs getManualAnswer1 to be non-null.
		if (currentQuestion.getManualAnswer1().length() > 0
				&& !currentQuestion.getManualAnswer1().equals("<null>")) { // manual
			// answers
			if (currentQuestion.getUserManualAnswer1() != null
					&& currentQuestion.getUserManualAnswer1().length() > 0) {
				// Restores earlier typed input and hides the keyboard. An empty field gets focus
				// and the keyboard is shown instead.
				manualAnswer1.setText(currentQuestion.getUserManualAnswer1());
		        
		        // Übernimmt geschriebene antwort
				View view = this.getCurrentFocus();
				if (view != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}

			} else {
				manualAnswer1.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.showSoftInput(manualAnswer1, InputMethodManager.SHOW_IMPLICIT);
				manualAnswer1.setText("");
			}
			manualAnswer1.setVisibility(View.VISIBLE);
			setCheckboxenUnvisible();
		} else {
			{
				// Hide softkeyboard if open
				View view = this.getCurrentFocus();
				if (view != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
			manualAnswer1.setVisibility(View.INVISIBLE);
		}
		// The second typed field follows the same rule, without any keyboard handling.
		if (currentQuestion.getManualAnswer2().length() > 0
				&& !currentQuestion.getManualAnswer2().equals("<null>")) {
			if (currentQuestion.getUserManualAnswer2() != null
					&& currentQuestion.getUserManualAnswer2().length() > 0) {
				manualAnswer2.setText(currentQuestion.getUserManualAnswer2());
			} else {
				manualAnswer2.setText("");
			}
			manualAnswer2.setVisibility(View.VISIBLE);
			setCheckboxenUnvisible();
		} else {
			manualAnswer2.setVisibility(View.INVISIBLE);
		}
		// Unit labels are cleared when empty, so no unit from the previous question stays on
		// screen.
		if (currentQuestion.getManual_answer1_unit().length() > 0) {
			answerunit1.setText(currentQuestion.getManual_answer1_unit());
			answerunit1.setVisibility(View.VISIBLE);
		} else {
			answerunit1.setVisibility(View.INVISIBLE);
			answerunit1.setText("");
		}
		if (currentQuestion.getManual_answer2_unit().length() > 0) {
			answerunit2.setText(currentQuestion.getManual_answer2_unit());
			answerunit2.setVisibility(View.VISIBLE);
		} else {
			answerunit2.setVisibility(View.INVISIBLE);
			answerunit2.setText("");
		}
		// These blocks run after setCheckboxenUnvisible, so any non-empty answer text makes its
		// box visible again. Each box's tick is restored from the stored user flag, so going back
		// shows earlier choices.
		if (currentQuestion.getAnswer1().length() > 0) {
			if (currentQuestion.getUserAnswer1Set() == 1) {
				answer1.setChecked(true);
				answer1.setButtonDrawable(R.drawable.checkbox_schwarz_haken);
			} else {
				answer1.setChecked(false);
				answer1.setButtonDrawable(R.drawable.checkbox_schwarz);
			}

			answer1.setText(getFormattedString(currentQuestion.getAnswer1()));
			answer1.setVisibility(View.VISIBLE);
		} else {
			answer1.setVisibility(View.INVISIBLE);
		}
		if (currentQuestion.getAnswer2().length() > 0) {
			if (currentQuestion.getUserAnswer2Set() == 1) {
				answer2.setChecked(true);
				answer2.setButtonDrawable(R.drawable.checkbox_schwarz_haken);
			} else {
				answer2.setChecked(false);
				answer2.setButtonDrawable(R.drawable.checkbox_schwarz);
			}
			answer2.setText(getFormattedString(currentQuestion.getAnswer2()));
			answer2.setVisibility(View.VISIBLE);
		} else {
			answer2.setVisibility(View.INVISIBLE);
		}
		if (currentQuestion.getAnswer3().length() > 0) {
			if (currentQuestion.getUserAnswer3Set() == 1) {
				answer3.setChecked(true);
				answer3.setButtonDrawable(R.drawable.checkbox_schwarz_haken);
			} else {
				answer3.setChecked(false);
				answer3.setButtonDrawable(R.drawable.checkbox_schwarz);
			}
			answer3.setText(getFormattedString(currentQuestion.getAnswer3()));
			answer3.setVisibility(View.VISIBLE);
		} else {
			answer3.setVisibility(View.INVISIBLE);
		}
		
		// The video plays only if the question has one, the download flag is set, the question
		// does not suppress it and the file named "video_" plus the question id exists. Otherwise
		// a video question shows the label and a dialog telling the user to download the videos
		// first.
		if (currentQuestion.getHaveVideo() == 1 
				&& prefs.getBoolean("Pref_DownloadVideoSucess", false)
				&& !currentQuestion.getDontshowVideo()
				&& utility.videoIsDownloaded(this, "video_" + currentQuestion.getQuestionid())) {
				// The video screen gets the mode flags and the counter text; goNextQuestion is
				// cleared before it starts.
				Intent i = new Intent(QuestionActivity.this, StartVideoActivity.class);
				i.putExtra("isThemenGebiet", extras.getBoolean("isThemenGebiet"));
				i.putExtra("isExtraQuestions", extras.getBoolean("isExtraQuestions"));
				i.putExtra("countTVTxt", String.valueOf(countTV.getText()));
				SingletonData.getInstance(QuestionActivity.this).createData.goNextQuestion = false;
				startActivity(i);
        } else if (currentQuestion.getHaveVideo() == 1) {
				isVideoLbl.setVisibility(View.VISIBLE);

				new AlertDialog.Builder(this).
				setMessage("Du musst erst die Videos unter Lernhilfe downloaden.").
				setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogn, int which) {
									if (dialogn != null) {
										dialogn.dismiss();
									}
								}
						}).show();
		}

		// Posted so the scroll reset runs after the new content has been laid out.
		scrollview.post(new Runnable() {
			@Override
			public void run() {
				scrollview.scrollTo(0, 0);
			}
		});
	}

	private void setCheckboxenUnvisible() {
		// Used in typed-answer mode to hide all three check boxes at once.
		answer1.setVisibility(View.INVISIBLE);
		answer2.setVisibility(View.INVISIBLE);
		answer3.setVisibility(View.INVISIBLE);
	}

	private void setImageFromDrawable() {

		// Builds the drawable name from the question number: dots, dashes and spaces are removed
		// and "B" and "M" are lowercased. For example, "1.2.03-101-M" becomes "image1203101m", and
		// "image1203101m_ende" for video questions. getIdentifier returns 0 when no drawable has
		// that name.
		String imagename = currentQuestion.getOnr().replace(".", "")
				.replace("-", "").replace(" ", "").replace("B", "b")
				.replace("M", "m");

		if (currentQuestion.getHaveVideo() == 1) {
			imagename = imagename + "_ende";
		}

		// Publishes the displayed question to the singleton for the child screens.
		SingletonData.getInstance(QuestionActivity.this).createData.currentQuestion = currentQuestion;

		int res = getResources().getIdentifier("image" + imagename, "drawable",
				QuestionActivity.this.getPackageName());

		questionIV.setImageResource(res);
	}

	@SuppressWarnings("unused")
	private String deleteEmpty(String onr) {
		// Returns the number with all spaces removed.
		return onr.replace(" ", "");
	}

	private void setImage() {
		// Reads the image from a byte slice of the file at imageFilePath. The range comes from the
		// singleton images map, keyed by question id, and a till_byte of 0 means no image is
		// drawn.
		InputStream is = null;

		try {
			is = new BufferedInputStream(new FileInputStream(imageFilePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		InputStream imageStream = null;
		try {
			Streamsize sz = SingletonData.getInstance(QuestionActivity.this).createData.images
					.get(currentQuestion.getQuestionid());
			if (sz != null) {
				if (sz.till_byte != 0) {
					imageStream = getPartInputStream(is, sz.from_byte,
							sz.till_byte);
					questionIV.setImageDrawable(Drawable.createFromStream(
							imageStream, ""));
					SingletonData.getInstance(QuestionActivity.this).createData.currentQuestion = currentQuestion;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			{
				// Both streams are closed in finally whether decoding worked or not.
				try {
					if (is != null) {
						is.close();
					}

					if (imageStream != null) {
						imageStream.close();
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	private static InputStream getPartInputStream(InputStream inputStream,
			int from, int till) throws IOException {

		// Skips to "from" and copies till minus from bytes into memory in chunks of up to 1024.
		// For a range of 1500 bytes it writes 1024, then 476; rest then reaches 0, a read of
		// length 0 returns 0 and the loop ends.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		BufferedOutputStream bufferedOS = new BufferedOutputStream(
				outputStream, 1024);
		byte[] buffer = new byte[1024];

		inputStream.skip(from);
		int rest = till - from;

		int buffersize = buffer.length;
		while (inputStream.read(buffer, 0, buffersize) > 0) {

			bufferedOS.write(buffer, 0, buffersize);

			rest = rest - buffersize;

			if (rest < 1024) {
				buffersize = rest;
			}

		}

		// Closing bufferedOS pushes its buffered bytes into outputStream, so toByteArray has to
		// come after that close.
		outputStream.flush();

		bufferedOS.close();
		outputStream.close();

		return new ByteArrayInputStream(outputStream.toByteArray());

	}

	private void nextQuestion() {
		// Grades the question being left before the index changes.
		compareAnswer();

		questionIndex++;
		// Check wether is last question
		if (questionIndex < SingletonData.getInstance(QuestionActivity.this).createData.currentQuestions
				.size()) {
			setCurrentQuestion();
		} else {
			// Past the end, the index goes back so it stays on the last question; with 30
			// questions, index 29 becomes 30, fails the bound and returns to 29.
			questionIndex--;
			showDoneDialog();
		}
	}

	private void compareAnswer() {

		// compare manualAnswer1 and manualAnswer2
		if (currentQuestion.getManualAnswer1().length() > 0) {
			// take over the user input
			if (manualAnswer1.getText().toString().length() > 0) {
				// A typed dot becomes a comma, so "2.5" is stored as "2,5"; the grading below
				// compares by exact string equality.
				String s = manualAnswer1.getText().toString().replace(".", ",");
				currentQuestion.setUserManualAnswer1(s);

			} else {
				currentQuestion.setUserManualAnswer1("");
			}
			// The second field is read only when the question also expects a first manual answer.
			if (currentQuestion.getManualAnswer2().length() > 0) {
				if (manualAnswer2.getText().toString().length() > 0) {
					String s = manualAnswer2.getText().toString().replace(".", ",");
					currentQuestion.setUserManualAnswer2(s);

				} else {
					currentQuestion.setUserManualAnswer2("");
				}
			}
		}

		// A typed-answer question is right only if every expected field matches exactly. A check
		// box question is right only if all three user flags equal the expected flags; ticking 1
		// and 3 when only 1 is expected gives 0.
		if (currentQuestion.getManualAnswer1().length() > 0) {
			if (currentQuestion.getManualAnswer1().equals(
					currentQuestion.getUserManualAnswer1())) {
				if (currentQuestion.getManualAnswer2().length() > 0) {
					if (currentQuestion.getManualAnswer2().equals(
							currentQuestion.getUserManualAnswer2())) {
						currentQuestion.setIsRight(1);
					} else {
						currentQuestion.setIsRight(0);
					}
				} else {
					currentQuestion.setIsRight(1);
				}

			} else {
				currentQuestion.setIsRight(0);
			}
		} else {
			if (currentQuestion.getUserAnswer1Set() == currentQuestion
					.getIsAnswer1Set()
					&& currentQuestion.getUserAnswer2Set() == currentQuestion
							.getIsAnswer2Set()
					&& currentQuestion.getUserAnswer3Set() == currentQuestion
							.getIsAnswer3Set()) {
				currentQuestion.setIsRight(1);
			} else {
				currentQuestion.setIsRight(0);
			}
		}
	}

	private void showCancelDialog() {

		// Offers three choices. Evaluate grades the current question and opens the result screen
		// with isOLD false. Main menu finishes every registered screen and this one. Cancel just
		// closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				QuestionActivity.this);
		builder.setTitle("");

		builder.setMessage(getResources().getString(R.string.evaluateormain));
		builder.setPositiveButton(getResources().getString(R.string.auswerten),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								compareAnswer();
								Intent i = new Intent(QuestionActivity.this, ResultActivity.class);
								i.putExtra("isThemenGebiet",extras.getBoolean("isThemenGebiet"));
								i.putExtra("isExtraQuestions", extras.getBoolean("isExtraQuestions"));
								i.putExtra("isOLD", false);
								SingletonData.getInstance(QuestionActivity.this).createData.goNextQuestion = false;
								startActivity(i);
								dialog.cancel();
							}
						});

		builder.setNeutralButton(getResources().getString(R.string.mainmenue),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// This screen is removed from the list before the loop and finished
						// separately at the end; the list is then cleared.
						SingletonData.getInstance(QuestionActivity.this)
								.createData.activitys.remove(QuestionActivity.this);

						for (int i = 0; i < SingletonData
								.getInstance(QuestionActivity.this).createData.activitys
								.size(); i++) {
							Activity a = SingletonData.getInstance(
									QuestionActivity.this).createData.activitys
									.get(i);
							if (a != null) {
								a.finish();
							}
						}

						SingletonData.getInstance(QuestionActivity.this)
								.createData.activitys.clear();

						dialog.cancel();
						QuestionActivity.this.finish();
					}
				});

		builder.setNegativeButton(
				getResources().getString(R.string.abbrechen),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	private void showDoneDialog() {

		// Shown when moving past the last question. Yes grades and opens the result screen, and no
		// stays on the last question.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				QuestionActivity.this);
		builder.setTitle("");

		builder.setMessage(getResources().getString(R.string.auswertenq));

		builder.setPositiveButton(getResources().getString(R.string.ja),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						compareAnswer();
						Intent i = new Intent(QuestionActivity.this,
								ResultActivity.class);
						i.putExtra("isThemenGebiet",
								extras.getBoolean("isThemenGebiet"));
						i.putExtra("isExtraQuestions",
								extras.getBoolean("isExtraQuestions"));
						i.putExtra("isOLD", false);
						SingletonData.getInstance(QuestionActivity.this).createData.goNextQuestion = false;

						startActivity(i);
						dialog.cancel();
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.nein),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	public void setAlpha(Button btn, float alpha) {
		// Uses a zero-length animation from and to the same alpha with fillAfter, so the button
		// stays translucent.
		AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
		alphaUp.setFillAfter(true);
		btn.startAnimation(alphaUp);
	}
	
	// add Newlines & delete spezialCharacters
	public String getFormattedString(String str){
		
		// Null input becomes empty. "&amp;" is decoded first, so "&amp;lt;" turns into "&lt;" and
		// then into "<".
		String replacedStr = (str == null) ? "" : str;		
		replacedStr = replacedStr.replaceAll("&amp;", "&");
		replacedStr = replacedStr.replaceAll("&quot;", "\"");
		replacedStr = replacedStr.replaceAll("&#039;", "'");
		replacedStr = replacedStr.replaceAll("&lt;", "<");
		replacedStr = replacedStr.replaceAll("&gt;", ">");
		// A literal backslash followed by n becomes a real newline. For non-formula questions all
		// newlines are removed afterwards, so "a\\nb" ends up as "ab". This method needs
		// currentQuestion to be set.
		replacedStr = replacedStr.replaceAll("\\\\n", "\n");
		replacedStr = replacedStr.replaceAll("&#xD;", "");
		// Delete <b>
		replacedStr = replacedStr.replaceAll("<b>", "");
		replacedStr = replacedStr.replaceAll("</b>", "");
		
		if(currentQuestion.getIsFormularQuestion() == 0){ // KEINE FORMELFRAGE?
			replacedStr = replacedStr.replaceAll("\n","");
		} 
		
		return replacedStr;
	}
	
	@Override
	public void onBackPressed() {
		// The back key opens the cancel dialog instead of closing the screen.
		showCancelDialog();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// Only logs the new orientation; the layout and the current question stay as they are.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("ORIENTATION_PORTRAIT", "Qa oricheck");
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("ORIENTATION_LANDSCAPE", "Qa oricheck");
		}
	}

	// Automatically called when user touches the screen
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Normal view dispatch runs first, then the same event goes to the gesture detector, so
		// swipes are seen over the scroll view and check boxes; the detector's result is returned.
		super.dispatchTouchEvent(ev);
		return mGesture.onTouchEvent(ev);
	}
}
