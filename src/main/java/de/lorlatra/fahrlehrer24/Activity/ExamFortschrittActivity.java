/*
 * Lists the exams in SingletonData's passedExams and summarizes them as a total, a count of failed
 * exams (bestanden 0) and a count of passed exams (any other value). Tapping a row makes that exam
 * the singleton's current exam. It then loads the question data for the exam's questions through a
 * QuestionDataSource and opens ResultActivity with isOLD set. The activity adds itself to the
 * singleton's activitys list in onCreate and removes itself in onBackPressed, which the back
 * button also calls.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.ListAdapter.PassedExamAdapter;
import de.lorlatra.fahrlehrer24.Object.Exam;
import de.lorlatra.fahrlehrer24.R;

import java.io.IOException;

public class ExamFortschrittActivity extends Activity {

    // UI References
    private TextView tvheader, totalTv, falsecountTv, richtcountTv, tv1, tv2, tv3;
    private ListView listView;
    private Button backBtn;
    /**
     * Built over the same passedExams list that the counts are computed from, so the rows and the
     * totals describe the same exams.
     */
    private PassedExamAdapter customLA;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Set Content View to activity_examprogress.xml
        setContentView(R.layout.activity_examprogress);

        // Set Current Activity in Singleton
        SingletonData.getInstance(this).createData.activitys.add(this);

        // UI References
        tvheader = (TextView) findViewById(R.id.tvHeader);
        tvheader.setText(getResources().getString(R.string.resultsexam));

        backBtn = (Button) findViewById(R.id.backBtn);
        backBtn.setText(getResources().getString(R.string.back));
        // Labels longer than nine characters get text size 13 and a top padding of 12. A
        // ten-character label triggers this, while a nine-character label keeps the layout
        // defaults.
        if (backBtn.getText().length() > 9) {
            backBtn.setPadding(0, 12, 0, 0);
            backBtn.setTextSize(13.0f);
        }

        totalTv = (TextView) findViewById(R.id.totaltv);
        tv1 = (TextView) findViewById(R.id.textView);
        tv2 = (TextView) findViewById(R.id.rtv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        richtcountTv = (TextView) findViewById(R.id.rightcounttv);
        falsecountTv = (TextView) findViewById(R.id.falsecounttv);

        //Sets the Font of the whole Layout
        String fontPath = "fonts/RobotoSlab-Regular.ttf";
        // The typeface is loaded from the app assets once and then applied to every text view and
        // the back button.
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        tvheader.setTypeface(tf);
        backBtn.setTypeface(tf);
        totalTv.setTypeface(tf);
        tv1.setTypeface(tf);
        tv2.setTypeface(tf);
        tv3.setTypeface(tf);
        richtcountTv.setTypeface(tf);
        falsecountTv.setTypeface(tf);

        listView = (ListView) findViewById(R.id.examlistView);

        // Set On Click Listener to Back Button
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // initialize the count variables
        int falsecount = 0;
        int richtcount = 0;
        try {
            new QuestionDataSource(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Generate the count information
        for (int x = 0; x < SingletonData.getInstance(this).createData.passedExams.size(); x++) {
            Exam e = SingletonData.getInstance(this).createData.passedExams.get(x);
            // Every exam lands in exactly one bucket, so falsecount plus richtcount equals the
            // total shown. For example, three exams with bestanden 0, 1 and 2 give 1 false and 2
            // right.
            if (e.getBestanden() == 0) {
                falsecount++;
            } else {
                richtcount++;
            }
        }

        // Set the texts of the UI textviews
        totalTv.setText("" + getResources().getString(R.string.insgesamt) + " " + String.valueOf(SingletonData.getInstance(this).createData.passedExams.size()) + " " + getResources().getString(R.string.testboegen) + ",");
        falsecountTv.setText(" " + String.valueOf(falsecount) + " ");
        richtcountTv.setText(" " + String.valueOf(richtcount) + " ");

        // Set custom ListAdapter (PassedExamAdapter)
        listView.setItemsCanFocus(false);
        customLA = new PassedExamAdapter(this, R.layout.testfortschrittrow, SingletonData.getInstance(this).createData.passedExams);
        customLA.setNotifyOnChange(true);
        listView.setAdapter(customLA);

        // Set the On Click Listener of the listView Items
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The row position indexes passedExams directly, because the adapter was built over
            // that list in the same order.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Get the Exam from a passed Exam Position
                Exam e = SingletonData.getInstance(ExamFortschrittActivity.this).createData.passedExams.get(position);

                // Set current Exam to the Selected Exam
                SingletonData.getInstance(ExamFortschrittActivity.this).createData.exam = e;

                // The selected exam is stored as the current exam before its questions are loaded.
                // The data source is closed before ResultActivity starts. If creating the data
                // source throws IOException, no result screen opens.
                try {

                    // Generate Questions for the Passed Exam
                    QuestionDataSource ds = new QuestionDataSource(ExamFortschrittActivity.this);
                    ds.open();
                    ds.getQuestionDataForPassedExamQuestions(e.getQuestions());
                    ds.close();

                    // Prepare the Result Activity
                    Intent i = new Intent(ExamFortschrittActivity.this, ResultActivity.class);
                    // Flags read by ResultActivity: isOLD is true and both others are false,
                    // unlike the extras screen, which passes both of those as true to its question
                    // screens.
                    i.putExtra("isThemenGebiet", false);
                    i.putExtra("isExtraQuestions", false);
                    i.putExtra("isOLD", true);

                    // Show results for Exam
                    ExamFortschrittActivity.this.startActivity(i);

                } catch (IOException ex) {
                    ex.printStackTrace();
                }


            }
        });
    }

    /**
     * Removes this activity from the singleton's activitys list before the default back handling
     * finishes it, matching the add in onCreate.
     */
    @Override
    public void onBackPressed() {
        // Remove the current Activity from the Singelton
        SingletonData.getInstance(this).createData.activitys.remove(this);

        // back
        super.onBackPressed();
    }
}
