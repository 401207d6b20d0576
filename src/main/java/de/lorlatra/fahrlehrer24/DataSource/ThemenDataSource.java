/*
 * Reads topic, class and progress data from the app's SQLite database and turns the rows into
 * topic lists, topic names and counts. The constructor builds the helper. open() must run before
 * any query method, because every query uses the database field that open() sets. close() then
 * releases the helper. The two topic loaders do not return their list; they store it in the shared
 * SingletonData object under createData.topics. Several queries build their class filter from the
 * user_classes table, and each chosen class is first mapped to its parent class.
 */
package de.lorlatra.fahrlehrer24.DataSource;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import de.lorlatra.fahrlehrer24.Data.FahrlehrerSQLITEHelper;
import de.lorlatra.fahrlehrer24.Object.Themengebiet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ThemenDataSource {
    private FahrlehrerSQLITEHelper dbHelper;
    private SQLiteDatabase database;
    private Context c;

    /**
     * Shared-preferences file read for the selected language; the key Pref_SelectedLanguage falls
     * back to "de" when unset.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile";

    public ThemenDataSource(Context c) throws IOException {
        this.c = c;
        dbHelper = new FahrlehrerSQLITEHelper(c, null, null);
    }

    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    public void open() throws SQLiteException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Loads every topic ordered by uid, with no class or visibility filter. It uses the name
     * column for language "de" and sl_name for any other language code.
     */
    public void getAllThemengebieteeassyQuery() {
        SharedPreferences prefs = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String selectedLanguage = prefs.getString("Pref_SelectedLanguage", "de");

        String topicname = "tx_questionary_topic.name";

        if (!selectedLanguage.equals("de")) {
            topicname = "tx_questionary_topic.sl_name";
        }

        List<Themengebiet> topics = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT tx_questionary_topic.uid," + topicname + " FROM tx_questionary_topic ORDER BY uid", null);
        // On an empty result the cursor is already after the last row, so the loop is skipped and
        // an empty list is stored.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Themengebiet t = new Themengebiet();
            t.setThemengebietID(cursor.getInt(0));
            t.setThemengebietname(cursor.getString(1));

            topics.add(t);
            cursor.moveToNext();
        }

        cursor.close();

        // The result goes to the shared singleton instead of being returned, so callers read
        // createData.topics after this call.
        SingletonData.getInstance(c).createData.topics = topics;
        return;
    }

    /**
     * Loads only topics that have at least one visible, non-deleted question linked to one of the
     * user's classes, each class mapped to its parent. GROUP BY gives one row per topic. Unlike
     * the loader above, it always reads the German name column.
     */
    public void getAllThemengebiete() {
        List<Themengebiet> topics = new ArrayList<>();
        List<String> classids = getUserClassIds();
        String classIDCondition = "";

        // One class gives a plain equality. Several classes are OR-ed inside brackets, so the OR
        // does not mix with the surrounding AND terms. Example: classes 3 and 5 with no parents
        // give "(... = 3 OR ... = 5)".
        if (classids.size() == 1) {
            classIDCondition = "tx_questionary_questions_class_mm.uid_foreign = " + String.valueOf(getParentClassIDForClass(Integer.parseInt(classids.get(0))));
        } else {
            classIDCondition = "(";
            for (int i = 0; i < classids.size(); i++) {
                classIDCondition += "tx_questionary_questions_class_mm.uid_foreign = " + String.valueOf(getParentClassIDForClass(Integer.parseInt(classids.get(i)))) + " OR ";
            }

            // Drops the trailing " OR " (4 characters). For example, "(... = 3 OR ... = 5 OR " becomes
            // "(... = 3 OR ... = 5", and the closing bracket is added next.
            classIDCondition = classIDCondition.substring(0, classIDCondition.length() - 4);
            classIDCondition += ")";
        }

        Cursor cursor = database.rawQuery("SELECT tx_questionary_topic.uid,tx_questionary_topic.name FROM tx_questionary_topic, " +
                "tx_questionary_questions_class_mm INNER JOIN  tx_questionary_questions ON tx_questionary_questions_class_mm.uid_local = " +
                "tx_questionary_questions.uid WHERE tx_questionary_topic.uid = tx_questionary_questions.topic AND " + classIDCondition +
                " AND tx_questionary_questions.hidden = 0 AND tx_questionary_questions.deleted = 0 AND tx_questionary_topic.hidden = 0" +
                " AND tx_questionary_topic.deleted = 0 GROUP BY tx_questionary_topic.uid", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Themengebiet t = new Themengebiet();
            t.setThemengebietID(cursor.getInt(0));
            t.setThemengebietname(cursor.getString(1));

            topics.add(t);
            cursor.moveToNext();
        }

        cursor.close();

        SingletonData.getInstance(c).createData.topics = topics;
        return;
    }

    /**
     * Returns one topic's name in the selected language, choosing the column the same way as
     * getAllThemengebieteeassyQuery. The uid must exist, because the first row is read without
     * checking that one was found.
     */
    public String getThemengebietNameForId(int topicid) {
        SharedPreferences prefs = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String selectedLanguage = prefs.getString("Pref_SelectedLanguage", "de");

        String topicname = "name";

        if (!selectedLanguage.equals("de")) {
            topicname = "sl_name";
        }

        Cursor cursor = database.rawQuery("SELECT " + topicname + " FROM tx_questionary_topic WHERE uid = " + topicid, null);

        cursor.moveToFirst();

        String name = cursor.getString(0);

        cursor.close();
        return name;
    }

    /**
     * Returns the user's chosen class ids as strings in table order; callers pass them to
     * Integer.parseInt, so each stored classID must be numeric.
     */
    public List<String> getUserClassIds() {
        List<String> classids = new ArrayList<>();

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
     * Maps a class to its parent. A parent_class above zero is returned; zero or a negative value
     * returns the class itself. Example: class 7 with parent 2 gives 2, and class 2 with parent 0
     * gives 2.
     */
    private int getParentClassIDForClass(int classID) {
        int i;
        Cursor c = database.rawQuery("SELECT parent_class FROM tx_questionary_class WHERE uid = " + classID, null);

        c.moveToFirst();

        if (c.getInt(0) > 0) {
            i = c.getInt(0);
        } else {
            i = classID;
        }

        c.close();

        return i;
    }

    /**
     * Finds a class uid by exact name using a bound argument; the name must exist, because the
     * first row is read unchecked.
     */
    public int getClassIDForClassName(String className) {
        Cursor c = database.rawQuery("SELECT uid FROM tx_questionary_class WHERE name = ?", new String[]{className});

        c.moveToFirst();

        int classID = c.getInt(0);

        c.close();

        return classID;
    }

    /**
     * True only when the user has exactly one chosen class and its className is exactly "Mofa".
     * Zero or several classes return false without running the second query.
     */
    public Boolean checkUserLernForOnlyMofa() {
        Boolean b;
        Cursor c = database.rawQuery("SELECT COUNT(*) FROM user_classes", null);

        c.moveToFirst();

        int count = c.getInt(0);

        c.close();

        if (count != 1) {
            b = false;
        } else {
            c = database.rawQuery("SELECT className FROM user_classes", null);

            c.moveToFirst();

            String classname = c.getString(0);

            c.close();

            if (classname.equals("Mofa")) {
                b = true;
            } else {
                b = false;
            }
        }

        return b;
    }

    /**
     * Counts the distinct questions values stored in evaluationData for this topic.
     */
    public int getDoneCountForTopic(int topicID) {
        String query = "SELECT COUNT(DISTINCT questions) FROM evaluationData WHERE topicid=" + topicID;
        Cursor c = database.rawQuery(query, null);

        c.moveToFirst();

        int count = c.getInt(0);

        c.close();

        return count;
    }


    /**
     * Returns the topic's button count: the distinct non-zero sheets under the fixed class id 13,
     * plus the additional-question buttons worked out from questions of the user's parent classes.
     * The sheets are limited to only_mofa rows when the user learns only Mofa.
     */
    public int getBtnTotalCountForTopic(int topicID) {
        List<String> classids = getUserClassIds();
        String condition1 = "tx_questionary_questions_class_mm.uid_foreign = " + 13;
        String conndition2 = "";

        if (checkUserLernForOnlyMofa()) {
            // The text starts with "AND" and lands after a space in the query string, so an empty
            // value leaves the SQL valid too.
            conndition2 = "AND only_mofa = 1";
        }

        String query = "SELECT COUNT(DISTINCT sheet) FROM tx_questionary_questions INNER JOIN tx_questionary_questions_class_mm ON tx_questionary_questions.uid = tx_questionary_questions_class_mm.uid_local" +
                " WHERE topic = " + topicID + " AND " + condition1 + " AND hidden = 0 AND deleted = 0 " + conndition2 + " AND sheet!=0 ";

        Cursor c = database.rawQuery(query, null);

        c.moveToFirst();

        int count = c.getInt(0);

        c.close();

        // Rebuilds condition1 from the user's classes for the second query, using the same
        // one-or-several bracket logic as getAllThemengebiete.
        if (classids.size() == 1) {
            condition1 = "tx_questionary_questions_class_mm.uid_foreign = ";
            String cid = classids.get(0);
            condition1 += String.valueOf(getParentClassIDForClass(Integer.parseInt(cid)));
        } else {
            condition1 = "(";
            for (int i = 0; i < classids.size(); i++) {
                condition1 += "tx_questionary_questions_class_mm.uid_foreign = " + String.valueOf(getParentClassIDForClass(Integer.parseInt(classids.get(i)))) + " OR ";
            }

            condition1 = condition1.substring(0, condition1.length() - 4);
            condition1 += ")";
        }

        // NOT LIKE '1%' leaves out questions whose number starts with the digit 1, so only the
        // others count toward the additional buttons.
        query = "SELECT COUNT (DISTINCT uid) FROM tx_questionary_questions INNER JOIN tx_questionary_questions_class_mm ON tx_questionary_questions.uid = tx_questionary_questions_class_mm.uid_local" +
                " WHERE topic = " + topicID + " AND " + condition1 + " AND hidden = 0 AND deleted = 0 AND questions_nr NOT LIKE '1%'";
        c = database.rawQuery(query, null);

        c.moveToFirst();

        int questioncount = c.getInt(0);

        // additional questions are shown in buttons of 20 each
        int zusatzQuestionBtnCount = questioncount / 20;
        int zusatzQuestionRest = questioncount % 20;

        // Rounds up. Example: 45 questions give 45 / 20 = 2 full buttons, plus 1 for the remainder
        // of 5, so 3; exactly 40 give 2.
        if (zusatzQuestionRest != 0) {
            zusatzQuestionBtnCount++;
        }

        c.close();

        // Example: 6 sheets plus 3 additional-question buttons return 9.
        return count + zusatzQuestionBtnCount;
    }
}
