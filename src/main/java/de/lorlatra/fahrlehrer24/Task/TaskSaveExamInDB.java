/*
 * Records a finished exam locally and reports it to the school server in the background, under a
 * progress dialog that cannot be cancelled. doInBackground writes the given answers through
 * QuestionDataSource, then builds an evaluation record and stores it in the evaluation table. The
 * record holds a timestamp, a shortened MD5 of the question ids, the user, the classes and the
 * error counts. When online, it probes the API1 path with getApi to pick the gateway path, then
 * sends through updateAnalyse or updateAnalyseApi2. When offline, when the URL is malformed or
 * when the server does not answer "1", the record goes into the not-sent store instead.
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
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskSaveExamInDB extends AsyncTask<String, Integer, Boolean>{
    private final Activity activity;
    private final List<Question> questions;
    private final int pointsTotal;
    private final int pointsError;
    private final int bestanden;
    private boolean error;
    private String quids;
    private String wrongCount;
    private String fiveError;
    private String total;
    private String apiVersion;
    private SharedPreferences prefs;
    private XMLRPCClient client;
    private HashMap<String, HashMap> answers;

    private ProgressDialog pdialog;

    public static final String PREFS_NAME = "UserDataPrefsFile";
    public static final String API2 = "/?eID=appGateway";
    /**
     * This older path is probed first; apiVersion holds whichever path was chosen.
     */
    public static final String API1 ="/typo3conf/ext/typo3_webservice/modRpc/index.php";

    public TaskSaveExamInDB(Activity context, List<Question> list, int pTotal, int pError, int passed, String quids, String wrong, String five, String total, HashMap<String, HashMap> allanswers){
        this.activity = context;
        this.questions = list;
        this.pointsTotal = pTotal;
        this.pointsError = pError;
        this.bestanden = passed;
        this.quids = quids;
        this.wrongCount =wrong;
        this.fiveError =five;
        this.total =total;
        this.answers =allanswers;
    }

    @Override
    protected void onPreExecute() {
        pdialog = new ProgressDialog(activity);
        pdialog.setMessage(activity.getResources().getString(R.string.saveresult));
        pdialog.setCancelable(false);
        pdialog.show();
        super.onPreExecute();
    }
    
    @Override
    protected Boolean doInBackground(String... strings) {
        prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.error = false;
        List<HashMap> hm = new ArrayList<HashMap>();


		try {
            QuestionDataSource qds;

            qds = new QuestionDataSource(activity);
            qds.open();
            qds.writeGivenAnswerARRAYExamInDB(this.questions, this.pointsTotal, this.pointsError, this.bestanden);
            qds.close();


            // The timestamp is in seconds, not milliseconds.
            long time = System.currentTimeMillis()/1000;

            HashMap<String,String> hashMap = new HashMap<String,String>();
            hashMap.put("tstamp", String.valueOf(time));
            // Only the first 10 hex characters of the MD5 are sent, not the raw id list.
            hashMap.put("questions", md5ForQuestions(this.quids));
            hashMap.put("user_id", prefs.getString("Pref_UserID", ""));
            hashMap.put("topic", "0");     // 0 für Prüfungen
            hashMap.put("failure_points", String.valueOf(this.pointsError));
            hashMap.put("classes", prefs.getString("Pref_UserClass", ""));
            hashMap.put("false_answer",this.wrongCount);
            hashMap.put("checked_5",this.fiveError);
            hashMap.put("total_counter",this.total);
            hashMap.put("sheet","0");       // Prüfungen sind gleich Sheet 0
            hashMap.put("mobile","1");      // 1 für Android
            hashMap.put("isRight", String.valueOf(this.bestanden));




            // Stored locally while the map still has mobile and isRight. The removals below change
            // this same map object, so they must come after this insert.
            qds.open();
            qds.insertInEvaTbl(hashMap, false);
            qds.close();

            hashMap.remove("mobile");
            hashMap.remove("isRight");

            // hm wraps the map for the list-based calls. Because it is the same map, later changes
            // show up in both.
            hm.add(hashMap);


            if(isOnline()){
                String domaene = prefs.getString("Pref_Domaene", "");
                String urlString =domaene+API1;

                // Die verfügbare API wird über den Fehler beim Aufruf von getApi ermittelt
                try {
                    client = new XMLRPCClient(new URL(urlString));
                    // A call that succeeds means the server answers at API1, so the old list-based
                    // send is used.
                    client.call("fahrlehrer.getApi");
                    // Ohne Fehler antwortet die alte API
                    apiVersion = API1;
                    updateAnalyse(hm);

                } catch (MalformedURLException e) {
                    Log.i(" MalformedURLException", e.getMessage());
                    e.printStackTrace();
                    qds.open();
                    qds.insertIntoNotSendData(hm);
                    qds.close();
                }catch (XMLRPCException e){
                    Log.i(" XMLRPCException", e.getMessage());
                    // A FileNotFoundException for an http URL means the API1 path does not exist,
                    // so the single-record API2 send is used. Any other XML-RPC failure still
                    // tries API1.
                    if(e.getMessage().contains("java.io.FileNotFoundException: http:")){
                        apiVersion = API2;
                        updateAnalyseApi2(hashMap);
                    }
                    else{
                        apiVersion = API1;
                        updateAnalyse(hm);
                    }

                    e.printStackTrace();
                }
            }
            else{
                qds.open();
                qds.insertIntoNotSendData(hm);
                qds.close();
            }


		} catch (IOException e) {
			e.printStackTrace();
		}


		return true;
	}

    /**
     * Wraps the single record in a map under key "1". apiVersion must already be set. On any
     * exception answer stays "", so the "1" check also catches malformed URL and IO failures.
     */
    protected void updateAnalyseApi2(HashMap<String,String> hm){


        HashMap<String,HashMap> hmsend = new HashMap<String,HashMap>();

        hmsend.put("1",hm);
        String answer="";

        String domaene = prefs.getString("Pref_Domaene", "");
        String urlString =domaene+apiVersion;
        try {
            client = new XMLRPCClient(new URL(urlString));
            answer = (String) client.call("fahrlehrer.updateAnalyse", hmsend);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (XMLRPCServerException ex) {
            this.error = true;
            Log.i("server throw an error", ex.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XMLRPCException e) {
            this.error = true;
            e.printStackTrace();
        }

        if(this.error || !answer.equals("1")){
            QuestionDataSource qds = null;
            List<HashMap> hmList = new ArrayList<HashMap>();
            hmList.add(hm);

            try {
                qds = new QuestionDataSource(activity);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The record is wrapped in a one-element list because insertIntoNotSendData takes a
            // list.
            qds.open();
            qds.insertIntoNotSendData(hmList);
            qds.close();
        }
    }


    /**
     * Sends the list unchanged to the path held in apiVersion. Any answer other than "1" moves the
     * whole list into the not-sent store.
     */
    protected void updateAnalyse(List<HashMap> hm){

        String answer="";
        String domaene = prefs.getString("Pref_Domaene", "");
        String urlString =domaene+apiVersion;
        try {
            client = new XMLRPCClient(new URL(urlString));
             answer = (String) client.call("fahrlehrer.updateAnalyse", hm);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (XMLRPCServerException ex) {
            this.error = true;
            Log.i("server throw an error", ex.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XMLRPCException e) {
            this.error = true;
            e.printStackTrace();
        }

        if(this.error || !answer.equals("1")){
            QuestionDataSource qds = null;

            try {
                qds = new QuestionDataSource(activity);
            } catch (IOException e) {
                e.printStackTrace();
            }

            qds.open();
            qds.insertIntoNotSendData(hm);
            qds.close();
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if(pdialog != null){
            pdialog.dismiss();
        }
        super.onPostExecute(result);
    }

    /**
     * Hashes the bytes of the id string, reads the digest as a positive BigInteger and returns the
     * first 10 characters of its hex form.
     */
    protected String md5ForQuestions(String qids){

        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        m.update(qids.getBytes(),0,qids.length());
        return new BigInteger(1,m.digest()).toString(16).substring(0,10);
    }

    /**
     * True when an active network exists and is connected or connecting. It decides between
     * sending and storing the record as unsent.
     */
    public boolean isOnline(){
        ConnectivityManager cm =	(ConnectivityManager) activity.getSystemService(activity.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }
}
