package de.lorlatra.fahrlehrer24.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import de.lorlatra.fahrlehrer24.Object.Question;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Question access over the SQLite database. Every question query selects the same 21 columns in
 * the same order, because cursorToQuestion reads them by position.
 */
public class QuestionDataSource {
	/**
	 * 
	 * Die Klasse für alles was mit den Fragen zu tun hat.
	 * 
	 */
	//SQLite Datenbank to open Databse
	private SQLiteDatabase database;
	private Context context;
	
	
	private String queryForMofaUnit(int basicID,int topicID,int points, int limit) {

		// Column order must match the indices in cursorToQuestion (0 = questions_nr … 20 =
		// video_check). Inserting or moving a column shifts every later read.
		String myQuery = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+ digitColumn() +","+ digit2Column() +",failure_points,picture,topic,number_q,is_marker,"+ questionColumn()+","+ addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+ digit_unitColumn() +","+ digit_unit2Column() +",explication,uid,video_check "+
				" From tx_questionary_questions WHERE topic = "+topicID+
				" AND failure_points = "+points +
				" AND only_mofa=1"+
				" AND class LIKE '%"+basicID+"%'"+
				" AND deleted = 0 AND hidden = 0"+
				" ORDER BY RANDOM () LIMIT "+limit ;
		return myQuery;
	}
	private String queryForMofa(int basicID,int topicID,int points,int limit,boolean image) {
		// Filters on LENGTH(picture). A value of exactly six characters matches neither branch.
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
	private String queryForZusatzClass(String classID,int points,int limit) {
		String myQuery = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+ digitColumn() +","+ digit2Column() +",failure_points,picture,topic,number_q,is_marker,"+ questionColumn()+","+ addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+ digit_unitColumn() +","+ digit_unit2Column() +",explication,uid,video_check "+
				" From tx_questionary_questions INNER JOIN tx_questionary_questions_class_mm ON tx_questionary_questions.uid = tx_questionary_questions_class_mm.uid_local"+
				" WHERE tx_questionary_questions_class_mm.uid_foreign = "+classID +
				" # AND hidden = 0 AND deleted = 0"+
				" AND failure_points = " + points+
				" ORDER BY RANDOM() LIMIT "+limit ;
		return myQuery;
	}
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
	private String basicQueryStringForTopicIgnoreImage(int topicID,int basicClass,int failurepoints,int limit, List<String> compareArray){
		// Builds one exclusion per uid. For example, ["12","40"] adds " AND uid != 12  AND uid !=
		// 40 ". A null or empty list adds no filter.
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
	 * Reads the first matching row. An unknown name leaves the cursor empty, and getInt then
	 * throws.
	 */
	public int getThemenIDforTopic(String topic) {

		Cursor cursor = database.rawQuery( "SELECT uid FROM tx_questionary_topic WHERE name = ?" , new String[] { String.valueOf(topic) });
		cursor.moveToFirst();
		int tid =  cursor.getInt(0);
		cursor.close();
		return tid;

	}
	public String getUserClassIdsString()
	{

		// Ids are appended with no separator, so "3" and "12" become "312".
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
	public Boolean checkUserLernForOnlyMofa()
	{
		Boolean b;
		
		Cursor c = database.rawQuery( "SELECT COUNT(*) FROM user_classes", null);
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		// Only exactly one selected class can count as Mofa-only. Zero or several classes give
		// false.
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
			// The comparison is case-sensitive, so only "Mofa" matches.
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
	public Boolean checkUserLernMinOneBasicClass()
	{
		List<String> tmpArray = new ArrayList<String>();
		Cursor c = database.rawQuery( "SELECT * FROM user_classes", null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			// Column index 1 of SELECT * is taken as the class name, so that column must stay
			// second in user_classes.
			String cname = c.getString(1);
			tmpArray.add(cname);
			c.moveToNext();
		}
		c.close();
		boolean foundBasic = false;
		for(int i = 0; i < tmpArray.size();i++ )
		{
			String className = tmpArray.get(i);
			// True as soon as one selected class is one of these names. An empty table gives
			// false.
			if(className.equals("A")|| className.equals("A2") || className.equals("A1") || className.equals("AM") || className.equals("B") ||className.equals("L") || className.equals("T"))
			{
				foundBasic = true;
				break;
			}
		}
		
		return foundBasic;
	}
	
	public int getClassIDForClassName(String className)
	{
		Cursor c = database.rawQuery( "SELECT uid FROM tx_questionary_class WHERE name = ?", new String[] { String.valueOf(className) });
		c.moveToFirst();
		int classID = c.getInt(0);
		c.close();
		return classID;
	}
	public int getParentClassIDForClassName(String className)
	{
		Cursor c = database.rawQuery( "SELECT parent_class FROM tx_questionary_class WHERE name = ?", new String[] { String.valueOf(className) });
		c.moveToFirst();
		int classID = c.getInt(0);
		c.close();
		return classID;
	}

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
	public int getfirstClassId()
	{
		List<String> classids = getUserClassIds();

		// Sorts as text, so "10" comes before "9". An empty list makes get(0) throw, and a
		// non-numeric id makes parseInt throw.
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
		int y = Integer.parseInt(cid);
		return y;
	}

	/**
	 * Maps the fixed column order of the query builders. A null description leaves the field unset
	 * here. The variant below always sets it, so null becomes "".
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
		if (cursor.getString(18) != null) {
			question.setDescription(getFormattedString(cursor.getString(18)));
		}

		question.setQuestionid(cursor.getInt(19));
		question.setHaveVideo(cursor.getInt(20));
		// Every question starts with a video count of 5 and the video not suppressed.
		question.setVideoCount(5);
		question.setDontshowVideo(false);


		return question;
	}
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
	 * Collects question uids as strings. The result fits the compareArray parameter of
	 * basicQueryStringForTopicIgnoreImage.
	 */
	private List<String> returnClassIdArray(List<Question> questionArray)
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
	 * Four rows of six values. Every row sums to 21 (for example 5+5+5+2+2+2), so any row gives
	 * the same total.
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
	 * Four rows of eight values. Every row sums to 32 (for example 5+5+5+4+4+3+3+3).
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
	 * Null or empty input returns "". Only the exact form "<br />" becomes a newline, and "<br>"
	 * or "<br/>" stay as they are.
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
	
	public void writeGivenAnswerARRAYTrainingInDB(List<Question> questions, String topicPageID, int errorPoints)
	{
		// One timestamp is shared by every row written in this call.
		long date = System.currentTimeMillis();
		SharedPreferences prefs = context.getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
		String ab = prefs.getString("Pref_SelectedLanguage", "de");
		// An unset language defaults to "de". Any other value marks the answers as
		// foreign-language.
		int isForeign = 0;
		if(!ab.equals("de"))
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
		
			// If a unique constraint on the table clashes, SQLite deletes the existing row and
			// inserts this one.
			database.insertWithOnConflict("givenanswer_training", null, v, SQLiteDatabase.CONFLICT_REPLACE);
		}
	 
	}
	
	public void writeGivenAnswerTrainingTotalInDB(int errorPoints,int topicID,String topicpageid,String topicpass)
	{
// COUNT(*) always returns one row, so the loop reads it once. A count above zero updates the
// existing total, and zero inserts a new one.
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
	 * True as soon as any question already has a training answer, and the remaining ones are not
	 * queried. An empty list gives false.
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
	private void updateGivenAnswerTrainingTotal(int errorPoints, int topicID, String topicpageid,String topicpass)
	{
		long date = System.currentTimeMillis();

		ContentValues values = new ContentValues();
		values.put("pass", topicpass);
		values.put("errorpoints", errorPoints);
		// two_five_points is always written as 1.
		values.put("two_five_points", 1);
		values.put("datetime", date);
		
		// The update leaves the class column alone, so it keeps the value written on insert.
		database.update("givenanswer_training_total", values,  "topic_id = "+topicID+" AND  topicpage_id= ?", 
          new String[] { String.valueOf(topicpageid) });
	}
	private void insertGivenAnswerTrainingTotalInDB(int errorPoints,
			int topicID, String topicpageid,String topicpass) {

		long date = System.currentTimeMillis();
		
		ContentValues v = new ContentValues();
		v.put("topicpage_id", topicpageid);
		v.put("topic_id", topicID);
		v.put("pass", topicpass);
		v.put("errorpoints", errorPoints);
		v.put("two_five_points", 1);
		// Stores the concatenated class ids, as returned by getUserClassIdsString.
		v.put("class", getUserClassIdsString());
		v.put("datetime", date);
		
		database.insertWithOnConflict("givenanswer_training_total", null, v, SQLiteDatabase.CONFLICT_REPLACE);
		
	}
}
