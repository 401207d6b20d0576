package de.lorlatra.fahrlehrer24.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import de.lorlatra.fahrlehrer24.Data.FahrlehrerSQLITEHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages the question database: opening and closing it, table checks and creation,
 * question corrections, and the unload-media and percent table helpers.
 */
public class QuestionDataSource  {

    public static final String PREFS_NAME = "UserDataPrefsFile";

    // Database fields
    private SQLiteDatabase database;

    private Context context;

    //database
    private FahrlehrerSQLITEHelper dbHelper;


    /**
     * Only the helper is built here. open() must run before any query, or database is still null.
     */
    public QuestionDataSource(Context c) throws IOException{

        context = c;

        // SQLITE
        dbHelper = new FahrlehrerSQLITEHelper(c, null, null);

    }


    public void close() {
        if(dbHelper != null){
            dbHelper.close();
        }

    }



    /**
     * This may create or upgrade the database file. It throws SQLiteException when the database
     * cannot be opened.
     */
    public void open() throws SQLiteException {

        database = dbHelper.getWritableDatabase();

    }


    /**
     * A null name is turned into the string "null" and matches no table. open() must have been
     * called first.
     */
    public Boolean isTableExists(String tableName) {

       String exist =  "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";

        Boolean tExits = false;
        Cursor cursor = database.rawQuery(exist, new String[]{String.valueOf(tableName)});
        if (cursor!=null) {
            if(cursor.getCount()>0) {
                tExits = true;
            }
            cursor.close();
        }else{
            tExits = false;
        }

        return tExits;
    }
    
    
    
    public void fixQuesitontblNEW15(){
    	
    	// The column is added only when the check reports it missing, because ALTER TABLE ADD
    	// COLUMN fails on a column that already exists. This keeps the method safe to run again.
    	if (columnExits("notSendData", "questionanswers") == false) {

    	    String noteQ = "ALTER TABLE notSendData ADD COLUMN questionanswers VARCHAR";
    	    database.execSQL(noteQ);
    	    
    	}
    	
    	// A uid that is already gone deletes nothing, so repeat runs change nothing.
    	database.delete("tx_questionary_questions", "uid = ?", new String[]{"1070"});
    	database.delete("tx_questionary_questions", "uid = ?", new String[]{"1072"});
    	database.delete("tx_questionary_questions", "uid = ?", new String[]{"21444"});
    	
    }
    
    
    public void fixQuesitontblNEWOkt15(){

		ContentValues values = new ContentValues();
		values.put("deleted", "1");
		values.put("hidden", "1");

		// These rows are flagged deleted and hidden rather than removed, so they stay in the
		// table.
		database.update("tx_questionary_questions", values, "uid='781'", null);
		database.update("tx_questionary_questions", values, "uid='786'", null);
		database.update("tx_questionary_questions", values, "uid='1276'", null);

    }
    
    
    public void fixQuestionTbl(){

        ContentValues values = new ContentValues();
        values.put("answer3_correct", 0);
      
        // The questions_nr match is exact, trailing space included, so only rows stored with that
        // space are changed.
        database.update("tx_questionary_questions", values, "questions_nr='2.7.05-215 '", null);

    }

    public void fixQuestionTbl2(){

        ContentValues values = new ContentValues();
        values.put("answer3_correct", 0);

        database.update("tx_questionary_questions", values, "questions_nr='1.4.41-146 '", null);

    }

    public void fixQuestionTbl3(){

        ContentValues values = new ContentValues();
        values.put("answer2", "Ich stelle nach dem Einscheren wieder ausreichenden Sicherheitsabstand her");

        database.update("tx_questionary_questions", values, "questions_nr='2.1.03-111 '", null);

    }

    
    
    public void fixQuestionTbl4(){

        ContentValues values = new ContentValues();
        values.put("question", "Wie müssen Sie sich in dieser Straße verhalten, wenn Sie ein Kraftfahrzeug im Lieferverkehr fahren?");

        database.update("tx_questionary_questions", values, "questions_nr='1.4.41-149 '", null);

        // The same ContentValues is reused. Each put replaces "question", so every update writes
        // only the text set just before it.
        values.put("question", "Sie werden Überholt und der Gegenverkehr kommt gefährlich nahe.Trotzdem setzt das andere Fahrzeug den Überholvorgang fort. Wie verhalten Sie sich?");

        database.update("tx_questionary_questions", values, "questions_nr='2.1.06-010 '", null);

        values.put("question", "Sie möchten außerhalb geschlossener Ortschaften auf einer schmalen Allee überholen. Worauf müssen Sie besonders achten?");

        database.update("tx_questionary_questions", values, "questions_nr='2.1.03-109'", null);



    }


    public void fixQuestionTbl5(){

        ContentValues values = new ContentValues();
        values.put("deleted", "1");

        database.update("tx_questionary_questions", values, "questions_nr='1.8.01-001'", null);

        values.put("deleted", "1");

        database.update("tx_questionary_questions", values, "questions_nr='1.8.01-002'", null);

    }

    public void fixQuestionTbl6(){

        ContentValues values = new ContentValues();
        // Separate ContentValues objects keep each update to its own columns. Reusing one would
        // also write the earlier answer columns into the later rows.
        values.put("answer1_correct", 1);
        values.put("answer2_correct", 1);
        values.put("answer3_correct", 0);

        database.update("tx_questionary_questions", values, "questions_nr='1.1.02-043-M'", null);

        ContentValues values2 = new ContentValues();
        values2.put("explication", "Es gibt mechanische und pneumatische Hilfslöseeinrichtungen für Federspeicher-Bremszylinder.");

        database.update("tx_questionary_questions", values2, "questions_nr='2.7.06-216'", null);


        ContentValues values3 = new ContentValues();
        values3.put("answer3", "Ich schließe unmittelbar zum blauen Fahrzeug auf");

        database.update("tx_questionary_questions", values3, "questions_nr='1.2.26-114 '", null);


    }

    public void fixFormelQ(){

        ContentValues values = new ContentValues();
        // The en-dash row draws a fraction bar and the padded "10" sits under it. At 50 km/h this
        // first answer reads 50 x 3 / 10 = 15.
        values.put("answer1", "Geschwindigkeit in km/h x 3\n" +
                "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\n" +
                "\t        10");

        values.put("answer2", "Geschwindigkeit in km/h x 5\n" +
                "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\n" +
                "\t        10");

        values.put("answer3", "Geschwindigkeit in km/h\t\n" +
                "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013 x\n" +
                "                    10\n" +
                "\n" +
                "Geschwindigkeit in km/h\n" +
                "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\n" +
                "                    10");

        database.update("tx_questionary_questions", values, "questions_nr='1.2.03-104'", null);



        ContentValues values2 = new ContentValues();
        // These are the three texts from 1.2.03-104 in a different order, so the correct flags of
        // that row decide which one counts.
        values2.put("answer1", "Geschwindigkeit in km/h\t\n" +
                "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013 x\n" +
                "                    10\n" +
                "\n" +
                "Geschwindigkeit in km/h\n" +
                "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\n" +
                "                    10");

        values2.put("answer2", "Geschwindigkeit in km/h x 5\n" +
                "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\n" +
                "\t        10");

        values2.put("answer3", "Geschwindigkeit in km/h x 3\n" +
                "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\n" +
                "\t        10");

        database.update("tx_questionary_questions", values2, "questions_nr='1.2.03-105'", null);


        ContentValues values3 = new ContentValues();
        // The same formulas as above, each halved with ":2". At 50 km/h the first gives (50 x 3) /
        // 10 / 2 = 7.5.
        values3.put("answer1", "(Geschwindigkeit in km/h x 3) :2\n" +
                "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\n" +
                "\t        10");

        values3.put("answer2", "(Geschwindigkeit in km/h x 5) :2\n" +
                "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\n" +
                "\t        10");

        values3.put("answer3", "(Geschwindigkeit in km/h\t\n" +
                "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013 x\n" +
                "                    10\n" +
                "\n" +
                "Geschwindigkeit in km/h) :2\n" +
                "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\n" +
                "                    10");

        database.update("tx_questionary_questions", values3, "questions_nr='2.2.03-015'", null);


    }
    
    
    public List<String> getDownloadMedia() {
    	
    	 List<String> videos = new ArrayList<String>();
    	 
    	 // Each name is "video_" plus the uid, so uid 42 gives "video_42". With no matching rows
    	 // the list is empty.
    	 String sQuery = "SELECT uid FROM tx_questionary_questions WHERE video_check=1";
    	   
    	 Cursor cursor = database.rawQuery(sQuery, null);
    	 
    	    // On an empty cursor isAfterLast is already true after moveToFirst, so the loop is
    	    // skipped.
    	    cursor.moveToFirst();
    	    while (!cursor.isAfterLast()) {
    	    	
    	    	String cid = "video_" + cursor.getString(0);
    	    	
				videos.add(cid);
             
    	    	cursor.moveToNext();
    	    }
    	    cursor.close();
    	 
    	    return videos;
   	
   }
    
    public void createEvaTbl()  {

        // tstamp is the primary key here, so two unsent records with the same timestamp collide.
        // evaluationData below has no key and keeps repeated timestamps.
        String createTx_Tbl = "CREATE TABLE if not exists notSendData (tstamp VARCHAR primary key, questions VARCHAR, userid INT, topicid INT, failurepoints INT, classes VARCHAR, falseanswer INT, checked_5 INT,total_counter INT, sheet INT )";

        database.execSQL(createTx_Tbl);



        String createTx_Tbl_Eva = "CREATE TABLE if not exists evaluationData (tstamp VARCHAR, questions VARCHAR, userid INT, topicid INT, failurepoints INT, classes VARCHAR, falseanswer INT, checked_5 INT,total_counter INT, sheet INT, mobile INT, isRight INT )";

        database.execSQL(createTx_Tbl_Eva);


    }



    // *******************************************************************************************************************************************************
    // unloadMedia queries

    public void createUnloadMedia(){

        String createTx_Tbl = "CREATE TABLE if not exists unloadMedia (media VARCHAR );";

        database.execSQL(createTx_Tbl);

        // Mode 0 is private. The flag is set only after the table exists, and commit writes it
        // synchronously.
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, 0);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("Pref_CreateUnLoadMedia", true);

        editor.commit();

    }


    public void getUnloadMediaStrings(){


        List<String> videos = new ArrayList<String>();


        String sQuery = "SELECT * FROM unloadMedia";

        Cursor cursor = database.rawQuery(sQuery, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            String cid = cursor.getString(0);

            videos.add(cid);

            cursor.moveToNext();
        }
        cursor.close();


        // The shared list is cleared before filling, so it always mirrors the table and never
        // accumulates entries.
        SingletonData.getInstance(context).createData.unloadMedia.clear();
        SingletonData.getInstance(context).createData.unloadMedia.addAll(videos);


    }


    public void insertUnloadMedia(List<String> vidArray){

        for(int i=0; i<vidArray.size(); i++){

            String videoName = vidArray.get(i);


            ContentValues values = new ContentValues();
            values.put("media", videoName);

            // unloadMedia declares no key or unique column, so the replace conflict rule never
            // matches and a name passed twice is stored as two rows.
            database.insertWithOnConflict("unloadMedia", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        }


    }


    public void truncateUnloadMedia() {

        database.delete("unloadMedia", null, null);
        database.rawQuery("delete from sqlite_sequence where name = unloadMedia", null );

    }



    public void createPercentTbl(){
        String createTx_Tbl = "CREATE TABLE if not exists analyse_percent (class_uid INT, topic_uid INT, percent VARCHAR, add_total_questions VARCHAR )";
        database.execSQL(createTx_Tbl);

        // This runs on every call, including when the table already existed.
        insertPercentdata();

    }


    public int percentTblCount() {

        int count = 0;
        String sQuery = "SELECT COUNT(*) FROM analyse_percent";

        Cursor cursor = database.rawQuery(sQuery, null);

        cursor.moveToFirst();
        // COUNT(*) always returns exactly one row, so an empty table yields 0.
        if (!cursor.isAfterLast()) {

            count = cursor.getInt(0);

            cursor.moveToNext();
        }
        cursor.close();

        return count;
    }


}
