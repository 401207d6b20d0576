/*
 * Shows the settings screen, where two boolean options are toggled, the app language is switched
 * between "de" and a stored second language, and a video download can be started. Everything is
 * kept in the shared preference file UserDataPrefsFile, which SplashActivity also reads and
 * writes. onCreate binds the views, applies the font and attaches the listeners. onResume and
 * setLocale both call setActivitydata, which rebuilds the whole screen from the stored
 * preferences. Each toggle flips its field, restyles its button and commits the new value right
 * away, so the next rebuild reads the same state back.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.ThemenDataSource;
import de.lorlatra.fahrlehrer24.Object.Utility;
import de.lorlatra.fahrlehrer24.R;
import de.lorlatra.fahrlehrer24.Task.TaskDownloadVideo;

import java.io.IOException;
import java.util.Locale;

public class SettingsActivity extends Activity {

    /**
     * Name of the private preference file; it must stay equal to SplashActivity.PREFS_NAME,
     * because both classes share the same keys in it.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile";

    private TextView tvheader, versionTv;

    private Button backBtn, helpBtn, resultBtn, videoBtn;
    /**
     * Mirrors Pref_WithoutHelp. setActivitydata reads it with a default of true, so a fresh
     * install starts with the red-dot "helptxton" state.
     */
    private boolean withoutHelp;
    /**
     * Mirrors Pref_WithoutResult. Unlike withoutHelp, it defaults to false when the key is absent.
     */
    private boolean withoutResult;
    private Button languageBtn;
    private SharedPreferences prefs;
    private ImageView settingImage, languageIV, arrowIV;

    /**
     * h1..h4 and r1..r4 are shown only while the selected language is "de"; the two foreign info
     * views are shown in every other case.
     */
    private TextView h1, h2, h3, h4, r1, r2, r3, r4, helptxtforeignTV, solutionforeignTV;
    /**
     * Locale last applied by setLocale.
     */
    Locale myLocale;
    /**
     * Created lazily on the first setActivitydata call and reused on later resumes; it is used
     * only for the version label.
     */
    private Utility utility;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_settings);

        tvheader = (TextView) findViewById(R.id.tvHeader);
        helpBtn = (Button) findViewById(R.id.helpBtn);
        resultBtn = (Button) findViewById(R.id.showResultBtn);
        backBtn = (Button) findViewById(R.id.backBtn);
        videoBtn = (Button) findViewById(R.id.videoBtn);
        settingImage = (ImageView) findViewById(R.id.imageView);
        languageBtn = (Button) findViewById(R.id.languageBtn);
        languageIV = (ImageView) findViewById(R.id.languageIV);
        arrowIV = (ImageView) findViewById(R.id.arrowIV);

        versionTv = (TextView) findViewById(R.id.versionTV);

        helptxtforeignTV = (TextView) findViewById(R.id.helptxtforeign);
        solutionforeignTV = (TextView) findViewById(R.id.auswertungtxtforeign);

        h1 = (TextView) findViewById(R.id.help1TV);
        h2 = (TextView) findViewById(R.id.help2TV);
        h3 = (TextView) findViewById(R.id.help3TV);
        h4 = (TextView) findViewById(R.id.help4TV);
        r1 = (TextView) findViewById(R.id.result1TV);
        r2 = (TextView) findViewById(R.id.result2TV);
        r3 = (TextView) findViewById(R.id.result3TV);
        r4 = (TextView) findViewById(R.id.result4TV);

        // The path is relative to the assets folder; the font is loaded once and shared by six
        // views.
        String fontPath = "fonts/RobotoSlab-Regular.ttf";
        // Loading Font Face
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

        tvheader.setTypeface(tf);
        helpBtn.setTypeface(tf);
        resultBtn.setTypeface(tf);
        backBtn.setTypeface(tf);
        videoBtn.setTypeface(tf);
        versionTv.setTypeface(tf);


        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backbutton: to last view

                finish();
            }
        });


        // prefs must be assigned here, because onResume runs after onCreate and setActivitydata
        // dereferences prefs straight away.
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);


        helpBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // When help is currently off, it is switched on (green dot), and vice versa.
                // commit() writes synchronously, so a later setActivitydata reads the new value.
                if (withoutHelp) {
                    withoutHelp = false;
                    helpBtn.setBackgroundResource(R.drawable.btn_gruener_punkt);
                    helpBtn.setText(getResources().getString(R.string.helptxtoff));

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("Pref_WithoutHelp", false);
                    editor.commit();


                } else {
                    withoutHelp = true;
                    helpBtn.setBackgroundResource(R.drawable.btn_roter_punkt);
                    helpBtn.setText(getResources().getString(R.string.helptxton));

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("Pref_WithoutHelp", true);
                    editor.commit();


                }
            }
        });


        resultBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same toggle pattern as the help button, but for Pref_WithoutResult and the
                // result strings.
                if (withoutResult) {
                    withoutResult = false;
                    resultBtn.setBackgroundResource(R.drawable.btn_gruener_punkt);
                    resultBtn.setText(getResources().getString(R.string.resultoff));

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("Pref_WithoutResult", false);
                    editor.commit();


                } else {
                    withoutResult = true;
                    resultBtn.setBackgroundResource(R.drawable.btn_roter_punkt);
                    resultBtn.setText(getResources().getString(R.string.resulton));

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("Pref_WithoutResult", true);
                    editor.commit();


                }
            }
        });


        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


        languageBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // set language
                // if is set to "de" then change to pref_second else change to de here img change
                if (prefs.getString("Pref_SelectedLanguage", "de").equals("de")) {
                    // The language code doubles as a drawable name. For example, a second language
                    // "en" makes getIdentifier look up R.drawable.en; if no such drawable exists,
                    // it returns 0.
                    String imagename = prefs.getString("Pref_secondLanguage", "de");
                    int res = getResources().getIdentifier(imagename, "drawable", getPackageName());
                    languageIV.setImageResource(res);
                    SharedPreferences.Editor editor = prefs.edit();
                    // If Pref_secondLanguage is absent, this stores "de" again. setActivitydata
                    // hides the button in that case, though, so this branch is normally reached
                    // only with a real second language.
                    editor.putString("Pref_SelectedLanguage", prefs.getString("Pref_secondLanguage", "de"));
                    editor.commit();

                    // change display
                    try {
                        // The data source is opened, queried and closed again, and the query
                        // result is discarded here. An IOException is only logged, and the
                        // language preference stays switched because it was already committed.
                        ThemenDataSource tds = new ThemenDataSource(SettingsActivity.this);
                        tds.open();
                        tds.getAllThemengebieteeassyQuery();
                        tds.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } else {
                    // Any selected language other than "de" switches back to "de" and shows the
                    // "de" drawable.
                    int res = getResources().getIdentifier("de", "drawable", getPackageName());
                    languageIV.setImageResource(res);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Pref_SelectedLanguage", "de");
                    editor.commit();

                    // change display
                    try {
                        ThemenDataSource tds = new ThemenDataSource(SettingsActivity.this);
                        tds.open();
                        tds.getAllThemengebieteeassyQuery();
                        tds.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // load correct text for language
                setLocale(prefs.getString("Pref_SelectedLanguage", "de"));

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        setActivitydata();
    }

    /**
     * Sets the Resources configuration to the given code and rebuilds the screen. For example,
     * "en" becomes new Locale("en"), so the getString calls in setActivitydata then resolve to the
     * matching localized strings where they exist.
     */
    public void setLocale(String lang) {

        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // The locale is applied together with the current display metrics, so screen density stays
        // unchanged.
        res.updateConfiguration(conf, dm);

        // Needed because every label is set from resources, and only a rebuild picks up the new
        // locale.
        setActivitydata();
    }

    /**
     * Rebuilds every button state, label and visibility from the preferences. It overwrites
     * withoutHelp and withoutResult, so those fields only hold real values after it has run.
     */
    private void setActivitydata() {
        // Kept across calls, so only the first resume creates a Utility.
        if (utility == null) {
            utility = new Utility();
        }
        tvheader.setText(getResources().getString(R.string.settings));

        // set btn text according to preference
        withoutHelp = prefs.getBoolean("Pref_WithoutHelp", true);
        withoutResult = prefs.getBoolean("Pref_WithoutResult", false);
        backBtn.setText(getResources().getString(R.string.back));
        // The version name comes from the package info that Utility reads for this activity.
        versionTv.setText("Version: " + utility.getApplicationVersionName(SettingsActivity.this));

        // This mapping must match the click listeners: true gives a red dot with the "on" text,
        // false a green dot with the "off" text.
        if (withoutHelp) {
            helpBtn.setBackgroundResource(R.drawable.btn_roter_punkt);
            helpBtn.setText(getResources().getString(R.string.helptxton));
        } else {
            helpBtn.setBackgroundResource(R.drawable.btn_gruener_punkt);
            helpBtn.setText(getResources().getString(R.string.helptxtoff));
        }

        if (withoutResult) {
            resultBtn.setBackgroundResource(R.drawable.btn_roter_punkt);
            resultBtn.setText(getResources().getString(R.string.resulton));
        } else {
            resultBtn.setBackgroundResource(R.drawable.btn_gruener_punkt);
            resultBtn.setText(getResources().getString(R.string.resultoff));
        }

        // set language button

        if (prefs.getString("Pref_secondLanguage", "de").equals("de")) {
            // no second language disable button
            languageIV.setVisibility(View.GONE);
            languageBtn.setVisibility(View.GONE);
            arrowIV.setVisibility(View.GONE);
        } else {
            // enable button and show picture of the selected language
            languageIV.setVisibility(View.VISIBLE);
            languageBtn.setVisibility(View.VISIBLE);
            arrowIV.setVisibility(View.VISIBLE);
            // Shows the flag of whichever language is active. When it is "de", the "de" drawable
            // is used, so the user sees which language a tap would leave.
            String imageName = prefs.getString("Pref_SelectedLanguage", "de");
            int res = getResources().getIdentifier(imageName, "drawable", getPackageName());
            languageIV.setImageResource(res);
        }


        // These texts are reloaded on each rebuild so that they follow the locale set by
        // setLocale.
        helptxtforeignTV.setText(getResources().getString(R.string.helptxtinfo));
        solutionforeignTV.setText(getResources().getString(R.string.auswertungtxtinfo));


        // INVISIBLE, unlike GONE, keeps the hidden views' space, so the layout does not shift when
        // the language changes.
        if (prefs.getString("Pref_SelectedLanguage", "de").equals("de")) {
            //  hide foreign text
            helptxtforeignTV.setVisibility(View.INVISIBLE);
            solutionforeignTV.setVisibility(View.INVISIBLE);

            // show german text
            h1.setVisibility(View.VISIBLE);
            h2.setVisibility(View.VISIBLE);
            h3.setVisibility(View.VISIBLE);
            h4.setVisibility(View.VISIBLE);
            r1.setVisibility(View.VISIBLE);
            r2.setVisibility(View.VISIBLE);
            r3.setVisibility(View.VISIBLE);
            r4.setVisibility(View.VISIBLE);
        } else {
            //  show foreign text
            helptxtforeignTV.setVisibility(View.VISIBLE);
            solutionforeignTV.setVisibility(View.VISIBLE);

            // hide german text
            h1.setVisibility(View.INVISIBLE);
            h2.setVisibility(View.INVISIBLE);
            h3.setVisibility(View.INVISIBLE);
            h4.setVisibility(View.INVISIBLE);
            r1.setVisibility(View.INVISIBLE);
            r2.setVisibility(View.INVISIBLE);
            r3.setVisibility(View.INVISIBLE);
            r4.setVisibility(View.INVISIBLE);
        }


        // The key defaults to false, so the download button shows until the key is set to true.
        // SplashActivity resets it to false once under NewvideoNames, and a new task object is
        // created for every click.
        if (!prefs.getBoolean("Pref_DownloadVideoSucess", false)) {
            // video not available, give video download button
            settingImage.setVisibility(View.INVISIBLE);
            videoBtn.setVisibility(View.VISIBLE);
            videoBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // download video
                    TaskDownloadVideo tdv = new TaskDownloadVideo(SettingsActivity.this);
                    tdv.execute();
                }
            });
        } else {
            // all done show img
            settingImage.setVisibility(View.VISIBLE);
            videoBtn.setVisibility(View.GONE);
        }

        // adjust txt for back btn
        if (backBtn.getText().length() > 9) {
            backBtn.setPadding(0, 12, 0, 0);
            backBtn.setTextSize(13);

        }

    }
}
