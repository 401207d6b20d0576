/*
 * Menu of extra practice sets: marked questions, formula questions, picture questions and video
 * questions. Each choice creates a QuestionDataSource, opens it, calls the load method for its set
 * and closes it. It then starts MarkerActivity or a question screen. Pref_WithoutResult picks the
 * question screen: true gives QuestionActivity, while false or unset gives
 * QuestionWithResultActivity. Both screens receive isThemenGebiet and isExtraQuestions as true and
 * index 0. Video questions open only after a finished download with nothing left to load;
 * otherwise a download dialog is offered. Picture questions first ask how many to load. The
 * activity adds itself to the singleton's activitys list and removes itself on both back paths.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.R;
import de.lorlatra.fahrlehrer24.Task.TaskDownloadVideo;

import java.io.IOException;

public class ExtrasActivity extends Activity {

    // UI References
    private TextView tvheader;
    private Button backBtn, videoBtn, markerBtn, formelBtn, imageBtn;
    private LinearLayout layout;
    /**
     * Name of the SharedPreferences file. The result-mode and video-download flags are read from
     * it, and the video alert flag is written to it.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile";
    private SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Sets the content view to the activity_extras.xml
        setContentView(R.layout.activity_extras);

        // Adds the current Activity to the Singleton
        SingletonData.getInstance(this).createData.activitys.add(this);

        //get the UI References
        tvheader = (TextView) findViewById(R.id.tvHeader);

        tvheader.setText(getResources().getString(R.string.extras));
        String fontPath = "fonts/RobotoSlab-Regular.ttf";


        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

        // The click handlers read this, so it is set before any listener is registered.
        // MODE_PRIVATE limits the file to this app.
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);



        backBtn = (Button) findViewById(R.id.backBtn);
        backBtn.setText(getResources().getString(R.string.back));
        // Labels longer than nine characters get text size 13 and a top padding of 12, the same
        // rule the exam progress screen uses.
        if (backBtn.getText().length() > 9) {
            backBtn.setPadding(0, 12, 0, 0);
            backBtn.setTextSize(13.0f);
        }

        // The activity removes itself from the singleton's activitys list before finishing,
        // because calling finish() directly does not go through onBackPressed.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the current Activity from the Singelton
                SingletonData.getInstance(ExtrasActivity.this).createData.activitys.remove(ExtrasActivity.this);
                // Finish Activity
                ExtrasActivity.this.finish();
            }
        });

        // init UI References
        markerBtn = (Button) findViewById(R.id.merkzettelBtn);
        formelBtn = (Button) findViewById(R.id.numberQBtn);
        imageBtn = (Button) findViewById(R.id.bilderFragenBtn);
        videoBtn = (Button) findViewById(R.id.allvideoFragenBtn);

        tvheader.setTypeface(tf);
        markerBtn.setTypeface(tf);
        formelBtn.setTypeface(tf);
        imageBtn.setTypeface(tf);
        videoBtn.setTypeface(tf);
        backBtn.setTypeface(tf);


        // Video questions Button
        videoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickVideoBtn();
            }
        });

        // show Marker Button
        markerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Get all marked questions from the DB
                try {
                    // The marked questions are loaded before MarkerActivity starts. If creating
                    // the data source throws IOException, nothing starts.
                    QuestionDataSource qds = new QuestionDataSource(ExtrasActivity.this);
                    qds.open();
                    qds.getMarkedQuestionFromDB();
                    qds.close();
                    // Start Activity via Intent
                    Intent i = new Intent(ExtrasActivity.this, MarkerActivity.class);
                    ExtrasActivity.this.startActivity(i);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // show Formel Button
        formelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;

                // The intent is built after this try block, so the question screen is started
                // whether or not creating the data source succeeded.
                try {

                    // Get all Formel Questions
                    QuestionDataSource qds = new QuestionDataSource(ExtrasActivity.this);
                    qds.open();
                    qds.getAllFormelQuestionFromDB();
                    qds.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // checks if 'immediate result' option is activated then choose corresponfing activity
                if (prefs.getBoolean("Pref_WithoutResult", false) == false)
                    intent = new Intent(ExtrasActivity.this, QuestionWithResultActivity.class);
                else {
                    // Reached only when Pref_WithoutResult is true. The default false picks
                    // QuestionWithResultActivity, the same choice clickVideoBtn and showAlert make
                    // with the test written the other way round.
                    intent = new Intent(ExtrasActivity.this, QuestionActivity.class);
                }
                // Adds following extra data to the intent
                intent.putExtra("isThemenGebiet", true);
                // The question paths for formulas, videos and pictures pass identical extras: both
                // flags true and index 0.
                intent.putExtra("isExtraQuestions", true);
                intent.putExtra("index", 0);

                // Starts Activity via Intent
                startActivity(intent);
            }
        });

        // shows Bilder Button
        imageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlert();
            }


        });

    }

    /**
     * Video questions are loaded only when Pref_DownloadVideoSucess is true and unloadMedia is
     * empty. For example, a successful download that still has two entries in unloadMedia falls
     * through to the download dialog. The mode preference then picks the question screen in the
     * same way as the other buttons.
     */
    public void clickVideoBtn(){

        Intent intent;

        // checks if video download was sucessfull and no media is left to load
        if(prefs.getBoolean("Pref_DownloadVideoSucess", false) == true && (SingletonData.getInstance(this).createData.unloadMedia.size() > 0) == false) {

            // If creating the data source throws IOException, no question screen opens.
            try {

                // Get all Videos
                QuestionDataSource qds = new QuestionDataSource(ExtrasActivity.this);
                qds.open();
                qds.getAllVideoQuestionFromDB();
                qds.close();

                // checks if 'immediate result' option is activated then choose corresponfing activity
                if(prefs.getBoolean("Pref_WithoutResult", false) == true) {
                    intent = new Intent(ExtrasActivity.this, QuestionActivity.class);

                }else {
                    intent = new Intent(ExtrasActivity.this, QuestionWithResultActivity.class);

                }

                // Adds following extra data to the intent
                intent.putExtra("isThemenGebiet", true);
                intent.putExtra("isExtraQuestions", true);
                intent.putExtra("index", 0);

                // Starts the intent
                startActivity(intent);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {

            // User has no Videos and has been notified
            SharedPreferences.Editor editor = prefs.edit();
            // Pref_ShowVideoAlert is set to true and committed synchronously each time the dialog
            // is about to be shown, before the user answers it.
            editor.putBoolean("Pref_ShowVideoAlert",true);
            editor.commit();

            AlertDialog.Builder builder = new AlertDialog.Builder(ExtrasActivity.this);

            // Build the AlertDialog offering the video download
            builder.setTitle(getResources().getString(R.string.newvideos));
            builder.setMessage(getResources().getString(R.string.newvideoinfo));
            builder.setPositiveButton(getResources().getString(R.string.jetztladen), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id)
                {
                    // The positive button starts the download task with this activity as its
                    // context and then dismisses the dialog. The negative button only dismisses
                    // it.
                    TaskDownloadVideo tdv = new TaskDownloadVideo(ExtrasActivity.this);
                    tdv.execute();
                    dialog.cancel();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.downloadlater), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id)
                {
                    dialog.cancel();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
    /**
     * Offers five list entries, and the index of the tapped entry maps to a picture limit: 0 gives
     * 20, 1 gives 50, 2 gives 100 and 3 gives 0 for all pictures. Cancel, at index 4, changes
     * nothing.
     */
    public void showAlert()
    {
        CharSequence[] items = {"20", "50","100",getResources().getString(R.string.alle),getResources().getString(R.string.abbrechen)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.howmanypictures)).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 1 means cancelled, 0 means all pictures
                int limit = 1;

                switch (which) {
                    case 0:
                        limit = 20;
                        break;

                    case 1:
                        limit = 50;
                        break;

                    case 2:
                        limit = 100;
                        break;

                    case 3:
                        limit = 0;
                        break;

                    default:
                        break;
                }
                // Loading and navigation happen only when a real count was chosen. Cancel just
                // lets the item list close.
                if (limit != 1)
                {
                    try {

                        // Get the picture questions
                        QuestionDataSource qds = new QuestionDataSource(ExtrasActivity.this);
                        qds.open();
                        qds.getAllBilderQuestionFromDBWithLimit(limit);
                        qds.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent intent;
                    if(prefs.getBoolean("Pref_WithoutResult", false) == true) {
                        intent = new Intent(ExtrasActivity.this, QuestionActivity.class);

                    }
                    else {
                        intent = new Intent(ExtrasActivity.this, QuestionWithResultActivity.class);

                    }
                    intent.putExtra("isThemenGebiet", true);
                    intent.putExtra("isExtraQuestions", true);
                    intent.putExtra("index", 0);
                    startActivity(intent);

                }

            }
        });
        builder.show();

    }

    /**
     * An AlphaAnimation that starts and ends at the same alpha, combined with fillAfter, keeps the
     * button drawn at that opacity after the animation ends. The view's own alpha property is left
     * unchanged.
     */
    public void setAlpha(Button btn, float alpha) {
        AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
        alphaUp.setFillAfter(true);
        btn.startAnimation(alphaUp);

    }

    /**
     * Removes this activity from the singleton's activitys list before the default back handling,
     * matching the add in onCreate and the back button's listener.
     */
    @Override
    public void onBackPressed() {

        // Remove the current Activity from the Singelton
        SingletonData.getInstance(this).createData.activitys.remove(this);


        // Go back
        super.onBackPressed();
    }
}
