/*
 * Lists past exams. Each row shows a green or red dot, the error points in a matching colour, and
 * the exam date.
 */
package de.lorlatra.fahrlehrer24.ListAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.Object.Exam;
import de.lorlatra.fahrlehrer24.R;

import java.util.Date;
import java.util.List;

public class PassedExamAdapter extends ArrayAdapter<Exam> {
    private List<Exam> items;
    private Typeface tf;
    private Context c;

    public PassedExamAdapter(Context context, int resource) {
        super(context, resource);
    }

    public PassedExamAdapter(Context context, int resource, List<Exam> exams) {
        super(context, resource, exams);

        this.c = context;
        this.items = exams;

        String fontPath = "fonts/RobotoSlab-Regular.ttf";
        tf = Typeface.createFromAsset(c.getAssets(), fontPath);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.testfortschrittrow, null);
        }

        Exam e = items.get(position);

        if (e != null) {
            TextView txt = (TextView) v.findViewById(R.id.pointstxt);
            TextView pointsTv = (TextView) v.findViewById(R.id.pointstv);
            ImageView bg = (ImageView) v.findViewById(R.id.bgimage);

            // Only a getBestanden value of exactly 1 counts as passed; any other value is shown
            // with the red dot and red text.
            if (e.getBestanden() == 1) {
                bg.setImageResource(R.drawable.btn_gruener_punkt);
                pointsTv.setTextColor(c.getResources().getColor(R.color.fontgreen));
            } else {
                bg.setImageResource(R.drawable.btn_roter_punkt);
                pointsTv.setTextColor(c.getResources().getColor(R.color.fontred));
            }

            pointsTv.setText(String.valueOf(e.getErrorPoints()));
            pointsTv.setTypeface(tf);

            txt.setTypeface(tf);

            TextView dateTV = (TextView) v.findViewById(R.id.dateTV);

            if (dateTV != null) {
                // getDate() is passed to java.util.Date, so it is read as milliseconds since the
                // epoch and formatted as day-month-year with dashes. The two leading spaces indent
                // the date inside the row.
                String dateString = DateFormat.format("dd-MM-yyyy", new Date(e.getDate())).toString();
                dateTV.setText("  " + dateString);

                dateTV.setTypeface(tf);
            }
        }
        return v;
    }
}
