/*
 * Shows a read-only review of already answered questions from the shared list in SingletonData,
 * one question at a time, placing the user's given answers beside the correct ones. onCreate reads
 * the start position and the isThemenGebiet flag from the intent, binds the views, and ends with
 * setCurrentQuestion, which refills every view from the question at questionIndex. The next button
 * and horizontal flings move questionIndex through nextQuestion, which shows a dialog once the end
 * is reached. The marker button toggles the question's marker flag and saves it through
 * QuestionDataSource. Back and the end button both open showCancelDialog, which can also finish
 * every activity registered in createData.activitys.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.Object.Question;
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

public class OldQuestionActivity extends Activity {

    public static final String PREFS_NAME = "UserDataPrefsFile";
    private ScrollView scrollview;
    private TextView questionTV;
    private TextView preAnswerTV;
    private ImageView rightanswer1, rightanswer2, rightanswer3;
    private ImageView givenanswer1, givenanswer2, givenanswer3;
    private TextView answerunit1, answerunit2;
    private EditText givenmanualAnswer1, givenmanualAnswer2;
    private EditText rightmanualAnswer1, rightmanualAnswer2;
    private ImageButton markerBtn;
    private Question currentQuestion;
    private TextView answerTxt1, answerTxt2, answerTxt3;
    private ImageView questionIV;
    private Button descriptionBtn, endeBtn, weiterBtn;
    /**
     * Intrinsic width of the marker drawable, used in onCreate as right padding for the question
     * text.
     */
    private int btnWidth;
    private GestureDetector mGesture;
    private TextView countTV, questionNrTV, pointsTV;
    private String imageFilePath;
    /**
     * Intent extras; they are read again on each question for the isThemenGebiet flag, so they
     * must stay set for the activity's whole life.
     */
    private Bundle extras;
    private QuestionDataSource qds;
    private ImageView topicTypeIV;
    /**
     * Position in createData.currentQuestions of the question on screen; it is shared by
     * nextQuestion, setCurrentQuestion and the fling handler.
     */
    private int questionIndex;

    @Override
    public void onCreate(Bundle savedInstanzeState) {
        super.onCreate(savedInstanzeState);
        setContentView(R.layout.activity_oldquestion);

        // The intent must carry extras with an "index" entry; without any extras this line throws
        // before a view is bound.
        extras = getIntent().getExtras();
        questionIndex = extras.getInt("index");
        getSharedPreferences("UserDataPrefsFile", MODE_PRIVATE);

        imageFilePath = SingletonData.getInstance(this).createData.imageFilePath;
        Drawable d = getResources().getDrawable(R.drawable.marker);
        btnWidth = d.getIntrinsicWidth();

        // currentQuestion is read here so the marker icon below can be set; setCurrentQuestion at
        // the end of onCreate reads the same entry again.
        currentQuestion = SingletonData.getInstance(this).createData.currentQuestions.get(questionIndex);

        // If opening the data source fails, the error is only printed and qds stays null.
        try {
            qds = new QuestionDataSource(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        countTV = (TextView) findViewById(R.id.tvqCount);
        questionNrTV = (TextView) findViewById(R.id.tvqNR);
        pointsTV = (TextView) findViewById(R.id.tvqPoints);
        topicTypeIV = (ImageView) findViewById(R.id.topictypeiv);

        // With isThemenGebiet set, the topic-type badge is hidden but still takes up its space in
        // the layout.
        if (extras.getBoolean("isThemenGebiet")) {
            topicTypeIV.setVisibility(View.INVISIBLE);
        } else if (!extras.getBoolean("isThemenGebiet")) {
            topicTypeIV.setVisibility(View.VISIBLE);
        }

        descriptionBtn = (Button) findViewById(R.id.descriptionBtn);
        descriptionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question is stored in the singleton so DescriptionActivity can read it, and
                // the header texts are copied so they can be shown there unchanged.
                SingletonData.getInstance(OldQuestionActivity.this).createData.currentQuestion = currentQuestion;
                Intent i = new Intent(OldQuestionActivity.this, DescriptionActivity.class);

                i.putExtra("countTxt", countTV.getText().toString());
                i.putExtra("questionNrTxt", questionNrTV.getText().toString());
                i.putExtra("pointsTxt", pointsTV.getText().toString());
                // Matches the header: no topic type is passed when the badge is hidden.
                if (extras.getBoolean("isThemenGebiet")) {
                    i.putExtra("topicType", "");
                } else {
                    i.putExtra("topicType", currentQuestion.getTopicType());
                }

                startActivity(i);
            }
        });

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

        String fontPath = "fonts/RobotoSlab-Regular.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

        weiterBtn.setTypeface(tf);
        endeBtn.setTypeface(tf);
        descriptionBtn.setTypeface(tf);

        scrollview = (ScrollView) findViewById(R.id.questionscrollView);
        mGesture = new GestureDetector(OldQuestionActivity.this, mOnGesture);

        answerunit1 = (TextView) findViewById(R.id.answerunit1);
        answerunit2 = (TextView) findViewById(R.id.answerunit2);

        // The image height is three quarters of the screen width, set as both maximum and minimum;
        // a 1080 px wide display gives an 810 px image area.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        double height = width * 0.75;

        questionIV = (ImageView) findViewById(R.id.questionimageView);
        questionIV.setMaxHeight((int) height);
        questionIV.setMinimumHeight((int) height);

        questionTV = (TextView) findViewById(R.id.questiontextView);
        preAnswerTV = (TextView) findViewById(R.id.preAnswerTV);

        rightanswer1 = (ImageView) findViewById(R.id.rightAnswer1);
        rightanswer2 = (ImageView) findViewById(R.id.rightAnswer2);
        rightanswer3 = (ImageView) findViewById(R.id.rightAnswer3);

        givenanswer1 = (ImageView) findViewById(R.id.givenAnswer1);
        givenanswer2 = (ImageView) findViewById(R.id.givenAnswer2);
        givenanswer3 = (ImageView) findViewById(R.id.givenAnswer3);

        givenmanualAnswer1 = (EditText) findViewById(R.id.manualGivenAnswer1);
        givenmanualAnswer2 = (EditText) findViewById(R.id.manualGivenAnswer2);
        rightmanualAnswer1 = (EditText) findViewById(R.id.manualRightAnswer1);
        rightmanualAnswer2 = (EditText) findViewById(R.id.manualRightAnswer2);

        markerBtn = (ImageButton) findViewById(R.id.markerBTN);

        answerTxt1 = (TextView) findViewById(R.id.answer1TV);
        answerTxt2 = (TextView) findViewById(R.id.answer2TV);
        answerTxt3 = (TextView) findViewById(R.id.answer3TV);

        // Reserves right padding as wide as the marker drawable plus 15 px so the text leaves room
        // beside the marker button.
        questionTV.setPadding(10, 10, btnWidth + 15, 10);

        // A marker flag of 1 shows the grey icon; any other value shows the normal one.
        if (currentQuestion.getIsMarker() == 1) {
            markerBtn.setImageResource(R.drawable.marker_grau);
        } else {
            markerBtn.setImageResource(R.drawable.marker);
        }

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

        setCurrentQuestion();
    }

    /**
     * Moves one step forward; past the end the index is restored and the done dialog is shown.
     * With 10 questions at index 9, the index becomes 10, fails the size check, goes back to 9,
     * and the dialog opens.
     */
    private void nextQuestion() {
        questionIndex++;
        if (questionIndex < SingletonData.getInstance(this).createData.currentQuestions.size()) {
            setCurrentQuestion();
        } else {
            questionIndex--;
            showDoneDialog();
        }
    }

    /**
     * Fills every view from the question at questionIndex; it must run after the views are bound,
     * and getFormattedString relies on currentQuestion being set first.
     */
    private void setCurrentQuestion() {
        currentQuestion = SingletonData.getInstance(OldQuestionActivity.this).createData.currentQuestions.get(questionIndex);
        // The counter is one-based: index 2 of 10 questions shows "3 / 10".
        countTV.setText(String.valueOf(questionIndex + 1) + " / " + String.valueOf(SingletonData.getInstance(OldQuestionActivity.this).createData.currentQuestions.size()));
        questionNrTV.setText(currentQuestion.getOnr());
        pointsTV.setText(String.valueOf(currentQuestion.getPoints()) + " " + getResources().getString(R.string.points));

        // The badge image is only changed for topic types "G" and "Z"; for any other type it keeps
        // the previous image.
        if (currentQuestion.getTopicType().equals("G") && !extras.getBoolean("isThemenGebiet")) {
            topicTypeIV.setImageResource(R.drawable.grundstoffbutton);
        } else if (currentQuestion.getTopicType().equals("Z") && !extras.getBoolean("isThemenGebiet")) {
            topicTypeIV.setImageResource(R.drawable.zusatzstoffbtn);
        }

        // A picture name of six characters or fewer counts as no picture unless the question has a
        // video, and the image view is then removed from the layout.
        if (currentQuestion.getPicName().length() <= 6 && currentQuestion.getHaveVideo() != 1) {
            questionIV.setVisibility(View.GONE);
            questionIV.setImageDrawable(null);
        } else {
            setImageFromDrawable();
            questionIV.setVisibility(View.VISIBLE);
        }

        questionTV.setText(getFormattedString(currentQuestion.getQuestionString()));

        if (currentQuestion.getPreAnswer().length() > 0) {
            preAnswerTV.setVisibility(View.VISIBLE);
            preAnswerTV.setText(getFormattedString(currentQuestion.getPreAnswer()));
        } else {
            preAnswerTV.setVisibility(View.GONE);
        }

        // A manual-answer question shows the user's entry next to the correct value; a null or
        // empty user entry clears the field, so text from the previous question is never left in
        // it.
        if (currentQuestion.getManualAnswer1().length() > 0) {
            if (currentQuestion.getUserManualAnswer1() != null && currentQuestion.getUserManualAnswer1().length() > 0) {
                givenmanualAnswer1.setText(currentQuestion.getUserManualAnswer1());
            } else {
                givenmanualAnswer1.setText("");
            }
            givenmanualAnswer1.setVisibility(View.VISIBLE);
            rightmanualAnswer1.setText(currentQuestion.getManualAnswer1());
            rightmanualAnswer1.setVisibility(View.VISIBLE);

            // The checkbox sections below run after this and show a row again whenever its answer
            // text is non-empty, so the hiding only lasts for rows with empty answer text.
            setCheckboxenUnvisible();
        } else {
            // INVISIBLE keeps the space of the field in the layout, unlike GONE used for the
            // image.
            givenmanualAnswer1.setVisibility(View.INVISIBLE);
            rightmanualAnswer1.setVisibility(View.INVISIBLE);
        }
        if (currentQuestion.getManualAnswer2().length() > 0) {
            if (currentQuestion.getUserManualAnswer2() != null && currentQuestion.getUserManualAnswer2().length() > 0) {
                givenmanualAnswer2.setText(currentQuestion.getUserManualAnswer2());
            } else {
                givenmanualAnswer2.setText("");
            }
            givenmanualAnswer2.setVisibility(View.VISIBLE);
            rightmanualAnswer2.setText(currentQuestion.getManualAnswer2());
            rightmanualAnswer2.setVisibility(View.VISIBLE);

            setCheckboxenUnvisible();
        } else {
            givenmanualAnswer2.setVisibility(View.INVISIBLE);
            rightmanualAnswer2.setVisibility(View.INVISIBLE);
        }

        // The unit text is cleared as well as hidden, so a stale unit cannot show if only the
        // visibility is changed later.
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

        // Each answer row has two boxes: the checkbox_schwarz box shows the user's choice, the
        // checkbox_gruen box shows whether the answer is correct, and the _haken variant is used
        // when the flag is 1.
        if (currentQuestion.getAnswer1().length() > 0) {
            if (currentQuestion.getUserAnswer1Set() == 1) {
                givenanswer1.setImageResource(R.drawable.checkbox_schwarz_haken);
            } else {
                givenanswer1.setImageResource(R.drawable.checkbox_schwarz);
            }
            if (currentQuestion.getIsAnswer1Set() == 1) {
                rightanswer1.setImageResource(R.drawable.checkbox_gruen_haken);
            } else {
                rightanswer1.setImageResource(R.drawable.checkbox_gruen);
            }
            answerTxt1.setText(getFormattedString(currentQuestion.getAnswer1()));
            givenanswer1.setVisibility(View.VISIBLE);
            rightanswer1.setVisibility(View.VISIBLE);
            answerTxt1.setVisibility(View.VISIBLE);
        } else {
            givenanswer1.setVisibility(View.INVISIBLE);
            rightanswer1.setVisibility(View.INVISIBLE);
            answerTxt1.setVisibility(View.INVISIBLE);
        }

        if (currentQuestion.getAnswer2().length() > 0) {
            if (currentQuestion.getUserAnswer2Set() == 1) {
                givenanswer2.setImageResource(R.drawable.checkbox_schwarz_haken);
            } else {
                givenanswer2.setImageResource(R.drawable.checkbox_schwarz);
            }
            if (currentQuestion.getIsAnswer2Set() == 1) {
                rightanswer2.setImageResource(R.drawable.checkbox_gruen_haken);
            } else {
                rightanswer2.setImageResource(R.drawable.checkbox_gruen);
            }
            answerTxt2.setText(getFormattedString(currentQuestion.getAnswer2()));
            givenanswer2.setVisibility(View.VISIBLE);
            rightanswer2.setVisibility(View.VISIBLE);
            answerTxt2.setVisibility(View.VISIBLE);
        } else {
            givenanswer2.setVisibility(View.INVISIBLE);
            rightanswer2.setVisibility(View.INVISIBLE);
            answerTxt2.setVisibility(View.INVISIBLE);
        }

        if (currentQuestion.getAnswer3().length() > 0) {
            if (currentQuestion.getUserAnswer3Set() == 1) {
                givenanswer3.setImageResource(R.drawable.checkbox_schwarz_haken);
            } else {
                givenanswer3.setImageResource(R.drawable.checkbox_schwarz);
            }
            if (currentQuestion.getIsAnswer3Set() == 1) {
                rightanswer3.setImageResource(R.drawable.checkbox_gruen_haken);
            } else {
                rightanswer3.setImageResource(R.drawable.checkbox_gruen);
            }
            answerTxt3.setText(getFormattedString(currentQuestion.getAnswer3()));
            givenanswer3.setVisibility(View.VISIBLE);
            rightanswer3.setVisibility(View.VISIBLE);
            answerTxt3.setVisibility(View.VISIBLE);
        } else {
            givenanswer3.setVisibility(View.INVISIBLE);
            rightanswer3.setVisibility(View.INVISIBLE);
            answerTxt3.setVisibility(View.INVISIBLE);
        }
        // Scrolling is posted so it runs after the new content has been laid out, which puts every
        // question at the top.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.scrollTo(0, 0);
            }
        });
    }

    /**
     * Hides all three checkbox rows and their texts for questions that use manual answers.
     */
    private void setCheckboxenUnvisible() {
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
     * Three choices: the positive button finishes only this activity, the neutral button finishes
     * every activity tracked in createData.activitys and then this one, and the negative button
     * only closes the dialog.
     */
    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(getResources().getString(R.string.backormain));
        builder.setPositiveButton(getResources().getString(R.string.auswerten), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                OldQuestionActivity.this.finish();
                dialog.cancel();
            }
        });
        builder.setNeutralButton(getResources().getString(R.string.mainmenue), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Null entries are skipped; the list is cleared afterwards so those activities are
                // not finished a second time.
                for (int i = 0; i < SingletonData.getInstance(OldQuestionActivity.this).createData.activitys.size(); i++) {
                    Activity a = SingletonData.getInstance(OldQuestionActivity.this).createData.activitys.get(i);
                    if (a != null) {
                        a.finish();
                    }
                }
                SingletonData.getInstance(OldQuestionActivity.this).createData.activitys.clear();
                dialog.cancel();
                OldQuestionActivity.this.finish();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.abbrechen), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shown when the last question is passed; "yes" finishes this activity, "no" leaves the user
     * on the last question because nextQuestion has already put the index back.
     */
    private void showDoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(getResources().getString(R.string.zurueckauswertung));
        builder.setPositiveButton(getResources().getString(R.string.ja), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                OldQuestionActivity.this.finish();
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.nein), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Decodes a few HTML entities, turns a literal backslash-n into a line break, and removes
     * carriage-return entities and bold tags. Because &amp; is replaced first, "&amp;lt;" becomes
     * "&lt;" and then "<". Encoded tags are decoded before the bold tags are stripped, so
     * "&lt;b&gt;Tempo&lt;/b&gt;" ends up as "Tempo".
     */
    public String getFormattedString(String str) {
        String replacedStr = str.replaceAll("&amp;", "&").replaceAll("&quot;", "\"").replaceAll("&#039;", "'").replaceAll("&lt;", "<").replaceAll("&gt;", ">")
                .replaceAll("\\\\n", "\n").replaceAll("&#xD;", "").replaceAll("<b>", "").replaceAll("</b>", "");

        // Only questions with the formula flag set keep their line breaks; for all others every
        // line break is removed, including ones just made from backslash-n.
        if (currentQuestion.getIsFormularQuestion() == 0) {
            replacedStr = replacedStr.replaceAll("\n", "");
        }

        return replacedStr;
    }

    /**
     * Builds the drawable name from the question number: dots, hyphens and spaces are removed, B
     * and M are lowercased, and "_ende" is added for questions with a video. For example
     * "1.2.03-B" becomes the resource name "image1203b". getIdentifier returns 0 when no drawable
     * of that name exists.
     */
    private void setImageFromDrawable() {
        String imagename = currentQuestion.getOnr().replace(".", "").replace("-", "").replace(" ", "").replace("B", "b").replace("M", "m");
        if (currentQuestion.getHaveVideo() == 1) {
            imagename = imagename + "_ende";
        }
        SingletonData.getInstance(this).createData.currentQuestion = currentQuestion;
        int res = getResources().getIdentifier("image" + imagename, "drawable", getPackageName());

        questionIV.setImageResource(res);
    }

    /**
     * Reads the picture for the current question from the byte range recorded for its id in
     * createData.images inside the file at imageFilePath. Nothing is shown when no range is stored
     * or its end byte is 0.
     */
    private void setImage() {
        InputStream is = null, imageStream = null;
        try {
            is = new BufferedInputStream(new FileInputStream(imageFilePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            Streamsize sz = SingletonData.getInstance(this).createData.images.get(currentQuestion.getQuestionid());
            if (sz != null) {
                if (sz.till_byte != 0) {
                    imageStream = getPartInputStream(is, sz.from_byte, sz.till_byte);
                    Drawable d = Drawable.createFromStream(imageStream, "");
                    questionIV.setImageDrawable(d);
                    SingletonData.getInstance(this).createData.currentQuestion = currentQuestion;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (imageStream != null)
                    imageStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skips to the start offset, copies the data in blocks of up to 1024 bytes into memory, and
     * returns it as a new in-memory stream.
     */
    private static InputStream getPartInputStream(InputStream inputStream, int from, int till) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        BufferedOutputStream bufferedOS = new BufferedOutputStream(outputStream, 1024);

        byte[] buffer = new byte[1024];

        inputStream.skip(from);

        int rest = till - from;

        int buffersize = buffer.length;

        while (inputStream.read(buffer, 0, buffersize) > 0) {
            bufferedOS.write(buffer, 0, buffersize);
            rest -= buffersize;
            if (rest < 1024)
                buffersize = rest;
        }
        outputStream.flush();
        bufferedOS.close();
        outputStream.close();

        return new ByteArrayInputStream(outputStream.toByteArray());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentQuestion.getIsMarker() == 1) {
            markerBtn.setImageResource(R.drawable.marker_grau);
        } else {
            markerBtn.setImageResource(R.drawable.marker);
        }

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
    }

    /**
     * Turns horizontal flings into navigation; onDown and onScroll return false, so only the fling
     * is handled here.
     */
    private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // dX is positive for a swipe to the right; dY is measured from the end point up to the
            // start point, and only its size is used.
            float dX = e2.getX() - e1.getX();
            float dY = e1.getY() - e2.getY();
            // A fling counts only when the finger moved less than 100 px vertically, at least 150
            // px horizontally and at a horizontal speed of at least 100 px per second.
            if (Math.abs(dY) < 100 && Math.abs(velocityX) >= 100 && Math.abs(dX) >= 150) {
                if (dX > 0) {
                    // On the first question a swipe to the right is ignored. Elsewhere, at index 3
                    // the index becomes 1 and nextQuestion moves it to 2.
                    if (questionIndex > 0) {
                        // step back two so that nextQuestion() lands on the previous question
                        questionIndex = questionIndex - 2;
                        nextQuestion();
                    }
                } else {
                    // A swipe to the left goes forward, like the next button, and shows the done
                    // dialog after the last question.
                    nextQuestion();
                }
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {
            return false;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The views get every touch event first, then the gesture detector sees the same event;
        // the detector's result is what gets returned.
        super.dispatchTouchEvent(ev);
        return mGesture.onTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly; it opens the same dialog as the end button.
        showCancelDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes are only logged; the question on screen is not reloaded here.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("ORIENTATION_PORTRAIT", "oqa oricheck");
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("ORIENTATION_LANDSCAPE", "oqa oricheck");
        }
    }
}
