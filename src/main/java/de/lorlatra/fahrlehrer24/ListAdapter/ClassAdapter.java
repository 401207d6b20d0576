/*
 * Lists the driving classes with a name, a title and a checkbox image, and sets each row's opacity
 * from the class status. Opacity is applied through a held AlphaAnimation, so recycled rows get a
 * fresh value on every getView call.
 */
package de.lorlatra.fahrlehrer24.ListAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.Object.FSClass;
import de.lorlatra.fahrlehrer24.R;

import java.util.List;

public class ClassAdapter extends ArrayAdapter<FSClass> {
    private List<FSClass> items;
    private Typeface tf;
    private Context c;

    public ClassAdapter(Context context, int resource, List<FSClass> classes) {
        super(context, resource, classes);

        this.c = context;
        this.items = classes;

        String fontPath = "fonts/RobotoSlab-Regular.ttf";
        tf = Typeface.createFromAsset(c.getAssets(), fontPath);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.row_class, null);
        }

        FSClass fsClass = items.get(position);

        Log.i("Classsize", String.valueOf(items.size()));

        if (fsClass != null) {

            TextView classnameTV = (TextView) v.findViewById(R.id.className);
            ImageView checkbox = (ImageView) v.findViewById(R.id.checkBoxIV);

            if (classnameTV != null) {
                classnameTV.setTypeface(tf);
                classnameTV.setText(fsClass.getClassName());

                // Title and checkbox are updated only when the name view exists, so the row layout
                // is expected to hold all three views together.
                TextView titleTV = (TextView) v.findViewById(R.id.classDesc);
                titleTV.setTypeface(tf);
                titleTV.setText(fsClass.getClassTitle());

                // Status 1 is shown checked and fully opaque, status 2 unchecked and dimmed to
                // 0.45, and any other status unchecked and opaque. Every branch sets the alpha,
                // because a recycled row would otherwise keep the previous row's fade.
                if (fsClass.getStatus() == 1) {
                    checkbox.setImageResource(R.drawable.checkboxon);

                    setAlphaView(v, 1.0f);
                } else {
                    checkbox.setImageResource(R.drawable.checkboxout);

                    if (fsClass.getStatus() == 2) {
                        setAlphaView(v, 0.45f);
                    } else {
                        setAlphaView(v, 1.0f);
                    }

                }

            }
        }
        return v;
    }

    /**
     * Uses an AlphaAnimation from alpha to the same alpha; setFillAfter keeps that value after the
     * animation ends, so it works as a lasting opacity for the view.
     */
    public void setAlphaView(View v, float alpha) {
        AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
        alphaUp.setFillAfter(true);

        v.startAnimation(alphaUp);
    }
}
