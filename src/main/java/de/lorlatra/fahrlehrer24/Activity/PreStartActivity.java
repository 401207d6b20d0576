/*
 * Entry screen that shows the driving school's name, address and phone, with buttons to start
 * learning, open help, or open settings. onCreate reads the school record, puts it into
 * SingletonData, and calls getUnloadMediaStrings on the question source; when a network is
 * available it also runs TaskCheckUserData. The start button checks how many classes the user has
 * stored and opens class selection when there are none, otherwise the main start screen. Button
 * labels and the version line are set in onResume, so they are refreshed each time the screen
 * comes back to the front.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.ClassDataSource;
import de.lorlatra.fahrlehrer24.DataSource.FAQDataSource;
import de.lorlatra.fahrlehrer24.DataSource.FahrschuleDataSource;
import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.Object.Fahrschule;
import de.lorlatra.fahrlehrer24.Object.Utility;
import de.lorlatra.fahrlehrer24.R;
import de.lorlatra.fahrlehrer24.Task.TaskCheckUserData;

import java.io.IOException;

public class PreStartActivity extends Activity {
    /**
     * Name of the private preferences file opened into prefs in onCreate.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile";
    private TextView fsNameTv, fsAdressTv,fsTelTv,versionTv;
    private SharedPreferences prefs;
    private Button startBtn,settingsBtn,faqBtn;
    /**
     * Loaded once in onCreate and also placed in SingletonData.
     */
    private Fahrschule fs;
    /**
     * Created on the first onResume and reused on later resumes.
     */
    private Utility utility;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prestart);

        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        fsNameTv= (TextView) findViewById(R.id.txtViewFS);
        fsAdressTv = (TextView) findViewById(R.id.txtViewFsAdr);
        fsTelTv = (TextView) findViewById(R.id.txtViewTel);

        startBtn = (Button) findViewById(R.id.startBtn);
        settingsBtn = (Button) findViewById(R.id.settingsBtn);
        faqBtn = (Button) findViewById(R.id.faqBtn);
        versionTv = (TextView)findViewById(R.id.versionTV);

        String fontPath = "fonts/RobotoSlab-Regular.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        fsNameTv.setTypeface(tf);
        fsAdressTv.setTypeface(tf);
        fsTelTv.setTypeface(tf);

        startBtn.setTypeface(tf);
        settingsBtn.setTypeface(tf);
        faqBtn.setTypeface(tf);
        versionTv.setTypeface(tf);

        // All database work shares this one try block. An IOException from any data source
        // constructor skips every step after it, including the singleton assignment, and is only
        // logged.
        try {
            FahrschuleDataSource ds = new FahrschuleDataSource(this);
            ds.open();
            fs = ds.getFahrschulData();
            ds.close();
            fsNameTv.setText(fs.getName());
            // Builds the address as street, comma, postal code and city, e.g. "Main St 1, 12345
            // Town".
            fsAdressTv.setText(fs.getStr() + ", "+fs.getPlz() + " " + fs.getOrt());
            fsTelTv.setText("Telefon " + fs.getTel());
            QuestionDataSource questionDataSource = new QuestionDataSource(PreStartActivity.this);
            questionDataSource.open();
            questionDataSource.getUnloadMediaStrings();
            questionDataSource.close();

            if(fs!=null){
                // Makes the loaded school record available through the shared singleton.
                SingletonData.getInstance(this).createData.fahrschule = fs;
            }
        } catch (IOException e) {
            Log.i("FS OPEN EXCEPTION", String.valueOf(e));
            e.printStackTrace();
        }

        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays 0 if opening the class data source throws, which sends the user to class
                // selection.
                int classCount = 0;
                try {
                    ClassDataSource cds = new ClassDataSource(PreStartActivity.this);
                    cds.open();
                    classCount = cds.userClassesCount();
                    cds.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A count of zero opens SelectClassActivity; any positive count opens
                // StartActivity.
                if(classCount==0){
                    Intent intent = new Intent(PreStartActivity.this, SelectClassActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(PreStartActivity.this, StartActivity.class);
                    startActivity(intent);
                }
            }
        });

        faqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FAQs are fetched only while the shared list is empty, so later taps reuse what
                // was already loaded. FaqActivity opens either way, even if fetching threw.
                if(SingletonData.getInstance(PreStartActivity.this).createData.faqs.size()==0){
                    try {
                        FAQDataSource ds = new FAQDataSource(PreStartActivity.this);
                        ds.getNewFAQs2();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Intent i = new Intent(PreStartActivity.this, FaqActivity.class);
                startActivity(i);
            }
        });
        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreStartActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });
        // The background user-data check runs only when isOnline reports a network; starts without
        // a network skip it.
        if(isOnline()) {
            TaskCheckUserData taskCheckUserData = new TaskCheckUserData(this);
            taskCheckUserData.execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are read from resources on every resume, not only once in onCreate.
        settingsBtn.setText(getResources().getString(R.string.lernhilfe));
        faqBtn.setText(getResources().getString(R.string.help));
        startBtn.setText(getResources().getString(R.string.start));

        if(utility==null){
            utility = new Utility();
        }

        // Shows the version name reported by Utility for this package.
        versionTv.setText("Version: " + utility.getApplicationVersionName(this));

    }

    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // comes first; the result is true only when a network is connected or connecting.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
