package de.lorlatra.fahrlehrer24.Data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a prebuilt database shipped in assets. onCreate and onUpgrade do nothing, so every table
 * comes from the copied file.
 */
public class FahrlehrerSQLITEHelper extends SQLiteOpenHelper {
  public static final String TABLE_Fahrschule = "fahrschule";
  public static final String TABLE_FAQ = "faq";
  public static final String COLUMN_ID = "id";
  public static final String COLUMN_QUESTION = "question";
  public static final String COLUMN_ANSWER = "answer";
  public static final String COLUMN_PARENTID = "parent_class";
  public static final String COLUMN_UID = "uid";
  public static final String COLUMN_TEL = "tel";
  public static final String COLUMN_DOMAIN = "domain";
  public static final String COLUMN_NAME = "name";
  public static final String COLUMN_STR = "str";
  public static final String COLUMN_PLZ= "plz";
  public static final String COLUMN_ORT = "ort";
  public static final String TABLE_CLASSES = "tx_questionary_class";
  public static final String TABLE_USERCLASSES = "user_classes";
  public static final String TABLE_THEMEN = "tx_questionary_topic";
  public static final String COLUMN_CLASSID = "classID";
  public static final String COLUMN_CLASSNAME = "className";

  private static final String DATABASE_NAME = "fahrlehrer24.sqlite";
  
  private String DB_PATH;
  public SQLiteDatabase myDataBase; 
  private Context context;
  private static final String DATABASE_CREATE = 
      "";
  
  /**
   * The name argument is ignored; the file is always DATABASE_NAME at schema version 12.
   */
  public FahrlehrerSQLITEHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
	        throws IOException { 
	  

			super(context, DATABASE_NAME, factory, 12);
			// This is the same databases folder getWritableDatabase opens, so the copy has to be
			// there before the first open.
			DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
	 		this.context = context;
	       
	 		// The asset is copied only when no file exists. An existing database is kept, even if
	 		// the asset shipped with the app is newer.
	 		if(!databaseExists()){
	 			Log.i("DB not exists","docopy");
	 			copydatabase();
	 		}else 
	 		{
	 			Log.i("DB  exists","exists");
	 		}
    }
  private boolean databaseExists() {
        boolean dbExists = false;

        try {
            String myPath = DB_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            dbExists = dbfile.exists();

        } catch (SQLiteException e) {

            Log.i("NO DB CATCH","Database doesn't exist");

        }
        if (dbExists) {
        	 Log.i(" DB ",  "Database EXISTS");
        } else {
        	 Log.i(" DB ",  "Database DOESN'T EXISTS");
        }
        return dbExists;

    }

    /**
     * Copies the database from the local assets folder into the app's
     * database directory by transferring the byte stream.
     * */
    private void copydatabase() throws IOException {
    	 Log.i("CopyDATABASE", "START");
        // Open your local db as the input stream
        InputStream myinput = context.getAssets().open(
                DATABASE_NAME);

        String outfilename = DB_PATH + DATABASE_NAME;
        // The copy is written under a temporary name and gets the database's name only when it is
        // complete, so a failed or killed copy is not taken for the database on the next start.
        File partfile = new File(outfilename + ".part");
        OutputStream myoutput = null;
        try {
        // create the database directory if it is missing
        File file = new File(DB_PATH);
        if (!file.exists()) {
        	Log.i("copydatabase","!file.exists()  path:  "+DB_PATH);
            file.mkdirs();
        }
        

        // Open the empty db as the output stream
        myoutput = new FileOutputStream(partfile);

        // transfer byte to inputfile to outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes at most 1024
        // bytes.
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }

        myoutput.flush();
        } finally {
        // Close the streams, also when copying failed. Any IOException while copying goes out of
        // the constructor to the caller.
        if (myoutput != null) myoutput.close();
        myinput.close();
        }
        if (!partfile.renameTo(new File(outfilename))) {
            throw new IOException("cannot rename " + partfile);
        }
        Log.i("CopyDATABASE", "DONE");
    }
  /**
   * Nothing to create: the tables come from the copied asset file.
   */
  @Override
  public void onCreate(SQLiteDatabase database) {
  }

  @Override
  public void onOpen(SQLiteDatabase db) 
  {
      super.onOpen(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion,
      int newVersion) {
  }

}
