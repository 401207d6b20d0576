/*
 * Reads and writes the app's SQLite question database through the single database field, which
 * open() must fill before any other call. Questions are read into Question objects, randomized
 * basic and supplementary exam sets are built, training and exam answers are stored and reloaded,
 * and the evaluation, unsent-upload, media and percent tables are kept. generateExam chooses a
 * basic set (generateBasic, generateBasicErw or generateBasicMofa, each built from per-topic
 * helpers that draw random rows by failure points, and mostly by whether a picture is present). It
 * then appends supplementary sets per user class, excluding uids already drawn. Many loaders
 * publish results by replacing lists in SingletonData.getInstance(context).createData, and the
 * column helpers switch to sl_ columns whenever the Pref_SelectedLanguage preference is not "de".
 */
package de.lorlatra.fahrlehrer24.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import de.lorlatra.fahrlehrer24.Data.FahrlehrerSQLITEHelper;
import de.lorlatra.fahrlehrer24.Object.Exam;
import de.lorlatra.fahrlehrer24.Object.Question;
import de.lorlatra.fahrlehrer24.Object.Themengebiet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Die Klasse für alles was mit den Fragen zu tun hat.
 *
 * Manages the question database: opening and closing it, table checks and creation,
 * question corrections, and the unload-media and percent table helpers.
 *
 * Loads driving-test questions from tx_questionary_questions through the database field. Some
 * methods return the result, others store it in the SingletonData createData lists. The database
 * must be open before any method is called. Every question query selects the same 21 columns in
 * the same order, because cursorToQuestion reads them by position.
 *
 * Builds the question lists for the basic and supplementary exam sets, and for the traffic sign,
 * Mofa, hazard, behaviour and vehicle-technology topics. Reads and writes topic, question, exam
 * and evaluation data, and evaluationData and notSendData.
 */
public class QuestionDataSource  {

    /**
     * Preference file name. The language helpers and the answer writers below open the same file
     * through the literal "UserDataPrefsFile", so changing this constant alone would not move them
     * to another file.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile";

    // Database fields
    private SQLiteDatabase database;

    /**
     * Used for SharedPreferences reads and as the key for SingletonData.getInstance, where most
     * loaders place their results instead of returning them.
     */
    private Context context;

    //database
    private FahrlehrerSQLITEHelper dbHelper;


    /**
     * Only constructs the helper and stores the context; no database is opened here. open() must
     * be called before any query method, because until then the database field is still null and
     * every query would throw a NullPointerException.
     */
    public QuestionDataSource(Context c) throws IOException{

        context = c;

        // SQLITE
        dbHelper = new FahrlehrerSQLITEHelper(c, null, null);

    }


    /**
     * Delegates closing to the helper; the database field keeps its old reference and is not reset
     * to null, so open() has to run again before the next query.
     */
    public void close() {
        if(dbHelper != null){
            dbHelper.close();
        }

    }



    /**
     * Fills the database field that every other method uses, so it must run first.
     * getWritableDatabase may throw SQLiteException, which is passed straight on to the caller.
     */
    public void open() throws SQLiteException {

        database = dbHelper.getWritableDatabase();

    }


    /**
     * Returns true when sqlite_master has at least one entry whose tbl_name equals the argument.
     * The name is bound as a parameter, so it is matched exactly and cannot change the SQL text.
     */
    public Boolean isTableExists(String tableName) {

       String exist =  "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";

        Boolean tExits = false;
        // String.valueOf turns a null table name into the text "null", so a null argument looks up
        // a table of that name instead of failing.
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
    
    
    
    /**
     * One-off schema and data edit. The questionanswers column is added only when columnExits
     * reports it missing, so calling this again does not fail on a duplicate column; afterwards
     * three fixed question rows are deleted by uid. Deleting uids that are already gone changes
     * nothing, so the method can run repeatedly.
     */
    public void fixQuesitontblNEW15(){
    	
    	if (columnExits("notSendData", "questionanswers") == false) {

    	    String noteQ = "ALTER TABLE notSendData ADD COLUMN questionanswers VARCHAR";
    	    database.execSQL(noteQ);
    	    
    	}
    	
    	// These rows are removed outright; the next method keeps its rows and only flags them as
    	// deleted and hidden.
    	database.delete("tx_questionary_questions", "uid = ?", new String[]{"1070"});
    	database.delete("tx_questionary_questions", "uid = ?", new String[]{"1072"});
    	database.delete("tx_questionary_questions", "uid = ?", new String[]{"21444"});
    	
    }
    
    
    /**
     * Flags three rows by uid as deleted and hidden instead of removing them. The exam-building
     * and topic queries filter on hidden = 0 and deleted = 0, so the rows drop out of generated
     * sets while their data stays in the table.
     */
    public void fixQuesitontblNEWOkt15(){

		ContentValues values = new ContentValues();
		values.put("deleted", "1");
		values.put("hidden", "1");

		database.update("tx_questionary_questions", values, "uid='781'", null);
		database.update("tx_questionary_questions", values, "uid='786'", null);
		database.update("tx_questionary_questions", values, "uid='1276'", null);

    }
    
    
    /**
     * Sets answer3_correct to 0 for one question number. The trailing space inside the literal is
     * part of the match, because questions_nr is compared as exact text; getTXT also retries its
     * lookups with an appended space for numbers stored this way.
     */
    public void fixQuestionTbl(){

        ContentValues values = new ContentValues();
        values.put("answer3_correct", 0);
      
        // The WHERE clause is written into the SQL text with no bound arguments, which is why the
        // last parameter is null.
        database.update("tx_questionary_questions", values, "questions_nr='2.7.05-215 '", null);

    }

    /**
     * Same edit as the method above for a second question number, again matched together with its
     * trailing space.
     */
    public void fixQuestionTbl2(){

        ContentValues values = new ContentValues();
        values.put("answer3_correct", 0);

        database.update("tx_questionary_questions", values, "questions_nr='1.4.41-146 '", null);

    }

    /**
     * Replaces the answer2 text of one question; no other column of that row changes.
     */
    public void fixQuestionTbl3(){

        ContentValues values = new ContentValues();
        values.put("answer2", "Ich stelle nach dem Einscheren wieder ausreichenden Sicherheitsabstand her");

        database.update("tx_questionary_questions", values, "questions_nr='2.1.03-111 '", null);

    }

    
    
    /**
     * Rewrites the question text of three rows with one ContentValues. Each put replaces the same
     * "question" key, so every update writes only the text set just before it. The first two
     * numbers carry a trailing space and the third does not; each literal has to match the stored
     * value exactly or the update touches no row.
     */
    public void fixQuestionTbl4(){

        ContentValues values = new ContentValues();
        values.put("question", "Wie müssen Sie sich in dieser Straße verhalten, wenn Sie ein Kraftfahrzeug im Lieferverkehr fahren?");

        database.update("tx_questionary_questions", values, "questions_nr='1.4.41-149 '", null);

        values.put("question", "Sie werden Überholt und der Gegenverkehr kommt gefährlich nahe.Trotzdem setzt das andere Fahrzeug den Überholvorgang fort. Wie verhalten Sie sich?");

        database.update("tx_questionary_questions", values, "questions_nr='2.1.06-010 '", null);

        values.put("question", "Sie möchten außerhalb geschlossener Ortschaften auf einer schmalen Allee überholen. Worauf müssen Sie besonders achten?");

        database.update("tx_questionary_questions", values, "questions_nr='2.1.03-109'", null);



    }


    /**
     * Marks two question numbers as deleted without touching hidden. The second put stores the
     * same value again, so both updates write deleted = 1.
     */
    public void fixQuestionTbl5(){

        ContentValues values = new ContentValues();
        values.put("deleted", "1");

        database.update("tx_questionary_questions", values, "questions_nr='1.8.01-001'", null);

        values.put("deleted", "1");

        database.update("tx_questionary_questions", values, "questions_nr='1.8.01-002'", null);

    }

    /**
     * Three separate edits, each with its own ContentValues so that the columns of one update are
     * not carried into the next: new correct-answer flags for one question, a new explication for
     * a second and a new answer3 text for a third.
     */
    public void fixQuestionTbl6(){

        ContentValues values = new ContentValues();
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

    /**
     * Replaces the three answers of formula questions with multi-line text in which a row of en
     * dash characters serves as a fraction line and tabs and spaces place the divisor 10 under it.
     * The look depends on the exact whitespace in these literals, so editing the spaces or tabs
     * changes how the fractions line up on screen.
     */
    public void fixFormelQ(){

        ContentValues values = new ContentValues();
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



        // The same three formula texts as above in another order: what was answer3 there is
        // answer1 here and the other way round. This method leaves the answerN_correct flags
        // untouched, so the flags already stored for 1.2.03-105 must fit this order.
        ContentValues values2 = new ContentValues();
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


        // Same layout again, with each formula wrapped in parentheses and followed by ":2",
        // written to a third question.
        ContentValues values3 = new ContentValues();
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
    
    
    /**
     * Builds names of the form "video_" plus uid for every row with video_check = 1, with no
     * class, hidden or deleted filter. Example: uid 1234 gives "video_1234". An empty result gives
     * an empty list.
     */
    public List<String> getDownloadMedia() {
    	
    	 List<String> videos = new ArrayList<String>();
    	 
    	 String sQuery = "SELECT uid FROM tx_questionary_questions WHERE video_check=1";
    	   
    	 Cursor cursor = database.rawQuery(sQuery, null);
    	 
    	    // On an empty cursor moveToFirst leaves it past the last row, so isAfterLast is true
    	    // at once and the loop body never runs; the same pattern carries every cursor loop in
    	    // this class.
    	    cursor.moveToFirst();
    	    while (!cursor.isAfterLast()) {
    	    	
    	    	String cid = "video_" + cursor.getString(0);
    	    	
				videos.add(cid);
             
    	    	cursor.moveToNext();
    	    }
    	    cursor.close();
    	 
    	    return videos;
   	
   }
    
    /**
     * Creates both evaluation tables if they are missing. notSendData uses tstamp as primary key,
     * so the CONFLICT_REPLACE inserts in insertIntoNotSendData overwrite a row with the same
     * tstamp; evaluationData has no key, which is why insertInEvaTbl checks for an existing row
     * itself.
     */
    public void createEvaTbl()  {

        String createTx_Tbl = "CREATE TABLE if not exists notSendData (tstamp VARCHAR primary key, questions VARCHAR, userid INT, topicid INT, failurepoints INT, classes VARCHAR, falseanswer INT, checked_5 INT,total_counter INT, sheet INT )";

        database.execSQL(createTx_Tbl);



        // evaluationData adds mobile and isRight to the notSendData columns; getWebCount,
        // getmobileCount, getRightCount and getFalseCount read these two.
        String createTx_Tbl_Eva = "CREATE TABLE if not exists evaluationData (tstamp VARCHAR, questions VARCHAR, userid INT, topicid INT, failurepoints INT, classes VARCHAR, falseanswer INT, checked_5 INT,total_counter INT, sheet INT, mobile INT, isRight INT )";

        database.execSQL(createTx_Tbl_Eva);


    }



    // *******************************************************************************************************************************************************
    // unloadMedia queries

    public void createUnloadMedia(){

        // Creates a one-column table for media names. It has no key or unique constraint, so the
        // same media name can be stored in several rows. Only after the CREATE succeeds does the
        // method set Pref_CreateUnLoadMedia to true.
        String createTx_Tbl = "CREATE TABLE if not exists unloadMedia (media VARCHAR );";

        database.execSQL(createTx_Tbl);

        // The flag is set only after the table exists, and commit writes it
        // synchronously.
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("Pref_CreateUnLoadMedia", true);

        editor.commit();

    }


    /**
     * Reads every media name from unloadMedia and replaces the contents of the shared
     * createData.unloadMedia list with them. Column 0 of SELECT * is the only column of this
     * table.
     */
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


        // clear followed by addAll keeps the same list instance, so any holder of the list sees
        // the new names; getQuestionWhereTopicID instead swaps in a new list object.
        SingletonData.getInstance(context).createData.unloadMedia.clear();
        SingletonData.getInstance(context).createData.unloadMedia.addAll(videos);


    }


    /**
     * Inserts one row per list entry. Because unloadMedia has no primary key or unique column,
     * CONFLICT_REPLACE never finds a conflict, and repeated names add repeated rows. An empty list
     * inserts nothing.
     */
    public void insertUnloadMedia(List<String> vidArray){

        for(int i=0; i<vidArray.size(); i++){

            String videoName = vidArray.get(i);


            ContentValues values = new ContentValues();
            values.put("media", videoName);

            database.insertWithOnConflict("unloadMedia", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        }


    }


    /**
     * Removes every row from unloadMedia; the table itself remains.
     */
    public void truncateUnloadMedia() {

        database.delete("unloadMedia", null, null);
        database.rawQuery("delete from sqlite_sequence where name = 'unloadMedia'", null );

    }



    /**
     * Creates analyse_percent if needed and then always seeds it. The table has no key, so calling
     * this when rows already exist adds a second copy of every seed row; percentTblCount reports
     * how many rows are present.
     */
    public void createPercentTbl(){
        String createTx_Tbl = "CREATE TABLE if not exists analyse_percent (class_uid INT, topic_uid INT, percent VARCHAR, add_total_questions VARCHAR )";
        database.execSQL(createTx_Tbl);

        // Seeding runs even when the CREATE was skipped because the table already existed.
        insertPercentdata();

    }


    /**
     * Counts rows with COUNT(*), which always returns exactly one row; the isAfterLast check only
     * matters for an empty cursor, and then 0 is returned.
     */
    public int percentTblCount() {

        int count = 0;
        String sQuery = "SELECT COUNT(*) FROM analyse_percent";

        Cursor cursor = database.rawQuery(sQuery, null);

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {

            count = cursor.getInt(0);

            cursor.moveToNext();
        }
        cursor.close();

        return count;
    }


    // Seeds the analyse_percent table with fixed rows inside a single database transaction.
    private void insertPercentdata()
    {
        // Class and topic are bound as strings into INT columns; SQLite's integer affinity stores
        // "3" as the integer 3, so the numeric comparisons in getPercentForTopic still match. The
        // percent goes into a VARCHAR column, where text affinity stores 34.1 as the text "34.1";
        // getDouble converts it back when reading.
        String sql = "insert into analyse_percent (class_uid, topic_uid, percent, add_total_questions) " +
                "values (?, ?, ?, ?);";
        // All seed rows commit together: setTransactionSuccessful is reached only after every
        // insert has run, and endTransaction then commits them as one unit, which is also much
        // faster than one commit per row.
        database.beginTransaction();

        // One compiled statement is reused for every row; clearBindings after each executeInsert
        // resets the four parameters before the next row is bound.
        SQLiteStatement stmt = database.compileStatement(sql);

        // Classes 3, 1, 2, 4, 5, 6, 7, 14, 23 and 22 get one row for each topic 1 to 8. Classes 8,
        // 9, 11 and 12 have no topic 7 row, and class 10 has neither topic 5 nor topic 7, so
        // getPercentForTopic returns 0 for those pairs. In all, 114 rows are inserted.
        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 34.1); //percent
        stmt.bindString(4, "93"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 32.4); //percent
        stmt.bindString(4, "152"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 8.4); //percent
        stmt.bindString(4, "22"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 5.4); //percent
        stmt.bindString(4, "26"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 6.3); //percent
        stmt.bindString(4, "76"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.5); //percent
        stmt.bindString(4, "7"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 1.6); //percent
        stmt.bindString(4, "20"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();


        // class 1

        stmt.bindString(1, "1"); // class = 1
        // Class groups are not in numeric order; order only decides insertion order, since lookups
        // select by class_uid and topic_uid.
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 33.9); //percent
        stmt.bindString(4, "65"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 32.5); //percent
        stmt.bindString(4, "109"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 3.8); //percent
        stmt.bindString(4, "12"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 4.9); //percent
        stmt.bindString(4, "10"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 8.2); //percent
        stmt.bindString(4, "8"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.8); //percent
        stmt.bindString(4, "7"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 1.6); //percent
        stmt.bindString(4, "10"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 2

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 34.2); //percent
        stmt.bindString(4, "61"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 32.97); //percent
        stmt.bindString(4, "103"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 8.1); //percent
        stmt.bindString(4, "12"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 4.4); //percent
        stmt.bindString(4, "26"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 6.3); //percent
        stmt.bindString(4, "76"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.5); //percent
        stmt.bindString(4, "7"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 1.6); //percent
        stmt.bindString(4, "20"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();
        //class 4

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 34.9); //percent
        stmt.bindString(4, "25"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 32.4); //percent
        stmt.bindString(4, "39"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 7.6); //percent
        stmt.bindString(4, "3"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 3.9); //percent
        stmt.bindString(4, "2"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 7.1); //percent
        stmt.bindString(4, "21"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.33); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 1.0); //percent
        stmt.bindString(4, "6"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 5

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 34.77); //percent
        stmt.bindString(4, "34"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 31.37); //percent
        stmt.bindString(4, "47"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 7.83); //percent
        stmt.bindString(4, "5"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 3.9); //percent
        stmt.bindString(4, "12"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 6.4); //percent
        stmt.bindString(4, "26"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.2); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 2.21); //percent
        stmt.bindString(4, "9"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 6

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 29.27); //percent
        stmt.bindString(4, "11"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 37.6); //percent
        stmt.bindString(4, "68"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 8.96); //percent
        stmt.bindString(4, "9"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 4.3); //percent
        stmt.bindString(4, "4"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 3.4); //percent
        stmt.bindString(4, "13"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.2); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 5.23); //percent
        stmt.bindString(4, "20"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 7

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 30.060); //percent
        stmt.bindString(4, "23"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 33.0); //percent
        stmt.bindString(4, "83"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 8.67); //percent
        stmt.bindString(4, "13"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 4.09); //percent
        stmt.bindString(4, "5"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 9.4); //percent
        stmt.bindString(4, "59"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.15); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 3.66); //percent
        stmt.bindString(4, "23"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 8

        stmt.bindString(1, "8"); // class = 8
        // Class 8 block: seven rows, with topic 7 absent.
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 11.08); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "8"); // class = 8
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 24.3); //percent
        stmt.bindString(4, "55"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "8"); // class = 8
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 5.4); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "8"); // class = 8
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 4.3); //percent
        stmt.bindString(4, "4"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "8"); // class = 8
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 1.4); //percent
        stmt.bindString(4, "5"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "8"); // class = 8
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 36.72); //percent
        stmt.bindString(4, "65"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "8"); // class = 8
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 15.8); //percent
        stmt.bindString(4, "54"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 9

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 13.59); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 26.89); //percent
        stmt.bindString(4, "43"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 6.6); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 4.88); //percent
        stmt.bindString(4, "4"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 1.58); //percent
        stmt.bindString(4, "4"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 25.68); //percent
        stmt.bindString(4, "65"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 19.76); //percent
        stmt.bindString(4, "50"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 11

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 11.0); //percent
        stmt.bindString(4, "3"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 17.25); //percent
        stmt.bindString(4, "29"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "3"); // topic = 3
        // bindDouble receives the int literal 5 through widening, so it is bound as 5.0 and stored
        // as the text "5.0" in the VARCHAR column.
        stmt.bindDouble(3, 5); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 2.5); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 0.66); //percent
        stmt.bindString(4, "2"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 46.41); //percent
        stmt.bindString(4, "138"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 17.14); //percent
        stmt.bindString(4, "51"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 12

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 12.73); //percent
        stmt.bindString(4, "3"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 17.9); //percent
        stmt.bindString(4, "24"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 5.8); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 2.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 0.38); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 41.82); //percent
        stmt.bindString(4, "109"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 18.4); //percent
        stmt.bindString(4, "48"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 10

        stmt.bindString(1, "10"); // class = 10
        // Class 10 block: six rows, with no topic 5 and no topic 7.
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 13.2); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "10"); // class = 10
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 23.17); //percent
        stmt.bindString(4, "31"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "10"); // class = 10
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 6.6); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "10"); // class = 10
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 3.3); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "10"); // class = 10
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 41.99); //percent
        stmt.bindString(4, "98"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "10"); // class = 10
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 10.72); //percent
        stmt.bindString(4, "25"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 14

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 18.19); //percent
        stmt.bindString(4, "6"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 28.49); //percent
        stmt.bindString(4, "16"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 15); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 6.83); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 4.99); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 5.85); //percent
        stmt.bindString(4, "13"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 6.3); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 13.2); //percent
        stmt.bindString(4, "13"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 23

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 34.80); //percent
        stmt.bindString(4, "66"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 33.0); //percent
        stmt.bindString(4, "108"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 8.1); //percent
        stmt.bindString(4, "12"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 4.5); //percent
        stmt.bindString(4, "10"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 3.4); //percent
        stmt.bindString(4, "74"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.2); //percent
        stmt.bindString(4, "7"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 5.2); //percent
        stmt.bindString(4, "10"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();


        // class 22

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 33.4); //percent
        stmt.bindString(4, "38"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 29.4); //percent
        stmt.bindString(4, "41"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 10); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 1.4); //percent
        stmt.bindString(4, "4"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 8.2); //percent
        stmt.bindString(4, "9"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 3.9); //percent
        stmt.bindString(4, "11"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 13.4); //percent
        stmt.bindString(4, "38"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 0.4); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();


        // Marking success before endTransaction is what makes the inserts permanent; without this
        // call endTransaction rolls all of them back.
        database.setTransactionSuccessful();
        database.endTransaction();
        stmt.close();
    }

    /**
     * Builds one text block per question number. Each number is stripped of newlines and spaces,
     * looked up, and retried with one trailing space when the stripped form has no row, because
     * some stored numbers end in a space. Numbers found in neither form add nothing. The query
     * reads the German question and answer columns regardless of the language preference.
     */
    public String getTXT(ArrayList<String> onrs){
        String returnString = "";

        Log.i("SIZE OF ONR ARRAY", String.valueOf(onrs.size()));

        for (int i = 0; i < onrs.size(); i++) {
            String onr = onrs.get(i);

            // Example: " 2.7.05-215\n" becomes "2.7.05-215"; if no row has that number, the lookup
            // uses "2.7.05-215 " instead.
            onr = onr.replace("\n","");
            onr = onr.replace(" ","");

            // Prüfung ob die ONR in der Datenbank vorhanden ist, sonst mit Leerzeichen suchen
            if(!getCountForTxt(onr)){
                Log.i("ONR=FALSE","ADD LEERZEICHEN");
                onr = onr + " ";
            }

            Log.i("onr",onr);

            // SQL Abfrage
            String query = "SELECT question,add_text,answer1,answer2,answer3 FROM tx_questionary_questions WHERE questions_nr=?";
            Log.i("QUERY",query);

            // Daten abfangen
            Cursor cursor = database.rawQuery(query,new String[]{onr});
            // Several rows with the same number each add their own block; the loop appends them in
            // result order.
            cursor.moveToFirst();

            // Daten zusammenfügen
            while (!cursor.isAfterLast()){
                String question = cursor.getString(0);
                String questionadd = cursor.getString(1);
                String a1 = cursor.getString(2);
                String a2 = cursor.getString(3);
                String a3 = cursor.getString(4);

                // In the block below a null column is concatenated as the text "null", and each
                // block ends in a blank line so consecutive blocks stay apart.
                Log.i("QUESTION",question);
                // Schönes aufbereiten

                returnString = returnString + "Fragenummer: "+onr+" \nFrage: "+question +"\nFrage Zusatz: "+questionadd + "\nAntwort 1: "+a1 +"\nAntwort 2: "+a2 +"\nAntwort 3 :"+a3+"\n\n";
                cursor.moveToNext();
            }

            cursor.close();

        }
        return returnString;
    }
    /**
     * Returns whether at least one row has exactly this questions_nr. COUNT(*) always yields one
     * row, so getInt(0) after moveToFirst always has a value to read.
     */
    public Boolean getCountForTxt(String onr){

        String query = "SELECT COUNT(*) FROM tx_questionary_questions WHERE questions_nr=?";
        Cursor c = database.rawQuery(query,new String[]{onr});
        c.moveToFirst();

        Boolean b;

        // The cursor is closed in both branches before the result is set, so no path leaves it
        // open.
        if(c.getInt(0) > 0){


            c.close();
            b = true;

        }else {
            c.close();
            b = false;
        }
        return b;

    }
    /**
     * Loads all visible questions of one topic into the shared list for basic (G) or supplementary
     * (Z) learning. Z matches the class link table against the parent of each user class and
     * leaves out numbers starting with 1; G matches the class named "G", requires sheet != 0 and,
     * for a Mofa-only user, only_mofa = 1. GROUP BY uid collapses the duplicate rows the join
     * produces when a question links to several matching classes.
     */
    public void getQuestionWhereTopicID(int topicID , boolean isZusatz){

        List<Question> questions = new ArrayList<>();
        String condition1;
        String condition2 = "";

        // Classes ID der ausgewählten Klasse des Nutzers
        List<String> classids = getUserClassIds();
        String type;

        if(isZusatz){
            type = "Z";
            // With one class the condition is a single comparison; with several, each comparison
            // is followed by " OR " and the last four characters are cut off. Example: parents 5
            // and 7 give "(tx_questionary_questions_class_mm.uid_foreign = 5 OR
            // tx_questionary_questions_class_mm.uid_foreign = 7)".
            if(classids.size() == 1){
                // Class ids are stored as text in user_classes and parsed here; a non-numeric id
                // throws NumberFormatException before any query runs.
                condition1 =  "tx_questionary_questions_class_mm.uid_foreign = "+ String.valueOf(getParentClassIDForClass(Integer.parseInt(classids.get(0))));
            }else {
                condition1 = "(";
                for(int i = 0;i<classids.size();i++){
                    condition1 = condition1 + "tx_questionary_questions_class_mm.uid_foreign = "+ String.valueOf(getParentClassIDForClass(Integer.parseInt(classids.get(i)))) + " OR " ;
                }
                // Cuts the trailing " OR "; with no user classes the string is only "(", so this
                // substring call gets a negative end index and throws
                // StringIndexOutOfBoundsException.
                condition1 = condition1.substring(0, condition1.length() - 4);
                condition1 = condition1+")";

            }

            // Füge Bedingung hinzu, dass nie Fragen mit 1 zu Beginn der ONR für Zusatzlernen auftauchen.
            condition2 =  " AND questions_nr NOT LIKE '1%' ";


        }else {
            type = "G";
            // getClassIDForClassName returns an int that is concatenated straight into the SQL
            // text; it throws when no class is named "G".
            condition1 = "tx_questionary_questions_class_mm.uid_foreign = "+getClassIDForClassName("G");

            if(checkUserLernForOnlyMofa()){ // Wenn MOFA Lernen eingestellt ist
                // The Mofa condition begins with "AND" without a leading space; it still parses
                // because condition2 is appended after the space that follows "deleted = 0".
                condition2 = "AND only_mofa = 1";}
            // Result for a Mofa-only user: "AND only_mofa = 1 AND sheet!=0 "; for everyone else "
            // AND sheet!=0 ".
            condition2 = condition2 + " AND sheet!=0 ";

        }

        //SQL Abfrage
        String query = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+digitColumn()+","+digit2Column()+",failure_points,picture,topic,number_q,is_marker,"+questionColumn()+","+addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+digit_unitColumn()+","+digit_unit2Column()+",explication,uid,sheet,video_check FROM tx_questionary_questions INNER JOIN tx_questionary_questions_class_mm ON tx_questionary_questions.uid = tx_questionary_questions_class_mm.uid_local WHERE topic = "+topicID+" AND "+condition1+" AND hidden = 0 AND deleted = 0 "+condition2+" GROUP BY uid";
        // Daten abfangen

        Cursor cursor = database.rawQuery(query,null);
        // This query selects 22 columns: sheet sits at index 20 and video_check at 21, one
        // position later than in the 21-column queries, which is why these rows are read here
        // column by column instead of through cursorToQuestion.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Question question = new Question();
            question.setOnr(cursor.getString(0));
            question.setIsAnswer1Set(cursor.getInt(1));
            question.setIsAnswer2Set(cursor.getInt(2));
            question.setIsAnswer3Set(cursor.getInt(3));
            question.setManualAnswer1(deleteNullValue(cursor.getString(4)));
            question.setManualAnswer2(deleteNullValue(cursor.getString(5)));
            question.setPoints(cursor.getInt(6));
            question.setPicName(getFormattedString(cursor.getString(7)));
            question.setTopicID(cursor.getInt(8));
            question.setIsFormularQuestion(cursor.getInt(9));
            question.setIsMarker(cursor.getInt(10));
            question.setQuestionString(getFormattedString(cursor.getString(11)));
            question.setPreAnswer(getFormattedString(cursor.getString(12)));
            question.setAnswer1(getFormattedString(cursor.getString(13)));
            question.setAnswer2(getFormattedString(cursor.getString(14)));
            question.setAnswer3(getFormattedString(cursor.getString(15)));
            question.setManual_answer1_unit(getFormattedString(cursor.getString(16)));
            question.setManual_answer2_unit(getFormattedString(cursor.getString(17)));
            question.setDescription(getFormattedString(cursor.getString(18)));
            question.setQuestionid(cursor.getInt(19));
            question.setSheet(cursor.getInt(20));
            question.setHaveVideo(cursor.getInt(21));
            // Every loader sets the video count to 5 and clears dontshowVideo; these are starting
            // values for the Question, not read from the database.
            question.setVideoCount(5);
            question.setDontshowVideo(false);
            question.setTopicType(type);
            questions.add(question);
            cursor.moveToNext();
        }
        cursor.close();

        // clear() empties the list object that was shared before, and the assignment then replaces
        // it with the new list; code still holding the old list sees it empty rather than seeing
        // the new questions.
        if(isZusatz){
            SingletonData.getInstance(context).createData.questions_z.clear();
            SingletonData.getInstance(context).createData.questions_z = questions;

        }else{
            SingletonData.getInstance(context).createData.questions_g.clear();
            SingletonData.getInstance(context).createData.questions_g = questions;
        }


    }
    /**
     * Same query as getQuestionWhereTopicID, but the list is returned instead of stored, and fewer
     * filters apply: Z questions may start with 1 and G questions are not limited to sheet != 0.
     */
    public List<Question> getQuestionWhereTopicIDForPercent(int topicID , boolean isZusatz){

        List<Question> questions = new ArrayList<>();
        String condition1;
        String condition2 = "";

        // Classes ID der ausgewählten Klasse des Nutzers
        List<String> classids = getUserClassIds();
        String type;

        if(isZusatz){
            type = "Z";

            if(classids.size() == 1){
                condition1 =  "tx_questionary_questions_class_mm.uid_foreign = "+ String.valueOf(getParentClassIDForClass(Integer.parseInt(classids.get(0))));
            }else {
                condition1 = "(";
                for(int i = 0;i<classids.size();i++){
                    condition1 = condition1 + "tx_questionary_questions_class_mm.uid_foreign = "+ String.valueOf(getParentClassIDForClass(Integer.parseInt(classids.get(i)))) + " OR " ;
                }
                condition1 = condition1.substring(0, condition1.length() - 4);
                condition1 = condition1+")";

            }


        }else {
            type = "G";
            condition1 = "tx_questionary_questions_class_mm.uid_foreign = "+getClassIDForClassName("G");

            if(checkUserLernForOnlyMofa()){ // Wenn MOFA Lernen eingestellt ist
                condition2 = "AND only_mofa = 1";}
        }

        //SQL Abfrage
        String query = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+digitColumn()+","+digit2Column()+",failure_points,picture,topic,number_q,is_marker,"+questionColumn()+","+addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+digit_unitColumn()+","+digit_unit2Column()+",explication,uid,sheet,video_check FROM tx_questionary_questions INNER JOIN tx_questionary_questions_class_mm ON tx_questionary_questions.uid = tx_questionary_questions_class_mm.uid_local WHERE topic = "+topicID+" AND "+condition1+" AND hidden = 0 AND deleted = 0 "+condition2+" GROUP BY uid";
        // Daten abfangen

        Cursor cursor = database.rawQuery(query,null);
        // Same 22-column layout as in getQuestionWhereTopicID: sheet at index 20, video_check at
        // 21.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Question question = new Question();
            question.setOnr(cursor.getString(0));
            question.setIsAnswer1Set(cursor.getInt(1));
            question.setIsAnswer2Set(cursor.getInt(2));
            question.setIsAnswer3Set(cursor.getInt(3));
            question.setManualAnswer1(deleteNullValue(cursor.getString(4)));
            question.setManualAnswer2(deleteNullValue(cursor.getString(5)));
            question.setPoints(cursor.getInt(6));
            question.setPicName(getFormattedString(cursor.getString(7)));
            question.setTopicID(cursor.getInt(8));
            question.setIsFormularQuestion(cursor.getInt(9));
            question.setIsMarker(cursor.getInt(10));
            question.setQuestionString(getFormattedString(cursor.getString(11)));
            question.setPreAnswer(getFormattedString(cursor.getString(12)));
            question.setAnswer1(getFormattedString(cursor.getString(13)));
            question.setAnswer2(getFormattedString(cursor.getString(14)));
            question.setAnswer3(getFormattedString(cursor.getString(15)));
            question.setManual_answer1_unit(getFormattedString(cursor.getString(16)));
            question.setManual_answer2_unit(getFormattedString(cursor.getString(17)));
            question.setDescription(getFormattedString(cursor.getString(18)));
            question.setQuestionid(cursor.getInt(19));
            question.setSheet(cursor.getInt(20));
            question.setHaveVideo(cursor.getInt(21));
            question.setVideoCount(5);
            question.setDontshowVideo(false);
            question.setTopicType(type);
            questions.add(question);
            cursor.moveToNext();
        }
        cursor.close();

    // The caller receives a new list on every call; nothing in createData is touched.
    return questions;


    }
    /**
     * Fills the shared currentQuestions list with every row flagged is_marker = 1. Unlike the
     * topic and exam queries, this one has no class, hidden or deleted filter, so a marked
     * question later flagged hidden or deleted still appears.
     */
    public void getMarkedQuestionFromDB(){

        List<Question> questions = new ArrayList<>();

        // SQL Abfrage
        String queryString = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+digitColumn()+","+digit2Column()+",failure_points,picture,topic,number_q,is_marker,"+questionColumn()+","+addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+digit_unitColumn()+","+digit_unit2Column()+",explication,uid,video_check FROM tx_questionary_questions WHERE is_marker = 1 ";

        // 21 columns here, so video_check is read from index 20 and sheet is never set on these
        // questions.
        Cursor cursor = database.rawQuery(queryString,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Question question = new Question();
            question.setOnr(cursor.getString(0));
            question.setIsAnswer1Set(cursor.getInt(1));
            question.setIsAnswer2Set(cursor.getInt(2));
            question.setIsAnswer3Set(cursor.getInt(3));
            question.setManualAnswer1(deleteNullValue(cursor.getString(4)));
            question.setManualAnswer2(deleteNullValue(cursor.getString(5)));
            question.setPoints(cursor.getInt(6));
            question.setPicName(getFormattedString(cursor.getString(7)));
            question.setTopicID(cursor.getInt(8));
            question.setIsFormularQuestion(cursor.getInt(9));
            question.setIsMarker(cursor.getInt(10));
            question.setQuestionString(getFormattedString(cursor.getString(11)));
            question.setPreAnswer(getFormattedString(cursor.getString(12)));
            question.setAnswer1(getFormattedString(cursor.getString(13)));
            question.setAnswer2(getFormattedString(cursor.getString(14)));
            question.setAnswer3(getFormattedString(cursor.getString(15)));
            question.setManual_answer1_unit(getFormattedString(cursor.getString(16)));
            question.setManual_answer2_unit(getFormattedString(cursor.getString(17)));
            question.setDescription(getFormattedString(cursor.getString(18)));
            question.setQuestionid(cursor.getInt(19));
            question.setHaveVideo(cursor.getInt(20));
            question.setVideoCount(5);
            question.setDontshowVideo(false);
            question.setTopicType("");
            questions.add(question);

            cursor.moveToNext();

        }

        cursor.close();
        SingletonData.getInstance(context).createData.currentQuestions.clear();
        SingletonData.getInstance(context).createData.currentQuestions.addAll(questions);
    }
    /**
     * Fills currentQuestions with visible picture questions linked to class 13 (grundId) or to the
     * parent class of any user class. A limit of 0 returns all matches; any other limit takes that
     * many random rows. Example: user class ids 5 and 9 give "uid_foreign = 13 OR uid_foreign =
     * parent(5) OR uid_foreign = parent(9)", wrapped in parentheses in the query.
     */
    public void getAllBilderQuestionFromDBWithLimit(int limit) {

        // Classes ID der ausgewählten Klasse des Nutzers
        List<String> classids = getUserClassIds();
        List<Question> questions = new ArrayList<>();
        int grundId = 13;

        // The condition always starts with class 13 and a trailing " OR ", so the substring below
        // always has those four characters to cut, even when the user has no classes.
        String condition1 = "tx_questionary_questions_class_mm.uid_foreign = "+grundId+" OR ";
        String condition2 = "";
        String limitCondition ="";

        if(limit != 0){
            // ORDER BY RANDOM() comes after GROUP BY uid in the query, so join duplicates are
            // merged before the limit is applied and a question counts once toward it.
            limitCondition = "ORDER BY RANDOM () LIMIT " + limit;
        }


        if(checkUserLernForOnlyMofa()){ // Wenn MOFA Lernen eingestellt ist
            condition2 = "AND only_mofa = 1";}

        for(int i =0;i<classids.size();i++){
            condition1 = condition1 + "tx_questionary_questions_class_mm.uid_foreign = "+ String.valueOf(getParentClassIDForClass(Integer.parseInt(classids.get(i)))) + " OR ";
        }

        // Removes the final " OR " left by the loop.
        condition1 = condition1.substring(0, condition1.length() - 4);

        // SQL Abfrage
        String queryString = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+digitColumn()+","+digit2Column()+",failure_points,picture,topic,number_q,is_marker,"+questionColumn()+","+addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+digit_unitColumn()+","+digit_unit2Column()+",explication,uid,video_check FROM tx_questionary_questions INNER JOIN tx_questionary_questions_class_mm ON tx_questionary_questions.uid = tx_questionary_questions_class_mm.uid_local WHERE  ("+condition1+") AND hidden = 0 AND deleted = 0 AND LENGTH(picture)>6 "+condition2+" GROUP BY uid "+limitCondition;


        // A picture counts as present when its stored name is longer than six characters; the same
        // LENGTH(picture)>6 test separates picture questions from text questions in the exam
        // builders.
        Cursor cursor = database.rawQuery(queryString,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Question question = new Question();
            question.setOnr(cursor.getString(0));
            question.setIsAnswer1Set(cursor.getInt(1));
            question.setIsAnswer2Set(cursor.getInt(2));
            question.setIsAnswer3Set(cursor.getInt(3));
            question.setManualAnswer1(deleteNullValue(cursor.getString(4)));
            question.setManualAnswer2(deleteNullValue(cursor.getString(5)));
            question.setPoints(cursor.getInt(6));
            question.setPicName(getFormattedString(cursor.getString(7)));
            question.setTopicID(cursor.getInt(8));
            question.setIsFormularQuestion(cursor.getInt(9));
            question.setIsMarker(cursor.getInt(10));
            question.setQuestionString(getFormattedString(cursor.getString(11)));

            question.setPreAnswer(getFormattedString(cursor.getString(12)));
            question.setAnswer1(getFormattedString(cursor.getString(13)));
            question.setAnswer2(getFormattedString(cursor.getString(14)));
            question.setAnswer3(getFormattedString(cursor.getString(15)));
            question.setManual_answer1_unit(getFormattedString(cursor.getString(16)));
            question.setManual_answer2_unit(getFormattedString(cursor.getString(17)));
            question.setDescription(getFormattedString(cursor.getString(18)));
            question.setQuestionid(cursor.getInt(19));
            question.setHaveVideo(cursor.getInt(20));
            question.setVideoCount(5);
            question.setDontshowVideo(false);
            question.setTopicType("");


            questions.add(question);
            cursor.moveToNext();
        }

        cursor.close();


        SingletonData.getInstance(context).createData.currentQuestions.clear();
        SingletonData.getInstance(context).createData.currentQuestions.addAll(questions);


    }
    /**
     * Same class condition as getAllBilderQuestionFromDBWithLimit, selecting visible rows with
     * video_check = 1. limitCondition stays empty here, so every matching row is returned in
     * database order.
     */
    public void getAllVideoQuestionFromDB(){

        // Classes ID der ausgewählten Klasse des Nutzers
        List<String> classids = getUserClassIds();
        List<Question> questions = new ArrayList<>();
        int grundId = 13;

        String condition1 = "tx_questionary_questions_class_mm.uid_foreign = "+grundId+" OR ";
        String condition2 = "";
        String limitCondition ="";

        if(checkUserLernForOnlyMofa()){ // Wenn MOFA Lernen eingestellt ist
            condition2 = "AND only_mofa = 1";}

        for(int i =0;i<classids.size();i++){
            condition1 = condition1 + "tx_questionary_questions_class_mm.uid_foreign = "+ String.valueOf(getParentClassIDForClass(Integer.parseInt(classids.get(i)))) + " OR ";
        }

        condition1 = condition1.substring(0, condition1.length() - 4);

        // SQL Abfrage
        String queryString = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+digitColumn()+","+digit2Column()+",failure_points,picture,topic,number_q,is_marker,"+questionColumn()+","+addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+digit_unitColumn()+","+digit_unit2Column()+",explication,uid,video_check FROM tx_questionary_questions INNER JOIN tx_questionary_questions_class_mm ON tx_questionary_questions.uid = tx_questionary_questions_class_mm.uid_local WHERE  ("+condition1+") AND hidden = 0 AND deleted = 0 AND video_check = 1 "+condition2+" GROUP BY uid "+limitCondition;


        Cursor cursor = database.rawQuery(queryString,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Question question = new Question();
            question.setOnr(cursor.getString(0));
            question.setIsAnswer1Set(cursor.getInt(1));
            question.setIsAnswer2Set(cursor.getInt(2));
            question.setIsAnswer3Set(cursor.getInt(3));
            question.setManualAnswer1(deleteNullValue(cursor.getString(4)));
            question.setManualAnswer2(deleteNullValue(cursor.getString(5)));
            question.setPoints(cursor.getInt(6));
            question.setPicName(getFormattedString(cursor.getString(7)));
            question.setTopicID(cursor.getInt(8));
            question.setIsFormularQuestion(cursor.getInt(9));
            question.setIsMarker(cursor.getInt(10));
            question.setQuestionString(getFormattedString(cursor.getString(11)));

            question.setPreAnswer(getFormattedString(cursor.getString(12)));
            question.setAnswer1(getFormattedString(cursor.getString(13)));
            question.setAnswer2(getFormattedString(cursor.getString(14)));
            question.setAnswer3(getFormattedString(cursor.getString(15)));
            question.setManual_answer1_unit(getFormattedString(cursor.getString(16)));
            question.setManual_answer2_unit(getFormattedString(cursor.getString(17)));
            question.setDescription(getFormattedString(cursor.getString(18)));
            question.setQuestionid(cursor.getInt(19));
            question.setHaveVideo(cursor.getInt(20));
            question.setVideoCount(5);
            question.setDontshowVideo(false);
            question.setTopicType("");


            questions.add(question);
            cursor.moveToNext();
        }

        cursor.close();


        SingletonData.getInstance(context).createData.currentQuestions.clear();
        SingletonData.getInstance(context).createData.currentQuestions.addAll(questions);


    }


    /**
     * Fills currentQuestions with visible formula questions, rows whose number_q is 1, linked to
     * class 13 or to the parent of any user class, narrowed to only_mofa rows for a Mofa-only
     * user.
     */
    public void getAllFormelQuestionFromDB(){
        List<String> classids = getUserClassIds();
        List<Question> questions = new ArrayList<Question>();

        int grundId = 13;

        String erstClassCondition = "tx_questionary_questions_class_mm.uid_foreign = " + grundId + " OR ";
        String onlyMofaWhereCondition = "";

        if (checkUserLernForOnlyMofa() == true) {
            onlyMofaWhereCondition = "AND only_mofa = 1";
        }


        // Parents are looked up one query per user class; a class listed twice simply repeats its
        // OR term, which does not change the result.
        for (int i = 0; i < classids.size(); i++) {
            erstClassCondition = erstClassCondition + "tx_questionary_questions_class_mm.uid_foreign = " +  getParentClassIDForClass(Integer.parseInt(classids.get(i))) + " OR ";
        }

        // Strip the trailing " OR "
        erstClassCondition = erstClassCondition.substring(0, erstClassCondition.length() - 4);
        String queryString = "SELECT questions_nr," + answer1CorrectColumn() + "," + answer2CorrectColumn() + "," + answer3CorrectColumn() + "," + digitColumn() + "," + digit2Column() + ","
                +"failure_points,picture,topic,number_q,is_marker,"+ questionColumn()+ ","+addTxtColumn()+"," + answer1Column()+ "," + answer2Column()+ "," + answer3Column()+ "," + digit_unitColumn()+ "," + digit_unit2Column() + ",explication,uid,video_check FROM tx_questionary_questions " +
                "INNER JOIN tx_questionary_questions_class_mm ON tx_questionary_questions.uid = tx_questionary_questions_class_mm.uid_local WHERE (" + erstClassCondition + ") " +
                "AND hidden = 0 AND deleted = 0 AND number_q = 1 " + onlyMofaWhereCondition + ""+ " GROUP BY uid"
                ;


        // 21-column layout again; the rows are read field by field with the same positions
        // cursorToQuestion uses.
        Cursor cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Question question = new Question();
            question.setOnr(cursor.getString(0));
            question.setIsAnswer1Set(cursor.getInt(1));
            question.setIsAnswer2Set(cursor.getInt(2));
            question.setIsAnswer3Set(cursor.getInt(3));
            question.setManualAnswer1(deleteNullValue(cursor.getString(4)));
            question.setManualAnswer2(deleteNullValue(cursor.getString(5)));
            question.setPoints(cursor.getInt(6));
            question.setPicName(getFormattedString(cursor.getString(7)));
            question.setTopicID(cursor.getInt(8));
            question.setIsFormularQuestion(cursor.getInt(9));
            question.setIsMarker(cursor.getInt(10));
            question.setQuestionString(getFormattedString(cursor.getString(11)));
            question.setPreAnswer(getFormattedString(cursor.getString(12)));
            question.setAnswer1(getFormattedString(cursor.getString(13)));
            question.setAnswer2(getFormattedString(cursor.getString(14)));
            question.setAnswer3(getFormattedString(cursor.getString(15)));
            question.setManual_answer1_unit(getFormattedString(cursor.getString(16)));
            question.setManual_answer2_unit(getFormattedString(cursor.getString(17)));
            question.setDescription(getFormattedString(cursor.getString(18)));
            question.setQuestionid(cursor.getInt(19));
            question.setHaveVideo(cursor.getInt(20));
            question.setVideoCount(5);
            question.setDontshowVideo(false);
            question.setTopicType("");
            questions.add(question);
            cursor.moveToNext();
        }
// make sure to close the cursor
        cursor.close();

        SingletonData.getInstance(context).createData.currentQuestions.clear();
        SingletonData.getInstance(context).createData.currentQuestions.addAll(questions);
    }


    /**
     * Writes the marker flag for one question uid; the uid is concatenated into the WHERE clause.
     * getMarkedQuestionFromDB later selects the rows where this flag is 1.
     */
    public void updateQuestionIsMarker(int ismarker, int questionuid) {
        ContentValues values = new ContentValues();
        values.put("is_marker", ismarker);

        database.update("tx_questionary_questions", values, "uid = " + questionuid, null);
    }



    /**
     * Chooses the exam composition from the user's classes and stores it in currentQuestions,
     * basic questions first. A Mofa-only user gets the Mofa basic set plus Mofa supplementary
     * questions; a user with at least one of A, A2, A1, AM, B, L or T gets generateBasic; everyone
     * else gets generateBasicErw. Both non-Mofa paths then append supplementary questions for each
     * user class.
     */
    public void generateExam() {

        // Checked first, so a user whose only class is Mofa never reaches the basic-class check
        // below.
        if (checkUserLernForOnlyMofa() == true) {

            SingletonData.getInstance(context).createData.currentQuestions.clear();
            SingletonData.getInstance(context).createData.currentQuestions.addAll(generateBasicMofa());
            SingletonData.getInstance(context).createData.currentQuestions.addAll(mofaZusatz(null));

        } else {

            // "Erw" class names do not count as basic here, so a user holding only such classes
            // takes the else branch.
            if(checkUserLernMinOneBasicClass() == true) {

                SingletonData.getInstance(context).createData.currentQuestions.clear();
                SingletonData.getInstance(context).createData.currentQuestions.addAll(generateBasic());
                SingletonData.getInstance(context).createData.currentQuestions.addAll(getAllZusatzQuestionsForUserClasses());

            }else{

                SingletonData.getInstance(context).createData.currentQuestions.clear();
                SingletonData.getInstance(context).createData.currentQuestions.addAll(generateBasicErw());
                SingletonData.getInstance(context).createData.currentQuestions.addAll(getAllZusatzQuestionsForUserClasses());

            }

        }

    }


    /**
     * Builds the basic part for users without a class from the basic list: one 3-point traffic
     * sign question, two 5-point priority questions, three behaviour questions worth 10 points and
     * four hazard questions worth 16, all tagged "G". If every query fills its limit, the part is
     * worth 3 + 10 + 10 + 16 = 39 points.
     */
    public List<Question> generateBasicErw(){
        List<Question> tmpArray = new ArrayList<Question>();

        int grundId = 13;
        int verkehrszeichenid = getThemenIDforTopic("Verkehrszeichen");

        // class LIKE '%13%' matches any class value whose text contains 13; the query has no
        // picture filter and returns at most one random row.
        String queryString = "SELECT questions_nr,"+answer1CorrectColumn()+ ","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+digitColumn()+","+digit2Column()+","
                +"failure_points,picture,topic,number_q,is_marker,"+ questionColumn()+ ","+addTxtColumn()+"," + answer1Column()+ "," + answer2Column()+ "," + answer3Column()+ ","
                + digit_unitColumn()+ "," + digit_unit2Column() + ",explication,uid,video_check  From tx_questionary_questions WHERE topic = " + verkehrszeichenid + " AND failure_points = 3" +
                "  AND class LIKE '%" + grundId + "%' AND deleted = 0 AND hidden = 0 ORDER BY RANDOM () LIMIT 1"
                ;

        Cursor cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Question q = cursorToQuestion(cursor);
            tmpArray.add(q);
            cursor.moveToNext();
        }
        cursor.close();

        // The helpers run in this fixed order, so the returned list is grouped by topic: traffic
        // sign, priority, behaviour, hazard.
        tmpArray.addAll(vorfahrtBasicErw(grundId));
        tmpArray.addAll(verhaltenBasicErw(grundId));
        tmpArray.addAll(gefahrenBasicErw(grundId));

        // Tags every collected question "G" after the fact, since cursorToQuestion leaves the
        // topic type unset.
        for(int i = 0;i < tmpArray.size(); i++){
            tmpArray.get(i).setTopicType("G");
        }

        return tmpArray;


    }

    /**
     * Two 5-point priority questions chosen at random, with no picture filter and no uid exclusion
     * (null list).
     */
    public List<Question> vorfahrtBasicErw(int basicID){
        List<Question> tmpArray = new ArrayList<Question>();

        int vorfahrtid = getThemenIDforTopic("Vorfahrt, Vorrang");
        String queryString = basicQueryStringForTopicIgnoreImage(vorfahrtid,basicID,5, 2, null);

        Cursor cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Question q = cursorToQuestion(cursor);
            tmpArray.add(q);

            cursor.moveToNext();

        }
// make sure to close the cursor
        cursor.close();

        return tmpArray;

    }

    /**
     * Picks one of three point splits, each summing to 10, shuffles it and runs three single-row
     * queries: the first value as a picture question, the other two as text questions. Example:
     * split [4, 4, 2] shuffled to [2, 4, 4] yields one 2-point picture question and two 4-point
     * text questions.
     */
    public List<Question> verhaltenBasicErw(int basicID){
        int verhaltenid = getThemenIDforTopic("Verhalten im Stra\u00dfenverkehr");

        List<Integer> variarionArray = new ArrayList<Integer>();
        int variations = new Random().nextInt(3);

        switch (variations) {
            case 0:
                variarionArray.add(5);
                variarionArray.add(3);
                variarionArray.add(2);
                break;
            case 1:
                variarionArray.add(4);
                variarionArray.add(4);
                variarionArray.add(2);
                break;
            case 2:
                variarionArray.add(3);
                variarionArray.add(3);
                variarionArray.add(4);
                break;
            default:
                variarionArray.add(5);
                variarionArray.add(3);
                variarionArray.add(2);
                break;
        }

        // The shuffle decides which point value gets the picture slot at index 0.
        Collections.shuffle(variarionArray);

        List<Question> tmpArray = new ArrayList<Question>();
        // The picture query uses index 0 and the two text queries use indexes 1 and 2; a query
        // with no match adds nothing, so the section can end up with fewer than three questions.
        String queryString = basicQueryStringForTopic(verhaltenid,basicID,true,variarionArray.get(0), 1);

        Cursor cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Question q = cursorToQuestion(cursor);
            tmpArray.add(q);

            cursor.moveToNext();

        }
// make sure to close the cursor
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid,basicID,false,variarionArray.get(1), 1);

        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Question q = cursorToQuestion(cursor);
            tmpArray.add(q);

            cursor.moveToNext();

        }
// make sure to close the cursor
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid,basicID,false,variarionArray.get(2), 1);

        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Question q = cursorToQuestion(cursor);
            tmpArray.add(q);

            cursor.moveToNext();

        }
// make sure to close the cursor
        cursor.close();


        return tmpArray;
    }

    /**
     * Same scheme as verhaltenBasicErw with four values that always sum to 16: the first two
     * shuffled values are queried as picture questions and the last two as text questions.
     * Example: [5, 4, 4, 3] shuffled to [3, 5, 4, 4] yields 3- and 5-point picture questions and
     * two 4-point text questions.
     */
    public List<Question> gefahrenBasicErw(int basicID){
        int gefahrenid = getThemenIDforTopic("Gefahrenlehre");

        List<Integer> variarionArray = new ArrayList<Integer>();
        int variations = new Random().nextInt(3);

        switch (variations) {
            case 0:
                variarionArray.add(5);
                variarionArray.add(5);
                variarionArray.add(3);
                variarionArray.add(3);
                break;
            case 1:
                variarionArray.add(4);
                variarionArray.add(4);
                variarionArray.add(4);
                variarionArray.add(4);
                break;
            case 2:
                variarionArray.add(5);
                variarionArray.add(4);
                variarionArray.add(4);
                variarionArray.add(3);
                break;
            default:
                variarionArray.add(5);
                variarionArray.add(5);
                variarionArray.add(3);
                variarionArray.add(3);
                break;
        }

        // Shuffling spreads the point values over the two picture and two text slots at random.
        Collections.shuffle(variarionArray);

        List<Question> tmpArray = new ArrayList<Question>();

        String queryString = basicQueryStringForTopic(gefahrenid,basicID,true,variarionArray.get(0), 1);

        Cursor cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Question q = cursorToQuestion(cursor);
            tmpArray.add(q);

            cursor.moveToNext();

        }
// make sure to close the cursor
        cursor.close();

        queryString = basicQueryStringForTopic(gefahrenid,basicID,true,variarionArray.get(1), 1);

        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Question q = cursorToQuestion(cursor);
            tmpArray.add(q);

            cursor.moveToNext();

        }
// make sure to close the cursor
        cursor.close();


        queryString = basicQueryStringForTopic(gefahrenid,basicID,false,variarionArray.get(2), 1);

        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Question q = cursorToQuestion(cursor);
            tmpArray.add(q);

            cursor.moveToNext();

        }
// make sure to close the cursor
        cursor.close();


        queryString = basicQueryStringForTopic(gefahrenid,basicID,false,variarionArray.get(3), 1);

        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Question q = cursorToQuestion(cursor);
            tmpArray.add(q);

            cursor.moveToNext();

        }
// make sure to close the cursor
        cursor.close();

        return tmpArray;
    }



    /**
     * Collects supplementary (Z) questions for every user class in user_classes order. While the
     * collected list is still empty, no uids are excluded; after that, the uids collected so far
     * are passed on so that a later class cannot repeat a question already chosen. Class names
     * outside the handled list add nothing.
     */
    public List<Question> getAllZusatzQuestionsForUserClasses(){
        List<Question> questionArray = new ArrayList<Question>();
        List<String> userClassesArray = getAllUserClassName();

        for(int i = 0;i < userClassesArray.size(); i++){
            String className = userClassesArray.get(i);

            // The two branches differ only in the exclusion argument: null while nothing has been
            // collected, otherwise the uid list built by returnQuestionIdArray.
            if(questionArray.size() > 0){

                if(className.equals("A") == true || className.equals("A2") == true || className.equals("A1") == true || className.equals("B") == true|| className.equals("AM") == true|| className.equals("L") == true || className.equals("T") == true
                        || className.equals("A Erw") == true || className.equals("A2 Erw") == true || className.equals("A1 Erw") == true || className.equals("B Erw") == true|| className.equals("L Erw") == true || className.equals("T Erw") == true) {
                    // Names containing "Erw" query the parent_class stored for that name, so "B
                    // Erw" draws from its parent's questions rather than from its own class id.
                    if(className.contains("Erw") == true){
                        questionArray.addAll(generateZusatzForClass(String.valueOf(getParentClassIDForClassName(className)),returnQuestionIdArray(questionArray)));
                    }else{
                        questionArray.addAll(generateZusatzForClass(String.valueOf(getClassIDForClassName(className)),returnQuestionIdArray(questionArray)));
                    }

                }else if(className.equals("C") == true){
                    // C, C1, D, D1, CE and Mofa have their own point splits; each of those methods
                    // looks up its own class id by name.
                    questionArray.addAll(classCZusatz(returnQuestionIdArray(questionArray)));
                }else if(className.equals("C1") == true){
                    questionArray.addAll(classC1Zusatz(returnQuestionIdArray(questionArray)));
                }else if(className.equals("D") == true){
                    questionArray.addAll(classDZusatz(returnQuestionIdArray(questionArray)));
                }else if(className.equals("D1") == true){
                    questionArray.addAll(classD1Zusatz(returnQuestionIdArray(questionArray)));
                }else if(className.equals("CE") == true){
                    questionArray.addAll(classCEZusatz(returnQuestionIdArray(questionArray)));
                }else if(className.equals("Mofa") == true) {
                    questionArray.addAll(mofaZusatz(returnQuestionIdArray(questionArray)));
                }

            }else{
                if(className.equals("A") == true || className.equals("A2") == true || className.equals("A1") == true || className.equals("B") == true|| className.equals("AM") == true|| className.equals("L") == true || className.equals("T") == true
                        || className.equals("A Erw") == true || className.equals("A2 Erw") == true || className.equals("A1 Erw") == true || className.equals("B Erw") == true|| className.equals("L Erw") == true || className.equals("T Erw") == true){
                    if(className.contains("Erw") == true){
                        questionArray.addAll(generateZusatzForClass(String.valueOf(getParentClassIDForClassName(className)),null));
                    }else{
                        questionArray.addAll(generateZusatzForClass(String.valueOf(getClassIDForClassName(className)),null));
                    }

                }else if(className.equals("C") == true){
                    questionArray.addAll(classCZusatz(null));
                }else if(className.equals("C1") == true){
                    questionArray.addAll(classC1Zusatz(null));
                }else if(className.equals("D") == true){
                    questionArray.addAll(classDZusatz(null));
                }else if(className.equals("D1") == true){
                    questionArray.addAll(classD1Zusatz(null));
                }else if(className.equals("CE") == true){
                    questionArray.addAll(classCEZusatz(null));
                }else if(className.equals("Mofa") == true){
                    questionArray.addAll(mofaZusatz(null));
                }

            }
        }

        return questionArray;
    }


    /**
     * Draws supplementary questions of 4, 3 and 2 points for one class with one of two random
     * splits, both worth 33 points: 5×4 + 3×3 + 2×2 or 6×4 + 1×3 + 3×2. Excluded uids become " AND
     * uid !=X " clauses that take the place of the # placeholder in each query, and every row is
     * tagged "Z" and carries this class id.
     */
    public List<Question> generateZusatzForClass(String classID, List<String> compareArray){

        List<String> queryArray = new ArrayList<String>();
        int variations = new Random().nextInt(2);

        switch (variations) {
            case 0:
                queryArray.add(queryForZusatzClass(classID,4,5));
                queryArray.add(queryForZusatzClass(classID,3,3));
                queryArray.add(queryForZusatzClass(classID,2,2));
                break;
            case 1:
                queryArray.add(queryForZusatzClass(classID,4,6));
                queryArray.add(queryForZusatzClass(classID,3,1));
                queryArray.add(queryForZusatzClass(classID,2,3));
                break;
            default:
                queryArray.add(queryForZusatzClass(classID,4,5));
                queryArray.add(queryForZusatzClass(classID,3,3));
                queryArray.add(queryForZusatzClass(classID,2,2));
                break;
        }


        String value = "";
        // Example: uids 10 and 11 give " AND uid !=10  AND uid !=11 "; a null or empty list gives
        // "", which simply removes the placeholder.
        if(compareArray != null){

            for(int i = 0;i < compareArray.size(); i++){
                String s = compareArray.get(i);
                value = value + " AND uid !=" + s + " ";

            }
        }


        // Put the exclusion condition in place of the "#" placeholder
        for(int i = 0;i < queryArray.size(); i++){
            // replaceAll treats "#" as a regular expression, which matches the literal character;
            // the exclusion text holds only uids and keywords, so the replacement contains no $
            // group references.
            String replacedStr = queryArray.get(i).replaceAll("#", value);
            queryArray.set(i, replacedStr);
        }


        List<Question> tmpArray = new ArrayList<Question>();

        for(int i = 0; i < queryArray.size(); i++){
            String query = queryArray.get(i);

            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestionWithClassID(cursor,classID);
                question.setTopicType("Z");
                tmpArray.add(question);

                cursor.moveToNext();

            }
            cursor.close();
        }

        // QuestionComparator orders by numeric class id; Collections.sort is stable, so questions
        // with equal class ids keep their query order of 4, then 3, then 2 points.
        Collections.sort(tmpArray, new QuestionComparator());

        return tmpArray;
    }

    //Klasse C

    public List<Question> classCZusatz(List<String> compareArray){

        // Class C splits, both worth 89 points: 12×4 + 11×3 + 4×2 or 10×4 + 15×3 + 2×2. Exclusion
        // and tagging work as in generateZusatzForClass, but the result is not sorted.
        List<String> queryArray = new ArrayList<String>();
        int variations = new Random().nextInt(2);
        String classID = String.valueOf(getClassIDForClassName("C"));

        switch (variations) {
            case 0:
                queryArray.add(queryForZusatzClass(classID,4,12));
                queryArray.add(queryForZusatzClass(classID,3,11));
                queryArray.add(queryForZusatzClass(classID,2,4));
                break;
            case 1:
                queryArray.add(queryForZusatzClass(classID,4,10));
                queryArray.add(queryForZusatzClass(classID,3,15));
                queryArray.add(queryForZusatzClass(classID,2,2));
                break;
            default:
                queryArray.add(queryForZusatzClass(classID,4,12));
                queryArray.add(queryForZusatzClass(classID,3,11));
                queryArray.add(queryForZusatzClass(classID,2,4));
                break;
        }

        String value = "";
        if(compareArray != null){

            for(int i = 0;i < compareArray.size(); i++){
                String s = compareArray.get(i);
                value = value + " AND uid !=" + s + " ";

            }
        }


        // Put the exclusion condition in place of the "#" placeholder
        for(int i = 0;i < queryArray.size(); i++){
            String replacedStr = queryArray.get(i).replaceAll("#", value);
            queryArray.set(i, replacedStr);
        }


        List<Question> tmpArray = new ArrayList<Question>();

        for(int i = 0; i < queryArray.size(); i++){
            String query = queryArray.get(i);

            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestionWithClassID(cursor,classID);
                question.setTopicType("Z");
                tmpArray.add(question);

                cursor.moveToNext();

            }
            cursor.close();
        }

        return tmpArray;

    }


    /*
     *                      Zusatzklassen
     */

    public List<Question> classC1Zusatz(List<String> compareArray) {
        // Three variants, each worth 66 points: 10×4 + 6×3 + 4×2, 8×4 + 10×3 + 2×2, or 6×4 + 14×3
        // with no 2-point questions.
        List<String> queryArray = new ArrayList<String>();

        Random generator = new Random();
        int variations = (generator.nextInt(3));


        String classID = String.valueOf(getClassIDForClassName("C1"));

        //2, 3 und 4 Punkte
        switch (variations) {
            case 0:
                queryArray.add(queryForZusatzClass(classID, 4, 10));
                queryArray.add(queryForZusatzClass(classID, 3, 6));
                queryArray.add(queryForZusatzClass(classID, 2, 4));
                break;
            case 1:
                queryArray.add(queryForZusatzClass(classID, 4, 8));
                queryArray.add(queryForZusatzClass(classID, 3, 10));
                queryArray.add(queryForZusatzClass(classID, 2, 2));
                break;
            case 2:
                queryArray.add(queryForZusatzClass(classID, 4, 6));
                queryArray.add(queryForZusatzClass(classID, 3, 14));
                break;
            default:
                queryArray.add(queryForZusatzClass(classID, 4, 10));
                queryArray.add(queryForZusatzClass(classID, 3, 6));
                queryArray.add(queryForZusatzClass(classID, 2, 4));
        }

        // Builds the same " AND uid !=X " exclusion as generateZusatzForClass and replaces the #
        // placeholder with it.
        String condition = "";

        if (compareArray != null) {
            for (int i = 0; i < compareArray.size(); i++) {
                String s = compareArray.get(i);
                condition = condition + " AND uid !=" + s + " ";
            }
        }

        for (int i = 0; i < queryArray.size(); i++){
            String replacedStr = queryArray.get(i).replaceAll("#", condition);
            queryArray.set(i, replacedStr);
        }

        List<Question> tmpArray = new ArrayList<>();
        for (int i = 0; i < queryArray.size(); i++) {
            String query = queryArray.get(i);

            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestionWithClassID(cursor, classID);
                question.setTopicType("Z");
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return tmpArray;
    }

    public List<Question> classDZusatz(List<String> compareArray) {
        // Three variants, each worth 99 points: 16×4 + 7×3 + 7×2, 12×4 + 15×3 + 3×2, or 9×4 + 21×3
        // with no 2-point questions.
        List<String> queryArray = new ArrayList<>();

        Random generator = new Random();
        int variations = (generator.nextInt(3));

        String classID = String.valueOf(getClassIDForClassName("D"));

        switch (variations){
            case 0:
                queryArray.add(queryForZusatzClass(classID, 4, 16));
                queryArray.add(queryForZusatzClass(classID, 3, 7));
                queryArray.add(queryForZusatzClass(classID, 2, 7));
                break;
            case 1:
                queryArray.add(queryForZusatzClass(classID, 4, 12));
                queryArray.add(queryForZusatzClass(classID, 3, 15));
                queryArray.add(queryForZusatzClass(classID, 2, 3));
                break;
            case 2:
                queryArray.add(queryForZusatzClass(classID, 4, 9));
                queryArray.add(queryForZusatzClass(classID, 3, 21));
                break;
            default:
                queryArray.add(queryForZusatzClass(classID, 4, 16));
                queryArray.add(queryForZusatzClass(classID, 3, 7));
                queryArray.add(queryForZusatzClass(classID, 2, 7));
        }

        String condition = "";

        if (compareArray != null) {
            for (int i = 0; i < compareArray.size(); i++) {
                String s = compareArray.get(i);
                condition = condition + " AND uid !=" + s + " ";
            }
        }

        for (int i = 0; i < queryArray.size(); i++){
            String replacedStr = queryArray.get(i).replaceAll("#", condition);
            queryArray.set(i, replacedStr);
        }

        List<Question> tmpArray = new ArrayList<>();
        for (int i = 0; i < queryArray.size(); i++) {
            String query = queryArray.get(i);

            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestionWithClassID(cursor, classID);
                question.setTopicType("Z");
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return tmpArray;
    }

    public List<Question> classD1Zusatz(List<String> compareArray) {
        // Two variants, each worth 82 points: 8×4 + 16×3 + 1×2 or 10×4 + 12×3 + 3×2.
        List<String> queryArray = new ArrayList<>();

        Random generator = new Random();
        int variations = (generator.nextInt(2));

        String classID = String.valueOf(getClassIDForClassName("D1"));

        switch (variations){
            case 0:
                queryArray.add(queryForZusatzClass(classID, 4, 8));
                queryArray.add(queryForZusatzClass(classID, 3, 16));
                queryArray.add(queryForZusatzClass(classID, 2, 1));
                break;
            case 1:
                queryArray.add(queryForZusatzClass(classID, 4, 10));
                queryArray.add(queryForZusatzClass(classID, 3, 12));
                queryArray.add(queryForZusatzClass(classID, 2, 3));
                break;
            default:
                queryArray.add(queryForZusatzClass(classID, 4, 8));
                queryArray.add(queryForZusatzClass(classID, 3, 16));
                queryArray.add(queryForZusatzClass(classID, 2, 1));
        }

        String condition = "";

        if (compareArray != null) {
            for (int i = 0; i < compareArray.size(); i++) {
                String s = compareArray.get(i);
                condition = condition + " AND uid !=" + s + " ";
            }
        }

        for (int i = 0; i < queryArray.size(); i++){
            String replacedStr = queryArray.get(i).replaceAll("#", condition);
            queryArray.set(i, replacedStr);
        }

        List<Question> tmpArray = new ArrayList<>();
        for (int i = 0; i < queryArray.size(); i++) {
            String query = queryArray.get(i);

            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestionWithClassID(cursor, classID);
                question.setTopicType("Z");
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return tmpArray;
    }

    public List<Question> classCEZusatz(List<String> compareArray) {
        // The same three splits as classC1Zusatz, 66 points each, drawn for the class named CE.
        List<String> queryArray = new ArrayList<>();

        Random generator = new Random();
        int variations = (generator.nextInt(3));

        String classID = String.valueOf(getClassIDForClassName("CE"));

        switch (variations){
            case 0:
                queryArray.add(queryForZusatzClass(classID, 4, 10));
                queryArray.add(queryForZusatzClass(classID, 3, 6));
                queryArray.add(queryForZusatzClass(classID, 2, 4));
                break;
            case 1:
                queryArray.add(queryForZusatzClass(classID, 4, 8));
                queryArray.add(queryForZusatzClass(classID, 3, 10));
                queryArray.add(queryForZusatzClass(classID, 2, 2));
                break;
            case 2:
                queryArray.add(queryForZusatzClass(classID, 4, 6));
                queryArray.add(queryForZusatzClass(classID, 3, 14));
                break;
            default:
                queryArray.add(queryForZusatzClass(classID, 4, 10));
                queryArray.add(queryForZusatzClass(classID, 3, 6));
                queryArray.add(queryForZusatzClass(classID, 2, 4));
        }

        String condition = "";

        if (compareArray != null) {
            for (int i = 0; i < compareArray.size(); i++) {
                String s = compareArray.get(i);
                condition = condition + " AND uid !=" + s + " ";
            }
        }

        for (int i = 0; i < queryArray.size(); i++){
            String replacedStr = queryArray.get(i).replaceAll("#", condition);
            queryArray.set(i, replacedStr);
        }

        List<Question> tmpArray = new ArrayList<>();
        for (int i = 0; i < queryArray.size(); i++) {
            String query = queryArray.get(i);

            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestionWithClassID(cursor, classID);
                question.setTopicType("Z");
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return tmpArray;
    }


    /**
     * Assembles the full basic part: one 3-point environmental question, then traffic signs (6
     * points), priority (15), behaviour (21) and hazard (32), all tagged "G". With every query
     * filled, the total is 3 + 6 + 15 + 21 + 32 = 77 points.
     */
    public List<Question> generateBasic() {

        List<Question> tmpArray = new ArrayList<Question>();

        int grundId = 13; // Grundmodul

        //1 Frage Umweltschutz (3 Punkte)

        int umweltschutzid = getThemenIDforTopic("Umweltschutz");
        // One random 3-point environmental row whose class text contains 13; it has no picture
        // filter and is read through cursorToQuestion, so it needs the 21-column order.
        String queryStringUmweltschutz = "SELECT questions_nr," + answer1CorrectColumn() + "," + answer2CorrectColumn() + "," + answer3CorrectColumn() + "," + digitColumn() + "," + digit2Column() + ",failure_points,picture,topic,number_q,is_marker," + questionColumn() + "," + addTxtColumn() + "," + answer1Column() + "," + answer2Column() + "," + answer3Column() + "," + digit_unitColumn() + "," + digit_unit2Column() + ",explication,uid,video_check  " + "From tx_questionary_questions WHERE topic = " + umweltschutzid + " AND failure_points = 3 AND class LIKE '%" + grundId + "%'  AND deleted = 0 AND hidden = 0 ORDER BY RANDOM () LIMIT 1";
        Cursor cursor = database.rawQuery(queryStringUmweltschutz, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Question q = cursorToQuestion(cursor);
            tmpArray.add(q);
            cursor.moveToNext();
        }
        cursor.close();

        //Fragen ZEICHEN (Verkehrsschilder)
        List<Question> zeichenArray = trafficsignBasic(grundId);
        tmpArray.addAll(zeichenArray);

        //Fragen Vorfahrt, Vorrang

        List<Question> vorfahrtArray = vorfahrtBasic(grundId);
        tmpArray.addAll(vorfahrtArray);

        //Fragen Verhalten im Strassenverkehr

        List<Question> verhaltenArray = verhaltenBasic(grundId);
        tmpArray.addAll(verhaltenArray);

        //Fragen Gefahrenlehre

        List<Question> gefahrenArray = gefahrenBasic(grundId);
        tmpArray.addAll(gefahrenArray);

        //Markiere alle Fragen im Grundmodul als topicType "G" (Grundmodul)
        for (int i = 0; i < tmpArray.size(); i++) {
            tmpArray.get(i).setTopicType("G");
        }

        return tmpArray;
    } //end generateBasic


    /**
     * Chooses one of four 8-value point lists, each summing to 32, shuffles it, moves the last
     * four values to the text list and keeps the first four for picture questions. It then counts
     * 3-, 4- and 5-point values in each half and runs one query per nonzero count with that count
     * as limit. Example: picture values [5, 4, 4, 3] give one 3-point, one 5-point and one 4-point
     * query with limit 2.
     */
    public List<Question> gefahrenBasic(int basicID) {
        int gefahrenid = getThemenIDforTopic("Gefahrenlehre");
        List<List<Integer>> tmpArray1 = new ArrayList<List<Integer>>();
        // optionArrayForGefahrenBasic builds new lists on each call, so removing values from the
        // chosen list below does not affect later calls.
        tmpArray1.addAll(optionArrayForGefahrenBasic());
        Collections.shuffle(tmpArray1);

        Random generator = new Random();
        int index = generator.nextInt(tmpArray1.size());
        List<Integer> imageArray = tmpArray1.get(index);

        Collections.shuffle(imageArray);

        List<Integer> tmpArray = new ArrayList<Integer>();

        //4 zufällige Punktwerte werden aus imageArray in tmpArray verschoben (für Textfragen)
        for (int i = 0; i <= 3; i++) {
            // Taking from the end of the shuffled list equals picking four random values for the
            // text half.
            Integer n = imageArray.get(imageArray.size() - 1);
            tmpArray.add(n);
            imageArray.remove(imageArray.size() - 1);
        }

        //Abzufragende Arrays nach Bildfragen
        int count3 = 0;
        int count4 = 0;
        int count5 = 0;

        // Only 3, 4 and 5 occur in the option lists, so every value is counted in one of the three
        // counters.
        for (int i = 0; i < imageArray.size(); i++) {
            int n = imageArray.get(i);
            if (n == 3) count3++;
            else if (n == 4) count4++;
            else if (n == 5) count5++;
        }

        List<Question> questionArray = new ArrayList<Question>();


        Cursor cursor;
        String queryString;
        // LIMIT may return fewer rows when the topic lacks enough questions of that value; the
        // section is then shorter and is not refilled from another value.
        if (count3 > 0) {
            queryString = basicQueryStringForTopic(gefahrenid, basicID, true, 3, count3);
            cursor = database.rawQuery(queryString, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                questionArray.add(cursorToQuestion(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }

        if (count4 > 0) {
            queryString = basicQueryStringForTopic(gefahrenid, basicID, true, 4, count4);
            cursor = database.rawQuery(queryString, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                questionArray.add(cursorToQuestion(cursor));
                cursor.moveToNext();
            }
            cursor.close();

        }

        if (count5 > 0) {
            queryString = basicQueryStringForTopic(gefahrenid, basicID, true, 5, count5);
            cursor = database.rawQuery(queryString, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                questionArray.add(cursorToQuestion(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }


        //Abzufragende Arrays nach Textfragen

        count3 = 0;
        count4 = 0;
        count5 = 0;

        for (int i = 0; i < tmpArray.size(); i++) {
            int n = tmpArray.get(i);
            if (n == 3) count3++;
            else if (n == 4) count4++;
            else if (n == 5) count5++;
        }

        if (count3 > 0) {
            queryString = basicQueryStringForTopic(gefahrenid, basicID, false, 3, count3);
            cursor = database.rawQuery(queryString, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                questionArray.add(cursorToQuestion(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }

        if (count4 > 0) {
            queryString = basicQueryStringForTopic(gefahrenid, basicID, false, 4, count4);
            cursor = database.rawQuery(queryString, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                questionArray.add(cursorToQuestion(cursor));
                cursor.moveToNext();
            }
            cursor.close();

        }

        if (count5 > 0) {
            queryString = basicQueryStringForTopic(gefahrenid, basicID, false, 5, count5);
            cursor = database.rawQuery(queryString, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                questionArray.add(cursorToQuestion(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }

        // Mixes picture and text questions so that picture questions do not all come first.
        Collections.shuffle(questionArray); //Frageposition mischen

        return questionArray;
    }


    //1 zufällige Bildfrage + Textfragen, deren Punkte zur gewählten Option aus optionArrayForVerhaltenBasic passen
    public List<Question> verhaltenBasic(int basicID) {
        // Draws one picture question per point value 5, 4, 3 and 2 and a pool of text questions
        // (three 5s, three 4s, four 3s, three 2s), keeps one random picture question and completes
        // it with text questions whose points come from optionArrayForVerhaltenBasic, as traced
        // below. Every option sums to 21, so a fully filled section is worth 21 points.
        int verhaltenid = getThemenIDforTopic("Verhalten im Straßenverkehr");
        Cursor cursor;
        String queryString;
        List<Question> tmpArray = new ArrayList<Question>();
        List<Question> imageArray =  new ArrayList<Question>();

        // Each picture query has limit 1, so imageArray holds at most four candidates, one per
        // point value.
        queryString = basicQueryStringForTopic(verhaltenid, basicID, true, 5, 1);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            imageArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid, basicID, true, 4, 1);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            imageArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid, basicID, true, 3, 1);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            imageArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid, basicID, true, 2, 1);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            imageArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();


        // The text pool holds up to 13 questions; with four 3-point rows it can cover the largest
        // need, four 3-point questions.
        queryString = basicQueryStringForTopic(verhaltenid, basicID, false, 5, 3);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tmpArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid, basicID, false, 4, 3);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tmpArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid, basicID, false, 3, 4);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tmpArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid, basicID, false, 2, 3);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tmpArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        Random generator = new Random();
        // Requires at least one picture candidate; Random.nextInt throws IllegalArgumentException
        // for a bound of 0.
        int index = generator.nextInt(imageArray.size());
        Question imageQuestion = imageArray.get(index);

        // Shuffling the pool makes the first matching question found below a random one.
        Collections.shuffle(tmpArray);

        imageArray.clear();

        imageArray.add(imageQuestion);

        List<List<Integer>> oa;
        oa = optionArrayForVerhaltenBasic();

        List<Integer> chooseArray = new ArrayList<Integer>();
        // The outer loop does not stop after a match, so the last option containing the picture's
        // points is used and one occurrence of that value is removed from it. Traced: picture 5, 4
        // or 3 picks [5, 4, 3, 3, 3, 3] and leaves [4, 3, 3, 3, 3], [5, 3, 3, 3, 3] or [5, 4, 3,
        // 3, 3]; picture 2 picks [5, 4, 4, 3, 3, 2] and leaves [5, 4, 4, 3, 3].
        for (int i = 0; i < oa.size(); i++) {
            boolean found = false;
            int count = 0;
            List<Integer> a = oa.get(i);
            for (int b = 0; b < a.size(); b++) {
                int p = a.get(b);
                if (imageQuestion.getPoints() == p) {
                    found = true;
                    chooseArray = a;
                    chooseArray.remove(count);
                }
                count++;
                if (found) break;
            }
        }


        Question dq = new Question();
        for (int i = 0; i < chooseArray.size(); i++) {
            int n = chooseArray.get(i);

            // Takes the first remaining text question with the needed points and removes it from
            // the pool so it is not used twice. If none has those points, dq still refers to a
            // question removed earlier, the remove changes nothing and that value is skipped.
            for (int b = 0; b < tmpArray.size(); b++) {
                Question q = tmpArray.get(b);
                if (q.getPoints() == n) {
                    imageArray.add(q);
                    dq = q;
                    break;
                }
            }
            tmpArray.remove(dq);
        }

        return imageArray;
    }

//2 Bildfragen mit 5 Punkten + 1 weitere 5-Punkt-Frage ohne Rücksicht auf Bild

    public List<Question> vorfahrtBasic(int basicID) {
        // Two random 5-point picture questions, then one more 5-point question of either kind
        // whose uid differs from both, for 15 points in total.
        int vorfahrtid = getThemenIDforTopic("Vorfahrt, Vorrang");
        Cursor cursor;
        String queryString;
        List<Question> tmpArray = new ArrayList<Question>();
        List<String> compareids = new ArrayList<String>();

        queryString = basicQueryStringForTopic(vorfahrtid, basicID, true, 5, 2);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            tmpArray.add(cursorToQuestion(cursor));
            // Index 19 is uid in the 21-column layout; these uids become the exclusion list for
            // the next query.
            compareids.add(cursor.getString(19)); //uid
            cursor.moveToNext();
        }

        cursor.close();

        // Passing compareids here is what keeps the third question distinct from the two picture
        // questions.
        queryString = basicQueryStringForTopicIgnoreImage(vorfahrtid, basicID, 5, 1, compareids);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            tmpArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }

        cursor.close();

        return tmpArray;
    }

	/**
	 * Method for getting Trafficsignquestions
     * @return ArrayList
     */
	public List<Question> trafficsignBasic(int basicID) {

		// Collects picture candidates worth 4, 3, 3 and 2 points and text candidates with the same
		// values, keeps one random picture question and pairs it with a question that brings the
		// pair to 6 points: 2 with 4, 3 with 3, 4 with 2. The picture candidates not chosen join
		// the text pool first, so the partner may itself be a picture question.
		int verkehrszeichenid = getThemenIDforTopic("Verkehrszeichen");
		// generate random Question -> will make it to an Picture question
		List<Question> tmpArray = new ArrayList<Question>();
		List<Question> imageArray = new ArrayList<Question>();

		String queryString = basicQueryStringForTopic(verkehrszeichenid, basicID,true, 4, 1);
		Cursor cursor = database.rawQuery(queryString, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Question question = cursorToQuestion(cursor);
			imageArray.add(question);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();

		queryString = basicQueryStringForTopic(verkehrszeichenid, basicID,true, 3, 2);
		cursor = database.rawQuery(queryString, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Question question = cursorToQuestion(cursor);
			imageArray.add(question);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();

		queryString = basicQueryStringForTopic(verkehrszeichenid, basicID,true, 2, 1);
		cursor = database.rawQuery(queryString, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Question question = cursorToQuestion(cursor);
			imageArray.add(question);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();

		// TEMPArray -> to copy Text Question


		// get Text Questions
		queryString = basicQueryStringForTopic(verkehrszeichenid, basicID,false, 4, 1);
		cursor = database.rawQuery(queryString, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Question question = cursorToQuestion(cursor);
			tmpArray.add(question);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();

		queryString = basicQueryStringForTopic(verkehrszeichenid, basicID,false, 3, 2);
		cursor = database.rawQuery(queryString, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Question question = cursorToQuestion(cursor);
			tmpArray.add(question);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();

		queryString = basicQueryStringForTopic(verkehrszeichenid, basicID,false, 2, 1);
		cursor = database.rawQuery(queryString, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Question question = cursorToQuestion(cursor);
			tmpArray.add(question);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();


        // get random Image from Array
        Random generator = new Random();
        // Needs at least one picture candidate; nextInt(0) throws IllegalArgumentException.
        int nextInt = generator.nextInt(imageArray.size());

        Question imageQuestion = imageArray.get(nextInt);
        // remove now this Question
        imageArray.remove(imageQuestion);

        // copy back rest of images
        tmpArray.addAll(imageArray);

        // shuffle the arrray
        Collections.shuffle(tmpArray);


        imageArray.clear();
        imageArray.add(imageQuestion);

        // The pool is scanned after shuffling, so the partner is random among those with the
        // needed points. When no question has those points, the method returns the picture
        // question alone.
        if (imageQuestion.getPoints() == 2) {
            // pair with a 4-point question
            for (int i = 0; i < tmpArray.size(); i++) {
                Question tmpQuestion = tmpArray.get(i);
                if (tmpQuestion.getPoints() == 4) {
                    imageArray.add(tmpQuestion);
                    break;
                }
            }
        } else if (imageQuestion.getPoints() == 3){
            // pair with a 3-point question
            for (int i = 0; i < tmpArray.size(); i++) {
                Question tmpQuestion = tmpArray.get(i);
                if (tmpQuestion.getPoints() == 3) {
                    imageArray.add(tmpQuestion);
                    break;
                }
            }
        } else if (imageQuestion.getPoints() == 4) {
            // pair with a 2-point question
            for (int i = 0; i < tmpArray.size(); i++) {
                Question tmpQuestion = tmpArray.get(i);
                if (tmpQuestion.getPoints() == 2) {
                    imageArray.add(tmpQuestion);
                    break;
                }
            }
        }
        return imageArray;
    }

    /**
     * generate Mofa Zusatz Questions without the Uids from ChallengeCompareArray
     * @param compareArray
     * @return list of Question About Mofa
     */
    public List<Question> mofaZusatz(List<String> compareArray) {

        // Mofa supplementary questions from the class named Mofa: four random splits, each worth
        // 15 points, e.g. case 2 is 1×4 + 3×3 + 1×2 = 15. Excluded uids replace the # placeholder
        // as in generateZusatzForClass, and every row is tagged "Z" with the Mofa class id.
        String classID = String.valueOf(getClassIDForClassName("Mofa"));

        List<String> variarionArray = new ArrayList<String>();

        Random r = new Random();
        // nextInt(4) yields 0 to 3, one value per listed case.
        int nextInt = r.nextInt(4);
        switch (nextInt) {
            case 0:
                variarionArray.add(queryForZusatzClass(classID, 5, 1));
                variarionArray.add(queryForZusatzClass(classID, 4, 1));
                variarionArray.add(queryForZusatzClass(classID, 2, 3));
                break;
            case 1:
                variarionArray.add(queryForZusatzClass(classID, 5, 1));
                variarionArray.add(queryForZusatzClass(classID, 3, 2));
                variarionArray.add(queryForZusatzClass(classID, 2, 2));
                break;
            case 2:
                variarionArray.add(queryForZusatzClass(classID, 4, 1));
                variarionArray.add(queryForZusatzClass(classID, 3, 3));
                variarionArray.add(queryForZusatzClass(classID, 2, 1));
                break;
            case 3:
                variarionArray.add(queryForZusatzClass(classID, 4, 2));
                variarionArray.add(queryForZusatzClass(classID, 3, 1));
                variarionArray.add(queryForZusatzClass(classID, 2, 2));
                break;
            default:
                variarionArray.add(queryForZusatzClass(classID, 5, 1));
                variarionArray.add(queryForZusatzClass(classID, 4, 1));
                variarionArray.add(queryForZusatzClass(classID, 2, 3));
                break;

        }

        // generate now ExclueString
        String excludeString = "";
        // A null list, as passed by generateExam, leaves excludeString empty and the placeholder
        // simply disappears.
        if (compareArray != null) {
            for (int i = 0; i < compareArray.size(); i++) {
                String uid = compareArray.get(i);
                excludeString += " AND uid !=" + uid + " ";
            }
        }

        // replace in all Arrays # with excludeString
        for (int i = 0; i < variarionArray.size(); i++) {
            String tmpString = variarionArray.get(i);
            tmpString = tmpString.replaceAll("#", excludeString);
            variarionArray.set(i,tmpString);
        }

        // get from Datenbank
        List<Question> tmpArray = new ArrayList<Question>();
        for (int i = 0; i < variarionArray.size();i++) {
            String query = variarionArray.get(i);
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // cursorToQuestionWithClassID stores the Mofa class id, so rows written by
                // writeGivenAnswerARRAYExamInDB carry it instead of "0".
                Question question = cursorToQuestionWithClassID(cursor, classID);
                question.setTopicType("Z");
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return tmpArray;
    }

    /**
     * Mofa basic part: one 3-point environmental question marked only_mofa, then a 12-point mixed
     * unit, 15 priority points, 11 hazard points and 13 behaviour points, all tagged "G"; 3 + 12 +
     * 15 + 11 + 13 = 54 points when every query fills.
     */
    public List<Question> generateBasicMofa() {
        List<Question> tmpArray = new ArrayList<Question>();

        int grundId = 13;

        int umweltschutzid = getThemenIDforTopic("Umweltschutz");
        // Unlike generateBasic, this environmental query also requires only_mofa=1.
        String queryString = "SELECT questions_nr," +
                answer1CorrectColumn() + "," + answer2CorrectColumn() + "," +
                answer3CorrectColumn() + "," + digitColumn() + "," + digit2Column() + ",failure_points,picture,topic,number_q,is_marker," +
                questionColumn() + "," + addTxtColumn() + "," + answer1Column() + "," + answer2Column() + "," + answer3Column() + "," +
                digit_unitColumn() + "," + digit_unit2Column() + ",explication,uid,video_check  From tx_questionary_questions WHERE topic = " + umweltschutzid + " AND failure_points = 3 AND only_mofa=1" +
                " AND class LIKE '%" + grundId + "%' AND deleted = 0 AND hidden = 0 ORDER BY RANDOM () LIMIT 1";

        Cursor cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Question question = cursorToQuestion(cursor);
            tmpArray.add(question);
            cursor.moveToNext();
        }
        cursor.close();

        // Generate Questions Unit
        tmpArray.addAll(unitBasicMofa(grundId));

        // Generate Vorfahrt
        tmpArray.addAll(vorfahrtBasicMofa(grundId));

        // Generate Gefahren Basic
        tmpArray.addAll(gefahrenBasicMofa(grundId));

        // Generate now Behavior
        tmpArray.addAll(verhaltenBasicMofa(grundId));

        // change now all topicType -> G
        for (int i = 0; i < tmpArray.size();i++) {
            Question question = tmpArray.get(i);
            question.setTopicType("G");
        }

        return tmpArray;
    }

    /**
     * Six variants, each worth 13 points, e.g. 5 + 3 picture and 3 + 2 text in case 0. Cases 2, 4
     * and 5 list the same split, so that split is drawn with probability 3 in 6.
     */
    public List<Question> verhaltenBasicMofa(int basicID) {
        int verhaltenid = getThemenIDforTopic("Verhalten im Straßenverkehr");

        List<String> variarionArray = new ArrayList<String>();

        Random r = new Random();
        int nextInt = r.nextInt(6);
        switch (nextInt) {
            case 0:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 5, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, false));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 2, 1, false));
                break;
            case 1:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 4, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 4, 1, false));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 2, 1, false));
                break;
            case 2:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 4, 2, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, false));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 2, 1, false));
                break;
            case 3:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 4, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 2, false));
                break;
            case 4:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 4, 2, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, false));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 2, 1, false));
                break;
            case 5:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 4, 2, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, false));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 2, 1, false));
                break;
            default:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 5, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, false));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 2, 1, false));
                break;

        }

        // get from Datenbank
        List<Question> tmpArray = new ArrayList<Question>();
        for (int i = 0; i < variarionArray.size();i++) {
            String query = variarionArray.get(i);
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestion(cursor);
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return tmpArray;
    }

    /**
     * Four variants, each worth 11 points, e.g. one 5-point text question and two 3-point picture
     * questions in case 1.
     */
    public List<Question> gefahrenBasicMofa(int basicID) {
        int gefahrenid = getThemenIDforTopic("Gefahrenlehre");

        List<String> variarionArray = new ArrayList<String>();

        Random r = new Random();
        int nextInt = r.nextInt(4);
        switch (nextInt) {
            case 0:
                variarionArray.add(queryForMofa(basicID, gefahrenid, 5, 1, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 1, false));
                break;
            case 1:
                variarionArray.add(queryForMofa(basicID, gefahrenid, 5, 1, false));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 2, true));
                break;
            case 2:
                variarionArray.add(queryForMofa(basicID, gefahrenid, 4, 1, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 4, 1, false));
                break;
            case 3:
                variarionArray.add(queryForMofa(basicID, gefahrenid, 4, 2, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 1, false));
                break;
            default:
                variarionArray.add(queryForMofa(basicID, gefahrenid, 5, 1, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 1, false));
                break;

        }

        // get from Datenbank
        List<Question> tmpArray = new ArrayList<Question>();
        for (int i = 0; i < variarionArray.size();i++) {
            String query = variarionArray.get(i);
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestion(cursor);
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return tmpArray;
    }

    /**
     * Two 5-point Mofa picture questions and one more 5-point Mofa question of either kind, 15
     * points in total; both queries match class text containing basicID.
     */
    public List<Question> vorfahrtBasicMofa(int basicID) {
        List<Question> tmpArray = new ArrayList<Question>();

        int vorfahrtid = getThemenIDforTopic("Vorfahrt, Vorrang");
        // two picture questions
        String queryString = "SELECT questions_nr," +
                answer1CorrectColumn() + "," + answer2CorrectColumn() + "," +
                answer3CorrectColumn() + "," + digitColumn() + "," + digit2Column() + ",failure_points,picture,topic,number_q,is_marker," +
                questionColumn() + "," + addTxtColumn() + "," + answer1Column() + "," + answer2Column() + "," + answer3Column() + "," +
                digit_unitColumn() + "," + digit_unit2Column() + ",explication,uid,video_check  From tx_questionary_questions WHERE topic = " + vorfahrtid + " AND failure_points = 5 AND only_mofa=1 AND" +
                " LENGTH(picture)>6 AND class LIKE '%" + basicID + "%' AND deleted = 0 AND hidden = 0 ORDER BY RANDOM () LIMIT 2";

        Cursor cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Question question = cursorToQuestion(cursor);
            tmpArray.add(question);
            cursor.moveToNext();
        }
        cursor.close();

        queryString = "SELECT questions_nr," +
                answer1CorrectColumn() + "," + answer2CorrectColumn() + "," +
                answer3CorrectColumn() + "," + digitColumn() + "," + digit2Column() + ",failure_points,picture,topic,number_q,is_marker," +
                questionColumn() + "," + addTxtColumn() + "," + answer1Column() + "," + answer2Column() + "," + answer3Column() + "," +
                digit_unitColumn() + "," + digit_unit2Column() + ",explication,uid,video_check  From tx_questionary_questions WHERE topic = " + vorfahrtid + " AND failure_points = 5 AND only_mofa=1" +
                " AND class LIKE '%" + basicID + "%' AND deleted = 0 AND hidden = 0 ORDER BY RANDOM () LIMIT 1";

        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Question question = cursorToQuestion(cursor);
            tmpArray.add(question);
            cursor.moveToNext();
        }
        cursor.close();

        return tmpArray;
    }

    /**
     * Eleven variants over traffic sign, technology and driver fitness topics, each worth 12
     * points, e.g. case 7 is 4 technology + 4 traffic sign + 2×2 traffic sign. No picture filter
     * applies in this section.
     */
    public List<Question> unitBasicMofa(int basicID) {
        int verkehrszeichenid = getThemenIDforTopic("Verkehrszeichen");
        int technikid = getThemenIDforTopic("Technik");
        int kraftfahrereignungid = getThemenIDforTopic("Eignung und Befähigung von Kraftfahrern");

        List<String> variarionArray = new ArrayList<String>();

        Random r = new Random();
        int nextInt = r.nextInt(11);
        switch (nextInt) {
            case 0:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, kraftfahrereignungid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 1));
                break;
            case 1:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 4, 2));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 2));
                break;
            case 2:
                variarionArray.add(queryForMofaUnit(basicID, kraftfahrereignungid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 3, 2));
                break;
            case 3:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 5, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 2));
                variarionArray.add(queryForMofaUnit(basicID, kraftfahrereignungid, 3, 1));
                break;
            case 4:
                variarionArray.add(queryForMofaUnit(basicID, technikid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 1));
                break;
            case 5:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 2));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 1));
                break;
            case 6:
                variarionArray.add(queryForMofaUnit(basicID, technikid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, kraftfahrereignungid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 1));
                break;
            case 7:
                variarionArray.add(queryForMofaUnit(basicID, technikid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 2));
                break;
            case 8:
                variarionArray.add(queryForMofaUnit(basicID, kraftfahrereignungid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 2));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 3, 1));
                break;
            case 9:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 5, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 2));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 1));
                break;
            case 10:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 5, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 2));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 3, 1));
                break;
            default:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, kraftfahrereignungid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 1));
                break;

        }

        // get from Datenbank
        List<Question> tmpArray = new ArrayList<Question>();
        for (int i = 0; i < variarionArray.size();i++) {
            String query = variarionArray.get(i);
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestion(cursor);
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return tmpArray;
    }

	
	/**
	 * Random Mofa rows of one topic and point value; the class test is '%basicID%' and the column
	 * order is the 21-column layout read by cursorToQuestion.
	 */
	private String queryForMofaUnit(int basicID,int topicID,int points, int limit) {

		String myQuery = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+ digitColumn() +","+ digit2Column() +",failure_points,picture,topic,number_q,is_marker,"+ questionColumn()+","+ addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+ digit_unitColumn() +","+ digit_unit2Column() +",explication,uid,video_check "+
				" From tx_questionary_questions WHERE topic = "+topicID+
				" AND failure_points = "+points +
				" AND only_mofa=1"+
				" AND class LIKE '%"+basicID+"%'"+
				" AND deleted = 0 AND hidden = 0"+
				" ORDER BY RANDOM () LIMIT "+limit ;
		return myQuery;
	}
	/**
	 * Same as queryForMofaUnit with a picture test: "(picture)>6" for picture questions or
	 * "(picture)<6" for text questions, appended after LENGTH. A picture name of exactly six
	 * characters falls into neither group.
	 */
	private String queryForMofa(int basicID,int topicID,int points,int limit,boolean image) {
		String picstring = "(picture)<6";
		if(image) {
			picstring = "(picture)>6";
		}
		String myQuery = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+ digitColumn() +","+ digit2Column() +",failure_points,picture,topic,number_q,is_marker,"+ questionColumn()+","+ addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+ digit_unitColumn() +","+ digit_unit2Column() +",explication,uid,video_check "+
				" From tx_questionary_questions WHERE topic = "+topicID+
				" AND failure_points = "+points +
				" AND only_mofa=1"+
				" AND  LENGTH "+ picstring +
				" AND class LIKE '%"+basicID+"%'"+
				" AND deleted = 0 AND hidden = 0"+
				" ORDER BY RANDOM () LIMIT "+limit;
		return myQuery;
	}
	/**
	 * Supplementary query joined through the class link table. The # after the class condition is
	 * a placeholder that callers replace with their uid exclusion or with an empty string before
	 * running it; SQLite would reject the text while the # is still there.
	 */
	private String queryForZusatzClass(String classID,int points,int limit) {
		String myQuery = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+ digitColumn() +","+ digit2Column() +",failure_points,picture,topic,number_q,is_marker,"+ questionColumn()+","+ addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+ digit_unitColumn() +","+ digit_unit2Column() +",explication,uid,video_check "+
				" From tx_questionary_questions INNER JOIN tx_questionary_questions_class_mm ON tx_questionary_questions.uid = tx_questionary_questions_class_mm.uid_local"+
				" WHERE tx_questionary_questions_class_mm.uid_foreign = "+classID +
				" # AND hidden = 0 AND deleted = 0"+
				" AND failure_points = " + points+
				" ORDER BY RANDOM() LIMIT "+limit ;
		return myQuery;
	}
	/**
	 * Basic query by topic, failure points and picture flag; the class is compared with class LIKE
	 * and the bare id, with no % around it, and the picture test works as in queryForMofa.
	 */
	private String basicQueryStringForTopic(int topicID,int basicClass, boolean includePicture,int failurepoints,int limit){
		String includeImage = "(picture)<6";
		if(includePicture){
			includeImage = "(picture)>6";
		}
		String myQuery = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+ digitColumn() +","+ digit2Column() +",failure_points,picture,topic,number_q,is_marker,"+ questionColumn()+","+ addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+ digit_unitColumn() +","+ digit_unit2Column() +",explication,uid,video_check "+
		" From tx_questionary_questions WHERE topic = "+topicID+
		" AND failure_points = "+failurepoints +
		" AND class LIKE "+basicClass+
		" AND LENGTH "+includeImage+
		" AND deleted = 0 AND hidden = 0"+
		" ORDER BY RANDOM () LIMIT "+limit;
		return myQuery;
	}
	/**
	 * Like basicQueryStringForTopic without the picture test, plus an optional list of uids to
	 * leave out. Example: ["7", "9"] adds " AND uid != 7  AND uid != 9 "; null adds nothing.
	 */
	private String basicQueryStringForTopicIgnoreImage(int topicID,int basicClass,int failurepoints,int limit, List<String> compareArray){
		String uids = "";
		if( compareArray != null ){
			for(int i = 0; i < compareArray.size();i ++){
				String temp = compareArray.get(i);
				uids += " AND uid != "+temp+" ";
			}
		}
		String myQuery = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+ digitColumn() +","+ digit2Column() +",failure_points,picture,topic,number_q,is_marker,"+ questionColumn()+","+ addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+ digit_unitColumn() +","+ digit_unit2Column() +",explication,uid,video_check "+
		" From tx_questionary_questions WHERE topic = "+topicID+
		" AND failure_points = "+failurepoints + 
		" "+uids+
		" AND class LIKE "+basicClass+
		" AND deleted = 0 AND hidden = 0"+
		" ORDER BY RANDOM () LIMIT "+limit;
		return myQuery;
	}


	/**
	 * Looks up a topic uid by exact name, bound as a parameter. The name must exist: getInt on an
	 * empty cursor throws CursorIndexOutOfBoundsException.
	 */
	public int getThemenIDforTopic(String topic) {

		Cursor cursor = database.rawQuery( "SELECT uid FROM tx_questionary_topic WHERE name = ?" , new String[] { String.valueOf(topic) });
		cursor.moveToFirst();
		int tid =  cursor.getInt(0);
		cursor.close();
		return tid;

	}
	/**
	 * Concatenates all class ids without separators, so ids 5 and 12 become "512";
	 * insertGivenAnswerTrainingTotalInDB stores this text in the class column. No classes give "".
	 */
	public String getUserClassIdsString()
	{

		String classids = "";
		Cursor cursor = database.rawQuery( "SELECT classID FROM user_classes", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String cid = cursor.getString(0);
			classids +=cid;
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return classids;
	}
	/**
	 * Class ids of the user as strings in row order; many callers parse them with
	 * Integer.parseInt.
	 */
	public List<String> getUserClassIds()
	{
		
		List<String> classids = new ArrayList<String>() ;
		Cursor cursor = database.rawQuery( "SELECT classID FROM user_classes", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String cid = cursor.getString(0);
			classids.add(cid);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return classids;
	}
	/**
	 * Returns the parent class of a class, or the class itself when parent_class is 0 or less.
	 * Example: a class with parent 13 returns 13, one with parent 0 returns its own id. The id
	 * must exist in tx_questionary_class, or getInt on the empty cursor throws.
	 */
	private int getParentClassIDForClass(int classID)
	{
		int i = 0;
		
		Cursor c = database.rawQuery( "SELECT parent_class FROM tx_questionary_class WHERE uid = "+classID, null);
		c.moveToFirst();
		
		// fall back to the class itself when it has no parent
		i = c.getInt(0) > 0 ? c.getInt(0) : classID;
		
		c.close();
		return i;
	}
	/**
	 * True only when user_classes holds exactly one row and its className is "Mofa"; zero or
	 * several rows give false without a second query.
	 */
	public Boolean checkUserLernForOnlyMofa()
	{
		Boolean b;
		
		Cursor c = database.rawQuery( "SELECT COUNT(*) FROM user_classes", null);
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		if(count < 1 || count > 1)
		{
			b =  false;
		}
		else
		{
			c = database.rawQuery( "SELECT className FROM user_classes", null);
			c.moveToFirst();
			String classname = c.getString(0);
			c.close();
			if(classname.equals("Mofa"))
			{
				b =  true;
			}
			else
			{
				b =  false;
			}
		}
		

		return b;
	}
	/**
	 * Reads column 1 of user_classes as the class name and reports whether any of A, A2, A1, AM,
	 * B, L or T is present; "Erw" names do not count, which sends such users to generateBasicErw.
	 */
	public Boolean checkUserLernMinOneBasicClass()
	{
		List<String> tmpArray = new ArrayList<String>();
		Cursor c = database.rawQuery( "SELECT * FROM user_classes", null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			String cname = c.getString(1);
			tmpArray.add(cname);
			c.moveToNext();
		}
		c.close();
		boolean foundBasic = false;
		for(int i = 0; i < tmpArray.size();i++ )
		{
			String className = tmpArray.get(i);
			if(className.equals("A")|| className.equals("A2") || className.equals("A1") || className.equals("AM") || className.equals("B") ||className.equals("L") || className.equals("T"))
			{
				foundBasic = true;
				break;
			}
		}
		
		return foundBasic;
	}
	
	/**
	 * Class uid for an exact name; throws CursorIndexOutOfBoundsException when the name does not
	 * exist.
	 */
	public int getClassIDForClassName(String className)
	{
		Cursor c = database.rawQuery( "SELECT uid FROM tx_questionary_class WHERE name = ?", new String[] { String.valueOf(className) });
		c.moveToFirst();
		int classID = c.getInt(0);
		c.close();
		return classID;
	}
	/**
	 * Returns parent_class as stored, without the fallback to the class itself that
	 * getParentClassIDForClass applies, so a class without a parent yields 0 here.
	 */
	public int getParentClassIDForClassName(String className)
	{
		Cursor c = database.rawQuery( "SELECT parent_class FROM tx_questionary_class WHERE name = ?", new String[] { String.valueOf(className) });
		c.moveToFirst();
		int classID = c.getInt(0);
		c.close();
		return classID;
	}

	/**
	 * Class names from column 1 of user_classes in row order; getAllZusatzQuestionsForUserClasses
	 * walks each entry, and the evaluation methods use the first one as a fallback class.
	 */
	public List<String> getAllUserClassName()
	{
		List<String> tmpArray = new ArrayList<String>();
		Cursor c = database.rawQuery( "SELECT * FROM user_classes", null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			tmpArray.add(c.getString(1));
			c.moveToNext();
		}
		c.close();
		return tmpArray;
		
	}
	/**
	 * Sorts ids as text, ignoring case, so "12" sorts before "5" and this returns 12 for ids 5 and
	 * 12. With no classes, get(0) throws IndexOutOfBoundsException.
	 */
	public int getfirstClassId()
	{
		List<String> classids = getUserClassIds();

		Collections.sort(classids, new Comparator()
		{
			@Override
			public int compare(Object o1, Object o2)
			{
				String p1 = (String)o1;
				String p2 = (String)o2;
				return p1.compareToIgnoreCase(p2);
			}    
		} );
		String cid = classids.get(0);
		return Integer.parseInt(cid);
	}

	/**
	 * Maps a 21-column question row by position: 0 number, 1–3 correct flags, 4–5 numeric answers,
	 * 6 points, 7 picture, 8 topic, 9 formula flag, 10 marker, 11 question, 12 additional text,
	 * 13–15 answers, 16–17 units, 18 explication, 19 uid, 20 video_check. Every query read through
	 * it must keep this order.
	 */
	private Question cursorToQuestion(Cursor cursor)
	{

		Question question = new Question();


		question.setOnr(cursor.getString(0));
		question.setIsAnswer1Set(cursor.getInt(1));
		question.setIsAnswer2Set(cursor.getInt(2));
		question.setIsAnswer3Set(cursor.getInt(3));
		question.setManualAnswer1(deleteNullValue(cursor.getString(4)));
		question.setManualAnswer2(deleteNullValue(cursor.getString(5)));
		question.setPoints(cursor.getInt(6));
		question.setPicName(getFormattedString(cursor.getString(7)));
		question.setTopicID(cursor.getInt(8));
		question.setIsFormularQuestion(cursor.getInt(9));
		question.setIsMarker(cursor.getInt(10));
		question.setQuestionString(getFormattedString(cursor.getString(11)));
		question.setPreAnswer(getFormattedString(cursor.getString(12)));
		question.setAnswer1(getFormattedString(cursor.getString(13)));
		question.setAnswer2(getFormattedString(cursor.getString(14)));
		question.setAnswer3(getFormattedString(cursor.getString(15)));
		question.setManual_answer1_unit(getFormattedString(cursor.getString(16)));
		question.setManual_answer2_unit(getFormattedString(cursor.getString(17)));
		// A null explication leaves the description at the Question default instead of setting "".
		if (cursor.getString(18) != null) {
			question.setDescription(getFormattedString(cursor.getString(18)));
		}

		question.setQuestionid(cursor.getInt(19));
		question.setHaveVideo(cursor.getInt(20));
		question.setVideoCount(5);
		question.setDontshowVideo(false);


		return question;
	}
	/**
	 * Same mapping as cursorToQuestion plus the class id, used by the supplementary builders so
	 * that exam rows and QuestionComparator have a class; here a null explication becomes ""
	 * through getFormattedString.
	 */
	private Question cursorToQuestionWithClassID(Cursor cursor,String classID)
	{

		Question question = new Question();


		question.setOnr(cursor.getString(0));
		question.setIsAnswer1Set(cursor.getInt(1));
		question.setIsAnswer2Set(cursor.getInt(2));
		question.setIsAnswer3Set(cursor.getInt(3));
		question.setManualAnswer1(deleteNullValue(cursor.getString(4)));
		question.setManualAnswer2(deleteNullValue(cursor.getString(5)));
		question.setPoints(cursor.getInt(6));
		question.setPicName(getFormattedString(cursor.getString(7)));
		question.setTopicID(cursor.getInt(8));
		question.setIsFormularQuestion(cursor.getInt(9));
		question.setIsMarker(cursor.getInt(10));
		question.setQuestionString(getFormattedString(cursor.getString(11)));
		question.setPreAnswer(getFormattedString(cursor.getString(12)));
		question.setAnswer1(getFormattedString(cursor.getString(13)));
		question.setAnswer2(getFormattedString(cursor.getString(14)));
		question.setAnswer3(getFormattedString(cursor.getString(15)));
		question.setManual_answer1_unit(getFormattedString(cursor.getString(16)));
		question.setManual_answer2_unit(getFormattedString(cursor.getString(17)));
		question.setDescription(getFormattedString(cursor.getString(18)));
		question.setQuestionid(cursor.getInt(19));
		question.setClassID(classID);
		question.setHaveVideo(cursor.getInt(20));
		question.setVideoCount(5);
		question.setDontshowVideo(false);


		return question;
	}
	/**
	 * Turns the questions' uids into strings for the " AND uid !=" exclusion clauses; an empty
	 * list gives an empty result.
	 */
	private List<String> returnQuestionIdArray(List<Question> questionArray)
	{
		List<String> tmp = new ArrayList<String>() ;
		for (int i = 0; i < questionArray.size(); i++) {

			Question q = questionArray.get(i);
			int id = q.getQuestionid();
			tmp.add(String.valueOf(id));
		}
		return tmp;
	}


	/**
	 * Point lists for the behaviour section, each six values summing to 21. They are built new on
	 * each call because verhaltenBasic removes a value from the chosen list.
	 */
	public List<List<Integer>> optionArrayForVerhaltenBasic()
	{
		List<List<Integer>> oa = new ArrayList<List<Integer>>();
		
		List<Integer> a1 = new ArrayList<Integer>();
		a1.add(5);a1.add(5);a1.add(5);a1.add(2);a1.add(2);a1.add(2);
		oa.add(a1);
		List<Integer> a2 = new ArrayList<Integer>();
		a2.add(5);a2.add(4);a2.add(4);a2.add(4);a2.add(2);a2.add(2);
		oa.add(a2);
		List<Integer> a3 = new ArrayList<Integer>();
		a3.add(5);a3.add(4);a3.add(4);a3.add(3);a3.add(3);a3.add(2);
		oa.add(a3);
		List<Integer> a4 = new ArrayList<Integer>();
		a4.add(5);a4.add(4);a4.add(3);a4.add(3);a4.add(3);a4.add(3);
		oa.add(a4);
		
		return oa;
	}
	/**
	 * Point lists for the hazard section, each eight values summing to 32: 15 + 8 + 9, 10 + 16 +
	 * 6, 5 + 24 + 3 and 8×4.
	 */
	public List<List<Integer>> optionArrayForGefahrenBasic()
	{
		List<List<Integer>> oa = new ArrayList<List<Integer>>();
		
		List<Integer> a1 = new ArrayList<Integer>();
		a1.add(5);a1.add(5);a1.add(5);a1.add(4);a1.add(4);a1.add(3);a1.add(3);a1.add(3);
		oa.add(a1);
		List<Integer> a2 = new ArrayList<Integer>();
		a2.add(5);a2.add(5);a2.add(4);a2.add(4);a2.add(4);a2.add(4);a2.add(3);a2.add(3);
		oa.add(a2);
		List<Integer> a3 = new ArrayList<Integer>();
		a3.add(5);a3.add(4);a3.add(4);a3.add(4);a3.add(4);a3.add(4);a3.add(4);a3.add(3);
		oa.add(a3);
		List<Integer> a4 = new ArrayList<Integer>();
		a4.add(4);a4.add(4);a4.add(4);a4.add(4);a4.add(4);a4.add(4);a4.add(4);a4.add(4);
		oa.add(a4);
		
		return oa;
	}

	
	/**
	 * Turns stored HTML fragments into display text: &nbsp; becomes a space and "<br />" a line
	 * break; null or empty input yields "". Other tags, and "<br>" without the slash, are left as
	 * they are.
	 */
	public String getFormattedString(String text) {
		String replacedStr = "";
		
		if (text != null && text.length() > 0) {
			replacedStr = 
					text.replaceAll("&nbsp;", " ")
					.replaceAll("<br />", "\n");
			
		}
		return replacedStr;
	}
	
	/**
	 * Stores one givenanswer_training row per question, all with the same millisecond timestamp;
	 * getGivenAnswerTrainingTGebieteFromDBWhereID groups on that timestamp, so one call shows up
	 * as one entry. An empty list writes nothing.
	 */
	public void writeGivenAnswerARRAYTrainingInDB(List<Question> questions, String topicPageID, int errorPoints)
	{
		long date = System.currentTimeMillis();
		SharedPreferences prefs = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
		String language = prefs.getString("Pref_SelectedLanguage", "de");
		// foreignlanguage is 1 for any selected language other than "de", so the reload later
		// reads the sl_ columns for the whole sheet.
		int isForeign = 0;
		if(!language.equals("de"))
			isForeign  = 1 ;
		
		for (int i = 0; i < questions.size(); i++) {
			Question q = questions.get(i);
			ContentValues v = new ContentValues();
			v.put("topicpage_id", topicPageID);
			v.put("onr", q.getQuestionid());
			v.put("given_answer1", q.getUserAnswer1Set());
			v.put("given_answer2", q.getUserAnswer2Set());
			v.put("given_answer3", q.getUserAnswer3Set());
			v.put("given_manuel_answer1", q.getUserManualAnswer1());
			v.put("given_manuel_answer2", q.getUserManualAnswer2());
			v.put("question_correct", q.getIsRight());
			v.put("date", date);
			v.put("topic_id", q.getTopicID());
			v.put("type", q.getTopicType());
			v.put("errorpoints", errorPoints);
			v.put("foreignlanguage", isForeign);
		
			database.insertWithOnConflict("givenanswer_training", null, v, SQLiteDatabase.CONFLICT_REPLACE);
		}
	 
	}
	
	/**
	 * Updates the summary row for this topic and page when one exists, otherwise inserts it, so
	 * each topic and page pair keeps a single summary row.
	 */
	public void writeGivenAnswerTrainingTotalInDB(int errorPoints,int topicID,String topicpageid,String topicpass)
	{
// topicID is concatenated into the SQL while the page id is bound as a parameter.
String checkindb ="SELECT COUNT(*)  From givenanswer_training_total WHERE topic_id="+topicID+" And topicpage_id= ?";
int count = 0;
		
		Cursor c = database.rawQuery( checkindb, new String[] { String.valueOf(topicpageid) });
		c.moveToFirst();
		while (!c.isAfterLast()) {
			count = c.getInt(0);
			c.moveToNext();
		}
		c.close();
	
		
		if(count > 0)
		{
			updateGivenAnswerTrainingTotal(errorPoints,topicID,topicpageid,topicpass);
		}
		else
		{
			insertGivenAnswerTrainingTotalInDB(errorPoints,topicID,topicpageid,topicpass);
		}
		
		
	}
	/**
	 * Returns true at the first question whose uid appears in givenanswer_training; an empty list
	 * returns false without any query.
	 */
	public boolean checkQuestionInGivenAnswerTrainig(List<Question> q)
	{
		boolean bol = false;
		for(int i = 0 ; i < q.size(); i++)
		{
			Question qu = q.get(i);
			String query = "SELECT COUNT(*) FROM givenanswer_training WHERE onr="+qu.getQuestionid();
			Cursor c = database.rawQuery( query , null);
			c.moveToFirst();
			if(c.getInt(0) > 0)
			{
				c.close();
				bol = true;
				break;
			}
			c.close();
		}
		return bol;
	}
	/**
	 * Overwrites pass, error points and timestamp; the class column keeps whatever the first
	 * insert stored.
	 */
	private void updateGivenAnswerTrainingTotal(int errorPoints, int topicID, String topicpageid,String topicpass)
	{
		long date = System.currentTimeMillis();

		ContentValues values = new ContentValues();
		values.put("pass", topicpass);
		values.put("errorpoints", errorPoints);
		values.put("two_five_points", 1);
		values.put("datetime", date);
		
		database.update("givenanswer_training_total", values,  "topic_id = "+topicID+" AND  topicpage_id= ?", 
          new String[] { String.valueOf(topicpageid) });
	}
	/**
	 * two_five_points is written as 1 here as well as in the update.
	 */
	private void insertGivenAnswerTrainingTotalInDB(int errorPoints,
			int topicID, String topicpageid,String topicpass) {

		long date = System.currentTimeMillis();
		
		ContentValues v = new ContentValues();
		v.put("topicpage_id", topicpageid);
		v.put("topic_id", topicID);
		v.put("pass", topicpass);
		v.put("errorpoints", errorPoints);
		v.put("two_five_points", 1);
		// Stores the concatenated class ids, e.g. "512" for ids 5 and 12.
		v.put("class", getUserClassIdsString());
		v.put("datetime", date);
		
		database.insertWithOnConflict("givenanswer_training_total", null, v, SQLiteDatabase.CONFLICT_REPLACE);
		
	}

    /**
     * One entry per summary row of the topic; pass is read with getInt into pageCount, so its
     * stored text must be numeric to keep its value.
     */
    public  List<Themengebiet> tgebietWithErrorPointsWhereID (int id) {
        List<Themengebiet> tmp = new ArrayList<Themengebiet>();

        String q = "SELECT pass, errorpoints" + " FROM givenanswer_training_total WHERE " + "topic_id=" + id;
        Cursor c = database.rawQuery(q, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Themengebiet t = new Themengebiet();

            t.setPageCount(c.getInt(0));
            t.setErrorpoints(c.getInt(1));

            tmp.add(t);
            c.moveToNext();
        }

        c.close();
        return tmp;
    }


    /**
     * GROUP BY date returns one row per saved sheet, since all rows of a sheet share one
     * timestamp; the other columns come from one row of each group.
     */
    public List<Themengebiet> getGivenAnswerTrainingTGebieteFromDBWhereID (int i) {
        List<Themengebiet> arrayList = new ArrayList<Themengebiet>();

        String q ="SELECT topicpage_id,date,topic_id,type, errorpoints"
        + " FROM givenanswer_training "
        + " WHERE topic_id = " + i + "  GROUP BY date";
        Cursor c =database.rawQuery(q, null);
        c.moveToFirst();
        while (!c.isAfterLast() ) {
            Themengebiet tGebiet = new Themengebiet();
            tGebiet.setTopicPageId(c.getInt(0));
            tGebiet.setDate(c.getLong(1));
            tGebiet.setThemengebietID(c.getInt(2));
            tGebiet.setTopicType(c.getString(3));
            tGebiet.setErrorpoints(c.getInt(4));

            arrayList.add(tGebiet);
            c.moveToNext();
        }
        c.close();

        return arrayList;
    }


    /**
     * Rebuilds one saved training sheet identified by topic, page and timestamp: reads the stored
     * answers by column position, then loads each question's text by uid and appends the filled
     * Question to currentQuestions.
     */
    public void getGivenAnswerTrainingFromDBWhereTopicID (int topicID, int topicPageID, double date) {

        List<Question> tmp = new ArrayList<>();

        String q = "SELECT * FROM givenanswer_training WHERE topic_id =" + topicID +
                " AND topicpage_id=" + topicPageID +
                " And date= " + date;

        Cursor c = database.rawQuery(q, null);
        c.moveToFirst();


        while (!c.isAfterLast()) {
            Question questionary = new Question();
            // Reads by position: index 1 holds the question uid stored as onr, 2–4 the given
            // flags, 5–6 the manual answers, 7 correctness, 9 topic, 10 type and 13 the foreign
            // flag.
            questionary.setQuestionid(c.getInt(1));
            questionary.setUserAnswer1Set(c.getInt(2));
            questionary.setUserAnswer2Set(c.getInt(3));
            questionary.setUserAnswer3Set(c.getInt(4));
            questionary.setUserManualAnswer1(c.getString(5));
            questionary.setUserManualAnswer2(c.getString(6));
            questionary.setIsRight(c.getInt(7));
            questionary.setTopicID(c.getInt(9));
            questionary.setTopicType(c.getString(10));
            questionary.setIsForeign(c.getInt(13));

            tmp.add(questionary);
            c.moveToNext();
        } //while (!c.isAfterLast()) ENDE

        c.close();

        String answer1_correct = "answer1_correct";
        String answer2_correct = "answer2_correct";
        String answer3_correct = "answer3_correct";
        String digit  = "digit";
        String digit2 = "digit2";
        String question = "question";
        String  add_text = "add_text";
        String answer1 = "answer1";
        String answer2 = "answer2";
        String answer3 = "answer3";
        String digit_unit = "digit_unit";
        String digit_unit2 = "digit_unit2";

        // Answers given in a foreign language are read from the sl_ columns
        if (tmp.size() > 0) {

            // Only the first row's flag picks the columns for all rows; a sheet is written with
            // one flag for every row, so the rows agree.
            Question qf = tmp.get(0);

            if ( qf.getIsForeign() == 1 ) {
                answer1_correct = "sl_answer1_correct";
                answer2_correct = "sl_answer2_correct";
                answer3_correct = "sl_answer3_correct";
                digit  = "sl_digit";
                digit2 = "sl_digit2";
                question = "sl_question";
                add_text = "sl_add_text";
                answer1 = "sl_answer1";
                answer2 = "sl_answer2";
                answer3 = "sl_answer3";
                digit_unit = "sl_digit_unit";
                digit_unit2 = "sl_digit_unit2";
            }
        }

        // currentQuestions is emptied before the loop, so afterwards it holds only this sheet's
        // questions in stored order.
        SingletonData.getInstance(context).createData.currentQuestions.clear();


        for (int i = 0; i < tmp.size(); i++) {

            Question q1 = tmp.get(i);

            q = "SELECT questions_nr," + answer1_correct + "," + answer2_correct + "," +answer3_correct+ ","
                    + digit + "," + digit2 + ","
                    + "failure_points,picture,topic,number_q,is_marker," +
                    question + "," + add_text + "," + answer1 +
                    "," + answer2 + "," + answer3 +
                    "," + digit_unit + "," + digit_unit2 + ",explication,uid,video_check"
                    + " From tx_questionary_questions"
                    + " WHERE uid = " + q1.getQuestionid();

            // A uid with no question row adds nothing to currentQuestions, so the list can be
            // shorter than the saved sheet.
            c = database.rawQuery(q, null);
            c.moveToFirst();
            while (!c.isAfterLast()) {

                q1.setOnr(c.getString(0));
                q1.setIsAnswer1Set(c.getInt(1));
                q1.setIsAnswer2Set(c.getInt(2));
                q1.setIsAnswer3Set(c.getInt(3));
                q1.setManualAnswer1(deleteNullValue(c.getString(4)));
                q1.setManualAnswer2(deleteNullValue(c.getString(5)));
                q1.setPoints(c.getInt(6));
                q1.setPicName(getFormattedString(c.getString(7)));
                q1.setTopicID(c.getInt(8));
                q1.setIsFormularQuestion(c.getInt(9));
                q1.setIsMarker(c.getInt(10));
                q1.setQuestionString(getFormattedString(c.getString(11)));
                q1.setPreAnswer(getFormattedString(c.getString(12)));
                q1.setAnswer1(getFormattedString(c.getString(13)));
                q1.setAnswer2(getFormattedString(c.getString(14)));
                q1.setAnswer3(getFormattedString(c.getString(15)));
                q1.setManual_answer1_unit(getFormattedString(c.getString(16)));
                q1.setManual_answer2_unit(getFormattedString(c.getString(17)));
                q1.setDescription(getFormattedString(c.getString(18)));
                q1.setQuestionid(c.getInt(19));
                q1.setHaveVideo(c.getInt(20));
                q1.setVideoCount(5);
                q1.setDontshowVideo(false);

                SingletonData.getInstance(context).createData.currentQuestions.add(q1);
                c.moveToNext();

            } //while (!c.isAfterLast()) ENDE
            c.close();

        } //for (int i = 0; i < tmp.size(); i++) ENDE


    }


    /**
     * Stores one finished exam: a passed_exam row with a new id, then one passed_exam_questions
     * row per question. Every question shares the foreign flag taken from the current language
     * preference.
     */
    public void writeGivenAnswerARRAYExamInDB(List<Question> arr, int totalPoints, int errorPoints, int bestanden)  {

        long date = System.currentTimeMillis();
        // The id is computed before the exam row is inserted, because generateExamID counts the
        // exams already present.
        int examID = generateExamID();

        // Write data in passed_exam table

        ContentValues values = new ContentValues();
        values.put("exam_id", examID);
        values.put("date", date);
        values.put("pointsTotal", totalPoints);
        values.put("errorPoints", errorPoints);
        values.put("bestanden", bestanden);

        database.insertWithOnConflict("passed_exam", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        int isForeign = 0;

        // Any selected language other than "de" marks every question
        // of this exam as foreign, whatever language each one was answered in.
        SharedPreferences datenPrefs = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
        String language = datenPrefs.getString("Pref_SelectedLanguage", "de");
        if (!language.equals("de")) isForeign = 1;

        // Write data in passed_exam_questions table
        for (int i = 0; i < arr.size() ; i++){

            Question q = arr.get(i);
            // Questions built without a class id, such as the basic ones, get "0", which is also
            // written back into the Question object.
            if (q.getClassID() == null) q.setClassID("0");
            ContentValues v = new ContentValues();

            v.put("question_id", q.getQuestionid());
            v.put("exam_id", examID);
            v.put("given_answer1",q.getUserAnswer1Set());
            v.put("given_answer2",q.getUserAnswer2Set());
            v.put("given_answer3",q.getUserAnswer3Set());
            v.put("given_manual_answer1",q.getUserManualAnswer1());
            v.put("given_manual_answer2",q.getUserManualAnswer2());
            v.put("is_correct", q.getIsRight());
            v.put("points", q.getPoints());
            v.put("class_id", q.getClassID());
            v.put("topicType", q.getTopicType());
            v.put("foreignlanguage", isForeign);

            database.insertWithOnConflict("passed_exam_questions", null, v, SQLiteDatabase.CONFLICT_REPLACE);

        }   // for ENDE

    }



    /**
     * Loads all stored exams with their answered questions into createData.passedExams. Columns
     * are read by position; question texts are not loaded here,
     * getQuestionDataForPassedExamQuestions fills them by uid.
     */
    public void getAllPassedExam() {

        List<Exam> allPassedExams = new ArrayList<>();
        Cursor c = database.rawQuery("SELECT * FROM passed_exam", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Exam e = new Exam();
            e.setExamID(c.getInt(0));
            e.setDate(c.getLong(1));
            e.setTotalPoints(c.getInt(2));
            e.setErrorPoints(c.getInt(3));
            e.setBestanden(c.getInt(4));
            allPassedExams.add(e);
            c.moveToNext();

        }

        c.close();
        for (int i = 0; i < allPassedExams.size(); i++) {

            Exam e = allPassedExams.get(i);
            List<Question> questions = new ArrayList<>();
            String q = "SELECT * FROM passed_exam_questions WHERE exam_id =" + e.getExamID();
            c = database.rawQuery(q, null);
            c.moveToFirst();

            while (!c.isAfterLast()) {
                Question question = new Question();
                // Index 0 is read as the question id; index 1, the exam id, is not read.
                question.setQuestionid(c.getInt(0));
                question.setUserAnswer1Set(c.getInt(2));
                question.setUserAnswer2Set(c.getInt(3));
                question.setUserAnswer3Set(c.getInt(4));
                question.setUserManualAnswer1(c.getString(5));
                question.setUserManualAnswer2(c.getString(6));
                question.setIsRight(c.getInt(7));
                question.setPoints(c.getInt(8));
                question.setClassID(c.getString(9));
                question.setTopicType(c.getString(10));
                question.setIsForeign(c.getInt(11));

                questions.add(question);
                c.moveToNext();
            }
            c.close();

            e.setQuestions(questions);
        }

        SingletonData.getInstance(context).createData.passedExams.clear();
        SingletonData.getInstance(context).createData.passedExams.addAll(allPassedExams);
    }


    /**
     * Fills text, answers and flags of stored exam questions from tx_questionary_questions and
     * replaces the contents of currentQuestions with them. The first question's foreign flag
     * decides German or sl_ columns for all of them.
     */
    public void getQuestionDataForPassedExamQuestions(List<Question> questionsToFill) {

        String answer1_correct = "answer1_correct";
        String answer2_correct = "answer2_correct";
        String answer3_correct = "answer3_correct";
        String digit  = "digit";
        String digit2 = "digit2";
        String question = "question";
        String  add_text = "add_text";
        String answer1 = "answer1";
        String answer2 = "answer2";
        String answer3 = "answer3";
        String digit_unit = "digit_unit";
        String digit_unit2 = "digit_unit2";

        // Answers given in a foreign language are read from the sl_ columns
        if (questionsToFill.size() > 0) {

            Question qf = questionsToFill.get(0);

            if ( qf.getIsForeign() == 1 ) {
                answer1_correct = "sl_answer1_correct";
                answer2_correct = "sl_answer2_correct";
                answer3_correct = "sl_answer3_correct";
                digit  = "sl_digit";
                digit2 = "sl_digit2";
                question = "sl_question";
                add_text = "sl_add_text";
                answer1 = "sl_answer1";
                answer2 = "sl_answer2";
                answer3 = "sl_answer3";
                digit_unit = "sl_digit_unit";
                digit_unit2 = "sl_digit_unit2";
            }
        }

        for (int i = 0; i < questionsToFill.size(); i++) {

            Question q1 = questionsToFill.get(i);

            String q = "SELECT questions_nr," + answer1_correct + "," + answer2_correct + "," +answer3_correct+ ","
                    + digit + "," + digit2 + ","
                    + "failure_points,picture,topic,number_q,is_marker," +
                    question + "," + add_text + "," + answer1 +
                    "," + answer2 + "," + answer3 +
                    "," + digit_unit + "," + digit_unit2 + ",explication,uid,video_check FROM tx_questionary_questions WHERE uid = " + q1.getQuestionid();

            Cursor c = database.rawQuery(q, null);
            c.moveToFirst();
            while (!c.isAfterLast()) {

                q1.setOnr(c.getString(0));
                q1.setIsAnswer1Set(c.getInt(1));
                q1.setIsAnswer2Set(c.getInt(2));
                q1.setIsAnswer3Set(c.getInt(3));
                q1.setManualAnswer1(deleteNullValue(c.getString(4)));
                q1.setManualAnswer2(deleteNullValue(c.getString(5)));
                q1.setPoints(c.getInt(6));
                q1.setPicName(getFormattedString(c.getString(7)));
                q1.setTopicID(c.getInt(8));
                q1.setIsFormularQuestion(c.getInt(9));
                q1.setIsMarker(c.getInt(10));
                q1.setQuestionString(getFormattedString(c.getString(11)));
                // Column 12 is passed to setPreAnswer as stored, without getFormattedString, so
                // &nbsp; and "<br />" stay in that text.
                q1.setPreAnswer(c.getString(12));
                q1.setAnswer1(getFormattedString(c.getString(13)));
                q1.setAnswer2(getFormattedString(c.getString(14)));
                q1.setAnswer3(getFormattedString(c.getString(15)));
                q1.setManual_answer1_unit(getFormattedString(c.getString(16)));
                q1.setManual_answer2_unit(getFormattedString(c.getString(17)));
                q1.setDescription(getFormattedString(c.getString(18)));
                q1.setQuestionid(c.getInt(19));
                q1.setHaveVideo(c.getInt(20));
                q1.setVideoCount(5);
                q1.setDontshowVideo(false);
                c.moveToNext();
            }

            c.close();
        }
        SingletonData.getInstance(context).createData.currentQuestions.clear();
        SingletonData.getInstance(context).createData.currentQuestions.addAll(questionsToFill);
    }

    /**
     * Fills the given questions in place from the German columns, whatever their foreign flag, and
     * returns the same list object.
     */
    public List<Question> returnQuestionDataForPassedExamQuestions(List<Question> questionsToFill) {

        for (int i = 0; i < questionsToFill.size(); i++) {

            Question q1 = questionsToFill.get(i);

            String q = "SELECT questions_nr,answer1_correct,answer2_correct,answer3_correct,digit,digit2," +
                    "failure_points,picture,topic,number_q,is_marker,question,add_text,answer1,answer2,answer3," +
                    "digit_unit,digit_unit2,explication,uid,video_check FROM tx_questionary_questions WHERE uid = " + q1.getQuestionid();

            Cursor c = database.rawQuery(q, null);
            c.moveToFirst();
            while (!c.isAfterLast()) {

                q1.setOnr(c.getString(0));
                q1.setIsAnswer1Set(c.getInt(1));
                q1.setIsAnswer2Set(c.getInt(2));
                q1.setIsAnswer3Set(c.getInt(3));
                q1.setManualAnswer1(deleteNullValue(c.getString(4)));
                q1.setManualAnswer2(deleteNullValue(c.getString(5)));
                q1.setPoints(c.getInt(6));
                q1.setPicName(getFormattedString(c.getString(7)));
                q1.setTopicID(c.getInt(8));
                q1.setIsFormularQuestion(c.getInt(9));
                q1.setIsMarker(c.getInt(10));
                q1.setQuestionString(getFormattedString(c.getString(11)));
                q1.setPreAnswer(c.getString(12));
                q1.setAnswer1(getFormattedString(c.getString(13)));
                q1.setAnswer2(getFormattedString(c.getString(14)));
                q1.setAnswer3(getFormattedString(c.getString(15)));
                q1.setManual_answer1_unit(getFormattedString(c.getString(16)));
                q1.setManual_answer2_unit(getFormattedString(c.getString(17)));
                q1.setDescription(getFormattedString(c.getString(18)));
                q1.setQuestionid(c.getInt(19));
                q1.setHaveVideo(c.getInt(20));
                q1.setVideoCount(5);
                q1.setDontshowVideo(false);
                c.moveToNext();
            }

            c.close();
        }
        return questionsToFill;
    }

    // Next exam id is the number of distinct stored exams plus one
    private int generateExamID() {
        int lastExamID = 0;
        Cursor cursor = database.rawQuery("SELECT COUNT (DISTINCT exam_id) FROM passed_exam", null);
        cursor.moveToFirst();
        while( !cursor.isAfterLast() ) {
            lastExamID = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();

        // Example: three stored exams give 4; an empty table gives 1.
        return lastExamID + 1;

    }


    /**
     * Maps an evaluation record from its upload keys to evaluationData columns (failure_points to
     * failurepoints, false_answer to falseanswer, topic to topicid, user_id to userid) and inserts
     * it unless a row with the same questions and tstamp exists. With check set, isRight comes
     * from setBestanden; otherwise the map's own isRight is stored.
     */
    public void insertInEvaTbl(HashMap<String, String> hashMap, boolean check) {

        ContentValues values = new ContentValues();

        values.put("checked_5", hashMap.get("checked_5"));
        values.put("classes", hashMap.get("classes"));
        values.put("failurepoints", hashMap.get("failure_points"));
        values.put("falseanswer", hashMap.get("false_answer"));
        values.put("mobile", hashMap.get("mobile"));
        values.put("questions", hashMap.get("questions"));
        values.put("sheet", hashMap.get("sheet"));
        values.put("topicid", hashMap.get("topic"));
        values.put("total_counter",hashMap.get("total_counter") );
        values.put("tstamp", hashMap.get("tstamp"));
        values.put("userid", hashMap.get("user_id"));

        if (check) {
           // parseInt throws NumberFormatException when failure_points or checked_5 is missing or
           // not a number.
           int b = setBestanden(hashMap.get("classes"), Integer.parseInt(hashMap.get("failure_points")), Integer.parseInt(hashMap.get("checked_5")));
           values.put("isRight", b);
        } else {
           // A missing isRight key stores NULL, which neither getRightCount nor getFalseCount
           // counts.
           values.put("isRight", hashMap.get("isRight"));
        }

        int count = 0;

        String q = "SELECT COUNT(*) FROM evaluationData WHERE questions=? AND " +
                "tstamp= ?";

        Cursor cursor = database.rawQuery(q, new String[]{
                String.valueOf(hashMap.get("questions")), String.valueOf(hashMap.get("tstamp"))});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            count = cursor.getInt(0);
            cursor.moveToNext();
        }

        cursor.close();


        // evaluationData has no key, so this count is what keeps the same record from being stored
        // twice.
        if (count == 0) {
            database.insertWithOnConflict("evaluationData", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

    }


    /**
     * Repairs evaluation rows whose classes field is empty: gives them the first user class, or
     * "B" when the user has none, and recomputes isRight with that class. Rows are matched back by
     * tstamp and questions.
     */
    public void resolveEvaTbl() {

        List<HashMap<String, String>> hmArray = new ArrayList<>();

        String q = "SELECT checked_5,classes,failurepoints,falseanswer,mobile,questions,sheet," +
                "topicid,total_counter,tstamp,userid,isRight" +
                " FROM evaluationData WHERE classes=''";

        Cursor cursor = database.rawQuery(q, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("checked_5", cursor.getString(0));
            hm.put("classes", cursor.getString(1));
            hm.put("failure_points", cursor.getString(2));
            hm.put("false_answer", cursor.getString(3));
            hm.put("mobile", cursor.getString(4));
            hm.put("questions", cursor.getString(5));
            hm.put("sheet", cursor.getString(6));
            hm.put("topic", cursor.getString(7));
            hm.put("total_counter", cursor.getString(8));
            hm.put("tstamp", cursor.getString(9));
            hm.put("user_id", cursor.getString(10));
            hm.put("isRight", cursor.getString(11));

            hmArray.add(hm);
            cursor.moveToNext();
        }
        cursor.close();

        // Rows without a class get the user's first class, or "B" if there is none
        String classString = "B";
        List<String> userClassesArray = getAllUserClassName();
        if (userClassesArray.size() > 0) classString = userClassesArray.get(0);

        for (int i=0; i < hmArray.size(); i++) {

            HashMap<String, String> hm = hmArray.get(i);
            hm.put("classes", classString);

            // isRight is recomputed with the class now assigned; parseInt throws when either
            // stored value is not numeric.
            int r = setBestanden(classString, Integer.parseInt(hm.get("failure_points")), Integer.parseInt(hm.get("checked_5")));
            hm.put("isRight", String.valueOf(r));

           ContentValues values = new ContentValues();

            values.put("classes", classString);
            values.put("isRight", r);

            // tstamp and questions identify the row, the same pair that insertInEvaTbl uses for
            // its duplicate check.
            database.update("evaluationData", values, "tstamp = ? AND " +
                    " questions= ?", new String[]{String.valueOf(hm.get("tstamp")), String.valueOf(hm.get("questions"))});

        }

    }

  // delete Dublicate entrys
  public void deleteDublicateEntries () {

    // Finds tstamps stored more than once, deletes every row with that tstamp and reinserts one of
    // them with its stored isRight. For each group SQLite returns the non-aggregated columns from
    // one of the group's rows.
    List<HashMap<String, String>> hm_array = new ArrayList<HashMap<String, String>>();

    String selectQuery = "SELECT checked_5,classes,failurepoints,falseanswer,mobile,questions,sheet,topicid,total_counter,tstamp,userid,isRight,"
                 + " COUNT(*) c FROM evaluationData GROUP BY tstamp HAVING c > 1;";

    Cursor cursor = database.rawQuery(selectQuery, null);
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {

      HashMap<String, String> hm = new HashMap<String, String>();
      hm.put("checked_5", cursor.getString(0));
      hm.put("classes", cursor.getString(1));
      hm.put("failure_points", cursor.getString(2));
      hm.put("false_answer", cursor.getString(3));
      hm.put("mobile", cursor.getString(4));
      hm.put("questions", cursor.getString(5));
      hm.put("sheet", cursor.getString(6));
      hm.put("topic", cursor.getString(7));
      hm.put("total_counter", cursor.getString(8));
      hm.put("tstamp", cursor.getString(9));
      hm.put("user_id", cursor.getString(10));
      hm.put("isRight", cursor.getString(11));

      hm_array.add(hm);

      cursor.moveToNext();
    }
    cursor.close();

    for (int i=0; i< hm_array.size(); i++) {

      HashMap<String, String> tmp = hm_array.get(i);

      // Deleting first matters: insertInEvaTbl skips records whose questions and tstamp are
      // already present, so the reinsertion would otherwise be blocked.
      database.delete("evaluationData", "tstamp = ?", new String[] { String.valueOf(tmp.get("tstamp")) });

      // check is false so the stored isRight is kept rather than recomputed.
      insertInEvaTbl(tmp, false);
    }

  }

  // insert Question data in NotSendtable
  public void insertIntoNotSendData (List<HashMap> hashMapArray) {

    // Inserts each map into notSendData; since tstamp is the primary key, a map whose tstamp is
    // already present replaces that row. The raw HashMap type accepts any map; values are read by
    // key.
    for (int i = 0; i < hashMapArray.size(); i++) {

      HashMap<String, String> hashMap = hashMapArray.get(i);
      ContentValues values = new ContentValues();

      values.put("checked_5", hashMap.get("checked_5"));
      values.put("classes", hashMap.get("classes"));
      values.put("failurepoints", hashMap.get("failure_points"));
      values.put("falseanswer", hashMap.get("false_answer"));
      values.put("questions", hashMap.get("questions"));
      values.put("sheet", hashMap.get("sheet"));
      values.put("topicid", hashMap.get("topic"));
      values.put("total_counter", hashMap.get("total_counter"));
      values.put("tstamp", hashMap.get("tstamp"));
      values.put("userid", hashMap.get("user_id"));

      // Later maps in the list win over earlier ones with the same tstamp.
      database.insertWithOnConflict("notSendData", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
  }

  // delete all Rows in tbl NotSend Data
  public void truncateNotSendData() {

    // Removes all rows; the table stays in place.
    database.delete("notSendData", null, null);
    database.rawQuery("delete from sqlite_sequence where name='notSendData'", null);
  }

  // exist rows in tbl NotSendData
  public Boolean notSendDataExits() {

    // COUNT(*) gives one row, so the result is true whenever notSendData holds any row.
    Boolean return_bool = false;

    String selectQuery = "SELECT COUNT(*) FROM notSendData";
    Cursor c = database.rawQuery(selectQuery, null);
    int count=0;
    c.moveToFirst();
    while (!c.isAfterLast()) {
      count = c.getInt(0);
      c.moveToNext();
    }
    c.close();

    if (count == 0) {
      return_bool = false;
    } else {
      return_bool = true;
    }

    return return_bool;
  }

  /******** GET COUNT DATA from DB *********/

  // count rows in tbl evaluationData
  public int getCountEvaluationTable() {

    // COUNT always yields one row; the loop reads it once.
    int count= 0;
    String selectQuery = "SELECT COUNT(*) FROM evaluationData";
    Cursor c = database.rawQuery(selectQuery, null);

    c.moveToFirst();
    while (!c.isAfterLast()) {
      count = c.getInt(0);
      c.moveToNext();
    }
    c.close();

    return count;
  }

  public int getWebCount() {

    int count= 0;

    // Rows without a mobile value count as web rows; NULL and the empty string both qualify.
    String selectQuery = "SELECT COUNT(*) FROM evaluationData WHERE ( mobile IS NULL ) OR ( mobile = '' )";
    Cursor c = database.rawQuery(selectQuery, null);

    c.moveToFirst();
    while (!c.isAfterLast()) {
      count = c.getInt(0);
      c.moveToNext();
    }
    c.close();

    return count;
  }

  public int getmobileCount() {

    int count= 0;
    // Only rows with mobile exactly 1 are counted here.
    String selectQuery = "SELECT COUNT(*) FROM evaluationData WHERE mobile=1";
    Cursor c = database.rawQuery(selectQuery, null);

    c.moveToFirst();
    while (!c.isAfterLast()) {
      count = c.getInt(0);
      c.moveToNext();
    }
    c.close();

    return count;
  }

  public int getRightCount() {

    int count= 0;
    // isRight is 1 for passed and 0 for failed records as set by setBestanden.
    String selectQuery = "SELECT COUNT(*) FROM evaluationData WHERE isRight=1";
    Cursor c = database.rawQuery(selectQuery, null);

    c.moveToFirst();
    while (!c.isAfterLast()) {
      count = c.getInt(0);
      c.moveToNext();
    }
    c.close();

    return count;
  }

  public int getFalseCount() {

    int count= 0;
    String selectQuery = "SELECT COUNT(*) FROM evaluationData WHERE isRight=0";
    Cursor c = database.rawQuery(selectQuery, null);

    c.moveToFirst();
    while (!c.isAfterLast()) {
      count = c.getInt(0);
      c.moveToNext();
    }
    c.close();

    return count;
  }

  /**
   * Returns the seeded percentage for a topic and class, or 0 when no row exists, such as topic 7
   * for class 8. The VARCHAR value is converted by getDouble, e.g. "34.1" becomes 34.1.
   */
  public double getPercentForTopic(int topicid, int classid) {

    double percent = 0;

    String queryString="SELECT percent"
        +" FROM analyse_percent"
        +" WHERE topic_uid="+ topicid
        +" AND class_uid="+ classid;

    Cursor c = database.rawQuery(queryString, null);

    c.moveToFirst();
    if (!c.isAfterLast()) {
      percent = c.getDouble(0);
      c.moveToNext();

    }
    c.close();

    return percent;
  }

  /**
   * Counts distinct questions values with isRight = 1 for the topic, so the same value stored
   * right several times counts once.
   */
  public int getRightCountForTopic(int topicid) {

    int i=0;
    String queryString="SELECT COUNT(DISTINCT questions"
                       +") FROM evaluationData"
                       +" WHERE isRight=1"
                       +" AND topicid="+ topicid;

    Cursor c = database.rawQuery(queryString, null);

    c.moveToFirst();
    while (!c.isAfterLast()) {
      i = c.getInt(0);
      c.moveToNext();
    }
    c.close();

    return i;
  }


  public int getTopicCountEvaluationTable() {

    int count= 0;
    // Topic records have topicid above 0; getExamCountEvaluationTable counts topicid = 0 as exam
    // records.
    String queryString="SELECT COUNT(*) FROM evaluationData WHERE topicid>0";
    Cursor c = database.rawQuery(queryString, null);

    c.moveToFirst();
    while (!c.isAfterLast()) {
      count = c.getInt(0);
      c.moveToNext();
    }
    c.close();

    return count;
  }

  public int getExamCountEvaluationTable() {

    int count= 0;
    String queryString="SELECT COUNT(*) FROM evaluationData WHERE topicid=0";

    Cursor c = database.rawQuery(queryString, null);

    c.moveToFirst();
    while (!c.isAfterLast()) {
      count = c.getInt(0);
      c.moveToNext();
    }
    c.close();

    return count;
  }

  /**
   * Distinct non-zero topic ids in evaluationData, in the order SQLite returns them.
   */
  public List<Integer> allTopicIDSFromEva() {

    List<Integer> returnArray = new ArrayList<Integer>();

    String selectQuery = "SELECT DISTINCT topicid FROM evaluationData WHERE topicid!=0";
    Cursor cursor = database.rawQuery(selectQuery, null);
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
      Integer tid = cursor.getInt(0);
      returnArray.add(tid);
      cursor.moveToNext();
    }
    cursor.close();

    return returnArray;
  }

  /******** GET NOT SEND DATA from DB *********/

  // get all data from notSendData
  public List<HashMap<String, String>> getAllNotSendData() {

    // Reads by position in the CREATE TABLE order of notSendData: tstamp, questions, userid,
    // topicid, failurepoints, classes, falseanswer, checked_5, total_counter, sheet; values come
    // back under the upload key names. The questionanswers column added later is not read.
    List<HashMap<String, String>> returnArray = new ArrayList<HashMap<String, String>>();

    String selectQuery = "SELECT * FROM notSendData";
    Cursor cursor = database.rawQuery(selectQuery, null);
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {

      HashMap<String, String> hashMap = new HashMap<String, String>();
      hashMap.put("tstamp", cursor.getString(0));
      hashMap.put("questions", cursor.getString(1));
      hashMap.put("user_id", cursor.getString(2));
      hashMap.put("topic", cursor.getString(3));
      hashMap.put("failure_points", cursor.getString(4));
      hashMap.put("classes", cursor.getString(5));
      hashMap.put("false_answer", cursor.getString(6));
      hashMap.put("checked_5", cursor.getString(7));
      hashMap.put("total_counter", cursor.getString(8));
      hashMap.put("sheet", cursor.getString(9));

      returnArray.add(hashMap);
      cursor.moveToNext();
    }
    cursor.close();

    return returnArray;

  }

  // get all data from notSendData, keyed by a running number; sheets above 99 are sent as 0
  public HashMap<String, HashMap> getAllNotSendDataApi2() {

    // Keys are "1", "2" and so on in row order; a HashMap does not keep that order when iterated.
    HashMap<String, HashMap> returnArray = new HashMap<String, HashMap>();

    String selectQuery ="SELECT * FROM notSendData";

    Cursor cursor = database.rawQuery(selectQuery, null);

    cursor.moveToFirst();
    int count = 0;
    while (!cursor.isAfterLast()) {

      count++;

      HashMap hashMap = new HashMap<String, String>();
      hashMap.put("tstamp", cursor.getString(0));
      hashMap.put("questions", cursor.getString(1));
      hashMap.put("user_id", cursor.getString(2));
      hashMap.put("topic", cursor.getString(3));
      hashMap.put("failure_points", cursor.getString(4));
      hashMap.put("classes", cursor.getString(5));
      hashMap.put("false_answer", cursor.getString(6));
      hashMap.put("checked_5", cursor.getString(7));
      hashMap.put("total_counter", cursor.getString(8));

      String sheetnumber = cursor.getString(9);
      // Example: sheet "120" is sent as "0" and "42" stays "42"; a null or non-numeric sheet
      // throws NumberFormatException.
      if (Integer.parseInt(sheetnumber)> 99) {
        hashMap.put("sheet", "0");
      } else {
        hashMap.put("sheet", sheetnumber);
      }

      // The running count starts at 1 because it is increased before the first row is stored.
      String keyvalue = String.valueOf(count);
      returnArray.put(keyvalue, hashMap);

      cursor.moveToNext();
    }
    cursor.close();

    return returnArray;

  }

  /***** BESTANDEN / NICHT BESTANDEN **/

  // max failure points for all classes
  private int getMaxFailurePointsForEva (String userclassString) {

    // Returns the highest accept_failure_points among the classes named in the string. Example:
    // "B_A", where B allows 10 and A allows 12, returns 12. Unknown names add nothing, so a string
    // with no known class returns 0.
    int max = 0;

    // Class names are joined with underscores; a single name gives a one-element list.
    List classList = new ArrayList<String>(Arrays.asList(userclassString.split("_")));

    for(int i=0; i<classList.size(); i++) {

      String s = (String) classList.get(i);

      String queryString="SELECT accept_failure_points"
                         +" FROM tx_questionary_class"
                         +" WHERE name=?";

      Cursor c = database.rawQuery(queryString, new String[] { s });

      c.moveToFirst();
      while (!c.isAfterLast()) {

        if (c.getInt(0) > max) {
          max = c.getInt(0);
        }
        c.moveToNext();
      }
      c.close();
    }

    return max;
  }

  // min one class for five point rule
  private Boolean isMinOneClassFivePointsRouleForEva (String userclassString) {

    // True when any class named in the underscore-separated string has
    // exception_five_points_question = 1; unknown names add nothing.
    List classList = new ArrayList<String>(Arrays.asList(userclassString.split("_")));

    Boolean fiveRoule = false;

    for(int i=0; i<classList.size(); i++) {

      String s = (String) classList.get(i);

      String queryString="SELECT exception_five_points_question"
                         +" FROM tx_questionary_class"
                         +" WHERE name=?";

      Cursor c = database.rawQuery(queryString, new String[] { s });

      c.moveToFirst();
      while (!c.isAfterLast()) {

        if (c.getInt(0) == 1) {
          fiveRoule = true;
        }
        c.moveToNext();
      }
      c.close();

    }
    return fiveRoule;
  }

  // calculate is Right or false
  private int setBestanden (String userclassString, int failurePoints, int fiveCount) {

    // Starts as passed (1) and turns to failed (0) when the failure points exceed the highest
    // allowed value of the classes, or when a class applies the five-point rule and fiveCount is
    // above 1. Example: with a maximum of 10, 10 points pass and 11 fail; with the rule, fiveCount
    // 2 fails even at 0 points.
    int bestanden = 1;

    // An empty class string is replaced by the first user class, or by "B" when the user has none.
    if (userclassString.length() == 0) {
      List<String> userClassesArray = getAllUserClassName();
      if (userClassesArray.size() > 0) {
        userclassString = userClassesArray.get(0);
      } else {
        userclassString = "B";
      }
    }

    // max failure points for all classes
    int maxFailurePoints = getMaxFailurePointsForEva(userclassString);

    // min one class for five point rule
    boolean fivePointsRoule = isMinOneClassFivePointsRouleForEva(userclassString);

    // If no named class is found the maximum is 0, so any failure point above 0 fails.
    if (failurePoints > maxFailurePoints) {bestanden = 0;}
    if (fivePointsRoule) {
      if (fiveCount > 1) {bestanden = 0;}
    }

    return bestanden;
  }

  // check if Sheet exists in EVALUATION Table
  public Boolean checkSheetInEvaluationData(int sheet, int topicID) {

    // True when evaluationData has a row with this sheet and topic; both numbers are concatenated
    // into the SQL.
    Boolean return_bool = false;
    String selectQuery = "SELECT COUNT(*) FROM evaluationData WHERE sheet =" + sheet + " AND topicid= " + topicID;
    Cursor c = database.rawQuery(selectQuery, null);
    int count=0;

    c.moveToFirst();
    while (!c.isAfterLast()) {
      count = c.getInt(0);
      c.moveToNext();
    }
    c.close();
    if (count > 0) {
      return_bool = true;
    }

    return return_bool;
  }

  // check if MD5 Question exists in EVALUATION Table
  public Boolean checkMd5InEvaluationData(String md5, int topicID) {

    // Compares the value with the questions column, bound as a parameter, within one topic.
    Boolean return_bool = false;
    String selectQuery = "SELECT COUNT(*) FROM evaluationData WHERE questions =? AND topicid=" + topicID;

    Cursor c = database.rawQuery(selectQuery, new String[] { String.valueOf(md5) });

    int count=0;
    c.moveToFirst();
    while (!c.isAfterLast()) {
      count = c.getInt(0);
      c.moveToNext();
    }
    c.close();

    if (count > 0) {
      return_bool = true;
    }

    return return_bool;
  }

  // check if Sheet exists in ANSWERTRAINING Table
  public Boolean checkSheetInAnswerTraining(int sheet, int topicID) {

    // Here the sheet is compared with topicpage_id of givenanswer_training.
    Boolean return_bool=false;
    String selectQuery = "SELECT COUNT(*) FROM givenanswer_training WHERE topicpage_id =" + sheet + " AND topic_id=" + topicID;

    Cursor c = database.rawQuery(selectQuery, null);

    int count=0;
    c.moveToFirst();
    while (!c.isAfterLast()) {
      count = c.getInt(0);
      c.moveToNext();
    }
    c.close();
 
    if (count > 0) {
     return_bool = true;
    } 

    return return_bool;
  }

  /******** Check Column Language *********/

  private String questionColumn () {
    //default
    String question = "question";

    // Each column helper reads Pref_SelectedLanguage on every call, so one question query reads it
    // twelve times; any value other than "de", including the default when nothing is set only if
    // not "de", selects the sl_ column. Without a stored value the default "de" keeps the German
    // column.
    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {question = "sl_question";}

    return question;
  }

  private String addTxtColumn () {
    // default
    String add_text = "add_text";

    // sl_add_text is used for any non-German selection, so the additional text switches language
    // together with the question.
    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {add_text = "sl_add_text";}

    return add_text;
  }

  private String answer1CorrectColumn () {
    //default
    String answer1_correct = "answer1_correct";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {answer1_correct = "sl_answer1_correct";}

    return answer1_correct;
  }
  
 private String answer2CorrectColumn () {
    //default
    String answer2_correct = "answer2_correct";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {answer2_correct = "sl_answer2_correct";}

    return answer2_correct;
  }
  
  private String answer3CorrectColumn () {
    //default
    String answer3_correct = "answer3_correct";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {answer3_correct = "sl_answer3_correct";}

    return answer3_correct;
  }

  private String answer1Column () {
    //default
    String answer1 = "answer1";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {answer1 = "sl_answer1";}

    return answer1;
  }
  
  private String answer2Column () {
    //default
    String answer2 = "answer2";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {answer2 = "sl_answer2";}

    return answer2;
  }
  
  private String answer3Column () {
    //default
    String answer3 = "answer3";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {answer3 = "sl_answer3";}

    return answer3;
  }
  
  private String digitColumn () {
  //default
    String digit = "digit";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {digit = "sl_digit";}

    return digit;
  }
  
  private String digit2Column () {
  //default
    String digit2 = "digit2";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {digit2 = "sl_digit2";}

    return digit2;
  }

  private String digit_unitColumn () {
    //default
    String digit_unit = "digit_unit";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {digit_unit = "sl_digit_unit";}

    return digit_unit;
  }

  private String digit_unit2Column () {
    //default
    String digit_unit2 = "digit_unit2";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {digit_unit2 = "sl_digit_unit2";}

    return digit_unit2;
  }

  /**
   * Strips the markers "<null>" and "null" from a numeric answer; null or empty input yields "".
   * Example: "<null>" becomes "" and "12" stays "12". Every occurrence of the letters null is
   * removed, even inside longer text.
   */
  private String deleteNullValue (String value) {

    String returnTxt = "";

    if (value !=null && value.length()>0) {
      returnTxt = value.replace("<null>","");
      returnTxt = returnTxt.replace("null","");
    }
    return returnTxt;
  }

/**
 * Orders questions by their class id parsed as an integer; a null or non-numeric class id throws
 * NumberFormatException during sorting.
 */
public class QuestionComparator implements Comparator<Question> {

  @Override
  public int compare(Question left, Question right) {
    Integer l=Integer.parseInt(left.getClassID());
    Integer r=Integer.parseInt(right.getClassID());
    return l.compareTo(r);
  }

  }

/**
 * Returns whether a table has a column: LIMIT 0 fetches no rows, but the cursor still knows the
 * column names. Any exception, such as a missing table, is caught and reported as false. The table
 * name is concatenated into the SQL, not bound.
 */
private boolean columnExits(String table, String columnName){

  boolean exists = false;

  try{
    Cursor cursor = database.rawQuery( "SELECT * FROM "+table+" LIMIT 0", null );

    if ( cursor.getColumnIndex(columnName) !=-1) {
    exists = true;
    }
    cursor.close();
    } catch (Exception e) {}

    return exists;
 }

}
