/*
 * Lists the questions held in SingletonData's currentQuestions through MarkerListAdapter and opens
 * the tapped one in a question screen. The Pref_WithoutResult setting chooses between
 * QuestionActivity and QuestionWithResultActivity, and the row position is passed as index along
 * with two flags set to true. The activity adds itself to SingletonData's activitys list on
 * creation and removes itself in onBackPressed.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.ListAdapter.MarkerListAdapter;
import de.lorlatra.fahrlehrer24.R;

public class MarkerActivity extends Activity {

    /**
     * Same preferences file name as in LernfortschrittActivity, so Pref_WithoutResult is read from
     * the shared settings.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile";

    private Button backBtn;
    private TextView tvheader;
    private ListView listView;

    private MarkerListAdapter customLA;

    private SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_markerlist);

        SingletonData.getInstance(this).createData.activitys.add(this);

        String fontPath = "fonts/RobotoSlab-Regular.ttf";

        // Schriftart Laden
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

        // Declare the Views here//////////////////////////////

        tvheader = (TextView) findViewById(R.id.tvHeader);
        tvheader.setText(getResources().getString(R.string.markiertefragen));
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        backBtn = (Button) findViewById(R.id.backBtn);
        backBtn.setText(getResources().getString(R.string.back));

        if (backBtn.getText().length() > 9) {
            backBtn.setPadding(0, 12, 0, 0);
            backBtn.setTextSize(13);
        }

        tvheader.setTypeface(tf);
        backBtn.setTypeface(tf);

        listView = (ListView) findViewById(R.id.markerlistView);


        /**********************************
         * Back Button setOnClickListener *
         **********************************/

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so unregistering from the shared activity list
                // happens in one place.
                onBackPressed();
            }
        });

        // Keeps focus on whole rows rather than on views inside them, so taps reach the item click
        // listener.
        listView.setItemsCanFocus(false);

        // Rows follow the order of currentQuestions as handed to the adapter, and the click
        // listener passes that row position on as index.
        customLA = new MarkerListAdapter(this, R.layout.markeritemlistrow,
                SingletonData.getInstance(this).createData.currentQuestions);

        customLA.setNotifyOnChange(true);
        listView.setAdapter(customLA);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Intent i;
                // Defaults to false, so unless the setting is stored as true,
                // QuestionWithResultActivity opens.
                if (prefs.getBoolean("Pref_WithoutResult", false)) {
                    i = new Intent(MarkerActivity.this, QuestionActivity.class);
                } else {
                    i = new Intent(MarkerActivity.this, QuestionWithResultActivity.class);
                }

                // Both flags are always true from this screen; only index varies with the tapped
                // row.
                i.putExtra("isThemenGebiet", true);
                i.putExtra("isExtraQuestions", true);

                i.putExtra("index", position);

                startActivity(i);
            }
        });

    } // *******************************************End OnCreate**************************************

    @Override
    public void onBackPressed() {
        // Unregister from the shared list before the default back handling finishes the activity.
        SingletonData.getInstance(this).createData.activitys.remove(this);
        super.onBackPressed();
    }
}
