package de.lorlatra.fahrlehrer24.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import de.lorlatra.fahrlehrer24.Object.Exam;
import de.lorlatra.fahrlehrer24.Object.Question;
import de.lorlatra.fahrlehrer24.Object.Themengebiet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Reads and writes topic, question, exam and evaluation data through the SQLite database.
public class QuestionDataSource {
    private SQLiteDatabase database;
    private Context context;

    /**
     * The pass column is stored through setPageCount. Each row of the topic's totals becomes one
     * entry, and an empty cursor gives an empty list.
     */
    public  List<Themengebiet> tgebietWithErrorPointsWhereID (int id) {
        List<Themengebiet> tmp = new ArrayList<Themengebiet>();

        String q = "SELECT pass, errorpoints" + " FROM givenanswer_training_total WHERE " + "topic_id=" + id;
        Cursor c = database.rawQuery(q, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped.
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


    public List<Themengebiet> getGivenAnswerTrainingTGebieteFromDBWhereID (int i) {
        List<Themengebiet> arrayList = new ArrayList<Themengebiet>();

        // GROUP BY date collapses the answers of one session into one row. SQLite takes the other
        // plain columns from an arbitrary row of that group.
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
     * Reloads the answers stored for one training page and rebuilds the shared currentQuestions
     * list from them. The date is appended through Double.toString, so a value such as 1.7E12
     * reaches SQLite in exponent form and is matched as a number.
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
            // SELECT * is read by position: index 1 is the question id, 9 the topic, 10 the type
            // and 13 the foreign flag. Reordering the table's columns shifts these reads.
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

            // The first stored answer decides the language for the whole batch, so every answer on
            // one page is taken to share one language.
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

        // Cleared before the loop. A question whose uid has no row in tx_questionary_questions is
        // dropped from the list, and a uid with several rows is added once per row.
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
                // Video state is reset on every reload, so earlier playback settings on these
                // objects are lost.
                q1.setVideoCount(5);
                q1.setDontshowVideo(false);

                SingletonData.getInstance(context).createData.currentQuestions.add(q1);
                c.moveToNext();

            } //while (!c.isAfterLast()) ENDE
            c.close();

        } //for (int i = 0; i < tmp.size(); i++) ENDE


    }


    public void writeGivenAnswerARRAYExamInDB(List<Question> arr, int totalPoints, int errorPoints, int bestanden)  {

        long date = System.currentTimeMillis();
        // Taken before the insert so the passed_exam row and all its question rows share the same
        // id.
        int examID = generateExamID();

        // Write data in passed_exam table

        ContentValues values = new ContentValues();
        values.put("exam_id", examID);
        values.put("date", date);
        values.put("pointsTotal", totalPoints);
        values.put("errorPoints", errorPoints);
        values.put("bestanden", bestanden);

        // With CONFLICT_REPLACE, an id that already exists overwrites that stored exam instead of
        // failing.
        database.insertWithOnConflict("passed_exam", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        int isForeign = 0;

        // Mode 0 is the private mode. Any selected language other than "de" marks every question
        // of this exam as foreign, whatever language each one was answered in.
        SharedPreferences datenPrefs = context.getSharedPreferences("UserDataPrefsFile", 0);
        String language = datenPrefs.getString("Pref_SelectedLanguage", "de");
        if (!language.equals("de")) isForeign = 1;

        // Write data in passed_exam_questions table
        for (int i = 0; i < arr.size() ; i++){

            Question q = arr.get(i);
            // Sets the class on the caller's Question object itself, so a null class becomes "0"
            // in memory as well as in the stored row.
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
     * Loads every stored exam with its answers and replaces the shared passedExams list only after
     * all of them are read. It runs one extra query per exam.
     */
    public void getAllPassedExam() {

        List<Exam> allPassedExams = new ArrayList<>();
        Cursor c = database.rawQuery("SELECT * FROM passed_exam", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Exam e = new Exam();
            // Positions follow the passed_exam column order: exam_id, date, pointsTotal,
            // errorPoints, bestanden.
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
                // Index 0 is question_id and index 1 (exam_id) is skipped. The rest follow the
                // column order used when the exam was written.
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
     * Fills the given questions in place and publishes them as currentQuestions. Unlike the
     * training reload, a question with no matching row stays in the list with its stored answers
     * only.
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
     * Always reads the German columns, whatever each question's foreign flag is, and returns the
     * same list it was given.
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

        return lastExamID + 1;

    }


    /**
     * Stores one evaluation row unless a row with the same questions and tstamp already exists.
     * The map keys differ from the column names, for example failure_points maps to failurepoints
     * and topic maps to topicid.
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
           // Throws NumberFormatException when failure_points or checked_5 is missing or not a
           // whole number.
           int b = setBestanden(hashMap.get("classes"), Integer.parseInt(hashMap.get("failure_points")), Integer.parseInt(hashMap.get("checked_5")));
           values.put("isRight", b);
        } else {
           values.put("isRight", hashMap.get("isRight"));
        }

        int count = 0;

        String q = "SELECT COUNT(*) FROM evaluationData WHERE questions=? AND " +
                "tstamp= ?";

        // String.valueOf turns a missing key into the text "null", so such a row is matched
        // against that literal.
        Cursor cursor = database.rawQuery(q, new String[]{
                String.valueOf(hashMap.get("questions")), String.valueOf(hashMap.get("tstamp"))});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            count = cursor.getInt(0);
            cursor.moveToNext();
        }

        cursor.close();


        if (count == 0) {
            database.insertWithOnConflict("evaluationData", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

    }


    /**
     * Assigns a class to rows stored with an empty class string and recomputes their isRight. Rows
     * whose class is NULL are not selected.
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

            // parseInt throws on a row whose failurepoints or checked_5 is NULL or not numeric,
            // which stops the remaining updates.
            int r = setBestanden(classString, Integer.parseInt(hm.get("failure_points")), Integer.parseInt(hm.get("checked_5")));
            hm.put("isRight", String.valueOf(r));

           ContentValues values = new ContentValues();

            values.put("classes", classString);
            values.put("isRight", r);

            // Keyed on tstamp and questions, the same pair insertInEvaTbl uses to detect
            // duplicates, so each stored row is matched by this pair.
            database.update("evaluationData", values, "tstamp = ? AND " +
                    " questions= ?", new String[]{String.valueOf(hm.get("tstamp")), String.valueOf(hm.get("questions"))});

        }

    }
}
