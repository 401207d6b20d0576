/*
 * Shows the explanation text for the question currently held in SingletonData. The count, number
 * and points texts and a topic-type stamp come from the calling activity's intent extras. The only
 * navigation is a back-labelled button that finishes the activity, while the layout's end and next
 * buttons are hidden. The marker button toggles the current question's marker flag on the
 * in-memory question object and writes the same value to the database through the
 * QuestionDataSource created in onCreate, so both stay in step.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.R;

import java.io.IOException;

public class DescriptionActivity extends Activity {

    // UI References
    private TextView qCountTV, qNrTV, descriptionTV, pointsTV, markerinfoTV;
    private Button descriptionBtn, endeBtn, nextBtn;
    private ImageView topictypeIV;
    private ImageButton markerBtn;
    /**
     * Created once in onCreate; the marker listener opens it before each update and closes it
     * right after.
     */
    private QuestionDataSource qds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set content view to activity_description.xml
        setContentView(R.layout.activity_description);

        // Creates the Questiondatasource
        try {
            qds = new QuestionDataSource(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Creates a Bundle with the extras from the former activity
        Bundle bun = getIntent().getExtras();

        // Get the UI Referenzen
        qCountTV = (TextView) findViewById(R.id.tvqCount);
        qNrTV = (TextView) findViewById(R.id.tvqNR);
        pointsTV = (TextView) findViewById(R.id.tvqPoints);
        topictypeIV = (ImageView) findViewById(R.id.topictypeiv);

        // Sets the texts and Stamp to the UI Referenzen
        qCountTV.setText(bun.getString("countTxt"));
        qNrTV.setText(bun.getString("questionNrTxt"));
        pointsTV.setText(bun.getString("pointsTxt"));
        // Topic type "G" shows the grundstoffbutton stamp and "Z" the zusatzstoffbtn stamp. Any
        // other value hides the stamp with INVISIBLE, so it still keeps its space in the layout.
        if (bun.getString("topicType").equals("G")) {
            topictypeIV.setImageResource(R.drawable.grundstoffbutton);
            topictypeIV.setVisibility(View.VISIBLE);
        } else if (bun.getString("topicType").equals("Z")) {
            topictypeIV.setImageResource(R.drawable.zusatzstoffbtn);
            topictypeIV.setVisibility(View.VISIBLE);
        } else {
            topictypeIV.setVisibility(View.INVISIBLE);
        }

        // Sets the "Zurück"-Button and Listener
        descriptionBtn = (Button) findViewById(R.id.descriptionBtn);
        // The layout's description button is reused here as a back button, and finishing returns
        // to the activity that started this one.
        descriptionBtn.setText(getResources().getString(R.string.back));
        descriptionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Hide the "End" and "Next" buttons
        endeBtn = (Button) findViewById(R.id.endeBtn);
        // The end and next buttons are both hidden and made unclickable, since this screen only
        // shows the description.
        endeBtn.setVisibility(View.INVISIBLE);
        endeBtn.setClickable(false);

        nextBtn = (Button) findViewById(R.id.nextBtn);
        nextBtn.setVisibility(View.INVISIBLE);
        nextBtn.setClickable(false);

        // Set the description text
        descriptionTV = (TextView) findViewById(R.id.descriptionTV);
        descriptionTV.setText(SingletonData.getInstance(this).createData.currentQuestion.getDescription());

        markerBtn = (ImageButton) findViewById(R.id.markerButton);
        markerinfoTV = (TextView) findViewById(R.id.markerTxtTV);


        // A marker value of 1 counts as marked and shows the grey marker icon with the "on" info
        // text. Every other value shows the normal icon with the "off" text.
        if (SingletonData.getInstance(this).createData.currentQuestion.getIsMarker() == 1) {
            markerBtn.setImageResource(R.drawable.marker_grau);
            markerinfoTV.setText(getResources().getString(R.string.markerInfoIsOn));
        } else {
            markerBtn.setImageResource(R.drawable.marker);
            markerinfoTV.setText(getResources().getString(R.string.markerInfoIsOff));
        }

        // Toggles the marker of the current question and stores it in the DB
        markerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read fresh on each tap, so repeated taps alternate 1, 0, 1. The
                // in-memory question is changed first so the icon, the text and later screens see
                // the new value. The same value is then written for the question's id.
                if (SingletonData.getInstance(DescriptionActivity.this).createData.currentQuestion.getIsMarker() == 1) {
                    SingletonData.getInstance(DescriptionActivity.this).createData.currentQuestion.setIsMarker(0);
                    markerBtn.setImageResource(R.drawable.marker);
                    markerinfoTV.setText(getResources().getString(R.string.markerInfoIsOff));
                    qds.open();
                    qds.updateQuestionIsMarker(0, SingletonData.getInstance(DescriptionActivity.this).createData.currentQuestion.getQuestionid());
                    qds.close();
                } else {
                    SingletonData.getInstance(DescriptionActivity.this).createData.currentQuestion.setIsMarker(1);
                    markerBtn.setImageResource(R.drawable.marker_grau);
                    markerinfoTV.setText(getResources().getString(R.string.markerInfoIsOn));
                    qds.open();
                    qds.updateQuestionIsMarker(1,SingletonData.getInstance(DescriptionActivity.this).createData.currentQuestion.getQuestionid());
                    qds.close();
                }
            }
        });
    }
}
