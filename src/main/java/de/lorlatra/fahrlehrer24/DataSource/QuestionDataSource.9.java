package de.lorlatra.fahrlehrer24.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import de.lorlatra.fahrlehrer24.Object.Question;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Reads and writes evaluationData and notSendData on the given database. The context is only used
 * here to read the language preference.
 */
public class QuestionDataSource {

  private Context context;
  private SQLiteDatabase database;

  // delete Dublicate entrys
  public void deleteDublicateEntries () {

    List<HashMap<String, String>> hm_array = new ArrayList<HashMap<String, String>>();

    // Duplicates are rows sharing a tstamp. With GROUP BY, SQLite takes the other columns from one
    // row of each group, so one row's values per timestamp are kept.
    String selectQuery = "SELECT checked_5,classes,failurepoints,falseanswer,mobile,questions,sheet,topicid,total_counter,tstamp,userid,isRight,"
                 + " COUNT(*) c FROM evaluationData GROUP BY tstamp HAVING c > 1;";

    Cursor cursor = database.rawQuery(selectQuery, null);
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {

      HashMap<String, String> hm = new HashMap<String, String>();
      // These keys differ from the column names (failure_points, false_answer, topic, user_id).
      // They must match the keys insertIntoNotSendData reads and getAllNotSendData writes.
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

    // All groups are read and the cursor is closed before any delete. Each timestamp's rows are
    // then all removed and the kept copy is written back once.
    for (int i=0; i< hm_array.size(); i++) {

      HashMap<String, String> tmp = hm_array.get(i);

      database.delete("evaluationData", "tstamp = ?", new String[] { String.valueOf(tmp.get("tstamp")) });

      insertInEvaTbl(tmp, false);
    }

  }

  // insert Question data in NotSendtable
  public void insertIntoNotSendData (List<HashMap> hashMapArray) {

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

      // A row that hits a unique constraint replaces the existing one. The mobile and isRight
      // fields are not stored in this table.
      database.insertWithOnConflict("notSendData", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
  }

  // delete all Rows in tbl NotSend Data
  public void truncateNotSendData() {

    database.delete("notSendData", null, null);
    // sqlite_sequence holds the last AUTOINCREMENT id per table. This statement targets the entry
    // for notSendData.
    database.rawQuery("delete from sqlite_sequence where name='notSendData'", null);
  }

  // exist rows in tbl NotSendData
  public Boolean notSendDataExits() {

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

    int count= 0;
    String selectQuery = "SELECT COUNT(*) FROM evaluationData";
    Cursor c = database.rawQuery(selectQuery, null);

    // COUNT(*) always returns exactly one row, so the loop runs once and an empty table gives 0.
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

    // Rows with mobile NULL or empty count as web. Rows with any other value besides 1 are in
    // neither this count nor getmobileCount.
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
    // Rows with isRight NULL fall into neither getRightCount nor getFalseCount.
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

  public double getPercentForTopic(int topicid, int classid) {

    double percent = 0;

    String queryString="SELECT percent"
        +" FROM analyse_percent"
        +" WHERE topic_uid="+ topicid
        +" AND class_uid="+ classid;

    Cursor c = database.rawQuery(queryString, null);

    c.moveToFirst();
    // Only the first matching row is used. Without a match the result is 0.
    if (!c.isAfterLast()) {
      percent = c.getDouble(0);
      c.moveToNext();

    }
    c.close();

    return percent;
  }

  public int getRightCountForTopic(int topicid) {

    int i=0;
    // DISTINCT counts a question once, however often it was answered right.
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
    // Topic rows have topicid above 0. Exam rows use 0 (getExamCountEvaluationTable), and negative
    // ids are in neither count.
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

  public List<Integer> allTopicIDSFromEva() {

    List<Integer> returnArray = new ArrayList<Integer>();

    // Rows with topicid 0 are exam rows and are left out.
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

    List<HashMap<String, String>> returnArray = new ArrayList<HashMap<String, String>>();

    String selectQuery = "SELECT * FROM notSendData";
    Cursor cursor = database.rawQuery(selectQuery, null);
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {

      HashMap<String, String> hashMap = new HashMap<String, String>();
      // Columns are read by position, so notSendData must keep this column order: tstamp,
      // questions, userid, topicid, failurepoints, classes, falseanswer, checked_5, total_counter,
      // sheet.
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

      // Integer.parseInt throws NumberFormatException on a null or non-numeric sheet. For example,
      // "150" is sent as "0" and "42" stays "42".
      String sheetnumber = cursor.getString(9);
      if (Integer.parseInt(sheetnumber)> 99) {
        hashMap.put("sheet", "0");
      } else {
        hashMap.put("sheet", sheetnumber);
      }

      // Keys run "1", "2", "3" in cursor order, one per row.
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

    int max = 0;

    // Classes are joined with "_". For example, "B_A1" checks B and A1 and returns the larger
    // allowance. Names with no row add nothing, so the result is 0 when none match.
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

    // True as soon as any listed class has exception_five_points_question set to 1.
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

    // Returns 1 for passed and 0 for failed.
    int bestanden = 1;

    // An empty class string falls back to the first class from getAllUserClassName, and to "B"
    // when that list is empty.
    if (userclassString.length() == 0) {
      List<String> userClassesArray = getAllUserClassName();
      if (userClassesArray.size() > 0) {
        userclassString = userClassesArray.get(0);
      } else {
        userclassString = "B";
      }
    }

    // max failure points for all classes
    int dif = getMaxFailurePointsForEva(userclassString);

    // min one class for five point rule
    boolean fivePointsRoule = isMinOneClassFivePointsRouleForEva(userclassString);

    // Equal points still pass. With a maximum of 10, 10 points passes and 11 fails.
    if (failurePoints > dif) {bestanden = 0;}
    // The five-point check only applies when at least one of the user's classes has the rule. Then
    // one such question still passes and two fail.
    if (fivePointsRoule) {
      if (fiveCount > 1) {bestanden = 0;}
    }

    return bestanden;
  }

  // check if Sheet exists in EVALUATION Table
  public Boolean checkSheetInEvaluationData(int sheet, int topicID) {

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

    Boolean return_bool = false;
    // The hash is bound as a parameter. The int topic id is placed in the text directly.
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

    // Any stored language other than "de" selects the sl_ column. A missing preference counts as
    // "de", and the setting is read again on every call.
    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", 0);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {question = "sl_question";}

    return question;
  }

  private String addTxtColumn () {
    // default
    String add_text = "add_text";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", 0);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {add_text = "sl_add_text";}

    return add_text;
  }

  private String answer1CorrectColumn () {
    //default
    String answer1_correct = "answer1_correct";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", 0);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {answer1_correct = "sl_answer1_correct";}

    return answer1_correct;
  }
  
 private String answer2CorrectColumn () {
    //default
    String answer2_correct = "answer2_correct";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", 0);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {answer2_correct = "sl_answer2_correct";}

    return answer2_correct;
  }
  
  private String answer3CorrectColumn () {
    //default
    String answer3_correct = "answer3_correct";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", 0);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {answer3_correct = "sl_answer3_correct";}

    return answer3_correct;
  }

  private String answer1Column () {
    //default
    String answer1 = "answer1";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", 0);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {answer1 = "sl_answer1";}

    return answer1;
  }
  
  private String answer2Column () {
    //default
    String answer2 = "answer2";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", 0);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {answer2 = "sl_answer2";}

    return answer2;
  }
  
  private String answer3Column () {
    //default
    String answer3 = "answer3";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", 0);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {answer3 = "sl_answer3";}

    return answer3;
  }
  
  private String digitColumn () {
  //default
    String digit = "digit";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", 0);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {digit = "sl_digit";}

    return digit;
  }
  
  private String digit2Column () {
  //default
    String digit2 = "digit2";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", 0);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {digit2 = "sl_digit2";}

    return digit2;
  }

  private String digit_unitColumn () {
    //default
    String digit_unit = "digit_unit";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", 0);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {digit_unit = "sl_digit_unit";}

    return digit_unit;
  }

  private String digit_unit2Column () {
    //default
    String digit_unit2 = "digit_unit2";

    SharedPreferences settings = context.getSharedPreferences("UserDataPrefsFile", 0);
    String languageString =  settings.getString("Pref_SelectedLanguage", "de");
    if (!languageString.equals("de")) {digit_unit2 = "sl_digit_unit2";}

    return digit_unit2;
  }

  private String deleteNullValue (String value) {

    String returnTxt = "";

    if (value !=null && value.length()>0) {
      // "<null>" must be stripped before "null"; the other order would leave "<>" behind. Null or
      // empty input gives "".
      returnTxt = value.replace("<null>","");
      returnTxt = returnTxt.replace("null","");
    }
    return returnTxt;
  }

public class QuestionComparator implements Comparator<Question> {

  @Override
  public int compare(Question left, Question right) {
    // Sorts ascending by numeric class id. A non-numeric id throws NumberFormatException.
    Integer l=Integer.parseInt(left.getClassID());
    Integer r=Integer.parseInt(right.getClassID());
    return l.compareTo(r);
  }

  }

private boolean columnExits(String table, String columnName){

  boolean exists = false;

  try{
    // LIMIT 0 returns no rows, but the cursor still carries the column names. getColumnIndex gives
    // -1 for an unknown column.
    Cursor cursor = database.rawQuery( "SELECT * FROM "+table+" LIMIT 0", null );

    if ( cursor.getColumnIndex(columnName) !=-1) {
    exists = true;
    }
    cursor.close();
    } catch (Exception e) {}

    return exists;
 }

}
