/*
 * Writes localised text from a JSON response into existing rows of the topic and question tables.
 * Each value in the JSON object is an entry whose l10n_parent gives the uid of the row to update.
 * Only the sl_ columns are set, and no rows are inserted. Both methods open the database
 * themselves, go through every entry and then close it. They return true if any entry could not be
 * read, while still applying the entries that could.
 */
package de.lorlatra.fahrlehrer24.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import de.lorlatra.fahrlehrer24.Data.FahrlehrerSQLITEHelper;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ForeignLanguage 
{
	private SQLiteDatabase database;
	private FahrlehrerSQLITEHelper dbHelper;
	private Context context;
	
	public ForeignLanguage(Context c) throws IOException 
	{
		this.context = c;
		dbHelper = new FahrlehrerSQLITEHelper(c, null, null);
	}
	
	public void close()
	{
		if(dbHelper != null)
		{
			dbHelper.close();
		}
	}
	public void open() throws SQLiteException
	{
		database = dbHelper.getWritableDatabase();
	}
	
	public Boolean insertForeignTopics(JSONObject jsonAnswer)
	{
		// Starts false and is only ever set, never reset, so a single bad entry makes the whole
		// call return true.
		Boolean error = false;
		Iterator<String> iter = jsonAnswer.keys();
		open();
		while (iter.hasNext()) 
		{
			String key = iter.next();
			try 
			{
				// Each value must be an object holding the keys read below; if a key is missing,
				// getString throws JSONException and only this entry is skipped.
				JSONObject value = (JSONObject) jsonAnswer.get(key);
				ContentValues values = new ContentValues();
				values.put("sl_name", value.getString("name"));
				// Only rows whose uid equals l10n_parent are changed; if no row matches, nothing
				// is written and no error is flagged.
				database.update("tx_questionary_topic", values, "uid = ?", new String[] { value.getString("l10n_parent") });
			} 
			catch (JSONException e) 
			{				
				error = true;
			}
		}
		
		close();
		
		return error;
	}
	
	public Boolean insertForeignQuestionData(JSONObject jsonAnswer)
	{
		Boolean error = false;
		Iterator<String> iter = jsonAnswer.keys();
		open();
		while (iter.hasNext()) 
		{
			String key = iter.next();
			try 
			{
				JSONObject value = (JSONObject) jsonAnswer.get(key);
				ContentValues values = new ContentValues();
				// Every field passes through deleteNullValue, so a value read as the text "null"
				// is stored as an empty string instead.
				values.put("sl_question", deleteNullValue(value.getString("question")));
				values.put("sl_add_text", deleteNullValue(value.getString("add_text")));
				values.put("sl_answer1", deleteNullValue(value.getString("answer1")));
				values.put("sl_answer2", deleteNullValue(value.getString("answer2")));
				values.put("sl_answer3", deleteNullValue(value.getString("answer3")));
				values.put("sl_answer1_correct", deleteNullValue(value.getString("answer1_correct")));
				values.put("sl_answer2_correct", deleteNullValue(value.getString("answer2_correct")));
				values.put("sl_answer3_correct", deleteNullValue(value.getString("answer3_correct")));			
				values.put("sl_digit", deleteNullValue(value.getString("digit")));
				values.put("sl_digit2", deleteNullValue(value.getString("digit2")));
				values.put("sl_digit_unit", deleteNullValue(value.getString("digit_unit")));
				values.put("sl_digit_unit2", deleteNullValue(value.getString("digit_unit2")));
				
				database.update("tx_questionary_questions", values, "uid = ?", new String[] { value.getString("l10n_parent") });
			} 
			catch (JSONException e) 
			{				
				// All twelve fields are set in a single update after all of them are read, so a
				// missing key leaves that row completely unchanged rather than half-written.
				error = true;
				Log.i("insert foreign ", "Something went wrong!");
			}
		}
		
		close();
		
		return error;
	}
	
    /**
     * Null or empty input gives "", and so does a value that is only "null" or "<null>" (a missing
     * value). Any other text is kept as it is; the values are bound, so quotes need no escaping.
     */
    private String deleteNullValue(String value) 
    {
    	if(value != null && value.length() > 0)
    		return value.equals("null") || value.equals("<null>") ? "" : value;
    	else
    		return "";
    }
}
