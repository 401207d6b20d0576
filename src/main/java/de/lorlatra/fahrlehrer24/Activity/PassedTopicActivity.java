/*
 * Lists the training topic sheets already answered for one topic, chosen by the intent extras
 * "topicname" and "topicid". onCreate loads the sheets once and uses that list three ways: to
 * count wrong versus right sheets, to fill the adapter, and to look up the tapped row. Tapping a
 * row reloads that sheet's given answers and opens ResultActivity for a stored result. The
 * activity adds itself to the shared SingletonData activity list on create and removes itself on
 * back.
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
import de.lorlatra.fahrlehrer24.ListAdapter.PassedTopicAdapter;
import de.lorlatra.fahrlehrer24.Object.Themengebiet;
import de.lorlatra.fahrlehrer24.R;

import java.io.IOException;
import java.util.List;

public class PassedTopicActivity extends Activity {

    private TextView tvheader;
    private ListView listView;
    private TextView totalTv, tv1, tv2, tv3, richtcountTv, falsecountTv;
    private PassedTopicAdapter customLA;
    private Button backBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examprogress);

        // Adds this instance to the shared activity list; onBackPressed removes it again, so the
        // two calls must stay paired.
        SingletonData.getInstance(this).createData.activitys.add(this);

        tvheader = (TextView) findViewById(R.id.tvHeader);
        Bundle extras = getIntent().getExtras();
        // The extras must carry "topicname"; deletespace strips double spaces before the name is
        // shown.
        tvheader.setText((deletespace(extras.getString("topicname") ) ));
        backBtn = (Button) findViewById(R.id.backBtn);
        backBtn.setText(getResources().getString(R.string.back));
        totalTv = (TextView) findViewById(R.id.totaltv);
        tv1 = (TextView) findViewById(R.id.textView);
        tv2 = (TextView) findViewById(R.id.rtv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        richtcountTv = (TextView) findViewById(R.id.rightcounttv);
        falsecountTv = (TextView) findViewById(R.id.falsecounttv);

        String fontPath = "fonts/RobotoSlab-Regular.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        tvheader.setTypeface(tf);
        backBtn.setTypeface(tf);

        // The check reads the label set above, so the text must be assigned first; a label of 10
        // or more characters gets a smaller size and top padding, a 4-character one keeps the
        // layout defaults.
        if(backBtn.getText().length() > 9) {
            backBtn.setPadding(0, 12, 0, 0);
            backBtn.setTextSize(13);
        }

        totalTv.setTypeface(tf);
        tv1.setTypeface(tf);
        tv2.setTypeface(tf);
        tv3.setTypeface(tf);
        richtcountTv.setTypeface(tf);
        falsecountTv.setTypeface(tf);


        listView = (ListView) findViewById(R.id.examlistView);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView.setItemsCanFocus(false);

        QuestionDataSource qds = null;
        try {
            qds = new QuestionDataSource(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        qds.open();
        // Final because the click listener below indexes into this same list by row position,
        // matching the adapter's order.
        final List<Themengebiet> topicSheets = qds.getGivenAnswerTrainingTGebieteFromDBWhereID(extras.getInt("topicid"));
        qds.close();

        totalTv.setText(getResources().getString(R.string.insgesamt) + " " + String.valueOf(topicSheets.size()) +" " +getResources().getString(R.string.themenboegen) +",");

        int wrong = 0;
        int right = 0;
        for(int i = 0;i<topicSheets.size();i++){
            Themengebiet e = topicSheets.get(i);
            // More than 10 error points counts as wrong, so exactly 10 still counts as right;
            // sheets with 4, 10 and 12 points give right = 2, wrong = 1.
            if(e.getErrorpoints()>10){
                wrong++;
            }else{
                right++;
            }
        }

        falsecountTv.setText(" " + String.valueOf(wrong) + " ");
        richtcountTv.setText(" " + String.valueOf(right) + " ");

        customLA = new PassedTopicAdapter(this,R.layout.testfortschrittrow, topicSheets);
        customLA.setNotifyOnChange(true);
        listView.setAdapter(customLA);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Themengebiet t = topicSheets.get(position);
                try {
                    QuestionDataSource ds = new QuestionDataSource(PassedTopicActivity.this);
                    ds.open();
                    // The return value is not used; the call runs with the sheet's topic id, page
                    // id and date before ResultActivity is started.
                    ds.getGivenAnswerTrainingFromDBWhereTopicID(t.getThemengebietID(),t.getTopicPageId(),t.getDate());
                    ds.close();
                    Intent i = new Intent(PassedTopicActivity.this, ResultActivity.class);
                    // Tells ResultActivity this is a topic result, not extra questions, and that
                    // it comes from stored answers.
                    i.putExtra("isThemenGebiet", true);
                    i.putExtra("isExtraQuestions",false);
                    i.putExtra("isOLD",true);
                    startActivity(i);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Undoes the registration from onCreate before the default back handling closes the
        // screen.
        SingletonData.getInstance(this).createData.activitys.remove(this);
        super.onBackPressed();
    }

    /**
     * Removes each run of two consecutive spaces; a single space stays, "a   b" with three spaces
     * becomes "a b", and four spaces vanish entirely.
     */
    String deletespace(String string){
        return string.replace("  ","");
    }


}
