/*
 * Login screen: collects domain, username and password and starts TaskLogin with the password
 * replaced by its MD5 hex digest. onCreate also calls getDownloadMedia on a freshly opened
 * QuestionDataSource, logs the screen density bucket, applies the custom font and wires an info
 * panel that is shown or hidden by changing its height.
 */
package de.lorlatra.fahrlehrer24.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.lorlatra.fahrlehrer24.DataSource.QuestionDataSource;
import de.lorlatra.fahrlehrer24.R;
import de.lorlatra.fahrlehrer24.Task.TaskLogin;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LoginActivity extends Activity {

    private Button loginBtn;

    private EditText domaeneEditTxt;
    private EditText usernameEditTxt;
    private EditText passwortEditTxt;
    private TextView headerLbl, infotxt1;
    private ImageButton infoBtn;
    private RelativeLayout infoView;
    /**
     * Tracks whether the info panel is expanded; infoBtn flips it and a tap on the panel itself
     * clears it.
     */
    private Boolean infoIsAppear;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loginBtn = (Button) findViewById(R.id.loginBtn);

        domaeneEditTxt = (EditText) findViewById(R.id.editDomaene);
        usernameEditTxt = (EditText) findViewById(R.id.editUser);
        passwortEditTxt = (EditText) findViewById(R.id.editPasswort);

        headerLbl = (TextView) findViewById(R.id.headerTV);

        infoBtn = (ImageButton) findViewById(R.id.imageButton);
        infoView = (RelativeLayout) findViewById(R.id.include2);

        infotxt1 = (TextView) findViewById(R.id.itv1);

        infoIsAppear = false;

        // Runs on every creation; an IOException is only printed and the login screen still
        // appears.
        QuestionDataSource ds;
        try {
            ds = new QuestionDataSource(this);
            ds.open();
            ds.getDownloadMedia();
            ds.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int dens = metrics.densityDpi;
        // Only HDPI, LDPI, MDPI and XHDPI are logged; any other density logs nothing.
        switch (dens) {
            case DisplayMetrics.DENSITY_HIGH:
                Log.i("DisplayMetrics", "HDPI");
                break;
            case DisplayMetrics.DENSITY_LOW:
                Log.i("DisplayMetrics", "LDPI");
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                Log.i("DisplayMetrics", "MDPI");
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                Log.i("DisplayMetrics", "XHDPI");
                break;
        }

        String fontPath = "fonts/RobotoSlab-Regular.ttf";

        // Schriftart Laden
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

        // Custom Font
        headerLbl.setTypeface(tf);
        domaeneEditTxt.setTypeface(tf);
        usernameEditTxt.setTypeface(tf);
        passwortEditTxt.setTypeface(tf);

        loginBtn.setTypeface(tf);

        infotxt1.setTypeface(tf);

        /**********************************
         * InfoView setOnClickListener *
         **********************************/

        infoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                infoIsAppear = false;
                // The panel is hidden by setting its height to 0, and requestLayout() is needed
                // for the changed layout params to take effect.
                infoView.getLayoutParams().height = 0;
                infoView.requestLayout();
            }
        });

        /**********************************
         * info Button setOnClickListener *
         **********************************/

        infoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (infoIsAppear) {
                    infoIsAppear = false;
                    infoView.getLayoutParams().height = 0;
                    infoView.requestLayout();

                } else {
                    infoIsAppear = true;

                    // Expanded size is twice the height of the first info text and the width of
                    // the login button; both are read from views that have already been laid out.
                    infoView.getLayoutParams().height = infotxt1.getHeight() * 2;
                    infoView.getLayoutParams().width = loginBtn.getWidth();
                    infoView.requestLayout();
                }

            }
        });


        /**********************************
         * Login Button setOnClickListener *
         **********************************/

        loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                // All three fields must be non-empty; whitespace alone counts as input.
                if ((domaeneEditTxt.getText().toString().length() > 0)
                        && (usernameEditTxt.getText().toString().length() > 0)
                        && (passwortEditTxt.getText().toString().length() > 0)) {
                    // Argument order is username, password hash, domain; the plain password never
                    // reaches TaskLogin.
                    TaskLogin taskLogin = new TaskLogin(LoginActivity.this,
                            usernameEditTxt.getText().toString(), md5pw(passwortEditTxt
                            .getText().toString()), domaeneEditTxt.getText()
                            .toString());

                    taskLogin.execute();
                } else {
                    new AlertDialog.Builder(LoginActivity.this)
                            .setMessage(getResources().getString(R.string.alertMissingInput))
                            .setNegativeButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (dialog != null)
                                                dialog.dismiss();

                                        }
                                    }).show();
                }
            }
        });
    }

    /**
     * Hashes the UTF-8 bytes of the password with MD5 and formats the digest with %032x; signum 1
     * makes BigInteger treat the digest as positive, and the zero padding keeps 32 lowercase hex
     * digits, so a digest starting with byte 0x0a yields "0a..." rather than "a...".
     */
    protected String md5pw(String password) {
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        m.update(password.getBytes(Charset.forName("UTF-8")));
        return String.format("%032x", new BigInteger(1, m.digest()));
    }

}
