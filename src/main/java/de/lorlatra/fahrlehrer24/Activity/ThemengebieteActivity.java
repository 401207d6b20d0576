/*
 * Lists the topic sheets from the shared topics list and, on a tap, loads that topic's questions
 * through QuestionDataSource before opening QuestionBlockActivity with the topic's name and id.
 * The activity registers itself in the shared activitys list when created and removes itself when
 * the user goes back, so a main-menu action elsewhere can finish it while it is still open.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.ListAdapter.TopicListAdapter;
import de.lorlatra.fahrlehrer24.Object.Themengebiet;
import de.lorlatra.fahrlehrer24.R;

import java.io.IOException;

public class ThemengebieteActivity extends Activity{

	private Button backBtn;
	
	private TextView tvheader;
	
	private ListView listView;
	
	private TopicListAdapter customLA;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topics);
		
		// Registration lets another screen finish this one through the shared list; onBackPressed
		// removes it again.
		SingletonData.getInstance(ThemengebieteActivity.this).createData.activitys.add(this);
		
		tvheader = (TextView)findViewById(R.id.tvHeader);
		tvheader.setText(getResources().getString(R.string.themenboegen));
		
		backBtn = (Button)findViewById(R.id.backBtn);
		backBtn.setText(getResources().getString(R.string.back));
		
		listView = (ListView)findViewById(R.id.topiclistView);
		
	    String fontPath = "fonts/RobotoSlab-Regular.ttf";
	    Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		
		tvheader.setTypeface(tf);
		backBtn.setTypeface(tf);
		
	
		
		// Labels longer than 9 characters get a smaller 13-point text and 12 px top padding to fit
		// the button.
		if(backBtn.getText().length() > 9){
			backBtn.setPadding(0, 12, 0, 0);
			backBtn.setTextSize(13);
			
		}
	
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			
			}
		});
		

	}
	
	@Override
	public void onResume(){
		super.onResume();
		listView.setItemsCanFocus(false);
	
	// The adapter is rebuilt on every resume from the shared topics list, so changes made while
	// another screen was on top show up when returning.
	customLA = new TopicListAdapter(ThemengebieteActivity.this, R.layout.topicitemlistrow, SingletonData.getInstance(ThemengebieteActivity.this).createData.topics);
	customLA.setNotifyOnChange(true);
	listView.setAdapter(customLA);
	

	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        	
        	Themengebiet tg = (Themengebiet) listView.getItemAtPosition(position);
        	
        	try {
    			// The data source is opened, queried once with true and once with false for the
    			// tapped topic id, and closed; the return values are not kept here.
    			QuestionDataSource qds = new QuestionDataSource(ThemengebieteActivity.this);
    			qds.open();
    			
    			qds.getQuestionWhereTopicID(tg.getThemengebietID(), true);
    		    qds.getQuestionWhereTopicID(tg.getThemengebietID(), false);
    			qds.close();
    			
    			Intent i = new Intent(ThemengebieteActivity.this,QuestionBlockActivity.class);
    			i.putExtra("topic", tg.getThemengebietname());
    			i.putExtra("topicID", tg.getThemengebietID());
    		    startActivity(i);
    			
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
        	
        }
        });
	}

	@Override
	public void onBackPressed() {
		// Removing itself first keeps the shared list from holding an activity that has already
		// been closed.
		SingletonData.getInstance(ThemengebieteActivity.this).createData.activitys.remove(this);
		super.onBackPressed();
		
	}

}
