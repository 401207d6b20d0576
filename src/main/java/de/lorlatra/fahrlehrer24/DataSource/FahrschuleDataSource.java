/*
 * Stores and reads a single record in the SQLite table fahrschule through FahrlehrerSQLITEHelper.
 * Callers must call open before inserting, reading, counting or truncating, because those methods
 * use the database field that only open assigns; deleteTestData opens and closes the database
 * itself. insertFahrschulData empties the table first, so the table holds at most the last row
 * written.
 */
package de.lorlatra.fahrlehrer24.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import de.lorlatra.fahrlehrer24.Data.FahrlehrerSQLITEHelper;
import de.lorlatra.fahrlehrer24.Object.Fahrschule;

import java.io.IOException;

public class FahrschuleDataSource 
{
	private SQLiteDatabase database;
	private FahrlehrerSQLITEHelper dbHelper;
	
	public FahrschuleDataSource(Context c) throws IOException 
	{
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
	
	public void insertFahrschulData(String name, String strasse, String plz, String ort, String domain, String tel)
	{
		// Truncating first keeps the table at one row, so getFahrschulData and getDomain, which
		// read only the first row, return this record.
		truncateTable();
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("str", strasse);
		values.put("plz", plz);
		values.put("ort", ort);
		values.put("domain", domain); 
		values.put("tel", tel); 
		database.insertWithOnConflict("fahrschule", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
	
	public Fahrschule getFahrschulData()
	{
		Cursor c = database.rawQuery("SELECT * FROM fahrschule", null);
		// The result of moveToFirst is not checked, so on an empty table the column reads that
		// follow throw; countFahrschulData tells whether a row exists.
		c.moveToFirst();
		Fahrschule fs = cursorToFahrschule(c);
		c.close();
		return fs;
	}
	
	public int countFahrschulData()
	{
		Cursor c = database.rawQuery("SELECT COUNT(*) FROM fahrschule", null);
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		return count;
	}
	
	public String getDomain()
	{
		Cursor c = database.rawQuery("SELECT domain FROM fahrschule", null);
		c.moveToFirst();
		String d = c.getString(0);
		c.close();
		return d;
	}
	
	public void truncateTable()
	{
		database.delete("fahrschule", null, null);
		// Also removes the table's entry in SQLite's sqlite_sequence, which resets its
		// AUTOINCREMENT counter so that numbering starts again from 1.
		database.execSQL("delete from sqlite_sequence where name='fahrschule'");
	}
	
	public void deleteTestData()
	{
		open();
		String name = "fahrschule";
		String whereClause = "ort = 'Musterort'";
		database.delete(name , whereClause, null);
		close();
	}

	
	/**
	 * Reads by column position: column 0 is skipped, and columns 1 to 6 must be name, str, plz,
	 * ort, domain and tel in that order, matching the table layout returned by SELECT *.
	 */
	private Fahrschule cursorToFahrschule(Cursor cursor) 
	  {
		
		Fahrschule fs = new Fahrschule();
		fs.setName(cursor.getString(1));
		fs.setStr(cursor.getString(2));
		fs.setPlz(cursor.getString(3));
		fs.setOrt(cursor.getString(4));
		fs.setDomain(cursor.getString(5));
		fs.setTel(cursor.getString(6));
		return fs;
	  }
}
