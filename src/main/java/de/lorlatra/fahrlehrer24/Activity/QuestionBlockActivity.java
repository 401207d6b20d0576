/*
 * Shows the question sheets of one topic as a list and opens a question screen for the sheet the
 * user taps. onResume reads the topic title and topicID from the intent extras and shows the
 * topic's sheet counts from ThemenDataSource. It then builds one Bogen per distinct sheet number
 * in createData.questions_g, plus one per block of up to 20 questions in createData.questions_z,
 * numbered from 1000. A tap hands the sheet number to callQuestionview, which fills
 * createData.currentQuestions, stores the page and sheet total in shared preferences and starts
 * one of two question activities. btnCount is shared state: it is set while the list is built and
 * later tells which Z sheet is the last, possibly shorter one.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.DataSource.ThemenDataSource;
import de.lorlatra.fahrlehrer24.ListAdapter.BogenListAdapter;
import de.lorlatra.fahrlehrer24.Object.Bogen;
import de.lorlatra.fahrlehrer24.Object.Question;
import de.lorlatra.fahrlehrer24.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Registered as the click listener of every button made by generateBtn; see onClick.
 */
public class QuestionBlockActivity extends Activity implements View.OnClickListener {

    /**
     * Same name as the literal passed to getSharedPreferences in onCreate and callQuestionview, so
     * a rename must change all three places.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile";
    private ListView listView;
    private Button settingsBtn;
    private Button backBtn;
    private TextView tvheader,gsheader;
    private RelativeLayout gsBtnHolder;
    /**
     * Distinct Grundstoff sheet numbers in the order first met in questions_g; its size is the G
     * part of the total stored by callQuestionview.
     */
    private List<Integer> sheets;
    /**
     * Rows for the list: G sheets first, then Z sheets numbered 1000, 1001 and so on; handed to
     * BogenListAdapter.
     */
    private List<Bogen> boegen;
    /**
     * btnWidth serves both as button width and, plus 30, as the height step of one button row.
     * btnCount is the number of Z sheets and must be current before callQuestionview or
     * checkAllreadyDone handle a Z sheet, because it marks the last one.
     */
    private int btnWidth, btnCount;
    private int screenWidth;
    private BogenListAdapter customLA;
    private String userclasses;
    /**
     * Height reserved for the Zusatzstoff heading, added to a 30 gap before the first Z button
     * row.
     */
    private int zusatzHeaderH;
    private SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionblock);
        // Paired with the remove in onBackPressed; starting a question screen does not go through
        // onBackPressed, so the entry stays while the user moves forward.
        SingletonData.getInstance(QuestionBlockActivity.this).createData.activitys.add(QuestionBlockActivity.this);
        prefs =  getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);

    }

    /**
     * Builds the same G-then-Z sheet list as onResume, but marks a sheet done through
     * checkAllreadyDone (given training answers) rather than the evaluation data, and leaves the G
     * sheets unsorted.
     */
    public void setListView(){
        sheets = new ArrayList<Integer>();
        boegen = new ArrayList<Bogen>();

        for(int i = 0; i < SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_g.size(); i++){
            Question  q = SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_g.get(i);
            if(!sheets.contains(q.getSheet())){
                Bogen b = new Bogen();
                b.setSheet(q.getSheet());
                b.setBogenKind("G");
                b.setAlreadyDone(checkAllreadyDone(q.getSheet()));
                boegen.add(b);
                sheets.add(q.getSheet());
            }
        }

        // 20 sind die Maximale anzahl an Fragen für einen Zusatzstoffbogen
        btnCount= SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()/20;
        if(SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()%20 != 0){
            btnCount++; // es gibt einen Rest
        }

        // btnCount is set just above, before this loop, because checkAllreadyDone reads it to find
        // the last Z sheet.
        for(int i = 0; i < btnCount; i++){
            Bogen b = new Bogen();
            b.setSheet(1000+i);
            b.setBogenKind("Z");
            b.setAlreadyDone(checkAllreadyDone(1000+i));
            boegen.add(b);
        }
    }

    /**
     * Lays out G sheets as buttons in rows of five inside gsBtnHolder, then, if Z questions exist,
     * a heading and a second grid of Z buttons below it. G ids and labels are the 1-based position
     * in sheets; Z ids are 1000+i with labels starting again at 1.
     */
    public void generateBtn(){

        sheets = new ArrayList<Integer>();

        for(int i = 0; i < SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_g.size(); i++){
            Question  q = SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_g.get(i);
            if(!sheets.contains(q.getSheet())){
                sheets.add(q.getSheet());
            }
        }

        // The 20 is taken off the field itself, so each call narrows it again.
        screenWidth -= 20;

        // Five buttons leave six equal gaps: with screenWidth 480 and btnWidth 60, abstand is (480
        // - 300) / 6 = 30.
        int abstand = (screenWidth -(5*btnWidth))/6 ;
        int mleft=0;
        int count = 0;
        int margintop = 30;
        RelativeLayout.LayoutParams paramsR;
        for(int i = 0; i < sheets.size(); i++){
            paramsR = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Button b = new Button(this);
            b.setId(i+1);
            b.setOnClickListener(this);

            b.setTextColor(Color.parseColor("#FFFFFF"));
            if(checkAllreadyDone(i+1)){
            }
            // Left edge of the column: 30, 120, 210, 300, 390 in the example above; the margin
            // then shifts it 10 further left.
            mleft= abstand + (btnWidth+abstand)*count;
            paramsR.setMargins(mleft-10, margintop, 0, 0);
            count++;
            // After the fifth button the next row starts one button height plus 30 lower.
            if(count == 5){
                margintop += 30 + btnWidth ;
                count = 0;
            }
            b.setText(String.valueOf(i+1));
            gsBtnHolder.addView(b, paramsR);
        }

        // A full last row has already moved margintop to an empty row, so it is moved back; with
        // btnWidth 60 and 10 sheets it goes from 210 back to 120, the top of the second row. In
        // every case margintop ends at the top of the last G row.
        if(sheets.size()%5 == 0){
            margintop -= (30 + btnWidth);
        }

		/* ZusatzStoffBögen erzeugen.
		 * 
		 */
        if(SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size() > 0){

            // Steps from the last G row to the row below it, where the image and the heading share
            // one top margin.
            margintop += 30 + btnWidth;
            RelativeLayout.LayoutParams paramsiv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramsiv.setMargins(0, margintop, 0, 0);
            ImageView iv = new ImageView(this);
            gsBtnHolder.addView(iv, paramsiv);

            RelativeLayout.LayoutParams paramstv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramstv.setMargins(0, margintop, 0, 0);
            TextView tv = new TextView(this);
            tv.setText(getResources().getString(R.string.zusatzstoff) + " " +userclasses);
            gsBtnHolder.addView(tv, paramstv);

            // 20 sind die Maximale anzahl an Fragen für einen Zusatzstoffbogen
            btnCount= SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()/20;
            if(SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()%20 != 0){
                btnCount++; // es gibt einen Rest
            }

            // Format in der Button grösse
            margintop += 30 + zusatzHeaderH;
            // Z buttons start again in the first column below the heading.
            count = 0;

            // Buttons für die Z Blätter erzeugen
            for(int i = 0; i < btnCount; i++){
                Button b = new Button(this);
                paramsR = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Ids from 1000 make checkAllreadyDone and callQuestionview take their Z branch.
                b.setId(1000+i);
                b.setOnClickListener(this);

                b.setTextColor(Color.parseColor("#FFFFFF"));
                if(checkAllreadyDone(1000+i)){
                }
                b.setText(String.valueOf(i+1));
                mleft= abstand + (btnWidth+abstand)*count;
                paramsR.setMargins(mleft-10, margintop, 0, 0);
                count++;
                if(count == 5){
                    margintop += 30 + btnWidth ;
                    count = 0;
                }
                gsBtnHolder.addView(b, paramsR);
            }
        }
    }

    /**
     * Fills createData.currentQuestions for one sheet and opens the question screen at index 0.
     * Numbers below 1000 take every question of questions_g with that sheet, in list order;
     * numbers from 1000 take a slice of questions_z. Relies on sheets and btnCount from the latest
     * list build.
     */
    public void callQuestionview(int selectedsheet){
        // Die Liste aller Fragen (Bögen) ist bereits richtig sortiert
        // und kann dazu benutzt werden die x individuellen Fragen zu erstellen.

        // löschen alter Fragen
        SingletonData.getInstance(QuestionBlockActivity.this).createData.currentQuestions.clear();

        // Total number of sheets in the topic, G plus Z, stored as text next to the chosen sheet
        // number.
        int topicpass= sheets.size() + btnCount;
        // Same file as the prefs field; this local is also the one read for Pref_WithoutResult
        // below.
        SharedPreferences prefs =  getSharedPreferences("UserDataPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("topicPage", String.valueOf(selectedsheet));
        editor.putString("topicpass", String.valueOf(topicpass));
        // Commit the edits!
        editor.commit();

        /*
         * Erstes Element in den Aktuellen Fragen speichern
         */
        if(selectedsheet < 1000){
            //Es handelt sich um Grundstoffbögen
            for(int i = 0; i < SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_g.size(); i++){
                Question  q = SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_g.get(i);
                if(q.getSheet() == selectedsheet){
                    SingletonData.getInstance(QuestionBlockActivity.this).createData.currentQuestions.add(q);
                }
            }
        }else{

            // Es handelt sich um Zusatzstoffbögen

            // Nun muss Geschaut werden welche 20 Fragen man genau braucht
            // der Button trägt ja selbst die Nummer und man kann diese als Startpunkt benutzen
            // Ausgangswert ist 1000
            int start=1000;
            int end=20;

            // True for every Z sheet but the last: 47 Z questions give btnCount 3, so sheet 1001
            // (1001 - 999 = 2) takes start 20 and indices 20 to 39.
            if((selectedsheet-999) != btnCount){

                // Ohne rest können die ersten 20 Fragen in einem Bogen vergeben werden.
                start = ((selectedsheet-1000)*20);

            }
            else{

                // Es existiert ein Rest zwischen
                if(SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()%20 == 0){
                    // Dann brauch man Index der letzten 20 Fragen
                    start = SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()-20;
                }
                else{
                    // Hier muss die länge des Rests bestimmt werden
                    int rest = SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()%20;
                    // With 47 questions the last sheet 1002 gets rest 7, start 40 and indices 40
                    // to 46.
                    start=SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()-rest;
                    end = rest;
                }
            }

            // Füge nun die Fragen in das Array currentQuestiosn ein
            end = start+end;
            // end held a count until the line above; from here it is the exclusive upper index.
            for(int i = start; i<end; i++){
                Question  q = SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.get(i);
                SingletonData.getInstance(QuestionBlockActivity.this).createData.currentQuestions.add(q);
            }

        }

        // Keine weiteren Fragen setzen. Die currentquestions enthalten alle nötigen Items

        Intent i;


        // True opens QuestionActivity; false or an unset key opens QuestionWithResultActivity.
        if(prefs.getBoolean("Pref_WithoutResult", false)){
            i = new Intent(QuestionBlockActivity.this, QuestionActivity.class);
        }
        else{
            i = new Intent(QuestionBlockActivity.this, QuestionWithResultActivity.class);
        }
        // The chosen questions travel in currentQuestions, not in extras; only the two flags and
        // start index 0 are passed.
        i.putExtra("isThemenGebiet", true);
        i.putExtra("isExtraQuestions", false);
        i.putExtra("index", 0);
        startActivity(i);

    }

    /**
     * Rebuilds header, counters and the whole sheet list each time the activity comes to the
     * front, so done marks are read again from the database after returning from a question
     * screen. Expects the extras topic (title text) and topicID.
     */
    @Override
    public void onResume(){
        super.onResume();
        Bundle b=getIntent().getExtras();

		/*
		 * TVheader
		 */

        String Fontname = "fonts/RobotoSlab-Regular.ttf";
        Typeface roboto = Typeface.createFromAsset(getAssets(), Fontname);

        tvheader =  (TextView)findViewById(R.id.titleLbl);
        tvheader.setText(b.getString("topic"));

        tvheader.setTypeface(roboto);

        gsheader =  (TextView)findViewById(R.id.countLbl);
        gsheader.setTypeface(roboto);

        backBtn = (Button) findViewById(R.id.backBtn);
        backBtn.setText(getResources().getString(R.string.back));
        // Labels longer than nine characters get 13sp text and a 12 px top padding.
        if(backBtn.getText().length()>9){
            backBtn.setPadding(0, 12, 0, 0);
            backBtn.setTextSize(13);
        }
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ThemenDataSource tds = null;
        try {
            tds = new ThemenDataSource(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int questionsAnsweredCountfortopic=0;
        int questionsTotalCountfortopic=0;

        tds.open();
        // Both counts are looked up for the topicID extra and fill the two-line counter header.
        questionsAnsweredCountfortopic = tds.getDoneCountForTopic(b.getInt("topicID"));
        questionsTotalCountfortopic       = tds.getBtnTotalCountForTopic(b.getInt("topicID"));
        tds.close();

        gsheader.setText(" "+getResources().getString(R.string.indiesemthemenbereich) + "\n" + questionsAnsweredCountfortopic + " "+getResources().getString(R.string.von)+" " +
                questionsTotalCountfortopic + " "+getResources().getString(R.string.boegenbearbeitet));

		/* Initialisierung der Liste
		 * alle Bögen aus den Fragen herauslesen, inkl. der ZusatzstoffBögen
		 */

        listView = (ListView) findViewById(R.id.bogenlistView);
        sheets = new ArrayList<Integer>();
        boegen = new ArrayList<Bogen>();

        QuestionDataSource qds = null;
        try {
            qds = new QuestionDataSource(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        for(int i = 0; i < SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_g.size(); i++){
            Question  q = SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_g.get(i);
            if(!sheets.contains(q.getSheet())){
                Bogen bg = new Bogen();

                bg.setSheet(q.getSheet());
                bg.setBogenKind("G");

                // The database is opened and closed around each single lookup, once per G sheet;
                // done here means the sheet is found in the evaluation data for this topic.
                qds.open();
                bg.setAlreadyDone(qds.checkSheetInEvaluationData(q.getSheet(), b.getInt("topicID")));
                qds.close();

                boegen.add(bg);
                sheets.add(q.getSheet());
            }
        }

        // Sorting runs before the Z sheets are added, so only G rows are ordered by number and the
        // Z rows follow as 1000, 1001 and so on.
        Collections.sort(boegen, new QuestionSheetComparator());

        // Number of G rows, handed to the adapter together with the list.
        int grundstoffCount = boegen.size();

        // 20 sind die Maximale anzahl an Fragen für einen Zusatzstoffbogen
        btnCount= SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()/20;
        // Rounds up: 40 Z questions give 2 sheets, 41 give 3, none gives 0.
        if(SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()%20 != 0){
            btnCount++; // es gibt einen Rest
        }

        for(int i = 0; i < btnCount; i++){
            Bogen bg = new Bogen();
            qds.open();
            bg.setAlreadyDone(qds.checkSheetInEvaluationData(1000+i, b.getInt("topicID")));
            qds.close();
            bg.setBogenKind("Z");
            bg.setSheet(1000+i);
            boegen.add(bg);
        }

        listView.setItemsCanFocus(false);
        customLA = new BogenListAdapter(this, R.layout.bogenrow, boegen, grundstoffCount);
        customLA.setNotifyOnChange(true);
        listView.setAdapter(customLA);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's Bogen supplies the sheet number; this b is the row, not the
                // intent Bundle.
                Bogen b = (Bogen) listView.getItemAtPosition(position);
                callQuestionview(b.getSheet());
            }

        });
    }

    /**
     * Collects a sheet's questions by the same rules as callQuestionview and asks
     * QuestionDataSource whether they are covered by given training answers. For Z sheets btnCount
     * must already hold the current count. Returns false when an IOException is thrown.
     */
    private boolean checkAllreadyDone(int index) {

        List<Question> tmp = new ArrayList<Question>();

        if(index < 1000){
            //es sind Grundstofffragen
            for(int i = 0; i < SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_g.size(); i++){
                Question  q = SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_g.get(i);
                if(q.getSheet() == index){
                    tmp.add(q);
                }
            }
        }else{
            //Es handelt sich um einen Zusatzstoff bogen
            // Nun muss Geschaut werden welche 20 Fragen man genau braucht
            // der Button trägt ja selbst die Nummer und man kann diese als Startpunkt benutzen
            // Ausgangswert ist 1000
            int start=1000;
            int end=20;

            // Hier wird geschaut wie die Liste erstellt werden muss
            if((index-999) != btnCount){

                // Ohne rest können die ersten 20 Fragen in einem Bogen vergeben werden.
                start = ((index-1000)*20);

            }
            else{

                // Es existiert ein Rest zwischen
                if(SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()%20 == 0){

                    // Dann brauch man Index der letzten 20 Fragen
                    start = SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()-20;
                }
                else{

                    // Hier muss die länge des Rests bestimmt werden
                    int rest = SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()%20;
                    start=SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.size()-rest;
                    end = rest;
                }
            }

            end = start+end;

            for(int i = start; i<end; i++){
                Question  q = SingletonData.getInstance(QuestionBlockActivity.this).createData.questions_z.get(i);
                tmp.add(q);
            }
        }

        boolean check = false;
        try {
            QuestionDataSource ds = new QuestionDataSource( this);
            ds.open();
            check = ds.checkQuestionInGivenAnswerTrainig(tmp);
            ds.close();

        } catch (IOException e) {
            e.printStackTrace();

        }
        return check;

    }

    /**
     * Removes the entry added in onCreate before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        SingletonData.getInstance(QuestionBlockActivity.this).createData.activitys.remove(QuestionBlockActivity.this);
        super.onBackPressed();
    }

    /**
     * Buttons from generateBtn land here and nothing happens; sheets are opened through the list's
     * item click.
     */
    public void onClick(View v) {

    }

    /**
     * Orders Bogen rows by ascending sheet number; Integer.compareTo avoids the overflow a plain
     * subtraction could hit.
     */
    public class QuestionSheetComparator implements Comparator<Bogen> {

        @Override
        public int compare(final Bogen left, final Bogen right) {
            final Integer l =  left.getSheet() ;
            final Integer r =  right.getSheet();
            return l.compareTo(r);
        }

    }
}
