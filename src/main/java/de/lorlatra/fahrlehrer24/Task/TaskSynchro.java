/*
 * Synchronises evaluations and progress with the server when a network is available. It first
 * fetches evaluations newer than the stored last timestamp, stores each one locally and advances
 * that timestamp, and records the time of the sync. It then fetches the progress string and sends
 * any queued unsent records, clearing the queue only when the server answers 1. The client field
 * is created in the first step and reused by both later calls. onPostExecute refreshes the
 * activity's labels and battery display.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import de.lorlatra.fahrlehrer24.Activity.LernfortschrittActivity;
import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.Object.Utility;
import de.lorlatra.fahrlehrer24.Object.timeAndUser;
import de.timroes.axmlrpc.XMLRPCClient;
import de.timroes.axmlrpc.XMLRPCException;
import de.timroes.axmlrpc.XMLRPCServerException;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

//************************************************************************************************************
//*   Synchronistation
//*************************************************************************************************************


public class TaskSynchro extends AsyncTask<String, Integer, Boolean>   {

    private final LernfortschrittActivity activity;
    private SharedPreferences prefs;

    /**
     * Set by any failure of the evaluation fetch; it only skips storing the results and not the
     * progress step.
     */
    private boolean error;

    public static final String API2 = "/?eID=appGateway";
    private XMLRPCClient client;
    private ProgressDialog pdialog;

    public static final String PREFS_NAME = "UserDataPrefsFile";


    public TaskSynchro(LernfortschrittActivity context) {
        this.activity = context;

    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        this.error = false;
        this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.startSyn();
        return null;
    }




    // Gleicht die Auswertungen und den Fortschritt mit dem Server ab
    protected void startSyn() {

        Utility utility = new Utility();

        // Stays an empty array when the call fails, so no records are processed.
        Object answerObject[] = {};

        if (utility.isOnline(activity)) {

            this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // "0" means no evaluation has been synced yet.
            String ts = prefs.getString("Pref_LastTimestamp", "0");
            String domaene = this.prefs.getString("Pref_Domaene", "");


            try {
                String url_string = domaene + API2;
                this.client = new XMLRPCClient(new URL(url_string));
                // An empty stored user id makes parseInt throw, which the general catch turns into
                // error = true.
                Integer userid_Int = Integer.parseInt(prefs.getString("Pref_UserID", ""));

                timeAndUser t = new timeAndUser();
                t.setTime(ts);
                t.setUserid(userid_Int);

                int modus;
                modus = 1;
                // modus is 0 only when no timestamp is stored, and 1 otherwise.
                if (ts.equals("0")) modus = 0;
                answerObject = (Object[]) this.client.call("fahrlehrer.getAnalyse", t.getUserid(), t.getTime(), modus);

            } catch (XMLRPCServerException e) {
                this.error = true;
            } catch (XMLRPCException e) {
                this.error = true;
            } catch (Exception ex) {
                this.error = true;
                Log.i("Any other exception", ex.getMessage());
            }


            if (!this.error) {

                try {

                    List<Object> answerList = Arrays.asList(answerObject);

                    SharedPreferences.Editor editor = prefs.edit();
                    // The sync time is stored as a formatted string shifted by the zone offset,
                    // via getDateCurrentTimeZone.
                    String syntime = getDateCurrentTimeZone(System.currentTimeMillis() / 1000L);

                    //Hier nimmt die das DAtum raus
                    long yourmilliseconds = System.currentTimeMillis();
                    // This readout string is formatted in the device's default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    Date resultdate = new Date(yourmilliseconds);
                    String timeString = sdf.format(resultdate);

                    editor.putString("PREF_LASTSYN_redout", timeString);
                    editor.putString("Pref_LastSynTimestamp", syntime);
                    editor.commit();

                    QuestionDataSource qds = new QuestionDataSource(this.activity);
                    qds.open();

                    for (int i = 0; i < answerList.size(); i++) {

                        // Each returned element is treated as a map of string values that includes
                        // "tstamp".
                        HashMap<String, String> hm = (HashMap<String, String>) answerList.get(i);

                        // Records from the server are inserted with true, while locally created
                        // ones use false.
                        qds.insertInEvaTbl(hm, true);

                        int time = Integer.parseInt(hm.get("tstamp"));

                        // Timestamp in Sharedpreferences speichern
                        if (time > Integer.parseInt(prefs.getString("Pref_LastTimestamp", "0"))) {
                            // Keeps the highest timestamp seen. For example, with 100 stored and
                            // records 150 then 120, the value becomes 150, and 120 is not greater
                            // so it stays.
                            editor.putString("Pref_LastTimestamp", hm.get("tstamp"));
                            editor.commit();
                        }

                    }

                    qds.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // jetzt den Fortschritt von SERVERN holen ---------------------------------------------------------------------

            String answerpro;
            // This runs even if the evaluation fetch failed. In that case the client may still
            // exist and be reused.
            try {
                Integer userid_Int = Integer.parseInt(prefs.getString("Pref_UserID", ""));
                answerpro = (String) this.client.call("fahrlehrer.getProgress", userid_Int);
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.putString("PREF_Progress", answerpro);
                editor.commit();

                // Queued data is only sent after the progress was fetched and stored; an exception
                // before this line skips it.
                this.unsenddata();

            } catch (XMLRPCException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // z.B. keine Benutzer-ID gespeichert oder kein Client, weil die Domäne keine gültige URL ergab
                e.printStackTrace();
            }
        }

    }

    // wenn unsenddata senden
    private void unsenddata(){

        // Sends all queued records in a single fahrlehrer.updateAnalyse call over the client
        // created in startSyn, and empties the queue on success.
        try {
            QuestionDataSource qds = new QuestionDataSource(activity);
            qds.open();
            boolean notSenddataExists = qds.notSendDataExits();
            if (notSenddataExists) {
                HashMap<String, HashMap> list = qds.getAllNotSendDataApi2();
                // The data source is closed before the network call and reopened only to truncate.
                qds.close();

                Log.i("sendhm offline", String.valueOf(list));

                String answer = (String) this.client.call("fahrlehrer.updateAnalyse", list);

                // Only the reply 1 clears the queue. A non-numeric reply throws
                // NumberFormatException, which is not caught here but propagates to the general
                // catch in startSyn.
                if(Integer.parseInt(answer)==1){
                    qds.open();
                    qds.truncateNotSendData();
                    qds.close();
                }



            } else {
                qds.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (XMLRPCException e) {
            e.printStackTrace();
        }
    }




    @Override
    protected void onPostExecute(Boolean result) {

        // Guards against a dialog that was never created.
        if(this.pdialog!=null){
            this.pdialog.dismiss();
        }
        // Runs on the UI thread, so the activity can redraw its labels from the updated
        // preferences.
        this.activity.setLbls();
        this.activity.setBatterie();
        super.onPostExecute(result);
    }

    /**
     * Takes Unix seconds, adds the default zone's offset in milliseconds (e.g. +3600000 for one
     * hour), then formats as "dd-MM-yyyy HH:mm" read as UTC, so the zone counts once. Returns "" if
     * anything throws.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        String date = "";
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            calendar.setTimeInMillis(timestamp * 1000);
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));


            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = sdf.format(calendar.getTime());

        } catch (Exception e) {
        }
        return date;
    }
}
