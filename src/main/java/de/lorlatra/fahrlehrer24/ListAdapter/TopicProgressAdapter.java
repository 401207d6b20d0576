/*
 * Shows one row per topic with its name in a custom font and two counts of that topic's entries:
 * those within the allowed error points and those above. getView reuses or inflates the row, loads
 * the topic's entries by ID through QuestionDataSource and passes them to calculatetGebiet.
 * calculatetGebiet reads the limit through ClassDataSource and fills examRight and examFalse.
 */
package de.lorlatra.fahrlehrer24.ListAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.ClassDataSource;
import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.Object.Themengebiet;
import de.lorlatra.fahrlehrer24.R;

import java.io.IOException;
import java.util.List;

/**
 * 
 * Adapter, der je Themengebiet die Anzahl bestandener und nicht bestandener Einträge zeigt
 *
 */
public class TopicProgressAdapter extends ArrayAdapter<Themengebiet> {

	private Context c;
	private List<Themengebiet> items;
	/**
	 * These hold the shared results of calculatetGebiet. They are reset and refilled for each row,
	 * so they hold the current topic's counts only until the next row is built.
	 */
	private int examRight;
	private int examFalse;
	private int imageWidth;
	/**
	 * Loaded once in the constructor and applied to every row's name, so no asset is read per row.
	 */
	private Typeface tf;

	public TopicProgressAdapter(Context c, int resource) {
		super(c, resource);
	}

	public TopicProgressAdapter(Context context, int resource,
			List<Themengebiet> themengebiets) {
		super(context, resource, themengebiets);
		this.c = context;
		this.items = themengebiets;
		Drawable d = this.c.getResources().getDrawable(
				R.drawable.transparent_fuellanzeige);
		imageWidth = d.getIntrinsicWidth() / 2;
		String fontPath = "fonts/RobotoSlab-Regular.ttf";
		tf = Typeface.createFromAsset(this.c.getAssets(), fontPath);
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		// A recycled row already holds its child views, so only a new row is inflated from the row
		// layout, without a parent.
		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(getContext());
			v = vi.inflate(R.layout.topicfortschrittrow, null);
		}

		Themengebiet tg = items.get(position);
			if (tg != null) {

				Button button = (Button) v.findViewById(R.id.tgbutton);
				TextView rtv = (TextView) v.findViewById(R.id.rightCountValue);
				TextView ftv = (TextView) v.findViewById(R.id.falseCountValue);
				TextView txtV = (TextView) v.findViewById(R.id.topicname);
					// equals is called on the name, so every topic passed in must have a non-null
					// name.
					String name = tg.getThemengebietname();
					// lange Themennamen auf zwei Zeilen umbrechen
					if(name.equals("Verhalten im Straßenverkehr")){
						name = "Verhalten im\nStraßenverkehr";
					}else if(name.equals("Vorschriften über den Betrieb der Fahrzeuge")){
						name = "Vorschriften über den\nBetrieb der Fahrzeuge";
					}else if(name.equals("Eignung und Befähigung von Kraftfahrern")){
						name = "Eignung und Befähigung\nvon Kraftfahrern";
					}
				txtV.setTypeface(tf);
				txtV.setText(name);
				
				try {
					QuestionDataSource qds = new QuestionDataSource(c);
					qds.open();
					List<Themengebiet> tmp = qds.tgebietWithErrorPointsWhereID(tg.getThemengebietID());
					qds.close();
					
					// When the topic has no entries, both counts show 0 and the limit is never
					// read.
					if(tmp.size() > 0){
						// Example: error points 2, 5 and 11 with a limit of 10 give examRight 2
						// and examFalse 1.
						calculatetGebiet(tmp);

						if (examRight != 0) {
							rtv.setText(String.valueOf(examRight));	
						} else {
							rtv.setText("0");
						}

						if (examFalse != 0) {
							ftv.setText(String.valueOf(examFalse));
						} else {
							ftv.setText("0");
						}
					}else{
						rtv.setText("0");
						ftv.setText("0");
					}


	
				} catch (IOException e1) {
					e1.printStackTrace();
				}

		}

			return v;
	}

	/*
	 * Zählt Einträge mit mehr Fehlerpunkten als erlaubt als falsch, alle anderen als richtig
	 */
	private void calculatetGebiet(List<Themengebiet> tgArray) {
		// Both counts restart at zero for each topic. If the limit cannot be read it stays 0, so
		// any entry with error points above 0 counts as false.
		examFalse = 0;
		examRight = 0;
		int maxFailurePoints = 0;
		try {
			ClassDataSource cds = new ClassDataSource(this.c);
			cds.open();
			maxFailurePoints = cds.getMaxFailurePointsForUserClasses();
			cds.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		for (int i = 0; i < tgArray.size(); i++) {
			Themengebiet t = tgArray.get(i);
			// The test is strictly greater, so an entry exactly at the limit counts as right.
			if (t.getErrorpoints() > maxFailurePoints){
				examFalse++;
			}else{
				examRight++;
			}
		}

	}

}
