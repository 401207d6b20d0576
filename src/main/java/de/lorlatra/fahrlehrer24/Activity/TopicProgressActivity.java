/*
 * Shows learning progress per topic from the shared topics list, and on a tap opens
 * PassedTopicActivity for that topic, passing its name and id. The activity registers itself in
 * the shared activitys list in onCreate and removes itself on back, so other screens can finish it
 * while it is open. Unlike the topic sheet list, the adapter is set up once in onCreate, not on
 * each resume.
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

import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.ListAdapter.TopicProgressAdapter;
import de.lorlatra.fahrlehrer24.Object.Themengebiet;
import de.lorlatra.fahrlehrer24.R;

public class TopicProgressActivity extends Activity{

private TextView tvheader;
	
	private Button backBtn;
	
	private ListView listView;
	
	private TopicProgressAdapter customLA;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_markerlist);
		

		// Added to the shared list so a main-menu action on another screen can finish this
		// activity too.
		SingletonData.getInstance(TopicProgressActivity.this).createData.activitys.add(this);

	    String fontPath = "fonts/RobotoSlab-Regular.ttf";
	    Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
	    
		tvheader = (TextView)findViewById(R.id.tvHeader);
		tvheader.setText(getResources().getString(R.string.lernfortschritte));
		
		backBtn = (Button)findViewById(R.id.backBtn);
		backBtn.setText(getResources().getString(R.string.back));


		// Long back-button labels over 9 characters are shrunk to 13 points with 12 px top
		// padding.
		if(backBtn.getText().length() > 9){
			backBtn.setPadding(0, 12, 0, 0);
			backBtn.setTextSize(13);
			
		}
		
		tvheader.setTypeface(tf);
		backBtn.setTypeface(tf);
		
		listView = (ListView)findViewById(R.id.markerlistView);
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				onBackPressed();
			
			}
		});
		
		listView.setItemsCanFocus(false);
		
		// The adapter gets the same shared topics list that the click handler indexes, so list
		// positions map straight to topics.
		customLA = new TopicProgressAdapter(TopicProgressActivity.this, R.layout.topicfortschrittrow, SingletonData.getInstance(TopicProgressActivity.this).createData.topics);
		customLA.setNotifyOnChange(true);
		listView.setAdapter(customLA);
		
		  listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
	            	// start intent and give it topicname
	            	Themengebiet t =SingletonData.getInstance(TopicProgressActivity.this).createData.topics.get(position);
	            	Intent i = new Intent(TopicProgressActivity.this,PassedTopicActivity.class);
	            	i.putExtra("topicname", t.getThemengebietname());
	            	i.putExtra("topicid", t.getThemengebietID());
	            	startActivity(i);
	            	
	            }
	            });
		
	}
	
	@Override
	public void onBackPressed() {
		// Taking itself out of the shared list before closing leaves no finished activity
		// registered there.
		SingletonData.getInstance(TopicProgressActivity.this).createData.activitys.remove(this);
		super.onBackPressed();
		
	}

	
}
