/*
 * Shows a splash layout, then after one second runs a chain of maintenance steps on the main
 * thread. Most steps are gated by a boolean flag in UserDataPrefsFile, so each runs until its flag
 * is committed. It then applies the saved language to the resources and clears duplicate question
 * entries on every launch. Finally it opens LoginActivity or PreStartActivity, depending on
 * whether a user name is stored, and finishes itself.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import de.lorlatra.fahrlehrer24.Data.UpdateDataManager;
import de.lorlatra.fahrlehrer24.DataSource.FahrschuleDataSource;
import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.R;

import java.io.IOException;
import java.util.Locale;

public class SplashActivity extends Activity {

    /**
     * Must match SettingsActivity.PREFS_NAME, because both classes use the same keys.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);


        // The Handler is bound to the main thread, so all the database and preference work below
        // runs on the UI thread once the 1000 ms delay has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                SharedPreferences prefs = getSharedPreferences(PREFS_NAME,
                        MODE_PRIVATE);

                // delete sample data once
                if (!prefs.getBoolean("DeleteMusterData", false)) {
                    try {
                        FahrschuleDataSource fsd = new FahrschuleDataSource(SplashActivity.this);
                        fsd.deleteTestData();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("DeleteMusterData", true);
                        editor.commit();

                    } catch (
                            IOException e
                            )

                    {
                        e.printStackTrace();
                    }

                }



                // Same success-only pattern as above: the result of newQuestions is passed to
                // UpdateSecond, and only then is DO_FixAQC3 set.
                if (!prefs.getBoolean("DO_FixAQC3", false)) {
                    try {
                        UpdateDataManager updateDataManager = new UpdateDataManager(SplashActivity.this);
                        updateDataManager.UpdateSecond(updateDataManager.newQuestions());

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("DO_FixAQC3", true);
                        editor.commit();

                    } catch (
                            IOException e
                            )

                    {
                        e.printStackTrace();
                    }

                }



                // create unload media

                if (!prefs.getBoolean("Pref_CreateUnLoadMedia", false)) {
                    try {
                        // This class never writes Pref_CreateUnLoadMedia, so createUnloadMedia
                        // runs on every launch while that key stays false.
                        QuestionDataSource questionDataSource = new QuestionDataSource(SplashActivity.this);
                        questionDataSource.open();
                        questionDataSource.createUnloadMedia();
                        questionDataSource.close();

                    } catch (
                            IOException e
                            )

                    {
                        e.printStackTrace();
                    }

                }

                // check if user is logged in
                String userName = prefs.getString("Pref_Name", "");
                prefs.getString("Pref_Pass", "");


                // reset video error count once
                if (!prefs.getBoolean("Bugvideo", false)) {
                    // This sets VideoErrorCount to zero one time only, guarded by the Bugvideo
                    // flag.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("VideoErrorCount", 0);
                    editor.putBoolean("Bugvideo", true);
                    editor.commit();

                }


                if (!prefs.getBoolean("fixNEW15", false)) {
                    try {

                        QuestionDataSource questionDataSource = new QuestionDataSource(SplashActivity.this);
                        questionDataSource.open();
                        questionDataSource.fixQuesitontblNEW15();
                        questionDataSource.close();
                    } catch (IOException ex) {

                        ex.printStackTrace();
                    }

                    // Unlike the first two steps, this flag is committed after the catch, so the
                    // step counts as done even when the fix threw an IOException.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("fixNEW15", true);
                    editor.commit();
                }

                if (!prefs.getBoolean("DeleteOkt2015NEW3", false)) {
                    try {

                        QuestionDataSource questionDataSource = new QuestionDataSource(SplashActivity.this);
                        questionDataSource.open();
                        questionDataSource.fixQuesitontblNEWOkt15();
                        questionDataSource.close();
                    } catch (IOException ex) {

                        ex.printStackTrace();
                    }

                    SharedPreferences.Editor editor = prefs.edit();
                    // Same pattern: the flag is set whether or not fixQuesitontblNEWOkt15
                    // succeeded.
                    editor.putBoolean("DeleteOkt2015NEW3", true);
                    editor.commit();
                }


                if (!prefs.getBoolean("resolveEvaTbl", false)) {
                    try {
                        QuestionDataSource questionDataSource = new QuestionDataSource(SplashActivity.this);
                        questionDataSource.open();
                        questionDataSource.resolveEvaTbl();
                        questionDataSource.close();

                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    // Same pattern: resolveEvaTbl is marked done regardless of an IOException.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("resolveEvaTbl", true);
                    editor.commit();
                }

                if (!prefs.getBoolean("NewvideoNames", false)) {
                    // A one-time reset of the video state. Clearing Pref_DownloadVideoSucess makes
                    // SettingsActivity offer the download button again.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("VideoErrorCount", 0);
                    editor.putBoolean("NewvideoNames", true);
                    editor.putBoolean("Pref_DownloadVideoSucess", false);
                    editor.putBoolean("Pref_ShowVideoAlert", false);
                    editor.commit();

                }



                // load selected language
                Locale myLocale = new Locale(prefs.getString("Pref_SelectedLanguage", "de"));
                // This applies the saved language the same way SettingsActivity.setLocale does, so
                // the next activity's string lookups already use it.
                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = myLocale;
                res.updateConfiguration(conf, dm);

                try {
                    // This step has no flag, so duplicate entries are removed on every launch.
                    QuestionDataSource questionDataSource = new QuestionDataSource(SplashActivity.this);
                    questionDataSource.open();
                    questionDataSource.deleteDublicateEntries();
                    questionDataSource.close();
                } catch (IOException ex) {

                    ex.printStackTrace();
                }


                Intent intent;

                // An empty stored name means the user has not logged in; any other value goes to
                // PreStartActivity.
                if (userName.length() == 0) {
                    intent = new Intent(SplashActivity.this, LoginActivity.class);

                } else {
                    intent = new Intent(SplashActivity.this, PreStartActivity.class);


                }
                startActivity(intent);

                // Finishing removes the splash from the back stack, so pressing back in the next
                // screen does not return here.
                finish();


            }
        }, 1000);

    }
}
