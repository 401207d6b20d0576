/*
 * Shows the learner's progress screen: last sync date and time, the number of evaluated topics and
 * exams, right and wrong answer counts, and a percentage shown as colored text and as a
 * three-segment bar. onCreate wires the views and buttons and ends by calling setLbls, which fills
 * the labels from SharedPreferences and QuestionDataSource and sets the percent field. setBatterie
 * later sizes the bar from that percent once layout has given the segments real widths, and
 * onWindowFocusChanged triggers it. The activity adds itself to SingletonData's activitys list on
 * creation and removes itself on both back paths.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.DataSource.ThemenDataSource;
import de.lorlatra.fahrlehrer24.Object.Utility;
import de.lorlatra.fahrlehrer24.R;
import de.lorlatra.fahrlehrer24.Task.TaskSynchro;

import java.io.IOException;

public class LernfortschrittActivity extends Activity {

    private Button backBtn, synBtn;

    private TextView tvheader, progressinfo, datevaluetxtv, timevaluetxtv;

    private QuestionDataSource qds;

    /**
     * Same file name as in MarkerActivity, so both screens read the same stored settings; here
     * that means last sync, progress and the info-notice flag.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile";
    private SharedPreferences prefs;

    /**
     * Becomes true once setBatterie has stored the segments' full laid-out widths, so later calls
     * reuse them instead of reading widths that setBatterie has already shrunk.
     */
    private Boolean haveorgin;
    /**
     * redw, orangew and greenw hold the full segment widths; show makes sure the progress notice
     * is started only once per activity instance.
     */
    private int redw, orangew, greenw, show = 0;
    /**
     * Progress clamped to 0..100 by setLbls and read by setBatterie, so setLbls must run first;
     * calling it at the end of onCreate does that before any focus change.
     */
    private double percent;
    private ImageView rediv, orangeiv, greeniv, synIV;

    private TextView totaltv, righttxtv, donetxt, falsetxttv, rightcounttxtv, falsecounttxttv, percentTv, datetv;

    private Button themenBtn, testBtn;

    private Animation animation;
    private Utility utility;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lernfortschritt);

        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        // Paired with the removals in the back button listener and in onBackPressed.
        SingletonData.getInstance(this).createData.activitys.add(this);
        String fontPath = "fonts/RobotoSlab-Regular.ttf";

        // Schriftart Laden
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        // Declare the Views here//////////////////////////////

        tvheader = (TextView) findViewById(R.id.tvHeader);
        tvheader.setText(getResources().getString(R.string.lernfortschritte));
        backBtn = (Button) findViewById(R.id.backBtn);
        synBtn = (Button) findViewById(R.id.synBtn);

        synIV = (ImageView) findViewById(R.id.synImage);
        backBtn.setText(getResources().getString(R.string.back));

        // A localized back label longer than nine characters gets a smaller text size and top
        // padding so it still fits the button.
        if (backBtn.getText().length() > 9) {
            backBtn.setPadding(0, 12, 0, 0);
            backBtn.setTextSize(13);
        }

        // Started on the sync icon when a synchronisation begins, so the icon spins while
        // TaskSynchro runs.
        animation = AnimationUtils.loadAnimation(this, R.anim.rotator);

        rediv = (ImageView) findViewById(R.id.rediv);
        orangeiv = (ImageView) findViewById(R.id.orangeiv);
        greeniv = (ImageView) findViewById(R.id.greeniv);

        percentTv = (TextView) findViewById(R.id.percenttv);

        /**********************************
         * Back Button setOnClickListener *
         **********************************/

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unregister before finish() so the shared list does not keep holding this
                // finished activity.
                SingletonData.getInstance(LernfortschrittActivity.this).createData.activitys
                        .remove(LernfortschrittActivity.this);
                finish();
            }
        });

        synBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Created lazily; setLbls creates it the same way, so whichever runs first sets it
                // up.
                if (utility == null) {
                    utility = new Utility();
                }

                // TaskSynchro starts only when Utility reports a connection; offline, a dialog
                // with a single OK button is shown and nothing else changes.
                if (utility.isOnline(LernfortschrittActivity.this)) {
                    TaskSynchro syn = new TaskSynchro(LernfortschrittActivity.this);
                    syn.execute();
                    synIV.startAnimation(animation);

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LernfortschrittActivity.this);
                    builder.setTitle(getResources().getString(R.string.alertNoInternet));
                    builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                }
            }
        });

        datetv = (TextView) findViewById(R.id.datetextView);

        // Zuweisung der Views im Layout
        totaltv = (TextView) findViewById(R.id.totalcount);
        donetxt = (TextView) findViewById(R.id.donetext);

        progressinfo = (TextView) findViewById(R.id.progressinfotxtv);

        righttxtv = (TextView) findViewById(R.id.righttxtv);
        falsetxttv = (TextView) findViewById(R.id.falsetxtv);
        rightcounttxtv = (TextView) findViewById(R.id.rightcounttxtv);
        falsecounttxttv = (TextView) findViewById(R.id.falsecounttxtv);

        datevaluetxtv = (TextView) findViewById(R.id.datevaluetxtv);
        timevaluetxtv = (TextView) findViewById(R.id.timevaluetxtv);

        themenBtn = (Button) findViewById(R.id.themenBgBtn);
        testBtn = (Button) findViewById(R.id.testBgBtn);

        // Custom Font
        backBtn.setTypeface(tf);
        tvheader.setTypeface(tf);
        datetv.setTypeface(tf);

        totaltv.setTypeface(tf);
        donetxt.setTypeface(tf);

        progressinfo.setTypeface(tf);

        righttxtv.setTypeface(tf);
        falsetxttv.setTypeface(tf);
        rightcounttxtv.setTypeface(tf);
        falsecounttxttv.setTypeface(tf);

        datevaluetxtv.setTypeface(tf);
        timevaluetxtv.setTypeface(tf);

        percentTv.setTypeface(tf);

        themenBtn.setTypeface(tf);
        testBtn.setTypeface(tf);

        // Starts false so the first setBatterie call captures the segments' original widths.
        haveorgin = false;

        /**********************************
         * Test Button setOnClickListener *
         **********************************/

        testBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Passed exams are loaded before ExamFortschrittActivity opens; startActivity
                    // is inside the try, so an IOException means the next screen does not open.
                    QuestionDataSource ds = new QuestionDataSource(LernfortschrittActivity.this);
                    ds.open();
                    ds.getAllPassedExam();
                    ds.close();
                    Intent i = new Intent(LernfortschrittActivity.this, ExamFortschrittActivity.class);
                    startActivity(i);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        /**********************************
         * Themen Button setOnClickListener *
         **********************************/

        themenBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Topics are loaded only while SingletonData's topic list is empty, so they are
                // queried once; TopicProgressActivity opens even if loading threw.
                if (SingletonData.getInstance(LernfortschrittActivity.this).createData.topics.size() == 0) {
                    try {
                        ThemenDataSource tds = new ThemenDataSource(LernfortschrittActivity.this);
                        tds.open();
                        tds.getAllThemengebieteeassyQuery();
                        tds.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Intent i = new Intent(LernfortschrittActivity.this, TopicProgressActivity.class);
                startActivity(i);
            }
        });

        // Fills labels and sets percent now, before the window first gains focus and setBatterie
        // reads it.
        setLbls();
    } // *******************************************End OnCreate**************************************

    /**************************************
     * Lable-Texte aus SharedPreferences lesen, Anzeigen *
     **************************************/

    public void setLbls() {

        // utility is still null here unless the sync button was already pressed.
        if (utility == null)
            utility = new Utility();

        // Letzte Synchronisation
        datevaluetxtv.setText(utility.datevalueFromString(prefs.getString("PREF_LASTSYN_redout",
                                                                          getResources().getString(R.string.never))));

        // Date and time both come from the same stored last-sync string; when nothing was stored,
        // the localized "never" text goes to Utility instead, and the time label gets the
        // localized clock suffix appended.
        timevaluetxtv.setText(String.valueOf(utility.timevalueFromString(prefs.getString("PREF_LASTSYN_redout",
                                                                                         getResources().getString(R.string.never)))
                                             + " " + getResources().getString(R.string.uhr)));

        righttxtv.setText(getResources().getString(R.string.right) + ":");
        falsetxttv.setText(getResources().getString(R.string.wrong) + ":");

        // If opening or querying throws IOException, total stays 0 and the right and wrong labels
        // are set to empty text.
        qds = null;

        int total = 0;
        String right = "", wrong = "";

        try {
            qds = new QuestionDataSource(this);
            qds.open();
            int topics = qds.getTopicCountEvaluationTable();
            int exams = qds.getExamCountEvaluationTable();
            // Shown total is evaluated topics plus exams, e.g. 12 topics and 3 exams show 15.
            total = topics + exams;
            right = String.valueOf(qds.getRightCount());
            wrong = String.valueOf(qds.getFalseCount());

            qds.close();


        } catch (IOException e) {
            e.printStackTrace();
        }

        totaltv.setText(String.valueOf(total));
        falsecounttxttv.setText(wrong);
        rightcounttxtv.setText(right);


        // Progress is stored as a string under PREF_Progress with default "0" and clamped to
        // 0..100, so e.g. 120 shows as 100% and the bar widths never exceed their full size or go
        // negative.
        percent = Integer.parseInt(prefs.getString("PREF_Progress", "0"));

        if (percent > 100) {
            percent = 100;
        }

        if (percent < 0) {
            percent = 0;
        }

        percentTv.setText(String.valueOf((int) percent) + "%");

        // Below 30 the text and all three segments are red, 30 to 69 orange text with yellow
        // segments, 70 and up green; e.g. 45 gives yellow.
        if (percent < 30) {
            percentTv.setTextColor(getResources().getColor(R.color.progressRed));
            rediv.setBackgroundColor(getResources().getColor(R.color.progressRed));
            orangeiv.setBackgroundColor(getResources().getColor(R.color.progressRed));
            greeniv.setBackgroundColor(getResources().getColor(R.color.progressRed));
        } else if (percent < 70) {
            percentTv.setTextColor(getResources().getColor(R.color.fontorange));
            rediv.setBackgroundColor(getResources().getColor(R.color.progressyellow));
            orangeiv.setBackgroundColor(getResources().getColor(R.color.progressyellow));
            greeniv.setBackgroundColor(getResources().getColor(R.color.progressyellow));
        } else {
            percentTv.setTextColor(getResources().getColor(R.color.progressgreen));
            rediv.setBackgroundColor(getResources().getColor(R.color.progressgreen));
            orangeiv.setBackgroundColor(getResources().getColor(R.color.progressgreen));
            greeniv.setBackgroundColor(getResources().getColor(R.color.progressgreen));
        }
    }

    /**************************************
     * Fortschrittsbalken Layout on Focus changed *
     **************************************/

    public void setBatterie() {
        // Widths are read only on the first call; layout must have happened by then, which is why
        // this runs from onWindowFocusChanged rather than onCreate, where getWidth() still returns
        // 0.
        if (haveorgin == false) {
            redw = rediv.getWidth();
            orangew = orangeiv.getWidth();
            greenw = greeniv.getWidth();

            haveorgin = true;
        }

        // All segments are zeroed first so only the segments that the percent reaches get a width
        // below.
        rediv.getLayoutParams().width = 0;
        orangeiv.getLayoutParams().width = 0;
        greeniv.getLayoutParams().width = 0;
        int w;

        // Each segment stands for about a third: red up to 33, orange 34 to 65, green 66 and
        // above. Example: percent 50 with orangew 99 gives red at full width, orange (50-33)*99/33
        // = 51, green 0.
        if (percent >= 34)
        {
            rediv.getLayoutParams().width = redw;
            if (percent >= 66)
            {
                orangeiv.getLayoutParams().width = orangew;

                if (percent >= 99)
                {
                    greeniv.getLayoutParams().width = greenw;
                } else {
                    // The cast applies to the product before the integer division by 33; percent
                    // 66 gives 0, 98 gives 32/33 of greenw, and 99 or more takes the full-width
                    // branch.
                    w = (int) (((percent - 66)) * greenw) / 33;
                    greeniv.getLayoutParams().width = w;

                }
            } else {
                w = (int) (((percent - 33)) * orangew) / 33;
                orangeiv.getLayoutParams().width = w;
            }
        } else {
            // Percent 33 already gives the full redw, so the red segment is complete before the
            // orange one starts.
            w = (int) ((percent) * redw) / 33;
            rediv.getLayoutParams().width = w;
        }
        // show is set before the call because showNewProgressInfo calls setBatterie again; the
        // flag stops that call from opening a second dialog or recursing.
        if (show == 0) {
            show = 1;
            showNewProgressInfo();
        }
    }

    public void showNewProgressInfo() {
        // The notice appears unless "Nicht mehr anzeigen" was chosen once; the OK button only
        // closes it, so it comes back the next time this screen opens.
        if (!prefs.getBoolean("Pref_InfoProgress", false)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(LernfortschrittActivity.this);
            builder.setTitle("");

            builder.setMessage("Liebe Sch\u00fcler, ab dem 1. Oktober 2015 wird der amtliche Fragekatalog ge\u00e4ndert! Diese \u00c4nderungen sind schon jetzt in eurem System umgesetzt. " +
                    "Das bedeutet, dass sich eure Lernfortschritte etwas ver\u00e4ndert werden. In den meisten F\u00e4llen, im Wert nach unten! Der Grund: einige Fragen die " +
                    "ihr schon bearbeitet habt werden gel\u00f6scht und neue Fragen, welche ihr noch nicht bearbeitet habt, kommen hinzu. \n" +
                    "Mehr zu diesem Thema erfahrt ihr auf der Website eures Lerncenters im Infovideo \"Lernfortschritte\" \n" +
                    "\nDanke f\u00fcr euer Verst\u00e4ndnis und viel Erfolg beim Lernen!");

            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            builder.setNegativeButton("Nicht mehr anzeigen", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("Pref_InfoProgress", true);
                    // commit() writes synchronously, so the flag is stored before the dialog
                    // closes.
                    editor.commit(); // Commit changes

                    dialog.cancel();
                }
            });

            // Display the dialog
            builder.create().show();

            // Recomputes the bar after the dialog is shown; show is already 1, so no further
            // dialog follows.
            setBatterie();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on both gaining and losing focus; each call resizes the bar from the stored full
        // widths and the current percent.
        super.onWindowFocusChanged(hasFocus);

        setBatterie();
    }

    @Override
    public void onBackPressed() {
        // Unregister from the shared list, then let the default back handling finish the activity.
        SingletonData.getInstance(this).createData.activitys.remove(this);
        super.onBackPressed();
    }
}
