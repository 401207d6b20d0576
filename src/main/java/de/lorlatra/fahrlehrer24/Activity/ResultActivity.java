/*
 * Shows the result of a finished question set held in SingletonData's currentQuestions: wrong and
 * total points, wrong and total question counts, a pass or fail header, and one button per
 * question that reopens it. onCreate loads the user's classes from ClassDataSource and sums the
 * points with setErrorPoints. It then renders the texts with setStrings and, for a new exam or
 * topic run, computes the verdict in checkBestanden and hands questions, totals and per-question
 * answer maps to a background save task. checkBestanden judges each selected class on the wrong
 * points of the shared questions (class id null, "0" or "13") plus those tagged with that class's
 * id. The activity registers itself in a shared activity list so that the back action can finish
 * every activity in that list at once.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.ClassDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.Object.FSClass;
import de.lorlatra.fahrlehrer24.Object.Question;
import de.lorlatra.fahrlehrer24.R;
import de.lorlatra.fahrlehrer24.Task.TaskSaveExamInDB;
import de.lorlatra.fahrlehrer24.Task.TaskSaveTrainingInDB;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener of every per-question result button made in setButtons; the back
 * button gets its own anonymous listener instead.
 */
public class ResultActivity extends Activity implements OnClickListener {

    /**
     * Name of the private SharedPreferences file the topic-repetition branch reads its "topicPage"
     * and "topicpass" values from.
     */
    public static final String PREFS_NAME = "UserDataPrefsFile"; // for saveing the data

	private TextView tvheader, errorCountTV, errorPointsTV,totalPointsTV,totalCountTV;
     private int screenWidth,btnWidth;
     private LinearLayout gsBtnHolder;
     private RelativeLayout relativeLy;
     /**
      * User classes loaded once in onCreate; checkBestanden branches on its size and on the class
      * names it holds.
      */
     private List<FSClass> classArray;
     private ClassDataSource cds;
     /**
      * Verdict passed to the save tasks: 1 for passed, 0 for failed, set only by checkBestanden.
      * In the extra-questions case checkBestanden is not called, so it keeps the int default 0,
      * but no save task runs there either.
      */
     private int bestanden;
     private ScrollView scrollView;
     /**
      * Carries the flags isThemenGebiet, isExtraQuestions and isOLD that choose the save branch,
      * and isThemenGebiet is also forwarded when a question is reopened.
      */
     private Bundle extras;
    private Button backBtn;
    private Typeface tf;

    /**
     * Filled once by setErrorPoints. For example, wrong answers on a 5-point and a 3-point
     * question out of questions worth 20 in total give errorpoints 8, pointsTotal 20, wrongCount 2
     * and fivePointsError 1.
     */
    private int errorpoints = 0,pointsTotal = 0,wrongCount = 0,fivePointsError = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Adds this activity to the shared list that onBackPressed walks, so this screen is
        // finished together with the earlier ones.
        SingletonData.getInstance(this).createData.activitys.add(this);
        extras = getIntent().getExtras();
        tvheader = (TextView)findViewById(R.id.tvResult);
        backBtn = (Button)findViewById(R.id.backBtn);
        backBtn.setText(getResources().getString(R.string.back));


        // A back label longer than 9 characters gets smaller text and top padding, so the
        // localized string still fits the button.
        if(backBtn.getText().length() > 9){
            backBtn.setPadding(0, 12, 0, 0);
            backBtn.setTextSize(13);
        }

        String fontPath = "fonts/RobotoSlab-Regular.ttf";
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        backBtn.setTypeface(tf);
        scrollView = (ScrollView)findViewById(R.id.blockscrollView);
        gsBtnHolder = (LinearLayout)findViewById(R.id.gsBtnLy);
        errorPointsTV = (TextView)findViewById(R.id.errorPointsTV);
        totalPointsTV = (TextView)findViewById(R.id.totalPointsTV);
        errorCountTV = (TextView)findViewById(R.id.errorcountTV);
        totalCountTV = (TextView)findViewById(R.id.totalcountTV);
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        // The data source is closed right after the query; setStrings opens it again for its own
        // two lookups.
        try {
            cds = new ClassDataSource(this);
            cds.open();
            classArray = cds.getAllUserClasses();
            cds.close();
        }catch (IOException ex){
            ex.printStackTrace();
        }

        // setErrorPoints has to run first, because setStrings, checkBestanden and both save tasks
        // read the counters it fills.
        setErrorPoints();
        setStrings();


        if(extras.getBoolean("isThemenGebiet") == false && extras.getBoolean("isExtraQuestions") == false) { // ist prüfung wo nicht wiederholung gemacht wird
            checkBestanden();
            if(!extras.getBoolean("isOLD")) { // wenn keine alte prüfung
                // Question ids are appended back to back here with no separator, so ids 12 and 7
                // give "127".
                String quids = "";
                // Keyed by the question id as a string, so a question id that appears twice keeps
                // only the answer map of its later occurrence.
                HashMap<String, HashMap> answers = new HashMap<String,HashMap>();
                for(int i = 0; i < SingletonData.getInstance(this).createData.currentQuestions.size();i++) {
                    Question q = SingletonData.getInstance(this).createData.currentQuestions.get(i);
                    quids += q.getQuestionid();
                    answers.put(String.valueOf(q.getQuestionid()), getAnswerHM(q));
                }
                // The exam task receives the raw point totals, the verdict, and the wrong,
                // five-point and question counts, with those counts converted to strings.
                TaskSaveExamInDB taskSaveExamInDB = new TaskSaveExamInDB(this,SingletonData.getInstance(this).createData.currentQuestions,pointsTotal,errorpoints,bestanden,quids,String.valueOf(wrongCount),String.valueOf(fivePointsError),String.valueOf(SingletonData.getInstance(this).createData.currentQuestions.size()),answers);
                taskSaveExamInDB.execute();
            }
        }else if(extras.getBoolean("isThemenGebiet") == true && extras.getBoolean("isExtraQuestions") == false && !extras.getBoolean("isOLD")) { // wenn themen gebiet wiederholung
            // The topic page and topic pass are read from the preferences file and default to
            // empty strings when they were never stored.
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);


            String quids = "";
            HashMap<String, HashMap> answers = new HashMap<String,HashMap>();
            checkBestanden();

            for(int i = 0; i < SingletonData.getInstance(this).createData.currentQuestions.size();i++) {
                Question q = SingletonData.getInstance(this).createData.currentQuestions.get(i);
                // In this branch each id is followed by a comma, so ids 12 and 7 first give
                // "12,7,".
                quids += q.getQuestionid() + ",";
                answers.put(String.valueOf(q.getQuestionid()), getAnswerHM(q));
            }

            // Strips the trailing comma, turning "12,7," into "12,7". An empty question list skips
            // this step, but the get(0) below needs at least one question.
            if(quids.length() > 0) {
                quids = quids.substring(0,quids.length()-1);
            }
            // The first question's topic id is sent as the topic of the whole run.
            Question tmp =  SingletonData.getInstance(this).createData.currentQuestions.get(0);
            TaskSaveTrainingInDB taskSaveTrainingInDB = new TaskSaveTrainingInDB(this,SingletonData.getInstance(this).createData.currentQuestions,errorpoints,settings.getString("topicPage",""),settings.getString("topicpass",""),tmp.getTopicID(),quids,String.valueOf(wrongCount),String.valueOf(fivePointsError),String.valueOf(SingletonData.getInstance(this).createData.currentQuestions.size()),bestanden,answers);
            taskSaveTrainingInDB.execute();
        }

        // Runs in every branch, including extra questions and old exams, so the per-question
        // buttons always appear.
        setButtons();

    }

    /**
     * Chooses the header colour and text from the overall errorpoints and fivePointsError, using
     * the limit and five-point flag the data source returns for the user's classes. This is
     * separate from checkBestanden's per-class verdict, and setStrings runs before checkBestanden.
     */
    private void setStrings(){
        cds.open();
        int maxFailurePoints = cds.getMaxFailurePointsForUserClasses();
        boolean fivePointsRoule = cds.isMinOneClassFivePointsRoule();
        cds.close();
        // Every text view on this screen uses the same asset font loaded in onCreate.
        tvheader.setTypeface(tf);
        errorCountTV.setTypeface(tf);
        errorPointsTV.setTypeface(tf);
        totalCountTV.setTypeface(tf);
        totalPointsTV.setTypeface(tf);
        // && binds tighter than ||, so this fails when errorpoints exceed maxFailurePoints, or when the
        // five-point rule applies and two or more 5-point questions are wrong. errorpoints equal
        // to maxFailurePoints still passes.
        if(errorpoints > maxFailurePoints  || fivePointsRoule == true && fivePointsError > 1) {
            tvheader.setTextColor(Color.parseColor("#E92200"));
            errorPointsTV.setTextColor(Color.parseColor("#E92200"));
            errorCountTV.setTextColor(Color.parseColor("#E92200"));
            tvheader.setText(getResources().getString(R.string.pruefungnichtbestanden));
        }else {
            tvheader.setTextColor(Color.parseColor("#1A7F00"));
            errorPointsTV.setTextColor(Color.parseColor("#1A7F00"));
            errorCountTV.setTextColor(Color.parseColor("#1A7F00"));
            tvheader.setText(getResources().getString(R.string.pruefungbestanden));
        }

        // Headers longer than 28 characters drop to 18sp so the pass or fail message fits.
        if(tvheader.getText().length() > 28){
            tvheader.setTextSize(18);
        }

        // With errorpoints 8 and pointsTotal 20, this view shows "8" and the one below shows " ",
        // the "von" string, " 20 ", the errorpoints string and a period.
        errorPointsTV.setText(String.valueOf(errorpoints));
        errorCountTV.setText(String.valueOf(wrongCount));
        totalPointsTV.setText(" "+ getResources().getString(R.string.von)+" "+String.valueOf(pointsTotal)+" "+getResources().getString(R.string.errorpoints)+".");
        // The question total is the size of currentQuestions, not a stored counter.
        totalCountTV.setText(" "+getResources().getString(R.string.von)+" "+String.valueOf(SingletonData.getInstance(this).createData.currentQuestions.size())+" "+getResources().getString(R.string.fragen));
    }

    /**
     * Inflates one resultbtn layout per question into gsBtnHolder, in the order of
     * currentQuestions, showing the question number, its points and a green or red marker.
     */
    private void setButtons(){
        screenWidth = screenWidth-20;
        int distance = (screenWidth-5*btnWidth) / 6;
        for(int i = 0; i < SingletonData.getInstance(this).createData.currentQuestions.size();i++) {
            Question q= SingletonData.getInstance(this).createData.currentQuestions.get(i);
            relativeLy = (RelativeLayout) View.inflate(this, R.layout.resultbtn, null);
            Button b = (Button) relativeLy.findViewById(R.id.btnresult);
            b.setTypeface(tf);
            b.setText(getResources().getString(R.string.frage) + " " +String.valueOf(i+1));
            // The view id is set to the question's index in currentQuestions, which onClick
            // forwards as "index" to OldQuestionActivity.
            b.setId(i);
            b.setOnClickListener(this);
            TextView tv = (TextView) relativeLy.findViewById(R.id.pointstv);
            tv.setTypeface(tf);
            tv.setText(String.valueOf(q.getPoints()));
            // Only getIsRight() == 1 counts as correct here; any other value gets the red marker.
            if(q.getIsRight() == 1){
                b.setBackgroundResource(R.drawable.btn_gruener_punkt);
            }else {
                b.setBackgroundResource(R.drawable.btn_roter_punkt);
            }

            // The inflated row, not just the button, is added, so the points label stays beside
            // its button.
            gsBtnHolder.addView(relativeLy);

        }
    }


    @Override
    public void onClick(View v) {
            // Reopens the tapped question; v.getId() is the index set in setButtons().
            Intent i = new Intent(this,OldQuestionActivity.class);
            // The topic flag is forwarded so the reopened question is shown in the same mode as
            // this run.
            i.putExtra("isThemenGebiet",extras.getBoolean("isThemenGebiet"));
            i.putExtra("index",v.getId());
            startActivity(i);
    }

    /**
     * Finishes every activity registered in the shared list, then clears the list so that finished
     * activities are not finished again on a later back press.
     */
    @Override
    public void onBackPressed() {

        // The list includes this activity itself, because onCreate added it; null entries are
        // skipped.
        for(int i = 0;i<SingletonData.getInstance(this).createData.activitys.size();i++){
            Activity activity = SingletonData.getInstance(this).createData.activitys.get(i);
            if(activity !=null){
                activity.finish();
            }
        }
        SingletonData.getInstance(this).createData.activitys.clear();
        finish();
        super.onBackPressed();
    }

    /**
     * Walks currentQuestions once. A question with getIsRight() == 0 adds its points to
     * errorpoints and increments wrongCount, and also increments fivePointsError when it is worth
     * exactly 5. Every question adds its points to pointsTotal. A second call would double the
     * totals, since the fields are never reset.
     */
    private void setErrorPoints(){
        for(int i =0;i<SingletonData.getInstance(this).createData.currentQuestions.size();i++){
            Question qu = SingletonData.getInstance(this).createData.currentQuestions.get(i);
            if(qu.getIsRight() == 0){
                errorpoints += qu.getPoints();
                if(qu.getPoints() == 5){
                    fivePointsError++;
                }
                wrongCount++;
            }
            pointsTotal += qu.getPoints();
        }
    }

    /**
     * Sets bestanden for the selected classes. A single class is judged on the overall counters,
     * while several classes are judged one by one on the shared questions plus that class's own
     * questions. The whole result fails if any one class fails.
     */
    private void checkBestanden(){
        // With a failure limit of 10, errorpoints 10 passes and 11 fails. When the class uses the
        // five-point rule, two or more wrong 5-point questions fail even within the limit.
        if(classArray.size() == 1) {
            FSClass c = classArray.get(0);

            if (c.getFailurePoints() < errorpoints) {
                bestanden = 0;
            } else {
                if(c.getFivePoints() == 1){ // wenn fünfer regel
                    if(fivePointsError < 2){ // wenn maximal 1 fünfer dann bestanden
                        bestanden = 1;
                    }else {
                        bestanden = 0;
                    }
                }else {
                    bestanden = 1;
                }
            }

        }else {
            String infoString;
            // The combination checks are tried in this order. Each one needs an exact list size
            // and a fixed set of names, so B with C1, B with C, B with C and CE, B with D1, and B
            // with D each reach only their own branch.
            if(if_BC1_combi()){
                boolean b_bestanden = true,c1_bestanden = true;
                FSClass c1 = new FSClass(),b1 = new FSClass();
                // The entry named "C1" goes to c1 and any other entry goes to b1, so b1 holds the
                // B class here.
                for(int i = 0; i < classArray.size();i++) {
                    FSClass c = classArray.get(i);
                    if(c.getClassName().equals("C1")){
                        c1 = c;
                    }else {
                        b1 = c;
                    }
                }
                // Each class's sum is the wrong points of the shared questions plus the wrong
                // points of the questions tagged with that class's id.
                int basic = basicFailpoints();
                int zusatz = zusatzFailpoints(c1.getClassId());
                int zusatz2 = zusatzFailpoints(b1.getClassId());
                int fivefundzwanzigsumm = basic+zusatz;
                int fivefundzwanzigsumm2 = basic+zusatz2;
                // Starts as passed, and either check below can drop it to 0. For example, 10
                // shared plus 4 C1-only wrong points give 14, which exceeds 13, so C1 fails and
                // bestanden becomes 0.
                bestanden = 1;
                // The then-branch is empty, so only the else-branch acts. C1 fails when its sum
                // exceeds the fixed limit 13, or when it uses the five-point rule and has at least
                // two wrong 5-point questions among its shared and own questions.
                if(!(fivefundzwanzigsumm > 13) && !(c1.getFivePoints() == 1 && fivePointCountBasic()+fivePointCountZusatz(c1.getClassId()) >= 2)) {
                }else {
                    bestanden = 0;
                    c1_bestanden = false;
                }
                // Unlike the C1 check, B is measured against its own stored failure points.
                if(!(fivefundzwanzigsumm2 > b1.getFailurePoints()) && !(b1.getFivePoints() == 1 && fivePointCountBasic()+fivePointCountZusatz(b1.getClassId()) >= 2)) {
                }else {
                    bestanden = 0;
                    b_bestanden = false;
                }


                infoString = "Klasse B: ";
                if(b_bestanden){
                    infoString += getResources().getString(R.string.bestanden);
                }else {
                    infoString += getResources().getString(R.string.nichtbestanden);
                }

                infoString+= " "+String.valueOf(basicFailpoints() + zusatzFailpoints(b1.getClassId()));
                infoString += " "+getResources().getString(R.string.von)+" "+String.valueOf(pointsSummForClass(b1.getClassId()))+" " +
                        getResources().getString(R.string.errorpoints)+" \n";

                infoString += "Klasse C1: ";
                if(c1_bestanden){
                    infoString += getResources().getString(R.string.bestanden);
                }else {
                    infoString += getResources().getString(R.string.nichtbestanden);
                }

                infoString+= " "+String.valueOf(basicFailpoints() + zusatzFailpoints(c1.getClassId()));
                infoString += " "+getResources().getString(R.string.von)+" "+String.valueOf(pointsSummForClass(c1.getClassId()))+" " +
                        getResources().getString(R.string.errorpoints)+" \n";



            }else if(if_BC_combi()){
                boolean b_bestanden = true,c_bestanden = true;
                FSClass c = new FSClass(),b = new FSClass();
                for(int i = 0; i < classArray.size();i++) {
                    FSClass c1 = classArray.get(i);
                    if(c1.getClassName().equals("C")){
                        c = c1;
                    }else {
                        b = c1;
                    }
                }
                int basic = basicFailpoints();
                int zusatz = zusatzFailpoints(c.getClassId());
                int zusatz2 = zusatzFailpoints(b.getClassId());
                int fivefundzwanzigsumm = basic+zusatz;
                int fivefundzwanzigsumm2 = basic+zusatz2;
                bestanden = 1;
                if(!(fivefundzwanzigsumm > 13) && !(c.getFivePoints() == 1 && fivePointCountBasic()+fivePointCountZusatz(c.getClassId()) >= 2)) {
                }else {
                    bestanden = 0;
                    c_bestanden = false;
                }
                if(!(fivefundzwanzigsumm2 > b.getFailurePoints()) && !(b.getFivePoints() == 1 && fivePointCountBasic()+fivePointCountZusatz(b.getClassId()) >= 2)) {
                }else {
                    bestanden = 0;
                    b_bestanden = false;
                }

                infoString = "Klasse B: ";
                if(b_bestanden){
                    infoString += getResources().getString(R.string.bestanden);
                }else {
                    infoString += getResources().getString(R.string.nichtbestanden);
                }

                infoString+= " "+String.valueOf(basicFailpoints() + zusatzFailpoints(b.getClassId()));
                infoString += " "+getResources().getString(R.string.von)+" "+String.valueOf(pointsSummForClass(b.getClassId()))+" " +
                        getResources().getString(R.string.errorpoints)+" \n";

                infoString += "Klasse C: ";
                if(c_bestanden){
                    infoString += getResources().getString(R.string.bestanden);
                }else {
                    infoString += getResources().getString(R.string.nichtbestanden);
                }

                infoString+= " "+String.valueOf(basicFailpoints() + zusatzFailpoints(c.getClassId()));
                infoString += " "+getResources().getString(R.string.von)+" "+String.valueOf(pointsSummForClass(c.getClassId()))+" "+
                        getResources().getString(R.string.errorpoints)+" \n";



            }else if(if_BCCE_combi()){
                boolean b_bestanden = true,c_bestanden = true,ce_bestanden = true;
                FSClass c = new FSClass(),b = new FSClass(), ce = new FSClass();
                // "C" and "CE" are matched by exact name, and whatever remains is taken as B.
                for(int i = 0; i < classArray.size();i++) {
                    FSClass c1 = classArray.get(i);
                    if(c1.getClassName().equals("C")){
                        c = c1;
                    }else if(c1.getClassName().equals("CE")){
                        ce = c1;
                    } else {
                        b = c1;
                    }
                }
                int basic = basicFailpoints();
                int zusatz = zusatzFailpoints(c.getClassId());
                int zusatz2 = zusatzFailpoints(b.getClassId());
                int zusatz3 = zusatzFailpoints(ce.getClassId());

                int fivefundzwanzigsumm = basic+zusatz;
                int fivefundzwanzigsumm2 = basic+zusatz2;
                int fivefundzwanzigsumm3 = basic+zusatz3;

                bestanden = 1;
                if(!(fivefundzwanzigsumm > 13) && !(c.getFivePoints() == 1 && fivePointCountBasic()+fivePointCountZusatz(c.getClassId()) >= 2)) {
                }else {
                    bestanden = 0;
                    c_bestanden = false;
                }
                if(!(fivefundzwanzigsumm2 > b.getFailurePoints()) && !(b.getFivePoints() == 1 && fivePointCountBasic()+fivePointCountZusatz(b.getClassId()) >= 2)) {
                }else {
                    bestanden = 0;
                    b_bestanden = false;
                }

                // CE is judged on the shared questions plus the CE-tagged ones, so a CE-only wrong
                // answer does not count against C or B.
                if(!(fivefundzwanzigsumm3 > 13) && !(ce.getFivePoints() == 1 && fivePointCountBasic()+fivePointCountZusatz(ce.getClassId()) >= 2)) {
                }else {
                    bestanden = 0;
                    ce_bestanden = false;
                }

                infoString = "Klasse B: ";
                if(b_bestanden){
                    infoString += getResources().getString(R.string.bestanden);
                }else {
                    infoString += getResources().getString(R.string.nichtbestanden);
                }

                infoString+= " "+String.valueOf(basicFailpoints() + zusatzFailpoints(b.getClassId()));
                infoString += " "+getResources().getString(R.string.von)+" "+String.valueOf(pointsSummForClass(b.getClassId()))+" " +
                        getResources().getString(R.string.errorpoints)+" \n";

                infoString += "Klasse C: ";
                if(c_bestanden){
                    infoString += getResources().getString(R.string.bestanden);
                }else {
                    infoString += getResources().getString(R.string.nichtbestanden);
                }

                infoString+= " "+String.valueOf(basicFailpoints() + zusatzFailpoints(c.getClassId()));
                infoString += " "+getResources().getString(R.string.von)+" "+String.valueOf(pointsSummForClass(c.getClassId()))+" "+
                        getResources().getString(R.string.errorpoints)+" \n";


                infoString += "Klasse CE: ";
                if(ce_bestanden){
                    infoString += getResources().getString(R.string.bestanden);
                }else {
                    infoString += getResources().getString(R.string.nichtbestanden);
                }

                infoString+= " "+String.valueOf(basicFailpoints() + zusatzFailpoints(ce.getClassId()));
                infoString += " "+getResources().getString(R.string.von)+" "+String.valueOf(pointsSummForClass(ce.getClassId()))+" "+
                        getResources().getString(R.string.errorpoints)+" \n";

            }else if(if_BD1_combi()){
                boolean b_bestanden = true,d1_bestanden = true;
                FSClass d1 = new FSClass(),b1 = new FSClass();
                for(int i = 0; i < classArray.size();i++) {
                    FSClass c = classArray.get(i);
                    if(c.getClassName().equals("D1")){
                        d1 = c;
                    }else {
                        b1 = c;
                    }
                }
                int basic = basicFailpoints();
                int zusatz = zusatzFailpoints(d1.getClassId());
                int zusatz2 = zusatzFailpoints(b1.getClassId());
                int fivefundzwanzigsumm = basic+zusatz;
                int fivefundzwanzigsumm2 = basic+zusatz2;
                bestanden = 1;
                if(!(fivefundzwanzigsumm > 13) && !(d1.getFivePoints() == 1 && fivePointCountBasic()+fivePointCountZusatz(d1.getClassId()) >= 2)) {
                }else {
                    bestanden = 0;
                    d1_bestanden = false;
                }
                if(!(fivefundzwanzigsumm2 > b1.getFailurePoints()) && !(b1.getFivePoints() == 1 && fivePointCountBasic()+fivePointCountZusatz(b1.getClassId()) >= 2)) {
                }else {
                    bestanden = 0;
                    b_bestanden = false;
                }


                infoString = "Klasse B: ";
                if(b_bestanden){
                    infoString += getResources().getString(R.string.bestanden);
                }else {
                    infoString += getResources().getString(R.string.nichtbestanden);
                }

                infoString+= " "+String.valueOf(basicFailpoints() + zusatzFailpoints(b1.getClassId()));
                infoString += " "+getResources().getString(R.string.von)+" "+String.valueOf(pointsSummForClass(b1.getClassId()))+" " +
                        getResources().getString(R.string.errorpoints)+" \n";

                infoString += "Klasse D1: ";
                if(d1_bestanden){
                    infoString += getResources().getString(R.string.bestanden);
                }else {
                    infoString += getResources().getString(R.string.nichtbestanden);
                }

                infoString+= " "+String.valueOf(basicFailpoints() + zusatzFailpoints(d1.getClassId()));
                infoString += " "+getResources().getString(R.string.von)+" "+String.valueOf(pointsSummForClass(d1.getClassId()))+" " +
                        getResources().getString(R.string.errorpoints)+" \n";
                
            }else if(if_BD_combi()){
                boolean b_bestanden = true,d_bestanden = true;
                FSClass d = new FSClass(),b = new FSClass();
                for(int i = 0; i < classArray.size();i++) {
                    FSClass c = classArray.get(i);
                    if(c.getClassName().equals("D")){
                        d = c;
                    }else {
                        b = c;
                    }
                }
                int basic = basicFailpoints();
                int zusatz = zusatzFailpoints(d.getClassId());
                int zusatz2 = zusatzFailpoints(b.getClassId());
                int fivefundzwanzigsumm = basic+zusatz;
                int fivefundzwanzigsumm2 = basic+zusatz2;
                bestanden = 1;
                if(!(fivefundzwanzigsumm > 13) && !(d.getFivePoints() == 1 && fivePointCountBasic()+fivePointCountZusatz(d.getClassId()) >= 2)) {
                }else {
                    bestanden = 0;
                    d_bestanden = false;
                }
                if(!(fivefundzwanzigsumm2 > b.getFailurePoints()) && !(b.getFivePoints() == 1 && fivePointCountBasic()+fivePointCountZusatz(b.getClassId()) >= 2)) {
                }else {
                    bestanden = 0;
                    b_bestanden = false;
                }


                infoString = "Klasse B: ";
                if(b_bestanden){
                    infoString += getResources().getString(R.string.bestanden);
                }else {
                    infoString += getResources().getString(R.string.nichtbestanden);
                }

                infoString+= " "+String.valueOf(basicFailpoints() + zusatzFailpoints(b.getClassId()));
                infoString += " "+getResources().getString(R.string.von)+" "+String.valueOf(pointsSummForClass(b.getClassId()))+" " +
                        getResources().getString(R.string.errorpoints)+" \n";

                infoString += "Klasse D: ";
                if(d_bestanden){
                    infoString += getResources().getString(R.string.bestanden);
                }else {
                    infoString += getResources().getString(R.string.nichtbestanden);
                }

                infoString+= " "+String.valueOf(basicFailpoints() + zusatzFailpoints(d.getClassId()));
                infoString += " "+getResources().getString(R.string.von)+" "+String.valueOf(pointsSummForClass(d.getClassId()))+" " +
                        getResources().getString(R.string.errorpoints)+" \n";

            }else {
                // With an empty class list the loop never runs, so the verdict stays 1.
                bestanden = 1;
                infoString = "";
                for(int i = 0; i < classArray.size();i++) {
                    FSClass c = classArray.get(i);
                    boolean klasse_bestanden = true;
                    int basic = basicFailpoints();
                    int zusatz = zusatzFailpoints(c.getClassId());
                    // Counts wrong 5-point questions among the shared questions and this class's
                    // own questions.
                    int fivepointcount =  fivePointCountBasic()+fivePointCountZusatz(c.getClassId());
                    int fivefundzwanzigsumm = basic+zusatz;
                    if(fivefundzwanzigsumm > c.getFailurePoints()){
                        bestanden = 0;
                        klasse_bestanden = false;
                    }else {
                        // The five-point rule is checked only when the point limit was kept; more
                        // than one wrong 5-point question then fails the class.
                        if(c.getFivePoints() == 1){ // wenn fünfer regel
                            if(fivepointcount > 1){ // wenn maximal 1 fünfer dann bestanden
                                klasse_bestanden = false;
                                bestanden = 0;
                            }else {
                                klasse_bestanden = true;
                            }
                        }
                    }

                    infoString += "Klasse "+c.getClassName()+": ";
                    if(klasse_bestanden){
                        infoString += getResources().getString(R.string.bestanden);
                    }else {
                        infoString += getResources().getString(R.string.nichtbestanden);
                    }

                    infoString+= " "+String.valueOf(basicFailpoints() + zusatzFailpoints(c.getClassId()));

                    infoString += " "+getResources().getString(R.string.von)+" "+String.valueOf(pointsSummForClass(c.getClassId()))+" " +
                            getResources().getString(R.string.errorpoints)+" \n";
                }



            }
        }
    }

    /**
     * Adds up all available points for one class, meaning every shared question plus every
     * question whose class id parses to classid, whether answered right or wrong.
     */
    private int pointsSummForClass(int classid){
        int summ = 0;
        for(int i =0;i<SingletonData.getInstance(this).createData.currentQuestions.size();i++){
            Question qu = SingletonData.getInstance(this).createData.currentQuestions.get(i);
            // Ids null, "0" and "13" count as shared. Only other ids are parsed, and a non-numeric
            // id there throws NumberFormatException.
            if(qu.getClassID() == null || qu.getClassID().equals("0") || qu.getClassID().equals("13")){
                summ += qu.getPoints();
            }else if(Integer.parseInt(qu.getClassID()) == classid) {
                summ += qu.getPoints();
            }
        }
        return summ;
    }

    // für die base class ohne zusatz quids
    private int basicFailpoints(){
        int fail = 0;
        for(int i =0;i<SingletonData.getInstance(this).createData.currentQuestions.size();i++){
            Question qu = SingletonData.getInstance(this).createData.currentQuestions.get(i);
            if(qu.getClassID() == null || qu.getClassID().equals("0") || qu.getClassID().equals("13")){
                if(qu.getIsRight() == 0){
                    fail += qu.getPoints();
                }
            }
        }
        return fail;
    }

    /**
     * Counts the shared questions answered wrong that are worth exactly 5 points.
     */
    private int fivePointCountBasic(){
        int fail = 0;
        for(int i =0;i<SingletonData.getInstance(this).createData.currentQuestions.size();i++){
            Question qu = SingletonData.getInstance(this).createData.currentQuestions.get(i);
            if(qu.getClassID() == null || qu.getClassID().equals("0") || qu.getClassID().equals("13")){
                if(qu.getIsRight() == 0) {
                    if(qu.getPoints() == 5){
                        fail++;
                    }
                }
            }
        }
        return fail;
    }

    /**
     * Adds up the points of wrong answers on questions whose class id parses to classid.
     */
    private int zusatzFailpoints(int classid){
        int fail = 0;
        for(int i =0;i<SingletonData.getInstance(this).createData.currentQuestions.size();i++){
            Question qu = SingletonData.getInstance(this).createData.currentQuestions.get(i);
            // Only null ids are skipped. Every other id is parsed, including "0" and "13", which
            // the shared-question helpers treat separately.
            if(qu.getClassID() != null) {
                int classidtmp = Integer.parseInt(qu.getClassID());
                if (classidtmp == classid) {

                    if(qu.getIsRight() == 0) {
                        fail += qu.getPoints();
                    }
                }
            }
        }
        return fail;
    }

    /**
     * Counts wrong 5-point questions tagged with classid; the shared ones are counted by
     * fivePointCountBasic.
     */
    private int fivePointCountZusatz(int classid){
        int fail = 0;
        for(int i =0;i<SingletonData.getInstance(this).createData.currentQuestions.size();i++){
            Question qu = SingletonData.getInstance(this).createData.currentQuestions.get(i);
            if(qu.getClassID() != null) {
                int classidtmp = Integer.parseInt(qu.getClassID());
                if (classidtmp == classid) {

                    if(qu.getIsRight() == 0) {
                        if(qu.getPoints() == 5) {
                            fail++;
                        }
                    }
                }
            }
        }
        return fail;
    }

    /**
     * True only for exactly two entries whose names are each "B" or "C1", in either order. The
     * check is per entry, so two entries with the same one of those names also match.
     */
    private boolean if_BC1_combi(){
        boolean result = false;
        if(classArray.size() == 2){
            FSClass c1 = classArray.get(0);
            if(c1.getClassName().equals("B") || c1.getClassName().equals("C1")){
                FSClass c2 = classArray.get(1);
                if(c2.getClassName().equals("B") || c2.getClassName().equals("C1")){
                    result = true;
                }
            }
        }
        return result;
    }


    /**
     * True only for exactly two entries whose names are each "B" or "C", in either order.
     */
    private boolean if_BC_combi(){
        boolean result = false;
        if(classArray.size() == 2){
            FSClass c1 = classArray.get(0);
            if(c1.getClassName().equals("B") || c1.getClassName().equals("C")){
                FSClass c2 = classArray.get(1);
                if(c2.getClassName().equals("B") || c2.getClassName().equals("C")){
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * True only for exactly three entries whose names are each "B", "C" or "CE", in any order.
     */
    private boolean if_BCCE_combi(){
        boolean result = false;
        if(classArray.size() == 3){
            FSClass c1 = classArray.get(0);
            if(c1.getClassName().equals("B") || c1.getClassName().equals("C") || c1.getClassName().equals("CE")){
                FSClass c2 = classArray.get(1);
                if(c2.getClassName().equals("B") || c2.getClassName().equals("C") || c2.getClassName().equals("CE")){
                    FSClass c3 = classArray.get(2);
                    if(c3.getClassName().equals("B") || c3.getClassName().equals("C") || c3.getClassName().equals("CE")){
                        result = true;
                    }
                }
            }
        }
        return result;
    }


    /**
     * True only for exactly two entries whose names are each "B" or "D1", in either order.
     */
    private boolean if_BD1_combi(){
        boolean result = false;
        if(classArray.size() == 2){
            FSClass c1 = classArray.get(0);
            if(c1.getClassName().equals("B") || c1.getClassName().equals("D1")){
                FSClass c2 = classArray.get(1);
                if(c2.getClassName().equals("B") || c2.getClassName().equals("D1")){
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * True only for exactly two entries whose names are each "B" or "D", in either order.
     */
    private boolean if_BD_combi(){
        boolean result = false;
        if(classArray.size() == 2){
            FSClass c1 = classArray.get(0);
            if(c1.getClassName().equals("B") || c1.getClassName().equals("D")){
                FSClass c2 = classArray.get(1);
                if(c2.getClassName().equals("B") || c2.getClassName().equals("D")){
                    result = true;
                }
            }
        }
        return result;
    }




    /**
     * Builds the per-question answer map the save tasks store. Keys answer1 to answer3 hold
     * "checked" when the matching choice was set, and "" otherwise.
     */
    private HashMap getAnswerHM(Question q){
        String checked1 = "", checked2 = "", checked3 ="", digit1 = "", digit2 = "";

        if(q.getUserAnswer1Set() == 1){
            checked1 = "checked";
        }

        if(q.getUserAnswer2Set() == 1){
            checked2 = "checked";
        }

        if(q.getUserAnswer3Set() == 1){
            checked3 = "checked";
        }

        // A null or empty manual answer is stored as "", so the digit keys are always present.
        if(q.getUserManualAnswer1() != null && q.getUserManualAnswer1().length() > 0){
            digit1 = q.getUserManualAnswer1();
        }

        if(q.getUserManualAnswer2() != null && q.getUserManualAnswer2().length() > 0){
            digit2 = q.getUserManualAnswer2();
        }

        HashMap ans = new HashMap();
        ans.put("answer1",checked1);
        ans.put("answer2",checked2);
        ans.put("answer3", checked3);
        ans.put("digit",digit1);
        ans.put("digit2", digit2);
        // isRight is stored as the boxed int from the question, not as a string like the other
        // values.
        ans.put("isRight",q.getIsRight());

        return ans;
    }

}
