package de.lorlatra.fahrlehrer24.DataSource;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import de.lorlatra.fahrlehrer24.Object.Question;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

// Builds question lists for the traffic sign, Mofa, hazard, behaviour and vehicle-technology
// topics by running queries against the database.
public class QuestionDataSource {

	/* Private variable */
	private SQLiteDatabase database; // Reference for Database

	/* Public Methods */
	/**
	 * Method for getting Trafficsignquestions
     * @return ArrayList
     */
	public List<Question> trafficsignBasic(int basicID) {

		// Returns a picture question plus, when one exists, a partner whose points complement it
		// so the pair totals 6: 2 goes with 4, 3 with 3, and 4 with 2. The lead question is always
		// drawn from the three queries with the flag set to true.
		int verkehrszeichenid = getThemenIDforTopic("Verkehrszeichen");
		// generate random Question -> will make it to an Picture question
		List<Question> tmpArray = new ArrayList<Question>();
		// Holds the picture candidates first. It is later cleared and reused as the returned list.
		List<Question> imageArray = new ArrayList<Question>();

		String queryString = basicQueryStringForTopic(verkehrszeichenid, basicID,true, 4, 1);
		Cursor cursor = database.rawQuery(queryString, null);
		cursor.moveToFirst();
		// An empty cursor is already after last, so this loop then adds nothing.
		while (!cursor.isAfterLast()) {
			Question question = cursorToQuestion(cursor);
			imageArray.add(question);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();

		queryString = basicQueryStringForTopic(verkehrszeichenid, basicID,true, 3, 2);
		cursor = database.rawQuery(queryString, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Question question = cursorToQuestion(cursor);
			imageArray.add(question);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();

		queryString = basicQueryStringForTopic(verkehrszeichenid, basicID,true, 2, 1);
		cursor = database.rawQuery(queryString, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Question question = cursorToQuestion(cursor);
			imageArray.add(question);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();

		// TEMPArray -> to copy Text Question


		// get Text Questions
		queryString = basicQueryStringForTopic(verkehrszeichenid, basicID,false, 4, 1);
		cursor = database.rawQuery(queryString, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Question question = cursorToQuestion(cursor);
			tmpArray.add(question);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();

		queryString = basicQueryStringForTopic(verkehrszeichenid, basicID,false, 3, 2);
		cursor = database.rawQuery(queryString, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Question question = cursorToQuestion(cursor);
			tmpArray.add(question);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();

		queryString = basicQueryStringForTopic(verkehrszeichenid, basicID,false, 2, 1);
		cursor = database.rawQuery(queryString, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Question question = cursorToQuestion(cursor);
			tmpArray.add(question);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();


        // get random Image from Array
        Random generator = new Random();
        // Random.nextInt throws for a bound of 0, so at least one of the three picture queries
        // must return a row.
        int nextInt = generator.nextInt(imageArray.size());

        // List.remove(Object) drops the first element equal to the chosen question, so it can't be
        // picked again as its own partner.
        Question imageQuestion = imageArray.get(nextInt);
        // remove now this Question
        imageArray.remove(imageQuestion);

        // copy back rest of images
        tmpArray.addAll(imageArray);

        // shuffle the arrray
        Collections.shuffle(tmpArray);


        // This is cleared only after its leftover pictures were copied into tmpArray. A partner
        // may therefore be a picture or a text question. The shuffle above makes the first match
        // found below random rather than the first row of a query.
        imageArray.clear();
        imageArray.add(imageQuestion);

        // If no question has the needed points, or the picture question's points are outside 2 to
        // 4, the list holds the picture question alone.
        if (imageQuestion.getPoints() == 2) {
            // pair with a 4-point question
            for (int i = 0; i < tmpArray.size(); i++) {
                Question tmpQuestion = tmpArray.get(i);
                if (tmpQuestion.getPoints() == 4) {
                    imageArray.add(tmpQuestion);
                    break;
                }
            }
        } else if (imageQuestion.getPoints() == 3){
            // pair with a 3-point question
            for (int i = 0; i < tmpArray.size(); i++) {
                Question tmpQuestion = tmpArray.get(i);
                if (tmpQuestion.getPoints() == 3) {
                    imageArray.add(tmpQuestion);
                    break;
                }
            }
        } else if (imageQuestion.getPoints() == 4) {
            // pair with a 2-point question
            for (int i = 0; i < tmpArray.size(); i++) {
                Question tmpQuestion = tmpArray.get(i);
                if (tmpQuestion.getPoints() == 2) {
                    imageArray.add(tmpQuestion);
                    break;
                }
            }
        }
        return imageArray;
    }

    /**
     * generate Mofa Zusatz Questions without the Uids from ChallengeCompareArray
     * @param compareArray
     * @return list of Question About Mofa
     */
    public List<Question> mofaZusatz(List<String> compareArray) {

        // Builds the Mofa extra questions from one of four random variants and leaves out any
        // question whose uid is in compareArray. In every variant the two numbers, multiplied and
        // summed, give 15, e.g. 5*1 + 4*1 + 2*3 or 4*2 + 3*1 + 2*2.
        String classID = String.valueOf(getClassIDForClassName("Mofa"));

        List<String> variarionArray = new ArrayList<String>();

        // nextInt(4) yields 0 to 3, so each listed case is drawn with equal odds.
        Random r = new Random();
        int nextInt = r.nextInt(4);
        switch (nextInt) {
            case 0:
                variarionArray.add(queryForZusatzClass(classID, 5, 1));
                variarionArray.add(queryForZusatzClass(classID, 4, 1));
                variarionArray.add(queryForZusatzClass(classID, 2, 3));
                break;
            case 1:
                variarionArray.add(queryForZusatzClass(classID, 5, 1));
                variarionArray.add(queryForZusatzClass(classID, 3, 2));
                variarionArray.add(queryForZusatzClass(classID, 2, 2));
                break;
            case 2:
                variarionArray.add(queryForZusatzClass(classID, 4, 1));
                variarionArray.add(queryForZusatzClass(classID, 3, 3));
                variarionArray.add(queryForZusatzClass(classID, 2, 1));
                break;
            case 3:
                variarionArray.add(queryForZusatzClass(classID, 4, 2));
                variarionArray.add(queryForZusatzClass(classID, 3, 1));
                variarionArray.add(queryForZusatzClass(classID, 2, 2));
                break;
            default:
                variarionArray.add(queryForZusatzClass(classID, 5, 1));
                variarionArray.add(queryForZusatzClass(classID, 4, 1));
                variarionArray.add(queryForZusatzClass(classID, 2, 3));
                break;

        }

        // generate now ExclueString
        String excludeString = "";
        // A null or empty compareArray leaves excludeString empty, so the '#' placeholders are
        // simply removed. Each uid is spliced in as it stands: "12" gives " AND uid !=12 ".
        if (compareArray != null) {
            for (int i = 0; i < compareArray.size(); i++) {
                String tmpArray = compareArray.get(i);
                excludeString += " AND uid !=" + tmpArray + " ";
            }
        }

        // replace in all Arrays # with excludeString
        for (int i = 0; i < variarionArray.size(); i++) {
            String tmpString = variarionArray.get(i);
            // Only queries that contain '#' receive the exclusion, and every '#' in them is
            // replaced.
            tmpString = tmpString.replaceAll("#", excludeString);
            variarionArray.set(i,tmpString);
        }

        // get from Datenbank
        List<Question> tmpArray = new ArrayList<Question>();
        for (int i = 0; i < variarionArray.size();i++) {
            String query = variarionArray.get(i);
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestionWithClassID(cursor, classID);
                // Marks these questions with topic type "Z", the same way generateBasicMofa marks
                // its own with "G".
                question.setTopicType("Z");
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return tmpArray;
    }

    /**
     * Assembles the basic Mofa set in this order: one Umweltschutz question with failure_points 3,
     * then the unit, Vorfahrt, Gefahren and Verhalten blocks. Every part is restricted to grundId.
     */
    public List<Question> generateBasicMofa() {
        List<Question> tmpArray = new ArrayList<Question>();

        // Goes into class LIKE '%13%' as text, so any class value containing "13" matches.
        int grundId = 13;

        int umweltschutzid = getThemenIDforTopic("Umweltschutz");
        String queryString = "SELECT questions_nr," +
                answer1CorrectColumn() + "," + answer2CorrectColumn() + "," +
                answer3CorrectColumn() + "," + digitColumn() + "," + digit2Column() + ",failure_points,picture,topic,number_q,is_marker," +
                questionColumn() + "," + addTxtColumn() + "," + answer1Column() + "," + answer2Column() + "," + answer3Column() + "," +
                digitColumn() + "," + digit2Column() + ",explication,uid,video_check  From tx_questionary_questions WHERE topic = " + umweltschutzid + " AND failure_points = 3 AND only_mofa=1" +
                " AND class LIKE '%" + grundId + "%' AND deleted = 0 AND hidden = 0 ORDER BY RANDOM () LIMIT 1";

        // ORDER BY RANDOM() LIMIT 1 yields at most one row, and none if no Umweltschutz question
        // fits.
        Cursor cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Question question = cursorToQuestion(cursor);
            tmpArray.add(question);
            cursor.moveToNext();
        }
        cursor.close();

        // Generate Questions Unit
        tmpArray.addAll(unitBasicMofa(grundId));

        // Generate Vorfahrt
        tmpArray.addAll(vorfahrtBasicMofa(grundId));

        // Generate Gefahren Basic
        tmpArray.addAll(gefahrenBasicMofa(grundId));

        // Generate now Behavior
        tmpArray.addAll(verhaltenBasicMofa(grundId));

        // change now all topicType -> G
        for (int i = 0; i < tmpArray.size();i++) {
            // This runs after every block has been added, so "G" overrides any topic type already
            // on the questions.
            Question question = tmpArray.get(i);
            question.setTopicType("G");
        }

        return tmpArray;
    }

    /**
     * Picks one of six Verhalten variants. In each, the two numbers multiplied and summed give 13,
     * e.g. 5*1 + 3*1 + 3*1 + 2*1 or 4*2 + 3*1 + 2*1. Cases 2, 4 and 5 build the same queries, so
     * that mix comes up in half of the draws.
     */
    public List<Question> verhaltenBasicMofa(int basicID) {
        int verhaltenid = getThemenIDforTopic("Verhalten im Straßenverkehr");

        List<String> variarionArray = new ArrayList<String>();

        Random r = new Random();
        int nextInt = r.nextInt(6);
        switch (nextInt) {
            case 0:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 5, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, false));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 2, 1, false));
                break;
            case 1:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 4, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 4, 1, false));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 2, 1, false));
                break;
            case 2:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 4, 2, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, false));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 2, 1, false));
                break;
            case 3:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 4, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 2, false));
                break;
            case 4:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 4, 2, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, false));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 2, 1, false));
                break;
            case 5:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 4, 2, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, false));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 2, 1, false));
                break;
            default:
                variarionArray.add(queryForMofa(basicID, verhaltenid, 5, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 3, 1, false));
                variarionArray.add(queryForMofa(basicID, verhaltenid, 2, 1, false));
                break;

        }

        // get from Datenbank
        List<Question> tmpArray = new ArrayList<Question>();
        for (int i = 0; i < variarionArray.size();i++) {
            String query = variarionArray.get(i);
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestion(cursor);
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return tmpArray;
    }

    /**
     * Picks one of four Gefahrenlehre variants. In each, the two numbers multiplied and summed
     * give 11, e.g. 5*1 + 3*1 + 3*1 or 5*1 + 3*2.
     */
    public List<Question> gefahrenBasicMofa(int basicID) {
        int gefahrenid = getThemenIDforTopic("Gefahrenlehre");

        List<String> variarionArray = new ArrayList<String>();

        Random r = new Random();
        // nextInt(4) yields 0 to 3, one value per case.
        int nextInt = r.nextInt(4);
        switch (nextInt) {
            case 0:
                variarionArray.add(queryForMofa(basicID, gefahrenid, 5, 1, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 1, false));
                break;
            case 1:
                variarionArray.add(queryForMofa(basicID, gefahrenid, 5, 1, false));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 2, true));
                break;
            case 2:
                variarionArray.add(queryForMofa(basicID, gefahrenid, 4, 1, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 4, 1, false));
                break;
            case 3:
                variarionArray.add(queryForMofa(basicID, gefahrenid, 4, 2, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 1, false));
                break;
            default:
                variarionArray.add(queryForMofa(basicID, gefahrenid, 5, 1, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 1, true));
                variarionArray.add(queryForMofa(basicID, gefahrenid, 3, 1, false));
                break;

        }

        // get from Datenbank
        List<Question> tmpArray = new ArrayList<Question>();
        for (int i = 0; i < variarionArray.size();i++) {
            String query = variarionArray.get(i);
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestion(cursor);
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return tmpArray;
    }

    /**
     * Returns up to three rows with failure_points 5 for "Vorfahrt, Vorrang". The first two must
     * have a picture value longer than 6 characters, and the third has no picture condition. Each
     * query returns fewer rows if too few questions match.
     */
    public List<Question> vorfahrtBasicMofa(int basicID) {
        List<Question> tmpArray = new ArrayList<Question>();

        int vorfahrtid = getThemenIDforTopic("Vorfahrt, Vorrang");
        // two picture questions
        String queryString = "SELECT questions_nr," +
                answer1CorrectColumn() + "," + answer2CorrectColumn() + "," +
                answer3CorrectColumn() + "," + digitColumn() + "," + digit2Column() + ",failure_points,picture,topic,number_q,is_marker," +
                questionColumn() + "," + addTxtColumn() + "," + answer1Column() + "," + answer2Column() + "," + answer3Column() + "," +
                digit_unitColumn() + "," + digit_unit2Column() + ",explication,uid,video_check  From tx_questionary_questions WHERE topic = " + vorfahrtid + " AND failure_points = 5 AND only_mofa=1 AND" +
                " LENGTH(picture)>6 AND class LIKE '%" + basicID + "%' AND deleted = 0 AND hidden = 0 ORDER BY RANDOM () LIMIT 2";

        Cursor cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Question question = cursorToQuestion(cursor);
            tmpArray.add(question);
            cursor.moveToNext();
        }
        cursor.close();

        // This query has no LENGTH(picture) condition, so the third question may or may not have a
        // picture.
        queryString = "SELECT questions_nr," +
                answer1CorrectColumn() + "," + answer2CorrectColumn() + "," +
                answer3CorrectColumn() + "," + digitColumn() + "," + digit2Column() + ",failure_points,picture,topic,number_q,is_marker," +
                questionColumn() + "," + addTxtColumn() + "," + answer1Column() + "," + answer2Column() + "," + answer3Column() + "," +
                digit_unitColumn() + "," + digit_unit2Column() + ",explication,uid,video_check  From tx_questionary_questions WHERE topic = " + vorfahrtid + " AND failure_points = 5 AND only_mofa=1" +
                " AND class LIKE '%" + basicID + "%' AND deleted = 0 AND hidden = 0 ORDER BY RANDOM () LIMIT 1";

        cursor = database.rawQuery(queryString, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Question question = cursorToQuestion(cursor);
            tmpArray.add(question);
            cursor.moveToNext();
        }
        cursor.close();

        return tmpArray;
    }

    /**
     * Picks one of eleven variants spread over three topics. In each, the two numbers multiplied
     * and summed give 12, e.g. 4*2 + 2*2 or 3*1 + 3*1 + 3*2.
     */
    public List<Question> unitBasicMofa(int basicID) {
        int verkehrszeichenid = getThemenIDforTopic("Verkehrszeichen");
        int technikid = getThemenIDforTopic("Technik");
        int kraftfahrereignungid = getThemenIDforTopic("Eignung und Befähigung von Kraftfahrern");

        List<String> variarionArray = new ArrayList<String>();

        Random r = new Random();
        // nextInt(11) yields 0 to 10, one value per listed case.
        int nextInt = r.nextInt(11);
        switch (nextInt) {
            case 0:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, kraftfahrereignungid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 1));
                break;
            case 1:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 4, 2));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 2));
                break;
            case 2:
                variarionArray.add(queryForMofaUnit(basicID, kraftfahrereignungid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 3, 2));
                break;
            case 3:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 5, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 2));
                variarionArray.add(queryForMofaUnit(basicID, kraftfahrereignungid, 3, 1));
                break;
            case 4:
                variarionArray.add(queryForMofaUnit(basicID, technikid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 1));
                break;
            case 5:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 2));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 1));
                break;
            case 6:
                variarionArray.add(queryForMofaUnit(basicID, technikid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, kraftfahrereignungid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 1));
                break;
            case 7:
                variarionArray.add(queryForMofaUnit(basicID, technikid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 2));
                break;
            case 8:
                variarionArray.add(queryForMofaUnit(basicID, kraftfahrereignungid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 2));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 3, 1));
                break;
            case 9:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 5, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 2));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 1));
                break;
            case 10:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 5, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 2));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 3, 1));
                break;
            default:
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 4, 1));
                variarionArray.add(queryForMofaUnit(basicID, technikid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, kraftfahrereignungid, 3, 1));
                variarionArray.add(queryForMofaUnit(basicID, verkehrszeichenid, 2, 1));
                break;

        }

        // get from Datenbank
        List<Question> tmpArray = new ArrayList<Question>();
        // Results keep the variant's query order, since nothing here shuffles them.
        for (int i = 0; i < variarionArray.size();i++) {
            String query = variarionArray.get(i);
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question question = cursorToQuestion(cursor);
                tmpArray.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return tmpArray;
    }
}
