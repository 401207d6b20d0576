/*
 * Shows each Bogen as a numbered button with a G or Z label and a green or grey dot for done or
 * not done. Numbering runs from 1 for G entries and restarts at 1 for Z entries, using the count
 * passed to the constructor.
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

import de.lorlatra.fahrlehrer24.Object.Bogen;
import de.lorlatra.fahrlehrer24.R;

import java.util.List;

public class BogenListAdapter extends ArrayAdapter<Bogen> {
    private List<Bogen> items;
    private Typeface tf;
    private Context c;

    /**
     * Number of G sheets at the start of the list; a Z sheet's number is its position minus this
     * value.
     */
    int grundstoff;

    public BogenListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    /**
     * sheetsCount must equal the number of G entries that come before the Z entries, or the Z
     * numbers are shifted.
     */
    public BogenListAdapter(Context context, int resource, List<Bogen> boegen, int sheetsCount) {
        super(context, resource, boegen);

        this.c = context;
        this.grundstoff = sheetsCount;
        this.items = boegen;

        String fontPath = "fonts/RobotoSlab-Regular.ttf";
        tf = Typeface.createFromAsset(c.getAssets(), fontPath);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            // A recycled convertView is reused as it is, so text, label and background are set in
            // every branch below to overwrite the values of the previous row.
            v = vi.inflate(R.layout.bogenrow, null);
        }

        Bogen bogen = items.get(position);

        if (bogen != null) {
            Button iBtn = (Button) v.findViewById(R.id.tgbutton);
            TextView tv = (TextView) v.findViewById(R.id.tvbogenKind);

            if (iBtn != null) {
                iBtn.setTypeface(tf);

                // Any kind other than exactly "G" is shown as a Z sheet.
                if (bogen.getBogenKind().equals("G")) {
                    iBtn.setText(c.getResources().getString(R.string.bogen) + " " + String.valueOf(position + 1));

                    tv.setText("G");
                } else {
                    // Example: with grundstoff 6, position 6 (the seventh row) is labelled 7 - 6 =
                    // 1.
                    iBtn.setText(c.getResources().getString(R.string.bogen) + " " + String.valueOf((position + 1) - grundstoff));

                    tv.setText("Z");
                }

                if (bogen.getAlreadyDone()) {
                    iBtn.setBackgroundResource(R.drawable.btn_gruener_punkt);
                } else {
                    iBtn.setBackgroundResource(R.drawable.btn_grauer_punkt);
                }

                iBtn.setTypeface(tf);
                tv.setTypeface(tf);
            }
        }
        return v;
    }
}
