/*
 * Reads and writes the user's chosen driving classes in user_classes and looks up class data in
 * tx_questionary_class, using the helper's database. The helper's constructor copies the bundled
 * database file first when it is missing. open() must run before any query method, because
 * database stays null until then. checkUserClasses stores a new "_"-separated selection; when that
 * selection differs from the stored one, it first wipes the answer and exam tables. getclasses
 * loads the selectable classes, sorts them and puts them into SingletonData.
 */
package de.lorlatra.fahrlehrer24.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import de.lorlatra.fahrlehrer24.Data.FahrlehrerSQLITEHelper;
import de.lorlatra.fahrlehrer24.Object.FSClass;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ClassDataSource {
	 // Database fields
	  private SQLiteDatabase database;
	  private FahrlehrerSQLITEHelper dbHelper;
	
	 private Context c; 
	 
	  /**
	   * Any IOException from the helper's first-time asset copy passes out of this constructor.
	   */
	  public ClassDataSource(Context ctx) throws IOException {
		  c = ctx;
		    dbHelper = new FahrlehrerSQLITEHelper(ctx,null, null);
		    
		  }

		  public void close() {
		    if (dbHelper!=null)
		    	dbHelper.close();
		  }
		  
		  /**
		   * Must be called before every other method that uses database.
		   */
		  public void open() throws SQLiteException {
		    database = dbHelper.getWritableDatabase();
		  }
		 

		  public void insertUserClasses(int classid,String classname){
			  Log.i("ClassStuff answer","insertUserClasses" );
			  ContentValues values = new ContentValues();
			  values.put("classID", classid);
			  values.put("className", classname);
			  // A row that conflicts under the table's constraints is replaced rather than making
			  // the insert fail.
			  database.insertWithOnConflict(FahrlehrerSQLITEHelper.TABLE_USERCLASSES, null, values, SQLiteDatabase.CONFLICT_REPLACE);   
		  }
		  /**
		   * Returns the classID values as strings; with no rows, moveToFirst leaves the cursor
		   * after the last row and the list comes back empty.
		   */
		  public List<String> getUserClassIds(){
			  List<String> classids = new ArrayList<String>();
			  Cursor cursor = database.rawQuery("SELECT classID FROM user_classes", null);
			  cursor.moveToFirst();
			    while (!cursor.isAfterLast()) {
			    	String cid = cursor.getString(0);
			    	classids.add(cid);
			    	 cursor.moveToNext();
			    }
			    cursor.close();
			  return classids;
		  }
		  
		  /**
		   * Stored names "B" and "AErw" give "( Klasse B A )"; with no rows the result is "(
		   * Klasse )".
		   */
		  public String getUserClasses(){
				  String classes ="( Klasse ";
				  Cursor cursor = database.rawQuery("SELECT className FROM user_classes", null);
				  cursor.moveToFirst();
				    while (!cursor.isAfterLast()) {
				    	String replacedStr = cursor.getString(0).replaceAll("Erw", "");
				    	classes=classes+replacedStr+" ";
				    	 cursor.moveToNext();
				    }
				    cursor.close();
				    classes=classes+")";
				    return classes;
				  }
		  /**
		   * Runs one query per stored id. An id with no matching uid adds nothing, and a
		   * non-numeric classID makes parseInt throw NumberFormatException.
		   */
		  public List<FSClass> getAllUserClasses(){
			  List<String> classIDs = getUserClassIds();
			  List<FSClass> returnArray = new ArrayList<FSClass>();
			  
			  for(int i =0;i<classIDs.size();i++){
				  int classid = Integer.parseInt(classIDs.get(i));
				  String query = "SELECT uid,name,accept_failure_points,exception_five_points_question FROM tx_questionary_class WHERE uid= "+classid;	
				  Cursor cursor = database.rawQuery(query, null);
				  cursor.moveToFirst();
				    while (!cursor.isAfterLast()) {
				    	FSClass klasse = new FSClass();
				    	klasse.setClassId(cursor.getInt(0));
				    	klasse.setClassName(cursor.getString(1));
				    	klasse.setFailurePoints(cursor.getInt(2));
				    	klasse.setFivePoints(cursor.getInt(3));
				    	returnArray.add(klasse);
				    	 cursor.moveToNext();
				    }
				    cursor.close();
				  
			  }
			return returnArray;
		  }
		  public int userClassesCount(){
			  Cursor c = database.rawQuery("SELECT COUNT(*) FROM user_classes", null);
			  c.moveToFirst();
			  int count = c.getInt(0);
			  c.close();
			  return count;
		  }
		  /**
		   * Also deletes the table's sqlite_sequence entry, so AUTOINCREMENT ids start from the
		   * beginning again.
		   */
		  public void truncateUserClasses (){
			  database.delete("user_classes", null, null);
			  database.execSQL("delete from sqlite_sequence where name='user_classes'");
		  }
		  public void checkUserClasses(String userclassString){
			  // "B_BE" splits into ["B", "BE"].
			  List<String> list = new ArrayList<String>(Arrays.asList(userclassString.split("_")));
			  if (userClassesCount()>0){
				  // Must run before the truncate, because it compares against the rows about to be
				  // removed.
				  checkifClassTheSame(list);
				  truncateUserClasses();
			  }
			  for(int i=0;i<list.size();i++){
				  String classname = list.get(i);
				  // Every name must exist in tx_questionary_class; see getClassIDForClassName.
				  int classID = getClassIDForClassName(classname);
				  insertUserClasses(classID,classname);
			  }
			 
		  }
		/**
		 * Wipes the progress tables when the stored row count differs from the list size, or when
		 * any listed name has no stored row.
		 */
		private void checkifClassTheSame(List<String> list){
			  String query = "SELECT COUNT(*)FROM user_classes";
			  Cursor cursor = database.rawQuery(query, null);
			  cursor.moveToFirst();
			  int classesinDB =0;
			    while (!cursor.isAfterLast()) {
			    	classesinDB = cursor.getInt(0);
			    	 cursor.moveToNext();
			    }
			   if(classesinDB !=list.size() ){
				   truncateUserTables();
			   } else {
				   boolean notFound =false;
				   int count = 0;
				   // Only the presence of each listed name is checked, so the list ["B", "B"]
				   // against stored B and BE gives equal sizes and finds every name, and nothing
				   // is wiped.
				   for(int i=0;i<list.size();i++){
					   String classname = list.get(i);
					   query =  "SELECT COUNT(classID) FROM user_classes WHERE className = ?";
					   cursor = database.rawQuery(query, new String[]{classname});
					   cursor.moveToFirst();
					    while (!cursor.isAfterLast()) {
					    	count = cursor.getInt(0);
					    	 cursor.moveToNext();
					    }
					    if(count ==0) notFound =true;
					    count=0;
					    cursor.close();
				   }
				   if(notFound) truncateUserTables();
			   }
		  }
		  
		  /**
		   * Empties eight answer, exam and evaluation tables and resets their AUTOINCREMENT
		   * counters.
		   */
		  public void truncateUserTables(){
			  database.delete("evaluationData", null, null);
			  database.execSQL("delete from sqlite_sequence where name='evaluationData'");
			  database.delete("givenanswer_exam", null, null);
			  database.execSQL("delete from sqlite_sequence where name='givenanswer_exam'");
			  database.delete("givenanswer_exam_total", null, null);
			  database.execSQL("delete from sqlite_sequence where name='givenanswer_exam_total'");
			  database.delete("givenanswer_training", null, null);
			  database.execSQL("delete from sqlite_sequence where name='givenanswer_training'");
			  database.delete("givenanswer_training_total", null, null);
			  database.execSQL("delete from sqlite_sequence where name='givenanswer_training_total'");
			  database.delete("notSendData", null, null);
			  database.execSQL("delete from sqlite_sequence where name='notSendData'");
			  database.delete("passed_exam", null, null);
			  database.execSQL("delete from sqlite_sequence where name='passed_exam'");
			  database.delete("passed_exam_questions", null, null);
			  database.execSQL("delete from sqlite_sequence where name='passed_exam_questions'");
		  }
		  public int getClassIDForClassName(String className){
			  // Precondition: the name must match a row; on an empty cursor getInt throws instead
			  // of returning a value.
			  Cursor c = database.rawQuery(	"SELECT uid FROM tx_questionary_class WHERE name = ?",	new String[]{className});
			  c.moveToFirst();
			  int classID = c.getInt(0);
			  c.close();
			  return classID;
		 }
		/**
		 * A class with parent_class 5 yields 5; with parent_class 0 it yields its own id.
		 */
		private int getParentClassIDForClass(int classID){
			 Cursor c = database.rawQuery(	"SELECT parent_class FROM tx_questionary_class WHERE uid = " + classID,	null);
			 c.moveToFirst();
			 int i =0;
			  if(c.getInt(0)>0){
				  i = c.getInt(0);
			  } else { 
				  i=classID; 
			  }
			  c.close();
			  return i;
		}
		/**
		 * Largest accept_failure_points among the user's classes, or 0 when none are stored; for
		 * example, classes with 10 and 20 give 20.
		 */
		public int getMaxFailurePointsForUserClasses(){
			List<String> userclasses = getUserClassIds();
			int max =0;
			 for(int i =0;i<userclasses.size();i++){
				  int classid = Integer.parseInt(userclasses.get(i));
				  String query = "SELECT accept_failure_points FROM tx_questionary_class WHERE uid= "+classid;	
				  Cursor cursor = database.rawQuery(query, null);
				  cursor.moveToFirst();
				    while (!cursor.isAfterLast()) {
				    	if(cursor.getInt(0)>max) max = cursor.getInt(0);
				    	cursor.moveToNext();
				    }
				    cursor.close();
				  
			  }
			return max;
		}
		
		/**
		 * True as soon as any stored class has exception_five_points_question equal to 1; false
		 * for an empty selection.
		 */
		public boolean isMinOneClassFivePointsRoule(){
			List<String> userclasses = getUserClassIds();
			boolean fiveRoule =false;
			 for(int i =0;i<userclasses.size();i++){
				  int classid = Integer.parseInt(userclasses.get(i));
				  String query = "SELECT exception_five_points_question FROM tx_questionary_class WHERE uid= "+classid;	
				  Cursor cursor = database.rawQuery(query, null);
				  cursor.moveToFirst();
				    while (!cursor.isAfterLast()) {
				    	if(cursor.getInt(0)==1) fiveRoule =true;
				    	cursor.moveToNext();
				    }
				    cursor.close();
				  
			  }
			return fiveRoule;
		}
		public void getclasses (){
			  List<FSClass> returnArray = new ArrayList<FSClass>();
			  // Leaves out class 'G' and any row marked deleted or hidden.
			  String queryString = "SELECT uid,name,title,exclude_class,addon FROM tx_questionary_class WHERE name IS NOT 'G' AND deleted=0 And hidden=0";
			  Cursor cursor = database.rawQuery(queryString, null);
			  cursor.moveToFirst();
			    while (!cursor.isAfterLast()) {
			    	FSClass klasse =new FSClass();
			    	klasse.setClassId(cursor.getInt(0));
			    	klasse.setClassName(cursor.getString(1));
			    	klasse.setClassTitle(cursor.getString(2));
			    	
			    	// "A,B" becomes [A, B]; an empty string becomes a list with one empty entry.
			    	klasse.setExclude_class(Arrays.asList(cursor.getString(3).split(",")) );
			    	klasse.setIsErwClass(cursor.getInt(4));
			    	
			    	returnArray.add(klasse);
			    	 cursor.moveToNext();
			    }
			    cursor.close();
			    if(returnArray.size()>0)
			    Collections.sort(returnArray,new CustomComparator()); 
			   
			  
			    // The old list is cleared and then replaced, so any other holder of the old list
			    // also sees it emptied.
			    SingletonData.getInstance(c).createData.classList.clear();
			    		SingletonData.getInstance(c).createData.classList = returnArray;
		  }
		  /**
		   * Sorts by addon flag first and then by name. The flags are compared as decimal strings,
		   * so 0 comes before 1, and for equal flags "A" comes before "B".
		   */
		  public class CustomComparator implements Comparator<FSClass> {
			    @Override
			    public int compare(FSClass o1, FSClass o2) {
			    	int first = String.valueOf(o1.getIsErwClass()).compareTo(String.valueOf(o2.getIsErwClass()));
			    	if (first == 0){
			    		return o1.getClassName().compareTo(o2.getClassName());
			    	}
			        return first ;
			    }
	  
	}	 
}
