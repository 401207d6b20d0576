package de.lorlatra.fahrlehrer24.Task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import de.lorlatra.fahrlehrer24.Activity.PreStartActivity;
import de.lorlatra.fahrlehrer24.DataSource.ClassDataSource;
import de.lorlatra.fahrlehrer24.DataSource.FahrschuleDataSource;
import de.lorlatra.fahrlehrer24.R;
import de.timroes.axmlrpc.XMLRPCClient;
import de.timroes.axmlrpc.XMLRPCException;
import de.timroes.axmlrpc.XMLRPCServerException;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class TaskLogin extends AsyncTask<String, Integer, Boolean>  {
    private final Activity activity;
    // Reference auf den Progressdialog
    private ProgressDialog pdialog;
    
    private final String userName;
    private final String pass;    
    private String userid;
    private String domaene;
    /**
     * Set to true by getRegistry or setRegistry. onPostExecute treats the login as successful only
     * when this is true and error is false.
     */
    private boolean registerSucess;
    private boolean error;
    /**
     * onPostExecute turns this into an alert message. The steps here set 1 when there is no
     * network, 2 for server or data failures and 5 when the allowance check fails.
     */
    int errorKind; // 1 kein Internet 2 sonstiges
    private SharedPreferences prefs;
    private XMLRPCClient client;
    /**
     * Stays 0 unless the school data contains "uid". It is sent to updateCounter and stored as
     * Pref_FS_UID.
     */
    private int drivingschooluid=0;

    public static final String PREFS_NAME = "UserDataPrefsFile";

    /**
     * Appended to the normalised domain to build the gateway URL used by every call in the chain.
     */
    public static final String API2 = "/?eID=appGateway";
	public TaskLogin(Activity context, String username, String passw, String fahrschule){
		this.activity = context;
        this.userName = username;
        this.pass =passw;
        // Lowercased once here so the prefix checks in doInBackground match however the user typed
        // the scheme.
        this.domaene =fahrschule.toLowerCase();
	}
	
	@Override
	protected void onPreExecute() {
        // Der Dialog
        pdialog = new ProgressDialog(activity);
        pdialog.setMessage("Anmelden...");
        // Not cancellable, so the user cannot get back to the login form while the chain runs;
        // onPostExecute closes it.
        pdialog.setCancelable(false);
        pdialog.show();
    	super.onPreExecute();	
	}
	
	@Override
	protected Boolean doInBackground(String... strings) {
        
        // Reset so that a second run starts without the previous outcome. prefs is loaded here
        // because getDateDrivingSchool and onPostExecute write through it.
        error=false;
        errorKind =0;

        prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);


        /**
         * HANDLING DOMÄNE
         */
        if(domaene.startsWith("http://")){
            Log.i("Domain Start","With http");
            if( domaene.length() > 12 && !domaene.substring(7,11).equals("www.")){
                String end = domaene.substring(7);
                domaene = "http://www." + end;
            }
        }
        else if(domaene.startsWith("https://")){
            Log.i("Domain Start","With https");
            // No length guard is needed here, because startsWith cannot go out of range.
            if(!domaene.startsWith("https://www.")){
                domaene = "https://www." + domaene.substring(8);
            }
        }
        else if(domaene.startsWith("www.")){
            domaene = "http://"+domaene;
        }
        else{
            domaene = "http://www."+domaene;
        }
        Log.i("DOMAIN ",domaene);


        // Starts the chain. The result is always null, so onPostExecute works only from the
        // fields.
        getDateDrivingSchool();
        return null;
	}


    /**
     * Fetches the school's data map. On success it stores the map in FahrschuleDataSource under
     * the normalised domain and keeps the uid. XML-RPC failures give errorKind 2. Any other
     * exception gives 1 when offline and 2 otherwise.
     */
    protected void getDateDrivingSchool() {
        HashMap<String,String> fahrschuldata = new HashMap<String,String>();

        try {

            String urlString =domaene+API2;
            client = new XMLRPCClient(new URL(urlString));

            fahrschuldata = (HashMap) client.call("fahrlehrer.getDateDrivingSchool");

        } catch (XMLRPCServerException e) {
            error = true;
            errorKind =2;

        } catch (XMLRPCException e) {
            error = true;
            errorKind =2;
        } catch (Exception ex){
            // Separates a missing network from other failures, such as a bad URL or an unreadable
            // reply.
            if(isOnline()){
                errorKind =2;   // Daten zum Schuwetcken falsch?
            }
            else{
                errorKind =1;   // kein Internet
            }
            Log.i("ERROR getDrivingschool",ex.getMessage());

            error = true;
        }

        if(!error){
            // Schreibe Fahrschule in DB

            try {
                FahrschuleDataSource ds = new FahrschuleDataSource(activity);
                ds.open();
                ds.insertFahrschulData(fahrschuldata.get("name"),fahrschuldata.get("address"),fahrschuldata.get("zip"), fahrschuldata.get("city"),domaene,fahrschuldata.get("phone"));
                ds.close();
                if(fahrschuldata.containsKey("uid")){

                    Log.i("For parseint","For parse int pref");
                    // Kept as an int for updateCounter and as the raw string in Pref_FSUID.
                    drivingschooluid = Integer.parseInt(fahrschuldata.get("uid"));
                    SharedPreferences.Editor editor = prefs.edit();

                    Log.i("After prefs.edit()","After prefs.edit()");
                    editor.putString("Pref_FSUID",fahrschuldata.get("uid"));
                    editor.commit();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    // Runs even after a failed school fetch. Because error stays set, getUidPupil makes its call
    // but goes no further.
    getUidPupil();
    }

    /**
     * Sends username and password and receives the pupil uid as a string. Only a uid above 0
     * continues the chain. A uid of 0 or below sets errorKind 2 but leaves error false;
     * registerSucess stays false, so onPostExecute still shows the check-data alert when online.
     */
    protected void getUidPupil(){   //	ÜBERGIBT USERNAME UND PASSWORT
        registerSucess = false;

        try{
            String action = "fahrlehrer.getUidPupil";

            String urlString =domaene+API2;
            // The client is kept in a field, and every later step reuses it. This call must
            // therefore come before getAllowancePupil and the rest.
            client = new XMLRPCClient(new URL(urlString));

            Map<String,String> userMap = new HashMap<String,String>();

            userMap.put("username",userName);
            userMap.put("password",pass);

            userid = (String) client.call(action, userMap);
        }catch(XMLRPCServerException e){
            errorKind =2;   // userdata falsch
            error = true;

        }catch(XMLRPCException e){
            error = true;
            errorKind =2;
        }catch(Exception ex){
            if(isOnline()){
                errorKind =2;
            }
            else{
                errorKind =1;
            }
            error =true;
            Log.i("Error get UID", ex.getMessage());
        }


        if(!error){
            if(Integer.parseInt(userid)>0){
                getAllowancePupil();
            }
            else{
                errorKind =2;
            }
        }

    }


    /**
     * The server answer must equal the uid for the pupil to have app permission. For userid "42",
     * an answer of "42" goes on to getRegistry, while "0" sets errorKind 5. If the call fails,
     * answer stays "" and error is already set, so neither branch acts.
     */
    protected void getAllowancePupil(){
        String answer = "";

        try{
            String action = "fahrlehrer.getAllowancePupil";

            Integer useridInt = Integer.parseInt(userid);
            answer = (String) client.call(action, useridInt);

        }catch(XMLRPCServerException e){
            error =true;
            errorKind =2;

        }catch(XMLRPCException e){
            error =true;
            errorKind =2;
        }catch(Exception ex){
            if(isOnline()){
                errorKind =2;   // userdata falsch
            }
            else{
                errorKind =1;   // Kein Internet
            }
            error =true;
            Log.i("Error getAllowance", ex.getMessage());
        }

        if(answer.equals(userid) && !error){
            getRegistry();
        }
        else if (!answer.equals(userid) && !error){
            errorKind =5;
            error =true;
        }
    }



    /**
     * Starts at 100 so a non-zero default applies. An answer of 0 means not yet registered and
     * leads to setRegistry. Any other number counts as already registered: it marks success and
     * goes straight to setMobilVersion, skipping setCounter. After a failure nothing further runs.
     */
    protected void getRegistry(){				// PRÜFT OB DER USER BEREITS FÜR DIE APP REGISTIERT IST
        Integer answer =100;

        try{
            String action = "fahrlehrer.getRegistry";


            Integer useridInt = Integer.parseInt(userid);

            answer = Integer.parseInt((String) client.call(action, useridInt));


        }catch(XMLRPCServerException e){
            error =true;
            errorKind =2;   // userdata falsch

        }catch(XMLRPCException e){
            error =true;
            errorKind =2;   //userdata falsch
        }catch (Exception ex){
            error =true;
            if(isOnline()){
                errorKind =2;
            }
            else{
                errorKind =1;   // Kein Internet
            }
            Log.i("getRegistry Error ", ex.getMessage());
        }

        if(answer ==0 && !error){
            setRegistry();
        }
        else if(answer !=0 && !error){
            registerSucess = true;
            setMobilVersion();
        }
    }


    /**
     * registerSucess is set even when this call failed. onPostExecute also requires error to be
     * false, so a failure here still ends in an alert.
     */
    protected void setRegistry(){	// WENN DER BENUTZER NOCH NICHT REGISTRIERT IST WIRD IHM DIE BERECHTIGUNG ERTEILT
        try{
            String action = "fahrlehrer.setRegistry";

            Integer useridInt = Integer.parseInt(userid);

            client.call(action, useridInt);

        }catch(XMLRPCServerException e){
            error =true;
            errorKind =2;   // userdata falsch
        }catch(XMLRPCException e){
            error =true;
            errorKind =2;
        }catch(Exception ex){
            error =true;
            if(isOnline()){
                errorKind =2;   // userdata falsch
            }
            else{
                errorKind =1;   // Kein Internet
            }
            Log.i("Any other exception", ex.getMessage());
        }
        registerSucess = true;
        setCounter();
    }

    /**
     * Sends the school uid (0 if none was received), the user id, the platform "Android" and the
     * OS release string. setMobilVersion follows even when this call fails.
     */
    protected void setCounter(){
        try{
            String action = "fahrlehrer.updateCounter";
            String userAgent = Build.VERSION.RELEASE;
            client.call(action, drivingschooluid, Integer.parseInt(userid),"Android", userAgent);
        }catch(XMLRPCServerException e){
            error =true;
            errorKind =2;   // userdata falsch
            e.printStackTrace();
        }catch(XMLRPCException e){
            error =true;
            errorKind =2;   // userdata falsch
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
            error =true;
            if(isOnline()){
                errorKind =2;   // userdata falsch
            }
            else{
                errorKind =1;   // Kein Internet
            }
        }

        setMobilVersion();
    }
    /**
     * Reached from two places: from getRegistry for pupils who are already registered, and from
     * setCounter for new ones. It reports the OS release string.
     */
    protected void setMobilVersion(){
        String userAgent = Build.VERSION.RELEASE;
        try{
            String action = "fahrlehrer.setMobilVersion";

            Integer useridInt = Integer.parseInt(userid);
            client.call(action, useridInt,userAgent);


        }catch(XMLRPCServerException e){
            error =true;
            errorKind =2;   // userdata falsch
        }catch(XMLRPCException e){
            error =true;
            errorKind =2;   // userdata falsch
        }catch(Exception e){
            error =true;
            if(isOnline()){
                errorKind =2;   // userdata falsch
            }
            else{
                errorKind =1;   // Kein Internet
            }
        }

        if(!error)setMobilType();
    }

    /**
     * Reports the platform name and, only if no error has occurred so far, continues with the
     * class sync.
     */
    protected void setMobilType(){
        try{
            String action = "fahrlehrer.setMobilType";


            Integer useridInt = Integer.parseInt(userid);

            client.call(action, useridInt,"Android");

        }catch(XMLRPCServerException e){
            error =true;
            errorKind =2;   // userdata falsch
        }catch(XMLRPCException e){
            error =true;
            errorKind =2;   // userdata falsch
        }catch(Exception e){
            error =true;
            if(isOnline()){
                errorKind =2;   // userdata falsch
            }
            else{
                errorKind =1;   // Kein Internet
            }
        }

        if(!error)getUserClasses();
    }


    /**
     * Failures of this call are swallowed and leave answer null, so the classes already stored
     * stay untouched. A non-empty answer is saved as Pref_UserClass and passed to
     * checkUserClasses. An empty string clears both class tables.
     */
    protected void getUserClasses(){
        String answer=null;
        // parseInt sits outside the try block; userid has already been parsed successfully by the
        // earlier steps.
        Integer useridInt = Integer.parseInt(userid);

        String action = "fahrlehrer.getClassPupil";

        // Fehler beim Laden der Klassen werden ignoriert; answer bleibt dann null und die gespeicherten Klassen bleiben
        try{
            answer = (String) client.call(action, useridInt);
        }catch(XMLRPCServerException e){
        }catch(XMLRPCException e){
        }catch(Exception e){
        }
        try {
            ClassDataSource cds = new ClassDataSource(activity);
            cds.open();

            // Speichere neue Ids in DB
            if(answer != null && answer.length() > 0 && !error){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("Pref_UserClass", answer);
                editor.commit();
                cds.checkUserClasses(answer);
            }
            else if(answer != null && answer.length()==0 && !error){
                // Lösche eventuell vorhandene Klassenparkierungen
                cds.truncateUserClasses();
                cds.truncateUserTables();
            }

            cds.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	@Override
	protected void onPostExecute(Boolean result) {

        // The dialog is closed first, so the alert or the next activity is not covered by it.
        if(pdialog != null){
            pdialog.cancel();
            pdialog.dismiss();
            pdialog = null;
        }
        // Stores credentials, uid, domain, the login time in milliseconds, the school uid and the
        // register flag. finish() removes the login screen from the back stack.
        if(this.registerSucess  == true && !error){
            long systemTime;
            systemTime = System.currentTimeMillis();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("Pref_Name",userName);
            editor.putString("Pref_Pass", pass);
            editor.putString("Pref_UserID",userid);
            editor.putString("Pref_Domaene", domaene);
            editor.putLong("Pref_LastTime", systemTime);
            editor.putInt("Pref_FS_UID", drivingschooluid);
            editor.putBoolean("Pref_Do_Register", true);
            editor.commit();

            Intent i = new Intent(activity, PreStartActivity.class);
            activity.startActivity(i);
            activity.finish();
        }
        else if (!isOnline()){
            String title = activity.getResources().getString(R.string.alertNoInternet);
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setMessage(title);
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
            });

            alertDialog.show();
        }
        else{ // Fehler beim Senden der Daten
            String title;
            // Any value without a case, including 0, gets the generic message.
            switch(errorKind){
                case 1:
                    title = activity.getResources().getString(R.string.alertNoInternet);
                    break;
                case 2:
                    title = activity.getResources().getString(R.string.alertCheckData);
                    break;
                case 3:
                    title = activity.getResources().getString(R.string.alertAlreadyRegisted);
                    break;
                case 4:
                    title = activity.getResources().getString(R.string.alertNoClass);
                    break;
                case 5:
                    title = "Du hast keine App-Berechtigung\nEntweder hat dein Fahrlehrer dich noch nicht für die App freigeschaltet oder dein Konto ist abgelaufen.";
                    break;
                default:
                    title = "Ein Fehler ist aufgetreten";
                    break;
            }

            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setMessage(title);
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
            });
            alertDialog.show();
        }
		super.onPostExecute(result);
	}



    /**
     * True when an active network exists and is connected or connecting. It is called from the
     * background thread inside the catch blocks and from the UI thread in onPostExecute.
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
