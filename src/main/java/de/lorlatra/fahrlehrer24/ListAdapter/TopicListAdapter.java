/*
 * Shows topics as button rows with the topic name, and inserts line breaks into three long German
 * topic names. The break is written back into the Themengebiet object, so the change stays on the
 * list item itself.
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

import de.lorlatra.fahrlehrer24.Object.Themengebiet;
import de.lorlatra.fahrlehrer24.R;

import java.util.List;

public class TopicListAdapter extends ArrayAdapter<Themengebiet> {
    private List<Themengebiet> items;
    private Typeface tf;
    private Context c;

    public TopicListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public TopicListAdapter(Context context, int resource, List<Themengebiet> topics) {
        super(context, resource, topics);

        this.c = context;
        this.items = topics;

        String fontPath = "fonts/RobotoSlab-Regular.ttf";
        tf = Typeface.createFromAsset(c.getAssets(), fontPath);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.topicitemlistrow, null);
        }

        Themengebiet tg = items.get(position);

        if (tg != null) {
            Button iBtn = (Button) v.findViewById(R.id.tgbutton);
            TextView txtV = (TextView) v.findViewById(R.id.topicname);

            // Typefaces and the name are applied only when the button view exists in the row.
            if (iBtn != null) {
                iBtn.setTypeface(tf);
                txtV.setTypeface(tf);
                // The changed name is stored in the item itself, so on later calls it no longer
                // equals the original text and is shown as it is. Anything else reading this
                // Themengebiet also sees the name with the line break.
                if (tg.getThemengebietname().equals("Verhalten im Straßenverkehr")) {
                    tg.setThemengebietname("Verhalten im\nStraßenverkehr");
                } else if (tg.getThemengebietname().equals("Vorschriften über den Betrieb der Fahrzeuge")) {
                    // This name breaks after "Betrieb", while the marker list breaks it after
                    // "den".
                    tg.setThemengebietname("Vorschriften über den Betrieb\nder Fahrzeuge");
                } else if (tg.getThemengebietname().equals("Eignung und Befähigung von Kraftfahrern")) {
                    tg.setThemengebietname("Eignung und Befähigung\nvon Kraftfahrern");
                }

                if (tg.getThemengebietname().length() > 17) {
                }

                txtV.setText(tg.getThemengebietname());
            }
        }
        return v;
    }
}
