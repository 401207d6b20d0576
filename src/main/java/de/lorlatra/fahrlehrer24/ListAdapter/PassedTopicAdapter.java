/*
 * Lists topic results in the same row layout as the exam list. Pass or fail is decided per row by
 * comparing the topic's error points with the maximum for the user's classes. That maximum is read
 * from the database through ClassDataSource each time a row is drawn.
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

import de.lorlatra.fahrlehrer24.DataSource.ClassDataSource;
import de.lorlatra.fahrlehrer24.Object.Themengebiet;
import de.lorlatra.fahrlehrer24.R;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class PassedTopicAdapter extends ArrayAdapter<Themengebiet> {
    private List<Themengebiet> items;
    private Typeface tf;
    private Context c;

    public PassedTopicAdapter(Context context, int resource) {
        super(context, resource);
    }

    public PassedTopicAdapter(Context context, int resource, List<Themengebiet> topics) {
        super(context, resource, topics);

        this.c = context;

        String fontPath = "fonts/RobotoSlab-Regular.ttf";
        tf = Typeface.createFromAsset(c.getAssets(), fontPath);

        // Items are kept as passed in, so changes made by the caller show up the next time rows
        // are drawn.
        items = topics;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.testfortschrittrow, null);
        }

        Themengebiet e = items.get(position);

        if (e != null) {
            TextView txt = (TextView) v.findViewById(R.id.pointstxt);
            TextView pointsTv = (TextView) v.findViewById(R.id.pointstv);
            ImageView bg = (ImageView) v.findViewById(R.id.bgimage);

            // getBestanden opens a new ClassDataSource on every call, so each drawn row reads the
            // maximum again. A database change affects rows drawn after it but not rows already on
            // screen.
            if (getBestanden(e.getErrorpoints()) == 1) {
                pointsTv.setTextColor(c.getResources().getColor(R.color.fontgreen));

                bg.setImageResource(R.drawable.btn_gruener_punkt);
            } else {
                pointsTv.setTextColor(c.getResources().getColor(R.color.fontred));

                bg.setImageResource(R.drawable.btn_roter_punkt);
            }

            // The error points are shown as plain numbers; unlike the exam list, no typeface is
            // applied to these views here.
            pointsTv.setText(String.valueOf(e.getErrorpoints()));

            TextView dateTV = (TextView) v.findViewById(R.id.dateTV);

            if (dateTV != null) {
                // getDate() is read as milliseconds since the epoch and formatted day-month-year
                // with dashes, for example 05-03-2021.
                String dateString = DateFormat.format("dd-MM-yyyy", new Date(e.getDate())).toString();

                if (e.getTopicType().equals("G") || !e.getTopicType().equals("Z")) {
                } else {
                }

                // Unlike the exam list, the date is set without leading spaces.
                dateTV.setText(dateString);
            }
        }
        return v;
    }

    /**
     * Returns 1 when errorPoints is at most the class maximum. For example, with a maximum of 10,
     * 10 passes and 11 fails. If the constructor throws IOException, maxFailurePoints stays 0, so any positive
     * count fails.
     */
    private int getBestanden(int errorPoints) {
        int maxFailurePoints = 0;

        try {
            ClassDataSource cds = new ClassDataSource(c);
            cds.open();
            maxFailurePoints = cds.getMaxFailurePointsForUserClasses();
            cds.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return (errorPoints > maxFailurePoints) ? 0 : 1;
    }
}
