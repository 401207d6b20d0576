package de.lorlatra.fahrlehrer24.DataSource;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Holds an SQLiteDatabase and writes a fixed table of rows into analyse_percent. The only member
 * shown here is the private insertPercentdata, which reads this field directly.
 */
public class QuestionDataSource

{

    /**
     * Must point at an open, writable database before insertPercentdata runs. The method calls
     * beginTransaction on it first, so a null value fails with a NullPointerException before
     * anything is written.
     */
    private SQLiteDatabase database ;

    // Seeds the analyse_percent table with fixed rows inside a single database transaction.
    private void insertPercentdata()
    {
        // The four placeholders are bound by 1-based index: 1 is class_uid, 2 is topic_uid, 3 is
        // percent and 4 is add_total_questions. Reordering the column list means changing every
        // bind index below. The statement has no conflict clause, and nothing here deletes or
        // checks existing rows. A second call therefore adds another 114 rows, unless the table's
        // own constraints reject them.
        String sql = "insert into analyse_percent (class_uid, topic_uid, percent, add_total_questions) " +
                "values (?, ?, ?, ?);";
        // All 114 inserts share one transaction. That gives one commit instead of SQLite's
        // per-statement autocommit. The rows become visible together, and only if
        // setTransactionSuccessful is reached before endTransaction.
        database.beginTransaction();

        // Compiled once and reused for every row; only the bound values change between inserts.
        SQLiteStatement stmt = database.compileStatement(sql);

        // class_uid, topic_uid and add_total_questions are bound as text, and percent as a double.
        // How SQLite stores the text values depends on the declared type affinity of each column.
        // If they stay text, comparisons and ORDER BY are lexical, so "11" sorts before "2".
        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "1"); // topic = 1
        // The percents within one class are not normalised to 100. Class 3 sums to 98.6. Across
        // all classes the sums range from 95.6 (class 1) to 100.1 (class 22), so readers should
        // not assume an exact total.
        stmt.bindDouble(3, 34.1); //percent
        stmt.bindString(4, "93"); // add total questions
        // The row ID returned by executeInsert is discarded; nothing here reads it back.
        stmt.executeInsert();
        // Resets every placeholder to NULL after each insert. If a later row omits a bind, it
        // stores NULL rather than silently reusing the previous row's value.
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 32.4); //percent
        stmt.bindString(4, "152"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        // Topic 3 has add_total_questions "0" in every class block below, while its percent
        // differs between classes.
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 8.4); //percent
        stmt.bindString(4, "22"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 5.4); //percent
        stmt.bindString(4, "26"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 6.3); //percent
        stmt.bindString(4, "76"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.5); //percent
        stmt.bindString(4, "7"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "3"); // class = 3
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 1.6); //percent
        stmt.bindString(4, "20"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();


        // class 1

        stmt.bindString(1, "1"); // class = 1
        // Class blocks run in the order 3, 1, 2, 4, 5, 6, 7, 8, 9, 11, 12, 10, 14, 23, 22.
        // Insertion order, and so the order of any row IDs SQLite assigns, does not follow
        // class_uid.
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 33.9); //percent
        stmt.bindString(4, "65"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 32.5); //percent
        stmt.bindString(4, "109"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 3.8); //percent
        stmt.bindString(4, "12"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 4.9); //percent
        stmt.bindString(4, "10"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 8.2); //percent
        stmt.bindString(4, "8"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.8); //percent
        stmt.bindString(4, "7"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "1"); // class = 1
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 1.6); //percent
        stmt.bindString(4, "10"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 2

        stmt.bindString(1, "2"); // class = 2
        // Like classes 1 and 3, this block covers topics 1 through 8 with one row each. Classes 4,
        // 5, 6, 7, 14, 23 and 22 follow the same pattern.
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 34.2); //percent
        stmt.bindString(4, "61"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "2"); // topic = 2
        // Class 2 percents sum to 97.97. The added total questions for this class come to 61 + 103
        // + 0 + 12 + 26 + 76 + 7 + 20 = 305.
        stmt.bindDouble(3, 32.97); //percent
        stmt.bindString(4, "103"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 8.1); //percent
        stmt.bindString(4, "12"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 4.4); //percent
        stmt.bindString(4, "26"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 6.3); //percent
        stmt.bindString(4, "76"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.5); //percent
        stmt.bindString(4, "7"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "2"); // class = 2
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 1.6); //percent
        stmt.bindString(4, "20"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();
        //class 4

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 34.9); //percent
        stmt.bindString(4, "25"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 32.4); //percent
        stmt.bindString(4, "39"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 7.6); //percent
        stmt.bindString(4, "3"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 3.9); //percent
        stmt.bindString(4, "2"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 7.1); //percent
        stmt.bindString(4, "21"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "7"); // topic = 7
        // Percents here carry up to two decimals, but bindDouble stores a binary double. A value
        // like 0.33 reads back as the nearest double, not an exact decimal.
        stmt.bindDouble(3, 0.33); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "4"); // class = 4
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 1.0); //percent
        stmt.bindString(4, "6"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 5

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 34.77); //percent
        stmt.bindString(4, "34"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 31.37); //percent
        stmt.bindString(4, "47"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 7.83); //percent
        stmt.bindString(4, "5"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 3.9); //percent
        stmt.bindString(4, "12"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 6.4); //percent
        stmt.bindString(4, "26"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.2); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "5"); // class = 5
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 2.21); //percent
        stmt.bindString(4, "9"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 6

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 29.27); //percent
        stmt.bindString(4, "11"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 37.6); //percent
        stmt.bindString(4, "68"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 8.96); //percent
        stmt.bindString(4, "9"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 4.3); //percent
        stmt.bindString(4, "4"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 3.4); //percent
        stmt.bindString(4, "13"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.2); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "6"); // class = 6
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 5.23); //percent
        stmt.bindString(4, "20"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 7

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 30.060); //percent
        stmt.bindString(4, "23"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 33.0); //percent
        stmt.bindString(4, "83"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 8.67); //percent
        stmt.bindString(4, "13"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 4.09); //percent
        stmt.bindString(4, "5"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 9.4); //percent
        stmt.bindString(4, "59"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.15); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "7"); // class = 7
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 3.66); //percent
        stmt.bindString(4, "23"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 8

        stmt.bindString(1, "8"); // class = 8
        // Classes 8, 9, 11 and 12 have no topic 7 row. A lookup for such a class and topic 7 finds
        // no row at all rather than a zero percent.
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 11.08); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "8"); // class = 8
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 24.3); //percent
        stmt.bindString(4, "55"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "8"); // class = 8
        stmt.bindString(2, "3"); // topic = 3
        // From class 8 onward, topic 3 no longer uses the 9.9 seen in classes 1 through 7; each
        // class carries its own value.
        stmt.bindDouble(3, 5.4); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "8"); // class = 8
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 4.3); //percent
        stmt.bindString(4, "4"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "8"); // class = 8
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 1.4); //percent
        stmt.bindString(4, "5"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "8"); // class = 8
        stmt.bindString(2, "6"); // topic = 6
        // In class 8, topic 6 holds the largest share (36.72). In classes 1 through 7, topic 1 or
        // 2 leads instead.
        stmt.bindDouble(3, 36.72); //percent
        stmt.bindString(4, "65"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "8"); // class = 8
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 15.8); //percent
        stmt.bindString(4, "54"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 9

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 13.59); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 26.89); //percent
        stmt.bindString(4, "43"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 6.6); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 4.88); //percent
        stmt.bindString(4, "4"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 1.58); //percent
        stmt.bindString(4, "4"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 25.68); //percent
        stmt.bindString(4, "65"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "9"); // class = 9
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 19.76); //percent
        stmt.bindString(4, "50"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 11

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 11.0); //percent
        stmt.bindString(4, "3"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 17.25); //percent
        stmt.bindString(4, "29"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "3"); // topic = 3
        // The int literal 5 is widened to 5.0 by Java before the call. The same happens for 15 in
        // class 14 and 10 in class 22.
        stmt.bindDouble(3, 5); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 2.5); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 0.66); //percent
        stmt.bindString(4, "2"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "6"); // topic = 6
        // Class 11 percents sum to 99.96. Topic 6 alone is 46.41 of that, with 138 added total
        // questions, the highest count in the whole table.
        stmt.bindDouble(3, 46.41); //percent
        stmt.bindString(4, "138"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "11"); // class = 11
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 17.14); //percent
        stmt.bindString(4, "51"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 12

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 12.73); //percent
        stmt.bindString(4, "3"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 17.9); //percent
        stmt.bindString(4, "24"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 5.8); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 2.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 0.38); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 41.82); //percent
        stmt.bindString(4, "109"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "12"); // class = 12
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 18.4); //percent
        stmt.bindString(4, "48"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 10

        stmt.bindString(1, "10"); // class = 10
        // Class 10 has only six rows: topics 5 and 7 are absent. Its percents sum to 98.98 (13.2 +
        // 23.17 + 6.6 + 3.3 + 41.99 + 10.72).
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 13.2); //percent
        // Class 10 is the only class whose topic 1 row has zero added total questions.
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "10"); // class = 10
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 23.17); //percent
        stmt.bindString(4, "31"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "10"); // class = 10
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 6.6); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "10"); // class = 10
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 3.3); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "10"); // class = 10
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 41.99); //percent
        stmt.bindString(4, "98"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "10"); // class = 10
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 10.72); //percent
        stmt.bindString(4, "25"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 14

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "1"); // topic = 1
        stmt.bindDouble(3, 18.19); //percent
        stmt.bindString(4, "6"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 28.49); //percent
        stmt.bindString(4, "16"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "3"); // topic = 3
        // Class 14 gives topic 3 a percent of 15 and topic 7 a percent of 6.3, both with zero
        // added total questions.
        stmt.bindDouble(3, 15); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 6.83); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 4.99); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 5.85); //percent
        stmt.bindString(4, "13"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 6.3); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "14"); // class = 14
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 13.2); //percent
        stmt.bindString(4, "13"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        // class 23

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "1"); // topic = 1
        // Class 23 uses the same topic set as class 3 but different values. Its percents sum to
        // 99.1.
        stmt.bindDouble(3, 34.80); //percent
        stmt.bindString(4, "66"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 33.0); //percent
        stmt.bindString(4, "108"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 9.9); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 8.1); //percent
        stmt.bindString(4, "12"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 4.5); //percent
        stmt.bindString(4, "10"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 3.4); //percent
        stmt.bindString(4, "74"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "7"); // topic = 7
        stmt.bindDouble(3, 0.2); //percent
        stmt.bindString(4, "7"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "23"); // class = 23
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 5.2); //percent
        stmt.bindString(4, "10"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();


        // class 22

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "1"); // topic = 1
        // Class 22 percents sum to 100.1 (33.4 + 29.4 + 10 + 1.4 + 8.2 + 3.9 + 13.4 + 0.4), the
        // only class above 100.
        stmt.bindDouble(3, 33.4); //percent
        stmt.bindString(4, "38"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "2"); // topic = 2
        stmt.bindDouble(3, 29.4); //percent
        stmt.bindString(4, "41"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "3"); // topic = 3
        stmt.bindDouble(3, 10); //percent
        stmt.bindString(4, "0"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "4"); // topic = 4
        stmt.bindDouble(3, 1.4); //percent
        stmt.bindString(4, "4"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "5"); // topic = 5
        stmt.bindDouble(3, 8.2); //percent
        stmt.bindString(4, "9"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "6"); // topic = 6
        stmt.bindDouble(3, 3.9); //percent
        stmt.bindString(4, "11"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "7"); // topic = 7
        // Topic 7 in class 22 carries 13.4 percent and 38 added total questions. In every other
        // class that has a topic 7 row, the percent is 6.3 or below.
        stmt.bindDouble(3, 13.4); //percent
        stmt.bindString(4, "38"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();

        stmt.bindString(1, "22"); // class = 22
        stmt.bindString(2, "8"); // topic = 8
        stmt.bindDouble(3, 0.4); //percent
        stmt.bindString(4, "1"); // add total questions
        stmt.executeInsert();
        stmt.clearBindings();


        // Marks the transaction for commit. It has to come after the last insert and before
        // endTransaction; without it, endTransaction rolls back every row inserted above.
        database.setTransactionSuccessful();
        // Ends the transaction started before the first insert. Because setTransactionSuccessful
        // ran just before, this commits all 114 rows together.
        database.endTransaction();
    }
}
