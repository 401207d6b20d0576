package de.lorlatra.fahrlehrer24.DataSource;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import de.lorlatra.fahrlehrer24.Object.Question;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads driving-test questions from tx_questionary_questions through the database field. Some
 * methods return the result, others store it in the SingletonData createData lists. The database
 * must be open before any method is called.
 */
public class QuestionDataSource {

    private SQLiteDatabase database;
    private Context context;


    /**
     * Builds a plain-text listing of every question number in onrs, in list order. An empty list
     * returns an empty string, and a number with no matching row adds nothing.
     */
    public String getTXT(ArrayList<String> onrs){
        String returnString = "";

        Log.i("SIZE OF ONR ARRAY", String.valueOf(onrs.size()));

        for (int i = 0; i < onrs.size(); i++) {
            String onr = onrs.get(i);

            onr.replace("/n","");
            onr.replace(" ","");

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
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // below does not run.
            cursor.moveToFirst();

            // Daten zusammenfügen
            while (!cursor.isAfterLast()){
                String question = cursor.getString(0);
                String questionadd = cursor.getString(1);
                String a1 = cursor.getString(2);
                String a2 = cursor.getString(3);
                String a3 = cursor.getString(4);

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
     * Returns true when at least one row has exactly this question number. COUNT(*) always yields
     * one row, so reading column 0 after moveToFirst cannot fail.
     */
    public Boolean getCountForTxt(String onr){

        String query = "SELECT COUNT(*) FROM tx_questionary_questions WHERE questions_nr=?";
        Cursor c = database.rawQuery(query,new String[]{onr});
        c.moveToFirst();

        Boolean b;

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
     * Loads the questions of one topic for the user's classes and replaces questions_z or
     * questions_g. This depends on isZusatz, which also sets the topic type "Z" or "G" on each
     * question.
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
            // A single class needs no parentheses. Several classes are joined with OR and wrapped
            // in parentheses, because the whole condition is combined with AND in the query. For
            // ids "5" and "7" this gives "(...uid_foreign = p5 OR ...uid_foreign = p7)", where p
            // is the parent class id.
            if(classids.size() == 1){
                condition1 =  "tx_questionary_questions_class_mm.uid_foreign = "+ String.valueOf(getParentClassIDForClass(Integer.parseInt(classids.get(0))));
            }else {
                condition1 = "(";
                for(int i = 0;i<classids.size();i++){
                    condition1 = condition1 + "tx_questionary_questions_class_mm.uid_foreign = "+ String.valueOf(getParentClassIDForClass(Integer.parseInt(classids.get(i)))) + " OR " ;
                }
                // Cuts the last " OR " (four characters) left by the loop.
                condition1 = condition1.substring(0, condition1.length() - 4);
                condition1 = condition1+")";

            }

            // Füge Bedingung hinzu, dass nie Fragen mit 1 zu Beginn der ONR für Zusatzlernen auftauchen.
            condition2 =  " AND questions_nr NOT LIKE '1%' ";


        }else {
            type = "G";
            condition1 = "tx_questionary_questions_class_mm.uid_foreign = "+getClassIDForClassName("G");

            if(checkUserLernForOnlyMofa()){ // Wenn MOFA Lernen eingestellt ist
                // There is no leading space here. The query adds a space after "deleted = 0", so
                // the clauses stay separated.
                condition2 = "AND only_mofa = 1";}
            // Applies to every "G" load, with or without the mofa filter.
            condition2 = condition2 + " AND sheet!=0 ";

        }

        //SQL Abfrage
        String query = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+digitColumn()+","+digit2Column()+",failure_points,picture,topic,number_q,is_marker,"+questionColumn()+","+addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+digit_unitColumn()+","+digit_unit2Column()+",explication,uid,sheet,video_check FROM tx_questionary_questions INNER JOIN tx_questionary_questions_class_mm ON tx_questionary_questions.uid = tx_questionary_questions_class_mm.uid_local WHERE topic = "+topicID+" AND "+condition1+" AND hidden = 0 AND deleted = 0 "+condition2+" GROUP BY uid";
        // Daten abfangen

        Cursor cursor = database.rawQuery(query,null);
        // The cursor indexes below depend on the column order of the SELECT, with sheet at 20 and
        // video_check at 21. Adding or moving a column shifts every index after it. GROUP BY uid
        // keeps one row per question even when the join matches it through several classes.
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
            // Every loaded question starts with a video count of 5 and dontshowVideo set to false.
            question.setVideoCount(5);
            question.setDontshowVideo(false);
            question.setTopicType(type);
            questions.add(question);
            cursor.moveToNext();
        }
        cursor.close();

        if(isZusatz){
            // The previous list is emptied before the field points to the new one. Any other
            // reference still holding the old list sees it empty.
            SingletonData.getInstance(context).createData.questions_z.clear();
            SingletonData.getInstance(context).createData.questions_z = questions;

        }else{
            SingletonData.getInstance(context).createData.questions_g.clear();
            SingletonData.getInstance(context).createData.questions_g = questions;
        }


    }
    /**
     * Uses the same class and mofa filters as getQuestionWhereTopicID, but it returns the list and
     * leaves SingletonData untouched. It also omits the "1%" exclusion for "Z" and the sheet
     * filter for "G", so the counts can differ from the loaded lists.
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

    return questions;


    }
    /**
     * Loads every row with is_marker = 1. There is no join, class, hidden or deleted filter, so no
     * GROUP BY is needed. The SELECT has no sheet column, so video_check sits at index 20.
     */
    public void getMarkedQuestionFromDB(){

        List<Question> questions = new ArrayList<>();

        // SQL Abfrage
        String queryString = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+digitColumn()+","+digit2Column()+",failure_points,picture,topic,number_q,is_marker,"+questionColumn()+","+addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+digit_unitColumn()+","+digit_unit2Column()+",explication,uid,video_check FROM tx_questionary_questions WHERE is_marker = 1 ";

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
        // currentQuestions is refilled in place, so existing references to that list see the new
        // content.
        SingletonData.getInstance(context).createData.currentQuestions.clear();
        SingletonData.getInstance(context).createData.currentQuestions.addAll(questions);
    }
    /**
     * Loads questions that have a picture, for class 13 plus the parent class of each of the
     * user's classes. A limit of 0 returns all matches. Any other value returns that many rows in
     * random order.
     */
    public void getAllBilderQuestionFromDBWithLimit(int limit) {

        // Classes ID der ausgewählten Klasse des Nutzers
        List<String> classids = getUserClassIds();
        List<Question> questions = new ArrayList<>();
        int grundId = 13;

        // This string ends in " OR " from the start. With no user classes, trimming leaves only
        // the class 13 clause.
        String condition1 = "tx_questionary_questions_class_mm.uid_foreign = "+grundId+" OR ";
        String condition2 = "";
        String limitCondition ="";

        if(limit != 0){
            // Appended after GROUP BY, so the random pick runs over questions already made unique
            // per uid.
            limitCondition = "ORDER BY RANDOM () LIMIT " + limit;
        }


        if(checkUserLernForOnlyMofa()){ // Wenn MOFA Lernen eingestellt ist
            condition2 = "AND only_mofa = 1";}

        for(int i =0;i<classids.size();i++){
            condition1 = condition1 + "tx_questionary_questions_class_mm.uid_foreign = "+ String.valueOf(getParentClassIDForClass(Integer.parseInt(classids.get(i)))) + " OR ";
        }

        // The trimmed OR chain is wrapped in parentheses in the query, so the AND filters apply to
        // all classes.
        condition1 = condition1.substring(0, condition1.length() - 4);

        // SQL Abfrage
        String queryString = "SELECT questions_nr,"+answer1CorrectColumn()+","+answer2CorrectColumn()+","+answer3CorrectColumn()+","+digitColumn()+","+digit2Column()+",failure_points,picture,topic,number_q,is_marker,"+questionColumn()+","+addTxtColumn()+","+answer1Column()+","+answer2Column()+","+answer3Column()+","+digit_unitColumn()+","+digit_unit2Column()+",explication,uid,video_check FROM tx_questionary_questions INNER JOIN tx_questionary_questions_class_mm ON tx_questionary_questions.uid = tx_questionary_questions_class_mm.uid_local WHERE  ("+condition1+") AND hidden = 0 AND deleted = 0 AND LENGTH(picture)>6 "+condition2+" GROUP BY uid "+limitCondition;


        // Rows pass the picture filter only when the picture value is longer than six characters.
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
     * Same class and mofa filtering as getAllBilderQuestionFromDBWithLimit, but it keeps only
     * video_check = 1. limitCondition stays empty, so every match is loaded.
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
            question.setDescription(getFormattedString(getFormattedString(cursor.getString(18))));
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



}
