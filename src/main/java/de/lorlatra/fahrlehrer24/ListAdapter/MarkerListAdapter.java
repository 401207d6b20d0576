/*
 * Shows marked questions as rows with the topic name and the point value. On every getView call it
 * opens a new ThemenDataSource to look up the row's topic name. It then inserts line breaks into
 * three long names and moves the button text when a name is long.
 */
package de.lorlatra.fahrlehrer24.ListAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.ThemenDataSource;
import de.lorlatra.fahrlehrer24.Object.Question;
import de.lorlatra.fahrlehrer24.R;

import java.io.IOException;
import java.util.List;

public class MarkerListAdapter extends ArrayAdapter<Question> {
    private List<Question> items;
    private Typeface tf;
    private Context c;

    public MarkerListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public MarkerListAdapter(Context context, int resource, List<Question> questions) {
        super(context, resource, questions);

        this.c = context;
        this.items = questions;

        String fontPath = "fonts/RobotoSlab-Regular.ttf";
        tf = Typeface.createFromAsset(c.getAssets(), fontPath);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.markeritemlistrow, null);
        }

        Question question = items.get(position);

        if (question != null) {
            Button iBtn = (Button) v.findViewById(R.id.tgbutton);
            TextView txtV = (TextView) v.findViewById(R.id.topicname);
            txtV.setTypeface(tf);
            // Default padding for short names is set first, so a recycled row does not keep the
            // smaller top padding used below.
            iBtn.setPadding(10, 26, 50, 0);

            String name = "";
            try {
                // A data source is opened and closed for each row drawn; if the constructor throws
                // IOException, the name stays empty and the row shows no topic.
                ThemenDataSource ds = new ThemenDataSource(c);
                ds.open();
                name = ds.getThemengebietNameForId(question.getTopicID());
                ds.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Three long topic names get a manual line break, so they wrap after a chosen word.
            if (name.equals("Verhalten im Straßenverkehr")) {
                name = "Verhalten im\nStraßenverkehr";
            } else if (name.equals("Vorschriften über den Betrieb der Fahrzeuge")) {
                name = "Vorschriften über den\nBetrieb der Fahrzeuge";
            } else if (name.equals("Eignung und Befähigung von Kraftfahrern")) {
                name = "Eignung und Befähigung\nvon Kraftfahrern";
            }

            // Names over 17 characters, which include the three names above after the break, use
            // top padding 9 instead of 26 to leave room for a second line.
            if (name.length() > 17) {
                iBtn.setPadding(10, 9, 50, 0);
            }

            txtV.setText(name);

            TextView tv = (TextView) v.findViewById(R.id.tvpoints);
            if (tv != null) {
                tv.setTypeface(tf);
                tv.setText(String.valueOf(question.getPoints()));
            }

            TextView tvtxt = (TextView) v.findViewById(R.id.tvpointstxt);
            tvtxt.setTypeface(tf);
        }
        return v;
    }
}
