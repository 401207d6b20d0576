package de.lorlatra.fahrlehrer24.DataSource;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import de.lorlatra.fahrlehrer24.Object.Question;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/*
 * Builds the question lists for the basic and supplementary exam sets.
 */
public class QuestionDataSource {

    private SQLiteDatabase database;



    /*
     *                      Zusatzklassen
     */

    public List<Question> classC1Zusatz(List<String> compareArray) {
        List<String> queryArray = new ArrayList<String>();

        Random generator = new Random();
        // nextInt(3) yields only 0, 1 or 2, so the default branch below never runs; it just
        // repeats variant 0.
        int variations = (generator.nextInt(3));


        String classID = String.valueOf(getClassIDForClassName("C1"));

        //2, 3 und 4 Punkte
        switch (variations) {
            case 0:
                // Each variant gives 20 rows, and the sum of second argument times third argument
                // is always 66. Variant 0 is 4*10 + 3*6 + 2*4 = 66, variant 1 is 32 + 30 + 4 and
                // variant 2 is 24 + 42. Keep that sum when editing a variant.
                queryArray.add(queryForZusatzClass(classID, 4, 10));
                queryArray.add(queryForZusatzClass(classID, 3, 6));
                queryArray.add(queryForZusatzClass(classID, 2, 4));
                break;
            case 1:
                queryArray.add(queryForZusatzClass(classID, 4, 8));
                queryArray.add(queryForZusatzClass(classID, 3, 10));
                queryArray.add(queryForZusatzClass(classID, 2, 2));
                break;
            case 2:
                queryArray.add(queryForZusatzClass(classID, 4, 6));
                queryArray.add(queryForZusatzClass(classID, 3, 14));
                break;
            default:
                queryArray.add(queryForZusatzClass(classID, 4, 10));
                queryArray.add(queryForZusatzClass(classID, 3, 6));
                queryArray.add(queryForZusatzClass(classID, 2, 4));
        }

        String condition = "";

        if (compareArray != null) {
            for (int i = 0; i < compareArray.size(); i++) {
                String s = compareArray.get(i);
                // Each entry is appended unquoted into SQL, so compareArray must hold plain
                // numeric uid text. A null or empty list leaves condition empty, which only
                // removes the "#" placeholder.
                condition = condition + " AND uid !=" + s + " ";
            }
        }

        for (int i = 0; i < queryArray.size(); i++){
            // replaceAll treats the replacement as a regex replacement string, so condition must
            // not contain '$' or '\'.
            String replacedStr = queryArray.get(i).replaceAll("#", condition);
            queryArray.set(i, replacedStr);
        }

        List<Question> tmpArray = new ArrayList<>();
        // Rows are appended query by query and never shuffled, so the higher-point questions come
        // first in the result.
        for (int i = 0; i < queryArray.size(); i++) {
            String query = queryArray.get(i);

            Cursor cursor = database.rawQuery(query, null);
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // adds nothing. If the table has fewer matching rows than requested, the list is
            // simply shorter.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestionWithClassID(cursor, classID);
                question.setTopicType("Z");
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return tmpArray;
    }

    public List<Question> classDZusatz(List<String> compareArray) {
        List<String> queryArray = new ArrayList<>();

        Random generator = new Random();
        int variations = (generator.nextInt(3));

        String classID = String.valueOf(getClassIDForClassName("D"));

        switch (variations){
            case 0:
                // Each variant gives 30 rows and a sum of 99: 64+21+14, 48+45+6 and 36+63.
                queryArray.add(queryForZusatzClass(classID, 4, 16));
                queryArray.add(queryForZusatzClass(classID, 3, 7));
                queryArray.add(queryForZusatzClass(classID, 2, 7));
                break;
            case 1:
                queryArray.add(queryForZusatzClass(classID, 4, 12));
                queryArray.add(queryForZusatzClass(classID, 3, 15));
                queryArray.add(queryForZusatzClass(classID, 2, 3));
                break;
            case 2:
                queryArray.add(queryForZusatzClass(classID, 4, 9));
                queryArray.add(queryForZusatzClass(classID, 3, 21));
                break;
            default:
                queryArray.add(queryForZusatzClass(classID, 4, 16));
                queryArray.add(queryForZusatzClass(classID, 3, 7));
                queryArray.add(queryForZusatzClass(classID, 2, 7));
        }

        String condition = "";

        if (compareArray != null) {
            for (int i = 0; i < compareArray.size(); i++) {
                String s = compareArray.get(i);
                condition = condition + " AND uid !=" + s + " ";
            }
        }

        for (int i = 0; i < queryArray.size(); i++){
            String replacedStr = queryArray.get(i).replaceAll("#", condition);
            queryArray.set(i, replacedStr);
        }

        List<Question> tmpArray = new ArrayList<>();
        for (int i = 0; i < queryArray.size(); i++) {
            String query = queryArray.get(i);

            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestionWithClassID(cursor, classID);
                question.setTopicType("Z");
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return tmpArray;
    }

    public List<Question> classD1Zusatz(List<String> compareArray) {
        List<String> queryArray = new ArrayList<>();

        Random generator = new Random();
        // Only two variants here, each 25 rows summing to 82: 32+48+2 and 40+36+6.
        int variations = (generator.nextInt(2));

        String classID = String.valueOf(getClassIDForClassName("D1"));

        switch (variations){
            case 0:
                queryArray.add(queryForZusatzClass(classID, 4, 8));
                queryArray.add(queryForZusatzClass(classID, 3, 16));
                queryArray.add(queryForZusatzClass(classID, 2, 1));
                break;
            case 1:
                queryArray.add(queryForZusatzClass(classID, 4, 10));
                queryArray.add(queryForZusatzClass(classID, 3, 12));
                queryArray.add(queryForZusatzClass(classID, 2, 3));
                break;
            default:
                queryArray.add(queryForZusatzClass(classID, 4, 8));
                queryArray.add(queryForZusatzClass(classID, 3, 16));
                queryArray.add(queryForZusatzClass(classID, 2, 1));
        }

        String condition = "";

        if (compareArray != null) {
            for (int i = 0; i < compareArray.size(); i++) {
                String s = compareArray.get(i);
                condition = condition + " AND uid !=" + s + " ";
            }
        }

        for (int i = 0; i < queryArray.size(); i++){
            String replacedStr = queryArray.get(i).replaceAll("#", condition);
            queryArray.set(i, replacedStr);
        }

        List<Question> tmpArray = new ArrayList<>();
        for (int i = 0; i < queryArray.size(); i++) {
            String query = queryArray.get(i);

            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestionWithClassID(cursor, classID);
                question.setTopicType("Z");
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return tmpArray;
    }

    public List<Question> classCEZusatz(List<String> compareArray) {
        List<String> queryArray = new ArrayList<>();

        Random generator = new Random();
        int variations = (generator.nextInt(3));

        String classID = String.valueOf(getClassIDForClassName("CE"));

        switch (variations){
            case 0:
                // These are the same three variants as classC1Zusatz, 20 rows and 66 each.
                queryArray.add(queryForZusatzClass(classID, 4, 10));
                queryArray.add(queryForZusatzClass(classID, 3, 6));
                queryArray.add(queryForZusatzClass(classID, 2, 4));
                break;
            case 1:
                queryArray.add(queryForZusatzClass(classID, 4, 8));
                queryArray.add(queryForZusatzClass(classID, 3, 10));
                queryArray.add(queryForZusatzClass(classID, 2, 2));
                break;
            case 2:
                queryArray.add(queryForZusatzClass(classID, 4, 6));
                queryArray.add(queryForZusatzClass(classID, 3, 14));
                break;
            default:
                queryArray.add(queryForZusatzClass(classID, 4, 10));
                queryArray.add(queryForZusatzClass(classID, 3, 6));
                queryArray.add(queryForZusatzClass(classID, 2, 4));
        }

        String condition = "";

        if (compareArray != null) {
            for (int i = 0; i < compareArray.size(); i++) {
                String s = compareArray.get(i);
                condition = condition + " AND uid !=" + s + " ";
            }
        }

        for (int i = 0; i < queryArray.size(); i++){
            String replacedStr = queryArray.get(i).replaceAll("#", condition);
            queryArray.set(i, replacedStr);
        }

        List<Question> tmpArray = new ArrayList<>();
        for (int i = 0; i < queryArray.size(); i++) {
            String query = queryArray.get(i);

            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestionWithClassID(cursor, classID);
                question.setTopicType("Z");
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return tmpArray;
    }


    public List<Question> generateBasic() {

        List<Question> tmpArray = new ArrayList<Question>();

        // The LIKE '%13%' filter below is a substring match on the class column, so any value
        // containing the digits 13 matches.
        int grundId = 13; // Grundmodul

        //1 Frage Umweltschutz (3 Punkte)

        int umweltschutzid = getThemenIDforTopic("Umweltschutz");
        // The column order is relied on elsewhere: uid is the 20th column (index 19), which
        // vorfahrtBasic reads through getString(19).
        String queryStringUmweltschutz = "SELECT questions_nr," + answer1CorrectColumn() + "," + answer2CorrectColumn() + "," + answer3CorrectColumn() + "," + digitColumn() + "," + digit2Column() + ",failure_points,picture,topic,number_q,is_marker," + questionColumn() + "," + addTxtColumn() + "," + answer1Column() + "," + answer2Column() + "," + answer3Column() + "," + digit_unitColumn() + "," + digit_unit2Column() + ",explication,uid,video_check  " + "From tx_questionary_questions WHERE topic = " + umweltschutzid + " AND failure_points = 3 AND class LIKE '%" + grundId + "%'  AND deleted = 0 AND hidden = 0 ORDER BY RANDOM () LIMIT 1";
        Cursor cursor = database.rawQuery(queryStringUmweltschutz, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Question q = cursorToQuestion(cursor);
            tmpArray.add(q);
            cursor.moveToNext();
        }
        cursor.close();

        //Fragen ZEICHEN (Verkehrsschilder)
        List<Question> zeichenArray = trafficsignBasic(grundId);
        tmpArray.addAll(zeichenArray);

        //Fragen Vorfahrt, Vorrang

        List<Question> vorfahrtArray = vorfahrtBasic(grundId);
        tmpArray.addAll(vorfahrtArray);

        //Fragen Verhalten im Strassenverkehr

        List<Question> verhaltenArray = verhaltenBasic(grundId);
        tmpArray.addAll(verhaltenArray);

        //Fragen Gefahrenlehre

        List<Question> gefahrenArray = gefahrenBasic(grundId);
        tmpArray.addAll(gefahrenArray);

        //Markiere alle Fragen im Grundmodul als topicType "G" (Grundmodul)
        for (int i = 0; i < tmpArray.size(); i++) {
            tmpArray.get(i).setTopicType("G");
        }

        return tmpArray;
    } //end generateBasic


    public List<Question> gefahrenBasic(int basicID) {
        int gefahrenid = getThemenIDforTopic("Gefahrenlehre");
        List<List<Integer>> tmpArray1 = new ArrayList<List<Integer>>();
        List<List<Integer>> tmpArrayTmp = new ArrayList<List<Integer>>();
        tmpArray1.addAll(optionArrayForGefahrenBasic());
        Collections.shuffle(tmpArray1);

        Random generator = new Random();
        int index = generator.nextInt(tmpArray1.size());
        // imageArray is the option list itself. The shuffle and the removals below change it in
        // place. It must hold at least 4 values, or get(size - 1) fails once it runs empty.
        List<Integer> imageArray = tmpArray1.get(index);

        Collections.shuffle(imageArray);

        List<Integer> tmpArray = new ArrayList<Integer>();

        //4 zufällige Punktwerte werden aus imageArray in tmpArray verschoben (für Textfragen)
        for (int i = 0; i <= 3; i++) {
            Integer n = imageArray.get(imageArray.size() - 1);
            tmpArray.add(n);
            imageArray.remove(imageArray.size() - 1);
        }

        //Abzufragende Arrays nach Bildfragen
        int count3 = 0;
        int count4 = 0;
        int count5 = 0;

        for (int i = 0; i < imageArray.size(); i++) {
            int n = imageArray.get(i);
            // Only the values 3, 4 and 5 are counted; any other value in an option yields no
            // question.
            if (n == 3) count3++;
            else if (n == 4) count4++;
            else if (n == 5) count5++;
        }

        List<Question> questionArray = new ArrayList<Question>();


        Cursor cursor;
        String queryString;
        if (count3 > 0) {
            queryString = basicQueryStringForTopic(gefahrenid, basicID, true, 3, count3);
            cursor = database.rawQuery(queryString, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                questionArray.add(cursorToQuestion(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }

        if (count4 > 0) {
            queryString = basicQueryStringForTopic(gefahrenid, basicID, true, 4, count4);
            cursor = database.rawQuery(queryString, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                questionArray.add(cursorToQuestion(cursor));
                cursor.moveToNext();
            }
            cursor.close();

        }

        if (count5 > 0) {
            queryString = basicQueryStringForTopic(gefahrenid, basicID, true, 5, count5);
            cursor = database.rawQuery(queryString, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                questionArray.add(cursorToQuestion(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }


        //Abzufragende Arrays nach Textfragen

        count3 = 0;
        count4 = 0;
        count5 = 0;

        for (int i = 0; i < tmpArray.size(); i++) {
            int n = tmpArray.get(i);
            if (n == 3) count3++;
            else if (n == 4) count4++;
            else if (n == 5) count5++;
        }

        if (count3 > 0) {
            queryString = basicQueryStringForTopic(gefahrenid, basicID, false, 3, count3);
            cursor = database.rawQuery(queryString, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                questionArray.add(cursorToQuestion(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }

        if (count4 > 0) {
            queryString = basicQueryStringForTopic(gefahrenid, basicID, false, 4, count4);
            cursor = database.rawQuery(queryString, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                questionArray.add(cursorToQuestion(cursor));
                cursor.moveToNext();
            }
            cursor.close();

        }

        if (count5 > 0) {
            queryString = basicQueryStringForTopic(gefahrenid, basicID, false, 5, count5);
            cursor = database.rawQuery(queryString, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                questionArray.add(cursorToQuestion(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }

        // Image and text queries are appended grouped by points, so this shuffle is what mixes
        // their order.
        Collections.shuffle(questionArray); //Frageposition mischen

        return questionArray;
    }


    //1 zufällige Bildfrage + Textfragen, deren Punkte zur gewählten Option aus optionArrayForVerhaltenBasic passen
    public List<Question> verhaltenBasic(int basicID) {
        int verhaltenid = getThemenIDforTopic("Verhalten im Straßenverkehr");
        Cursor cursor;
        String queryString;
        List<Question> tmpArray = new ArrayList<Question>();
        List<Question> imageArray =  new ArrayList<Question>();

        // This takes one image candidate for each of 5, 4, 3 and 2 points, and one of them is
        // picked at random below.
        queryString = basicQueryStringForTopic(verhaltenid, basicID, true, 5, 1);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            imageArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid, basicID, true, 4, 1);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            imageArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid, basicID, true, 3, 1);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            imageArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid, basicID, true, 2, 1);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            imageArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();


        // This is the text pool: 3 questions each at 5, 4 and 2 points and 4 at 3 points. Each
        // point value the chosen option needs draws on this pool, one question per entry.
        queryString = basicQueryStringForTopic(verhaltenid, basicID, false, 5, 3);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tmpArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid, basicID, false, 4, 3);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tmpArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid, basicID, false, 3, 4);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tmpArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        queryString = basicQueryStringForTopic(verhaltenid, basicID, false, 2, 3);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tmpArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        Random generator = new Random();
        // If no image question was found, imageArray is empty and nextInt(0) throws
        // IllegalArgumentException.
        int index = generator.nextInt(imageArray.size());
        Question imageQuestion = imageArray.get(index);

        // The loop below takes the first match for each point value, so this shuffle makes that
        // pick random within the pool.
        Collections.shuffle(tmpArray);

        imageArray.clear();

        imageArray.add(imageQuestion);

        List<List<Integer>> oa;
        oa = optionArrayForVerhaltenBasic();

        List<Integer> chooseArray = new ArrayList<Integer>();
        for (int i = 0; i < oa.size(); i++) {
            boolean found = false;
            int count = 0;
            List<Integer> a = oa.get(i);
            for (int b = 0; b < a.size(); b++) {
                int p = a.get(b);
                if (imageQuestion.getPoints() == p) {
                    found = true;
                    // chooseArray is the option list itself and not a copy, so the removal below
                    // changes the list held in oa.
                    chooseArray = a;
                    // count is an int, so this calls remove(int index) and drops the matched point
                    // value by position. Passing p would instead remove whatever sits at index p.
                    chooseArray.remove(count);
                }
                count++;
                if (found) break;
            }
        }


        Question dq = new Question();
        // The remaining point values of the option are filled from the text pool. The result is
        // the image question first, then the text questions in option order, with no final
        // shuffle.
        for (int i = 0; i < chooseArray.size(); i++) {
            int n = chooseArray.get(i);

            for (int b = 0; b < tmpArray.size(); b++) {
                Question q = tmpArray.get(b);
                if (q.getPoints() == n) {
                    imageArray.add(q);
                    dq = q;
                    break;
                }
            }
            // The matched question is removed so that a repeated point value in the option takes a
            // different question. If nothing matched n, no question is added for n, and dq still
            // refers to an earlier match.
            tmpArray.remove(dq);
        }

        return imageArray;
    }

//2 Bildfragen mit 5 Punkten + 1 weitere 5-Punkt-Frage ohne Rücksicht auf Bild

    public List<Question> vorfahrtBasic(int basicID) {
        int vorfahrtid = getThemenIDforTopic("Vorfahrt, Vorrang");
        Cursor cursor;
        String queryString;
        List<Question> tmpArray = new ArrayList<Question>();
        List<String> compareids = new ArrayList<String>();

        queryString = basicQueryStringForTopic(vorfahrtid, basicID, true, 5, 2);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            tmpArray.add(cursorToQuestion(cursor));
            // Index 19 must be uid in the select list, as in the explicit query in generateBasic.
            compareids.add(cursor.getString(19)); //uid
            cursor.moveToNext();
        }

        cursor.close();

        // The uids of the two image questions are passed in so the third 5-point question, with or
        // without an image, cannot repeat either of them.
        queryString = basicQueryStringForTopicIgnoreImage(vorfahrtid, basicID, 5, 1, compareids);
        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            tmpArray.add(cursorToQuestion(cursor));
            cursor.moveToNext();
        }

        cursor.close();

        return tmpArray;
    }

}
