/*
 * Shows twelve FAQ entries as expandable question and answer pairs taken from the shared
 * SingletonData store. onCreate sets up the header and the back button with a font loaded from
 * assets. onResume binds the entries when the shared list holds at least twelve items, and
 * otherwise asks FAQDataSource for a new load. setViews fills the views by position and builds two
 * parallel lists of answers and arrows, indexed by tag minus one. onClick uses a clicked view's
 * tag to collapse or expand the matching answer and swap its arrow, so onCreate must set tf before
 * setViews applies it.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.FAQDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.Object.FAQ;
import de.lorlatra.fahrlehrer24.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FaqActivity extends Activity implements View.OnClickListener {
    private TextView tvheader;
    private Button backBtn;
    private Button settingsBtn;
    private Typeface tf;
    /**
     * Answer views in entry order: index i belongs to the views tagged i+1. The list is created
     * only in setViews, so it is null before that runs.
     */
    private List<TextView> txtviews;
    /**
     * Arrow images parallel to txtviews, so the same index addresses the same entry in both lists.
     */
    private List<ImageView> arrows;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);


        tvheader = (TextView) findViewById(R.id.tvHeader);
        String fontPath = "fonts/RobotoSlab-Regular.ttf";
        // The font is loaded once per creation and kept in tf, which setViews then applies to
        // every question and answer.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        tvheader.setText(getResources().getString(R.string.faqheader));
        tvheader.setTypeface(tf);
        backBtn = (Button) findViewById(R.id.backBtn);
        backBtn.setText(getResources().getString(R.string.back));
        backBtn.setTypeface(tf);
        // Back labels longer than nine characters get a smaller size and extra top padding. For
        // example, a ten-character label is set to 13 sp with 12 pixels of top padding, while a
        // nine-character label keeps the layout defaults.
        if (backBtn.getText().length() > 9) {
            backBtn.setPadding(0, 12, 0, 0);
            backBtn.setTextSize(13);
        }
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tags run from 1 to 12 and list indexes from 0 to 11, so a tap on a view tagged 5 toggles
        // txtviews.get(4) and arrows.get(4). String.valueOf turns the Integer tag into text for
        // parseInt, and a view without a numeric tag would raise NumberFormatException.
        int index = Integer.parseInt(String.valueOf(view.getTag()))-1;
        TextView t = txtviews.get(index);
        ImageView iv = arrows.get(index);
        // An INVISIBLE answer is left as it is, so only VISIBLE and GONE take part in the toggle.
        if(t.getVisibility()!=View.INVISIBLE){
            if(t.getVisibility()==View.VISIBLE){
                // GONE rather than INVISIBLE removes the answer's space, so the rows below move up
                // while the arrow shows the closed image.
                t.setVisibility(View.GONE);
                iv.setImageResource(R.drawable.pfeil_zu);
            }
            else if(t.getVisibility()==View.GONE){
                t.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.pfeil_offen);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The views are bound only when the shared FAQ list already holds more than 11 entries.
        // Otherwise a fresh load is requested from FAQDataSource.
        if(SingletonData.getInstance(this).createData.faqs.size()>11){
            setViews();
        }
        else{
            try {
                FAQDataSource ds = new FAQDataSource(this);
                // On this path setViews is not called, so the texts stay as laid out and onClick's
                // lists are not built here.
                ds.getNewFAQs(this,true);
            } catch (IOException e) {
                // A failed load is only printed, and the screen stays without FAQ texts.
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads entries 0 to 11 from the shared list by position, so a list with fewer than twelve
     * items throws IndexOutOfBoundsException. Each call replaces both lists, so repeated onResume
     * calls rebuild them rather than append to them. Question i gets tag i, and its answer lands
     * at list index i-1.
     */
    public void setViews(){
        txtviews = new ArrayList<>();
        arrows = new ArrayList<>();
        FAQ f1 = SingletonData.getInstance(this).createData.faqs.get(0);
        TextView q1 = (TextView) findViewById(R.id.fq1);
        q1.setText(f1.getQuestion());
        q1.setTypeface(tf);
        // Only the first question gets its own click listener, while every row reaches onClick
        // through its RelativeLayout below. Because q1 carries the same tag as its row, both lead
        // to the same entry.
        q1.setTag(1);
        q1.setClickable(true);
        q1.setOnClickListener(this);
        TextView a1 = (TextView) findViewById(R.id.fa1);
        a1.setTypeface(tf);
        a1.setText(f1.getAnswer());
        txtviews.add(a1);
        FAQ f2 = SingletonData.getInstance(this).createData.faqs.get(1);
        TextView q2 = (TextView) findViewById(R.id.fq2);
        q2.setText(f2.getQuestion());
        q2.setTypeface(tf);
        q2.setTag(2);
        TextView a2 = (TextView) findViewById(R.id.fa2);
        a2.setText(f2.getAnswer());
        a2.setTypeface(tf);
        txtviews.add(a2);
        FAQ f3 = SingletonData.getInstance(this).createData.faqs.get(2);
        TextView q3 = (TextView) findViewById(R.id.fq3);
        q3.setText(f3.getQuestion());
        q3.setTag(3);
        q3.setTypeface(tf);
        TextView a3 = (TextView) findViewById(R.id.fa3);
        a3.setText(f3.getAnswer());
        a3.setTypeface(tf);
        txtviews.add(a3);
        FAQ f4 = SingletonData.getInstance(this).createData.faqs.get(3);
        TextView q4 = (TextView) findViewById(R.id.fq4);
        q4.setText(f4.getQuestion());
        q4.setTag(4);
        q4.setTypeface(tf);
        TextView a4 = (TextView) findViewById(R.id.fa4);
        a4.setText(f4.getAnswer());
        a4.setTypeface(tf);
        txtviews.add(a4);
        FAQ f5 = SingletonData.getInstance(this).createData.faqs.get(4);
        TextView q5 = (TextView) findViewById(R.id.fq5);
        q5.setText(f5.getQuestion());
        q5.setTag(5);
        q5.setTypeface(tf);
        TextView a5 = (TextView) findViewById(R.id.fa5);
        a5.setText(f5.getAnswer());
        a5.setTypeface(tf);
        txtviews.add(a5);
        FAQ f6 = SingletonData.getInstance(this).createData.faqs.get(5);
        TextView q6 = (TextView) findViewById(R.id.fq6);
        q6.setText(f6.getQuestion());
        q6.setTag(6);
        q6.setTypeface(tf);
        TextView a6 = (TextView) findViewById(R.id.fa6);
        a6.setText(f6.getAnswer());
        a6.setTypeface(tf);
        txtviews.add(a6);
        FAQ f7 = SingletonData.getInstance(this).createData.faqs.get(6);
        TextView q7 = (TextView) findViewById(R.id.fq7);
        q7.setText(f7.getQuestion());
        q7.setTag(7);
        q7.setTypeface(tf);
        TextView a7 = (TextView) findViewById(R.id.fa7);
        a7.setText(f7.getAnswer());
        a7.setTypeface(tf);
        txtviews.add(a7);
        FAQ f8 = SingletonData.getInstance(this).createData.faqs.get(7);
        TextView q8 = (TextView) findViewById(R.id.fq8);
        q8.setText(f8.getQuestion());
        // Writes the question texts of entries eight and nine to the log under the tag shown.
        Log.i("quesrion",f8.getQuestion());
        q8.setTag(8);
        q8.setTypeface(tf);
        TextView a8 = (TextView) findViewById(R.id.fa8);
        a8.setText(f8.getAnswer());
        a8.setTypeface(tf);
        txtviews.add(a8);
        FAQ f9 = SingletonData.getInstance(this).createData.faqs.get(8);
        TextView q9 = (TextView) findViewById(R.id.fq9);
        q9.setText(f9.getQuestion());
        Log.i("quesrion",f9.getQuestion());
        q9.setTag(9);
        q9.setTypeface(tf);
        TextView a9 = (TextView) findViewById(R.id.fa9);
        a9.setText(f9.getAnswer());
        a9.setTypeface(tf);
        txtviews.add(a9);
        FAQ f10 = SingletonData.getInstance(this).createData.faqs.get(9);
        TextView q10 = (TextView) findViewById(R.id.fq10);
        q10.setText(f10.getQuestion());
        q10.setTag(10);
        q10.setTypeface(tf);
        TextView a10 = (TextView) findViewById(R.id.fa10);
        a10.setText(f10.getAnswer());
        a10.setTypeface(tf);
        txtviews.add(a10);
        FAQ f11 = SingletonData.getInstance(this).createData.faqs.get(10);
        TextView q11 = (TextView) findViewById(R.id.fq11);
        q11.setText(f11.getQuestion());
        q11.setTag(11);
        q11.setTypeface(tf);
        TextView a11 = (TextView) findViewById(R.id.fa11);
        a11.setText(f11.getAnswer());
        a11.setTypeface(tf);
        txtviews.add(a11);
        FAQ f12 = SingletonData.getInstance(this).createData.faqs.get(11);
        TextView q12 = (TextView) findViewById(R.id.fq12);
        q12.setText(f12.getQuestion());
        q12.setTag(12);
        q12.setTypeface(tf);
        TextView a12 = (TextView) findViewById(R.id.fa12);
        a12.setText(f12.getAnswer());
        a12.setTypeface(tf);
        txtviews.add(a12);
        // Each row container carries the same tag as its question and forwards clicks to onClick,
        // so a tap anywhere in a row toggles that row's answer.
        RelativeLayout l1 = (RelativeLayout)findViewById(R.id.c1);
        l1.setTag(1);
        l1.setOnClickListener(this);
        RelativeLayout l2 = (RelativeLayout)findViewById(R.id.c2);
        l2.setTag(2);
        l2.setOnClickListener(this);
        RelativeLayout l3 = (RelativeLayout)findViewById(R.id.c3);
        l3.setTag(3);
        l3.setOnClickListener(this);
        RelativeLayout l4 = (RelativeLayout)findViewById(R.id.c4);
        l4.setTag(4);
        l4.setOnClickListener(this);
        RelativeLayout l5 = (RelativeLayout)findViewById(R.id.c5);
        l5.setTag(5);
        l5.setOnClickListener(this);
        RelativeLayout l6 = (RelativeLayout)findViewById(R.id.c6);
        l6.setTag(6);
        l6.setOnClickListener(this);
        RelativeLayout l7 = (RelativeLayout)findViewById(R.id.c7);
        l7.setTag(7);
        l7.setOnClickListener(this);
        RelativeLayout l8 = (RelativeLayout)findViewById(R.id.c8);
        l8.setTag(8);
        l8.setOnClickListener(this);
        RelativeLayout l9 = (RelativeLayout)findViewById(R.id.c9);
        l9.setTag(9);
        l9.setOnClickListener(this);
        RelativeLayout l10 = (RelativeLayout)findViewById(R.id.c10);
        l10.setTag(10);
        l10.setOnClickListener(this);
        RelativeLayout l11 = (RelativeLayout)findViewById(R.id.c11);
        l11.setTag(11);
        l11.setOnClickListener(this);
        RelativeLayout l12 = (RelativeLayout)findViewById(R.id.c12);
        l12.setTag(12);
        l12.setOnClickListener(this);
        // Arrows are added in the order 1 to 12, so arrows.get(i) matches txtviews.get(i) for the
        // same row.
        ImageView arrow1 = (ImageView)findViewById(R.id.pfeil1);
        arrows.add(arrow1);
        ImageView arrow2 = (ImageView)findViewById(R.id.pfeil2);
        arrows.add(arrow2);
        ImageView arrow3 = (ImageView)findViewById(R.id.pfeil3);
        arrows.add(arrow3);
        ImageView arrow4 = (ImageView)findViewById(R.id.pfeil4);
        arrows.add(arrow4);
        ImageView arrow5 = (ImageView)findViewById(R.id.pfeil5);
        arrows.add(arrow5);
        ImageView arrow6 = (ImageView)findViewById(R.id.pfeil6);
        arrows.add(arrow6);
        ImageView arrow7 = (ImageView)findViewById(R.id.pfeil7);
        arrows.add(arrow7);
        ImageView arrow8 = (ImageView)findViewById(R.id.pfeil8);
        arrows.add(arrow8);
        ImageView arrow9 = (ImageView)findViewById(R.id.pfeil9);
        arrows.add(arrow9);
        ImageView arrow10 = (ImageView)findViewById(R.id.pfeil10);
        arrows.add(arrow10);
        ImageView arrow11 = (ImageView)findViewById(R.id.pfeil11);
        arrows.add(arrow11);
        ImageView arrow12 = (ImageView)findViewById(R.id.pfeil12);
        arrows.add(arrow12);
    }
}
