/*
 * Lets the user pick one or more classes and sends the pick with TaskPostSelectedClass on save.
 * The list shows createData.classList through a ClassAdapter, and createData.selectedClasses holds
 * the current selection; each class carries a status of 0 (not selected), 1 (selected) or 2
 * (excluded by a selected class). A tap flips a class between 0 and 1 and edits selectedClasses,
 * then refreshList recomputes every status from selectedClasses, redraws the rows and writes the
 * chosen names into the label. The activity adds itself to createData.activitys on create and
 * removes itself on back.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.ClassDataSource;
import de.lorlatra.fahrlehrer24.DataSource.SingletonData;
import de.lorlatra.fahrlehrer24.ListAdapter.ClassAdapter;
import de.lorlatra.fahrlehrer24.Object.FSClass;
import de.lorlatra.fahrlehrer24.R;
import de.lorlatra.fahrlehrer24.Task.TaskPostSelectedClass;

import java.io.IOException;

public class SelectClassActivity extends Activity {

    private TextView tvheader;
    private ListView classLV;
    private TextView classLBL;
    private Button saveBtn;
    private ClassAdapter customLA;
    private SharedPreferences prefs;
    /**
     * prefs is opened with this name, the same file the question screens use under the literal
     * UserDataPrefsFile.
     */
    public final static String PREFS_NAME = "UserDataPrefsFile";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectclass);

        // es muss der aktuelle context in der Liste der AktivityListe gespeichert werden.
        // in diesem geht es um selectActivity.
        SingletonData.getInstance(SelectClassActivity.this).createData.activitys.add(SelectClassActivity.this);

        try {
            ClassDataSource cds = new ClassDataSource(this);
            // The return value of getclasses is not kept; the list shown in onResume is read from
            // createData.classList.
            cds.open();
            // Methode Selektiere alle classen
            cds.getclasses();
            cds.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        String fontname  = "fonts/RobotoSlab-Regular.ttf";
        Typeface roboto  = Typeface.createFromAsset(getAssets(), fontname);

        tvheader = (TextView) findViewById(R.id.tvHeader);
        tvheader.setText(getResources().getString(R.string.selectclass));

        prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        classLBL = (TextView) findViewById(R.id.classlbl);
        classLBL.setTypeface(roboto);

        // The layout's backBtn view serves as the save button on this screen.
        saveBtn = (Button) findViewById(R.id.backBtn);
        saveBtn.setText(getResources().getString(R.string.speichern));
        // lange Texte kleiner darstellen
        if(saveBtn.getText().length()>9){
            saveBtn.setPadding(0, 12, 0, 0);
            saveBtn.setTextSize(13);
        }

        tvheader.setTypeface(roboto);
        saveBtn.setTypeface(roboto);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty selection never reaches TaskPostSelectedClass; the dialog asks for a
                // class instead.
                if(SingletonData.getInstance(SelectClassActivity.this).createData.selectedClasses.size()>0){
                    TaskPostSelectedClass taskPostSelectedClass = new TaskPostSelectedClass(SelectClassActivity.this);
                    taskPostSelectedClass.execute();
                }
                else{

                    showDialog();
                }
            }
        });

        classLV = (ListView) findViewById(R.id.classlistView);
    }

    /**
     * Builds a new adapter over the shared classList on each resume, so the rows match that list
     * as it stands now.
     */
    @Override
    public void onResume(){
        super.onResume();

        classLV.setItemsCanFocus(false);

        Log.i("Classsize ", String.valueOf(SingletonData.getInstance(SelectClassActivity.this).createData.classList.size()));
        customLA = new ClassAdapter(this, R.layout.row_class, SingletonData.getInstance(SelectClassActivity.this).createData.classList);
        customLA.setNotifyOnChange(true);
        classLV.setAdapter(customLA);
        classLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes classList directly, which holds because the adapter shows
                // classList in its own order.
                FSClass tmp = SingletonData.getInstance(SelectClassActivity.this).createData.classList.get(position);

                // Status 2 matches neither branch, so tapping an excluded class changes nothing.
                if(tmp.getStatus()==1){
                    // Änderung des Adapters muss hier erfolgen
                    // Wenn hier Status 1 ist kann dieser nun forciert auf 0 gesetzt werden.
                    tmp.setStatus(0);

                    // Auch diese Änderung muss in der Liste der ausgewählten Klassen nachgeführt werden
                    // durch das durchsteppen der aktuell ausgewählten klassen
                    for(int i = 0; i < SingletonData.getInstance(SelectClassActivity.this).createData.selectedClasses.size(); i++){

                        // Wurde diese bereits ausgewählt? --> Ja dann nun dieses Element aus der Liste entfernen
                        FSClass scl = SingletonData.getInstance(SelectClassActivity.this).createData.selectedClasses.get(i);

                        // Classes match by id, not by object; setting i to the size ends the loop
                        // after the first match, so at most one entry is removed and the removal
                        // cannot shift indices under the running loop.
                        if(scl.getClassId() == tmp.getClassId()){

                            // Bekannte Klasse in der selektierten Liste
                            // Entferne diese aus der Liste
                            SingletonData.getInstance(SelectClassActivity.this).createData.selectedClasses.remove(scl);
                            i = SingletonData.getInstance(SelectClassActivity.this).createData.selectedClasses.size();
                        }
                    }

                    refreshList();
                }
                else if(tmp.getStatus()==0){

                    // Hier wurde die selektierung der aktuellen Liste hinzugefügt.
                    tmp.setStatus(1);
                    // tmp is the same object held in classList, so both lists share it and its
                    // status.
                    SingletonData.getInstance(SelectClassActivity.this).createData.selectedClasses.add(tmp);
                    refreshList();
                }
            }
        });
        // An earlier selection (kept in selectedClasses) shows its check marks again.
        refreshList();
    }


    private void showDialog() {        
        AlertDialog.Builder builder = new AlertDialog.Builder(SelectClassActivity.this);

        builder.setMessage(getString(R.string.selectclass));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Statuses must be recomputed before notifyDataSetChanged so the redrawn rows show them.
     */
    private void refreshList(){
        setStatusForClass();
        customLA.notifyDataSetChanged();
        classLBL.setText(selectedClasses());
    }

    /**
     * Recomputes every status from scratch: 0, then 1 for a class found in selectedClasses, or 2
     * if a selected class lists its id in exclude_class. Selected entries are checked in order and
     * the last one that matches or excludes a class sets its status: with A then B selected and A
     * in B's exclude list, A ends as 2.
     */
    public void setStatusForClass(){
        for(int i = 0; i < SingletonData.getInstance(SelectClassActivity.this).createData.classList.size(); i++){
            //Hole Class klasse
            FSClass tmp = SingletonData.getInstance(SelectClassActivity.this).createData.classList.get(i);
            // Status zurücksetzen
            tmp.setStatus(0);

            for(int selectedIndex = 0; selectedIndex < SingletonData.getInstance(SelectClassActivity.this).createData.selectedClasses.size(); selectedIndex++){
                // Hole Class aus der Liste der ausgewählten Klassen
                FSClass selected = SingletonData.getInstance(SelectClassActivity.this).createData.selectedClasses.get(selectedIndex);
                // Wurde diese bereits ausgewählt
                if(tmp.getClassId()==selected.getClassId()){
                    // Element wurde als ausgewählt erkannt
                    tmp.setStatus(1);
                }
                else{

                    // Es existieren Elemente welche als Exclude-Elemente markiert sind nun je nach Exclude Listenobject
                    for(int x = 0; x < selected.getExclude_class().size();x++){
                        // Exclude ids are stored as strings; a non-numeric entry throws
                        // NumberFormatException.
                        int excludedID = Integer.parseInt(selected.getExclude_class().get(x));

                        if(tmp.getClassId() == excludedID){
                            tmp.setStatus(2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins the selected names in selection order with ", " and cuts the trailing separator: B and
     * BE give "B, BE", no selection gives an empty result.
     */
    public String selectedClasses(){
        String returnString = "";

        for(int selectedIndex = 0; selectedIndex < SingletonData.getInstance(SelectClassActivity.this).createData.selectedClasses.size(); selectedIndex++){
            // Hole Class aus der Liste der ausgewählten Klassen
            FSClass tmp = SingletonData.getInstance(SelectClassActivity.this).createData.selectedClasses.get(selectedIndex);

            returnString += tmp.getClassName() + ", ";
        }

        return (returnString.length()>2 ? returnString.substring(0, returnString.length()-2) : returnString);
    }

    /**
     * Undoes the registration from onCreate before the default back handling.
     */
    @Override
    public void onBackPressed() {

        // Entferne diese Activity aus der activity liste
        SingletonData.getInstance(SelectClassActivity.this).createData.activitys.remove(this);
        super.onBackPressed();
    }

}
