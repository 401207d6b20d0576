package de.lorlatra.fahrlehrer24.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import de.lorlatra.fahrlehrer24.Object.Question;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class QuestionDataSource {

    // Database fields
    private SQLiteDatabase database;
    private Context context = null;


    public class QuestionComparator implements Comparator<Question>
    {

        public int compare(Question left, Question right) {
            Integer l = Integer.parseInt(left.getClassID());
            Integer r = Integer.parseInt(right.getClassID());
            return l.compareTo(r);
        }
    }



    public void getAllFormelQuestionFromDB(){
        List<String> classids = getUserClassIds();
        List<Question> questions = new ArrayList<Question>();

        int grundId = 13;

        String erstClassCondition = "tx_questionary_questions_class_mm.uid_foreign = " + grundId + " OR ";
        String onlyMofaWhereCondition = "";

        if (checkUserLernForOnlyMofa() == true) {
            onlyMofaWhereCondition = "AND only_mofa = 1";
        }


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


    public void updateQuestionIsMarker(int ismarker, int questionuid) {
        ContentValues values = new ContentValues();
        values.put("is_marker", ismarker);

        database.update("tx_questionary_questions", values, "uid = " + questionuid, null);
    }



    public void generateExam() {

        if (checkUserLernForOnlyMofa() == true) {

            SingletonData.getInstance(context).createData.currentQuestions.clear();
            SingletonData.getInstance(context).createData.currentQuestions.addAll(generateBasicMofa());
            SingletonData.getInstance(context).createData.currentQuestions.addAll(mofaZusatz(null));

        } else {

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


    public List<Question> generateBasicErw(){
        List<Question> tmpArray = new ArrayList<Question>();

        int grundId = 13;
        int verkehrszeichenid = getThemenIDforTopic("Verkehrszeichen");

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

        tmpArray.addAll(vorfahrtBasicErw(grundId));
        tmpArray.addAll(verhaltenBasicErw(grundId));
        tmpArray.addAll(gefahrenBasicErw(grundId));

        for(int i = 0;i < tmpArray.size(); i++){
            tmpArray.get(i).setTopicType("G");
        }

        return tmpArray;


    }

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

        Collections.shuffle(variarionArray);

        List<Question> tmpArray = new ArrayList<Question>();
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



    public List<Question> getAllZusatzQuestionsForUserClasses(){
        List<Question> questionArray = new ArrayList<Question>();
        List<String> userClassesArray = getAllUserClassName();

        for(int i = 0;i < userClassesArray.size(); i++){
            String className = userClassesArray.get(i);

            if(questionArray.size() > 0){

                if(className.equals("A") == true || className.equals("A2") == true || className.equals("A1") == true || className.equals("B") == true|| className.equals("AM") == true|| className.equals("L") == true || className.equals("T") == true
                        || className.equals("A Erw") == true || className.equals("A2 Erw") == true || className.equals("A1 Erw") == true || className.equals("B Erw") == true|| className.equals("L Erw") == true || className.equals("T Erw") == true) {
                    if(className.contains("Erw") == true){
                        questionArray.addAll(generateZusatzForClass(String.valueOf(getParentClassIDForClassName(className)),returnClassIdArray(questionArray)));
                    }else{
                        questionArray.addAll(generateZusatzForClass(String.valueOf(getClassIDForClassName(className)),returnClassIdArray(questionArray)));
                    }

                }else if(className.equals("C") == true){
                    questionArray.addAll(classCZusatz(returnClassIdArray(questionArray)));
                }else if(className.equals("C1") == true){
                    questionArray.addAll(classC1Zusatz(returnClassIdArray(questionArray)));
                }else if(className.equals("D") == true){
                    questionArray.addAll(classDZusatz(returnClassIdArray(questionArray)));
                }else if(className.equals("D1") == true){
                    questionArray.addAll(classD1Zusatz(returnClassIdArray(questionArray)));
                }else if(className.equals("CE") == true){
                    questionArray.addAll(classCEZusatz(returnClassIdArray(questionArray)));
                }else if(className.equals("Mofa") == true) {
                    questionArray.addAll(mofaZusatz(returnClassIdArray(questionArray)));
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

        Collections.sort(tmpArray, new QuestionComparator());

        return tmpArray;
    }

    //Klasse C

    public List<Question> classCZusatz(List<String> compareArray){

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

}
