/*
 * Shows the picture of the current question from the shared SingletonData store at full size.
 * onCreate binds the image and its container, then setImageFromDrawable resolves a drawable from
 * the question number and makes a tap on the container finish the activity.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.R;

/**
 * ImageActivity shows the image of the current question; a click on it closes the activity.
 */
public class ImageActivity extends Activity {

    private ImageView iv;
    private LinearLayout ly;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        iv = (ImageView)findViewById(R.id.questionBigIV);
        ly = (LinearLayout)findViewById(R.id.imageLy);
        setImageFromDrawable();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // An orientation change only writes a log line, and the image is not reloaded here.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            Log.i("ORIENTATION_PORTRAIT","QWR oricheck");

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            Log.i("ORIENTATION_LANDSCAPE","QWR oricheck");
        }
    }
    private void setImageFromDrawable(){
        // The drawable name comes from the question number with dots, hyphens and spaces removed
        // and B and M lowercased. For example, "1.2.3-B 4" becomes "123b4", so the lookup asks for
        // "image123b4".
        String imagename = SingletonData.getInstance(this).createData.currentQuestion.getOnr().replace(".", "").replace("-", "").replace(" ","").replace("B","b").replace("M","m");
        // Questions flagged with a video use the drawable ending in "_ende" instead.
        if(SingletonData.getInstance(this).createData.currentQuestion.getHaveVideo()==1){
            imagename = imagename+"_ende";
        }
        // getIdentifier returns 0 when no drawable of that name exists in the package.
        int res = this.getResources().getIdentifier("image" + imagename, "drawable", this.getPackageName());
        // Both views are looked up again if still null before use.
        if(iv==null){
            Log.i("iv==null","iv==null");
            iv = (ImageView)findViewById(R.id.questionBigIV);
        }
        if(iv!=null){
            try{iv.setImageResource(res);}catch(NullPointerException e){Log.i("imageviewExeption",e.getMessage());}
        }
        if(ly==null){ly= (LinearLayout)findViewById(R.id.imageLy);}
        ly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();

            }
        });
    }
}
