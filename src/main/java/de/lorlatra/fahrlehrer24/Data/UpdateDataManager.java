/*
 * Brings a local SQLite question database up to date. It adds missing nullable text columns,
 * writes question rows parsed from JSON objects keyed by uid, fills the question-to-class link
 * table, and marks fixed lists of uids as deleted and hidden. In updateNewQuestions, each field
 * passes from a JSONObject through getString and deleteNullValue into one reused prepared
 * statement, and the whole batch commits in a single transaction. The constant data from
 * newQuestions and mmTableJson feeds the write methods, while doUpdate and doUpdateDB only count
 * rows. The methods share a database field that open() reassigns and close() ends, and the hiding
 * methods also store a boolean flag in SharedPreferences.
 */
package de.lorlatra.fahrlehrer24.Data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies schema additions and question data updates to the local question database. The writing
 * methods open the database through open() and close it again before returning, and so does
 * doUpdateDB. The helper is created once in the constructor and reused.
 */
public class UpdateDataManager {
	
	// create private SQLiteDatabase-variable
	private SQLiteDatabase database;
	// create private FahrlehrerSQLITEHelper-variable
	private FahrlehrerSQLITEHelper dbHelper;
	/**
	 * Context passed to the constructor. It builds the helper, and the hiding methods use it to
	 * open the SharedPreferences file. doUpdate and doUpdateDB each declare a local Cursor that is
	 * also named c, which hides this field inside those two methods, so code added there that
	 * needs the Context must write this.c.
	 */
	private final Context c;
	
	/**
	 * Name of the private SharedPreferences file that the hiding methods write their boolean flags
	 * into. It is public so other classes can open the same file and read those flags. Renaming it
	 * would make flags stored earlier invisible to this code.
	 */
	public static final String PREFS_NAME = "UserDataPrefsFile"; 
	
	/**
	 * Stores the context and builds the helper, but does not open the database itself. Callers
	 * must handle the declared IOException, which this body does not throw directly.
	 */
	public UpdateDataManager (Context context) throws IOException{
		c = context;
		// The helper lives as long as the manager. open() asks it for the writable database, and
		// close() shuts it again, so this one object serves many open and close cycles.
		dbHelper = new FahrlehrerSQLITEHelper(c, null, null);
	}
	
	/**
	 * Closing the helper also closes the database object it handed out. The database field still
	 * points at that closed object afterwards, so a method must call open() again before its next
	 * use. The null check only guards against the helper being absent.
	 */
	private void close() {
		// close dbHelper
		if (dbHelper != null) {
			dbHelper.close();
		}
	}
	
	/**
	 * Stores the writable database from the helper in the shared field. getWritableDatabase throws
	 * SQLiteException when the database cannot be opened for writing, and that exception passes
	 * straight to the caller before any transaction begins. If the database is already open, the
	 * helper hands back that same open object.
	 */
	private void open() throws SQLiteException {
		database = dbHelper.getWritableDatabase();
	}
	
	/**
	 * Diese Methode testet, ob ein Spaltenname in einer Tabelle existiert.
	 * 
	 * @param inDatabase
	 * @param inTable
	 * @param columnToCheck
	 * @return true, wenn die Spalte existiert
	 */
	private boolean existsColumnInTable(SQLiteDatabase inDatabase,
			String inTable, String columnToCheck) {
		// Starts false, so an absent column and a failed query both report false.
		boolean exists = false;
		// The query runs inside try because a missing table makes rawQuery throw. The exception is
		// swallowed and false is returned, so a caller cannot tell a missing table from a missing
		// column.
		try {
			// Query no rows, only the column layout is needed
			Cursor mCursor = inDatabase.rawQuery("SELECT * FROM " + inTable
					+ " LIMIT 0", null);

			// getColumnIndex() gives us the index (0 to ...) of the column -
			// otherwise
			// we get a -1
			if (mCursor.getColumnIndex(columnToCheck) != -1)
				exists = true;

		} catch (Exception Exp) {
			// should the table not exists, we get an exception which we can
			// ignore

		}

		// Example: if tx_questionary_topic has sl_name at position 3, getColumnIndex returns 3 and
		// true comes back. For a name not in the layout it returns -1, so false comes back.
		return exists;
	}
	
	
	/**
	 * Diese Methode erstellt die Spalten für die Sprache sl sowie die Spalte foreignlanguage, falls sie noch nicht existieren
	 */
	public void addNewColumnsForLanguages(){
		// Opens the writable database once. The checks and ALTER statements below run on it, and
		// the method closes it at the end.
		open();
		
		// TX_QUESTIONARY_TOPIC Tabelle
		if(!existsColumnInTable(database, "tx_questionary_topic", "sl_name")){
			// VARCHAR without a length gives the column text affinity in SQLite.
			String ALTER_SL_NAME = "ALTER TABLE tx_questionary_topic ADD COLUMN sl_name VARCHAR";
			// execSQL throws SQLException if the statement fails. The ALTERs do not run inside a
			// transaction, so columns added before a failure stay added and the exception leaves
			// the method.
			database.execSQL(ALTER_SL_NAME);
		}
		// TX_QUESTIONARY_QUESTIONS Tabelle
		if(!existsColumnInTable(database, "tx_questionary_questions", "sl_question")){
			String ALTER_SL_QUESTION = "ALTER TABLE tx_questionary_questions ADD COLUMN sl_question VARCHAR";
			database.execSQL(ALTER_SL_QUESTION);
		}
		if(!existsColumnInTable(database, "tx_questionary_questions", "sl_add_text")){
			String ALTER_SL_ADD_TEXT = "ALTER TABLE tx_questionary_questions ADD COLUMN sl_add_text VARCHAR";
			database.execSQL(ALTER_SL_ADD_TEXT);
		}
		if(!existsColumnInTable(database, "tx_questionary_questions", "sl_answer1")){
			String ALTER_SL_ANSWER1 = "ALTER TABLE tx_questionary_questions ADD COLUMN sl_answer1 VARCHAR";
			database.execSQL(ALTER_SL_ANSWER1);
		}
		if(!existsColumnInTable(database, "tx_questionary_questions", "sl_answer2")){
			String ALTER_SL_ANSWER2 = "ALTER TABLE tx_questionary_questions ADD COLUMN sl_answer2 VARCHAR";
			database.execSQL(ALTER_SL_ANSWER2);
		}
		if(!existsColumnInTable(database, "tx_questionary_questions", "sl_answer3")){
			String ALTER_SL_ANSWER3 = "ALTER TABLE tx_questionary_questions ADD COLUMN sl_answer3 VARCHAR";
			database.execSQL(ALTER_SL_ANSWER3);
		}
		// The correctness columns are declared VARCHAR like the other added columns, not as a
		// numeric type.
		if(!existsColumnInTable(database, "tx_questionary_questions", "sl_answer1_correct")){
			String ALTER_SL_Answer1_correct = "ALTER TABLE tx_questionary_questions ADD COLUMN sl_answer1_correct VARCHAR";
			database.execSQL(ALTER_SL_Answer1_correct);
		}
		if(!existsColumnInTable(database, "tx_questionary_questions", "sl_answer2_correct")){
			String ALTER_SL_Answer2_correct = "ALTER TABLE tx_questionary_questions ADD COLUMN sl_answer2_correct VARCHAR";
			database.execSQL(ALTER_SL_Answer2_correct);
		}
		if(!existsColumnInTable(database, "tx_questionary_questions", "sl_answer3_correct")){
			String ALTER_SL_Answer3_correct = "ALTER TABLE tx_questionary_questions ADD COLUMN sl_answer3_correct VARCHAR";
			database.execSQL(ALTER_SL_Answer3_correct);
		}
		if(!existsColumnInTable(database, "tx_questionary_questions", "sl_digit")){
			String ALTER_SL_digit = "ALTER TABLE tx_questionary_questions ADD COLUMN sl_digit VARCHAR";
			database.execSQL(ALTER_SL_digit);
		}
		if(!existsColumnInTable(database, "tx_questionary_questions", "sl_digit2")){
			String ALTER_SL_digit2 = "ALTER TABLE tx_questionary_questions ADD COLUMN sl_digit2 VARCHAR";
			database.execSQL(ALTER_SL_digit2);
		}
		if(!existsColumnInTable(database, "tx_questionary_questions", "sl_digit_unit")){
			String ALTER_SL_digit_unit = "ALTER TABLE tx_questionary_questions ADD COLUMN sl_digit_unit VARCHAR";
			database.execSQL(ALTER_SL_digit_unit);
		}
		if(!existsColumnInTable(database, "tx_questionary_questions", "sl_digit_unit2")){
			String ALTER_SL_digit_unit2 = "ALTER TABLE tx_questionary_questions ADD COLUMN sl_digit_unit2 VARCHAR";
			database.execSQL(ALTER_SL_digit_unit2);
		}
		
		// The two answer-record tables each get a foreignlanguage column. The column name is the
		// same in both, so each check has to name its own table.
		if(!existsColumnInTable(database, "givenanswer_training", "foreignlanguage")){
			String ALTER_foreignlanguage = "ALTER TABLE givenanswer_training ADD COLUMN foreignlanguage VARCHAR";
			database.execSQL(ALTER_foreignlanguage);
		}
		
		// The local name ALTER_foreignlanguage is declared a second time here. This compiles
		// because each declaration sits in its own if block.
		if(!existsColumnInTable(database, "passed_exam_questions", "foreignlanguage")){
			String ALTER_foreignlanguage = "ALTER TABLE passed_exam_questions ADD COLUMN foreignlanguage VARCHAR";
			database.execSQL(ALTER_foreignlanguage);
		}
		
		// Reached once every check and ALTER has returned normally.
		close();
		
	}
	
	/**
	 * Inserts one row per element of mmArray into the question-to-class link table, all in one
	 * transaction. A null array does nothing and opens no database. An element missing uid_local
	 * or uid_foreign raises JSONException and is skipped. SQL errors from executeInsert are not
	 * caught and leave the method. This is a plain INSERT, so a pair already present is added
	 * again unless the table's own constraints reject it.
	 */
	public void updateMMTable(JSONArray mmArray) {
		
		if (mmArray != null) {
			open();
			
			// Two placeholders, bound in order: position 1 takes uid_local and position 2 takes
			// uid_foreign. The statement is compiled once and reused for every element.
			String sql = "INSERT INTO tx_questionary_questions_class_mm(uid_local,uid_foreign)"
					+ " VALUES (?,?);";
			// The transaction opens before the loop, so all inserts of this call commit together
			// at endTransaction.
			database.beginTransaction();
			SQLiteStatement stmt = database.compileStatement(sql);
			 
			// Example: with mmTableJson's array, each of the six elements whose uid_local is 25197
			// produces its own row, pairing 25197 with 14, 3, 22, 23, 2 and 1.
			for (int i = 0; i < mmArray.length(); i++) {
				
				try {
					// Für jede Zuordnung führe ein InsertQuery aus
					JSONObject obj= mmArray.getJSONObject(i);
					
					// getString throws JSONException when the key is absent and hands back the
					// value as text. Both values are bound as strings, so numbers in the JSON
					// would be stored in their string form.
					stmt.bindString(1, obj.getString("uid_local"));
					stmt.bindString(2, obj.getString("uid_foreign"));
					
					// executeInsert returns the new row id, which is not used here.
					stmt.executeInsert();
					// Clearing the bindings keeps one element's values from reaching the next.
					// Both positions are rebound before each insert anyway.
					stmt.clearBindings();
					
				} catch (JSONException e) {					
					// Only the stack trace is printed. The loop moves on to the next index, so a
					// bad element costs just its own row.
					e.printStackTrace();
				}
			}
			 
			// Marking the transaction successful makes endTransaction commit. Without this call,
			// endTransaction would roll back every insert of this call.
			database.setTransactionSuccessful();
			database.endTransaction();
			
			// Closes the helper. When UpdateSecond is the caller, this also ends the database that
			// UpdateSecond opened, because open() returned the same object.
			close();
			
			}		
		
	}
	
	
	/**
	 * Deletes every link-table row whose uid_local matches one of the given uids. No transaction
	 * surrounds the deletes, so each one commits as it runs. An empty list opens and closes the
	 * database without deleting anything. A null list throws from size() after open(). A uid with
	 * no rows, or one listed twice, simply deletes nothing.
	 */
	public void deleteFromMMTableWhere(List<String> localuids){
		
		open();
		
		for(int i=0; i<localuids.size();i++){
			
			// The uid is passed as a selection argument, so it is bound as a value rather than
			// pasted into the SQL. Example: "25197" removes all six of that question's class
			// links.
			database.delete("tx_questionary_questions_class_mm", "uid_local = ?", new String[] {localuids.get(i)});
		}
		close();
		
	}
	
	
	/**
	 * Returns TRUE when the questions table has no row with uid 25184, and FALSE when it has one.
	 * That uid is the first key in the data newQuestions returns and also appears in mmTableJson.
	 * The sense is the reverse of doUpdateDB, which returns true when the row exists. The result
	 * is a boxed Boolean.
	 */
	public Boolean doUpdate(){
		
		// COUNT(*) without GROUP BY always yields exactly one row, even when nothing matches, so
		// the cursor below has a single row to read.
		String query = "SELECT COUNT(*) FROM tx_questionary_questions WHERE uid = 25184";
		int count = 0;
		
		open();
		// This Cursor named c hides the Context field c for the rest of the method.
		Cursor c = database.rawQuery(query, null);		
		// Moves onto the single result row. The while loop reads it once and stops when moveToNext
		// passes the end.
		c.moveToFirst();
		
		while (!c.isAfterLast()) {
			
			// getInt(0) reads the count column. Example: an existing row gives 1, and no row gives
			// 0.
			count =  c.getInt(0);
							
			c.moveToNext();
		}
		// The count is already copied into the local variable, so closing here does not affect the
		// result.
		close();
		
		// Worked cases: a count of 1 returns false and a count of 0 returns true. A count above
		// one, which only a table without a unique uid could hold, also returns false.
		if(count > 0){
			
			return false;			
		}
		
		else{
		
			return true;
		}
	
	}

	
	/**
	 * Writes every entry of jsonObject into tx_questionary_questions, using the entry's key as
	 * uid. A null argument does nothing and opens no database. Each value must be a JSON object
	 * holding all thirty bound fields; picture_check may be missing, which counts as "0". A missing
	 * key raises JSONException, which skips only that entry, and keys beyond these are ignored.
	 */
	public void updateNewQuestions(JSONObject jsonObject) {
		// Logs at info level under the tag updateNewQuestions on every call, before the null
		// check.
		Log.i("updateNewQuestions", "updateNewQuestions");
		if (jsonObject != null) {
			// Opens the database. The statement lists thirty columns in a fixed order, and the
			// bind positions 1 to 30 further down must follow that order. INSERT OR REPLACE first
			// deletes a row that conflicts on a unique or primary key. So if uid is such a key,
			// columns outside this list, such as the sl_ columns from addNewColumnsForLanguages,
			// get their defaults in the replaced row.
			open();
			// create new prepared SQLiteStatement
			String sql = "INSERT OR REPLACE INTO tx_questionary_questions"
					+ " (uid,tstamp,crdate,l10n_parent,deleted,hidden,questions_nr,question,"
					+ "add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,picture,failure_points,class,topic,digit,digit_unit,digit2,digit_unit2,explication,"
					+ "only_mofa,sheet,number_q,video_start,video_end,video_check) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
			
			// One transaction spans the whole batch. The loop does not end it when an entry fails,
			// so the successful writes of all entries commit together at endTransaction.
			database.beginTransaction();
			// Compiled once and reused for each uid. clearBindings after each execute readies it
			// for the next one.
			SQLiteStatement stmt = database.compileStatement(sql);

			// Iteriere überjedes Objekt
			Iterator<String> iter = jsonObject.keys();
			// Walks the top-level keys. Each key is a uid, and its value holds that question's
			// fields. The order is the JSONObject's own iteration order.
			while (iter.hasNext()) {
				String uid = iter.next();
				// The try covers the lookup, the path rewrites and the thirty binds, so a missing
				// key at any of them skips the entry before execute.
				try {
					// Für jede Frage führe ein InsertQuery aus der Abfrage aus
					JSONObject question = (JSONObject) jsonObject.get(uid);
					
					// optString returns an empty string for an absent key, so only an explicit "1"
					// rewrites picture. The new value is the fixed prefix followed directly by
					// questions_nr, for example the prefix followed by "1.2.37-011-M". The entries
					// from newQuestions have no picture_check key, so their picture values pass
					// through unchanged.
					if(question.optString("picture_check").equals("1")){
					
						// put changes the nested object inside the caller's jsonObject. The
						// rewritten picture therefore stays in the caller's data after this method
						// returns.
						question.put("picture", "fileadmin\\/user_upload\\/bilder_l\\/"+question.getString("questions_nr"));
						
					}
					
					// Unlike picture_check, video_check is read with getString, so an entry
					// without it throws JSONException here and is skipped. With "1", both video
					// names are built from questions_nr: "1.1.03-118" gives
					// "1.1.03-118_anfang.jpg" and "1.1.03-118_ende.jpg", the same values
					// newQuestions already carries.
					if(question.getString("video_check").equals("1")){
						
						question.put("video_start", question.getString("questions_nr") + "_anfang.jpg");
						question.put("video_end", question.getString("questions_nr") + "_ende.jpg");
					}
					
					
					// The uid comes from the key, not from a field of the object, so position 1 is
					// bound from the loop variable.
					stmt.bindString(1, uid);
					// Each field passes through deleteNullValue. A JSON null, which getString
					// returns as the text "null", is therefore stored as an empty string. For
					// example, "video_start": null would be written as "".
					stmt.bindString(2, deleteNullValue(question
							.getString("tstamp")));
					stmt.bindString(3, deleteNullValue(question
							.getString("crdate")));
					stmt.bindString(4, deleteNullValue(question
							.getString("l10n_parent")));
					stmt.bindString(5, deleteNullValue(question
							.getString("deleted")));
					stmt.bindString(6, deleteNullValue(question
							.getString("hidden")));
					stmt.bindString(7, deleteNullValue(question
							.getString("questions_nr")));
					stmt.bindString(8, deleteNullValue(question
							.getString("question")));
					stmt.bindString(9, deleteNullValue(question
							.getString("add_text")));
					stmt.bindString(10, deleteNullValue(question
							.getString("answer1")));
					stmt.bindString(11, deleteNullValue(question
							.getString("answer1_correct")));
					stmt.bindString(12, deleteNullValue(question
							.getString("answer2")));
					stmt.bindString(13, deleteNullValue(question
							.getString("answer2_correct")));
					stmt.bindString(14, deleteNullValue(question
							.getString("answer3")));
					stmt.bindString(15, deleteNullValue(question
							.getString("answer3_correct")));
					// picture is read after the rewrite, so position 16 gets the prefixed path
					// when picture_check was "1".
					stmt.bindString(16, deleteNullValue(question
							.getString("picture")));
					stmt.bindString(17, deleteNullValue(question
							.getString("failure_points")));
					stmt.bindString(18, deleteNullValue(question
							.getString("class")));
					stmt.bindString(19, deleteNullValue(question
							.getString("topic")));
					stmt.bindString(20, deleteNullValue(question
							.getString("digit")));
					stmt.bindString(21, deleteNullValue(question
							.getString("digit_unit")));
					stmt.bindString(22, deleteNullValue(question
							.getString("digit2")));
					stmt.bindString(23, deleteNullValue(question
							.getString("digit_unit2")));
					stmt.bindString(24, deleteNullValue(question
							.getString("explication")));
					stmt.bindString(25, deleteNullValue(question
							.getString("only_mofa")));
					stmt.bindString(26, deleteNullValue(question
							.getString("sheet")));
					stmt.bindString(27, deleteNullValue(question
							.getString("number_q")));
					// video_start and video_end likewise pick up the names built from questions_nr
					// when video_check was "1".
					stmt.bindString(28, deleteNullValue(question
							.getString("video_start")));
					stmt.bindString(29, deleteNullValue(question
							.getString("video_end")));
					// Position 30 is the last placeholder. Adding a column means extending the
					// column list, the placeholder list and these binds together, in the same
					// order.
					stmt.bindString(30, deleteNullValue(question
							.getString("video_check")));
					
					// Runs the insert-or-replace for this uid. An SQLiteException raised here goes
					// to the fallback branch below.
					stmt.execute();
					// Clears all thirty bindings so that nothing of this uid carries over. Every
					// position is rebound before the next execute anyway.
					stmt.clearBindings();
					
				} catch (JSONException e) {
					// The JSONException skips this uid and logs its key. Values bound before the
					// failure are overwritten by the next entry, whose binds cover all thirty
					// positions.
					Log.i("ERROR INSERT ", uid);
					e.printStackTrace();
				} catch (SQLiteException e){
					
					// When the insert fails at the database level, the entry is written a second
					// way: the same fields go into ContentValues and are applied as an UPDATE of
					// the existing row with that uid.
					Log.i("ERROR INSERT SQLITE ", uid);
					
					try {						
						// Looks the entry up again, because the try block's question variable is
						// out of scope here. This is the same object the try block already
						// modified.
						JSONObject question = (JSONObject) jsonObject.get(uid);
						
						// The rewrites are repeated here. They build picture and the video names
						// from questions_nr alone, so running them again on the already changed
						// object gives the same values.
						if(question.optString("picture_check").equals("1")){
						
							question.put("picture", "fileadmin\\/user_upload\\/bilder_l\\/"+question.getString("questions_nr"));
							
						}
						
						if(question.getString("video_check").equals("1")){
							
							question.put("video_start", question.getString("questions_nr") + "_anfang.jpg");
							question.put("video_end", question.getString("questions_nr") + "_ende.jpg");
						}
			
						// ContentValues-object
						ContentValues values = new ContentValues();
						// The ContentValues carries twenty-nine columns, all of them except uid,
						// because uid serves as the WHERE argument instead.
						values.put("tstamp", deleteNullValue(question.getString("tstamp")));
						values.put("crdate", deleteNullValue(question.getString("crdate")));
						values.put("l10n_parent",	deleteNullValue(question.getString("l10n_parent")));
						values.put("deleted", deleteNullValue(question.getString("deleted")));
						values.put("hidden", deleteNullValue(question.getString("hidden")));
						values.put("questions_nr", deleteNullValue(question.getString("questions_nr")));
						values.put("question", deleteNullValue(question.getString("question")));
						values.put("add_text", deleteNullValue(question.getString("add_text")));
						values.put("answer1", deleteNullValue(question.getString("answer1")));
						values.put("answer1_correct", deleteNullValue(question.getString("answer1_correct")));
						values.put("answer2", deleteNullValue(question.getString("answer2")));
						values.put("answer2_correct", deleteNullValue(question.getString("answer2_correct")));
						values.put("answer3", deleteNullValue(question.getString("answer3")));
						values.put("answer3_correct", deleteNullValue(question.getString("answer3_correct")));
						// picture and the video names are read after the rewrites, as in the main
						// path.
						values.put("picture", deleteNullValue(question.getString("picture")));
						values.put("failure_points", deleteNullValue(question.getString("failure_points")));
						values.put("class", deleteNullValue(question.getString("class")));
						values.put("topic", deleteNullValue(question.getString("topic")));
						values.put("digit", deleteNullValue(question.getString("digit")));
						values.put("digit_unit", deleteNullValue(question.getString("digit_unit")));
						values.put("digit2", deleteNullValue(question.getString("digit2")));
						values.put("digit_unit2", deleteNullValue(question.getString("digit_unit2")));
						values.put("explication", deleteNullValue(question.getString("explication")));
						values.put("only_mofa", deleteNullValue(question.getString("only_mofa")));
						values.put("sheet", deleteNullValue(question.getString("sheet")));
						values.put("number_q", deleteNullValue(question.getString("number_q")));
						values.put("video_start", deleteNullValue(question.getString("video_start")));
						values.put("video_end", deleteNullValue(question.getString("video_end")));
						// This is the last value. The update that follows matches on uid through a
						// bound argument. If no row has that uid, update changes nothing and
						// returns 0. That return value is not checked, so such an entry is neither
						// inserted nor updated.
						values.put("video_check", deleteNullValue(question.getString("video_check")));
						
						// insert failed, so update the existing row instead
						database.update("tx_questionary_questions", values, "uid = ?", new String[] {uid});
						
						
					} catch (JSONException e2) {
						// A JSONException while rebuilding the values skips the update for this
						// uid.
						e2.printStackTrace();
					} catch (SQLiteException e3){
						// An SQLiteException from the fallback update is logged with the uid and
						// otherwise dropped. The loop continues with the next key inside the same
						// transaction.
						Log.i("ERROR SQL update ", uid);
						e3.printStackTrace();
					}
			
					// The original insert failure's stack trace is printed only after the fallback
					// has run.
					e.printStackTrace();					
				}
			}

			// In die Datenbank schreiben
			database.setTransactionSuccessful();
			// setTransactionSuccessful just before makes this endTransaction commit the whole
			// batch, both the successful inserts and the fallback updates.
			database.endTransaction();

			// Closes the helper, and with it the database opened at the start of this method.
			close();
		}

	}
	
	
	public void insertNewQuestion(JSONObject question) {
		
			// create new prepared SQLiteStatement
			String sql = "INSERT INTO tx_questionary_questions"
					+ " (uid,tstamp,crdate,l10n_parent,deleted,hidden,questions_nr,question,"
					+ "add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,picture,failure_points,class,topic,digit,digit_unit,digit2,digit_unit2,explication,"
					+ "only_mofa,sheet,number_q,video_start,video_end,video_check) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

			database.beginTransaction();
			database.compileStatement(sql);
		
	}
	
	
	public void updateNewQuestion(JSONObject question){
		
	}
	
	/**
	 * Returns true when a row with this uid exists. It opens the database and closes it again
	 * before returning. A null uid becomes the text "null" through String.valueOf and is looked up
	 * as that text.
	 */
	public boolean doUpdateDB(String uid){
		
		// COUNT(uid) returns a single row holding the number of matching rows with a non-null uid.
		// The uid is bound as a selection argument rather than joined into the SQL.
		String queryString = "SELECT COUNT(uid) FROM tx_questionary_questions WHERE uid = ?";
		
		// Starts at 0, so if nothing is read the method returns false.
		int count = 0;
		open();
		// Here too the Cursor is named c and hides the Context field.
		Cursor c = database.rawQuery(queryString, new String[] {String.valueOf(uid)});
		
		
        // Moves onto the one count row. The loop reads it and stops after moveToNext.
        c.moveToFirst();
		
		while (!c.isAfterLast()) {
			
			count =  c.getInt(0);
							
			c.moveToNext();
		}
		// The count is already in the local variable, so the result does not depend on the closed
		// database.
		close();
	
		// Example: doUpdateDB("25197") reads 1 and returns true when that row exists, and reads 0
		// and returns false when it does not.
		if(count > 0){
			
			return true;			
		}
		
		else{
		
			return false;
		}
		
	}
	
	/**
	 * Writes every entry of jsonObject as a question row keyed by its uid, then adds the link rows
	 * from mmTableJson. Unlike updateNewQuestions, values are bound exactly as getString returns
	 * them, with no deleteNullValue and no picture or video rewrite, so a JSON null is stored as
	 * the text "null". A JSONException skips only its entry. An SQLiteException is not caught and
	 * leaves the method before setTransactionSuccessful is reached. A null argument does nothing.
	 */
	public void UpdateSecond(JSONObject jsonObject) {
		if (jsonObject != null) {
			// Opens the database. REPLACE INTO is SQLite's short form of INSERT OR REPLACE, and it
			// lists the same thirty columns in the same order as updateNewQuestions.
			open();
			// create new prepared SQLiteStatement
			String sql = "REPLACE INTO tx_questionary_questions"
					+ " (uid,tstamp,crdate,l10n_parent,deleted,hidden,questions_nr,question,"
					+ "add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,picture,failure_points,class,topic,digit,digit_unit,digit2,digit_unit2,explication,"
					+ "only_mofa,sheet,number_q,video_start,video_end,video_check) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";


			// All entries of this call commit together at endTransaction.
			database.beginTransaction();
			SQLiteStatement stmt = database.compileStatement(sql);

			// Iteriere überjedes Objekt
			Iterator<String> iter = jsonObject.keys();
			// Iterates the uid keys in the same way as updateNewQuestions.
			while (iter.hasNext()) {
				String uid = iter.next();
				try {
					// Für jede Frage führe ein InsertQuery aus der Abfrage aus
					JSONObject question = (JSONObject) jsonObject.get(uid);
										
					// Position 1 is the key, and positions 2 to 30 follow the column list one to
					// one.
					stmt.bindString(1, uid);
					// Values are taken raw: a missing field throws JSONException and skips the
					// entry, and a JSON null is bound as the text "null".
					stmt.bindString(2, question.getString("tstamp"));
					stmt.bindString(3, question.getString("crdate"));
					stmt.bindString(4, question.getString("l10n_parent"));
					stmt.bindString(5, question.getString("deleted"));
					stmt.bindString(6, question.getString("hidden"));
					stmt.bindString(7, question.getString("questions_nr"));
					stmt.bindString(8, question.getString("question"));
					stmt.bindString(9, question.getString("add_text"));
					stmt.bindString(10, question.getString("answer1"));
					stmt.bindString(11, question.getString("answer1_correct"));
					stmt.bindString(12, question.getString("answer2"));
					stmt.bindString(13, question.getString("answer2_correct"));
					stmt.bindString(14, question.getString("answer3"));
					stmt.bindString(15, question.getString("answer3_correct"));
					stmt.bindString(16, question.getString("picture"));
					stmt.bindString(17, question.getString("failure_points"));
					stmt.bindString(18, question.getString("class"));
					stmt.bindString(19, question.getString("topic"));
					stmt.bindString(20, question.getString("digit"));
					stmt.bindString(21, question.getString("digit_unit"));
					stmt.bindString(22, question.getString("digit2"));
					stmt.bindString(23, question.getString("digit_unit2"));
					stmt.bindString(24, question.getString("explication"));
					stmt.bindString(25, question.getString("only_mofa"));
					stmt.bindString(26, question.getString("sheet"));
					stmt.bindString(27, question.getString("number_q"));
					stmt.bindString(28, question.getString("video_start"));
					stmt.bindString(29, question.getString("video_end"));
					stmt.bindString(30, question.getString("video_check"));
					
					// Runs the replace for this uid. SQL errors here are not caught in this
					// method.
					stmt.execute();
					stmt.clearBindings();
					
				} catch (JSONException e) {					
					// Only the trace is printed, and the loop continues with the next uid.
					e.printStackTrace();
				} 
			}

			// In die Datenbank schreiben
			database.setTransactionSuccessful();
			// Commits the question rows before any link rows are written, so a later failure in
			// updateMMTable leaves these rows in place.
			database.endTransaction();
			
			// updateMMTable calls open() again, which returns the already open database. It writes
			// the link rows in a transaction of its own and then closes the helper. If mmTableJson
			// fails to parse its text it returns null, and updateMMTable then does nothing.
			updateMMTable(mmTableJson());
			
			// Closes the helper once more after updateMMTable has returned.
			close();
		}

	}
	
	
	/**
	 * Marks a fixed list of question uids as deleted and hidden by setting both columns to "1",
	 * then stores a boolean flag in the preferences file. The rows are changed in place, not
	 * removed, so their other data stays. A listed uid with no row is passed over without error,
	 * because update just matches nothing. The flag is written after the updates and the close, so
	 * it is stored only when they all returned without throwing.
	 */
	public void setDeletedQuestionsHidden(){
		
		open();
		
		// One ContentValues object serves every update below. It holds only the two flag columns,
		// so no other column changes.
		ContentValues values = new ContentValues();
		values.put("deleted", "1" );
		values.put("hidden", "1" );
		
		// The WHERE text is built by concatenation, so the integer 318 becomes "uid='318'" and is
		// compared as a quoted literal. Each update runs outside a transaction and commits on its
		// own.
		database.update("tx_questionary_questions", values, "uid='" + 318 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1028 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1510 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1511 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1512 + "'", null);
		
		
		// The database is closed before the preferences are touched. The two steps do not depend
		// on each other.
		close();
		// Opens the private preferences file named by PREFS_NAME. c here is the Context field,
		// since this method declares no local of that name.
		SharedPreferences mSettings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mSettingsEditor = mSettings.edit();
		// Sets this method's own flag key to true. Each hiding method uses a different key in the
		// same file.
		mSettingsEditor.putBoolean("Pref_HiddenOkt14", true);
		// commit writes synchronously and returns whether the write succeeded. That result is
		// ignored here.
		mSettingsEditor.commit();
		
	}
	
	/**
	 * Same steps as setDeletedQuestionsHidden, with a different uid list and flag key. Both flag
	 * columns are set to "1" row by row, the database is closed, and then the flag is stored.
	 */
	public void setAprilDeletedQuestionsHidden(){
		
		open();
		
		ContentValues values = new ContentValues();
		values.put("deleted", "1" );
		values.put("hidden", "1" );
		
		// A condition such as "uid='95'" matches only rows whose uid equals 95. The calls are
		// independent, so a missing row does not stop the ones that follow.
		database.update("tx_questionary_questions", values, "uid='" + 95 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 203 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 219 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 339 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 345 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 359 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 467 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1011 + "'", null);
		
		
		// Closed before the preferences write, as in the other hiding methods.
		close();
		SharedPreferences mSettings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mSettingsEditor = mSettings.edit();
		// The key differs from the other hiding methods, so each flag can be set independently.
		mSettingsEditor.putBoolean("Pref_HiddenApril15", true);
		mSettingsEditor.commit();
		
	}
	
	/**
	 * Same pattern with another uid list and the flag key Pref_HiddenOkt15. It is stored only once
	 * the updates have returned without throwing.
	 */
	public void setOKTDeletedQuestionsHidden(){
		
		open();
		
		ContentValues values = new ContentValues();
		values.put("deleted", "1" );
		values.put("hidden", "1" );
		
		// Each update commits on its own, so if one throws, the rows changed before it keep their
		// new flags and no preference is stored.
		database.update("tx_questionary_questions", values, "uid='" + 92 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 168 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 300 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 361 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 464 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 499 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 510 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 606 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 791 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 906 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1069 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1318 + "'", null);
		
		// Closes the database before writing the flag.
		close();
		
		SharedPreferences mSettings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mSettingsEditor = mSettings.edit();
		// Writes this method's flag to the shared preferences file under its own key.
		mSettingsEditor.putBoolean("Pref_HiddenOkt15", true);		
		mSettingsEditor.commit();
		
	}
	
	/**
	 * Same pattern again. Its list begins with 25187, one of the uids that newQuestions supplies.
	 * After this runs, that question row is marked deleted and hidden, even though the constant
	 * data writes it with deleted "0". Running UpdateSecond or updateNewQuestions with that data
	 * afterwards would write "0" back.
	 */
	public void setApr16DeletedQuestionsHidden(){
		
		open();
		
		ContentValues values = new ContentValues();
		values.put("deleted", "1" );
		values.put("hidden", "1" );
		
		// 25187 is set apart from the rest of the list, but it gets the same two flag values.
		database.update("tx_questionary_questions", values, "uid='" + 25187 + "'", null);
		
		// The remaining uids are updated one call at a time, each as a separate quoted-literal
		// condition.
		database.update("tx_questionary_questions", values, "uid='" + 79 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 158 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 237 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 352 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 354 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 355 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 356 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 366 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 403 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 522 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 570 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 872 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 873 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 882 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 874 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 978 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 996 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1048 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1051 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1052 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1056 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1146 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1060 + "'", null);
		database.update("tx_questionary_questions", values, "uid='" + 1476 + "'", null);
		
		
		// The database is closed before the flag is written.
		close();
		SharedPreferences mSettings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor mSettingsEditor = mSettings.edit();
		// This method's key follows a different naming pattern from the other three flag keys.
		// Readers must use this exact text.
		mSettingsEditor.putBoolean("DeleteApril2016", true);		
		mSettingsEditor.commit();
		
	}
	
	
	
	/**
	 * Builds and returns the constant batch of new question rows, parsed from a JSON text in the
	 * keyed-by-uid shape that updateNewQuestions and UpdateSecond accept. Each entry carries the
	 * thirty bound fields plus extra keys, such as adt, most_false and video, that neither write
	 * method reads. On a parse error the stack trace is printed and null is returned, which both
	 * write methods treat as nothing to do. A new JSONObject is parsed on every call.
	 */
	public JSONObject newQuestions(){
		
		// Java escapes build this JSON. A backslashed quote becomes a plain quote, and the doubled
		// backslash before a slash leaves the JSON sequence \/, which the parser reads as a plain
		// slash, so "80 km\/h" arrives as "80 km/h" in the parsed answer. The "video": null values
		// parse to JSONObject.NULL but are never read.
		String qjson = "{  \"25184\": {\n" + 
				"    \"tstamp\": \"1410346935\",\n" + 
				"    \"crdate\": \"1409215623\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"1.1.03-118\",\n" + 
				"    \"question\": \"Was müssen Sie beachten?\",\n" + 
				"    \"add_text\": \"Ich darf\",\n" + 
				"    \"answer1\": \"- höchstens 80 km\\/h fahren\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"- die Nebelschlussleuchte einschalten\",\n" + 
				"    \"answer2_correct\": \"1\",\n" + 
				"    \"answer3\": \"- höchstens 50 km\\/h fahren\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"5\",\n" + 
				"    \"class\": \"13\",\n" + 
				"    \"topic\": \"1\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Die Sichtweite beträgt weniger als 50 m. Sie sehen den nächsten Leitpfosten erst, kurz bevor Sie an ihm vorbeifahren.Leitpfosten stehen in der Regel im Abstand von 50 m. Sie dürfen die Nebelschlussleuchte einschalten und höchstens 50 km\\/h fahren.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"9\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"1.1.03-118_anfang.jpg\",\n" + 
				"    \"video_end\": \"1.1.03-118_ende.jpg\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"1\"\n" + 
				"  },\"25185\": {\n" + 
				"    \"tstamp\": \"1410346959\",\n" + 
				"    \"crdate\": \"1409215889\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"1.1.06-114\",\n" + 
				"    \"question\": \"Wie verhalten Sie sich?\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"Ich führe den Überholvorgang zügig durch\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"Ich führe den Überholvorgang vorsichtig durch\",\n" + 
				"    \"answer2_correct\": \"0\",\n" + 
				"    \"answer3\": \"Ich breche den Überholvorgang ab\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"5\",\n" + 
				"    \"class\": \"13\",\n" + 
				"    \"topic\": \"1\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Der blaue Pkw fährt aus der Parklücke und hat den Radfahrer vermutlich noch nicht gesehen.Der der Radfahrer könnte nach links ausweichen, ohne auf den nachfolgenden Verkehr zu achten. Sie müssen den Überholvorgang sofort abbrechen.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"1\",\n" + 
				"    \"sheet\": \"9\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"1.1.06-114_anfang.jpg\",\n" + 
				"    \"video_end\": \"1.1.06-114_ende.jpg\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"1\"\n" + 
				"  },\"25187\": {\n" + 
				"    \"tstamp\": \"1410347129\",\n" + 
				"    \"crdate\": \"1409216158\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"1.1.06-126\",\n" + 
				"    \"question\": \"Warum sollten Sie hier nicht weiter überholen?\",\n" + 
				"    \"add_text\": \"Wegen des\",\n" + 
				"    \"answer1\": \"- Verlaufes der Straße\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"- entgegenkommenden Pkws\",\n" + 
				"    \"answer2_correct\": \"0\",\n" + 
				"    \"answer3\": \"- entgegenkommenden Lkws\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"5\",\n" + 
				"    \"class\": \"13\",\n" + 
				"    \"topic\": \"1\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Wenn Sie weiter überholen, kann der entgegenkommende Lkw schon zu nahe sein, bevor Sie den Überholvorgang angeschlossen haben. Sie müssen sich dann möglichweise zwischen die zwei Pkw vor Ihnen reindrängen und behindern den ersten Pkw vor Ihnen. Im schlimmsten Fall kann es zu einem Unfall kommen. Deshalb sollten Sie wegen des entgegenkommenden Lkws nicht weiter überholen.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"10\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"1.1.06-126_anfang.jpg\",\n" + 
				"    \"video_end\": \"1.1.06-126_ende.jpg\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"1\"\n" + 
				"  },\n" + 
				"  \"25188\": {\n" + 
				"    \"tstamp\": \"1410347149\",\n" + 
				"    \"crdate\": \"1409216532\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"1.1.07-018\",\n" + 
				"    \"question\": \"Worauf müssen Sie beim Umschalten der Ampel auf „Grün” achten?\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"Auf den Gegenverkehr\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"Auf das Motorrad\",\n" + 
				"    \"answer2_correct\": \"1\",\n" + 
				"    \"answer3\": \"Auf den Fußgänger\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"5\",\n" + 
				"    \"class\": \"13\",\n" + 
				"    \"topic\": \"1\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Sie müssen auf das Motorrad links neben Ihnen achten. Das Motorrad könnte stark beschleunigen, um so an Ihnen vorbei zu kommen. Der Fußgänger hat die Straße noch nicht überquert, obwohl die Ampel für Sie gleich auf „Grün” umschaltet. Sie müssen den Fußgänger die Straße überqueren lassen, bevor Sie losfahren. Außerdem sollten Sie das Motorrad vorbei lassen.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"10\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"1.1.07-018_anfang.jpg\",\n" + 
				"    \"video_end\": \"1.1.07-018_ende.jpg\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"1\"\n" + 
				"  }, \"25189\": {\n" + 
				"    \"tstamp\": \"1410347167\",\n" + 
				"    \"crdate\": \"1409216905\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"1.1.07-131\",\n" + 
				"    \"question\": \"Weshalb müssen Sie hier warten?\",\n" + 
				"    \"add_text\": \"Wegen\",\n" + 
				"    \"answer1\": \"- des Transporters\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"- der Kinder\",\n" + 
				"    \"answer2_correct\": \"1\",\n" + 
				"    \"answer3\": \"- des Radfahrers\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"5\",\n" + 
				"    \"class\": \"13\",\n" + 
				"    \"topic\": \"1\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Der Radfahrer kommt von rechts (oder ist entgegenkommender Verkehr, den Sie als Linksabbieger durchfahren lassen müssen) und darf vor Ihnen fahren. Wenn Sie in eine Straße einbiegen, müssen Sie warten, wenn Fußgänger diese Straße überqueren wollen.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"1\",\n" + 
				"    \"sheet\": \"10\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"1.1.07-131_anfang.jpg\",\n" + 
				"    \"video_end\": \"1.1.07-131_ende.jpg\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"1\"\n" + 
				"  },\n" + 
				"  \"25190\": {\n" + 
				"    \"tstamp\": \"1410347188\",\n" + 
				"    \"crdate\": \"1409217183\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"1.1.07-146\",\n" + 
				"    \"question\": \"Womit müssen Sie rechnen?\",\n" + 
				"    \"add_text\": \"Dass der Lkw vor mir\",\n" + 
				"    \"answer1\": \"- im rechten Fahrstreifen bleibt\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"- plötzlich stehen bleibt\",\n" + 
				"    \"answer2_correct\": \"1\",\n" + 
				"    \"answer3\": \"- weiter ausschwenkt\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"5\",\n" + 
				"    \"class\": \"13\",\n" + 
				"    \"topic\": \"1\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Sie müssen damit rechnen, dass der Lkw vor Ihnen weiter ausschwenkt, damit er um die Kurve kommt. Der Lkw ist gegenüber der Fußgängerin wartepflichtig, die die Straße überqueren will, in die der Lkw einbiegt. Deshalb kann der Lkw plötzlich stehen bleiben. \",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"10\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"1.1.07-146_anfang.jpg\",\n" + 
				"    \"video_end\": \"1.1.07-146_ende.jpg\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"1\"\n" + 
				"  },\n" + 
				"  \"25191\": {\n" + 
				"    \"tstamp\": \"1410347277\",\n" + 
				"    \"crdate\": \"1409218290\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"1.2.11-106\",\n" + 
				"    \"question\": \"Warum müssen Sie hier langsamer werden?\",\n" + 
				"    \"add_text\": \"Wegen des\",\n" + 
				"    \"answer1\": \"- Lkws\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"- Fußgängers\",\n" + 
				"    \"answer2_correct\": \"0\",\n" + 
				"    \"answer3\": \"- Radfahrers\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"5\",\n" + 
				"    \"class\": \"13\",\n" + 
				"    \"topic\": \"2\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Der Radfahrer könnte auf auf die Fahrbahn wechseln, ohne auf den nachfolgenden Verkehr zu achten. Sie müssen langsamer werden, weil Sie den Radfahrer wegen des Gegenverkehrs nicht überholen können. \",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"11\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"1.2.11-106_anfang.jpg\",\n" + 
				"    \"video_end\": \"1.2.11-106_ende.jpg\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"1\"\n" + 
				"  },\n" + 
				"  \"25192\": {\n" + 
				"    \"tstamp\": \"1410347301\",\n" + 
				"    \"crdate\": \"1409218478\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"1.2.20-105\",\n" + 
				"    \"question\": \"Worauf müssen Sie sich einstellen?\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"Fahrgäste laufen vor dem Bus auf die Fahrbahn\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"Entgegenkommende Fahrzeuge weichen auf meine Fahrbahnseite aus\",\n" + 
				"    \"answer2_correct\": \"1\",\n" + 
				"    \"answer3\": \"Der Bus schwenkt beim Anfahren auf meine Fahrbahnseite\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"4\",\n" + 
				"    \"class\": \"13\",\n" + 
				"    \"topic\": \"2\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Der entgegenkommende weiße Pkw könnte auf Ihre Fahrbahnseite ausweichen. Der Bus könnte beim Anfahren auf Ihre Fahrbahnseite schwenken. Sie müssen bremsen, ganz rechts fahren und gegebenenfalls anhalten. \",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"11\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"1.2.20-105_anfang.jpg\",\n" + 
				"    \"video_end\": \"1.2.20-105_ende.jpg\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"1\"\n" + 
				"  },\n" + 
				"  \"25193\": {\n" + 
				"    \"tstamp\": \"1410346645\",\n" + 
				"    \"crdate\": \"1409220501\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"2.1.11-125\",\n" + 
				"    \"question\": \"Sie wollen überholen. Was steht dem entgegen?\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"Der Fahrbahnzustand\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"Der Gegenverkehr\",\n" + 
				"    \"answer2_correct\": \"1\",\n" + 
				"    \"answer3\": \"Der Straßenverlauf\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"4\",\n" + 
				"    \"class\": \"3\",\n" + 
				"    \"topic\": \"1\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Es kommt ein Fahrzeug entgegen, das gerade durch den Lkw verdeckt wird. Außerdem können Sie wegen des Straßenverlaufs keine ausreichend lange Strecke überblicken. Deshalb dürfen Sie auch nicht überholen, wenn das entgegenkommende Fahrzeug vorbeigefahren ist.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"0\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"2.1.11-125_anfang.jpg\",\n" + 
				"    \"video_end\": \"2.1.11-125_ende.jpg\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"1\"\n" + 
				"  },"
				+ "\"25194\": {\n" + 
				"    \"tstamp\": \"1410347331\",\n" + 
				"    \"crdate\": \"1409220786\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"1.2.37-011-M\",\n" + 
				"    \"question\": \"Wo müssen Sie warten?\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"In Höhe der Ampel\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"An der Sichtlinie\",\n" + 
				"    \"answer2_correct\": \"0\",\n" + 
				"    \"answer3\": \"An der Haltlinie\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"fileadmin\\/user_upload\\/bilder_l\\/1.2.37-011-M.jpg\",\n" + 
				"    \"failure_points\": \"4\",\n" + 
				"    \"class\": \"13\",\n" + 
				"    \"topic\": \"2\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Die Ampel ist in Betrieb. Deshalb müssen Sie andere Verkehrszeichen, die die Vorfahrt regeln, nicht beachten. Sie müssen an der Haltlinie anhalten und warten bis die Ampel auf „Grün” schaltet.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"1\",\n" + 
				"    \"sheet\": \"11\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"\",\n" + 
				"    \"video_end\": \"\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"0\"\n" + 
				"  },\n" + 
				"  \"25195\": {\n" + 
				"    \"tstamp\": \"1410347365\",\n" + 
				"    \"crdate\": \"1409222414\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"1.3.01-053\",\n" + 
				"    \"question\": \"Sie möchten nach rechts in eine Vorfahrtstraße einbiegen. Worauf müssen Sie achten?\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"Nur auf die von links kommenden Fahrzeuge\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"Auf Radfahrer und Fußgänger, die rechts neben oder noch hinter Ihnen sind\",\n" + 
				"    \"answer2_correct\": \"1\",\n" + 
				"    \"answer3\": \"Auf von links und von rechts kommende Fahrzeuge\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"5\",\n" + 
				"    \"class\": \"13\",\n" + 
				"    \"topic\": \"3\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Beim rechts Abbiegen müssen Sie auf Radfahrer und Fußgänger achten, die rechts neben oder noch hinter Ihnen sind. Außerdem müssen Sie beim Abbiegen immer auf von links oder von rechts kommende Fahrzeuge achten. Beim rechts Abbiegen kann ein von rechts kommendes Fahrzeug auf Ihrem Fahrstreifen fahren, weil es überholt oder weil es wegen einem Hindernis auf Ihren Fahrstreifen ausweichen muss.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"1\",\n" + 
				"    \"sheet\": \"3\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"\",\n" + 
				"    \"video_end\": \"\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"0\"\n" + 
				"  },\n" + 
				"  \"25196\": {\n" + 
				"    \"tstamp\": \"1409226875\",\n" + 
				"    \"crdate\": \"1409222539\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"2.2.15-112\",\n" + 
				"    \"question\": \"Ihr Pkw hat einen Defekt und ist nicht mehr fahrbereit. Was ist beim Abschleppen zu beachten?\",\n" + 
				"    \"add_text\": \"Während des Abschleppens\",\n" + 
				"    \"answer1\": \"- darf die Autobahn nur als Abkürzung zur nächsten Werkstatt benutzt werden\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"- ist an beiden Fahrzeugen Warnblinklicht einzuschalten\",\n" + 
				"    \"answer2_correct\": \"1\",\n" + 
				"    \"answer3\": \"- ist das Abschleppseil möglichst straff zu halten\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"3\",\n" + 
				"    \"class\": \"3\",\n" + 
				"    \"topic\": \"2\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Während des Abschleppens muss an beiden Fahrzeugen Warnblinklicht  eingeschaltet werden. Das Abschleppseil muss während des Abschleppens  straff gehalten werden, da es abreißen kann, wenn es plötzlich gespannt  wird.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"0\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"\",\n" + 
				"    \"video_end\": \"\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"0\"\n" + 
				"  },\n" + 
				"  \"25197\": {\n" + 
				"    \"tstamp\": \"1409228361\",\n" + 
				"    \"crdate\": \"1409223063\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"2.6.02-030\",\n" + 
				"    \"question\": \"Durch eine technische Änderung an Ihrem Fahrzeug ist die Betriebserlaubnis erloschen. Mit welchen Folgen müssen Sie rechnen, wenn Sie das Fahrzeug dennoch auf öffentlichen Straßen benutzen?\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"Mit einem Eintrag im Fahreignungsregister\",\n" + 
				"    \"answer1_correct\": \"1\",\n" + 
				"    \"answer2\": \"Mit einem Bußgeld\",\n" + 
				"    \"answer2_correct\": \"1\",\n" + 
				"    \"answer3\": \"Mit dem Verlust meines Versicherungsschutzes\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"3\",\n" + 
				"    \"class\": \"14,3,22,23,2,1\",\n" + 
				"    \"topic\": \"8\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Alle drei Antworten sind richtig.\\r\\n Ein Erlöschen der Betriebserlaubnis des Fahrzeugs hat automatisch den Verlust Ihres Versicherungsschutzes zur Folge. Das bedeutet bei einer Kontrolle durch die Polizei: Sie zahlen ein Bußgeld und bekommen einen Eintrag im Fahreignungsregister. \",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"1\",\n" + 
				"    \"sheet\": \"0\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"\",\n" + 
				"    \"video_end\": \"\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"0\"\n" + 
				"  },\n" + 
				"  \"25198\": {\n" + 
				"    \"tstamp\": \"1409226779\",\n" + 
				"    \"crdate\": \"1409223615\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"2.8.01-009\",\n" + 
				"    \"question\": \"Sie befinden sich in der Probezeit und sind bisher nicht auffällig geworden. Welche Folgen können eintreten, wenn Sie an dem Verkehrszeichen „Halt. Vorfahrt gewähren.” nicht anhalten und dadurch andere Verkehrsteilnehmer gefährden?\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"Anordnung zum erneuten Ablegen einer theoretischen Fahrerlaubnisprüfung\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"Eintrag in das Fahreignungsregister\",\n" + 
				"    \"answer2_correct\": \"1\",\n" + 
				"    \"answer3\": \"Anordnung zur Teilnahme an einem Aufbauseminar für Fahranfänger\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"2\",\n" + 
				"    \"class\": \"3,23,2,1\",\n" + 
				"    \"topic\": \"7\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Wenn Sie in der Probezeit bisher nicht auffällig geworden sind und dabei  erwischt werden, wie Sie an dem Verkehrszeichen „Halt. Vorfahrt  gewähren.” nicht anhalten und dadurch andere Verkehrsteilnehmer  gefährden, wird die Teilnahme an einem Aufbauseminar für Fahranfänger  angeordnet. Außerdem müssen Sie ein Bußgeld zahlen und bekommen einen  Eintrag im Fahreignungsregister.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"0\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"\",\n" + 
				"    \"video_end\": \"\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"0\"\n" + 
				"  },\n" + 
				"  \"25199\": {\n" + 
				"    \"tstamp\": \"1409226724\",\n" + 
				"    \"crdate\": \"1409223861\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"2.8.01-010\",\n" + 
				"    \"question\": \"Was soll mit der Teilnahme an einem Aufbauseminar innerhalb der Probezeit erreicht werden?\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"Ein Abbau der Punkte im Fahreignungsregister\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"Eine rücksichtsvollere und risikobewusstere Einstellung zum Straßenverkehr\",\n" + 
				"    \"answer2_correct\": \"1\",\n" + 
				"    \"answer3\": \"Eine Verbesserung der Gefahrenerkennung\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"2\",\n" + 
				"    \"class\": \"3,23,2,1\",\n" + 
				"    \"topic\": \"7\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Durch das Aufbauseminar soll eine bessere Gefahrenerkennung geschult und  eine rücksichtsvollere und risikobewusstere Einstellung zum  Straßenverkehr vermittelt werden.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"0\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"\",\n" + 
				"    \"video_end\": \"\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"0\"\n" + 
				"  },\n" + 
				"  \"25200\": {\n" + 
				"    \"tstamp\": \"1409226682\",\n" + 
				"    \"crdate\": \"1409224283\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"2.8.01-011\",\n" + 
				"    \"question\": \"Aufgrund mehrerer Verstöße innerhalb der Probezeit hat die Behörde die Teilnahme an einem Aufbauseminar angeordnet. Der Fahranfänger kommt dieser Anordnung nicht nach. Womit muss er jetzt rechnen?\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"Mit zusätzlichen Punkten im Fahreignungsregister\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"Mit einem Bußgeldbescheid\",\n" + 
				"    \"answer2_correct\": \"0\",\n" + 
				"    \"answer3\": \"Mit dem Entzug der Fahrerlaubnis\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"2\",\n" + 
				"    \"class\": \"23,3,2,1\",\n" + 
				"    \"topic\": \"7\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Wer der behördlichen Anordnung nicht nachkommt, ein Aufbauseminar  innerhalb der Probezeit zu besuchen, dem wird die Fahrerlaubnis  entzogen.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"0\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"\",\n" + 
				"    \"video_end\": \"\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"0\"\n" + 
				"  },\n" + 
				"  \"25201\": {\n" + 
				"    \"tstamp\": \"1409228294\",\n" + 
				"    \"crdate\": \"1409224475\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"2.2.02-303\",\n" + 
				"    \"question\": \"Welche Gefahren können entstehen, wenn Sie rechts neben einem Lkw fahren?\",\n" + 
				"    \"add_text\": \"Ich könnte\",\n" + 
				"    \"answer1\": \"- mich an den heißen Abgasen des Lkws verbrennen\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"- übersehen werden\",\n" + 
				"    \"answer2_correct\": \"1\",\n" + 
				"    \"answer3\": \"- andere Verkehrsteilnehmer übersehen\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"4\",\n" + 
				"    \"class\": \"14\",\n" + 
				"    \"topic\": \"2\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Wenn Sie rechts neben einen Lkw fahren können Sie vom Lkw-Fahrer und von anderen Verkehrsteilnehmern übersehen werden. Außerdem können Sie andere Verkehrsteilnehmer übersehen, weil der Lkw Ihre Sicht einschränkt. \",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"1\",\n" + 
				"    \"sheet\": \"0\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"\",\n" + 
				"    \"video_end\": \"\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"0\"\n" + 
				"  },\n" + 
				"  \"25202\": {\n" + 
				"    \"tstamp\": \"1409226501\",\n" + 
				"    \"crdate\": \"1409225320\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"2.2.02-302\",\n" + 
				"    \"question\": \"Sie fahren mit Ihrer landwirtschaftlichen Zugmaschine mit 30 km\\/h auf einer Landstraße mit befestigtem rechten Seitenstreifen. Was ist richtig?\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"Ich darf den Seitenstreifen nur zum Halten benutzen\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"Ich darf den Seitenstreifen nur kurz befahren, um Fahrzeugen das Überholen zu erleichtern\",\n" + 
				"    \"answer2_correct\": \"0\",\n" + 
				"    \"answer3\": \"Ich muss möglichst auf dem Seitenstreifen fahren\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"3\",\n" + 
				"    \"class\": \"7,6,10\",\n" + 
				"    \"topic\": \"2\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Auf Landstraßen müssen alle langsam fahrenden Fahrzeuge (z.B. landwirtschaftliche Zug- und Arbeitsmaschinen, Fuhrwerke, Mofas, Krankenfahrstühle) auf dem Seitenstreifen rechts von der durchgehenden Linie zur Fahrbahnbegrenzung fahren, wenn dort ausreichend Platz vorhanden ist.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"0\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"\",\n" + 
				"    \"video_end\": \"\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"0\"\n" + 
				"  },\n" + 
				"  \"25203\": {\n" + 
				"    \"tstamp\": \"1409226426\",\n" + 
				"    \"crdate\": \"1409225538\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"2.6.04-315\",\n" + 
				"    \"question\": \"Was gilt für den Fahrzeugführer eines Lkws mit einer zulässigen Gesamtmasse von 16 t im gewerblichen Güterverkehr als Fahrtunterbrechung?\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"Mithilfe beim Be- oder Entladen\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"Ein Radwechsel, den er selbst ausführt\",\n" + 
				"    \"answer2_correct\": \"0\",\n" + 
				"    \"answer3\": \"Pausen und Ruhezeiten\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"4\",\n" + 
				"    \"class\": \"8\",\n" + 
				"    \"topic\": \"8\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Als Fahrtunterbrechung gelten nur Pausen und Ruhezeiten, die ausschließlich der Erholung dienen und in denen der Fahrer keine anderen Arbeiten ausführt.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"0\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"\",\n" + 
				"    \"video_end\": \"\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"0\"\n" + 
				"  },"
				+ "\"25204\": {\n" + 
				"    \"tstamp\": \"1409226375\",\n" + 
				"    \"crdate\": \"1409225559\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"2.6.04-316\",\n" + 
				"    \"question\": \"Was gilt für den Fahrzeugführer eines Lkws mit einer zulässigen Gesamtmasse von 24 t im gewerblichen Güterverkehr als Fahrtunterbrechung?\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"Mithilfe beim Be- oder Entladen\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"Ein Radwechsel, den er selbst ausführt\",\n" + 
				"    \"answer2_correct\": \"0\",\n" + 
				"    \"answer3\": \"Pausen und Ruhezeiten\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"4\",\n" + 
				"    \"class\": \"10\",\n" + 
				"    \"topic\": \"8\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Als Fahrtunterbrechung gelten nur Pausen und Ruhezeiten, die ausschließlich der Erholung dienen und in denen der Fahrer keine anderen Arbeiten ausführt.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"0\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"\",\n" + 
				"    \"video_end\": \"\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"0\"\n" + 
				"  },\n" + 
				"  \"25205\": {\n" + 
				"    \"tstamp\": \"1409226279\",\n" + 
				"    \"crdate\": \"1409225821\",\n" + 
				"    \"l10n_parent\": \"0\",\n" + 
				"    \"deleted\": \"0\",\n" + 
				"    \"hidden\": \"0\",\n" + 
				"    \"questions_nr\": \"2.6.04-224\",\n" + 
				"    \"question\": \"Was gilt für den Fahrzeugführer eines Lkws mit einer zulässigen Gesamtmasse von 6 t im gewerblichen Güterverkehr als Fahrtunterbrechung?Pausen und Ruhezeiten\",\n" + 
				"    \"add_text\": \"\",\n" + 
				"    \"answer1\": \"Mithilfe beim Be- oder Entladen\",\n" + 
				"    \"answer1_correct\": \"0\",\n" + 
				"    \"answer2\": \"Ein Radwechsel, den er selbst ausführt\",\n" + 
				"    \"answer2_correct\": \"0\",\n" + 
				"    \"answer3\": \"Pausen und Ruhezeiten\",\n" + 
				"    \"answer3_correct\": \"1\",\n" + 
				"    \"picture\": \"\",\n" + 
				"    \"failure_points\": \"4\",\n" + 
				"    \"class\": \"9\",\n" + 
				"    \"topic\": \"8\",\n" + 
				"    \"digit\": \"\",\n" + 
				"    \"digit_unit\": \"\",\n" + 
				"    \"digit2\": \"\",\n" + 
				"    \"digit_unit2\": \"\",\n" + 
				"    \"adt\": \"0\",\n" + 
				"    \"adt_nr\": \"0\",\n" + 
				"    \"explication\": \"Als Fahrtunterbrechung gelten nur Pausen und Ruhezeiten, die ausschließlich der Erholung dienen und in denen der Fahrer keine anderen Arbeiten ausführt.\",\n" + 
				"    \"picture_explication\": \"\",\n" + 
				"    \"only_mofa\": \"0\",\n" + 
				"    \"sheet\": \"0\",\n" + 
				"    \"most_false\": \"0\",\n" + 
				"    \"number_q\": \"0\",\n" + 
				"    \"video_start\": \"\",\n" + 
				"    \"video_end\": \"\",\n" + 
				"    \"video\": null,\n" + 
				"    \"video_check\": \"0\"\n" + 
				"  }\n" + 
				"}";
		
		// Stays null when parsing fails, so callers get null rather than a partial object.
		JSONObject jsonObject = null;
		try {
			// The whole text is parsed at once, so a single syntax slip anywhere makes the entire
			// batch unavailable.
			jsonObject = new JSONObject(qjson);
		} catch (JSONException e) {
			// Only the trace is printed, and the method goes on to return null.
			e.printStackTrace();
		}
		
		return jsonObject;
		
	}
	
	
	/**
	 * Returns the link rows for the constant questions as an array of uid_local and uid_foreign
	 * pairs, the shape updateMMTable expects. The pairs follow each question's class field in
	 * newQuestions: 25202 has class "7,6,10" and appears here paired with 7, 6 and 10 in that
	 * order. A parse error prints the trace and returns null, which updateMMTable skips.
	 */
	private JSONArray mmTableJson(){
		
		// A change to a constant question's class field needs matching pairs here, because nothing
		// derives one list from the other.
		String mmTBl = "[{\"uid_local\":\"25184\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25185\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25187\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25188\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25189\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25190\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25191\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25192\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25193\",\"uid_foreign\":\"3\"},{\"uid_local\":\"25194\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25195\",\"uid_foreign\":\"13\"},{\"uid_local\":\"25196\",\"uid_foreign\":\"3\"},{\"uid_local\":\"25197\",\"uid_foreign\":\"14\"},{\"uid_local\":\"25197\",\"uid_foreign\":\"3\"},{\"uid_local\":\"25197\",\"uid_foreign\":\"22\"},{\"uid_local\":\"25197\",\"uid_foreign\":\"23\"},{\"uid_local\":\"25197\",\"uid_foreign\":\"2\"},{\"uid_local\":\"25197\",\"uid_foreign\":\"1\"},{\"uid_local\":\"25198\",\"uid_foreign\":\"3\"},{\"uid_local\":\"25198\",\"uid_foreign\":\"23\"},{\"uid_local\":\"25198\",\"uid_foreign\":\"2\"},{\"uid_local\":\"25198\",\"uid_foreign\":\"1\"},{\"uid_local\":\"25199\",\"uid_foreign\":\"3\"},{\"uid_local\":\"25199\",\"uid_foreign\":\"23\"},{\"uid_local\":\"25199\",\"uid_foreign\":\"2\"},{\"uid_local\":\"25199\",\"uid_foreign\":\"1\"},{\"uid_local\":\"25200\",\"uid_foreign\":\"23\"},{\"uid_local\":\"25200\",\"uid_foreign\":\"3\"},{\"uid_local\":\"25200\",\"uid_foreign\":\"2\"},{\"uid_local\":\"25200\",\"uid_foreign\":\"1\"},{\"uid_local\":\"25201\",\"uid_foreign\":\"14\"},{\"uid_local\":\"25202\",\"uid_foreign\":\"7\"},{\"uid_local\":\"25202\",\"uid_foreign\":\"6\"},{\"uid_local\":\"25202\",\"uid_foreign\":\"10\"},{\"uid_local\":\"25203\",\"uid_foreign\":\"8\"},{\"uid_local\":\"25204\",\"uid_foreign\":\"10\"},{\"uid_local\":\"25205\",\"uid_foreign\":\"9\"}]";
		
		// Stays null if the text cannot be parsed.
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(mmTBl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The caller receives either the full array or null, never part of it.
		return jsonArray;
	}
	
	
	/**
	 * Diese Methode entfernt "<null>" bzw. "null" aus einem String
	 * 
	 * @param text
	 *            Ein String, der ggf. "<null>" oder "null" enthält
	 * 
	 * @return Ein neuer String ohne "<null>" bzw. "null", oder ein leerer String bei null oder leerer Eingabe
	 */
	private String deleteNullValue(String text) {
	  // Null or empty input returns "". For example, "null" gives "", "<null>" gives "" and "5"
	  // stays "5". Only a value that is exactly "null" or "<null>" is blanked; a text that merely
	  // contains the word is kept.
	  if (text != null && text.length() > 0) {
		  // equals is case-sensitive, so "NULL", or "null" with a leading space, is returned
		  // unchanged.
		  return text.equals("null") || text.equals("<null>") ? "" : text;
	  }
	  else {
		  return "";
	  }
	}
	

}
