/*
 * Saves a finished training sheet and reports it to the server. On a worker thread it writes the
 * given answers and the sheet total to the local question store, builds one string-keyed
 * evaluation record and stores it in the local evaluation table. It then sends that record over
 * XML-RPC, or queues it as unsent data when no network is active. Both send methods also queue the
 * record when the call fails or the reply isn't "1". A progress dialog that can't be cancelled is
 * shown on the UI thread before the background work and dismissed after it.
 */
package de.lorlatra.fahrlehrer24.Task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.Object.Question;
import de.lorlatra.fahrlehrer24.R;
import de.timroes.axmlrpc.XMLRPCClient;
import de.timroes.axmlrpc.XMLRPCException;
import de.timroes.axmlrpc.XMLRPCServerException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs as an AsyncTask: onPreExecute, then doInBackground on a worker thread, then onPostExecute
 * back on the UI thread.
 */
public class TaskSaveTrainingInDB extends AsyncTask<String, Integer, Boolean>   {

    private final Activity activity;
    private SharedPreferences prefs;
    /**
     * Shared preferences file read for the user id, the user's class and the server domain.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile";

    private boolean error;
    private String apiVersion;
    /**
     * Path suffixes appended to the stored domain to build the endpoint URL; doInBackground only
     * ever chooses API2.
     */
    public static final String API1 = "/typo3conf/ext/typo3_webservice/modRpc/index.php";
    public static final String API2 = "/?eID=appGateway";

    private XMLRPCClient client;
    private ProgressDialog pdialog;
    private final int pointsError;
    private final List<Question> questions;
    private final String topicPageID;
    private final String topicpass;
    private final int topicID;
    private String quids;
    private String wrongCount;
    private String fiveError;
    private String total;
    private final int bestanden;
    private HashMap<String, HashMap> answers;




    /**
     * Only stores the values; nothing is written or sent until the task is executed.
     */
    public TaskSaveTrainingInDB(Activity context,
                                List<Question> questionList ,
                                int errorPoints,
                                String pageID,
                                String pass,
                                int topicid,
                                String questionids,
                                String wrongQuestions,
                                String fivePointsError,
                                String totalcount,
                                int bestandenValue,
                                HashMap<String, HashMap> givenanswers) {
        this.activity = context;
        this.questions = questionList;
        this.pointsError = errorPoints;
        this.topicPageID = pageID;
        this.topicpass = pass;
        this.topicID = topicid;
        this.quids = questionids;
        this.wrongCount = wrongQuestions;
        this.fiveError = fivePointsError;
        this.total = totalcount;
        this.bestanden = bestandenValue;
        this.answers = givenanswers;

    }


    @Override
    protected void onPreExecute() {
        // Created in onPreExecute on the UI thread; with cancel disabled the user waits until
        // onPostExecute dismisses it.
        this.pdialog = new ProgressDialog(activity);
        this.pdialog.setMessage(activity.getResources().getString(R.string.saveresult));
        this.pdialog.setCancelable(false);
        this.pdialog.show();
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {

        // The send methods read prefs, so this assignment must come before either of them is
        // called.
        this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Reset for this run; the send methods set it on RPC failures and then queue the record.
        this.error = false;

        // Wraps the single record in a list, because the unsent-data queue takes a list.
        List<HashMap> hm = new ArrayList<>();

        try {
            QuestionDataSource qds = new QuestionDataSource(this.activity);
            qds.open();

            // Each local write step opens and closes the data source on its own.
            qds.writeGivenAnswerARRAYTrainingInDB(questions, topicPageID, pointsError);
            qds.writeGivenAnswerTrainingTotalInDB(pointsError, topicID, topicPageID, topicpass);

            qds.close();
            // Unix seconds, e.g. 1700000000123 ms becomes 1700000000.
            long time = System.currentTimeMillis() / 1000;


            HashMap<String, String> hm1 = new HashMap<>();

            hm1.put("tstamp", String.valueOf(time));
            // The question id string is reduced to the first 10 hex characters of its MD5 hash.
            hm1.put("questions", this.md5ForQuestions(this.quids));
            // Falls back to an empty string when no user id or class is stored.
            hm1.put("user_id", prefs.getString("Pref_UserID", ""));
            hm1.put("topic", String.valueOf(this.topicID));
            hm1.put("failure_points", String.valueOf(pointsError));
            hm1.put("classes", prefs.getString("Pref_UserClass", ""));
            hm1.put("false_answer", this.wrongCount);
            hm1.put("checked_5", this.fiveError);
            hm1.put("total_counter", this.total);
            hm1.put("sheet", this.topicPageID);
            hm1.put("mobile", "1");


            // "mobile" and "isRight" only go into the local evaluation table; they are removed
            // before the record is sent or queued.
            hm1.put("isRight", String.valueOf(this.bestanden));
            qds.open();
            // Local records are inserted with false here, while records fetched from the server in
            // the sync task use true.
            qds.insertInEvaTbl(hm1, false);
            qds.close();

            hm1.remove("mobile");
            hm1.remove("isRight");
            // The list holds the same map object, so the removals above also apply to the queued
            // copy.
            hm.add(hm1);

            if(isOnline()){
                // Sheet ids above 99 are sent as "0", e.g. "120" becomes "0" and "42" stays "42".
                if(Integer.parseInt(this.topicPageID)>99) hm1.put("sheet", "0");
                // Must be set before sending, because the send method builds its URL from it.
                this.apiVersion=API2;
                this.updateAnalyseApi2(hm1);
            }
            else {
                // With no network the record is queued, and the sync task sends it later through
                // fahrlehrer.updateAnalyse.
                qds.open();
                qds.insertIntoNotSendData(hm);
                qds.close();
            }

        }catch(IOException e){
            e.printStackTrace();
        }
        // The result is always null, so onPostExecute always receives null.
        return null;
    }






    // Speichert das Ergebnis
    protected void updateAnalyse(List<HashMap> hm) {

        // Starts empty, so a failure before any reply still counts as "not 1" and leads to
        // queueing.
        String answer = "";

        String domaene = this.prefs.getString("Pref_Domaene", "");
        String url_string =  domaene + this.apiVersion;



        try {
            this.client = new XMLRPCClient(new URL(url_string));

            // Sends the whole list as one argument and expects the string "1" back on success.
            answer = (String) this.client.call("fahrlehrer.updateAnalyse", hm);

        } catch (MalformedURLException e) {
            e.printStackTrace();

        } catch (XMLRPCServerException ex) {
            this.error = true;
            Log.i("server throw an error",ex.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XMLRPCException e) {
            this.error = true;
            e.printStackTrace();
        }

        // Queues the data on any RPC error or any reply other than "1".
        if(this.error || !answer.equals("1")) {

            QuestionDataSource qds = null;
            try {
                qds = new QuestionDataSource(this.activity);
            } catch (IOException e) {
                e.printStackTrace();
            }
            qds.open();
            qds.insertIntoNotSendData(hm);
            qds.close();
        }
    }

    /**
     * Sends one record wrapped in a map under the key "1", as the single argument of
     * fahrlehrer.updateAnalyse.
     */
    protected void updateAnalyseApi2(HashMap<String, String> hm) {

        Log.i("sendhm online",String.valueOf(hm));

        HashMap<String, HashMap> hmsend = new HashMap<>();

        hmsend.put("1",hm);
        String answer = "";
        String domaene = this.prefs.getString("Pref_Domaene", "");
        String url_string =  domaene + this.apiVersion;

        try {
            this.client = new XMLRPCClient(new URL(url_string));

            answer = (String) this.client.call("fahrlehrer.updateAnalyse", hmsend);

        } catch (MalformedURLException e) {
            e.printStackTrace();

        } catch (XMLRPCServerException ex) {

            this.error = true;
            Log.i("server throw an error",ex.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XMLRPCException e) {
            this.error = true;
            e.printStackTrace();
        }

        // The error flag may also have been set earlier in the same run, which also queues the
        // record.
        if(this.error || !answer.equals("1")) {
            QuestionDataSource qds = null;

            // The queue method takes a list, so the single record is wrapped.
            List<HashMap> hmList = new ArrayList<>();
            hmList.add(hm);

            try {
                qds = new QuestionDataSource(this.activity);
            } catch (IOException e) {
                e.printStackTrace();
            }
            qds.open();
            qds.insertIntoNotSendData(hmList);
            qds.close();
        }
    }



    @Override
    protected void onPostExecute(Boolean result) {

        // Guards against a dialog that was never created.
        if(this.pdialog!=null){
            this.pdialog.dismiss();
        }
        super.onPostExecute(result);
    }



    protected String md5ForQuestions(String qids) {
        String return_string = md5(qids);
        Log.i("MD5 CHECK NEW", return_string);
        return return_string;
    }



    /**
     * Hex-encodes the MD5 digest and returns only its first 10 characters, or null if MD5 is
     * unavailable. The input bytes use the platform's default charset.
     */
    private String md5(String in) {

        String s = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();

            digest.update(in.getBytes());
            byte[] hash = digest.digest();
            final int size = hash.length;
            // Each byte becomes two hex digits, so capacity is size << 1, which is 32 for a
            // 16-byte digest.
            StringBuilder sb = new StringBuilder(size << 1);
            for (int i = 0; i < size; i++) {
                // The high nibble comes first, then the low nibble, e.g. byte 0xA3 yields 'a' then
                // '3'.
                sb.append(Character.forDigit((hash[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(hash[i] & 0xf, 16));
            }

            String longstring = sb.toString();
            if (longstring.length() > 10)
                s = longstring.substring(0, 10);
            else s = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * True only when an active network exists and is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting());
    }


}
